/*
 * Maps a normalized distance and an item index to a scale value.
 */
package she.jME.simpleGUI.guiObjects.macDock;

interface IMacDockScaleFunction {

	float computeScale(float distanceNormalized, int index);
}
