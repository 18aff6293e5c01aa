/*
 * Splash state that shows the second 1024x768 image. The float constructor replaces the default
 * cycle time after the base setup has run.
 */
package com.quateria.kingssmith2.states.splashState;

import com.quateria.kingssmith2.Game;

public class SplashStateOther_2 extends AbstractSplashState {

	public SplashStateOther_2() {
		super("Other_2 splash");
	}
	
	public SplashStateOther_2(float splashTime) {
		this();
		timer.setCycleTime(splashTime);
	}

	@Override
	protected String getBackgroundFilePath() {
		return Game.TEXTURES + "splash/splash_1024x768_2.png";
	}
	
}
