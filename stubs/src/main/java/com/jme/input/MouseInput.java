// Engine stand-in: jME 1.0 MouseInput. Mouse events come from standard input (see StdinDevice)
// and reach the listeners on the game thread.
package com.jme.input;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MouseInput {

	private static final MouseInput mouseInput = new MouseInput() {};

	private final List<MouseInputListener> listeners = new CopyOnWriteArrayList<MouseInputListener>();
	private volatile int x, y;
	private boolean cursorVisible;

	public static MouseInput get() {
		return mouseInput;
	}

	/**
	 * Only stores the flag; jME shows or hides the system cursor.
	 */
	public void setCursorVisible(boolean visible) {
		cursorVisible = visible;
	}

	/**
	 * Only records the position; jME also moves the system cursor.
	 */
	public void setCursorPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getXAbsolute() {
		return x;
	}

	public int getYAbsolute() {
		return y;
	}

	public void addListener(MouseInputListener listener) {
		listeners.add(listener);
	}

	public void removeListener(MouseInputListener listener) {
		listeners.remove(listener);
	}

	void move(int newX, int newY) {
		int dx = newX - x, dy = newY - y;
		setCursorPosition(newX, newY);
		for (MouseInputListener listener : listeners)
			listener.onMove(dx, dy, newX, newY);
	}

	void button(int button, boolean pressed) {
		for (MouseInputListener listener : listeners)
			listener.onButton(button, pressed, x, y);
	}
}
