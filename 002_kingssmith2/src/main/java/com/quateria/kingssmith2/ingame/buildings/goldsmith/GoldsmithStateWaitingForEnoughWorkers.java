/*
 * Holds an accepted product until enough workers have arrived. It counts arrivals and switches to
 * WORKING when the count reaches the threshold, while the holder keeps the workers.
 */
package com.quateria.kingssmith2.ingame.buildings.goldsmith;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

class GoldsmithStateWaitingForEnoughWorkers extends AbstractBuildingState {
	
	/*
	 * Started with 0.
	 */
	private int alreadyComeWorkers = 0;

	public GoldsmithStateWaitingForEnoughWorkers(IBuildingState.IStateHolder holder) {
		super(holder);
	}

	@Override
	public void accept(IProduct product) {
		// Only one product can be in work at a time.
		throw new KS2Exception("Can not accept another product. One already accepted and waiting for workers!");
	}

	@Override
	public void apply() {
		alreadyComeWorkers = 0;
	}

	@Override
	public void workerCome(Worker worker) {
		holder.addWorker(worker);
		
		alreadyComeWorkers++;
		// The test is equality, so with the threshold at 3 the first two arrivals are only added
		// and the third triggers WORKING; the holder then already counts all three workers.
		if (alreadyComeWorkers == Goldsmith.MINIMAL_WORKERS_NECESSARY) {
			holder.setState(BUILDING_STATE.WORKING);
		}
	}

	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS;
	}

}
