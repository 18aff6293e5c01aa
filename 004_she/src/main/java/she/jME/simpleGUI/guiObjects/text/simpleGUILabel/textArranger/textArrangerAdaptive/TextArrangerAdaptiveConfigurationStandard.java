/*
 * Groups characters into thin, normal and thick sets with offsets 0.35, 0.23 and 0.15; larger
 * offsets pull neighbouring letters closer. Characters outside these sets have no offset.
 */
package she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.textArrangerAdaptive;

/**
 * 
 * Standard adaptive letter arranger configuration
 *
 */
public class TextArrangerAdaptiveConfigurationStandard extends AbstractTextArrangerAdaptiveConfiguration {

	protected void initOffsets() {
		String thinLetters = "Iilj!,.:;";
		String normalLetters = " abcdefghknopqrstuvxyz1234567890?";
		String thickLetters = "ABCDEFGHJKLMNOPQRSTUVWXYZmw-";
		
		this.offsets.put(thinLetters, 0.35f);
		this.offsets.put(normalLetters, 0.23f);
		this.offsets.put(thickLetters, 0.15f);
	}
	
}
