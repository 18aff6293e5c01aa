/*
 * Sets up level 1-8, which leads into level 2-1. An item wagon created in initGoals expects five
 * ornate axes and five ornate kites, and two make-products goals track deliveries into it.
 * getCartNode hands the wagon's drop node to outside code. When the level is finished,
 * getAfterFinishState plays a kidnap cinematic only if the player has not seen it, then returns to
 * the map. The seen flag is saved to the player profile, so later completions go straight to the
 * map.
 */
package com.quateria.kingssmith2.states.levels.chapter1;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.goalManager.goal.makeProductsGoal.MakeProductsGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level18Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level18Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;
import com.quateria.kingssmith2.utils.STAR;
import com.quateria.kingssmith2.utils.cinematics.CinematicsState;
import com.quateria.kingssmith2.utils.cinematics.ICinematicsStateFinishAction;

import fenbeVo.INode;

import she.jME.gameState.Abstract2DGameState;
import she.utils.loadingBatch.LoaderListenerRamp;

public class Level18State extends Chapter1LevelState {

	/**
	 * Assigned in initGoals; getCartNode dereferences it, so calling that first would throw a
	 * NullPointerException.
	 */
	private ItemWagon wagon;

	public Level18State() {
		super("Level_1-8");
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
		return 9;
	}

	@Override
	protected int getInitGoldAmount() {
		return 12;
	}

	@Override
	protected int getInitIronAmount() {
		return 12;
	}

	@Override
	protected int getInitMoney() {
		return 150;
	}

	@Override
	protected int getHumanWorkers() {
		return 6;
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
		return LEVEL.LEVEL_1_8;
	}

	@Override
	protected int getLevelTime() {
		// Master difficulty gives 540 instead of the normal 900.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 540 : 900;
	}

	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[] { LEVEL.LEVEL_2_1 };
	}

	@Override
	protected ILevelReward createLevelReward() {
		return new LevelReward.Builder().addPattern(STAR.BRONZE, PRODUCT.SWORD).build();
	}

	@Override
	protected StoreUnit[] getAllStoreUnits() {
		return new StoreUnit[] { getTutorialStoreUnitLeft(), getTutorialStoreUnitCenter(), getTutorialStoreUnitRight(), storeUnit4, storeUnit5, storeUnit6 };
	}

	@Override
	protected void initGoals() {
		wagon = ItemWagon.forPerson(PERSON_PORTRAIT.SEACROW);
		ingameEngine.registerItemWagon(wagon);
		wagon.setXY(53, -121);

		// The wagon holds one expectation per product type, five of each and both in ORNATE
		// status, so ten items fill it in total.
		wagon.setExpectedContent(PRODUCT.AXE, PRODUCT_STATUS.ORNATE, 5);
		wagon.setExpectedContent(PRODUCT.KITE, PRODUCT_STATUS.ORNATE, 5);

		// Each goal watches the same wagon for one product type and status.
		MakeProductsGoal makeAxes = MakeProductsGoal.fromData(PRODUCT.AXE, PRODUCT_STATUS.ORNATE, wagon, "level18.sword");
		ingameEngine.registerGoal(makeAxes);

		MakeProductsGoal makeShields = MakeProductsGoal.fromData(PRODUCT.KITE, PRODUCT_STATUS.ORNATE, wagon, "level18.shield");
		ingameEngine.registerGoal(makeShields);
	}

	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level18Briefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);

		LevelBriefing debriefing = new Level18Debriefing();
		debriefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setDebriefing(debriefing);
	}

	@Override
	protected void initBuildings() {
		super.initBuildings();
		addGoldsmith();
		addJewelery();

		smithy.setWorkingTime(getWorkingTime());
		goldsmith.setWorkingTime(getWorkingTime());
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

	public INode getCartNode() {
		// Returns the scene node of the wagon's drop target, where finished items are delivered.
		return wagon.getDroppingSimpleGUIObject().getNode();
	}

	@Override
	protected Abstract2DGameState getAfterFinishState() {
		// The check reads a flag stored on the player, so the cinematic runs only until
		// executeAfterEnd sets that flag.
		if (!PlayerManager.INSTANCE.getPlayer().seenKidnap()) {
			final CinematicsState kidnap = stateHandler.createCinematicsKidnapState();
			kidnap.setFinishAction(new ICinematicsStateFinishAction() {
				@Override
				public void executeAfterEnd() {
					// The cinematic is deactivated and released before the map is activated, so
					// the two states are not both active.
					kidnap.deactivate();
					stateHandler.releaseState(kidnap);
					stateHandler.getMapState().activate();
					// Calls setAnyaAtLevel with LEVEL_2_1 on the map state.
					stateHandler.getMapState().setAnyaAtLevel(LEVEL.LEVEL_2_1);
					// The flag is set before saving so that the stored profile records the
					// cinematic as seen.
					PlayerManager.INSTANCE.getPlayer().setKidnapSeen(true);
					PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
				}
			});
			return kidnap;
		}
		// The cinematic has been seen already, so the level returns straight to the map.
		return stateHandler.getMapState();
	}
}
