/*
 * Turns a string into a Text by asking the configured letter factory for one Letter per character,
 * each at the requested size.
 */
package she.jME.simpleGUI.guiObjects.text.textRenderer;

import she.exception.SHEException;

public class TextRenderer {

	private ILetterFactory letterFactory;
	
	public void setLetterFactory(ILetterFactory letterFactory) {
		this.letterFactory = letterFactory;
	}
	
	public Text createText(String text, int letterWidth, int letterHeight) {
		
		// Fails before any object is built when no factory is set.
		if(letterFactory == null) {
			throw new SHEException("LetterFactory has to be set first!");
		}
		
		Text textObject = new Text("TextClass");
		for(int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			Letter letter = letterFactory.createLetter(c, letterWidth, letterHeight);
			textObject.addLetter(letter);
		}
		return textObject;
	}
}
