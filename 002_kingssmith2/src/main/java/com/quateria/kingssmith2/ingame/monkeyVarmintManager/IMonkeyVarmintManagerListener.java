/*
 * Callbacks for a monkey being hovered, unhovered, beaten or entering a house.
 */
package com.quateria.kingssmith2.ingame.monkeyVarmintManager;

public interface IMonkeyVarmintManagerListener {
	void monkeyHovered(MonkeyVarmint monkeyVarmint);
	void monkeyDehovered(MonkeyVarmint monkeyVarmint);
	void monkeyBeaten(MonkeyVarmint monkey);
	void monkeyEnteredHouse(MonkeyVarmint monkey);
}
