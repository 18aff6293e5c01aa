/*
 * Lists the selectable styles for handling products with the mouse.
 */
package com.quateria.kingssmith2.ingame.productHandler;

public enum PRODUCT_HANDLER_STYLE {
	DRAG_AND_DROP,
	POINT_AND_CLICK,
	DRAG_AND_DROP_AUTOMATED,
	ONE_CLICK_HANDLER
}
