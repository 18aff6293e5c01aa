/*
 * Configures chapter 4 level 4-4 around two goals: a count of upgrades tied to the enchanter
 * building and a count of products sold through the customer manager. Starting iron is 40, ten
 * more than in 4-3, and the rest of the starting setup matches. The level sets no story screens
 * and an empty reward, and lists two possible next levels.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.sellProductsGoal.SellProductsGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.upgradeItemsGoal.UpgradeItemsGoal;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.utils.LEVEL;

/*
 * Upgrade items
 */
public class Level44State extends Chapter4LevelState {

	public Level44State() {
		super("Level_4-4");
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
		return 40;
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
		return LEVEL.LEVEL_4_4;
	}
	
	@Override
	protected int getLevelTime() {
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 900;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		// Two followers are listed: level 4-5 and LEVEL_BLUE_BEAR.
		LEVEL[] res = {LEVEL.LEVEL_4_5, LEVEL.LEVEL_BLUE_BEAR};
		return res;
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		// Nothing is added to the builder, so the reward sets no crystals, patterns or special
		// rewards.
		ILevelReward reward = new LevelReward.Builder()
				.build();
		return reward;
	}

	@Override
	protected void initGoals() {
		// Reads the inherited enchanter field, so that building must already exist when goals are
		// initialised.
		UpgradeItemsGoal upgradeGoal = UpgradeItemsGoal.fromBuilding(enchanter, "level44.enchant");
		// 15 upgrades are required here, while the separate sell goal below needs 20 sales.
		upgradeGoal.setUpgradesNeeded(15);
		ingameEngine.registerGoal(upgradeGoal);
		
		SellProductsGoal sellProductsGoal = SellProductsGoal.fromSellNumber(ingameEngine.getCustomerManager(), 20, "level44.sell");
		ingameEngine.registerGoal(sellProductsGoal);
	}
	
	/**
	 * The method is empty and does not call super, so this level sets no briefing or debriefing.
	 */
	@Override
	protected void initStoryteller() {
	}
	
	@Override
	protected void initBuildings() {
		super.initBuildings();
		addSmithy();
		addGoldsmith();
		addJewelery();
		addEnchanter();
		
		// All four buildings receive the same working time after being added.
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
