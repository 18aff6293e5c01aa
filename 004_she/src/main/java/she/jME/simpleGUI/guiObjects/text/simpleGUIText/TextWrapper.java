package she.jME.simpleGUI.guiObjects.text.simpleGUIText;

import she.exception.SHEException;

/**
 * Greedy word wrapper. The fields hold the arguments of the current wrapText call.
 */
public class TextWrapper {

	private static final String ENTER_DELIMITER = "<ENTER>";
	private SimpleGUIText text;
	private int optimalRowLength;
	private int maximalRowLength;

	/**
	 * Writes a message which is wrapped into rows of the SimpleGUIText
	 * 
	 * @param optimalRowLength
	 *            How many letters should be in one row
	 * @param maximalRowLength
	 *            How long can a text row maximally be. This should compensate
	 *            for the text extension because of letters like 'm' or longer
	 *            words. An exception is thrown if optimalRowLength >
	 *            maximalRowLength
	 */
	public void wrapText(SimpleGUIText text, int optimalRowLength,
			int maximalRowLength, String sentence) {
		// Checked before anything is written to the text.
		if (optimalRowLength > maximalRowLength) {
			throw new SHEException(
					"Optimal row length can not be longer than maximal row length");
		}
		this.text = text;
		this.optimalRowLength = optimalRowLength;
		this.maximalRowLength = maximalRowLength;

		// The delimiter has no regex metacharacters, so it splits literally. Each piece starts a
		// new row. Trailing delimiters are dropped by split, but "a<ENTER><ENTER>b" yields an
		// empty row in between.
		String[] paragraphs = sentence.split(ENTER_DELIMITER);
		
		for (String paragraph : paragraphs) {
			wrapParagraph(paragraph);
		}

	}

	private void wrapParagraph(String paragrph) {
		// Repeated spaces produce empty words. They add 0 letters but still count a separator.
		String[] words = paragrph.split(" ");
		int firstWordIndex = 0;
		makeNextRow(words, firstWordIndex);
	}

	/**
	 * Recurses through rowMade once per row, so stack depth grows with the row count of a
	 * paragraph.
	 */
	private void makeNextRow(String[] words, int firstWordIndex) {
		if(firstWordIndex >= words.length) {
			return;
		}
		
		int lastWordIndex = firstWordIndex;

		// add words until the sentence is at least as long as the optimal
		// length. The actual length of the sub sentences is from the first
		// word index to the indexed word
		while (lastWordIndex < words.length - 1
				&& getLengthOfSubSentence(words, firstWordIndex, lastWordIndex) < optimalRowLength) {
			lastWordIndex++;
		}

		// Dropping the last word leaves fewer than optimalRowLength letters, because the loop
		// stopped at the first word that reached it. A single word longer than the maximum still
		// gets its own row.
		if (getLengthOfSubSentence(words, firstWordIndex, lastWordIndex) > maximalRowLength) {
			// The sentence is too long. Leave out the last word
			
			// At least one word has to stay in the row
			if(lastWordIndex > firstWordIndex) {
				lastWordIndex--;
			}

			makeRow(words, firstWordIndex, lastWordIndex);
			rowMade(words, lastWordIndex);
		} else {
			// Decide whether the last word has to be in this row or not:
			// find out which suits the optimal length better
			int distanceToOptimalShorterRow = Integer.MAX_VALUE;
			
			// With one word the shorter distance stays MAX_VALUE, so that word is always kept and
			// the wrapper always advances.
			if(lastWordIndex > firstWordIndex) {
				distanceToOptimalShorterRow = Math.abs(optimalRowLength
						- getLengthOfSubSentence(words, firstWordIndex,
								lastWordIndex - 1));
			}
			
			
			int distanceToOptimalLongerRow = Math.abs(optimalRowLength
					- getLengthOfSubSentence(words, firstWordIndex,
							lastWordIndex));

			// decide which length fits better and put that string into a row
			if (distanceToOptimalShorterRow < distanceToOptimalLongerRow) {
				// shorter word collection fits better
				lastWordIndex--;
				makeRow(words, firstWordIndex, lastWordIndex);
				rowMade(words, lastWordIndex);
			} else {
				// longer word collection fits better
				makeRow(words, firstWordIndex, lastWordIndex);
				rowMade(words, lastWordIndex);
			}
		}
	}

	private void rowMade(String[] words, int lastWordIndexInRow) {
		int firstWordIndex = lastWordIndexInRow + 1;
		if (firstWordIndex < words.length) {
			makeNextRow(words, firstWordIndex);
		}
	}

	/**
	 * Counts one space between consecutive words: "ab cd" gives 1 + 2 + 2 = 5.
	 */
	private int getLengthOfSubSentence(String[] words, int firstWordIndex,
			int lastWordIndex) {
		int length = lastWordIndex - firstWordIndex;
		for (int index = firstWordIndex; index <= lastWordIndex; index++) {
			length += words[index].length();
		}
		return length;
	}

	private void makeRow(String[] words, int firstWordIndex, int lastWordIndex) {
		StringBuilder sb = new StringBuilder();
		for (int index = firstWordIndex; index <= lastWordIndex; index++) {
			if (index > firstWordIndex) {
				sb.append(" ");
			}
			sb.append(words[index]);
		}
		// Each row uses the text's default letter and layout settings.
		text.addRowOfText(sb.toString());
	}

}
