/*
 * Thief arrival and departure events that also pass the thief instance concerned.
 */
package com.quateria.kingssmith2.ingame.thiefManager;

public interface IThiefManagerListener {
    public void thiefArrived(Thief thief);

    public void thiefLeft(Thief thief);
}
