/*
 * Sets up the first bonus level, where nail factories make repaired nails for a wagon and
 * completion unlocks no further level. createSmithy replaces the default smithy with a nail
 * factory. initBuildings adds two construction sites, one on each side of the map, and each
 * registers another nail factory with the engine when its construction finishes. initGoals builds
 * the wagon, which expects 50 repaired nails, and the single goal tied to it. updatePausable ticks
 * both sites, so initBuildings must have created them first.
 */
package com.quateria.kingssmith2.states.levels.chapter1;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.goalManager.goal.makeProductsGoal.MakeProductsGoal;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.BuildingConstruction;
import com.quateria.kingssmith2.ingame.utils.buildingConstruction.IBuildingConstructionListener;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;
import com.quateria.kingssmith2.magicCards.MAGIC_CARD_TYPE;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.ILevelReward;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelBonus1Briefing;
import com.quateria.kingssmith2.states.storyTeller.ingame.LevelBonus1Debriefing;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.PERSON_PORTRAIT;
import com.quateria.kingssmith2.utils.STAR;

import she.utils.Point2D;
import she.utils.loadingBatch.LoaderListenerRamp;

import utils.Vector3D;

public class LevelBonus1State extends Chapter1LevelState {

	private BuildingConstruction smithyConstruction1;
	private BuildingConstruction smithyConstruction2;
	private MakeProductsGoal makeNailsGoal;

	public LevelBonus1State() {
		super("Level_bonus_1");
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
		return 0;
	}

	@Override
	protected int getInitIronAmount() {
		// The 30 iron and 250 money (below) equal one site's price of 25 iron and 250 money;
		// paying for both sites would take 50 iron and 500 money.
		return 30;
	}

	@Override
	protected int getInitMoney() {
		return 250;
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
		return LEVEL.LEVEL_BONUS_1;
	}

	@Override
	protected int getLevelTime() {
		return PlayerManager.INSTANCE.getPlayer().isMasterDifficulty() ? 600 : 900;
	}

	@Override
	public LEVEL[] getNextLevels() {
		// The array is empty, so finishing the bonus level opens no next level.
		return new LEVEL[] {  };
	}

	@Override
	protected ILevelReward createLevelReward() {
		// Grants 4 gold crystals and 2 silver crystals, plus the golden-upgrade magic card at
		// bronze.
		return new LevelReward.Builder().setGoldCrystals(4).setSilverCrystals(2).addMagicCard(STAR.BRONZE, MAGIC_CARD_TYPE.MAGIC_CARD_GOLDEN_UPGRADE).build();

	}

	@Override
	protected StoreUnit[] getAllStoreUnits() {
		return new StoreUnit[] { getTutorialStoreUnitLeft(), getTutorialStoreUnitCenter(), getTutorialStoreUnitRight(), storeUnit4, storeUnit5, storeUnit6 };
	}

	@Override
	protected void initGoals() {
		ItemWagon wagon = ItemWagon.forPerson(PERSON_PORTRAIT.DURIN);
		// All 50 nails must reach REPAIRED status to count toward the wagon.
		wagon.setExpectedContent(PRODUCT.NAIL, PRODUCT_STATUS.REPAIRED, 50);
		wagon.setXY(0, 0);
		ingameEngine.registerItemWagon(wagon);

		// Kept in a field. It watches the wagon for repaired nails.
		makeNailsGoal = MakeProductsGoal.fromData(PRODUCT.NAIL, PRODUCT_STATUS.REPAIRED, wagon, "levelBonus1.nails");
		ingameEngine.registerGoal(makeNailsGoal);
	}

	@Override
	protected void initStoryteller() {
		LevelBriefing briefing = new LevelBonus1Briefing();
		briefing.addLoaderListener(new LoaderListenerRamp(this));
		ingameEngine.setBriefing(briefing);

		LevelBriefing debriefing = new LevelBonus1Debriefing();
		ingameEngine.setDebriefing(debriefing);
	}

