/*
 * Contract for objects that decide when a circular menu opens and closes, listening to a trigger
 * object and to mouse clicks, and applying the decision in update.
 */
package she.jME.simpleGUI.guiObjects.simpleGUICircularMenu;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public interface ICircularMenuHandler {

	public void setActive(boolean active);

	public void setCircularMenu(SimpleGUICircularMenu circularMenu);

	/**
	 * Adds input listener to the triggerObject
	 * @param triggerObject
	 */
	public void setCircularMenuTriggerObject(ISimpleGUIObject triggerObject);

	public void update(float tpf);

	public void dispose();

	public void forceHide();
	
}
