/*
 * Prints shell game states to standard output as rows of three cells, one cell per position, each
 * made of two spaces and then a marker character.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells;

class ConsoleShellWriter {

	public void writeInit(SHELL_POSITION tokenPosition) {
		writeToken(tokenPosition);
		writeConstalation('o', 'o', 'o');
		System.out.println("-----------");
	}
	
    public void writeSwap(SHELL_POSITION position1, SHELL_POSITION position2) {
    	// Marks the two swapped positions with x; for example, LEFT and RIGHT give "  x  o  x".
    	char char1 = ((position1==SHELL_POSITION.LEFT || position2==SHELL_POSITION.LEFT) ? 'x' : 'o');
    	char char2 = ((position1==SHELL_POSITION.CENTER || position2==SHELL_POSITION.CENTER) ? 'x' : 'o');
    	char char3 = ((position1==SHELL_POSITION.RIGHT || position2==SHELL_POSITION.RIGHT) ? 'x' : 'o');
    	writeConstalation(char1, char2, char3);
    }
	
    /**
     * The separator comes first, so the swap rows printed between writeInit and this call sit
     * between two dashed lines.
     */
    public void writeFinish() {
    	System.out.println("-----------");
    	writeConstalation('o', 'o', 'o');
    }
    
    /**
     * Prints a row with ! at the token's position; a null position prints nothing.
     */
    public void writeToken(SHELL_POSITION position) {
    	if (position == SHELL_POSITION.LEFT) {
    		writeConstalation('!', ' ', ' ');
    	}
    	
    	if (position == SHELL_POSITION.CENTER) {
    		writeConstalation(' ', '!', ' ');
    	}
    	
    	if (position == SHELL_POSITION.RIGHT) {
    		writeConstalation(' ', ' ', '!');
    	}
    }
	
	private String getPositionString(char character) {
		return "  " + character;
	}
	
	private void writeConstalation(char pos1, char pos2, char pos3) {
		System.out.println(
				getPositionString(pos1)
				+ getPositionString(pos2)
				+ getPositionString(pos3));
	}

}
