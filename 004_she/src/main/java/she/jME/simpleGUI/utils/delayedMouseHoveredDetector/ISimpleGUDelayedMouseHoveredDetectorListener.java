/*
 * Callback receiving the last stored mouse position when a hover detector fires.
 */
package she.jME.simpleGUI.utils.delayedMouseHoveredDetector;

public interface ISimpleGUDelayedMouseHoveredDetectorListener {
	void mouseHoveredLongEnough(int mouseX, int mouseY);
}
