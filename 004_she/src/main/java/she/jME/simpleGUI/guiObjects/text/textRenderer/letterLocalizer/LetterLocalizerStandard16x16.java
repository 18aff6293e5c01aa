/*
 * Maps one character to the row and column of its glyph in a 16 by 16 character sheet, building a
 * new LetterPosition on each call. Glyph cells are packed in reading order from row 15, column 0
 * downward: uppercase letters, then digits, then symbols, then lowercase letters. As a result, 'a'
 * and 'A' land in different cells. A character with no matching case comes back with the row and
 * column LetterPosition's constructor gives, because nothing here sets them.
 */
package she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer;

import she.jME.simpleGUI.guiObjects.text.textRenderer.LetterPosition;

/**
 * A glyph's place in the packing is (15 - row) * 16 + column; for example, 'Q' at row 14, column 0
 * is cell 16, directly after 'P' at cell 15.
 */
public class LetterLocalizerStandard16x16 extends AbstractLetterLocalizer {

	@Override
	public LetterPosition getLetterPosition(char c) {
		LetterPosition result = new LetterPosition();

		switch (c) {
		// Row 15 holds exactly 'A' to 'P' in columns 0 to 15, and the alphabet continues on row
		// 14.
		case 'A':
			result.setRow(15);
			result.setColumn(0);
			break;
		case 'B':
			result.setRow(15);
			result.setColumn(1);
			break;
		case 'C':
			result.setRow(15);
			result.setColumn(2);
			break;
		case 'D':
			result.setRow(15);
			result.setColumn(3);
			break;
		case 'E':
			result.setRow(15);
			result.setColumn(4);
			break;
		case 'F':
			result.setRow(15);
			result.setColumn(5);
			break;
		case 'G':
			result.setRow(15);
			result.setColumn(6);
			break;
		case 'H':
			result.setRow(15);
			result.setColumn(7);
			break;
		case 'I':
			result.setRow(15);
			result.setColumn(8);
			break;
		case 'J':
			result.setRow(15);
			result.setColumn(9);
			break;
		case 'K':
			result.setRow(15);
			result.setColumn(10);
			break;
		case 'L':
			result.setRow(15);
			result.setColumn(11);
			break;
		case 'M':
			result.setRow(15);
			result.setColumn(12);
			break;
		case 'N':
			result.setRow(15);
			result.setColumn(13);
			break;
		case 'O':
			result.setRow(15);
			result.setColumn(14);
			break;
		case 'P':
			result.setRow(15);
			result.setColumn(15);
			break;
		// 'Q' to 'Z' fill row 14, columns 0 to 9, and the digits '0' to '5' take the remaining
		// columns 10 to 15.
		case 'Q':
			result.setRow(14);
			result.setColumn(0);
			break;
		case 'R':
			result.setRow(14);
			result.setColumn(1);
			break;
		case 'S':
			result.setRow(14);
			result.setColumn(2);
			break;
		case 'T':
			result.setRow(14);
			result.setColumn(3);
			break;
		case 'U':
			result.setRow(14);
			result.setColumn(4);
			break;
		case 'V':
			result.setRow(14);
			result.setColumn(5);
			break;
		case 'W':
			result.setRow(14);
			result.setColumn(6);
			break;
		case 'X':
			result.setRow(14);
			result.setColumn(7);
			break;
		case 'Y':
			result.setRow(14);
			result.setColumn(8);
			break;
		case 'Z':
			result.setRow(14);
			result.setColumn(9);
			break;
		// Lowercase starts at row 12, column 3 because columns 0 to 2 of that row hold '!', ')'
		// and '('. 'm' ends the row at column 15 and 'n' wraps to row 11, column 0, so 'z' sits at
		// column 12.
		case 'a':
			result.setRow(12);
			result.setColumn(3);
			break;
		case 'b':
			result.setRow(12);
			result.setColumn(4);
			break;
		case 'c':
			result.setRow(12);
			result.setColumn(5);
			break;
		case 'd':
			result.setRow(12);
			result.setColumn(6);
			break;
		case 'e':
			result.setRow(12);
			result.setColumn(7);
			break;
		case 'f':
			result.setRow(12);
			result.setColumn(8);
			break;
		case 'g':
			result.setRow(12);
			result.setColumn(9);
			break;
		case 'h':
			result.setRow(12);
			result.setColumn(10);
			break;
		case 'i':
			result.setRow(12);
			result.setColumn(11);
			break;
		case 'j':
			result.setRow(12);
			result.setColumn(12);
			break;
		case 'k':
			result.setRow(12);
			result.setColumn(13);
			break;
		case 'l':
			result.setRow(12);
			result.setColumn(14);
			break;
		case 'm':
			result.setRow(12);
			result.setColumn(15);
			break;
		case 'n':
			result.setRow(11);
			result.setColumn(0);
			break;
		case 'o':
			result.setRow(11);
			result.setColumn(1);
			break;
		case 'p':
			result.setRow(11);
			result.setColumn(2);
			break;
		case 'q':
			result.setRow(11);
			result.setColumn(3);
			break;
		case 'r':
			result.setRow(11);
			result.setColumn(4);
			break;
		case 's':
			result.setRow(11);
			result.setColumn(5);
			break;
		case 't':
			result.setRow(11);
			result.setColumn(6);
			break;
		case 'u':
			result.setRow(11);
			result.setColumn(7);
			break;
		case 'v':
			result.setRow(11);
			result.setColumn(8);
			break;
		case 'w':
			result.setRow(11);
			result.setColumn(9);
			break;
		case 'x':
			result.setRow(11);
			result.setColumn(10);
			break;
		case 'y':
			result.setRow(11);
			result.setColumn(11);
			break;
		case 'z':
			result.setRow(11);
			result.setColumn(12);
			break;
		// The digits follow straight after 'Z': '6' wraps to row 13, column 0. Row 13, columns 4
		// to 15, then carries '$', '&', '*', '`', '-', '+', '/', '.', ',', ';', the apostrophe and
		// '?'.
		case '0':
			result.setRow(14);
			result.setColumn(10);
			break;
		case '1':
			result.setRow(14);
			result.setColumn(11);
			break;
		case '2':
			result.setRow(14);
			result.setColumn(12);
			break;
		case '3':
			result.setRow(14);
			result.setColumn(13);
			break;
		case '4':
			result.setRow(14);
			result.setColumn(14);
			break;
		case '5':
			result.setRow(14);
			result.setColumn(15);
			break;
		case '6':
			result.setRow(13);
			result.setColumn(0);
			break;
		case '7':
			result.setRow(13);
			result.setColumn(1);
			break;
		case '8':
			result.setRow(13);
			result.setColumn(2);
			break;
		case '9':
			result.setRow(13);
			result.setColumn(3);
			break;
		case '!':
			result.setRow(12);
			result.setColumn(0);
			break;
		case '?':
			result.setRow(13);
			result.setColumn(15);
			break;
		// Space uses row 0, column 0, far from the packed glyphs; in cell order that is (15 - 0) *
		// 16 + 0 = 240.
		case ' ':
			result.setRow(0);
			result.setColumn(0);
			break;
		// The closing parenthesis comes before the opening one: ')' is column 1 and '(' is column
		// 2.
		case '(':
			result.setRow(12);
			result.setColumn(2);
			break;
		case ')':
			result.setRow(12);
			result.setColumn(1);
			break;
		case '/':
			result.setRow(13);
			result.setColumn(10);
			break;
		case '-':
			result.setRow(13);
			result.setColumn(8);
			break;
		case '+':
			result.setRow(13);
			result.setColumn(9);
			break;
		case '.':
			result.setRow(13);
			result.setColumn(11);
			break;
		case ',':
			result.setRow(13);
			result.setColumn(12);
			break;
		case ';':
			result.setRow(13);
			result.setColumn(13);
			break;
		case '$':
			result.setRow(13);
			result.setColumn(4);
			break;
		case '&':
			result.setRow(13);
			result.setColumn(5);
			break;
		case '*':
			result.setRow(13);
			result.setColumn(6);
			break;
		case '\'':
			result.setRow(13);
			result.setColumn(14);
			break;
		case '`':
			result.setRow(13);
			result.setColumn(7);
			break;

		}

		// Characters with no case, such as '@' or any non-ASCII letter, fall through the switch
		// and reach this return with the position untouched.
		return result;
	}

}
