/*
 * Waiting state after a product is accepted: each arriving worker is added to the holder and
 * counted. When the count reaches Jewellery.MINIMAL_WORKERS_NECESSARY the building switches to
 * WORKING. Another product is refused with an exception.
 */
package com.quateria.kingssmith2.ingame.buildings.jewellery;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

class JewelleryStateWaitingForEnoughWorkers extends AbstractBuildingState {

	/**
	 * Workers counted during the current wait only, not the holder's total.
	 */
	private int alreadyComeWorkers = 0;
	
	public JewelleryStateWaitingForEnoughWorkers(IBuildingState.IStateHolder holder) {
		super(holder);
	}

	@Override
	public void accept(IProduct product) {
		throw new KS2Exception(
				"Can not accept another product. One already accepted and waiting for workers!");
	}

	@Override
	public void apply() {
		// Reset on every entry because the same state object is reused for each job.
		alreadyComeWorkers = 0;
	}

	@Override
	public void workerCome(Worker worker) {
		holder.addWorker(worker);
		alreadyComeWorkers++;
		// With the default of 3, the third arriving worker starts the work; the check is for
		// equality.
		if (alreadyComeWorkers == Jewellery.MINIMAL_WORKERS_NECESSARY)
			holder.setState(BUILDING_STATE.WORKING);
	}

	@Override
	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS;
	}
	
}
