/*
 * Places items top to bottom with y decreasing in list order, spaced by itemSizeMajorAxis, with
 * the start chosen by the docking style.
 */
package she.jME.simpleGUI.utils.dockingContainer;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

class DockingContainerVertical extends DockingContainer{
    
    DockingContainerVertical(float itemWidth) {
	super(itemWidth);
    }

    protected void redockItemsCenter() {
	// For 3 items of size 10 this gives y values 10, 0, -10.
	float actualY = this.itemSizeMajorAxis * (this.sObjects.size() - 1) / 2f;
	for(ISimpleGUIObject sObject : sObjects) {
	    sObject.setY(actualY);	    
	    actualY -= itemSizeMajorAxis;
	}
    }
    
    protected void redockItemsHead() {
	float actualY = 0f;
	for(ISimpleGUIObject sObject : sObjects) {
	    sObject.setY(actualY);
	    actualY -= itemSizeMajorAxis;
	}
    }
    
    protected void redockItemsTail() {
	// Starts high enough that the last item ends at 0, for example 20, 10, 0 for three items of
	// size 10.
	float actualY = this.itemSizeMajorAxis * (this.sObjects.size() - 1);
	for(ISimpleGUIObject sObject : sObjects) {
	    sObject.setY(actualY);
	    actualY -= itemSizeMajorAxis;
	}
    }

    public float getPositionOfFirstObject() {
	if(sObjects.size() == 0) {
	    return 0f;
	}
	return sObjects.get(0).getY();
    }

    public float getPositionOfLastObject() {
	if(sObjects.size() == 0) {
	    return 0f;
	}
	return sObjects.get(sObjects.size() - 1).getY();
    }
    
    public float getDockingContainerItemsSpan() {
	// First minus last because y falls along the list, which keeps the span positive.
	return getPositionOfFirstObject() - getPositionOfLastObject();
    }

}
