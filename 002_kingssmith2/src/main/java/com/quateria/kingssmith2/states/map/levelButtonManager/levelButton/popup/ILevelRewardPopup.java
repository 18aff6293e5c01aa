/*
 * Contract for a level reward popup: it exposes its GUI object and can mark rewards earned up to a
 * star.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.popup;

import com.quateria.kingssmith2.utils.STAR;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public interface ILevelRewardPopup {

	public ISimpleGUIObject getSimpleGUIObject ();
	
	public void checkToStar(STAR star);
	
}
