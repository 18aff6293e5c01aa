/*
 * Callback run when a splash state's timer finishes, just before that state deactivates.
 */
package com.quateria.kingssmith2.states.splashState;

public interface ISplashStateListener {
	public void splashFinished();
}
