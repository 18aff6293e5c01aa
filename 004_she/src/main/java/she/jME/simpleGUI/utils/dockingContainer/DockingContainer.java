/*
 * Keeps an ordered list of GUI objects laid out in a single row or column, with neighbouring items
 * a fixed itemSizeMajorAxis apart, and fires listener events on changes. Every add, insert, remove
 * and style change reruns redockItems. That method zeroes both coordinates of each object, then
 * dispatches to the abstract CENTER, HEAD or TAIL layout implemented by the horizontal and
 * vertical subclasses. Static factories choose the subclass, so code outside the package never
 * constructs one directly.
 */
package she.jME.simpleGUI.utils.dockingContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.exception.SHEException;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public abstract class DockingContainer {
    
    /**
     * Where the run of items sits relative to coordinate 0: CENTER around it, HEAD starting at it,
     * TAIL ending at it.
     */
    public static enum DOCKING_STYLE{CENTER, HEAD, TAIL};
    
    private DOCKING_STYLE dockingStyle;
    
    protected List<ISimpleGUIObject> sObjects;
    
    private final List<IDockingContainerListener> listeners;
        
    /**
     * Distance between neighbouring item positions along the layout axis; getDockingContainerWidth
     * also adds it once to the span.
     */
    protected final float itemSizeMajorAxis;
    
    DockingContainer(float itemSizeMajorAxis) {
	this.dockingStyle = DOCKING_STYLE.CENTER;
	this.itemSizeMajorAxis = itemSizeMajorAxis;
	this.listeners = new CopyOnWriteArrayList<IDockingContainerListener>();
	this.sObjects = new ArrayList<ISimpleGUIObject>();
    }
    
    public static DockingContainer emptyHorizontal(float itemSizeMajorAxis, DOCKING_STYLE dockingStyle) {
	DockingContainer dc = new DockingContainerHorizontal(itemSizeMajorAxis);
	// Nothing is placed yet and no listener can be registered, so this only records the style.
	dc.setDockingStyle(dockingStyle);
	return dc;
    }
    
    public static DockingContainer emptyVertical(float itemSizeMajorAxis, DOCKING_STYLE dockingStyle) {
	DockingContainer dc =  new DockingContainerVertical(itemSizeMajorAxis);
	dc.setDockingStyle(dockingStyle);
	return dc;
    }
    
    public static DockingContainer horizontalFromObjects(float itemSizeMajorAxis, DOCKING_STYLE dockingStyle, ISimpleGUIObject ... sObjects) {
	DockingContainer dc = emptyHorizontal(itemSizeMajorAxis, dockingStyle);
	for(ISimpleGUIObject s : sObjects) {
	    dc.addObject(s);
	}
	return dc;
    }
    
    public static DockingContainer verticalFromObjects(float itemSizeMajorAxis, DOCKING_STYLE dockingStyle, ISimpleGUIObject ... sObjects) {
	DockingContainer dc = emptyVertical(itemSizeMajorAxis, dockingStyle);
	for(ISimpleGUIObject s : sObjects) {
	    dc.addObject(s);
	}
	return dc;
    }
    
    /**
     * The new container receives the same object references, so adding them here repositions those
     * shared objects and zeroes their other coordinate, even though the source container still
     * holds them.
     */
    public static DockingContainer horizontalFromDockingContainer(DockingContainer dockingContainer) {
	DockingContainer dc = emptyHorizontal(dockingContainer.getItemSizeMajorAxis(), dockingContainer.getDockingStyle());
	for(ISimpleGUIObject sObject : dockingContainer.getSimpleGUIObjects()) {
	    dc.addObject(sObject);
	}
	return dc;
    }
    
    public static DockingContainer verticalFromDockingContainer(DockingContainer dockingContainer) {
	DockingContainer dc = emptyVertical(dockingContainer.getItemSizeMajorAxis(), dockingContainer.getDockingStyle());
	for(ISimpleGUIObject sObject : dockingContainer.getSimpleGUIObjects()) {
	    dc.addObject(sObject);
	}
	return dc;
    }
    
    public void addListener(IDockingContainerListener listener) {
	this.listeners.add(listener);
    }
    
    public void removeListener(IDockingContainerListener listener) {
	this.listeners.remove(listener);
    }
    
    public void clearListeners() {
	this.listeners.clear();
    }
    
    private void triggerItemAdded(ISimpleGUIObject sObject) {
	for(IDockingContainerListener listener: this.listeners) {
	    listener.itemAdded(sObject);
	}
    }
    
    private void triggerItemRemoved(ISimpleGUIObject sObject) {
	for(IDockingContainerListener listener: this.listeners) {
	    listener.itemRemoved(sObject);
	}
    }
    
    private void triggerDockingStyleChanged(DOCKING_STYLE oldStyle, DOCKING_STYLE newStyle) {
	for(IDockingContainerListener listener: this.listeners) {
	    listener.dockingStyleChanged(oldStyle, newStyle);
	}
    }
    
    /**
     * Layout runs before listeners are told, so they see the item already in its new position.
     */
    public void addObject(ISimpleGUIObject sObject) {
	this.sObjects.add(sObject);
	redockItems(this.dockingStyle);
	triggerItemAdded(sObject);
    }
    
    public void insertObject(ISimpleGUIObject sObject, int index) {
	// An index equal to size is allowed and appends at the end; anything outside 0..size throws
	// before the list changes.
	if(index > this.sObjects.size() || index < 0) {
	    throw new SHEException("Index is out of range. Given index: " + index + ", Size: " + this.sObjects.size());
	}else{
	    this.sObjects.add(index, sObject);
	}
	redockItems(this.dockingStyle);
	triggerItemAdded(sObject);	
    }
    
    public void removeObject(ISimpleGUIObject sObject) {
	// An object not in the list leaves the list unchanged, yet the container still redocks and
	// fires itemRemoved for it.
	this.sObjects.remove(sObject);
	redockItems(this.dockingStyle);
	triggerItemRemoved(sObject);
    }
    
    public void setDockingStyle(DOCKING_STYLE style) {
	// Lays out with the new style before the field changes, so listeners receive the finished
	// layout together with the previous style.
	redockItems(style);
	DOCKING_STYLE oldStyle = this.dockingStyle;
	this.dockingStyle = style;
	triggerDockingStyleChanged(oldStyle, this.dockingStyle);
    }
    
    public DOCKING_STYLE getDockingStyle() {
	return this.dockingStyle;
    }
    
    protected void redockItems(DOCKING_STYLE dockingStyle) {
	// Zeroing both coordinates first leaves each object at 0 on the minor axis, whatever it held
	// before.
	resetItemPositions();
	if(dockingStyle == DOCKING_STYLE.CENTER) {
	    redockItemsCenter();
	}else if(dockingStyle == DOCKING_STYLE.HEAD) {
	    redockItemsHead();
	}else if(dockingStyle == DOCKING_STYLE.TAIL) {
	    redockItemsTail();
	}else{
	    throw new SHEException("Unknown DOCKING_STYLE: " + dockingStyle.toString());
	}
    }
    
    private void resetItemPositions() {
	for(ISimpleGUIObject sObject : this.sObjects) {
	    sObject.setX(0f);
	    sObject.setY(0f);
	}
    }
    
    protected abstract void redockItemsCenter();
    
    protected abstract void redockItemsHead();
    
    protected abstract void redockItemsTail();    
    
    public float getItemSizeMajorAxis() {
        return this.itemSizeMajorAxis;
    }
    
    public List<ISimpleGUIObject> getSimpleGUIObjects(){
	// Read-only view of the live list, so later adds and removes show through it.
	return Collections.unmodifiableList(this.sObjects);
    }
    
    public int size() {
	return this.sObjects.size();
    }
    
    public abstract float getPositionOfFirstObject();
    
    public abstract float getPositionOfLastObject();
    
    public abstract float getDockingContainerItemsSpan();
    
    /**
     * Span between the first and last item positions plus one item size. For example, three items
     * of size 10 span 20, giving 30; an empty container gives just the item size.
     */
    public float getDockingContainerWidth() {
	return getDockingContainerItemsSpan() + this.itemSizeMajorAxis;
    }

}
