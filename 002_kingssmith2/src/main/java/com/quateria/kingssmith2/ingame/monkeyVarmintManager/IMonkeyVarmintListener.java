/*
 * Notified by MonkeyVarmint when it is beaten, reaches the house, or is hovered or unhovered.
 */
package com.quateria.kingssmith2.ingame.monkeyVarmintManager;

public interface IMonkeyVarmintListener {
	public void monkeyVarmintBeaten(MonkeyVarmint monkey);
	public void monkeyTamedInHouse(MonkeyVarmint monkey);
	public void monkeyHovered(MonkeyVarmint monkey);
	public void monkeyDehovered(MonkeyVarmint monkey);
}
