/*
 * Defines the jewellery building, which takes golden products, uses gems as its upgrading resource
 * and turns processed products ornate. Its behaviour is split among four state objects that
 * initStates registers under BUILDING_STATE keys, one instance per state, reused for every job.
 * setWorkingTime and setEntPlayed cast the WORKING entry to JewelleryStateWorking, so they rely on
 * initStates having stored that class there. newInstance is the public way to create one, since
 * the constructor is protected.
 */
package com.quateria.kingssmith2.ingame.buildings.jewellery;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuilding;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.IBuildingView;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;

import she.utils.Point2D;

public class Jewellery extends AbstractBuilding {

	/**
	 * Default number of workers for Jewellery.
	 */
	public static int MINIMAL_WORKERS_NECESSARY = 3;
	
	protected Jewellery() {
		super("Jewellery");
	}

	/**
	 * Static construction.
	 * 
	 * @return New instance of Jewellery.
	 */
	public static Jewellery newInstance() {
		return new Jewellery();
	}

	@Override
	protected IBuildingView createView(IBuilding building) {
		return new JewelleryView(building);
	}	
	
	public void setWorkingTime(int workingTime)
	{
		((JewelleryStateWorking)states.get(BUILDING_STATE.WORKING)).setWorkingTime(workingTime);
	}

	public void setEntPlayed(boolean played)
	{
		((JewelleryStateWorking)states.get(BUILDING_STATE.WORKING)).setEntPlayed(played);
	}
	
	@Override
	protected void initStates() {
		states.put(BUILDING_STATE.IDLE, new JewelleryStateIdle(this));
		states.put(BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS, new JewelleryStateWaitingForEnoughWorkers(this));
		states.put(BUILDING_STATE.WORKING, new JewelleryStateWorking(this));
		states.put(BUILDING_STATE.CAPTURED, new JewelleryStateCaptured(this));
	}

	@Override
	protected Point2D initRelativeDoor() {
		// Door position as an offset from the building's own position, not an absolute map point.
		return Point2D.fromCoordinates(-5.0f,-40.0f);
	}

	@Override
	protected int getMinimalWorkersNecessary() {
		return MINIMAL_WORKERS_NECESSARY;
	}

	@Override
	protected PRODUCT_STATUS getAcceptableProductStatus() {
		return PRODUCT_STATUS.GOLDEN;
	}

	@Override
	protected RESOURCE getUpgradingResource() {
		return RESOURCE.GEMS;
	}

	@Override
	public void upgradeProduct(IProduct product) {
		// The status is set before calling the base upgrade, so anything the base implementation
		// does already sees ORNATE.
		product.setProductStatus(PRODUCT_STATUS.ORNATE);
		super.upgradeProduct(product);
	}	
}
