/*
 * Tracks which single product holds focus and passes focus, hover and dehover changes on to
 * registered listeners. Only the focused product is stored; hover events are forwarded without
 * keeping state. Listeners sit in a copy-on-write list, so a listener may add or remove listeners
 * while an event is being delivered.
 */
package com.quateria.kingssmith2.ingame.focusManager;

import com.quateria.kingssmith2.ingame.products.IProduct;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FocusManager {
	private IProduct focusedProduct = null;
	private final List<IFocusListener> focusListeners = new CopyOnWriteArrayList<>();
	
	private FocusManager() {}
	
	public static FocusManager newInstance() {
		return new FocusManager();
	}
	
	public void addFocusListener(final IFocusListener listener) {
		focusListeners.add(listener);
	}
	
	public void removeFocusListener(final IFocusListener listener) {
		focusListeners.remove(listener);
	}
	
	public void clearFocusListeners() {
		focusListeners.clear();
	}
	
	private void trigerFocusLost() {
		for(final IFocusListener listener : focusListeners) listener.focusLost();
	}
	
	private void trigerProductFocused(final IProduct product) {
		for(final IFocusListener listener : focusListeners) listener.productFocused(product);
	}
	
	private void trigerProductHovered(final IProduct product) {
		for(final IFocusListener listener : focusListeners) listener.productHovered(product);
	}
	
	private void trigerProductDehovered(final IProduct product) {
		for(final IFocusListener listener : focusListeners) listener.productDehovered(product);
	}
	
	/**
	 * Focusing a different product, or any product while nothing is focused, sends focusLost to
	 * every listener before productFocused. Focusing the already focused product skips the
	 * focusLost.
	 */
	public void productFocused(final IProduct product) {
		if(product != focusedProduct) trigerFocusLost();
		focusedProduct = product;
		trigerProductFocused(product);
	}
	
	public void focusLost() {
		focusedProduct = null;
		trigerFocusLost();
	}
	
	/**
	 * Only the currently focused product can clear focus this way; defocusing any other product is
	 * ignored.
	 */
	public void productDefocused(final IProduct product) {
		if(focusedProduct == product) focusLost();
	}
	
	public void productHovered(final IProduct product) {
		trigerProductHovered(product);
	}
	
	public void productDehovered(final IProduct product) {
		trigerProductDehovered(product);
	}
}
