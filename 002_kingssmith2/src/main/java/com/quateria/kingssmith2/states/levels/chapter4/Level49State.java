/*
 * Sets up the final chapter-four level, a battle for the castle, with no successor levels.
 * fillStoreUnits places ten enchanted items in store units one to ten. initGoals registers a
 * closed castle entrance and a battle goal, and initStoryteller adds a briefing, a custom arrival
 * briefing and a debriefing. reinit reads cave, battleGoal and seacrowArrived to build a
 * BattleCoordinator, so it relies on those two init methods having run. updatePausable steps that
 * coordinator every frame, so it needs reinit to have run first. After the level ends, the final
 * cinematic plays the first time and the map is shown on every later finish.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.BattleGoal;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.utils.battleEntrance.BattleEntrance;
import com.quateria.kingssmith2.player.PlayerLoaderSaver;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level49Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level49Debriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level49SeacrowArrived;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.cinematics.CinematicsState;
import com.quateria.kingssmith2.utils.cinematics.ICinematicsStateFinishAction;

import she.jME.gameState.Abstract2DGameState;
import she.utils.loadingBatch.LoaderListenerRamp;

public class Level49State extends Chapter4LevelState {

	/**
	 * Rebuilt on each reinit and advanced in updatePausable; it is null until reinit runs.
	 */
	private BattleCoordinator coordinator;
	/**
	 * The castle entrance. It is set in initGoals, and this class never opens it after closing it;
	 * the coordinator receives it.
	 */
	private BattleEntrance cave;
	/**
	 * Kept as a field so that reinit can give the coordinator both the goal and its opponent.
	 */
	private BattleGoal battleGoal;
	/**
	 * The arrival briefing is registered but not started here; it is kept for the coordinator.
	 */
	private LevelBriefing seacrowArrived;
	
	public Level49State() {
		super("Level_4-9");
		
	}

	@Override
	protected String getStartingMusic() {
		// The same track that the blue bear level starts with.
		return "Night_of_the_Owl.ogg";
	}

	@Override
	protected int getInitDustAmount() {
		return 35;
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
		return 550;
	}

	@Override
	protected int getHumanWorkers() {
		return 15;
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
		return LEVEL.LEVEL_4_9;
	}
	
	@Override
	protected int getLevelTime() {
		// Master difficulty gives 1440 instead of 1800, taking 360 off, and both limits are the
		// longest in this chapter's levels.
		return (PlayerManager.INSTANCE.getPlayer().isMasterDifficulty()) ? 1440 : 1800;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		// An empty array means that finishing this level unlocks no further level.
		return new LEVEL[] { };
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		// The largest crystal reward among these levels: six gold, four silver and two bronze.
		return new LevelReward.Builder()
			.setGoldCrystals(6)
			.setSilverCrystals(4)
			.setBronzeCrystals(2)
			.build();
	}
	
	/**
	 * Each item is created, set to ENCHANTED, registered with the engine with the flag true, and
	 * dropped into its own store unit. Shields fill units 1 to 5 and plates fill units 6 to 10,
	 * which matches the ten items that level 4-8 asks the player to hold. The status is set before
	 * registering, so the engine and the store unit never see the item unenchanted.
	 */
	@Override
	protected void fillStoreUnits() {
		IProduct shield1 = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.SHIELD_ROUND);
		shield1.setProductStatus(PRODUCT_STATUS.ENCHANTED);
		ingameEngine.registerProduct(shield1, true);
		storeUnit1.productDropped(shield1);
		IProduct shield2 = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.SHIELD_ROUND);
		shield2.setProductStatus(PRODUCT_STATUS.ENCHANTED);
		ingameEngine.registerProduct(shield2, true);
		storeUnit2.productDropped(shield2);
		IProduct shield3 = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.SHIELD_ROUND);
		shield3.setProductStatus(PRODUCT_STATUS.ENCHANTED);
		ingameEngine.registerProduct(shield3, true);
		storeUnit3.productDropped(shield3);
		IProduct shield4 = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.SHIELD_ROUND);
		shield4.setProductStatus(PRODUCT_STATUS.ENCHANTED);
		ingameEngine.registerProduct(shield4, true);
		storeUnit4.productDropped(shield4);
		IProduct shield5 = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.SHIELD_ROUND);
		shield5.setProductStatus(PRODUCT_STATUS.ENCHANTED);
		ingameEngine.registerProduct(shield5, true);
		storeUnit5.productDropped(shield5);
		
		IProduct armor1 = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.FULL_PLATE);
		armor1.setProductStatus(PRODUCT_STATUS.ENCHANTED);
		ingameEngine.registerProduct(armor1, true);
		storeUnit6.productDropped(armor1);
		IProduct armor2 = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.FULL_PLATE);
		armor2.setProductStatus(PRODUCT_STATUS.ENCHANTED);
		ingameEngine.registerProduct(armor2, true);
		storeUnit7.productDropped(armor2);
		IProduct armor3 = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.FULL_PLATE);
		armor3.setProductStatus(PRODUCT_STATUS.ENCHANTED);
		ingameEngine.registerProduct(armor3, true);
		storeUnit8.productDropped(armor3);
		IProduct armor4 = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.FULL_PLATE);
		armor4.setProductStatus(PRODUCT_STATUS.ENCHANTED);
		ingameEngine.registerProduct(armor4, true);
		storeUnit9.productDropped(armor4);
		IProduct armor5 = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.FULL_PLATE);
		armor5.setProductStatus(PRODUCT_STATUS.ENCHANTED);
		ingameEngine.registerProduct(armor5, true);
		storeUnit10.productDropped(armor5);
	}
	
	@Override
	protected void initGoals() {
		// The entrance is placed at (-24, 26) and closed before it is registered, so the battle
		// cannot start at level start.
		cave = BattleEntrance.castleBattleEntrance(ingameEngine);
		cave.setXY(-24, 26f);
		cave.closeEntrance();
		ingameEngine.registerBattleEntrance(cave);
		
		// The goal is built on the cave, and reinit later reads its opponent from it.
		battleGoal = BattleGoal.battleForCastle(cave);
		ingameEngine.registerGoal(battleGoal);
		
	}
	
	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level49Briefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
		
		// Added as a custom briefing rather than started, so that its timing is left to the
		// coordinator, which receives it in reinit.
		seacrowArrived = new Level49SeacrowArrived();
		ingameEngine.addCustomBriefing(seacrowArrived);
		
		LevelBriefing debriefing = new Level49Debriefing();
		ingameEngine.setDebriefing(debriefing);
	}
	
	@Override
	protected void initBuildings() {
		super.initBuildings();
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
		super.reinit();
		
		// A new coordinator replaces any previous one, and its four setters wire it to the state
		// that initGoals and initStoryteller created.
		coordinator = BattleCoordinator.newInstance();
		coordinator.setEntrance(cave);
		coordinator.setOpponent(battleGoal.getOpponent());
		coordinator.setBattleGoal(battleGoal);
		coordinator.setSeacrowTalk(seacrowArrived);
	}
	
	@Override
	protected void updatePausable(float tpf) {
		super.updatePausable(tpf);
		
		// The coordinator advances after the base update, with the same tpf.
		coordinator.update(tpf);
	}
	
	@Override
	protected Abstract2DGameState getAfterFinishState() {
		// seenFinal decides between the one-time final cinematic and going straight back to the
		// map.
		if(!PlayerManager.INSTANCE.getPlayer().seenFinal()) {
			// finalCin is final so that the anonymous finish action can capture it.
			final CinematicsState finalCin = stateHandler.createCinematicsFinalState();
			finalCin.setFinishAction(new ICinematicsStateFinishAction() {
				@Override
				public void executeAfterEnd() {
					// The cinematic deactivates and releases itself before the map is flagged to
					// show its promote dialog and is then activated.
					finalCin.deactivate();
					stateHandler.releaseState(finalCin);
					stateHandler.getMapState().setPromoteDialogToShow();
					stateHandler.getMapState().activate();
					
					// Marking the final as seen and saving the player makes later finishes of this
					// level return the map directly.
					PlayerManager.INSTANCE.getPlayer().setFinalSeen(true);
					PlayerLoaderSaver.savePlayer(PlayerManager.INSTANCE.getPlayer());
				}
			});
			return finalCin;
		} else {
			return stateHandler.getMapState();
		}
	}

}
