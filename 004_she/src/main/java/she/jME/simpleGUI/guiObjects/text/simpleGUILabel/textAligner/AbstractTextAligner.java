package she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner;

import java.util.List;

import she.jME.simpleGUI.guiObjects.text.textRenderer.Letter;
import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;

import utils.Vector3D;

/**
 * Helpers for aligners that move the whole text horizontally without changing the spacing between
 * letters.
 */
public abstract class AbstractTextAligner implements ITextAligner {

	/**
	 * Returns horizontal distance between the first and the last letter.
	 * 
	 * @param text
	 */
	protected float getTextLength(Text text) {
		List<Letter> letters = text.getLetters();
		// An empty or single-letter text has zero length.
		if (letters.size() <= 1) {
			return 0f;
		}
		
		Letter left = letters.get(0);
		Letter right = letters.get(letters.size() - 1);
		
		return right.getPosition().getX() - left.getPosition().getX();
	}
	
	/**
	 * Shifts all letters by given horizontal margin
	 * @param shitfMargin
	 * @param text
	 */
	protected void shiftLetters(float shitfMargin, Text text) {
		for (Letter l : text.getLetters()) {
			Vector3D pos = l.getPosition();
			l.setPosition(pos.getX() + shitfMargin, pos.getY(), pos.getZ());
		}
	}

}
