/*
 * Base state for chapter 2 levels. It fixes the chapter background, an initial product count of 3
 * to 5, gems as the maximal resource, and a default working time of 12. initBuildings places the
 * house and eight store units, while a subclass adds a smithy, goldsmith or jewellery as it needs
 * through the add methods. The init methods for the caravan, monkeys, gambler, thief and market
 * set positions and paths, and reinit then starts the caravan, monkeys, thief and sale timer. A
 * subclass can change the staff by overriding the three worker getters that initBuildings passes
 * to the house.
 */
package com.quateria.kingssmith2.states.levels.chapter2;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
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

public abstract class Chapter2LevelState extends LevelState {
	/**
	 * These three stay unset until the matching add method runs, so a subclass must call it before
	 * using the field.
	 */
	protected IBuilding smithy;	
	protected IBuilding goldsmith;
	protected IBuilding jewellery;
	protected House house;
	protected StoreUnit storeUnit1;
	protected StoreUnit storeUnit2;
	protected StoreUnit storeUnit3;
	protected StoreUnit storeUnit4;
	protected StoreUnit storeUnit5;
	protected StoreUnit storeUnit6;
	protected StoreUnit storeUnit7;
	protected StoreUnit storeUnit8;
	
	public Chapter2LevelState(String name) {
		super(name);
	}

	@Override
	public CHAPTER getChapter() {
		return CHAPTER.CHAPTER_2;
	}

	@Override
	protected String getBackgroundFilePath() {
		// String.valueOf turns a null Game.TEXTURES into the text "null", so the prefix is always
		// a string.
		return new StringBuilder(String.valueOf(Game.TEXTURES)).append("chapters/chapter2.png").toString();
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
    	// Entries are in storeUnit1 to storeUnit8 order, all assigned in initBuildings, so call
    	// this only after it.
    	StoreUnit[] result = new StoreUnit[] {
    		storeUnit1,	storeUnit2,	storeUnit3,	storeUnit4,
    		storeUnit5,	storeUnit6, storeUnit7, storeUnit8
    	};
		return result;
	}
		
	@Override
	protected void reinit() {
		// The base reinit runs first, then the four senders start.
		super.reinit();
		startCaravan();
		startMonkeyVarmint();
		startThief();
		startSale();
	}

	@Override
	protected void initBuildings() {
		//house
		house = House.fromWorkers(ingameEngine.getMoneyManager(), 
				ingameEngine.getWorkerManager(),
				getHumanWorkers(), getMonkeyGoodWorkers(), getMonkeyEvilWorkers());
		house.setXY(-235, 175);
		ingameEngine.registerHouse(house);
		// The dog appears beside the house only for players who have one.
		if (PlayerManager.INSTANCE.getPlayer().hasDog()) {
			ingameEngine.showDog(Point2D.fromCoordinates(-266, 142));
		}
		
		//storeUnit1
		storeUnit1 = StoreUnit.newInstance();
		storeUnit1.setXY(-143, 166);
		ingameEngine.registerStoreUnit(storeUnit1);
		
		//storeUnit2
		storeUnit2 = StoreUnit.newInstance();
		storeUnit2.setXY(-79, 174);
		ingameEngine.registerStoreUnit(storeUnit2);

		//storeUnit3
		storeUnit3 = StoreUnit.newInstance();
		storeUnit3.setXY(-17, 165);
		ingameEngine.registerStoreUnit(storeUnit3);

		//storeUnit4
		storeUnit4 = StoreUnit.newInstance();
		storeUnit4.setXY(41, 145);
		ingameEngine.registerStoreUnit(storeUnit4);

		//storeUnit5
		storeUnit5 = StoreUnit.newInstance();
		storeUnit5.setXY(97, 167);
		ingameEngine.registerStoreUnit(storeUnit5);

		//storeUnit6
		storeUnit6 = StoreUnit.newInstance();
		storeUnit6.setXY(166, 172);
		ingameEngine.registerStoreUnit(storeUnit6);
		
		//storeUnit7
		storeUnit7 = StoreUnit.newInstance();
		storeUnit7.setXY(232, -123);
		ingameEngine.registerStoreUnit(storeUnit7);
		
		//storeUnit8
		storeUnit8 = StoreUnit.newInstance();
		storeUnit8.setXY(296, -123);
		ingameEngine.registerStoreUnit(storeUnit8);
	}
	
	protected void addSmithy() {
		smithy = Smithy.newInstance();
		smithy.setXY(280, 148);
		// Output place and door are given as offsets from the building's own position, not as
		// scene coordinates.
		smithy.setRelativeOutputPlace(Point2D.fromCoordinates(-80, -30));
		smithy.setRelativeDoor(Point2D.fromCoordinates(-30, -20));
		ingameEngine.registerWorkingBuilding(smithy, 
				new Vector3D[] { Vector3D.fromCoordinates(0, 50, 0) });
	}
	
