/*
 * Shifts all letters so the last sits at x = 0 and the rest extend to the left; texts of one
 * letter or none are unchanged.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner;

import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;

public class TextAlignerRight extends AbstractTextAligner {

	@Override
	public void alignText(Text text) {
		if (text.getLetters().size() <= 1) {
			return;
		}
		
		float actualLeftMargin = text.getLetters().get(text.getLetters().size()-1).getPosition().getX();
		
		float shitfMargin = -actualLeftMargin;
		
		super.shiftLetters(shitfMargin, text);
	}

}
