/*
 * Idle state: only GOLDEN products are accepted, and accepting one stores it and moves the
 * building to WAITING_FOR_ENOUGH_WORKERS. A worker arriving while idle is added and then released
 * at once.
 */
package com.quateria.kingssmith2.ingame.buildings.jewellery;

import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

class JewelleryStateIdle extends AbstractBuildingState {

	public JewelleryStateIdle(IBuildingState.IStateHolder holder) {
		super(holder);
	}

	@Override
	public boolean canAccept(IProduct product) {
		// Any other status, such as an already ORNATE product, is rejected.
		if (product.getProductStatus() == PRODUCT_STATUS.GOLDEN)
			return true;
		else
			return false;
	}

	@Override
	public void accept(IProduct product) {
		holder.acceptProductToProcess(product);
		// The product is stored first because the later WORKING state reads it through
		// getProcessedProduct.
		holder.setState(BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS);
	}

	@Override
	public void workerCome(Worker worker) {
		holder.addWorker(worker);
		holder.releaseAllWorker();
	}

	@Override
	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.IDLE;
	}	
}
