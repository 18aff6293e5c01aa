/*
 * The resting state: it takes a repaired product and moves the building on to wait for workers.
 */
package com.quateria.kingssmith2.ingame.buildings.goldsmith;

import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

class GoldsmithStateIdle extends AbstractBuildingState {

	public GoldsmithStateIdle(IBuildingState.IStateHolder holder) {
		super(holder);
	}

	@Override
	public boolean canAccept(IProduct product) {
		// Only REPAIRED passes, so a product that is already GOLDEN is refused.
		if (product.getProductStatus() == PRODUCT_STATUS.REPAIRED) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void accept(IProduct product) {
		// The product is stored before the state changes, because WORKING's apply later reads it
		// through getProcessedProduct.
		holder.acceptProductToProcess(product);
		holder.setState(BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS);
	}

	@Override
	public void workerCome(Worker worker) {
		// With no job, an arriving worker is added and then released again at once.
		holder.addWorker(worker);
		holder.releaseAllWorker();
	}

	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.IDLE;
	}

}
