/*
 * Contract for moving a Text's letters horizontally after they have been arranged.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner;

import she.jME.simpleGUI.guiObjects.text.textRenderer.Text;

public interface ITextAligner {
	
	public void alignText(Text text);

}
