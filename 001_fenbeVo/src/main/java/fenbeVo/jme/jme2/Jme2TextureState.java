/*
 * Wraps a jME TextureState for the ITextureState interface and switches it on as soon as it is
 * wrapped.
 */
package fenbeVo.jme.jme2;

import com.jme.scene.state.TextureState;

import fenbeVo.ITexture;
import fenbeVo.ITextureState;

/**
 * JME TextureState adapter
 *
 */
public class Jme2TextureState implements ITextureState {
	
	private final TextureState textureState;
	
	private Jme2TextureState(TextureState tState) {
		textureState = tState;
		textureState.setEnabled(true);
	}

	public static ITextureState fromTextureState(TextureState textureState) { 
		return new Jme2TextureState(textureState);
	}
	
	/**
	 * The texture must be a Jme2Texture; any other ITexture causes a ClassCastException.
	 */
	@Override
	public void setTexture(ITexture texture) {
		textureState.setTexture(((Jme2Texture) texture).getTexture());
	}
	
	public TextureState getTextureState() {
		return textureState;
	}
}
