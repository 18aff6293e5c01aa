package com.quateria.kingssmith2.states.shopState.upgradeButton.states;

import com.quateria.kingssmith2.states.shopState.upgradeButton.UpgradeButton;
import com.quateria.kingssmith2.states.shopState.upgradeButton.states.popups.IUpgradeButtonPopup;
import com.quateria.kingssmith2.states.shopState.upgradeButton.states.popups.PopupAvailable;

import utils.Vector3D;

/**
 * This state represents the button as an available upgrade. When button is clicked an attempt to exchange
 * gold/crystal coins is performed (buy button). If said action succeeds, upgradeButtonBought method from
 * manipulator is called. If the action fails upgradeButtonBoughtRefused method is called.
 */
public class UpgradeButtonStateAvailable extends AbstractUpgradeButtonState {
	
	/**
	 * Popup offset for this state, replacing the base default of (50, 20, 1). It matches the Owned
	 * state's offset.
	 */
	public UpgradeButtonStateAvailable() {
		shiftVector = Vector3D.fromCoordinates(150.0f, 50.0f, 5.0f);
	}
	
	@Override
	public void buttonClicked(UpgradeButton upgradeButton) {
		// Each click calls exactly one callback: upgradeButtonBought if the buy attempt returns
		// true, otherwise upgradeButtonBoughtRefused.
		if(upgradeButton.getManipulator().performBuyAttemptAction()) {
			upgradeButton.getManipulator().upgradeButtonBought();
		} else {
			upgradeButton.getManipulator().upgradeButtonBoughtRefused();
		}
	}
	

	@Override
	protected IUpgradeButtonPopup getUpgradeButtonPopup() {
		// The popup is built lazily once per state instance and reused afterwards.
		if(popupObject == null) {
			popupObject = new PopupAvailable();
		}
		return popupObject;
	}
	
}
