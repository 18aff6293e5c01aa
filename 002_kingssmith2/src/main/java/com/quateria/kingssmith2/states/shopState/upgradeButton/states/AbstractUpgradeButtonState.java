/*
 * Holds the three textures and the popup offset shared by the upgrade-button states. When a state
 * is applied, it pushes the textures to the button's manipulator, fills the state's popup from the
 * button's name, description and prices, and attaches that popup at the shift vector. Subclasses
 * supply the popup through getUpgradeButtonPopup.
 */
package com.quateria.kingssmith2.states.shopState.upgradeButton.states;

import com.quateria.kingssmith2.states.shopState.upgradeButton.UpgradeButton;
import com.quateria.kingssmith2.states.shopState.upgradeButton.states.popups.IUpgradeButtonPopup;

import utils.Vector3D;

public abstract class AbstractUpgradeButtonState implements IUpgradeButtonState {

	
	protected String defaultTexture;
	protected String hoveredTexture;
	protected String pressedTexture;
	
	protected IUpgradeButtonPopup popupObject = null;
	/**
	 * Offset handed to setPopup. Each subclass shown replaces this default in its constructor.
	 */
	protected Vector3D shiftVector = Vector3D.fromCoordinates(50.0f, 20.0f, 1.0f);
	
	@Override
	public void setDefaultTexture(String texture) {
		defaultTexture = texture;
	}
	
	@Override
	public void setHoveredTexture(String texture) {
		hoveredTexture = texture;
	}
	
	@Override
	public void setPressedTexture(String texture) {
		pressedTexture = texture;
	}
	
	@Override
	public void setShiftVector(Vector3D shiftVector) {
		// A null argument is ignored, so the current offset stays in place.
		if(shiftVector != null){
			this.shiftVector = shiftVector;
		}
	}
	
	@Override
	public void buttonClicked(UpgradeButton upgradeButton) {}
	
	@Override
	public void stateApplied(UpgradeButton upgradeButton) {
		upgradeButton.getManipulator().applyDefaultTexture(defaultTexture);
		upgradeButton.getManipulator().applyHoveredTexture(hoveredTexture);
		upgradeButton.getManipulator().applyPressedTexture(pressedTexture);
		
		// The subclasses create a popup only while popupObject is null, so applying the state
		// again reuses and refills the same popup.
		popupObject = this.getUpgradeButtonPopup();
		if(popupObject != null) {
			popupObject.setName(upgradeButton.getName());
			popupObject.setDescription(upgradeButton.getDescription());
			popupObject.setGoldPrice(upgradeButton.getGoldPrice());
			popupObject.setCrystalPrice(upgradeButton.getCrystalPrice());
			upgradeButton.getManipulator().setPopup(popupObject.getSimpleGUIObject(), shiftVector);
		}
	}
	
	protected abstract IUpgradeButtonPopup getUpgradeButtonPopup();
	
}
