/*
 * Enum singleton that exposes jME mouse input through IMouseInput. Cursor visibility, cursor
 * position and absolute coordinates go straight to the MouseInput captured when the enum is
 * initialised, while each IMouseInputListener is wrapped in its own adapter. A listener-to-adapter
 * map lets removeListener find the exact adapter that was registered with jME.
 */
package fenbeVo.jme.jme1;

import com.jme.input.MouseInput;
import com.jme.input.MouseInputListener;

import fenbeVo.IMouseInput;
import fenbeVo.IMouseInputListener;

import java.util.HashMap;
import java.util.Map;

public enum Jme1MouseInput implements IMouseInput {

	INSTANCE;
	
	private final MouseInput mouseInput;
	/**
	 * Holds one entry per listener currently registered with mouseInput; keys compare by the
	 * listener's equals and hashCode.
	 */
	private final Map<IMouseInputListener, MouseInputListenerAdapter> listenerWrappers;
	
	private Jme1MouseInput(){
		this.mouseInput = MouseInput.get();
		this.listenerWrappers = new HashMap<IMouseInputListener, MouseInputListenerAdapter>();
	}
	
	
	public MouseInput getMouseInput() {
		return mouseInput;
	}
	
	
	@Override
	public void setCursorVisible(boolean isVisible) {
		this.mouseInput.setCursorVisible(isVisible);
	}
	
	
	@Override
	public void setPosition(int x, int y) {
		this.mouseInput.setCursorPosition(x, y);
	}
	
	
	@Override
	public int getAbsoluteX() {
		return this.mouseInput.getXAbsolute();
	}
	
	
	@Override
	public int getAbsoluteY() {
		return this.mouseInput.getYAbsolute();
	}
	
	
	@Override
	public void addListener(IMouseInputListener listener) {
		// A listener that is already added is not added again.
		if (this.listenerWrappers.containsKey(listener)) {
			return;
		}
		MouseInputListenerAdapter adapter = new MouseInputListenerAdapter(listener);
		this.listenerWrappers.put(listener, adapter);
		this.mouseInput.addListener(adapter);
	}
	
	
	@Override
	public void removeListener(IMouseInputListener listener) {
		// A listener that was never added yields null here, and the call then does nothing.
		MouseInputListenerAdapter adapter = this.listenerWrappers.get(listener);
		if(adapter != null) {
			mouseInput.removeListener(adapter);
			listenerWrappers.remove(listener);
		}
	}
	
	
	/**
	 * Passes button, wheel and move events to the wrapped listener with the same arguments in the
	 * same order.
	 */
	private static class MouseInputListenerAdapter implements MouseInputListener {

		private final IMouseInputListener wrapee;
		
		public MouseInputListenerAdapter(IMouseInputListener listener) {
			this.wrapee = listener;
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
