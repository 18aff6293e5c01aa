/*
 * The resting state, which takes one RUSTY product and then moves the building to waiting for
 * workers. Workers who arrive while it is idle are sent straight back.
 */
package com.quateria.kingssmith2.ingame.buildings.smithy;

import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

public class SmithyStateIdle extends AbstractBuildingState {

	private SmithyStateIdle(IBuildingState.IStateHolder holder) {
		super(holder);
	}

	public static SmithyStateIdle fromStateHolder(IBuildingState.IStateHolder holder) {
		return new SmithyStateIdle(holder);
	}

	@Override
	public boolean canAccept(IProduct product) {
		// Only RUSTY products pass; REPAIRED or any other status is refused.
		if (product.getProductStatus() == PRODUCT_STATUS.RUSTY) {
			return true;
		}
		return false;
	}

	@Override
	public void accept(IProduct product) {
		// The product is stored before the state change, so the waiting state, and later the
		// working state, can read it from the holder.
		holder.acceptProductToProcess(product);
		holder.setState(BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS);
	}

	@Override
	public void workerCome(Worker worker) {
		holder.addWorker(worker);
		holder.releaseAllWorker();
	}

	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.IDLE;
	}
}
