/*
 * Callbacks a SimpleGUIEditLabel sends for Enter, Escape and rejected characters.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUIEditLabel;

public interface IEditLabelListener
{
	void enterPressed();

	void escapePressed();

	void notAllowedOrPrintableCharacterTriedToEntered(char tryingToEnter);
}
