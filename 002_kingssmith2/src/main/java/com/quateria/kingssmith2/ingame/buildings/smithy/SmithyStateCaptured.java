/*
 * A terminal-looking state for a captured smithy. It refuses every product, drops any job in
 * progress on entry, and sends back each worker who arrives.
 */
package com.quateria.kingssmith2.ingame.buildings.smithy;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuildingState;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuildingState;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

public class SmithyStateCaptured extends AbstractBuildingState {


	protected SmithyStateCaptured(IBuildingState.IStateHolder holder) {
		super(holder);
	}

	@Override
	public boolean canAccept(IProduct product) {
		return false;
	}

	@Override
	public void accept(IProduct product) {
		throw new KS2Exception("Products can not be accepted when CAPTURED");
	}

	@Override
	public void apply() {
		// The sound is stopped, the bar hidden and the product discarded here, because a capture
		// can interrupt the working state before its timer listener runs.
		SoundSystemManager.INSTANCE.stopSound("blacksmith.ogg");
		holder.hideProgressBar();
		holder.releaseAllWorker();
		holder.discardProcessedProduct();
	}

	@Override
	public void update(float tpf) {
	}

	@Override
	public void workerCome(Worker worker) {
		// The worker is added first so that releaseAllWorker sends it away through the building's
		// normal release path.
		holder.addWorker(worker);
		holder.releaseAllWorker();
	}

	public BUILDING_STATE getBuildingState() {
		return BUILDING_STATE.CAPTURED;
	}
}
