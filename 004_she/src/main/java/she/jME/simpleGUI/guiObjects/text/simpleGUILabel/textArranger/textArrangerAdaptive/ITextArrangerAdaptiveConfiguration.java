/*
 * Supplies the offset factor that the adaptive arranger uses for a character.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.textArrangerAdaptive;

public interface ITextArrangerAdaptiveConfiguration {

	public float getOffset(char letter);
	
}
