/*
 * Singleton bridge from jME's KeyInput to the IKeyInput interface. The key-code getters return
 * jME's KeyInput constants, so codes passed to listeners can be compared against them. Each added
 * IKeyInputListener is wrapped in a private adapter registered with jME, and a map from listener
 * to adapter lets removeListener find the exact adapter to unregister.
 */
package fenbeVo.jme.jme2;

import com.jme.input.KeyInput;
import com.jme.input.KeyInputListener;

import fenbeVo.IKeyInput;
import fenbeVo.IKeyInputListener;

import java.util.HashMap;
import java.util.Map;

/**
 * You can add a {@link IKeyInputListener} via the {@link IKeyInput}
 * interface.
 * <p>
 * Currently only JME2 is supported.
 * 
 * @see {@link IKeyInput} for more information.
 *
 */
public enum Jme2KeyInput implements IKeyInput {
	
	INSTANCE;
	
	private final KeyInput keyInput;
	/**
	 * Keys are the caller's listeners, values the adapters actually registered with keyInput;
	 * lookups depend on the listeners' equals and hashCode.
	 */
	private final Map<IKeyInputListener, KeyInputListener> listenerWrappers;
	
	private Jme2KeyInput() {
		keyInput = KeyInput.get();
		listenerWrappers = new HashMap<IKeyInputListener, KeyInputListener>();
	}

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

	@Override
	public int getKey_BACKSPACE() {
		// The interface calls this key BACKSPACE while jME names it KEY_BACK.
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
		// Adding the same listener twice does nothing, so it gets each key event once and a single
		// removeListener call fully detaches it.
		if (listenerWrappers.containsKey(listener)) {
			return;
		}
		KeyInputAdapter adapter = new KeyInputAdapter(listener);
		keyInput.addListener(adapter);
		listenerWrappers.put(listener, adapter);
	}

	@Override
	public void removeListener(IKeyInputListener listener) {
		KeyInputListener adapter = listenerWrappers.get(listener);
		// A listener that was never added, or was already removed, finds no adapter and the call
		// does nothing.
		if (adapter != null) {
			keyInput.removeListener(adapter);
			listenerWrappers.remove(listener);
		}
	}
	
	/**
	 * Relays each jME key event unchanged to the wrapped listener.
	 */
	private static class KeyInputAdapter implements KeyInputListener {
		
		private final IKeyInputListener wrapee;
		
		private KeyInputAdapter(IKeyInputListener listener) {
			this.wrapee = listener;
		}
		
		@Override
		public void onKey(char character, int keyCode, boolean pressed) {
			wrapee.onKey(character, keyCode, pressed);
		}
		
	}

}
