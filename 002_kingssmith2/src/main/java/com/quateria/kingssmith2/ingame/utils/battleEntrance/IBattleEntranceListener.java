/*
 * Callbacks a BattleEntrance fires when it consumes a product, opens or closes.
 */
package com.quateria.kingssmith2.ingame.utils.battleEntrance;

public interface IBattleEntranceListener {
	
	public void itemDropped();
	public void entranceClosed();
	public void entranceOpened();

}
