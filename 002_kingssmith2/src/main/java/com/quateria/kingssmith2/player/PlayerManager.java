/*
 * Keeps the one current Player for the whole game and tells each registered listener, in list
 * order, whenever it is replaced.
 */
package com.quateria.kingssmith2.player;

import java.util.List;

import she.utils.BoundedList;

public enum PlayerManager {
	INSTANCE;
	
	private Player player;
	private List<IPlayerManagerListener> listeners = new BoundedList<IPlayerManagerListener>("PlayerManager-listeners", 5);
	
	public void addListener(IPlayerManagerListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IPlayerManagerListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	private void triggerPlayerSet(Player newPlayer, Player oldPlayer) {
		for (IPlayerManagerListener listener : listeners) {
			listener.playerSet(newPlayer, oldPlayer);
		}
	}

	/**
	 * Swaps the player before notifying, so a listener calling getPlayer already sees the new one;
	 * null is passed through unchecked.
	 */
	public void setPlayer(Player player) {
		Player oldPlayer = this.player;
		this.player = player;
		
		triggerPlayerSet(this.player, oldPlayer);
	}
	
	public Player getPlayer() {
		return player;
	}
}
