package com.quateria.kingssmith2.ingame.productHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.jme.input.MouseDriver;
import com.jme.input.StdinDevice;
import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.products.ProductCreator.PRODUCT;
import com.quateria.kingssmith2.states.levels.chapter1.Level11State;

import org.junit.Test;

import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;

/**
 * The product handler of the default style, one click. Mostly inside a real level: level 1-1 builds
 * its IngameEngine, smithy, store units and axes itself, and clicks and drags come in through the
 * mouse. A product removed from the game mid-drag has no way in through the level, so that case
 * drives a handler of its own.
 */
public class ProductHandlerTest {

	private static final float TPF = 1f / 60f;

	@Test
	public void oneClickOnARustyProductSendsItIntoTheIdleSmithy() throws Exception {
		Level11State level = startLevel11();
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

	@Test
	public void aProductDraggedOffItsPlaceDoesNotGoBackOntoItOnceTakenMeanwhile() throws Exception {
		Level11State level = startLevel11();
		StoreUnit center = level.getTutorialStoreUnitCenter();
		StoreUnit left = level.getTutorialStoreUnitLeft();
		IProduct dragged = center.getContainedProduct();
		IProduct other = left.getContainedProduct();

		mouse("move " + (400 + (int) dragged.getX()) + " " + (300 + (int) dragged.getY()), "press 0", "move 400 100");
		level.update(TPF);
		// Another product takes the freed place before the drag ends on empty ground.
		left.releaseProduct();
		center.productDropped(other);
		mouse("release 0");
		for (int frame = 0; frame < 60; frame++) {
			level.update(TPF);
		}

		assertSame(other, center.getContainedProduct());
		assertFalse(dragged.isOnDroppingPlace());
	}

	@Test
	public void aProductUnregisteredMidDragIsNotPreviewedOnThePlaceEntered() throws Exception {
		GameTestSetup.newPlayer().setProductHandlerStyle(PRODUCT_HANDLER_STYLE.ONE_CLICK_HANDLER);
		ProductHandler handler = ProductHandler.newInstance();
		StoreUnit place = StoreUnit.newInstance();
		handler.registerDroppingPlace(place);
		IProduct axe = ProductCreator.INSTANCE.createProduct(PRODUCT.AXE);
		handler.registerProduct(axe);
		SimpleGUIContainer placeView = (SimpleGUIContainer) place.getDroppingSimpleGUIObject();
		int shown = placeView.getSimpleGUIObjects().size();

		axe.getSimpleGUIObject().triggerLeftDragStarted(0, 0);
		handler.unregisterProduct(axe);
		placeView.triggerMouseEntered(null);

		assertEquals(shown, placeView.getSimpleGUIObjects().size());
	}

	private static Level11State startLevel11() throws Exception {
		GameTestSetup.newPlayer().setProductHandlerStyle(PRODUCT_HANDLER_STYLE.ONE_CLICK_HANDLER);
		Level11State level = new Level11State();
		level.makePreinitOnly();
		level.preinit();
		// The first frame activates the level's GUI, and with it the mouse picking.
		level.update(TPF);
		return level;
	}

	/** Stand-in mouse commands (move X Y, press B, release B), in screen pixels. */
	private static void mouse(String... commands) {
		for (String command : commands) {
			StdinDevice.command(command);
		}
		StdinDevice.poll(null);
	}
}
