/*
 * A shell that holds the token or not, fixed at creation, plus a mutable position that swapShells
 * exchanges between two shells; the position is null until it is set.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells;

class Shell {

	private final boolean token;
	private SHELL_POSITION position;
	
	private Shell(boolean token) {
		this.token = token;
	}
	
	public static Shell withToken(boolean token) {
		return new Shell(token);
	}
	
	public boolean hasToken() {
		return token;
	}

	public SHELL_POSITION getPosition() {
		return position;
	}

	public void setPosition(SHELL_POSITION position) {
		this.position = position;
	}
	
	public static void swapShells(Shell shell1, Shell shell2) {
		SHELL_POSITION shell1Pos = shell1.getPosition();
		shell1.setPosition(shell2.getPosition());
		shell2.setPosition(shell1Pos);
	}
	
}
