/*
 * Maps one character to the row and column of its glyph in an 8 by 8 character sheet, building a
 * new LetterPosition on each call. Letters ignore case: each lowercase label falls through to its
 * uppercase partner, so 'a' and 'A' share row 7, column 0. Cells run in reading order from row 7
 * down to row 1. A character with no case gets the LetterPosition as its constructor left it.
 */
package she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer;

import she.jME.simpleGUI.guiObjects.text.textRenderer.LetterPosition;

/**
 * With cell order (7 - row) * 8 + column, a letter's cell equals its zero-based alphabet index;
 * 'k' at row 6, column 2 is cell 10.
 */
public class LetterLocalizerStandard8x8 extends AbstractLetterLocalizer {

	@Override
	public LetterPosition getLetterPosition(char c) {
		LetterPosition result = new LetterPosition();

		switch (c) {
		case 'a':
		case 'A':
			result.setRow(7);
			result.setColumn(0);
			break;
		case 'b':
		case 'B':
			result.setRow(7);
			result.setColumn(1);
			break;
		case 'c':
		case 'C':
			result.setRow(7);
			result.setColumn(2);
			break;
		case 'd':
		case 'D':
			result.setRow(7);
			result.setColumn(3);
			break;
		case 'e':
		case 'E':
			result.setRow(7);
			result.setColumn(4);
			break;
		case 'f':
		case 'F':
			result.setRow(7);
			result.setColumn(5);
			break;
		case 'g':
		case 'G':
			result.setRow(7);
			result.setColumn(6);
			break;
		case 'h':
		case 'H':
			result.setRow(7);
			result.setColumn(7);
			break;
		case 'i':
		case 'I':
			result.setRow(6);
			result.setColumn(0);
			break;
		case 'j':
		case 'J':
			result.setRow(6);
			result.setColumn(1);
			break;
		case 'k':
		case 'K':
			result.setRow(6);
			result.setColumn(2);
			break;
		case 'l':
		case 'L':
			result.setRow(6);
			result.setColumn(3);
			break;
		case 'm':
		case 'M':
			result.setRow(6);
			result.setColumn(4);
			break;
		case 'n':
		case 'N':
			result.setRow(6);
			result.setColumn(5);
			break;
		case 'o':
		case 'O':
			result.setRow(6);
			result.setColumn(6);
			break;
		case 'p':
		case 'P':
			result.setRow(6);
			result.setColumn(7);
			break;
		case 'q':
		case 'Q':
			result.setRow(5);
			result.setColumn(0);
			break;
		case 'r':
		case 'R':
			result.setRow(5);
			result.setColumn(1);
			break;
		case 's':
		case 'S':
			result.setRow(5);
			result.setColumn(2);
			break;
		case 't':
		case 'T':
			result.setRow(5);
			result.setColumn(3);
			break;
		case 'u':
		case 'U':
			result.setRow(5);
			result.setColumn(4);
			break;
		case 'v':
		case 'V':
			result.setRow(5);
			result.setColumn(5);
			break;
		case 'w':
		case 'W':
			result.setRow(5);
			result.setColumn(6);
			break;
		case 'x':
		case 'X':
			result.setRow(5);
			result.setColumn(7);
			break;
		case 'y':
		case 'Y':
			// Row 4 begins with 'Y' and 'Z' in columns 0 and 1, and the digits '0' to '5' fill
			// columns 2 to 7; '6' to '9' continue on row 3.
			result.setRow(4);
			result.setColumn(0);
			break;
		case 'z':
		case 'Z':
			result.setRow(4);
			result.setColumn(1);
			break;
		case '0':
			result.setRow(4);
			result.setColumn(2);
			break;
		case '1':
			result.setRow(4);
			result.setColumn(3);
			break;
		case '2':
			result.setRow(4);
			result.setColumn(4);
			break;
		case '3':
			result.setRow(4);
			result.setColumn(5);
			break;
		case '4':
			result.setRow(4);
			result.setColumn(6);
			break;
		case '5':
			result.setRow(4);
			result.setColumn(7);
			break;
		case '6':
			result.setRow(3);
			result.setColumn(0);
			break;
		case '7':
			result.setRow(3);
			result.setColumn(1);
			break;
		case '8':
			result.setRow(3);
			result.setColumn(2);
			break;
		case '9':
			result.setRow(3);
			result.setColumn(3);
			break;
		case '!':
			result.setRow(1);
			result.setColumn(0);
			break;
		case '?':
			result.setRow(2);
			result.setColumn(7);
			break;
		// Space sits at row 1, column 3, right after '!', ')' and '(', whereas the 16 by 16 sheet
		// puts it at row 0, column 0.
		case ' ':
			result.setRow(1);
			result.setColumn(3);
			break;
		case '(':
			result.setRow(1);
			result.setColumn(2);
			break;
		case ')':
			result.setRow(1);
			result.setColumn(1);
			break;
		case '/':
			result.setRow(2);
			result.setColumn(2);
			break;
		case '-':
			result.setRow(2);
			result.setColumn(0);
			break;
		case '+':
			result.setRow(2);
			result.setColumn(1);
			break;
		case '.':
			result.setRow(2);
			result.setColumn(3);
			break;
		case ',':
			result.setRow(2);
			result.setColumn(4);
			break;
		case ';':
			result.setRow(2);
			result.setColumn(5);
			break;
		// '$', '&', '*' and '`' fill row 3, columns 4 to 7, after the last digit, while row 2
		// holds '-', '+', '/', '.', ',', ';', the apostrophe and '?'.
		case '$':
			result.setRow(3);
			result.setColumn(4);
			break;
		case '&':
			result.setRow(3);
			result.setColumn(5);
			break;
		case '*':
			result.setRow(3);
			result.setColumn(6);
			break;
		case '\'':
			result.setRow(2);
			result.setColumn(6);
			break;
		case '`':
			result.setRow(3);
			result.setColumn(7);
			break;

		}

		// Anything unmatched, for example '@' or '#', returns with a row and column never set
		// here.
		return result;
	}

}
