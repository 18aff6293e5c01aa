// Engine stand-in: jME 1.0 GameSettings (the setters the bindings call).
package com.jme.system;

public interface GameSettings {

	void setRenderer(String renderer);

	void setFramerate(int framerate);

	void setWidth(int width);

	void setHeight(int height);

	void setFullscreen(boolean fullscreen);

	void setDepth(int depth);

	void setMusic(boolean music);

	void setSFX(boolean sfx);
}
