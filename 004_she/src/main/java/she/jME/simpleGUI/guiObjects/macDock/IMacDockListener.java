package she.jME.simpleGUI.guiObjects.macDock;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

/**
 * For this listener the mac dock always listens to 
 * the internal objects mouse centered.
 */
public interface IMacDockListener {
	
	// triggered when mouse is centered over object
	void objectCrossedOver(ISimpleGUIObject sObject);
		
	// triggered when left clicked
	void objectLeftClicked(ISimpleGUIObject sObject);

	// triggered when right clicked
	void objectRightClicked(ISimpleGUIObject sObject);
}
