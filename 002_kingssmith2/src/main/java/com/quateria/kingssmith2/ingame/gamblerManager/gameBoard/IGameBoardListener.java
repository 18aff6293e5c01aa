/*
 * Receives the win or loss that GameBoard relays from its current shell game.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard;

public interface IGameBoardListener {

	void gameWon();
	
	void gameLost();
	
}
