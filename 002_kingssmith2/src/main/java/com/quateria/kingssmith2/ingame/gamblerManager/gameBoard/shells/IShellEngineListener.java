/*
 * Callbacks ShellEngine sends for each executed swap and when its swap queue finishes.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells;

interface IShellEngineListener {

	void shellsSwapped(Shell shell1, Shell shell2);
	
	void shuffleFinished();
	
}