	@Override
	protected Smithy createSmithy() {
		// Makes the starting building a nail factory too, so the smithy used in initBuildings
		// turns out nails like the two buildable ones.
		return Smithy.nailFactory();
	}

	@Override
	protected void initBuildings() {
		super.initBuildings();

		smithy.setWorkingTime(getWorkingTime());

		addStoreUnit4();
		addStoreUnit5();
		addStoreUnit6();

		// Buildable nail factory on the right side
		smithyConstruction1 = BuildingConstruction.smithyUniversal(ingameEngine.getResourceManager(), ingameEngine.getMoneyManager());
		sGUI.addSimpleGUIObject(smithyConstruction1.getSimpleGUIObject());
		// Only the right-hand site is flipped; the left site below keeps its default orientation.
		smithyConstruction1.flip();
		smithyConstruction1.setConstructionTime(10);
		smithyConstruction1.setPriceMoney(250);
		smithyConstruction1.setPriceIron(25);
		smithyConstruction1.layout();

		smithyConstruction1.addListener(new IBuildingConstructionListener() {
			@Override
			public void constructionStarted() {

			}

			@Override
			public void constructionFinished() {
				sGUI.removeSimpleGuiObject(smithyConstruction1.getSimpleGUIObject());
				// The local variable hides the inherited smithy field, so the field keeps pointing
				// at the starting factory. The new factory is handed to the engine through
				// registerWorkingBuilding.
				Smithy smithy = Smithy.nailFactory();
				smithy.setXY(297, 14);
				// The output offset of -80 on x puts output to the left of a building at x=297.
				// The left-hand factory mirrors this with +80.
				smithy.setRelativeOutputPlace(Point2D.fromCoordinates(-80, -30));

				ingameEngine.registerWorkingBuilding(smithy, new Vector3D[] { Vector3D.fromCoordinates(100, 0, 0) });
				// The new factory gets the same working time of 10 as the starting smithy.
				smithy.setWorkingTime(getWorkingTime());

				// Stops the construction sound once the factory is registered.
				SoundSystemManager.INSTANCE.stopSound("construction64.ogg");
			}
		});
		smithyConstruction1.getSimpleGUIObject().setXY(270, -16);

		// Buildable nail factory on the left side
		smithyConstruction2 = BuildingConstruction.smithyUniversal(ingameEngine.getResourceManager(), ingameEngine.getMoneyManager());
		sGUI.addSimpleGUIObject(smithyConstruction2.getSimpleGUIObject());
		smithyConstruction2.setConstructionTime(10);
		smithyConstruction2.setPriceMoney(250);
		smithyConstruction2.setPriceIron(25);
		smithyConstruction2.layout();

		smithyConstruction2.addListener(new IBuildingConstructionListener() {
			@Override
			public void constructionStarted() {

			}

			@Override
			public void constructionFinished() {
				// Mirrors the right-hand listener: the same price, time and working time, with a
				// mirrored position and output offset.
				sGUI.removeSimpleGuiObject(smithyConstruction2.getSimpleGUIObject());
				Smithy smithy = Smithy.nailFactory();
				smithy.setXY(-265, 23);
				smithy.setRelativeOutputPlace(Point2D.fromCoordinates(80, -30));

				ingameEngine.registerWorkingBuilding(smithy, new Vector3D[] { Vector3D.fromCoordinates(0, 50, 0) });
				smithy.setWorkingTime(getWorkingTime());

				SoundSystemManager.INSTANCE.stopSound("construction64.ogg");
			}
		});
		smithyConstruction2.getSimpleGUIObject().setXY(-255, -12);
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

	@Override
	protected void updatePausable(float tpf) {
		super.updatePausable(tpf);
		// Both sites are advanced by the same frame time; a null site would throw here if
		// initBuildings had not run.
		smithyConstruction1.update(tpf);
		smithyConstruction2.update(tpf);
	}

}
