// Engine stand-in: jME 1.0 KeyInputListener.
package com.jme.input;

public interface KeyInputListener {

	/** pressed is false for a release. */
	void onKey(char character, int keyCode, boolean pressed);
}
