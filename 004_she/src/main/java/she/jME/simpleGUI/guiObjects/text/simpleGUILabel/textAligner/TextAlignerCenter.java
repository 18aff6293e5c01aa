/*
 * Shifts letters so the first sits at minus half the text length and the last at plus half; e.g.
 * letters at 10 and 30 move to -10 and 10.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner;

import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;

public class TextAlignerCenter extends AbstractTextAligner {

	@Override
	public void alignText(Text text) {
		if (text.getLetters().size() <= 1) {
			return;
		}
		
		float textLength = this.getTextLength(text);
		float w1 = text.getLetters().get(0).getPosition().getX();
		
		// shift so that the text is centered around zero
		float w2 = -(textLength/2f) - w1; 
		
		this.shiftLetters(w2, text);
	}

}
