/*
 * Adapts a jME Texture to ITexture, converting between the program's Vector3D and jME's Vector3f
 * for scale and translation, and reading width and height from the texture's image.
 */
package fenbeVo.jme.jme2;

import com.jme.image.Texture;
import com.jme.math.Vector3f;

import fenbeVo.ITexture;

import utils.Vector3D;

/**
 * JME Texture adapter
 * 
 */
public class Jme2Texture implements ITexture {

	private final Texture texture;
	
	private Jme2Texture(Texture texture) {
		this.texture = texture;
	}
	
	public static Jme2Texture fromTexture(Texture texture) {
		return new Jme2Texture(texture);
	}
	
	public Texture getTexture() {
		return texture;
	}
	
	@Override
	public int getWidth() {
		return texture.getImage().getWidth();
	}

	@Override
	public int getHeight() {
		return texture.getImage().getHeight();
	}

	/**
	 * Builds a fresh Vector3f from the three components, so the caller's Vector3D object is never
	 * handed to the texture.
	 */
	@Override
	public void setScale(Vector3D scale) {
		texture.setScale(new Vector3f(scale.getX(), scale.getY(), scale.getZ()));
	}

	@Override
	public void setTranslation(Vector3D position) {
		texture.setTranslation(new Vector3f(position.getX(), position.getY(), position.getZ()));		
	}

	/**
	 * Converts the jME vector component by component into the program's Vector3D type.
	 */
	@Override
	public Vector3D getTranslation() {
		Vector3f position = texture.getTranslation();
		return Vector3D.fromCoordinates(position.x, position.y, position.z);
	}

}
