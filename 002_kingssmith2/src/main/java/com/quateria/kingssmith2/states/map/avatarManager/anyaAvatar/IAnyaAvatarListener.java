/*
 * Callbacks AnyaAvatar fires when walking starts, stops, or position changes.
 */
package com.quateria.kingssmith2.states.map.avatarManager.anyaAvatar;

public interface IAnyaAvatarListener {
	public void avatarOnMove();
	public void avatarStops();
	public void avatarMoved(float newX, float newY);
}
