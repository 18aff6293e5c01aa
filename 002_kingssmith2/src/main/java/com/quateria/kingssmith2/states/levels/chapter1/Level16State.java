/*
 * Sets up chapter-one level 1-6, which starts with a smithy and a goldsmith but no jewellery. The
 * player must pay to construct the jewellery and then collect gems. The class fills in the hooks
 * of Chapter1LevelState: starting stock, worker counts, time limit, reward and follow-up level.
 * initGoals creates the jewellery construction site and registers both goals, and the site's
 * listener turns the finished site into a working jewellery. updatePausable ticks the site each
 * frame, so initGoals must have assigned jeweleryConstruction before then, or the update throws a
 * NullPointerException.
 */
package com.quateria.kingssmith2.states.levels.chapter1;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.goalManager.goal.buildGoal.BuildGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.resourceGoal.ResourceGoal;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.BuildingConstruction;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.IBuildingConstructionListener;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level16Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.Level16Debriefing;
import com.quateria.kingssmith2.states.utils.OgreKey;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

import she.utils.loadingBatch.LoaderListenerRamp;

public class Level16State extends Chapter1LevelState {

	/**
	 * Construction site for the jewellery: assigned in initGoals, advanced in updatePausable, and
	 * taken off the GUI by its own listener when construction finishes.
	 */
	private BuildingConstruction jeweleryConstruction;

	public Level16State() {
		super("Level_1-6");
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
		return 0;
	}

	@Override
	protected int getInitGoldAmount() {
		return 8;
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
		return 5;
	}

	@Override
	protected int getMonkeyGoodWorkers() {
		return 0;
	}

	@Override
	public LEVEL getLevel() {
		return LEVEL.LEVEL_1_6;
	}

	@Override
	protected int getLevelTime() {
		// Master difficulty cuts the limit to 480 from the normal 840.
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 480 : 840;
	}

	@Override
	public LEVEL[] getNextLevels() {
		return new LEVEL[] { LEVEL.LEVEL_1_7 };
	}

	@Override
	protected ILevelReward createLevelReward() {
		// A bronze star earns both an OgreKey special reward and the chain pattern.
		return new LevelReward.Builder().addSpecialReward(STAR.BRONZE, OgreKey.newInstance())
				.addPattern(STAR.BRONZE, PRODUCT.CHAIN).build();
	}

	@Override
	protected StoreUnit[] getAllStoreUnits() {
		return new StoreUnit[] { getTutorialStoreUnitLeft(), getTutorialStoreUnitCenter(), getTutorialStoreUnitRight(), storeUnit4, storeUnit5, storeUnit6 };
	}

	@Override
	protected void initGoals() {
		// The level starts with 0 gems, yet the site's gem price of 50 is also the amount the gems
		// goal below asks for. layout() is called only after the time and both prices are set.
		jeweleryConstruction = BuildingConstruction.jeweleryUniversal(ingameEngine.getResourceManager(), ingameEngine.getMoneyManager());
		sGUI.addSimpleGUIObject(jeweleryConstruction.getSimpleGUIObject());
		jeweleryConstruction.setConstructionTime(10);
		jeweleryConstruction.setPriceMoney(500);
		jeweleryConstruction.setPriceGems(50);
		jeweleryConstruction.layout();

		jeweleryConstruction.addListener(new IBuildingConstructionListener() {
			@Override
			public void constructionStarted() {

			}

			@Override
			public void constructionFinished() {
				// The placeholder GUI object is removed before the real building is added.
				// addJewelery has to come before the next line, which calls setWorkingTime on
				// jewellery, so that the new building gets the level's working time of 8.
				sGUI.removeSimpleGuiObject(jeweleryConstruction.getSimpleGUIObject());
				addJewelery();
				jewellery.setWorkingTime(getWorkingTime());

				// Stops the construction sound once the building is in place.
				SoundSystemManager.INSTANCE.stopSound("construction64.ogg");
			}
		});
		jeweleryConstruction.getSimpleGUIObject().setXY(-262, -11);

		// Registers two goals with the engine: one tracks this construction site and the other
		// tracks holding 50 gems in the resource manager.
		BuildGoal buildJewelery = BuildGoal.jewelery(jeweleryConstruction, "level16.jewelery");
		ingameEngine.registerGoal(buildJewelery);

		ResourceGoal gemsGoal = ResourceGoal.gems(ingameEngine.getResourceManager(), 50, "level16.gems");
		ingameEngine.registerGoal(gemsGoal);
	}

	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new Level16Briefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);

		LevelBriefing debriefing = new Level16Debriefing();
		debriefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setDebriefing(debriefing);
	}

	@Override
	protected void initBuildings() {
		super.initBuildings();

		addGoldsmith();

		// Only the buildings present from the start get the working time here; the jewellery gets
		// the same value of 8 in constructionFinished.
		smithy.setWorkingTime(getWorkingTime());
		goldsmith.setWorkingTime(getWorkingTime());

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
	protected void updatePausable(float tpf) {
		super.updatePausable(tpf);
		// Passes the frame time to the construction so its build time can run down.
		jeweleryConstruction.update(tpf);
	}

	@Override
	protected int getWorkingTime() {
		return 8;
	}
}
