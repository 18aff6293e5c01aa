/*
 * Level 2-1 starts with only a smithy and sets two build goals: a goldsmith costing 200 money and
 * 20 gold, and a jewellery costing 1000 money, 200 iron and 150 gems. Both are constructed in 10
 * time units. When a construction finishes, its listener removes the construction widget, places
 * the real building, gives it the chapter working time and stops the construction sound.
 * updatePausable steps both constructions, so initGoals must run before the first pausable update.
 * Finishing the level gives an empty reward and unlocks levels 2-2 and dragon.
 */
package com.quateria.kingssmith2.states.levels.chapter2;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.goalManager.goal.buildGoal.BuildGoal;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.BuildingConstruction;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.IBuildingConstructionListener;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level21Briefing;
import com.quateria.kingssmith2.utils.LEVEL;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level21State extends Chapter2LevelState {
	/**
	 * Both are created in initGoals and stepped only while the game isn't paused.
	 */
	private BuildingConstruction goldsmithConstruction; 
	private BuildingConstruction jeweleryConstruction;
	
	public Level21State() {
		super("Level_2-1");
	}
	
	@Override
	protected RESOURCE getMaximalResource() {
		return RESOURCE.GEMS;
	}

	@Override
	protected int getInitDustAmount() {
		return 0;
	}

	@Override
	protected int getInitGemsAmount() {
		return 0;
	}

	@Override
	protected int getInitGoldAmount() {
		return 0;
	}

	@Override
	protected int getInitIronAmount() {
		return 30;
	}

	@Override
	protected int getInitMoney() {
		return 250;
	}

	@Override
	protected int getHumanWorkers() {
		return 5;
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
		return LEVEL.LEVEL_2_1;
	}

	@Override
	protected int getLevelTime() {
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 900;
	}

	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[] { LEVEL.LEVEL_2_2, LEVEL.LEVEL_DRAGON };
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder()
				.build();
	}

	@Override
	protected void initGoals() {
		// The player starts with 0 gold, so the 20 gold for this building has to be earned during
		// play first.
		goldsmithConstruction = BuildingConstruction.goldsmithUniversal(ingameEngine.getResourceManager(), 
				ingameEngine.getMoneyManager());
		sGUI.addSimpleGUIObject(goldsmithConstruction.getSimpleGUIObject());
		goldsmithConstruction.setConstructionTime(10);
		goldsmithConstruction.setPriceMoney(200);
		goldsmithConstruction.setPriceGold(20);
		// layout is called only after the time and prices are set.
		goldsmithConstruction.layout();
		goldsmithConstruction.addListener(new IBuildingConstructionListener() {
			public void constructionStarted() {
			}
			
			public void constructionFinished() {
				sGUI.removeSimpleGuiObject(goldsmithConstruction.getSimpleGUIObject());
				// addGoldsmith assigns the goldsmith field, so setWorkingTime must come after it.
				addGoldsmith();
				goldsmith.setWorkingTime(getWorkingTime());
				SoundSystemManager.INSTANCE.stopSound("construction64.ogg");
			}
		});
		// The widget sits at (-271, -8), close to where addGoldsmith later puts the goldsmith, at
		// (-291, 18).
		goldsmithConstruction.getSimpleGUIObject().setXY(-271, -8);
		
		BuildGoal buildGoldsmith = BuildGoal.goldsmith(goldsmithConstruction, "level21.goldsmith");
		ingameEngine.registerGoal(buildGoldsmith);		
		
		//jewelery
		jeweleryConstruction = BuildingConstruction.jeweleryUniversal(ingameEngine.getResourceManager(), 
				ingameEngine.getMoneyManager());
		sGUI.addSimpleGUIObject(jeweleryConstruction.getSimpleGUIObject());
		jeweleryConstruction.flip();
		jeweleryConstruction.setConstructionTime(10);
		// With a start of 250 money, 30 iron and 0 gems, the whole jewellery price has to be
		// earned during the level.
		jeweleryConstruction.setPriceMoney(1000);
		jeweleryConstruction.setPriceIron(200);
		jeweleryConstruction.setPriceGems(150);
		jeweleryConstruction.layout();
		jeweleryConstruction.addListener(new IBuildingConstructionListener() {
			public void constructionStarted() {}
			
			public void constructionFinished() {
				sGUI.removeSimpleGuiObject(jeweleryConstruction.getSimpleGUIObject());
				addJewelery();
				jewellery.setWorkingTime(getWorkingTime());
				SoundSystemManager.INSTANCE.stopSound("construction64.ogg");
			}
		});
		// Placed at (278, -49), near the jewellery spot at (294, -12).
		jeweleryConstruction.getSimpleGUIObject().setXY(278, -49);
		
		BuildGoal buildJewelery = BuildGoal.jewelery(jeweleryConstruction, "level21.jewelery");
		ingameEngine.registerGoal(buildJewelery);
	}

	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level21Briefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
	}
	
	@Override
	protected void initBuildings() {		
		// The base call places the house and the eight store units, and only the smithy is added
		// here.
		super.initBuildings();	
		//smithy
		addSmithy();
		smithy.setWorkingTime(getWorkingTime());		
	}
	
	@Override
	protected void reinit() {
		super.reinit();
	}

	@Override
	protected void updatePausable(float tpf) {
		super.updatePausable(tpf);
		
		goldsmithConstruction.update(tpf);
		jeweleryConstruction.update(tpf);
	}
}
