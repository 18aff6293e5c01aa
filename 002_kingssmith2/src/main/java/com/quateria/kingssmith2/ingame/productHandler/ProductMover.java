package com.quateria.kingssmith2.ingame.productHandler;

import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.products.IProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import she.utils.Point2D;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * Flies products in a straight line to a target point, each on its own mover, so several fly at
 * once. On arrival a flight does nothing more, runs its command, or drops the product onto a place.
 */
class ProductMover {
	private static final float SPEED = 1000f;
	
	/**
	 * One flight per product: a new flight of a product replaces the one under way.
	 */
	private final Map<IProduct, Mover2D> flights = new HashMap<IProduct, Mover2D>();
	
	private ProductMover() {
	}
	
	public static ProductMover newInstance() {
		return new ProductMover();
	}
	
	public void moveProduct(final IProduct product, final Point2D target) {
		moveProduct(product, target, null);
	}
	
	public void moveProduct(final IProduct product, final Point2D target, final IProductMoverCommand command) {
		final Mover2D mover = new Mover2D(product);
		mover.setAutoOff(true);
		mover.moveFromToWithSpeed(Point2D.fromMovable2D(product), target, SPEED);
		mover.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// Removed before the command runs, since the command may start a new flight.
				flights.remove(product);
				if (command != null) {
					command.execute(product);
				}
			}
		});
		final Mover2D replaced = flights.put(product, mover);
		if (replaced != null) {
			replaced.setActive(false);
		}
		mover.setActive(true);
	}
	
	/**
	 * On arrival the product is dropped onto restorePlace without asking whether it accepts it.
	 */
	public void moveProductAndRestore(final IProduct product, final Point2D target, final IDroppingPlace restorePlace) {
		moveProduct(product, target, new IProductMoverCommand() {
			@Override
			public void execute(IProduct arrivedProduct) {
				restorePlace.productDropped(arrivedProduct);
			}
		});
	}
	
	public void update(float tpf) {
		// Iterates a copy, because finished flights remove themselves and their commands may add
		// new ones.
		for (Mover2D mover : new ArrayList<Mover2D>(flights.values())) {
			mover.update(tpf);
		}
	}
}
