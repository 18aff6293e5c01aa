/*
 * Contract for card animals: each exposes one GUI object for placement.
 */
package com.quateria.kingssmith2.ingame.utils.cardAnimal;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public interface ICardAnimal {
	public ISimpleGUIObject getSimpleGUIObject();
}
