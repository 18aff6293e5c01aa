/*
 * Singleton bridge from jME's MouseInput to IMouseInput. Cursor visibility, position and absolute
 * coordinates are forwarded directly. Listeners are wrapped in adapters that relay button, wheel
 * and move events. A map from each caller listener to its adapter prevents double registration and
 * lets removal unregister the very adapter that was added.
 */
package fenbeVo.jme.jme2;

import com.jme.input.MouseInput;
import com.jme.input.MouseInputListener;

import fenbeVo.IMouseInput;
import fenbeVo.IMouseInputListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Right now only Jme2 is supported.
 * 
 * @see IMouseInput
 * 
 *
 */
public enum Jme2MouseInput implements IMouseInput {
	
	INSTANCE;
	
	private final MouseInput mouseInput;
	/**
	 * Keyed by the caller's listener; the stored adapter is the object jME actually holds, so
	 * removal has to go through this map.
	 */
	private final Map<IMouseInputListener, MouseInputListenerAdapter> listenerWrappers;

	private Jme2MouseInput() {
		mouseInput = MouseInput.get();
		listenerWrappers = new HashMap<IMouseInputListener, MouseInputListenerAdapter>();
	}
	
	public MouseInput getMouseInput() {
		return mouseInput;
	}
	
	@Override
	public void setCursorVisible(boolean visible) {
		mouseInput.setCursorVisible(visible);
	}

	@Override
	public void setPosition(int x, int y) {
		mouseInput.setCursorPosition(x, y);
	}

	@Override
	public int getAbsoluteX() {
		return mouseInput.getXAbsolute();
	}

	@Override
	public int getAbsoluteY() {
		return mouseInput.getYAbsolute();
	}

	@Override
	public void addListener(IMouseInputListener listener) {
		// A listener already present is skipped, so it cannot be registered twice and receive
		// every event twice.
		if (listenerWrappers.containsKey(listener)) {
			return;
		}
		MouseInputListenerAdapter adapter = new MouseInputListenerAdapter(listener);
		listenerWrappers.put(listener, adapter);
		mouseInput.addListener(adapter);
	}

	@Override
	public void removeListener(IMouseInputListener listener) {
		// An unknown listener yields null here and the call does nothing.
		MouseInputListenerAdapter adapter = listenerWrappers.get(listener);
		if (adapter != null) {
			mouseInput.removeListener(adapter);
			listenerWrappers.remove(listener);
		}
	}
	
	private static class MouseInputListenerAdapter implements MouseInputListener {
		
		private final IMouseInputListener wrapee;
		
		/**
		 * Each adapter method passes its arguments through unchanged and in the same order.
		 */
		public MouseInputListenerAdapter(final IMouseInputListener wrapee) {
			this.wrapee = wrapee;
		}

		@Override
		public void onButton(int button, boolean pressed, int x, int y) {
			this.wrapee.onButton(button, pressed, x, y);
		}

		@Override
		public void onWheel(int wheelDelta, int x, int y) {
			this.wrapee.onWheel(wheelDelta, x, y);
		}

		@Override
		public void onMove(int xDelta, int yDelta, int newX, int newY) {
			this.wrapee.onMove(xDelta, yDelta, newX, newY);
		}
		
	}

}
