/*
 * Callback that receives the frame time passed to a GUI object's update.
 */
package she.jME.simpleGUI.guiObjects;

public interface ISimpleGUIObjectUpdateListener {
	public void simpleGUIObjectUpdated(float tpf);
}
