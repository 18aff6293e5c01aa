/*
 * Splash state that shows the logo test image. The float constructor first runs the default setup
 * and then replaces the three-unit cycle time. The update override only delegates to its parent.
 */
package com.quateria.kingssmith2.states.splashState;

import com.quateria.kingssmith2.Game;

public class QuateRiaSplashState extends AbstractSplashState {

	public QuateRiaSplashState() {
		super("QuateRia splash");
	}
	
	public QuateRiaSplashState(float splashTime) {
		this();
		timer.setCycleTime(splashTime);
	}

	@Override
	protected String getBackgroundFilePath() {
		return Game.TEXTURES + "splash/logotest.png";
	}
	
	@Override
	public void update(float tpf) {
		super.update(tpf);
	}
}
