// Engine stand-in: jME 1.0 Texture: its image, the resource it came from, and its coordinate
// scale and offset.
package com.jme.image;

import com.jme.math.Vector3f;

public class Texture {

	private final Image image;
	private final String resource;
	private Vector3f scale = new Vector3f(1, 1, 1);
	private Vector3f translation = new Vector3f();

	/** resource: file name of the loaded image, or "default" for the blank default texture. */
	public Texture(Image image, String resource) {
		this.image = image;
		this.resource = resource;
	}

	public Image getImage() {
		return image;
	}

	public void setScale(Vector3f scale) {
		this.scale = scale;
	}

	public void setTranslation(Vector3f translation) {
		this.translation = translation;
	}

	public Vector3f getTranslation() {
		return translation;
	}

	@Override
	public String toString() {
		return resource;
	}
}
