/*
 * Splash state that shows the 1024x768 image. Its cleanup runs the parent's cleanup first and then
 * calls Game.shutdown, so cleaning up this state also shuts the game down.
 */
package com.quateria.kingssmith2.states.splashState;

import com.quateria.kingssmith2.Game;

public class SplashStateOther_1 extends AbstractSplashState {

	public SplashStateOther_1() {
		super("Other_1 splash");
	}

	public SplashStateOther_1(float splashTime) {
		this();
		timer.setCycleTime(splashTime);
	}
	
	@Override
	protected String getBackgroundFilePath() {
		return Game.TEXTURES + "splash/splash_1024x768.png";
	}

	@Override
	protected void cleanup(){
        super.cleanup();
        Game.shutdown();
    }
}
