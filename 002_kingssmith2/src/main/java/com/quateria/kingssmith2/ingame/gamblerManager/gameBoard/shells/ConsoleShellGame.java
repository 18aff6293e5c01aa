/*
 * Plays a shell engine round as console text. start prints the token's spot and arms a 3f timer,
 * which then tells the engine to shuffle. Each swap the engine reports is printed. When the
 * shuffle ends, a second 3f timer is armed, and on firing it prints the token's final spot. The
 * owner must call update on each frame, which ticks the engine first and then both timers.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells;

import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

class ConsoleShellGame implements IShellEngineListener {

	private final ShellEngine engine;
	
	private final ConsoleShellWriter consoleWriter = new ConsoleShellWriter();
	
	private final TimerPlugin finishTimer;
	private final TimerPlugin startTimer;
	
	private ConsoleShellGame(final ShellEngine engine) {
		super();
		
		this.engine = engine;
		engine.addListener(this);
		
		// Both timers stay inactive until start or shuffleFinished activates them.
		finishTimer = new TimerPlugin(3f);
		finishTimer.setAutoOff(true);
		finishTimer.setActive(false);
		finishTimer.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// The token's Shell object never changes, but its position moves with every swap,
				// so this reads where the token ended up.
				consoleWriter.writeToken(engine.getTokenShell().getPosition());
			}
		});
		
		startTimer = new TimerPlugin(3f);
		startTimer.setAutoOff(true);
		startTimer.setActive(false);
		startTimer.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event) {
				engine.shuffle();
			}
		});
	}
	
	public static ConsoleShellGame ofShellEngine(final ShellEngine engine) {
		return new ConsoleShellGame(engine);
	}
	
	public void start() {
		consoleWriter.writeInit(engine.getTokenShell().getPosition());
		startTimer.setActive(true);
	}
	
	public void update(float tpf) {
		engine.update(tpf);
		
		finishTimer.update(tpf);
		startTimer.update(tpf);
	}

	@Override
	public void shellsSwapped(Shell shell1, Shell shell2) {
		consoleWriter.writeSwap(shell1.getPosition(), shell2.getPosition());
	}

	@Override
	public void shuffleFinished() {
		consoleWriter.writeFinish();
		finishTimer.setActive(true);
	}

}
