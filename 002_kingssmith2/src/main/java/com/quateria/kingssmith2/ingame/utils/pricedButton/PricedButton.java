/*
 * Combines a clickable image button with a price popup that lists money, iron, gold, gems and
 * dust. The constructor is private, so instances come only from fromImageAndSize. Price setters
 * and layout pass straight to the view. The view calls triggerPriceButtonClicked on a left click,
 * which notifies every registered listener. Callers set the prices, then call layout so the popup
 * rows get their final places.
 */
package com.quateria.kingssmith2.ingame.utils.pricedButton;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public class PricedButton {
	private PricedButtonView view;
	/**
	 * Copy-on-write, so a listener may add or remove listeners during a callback: the loop walks a
	 * snapshot. Adding the same listener twice notifies it twice.
	 */
	private List<IPricedButtonListener> listeners;
	
	private PricedButton(final String filepath, final float sizeX, final float sizeY) {
		view = new PricedButtonView(this, filepath, sizeX, sizeY);
		listeners = new CopyOnWriteArrayList<IPricedButtonListener>();
	}

	public static PricedButton fromImageAndSize(final String filepath, final float sizeX, final float sizeY) {
		return new PricedButton(filepath, sizeX, sizeY);
	}

	public void addListener(final IPricedButtonListener listener) {
		listeners.add(listener);
	}

	public void removeListener(final IPricedButtonListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	/**
	 * Package-private, so only the view in this package can fire the click.
	 */
	void triggerPriceButtonClicked() {
		for (final IPricedButtonListener listener : listeners) {
			listener.pricedButtonClicked();
		}
	}

	public void setPriceMoney(final int amount) {
		view.setPriceMoney(amount);
	}

	public void setPriceIron(final int amount) {
		view.setPriceIron(amount);
	}

	public void setPriceGold(final int amount) {
		view.setPriceGold(amount);
	}

	public void setPriceGems(final int amount) {
		view.setPriceGems(amount);
	}

	public void setPriceDust(final int amount) {
		view.setPriceDust(amount);
	}
	
	public void layout() {
		view.layout();
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return view.getSimpleGUIObject();
	}
}
