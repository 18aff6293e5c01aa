/*
 * Sets up level 1-7, which starts with the smithy, goldsmith and jewellery already built. The
 * player must sell seven products and make ten upgrades at the jewellery. The overrides supply the
 * starting stock, one good monkey worker, the time limit and a gold-star wand pattern reward.
 * Completing the level opens both level 1-8 and the first bonus level, and no briefing or
 * debriefing is set.
 */
package com.quateria.kingssmith2.states.levels.chapter1;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.goalManager.goal.sellProductsGoal.SellProductsGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.upgradeItemsGoal.UpgradeItemsGoal;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

public class Level17State extends Chapter1LevelState {

	public Level17State() {
		super("Level_1-7");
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
		return 6;
	}

	@Override
	protected int getInitGoldAmount() {
		return 15;
	}

	@Override
	protected int getInitIronAmount() {
		return 15;
	}

	@Override
	protected int getInitMoney() {
		return 100;
	}

	@Override
	protected int getHumanWorkers() {
		return 5;
	}

	@Override
	protected int getMonkeyGoodWorkers() {
		return 1;
	}

	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_1_7;
	}

	@Override
	protected int getLevelTime() {
		// Master difficulty gives 540 instead of the normal 840.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 540 : 840;
	}

	@Override
	public LEVEL[] getNextLevels() {
		// Two follow-up levels are unlocked at once: the next main level and the first bonus
		// level.
		return new LEVEL[] { LEVEL.LEVEL_1_8, LEVEL.LEVEL_BONUS_1 };
	}

	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder().addPattern(STAR.GOLD, PRODUCT.WAND).build();
	}

	@Override
	protected StoreUnit[] getAllStoreUnits() {
		return new StoreUnit[] { getTutorialStoreUnitLeft(), getTutorialStoreUnitCenter(), getTutorialStoreUnitRight(), storeUnit4, storeUnit5, storeUnit6 };
	}

	@Override
	protected void initGoals() {
		// Counts sales through the customer manager and needs seven of them.
		SellProductsGoal sellGoal = SellProductsGoal.fromSellNumber(ingameEngine.getCustomerManager(), 7, "level17.sell");
		ingameEngine.registerGoal(sellGoal);

		// The goal is bound to the jewellery building, so initBuildings must have called
		// addJewelery before this runs.
		UpgradeItemsGoal bejewelGoal = UpgradeItemsGoal.fromBuilding(jewellery, "level17.bejewel");
		bejewelGoal.setUpgradesNeeded(10);
		ingameEngine.registerGoal(bejewelGoal);
	}

	@Override
	protected void initStoryteller() {

	}

	@Override
	protected void initBuildings() {
		super.initBuildings();

		addGoldsmith();
		addJewelery();

		smithy.setWorkingTime(getWorkingTime());
		goldsmith.setWorkingTime(getWorkingTime());
		// All three production buildings share the working time of 10 returned below.
		jewellery.setWorkingTime(getWorkingTime());

		addStoreUnit4();
		addStoreUnit5();
		addStoreUnit6();
	}

	@Override
	protected void reinit() {
		super.reinit();
		startCaravan();
		startMonkeyVarmint();
		startThief();
		startSale();
	}

	@Override
	protected int getWorkingTime() {
		return 10;
	}
}
