package com.quateria.kingssmith2.ingame.productHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.jme.input.MouseDriver;
import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.states.levels.chapter1.Level11State;

import org.junit.Test;

/**
 * The product handler inside a real level: level 1-1 builds its IngameEngine, smithy, store units
 * and axes itself, and the click comes in through the mouse.
 */
public class ProductHandlerTest {

	private static final float TPF = 1f / 60f;

	@Test
	public void oneClickOnARustyProductSendsItIntoTheIdleSmithy() throws Exception {
		GameTestSetup.newPlayer().setProductHandlerStyle(PRODUCT_HANDLER_STYLE.ONE_CLICK_HANDLER);
		Level11State level = new Level11State();
		level.makePreinitOnly();
		level.preinit();
		// The first frame activates the level's GUI, and with it the mouse picking.
		level.update(TPF);
		Smithy smithy = level.getTutorialSmithy();
		IProduct axe = level.getTutorialStoreUnitCenter().getContainedProduct();
		assertEquals(PRODUCT_STATUS.RUSTY, axe.getProductStatus());
		assertEquals(BUILDING_STATE.IDLE, smithy.getActualState());

		// World (0, 0) is the centre of the 800x600 screen.
		MouseDriver.click(400 + (int) axe.getX(), 300 + (int) axe.getY());
		for (int frame = 0; frame < 120 && smithy.getContainedProduct() != axe; frame++) {
			level.update(TPF);
		}

		assertSame(axe, smithy.getContainedProduct());
		assertNull(level.getTutorialStoreUnitCenter().getContainedProduct());
	}
}
