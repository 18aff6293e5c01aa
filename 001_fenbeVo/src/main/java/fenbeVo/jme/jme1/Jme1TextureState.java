package fenbeVo.jme.jme1;

import com.jme.scene.state.TextureState;

import fenbeVo.ITexture;
import fenbeVo.ITextureState;

/**
 * Jme1 implementation of the ITextureState interface
 * @see ITextureState
 */
public class Jme1TextureState implements ITextureState {
	private final TextureState textureState;
	
	private Jme1TextureState(TextureState tState){
		this.textureState = tState;
		// Every wrapped state is switched on here, whatever flag it had before.
		textureState.setEnabled(true);
	}
	
	/**
	 * Returns the interface type, so a cast is needed to reach getTextureState.
	 */
	public static ITextureState fromTextureState(TextureState textureState){
		return new Jme1TextureState(textureState);
	}
	
	/**
	 * Sets texture to the texture state
	 * @param texture Texture
	 */
	@Override
	public void setTexture(ITexture texture){
		textureState.setTexture(((Jme1Texture)texture).getTexture());
	}

	public TextureState getTextureState() {
		return textureState;
	}
	
}
