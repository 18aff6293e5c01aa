/*
 * Adds a two-dimensional size to a GUI object, either set directly or scaled to fit a width, a
 * height or both, and joins the expose plugin interface.
 */
package she.jME.simpleGUI.guiObjects;

import she.utils.plugins.expose.IExposableObject;

public interface ISimpleGUIObjectDimensional extends ISimpleGUIObject, IExposableObject {
	
	public float getSizeX();
	
	public float getSizeY();
	
	public void setSize(float sizeX, float sizeY);
	
	public void scaleToFit(float newWidth, float newHeight);
	
	public void scaleToFitWidth(float width);
	
	public void scaleToFitHeight(float height);
}
