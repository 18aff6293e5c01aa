/*
 * Places letters left to right with a step that depends on each neighbouring pair, then centers
 * the row on zero. Offsets come from an ITextArrangerAdaptiveConfiguration, which must be set
 * before arrangeText when the no-argument constructor is used; any character the configuration
 * lacks makes arrangeText throw.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.textArrangerAdaptive;

import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.ITextArranger;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;

import utils.Vector3D;

public class TextArrangerAdaptive implements ITextArranger {
	
	private ITextArrangerAdaptiveConfiguration config;
	private float letterSpacing;
	
	public TextArrangerAdaptive() {
		/* default constructor */
	}
	
	public TextArrangerAdaptive(ITextArrangerAdaptiveConfiguration config, float letterSpacing) {
		this.setConfig(config);
		this.setLetterSpacing(letterSpacing);
	}
	
	public void setConfig(ITextArrangerAdaptiveConfiguration config) {
		this.config = config;
	}
	
	public void setLetterSpacing(float letterSpacing) {
		this.letterSpacing = letterSpacing;
	}
	
	public void arrangeText(Text text) {
		if (text.getLetters().size() <= 1) {
			return;
		}
		
		// arrange letters
		
		float offset = 0F;
		text.getLetters().get(0).setPosition(offset, 0f, 0f);
		
		for (int i = 1; i < text.getLetters().size(); i++) {
			Letter leftLetter = text.getLetters().get(i-1);
			Letter rightLetter = text.getLetters().get(i);
			
			float currentLeftOffset = this.config.getOffset(leftLetter.getLetter());
			float currentRightOffset = this.config.getOffset(rightLetter.getLetter());
			
			// Each step adds the spacing minus the right letter's width times both offsets; e.g.
			// spacing 20, width 10 and two offsets of 0.35 give a step of 13.
			offset += letterSpacing - rightLetter.getLetterWidth()*(currentLeftOffset + currentRightOffset);
			rightLetter.setPosition(offset, 0f, 0f);
		}
		
		// shift all letters to have center alignment
		
		this.shiftAllLetters(text, -(offset/2f));
	}
	
	/**
	 * The final offset is the last letter's x, so adding minus half of it to every x spans the row
	 * from -offset/2 to offset/2.
	 */
	private void shiftAllLetters(Text text, float offset) {
		for (Letter l : text.getLetters()) {
			Vector3D pos = l.getPosition();
			pos.addX(offset);
			l.setPosition(pos);
		}
	}

}
