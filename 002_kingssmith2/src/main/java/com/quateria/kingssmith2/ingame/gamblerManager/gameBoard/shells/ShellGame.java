/*
 * Runs one round of the shell game by tying a ShellEngine, which places the token and performs the
 * shuffle, to a ShellGameView that animates it, and sequences the round with a script event queue.
 * A static factory builds the game and sets a difficulty, which creates the engine. start() then
 * queues the show, hide and shuffle script, and the engine's swap and finish callbacks drive the
 * view's animation. A click in the view calls one of the cup-chosen methods, which queues the
 * reveal and ends by notifying every registered IShellGameListener of a win or a loss. update must
 * be called each frame to advance all three parts.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells;

import com.quateria.kingssmith2.audio.SoundSystemManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;

public class ShellGame {

	/**
	 * Null until a setDifficulty method runs; each factory calls one, and each call replaces the
	 * engine with a newly created one.
	 */
	private ShellEngine engine;
	/**
	 * Forwards engine callbacks to the view; this one instance is registered with every engine
	 * this game creates.
	 */
	private final IShellEngineListener engineListener;
	/**
	 * Field initializers run before the constructor body, so the view exists before the engine
	 * listener that refers to it is created.
	 */
	private final ShellGameView view = new ShellGameView(this);
	private final ScriptEventQueue queue;
	/**
	 * Copy-on-write, so a listener can add or remove listeners from inside gameWon or gameLost
	 * without disturbing the loop that is notifying it.
	 */
	private final List<IShellGameListener> listeners;
	
	/**
	 * Private so games are made only through the factories below, which ensure an engine exists
	 * before start or update is called.
	 */
	private ShellGame() {
		this.engineListener = new IShellEngineListener() {

			@Override
			public void shuffleFinished() {
				ShellGame.this.view.noMoreSwaps();
			}

			@Override
			public void shellsSwapped(Shell shell1, Shell shell2) {
				ShellGame.this.view.swap(shell1, shell2);
				SoundSystemManager.INSTANCE.playSoundPitched("gambler_michne_kulicku.ogg", 0.5f);
			}
		};
		
		this.queue = new ScriptEventQueue();
		this.listeners = new CopyOnWriteArrayList<>();
	}
	
	public static ShellGame easy() {
		ShellGame g = new ShellGame();
		g.setDifficultyEasy();
		return g;
	}
	
	public static ShellGame medium() {
		ShellGame g = new ShellGame();
		g.setDifficultyMedium();
		return g;
	}
	
	public static ShellGame hard() {
		ShellGame g = new ShellGame();
		g.setDifficultyHard();
		return g;
	}
	
	public static ShellGame extreme() {
		ShellGame g = new ShellGame();
		g.setDifficultyExtreme();
		return g;
	}
	
	public void addListener(IShellGameListener listener) {
		this.listeners.add(listener);
	}
	
	public void removeListener(IShellGameListener listener) {
		this.listeners.remove(listener);
	}
	
	public void clearListeners() {
		this.listeners.clear();
	}
	
	private void triggerGameWon() {
		for(IShellGameListener listener : this.listeners) {
			listener.gameWon();
		}
	}
	
	private void triggerGameLost() {
		for(IShellGameListener listener : this.listeners) {
			listener.gameLost();
		}
	}
	
	/**
	 * Installs a new easy engine and sets the view's swap speed to match; the other three setters
	 * differ only in the engine factory and the view speed.
	 */
	public void setDifficultyEasy() {
		this.engine = ShellEngine.randomTokenEasy();
		this.engine.addListener(this.engineListener);
		this.view.setDifficultyEasy();
	}
	
	public void setDifficultyMedium() {
		this.engine = ShellEngine.randomTokenMedium();
		this.engine.addListener(this.engineListener);
		this.view.setDifficultyMedium();
	}
	
	public void setDifficultyHard() {
		this.engine = ShellEngine.randomTokenHard();
		this.engine.addListener(this.engineListener);
		this.view.setDifficultyHard();
	}
	
	public void setDifficultyExtreme() {
		this.engine = ShellEngine.randomTokenExtreme();
		this.engine.addListener(this.engineListener);
		this.view.setDifficultyExtreme();
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return this.view.getSimpleGUIObject();
	}
	
	/**
	 * The engine goes first, so any swap it reports during this update reaches the view before the
	 * view advances its animation in the same frame.
	 */
	public void update(float tpf) {
		this.engine.update(tpf);
		this.view.update(tpf);
		this.queue.update(tpf);
	}
	
	void swapsFinished() {}
	
	/**
	 * Clears whatever script is queued and rebuilds it from the token reveal, so calling start
	 * again restarts the round's opening.
	 */
	public void start() {
		this.fillQueueWithStart();
		this.queue.setActive(true);
	}
	
	/**
	 * Queued steps: wait 1.0, reveal the token's cup, wait 2.0, cover all cups, wait 1.0, then
	 * shuffle, so the shuffle begins after 4.0 of timers.
	 */
	private void fillQueueWithStart() {
		this.queue.clear();
		this.queue.addScriptEvent("initWaiting", new TimerPlugin(1.0f));
		this.queue.addScriptEvent("showToken", new AbstractScriptCommand() {
			protected void executeCommand() {
				ShellGame.this.view.showToken(ShellGame.this.engine.getTokenShell()); 
			}
		});
		this.queue.addScriptEvent("tokenShownTimer", new TimerPlugin(2.0f));
		
		this.queue.addScriptEvent("hideToken", new AbstractScriptCommand() {
			protected void executeCommand() {
				ShellGame.this.view.hideToken();
			}
		});
		this.queue.addScriptEvent("delayBeforeShuffle", new TimerPlugin(1.0f));
		this.queue.addScriptEvent("shuffle", new AbstractScriptCommand() {
			protected void executeCommand() {
				ShellGame.this.engine.shuffle();
				// Tells the view to expect more swaps; the engine's shuffleFinished callback later
				// clears this, which lets the view enable clicks once its last animation ends.
				ShellGame.this.view.moreSwaps();
			}
		});
	}
	
	
	/**
	 * Compares the token shell's current position with the clicked slot; for example, a token at
	 * RIGHT with this LEFT guess calls failure(RIGHT, LEFT). The center and right variants follow
	 * the same pattern.
	 */
	void leftCupChosen() {
		SHELL_POSITION tokenPosition = this.engine.getTokenShell().getPosition();
		if(tokenPosition == SHELL_POSITION.LEFT) {
			this.success(SHELL_POSITION.LEFT);
		} else {
			this.failure(tokenPosition, SHELL_POSITION.LEFT);
		}
	}
	
	void centerCupChosen() {
		SHELL_POSITION tokenPosition = this.engine.getTokenShell().getPosition();
		if(tokenPosition == SHELL_POSITION.CENTER) {
			this.success(SHELL_POSITION.CENTER);
		} else {
			this.failure(tokenPosition, SHELL_POSITION.CENTER);
		}
	}
	
	void rightCupChosen() {
		SHELL_POSITION tokenPosition = this.engine.getTokenShell().getPosition();
		if(tokenPosition == SHELL_POSITION.RIGHT) {
			this.success(SHELL_POSITION.RIGHT);
		} else {
			this.failure(tokenPosition, SHELL_POSITION.RIGHT);
		}
	}
	
	/**
	 * Replaces the queue's contents with the reveal script and reactivates it, so the reveal runs
	 * on the following updates.
	 */
	private void success(SHELL_POSITION position) {
		this.fillQueueWithSuccess(position);
		this.queue.setActive(true);
	}
	
	private void failure(SHELL_POSITION tokenPosition, SHELL_POSITION guess) {
		this.fillQueueWithFailure(tokenPosition, guess);
		this.queue.setActive(true);
	}
	
	private void fillQueueWithSuccess(final SHELL_POSITION tokenPosition) {
		this.queue.clear();
		this.queue.addScriptEvent("show token", new AbstractScriptCommand() {
			protected void executeCommand() {
				ShellGame.this.view.showToken(tokenPosition);	
			}
		});
		this.queue.addScriptEvent("delay", new TimerPlugin(1.0f));
		this.queue.addScriptEvent("triggerWon", new AbstractScriptCommand() {
			protected void executeCommand() {
				ShellGame.this.triggerGameWon();
			}
		});
	}
	
	/**
	 * Shows the guessed cup as empty, waits 1.0, shows the token's cup as full, waits 1.0, then
	 * notifies listeners of the loss. A miss therefore runs 2.0 of timers before gameLost, against
	 * 1.0 before gameWon on a hit.
	 */
	private void fillQueueWithFailure(final SHELL_POSITION tokenPosition, final SHELL_POSITION guess) {
		this.queue.clear();
		this.queue.addScriptEvent("show token", new AbstractScriptCommand() {
			protected void executeCommand() {
				ShellGame.this.view.showEmptyCup(guess);	
			}
		});
		this.queue.addScriptEvent("delay1", new TimerPlugin(1.0f));
		this.queue.addScriptEvent("show token", new AbstractScriptCommand() {
			protected void executeCommand() {
				ShellGame.this.view.showToken(tokenPosition);	
			}
		});
		this.queue.addScriptEvent("delay2", new TimerPlugin(1.0f));
		this.queue.addScriptEvent("triggerWon", new AbstractScriptCommand() {
			protected void executeCommand() {
				ShellGame.this.triggerGameLost();
			}
		});
	}
}
