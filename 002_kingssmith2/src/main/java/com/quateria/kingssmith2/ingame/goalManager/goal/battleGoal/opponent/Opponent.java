/*
 * Decides when the computer side sends soldiers. It keeps a stock of stored soldiers that a store
 * timer refills up to a cap. It spends that stock on a randomized send timer, or to answer when
 * the player has sent more soldiers than it has. Every send is scheduled on a script queue as a
 * short random wait followed by a command that counts the send and notifies listeners. Both timers
 * stay idle until an initial wait on the same queue ends or the player sends first, whichever
 * comes earlier.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.opponent;

import com.quateria.kingssmith2.KS2Exception;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.RandomManager;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventQueue;

public class Opponent {
	private List<IOpponentListener> listeners;
	/**
	 * Set once, either by the initial-wait command or by the first playerSentSoldier. Until then
	 * both timers are inactive.
	 */
	private boolean waitingIsOver = false;
	private final ScriptEventQueue queue;
	private final int initWait;
	private final TimerPlugin storeSoldierTimer;
	private final TimerPlugin sendSoldierTimer;
	private int storedSoldiers;
	/**
	 * sentSoldiersMe grows only when a queued send command runs, not when the send is scheduled.
	 * During the random wait the player can still appear ahead and cause further sends.
	 */
	private int sentSoldiersMe = 0;
	private int sentSoldiersPlayer = 0;
	private final int sendSoldierTimeMin;
	private final int sendSoldierTimeMax;
	private final int maxStoredSoldiers;
	private boolean paused = false;
	
	private Opponent(Builder builder) {
		this.listeners = new CopyOnWriteArrayList<IOpponentListener>();
		
		this.initWait = builder.initWait;
		this.sendSoldierTimeMin = builder.sendSoldierTimeMin;
		this.sendSoldierTimeMax = builder.sendSoldierTimeMax;
		this.maxStoredSoldiers = builder.maxStoredSoldiers;
		this.storedSoldiers = builder.initSoldiers;
		
		this.storeSoldierTimer = new TimerPlugin(builder.storeSoldierTime);
		this.storeSoldierTimer.setAutoOff(false);
		this.storeSoldierTimer.addListener(new IScriptEventListener() {
			
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// Each store tick adds one soldier unless the cap is reached, then spends one at
				// once if the player is ahead. Because the cap is at least 1, a stock between 0
				// and the cap never goes negative after the decrement.
				if (storedSoldiers < maxStoredSoldiers) { storedSoldiers++; }
				if (sentSoldiersPlayer > sentSoldiersMe) {
					storedSoldiers--;
					sendSoldier();
				}
			}
		});
		this.storeSoldierTimer.setActive(false);
		
		this.sendSoldierTimer = new TimerPlugin(RandomManager.getRandomFromRangeInt(sendSoldierTimeMin, sendSoldierTimeMax));
		this.sendSoldierTimer.setAutoOff(false);
		this.sendSoldierTimer.addListener(new IScriptEventListener() {
			
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// An empty stock sends nothing, and the interval is redrawn only after a
				// successful send, so an empty tick keeps the previous interval.
				if (storedSoldiers > 0) {
					storedSoldiers--;
					sendSoldier();
					sendSoldierTimer.setCycleTime(RandomManager.getRandomFromRangeInt(sendSoldierTimeMin, sendSoldierTimeMax));
				}
			}
		});
		this.sendSoldierTimer.setActive(false);
		
		this.queue = new ScriptEventQueue();
		this.fillQueueWithInitWaiting();
		this.queue.setActive(true);
	}
	
	public void addListener(IOpponentListener listener) {
		this.listeners.add(listener);
	}
	
	public void removeListener(IOpponentListener listener) {
		this.listeners.remove(listener);
	}
	
	public void clearListeners() {
		this.listeners.clear();
	}
	
	private void triggerSendSoldier() {
		for (IOpponentListener listener : this.listeners) {
			listener.soldierSent();
		}
	}
	
	/**
	 * With builder defaults and one stored soldier, the player's first send ends waiting early. It
	 * raises the player count to 1 against the opponent's 0 and spends the stored soldier, leaving
	 * 0 until the store timer refills.
	 */
	public void playerSentSoldier() {
		if (!this.waitingIsOver) {
			this.waitingIsOver = true;
			// Clearing removes the pending initWaiting steps so that the activation command cannot
			// run a second time.
			this.queue.clear();
			this.storeSoldierTimer.setActive(true);
			this.sendSoldierTimer.setActive(true);
		}
		
		this.sentSoldiersPlayer++;
		
		if (this.sentSoldiersPlayer > this.sentSoldiersMe) {
			if (this.storedSoldiers > 0) {
				this.storedSoldiers--;
				this.sendSoldier();
			}
		}
	}
	private void sendSoldierNow() {
		this.sentSoldiersMe++;
		this.triggerSendSoldier();
	}
	private void sendSoldier() {
		// The random wait of 1 to 3 delays each send, and the soldier counts as sent only when the
		// following command runs.
		queue.addScriptEvent("wait", new TimerPlugin(RandomManager.getRandomFromRangeInt(1, 3)));
		queue.addScriptEvent("sendSoldierNow", new AbstractScriptCommand() {
			
			@Override
			protected void executeCommand() {
				sendSoldierNow();
			}
		});
	}
	
	private void fillQueueWithInitWaiting() {
		this.queue.clear();
		this.queue.addScriptEvent("initWaiting", new TimerPlugin(this.initWait));
		this.queue.addScriptEvent("waitingIsOver", new AbstractScriptCommand() {
			
			@Override
			protected void executeCommand() {
				waitingIsOver = true;
				storeSoldierTimer.setActive(true);
				sendSoldierTimer.setActive(true);
			}
		});
	}
	
	public void pause() {
		this.paused = true;
	}
	
	public void unpause() {
		this.paused = false;
	}
	
	public void update(float tpf) {
		// While paused, the queue and both timers are frozen, but playerSentSoldier can still
		// schedule sends, which run after unpause.
		if (this.paused) { return; }
		this.queue.update(tpf);
		this.storeSoldierTimer.update(tpf);
		this.sendSoldierTimer.update(tpf);
	}
	
	public OpponentManipulator getOpponentManipulator() {
		return new OpponentManipulator();
	}
	
	public static class Builder {
		/**
		 * Defaults apply when a setter is not called; only the stored-soldier cap is validated.
		 */
		private int initWait = 30;
		private int storeSoldierTime = 15;
		private int sendSoldierTimeMin = 25;
		private int sendSoldierTimeMax = 35;
		private int maxStoredSoldiers = 10;
		private int initSoldiers = 1;
		
		public Builder setInitWait(int initWait) {
			this.initWait = initWait;
			
			return this;
		}
		
		public Builder setStoreSoldierTime(int time) {
			this.storeSoldierTime = time;
			
			return this;
		}
		
		public Builder setSendSoldierTimeMin(int time) {
			this.sendSoldierTimeMin = time;
			
			return this;
		}
		
		public Builder setSendSoldierTimeMax(int time) {
			this.sendSoldierTimeMax = time;
			
			return this;
		}
		
		public Builder setMaxStoredSoldiers(int max) {
			if (max < 1) { throw new KS2Exception("Cannot have less than one soldier stored."); }
			this.maxStoredSoldiers = max;
			
			return this;
		}
		
		public Builder setInitSoldiers(int soldiers) {
			this.initSoldiers = soldiers;
			
			return this;
		}
		
		public Opponent build() {
			return new Opponent(this);
		}
	}
	
	/**
	 * sendSoldier here bypasses the stock, the random wait and both timers, counting and notifying
	 * immediately. Each getOpponentManipulator call creates a new instance bound to the same
	 * opponent.
	 */
	public class OpponentManipulator {
		public void sendSoldier() { sendSoldierNow(); }
		public void pause() { Opponent.this.pause(); }
		public void unpause() { Opponent.this.unpause(); }
	}
}
