/*
 * Sets up a chapter-four level with fixed starting resources, 500 money and thirteen human
 * workers, and a time limit that is shorter under master difficulty. The engine gets ten goals:
 * money, income, item upgrades at four buildings, product sales and four resource stockpiles.
 * Finishing the level earns a gold-star magic card. initBuildings calls smithy.setWorkingTime
 * right after addSmithy, so that add call is what fills the building fields. initGoals passes
 * those same fields to its upgrade goals, so it needs initBuildings to have run first.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.incomeGoal.IncomeGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.moneyGoal.MoneyGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.resourceGoal.ResourceGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.sellProductsGoal.SellProductsGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.upgradeItemsGoal.UpgradeItemsGoal;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

public class Level47State extends Chapter4LevelState {

	public Level47State() {
		super("Level_4-7");
	}

	@Override
	protected int getInitDustAmount() {
		return 15;
	}

	@Override
	protected int getInitGemsAmount() {
		return 35;
	}

	@Override
	protected int getInitGoldAmount() {
		return 35;
	}

	@Override
	protected int getInitIronAmount() {
		return 35;
	}

	@Override
	protected int getInitMoney() {
		return 500;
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
		return LEVEL.LEVEL_4_7;
	}
	
	@Override
	protected int getLevelTime() {
		// Master difficulty gives 480 instead of 780, taking 300 off the limit.
		return (PlayerManager.INSTANCE.getPlayer().isMasterDifficulty()) ? 480 : 780;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		// Two levels follow this one: 4-8 and the chapter's bonus level.
		return new LEVEL[] { LEVEL.LEVEL_4_8, LEVEL.LEVEL_BONUS_4 };
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder()
			.addMagicCard(STAR.GOLD, MAGIC_CARD_TYPE.MAGIC_CARD_KINGS_SMITH)
			.build();
	}
	
	@Override
	protected void initGoals() {
		// The money target of 10000 starts from the 500 set by getInitMoney.
		MoneyGoal money = MoneyGoal.fromGoalAmount(
				ingameEngine.getMoneyManager(), 10000, "level47.money");
		ingameEngine.registerGoal(money);
		
		IncomeGoal income = IncomeGoal.fromIncomeAmount(
				ingameEngine.getStoreUnitManager(), 600, "level47.income");
		ingameEngine.registerGoal(income);
		
		// Each of the four buildings gets its own upgrade goal, with counts falling from 16 at the
		// smithy to 14, 12 and 10 at the enchanter.
		UpgradeItemsGoal repairItems = UpgradeItemsGoal.fromBuilding(
				smithy, "level47.repair");
		repairItems.setUpgradesNeeded(16);
		ingameEngine.registerGoal(repairItems);
		
		UpgradeItemsGoal giltItems = UpgradeItemsGoal.fromBuilding(
				goldsmith, "level47.gilt");
		giltItems.setUpgradesNeeded(14);
		ingameEngine.registerGoal(giltItems);
		
		UpgradeItemsGoal bejewelItems = UpgradeItemsGoal.fromBuilding(
				jewellery, "level47.bejewel");
		bejewelItems.setUpgradesNeeded(12);
		ingameEngine.registerGoal(bejewelItems);
		
		UpgradeItemsGoal enchantItems = UpgradeItemsGoal.fromBuilding(
				enchanter, "level47.enchant");
		enchantItems.setUpgradesNeeded(10);
		ingameEngine.registerGoal(enchantItems);
		
		// Seven sales through the customer manager are required.
		SellProductsGoal sellGoal = SellProductsGoal.fromSellNumber(
				ingameEngine.getCustomerManager(), 7, "level47.sell");
		ingameEngine.registerGoal(sellGoal);
		
		// The stockpile targets of 500, 300, 200 and 100 compare with starting amounts of 35, 35,
		// 35 and 15, so iron needs 465 more and dust 85.
		ResourceGoal iron = ResourceGoal.iron(ingameEngine.getResourceManager(), 500, "level47.iron");
		ingameEngine.registerGoal(iron);
		
		ResourceGoal gold = ResourceGoal.gold(ingameEngine.getResourceManager(), 300, "level47.gold");
		ingameEngine.registerGoal(gold);
		
		ResourceGoal gems = ResourceGoal.gems(ingameEngine.getResourceManager(), 200, "level47.gems");
		ingameEngine.registerGoal(gems);
		
		ResourceGoal dust = ResourceGoal.dust(ingameEngine.getResourceManager(), 100, "level47.dust");
		ingameEngine.registerGoal(dust);
	}
	
	/**
	 * Left empty, so this level gives the engine no briefing or debriefing and no loader listener.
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
		
		// All four buildings get the same value from getWorkingTime.
		smithy.setWorkingTime(getWorkingTime());
		goldsmith.setWorkingTime(getWorkingTime());
		jewellery.setWorkingTime(getWorkingTime());
		enchanter.setWorkingTime(getWorkingTime());
	}
	
	@Override
	protected void reinit() {
		super.reinit();
		// Of these chapter-four levels, only this one, with ten goals, calls makeMiniature on the
		// goal manager, and it does so after the base reinit has finished.
		ingameEngine.getGoalManager().makeMiniature();
	}
	
	@Override
	protected void updatePausable(float tpf) {
		// Only delegates; this level adds no per-frame logic.
		super.updatePausable(tpf);
	}
	
}
