/*
 * Maps a smaller character set to grid cells in a different layout, using the same new-object
 * switch lookup as the 16x16 localizer and inheriting containsChar. Only space, '!', '?', ',',
 * '.', the 26 ASCII letters in each case and the ten digits have cases. Accented letters and all
 * other punctuation fall to the default.
 */
package she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer;

import she.jME.simpleGUI.guiObjects.text.textRenderer.LetterPosition;

public class LetterLocalizerNew32 extends AbstractLetterLocalizer {

	/**
	 * Rows and columns set here also lie in 0..15, but the cells differ from the 16x16 table, so
	 * positions from the two localizers are not interchangeable.
	 */
	@Override
	public LetterPosition getLetterPosition(char ch) {
		LetterPosition pos = new LetterPosition();
		switch (ch) {
		// Space is at row 7 column 0, apart from every other entry, which lies in rows 10 to 15.
		case ' ':
			pos.setRow(7);
			pos.setColumn(0);
			break;
		case '!':
			pos.setRow(15);
			pos.setColumn(1);
			break;
		case '?':
			pos.setRow(14);
			pos.setColumn(15);
			break;
		case ',':
			pos.setRow(15);
			pos.setColumn(12);
			break;
		case '.':
			pos.setRow(15);
			pos.setColumn(14);
			break;
		// Uppercase starts at column 1, not 0: 'A' to 'O' take row 13, columns 1 to 15, then 'P'
		// to 'Z' wrap to row 12, columns 0 to 10. The column is the letter's offset from 'A' plus
		// one, modulo 16. For example, 'R' is 17 past 'A'; plus one gives 18, which is column 2 of
		// row 12.
		case 'A':
			pos.setRow(13);
			pos.setColumn(1);
			break;
		case 'B':
			pos.setRow(13);
			pos.setColumn(2);
			break;
		case 'C':
			pos.setRow(13);
			pos.setColumn(3);
			break;
		case 'D':
			pos.setRow(13);
			pos.setColumn(4);
			break;
		case 'E':
			pos.setRow(13);
			pos.setColumn(5);
			break;
		case 'F':
			pos.setRow(13);
			pos.setColumn(6);
			break;
		case 'G':
			pos.setRow(13);
			pos.setColumn(7);
			break;
		case 'H':
			pos.setRow(13);
			pos.setColumn(8);
			break;
		case 'I':
			pos.setRow(13);
			pos.setColumn(9);
			break;
		case 'J':
			pos.setRow(13);
			pos.setColumn(10);
			break;
		case 'K':
			pos.setRow(13);
			pos.setColumn(11);
			break;
		case 'L':
			pos.setRow(13);
			pos.setColumn(12);
			break;
		case 'M':
			pos.setRow(13);
			pos.setColumn(13);
			break;
		case 'N':
			pos.setRow(13);
			pos.setColumn(14);
			break;
		case 'O':
			pos.setRow(13);
			pos.setColumn(15);
			break;
		case 'P':
			pos.setRow(12);
			pos.setColumn(0);
			break;
		case 'Q':
			pos.setRow(12);
			pos.setColumn(1);
			break;
		case 'R':
			pos.setRow(12);
			pos.setColumn(2);
			break;
		case 'S':
			pos.setRow(12);
			pos.setColumn(3);
			break;
		case 'T':
			pos.setRow(12);
			pos.setColumn(4);
			break;
		case 'U':
			pos.setRow(12);
			pos.setColumn(5);
			break;
		case 'V':
			pos.setRow(12);
			pos.setColumn(6);
			break;
		case 'W':
			pos.setRow(12);
			pos.setColumn(7);
			break;
		case 'X':
			pos.setRow(12);
			pos.setColumn(8);
			break;
		case 'Y':
			pos.setRow(12);
			pos.setColumn(9);
			break;
		case 'Z':
			pos.setRow(12);
			pos.setColumn(10);
			break;
		// Lowercase repeats the uppercase pattern two row numbers lower: 'a' to 'o' take row 11,
		// columns 1 to 15, and 'p' to 'z' take row 10, columns 0 to 10.
		case 'a':
			pos.setRow(11);
			pos.setColumn(1);
			break;
		case 'b':
			pos.setRow(11);
			pos.setColumn(2);
			break;
		case 'c':
			pos.setRow(11);
			pos.setColumn(3);
			break;
		case 'd':
			pos.setRow(11);
			pos.setColumn(4);
			break;
		case 'e':
			pos.setRow(11);
			pos.setColumn(5);
			break;
		case 'f':
			pos.setRow(11);
			pos.setColumn(6);
			break;
		case 'g':
			pos.setRow(11);
			pos.setColumn(7);
			break;
		case 'h':
			pos.setRow(11);
			pos.setColumn(8);
			break;
		case 'i':
			pos.setRow(11);
			pos.setColumn(9);
			break;
		case 'j':
			pos.setRow(11);
			pos.setColumn(10);
			break;
		case 'k':
			pos.setRow(11);
			pos.setColumn(11);
			break;
		case 'l':
			pos.setRow(11);
			pos.setColumn(12);
			break;
		case 'm':
			pos.setRow(11);
			pos.setColumn(13);
			break;
		case 'n':
			pos.setRow(11);
			pos.setColumn(14);
			break;
		case 'o':
			pos.setRow(11);
			pos.setColumn(15);
			break;
		case 'p':
			pos.setRow(10);
			pos.setColumn(0);
			break;
		case 'q':
			pos.setRow(10);
			pos.setColumn(1);
			break;
		case 'r':
			pos.setRow(10);
			pos.setColumn(2);
			break;
		case 's':
			pos.setRow(10);
			pos.setColumn(3);
			break;
		case 't':
			pos.setRow(10);
			pos.setColumn(4);
			break;
		case 'u':
			pos.setRow(10);
			pos.setColumn(5);
			break;
		case 'v':
			pos.setRow(10);
			pos.setColumn(6);
			break;
		case 'w':
			pos.setRow(10);
			pos.setColumn(7);
			break;
		case 'x':
			pos.setRow(10);
			pos.setColumn(8);
			break;
		case 'y':
			pos.setRow(10);
			pos.setColumn(9);
			break;
		case 'z':
			pos.setRow(10);
			pos.setColumn(10);
			break;
		// Digits occupy row 14, columns 0 to 9, in order, and '?' ends that row at column 15. '!',
		// ',' and '.' sit in row 15.
		case '0':
			pos.setRow(14);
			pos.setColumn(0);
			break;
		case '1':
			pos.setRow(14);
			pos.setColumn(1);
			break;
		case '2':
			pos.setRow(14);
			pos.setColumn(2);
			break;
		case '3':
			pos.setRow(14);
			pos.setColumn(3);
			break;
		case '4':
			pos.setRow(14);
			pos.setColumn(4);
			break;
		case '5':
			pos.setRow(14);
			pos.setColumn(5);
			break;
		case '6':
			pos.setRow(14);
			pos.setColumn(6);
			break;
		case '7':
			pos.setRow(14);
			pos.setColumn(7);
			break;
		case '8':
			pos.setRow(14);
			pos.setColumn(8);
			break;
		case '9':
			pos.setRow(14);
			pos.setColumn(9);
			break;
		// Unlisted characters, such as ':', '-' or any accented letter, return the position as
		// constructed.
		default:
			break;
		}
		return pos;
	}

}
