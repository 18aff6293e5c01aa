/*
 * Shifts all letters so the first sits at x = 0 and the rest extend to the right; texts of one
 * letter or none are unchanged.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner;

import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;

public class TextAlignerLeft extends AbstractTextAligner {
	
	@Override
	public void alignText(Text text) {
		if (text.getLetters().size() <= 1) {
			return;
		}
		
		float actualRightMargin = text.getLetters().get(0).getPosition().getX();
		
		float shitfMargin = -actualRightMargin;
		
		super.shiftLetters(shitfMargin, text);
	}

}
