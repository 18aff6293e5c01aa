/*
 * Names which mouse button an action refers to: left, right or both.
 */
package she.jME.simpleGUI;

public enum SIMPLE_GUI_MOUSE_BUTTON {
	
	LEFT,
	RIGHT,
	BOTH
	
}
