/*
 * Creates Letters textured from a single font map image divided into a grid of rows and columns,
 * using an ILetterLocalizer to find each character's cell. Instances come only from the static
 * factories. fromFontMap leaves the localizer null, so setLetterLocalizer must be called before
 * createLetter, applyTextureOnLetter or isPrintable.
 */
package she.jME.simpleGUI.guiObjects.text.textRenderer;

import she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer.ILetterLocalizer;

public class LetterFactory implements ILetterFactory {

	private final int fontMapRows;
	private final int fontMapColumns;
	private final String fontMapFilePath;
	private ILetterLocalizer letterLocalizer;

	private LetterFactory(String fontMapFilePath, int fontMapRows, int fontMapColumns) {
		this.fontMapFilePath = fontMapFilePath;
		this.fontMapRows = fontMapRows;
		this.fontMapColumns = fontMapColumns;
	}
	
	public static ILetterFactory fromFontMap(String fontMapFilePath,
			int fontMapRows, int fontMapColumns) {
		return new LetterFactory(fontMapFilePath, fontMapRows, fontMapColumns);
	}
	
	public static ILetterFactory fromFontMapAndLocalizer(
			String fontMapFilePath, int fontMapRows, int fontMapColumns,
			ILetterLocalizer localizer) {
		ILetterFactory lf = fromFontMap(fontMapFilePath, fontMapRows,
				fontMapColumns);
		lf.setLetterLocalizer(localizer);
		return lf;
	}
	
	@Override
	public Letter createLetter(String letter, int letterWidth, int letterHeight) {
		// Only the first character is used; an empty string makes charAt throw
		// StringIndexOutOfBoundsException.
		return createLetter(letter.charAt(0), letterWidth, letterHeight);
	}

	public Letter createLetter(char c, int letterWidth, int letterHeight) {
		Letter letter = new Letter("FactoryLetter_" + c, c);
		// Every letter starts at the origin; the caller must place it afterwards.
		letter.setPosition(0.0f, 0.0f, 0.0f);
		letter.setSize(letterWidth, letterHeight);

		applyTextureOnLetter(letter);

		return letter;
	}

	public void applyTextureOnLetter(Letter letter) {
		applyTextureOnLetter(letter, letter.getLetter());
	}

	@Override
	public void applyTextureOnLetter(Letter letter, char letterChar) {
		// The char argument may differ from the letter's own, which lets an existing Letter be
		// retextured as another character.
		LetterPosition letterPosition = letterLocalizer
				.getLetterPosition(letterChar);
		letter.setTexture(fontMapFilePath, fontMapRows, fontMapColumns,
				letterPosition.getRow(), letterPosition.getColumn());
	}

	@Override
	public void setLetterLocalizer(ILetterLocalizer localizer) {
		this.letterLocalizer = localizer;
	}

	@Override
	public boolean isPrintable(char c) {
		return letterLocalizer.containsChar(c);
	}
}
