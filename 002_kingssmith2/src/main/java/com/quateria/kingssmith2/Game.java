/*
 * Starts the game: it picks the engine binding and user directory, opens the file logger, reads
 * the quality and display settings, and starts the engine game with a crash handler that logs and
 * shuts everything down. It then chains three splash screens on the GUI executor while a
 * background task loads audio and combustion pools and prepares the main menu. When the last
 * splash ends, the main menu is shown at once if loading has finished; otherwise the loading state
 * shows the task's progress. The static game and logger are shared by main, shutdown and
 * logThrowable, so main must set them first.
 */
package com.quateria.kingssmith2;

import com.quateria.kingssmith2.audio.AudioSoundSystem;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.player.InitPlayerLoader;
import com.quateria.kingssmith2.states.AbstractGameState;
import com.quateria.kingssmith2.states.LoadingState;
import com.quateria.kingssmith2.states.StateHandler;
import com.quateria.kingssmith2.states.splashState.ISplashStateListener;
import com.quateria.kingssmith2.states.splashState.QuateRiaSplashState;
import com.quateria.kingssmith2.states.splashState.SplashStateOther_1;
import com.quateria.kingssmith2.states.splashState.SplashStateOther_2;
import com.quateria.kingssmith2.utils.CombustionHandler;

import fenbeVo.ENGINE_BINDING;
import fenbeVo.FenbeVo;
import fenbeVo.IGame;
import fenbeVo.IKeyInputListener;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import she.SHEINI;
import she.concurrency.BackgroundTask;
import she.concurrency.Core2nd;
import she.concurrency.GUIExecutor;
import she.utils.loadingBatch.LoaderListenerRamp;
import she.utils.os.OSGetter;
import she.utils.os.UserHome;
import she.utils.profiler.Profiler;

public class Game {
	public static final String GAME_VERSION = "final-1.4.6-j1";
	/**
	 * Assigned in main; shutdown calls into it, so it must be set before any shutdown.
	 */
	public static IGame game;
	
	/**
	 * Set by initLogger; every method here logs through it, so createLogger must run first.
	 */
	public static Logger MAIN_LOGGER;
	
	/**
	 * Reassigned once in main: LOW quality keeps TEXTURES_LOW, and any other quality selects
	 * TEXTURES_HIGH.
	 */
	public static String TEXTURES = "/resources/textures/";
	public static final String TEXTURES_LOW = "/resources/textures/";
	public static final String TEXTURES_HIGH = "/resources/texturesHigh/";
	
