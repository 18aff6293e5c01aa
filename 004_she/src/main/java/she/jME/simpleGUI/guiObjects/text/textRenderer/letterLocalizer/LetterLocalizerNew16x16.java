/*
 * Maps characters to row and column cells of a glyph grid through one hardcoded switch, and
 * inherits containsChar from AbstractLetterLocalizer. Every row and column set here lies in 0..15.
 * Each call builds a new LetterPosition and fills its row and column for a listed character; for
 * any other character it leaves the object as constructed. The table covers ASCII letters, digits,
 * much of the punctuation and a set of accented Latin letters. Characters such as '#', '@' and '~'
 * have no case.
 */
package she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer;

import she.jME.simpleGUI.guiObjects.text.textRenderer.LetterPosition;

public class LetterLocalizerNew16x16 extends AbstractLetterLocalizer {

	/**
	 * Returns a new object on every call, so a caller may change it without affecting later
	 * lookups. The switch on the char value keeps no state between calls.
	 */
	@Override
	public LetterPosition getLetterPosition(char ch) {
		// Row and column keep whatever values LetterPosition starts with unless a case below sets
		// them. containsChar reports an unmapped character as absent only if that starting row is
		// -1.
		LetterPosition pos = new LetterPosition();
		switch (ch) {
		// Space sits alone in row 0, column 0; every other mapped character uses rows 7 to 15.
		case ' ':
			pos.setRow(0);
			pos.setColumn(0);
			break;
		// Punctuation is spread over rows 10 to 12 with no ordering by code point. For example,
		// '!' is row 10 column 1 while '"' is row 11 column 2, so no punctuation entry can be
		// derived from its neighbours.
		case '!':
			pos.setRow(10);
			pos.setColumn(1);
			break;
		case '"':
			pos.setRow(11);
			pos.setColumn(2);
			break;
		case '$':
			pos.setRow(10);
			pos.setColumn(3);
			break;
		case '%':
			pos.setRow(10);
			pos.setColumn(0);
			break;
		case '\'':
			pos.setRow(11);
			pos.setColumn(3);
			break;
		case '(':
			pos.setRow(11);
			pos.setColumn(13);
			break;
		case ')':
			pos.setRow(11);
			pos.setColumn(14);
			break;
		case '*':
			pos.setRow(11);
			pos.setColumn(8);
			break;
		case '+':
			pos.setRow(11);
			pos.setColumn(5);
			break;
		case ',':
			pos.setRow(12);
			pos.setColumn(14);
			break;
		case '-':
			pos.setRow(11);
			pos.setColumn(0);
			break;
		case '.':
			pos.setRow(12);
			pos.setColumn(15);
			break;
		case '/':
			pos.setRow(11);
			pos.setColumn(7);
			break;
		// Digits '0' to '9' are consecutive in row 12, columns 4 to 13, right after 'w' to 'z' in
		// columns 0 to 3. For example, '7' is '0' plus 7, so it lands in column 4 + 7 = 11.
		case '0':
			pos.setRow(12);
			pos.setColumn(4);
			break;
		case '1':
			pos.setRow(12);
			pos.setColumn(5);
			break;
		case '2':
			pos.setRow(12);
			pos.setColumn(6);
			break;
		case '3':
			pos.setRow(12);
			pos.setColumn(7);
			break;
		case '4':
			pos.setRow(12);
			pos.setColumn(8);
			break;
		case '5':
			pos.setRow(12);
			pos.setColumn(9);
			break;
		case '6':
			pos.setRow(12);
			pos.setColumn(10);
			break;
		case '7':
			pos.setRow(12);
			pos.setColumn(11);
			break;
		case '8':
			pos.setRow(12);
			pos.setColumn(12);
			break;
		case '9':
			pos.setRow(12);
			pos.setColumn(13);
			break;
		case ':':
			pos.setRow(11);
			pos.setColumn(15);
			break;
		case '=':
			pos.setRow(11);
			pos.setColumn(4);
			break;
		case '?':
			pos.setRow(10);
			pos.setColumn(2);
			break;
		// Uppercase letters run in alphabet order, sixteen to a row, and the row number drops by
		// one when a row fills. 'A' to 'P' take row 15, columns 0 to 15.
		case 'A':
			pos.setRow(15);
			pos.setColumn(0);
			break;
		case 'B':
			pos.setRow(15);
			pos.setColumn(1);
			break;
		case 'C':
			pos.setRow(15);
			pos.setColumn(2);
			break;
		case 'D':
			pos.setRow(15);
			pos.setColumn(3);
			break;
		case 'E':
			pos.setRow(15);
			pos.setColumn(4);
			break;
		case 'F':
			pos.setRow(15);
			pos.setColumn(5);
			break;
		case 'G':
			pos.setRow(15);
			pos.setColumn(6);
			break;
		case 'H':
			pos.setRow(15);
			pos.setColumn(7);
			break;
		case 'I':
			pos.setRow(15);
			pos.setColumn(8);
			break;
		case 'J':
			pos.setRow(15);
			pos.setColumn(9);
			break;
		case 'K':
			pos.setRow(15);
			pos.setColumn(10);
			break;
		case 'L':
			pos.setRow(15);
			pos.setColumn(11);
			break;
		case 'M':
			pos.setRow(15);
			pos.setColumn(12);
			break;
		case 'N':
			pos.setRow(15);
			pos.setColumn(13);
			break;
		case 'O':
			pos.setRow(15);
			pos.setColumn(14);
			break;
		case 'P':
			pos.setRow(15);
			pos.setColumn(15);
			break;
		// 'Q' wraps to row 14 column 0 because 'P' used the last column, 15, of row 15. 'Q' to 'Z'
		// then take columns 0 to 9.
		case 'Q':
			pos.setRow(14);
			pos.setColumn(0);
			break;
		case 'R':
			pos.setRow(14);
			pos.setColumn(1);
			break;
		case 'S':
			pos.setRow(14);
			pos.setColumn(2);
			break;
		case 'T':
			pos.setRow(14);
			pos.setColumn(3);
			break;
		case 'U':
			pos.setRow(14);
			pos.setColumn(4);
			break;
		case 'V':
			pos.setRow(14);
			pos.setColumn(5);
			break;
		case 'W':
			pos.setRow(14);
			pos.setColumn(6);
			break;
		case 'X':
			pos.setRow(14);
			pos.setColumn(7);
			break;
		case 'Y':
			pos.setRow(14);
			pos.setColumn(8);
			break;
		case 'Z':
			pos.setRow(14);
			pos.setColumn(9);
			break;
		case '[':
			pos.setRow(11);
			pos.setColumn(11);
			break;
		case ']':
			pos.setRow(11);
			pos.setColumn(12);
			break;
		case '_':
			pos.setRow(11);
			pos.setColumn(1);
			break;
		// Lowercase continues the uppercase run without a gap. 'a' to 'f' finish row 14 in columns
		// 10 to 15, 'g' to 'v' fill row 13, and 'w' to 'z' start row 12. For example, 'k' is 'g'
		// plus 4, so it is row 13 column 4.
		case 'a':
			pos.setRow(14);
			pos.setColumn(10);
			break;
		case 'b':
			pos.setRow(14);
			pos.setColumn(11);
			break;
		case 'c':
			pos.setRow(14);
			pos.setColumn(12);
			break;
		case 'd':
			pos.setRow(14);
			pos.setColumn(13);
			break;
		case 'e':
			pos.setRow(14);
			pos.setColumn(14);
			break;
		case 'f':
			pos.setRow(14);
			pos.setColumn(15);
			break;
		case 'g':
			pos.setRow(13);
			pos.setColumn(0);
			break;
		case 'h':
			pos.setRow(13);
			pos.setColumn(1);
			break;
		case 'i':
			pos.setRow(13);
			pos.setColumn(2);
			break;
		case 'j':
			pos.setRow(13);
			pos.setColumn(3);
			break;
		case 'k':
			pos.setRow(13);
			pos.setColumn(4);
			break;
		case 'l':
			pos.setRow(13);
			pos.setColumn(5);
			break;
		case 'm':
			pos.setRow(13);
			pos.setColumn(6);
			break;
		case 'n':
			pos.setRow(13);
			pos.setColumn(7);
			break;
		case 'o':
			pos.setRow(13);
			pos.setColumn(8);
			break;
		case 'p':
			pos.setRow(13);
			pos.setColumn(9);
			break;
		case 'q':
			pos.setRow(13);
			pos.setColumn(10);
			break;
		case 'r':
			pos.setRow(13);
			pos.setColumn(11);
			break;
		case 's':
			pos.setRow(13);
			pos.setColumn(12);
			break;
		case 't':
			pos.setRow(13);
			pos.setColumn(13);
			break;
		case 'u':
			pos.setRow(13);
			pos.setColumn(14);
			break;
		case 'v':
			pos.setRow(13);
			pos.setColumn(15);
			break;
		case 'w':
			pos.setRow(12);
			pos.setColumn(0);
			break;
		case 'x':
			pos.setRow(12);
			pos.setColumn(1);
			break;
		case 'y':
			pos.setRow(12);
			pos.setColumn(2);
			break;
		case 'z':
			pos.setRow(12);
			pos.setColumn(3);
			break;
		case '{':
			pos.setRow(11);
			pos.setColumn(9);
			break;
		case '}':
			pos.setRow(11);
			pos.setColumn(10);
			break;
		// Accented letters occupy rows 7 to 10, sharing row 10 with some punctuation, and are not
		// arranged by code point. 'Á' is row 8 column 8 while the next char, 'Â', is row 10 column
		// 5. These literals are matched by their UTF-16 char value, so the file must be compiled
		// with the encoding it was saved in. Otherwise these labels can match different chars or
		// fail to compile.
		case 'À':
			pos.setRow(10);
			pos.setColumn(4);
			break;
		case 'Á':
			pos.setRow(8);
			pos.setColumn(8);
			break;
		case 'Â':
			pos.setRow(10);
			pos.setColumn(5);
			break;
		case 'Ä':
			pos.setRow(8);
			pos.setColumn(1);
			break;
		case 'Ç':
			pos.setRow(10);
			pos.setColumn(6);
			break;
		case 'È':
			pos.setRow(10);
			pos.setColumn(8);
			break;
		case 'É':
			pos.setRow(10);
			pos.setColumn(7);
			break;
		case 'Ê':
			pos.setRow(10);
			pos.setColumn(9);
			break;
		case 'Ë':
			pos.setRow(10);
			pos.setColumn(10);
			break;
		case 'Í':
			pos.setRow(8);
			pos.setColumn(9);
			break;
		case 'Î':
			pos.setRow(10);
			pos.setColumn(11);
			break;
		case 'Ï':
			pos.setRow(10);
			pos.setColumn(12);
			break;
		case 'Ó':
			pos.setRow(8);
			pos.setColumn(10);
			break;
		case 'Ô':
			pos.setRow(10);
			pos.setColumn(13);
			break;
		case 'Ö':
			pos.setRow(8);
			pos.setColumn(2);
			break;
		case 'Ù':
			pos.setRow(10);
			pos.setColumn(15);
			break;
		case 'Ú':
			pos.setRow(8);
			pos.setColumn(11);
			break;
		case 'Û':
			pos.setRow(10);
			pos.setColumn(14);
			break;
		case 'Ü':
			pos.setRow(9);
			pos.setColumn(0);
			break;
		case 'Ý':
			pos.setRow(8);
			pos.setColumn(7);
			break;
		case 'ß':
			pos.setRow(8);
			pos.setColumn(4);
			break;
		case 'à':
			pos.setRow(9);
			pos.setColumn(2);
			break;
		case 'á':
			pos.setRow(7);
			pos.setColumn(7);
			break;
		case 'â':
			pos.setRow(9);
			pos.setColumn(3);
			break;
		case 'ç':
			pos.setRow(9);
			pos.setColumn(4);
			break;
		case 'è':
			pos.setRow(9);
			pos.setColumn(6);
			break;
		case 'é':
			pos.setRow(9);
			pos.setColumn(5);
			break;
		case 'ê':
			pos.setRow(9);
			pos.setColumn(7);
			break;
		case 'ë':
			pos.setRow(9);
			pos.setColumn(8);
			break;
		case 'í':
			pos.setRow(7);
			pos.setColumn(8);
			break;
		case 'î':
			pos.setRow(9);
			pos.setColumn(9);
			break;
		case 'ï':
			pos.setRow(9);
			pos.setColumn(10);
			break;
		case 'ó':
			pos.setRow(7);
			pos.setColumn(9);
			break;
		case 'ô':
			pos.setRow(9);
			pos.setColumn(11);
			break;
		case 'ù':
			pos.setRow(9);
			pos.setColumn(13);
			break;
		case 'ú':
			pos.setRow(7);
			pos.setColumn(10);
			break;
		case 'û':
			pos.setRow(9);
			pos.setColumn(12);
			break;
		case 'ü':
			pos.setRow(9);
			pos.setColumn(14);
			break;
		case 'ý':
			pos.setRow(7);
			pos.setColumn(6);
			break;
		case 'ÿ':
			pos.setRow(9);
			pos.setColumn(15);
			break;
		// Characters beyond the Latin-1 range follow, all placed in rows 7 to 9. Case order in the
		// switch does not change any result, because Java rejects duplicate labels, so each char
		// reaches exactly one case.
		case 'Č':
			pos.setRow(8);
			pos.setColumn(13);
			break;
		case 'č':
			pos.setRow(7);
			pos.setColumn(3);
			break;
		case 'Ď':
			pos.setRow(8);
			pos.setColumn(15);
			break;
		case 'ď':
			pos.setRow(7);
			pos.setColumn(12);
			break;
		case 'Ě':
			pos.setRow(8);
			pos.setColumn(12);
			break;
		case 'ě':
			pos.setRow(8);
			pos.setColumn(3);
			break;
		case 'Ň':
			pos.setRow(7);
			pos.setColumn(1);
			break;
		case 'ň':
			pos.setRow(7);
			pos.setColumn(14);
			break;
		case 'Ŕ':
			pos.setRow(9);
			pos.setColumn(1);
			break;
		case 'ŕ':
			pos.setRow(8);
			pos.setColumn(0);
			break;
		case 'Ř':
			pos.setRow(8);
			pos.setColumn(14);
			break;
		case 'ř':
			pos.setRow(7);
			pos.setColumn(4);
			break;
		case 'Š':
			pos.setRow(8);
			pos.setColumn(5);
			break;
		case 'š':
			pos.setRow(7);
			pos.setColumn(2);
			break;
		case 'Ť':
			pos.setRow(7);
			pos.setColumn(0);
			break;
		case 'ť':
			pos.setRow(7);
			pos.setColumn(13);
			break;
		case 'ů':
			pos.setRow(7);
			pos.setColumn(11);
			break;
		case 'Ž':
			pos.setRow(8);
			pos.setColumn(6);
			break;
		case 'ž':
			pos.setRow(7);
			pos.setColumn(5);
			break;
		// Unlisted characters, including tabs, newlines and symbols such as '#', arrive here and
		// get back the unchanged starting position.
		default:
			break;
		}
		return pos;
	}
}
