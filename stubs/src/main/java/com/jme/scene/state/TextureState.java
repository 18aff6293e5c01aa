// Engine stand-in: jME 1.0 TextureState (render-state slot 6), holding one texture.
package com.jme.scene.state;

import com.jme.image.Texture;

public abstract class TextureState extends RenderState {

	private Texture texture;

	protected TextureState() {
		super(6);
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
	}

	public Texture getTexture() {
		return texture;
	}
}
