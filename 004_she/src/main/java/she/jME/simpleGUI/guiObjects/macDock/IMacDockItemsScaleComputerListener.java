/*
 * Callback that receives an added position computed for one dock item.
 */
package she.jME.simpleGUI.guiObjects.macDock;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

interface IMacDockItemsScaleComputerListener {
	
	void scaleComputed(float addedPosition, ISimpleGUIObject sObject);
}
