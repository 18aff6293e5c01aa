/*
 * Handles the captured building. On entry it stops the looping work sound, hides the progress bar,
 * frees all workers and throws away the product in progress. While captured it refuses every
 * product, turns away each arriving worker and does nothing on update, so no job advances.
 */
package com.quateria.kingssmith2.ingame.buildings.enchanter;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

public class EnchanterStateCaptured extends AbstractBuildingState {

    protected EnchanterStateCaptured(IBuildingState.IStateHolder holder) {
        super(holder);
    }

    @Override
    public boolean canAccept(IProduct product) {
        return false;
    }

    @Override
    public void accept(IProduct product) {
        // canAccept always returns false in this state, so callers that check it first never reach
        // this throw.
        throw new KS2Exception("Products can not be accepted when CAPTURED");
    }

    @Override
    public void apply() {
        SoundSystemManager.INSTANCE.stopSound("gloop.ogg");
        holder.hideProgressBar();
        holder.releaseAllWorker();
        holder.discardProcessedProduct();
    }

    @Override
    public void update(float tpf) {
        //do nothing
    }

    @Override
    public void workerCome(Worker worker) {
        // The worker is added before the release so that it leaves through the same release path
        // as any worker already held.
        holder.addWorker(worker);
        holder.releaseAllWorker();
    }

    public BUILDING_STATE getBuildingState() {
        return BUILDING_STATE.CAPTURED;
    }
}
