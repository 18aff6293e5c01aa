/*
 * Draws the three cups, animates each swap the game reports and turns a click on a cup into a
 * guess. Swaps arrive through swap(). While an animation runs they wait in a FIFO; otherwise they
 * become a pair of curve-mover animations on a private event queue, and each finished swap pulls
 * in the next waiting one. The shells array is kept mapping each screen slot (0 left, 1 center, 2
 * right) to the image drawn there, which the texture, path and click methods rely on. Click
 * listeners are attached once the swap buffer is empty and the game has said no more swaps are
 * coming, and the first click removes them again.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.shells;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;

import java.util.LinkedList;
import java.util.Queue;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.utils.SimpleGUIObjectScaleListener;
import she.utils.Point2D;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMover2DPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventAllFinished;

import utils.Vector3D;

class ShellGameView {

	/**
	 * Speeds given to both curve movers; the chosen one is applied by the difficulty setters.
	 */
	private static final float SWAP_SPEED_EXTREME = 1000;
	private static final float SWAP_SPEED_HARD = 750;
	private static final float SWAP_SPEED_MEDIUM = 600;
	private static final float SWAP_SPEED_EASY = 500;
	
	private static final String TEXTURE_CUP_STANDING = "cupStanding";
	private static final String TEXTURE_CUP_EMPTY = "cupEmpty";
	private static final String TEXTURE_CUP_FULL = "cupFull";
	
	/**
	 * Slot centres inside the container, 100 units apart on the x axis.
	 */
	private static final Point2D CUP_POSITION_LEFT = Point2D.fromCoordinates(-100, 0);
	private static final Point2D CUP_POSITION_CENTER = Point2D.fromCoordinates(0, 0);
	private static final Point2D CUP_POSITION_RIGHT = Point2D.fromCoordinates(100, 0);
	
	/**
	 * Each path is a three-point curve from one slot to another through a middle control point.
	 * The two directions of each pair bend to opposite sides: left to right passes (0, 100), while
	 * right to left passes (0, -100). This way the two cups moving at once take separate arcs.
	 */
	private static final Vector3D[] PATH_LEFT_RIGHT = new Vector3D[] {
		CUP_POSITION_LEFT.makeVector(),
		Vector3D.fromCoordinates(0, 100, 0),
		CUP_POSITION_RIGHT.makeVector()
	};
	private static final Vector3D[] PATH_RIGHT_LEFT = new Vector3D[] {
		CUP_POSITION_RIGHT.makeVector(),
		Vector3D.fromCoordinates(0, -100, 0),
		CUP_POSITION_LEFT.makeVector()
	};
	private static final Vector3D[] PATH_LEFT_CENTER = new Vector3D[] {
		CUP_POSITION_LEFT.makeVector(),
		Vector3D.fromCoordinates(-50, 50, 0),
		CUP_POSITION_CENTER.makeVector()
	};
	
	private static final Vector3D[] PATH_CENTER_LEFT = new Vector3D[] {
		CUP_POSITION_CENTER.makeVector(),
		Vector3D.fromCoordinates(-50, -50, 0),
		CUP_POSITION_LEFT.makeVector()
	};
	
	private static final Vector3D[] PATH_RIGHT_CENTER = new Vector3D[] {
		CUP_POSITION_RIGHT.makeVector(),
		Vector3D.fromCoordinates(50, -50, 0),
		CUP_POSITION_CENTER.makeVector()
	};
	
	private static final Vector3D[] PATH_CENTER_RIGHT = new Vector3D[] {
		CUP_POSITION_CENTER.makeVector(),
		Vector3D.fromCoordinates(50, 50, 0),
		CUP_POSITION_RIGHT.makeVector()
	};
	
	private SimpleGUIContainer container;
	
	private SimpleGUIImage shellImage1;
	private SimpleGUIImage shellImage2;
	private SimpleGUIImage shellImage3;
	/**
	 * Indexed by screen slot, not by cup identity; swapShellImages reorders it after each
	 * animation so that index 0 stays the image drawn on the left.
	 */
	private final SimpleGUIImage[] shells = new SimpleGUIImage[3];
	
	private final ShellGame shellGame;
	private final ScriptEventQueue eventQueue;
	private final CurveMover2DPlugin mover1;
	private final CurveMover2DPlugin mover2;
	/**
	 * Swaps reported while an animation is running, played in arrival order.
	 */
	private Queue<SwapTuple> swapTuples;
	/**
	 * True from the moment a swap animation is queued until its closing command runs; swap() uses
	 * it to choose between buffering a swap and starting one.
	 */
	private boolean isMoving = false;
	private float swapSpeed = SWAP_SPEED_EASY;
	/**
	 * Cleared by noMoreSwaps when the engine finishes shuffling; while it is true, an empty
	 * swapTuples does not yet mean the shuffle is over.
	 */
	private boolean moreSwaps = true;
	
	private final ISimpleGUIObjectListener leftCupListener;
	private final ISimpleGUIObjectListener centerCupListener;
	private final ISimpleGUIObjectListener rightCupListener;
	/**
	 * Non-null entries mark scale listeners that are currently attached, so removal touches only
	 * slots that have one.
	 */
	private final SimpleGUIObjectScaleListener[] scaleListeners = new SimpleGUIObjectScaleListener[3];
	
	
	/**
	 * The GUI is built before the movers exist, and both movers start at the easy speed until a
	 * difficulty setter changes it.
	 */
	public ShellGameView(ShellGame shellGame) {
		this.shellGame = shellGame;
		this.initGUI();
		this.mover1 = new CurveMover2DPlugin();
		this.mover1.setSpeed(this.swapSpeed);
		this.mover2 = new CurveMover2DPlugin();
		this.mover2.setSpeed(this.swapSpeed);
		this.swapTuples = new LinkedList<SwapTuple>();
		this.eventQueue = new ScriptEventQueue();
		this.leftCupListener = this.createLeftCupListener();
		this.centerCupListener = this.createCenterCupListener();
		this.rightCupListener = this.createRightCupListener();
	}
	
	/**
	 * Reports the left slot to the game, then detaches every choosing listener so that only the
	 * first click of a round counts; the center and right variants differ only in the slot
	 * reported.
	 */
	private ISimpleGUIObjectListener createLeftCupListener() {
		return new SimpleGUIObjectAdapter() {
			public void leftClicked(int x, int y) {
				ShellGameView.this.shellGame.leftCupChosen();
				ShellGameView.this.removeChoosingListeners();
			}
		};
	}
	
	private ISimpleGUIObjectListener createCenterCupListener() {
		return new SimpleGUIObjectAdapter() {
			public void leftClicked(int x, int y) {
				ShellGameView.this.shellGame.centerCupChosen();
				ShellGameView.this.removeChoosingListeners();
			}
		};
	}
	
	private ISimpleGUIObjectListener createRightCupListener() {
		return new SimpleGUIObjectAdapter() {
			public void leftClicked(int x, int y) {
				ShellGameView.this.shellGame.rightCupChosen();
				ShellGameView.this.removeChoosingListeners();
			}
		};
	}
	
	private void initGUI() {
		this.container = new SimpleGUIContainer("ShellGameView_container");
		// Each cup is drawn at half of 147 by 172, that is 73.5 by 86.
		float cupSizeMult = 0.5f;
		
		this.shellImage1 = new SimpleGUIImage("shell");
		this.shellImage1.setImageStatic(TEXTURE_CUP_STANDING, Game.TEXTURES + "gambler/cup.png");
		this.shellImage1.setImageStatic(TEXTURE_CUP_EMPTY, Game.TEXTURES + "gambler/cup_empty.png");
		this.shellImage1.setImageStatic(TEXTURE_CUP_FULL, Game.TEXTURES + "gambler/cup_full.png");
		this.shellImage1.setSize(cupSizeMult * 147.f * 1, cupSizeMult * 172.f * 1);
		
		this.shellImage2 = this.shellImage1.copy();
		this.shellImage3 = this.shellImage1.copy();
		
		this.container.addSimpleGUIObject(this.shellImage1, 1);
		this.container.addSimpleGUIObject(this.shellImage2, 1);
		this.container.addSimpleGUIObject(this.shellImage3, 1);
		
		this.shells[0] = this.shellImage1;
		this.shells[1] = this.shellImage2;
		this.shells[2] = this.shellImage3;
		
		this.shellImage1.setPosition(CUP_POSITION_LEFT.makeVector());
		this.shellImage2.setPosition(CUP_POSITION_CENTER.makeVector());
		this.shellImage3.setPosition(CUP_POSITION_RIGHT.makeVector());
		
		this.makeAllCupsStanding();
	}
	
	private void makeAllCupsStanding() {
		this.shells[0].applyTexture(TEXTURE_CUP_STANDING);
		this.shells[1].applyTexture(TEXTURE_CUP_STANDING);
		this.shells[2].applyTexture(TEXTURE_CUP_STANDING);
	}
	
	public void setDifficultyEasy() {
		this.swapSpeed = SWAP_SPEED_EASY;
		this.mover1.setSpeed(this.swapSpeed);
		this.mover2.setSpeed(this.swapSpeed);
	}
	
	public void setDifficultyMedium() {
		this.swapSpeed = SWAP_SPEED_MEDIUM;
		this.mover1.setSpeed(this.swapSpeed);
		this.mover2.setSpeed(this.swapSpeed);
	}
	
	public void setDifficultyHard() {
		this.swapSpeed = SWAP_SPEED_HARD;
		this.mover1.setSpeed(this.swapSpeed);
		this.mover2.setSpeed(this.swapSpeed);
	}
	
	public void setDifficultyExtreme() {
		this.swapSpeed = SWAP_SPEED_EXTREME;
		this.mover1.setSpeed(this.swapSpeed);
		this.mover2.setSpeed(this.swapSpeed);
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return this.container;
	}
	
	/**
	 * Looks up by slot, so after swaps it returns whichever image now sits there; a null position
	 * fails with a NullPointerException from the switch.
	 */
	private SimpleGUIImage getShellImage(SHELL_POSITION position) {
		switch(position) {
			case CENTER: return this.shells[1];
			case LEFT: return this.shells[0];
			case RIGHT: return this.shells[2];
			default: throw new KS2Exception("Unknown SHELL_POSITION: " + position.toString());
		}
	}
	
	private int getShellImageIndexFromShellPosition(SHELL_POSITION position) {
		switch(position) {
			case LEFT: return 0;
			case CENTER: return 1;
			case RIGHT: return 2;
			default: throw new KS2Exception("Unknown SHELL_POSITION: " + position.toString());
		}
	}
	
	private Vector3D[] getPathFromTo(SHELL_POSITION from, SHELL_POSITION to) {
		// each case falls through to the next one when no path matches
		switch(from) {
			case LEFT: 
				switch(to) {
					case CENTER: return PATH_LEFT_CENTER;
					case RIGHT: return PATH_LEFT_RIGHT;
					default: break;
				}
			case CENTER:
				switch(to) {
					case LEFT: return PATH_CENTER_LEFT;
					case RIGHT: return PATH_CENTER_RIGHT;
					default: break;
				}
			case RIGHT: 
				switch(to) {
					case LEFT: return PATH_RIGHT_LEFT;
					case CENTER: return PATH_RIGHT_CENTER;
					default: break;
				}
			default: break;
		}
		throw new KS2Exception("Path can not be found. " + "From: " + from + ", To: " + to);
	}
	
	
	
	public void noMoreSwaps() {
		this.moreSwaps = false;
	}
	
	public void moreSwaps() {
		this.moreSwaps = true;
	}
	
	/**
	 * Buffers the pair while an animation is running; otherwise it queues the animation at once
	 * and activates the queue so it plays on the next update.
	 */
	public void swap(Shell shell1, Shell shell2) {
		if(this.isMoving) {
			this.addSwapTuple(shell1.getPosition(), shell2.getPosition());
		} else {
			this.addSwapEvent(SwapTuple.fromPositions(shell1.getPosition(), shell2.getPosition()));
			this.eventQueue.setActive(true);
		}
	}
	
	private void addSwapTuple(SHELL_POSITION position1, SHELL_POSITION position2) {
		this.swapTuples.offer(SwapTuple.fromPositions(position1, position2));
	}
	
	/**
	 * Each mover moves the image in one slot along the path to the other, and a synchronization
	 * event waits for both to finish. The command that follows exchanges the array entries and
	 * clears isMoving. It then starts the next buffered swap, which chains the animations, or
	 * enables guessing if none is waiting and no more are expected. Example: LEFT with RIGHT sends
	 * shells[0] through (0, 100) to x 100 and shells[2] through (0, -100) to x -100, then
	 * exchanges shells[0] and shells[2].
	 */
	private void addSwapEvent(SwapTuple swapTuple) {
		this.isMoving = true;
		final SHELL_POSITION position1 = swapTuple.getPostion1();
		final SHELL_POSITION position2 = swapTuple.getPostion2();
		SynchronizationScriptEventAllFinished allFinished = new SynchronizationScriptEventAllFinished();
		final Vector3D[] path1 = this.getPathFromTo(position1, position2);
		final Vector3D[] path2 = this.getPathFromTo(position2, position1);
		
		// The two movers can be reused here because isMoving keeps only one swap animating at a
		// time.
		this.mover1.setMovable(this.getShellImage(position1));
		this.mover1.setPathVectors(path1);
		allFinished.addScriptEventToSynchronize(this.mover1);
		
		this.mover2.setMovable(this.getShellImage(position2));
		this.mover2.setPathVectors(path2);
		allFinished.addScriptEventToSynchronize(this.mover2);
		
		this.eventQueue.addScriptEvent("swapGUI", allFinished);
		this.eventQueue.addScriptEvent("swap", new AbstractScriptCommand() {
			protected void executeCommand() {
				ShellGameView.this.swapShellImages(position1, position2);
				ShellGameView.this.isMoving = false;
				if(!ShellGameView.this.swapTuples.isEmpty()) {
					ShellGameView.this.addSwapEvent(ShellGameView.this.swapTuples.poll());
				} else if(!ShellGameView.this.moreSwaps) {
					ShellGameView.this.shellGame.swapsFinished();
					ShellGameView.this.addChoosingListeners();
				}
			}
		});
	}
	
	/**
	 * Called only after the last swap has finished, so each image sits in its own slot and gets
	 * the listener that reports that slot.
	 */
	private void addChoosingListeners() {
		this.shells[0].addListener(this.leftCupListener);
		this.shells[1].addListener(this.centerCupListener);
		this.shells[2].addListener(this.rightCupListener);
		this.addScaleListeners();
	}
	
	private void addScaleListeners() {
		for(int i = 0; i < 3; i++) {
			// A new scale listener is made for each image every round and stored, so
			// removeChoosingListeners can detach exactly this instance.
			this.scaleListeners[i] = new SimpleGUIObjectScaleListener(this.shells[i]);
			this.shells[i].addListener(this.scaleListeners[i]);
		}
	}
	
	private void removeChoosingListeners() {
		this.shells[0].removeListener(this.leftCupListener);
		this.shells[1].removeListener(this.centerCupListener);
		this.shells[2].removeListener(this.rightCupListener);
		for(int i = 0; i < 3; i++) {
			if(this.scaleListeners[i] != null) {
				// The exit notification is sent before detaching, because once the listener is
				// removed it receives no later exit event from the cup.
				this.scaleListeners[i].mouseExited(null);
				this.shells[i].removeListener(this.scaleListeners[i]);
				this.scaleListeners[i] = null;
			}
		}
	}
	
	/**
	 * Runs after the images have moved on screen and exchanges their array slots, so each index
	 * again matches the slot where its image is drawn.
	 */
	private void swapShellImages(SHELL_POSITION position1, SHELL_POSITION position2) {
		SimpleGUIImage image1 = this.getShellImage(position1);
		SimpleGUIImage image2 = this.getShellImage(position2);
		this.shells[this.getShellImageIndexFromShellPosition(position1)] = image2;
		this.shells[this.getShellImageIndexFromShellPosition(position2)] = image1;
	}
	
	public void showToken(Shell tokenShell) {
		this.showToken(tokenShell.getPosition());
	}

	/**
	 * Changes the texture only; hideToken restores the standing texture on all three cups.
	 */
	public void showToken(SHELL_POSITION position) {
		SimpleGUIImage shellTokenImage = this.getShellImage(position);
		shellTokenImage.applyTexture(TEXTURE_CUP_FULL);
		
	}
	
	public void showEmptyCup(SHELL_POSITION position) {
		SimpleGUIImage shellTokenImage = this.getShellImage(position);
		shellTokenImage.applyTexture(TEXTURE_CUP_EMPTY);
	}
	
	public void hideToken() {
		this.makeAllCupsStanding();
	}

	/**
	 * Drives the swap animations and their follow-up commands; no swap plays unless this is called
	 * each frame.
	 */
	public void update(float tpf) {
		this.eventQueue.update(tpf);
	}
	
	/**
	 * A pair of slots to swap, held while an earlier swap is still animating.
	 */
	private static class SwapTuple {
		private final SHELL_POSITION position1;
		private final SHELL_POSITION position2;
		
		private SwapTuple(SHELL_POSITION position1, SHELL_POSITION position2) {
			this.position1 = position1;
			this.position2 = position2;
		}
		
		public static SwapTuple fromPositions(SHELL_POSITION position1, SHELL_POSITION position2) {
			return new SwapTuple(position1, position2);
		}
		
		public SHELL_POSITION getPostion1() { return this.position1; }
		public SHELL_POSITION getPostion2() { return this.position2; }
	}
}
