/*
 * Maps each supported character to a row and column cell in a glyph grid with columns 0 to 15, for
 * the simpleGUI text renderer's letter localizer contract. The single method fills a new
 * LetterPosition from one switch and returns it, and keeps no state between calls. It covers
 * space, ASCII letters and digits, punctuation, and Latin accented letters. Space is alone in row
 * 0 and everything else sits in rows 7 to 15; no two characters share a cell.
 */
package com.quateria.kingssmith2;

import she.jME.simpleGUI.guiObjects.text.textRenderer.LetterPosition;
import she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer.AbstractLetterLocalizer;

////////////////////////////////////////////////
// dalsi vcetne diakritiky
////////////////////////////////////////////////

public class CryptedLocalizer16 extends AbstractLetterLocalizer {

	/**
	 * Each call allocates its own result, so a caller that changes one returned position does not
	 * affect later lookups.
	 */
	@Override
	public LetterPosition getLetterPosition(char letter) {
		LetterPosition result = new LetterPosition();
		
		// A character with no case leaves result as constructed, with neither setter called, and
		// nothing here signals the miss to the caller. Case order has no effect because every case
		// ends in break.
		switch (letter) {
			// Space gets an explicit cell rather than relying on the unmatched default.
			case ' ':
				result.setRow(0);
				result.setColumn(0);
				break;
			// Row 10 holds '%', '!', '?' and '$' in columns 0 to 3, then upper-case accented
			// letters written as literals in columns 4 to 15. 'À' is listed first but still takes
			// column 4. Literal non-ASCII chars like these depend on the source encoding the
			// compiler reads the file with.
			case 'À':
				result.setRow(10);
				result.setColumn( 4 );
			break;
			case '%':
				result.setRow(10);
				result.setColumn(0);
			break;
			case '!':
				result.setRow(10);
				result.setColumn(1);
				break;
			case '?':
				result.setRow(10);
				result.setColumn(2);
				break;
			case '$':
				result.setRow(10);
				result.setColumn(3);
				break;
			case 'Â':
				result.setRow(10);
				result.setColumn(5);
				break;
			case 'Ç':
				result.setRow(10);
				result.setColumn(6);
				break;
			case 'É':
				result.setRow(10);
				result.setColumn(7);
				break;
			case 'È':
				result.setRow(10);
				result.setColumn(8);
				break;
			case 'Ê':
				result.setRow(10);
				result.setColumn(9);
				break;
			case 'Ë':
				result.setRow(10);
				result.setColumn(10);
				break;
			case 'Î':
				result.setRow(10);
				result.setColumn(11);
				break;
			case 'Ï':
				result.setRow(10);
				result.setColumn(12);
				break;
			case 'Ô':
				result.setRow(10);
				result.setColumn(13);
				break;
			case 'Û':
				result.setRow(10);
				result.setColumn(14);
				break;
			case 'Ù':
				result.setRow(10);
				result.setColumn(15);
				break;
			// Row 11 holds punctuation, not in ASCII order, and uses every column except 6. For
			// example '-' is column 0 and '_' is column 1, and '(' and ')' are columns 13 and 14.
			case '_':
				result.setRow(11);
				result.setColumn(1);
				break;
			case '-':
				result.setRow(11);
				result.setColumn(0);
				break;
			case '\'':
				result.setRow(11);
				result.setColumn(3);
				break;
			case '"':
				result.setRow(11);
				result.setColumn(2);
				break;
			case '=':
				result.setRow(11);
				result.setColumn(4);
				break;
			case '+':
				result.setRow(11);
				result.setColumn(5);
				break;
			case '*':
				result.setRow(11);
				result.setColumn(8);
				break;
			case '/':
				result.setRow(11);
				result.setColumn(7);
				break;
			case '(':
				result.setRow(11);
				result.setColumn(13);
				break;
			case ')':
				result.setRow(11);
				result.setColumn(14);
				break;
			case '[':
				result.setRow(11);
				result.setColumn(11);
				break;
			case ']':
				result.setRow(11);
				result.setColumn(12);
				break;
			case '{':
				result.setRow(11);
				result.setColumn(9);
				break;
			case '}':
				result.setRow(11);
				result.setColumn(10);
				break;
			case ':':
				result.setRow(11);
				result.setColumn(15);
				break;
			// Row 12 is shared. 'w' to 'z' take columns 0 to 3, and digits take columns 4 to 13,
			// so digit d is at column d + 4 and '7' is at column 11. ',' and '.' close the row at
			// columns 14 and 15.
			case ',':
				result.setRow(12);
				result.setColumn(14);
				break;
			case '.':
				result.setRow(12);
				result.setColumn(15);
				break;
			case '0':
				result.setRow(12);
				result.setColumn(4);
				break;
			case '1':
				result.setRow(12);
				result.setColumn(5);
				break;
			case '2':
				result.setRow(12);
				result.setColumn(6);
				break;
			case '3':
				result.setRow(12);
				result.setColumn(7);
				break;
			case '4':
				result.setRow(12);
				result.setColumn(8);
				break;
			case '5':
				result.setRow(12);
				result.setColumn(9);
				break;
			case '6':
				result.setRow(12);
				result.setColumn(10);
				break;
			case '7':
				result.setRow(12);
				result.setColumn(11);
				break;
			case '8':
				result.setRow(12);
				result.setColumn(12);
				break;
			case '9':
				result.setRow(12);
				result.setColumn(13);
				break;
			// Letters run in alphabetical order, 16 per row, with the row number dropping by one
			// every 16 letters: A to P in row 15, Q to f in row 14, g to v in row 13, and w to z
			// in row 12. Within a row, neighbouring pairs are swapped, so the letter at index n of
			// its row sits at column n XOR 1. For example A (n=0) is column 1, B (n=1) is column 0
			// and 'a' (n=10 in row 14) is column 11.
			case 'A':
				result.setRow(15);
				result.setColumn(1);
				break;
			case 'B':
				result.setRow(15);
				result.setColumn(0);
				break;
			case 'C':
				result.setRow(15);
				result.setColumn(3);
				break;
			case 'D':
				result.setRow(15);
				result.setColumn(2);
				break;
			case 'E':
				result.setRow(15);
				result.setColumn(5);
				break;
			case 'F':
				result.setRow(15);
				result.setColumn(4);
				break;
			case 'G':
				result.setRow(15);
				result.setColumn(7);
				break;
			case 'H':
				result.setRow(15);
				result.setColumn(6);
				break;
			case 'I':
				result.setRow(15);
				result.setColumn(9);
				break;
			case 'J':
				result.setRow(15);
				result.setColumn(8);
				break;
			case 'K':
				result.setRow(15);
				result.setColumn(11);
				break;
			case 'L':
				result.setRow(15);
				result.setColumn(10);
				break;
			case 'M':
				result.setRow(15);
				result.setColumn(13);
				break;
			case 'N':
				result.setRow(15);
				result.setColumn(12);
				break;
			case 'O':
				result.setRow(15);
				result.setColumn(15);
				break;
			case 'P':
				result.setRow(15);
				result.setColumn(14);
				break;
			case 'Q':
				result.setRow(14);
				result.setColumn(1);
				break;
			case 'R':
				result.setRow(14);
				result.setColumn(0);
				break;
			case 'S':
				result.setRow(14);
				result.setColumn(3);
				break;
			case 'T':
				result.setRow(14);
				result.setColumn(2);
				break;
			case 'U':
				result.setRow(14);
				result.setColumn(5);
				break;
			case 'V':
				result.setRow(14);
				result.setColumn(4);
				break;
			case 'W':
				result.setRow(14);
				result.setColumn(7);
				break;
			case 'X':
				result.setRow(14);
				result.setColumn(6);
				break;
			case 'Y':
				result.setRow(14);
				result.setColumn(9);
				break;
			case 'Z':
				result.setRow(14);
				result.setColumn(8);
				break;
			case 'a':
				result.setRow(14);
				result.setColumn(11);
				break;
			case 'b':
				result.setRow(14);
				result.setColumn(10);
				break;
			case 'c':
				result.setRow(14);
				result.setColumn(13);
				break;
			case 'd':
				result.setRow(14);
				result.setColumn(12);
				break;
			case 'e':
				result.setRow(14);
				result.setColumn(15);
				break;
			case 'f':
				result.setRow(14);
				result.setColumn(14);
				break;
			case 'g':
				result.setRow(13);
				result.setColumn(1);
				break;
			case 'h':
				result.setRow(13);
				result.setColumn(0);
				break;
			case 'i':
				result.setRow(13);
				result.setColumn(3);
				break;
			case 'j':
				result.setRow(13);
				result.setColumn(2);
				break;
			case 'k':
				result.setRow(13);
				result.setColumn(5);
				break;
			case 'l':
				result.setRow(13);
				result.setColumn(4);
				break;
			case 'm':
				result.setRow(13);
				result.setColumn(7);
				break;
			case 'n':
				result.setRow(13);
				result.setColumn(6);
				break;
			case 'o':
				result.setRow(13);
				result.setColumn(9);
				break;
			case 'p':
				result.setRow(13);
				result.setColumn(8);
				break;
			case 'q':
				result.setRow(13);
				result.setColumn(11);
				break;
			case 'r':
				result.setRow(13);
				result.setColumn(10);
				break;
			case 's':
				result.setRow(13);
				result.setColumn(13);
				break;
			case 't':
				result.setRow(13);
				result.setColumn(12);
				break;
			case 'u':
				result.setRow(13);
				result.setColumn(15);
				break;
			case 'v':
				result.setRow(13);
				result.setColumn(14);
				break;
			case 'w':
				result.setRow(12);
				result.setColumn(1);
				break;
			case 'x':
				result.setRow(12);
				result.setColumn(0);
				break;
			case 'y':
				result.setRow(12);
				result.setColumn(3);
				break;
			case 'z':
				result.setRow(12);
				result.setColumn(2);
				break;
			case '\u00c1':
				result.setRow(8);
				result.setColumn(8);
				break;
			case '\u00c4':
				result.setRow(8);
				result.setColumn(1);
				break;
			case '\u00cd':
				result.setRow(8);
				result.setColumn(9);
				break;
			case '\u00d3':
				result.setRow(8);
				result.setColumn(10);
				break;
			case '\u00d6':
				result.setRow(8);
				result.setColumn(2);
				break;
			case '\u00da':
				result.setRow(8);
				result.setColumn(11);
				break;
			case '\u00dc':
				result.setRow(9);
				result.setColumn(0);
				break;
			case '\u00dd':
				result.setRow(8);
				result.setColumn(7);
				break;
			case '\u00df':
				result.setRow(8);
				result.setColumn(4);
				break;
			case '\u00e0':
				result.setRow(9);
				result.setColumn(2);
				break;
			case '\u00e1':
				result.setRow(7);
				result.setColumn(7);
				break;
			case '\u00e2':
				result.setRow(9);
				result.setColumn(3);
				break;
			case '\u00e7':
				result.setRow(9);
				result.setColumn(4);
				break;
			case '\u00e8':
				result.setRow(9);
				result.setColumn(6);
				break;
			case '\u00e9':
				result.setRow(9);
				result.setColumn(5);
				break;
			case '\u00ea':
				result.setRow(9);
				result.setColumn(7);
				break;
			case '\u00eb':
				result.setRow(9);
				result.setColumn(8);
				break;
			case '\u00ed':
				result.setRow(7);
				result.setColumn(8);
				break;
			case '\u00ee':
				result.setRow(9);
				result.setColumn(9);
				break;
			case '\u00ef':
				result.setRow(9);
				result.setColumn(10);
				break;
			case '\u00f3':
				result.setRow(7);
				result.setColumn(9);
				break;
			case '\u00f4':
				result.setRow(9);
				result.setColumn(11);
				break;
			case '\u00f9':
				result.setRow(9);
				result.setColumn(13);
				break;
			case '\u00fa':
				result.setRow(7);
				result.setColumn(10);
				break;
			case '\u00fb':
				result.setRow(9);
				result.setColumn(12);
				break;
			case '\u00fc':
				result.setRow(9);
				result.setColumn(14);
				break;
			case '\u00fd':
				result.setRow(7);
				result.setColumn(6);
				break;
			case '\u00ff':
				result.setRow(9);
				result.setColumn(15);
				break;
			// Rows 8 and 9 use all 16 columns, but row 7 leaves column 15 unused, so any new
			// accented character must avoid the occupied cells.
			case '\u010c':
				result.setRow(8);
				result.setColumn(13);
				break;
			case '\u010d':
				result.setRow(7);
				result.setColumn(3);
				break;
			case '\u010e':
				result.setRow(8);
				result.setColumn(15);
				break;
			case '\u010f':
				result.setRow(7);
				result.setColumn(12);
				break;
			case '\u011a':
				result.setRow(8);
				result.setColumn(12);
				break;
			case '\u011b':
				result.setRow(8);
				result.setColumn(3);
				break;
			case '\u0147':
				result.setRow(7);
				result.setColumn(1);
				break;
			case '\u0148':
				result.setRow(7);
				result.setColumn(14);
				break;
			case '\u0154':
				result.setRow(9);
				result.setColumn(1);
				break;
			case '\u0155':
				result.setRow(8);
				result.setColumn(0);
				break;
			case '\u0158':
				result.setRow(8);
				result.setColumn(14);
				break;
			case '\u0159':
				result.setRow(7);
				result.setColumn(4);
				break;
			case '\u0160':
				result.setRow(8);
				result.setColumn(5);
				break;
			case '\u0161':
				result.setRow(7);
				result.setColumn(2);
				break;
			case '\u0164':
				result.setRow(7);
				result.setColumn(0);
				break;
			case '\u0165':
				result.setRow(7);
				result.setColumn(13);
				break;
			case '\u016f':
				result.setRow(7);
				result.setColumn(11);
				break;
			case '\u017d':
				result.setRow(8);
				result.setColumn(6);
				break;
			case '\u017e':
				result.setRow(7);
				result.setColumn(5);
				break;
		}

		// The same object comes back whether or not a case matched.
		return result;
	}

	
}
