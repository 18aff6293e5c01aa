/*
 * Callback for an entered player name and the chosen relaxed-mode flag.
 */
package com.quateria.kingssmith2.player;

public interface IPlayerNameSetterListener
{
    public void playerSet(String name, boolean relaxedMode);    
}