	public static void main(String[] args) {
		FenbeVo.INSTANCE.setBinding(ENGINE_BINDING.JME_1);
		
		// initLogger builds the log path from the user home directory, so this must come before
		// createLogger.
		UserHome.INSTANCE.setSubDir("/RunningPillow/KingsSmith2");
		
		createLogger();
		SHEINI.createInstance(true);
		TEXTURES = SHEINI.getInstance().getQuality() == SHEINI.QUALITY.LOW ? TEXTURES_LOW : TEXTURES_HIGH;
		
		// Prints and logs the crash with its full stack trace, then shuts down; a second crash
		// only logs that shutdown already happened.
		Thread.UncaughtExceptionHandler exHandler = new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable ex) {
				System.out.println("Thread crasched. Thread: " + t.getName());
				System.out.println("Exception was: " + ex.toString());
				ex.printStackTrace();
				System.out.println("Application ends");
				MAIN_LOGGER.severe("StandardGame: " + ex.toString());
				logThrowable(ex);
				shutdown();
			}
		};
		
		// A first argument overrides the window title; with no arguments the default title is
		// used.
		String title = args.length == 0 ? "King's Smith 2" : args[0];
		game = FenbeVo.INSTANCE.createGame(title, exHandler);
		
		// All settings are written before game.start(); renderer, resolution and fullscreen come
		// from the SHEINI configuration.
		game.getSettings().setRenderer(SHEINI.getInstance().getRenderer());
		game.getSettings().setFramerate(60);
		game.getSettings().setWidth(SHEINI.getInstance().getResolutionX());
		game.getSettings().setHeight(SHEINI.getInstance().getResolutionY());
		game.getSettings().setFullscreen(SHEINI.getInstance().getFullscreen());
		game.getSettings().setDepth(32);
		game.getSettings().setMusic(false);
		game.getSettings().setSound(false);
		game.start();
		// The GUI executor wraps the started game; the first splash is queued on it below.
		GUIExecutor.createInstance(game);
		
		MAIN_LOGGER.info("Operating system: " + OSGetter.getOS().toString());
		
		final StateHandler stateHandler = new StateHandler();
		
		final LoadingState preloader = stateHandler.getLoadingState();
		// Runs on the background thread started in the last line of main. It reports progress 0,
		// 0.05, 0.7 and 1, and LoaderListenerRamp passes each sub-loader's own progress through
		// this task in between.
		final BackgroundTask<AbstractGameState> loadTask = new BackgroundTask<AbstractGameState>() {
			@Override
			protected AbstractGameState compute() throws Exception {
				Thread.sleep(100);
				
				triggerTaskChanged("Waking up...");
				triggerProgressChanged(0);

				triggerTaskChanged("Preparing smithery...");
				triggerProgressChanged(0.05f);
				
				Profiler.INSTANCE.markStartTime("audio");
				AudioSoundSystem.INSTANCE.addLoaderListener(new LoaderListenerRamp(this));
				AudioSoundSystem.INSTANCE.loadInitSounds();
				SoundSystemManager.INSTANCE.startBackgroundMusic("silence.ogg");
				
				String lastPlayer = new InitPlayerLoader().loadLastPlayer();
				// Music starts only if a last player was saved, meaning not null and not empty;
				// silence.ogg is started either way.
				if(lastPlayer != null && !lastPlayer.equals("")) {
					AudioSoundSystem.INSTANCE.playRandomMusicStartingWithOne("Greensleeves_Full_Track.ogg");
				}
				Profiler.INSTANCE.markEndTime("audio");
				triggerProgressChanged(0.7f);
				
				Profiler.INSTANCE.markStartTime("Combustion");
				CombustionHandler.INSTANCE.addLoaderListener(new LoaderListenerRamp(this));
				CombustionHandler.INSTANCE.initPools();
				Profiler.INSTANCE.markEndTime("Combustion");
				
				Profiler.INSTANCE.printTimes();
				
				// The main menu is prepared here, off the GUI thread, so the splash listener only
				// has to call activatePreinitialized.
				stateHandler.getMainMenuState().preinit();
				
				triggerTaskChanged("Loading Ended");
				triggerProgressChanged(1);
				
				// Registered only once loading ends; a press of F2 (releases are ignored) clears
				// the engine texture cache and requests garbage collection.
				FenbeVo.INSTANCE.getKeyInput().addListener(new IKeyInputListener() {
					public void onKey(char character, int keyCode, boolean pressed) {
						if(!pressed) {
							return;
						}
						if (keyCode == FenbeVo.INSTANCE.getKeyInput().getKey_F2()) {
							FenbeVo.INSTANCE.clearTextureCache();
							System.gc();
							System.out.println("Texture Cache cleared");
						}
					}
				});
				
				return stateHandler.getMainMenuState();
			}
		};
		loadTask.setLogger(MAIN_LOGGER);
		// The loading state shows this task's progress whenever the task is still running after
		// the splashes.
		preloader.setTask(loadTask);
		
		final QuateRiaSplashState splashRP = stateHandler.getQuateRiaSplashState();
		final SplashStateOther_1 splashOther_1 = stateHandler.getSplashStateOther_1();
		final SplashStateOther_2 splashOther_2 = stateHandler.getSplashStateOther_2();
		
		// Splash order: other_1, then other_2, then splashRP.
		splashOther_1.addListener(new ISplashStateListener() {
			public void splashFinished() {
				splashOther_2.activate();
			}
		});
		
		splashOther_2.addListener(new ISplashStateListener() {
			public void splashFinished() {
				splashRP.activate();
			}
		});
		
		splashRP.addListener(new ISplashStateListener() {
			public void splashFinished() {
				// If loading is done, its result (the main menu) is activated directly; a failure
				// inside compute comes back as ExecutionException and is rethrown wrapped.
				if(loadTask.isDone()) {
					try {
						loadTask.get().activatePreinitialized();
					} catch (InterruptedException e) {
						throw new KS2Exception("", e);
					} catch (ExecutionException e) {
						throw new KS2Exception("", e);
					}
				} else {
					preloader.activate();
				}
			}
		});
		
		final Callable<Void> splashState1 = new Callable<Void>() {
			public Void call() {
				splashOther_1.activate();
				return null;
			}
		};
		// Starts the splash chain on the GUI executor thread.
		GUIExecutor.getInstance().execute(splashState1);
		
		try {
			// Loading starts about one second after the first splash is queued; an interrupt just
			// ends the wait early.
			Thread.sleep(1000);
		} catch (InterruptedException e) {}
		Core2nd.INSTANCE.executeOnBackground(loadTask);
	}
	
	/**
	 * Creates the main logger
	 */
	private static void createLogger() {
		Logger rootLogger = Logger.getLogger("");
		// Loggers without their own level now pass only WARNING and above; MAIN_LOGGER is set to
		// ALL below so its info records are kept.
		rootLogger.setLevel(Level.WARNING);
		initLogger();
		
		MAIN_LOGGER.setLevel(Level.ALL);
		
		//Here the log starts
		MAIN_LOGGER.info("Game started: " + GAME_VERSION);
	}
	
	private static void initLogger(){
		try {
			// Opened in append mode, so game.log in the user home directory grows across runs; any
			// failure aborts startup.
			FileHandler fileHandler = new FileHandler(
					UserHome.INSTANCE.getUserHomeDirAsString() + "/game.log", true);
			fileHandler.setFormatter(new SimpleFormatter());
			MAIN_LOGGER = Logger.getLogger("MainLogger");
			MAIN_LOGGER.addHandler(fileHandler);
		} catch (Exception e) {
			throw new KS2Exception("Main Logger could not be created", e);
		}
	}
	
	private static boolean isShuttingdown = false;
	
	/**
	 * Shuts the game down. Further calls only log that it has already happened.
	 */
	public static void shutdown() {
		// Only the check-and-set is locked, so exactly one caller runs the teardown of sound,
		// engine and background executor, in that order.
		synchronized (Game.class) {
			if(isShuttingdown) {
				MAIN_LOGGER.log(Level.INFO, "Game has already been shut down");
				return;
			}
			isShuttingdown = true;
		}
		MAIN_LOGGER.log(Level.INFO, "Game is shutting down");
		SoundSystemManager.INSTANCE.shutdown();
		game.shutdown();
		Core2nd.INSTANCE.shutdown();
	}
	
	public static void logThrowable(Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// The whole stack trace goes into one SEVERE record.
		t.printStackTrace(pw);
		MAIN_LOGGER.log(Level.SEVERE, sw.toString());
		pw.close();
	}

}
