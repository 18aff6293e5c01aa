// Engine stand-in: jME 1.0 Text, a label holding its string.
package com.jme.scene;

public class Text extends Spatial {

	private final String text;
	private int textureCombineMode;

	private Text(String name, String text) {
		super(name);
		this.text = text;
	}

	/**
	 * Adds no font texture or alpha state, unlike jME.
	 */
	public static Text createDefaultTextLabel(String name, String text) {
		return new Text(name, text);
	}

	public void setTextureCombineMode(int mode) {
		textureCombineMode = mode;
	}

	@Override
	protected String lookDetails() {
		return " text \"" + text + "\"";
	}
}
