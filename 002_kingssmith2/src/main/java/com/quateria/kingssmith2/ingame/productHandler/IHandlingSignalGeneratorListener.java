/*
 * Receives the interaction events that HandlingSignalGenerator derives from mouse input on
 * products and dropping places.
 */
package com.quateria.kingssmith2.ingame.productHandler;

import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.products.IProduct;

interface IHandlingSignalGeneratorListener {
	void productLeftClicked(IProduct product);
	void productDoubleLeftClicked(IProduct product);
	void droppingPlaceClicked(IDroppingPlace droppingPlace);
	void productDragStarted(IProduct product, int startX, int startY);
	void productDragging(IProduct product, int actualX, int actualY);
	/**
	 * Start coordinates are the product's position when the drag began; end coordinates are where
	 * the drag finished.
	 */
	void productDragEndedOnEmptyPlace(IProduct product, int startX, int startY, int endX, int endY);
	void productDragEndedOnDroppingPlace(IProduct product, IDroppingPlace droppingPlace, int startX, int startY, int endX, int endY);
	void droppingPlaceEntered(IDroppingPlace droppingPlace);
	void droppingPlaceExited(IDroppingPlace droppingPlace);
	void rightClick();
	/**
	 * A left click that no registered product or dropping place claimed.
	 */
	void emptyLeftClick();
	void productEntered(IProduct product);
	void productExited(IProduct product);
	void productLeftReleased(IProduct product);
	void productRightReleased(IProduct product);
}
