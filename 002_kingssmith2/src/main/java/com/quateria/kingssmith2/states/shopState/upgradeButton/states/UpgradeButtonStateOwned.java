package com.quateria.kingssmith2.states.shopState.upgradeButton.states;

import com.quateria.kingssmith2.states.shopState.upgradeButton.states.popups.IUpgradeButtonPopup;
import com.quateria.kingssmith2.states.shopState.upgradeButton.states.popups.PopupOwned;

import utils.Vector3D;

/**
 * This states represents the button in a non-clickable state when the buff has been bought.
 */
public class UpgradeButtonStateOwned extends AbstractUpgradeButtonState {
	
	/**
	 * Same offset as the Available state. Clicks are ignored through the inherited empty
	 * buttonClicked.
	 */
	public UpgradeButtonStateOwned() {
		shiftVector = Vector3D.fromCoordinates(150.0f, 50.0f, 5.0f);
	}

	@Override
	protected IUpgradeButtonPopup getUpgradeButtonPopup() {
		// The popup is built lazily once per state instance and reused afterwards.
		if(popupObject == null) {
			popupObject = new PopupOwned();
		}
		return popupObject;
	}
	
}
