/*
 * Runs a production building that accepts one repaired product, waits for three workers, works on
 * it for a timed period, then marks it GOLDEN. Its behaviour lives in four state objects,
 * registered in the inherited states map by BUILDING_STATE, which switch the building between each
 * other through their holder. A job moves from IDLE to WAITING_FOR_ENOUGH_WORKERS to WORKING and
 * back to IDLE, and CAPTURED drops it. The two public setters reach into the WORKING entry, so
 * they rely on initStates having put a GoldsmithStateWorking there.
 */
package com.quateria.kingssmith2.ingame.buildings.goldsmith;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuilding;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.IBuildingView;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;

import she.utils.Point2D;

public class Goldsmith extends AbstractBuilding {

	/**
	 * Public, static and not final, and read directly by the waiting and working states, so
	 * changing it moves both the worker threshold and the per-worker time scaling at once.
	 */
	public static int MINIMAL_WORKERS_NECESSARY = 3;

//#################################################################################################################################
///////
///////	Building interface methods
///////
//#################################################################################################################################
	protected Goldsmith() {
		super("Goldsmith");
	}
	
	/**
	 * Factory for the protected constructor.
	 */
	public static Goldsmith newInstance() {
		return new Goldsmith();
	}
	
	@Override
	protected IBuildingView createView(IBuilding building) {
		return new GoldsmithView(building);
	}
	
	/**
	 * Only sets the base time; a job already running keeps its duration, and the new value takes
	 * effect at the next WORKING apply.
	 */
	public void setWorkingTime(int workingTime) {
		((GoldsmithStateWorking)states.get(BUILDING_STATE.WORKING)).setWorkingTime(workingTime);
	}
	
	/**
	 * Unlike setWorkingTime, this also rescales the current job at once when one is running.
	 */
	public void setEntPlayed(boolean played) {
		((GoldsmithStateWorking)states.get(BUILDING_STATE.WORKING)).setEntPlayed(played);
	}
	
//#################################################################################################################################
///////
///////	Building abstraction methods
///////
//#################################################################################################################################
	@Override
	protected void initStates() {
		// Each state gets this building as its holder and calls back into it for workers, the
		// product, the progress bar and state changes.
		states.put(BUILDING_STATE.IDLE, 							new GoldsmithStateIdle(this));
		states.put(BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS, 		new GoldsmithStateWaitingForEnoughWorkers(this));
		states.put(BUILDING_STATE.WORKING, 							new GoldsmithStateWorking(this));
		states.put(BUILDING_STATE.CAPTURED, 						new GoldsmithStateCaptured(this));
	}

	@Override
	protected Point2D initRelativeDoor() {
		// Offset of the door relative to the building.
		return Point2D.fromCoordinates(-25f, -35f);
	}

	@Override
	protected int getMinimalWorkersNecessary() {
		return MINIMAL_WORKERS_NECESSARY;
	}

	@Override
	protected PRODUCT_STATUS getAcceptableProductStatus() {
		return PRODUCT_STATUS.REPAIRED;
	}

	@Override
	protected RESOURCE getUpgradingResource() {
		return RESOURCE.GOLD;
	}

	@Override
	public void upgradeProduct(IProduct product) {
		// The status is set before the superclass call, so whatever that call does already sees
		// the product as GOLDEN.
		product.setProductStatus(PRODUCT_STATUS.GOLDEN);
		super.upgradeProduct(product);
	}
	
}
