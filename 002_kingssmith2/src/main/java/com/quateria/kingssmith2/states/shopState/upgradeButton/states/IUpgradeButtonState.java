/*
 * Contract for an upgrade button's state: it is applied to a button, reacts to that button's
 * clicks, and takes three textures and a popup offset.
 */
package com.quateria.kingssmith2.states.shopState.upgradeButton.states;

import com.quateria.kingssmith2.states.shopState.upgradeButton.UpgradeButton;

import utils.Vector3D;

public interface IUpgradeButtonState {

	void stateApplied(UpgradeButton upgradeButton);
	
	void buttonClicked(UpgradeButton upgradeButton);
	
	void setDefaultTexture(String texture);
	void setHoveredTexture(String texture);
	void setPressedTexture(String texture);
	
	void setShiftVector(Vector3D shiftVector);
	
}
