/*
 * Builds the clickable image for one pattern inside a container, sends left clicks, right clicks
 * and mouse entry to the owning Pattern, and switches between an enabled and a disabled look.
 * Enabling swaps in the enabled texture, attaches a hover scale listener and turns on a popup
 * showing the product's name, price and resource costs. Disabling swaps the texture back and
 * detaches or mutes both helpers. The popup is built on the first enable and then reused.
 */
package com.quateria.kingssmith2.states.patternState.pattern;

import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.utils.SimpleGUIObjectScaleListener;
import she.jME.simpleGUI.utils.SimpleGUIPopupListener;

import utils.Vector3D;

class PatternView {

	private static final String TEXTURE_ENABLED = "enabled";
	private static final String TEXTURE_DISABLED = "disabled";

	private final String textureEnabled;
	private final String textureDisabled;

	private final Pattern pattern;

	private SimpleGUIContainer container;
	private SimpleGUIImage patternImage;
	private SimpleGUIObjectScaleListener scaleListener;
	
	private PatternPopup popup;
	private SimpleGUIPopupListener popupListener;

	public PatternView(Pattern pattern, String patternTexture, String patternDisabledTexture) {
		this.pattern = pattern;
		this.textureEnabled = patternTexture;
		this.textureDisabled = patternDisabledTexture;
		initGUI();
		// The popup listener is bound to the container from getSimpleGUIObject, so initGUI must
		// run first. It starts disabled, so no popup appears until enablePopup is called.
		popupListener = new SimpleGUIPopupListener(getSimpleGUIObject(), 
				Vector3D.fromCoordinates(120f, 20f, 5f));
		popupListener.setEnabled(false);
	}

	private void initGUI() {
		container = new SimpleGUIContainer("PatternView_container");

		float size = 0.2f;
		patternImage = new SimpleGUIImage("PatternView_image");
		// The 0.2 factor shrinks the 506 by 682 base size to 101.2 by 136.4.
		patternImage.setSize(size * 506.f, size * 682.f);
		container.addSimpleGUIObject(patternImage, 0f);

		scaleListener = new SimpleGUIObjectScaleListener(patternImage);
		this.patternImage.addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(int x, int y) {
				// Both mouse buttons lead to the same Pattern call.
				pattern.pattenClicked();
			}

			@Override
			public void rightClicked(int x, int y) {
				pattern.pattenClicked();
			}

			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				pattern.patternHovered();
			}
		});
	}

	/**
	 * Does nothing each frame; all effects are driven by listeners.
	 */
	public void update(float tpf) {
	}
	
	public void scaleToFit(float maxWidth, float maxHeight) {
		patternImage.scaleToFit(maxWidth, maxHeight);
	}

	public void scaleToFitWidth(float maxWidth) {
		patternImage.scaleToFitWidth(maxWidth);
	}

	public void scaleToFitHeight(float maxHeight) {
		patternImage.scaleToFitHeight(maxHeight);
	}

	void makeEnabled() {
		patternImage.setImageStatic(TEXTURE_ENABLED, textureEnabled);
		enableScaling();
		enablePopup();
	}

	void makeDisabled() {
		patternImage.setImageStatic(TEXTURE_DISABLED, textureDisabled);
		disableScaling();
		disablePopup();
	}

	void enableScaling() {
		// Removing before adding means two enable calls in a row still leave a single
		// registration.
		this.patternImage.removeListener(this.scaleListener);
		this.patternImage.addListener(this.scaleListener);
	}

	void disableScaling() {
		// Sends a mouse-exit to the scale listener before detaching it, because once removed it
		// gets no exit event from the image.
		this.scaleListener.mouseExited(null);
		this.patternImage.removeListener(this.scaleListener);
		
	}
	
	void enablePopup() {
		// The popup text is filled only once, so later changes to the prototype's name, price or
		// costs are not shown.
		if (popup == null) {
			popup = new PatternPopup();
			popup.setName(this.pattern.getProductPrototype().getProductName());
			popup.setPrice(this.pattern.getProductPrototype().getPrice());
			// Each resource shows the cost of upgrading from one status: iron from RUSTY, gold
			// from REPAIRED, gems from GOLDEN and dust from ORNATE.
			popup.setIron(this.pattern.getProductPrototype().getNumberOfResourcesNecessaryToUpgradeFromProductStatus(PRODUCT_STATUS.RUSTY));
			popup.setGold(this.pattern.getProductPrototype().getNumberOfResourcesNecessaryToUpgradeFromProductStatus(PRODUCT_STATUS.REPAIRED));
			popup.setGems(this.pattern.getProductPrototype().getNumberOfResourcesNecessaryToUpgradeFromProductStatus(PRODUCT_STATUS.GOLDEN));
			popup.setDust(this.pattern.getProductPrototype().getNumberOfResourcesNecessaryToUpgradeFromProductStatus(PRODUCT_STATUS.ORNATE));
			this.popupListener.setPopupObject(this.popup.getSimpleGUIObject());
		}
		this.popupListener.setEnabled(true);
	}
	
	void disablePopup() {
		this.popupListener.setEnabled(false);
	}

	ISimpleGUIObject getSimpleGUIObject() {
		return this.container;
	}
}
