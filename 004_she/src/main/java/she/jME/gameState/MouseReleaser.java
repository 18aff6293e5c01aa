/*
 * Tracks whether the pointer lies within a strip along the screen edges and notifies listeners
 * only when that changes. The resolution is read once from the configuration at construction, and
 * each update compares the current absolute pointer position against the strip. The atBoarder flag
 * keeps the last result, so entered and exited events alternate and repeated updates in the same
 * zone stay silent.
 */
package she.jME.gameState;

import fenbeVo.FenbeVo;
import fenbeVo.IMouseInput;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.SHEINI;

/**
 * MouseReleaser class observes the location of the mouse and notifies its
 * listeners when the mouse enters or leaves the boarder area of the screen
 * (given by the boarder width and the resolution).
 * 
 */
class MouseReleaser {

	/**
	 * Strip width along each edge, in the same units as the resolution; a change applies from the
	 * next update.
	 */
	private int boarderWidth = 10;
	private int resolutionX;
	private int resolutionY;
	private IMouseInput mouse;
	private final List<IMouseReleaserListener> listeners;

	private MouseReleaser() {
		// Captured once here, so this instance keeps the resolution it saw at construction.
		resolutionX = SHEINI.getInstance().getResolutionX();
		resolutionY = SHEINI.getInstance().getResolutionY();
		mouse = FenbeVo.INSTANCE.getMouseInput();
		listeners = new CopyOnWriteArrayList<IMouseReleaserListener>();
	}

	public static MouseReleaser newInstance() {
		return new MouseReleaser();
	}

	public void addListener(IMouseReleaserListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IMouseReleaserListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	private void triggerMouseEnteredBoarder() {
		for (IMouseReleaserListener listener : listeners)
			listener.mouseEnteredBoarder();
	}

	private void triggerMouseExitedBoarder() {
		for (IMouseReleaserListener listener : listeners)
			listener.mouseExitedBoarder();
	}

	public void setBoarderWidth(int width) {
		this.boarderWidth = width;
	}

	public int getBoarderWidth() {
		return boarderWidth;
	}

	/**
	 * Starts false, so a pointer already in the strip at the first update yields one entered
	 * event.
	 */
	private boolean atBoarder = false;

	public void update(float tpf) {
		if (isMouseAtBoarder()) {
			if (!atBoarder) {
				triggerMouseEnteredBoarder();
				atBoarder = true;
			}
		} else {
			if (atBoarder) {
				triggerMouseExitedBoarder();
				atBoarder = false;
			}
		}
	}

	private boolean isMouseAtBoarder() {
		// With width 10 and a resolution of 800 by 600, x below 10 or above 790, or y below 10 or
		// above 590, counts as border; x of exactly 10 or 790 does not.
		return mouse.getAbsoluteX() < boarderWidth || mouse.getAbsoluteY() < boarderWidth
				|| mouse.getAbsoluteX() > resolutionX - boarderWidth
				|| mouse.getAbsoluteY() > resolutionY - boarderWidth;
	}
}
