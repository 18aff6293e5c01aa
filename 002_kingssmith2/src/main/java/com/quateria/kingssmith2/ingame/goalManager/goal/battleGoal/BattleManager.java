/*
 * Runs a two-sided lane battle in which friendly soldiers come from sendFriendSoldier and enemy
 * soldiers come from the Opponent's soldierSent notification, each side queued in send order.
 * Every update moves both queues and the retreating soldiers, then compares the two front soldiers
 * by distance. A clash sends both front soldiers into retreat and out of their queues. Soldier
 * callbacks become win and retreat events for IBattleManagerListener observers, and the opponent
 * is ticked last in each update.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.opponent.IOpponentListener;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.opponent.Opponent;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.soldier.ISoldierListener;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.soldier.SOLDIER_TYPE;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.soldier.Soldier;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.Point2D;

class BattleManager {
	/**
	 * The head of friends and the head of enemies are the leaders that checkForConflict compares.
	 * A soldier is appended when sent and leaves its queue only by clashing.
	 */
	private final Queue<Soldier> friends;
	private final Queue<Soldier> enemies;
	private final List<Soldier> soldierOnRetreat;
	private final Point2D friendBase;
	private final Point2D enemyBase;
	private final SOLDIER_TYPE friendType;
	private final SOLDIER_TYPE enemyType;
	private final ISoldierListener friendSoldierListener;
	private final ISoldierListener enemySoldierListener;
	private final Opponent opponent;
	private final List<IBattleManagerListener> listeners;
	
	/**
	 * Largest value of friend x minus enemy x at which the two leaders clash.
	 */
	private static final float CONFLICT_DISTANCE = 20f;
	
	private BattleManager(Point2D friendBase, Point2D enemyBase, SOLDIER_TYPE friendType, SOLDIER_TYPE enemyType, Opponent opponent) {
		this.friendBase = friendBase;
		this.enemyBase = enemyBase;
		this.friendType = friendType;
		this.enemyType = enemyType;
		
		friends = new LinkedList<Soldier>();
		enemies = new LinkedList<Soldier>();
		
		// Soldiers that turn back leave the marching queues but stay here until their retreat ends,
		// so they keep getting update calls.
		soldierOnRetreat = new CopyOnWriteArrayList<Soldier>();
	
		this.opponent = opponent;
		// The opponent drives enemy sending, and each soldierSent notification creates exactly one
		// enemy soldier here.
		this.opponent.addListener(new IOpponentListener() {
			
			@Override
			public void soldierSent() {
				sendEnemySoldier();
			}
		});
		
		friendSoldierListener = new ISoldierListener() {
			
			@Override
			public void targetBaseReached(Soldier soldier) {
				triggerFriendWin();
			}
			
			@Override
			public void soldierRetreated(Soldier soldier) {
				// The soldier is dropped from soldierOnRetreat before listeners are told, so it
				// gets no further update calls from this manager.
				soldierOnRetreat.remove(soldier);
				triggerFriendSoldierRetreated(soldier);
			}
		};
		
		enemySoldierListener = new ISoldierListener() {
			
			@Override
			public void targetBaseReached(Soldier soldier) {
				triggerEnemyWin();
			}
			
			@Override
			public void soldierRetreated(Soldier soldier) {
				soldierOnRetreat.remove(soldier);
				triggerEnemySoldierRetreated(soldier);
			}
		};
		
		// Copy-on-write iteration works on a snapshot, so a listener can add or remove listeners
		// while an event is being delivered without breaking the loop.
		listeners = new CopyOnWriteArrayList<IBattleManagerListener>();
	}
	
	public static BattleManager fromData(Point2D friendBase, Point2D enemyBase, SOLDIER_TYPE friendType, SOLDIER_TYPE enemyType, Opponent opponent) {
		return new BattleManager(friendBase, enemyBase, friendType, enemyType, opponent);
	}
	
	public void addListener(IBattleManagerListener listener) {
		this.listeners.add(listener);
	}
	
	public void removeListener(IBattleManagerListener listener) {
		this.listeners.remove(listener);
	}
	
	public void clearListeners() {
		this.listeners.clear();
	}
	
	private void triggerFriendWin() {
		for (IBattleManagerListener listener : this.listeners) { listener.friendWin(); }
	}
	
	private void triggerEnemyWin() {
		for (IBattleManagerListener listener : this.listeners) { listener.enemyWin(); }
	}
	
	private void triggerFriendSent(Soldier soldier) {
		for (IBattleManagerListener listener : this.listeners) { listener.friendSoldierSent(soldier); }
	}
	
	private void triggerEnemySent(Soldier soldier) {
		for (IBattleManagerListener listener : this.listeners) { listener.enemySoldierSent(soldier); }
	}
	
	private void triggerEnemySoldierRetreated(Soldier soldier) {
		for (IBattleManagerListener listener : this.listeners) { listener.enemySoldierRetreated(soldier); }
	}
	
	private void triggerFriendSoldierRetreated(Soldier soldier) {
		for (IBattleManagerListener listener : this.listeners) { listener.friendSoldierRetreated(soldier); }
	}
	
	/**
	 * The listener is attached before goToBattle so that soldier callbacks reach this manager. The
	 * opponent hears about the send before friendSoldierSent listeners do.
	 */
	public void sendFriendSoldier() {
		Soldier soldier = Soldier.fromType(this.friendType);
		soldier.addListener(this.friendSoldierListener);
		this.friends.offer(soldier);
		soldier.goToBattle(this.friendBase, this.enemyBase);
		this.opponent.playerSentSoldier();
		this.triggerFriendSent(soldier);
	}
	
	private void sendEnemySoldier() {
		Soldier soldier = Soldier.fromType(this.enemyType);
		soldier.addListener(this.enemySoldierListener);
		this.enemies.offer(soldier);
		soldier.goToBattle(this.enemyBase, this.friendBase);
		this.triggerEnemySent(soldier);
	}
	
	/**
	 * Soldiers move before the conflict check, so the check uses this frame's positions. An enemy
	 * sent during opponent.update is queued but first moves on the next call.
	 */
	public void update(float tpf) {
		this.updateFriends(tpf);
		this.updateEnemies(tpf);
		this.updateSoldiersOnRetreat(tpf);
		this.checkForConflict();
		this.opponent.update(tpf);
	}
	
	private void updateFriends(float tpf) {
		for (Soldier friend : this.friends) { friend.update(tpf); }
	}
	
	private void updateEnemies(float tpf) {
		for (Soldier enemy : this.enemies) { enemy.update(tpf); }
	}
	
	private void updateSoldiersOnRetreat(float tpf) {
		for (Soldier soldier : this.soldierOnRetreat) { soldier.update(tpf); }
	}
	
	/**
	 * Only the two front soldiers are compared, so at most one pair clashes per update. Friend x
	 * 140 and enemy x 125 give 15, which is below 20, so both retreat; friend x 160 gives 35 and
	 * both keep marching. The difference is signed, so any negative value also counts as a clash.
	 */
	private void checkForConflict() {
		Soldier friendLeader = this.friends.peek();
		Soldier enemyLeader = this.enemies.peek();
		if (friendLeader == null || enemyLeader == null) { return; }
		
		float distance = friendLeader.getX() - enemyLeader.getX();
		if (distance < CONFLICT_DISTANCE) {
			friendLeader.retreat();
			enemyLeader.retreat();
			// Both leaders join the retreat list before being polled so they keep receiving
			// updates. poll removes the same leaders that peek returned above.
			this.soldierOnRetreat.add(friendLeader);
			this.soldierOnRetreat.add(enemyLeader);
			this.friends.poll();
			this.enemies.poll();
			SoundSystemManager.INSTANCE.playSound("goblin_a_vylager.ogg");
		}
	}
	
	/**
	 * Only the opponent's queue and timers stop; soldiers still move in update.
	 */
	public void pausedOpponent() {
		this.opponent.pause();
	}
	
	public void unpausedOpponent() {
		this.opponent.unpause();
	}
	
	public Opponent getOpponent() {
		return this.opponent;
	}
}
