/*
 * A state for a captured building, which refuses every product. On entry it stops the working
 * sound, hides the progress bar, releases all workers and discards the product in progress, so an
 * interrupted job yields nothing.
 */
package com.quateria.kingssmith2.ingame.buildings.goldsmith;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

public class GoldsmithStateCaptured extends AbstractBuildingState {

	protected GoldsmithStateCaptured(IBuildingState.IStateHolder holder) {
		super(holder);
	}

	@Override
	public boolean canAccept(IProduct product) {
		return false;
	}

	@Override
	public void accept(IProduct product) {
		// Callers are expected to check canAccept first, which is always false here.
		throw new KS2Exception("Products can not be accepted when CAPTURED");
	}

	@Override
	public void apply() {
		SoundSystemManager.INSTANCE.stopSound("goldsmith64.ogg");
		holder.hideProgressBar();
		holder.releaseAllWorker();
		// The product is discarded instead of released, so it is not upgraded.
		holder.discardProcessedProduct();
	}

	@Override
	public void update(float tpf) {
	}

	@Override
	public void workerCome(Worker worker) {
		// The worker is registered and then released straight away, which sends any arrival back
		// out.
		holder.addWorker(worker);
		holder.releaseAllWorker();
	}

	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.CAPTURED;
	}

}
