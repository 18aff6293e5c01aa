/*
 * Callbacks EscapeMenu fires for return, options and confirmed exit clicks.
 */
package com.quateria.kingssmith2.ingame.escapeMenu;

public interface IEscapeMenuListener {
	public void returnToGameClicked();
	public void optionClicked();
	public void exitClicked();
}
