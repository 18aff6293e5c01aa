/*
 * Sets up the ogre level of chapter 1: its starting stock, five human workers, a time limit that
 * depends on difficulty, and a reward of a bronze ogre magic card. initGoals places the battle
 * entrance closed and ties a battle goal to it. initStoryteller starts a 60-unit timer whose
 * listener opens that entrance and starts the villagers briefing. updatePausable steps that timer,
 * so initStoryteller and initGoals must both have run before the first pausable update. Players
 * who don't yet own the ogre card also get a card tutorial, which runs after the level summary.
 */
package com.quateria.kingssmith2.states.levels.chapter1;

import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.BattleGoal;
import com.quateria.kingssmith2.ingame.utils.battleEntrance.BattleEntrance;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.IStorytellerListener;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelOgreBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelOgreCardTutorial;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelOgreDebriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelOgreVillagersCame;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import fenbeVo.INode;

import she.utils.loadingBatch.LoaderListenerRamp;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class LevelOgreState extends Chapter1LevelState {
	/**
	 * Created in initStoryteller and stepped only from updatePausable, so the countdown stops
	 * while the game is paused.
	 */
	private TimerPlugin villigersTimer;
	/**
	 * Set in initGoals and opened by the timer listener. The battle goal and getCave both work on
	 * this same instance.
	 */
	private BattleEntrance cave;

	public LevelOgreState() {
		super("Level_ogre");
	}
	
    @Override
    protected String getStartingMusic() {
        return "Night_of_the_Owl.ogg";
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
		return 10;
	}

	@Override
	protected int getInitIronAmount() {
		return 20;
	}

	@Override
	protected int getInitMoney() {
		return 150;
	}
	
	@Override
	protected int getHumanWorkers() {
		return 5;
	}

	protected int getMonkeyWorkers() {
		return 0;
	}
	
	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_OGRE;
	}
	
	@Override
	protected int getLevelTime() {
		// Master difficulty halves the limit: 360 instead of 720.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 360 : 720;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		// An empty array, so finishing this level unlocks no further level.
		return new LEVEL[0];
	}

	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder()
				.addMagicCard(STAR.BRONZE, MAGIC_CARD_TYPE.MAGIC_CARD_OGRE)
				.build();
	}
	
	@Override
	protected StoreUnit[] getAllStoreUnits() {
    	// The last two entries are set only by addStoreUnit4 and addStoreUnit5 in initBuildings,
    	// so this must be called after that.
    	StoreUnit[] result = new StoreUnit[] {
    		getTutorialStoreUnitLeft(),
    		getTutorialStoreUnitCenter(),
    		getTutorialStoreUnitRight(),
    		storeUnit4,
    		storeUnit5
    	};
		return result;
	}

	@Override
	protected void initGoals() {
		cave = BattleEntrance.ogreEntrance(ingameEngine);
		cave.setXY(-277, -4);
		// The entrance starts closed, and only the timer listener opens it, so the ogre battle
		// can't begin before the timer ends.
		cave.closeEntrance();
		ingameEngine.registerBattleEntrance(cave);
		
		BattleGoal battleGoal = BattleGoal.battleForOgre(cave);
		ingameEngine.registerGoal(battleGoal);
	}
	
	@Override
	protected void initStoryteller() {
		LevelOgreBriefing briefing = new LevelOgreBriefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);		
		
		final LevelBriefing villagersCameBriefing = new LevelOgreVillagersCame();
		ingameEngine.addCustomBriefing(villagersCameBriefing);
		
		//opens the cave in a minute
		villigersTimer = new TimerPlugin(60);
		villigersTimer.setAutoOff(true);
		villigersTimer.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				cave.openEntrance();
				villagersCameBriefing.startTeller();
			}
		});
		villigersTimer.setActive(true);
		
		//debriefing
		LevelBriefing debriefing = new LevelOgreDebriefing();
		debriefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setDebriefing(debriefing);
		
		//card tutorial for players without the ogre card
		if (!PlayerManager.INSTANCE.getPlayer().possessMagicCard(MAGIC_CARD_TYPE.MAGIC_CARD_OGRE)) {
			initCardTutorial();
		}
	}
	
	/**
	 * Sets up this chain: the summary ends, then the command turns the summary off and starts the
	 * tutorial, and when the tutorial story is over the summary is turned back on.
	 */
	private void initCardTutorial() {	
		final LevelBriefing cardTutorial = new LevelOgreCardTutorial();
		ingameEngine.addCustomBriefing(cardTutorial);
		cardTutorial.addListener(new IStorytellerListener() {
			public void storyIsOver() {
				ingameEngine.getLevelFinishManager().setSummaryEnable(true);
			}
		});
		
		ingameEngine.getLevelFinishManager().setAfterSummaryCommand(new AbstractScriptCommand() {
			protected void executeCommand() {
				ingameEngine.getLevelFinishManager().setSummaryEnable(false);
				cardTutorial.startTeller();				
			}
		});
	}
	
	public BattleEntrance getCave() {
		return cave;
	}
	
	@Override
	protected void initBuildings() {
		super.initBuildings();
		addGoldsmith();		
		addStoreUnit4();
		addStoreUnit5();

		// goldsmith is only set by addGoldsmith, so these calls must follow it. Both buildings get
		// this level's working time of 7.
		smithy.setWorkingTime(getWorkingTime());
		goldsmith.setWorkingTime(getWorkingTime());
	}
	
	@Override
	protected void reinit() {
		super.reinit();
		startCaravan();
		startThief();
		startMonkeyVarmint();
	}
	
	@Override
	protected void updatePausable(float tpf) {
		super.updatePausable(tpf);
		
		//villigers timer
		villigersTimer.update(tpf);
	}
	
	@Override
	protected int getWorkingTime() {
		return 7;
	}
	
	public INode getRewardsNode() {
		return ingameEngine.getLevelFinishManager().getRewardsNode();
	}

}
