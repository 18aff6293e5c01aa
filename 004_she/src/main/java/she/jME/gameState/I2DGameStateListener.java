package she.jME.gameState;

/**
 * Listeners are notified at the end of each Abstract2DGameState.update, after the GUI and the
 * mouse releaser.
 */
public interface I2DGameStateListener {
	/**
	 * Called everytime Abstract2DGameState updates its state.
	 * 
	 * @param tpf
	 *            time since last update
	 */
	void stateUpdated(float tpf);
}
