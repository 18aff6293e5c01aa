package com.jme.input;

/**
 * Test helper: moves and clicks the stand-in mouse the way its standard-input commands do, on the
 * calling thread.
 */
public final class MouseDriver {

	private MouseDriver() {
	}

	/** Left click at screen pixel (x, y), origin bottom-left. */
	public static void click(int x, int y) {
		MouseInput.get().move(x, y);
		MouseInput.get().button(0, true);
		MouseInput.get().button(0, false);
	}
}
