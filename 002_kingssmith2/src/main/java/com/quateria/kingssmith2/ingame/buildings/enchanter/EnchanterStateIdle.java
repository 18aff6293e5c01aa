/*
 * Represents the empty building. It accepts only ORNATE products, stores the accepted one as the
 * product to process, and then moves to waiting for workers. Any worker that arrives is sent away,
 * because there is no job yet.
 */
package com.quateria.kingssmith2.ingame.buildings.enchanter;

import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

class EnchanterStateIdle extends AbstractBuildingState {

    public EnchanterStateIdle(IBuildingState.IStateHolder holder) {
        super(holder);
    }

    @Override
    public boolean canAccept(IProduct product) {
        // Every other status is refused, including ENCHANTED, so a finished product cannot enter
        // again.
        if (product.getProductStatus() == PRODUCT_STATUS.ORNATE) {
            return true;
        }
        return false;
    }

    @Override
    public void accept(IProduct product) {
        holder.acceptProductToProcess(product);
        // The product is stored before the state changes, so later states such as WORKING can read
        // it through getProcessedProduct.
        holder.setState(BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS);
    }

    @Override
    public void workerCome(Worker worker) {
        // The worker is added and then released at once, because idle work needs no workers.
        holder.addWorker(worker);
        holder.releaseAllWorker();
    }

    public BUILDING_STATE getBuildingState() {
        return BUILDING_STATE.IDLE;
    }
}
