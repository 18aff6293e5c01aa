/*
 * Places items left to right along x, each itemSizeMajorAxis after the previous one, with the
 * starting offset chosen by the docking style.
 */
package she.jME.simpleGUI.utils.dockingContainer;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

class DockingContainerHorizontal extends DockingContainer{
    
    DockingContainerHorizontal(float itemWidth) {
	super(itemWidth);
    }

    protected void redockItemsCenter() {
	// For 3 items of size 10 this starts at -10, giving -10, 0, 10 around the origin; an empty
	// list places nothing.
	float actualX = -(this.itemSizeMajorAxis * (this.sObjects.size() - 1)) / 2f;
	for(ISimpleGUIObject sObject : this.sObjects) {
	    sObject.setX(actualX);	    
	    actualX += itemSizeMajorAxis;
	}
    }
    
    protected void redockItemsHead() {
	float actualX = 0f;
	for(ISimpleGUIObject sObject : this.sObjects) {
	    sObject.setX(actualX);
	    actualX += itemSizeMajorAxis;
	}
    }
    
    protected void redockItemsTail() {
	// last item ends up at 0
	float actualX = -(this.itemSizeMajorAxis * (this.sObjects.size() - 1));
	for(ISimpleGUIObject sObject : this.sObjects) {
	    sObject.setX(actualX);
	    actualX += itemSizeMajorAxis;
	}
    }

    public float getPositionOfFirstObject() {
	// An empty container reports 0, which makes its span 0.
	if(this.sObjects.size() == 0) {
	    return 0f;
	}
	return sObjects.get(0).getX();
    }

    public float getPositionOfLastObject() {
	if(sObjects.size() == 0) {
	    return 0f;
	}
	return sObjects.get(sObjects.size() - 1).getX();
    }
    
    /**
     * Positive, because x grows with list order.
     */
    public float getDockingContainerItemsSpan() {
	return getPositionOfLastObject() - getPositionOfFirstObject();
    }
}
