/*
 * A movable gambling reward that exposes its GUI object for display and reacts when acquired in a
 * level.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems;

import com.quateria.kingssmith2.utils.LEVEL;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.mover.IMovable2D;

public interface IGamblingItem extends IMovable2D{
	public ISimpleGUIObject getSimpleGUIObject();
	public void acquired(LEVEL level);	
}
