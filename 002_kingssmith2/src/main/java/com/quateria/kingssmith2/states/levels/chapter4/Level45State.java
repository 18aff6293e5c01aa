/*
 * Configures chapter 4 level 4-5 as an economy level. The player must reach a money total tracked
 * by the money manager and an income target tracked by the store unit manager. It starts with 20
 * dust, five more than the other chapter 4 levels here, and has the longest time limit among them.
 * Both a briefing and a debriefing are set, the reward is three gold crystals, and completion
 * lists 4-6 as the next level.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.incomeGoal.IncomeGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.moneyGoal.MoneyGoal;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level45Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level45Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level45State extends Chapter4LevelState {

	public Level45State() {
		super("Level_4-5");
	}

	@Override
	protected int getInitDustAmount() {
		return 20;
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
		return 13;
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
		return LEVEL.LEVEL_4_5;
	}
	
	@Override
	protected int getLevelTime() {
		// Master difficulty gets 720 instead of 1020, 300 less; both values exceed the 600/900
		// pair used in 4-2 to 4-4.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 720 : 1020;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		LEVEL[] res = {LEVEL.LEVEL_4_6};
		return res;
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		ILevelReward reward = new LevelReward.Builder()
				.setGoldCrystals(3)
				.build();
		return reward;
	}
	
	@Override
	protected void initGoals() {
		// Starting from 350 money, the player must gain another 49,650 to reach 50,000.
		MoneyGoal moneyGoal = MoneyGoal.fromGoalAmount(ingameEngine.getMoneyManager(), 50000, "level45.money");
		ingameEngine.registerGoal(moneyGoal);
		// Income is measured by the store unit manager, not the money manager used above, against
		// a target of 1500.
		IncomeGoal incomeGoal = IncomeGoal.fromIncomeAmount(ingameEngine.getStoreUnitManager(), 1500, "level45.income");
		ingameEngine.registerGoal(incomeGoal);
	}

	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level45Briefing();
		// Only the briefing gets the loader listener; the debriefing is set without one.
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
		
		LevelBriefing debriefing = new Level45Debriefing();
		ingameEngine.setDebriefing(debriefing);
	}
	
	@Override
	protected void initBuildings() {
		super.initBuildings();
		addSmithy();
		addGoldsmith();
		addJewelery();
		addEnchanter();
		
		// Every building receives the same working time after all four are added.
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
	}
}
