/*
 * Enum singleton that exposes jME key codes through IKeyInput and delivers jME key events to
 * IKeyInputListener objects. Each registered listener gets its own adapter, and a map from
 * listener to adapter lets removal find the exact object that was registered with jME.
 */
package fenbeVo.jme.jme1;

import com.jme.input.KeyInput;
import com.jme.input.KeyInputListener;

import fenbeVo.IKeyInput;
import fenbeVo.IKeyInputListener;

import java.util.HashMap;
import java.util.Map;

public enum Jme1KeyInput implements IKeyInput {

	INSTANCE;
	
	private final KeyInput keyInput;
	/**
	 * Keyed by listener, using its equals and hashCode; holds one entry per listener currently
	 * registered with keyInput.
	 */
	private final Map<IKeyInputListener, KeyInputAdapter> listenerWrappers;
		
	private Jme1KeyInput() {
		// The KeyInput instance is captured once, when the enum is first initialised, and is used
		// for every later add and remove.
		this.keyInput = KeyInput.get();
		this.listenerWrappers = new HashMap<IKeyInputListener, KeyInputAdapter>();
	}
	
	
	/**
	 * Each getKey_ method returns the jME KeyInput constant for that key, so callers can compare
	 * it with the keyCode values received in onKey.
	 */
	@Override
	public int getKey_SPACE() {
		return KeyInput.KEY_SPACE;
	}
	
	
	@Override
	public int getKey_RETURN() {
		return KeyInput.KEY_RETURN;
	}
	
	
	@Override
	public int getKey_ESCAPE() {
		return KeyInput.KEY_ESCAPE;
	}
	
	public int getKey_BACKSPACE() {
		return KeyInput.KEY_BACK;
	}
	
	
	@Override
	public int getKey_PAUSE() {
		return KeyInput.KEY_PAUSE;
	}
	
	
	@Override
	public int getKey_F1() {
		return KeyInput.KEY_F1;
	}
	
	
	@Override
	public int getKey_F2() {
		return KeyInput.KEY_F2;
	}
	
	
	@Override
	public int getKey_F3() {
		return KeyInput.KEY_F3;
	}
	
	
	@Override
	public int getKey_F4() {
		return KeyInput.KEY_F4;
	}
	
	
	@Override
	public int getKey_F5() {
		return KeyInput.KEY_F5;
	}
	
	
	@Override
	public int getKey_F6() {
		return KeyInput.KEY_F6;
	}
	
	
	@Override
	public int getKey_F7() {
		return KeyInput.KEY_F7;
	}
	
	
	@Override
	public int getKey_F8() {
		return KeyInput.KEY_F8;
	}
	
	
	@Override
	public int getKey_F9() {
		return KeyInput.KEY_F9;
	}
	
	
	@Override
	public int getKey_F10() {
		return KeyInput.KEY_F10;
	}
	
	
	@Override
	public int getKey_F11() {
		return KeyInput.KEY_F11;
	}
	
	
	@Override
	public int getKey_F12() {
		return KeyInput.KEY_F12;
	}
	
	
	@Override
	public void addListener(IKeyInputListener listener) {
		// A listener that is already added is not added again.
		if (listenerWrappers.containsKey(listener)) {
			return;
		}
		KeyInputAdapter adapter = new KeyInputAdapter(listener);
		keyInput.addListener(adapter);
		listenerWrappers.put(listener, adapter);
	}

	
	@Override
	public void removeListener(IKeyInputListener listener) {
		// For a listener that was never added, get returns null and the call does nothing. The
		// adapter is removed from jME first, and then the map entry is dropped.
		KeyInputAdapter adapter = this.listenerWrappers.get(listener);
		if(adapter != null) {
			this.keyInput.removeListener(adapter);
			this.listenerWrappers.remove(listener);
		}
	}
	
	
	/**
	 * Forwards each jME key event unchanged to the wrapped listener.
	 */
	private static class KeyInputAdapter implements KeyInputListener {

		private final IKeyInputListener wrapee;
		
		private KeyInputAdapter(IKeyInputListener listener) {
			wrapee = listener;
		}
		
		@Override
		public void onKey(char character, int keyCode, boolean pressed) {
			wrapee.onKey(character, keyCode, pressed);
		}
	}
}
