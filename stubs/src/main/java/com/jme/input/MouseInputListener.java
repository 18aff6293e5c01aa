// Engine stand-in: jME 1.0 MouseInputListener. Positions are screen pixels, origin bottom-left.
package com.jme.input;

public interface MouseInputListener {

	void onButton(int button, boolean pressed, int x, int y);

	void onWheel(int wheelDelta, int x, int y);

	void onMove(int xDelta, int yDelta, int newX, int newY);
}
