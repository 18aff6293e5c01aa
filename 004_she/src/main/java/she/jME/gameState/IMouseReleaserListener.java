/*
 * Callbacks for the pointer entering or leaving the screen's border strip.
 */
package she.jME.gameState;

public interface IMouseReleaserListener {
	void mouseEnteredBoarder();

	void mouseExitedBoarder();
}
