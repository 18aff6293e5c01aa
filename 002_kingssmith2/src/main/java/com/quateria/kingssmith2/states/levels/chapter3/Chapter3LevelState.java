/*
 * Provides the shared map layout for chapter 3 levels. initBuildings places the house, an optional
 * dog and nine store units at fixed coordinates. Subclasses then call the add methods to create
 * production buildings, which fill the protected building fields. The init hooks set the paths and
 * positions for the caravan, monkeys, gambler, thief and market. reinit starts all five visitor
 * systems. The store unit fields feed getAllStoreUnits, which only holds real units after
 * initBuildings has run.
 */
package com.quateria.kingssmith2.states.levels.chapter3;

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

public abstract class Chapter3LevelState extends LevelState {
	
	/**
	 * Each building field stays null until its matching add method is called, so a subclass must
	 * add a building before it configures that building.
	 */
	protected IBuilding smithy;
	protected IBuilding goldsmith;
	protected IBuilding jewellery;
	protected IBuilding enchanter;
	protected House house;
	
	/**
	 * These nine fields are assigned in initBuildings and returned in order by getAllStoreUnits.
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
	
	public Chapter3LevelState(String name) {
		super(name);
	}
	
	@Override
	public CHAPTER getChapter() {
		return CHAPTER.CHAPTER_3;
	}
	
	@Override
	protected String getBackgroundFilePath() {
		return Game.TEXTURES + "chapters/chapter3.png";
	}
	
	@Override
	protected int getMinInitialProducts() {
		return 3;
	}
	
	@Override
	protected int getMaxInitialProducts() {
		return 5;
	}
	
	@Override
	protected RESOURCE getMaximalResource() {
		return RESOURCE.GEMS;
	}
	
	@Override
	protected StoreUnit[] getAllStoreUnits() {
		// A new array is built on every call, and it holds nulls if called before initBuildings.
		return new StoreUnit[] {
			storeUnit1, 
			storeUnit2,
			storeUnit3,
			storeUnit4,
			storeUnit5,
			storeUnit6,
			storeUnit7,
			storeUnit8,
			storeUnit9,
    	};
	}
	
	@Override
	protected void reinit() {
		// After the parent reset, it starts the caravan, monkeys, thief, sale timer and gambler.
		// Subclasses that want fewer must stop them after calling super.
		super.reinit();
		
		startCaravan();
		startMonkeyVarmint();
		startThief();
		startSale();
		startGambler();
	}
	
	@Override
	protected void initBuildings() {
		// The worker counts come from the three overridable hooks below, so subclasses change the
		// house crew by overriding them.
		house = House.fromWorkers(
				ingameEngine.getMoneyManager(), 
				ingameEngine.getWorkerManager(), 
				getHumanWorkers(), getMonkeyGoodWorkers(), getMonkeyEvilWorkers());
		house.setXY(-132f, 227f);
		ingameEngine.registerHouse(house);
		
		// The dog is shown only when the player owns one.
		if(PlayerManager.INSTANCE.getPlayer().hasDog()) {
			ingameEngine.showDog(Point2D.fromCoordinates(-169f, 197f));
		}
		
		// Each unit is created, positioned and registered in the same way. Its number decides its
		// slot in getAllStoreUnits.
		storeUnit1 = StoreUnit.newInstance();
        storeUnit1.setXY(-45f, 199f);
        ingameEngine.registerStoreUnit(storeUnit1);
        
        storeUnit2 = StoreUnit.newInstance();
        storeUnit2.setXY(17f, 200f);
        ingameEngine.registerStoreUnit(storeUnit2);
        
        storeUnit3 = StoreUnit.newInstance();
        storeUnit3.setXY(70f, 177f);
        ingameEngine.registerStoreUnit(storeUnit3);
        
        storeUnit4 = StoreUnit.newInstance();
        storeUnit4.setXY(120f, 153f);
        ingameEngine.registerStoreUnit(storeUnit4);
        
        storeUnit5 = StoreUnit.newInstance();
        storeUnit5.setXY(181f, 165f);
        ingameEngine.registerStoreUnit(storeUnit5);
        
        storeUnit6 = StoreUnit.newInstance();
        storeUnit6.setXY(-366f, -96f);
        ingameEngine.registerStoreUnit(storeUnit6);
        
        storeUnit7 = StoreUnit.newInstance();
        storeUnit7.setXY(-301f, -88f);
        ingameEngine.registerStoreUnit(storeUnit7);
        
        storeUnit8 = StoreUnit.newInstance();
        storeUnit8.setXY(-239f, -99f);
        ingameEngine.registerStoreUnit(storeUnit8);
        
        storeUnit9 = StoreUnit.newInstance();
        storeUnit9.setXY(-184f, -119f);
        ingameEngine.registerStoreUnit(storeUnit9);
	}
	
	protected void addSmithy() {
		smithy = Smithy.newInstance();
		smithy.setXY(-231f, 127f);
		smithy.setRelativeOutputPlace(Point2D.fromCoordinates(80f, -30f));
		smithy.setRelativeDoor(Point2D.fromCoordinates(30f, -20f));
		// The building is registered together with a single extra point passed as a one-element
		// array.
		ingameEngine.registerWorkingBuilding(smithy, new Vector3D[] {Vector3D.fromCoordinates(-100f, 150f, 0f)});
	}
	
	protected void addGoldsmith() {
		goldsmith = Goldsmith.newInstance();
		goldsmith.setXY(-261f, 14f);
		goldsmith.setRelativeDoor(Point2D.fromCoordinates(30f, -15f));
		goldsmith.setRelativeOutputPlace(Point2D.fromCoordinates(90f, 0f));
		ingameEngine.registerWorkingBuilding(goldsmith, new Vector3D[] {Vector3D.fromCoordinates(-100f, 30f, 0f)});
	}
	
	/**
	 * Unlike the smithy, goldsmith and enchanter, the jewellery gets no relative door.
	 */
	protected void addJewelery() {
		jewellery = Jewellery.newInstance();
		jewellery.setXY(289f, 45f);
		jewellery.setRelativeOutputPlace(Point2D.fromCoordinates(-70f, -20f));
		ingameEngine.registerWorkingBuilding(jewellery, new Vector3D[] {Vector3D.fromCoordinates(0f, 50f, 0f)});
	}
	
