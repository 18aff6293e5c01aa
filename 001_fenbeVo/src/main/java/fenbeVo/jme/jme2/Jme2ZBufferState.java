/*
 * Wraps a jME ZBufferState so callers can toggle it through IZBufferState, while getZBufferState
 * hands the same engine object back to jME-level code.
 */
package fenbeVo.jme.jme2;

import com.jme.scene.state.ZBufferState;

import fenbeVo.IZBufferState;

/**
 * 
 * JME ZBufferState wrapper
 *
 */
public class Jme2ZBufferState implements IZBufferState {

	private final ZBufferState state;
	
	private Jme2ZBufferState(ZBufferState state) {
		this.state = state;
	}
	
	public static Jme2ZBufferState fromZBufferState(ZBufferState state) {
		return new Jme2ZBufferState(state);
	}
	
	public ZBufferState getZBufferState() {
		return state;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		state.setEnabled(enabled);
	}

}
