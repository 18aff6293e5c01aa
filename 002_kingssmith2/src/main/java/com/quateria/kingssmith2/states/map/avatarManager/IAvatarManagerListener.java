/*
 * Receives one event when a map avatar walk or run ends.
 */
package com.quateria.kingssmith2.states.map.avatarManager;

public interface IAvatarManagerListener {
    public void avatarStopWalking();
    public void avatarStopRunning();
}
