/*
 * Wraps a jME MaterialState behind IMaterialState. Its one operation sets the colour-material mode
 * to diffuse, and getMaterialState returns the wrapped state for code that needs the jME type.
 */
package fenbeVo.jme.jme1;

import com.jme.scene.state.MaterialState;

import fenbeVo.IMaterialState;

public class Jme1MaterialState implements IMaterialState {

	private final MaterialState mState;
	
	private Jme1MaterialState(MaterialState mState) {
		this.mState = mState;
	}
	
	public static Jme1MaterialState fromMaterialState(MaterialState mState) {
		return new Jme1MaterialState(mState);
	}
	
	public MaterialState getMaterialState() {
		return this.mState;
	}
	
	@Override
	public void setMaterialDiffuse() {
		mState.setColorMaterial(MaterialState.CM_DIFFUSE);
	}	
}
