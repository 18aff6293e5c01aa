/*
 * Popup shown by an upgrade button: it exposes its GUI object and accepts the name, description
 * and two prices.
 */
package com.quateria.kingssmith2.states.shopState.upgradeButton.states.popups;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public interface IUpgradeButtonPopup {

	ISimpleGUIObject getSimpleGUIObject();
	
	void setName(String name);
	void setDescription(String description);
	void setGoldPrice(int price);
	void setCrystalPrice(int price);
	
}
