/*
 * Holds the accepted product until enough workers arrive. The building moves to WORKING on the
 * arrival that brings this state's own count up to MINIMAL_WORKERS_NECESSARY. The count starts
 * again at zero on each entry. A second product makes accept throw.
 */
package com.quateria.kingssmith2.ingame.buildings.enchanter;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

class EnchanterStateWaitingForEnoughWorkers extends AbstractBuildingState {

    /**
     * Counts only the workers that arrived during this visit to the state, not the holder's total
     * number of workers.
     */
    private int alreadyComeWorkers = 0;

    public EnchanterStateWaitingForEnoughWorkers(IBuildingState.IStateHolder holder) {
        super(holder);
    }

    @Override
    public void accept(IProduct product) {
        throw new KS2Exception("Can not accept another product. One already accepted and waiting for workers!");
    }

    @Override
    public void apply() {
        // Without this reset, the count from an earlier job would carry over, and the equality
        // test below could be passed without ever matching.
        this.alreadyComeWorkers = 0;
    }

    @Override
    public void workerCome(Worker worker) {
        holder.addWorker(worker);
        alreadyComeWorkers++;
        // With the minimum at 5, the first four workers are only added, and the fifth one switches
        // the building to WORKING.
        if (alreadyComeWorkers == Enchanter.MINIMAL_WORKERS_NECESSARY) {
            holder.setState(BUILDING_STATE.WORKING);
        }
    }

    public BUILDING_STATE getBuildingState() {
        return BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS;
    }
}
