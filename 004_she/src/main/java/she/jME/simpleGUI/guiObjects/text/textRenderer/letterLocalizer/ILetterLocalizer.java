/*
 * Contract for mapping a character to a grid cell, and for asking whether such a mapping exists.
 */
package she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer;

import she.jME.simpleGUI.guiObjects.text.textRenderer.LetterPosition;

public interface ILetterLocalizer {
	LetterPosition getLetterPosition(char ch);

	boolean containsChar(char ch);
}
