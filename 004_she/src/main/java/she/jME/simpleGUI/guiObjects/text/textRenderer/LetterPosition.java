package she.jME.simpleGUI.guiObjects.text.textRenderer;

/**
 * Row and column of a letter's cell in a font sheet. A row of -1 means the sheet lacks the
 * character.
 */
public class LetterPosition {

	private int row = -1;
	private int column = -1;

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}
}
