/*
 * Sets up a chapter-four level that is won by holding five enchanted round shields and five
 * enchanted full plates, and by doing twenty enchanter upgrades. It starts with 350 money and
 * thirteen human workers, and its time limit depends on master difficulty. initStoryteller gives
 * the engine a briefing that carries a loader listener bound to this state, plus a debriefing. The
 * only successor, 4-9, opens with exactly these ten enchanted items already in stock.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.possessProductsGoal.PossessProductsGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.upgradeItemsGoal.UpgradeItemsGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level48Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level48Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level48State extends Chapter4LevelState {

	public Level48State() {
		super("Level_4-8");
	}

	@Override
	protected int getInitDustAmount() {
		return 25;
	}

	@Override
	protected int getInitGemsAmount() {
		return 40;
	}

	@Override
	protected int getInitGoldAmount() {
		return 40;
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
		return LEVEL.LEVEL_4_8;
	}
	
	@Override
	protected int getLevelTime() {
		// Master difficulty gives 600 instead of 900.
		return (PlayerManager.INSTANCE.getPlayer().isMasterDifficulty()) ? 600 : 900;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[] {LEVEL.LEVEL_4_9};
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		// The reward is three gold crystals and no magic card.
		return new LevelReward.Builder()
				.setGoldCrystals(3)
				.build();
	}
	
	@Override
	protected void initGoals() {
		// The goal counts round shields that have ENCHANTED status among the store unit manager's
		// stock and needs five of them.
		PossessProductsGoal possess1 = PossessProductsGoal.newInstance(
				ingameEngine.getStoreUnitManager(),
				ProductCreator.PRODUCT.SHIELD_ROUND,
				PRODUCT_STATUS.ENCHANTED,
				5,
				"level48.possess1");
		ingameEngine.registerGoal(possess1);
		
		// This goal has the same count and status as the shield goal but is for full plates.
		PossessProductsGoal possess2 = PossessProductsGoal.newInstance(
				ingameEngine.getStoreUnitManager(),
				ProductCreator.PRODUCT.FULL_PLATE,
				PRODUCT_STATUS.ENCHANTED,
				5,
				"level48.possess2");
		ingameEngine.registerGoal(possess2);
		
		// Twenty upgrades at the enchanter are needed, more than the ten that level 4-7 asks for.
		UpgradeItemsGoal enchantGoal = UpgradeItemsGoal.fromBuilding(enchanter, "level48.enchant");
		enchantGoal.setUpgradesNeeded(20);
		ingameEngine.registerGoal(enchantGoal);
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level48Briefing();
		// Only the briefing gets a LoaderListenerRamp, which is bound to this state before the
		// engine receives it; the debriefing gets none.
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
		
		LevelBriefing debriefing = new Level48Debriefing();
		ingameEngine.setDebriefing(debriefing);
	}
	
	@Override
	protected void initBuildings() {
		super.initBuildings();
		// addSmithy and the other add calls must come before the setWorkingTime calls, which use
		// the fields those calls fill.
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
		// Only delegates; this level adds nothing on reset.
		super.reinit();
	}
	
	@Override
	protected void updatePausable(float tpf) {
		super.updatePausable(tpf);
	}

}
