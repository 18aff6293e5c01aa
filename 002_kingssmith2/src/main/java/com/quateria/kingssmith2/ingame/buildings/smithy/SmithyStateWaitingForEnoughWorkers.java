package com.quateria.kingssmith2.ingame.buildings.smithy;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

/**
 * Collects workers for the accepted product and switches to WORKING once the required number has
 * arrived. A second product is rejected with an exception.
 */
public class SmithyStateWaitingForEnoughWorkers extends AbstractBuildingState {

	/**
	 * Counts arrivals since this state was last entered, not the building's total worker count.
	 */
	private int alreadyComeWorkers = 0;

	private SmithyStateWaitingForEnoughWorkers(IBuildingState.IStateHolder holder) {
		super(holder);
	}

	public static SmithyStateWaitingForEnoughWorkers fromStateHolder(
			IBuildingState.IStateHolder holder) {
		return new SmithyStateWaitingForEnoughWorkers(holder);
	}


	@Override
	public void accept(IProduct product) {
		throw new KS2Exception(
				"Can not accept another product. One already accepted and waiting for workers!");
	}

	@Override
	public void apply() {
		// Reset on every entry, because the same state object is reused for each new product.
		alreadyComeWorkers = 0;
	}

	@Override
	public void workerCome(Worker worker) {
		holder.addWorker(worker);
		alreadyComeWorkers++;
		// An exact comparison: with the minimum of 2, the second arrival switches the state, and
		// any later arrival goes to the working state instead.
		if (alreadyComeWorkers == Smithy.MINIMAL_WORKERS_NECESSARY) {
			holder.setState(BUILDING_STATE.WORKING);
		}
	}

	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS;
	}
}
