/*
 * Callbacks the focus manager sends for focus loss, focus gain, hover and hover end.
 */
package com.quateria.kingssmith2.ingame.focusManager;

import com.quateria.kingssmith2.ingame.products.IProduct;

public interface IFocusListener {
	public void focusLost();
	public void productFocused(final IProduct product);
	public void productHovered(final IProduct product);
	public void productDehovered(final IProduct product);
}
