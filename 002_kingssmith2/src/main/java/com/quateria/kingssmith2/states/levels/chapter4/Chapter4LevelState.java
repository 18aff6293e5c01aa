/*
 * Sets up the shared layout and behaviour of chapter 4 levels on top of LevelState. It fixes the
 * chapter, background, the range of initial products, the highest resource, the worker counts and
 * the working time. initBuildings places the house, the optional dog and ten store units. The init
 * hooks set paths and offer spots for the caravan, monkey varmints, gambler and thief, plus the
 * market place. reinit then starts those actors. The addSmithy, addGoldsmith, addJewelery and
 * addEnchanter helpers are never called here; subclasses choose which buildings a level gets.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.enchanter.Enchanter;
import com.quateria.kingssmith2.ingame.buildings.goldsmith.Goldsmith;
import com.quateria.kingssmith2.ingame.buildings.house.House;
import com.quateria.kingssmith2.ingame.buildings.jewellery.Jewellery;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levels.LevelState;
import com.quateria.kingssmith2.utils.CHAPTER;

import she.utils.Point2D;

import utils.Vector3D;

public abstract class Chapter4LevelState extends LevelState {

	/**
	 * The building fields stay null until a subclass calls the matching add method.
	 */
	protected IBuilding smithy;	
	protected IBuilding goldsmith;
	protected IBuilding jewellery;
	protected IBuilding enchanter;
	
	protected House house;
	
	/**
	 * Filled by initBuildings; getAllStoreUnits reports them in this order.
	 */
	protected StoreUnit storeUnit1;
	protected StoreUnit storeUnit2;
	protected StoreUnit storeUnit3;
	protected StoreUnit storeUnit4;
	protected StoreUnit storeUnit5;
	protected StoreUnit storeUnit6;
	protected StoreUnit storeUnit7;
	protected StoreUnit storeUnit8;
	protected StoreUnit storeUnit9;
	protected StoreUnit storeUnit10;

	public Chapter4LevelState(String name) {
		super(name);
	}

	@Override
	public CHAPTER getChapter() {
		return CHAPTER.CHAPTER_4;
	}
	
	@Override
	protected String getBackgroundFilePath() {
		return Game.TEXTURES + "chapters/chapter4.png";
	}

	@Override
	protected int getMinInitialProducts() {
		return 4;
	}

	@Override
	protected int getMaxInitialProducts() {
		return 5;
	}

	@Override
	protected RESOURCE getMaximalResource() {
		return RESOURCE.DUST;
	}
	
	/**
	 * Builds a new array on each call; before initBuildings has run, every entry is null.
	 */
	@Override
	protected StoreUnit[] getAllStoreUnits() {
		return new StoreUnit[] {storeUnit1, storeUnit2, storeUnit3, storeUnit4, storeUnit5, storeUnit6, 
				storeUnit7, storeUnit8, storeUnit9, storeUnit10};
	}
	
	@Override
	protected void reinit() {
		// The base reinit runs first, then the caravan, monkeys, thief, sale and gambler managers
		// are started in that order.
		super.reinit();
		
		startCaravan();
		startMonkeyVarmint();
		startThief();
		startSale();
		startGambler();
	}
	
	@Override
	protected void initBuildings() {
		// The house is built from the three worker-count methods, which subclasses may override;
		// here they give 10 human and 0 of each monkey kind.
		house = House.fromWorkers(ingameEngine.getMoneyManager(),
				ingameEngine.getWorkerManager(), getHumanWorkers(), getMonkeyGoodWorkers(), getMonkeyEvilWorkers());
		house.setXY(214, 169);
		ingameEngine.registerHouse(house);
		// The dog appears only if the current player owns one.
		if (PlayerManager.INSTANCE.getPlayer().hasDog()) {
			ingameEngine.showDog(Point2D.fromCoordinates(269, 142));
		}
		
		// The ten store units are created, placed and registered one by one at fixed coordinates.
		storeUnit1 = StoreUnit.newInstance();
		storeUnit1.setXY(-119, 159);
		ingameEngine.registerStoreUnit(storeUnit1);
		
		storeUnit2 = StoreUnit.newInstance();
		storeUnit2.setXY(-57, 175);
		ingameEngine.registerStoreUnit(storeUnit2);
		
		storeUnit3 = StoreUnit.newInstance();
		storeUnit3.setXY(8, 184);
		ingameEngine.registerStoreUnit(storeUnit3);
		
		storeUnit4 = StoreUnit.newInstance();
		storeUnit4.setXY(73, 182);
		ingameEngine.registerStoreUnit(storeUnit4);
		
		storeUnit5 = StoreUnit.newInstance();
		storeUnit5.setXY(136, 179);
		ingameEngine.registerStoreUnit(storeUnit5);
		
		storeUnit6 = StoreUnit.newInstance();
		storeUnit6.setXY(-365, -88);
		ingameEngine.registerStoreUnit(storeUnit6);
		
		storeUnit7 = StoreUnit.newInstance();
		storeUnit7.setXY(-302, -65);
		ingameEngine.registerStoreUnit(storeUnit7);
		
		storeUnit8 = StoreUnit.newInstance();
		storeUnit8.setXY(-296, 154);
		ingameEngine.registerStoreUnit(storeUnit8);
		
		storeUnit9 = StoreUnit.newInstance();
		storeUnit9.setXY(374, 91);
		ingameEngine.registerStoreUnit(storeUnit9);
		
		storeUnit10 = StoreUnit.newInstance();
		storeUnit10.setXY(323, 131);
		ingameEngine.registerStoreUnit(storeUnit10);	
	}
	
	/**
	 * Each add method makes a new building, replacing any earlier one in its field. It sets the
	 * position, door and output place relative to the building, then registers it with a
	 * one-element Vector3D array. Working time is not set here, so callers must set it after
	 * adding.
	 */
	protected void addSmithy() {
		smithy = Smithy.newInstance();
		smithy.setXY(268, 44);
        smithy.setRelativeOutputPlace(Point2D.fromCoordinates(-80, -20));
        smithy.setRelativeDoor(Point2D.fromCoordinates(-30, -20));
        ingameEngine.registerWorkingBuilding(smithy, new Vector3D[] 
        		{Vector3D.fromCoordinates(150, 100, 0)});
	}

	protected void addGoldsmith() {
		goldsmith = Goldsmith.newInstance();
		goldsmith.setXY(-296, 53);
		goldsmith.setRelativeDoor(Point2D.fromCoordinates(30, -15));
		goldsmith.setRelativeOutputPlace(Point2D.fromCoordinates(90, -10));
		ingameEngine.registerWorkingBuilding(goldsmith, new Vector3D[] 
        		{Vector3D.fromCoordinates(-100, 50, 0)});
	}
	
	protected void addJewelery() {
		jewellery = Jewellery.newInstance();
		jewellery.setXY(268, -67);
		jewellery.setRelativeDoor(Point2D.fromCoordinates(-50, 5));
		jewellery.setRelativeOutputPlace(Point2D.fromCoordinates(-70, 10));
		ingameEngine.registerWorkingBuilding(jewellery, new Vector3D[] 
        		{Vector3D.fromCoordinates(150, 0, 0)});
	}
	
	protected void addEnchanter() {
		enchanter = Enchanter.newInstance();
		enchanter.setXY(-204, 162);
		enchanter.setRelativeDoor(Point2D.fromCoordinates(30, -30));
		enchanter.setRelativeOutputPlace(Point2D.fromCoordinates(70, -50));
		ingameEngine.registerWorkingBuilding(enchanter, new Vector3D[] 
        		{Vector3D.fromCoordinates(0, 100, 0)});	
	}
	
	protected int getHumanWorkers() {
		return 10;
	}
	
	protected int getMonkeyGoodWorkers() {
		return 0;
	}
	
	protected int getMonkeyEvilWorkers() {
		return 0;
	}
	
	@Override
	protected void initCaravan() {
		// The caravan enters along y = -150 from x = -600, stops at x = 130 and leaves from there
		// to x = 600.
		float stopCaravanX = 130;
		float yCaravan = -150;
		ingameEngine.getCaravanManager().setEnterPath(
				Point2D.fromCoordinates(-600, yCaravan), 
				Point2D.fromCoordinates(stopCaravanX, yCaravan));
		ingameEngine.getCaravanManager().setExitPath(
				Point2D.fromCoordinates(stopCaravanX, yCaravan), 
				Point2D.fromCoordinates(600, yCaravan));		
	}
	
	public void startCaravan() {
		ingameEngine.getCaravanManager().startSendingCaravan();
	}
	
	public void startSale() {
		ingameEngine.getSaleManager().startSaleTimer();
	}
	
	@Override
	protected void initMonkeyVarmint() {
		// Each resource gets a pair of values for the monkey drop settings: iron 40/80, gold
		// 30/55, gems 25/40, dust 15/25.
		ingameEngine.getMonkeyVarmintManager().setIronDrop(40, 80);
		ingameEngine.getMonkeyVarmintManager().setGoldDrop(30, 55);
		ingameEngine.getMonkeyVarmintManager().setGemsDrop(25, 40);
		ingameEngine.getMonkeyVarmintManager().setDustDrop(15, 25);
		// Registers two monkey paths of six points each.
		ingameEngine.getMonkeyVarmintManager().addPath(new Vector3D[] {
				Vector3D.fromCoordinates(0, -300, 0), Vector3D.zero(), Vector3D.fromCoordinates(50, 0, 0),
				Vector3D.fromCoordinates(0, -100, 0), Vector3D.fromCoordinates(100, 0, 0), Vector3D.zero()
				});
		ingameEngine.getMonkeyVarmintManager().addPath(new Vector3D[] {
				Vector3D.fromCoordinates(100, -300, 0), Vector3D.fromCoordinates(-100, 0, 0), Vector3D.zero(),
				Vector3D.fromCoordinates(0, 100, 0), Vector3D.fromCoordinates(50, 0, 0), Vector3D.zero()
				});
	}
	
	public void startMonkeyVarmint() {
		ingameEngine.getMonkeyVarmintManager().startSendingMonkeys();
	}
	
	@Override
	protected void initGambler() {
		// The gambler walks a two-point path from (450, 110) to (154, 90).
		ingameEngine.getGamblerManager().setPath(new Vector3D[] {
				Vector3D.fromCoordinates(450, 110, 0), 
				Vector3D.fromCoordinates(154, 90, 0)
		});
		ingameEngine.getGamblerManager().setOfferPosition(
				Point2D.fromCoordinates(-100, 50));
		// The gambler instance is read from the manager and given an output place relative to
		// itself.
		ingameEngine.getGamblerManager().getGambler().setRelativeOutputPlace(Point2D.fromCoordinates(10, -20));
	}
	
	public void startGambler() {
		ingameEngine.getGamblerManager().sendGamblerAfterTime();
	}
	
	public void sendGamblerNow() {
		ingameEngine.getGamblerManager().sendGamblerNow();
	}
	
	@Override
	protected void initThief() {
		// The thief walks a two-point path from (430, -80) to (372, -41).
		ingameEngine.getThiefManager().setPath(new Vector3D[] {
				Vector3D.fromCoordinates(430, -80, 0),
				Vector3D.fromCoordinates(372, -41, 0)});
		ingameEngine.getThiefManager().setThiefProductPlace(
				Point2D.fromCoordinates(-30, 0));
		ingameEngine.getThiefManager().setThiefOfferPosition(
				Point2D.fromCoordinates(-100, 20));
	}
	
	public void startThief() {
		ingameEngine.getThiefManager().sendThiefAfterTime();
	}
	
	public void sendThiefNow() {
		ingameEngine.getThiefManager().sendThiefNow();
	}	
	
	@Override
	protected void initMarketPlace() {
		ingameEngine.getMarketPlace().setXY(-127, -79);
		// The number of sale places comes from the current player's market upgrade.
		ingameEngine.getMarketPlace().createSalePlaces(
				PlayerManager.INSTANCE.getPlayer().getMarketUpgrade().getSalePlaces());
	}
	
	/**
	 * Only delegates to the base update; subclasses extend it.
	 */
	@Override
    protected void updatePausable(float tpf) {
        super.updatePausable(tpf);
    }
	
	@Override
	protected int getWorkingTime() {
		// This value is given to every building a chapter 4 level adds.
		return 15;
	}
	
}
