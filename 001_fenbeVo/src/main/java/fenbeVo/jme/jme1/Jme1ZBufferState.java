/*
 * Wraps a jME ZBufferState so callers can switch it on or off through the interface.
 * Jme1Spatial.setZBufferState attaches it to a spatial by way of getZBufferState.
 */
package fenbeVo.jme.jme1;

import com.jme.scene.state.ZBufferState;

import fenbeVo.IZBufferState;

/**
 * Jme1 implementation of the IZBufferState interface
 * @see IZBufferState
 */
public class Jme1ZBufferState implements IZBufferState {
	private final ZBufferState state;
	
	private Jme1ZBufferState(ZBufferState state){
		this.state = state;
	}
	public static Jme1ZBufferState fromZBufferState(ZBufferState state){
		return new Jme1ZBufferState(state);
	}
	public ZBufferState getZBufferState(){
		return state;
	}
	public void setEnabled(boolean enabled) {
		state.setEnabled(enabled);
		
	}
}
