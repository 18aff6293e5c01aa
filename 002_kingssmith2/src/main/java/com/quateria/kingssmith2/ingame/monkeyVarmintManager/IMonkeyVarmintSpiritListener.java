/*
 * Package-private callback that MonkeyVarmint registers to react when its spirit is beaten.
 */
package com.quateria.kingssmith2.ingame.monkeyVarmintManager;

interface IMonkeyVarmintSpiritListener {
	void spiritBeaten();
}
