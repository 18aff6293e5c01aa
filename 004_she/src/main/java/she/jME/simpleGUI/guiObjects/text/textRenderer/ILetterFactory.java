/*
 * Contract for producing textured Letter quads of a given size, mapping characters to font-map
 * cells through an ILetterLocalizer and reporting which characters it can draw.
 */
package she.jME.simpleGUI.guiObjects.text.textRenderer;

import she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer.ILetterLocalizer;

public interface ILetterFactory {

	public Letter createLetter(char c, int letterWidth, int letterHeight);
	public Letter createLetter(String c, int letterWidth, int letterHeight);
	
	public boolean isPrintable(char c);
	
	public void setLetterLocalizer(ILetterLocalizer localizer);
	
	public void applyTextureOnLetter(Letter letter);
	public void applyTextureOnLetter(Letter letter, char letterChar);
}
