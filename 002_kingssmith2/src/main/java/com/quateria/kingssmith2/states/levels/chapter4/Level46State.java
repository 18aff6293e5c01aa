/*
 * Configures chapter 4 level 4-6 as a delivery level for the KING. One item wagon expects seven
 * enchanted DRAGON_SWORD and seven enchanted SHIELD_ROUND, and one make-products goal per product
 * is built on that same wagon. The level starts with more gold and money than its neighbours (40
 * gold, 450 money), sets both story screens, and lists 4-7 as the next level. The reward pairs a
 * FULL_PLATE pattern with a HolyWater special reward, both tied to the bronze star.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.makeProductsGoal.MakeProductsGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level46Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level46Debriefing;
import com.quateria.kingssmith2.states.utils.HolyWater;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;
import com.quateria.kingssmith2.utils.STAR;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level46State extends Chapter4LevelState {

	public Level46State() {
		super("Level_4-6");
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
		return 40;
	}
	
	@Override
	protected int getInitIronAmount() {
		return 30;
	}

	@Override
	protected int getInitMoney() {
		return 450;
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
		return LEVEL.LEVEL_4_6;
	}
	
	@Override
	protected int getLevelTime() {
		// Master difficulty gets 600 instead of 900.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 900;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		LEVEL[] res = {LEVEL.LEVEL_4_7};
		return res;
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		// Both entries use STAR.BRONZE, so the pattern and the HolyWater are attached to the same
		// star.
		ILevelReward reward = new LevelReward.Builder()
				.addPattern(STAR.BRONZE, PRODUCT.FULL_PLATE)
				.addSpecialReward(STAR.BRONZE, HolyWater.newInstance())
				.build();
		return reward;
	}
	
	@Override
	protected void initGoals() {
		// The wagon is registered before its position and contents are set, so the engine and both
		// goals use this one configured object.
		ItemWagon wagon = ItemWagon.forPerson(PERSON_PORTRAIT.KING);
		ingameEngine.registerItemWagon(wagon);
		wagon.setXY(0, 0);
		// Seven of each product gives fourteen enchanted items in all.
		wagon.setExpectedContent(PRODUCT.DRAGON_SWORD, PRODUCT_STATUS.ENCHANTED, 7);
		wagon.setExpectedContent(PRODUCT.SHIELD_ROUND, PRODUCT_STATUS.ENCHANTED, 7);
		
		// Each goal names a product and status that also appear in the wagon's expected content.
		// The variable is reused for the second goal only after the first has been registered.
		MakeProductsGoal makeProductsGoal = MakeProductsGoal.fromData(
				PRODUCT.DRAGON_SWORD, PRODUCT_STATUS.ENCHANTED, wagon, "level46.sword");
		ingameEngine.registerGoal(makeProductsGoal);
		
		makeProductsGoal = MakeProductsGoal.fromData(
				PRODUCT.SHIELD_ROUND, PRODUCT_STATUS.ENCHANTED, wagon, "level46.shield");
		ingameEngine.registerGoal(makeProductsGoal);
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level46Briefing();
		// Only the briefing gets the loader listener; the debriefing is handed over without one.
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
		
		LevelBriefing debriefing = new Level46Debriefing();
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
