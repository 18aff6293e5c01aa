/*
 * Names the four states a building can report.
 */
package com.quateria.kingssmith2.ingame.buildings;

public enum BUILDING_STATE
{
	IDLE,
	WORKING,
	WAITING_FOR_ENOUGH_WORKERS,
	CAPTURED
}
