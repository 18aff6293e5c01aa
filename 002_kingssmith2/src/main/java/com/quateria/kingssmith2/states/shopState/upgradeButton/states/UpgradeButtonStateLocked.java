/*
 * Locked upgrade-button state. It keeps the base class's empty click handler and shows a
 * PopupLocked, created once and reused, with a shift vector of (100, 0, 5).
 */
package com.quateria.kingssmith2.states.shopState.upgradeButton.states;

import com.quateria.kingssmith2.states.shopState.upgradeButton.states.popups.IUpgradeButtonPopup;
import com.quateria.kingssmith2.states.shopState.upgradeButton.states.popups.PopupLocked;

import utils.Vector3D;

/**
 * This states represents the button in a non-clickable state.
 */
public class UpgradeButtonStateLocked extends AbstractUpgradeButtonState {
	
	public UpgradeButtonStateLocked() {
		shiftVector = Vector3D.fromCoordinates(100.0f, 0.0f, 5.0f);
	}

	@Override
	protected IUpgradeButtonPopup getUpgradeButtonPopup() {
		if(popupObject == null) {
			popupObject = new PopupLocked();
		}
		return popupObject;
	}
	
}
