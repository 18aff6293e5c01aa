/*
 * Callbacks from a DockingContainer, each fired after the container has already redocked its items
 * for the change.
 */
package she.jME.simpleGUI.utils.dockingContainer;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public interface IDockingContainerListener {
    void itemAdded(ISimpleGUIObject sObject);
    
    void itemRemoved(ISimpleGUIObject sObject);
    
    void dockingStyleChanged(DockingContainer.DOCKING_STYLE oldStyle, DockingContainer.DOCKING_STYLE newStyle);

}
