/*
 * Places letters on the x axis at equal letterSpacing steps centered on zero, with y and z set to
 * 0. For example, three letters with spacing 10 get x = -10, 0 and 10. Spacing defaults to 0,
 * which puts every letter at the origin.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger;

import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;

/**
 * 
 * Arranges letters with same offset between them.
 *
 */
public class TextArrangerConstant implements ITextArranger {
	
	private float letterSpacing;
	
	public TextArrangerConstant() {
		this(0f);
	}
	
	public TextArrangerConstant(float letterSpacing) {
		this.letterSpacing = letterSpacing;
	}
	
	public void setLetterSpacing(float letterSpacing) {
		this.letterSpacing = letterSpacing;
	}
	
	@Override
	public void arrangeText(Text text) {
		float textWidth = (text.getLetters().size() - 1) * letterSpacing;
		float x = -textWidth/2f;
		
		for (Letter letter : text.getLetters()) {
			letter.setPosition(x, 0f, 0f);
			x += letterSpacing;
		}
	}

}
