package com.quateria.kingssmith2.ingame.gui.contorlPanel;

/**
 * Receives clicks on the menu button. Listeners are added through ControlPanel and kept by its
 * InfoPanel.
 */
public interface IClockPanelListener
{
	/**
	 * menu button clicked
	 */
	void menuClicked();
}
