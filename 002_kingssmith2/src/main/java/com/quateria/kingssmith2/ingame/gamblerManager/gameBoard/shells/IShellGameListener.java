/*
 * Win and loss callbacks, which GameBoard forwards to its own listeners.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells;

public interface IShellGameListener {
	
	void gameWon();
	
	void gameLost();
	
}
