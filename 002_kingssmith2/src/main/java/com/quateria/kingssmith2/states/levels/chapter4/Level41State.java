/*
 * Defines level 4-1, where the player starts with a smithy, goldsmith and jewellery and must pay
 * for an enchanter to be built. initGoals creates the enchanter construction, puts its GUI object
 * on screen, sets its time and prices, and registers a build goal for it. When construction
 * finishes, the listener removes the GUI object, adds the enchanter through the base class and
 * gives it the shared working time. updatePausable drives the construction each frame, and the
 * level leads only to 4-2.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.goalManager.goal.buildGoal.BuildGoal;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.BuildingConstruction;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.IBuildingConstructionListener;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level41Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level41Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level41State extends Chapter4LevelState {

	/**
	 * Null until initGoals runs, and updatePausable dereferences it, so initGoals must run before
	 * the first pausable update.
	 */
	private BuildingConstruction enchanterConstruction;	
	
	public Level41State() {
		super("Level_4-1");
	}
	
	@Override
	protected int getInitDustAmount() {
		return 15;
	}
	
	@Override
	protected int getInitGemsAmount() {
		return 30;
	}
	
	@Override
	protected int getInitGoldAmount() {
		return 30;
	}
	
	@Override
	protected int getInitIronAmount() {
		return 30;
	}
	
	@Override
	protected int getInitMoney() {
		return 350;
	}
	
	@Override
	protected int getHumanWorkers() {
		return 10;
	}
	
	@Override
	protected int getMonkeyGoodWorkers() {
		return 0;
	}
	
	@Override
	protected int getMonkeyEvilWorkers() {
		return 0;
	}
	
	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_4_1;
	}
	
	/**
	 * Gives 8*60+30 = 510 in master difficulty and 15*60 = 900 otherwise.
	 */
	@Override
	protected int getLevelTime() {
		return
			PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ?
				8*60+30 :
				15*60;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[] {LEVEL.LEVEL_4_2};
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder().build();
	}
	
	@Override
	protected void initGoals() {
		// The construction draws on the engine's resource and money managers, and its GUI object
		// is added to the screen immediately.
		enchanterConstruction = BuildingConstruction.enchanterUniversal(ingameEngine.getResourceManager(), ingameEngine.getMoneyManager());
		sGUI.addSimpleGUIObject(enchanterConstruction.getSimpleGUIObject());
		
		enchanterConstruction.setConstructionTime(10);
		enchanterConstruction.setPriceMoney(5000);
		enchanterConstruction.setPriceIron(500);
		enchanterConstruction.setPriceGold(500);
		enchanterConstruction.setPriceGems(500);
		enchanterConstruction.setPriceDust(500);
		enchanterConstruction.layout();
		
		enchanterConstruction.addListener(new IBuildingConstructionListener() {
			
			@Override
			public void constructionStarted() {
			}
			
			@Override
			public void constructionFinished() {
				// The GUI object is removed first. addEnchanter then assigns the enchanter field,
				// which must happen before setWorkingTime is called on it. Finally the
				// construction sound is stopped.
				sGUI.removeSimpleGuiObject(enchanterConstruction.getSimpleGUIObject());
				addEnchanter();	
				enchanter.setWorkingTime(getWorkingTime());
				SoundSystemManager.INSTANCE.stopSound("construction64.ogg");
			}
		});
		
		enchanterConstruction.getSimpleGUIObject().setXY(-197, 123);
		
		BuildGoal buildEnchanter = BuildGoal.enchanter(enchanterConstruction, "level41.enchanter");
		ingameEngine.registerGoal(buildEnchanter);
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level41Briefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);	
		
		LevelBriefing debriefing = new Level41Debriefing();
		ingameEngine.setDebriefing(debriefing);	
	}
	
	@Override
	protected void initBuildings() {
		// super.initBuildings places the house and store units first. The three buildings are then
		// added, and their working times are set only after adding, because each add creates a new
		// instance.
		super.initBuildings();

		addSmithy();
		addGoldsmith();
		addJewelery();
		
		smithy.setWorkingTime(getWorkingTime());
		goldsmith.setWorkingTime(getWorkingTime());
		jewellery.setWorkingTime(getWorkingTime());
	}

	@Override
	protected void reinit() {
		super.reinit();
	}
	
	@Override
    protected void updatePausable(float tpf) {
        super.updatePausable(tpf);
        // Without this call the construction never advances, so the enchanter and its build goal
        // can never be completed.
        enchanterConstruction.update(tpf);
    }
}
