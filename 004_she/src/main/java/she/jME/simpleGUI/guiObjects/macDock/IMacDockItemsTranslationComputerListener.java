/*
 * Callback that receives a computed major and minor offset, a scale and a scaleAppliedByListener
 * flag for one dock item.
 */
package she.jME.simpleGUI.guiObjects.macDock;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

interface IMacDockItemsTranslationComputerListener {

	void translationComputed(float addedMajor, float addedMinor, ISimpleGUIObject sObject, float scale, boolean scaleAppliedByListener);
}
