/*
 * Receives the summed money of all store units each time it is recomputed and broadcast.
 */
package com.quateria.kingssmith2.ingame.storeUnitManager;

public interface IStoreUnitManagerListener {
    public void totalGeneratableMoneyChanged(int money);
}