	protected void addEnchanter() {
		enchanter = Enchanter.newInstance();
		enchanter.setXY(257f, 163f);
		enchanter.setRelativeDoor(Point2D.fromCoordinates(-30f, -30f));
		enchanter.setRelativeOutputPlace(Point2D.fromCoordinates(-70f, -50f));
		ingameEngine.registerWorkingBuilding(enchanter, new Vector3D[] {Vector3D.fromCoordinates(0f, 100f, 0f)});
	}
	
	/**
	 * Defaults to 8 humans and no monkeys, which subclasses can override.
	 */
	protected int getHumanWorkers() {
		return 8;
	}

	protected int getMonkeyGoodWorkers() {
		return 0;
	}
	
	protected int getMonkeyEvilWorkers() {
		return 0;
	}
	
	@Override
	protected void initCaravan() { 
		// The caravan enters at x -600, stops at x 20 and leaves to x 600, all at y -150.
		float stopCaravanX = 20f;
		float yCaravan = -150f;
		ingameEngine.getCaravanManager().setEnterPath(Point2D.fromCoordinates(-600f, yCaravan), Point2D.fromCoordinates(stopCaravanX, yCaravan));
		ingameEngine.getCaravanManager().setExitPath(Point2D.fromCoordinates(stopCaravanX, yCaravan), Point2D.fromCoordinates(600f, yCaravan));
	}
	
	public void startCaravan() {
		ingameEngine.getCaravanManager().startSendingCaravan();
	}
	
