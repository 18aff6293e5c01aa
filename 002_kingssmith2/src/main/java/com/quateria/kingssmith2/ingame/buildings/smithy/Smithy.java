/*
 * A repair building whose behaviour comes from four state objects kept in the inherited states
 * map: idle, waiting for workers, working and captured. It accepts only RUSTY products, consumes
 * iron as its upgrading resource and marks a finished product REPAIRED before handing it to the
 * base class. The timing setters reach into the working state, so they only work after initStates
 * has filled the map.
 */
package com.quateria.kingssmith2.ingame.buildings.smithy;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuilding;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.IBuildingView;
import com.quateria.kingssmith2.ingame.buildings.smithy.nailFactory.NailFactory;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;

import she.utils.Point2D;

public class Smithy extends AbstractBuilding {

	/**
	 * Public, static and non-final, so changing it alters every smithy at once; the waiting and
	 * working states read it directly rather than through getMinimalWorkersNecessary.
	 */
	public static int MINIMAL_WORKERS_NECESSARY = 2;
	
	protected Smithy() {
		super("Smithy");
	}
	
	public static Smithy newInstance(){
		return new Smithy();
	}
	
	public static Smithy nailFactory(){
		return new NailFactory();
	}

	/**
	 * The cast holds only because initStates stores a SmithyStateWorking under WORKING; a subclass
	 * that maps another state there would get a ClassCastException here and in setEntPlayed.
	 */
	public void setWorkingTime(int seconds) {
		((SmithyStateWorking)states.get(BUILDING_STATE.WORKING)).setWorkingTime(seconds);
	}
	
	public void setEntPlayed(boolean entPlayed){
		((SmithyStateWorking)states.get(BUILDING_STATE.WORKING)).setEntPlayed(entPlayed);
	}
	
	@Override
	protected IBuildingView createView(IBuilding building) {
		return SmithyView.newInstance(building);
	}

	@Override
	protected void initStates() {
		// All four states share this building as their holder, so each state changes the building
		// by calling holder.setState rather than by holding references to the other states.
		states.put(BUILDING_STATE.IDLE, SmithyStateIdle.fromStateHolder(this));
		states.put(BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS, SmithyStateWaitingForEnoughWorkers.fromStateHolder(this));
		states.put(BUILDING_STATE.WORKING, SmithyStateWorking.fromStateHolder(this));
		states.put(BUILDING_STATE.CAPTURED, new SmithyStateCaptured(this));
	}

	@Override
	protected Point2D initRelativeDoor() {
		return Point2D.fromCoordinates(30.0f, -30.0f);
	}

	@Override
	protected int getMinimalWorkersNecessary() {
		return MINIMAL_WORKERS_NECESSARY;
	}


	@Override
	protected PRODUCT_STATUS getAcceptableProductStatus() {
		return PRODUCT_STATUS.RUSTY;
	}
	
	@Override
	protected RESOURCE getUpgradingResource() {
		return RESOURCE.IRON;
	}

	@Override
	public void upgradeProduct(IProduct product) {
		// The status is set before the base call so that the base class already sees the product
		// as REPAIRED.
		product.setProductStatus(PRODUCT_STATUS.REPAIRED);
		super.upgradeProduct(product);
	}
}
