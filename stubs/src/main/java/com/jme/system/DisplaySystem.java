// Engine stand-in: jME 1.0 DisplaySystem. There is no window: one display, always active, whose
// renderer draws nothing.
package com.jme.system;

import com.jme.renderer.Renderer;

public abstract class DisplaySystem {

	private static final DisplaySystem display = new DisplaySystem() {};

	private final Renderer renderer = new Renderer() {};

	public static DisplaySystem getDisplaySystem() {
		return display;
	}

	public Renderer getRenderer() {
		return renderer;
	}

	public boolean isActive() {
		return true;
	}
}
