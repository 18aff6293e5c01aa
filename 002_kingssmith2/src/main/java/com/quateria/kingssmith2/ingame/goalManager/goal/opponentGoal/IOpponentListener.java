/*
 * Callback through which Opponent reports its progress after each step.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.opponentGoal;

interface IOpponentListener {
    void opponentsProgressChanged(float progress);
}
