package she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger;

import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;

/**
 * 
 * Interface of text arranger, which organizes text letters. 
 *
 */
public interface ITextArranger {
	
	/**
	 * Sets each letter's position and is run before the aligner.
	 */
	public void arrangeText(Text text);

}
