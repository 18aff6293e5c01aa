/*
 * Callback interface a Soldier notifies when its attack or retreat finishes.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.soldier;

public interface ISoldierListener {
    void targetBaseReached(Soldier sender);
    void soldierRetreated(Soldier sender);
}
