/*
 * Sets up the first chapter-one tutorial level. It starts with 2 iron, no other resources and 100
 * money, and places two axes in the centre and left tutorial store units. The goal is two upgrades
 * at the smithy within 180 seconds, or 60 on master difficulty. It hides the market place and
 * gives no reward. The public accessors expose the resource manager, the resource container and
 * the iron label.
 */
package com.quateria.kingssmith2.states.levels.chapter1;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.goalManager.goal.upgradeItemsGoal.UpgradeItemsGoal;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.ingame.resourceManager.ResourceManager;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level11Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level11Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.loadingBatch.LoaderListenerRamp;

public class Level11State extends Chapter1LevelState {

	/**
	 * The two axes pre-placed by fillStoreUnits.
	 */
	private IProduct weapon1;
	private IProduct weapon2;
	
	public Level11State() {
		super("Level_1-1");
	}
	
	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_1_1;
	}
	
	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[] { LEVEL.LEVEL_1_2 };
	}
	
	/**
	 * Overrides the chapter default of GOLD.
	 */
	@Override
	protected RESOURCE getMaximalResource() {
		return RESOURCE.IRON;
	}

	@Override
	protected int getInitIronAmount() {
		return 2;
	}

	@Override
	protected int getInitGoldAmount() {
		return 0;
	}

	@Override
	protected int getInitGemsAmount() {
		return 0;
	}
	
	@Override
	protected int getInitDustAmount() {
		return 0;
	}

	@Override
	protected int getInitMoney() {
		return 100;
	}
	
	@Override
	protected ILevelReward createLevelReward() {
		// The builder gets no entries, so finishing this level gives no reward.
		return new LevelReward.Builder().build();
	}

	@Override
	protected void initGoals() {
		// Binds the goal to the smithy through getTutorialSmithy, so smithy must already be set by
		// initBuildings.
		UpgradeItemsGoal upgradeGoal = UpgradeItemsGoal.fromBuilding(getTutorialSmithy(), "level11");
		upgradeGoal.setUpgradesNeeded(2);
		ingameEngine.registerGoal(upgradeGoal);
	}

	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level11Briefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);
		// Progress is reported as 0.9 after the briefing is set and as 0.95 after the debriefing.
		triggerProgressChanged(0.9f);
		
		LevelBriefing debriefing = new Level11Debriefing();
		debriefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setDebriefing(debriefing);
		triggerProgressChanged(0.95f);
	}

	@Override
	protected int getLevelTime() {
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 60 : 180;
	}

	@Override
	protected void initBuildings() {
		super.initBuildings();
		// Runs after super.initBuildings has built the house and smithy: the house is capped at 2
		// workers and the smithy gets the 4-unit working time from getWorkingTime.
		house.setMaxWorkers(2);
		smithy.setWorkingTime(getWorkingTime());
	}

	@Override
	protected int getWorkingTime() {
		return 4;
	}

	@Override
	protected StoreUnit[] getAllStoreUnits() {
		// Only the three tutorial units; storeUnit4 to storeUnit6 are never added in this level.
		return new StoreUnit[] { getTutorialStoreUnitLeft(), getTutorialStoreUnitCenter(), getTutorialStoreUnitRight() };
	}

	@Override
	protected void fillStoreUnits() {
		// Each axe is created at its own position, registered with the engine, and then dropped
		// into a store unit: weapon1 to the centre, weapon2 to the left; the right unit stays
		// empty.
		weapon1 = ProductCreator.INSTANCE.createProduct(PRODUCT.AXE);
		weapon1.setXY(-100f, 200f);
		ingameEngine.registerProduct(weapon1, true);
		
		weapon2 = ProductCreator.INSTANCE.createProduct(PRODUCT.AXE);
		weapon2.setXY(-150f, 200f);
		ingameEngine.registerProduct(weapon2, true);
		
		getTutorialStoreUnitCenter().productDropped(weapon1);
		getTutorialStoreUnitLeft().productDropped(weapon2);
	}
	
	@Override
	protected void initMarketPlace() {
		// Replaces the chapter's market-place placement, so no sale places are created in this
		// level.
		ingameEngine.setMarketPlaceInvisible();
	}
	
	/**
	 * Switches whether the resource container in the control panel reacts to the mouse.
	 */
	public void enableResources(boolean enable) {
		getRecourceContainer().setMouseDetectable(enable);
	}
	
	public ResourceManager getResourceManager() {
		return ingameEngine.getResourceManager();
	}
	
	public ISimpleGUIObject getRecourceContainer() {
		return ingameEngine.getGUIManager().getControlPanel().getResourceContainer();
	}
	
	public ISimpleGUIObject getIronLabel() {
		return ingameEngine.getGUIManager().getControlPanel().getIronLabel().getSimpleGUIObject();
	}
}
