/*
 * Callback given the previous and the new player whenever one is set.
 */
package com.quateria.kingssmith2.player;

public interface IPlayerManagerListener
{
    public void playerSet(Player oldPlayer, Player newPlayer);
}
