package fenbeVo.jme.jme1;

import com.jme.image.Texture;
import com.jme.math.Vector3f;

import fenbeVo.ITexture;

import utils.Vector3D;

/**
 * Jme1 implementation of the ITexture interface
 * @see ITexture
 */
public class Jme1Texture implements ITexture {

	private final Texture texture;
	
	private Jme1Texture(Texture texture){
		this.texture = texture;
	}
	
	public static Jme1Texture fromTexture(Texture texture){
		return new Jme1Texture(texture);
	}
	public Texture getTexture(){
		return texture;
	}
	
	/**
	 * Gets width of texture
	 */
	@Override
	public int getWidth(){
		// Width and height come from the attached image, so an image must be set first.
		return texture.getImage().getWidth();
	}
	
	/**
	 * Gets height of texture
	 */
	@Override
	public int getHeight(){
		return texture.getImage().getHeight();
	}

	/**
	 * Sets scale of the texture
	 * @param scale
	 */
	@Override
	public void setScale(Vector3D scale) {
		// Coordinates are copied into a new engine vector, so later changes to the Vector3D do not
		// affect the texture.
		texture.setScale(new Vector3f(scale.getX(),scale.getY(),scale.getZ()));
	}
	/**
	 * Sets translation of the texture
	 * @param position
	 */
	@Override
	public void setTranslation(Vector3D position) {
		texture.setTranslation(new Vector3f(position.getX(),position.getY(),position.getZ()));
	}
	@Override
	public Vector3D getTranslation() {
		Vector3f position = texture.getTranslation();
		// Returns a new Vector3D; editing it does not move the texture.
		return Vector3D.fromCoordinates(position.x,position.y,position.z);
	}

}