	protected void addGoldsmith() {		
		goldsmith = Goldsmith.newInstance();
		// The goldsmith is flipped and placed at the left edge (x -291), and its output offset
		// points right (+90) toward the middle.
		goldsmith.flip();
		goldsmith.setXY(-291, 18);
		goldsmith.setRelativeOutputPlace(Point2D.fromCoordinates(90, 0));
		ingameEngine.registerWorkingBuilding(goldsmith, 
				new Vector3D[] { Vector3D.fromCoordinates(-100, 30, 0) });	
	}
		
	protected void addJewelery() {		
		jewellery = Jewellery.newInstance();
		// The jewellery sits at the right edge (x 294), and its output offset points left (-100).
		jewellery.setXY(294, -12);		
		jewellery.setRelativeOutputPlace(Point2D.fromCoordinates(-100, 0));
		ingameEngine.registerWorkingBuilding(jewellery, 
				new Vector3D[] { Vector3D.fromCoordinates(0, 50, 0) });	
	}

	protected int getHumanWorkers() {
		return 6;
	}

	protected int getMonkeyGoodWorkers() {
		return 0;
	}

	protected int getMonkeyEvilWorkers() {
		return 0;
	}
	
	@Override
	protected void initCaravan() {
		// The stop point ends the enter path and starts the exit path, so the caravan crosses at y
		// -150 from x -600, halts at x 100, then leaves to x 600.
		float stopCaravanX = 100;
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
	
	public void stopCaravan() {
		ingameEngine.getCaravanManager().stopSendingCaravan();
	}	

	public void startSale() {
		ingameEngine.getSaleManager().startSaleTimer();
	}
	
	@Override
	protected void initMonkeyVarmint() {
		ingameEngine.getMonkeyVarmintManager().setIronDrop(20, 40);
		ingameEngine.getMonkeyVarmintManager().setGoldDrop(10, 25);
		ingameEngine.getMonkeyVarmintManager().setGemsDrop(10, 15);
		ingameEngine.getMonkeyVarmintManager().setDustDrop(10, 40);
		
		// Two monkey paths, each of six points, starting at y -300.
		ingameEngine.getMonkeyVarmintManager().addPath(new Vector3D[] {
				Vector3D.fromCoordinates(0, -300, 0),
				Vector3D.zero(),
				Vector3D.fromCoordinates(50, 0, 0),
				Vector3D.fromCoordinates(0, -100, 0),
				Vector3D.fromCoordinates(100, 0, 0),
				Vector3D.zero()});
		
		ingameEngine.getMonkeyVarmintManager().addPath(new Vector3D[] {
				Vector3D.fromCoordinates(100, -300, 0),
				Vector3D.fromCoordinates(-100, 0, 0),
				Vector3D.zero(),
				Vector3D.fromCoordinates(0, 100, 0),
				Vector3D.fromCoordinates(50, 0, 0),
				Vector3D.zero()});
	}
	
	public void startMonkeyVarmint() {
		ingameEngine.getMonkeyVarmintManager().startSendingMonkeys();
	}
	
	public void stopMonkeyVarmint() {
		ingameEngine.getMonkeyVarmintManager().stopSendingMonkeys();
	}
	
	@Override
	protected void initGambler() {
		// The gambler walks from (450, 170) to (220, 50), and its offer is shown at (20, 50).
		ingameEngine.getGamblerManager().setPath(new Vector3D[] {
				Vector3D.fromCoordinates(450, 170, 0),
				Vector3D.fromCoordinates(220, 50, 0)
		});
		ingameEngine.getGamblerManager().setOfferPosition(Point2D.fromCoordinates(20, 50));
	}
	
	public void startGambler() {
		ingameEngine.getGamblerManager().sendGamblerAfterTime();
	}
	
	public void sendGamblerNow() {
		ingameEngine.getGamblerManager().sendGamblerNow();
	}
	
	@Override
	protected void initThief() {
		// The thief walks from (-430, 100) to (-370, -50), on the left side of the scene.
		ingameEngine.getThiefManager().setPath(new Vector3D[] {
				Vector3D.fromCoordinates(-430, 100, 0),
				Vector3D.fromCoordinates(-370, -50, 0)
		});
		ingameEngine.getThiefManager().setThiefProductPlace(Point2D.fromCoordinates(30, 0));
		ingameEngine.getThiefManager().setThiefOfferPosition(Point2D.fromCoordinates(100, 70));
	}
	
	public void startThief() {
		ingameEngine.getThiefManager().sendThiefAfterTime();
	}
	
	public void stopThief() {
		ingameEngine.getThiefManager().stopThief();
	}
	
	public void sendThiefNow() {
		ingameEngine.getThiefManager().sendThiefNow();
	}
	
	@Override
	protected void initMarketPlace() {
		ingameEngine.getMarketPlace().setXY(-159, -86);
		// The number of sale places comes from the player's market upgrade, so it grows with the
		// player's progress, not per level.
		ingameEngine.getMarketPlace().createSalePlaces(
				PlayerManager.INSTANCE.getPlayer().getMarketUpgrade().getSalePlaces()
		);
	}
	
	@Override
	protected void updatePausable(float tpf) {
		// Only delegates. Subclasses extend it to step their own timers or constructions.
		super.updatePausable(tpf);
	}

	@Override
	protected int getWorkingTime() {
		return 12;
	}	
	
}
