// Engine stand-in: jME MaterialState with both the int (jme1) and enum (jme2) colour material.
package com.jme.scene.state;

public abstract class MaterialState extends RenderState {

	public static final int CM_DIFFUSE = 2;

	public enum ColorMaterial {
		Diffuse
	}

	private Object colorMaterial;

	protected MaterialState() {
		super(3);
	}

	public void setColorMaterial(int material) {
		colorMaterial = material;
	}

	public void setColorMaterial(ColorMaterial material) {
		colorMaterial = material;
	}
}
