/*
 * Decides whether a GUI object is kept in a prober's query results.
 */
package she.jME.simpleGUI.utils.prober;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public interface ISimpleGUIProberFilter {
	
	public boolean pass(ISimpleGUIObject sObject);
}
