// Engine stand-in: jME 1.0 StandardGame. It runs its own game thread: each frame it polls the
// devices (standard input), runs the update queue, updates the game states, runs the render
// queue and renders the states, paced to the framerate setting. Nothing is drawn.
package com.jmex.game;

import com.jme.input.StdinDevice;
import com.jme.system.DisplaySystem;
import com.jme.system.GameSettings;
import com.jme.util.GameTaskQueueManager;
import com.jmex.game.state.GameStateManager;

public class StandardGame {

	public enum GameType {
		GRAPHICAL
	}

	private final String title;
	private final GameSettings settings;
	private final Thread.UncaughtExceptionHandler handler;
	private volatile Thread thread;
	private volatile boolean running;

	public StandardGame(String title, GameType type, GameSettings settings, Thread.UncaughtExceptionHandler handler) {
		this.title = title;
		this.settings = settings != null ? settings : new Settings();
		this.handler = handler;
	}

	public GameSettings getSettings() {
		return settings;
	}

	/** Starts the game thread; the display, renderer, camera and input exist when this returns. */
	public synchronized void start() {
		if (thread != null)
			return;
		running = true;
		thread = new Thread(this::run, title);
		thread.start();
		StdinDevice.start();
	}

	private void run() {
		GameStateManager manager = GameStateManager.create();
		GameTaskQueueManager queues = GameTaskQueueManager.getManager();
		int framerate = settings instanceof Settings ? ((Settings) settings).framerate : 60;
		long frame = 1000000000L / Math.max(1, framerate), last = System.nanoTime();
		try {
			while (running) {
				long now = System.nanoTime();
				float tpf = (now - last) / 1e9f;
				last = now;
				StdinDevice.poll(() -> manager.look(System.out));
				queues.execute(false);
				manager.update(tpf);
				queues.execute(true);
				manager.render(tpf);
				long sleep = last + frame - System.nanoTime();
				if (sleep > 0)
					Thread.sleep(sleep / 1000000, (int) (sleep % 1000000));
			}
		} catch (Throwable t) {
			if (handler != null)
				handler.uncaughtException(thread, t);
			else
				t.printStackTrace();
		}
		running = false;
		manager.cleanup();
		StdinDevice.stop();
	}

	/** Ends the game loop; the states are cleaned up on the game thread afterwards. */
	public void shutdown() {
		running = false;
	}

	public boolean inGLThread() {
		return Thread.currentThread() == thread;
	}

	public void recreateGraphicalContext() {
	}

	public DisplaySystem getDisplay() {
		return DisplaySystem.getDisplaySystem();
	}

	private static class Settings implements GameSettings {

		private int framerate = 60;

		public void setRenderer(String renderer) {
		}

		public void setFramerate(int framerate) {
			this.framerate = framerate;
		}

		public void setWidth(int width) {
		}

		public void setHeight(int height) {
		}

		public void setFullscreen(boolean fullscreen) {
		}

		public void setDepth(int depth) {
		}

		public void setMusic(boolean music) {
		}

		public void setSFX(boolean sfx) {
		}
	}
}
