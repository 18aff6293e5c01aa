/*
 * Maps characters to cells of a smaller grid with rows 1 to 7 and columns 0 to 7, using the same
 * single-switch approach as the 16-column localizer. Upper and lower case share a cell, so text
 * rendered through it loses case. Its punctuation set differs from the other localizer: it has
 * ';', '&' and '`' but no ':', '[', ']', '{', '}', '=' or '_'. Accented letters have no case at
 * all.
 */
package com.quateria.kingssmith2;

import she.jME.simpleGUI.guiObjects.text.textRenderer.LetterPosition;
import she.jME.simpleGUI.guiObjects.text.textRenderer.letterLocalizer.AbstractLetterLocalizer;

////////////////////////////////////////////////
// testovaci
////////////////////////////////////////////////

public class CryptedLocalizerTest extends AbstractLetterLocalizer {

	/**
	 * Unmatched characters, including every accented letter, return result without any setter
	 * call.
	 */
	@Override
	public LetterPosition getLetterPosition(char letter) {
		LetterPosition result = new LetterPosition();
		
		switch (letter) {
				
			// Row 1 holds '!', ')', '(' and space in columns 0 to 3. Space lives here, not at row
			// 0 as in the 16-column grid.
			case '!':
				result.setRow(1);
				result.setColumn(0);
				break;
			case '(':
				result.setRow(1);
				result.setColumn(2);
				break;
			case ')':
				result.setRow(1);
				result.setColumn(1);
				break;
	
			// Row 2 fills columns 0 to 7 in the order '-', '+', '/', '.', ',', ';', the apostrophe
			// and '?'. The apostrophe case sits further down but still takes column 6.
			case '/':
				result.setRow(2);
				result.setColumn(2);
				break;
			case '-':
				result.setRow(2);
				result.setColumn(0);
				break;
			case ',':
				result.setRow(2);
				result.setColumn(4);
				break;
			case ';':
				result.setRow(2);
				result.setColumn(5);
				break;
			case '.':
				result.setRow(2);
				result.setColumn(3);
				break;
			case '+':
				result.setRow(2);
				result.setColumn(1);
				break;
			case '?':
				result.setRow(2);
				result.setColumn(7);
				break;
			
			// Row 3 ends with '$', '&', '*' and '`' in columns 4 to 7, after digits 6 to 9 in
			// columns 0 to 3.
			case '`':
				result.setRow(3);
				result.setColumn(7);
				break;
				
			case '&':
				result.setRow(3);
				result.setColumn(5);
				break;
				
			case '*':
				result.setRow(3);
				result.setColumn(6);
				break;
				
			case '$':
				result.setRow(3);
				result.setColumn(4);
				break;
				
			// Digits wrap across rows. 0 to 5 sit in row 4 at column d + 2, so '3' is column 5,
			// after Z and Y take columns 0 and 1. 6 to 9 continue in row 3 at column d − 6.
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
			case '\'':
				result.setRow(2);
				result.setColumn(6);
				break;
				
			case '\u0020':
				result.setRow(1);
				result.setColumn(3);
				break;
	
			case 'A':
			case 'a':
				result.setRow(7);
				result.setColumn(1);
				break;
			case 'B':
			case 'b':
				result.setRow(7);
				result.setColumn(0);
				break;
			case 'C':
			case 'c':
				result.setRow(7);
				result.setColumn(3);
				break;
			case 'D':
			case 'd':
				result.setRow(7);
				result.setColumn(2);
				break;
			case 'E':
			case 'e':
				result.setRow(7);
				result.setColumn(5);
				break;
			case 'F':
			case 'f':
				result.setRow(7);
				result.setColumn(4);
				break;
			case 'G':
			case 'g':
				result.setRow(7);
				result.setColumn(7);
				break;
			case 'H':
			case 'h':
				result.setRow(7);
				result.setColumn(6);
				break;
			case 'I':
			case 'i':
				result.setRow(6);
				result.setColumn(1);
				break;
			case 'J':
			case 'j':
				result.setRow(6);
				result.setColumn(0);
				break;
			case 'K':
			case 'k':
				result.setRow(6);
				result.setColumn(3);
				break;
			case 'L':
			case 'l':
				result.setRow(6);
				result.setColumn(2);
				break;
			case 'M':
			case 'm':
				result.setRow(6);
				result.setColumn(5);
				break;
			case 'N':
			case 'n':
				result.setRow(6);
				result.setColumn(4);
				break;
			case 'O':
			case 'o':
				result.setRow(6);
				result.setColumn(7);
				break;
			case 'P':
			case 'p':
				result.setRow(6);
				result.setColumn(6);
				break;
			case 'Q':
			case 'q':
				result.setRow(5);
				result.setColumn(1);
				break;
			case 'R':
			case 'r':
				result.setRow(5);
				result.setColumn(0);
				break;
			case 'S':
			case 's':
				result.setRow(5);
				result.setColumn(3);
				break;
			case 'T':
			case 't':
				result.setRow(5);
				result.setColumn(2);
				break;
			case 'U':
			case 'u':
				result.setRow(5);
				result.setColumn(5);
				break;
			case 'V':
			case 'v':
				result.setRow(5);
				result.setColumn(4);
				break;
			case 'W':
			case 'w':
				result.setRow(5);
				result.setColumn(7);
				break;
			case 'X':
			case 'x':
				result.setRow(5);
				result.setColumn(6);
				break;
			case 'Y':
			case 'y':
				result.setRow(4);
				result.setColumn(1);
				break;
			case 'Z':
			case 'z':
				result.setRow(4);
				result.setColumn(0);
				break;
		}

		// The result is returned unchanged when no case matched, just as in the 16-column
		// localizer.
		return result;
	}

	
}
