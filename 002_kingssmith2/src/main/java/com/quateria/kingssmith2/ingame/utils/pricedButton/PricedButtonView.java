/*
 * Holds the GUI parts of a priced button: a sized image that passes left clicks to its
 * PricedButton, and a PricedButtonPopup attached to that image at offset (40, 0, 5). The price
 * setters turn the integer into text, putting "$" before money and "x" after resource counts. The
 * popup builds each row the first time its text is set.
 */
package com.quateria.kingssmith2.ingame.utils.pricedButton;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.utils.SimpleGUIPopupListener;

import utils.Vector3D;

class PricedButtonView {
	private final PricedButton pricedButton;
	private SimpleGUIImage button;
	private PricedButtonPopup popup;

	PricedButtonView(final PricedButton pricedButton, final String filepath, final float sizeX, final float sizeY)	{
		this.pricedButton = pricedButton;

		button = new SimpleGUIImage("PricedButtonView_button");
		button.setSize(sizeX, sizeY);
		button.setImageStatic("", filepath);

		button.addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(final int x, final int y) {
				// Qualified to reach the outer field from inside the anonymous adapter.
				PricedButtonView.this.pricedButton.triggerPriceButtonClicked();
			}
		});

		popup = new PricedButtonPopup();

		// the listener attaches the popup to the button
		new SimpleGUIPopupListener(button, popup.getSimpleGUIObject(), Vector3D.fromCoordinates(40f, 0f, 5f));
		// The popup is excluded from mouse detection, so only the button image takes clicks.
		popup.getSimpleGUIObject().setMouseDetectable(false);
	}

	void setPriceMoney(final int priceMoney) {
		// For example, 250 becomes "$250".
		popup.setMoneyText("$" + priceMoney);
	}

	void setPriceIron(final int priceIron) {
		// For example, 3 becomes "3x"; resources share this format.
		popup.setIronText(priceIron +"x");
	}
	
	void setPriceGold(final int priceGold) {
		popup.setGoldText(priceGold + "x");
	}

	void setPriceGems(final int priceGems) {
		popup.setGemsText(priceGems + "x");
	}

	void setPriceDust(final int priceDust) {
		popup.setDustText(priceDust + "x");
	}

	void layout() {
		popup.layout();
	}
	
	ISimpleGUIObject getSimpleGUIObject() {
		return button;
	}
}
