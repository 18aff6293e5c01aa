/*
 * Distinguishes a GUI object's default, hovered and pressed states.
 */
package she.jME.simpleGUI;

public enum SIMPLE_GUI_OBJECT_STATE {
	
	DEFAULT,
	HOVERED,
	PRESSED

}
