/*
 * Supplies containsChar to every localizer by running the getLetterPosition lookup and treating a
 * row of -1 as "not present".
 */
package she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer;

import she.jME.simpleGUI.guiObjects.text.textRenderer.LetterPosition;

public abstract class AbstractLetterLocalizer implements ILetterLocalizer {
	@Override
	public boolean containsChar(char ch) {
		LetterPosition pos = getLetterPosition(ch);
		if (pos.getRow() != -1) {
			return true;
		}
		return false;
	}
}
