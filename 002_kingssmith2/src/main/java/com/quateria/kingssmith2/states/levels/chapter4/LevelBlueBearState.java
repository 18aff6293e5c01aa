/*
 * Sets up a chapter-four battle level against the blue bear, with 350 money, ten human workers and
 * no successor levels. initGoals registers a closed cave entrance and a battle goal built on it.
 * initStoryteller sets a briefing and a debriefing and starts a 120-unit timer whose listener
 * opens the cave and starts the villager briefing. updatePausable steps that timer, so
 * initStoryteller must have run before the first update. Winning earns a bronze-star blue bear
 * magic card.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.BattleGoal;
import com.quateria.kingssmith2.ingame.utils.battleEntrance.BattleEntrance;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelBlueBearBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelBlueBearDebriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelBlueBearVillagerCame;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import she.utils.loadingBatch.LoaderListenerRamp;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class LevelBlueBearState extends Chapter4LevelState {

	/**
	 * Created and activated in initStoryteller and stepped only in updatePausable, so it is null
	 * before initStoryteller runs.
	 */
	private TimerPlugin villigersTimer;
	/**
	 * The field is set in initGoals and read later by the timer listener; the listener opens the
	 * cave, so initGoals must run before the timer fires.
	 */
	private BattleEntrance cave;
	
	public LevelBlueBearState() {
		super("Level_blueBear");
	}

	@Override
	protected String getStartingMusic() {
		return "Night_of_the_Owl.ogg";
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
		return LEVEL.LEVEL_BLUE_BEAR;
	}
	
	@Override
	protected int getLevelTime() {
		// Master difficulty gives 600 instead of 900.
		return (PlayerManager.INSTANCE.getPlayer().isMasterDifficulty()) ? 600 : 900;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		// The array is empty, so winning this level unlocks no further level.
		return new LEVEL[] { };
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder()
			.addMagicCard(STAR.BRONZE, MAGIC_CARD_TYPE.MAGIC_CARD_BLUE_BEAR)
			.build();
	}
	
	@Override
	protected void initGoals() {
		// The entrance uses the same position as the castle entrance in level 4-9 and stays closed
		// until the villager timer fires.
		cave = BattleEntrance.blueBearEntrance(ingameEngine);
		cave.setXY(-24, 26f);
		cave.closeEntrance();
		ingameEngine.registerBattleEntrance(cave);
		
		// The goal stays a local variable because, unlike level 4-9, nothing later in this class
		// uses it.
		BattleGoal battleGoal = BattleGoal.battleForBlueBear(cave);
		ingameEngine.registerGoal(battleGoal);
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new LevelBlueBearBriefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
		
		// The variable is final so that the timer's anonymous listener can start it.
		final LevelBriefing villagersCame = new LevelBlueBearVillagerCame();
		ingameEngine.addCustomBriefing(villagersCame);
		
		// The timer is set to 120 with auto-off on, and its single listener makes that moment the
		// point when the battle becomes available.
		villigersTimer = new TimerPlugin(120f);
		villigersTimer.setAutoOff(true);
		villigersTimer.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// The cave opens before the villager briefing starts, so the entrance is already
				// open while that briefing runs.
				cave.openEntrance();
				villagersCame.startTeller();
				
			}
		});
		villigersTimer.setActive(true);
		
		LevelBriefing debriefing = new LevelBlueBearDebriefing();
		ingameEngine.setDebriefing(debriefing);
	}
	
	@Override
	protected void initBuildings() {
		super.initBuildings();
		addSmithy();
		addGoldsmith();
		addJewelery();
		addEnchanter();
		
		smithy.setWorkingTime(getWorkingTime());
		goldsmith.setWorkingTime(getWorkingTime());
		jewellery.setWorkingTime(getWorkingTime());
		enchanter.setWorkingTime(getWorkingTime());
	}
	
	@Override
	protected void reinit() {
		super.reinit();
	}
	
	@Override
	protected void updatePausable(float tpf) {
		super.updatePausable(tpf);
		
		// The timer advances only by the tpf passed here, so its 120 count follows this method's
		// calls rather than wall-clock time.
		villigersTimer.update(tpf);
	}

}
