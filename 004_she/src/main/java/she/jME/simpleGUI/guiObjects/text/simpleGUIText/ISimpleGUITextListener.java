/*
 * Callback SimpleGUIText invokes after adding each row, receiving the new label plus the text,
 * letter size, row spacing, arranger and aligner that built it.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUIText;

import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.ITextAligner;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.ITextArranger;

public interface ISimpleGUITextListener {

	void rowAdded(SimpleGUILabel row, String text, int letterWidth,
			int letterHeight, float rowSpacing, ITextArranger textArranger,
			ITextAligner textAligner);
}
