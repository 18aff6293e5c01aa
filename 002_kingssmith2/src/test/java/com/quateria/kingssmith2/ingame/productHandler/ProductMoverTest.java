/*
 * Flies two products through one mover toward different targets and steps the mover. Each product
 * must land exactly on its own target, and the shared command must run once for each.
 */
package com.quateria.kingssmith2.ingame.productHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import she.utils.Point2D;

/**
 * One mover serves a whole handler, so products fired one after another fly at the same time.
 */
public class ProductMoverTest {

	@Test
	public void productsFlownAtOnceEachArriveAtTheirPointAndRunTheirCommand() throws Exception {
		GameTestSetup.newPlayer();
		IProduct axe = ProductCreator.INSTANCE.createProduct(PRODUCT.AXE);
		IProduct kite = ProductCreator.INSTANCE.createProduct(PRODUCT.KITE);
		// Different starts and targets, so any mix-up between the two flights shows in the final
		// positions.
		axe.setXY(0, 0);
		kite.setXY(100, 0);
		final List<IProduct> arrived = new ArrayList<IProduct>();
		IProductMoverCommand command = new IProductMoverCommand() {
			@Override
			public void execute(IProduct product) {
				arrived.add(product);
			}
		};
		ProductMover mover = ProductMover.newInstance();

		mover.moveProduct(axe, Point2D.fromCoordinates(300, 400), command);
		mover.moveProduct(kite, Point2D.fromCoordinates(100, -200), command);
		// A first step of 0.01 s must not finish either flight.
		mover.update(0.01f);
		assertEquals(0, arrived.size());
		// Sixty steps of 0.1 s add up to six seconds, which both flights must complete within.
		for (int frame = 0; frame < 60; frame++) {
			mover.update(0.1f);
		}

		// Each command ran once, for its own product.
		assertEquals(2, arrived.size());
		assertTrue(arrived.contains(axe) && arrived.contains(kite));
		// The 1e-3 tolerance allows for float rounding over many small steps.
		assertEquals(300, axe.getX(), 1e-3f);
		assertEquals(400, axe.getY(), 1e-3f);
		assertEquals(100, kite.getX(), 1e-3f);
		assertEquals(-200, kite.getY(), 1e-3f);
	}
}
