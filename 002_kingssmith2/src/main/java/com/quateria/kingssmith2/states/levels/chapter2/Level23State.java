/*
 * Sets up level 2-3, where the player must hold ornate goods within a shorter time limit than the
 * other levels shown: 300 on master difficulty, 600 otherwise. It grants seven workers and a
 * bronze-star reward of a DragonsBlood item plus the shield pattern. It shows only a debriefing,
 * with no briefing. Unlike level 2-2, the gambler is not tied to a money threshold, because reinit
 * starts it directly every time it runs.
 */
package com.quateria.kingssmith2.states.levels.chapter2;

import com.quateria.kingssmith2.ingame.goalManager.goal.possessProductsGoal.PossessProductsGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level23Debriefing;
import com.quateria.kingssmith2.states.utils.DragonsBlood;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level23State extends Chapter2LevelState {

	public Level23State() {
		super("Level2-3");
	}

	@Override
	protected ILevelReward createLevelReward() {
		// Both reward entries are bound to the bronze star.
		return new LevelReward.Builder()
				.addSpecialReward(STAR.BRONZE, DragonsBlood.newInstance())
				.addPattern(STAR.BRONZE, ProductCreator.PRODUCT.SHIELD)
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
		return 15;
	}

	@Override
	protected int getInitGoldAmount() {
		return 15;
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
		return LEVEL.LEVEL_2_3;
	}

	@Override
	protected int getLevelTime() {
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 300 : 600;
	}

	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[]{LEVEL.LEVEL_2_4};
	}


	@Override
	protected void initGoals() {
		// Both goals are built on the store unit manager. They ask for four ornate swords and
		// three ornate chains respectively.
		PossessProductsGoal possess1 = PossessProductsGoal.newInstance(
				ingameEngine.getStoreUnitManager(),
				PRODUCT.SWORD, 
				PRODUCT_STATUS.ORNATE, 
				4, 
				"level23.possess1");
		ingameEngine.registerGoal(possess1);
		
		PossessProductsGoal possess2 = PossessProductsGoal.newInstance(
				ingameEngine.getStoreUnitManager(),
				PRODUCT.CHAIN, 
				PRODUCT_STATUS.ORNATE, 
				3, 
				"level23.possess2");
		ingameEngine.registerGoal(possess2);
		
	}
	
	@Override
	protected void initStoryteller() {
		
		LevelBriefing debriefing = new Level23Debriefing();
		// The ramp listener is bound to this state and attached before the debriefing is handed to
		// the engine.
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
		
		// startGambler runs after the base reinit, so the gambler starts on top of the freshly
		// reset level.
		startGambler();
	}


}
