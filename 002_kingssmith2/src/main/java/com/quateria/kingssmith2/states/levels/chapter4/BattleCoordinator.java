/*
 * Runs a timed battle script that starts once this object exists. Creating it arms the first
 * timer. When that timer finishes it opens the entrance, pauses the opponent, queues the first
 * enemy wave and arms the second timer. The second timer sends the second wave, unpauses the
 * opponent and arms a final timer. That final timer starts the seacrow talk and sends friendly
 * soldiers. Every timer and queue goes into one shared list, which advances only when update is
 * called.
 */
package com.quateria.kingssmith2.states.levels.chapter4;

import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.BattleGoal;
import com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.opponent.Opponent;
import com.quateria.kingssmith2.ingame.utils.battleEntrance.BattleEntrance;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;

import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

class BattleCoordinator {

	/**
	 * Delays are in the units that update receives. Each delay counts from when its timer is
	 * armed, so with 35, 85 and 10 the steps fall at 35, 120 and 130 after creation.
	 */
	private static final float FIRST_WAVE_TIME = 35;
	private static final float SECOND_WAVE_TIME = 85;
	private static final float SEACROW_TIME = 10;
	
	/**
	 * These four references are only read inside timer listeners and commands. Each must be set
	 * before the step that uses it runs, or that step throws NullPointerException.
	 */
	private BattleEntrance entrance;
	private Opponent opponent;
	private BattleGoal battleGoal;
	private LevelBriefing seacrowTalk;
	
	/**
	 * Holds the armed timers and soldier queues; later steps are added to it from inside listeners
	 * as earlier ones finish.
	 */
	private ScriptEventList list = new ScriptEventList();
	
	/**
	 * The only constructor is private, so instances come from newInstance. It arms only the first
	 * timer, and every later step is chained from that timer's listener.
	 */
	private BattleCoordinator() {
		TimerPlugin firstWaveTimer = new TimerPlugin(FIRST_WAVE_TIME);
		firstWaveTimer.setAutoOff(true);
		firstWaveTimer.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent ev) {
				entrance.openEntrance();
				opponent.getOpponentManipulator().pause();
				sendFirstWave();
				waitForSecondWave();
			}
		});
		firstWaveTimer.setActive(true);
		list.addScriptEvent(firstWaveTimer);
		
	}
	
	public static BattleCoordinator newInstance() {
		return new BattleCoordinator();
	}

	public void setEntrance(BattleEntrance entrance) {
		this.entrance = entrance;
	}
	
	public void setOpponent(Opponent opponent) {
		this.opponent = opponent;
	}
	
	public void setBattleGoal(BattleGoal battleGoal) {
		this.battleGoal = battleGoal;
	}
	
	public void setSeacrowTalk(LevelBriefing seacrowTalk) {
		this.seacrowTalk = seacrowTalk;
	}
	
	private void sendFirstWave() {
		sendEnemySoldiers(10, 2);
	}
	
	private void sendSecondWave() {
		sendEnemySoldiers(10, 2);
	}
	
	private void sendSeacrowsBandits() {
		sendFriendlySoldiers(10, 2);
	}
	
	/**
	 * Each of the number iterations queues a delay timer and then a send command. With 10 and 2,
	 * soldiers leave at 2, 4 and so on up to 20 after the queue starts; a number of zero adds an
	 * empty queue.
	 */
	private void sendEnemySoldiers(int number, final int delay) {
		ScriptEventQueue queue = new ScriptEventQueue();
		for (int i = 0; i < number; ++i) {
			TimerPlugin timer = new TimerPlugin(delay);
			timer.setAutoOff(true);
			queue.addScriptEvent("delay", timer);
			queue.addScriptEvent("sendSoldier", new AbstractScriptCommand() {

				@Override
				protected void executeCommand() {
					opponent.getOpponentManipulator().sendSoldier();
				}
			});
		}
		queue.setActive(true);
		list.addScriptEvent(queue);
	}
	
	/**
	 * Matches sendEnemySoldiers, but each command sends a friendly soldier through the battle
	 * goal's manipulator instead of the opponent's.
	 */
	private void sendFriendlySoldiers(int number, int delay) {
		ScriptEventQueue queue = new ScriptEventQueue();
		for (int i = 0; i < number; ++i) {
			TimerPlugin timer = new TimerPlugin(delay);
			timer.setAutoOff(true);
			queue.addScriptEvent("delay", timer);
			queue.addScriptEvent("sendSoldier", new AbstractScriptCommand() {

				@Override
				protected void executeCommand() {
					battleGoal.getManipulator().sendFriendSoldier();
				}
				
			});
		}
		queue.setActive(true);
		list.addScriptEvent(queue);
		
	}
	
	private void waitForSecondWave() {
		TimerPlugin secondWaveTimer = new TimerPlugin(SECOND_WAVE_TIME);
		secondWaveTimer.setAutoOff(true);
		secondWaveTimer.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent ev) {
				sendSecondWave();
				opponent.getOpponentManipulator().unpause();
				waitForSeacrow();
			}
		});
		secondWaveTimer.setActive(true);
		list.addScriptEvent(secondWaveTimer);
	}
	
	private void waitForSeacrow() {
		
		TimerPlugin seacrowTimer = new TimerPlugin(SEACROW_TIME);
		seacrowTimer.setAutoOff(true);
		seacrowTimer.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent ev) {
				seacrowTalk.startTeller();	
				sendSeacrowsBandits();
			}
			
		});
		seacrowTimer.setActive(true);
		list.addScriptEvent(seacrowTimer);
	}
	
	/**
	 * Must be called every frame; without it no timer advances and the battle never starts.
	 */
	public void update(float tpf) {
		list.update(tpf);
	}
	
}
