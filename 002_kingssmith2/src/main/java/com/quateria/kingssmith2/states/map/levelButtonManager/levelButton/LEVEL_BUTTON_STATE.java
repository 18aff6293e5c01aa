/*
 * Button states; only BRONZE, SILVER and GOLD map to a star.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButton;

public enum LEVEL_BUTTON_STATE {
	LOCKED,
	BLOCKED,
	OPENED,
	BRONZE,
	SILVER,
	GOLD,	
}
