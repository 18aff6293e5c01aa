/*
 * Callbacks fired after a circular menu is shown or hidden.
 */
package she.jME.simpleGUI.guiObjects.simpleGUICircularMenu;

public interface ICircularMenuListener {

	public void circularMenuShown(SimpleGUICircularMenu menu);

	public void circularMenuHidden(SimpleGUICircularMenu menu);
	
}
