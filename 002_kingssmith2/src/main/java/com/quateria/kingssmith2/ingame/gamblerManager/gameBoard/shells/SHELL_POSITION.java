/*
 * The three places a shell can occupy, ordered from left to right.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells;

enum SHELL_POSITION {
	
	LEFT,
	CENTER,
	RIGHT;
	
}
