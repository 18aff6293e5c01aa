// Engine stand-in: jME 1.0 Image; only its pixel size is kept.
package com.jme.image;

public class Image {

	private final int width, height;

	public Image(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
