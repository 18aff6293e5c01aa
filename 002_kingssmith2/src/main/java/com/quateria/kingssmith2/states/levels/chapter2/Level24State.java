/*
 * Sets up level 2-4 as a delivery level. An item wagon for the SEACROW portrait expects four
 * ornate swords, four ornate shields and three ornate chains, and one MakeProductsGoal per product
 * is tied to that wagon. Completing the level grants three gold crystals and unlocks 2-5 and the
 * second bonus level. The level uses a briefing, seven workers, 10 of each resource and 250 money,
 * and it starts the gambler on each reinit.
 */
package com.quateria.kingssmith2.states.levels.chapter2;

import com.quateria.kingssmith2.ingame.goalManager.goal.makeProductsGoal.MakeProductsGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level24Briefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level24State extends Chapter2LevelState {

	public Level24State() {
		super("Levet2-4");
	}

	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder()
				.setGoldCrystals(3)
				.build();
	}

	@Override
	protected int getHumanWorkers() {
		return 7;
	}

	@Override
	protected int getInitDustAmount() {
		return 0;
	}

	@Override
	protected int getInitGemsAmount() {
		return 10;
	}

	@Override
	protected int getInitGoldAmount() {
		return 10;
	}

	@Override
	protected int getInitIronAmount() {
		return 10;
	}

	@Override
	protected int getInitMoney() {
		return 250;
	}

	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_2_4;
	}

	@Override
	protected int getLevelTime() {
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 900;
	}

	@Override
	public LEVEL[] getNextLevels() {
		// Two levels are listed, so finishing 2-4 opens both the next story level and the bonus
		// level.
		return new LEVEL[]{LEVEL.LEVEL_2_5, LEVEL.LEVEL_BONUS_2};
	}


	@Override
	protected void initGoals() {
		
		// The wagon is registered with the engine first and then placed at (30, 30).
		ItemWagon wagon = ItemWagon.forPerson(PERSON_PORTRAIT.SEACROW);
		ingameEngine.registerItemWagon(wagon);
		wagon.setXY(30, 30);
		
		wagon.setExpectedContent(PRODUCT.SWORD, PRODUCT_STATUS.ORNATE, 4);
		wagon.setExpectedContent(PRODUCT.SHIELD, PRODUCT_STATUS.ORNATE, 4);
		wagon.setExpectedContent(PRODUCT.CHAIN, PRODUCT_STATUS.ORNATE, 3);
		
		
		// fromData receives only the product, the status and the wagon, with no quantity; the
		// count for swords, 4, is the one set in the wagon's expected content above.
		MakeProductsGoal makeSwords = 
			MakeProductsGoal.fromData(PRODUCT.SWORD, PRODUCT_STATUS.ORNATE, wagon, "level24.sword");
		ingameEngine.registerGoal(makeSwords);
		
		MakeProductsGoal makeShields = 
				MakeProductsGoal.fromData(PRODUCT.SHIELD, PRODUCT_STATUS.ORNATE, wagon, "level24.shield");
		ingameEngine.registerGoal(makeShields);
		
		MakeProductsGoal makeArmors = 
				MakeProductsGoal.fromData(PRODUCT.CHAIN, PRODUCT_STATUS.ORNATE, wagon, "level24.armor");
		ingameEngine.registerGoal(makeArmors);
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level24Briefing();
		// The briefing gets a ramp listener bound to this state before the engine receives it.
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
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
		
		startGambler();
	}


}
