/*
 * Base for the game's 2D screens. On construction it registers five cursor images under string
 * keys, selects the default cursor and builds a full-screen background whose path each subclass
 * supplies. A listener on the underlying game state checks window focus on each update and calls
 * focusLost or focusGained only when focus changes. These two methods pause or resume the music
 * and stop or restart the state, and losing focus also stops the looping effect sounds. Subclasses
 * switch the cursor's look through the makeCursor methods and may attach particles to the cursor
 * node.
 */
package com.quateria.kingssmith2.states;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.utils.CombustionHandler;

import fenbeVo.IGameStateListener;

import she.jME.gameState.Abstract2DGameState;
import she.jME.gameState.I2DGameStateSize;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

import utils.Vector3D;

public abstract class AbstractGameState extends Abstract2DGameState {
	
	private static final String CURSOR_DEFAULT = "default";
	private static final String CURSOR_WALKING = "walking";
	private static final String CURSOR_ENTER = "enter";
	private static final String CURSOR_CLUB = "club";
	private static final String CURSOR_STICK = "stick";
	
	protected StateHandler stateHandler;
	private SimpleGUIImage background;
	protected ParticlePlugin cursorParticles;
	
	/**
	 * This runs after the superclass constructor and after field initializers, so wasFocused is
	 * already true when the listener is added. Because initBackground calls the abstract
	 * getBackgroundFilePath here, subclass fields are still unassigned at that moment.
	 */
	public AbstractGameState(String name) {
		super(name);
		initState();
	}
	
	private void initState() {
		sGUI.setCursorActive(true);
		sGUI.getCursor().setImageStatic(
				CURSOR_CLUB,
				Game.TEXTURES + "cursor/clubcursor.png");
		sGUI.getCursor().setImageStatic(
				CURSOR_STICK,
				Game.TEXTURES + "cursor/stickcursor.png");
		sGUI.getCursor().setImageStatic(
				CURSOR_WALKING,
				Game.TEXTURES + "cursor/cursorfoot.png");
		sGUI.getCursor().setImageStatic(
				CURSOR_ENTER,
				Game.TEXTURES + "cursor/cursorstart.png");
		sGUI.getCursor().setImageStatic(
				CURSOR_DEFAULT,
				Game.TEXTURES + "cursor/cursor.png");
		makeCursorDefault();
		initBackground();
		
		// The listener only acts on a change of focus: with wasFocused true and the window
		// unfocused, one update calls focusLost and stores false. Later updates do nothing until
		// focus returns, and then focusGained runs once.
		getGameState().addListener(new IGameStateListener() {

			@Override
			public void gameStateUpdated(float tpf) {
				if (Game.game.isFocused() != wasFocused) {
					if (wasFocused) {
						wasFocused = false;
						focusLost();
					} else {
						wasFocused = true;
						focusGained();
					}
				}
			}

			@Override
			public void gameStateRendered(float tpf) {}
			
		});
	}
	
	/**
	 * Holds the focus seen on the previous update. It starts true, so a window that opens focused
	 * triggers nothing.
	 */
	private boolean wasFocused = true;
	
	/**
	 * Music is paused rather than stopped so focusGained can resume it. The named effect sounds
	 * are stopped outright and are not restarted when focus returns.
	 */
	protected void focusLost() {
		SoundSystemManager.INSTANCE.pauseMusic();
		SoundSystemManager.INSTANCE.stopSound("fireShort.ogg");
		SoundSystemManager.INSTANCE.stopSound("blacksmith.ogg");
		SoundSystemManager.INSTANCE.stopSound("goldsmith64.ogg");
		SoundSystemManager.INSTANCE.stopSound("jewelery64.ogg");
		SoundSystemManager.INSTANCE.stopSound("gloop.ogg");
		SoundSystemManager.INSTANCE.stopSound("horse4.ogg");
		SoundSystemManager.INSTANCE.stopSound("construction64.ogg");
		setRunning(false);
	}
	
	protected void focusGained() {
		SoundSystemManager.INSTANCE.resumeMusic();
		setRunning(true);
	}
	
	/**
	 * Each cursor method sets texture, size and shift together. Here the 20x20 image is shifted by
	 * (10, -10), half its size, and the club cursor uses (15, -15) for its 30x30 size. The enter
	 * and walking cursors stay at (0, 0).
	 */
	protected void makeCursorDefault() {
		sGUI.getCursor().applyTexture(CURSOR_DEFAULT);
		sGUI.getCursor().setSize(20, 20);
		sGUI.setCursorShiftVector(Vector3D.fromCoordinates(10, -10, 60));
	}
	
	protected void makeCursorEnter() {
		sGUI.getCursor().applyTexture(CURSOR_ENTER);
		sGUI.getCursor().setSize(30, 30);
		sGUI.setCursorShiftVector(Vector3D.fromCoordinates(0, 0, 60));
	}
	
	protected void makeCursorWalking() {
		sGUI.getCursor().applyTexture(CURSOR_WALKING);
		sGUI.getCursor().setSize(30, 30);
		sGUI.setCursorShiftVector(Vector3D.fromCoordinates(0, 0, 60));
	}

	protected void makeCursorClub() {
		sGUI.getCursor().applyTexture(CURSOR_CLUB);
		sGUI.getCursor().setSize(30, 30);
		sGUI.setCursorShiftVector(Vector3D.fromCoordinates(15, -15, 60));
	}
	
	protected void makeCursorStick() {
		sGUI.getCursor().applyTexture(CURSOR_STICK);
		sGUI.getCursor().setSize(20, 20);
		sGUI.setCursorShiftVector(Vector3D.fromCoordinates(10, -10, 60));
	}
	
	/**
	 * The image is sized to the current screen and placed at z -10. Subclasses may call this
	 * again; the attach step adds the image only when the GUI list does not already contain it.
	 */
	protected void initBackground() {
		background = new SimpleGUIImage(name + "_background");
		background.setPosition(0, 0, -10);
		background.setSize(
				get2DGameStateSize().getScreenWidth(),
				get2DGameStateSize().getScreenHeight());
		background.setImageStatic("", getBackgroundFilePath());
		attachBackgroundToSimpleGUI();
	}
	
	protected abstract String getBackgroundFilePath();
	
	protected void attachBackgroundToSimpleGUI() {
		if (!sGUI.getSimpleGUIObjects().contains(background)) {
			sGUI.addSimpleGUIObject(background);
		}
	}
	
	/**
	 * Keeps the background matching the screen size after a resize.
	 */
	@Override
	public void set2DGameStateSize(I2DGameStateSize size) {
		super.set2DGameStateSize(size);
		background.setSize(
				get2DGameStateSize().getScreenWidth(),
				get2DGameStateSize().getScreenHeight());
	}
	
	/**
	 * Creates a new plugin on each call and replaces the field. Particles come from the
	 * cursorParticles pool and sit at (7, -7) from the cursor node, so they follow it.
	 */
	protected void activateCursorParticles() {
		cursorParticles = new ParticlePlugin();
		cursorParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("cursorParticles"));
		cursorParticles.setParentNode(sGUI.getCursor().getNode());
		cursorParticles.setLocalPosition(Vector3D.fromCoordinates(7, -7, 0));
		cursorParticles.setActive(true);
	}
	
	public void setStateHandler(StateHandler handler) {
		stateHandler = handler;
	}
	
	public StateHandler getStateHandler() {
		return stateHandler;
	}

}