	public void startSale() {
		ingameEngine.getSaleManager().startSaleTimer();
	}
	
	@Override
	protected void initMonkeyVarmint() {
		// Each resource gets a pair of drop bounds, from iron 30 and 60 down to dust 10 and 15.
		ingameEngine.getMonkeyVarmintManager().setIronDrop(30, 60);
		ingameEngine.getMonkeyVarmintManager().setGoldDrop(20, 35);
		ingameEngine.getMonkeyVarmintManager().setGemsDrop(15, 25);
		ingameEngine.getMonkeyVarmintManager().setDustDrop(10, 15);
		
		// Registers two monkey paths of six points each.
		ingameEngine.getMonkeyVarmintManager().addPath(new Vector3D[] {
			Vector3D.fromCoordinates(0f, -300f, 0f),
			Vector3D.zero(),
			Vector3D.fromCoordinates(50f, 0f, 0f),
			Vector3D.fromCoordinates(0f, -100f, 0f),
			Vector3D.fromCoordinates(100f, 0f, 0f),
			Vector3D.zero(),
		});
		
		ingameEngine.getMonkeyVarmintManager().addPath(new Vector3D[] {
			Vector3D.fromCoordinates(100f, -300f, 0f),
			Vector3D.fromCoordinates(-100f, 0f, 0f),
			Vector3D.zero(),
			Vector3D.fromCoordinates(0f, 100f, 0f),
			Vector3D.fromCoordinates(50f, 0f, 0f),
			Vector3D.zero(),
		});
	}
	
	public void startMonkeyVarmint() {
		ingameEngine.getMonkeyVarmintManager().startSendingMonkeys();
	}
	
	@Override
    protected void initGambler() {
        ingameEngine.getGamblerManager().setPath(new Vector3D[]{Vector3D.fromCoordinates(-450f, 370f, 0f), Vector3D.fromCoordinates(-341f, 70f, 0f)});
        ingameEngine.getGamblerManager().setOfferPosition(Point2D.fromCoordinates(150f, 50f));
        // The output place is set on the gambler object itself, not through the manager.
        ingameEngine.getGamblerManager().getGambler().setRelativeOutputPlace(Point2D.fromCoordinates(10f, -20f));
    }
	
	public void startGambler() {
		// Sends the gambler after the manager's delay, while sendGamblerNow skips that delay.
		ingameEngine.getGamblerManager().sendGamblerAfterTime();
	}
	
	public void sendGamblerNow() {
		ingameEngine.getGamblerManager().sendGamblerNow();
	}
	
	@Override
	protected void initThief() {
		// The thief uses a two-point path, and its product place and offer position are set
		// separately.
		ingameEngine.getThiefManager().setPath(new Vector3D[]{Vector3D.fromCoordinates(430f, 120f, 0f), Vector3D.fromCoordinates(374f, 100f, 0f)});
		ingameEngine.getThiefManager().setThiefProductPlace(Point2D.fromCoordinates(-30f, 0f));
		ingameEngine.getThiefManager().setThiefOfferPosition(Point2D.fromCoordinates(-100f, 20f));
	}
	
	public void startThief() {
		ingameEngine.getThiefManager().sendThiefAfterTime();
	}
	
	public void sendThiefNow() {
		ingameEngine.getThiefManager().sendThiefNow();
	}
	
	@Override
	protected void initMarketPlace() {
		ingameEngine.getMarketPlace().setXY(256f, -88f);
		// The number of sale places comes from the player's market upgrade.
		ingameEngine.getMarketPlace().createSalePlaces(PlayerManager.INSTANCE.getPlayer().getMarketUpgrade().getSalePlaces());
	}
	
	@Override
	protected void updatePausable(float tpf) {
		super.updatePausable(tpf);
	}
	
	@Override
	protected int getWorkingTime() {
		// Subclasses pass this value of 14 to each building's setWorkingTime.
		return 14;
	}
	
}
