/*
 * Notified each time the opponent actually sends a soldier.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.opponent;

public interface IOpponentListener {
	public void soldierSent();
}
