/*
 * Sets up level 2-5 around earnings rather than products. Money must reach 10000, and an income
 * goal built on the store unit manager asks for 400. The level grants eight workers, 20 of each
 * resource and 250 money, and it rewards the armour pattern at the bronze star. It shows only a
 * debriefing and starts the gambler on each reinit, after the base reset.
 */
package com.quateria.kingssmith2.states.levels.chapter2;

import com.quateria.kingssmith2.ingame.goalManager.goal.incomeGoal.IncomeGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.moneyGoal.MoneyGoal;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level25Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level25State extends Chapter2LevelState {

	public Level25State() {
		super("Levet2-5");
	}

	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder()
				.addPattern(STAR.BRONZE, PRODUCT.ARMOUR)
				.build();
	}

	@Override
	protected int getHumanWorkers() {
		return 8;
	}

	@Override
	protected int getInitDustAmount() {
		return 0;
	}

	@Override
	protected int getInitGemsAmount() {
		return 20;
	}

	@Override
	protected int getInitGoldAmount() {
		return 20;
	}

	@Override
	protected int getInitIronAmount() {
		return 20;
	}

	@Override
	protected int getInitMoney() {
		return 250;
	}

	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_2_5;
	}

	@Override
	protected int getLevelTime() {
		// Master difficulty gets 600 instead of 900.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 900;
	}

	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[]{LEVEL.LEVEL_2_6};
	}


	@Override
	protected void initGoals() {
		// Both goals are registered; MoneyGoal is given the money manager, while IncomeGoal is
		// given the store unit manager.
		MoneyGoal moneyGoal = MoneyGoal.fromGoalAmount(ingameEngine.getMoneyManager(), 10000, "level25.money");
		ingameEngine.registerGoal(moneyGoal);
		
		IncomeGoal incomeGoal = IncomeGoal.fromIncomeAmount(ingameEngine.getStoreUnitManager(), 400, "level25.income");
		ingameEngine.registerGoal(incomeGoal);
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing debriefing = new Level25Debriefing();
		// The debriefing is given a ramp listener bound to this state before the engine takes it.
		debriefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setDebriefing(debriefing);
	}
	
	@Override
	protected void initBuildings() {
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
		
		// The gambler is started after super.reinit, so it runs on the reset level.
		startGambler();
	}


}
