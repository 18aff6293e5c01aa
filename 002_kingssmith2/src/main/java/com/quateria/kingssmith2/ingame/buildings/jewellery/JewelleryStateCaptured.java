/*
 * Captured state: the building refuses every product and does nothing per frame. On entry it stops
 * the looping work sound, hides the progress bar, releases all workers and discards any product in
 * progress. A worker arriving afterwards is added and then released at once, so no worker stays
 * inside.
 */
package com.quateria.kingssmith2.ingame.buildings.jewellery;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

public class JewelleryStateCaptured extends AbstractBuildingState {

	protected JewelleryStateCaptured(IBuildingState.IStateHolder holder) {
		super(holder);
	}

	@Override
	public boolean canAccept(IProduct product) {
		return false;
	}

	@Override
	public void accept(IProduct product) {
		// This throws instead of ignoring the product, so callers must check canAccept first.
		throw new KS2Exception("Products can not be accepted when CAPTURED");
	}

	@Override
	public void apply() {
		SoundSystemManager.INSTANCE.stopSound("jewelery64.ogg");
		holder.hideProgressBar();
		holder.releaseAllWorker();
		holder.discardProcessedProduct();
	}

	@Override
	public void update(float tpf) {
		
	}

	@Override
	public void workerCome(Worker worker) {
		holder.addWorker(worker);
		holder.releaseAllWorker();
	}

	@Override
	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.CAPTURED;
	}
	
}
