/*
 * Receives the player once InitPlayerLoadingMachine has obtained one.
 */
package com.quateria.kingssmith2.player;

public interface IPlayerLoadingMachineListener
{
    public void playerLoaded(Player player);
}
