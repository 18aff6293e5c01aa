/*
 * Receives battle events from BattleManager: soldiers sent and retreated for each side, and which
 * side reached the other's base.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal;

import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.soldier.Soldier;

interface IBattleManagerListener {
	public void friendSoldierSent(Soldier soldier);
	public void enemySoldierSent(Soldier soldier);
	public void friendSoldierRetreated(Soldier soldier);
	public void enemySoldierRetreated(Soldier soldier);
	public void friendWin();
	public void enemyWin();

}
