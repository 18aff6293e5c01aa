/*
 * A base building state with do-nothing defaults that refuses every product. Concrete states
 * override only what they need and act on the building through holder.
 */
package com.quateria.kingssmith2.ingame.buildings;

import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.workerManager.worker.Worker;

public abstract class AbstractBuildingState implements IBuildingState {

	protected static final float CARD_WORKING_TIME_MULTIPLIER = 0.1f;
	
	protected final IStateHolder holder;

	protected AbstractBuildingState(final IStateHolder holder) {
		this.holder = holder;
	}

	@Override
	public boolean canAccept(final IProduct product) {
		// Refusing by default keeps a state from taking a product unless it overrides this.
		return false;
	}

	@Override
	public void accept(final IProduct product) {

	}

	@Override
	public void apply() {

	}

	@Override
	public void update(final float tpf) {

	}

	@Override
	public void workerCome(final Worker worker) {

	}
}
