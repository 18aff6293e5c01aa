/*
 * Receives hover and click notices from a FadingButton.
 */
package com.quateria.kingssmith2.ingame.buildings;

public interface IAddWorkerButtonListener
{
	public void buttonHovered();
	public void buttonClicked();
}
