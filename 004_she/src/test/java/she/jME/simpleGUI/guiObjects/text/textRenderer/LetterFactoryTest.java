package she.jME.simpleGUI.guiObjects.text.textRenderer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer.LetterLocalizerNew16x16;

/**
 * The game's font factory decides which typed characters its sheet can draw.
 */
public class LetterFactoryTest {

	@Test
	public void onlyCharactersOnTheFontSheetArePrintable() {
		ILetterFactory lf = LetterFactory.fromFontMapAndLocalizer("/resources/fonts/FontV6.png", 16, 16,
				new LetterLocalizerNew16x16());

		// Space sits in row 0, the last entry is a non-ASCII letter.
		assertTrue(lf.isPrintable(' '));
		assertTrue(lf.isPrintable('A'));
		assertTrue(lf.isPrintable('ž'));
		// Characters the sheet lacks keep the default row of -1.
		assertFalse(lf.isPrintable('#'));
		assertFalse(lf.isPrintable('@'));
		assertFalse(lf.isPrintable('€'));
	}
}
