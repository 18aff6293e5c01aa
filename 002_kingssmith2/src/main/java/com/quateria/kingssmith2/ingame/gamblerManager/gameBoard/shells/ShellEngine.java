/*
 * Models three shells, one of them hiding a token, and plays a random shuffle over time. A factory
 * picks the token's shell at random and sets the swap count and timing. shuffle builds a
 * ScriptEventQueue of swap commands separated by random waits and activates it, and update
 * advances that queue on each frame. Swaps only exchange Shell positions while the array and
 * tokenShellIndex stay fixed, so getTokenShell always returns the same object, and its position
 * tracks the token. Listeners hear about each swap and about the end of the queue.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells;

import com.quateria.kingssmith2.KS2Exception;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.RandomManager;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventQueue;

class ShellEngine {

	private final static int SHELLS_NUMBER = 3;
	
	private final Shell[] shells = new Shell[SHELLS_NUMBER];
	
	private int tokenShellIndex;
	
	/**
	 * These defaults are overwritten by every factory through randomToken.
	 */
	private int swapCount = 5;
	private float swapSpeed = 0.5f;
	private float swapSpeedVariance = 0.25f;
	
	private final ScriptEventQueue swapQueue;

	private final List<IShellEngineListener> listeners = new CopyOnWriteArrayList<>();
	
	private ShellEngine() {
		swapQueue = new ScriptEventQueue();
		swapQueue.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event) {
				triggerShuffleFinished();
			}
		});
	}
	
	/**
	 * The presets trade more swaps for shorter waits: easy is 10 swaps around 1.0 ± 0.25, and
	 * extreme is 40 swaps around 0.3 ± 0.1.
	 */
	public static ShellEngine randomTokenEasy() {
		return randomToken(10, 1.0f, 0.25f);
	}
	
	public static ShellEngine randomTokenMedium() {
		return randomToken(15, 0.7f, 0.2f);
	}
	
	public static ShellEngine randomTokenHard() {
		return randomToken(20, 0.4f, 0.15f);
	}
	
	public static ShellEngine randomTokenExtreme() {
		return randomToken(40, 0.3f, 0.1f);
	}
	
	public static ShellEngine randomToken(int swapCount, float swapSpeed, float swapSpeedVariance) {
		// Keeping variance no larger than speed keeps the shortest wait, speed minus variance, at
		// zero or more; for example, 0.4 with 0.15 gives waits from 0.25 upwards.
		if (swapSpeedVariance > swapSpeed) {
			throw new KS2Exception("Given swap speed variance has to be smaller than swap speed. Given swap speed: " + swapSpeed + ", "
					+ "given swap speed variance: " + swapSpeedVariance);
		}
		
		ShellEngine engine = new ShellEngine();
		engine.initShells(RandomManager.random.nextInt(SHELLS_NUMBER));
		engine.setSwapCount(swapCount);
		engine.setSwapSpeed(swapSpeed);
		engine.setSwapSpeedvariance(swapSpeedVariance);
		return engine;
	}
	
	public void addListener(IShellEngineListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IShellEngineListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	private void triggerShellsSwapped(Shell shell1, Shell shell2) {
		for (IShellEngineListener listener:listeners) {
			listener.shellsSwapped(shell1, shell2);
		}
	}
	
	private void triggerShuffleFinished() {
		for (IShellEngineListener listener:listeners) {
			listener.shuffleFinished();
		}
	}

	private void initShells(int tokenShell) {
		// Only indices at or above SHELLS_NUMBER are rejected here.
		if (tokenShell >= SHELLS_NUMBER) {
			throw new KS2Exception("Token shell index is greater than number of shells. Given token shell index: " 
					+ tokenShell + ", number of shells: " + SHELLS_NUMBER);
		}
		
		tokenShellIndex = tokenShell;
		
        for (int i = 0; i < SHELLS_NUMBER; i++) {
            shells[i] = Shell.withToken(i == tokenShellIndex);
        }
        
        // Array slot i starts at the i-th position; later swaps change positions, never slots.
        shells[0].setPosition(SHELL_POSITION.LEFT);
        shells[1].setPosition(SHELL_POSITION.CENTER);
        shells[2].setPosition(SHELL_POSITION.RIGHT);
	}
	
	private void setSwapCount(int swapCount) {
		this.swapCount = swapCount;
	}
	
	private void setSwapSpeed(float swapSpeed) {
		this.swapSpeed = swapSpeed;
	}
	
	private void setSwapSpeedvariance(float swapSpeedVariance) {
		this.swapSpeedVariance = swapSpeedVariance;
	}
	
	private void initSwapQueue(ScriptEventQueue swapQueue) {
		// Clearing first lets shuffle be called again with a fresh random sequence.
		swapQueue.clear();
		addSwap(swapQueue);
		// One swap comes first, then wait and swap pairs, so a swapCount of 20 gives 20 swaps and
		// 19 waits; a count of 1 or less still gives one swap.
		for (int i=1;i<swapCount;i++) {
			addWait(swapQueue);
			addSwap(swapQueue);
		}
		// Left inactive here; shuffle activates it right after building.
		swapQueue.setActive(false);
	}
	
	private void addSwap(ScriptEventQueue swapQueue) {
		final int firstShellIndex = RandomManager.random.nextInt(SHELLS_NUMBER);
		int secondShellIndex;
		
		// Draws again until the second index differs, so a swap never pairs a shell with itself.
		do {
			secondShellIndex = RandomManager.random.nextInt(SHELLS_NUMBER);
		} while (firstShellIndex == secondShellIndex);

		addSwapEvent(swapQueue, firstShellIndex, secondShellIndex);
	}

	private void addSwapEvent(ScriptEventQueue swapQueue, final int firstShellIndex, final int secondShellIndex) {
		swapQueue.addScriptEvent("swap", new AbstractScriptCommand() {
			
			@Override
			protected void executeCommand() {
				// The indices are fixed when the queue is built, but positions are read when the
				// command runs, so each swap exchanges whatever positions those two shells hold at
				// that moment.
				Shell.swapShells(shells[firstShellIndex], shells[secondShellIndex]);
				triggerShellsSwapped(shells[firstShellIndex], shells[secondShellIndex]);
			}
		});
	}
	
	private void addWait(ScriptEventQueue swapQueue) {
		// Each wait length is drawn when the queue is built, not when the wait runs.
		swapQueue.addScriptEvent("wait", new TimerPlugin(computeSwapSpeed(this.swapSpeed, this.swapSpeedVariance)));
	}
	
	private float computeSwapSpeed(float swapSpeed, float swapSpeedVariance) {
		// With r from nextFloat, the wait is speed - variance + 2 * variance * r: for 0.4 and
		// 0.15, r = 0 gives 0.25 and r = 0.5 gives 0.4.
		float multiplier = RandomManager.random.nextFloat() * 2f * swapSpeedVariance;
		return swapSpeed - swapSpeedVariance + multiplier;
	}
	
	public Shell getTokenShell() {
		return shells[tokenShellIndex];
	}
	
	public void shuffle() {
		initSwapQueue(swapQueue);
		swapQueue.setActive(true);
	}
	
	public void update(float tpf) {
		swapQueue.update(tpf);
	}
	
}
