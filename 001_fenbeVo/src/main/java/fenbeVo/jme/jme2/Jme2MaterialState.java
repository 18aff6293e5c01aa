/*
 * Wraps a jME MaterialState; its one operation sets the color-material mode to Diffuse, and
 * getMaterialState returns the wrapped jME object itself.
 */
package fenbeVo.jme.jme2;

import com.jme.scene.state.MaterialState;
import com.jme.scene.state.MaterialState.ColorMaterial;

import fenbeVo.IMaterialState;

/**
 * @see {@link IMaterialState} for more information.
 * 
 *
 */
public class Jme2MaterialState implements IMaterialState {
	
	private MaterialState mState;
	
	private Jme2MaterialState(final MaterialState materialState) {
		mState = materialState;
	}
	
	public static Jme2MaterialState fromMaterialState(final MaterialState mState) {
		return new Jme2MaterialState(mState);
	}
	
	public MaterialState getMaterialState() {
		return mState;
	}

	@Override
	public void setMaterialDiffuse() {
		mState.setColorMaterial(ColorMaterial.Diffuse);
	}
	

}
