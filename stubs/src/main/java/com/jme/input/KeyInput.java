// Engine stand-in: jME 1.0 KeyInput. Key events come from standard input (see StdinDevice) and
// reach the listeners on the game thread.
package com.jme.input;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One shared instance with no keyboard behind it: listeners get only what fire passes, whereas
 * jME's instance polls the keyboard.
 */
public abstract class KeyInput {

	public static final int KEY_ESCAPE = 1;
	public static final int KEY_BACK = 14;
	public static final int KEY_RETURN = 28;
	public static final int KEY_SPACE = 57;
	public static final int KEY_F1 = 59;
	public static final int KEY_F2 = 60;
	public static final int KEY_F3 = 61;
	public static final int KEY_F4 = 62;
	public static final int KEY_F5 = 63;
	public static final int KEY_F6 = 64;
	public static final int KEY_F7 = 65;
	public static final int KEY_F8 = 66;
	public static final int KEY_F9 = 67;
	public static final int KEY_F10 = 68;
	public static final int KEY_F11 = 87;
	public static final int KEY_F12 = 88;
	public static final int KEY_PAUSE = 197;

	private static final KeyInput keyInput = new KeyInput() {};

	private final List<KeyInputListener> listeners = new CopyOnWriteArrayList<KeyInputListener>();

	public static KeyInput get() {
		return keyInput;
	}

	public void addListener(KeyInputListener listener) {
		listeners.add(listener);
	}

	public void removeListener(KeyInputListener listener) {
		listeners.remove(listener);
	}

	void fire(char character, int keyCode, boolean pressed) {
		for (KeyInputListener listener : listeners)
			listener.onKey(character, keyCode, pressed);
	}
}
