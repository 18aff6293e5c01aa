/*
 * Runs a dock of GUI items that shift and scale as the mouse moves across it. The items live in a
 * SimpleGUIDockingContainer created by the horizontal or vertical subclass. A
 * MacDockItemTransformer recomputes their positions whenever items or settings change, and it is
 * driven by the dock's own mouse enter, exit and move events. A per-item listener turns clicks and
 * moves on each item into IMacDockListener calls. Builder is the public way to create a dock: it
 * picks the subclass, applies each setting and ends with init, and each frame onUpdate advances
 * the transformer and then the container.
 */
package she.jME.simpleGUI.guiObjects.macDock;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import she.exception.SHEException;
import she.jME.simpleGUI.guiObjects.AbstractSimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectTriggerRamp;
import she.jME.simpleGUI.guiObjects.simpleGUIDockingContainer.SimpleGUIDockingContainer;
import she.jME.simpleGUI.utils.dockingContainer.DockingContainer;
import she.utils.Point2D;

import utils.Vector3D;

public abstract class MacDock extends AbstractSimpleGUIObject {
//*****************************************************************************
//**   constants
//*****************************************************************************
	// in seconds
	private final static float TRANSFORMATION_TIME = 0.15f;
	
//*****************************************************************************
//**   static attributes
//*****************************************************************************
	public enum MAC_DOCK_ATTACH_STYLE {
		/**
		 * setAttachStyle stores one of these values in attachStyle; this class never reads it.
		 */
		CENTER, TOP_RIGHT, BOTTON_LEFT
	}
	
//*****************************************************************************
//**   attributes
//*****************************************************************************
	// corresponds to the mouse motion/trigger ramps.
	// translates mouse position in the objects local coordinates to position in the dock.
	protected SimpleGUIDockingContainer sGUIDockingContainer;
	
	// corresponds to waving
	private float 	scaleFactor 		= 2f;
	/**
	 * Both values are exposed to the package through getScaleFactor and getWaveLength, and
	 * changing either through its public setter recomputes positions.
	 */
	private int 	waveLength 			= 5;
	
	// align dock items
	protected MAC_DOCK_ATTACH_STYLE 	attachStyle;
	
	// handles transformation
	private final MacDockItemTransformer itemTransformer;
	
	// mac dock listeners
	private final List<IMacDockListener> 									macDockListeners;
	/**
	 * Remembers the exact listener added to each item, so that removeObject can detach the same
	 * instance.
	 */
	private final Map<ISimpleGUIObject, MacDockInternalListener> 			internalMacDockListeners;
	
//*****************************************************************************
//**   constructors
//*****************************************************************************
	MacDock(String name, float itemSizeMajorAxis) {
		// createDockingContainer is an abstract method called from this constructor, so a
		// subclass's implementation runs before that subclass's field initializers and should rely
		// only on its arguments.
		super(name);
		
		// The dock listens to itself, so its own mouse enter, exit and move events reach the
		// transformer.
		this.addListener(new MacDockTransformationListener());
		
		sGUIDockingContainer = createDockingContainer(name, itemSizeMajorAxis);
		sGUIDockingContainer.addListener(new SimpleGUIObjectTriggerRamp(this));
		
		guiObjectNode.attachChild(sGUIDockingContainer.getNode());
		
		// The transformer is given this dock and the 0.15 second transformation time.
		itemTransformer = MacDockItemTransformer.forMacDock(this, TRANSFORMATION_TIME);
		
		// CopyOnWriteArrayList makes the trigger loops iterate over a snapshot, so a listener may
		// add or remove listeners during a callback without a ConcurrentModificationException.
		macDockListeners = new CopyOnWriteArrayList<IMacDockListener>();
		internalMacDockListeners = new HashMap<ISimpleGUIObject, MacDockInternalListener>();
	}
	
	protected abstract SimpleGUIDockingContainer createDockingContainer(String name, float itemSizeMajorAxis);
	
//*****************************************************************************
//**   methods
//*****************************************************************************
	private static MacDock horizontalFromSimpleGUIObjects(String name, float itemSizeMajorAxis, ISimpleGUIObject ... sObjects) {
		// Each addObject recomputes positions, so n items cause n recomputations before the
		// Builder applies its settings and calls init.
		MacDock macDock = new MacDockHorizontal(name, itemSizeMajorAxis);
		
		for (ISimpleGUIObject sObject : sObjects) {
			macDock.addObject(sObject);
		}
		
		return macDock;
	}
	
	private static MacDock verticalFromSimpleGUIObjects(String name, float itemSizeMajorAxis, ISimpleGUIObject ... sObjects) {
		MacDock macDock = new MacDockVertical(name, itemSizeMajorAxis);
		
		for (ISimpleGUIObject sObject : sObjects) {
			macDock.addObject(sObject);
		}
		
		return macDock;
	}
	
//*****************************************************************************
//**   methods: mac dock listener
//*****************************************************************************
	public void addMacDockListener(IMacDockListener listener) {
		macDockListeners.add(listener);
	}
	
	public void removeMacDockListener(IMacDockListener listener) {
		macDockListeners.remove(listener);
	}
	
	private void triggerObjectCrossedOver(ISimpleGUIObject sObject) {
		for (IMacDockListener listener : macDockListeners) {
			listener.objectCrossedOver(sObject);
		}
	}
	
	private void triggerObjectLeftClicked(ISimpleGUIObject sObject) {
		for (IMacDockListener listener : macDockListeners) {
			listener.objectLeftClicked(sObject);
		}
	}
	
	private void triggerObjectRightClicked(ISimpleGUIObject sObject) {
		for (IMacDockListener listener : macDockListeners) {
			listener.objectRightClicked(sObject);
		}
	}
	

//*****************************************************************************
//**   methods: dock
//*****************************************************************************
	// setup this mac dock (aka positions and scaling of the items)
	private void init() {
		// Final recompute after the Builder has applied every setting, including the minor item
		// size, which is set without a recompute.
		itemTransformer.recomputePositions();
	}
	
//*****************************************************************************
//**   abstract methods: transformation
//*****************************************************************************
	protected abstract Point2D getTranslationFromScaleAndMouseRatio(Point2D positionMajorMinor, float scale);
	protected abstract void applyTranslation(float positionMajor, float positionMinor, ISimpleGUIObject sObject);
	/**
	 * Convenience overload in which the point's x is the major coordinate and its y the minor one.
	 */
	protected void applyTranslation(Point2D positionMajorMinor, ISimpleGUIObject sObject) {
		applyTranslation(positionMajorMinor.getX(), positionMajorMinor.getY(), sObject);
	}
	
	protected abstract Point2D getMajorMinorPosition(ISimpleGUIObject sObject);
	
//*****************************************************************************
//**   methods: setup
//*****************************************************************************
	public void setAttachStyle(MAC_DOCK_ATTACH_STYLE style) {
		attachStyle = style;
	}
	
	float getScaleFactor() {
		return scaleFactor;
	}
	

	public void setScaleFactor(float factor) {
		scaleFactor = factor;
		
		itemTransformer.recomputePositions();
	}
	
	int getWaveLength() {
		return waveLength;
	}
	
	public void setWaveLength(int waveLength) {
		this.waveLength = waveLength;
		
		itemTransformer.recomputePositions();
	}
	
//*****************************************************************************
//**   methods: dock
//*****************************************************************************
	public void addObject(ISimpleGUIObject sObject) {
		// The container is updated first, then the item's listener is registered, then all
		// positions are recomputed; insertObject and removeObject follow the same order.
		sGUIDockingContainer.addObject(sObject);
		
		addInternalListener(sObject);
		
		itemTransformer.recomputePositions();
	}
	
	public void insertObject(ISimpleGUIObject sObject, int index) {
		sGUIDockingContainer.insertObject(sObject, index);
		
		addInternalListener(sObject);
		
		itemTransformer.recomputePositions();
	}
	
	public void removeObject(ISimpleGUIObject sObject) {
		sGUIDockingContainer.removeObject(sObject);
		
		removeInternalListener(sObject);
		
		itemTransformer.recomputePositions();
	}
	
	private void addInternalListener(ISimpleGUIObject sObject) {
		// Each item gets its own listener bound to it, so the dock events report which object was
		// involved.
		MacDockInternalListener internalListener = new MacDockInternalListener(sObject);
		sObject.addListener(internalListener);
		internalMacDockListeners.put(sObject, internalListener);
	}
	
	private void removeInternalListener(ISimpleGUIObject sObject) {
		// Removing the entry from the map returns the instance that addInternalListener
		// registered, which is then detached from the item.
		MacDockInternalListener listener = internalMacDockListeners.remove(sObject);
		sObject.removeListener(listener);
	}
	
	public void setDockingStyle(DockingContainer.DOCKING_STYLE style) {
		sGUIDockingContainer.setDockingStyle(style);
		
		itemTransformer.recomputePositions();
	}
	
	public List<ISimpleGUIObject> getSimpleGUIObjects() {
		return sGUIDockingContainer.getSimpleGUIObjects();
	}
	
	// needed for mac dock transformation computation
	public float getPositionOfFirstObject() {
		return itemTransformer.getOriginalPositionOfFirstItem();
	}
	
	// needed for mac dock transformation computation
	public float getPositionOfLastObject() {
		return itemTransformer.getOriginalPositionOfLastItem();
	}
	
	// needed for mac dock transformation computation
	public float getDockingContainerWidth() {
		// Example: an item span of 400 and a major item size of 100 give a width of 500.
		return getDockingContainerItemsSpan() + sGUIDockingContainer.getItemSizeMajorAxis();
	}
	
	// needed for mac dock transformation computation
	public abstract float getDockingContainerItemsSpan();
	
	public float getItemSizeMajorAxis() {
		return sGUIDockingContainer.getItemSizeMajorAxis();
	}
	
	public float getItemSizeMinorAxis() {
		return sGUIDockingContainer.getItemSizeMinorAxis();
	}
	
	/**
	 * Private and without a recompute; only Builder.build calls it, and init recomputes
	 * afterwards.
	 */
	private void setItemSizeMinorAxis(float minorSize) {
		sGUIDockingContainer.setItemSizeMinorAxis(minorSize);
	}
	
	public int size() {
		return sGUIDockingContainer.size();
	}
	
//*****************************************************************************
//**   methods: copy
//*****************************************************************************
	public MacDock copy() {
		throw new SHEException("Not implemented yet");
	}
	
//*****************************************************************************
//**   abstract methods: general
//*****************************************************************************
	protected abstract float getMouseRatio(float mousePosition, float minPosition, float maxPosition, float itemSizeMajorAxis);
	
	protected abstract Vector3D getVectorFromItemAndMajorMinorPosition(Point2D majorMinorPosition, ISimpleGUIObject sObject);

	
//*****************************************************************************
//**   methods: update
//*****************************************************************************
	
	// updates positions and scales of objects inside mac dock
	@Override
	protected void onUpdate(float tpf) {
		// The transformer steps first and the container update follows, both with the same tpf.
		super.onUpdate(tpf);
		
		itemTransformer.update(tpf);
		
		// update dockingContainer to calculate updated positions of its items
      	sGUIDockingContainer.update(tpf);
	}
	
	public void setTransparency(float transparency) {
		// Transparency is handed to the container that holds the items.
		sGUIDockingContainer.setTransparency(transparency);
	}
	

//*****************************************************************************
//**   inner classes: signals the items that mouse crosses mac dock
//*****************************************************************************
	private class MacDockTransformationListener extends SimpleGUIObjectAdapter {
		
		/**
		 * The object arguments of the enter and exit callbacks are ignored, and only the move
		 * coordinates are passed on.
		 */
		@Override
		public void mouseEntered(ISimpleGUIObject abandonedObject) {
			itemTransformer.mouseEntered();
		}
		
		@Override
		public void mouseExited(ISimpleGUIObject enteringObject) {
			itemTransformer.mouseExited();
		}

		@Override
		public void mouseMoved(int x, int y, int deltaX, int deltaY) {
			itemTransformer.mouseMoved(x, y);
		}
	}
	
//*****************************************************************************
//**   inner classes: for mac dock listeners
//*****************************************************************************
	// triggers mac dock events dependent on jME events from internal objects
	private class MacDockInternalListener extends SimpleGUIObjectAdapter {
		private final ISimpleGUIObject sObject;
		
		public MacDockInternalListener(ISimpleGUIObject sObject) {
			this.sObject = sObject;
		}
		
		@Override
		public void leftClicked(int x, int y) {
			triggerObjectLeftClicked(sObject);
		}
		
		@Override
		public void rightClicked(int x, int y) {
			triggerObjectRightClicked(sObject);
		}
		
		@Override
		public void mouseMoved(int x, int y, int deltaX, int deltaY) {
			// Fires on every move event the item reports, so objectCrossedOver can arrive many
			// times while the mouse stays on one item.
			triggerObjectCrossedOver(sObject);
		}
	}
	
//*****************************************************************************
//**   inner classes: builder
//*****************************************************************************
	public static class Builder {
		private final String name;
		
		private final boolean horizontal;
		
		/**
		 * Defaults are 100 x 100 items, scale factor 2, wave length 5, centered docking and attach
		 * styles, no items and position 0,0.
		 */
		private float itemSizeMajorAxis 						= 100;
		private float itemSizeMinorAxis 						= 100;
		
		private float scaleFactor								= 2;
		
		private int waveLength 									= 5;
		private DockingContainer.DOCKING_STYLE style 			= DockingContainer.DOCKING_STYLE.CENTER;
		private MAC_DOCK_ATTACH_STYLE attachStyle 				= MAC_DOCK_ATTACH_STYLE.CENTER;
		
		private ISimpleGUIObject[] sObjects 					= new ISimpleGUIObject[0];
		
		private float x = 0;
		private float y = 0;
		
		/**
		 * Private; callers choose the orientation through horizontal(name) or vertical(name).
		 */
		private Builder(boolean horizontal, String name) {
			this.horizontal = horizontal;
			this.name = name;
		}
		
		public static Builder horizontal(String name) {
			return new Builder(true, name);
		}
		
		public static Builder vertical(String name) {
			return new Builder(false, name);
		}
		
		public Builder setItemSizeMajorAxis(float majorSize) {
			itemSizeMajorAxis = majorSize;
			
			return this;
		}
		
		public Builder setItemSizeMinorAxis(float minorSize) {
			itemSizeMinorAxis = minorSize;
			
			return this;
		}
		
		public Builder setScaleFactor(float factor) {
			// The Builder rejects factors below 1, while the dock's own setScaleFactor has no such
			// check.
			if (factor < 1) throw new SHEException("Scale factor has to be at least 1. Given scale factor: " + factor);
			
			scaleFactor = factor;
			
			return this;
		}
		
		public Builder setWaveLength(int waveLength) {
			// Wave lengths below 1 are rejected here.
			if (waveLength < 1) throw new SHEException("Wave length has to be at least 1. Given wave length: " + waveLength);
			
			this.waveLength = waveLength;
			
			return this;
		}
		
		public Builder setDockingStyle(DockingContainer.DOCKING_STYLE style) {
			this.style = style;
			
			return this;
		}
		
		public Builder setAttachStyle(MAC_DOCK_ATTACH_STYLE style) {
			this.attachStyle = style;
			
			return this;
		}
		
		public Builder setObjects(ISimpleGUIObject ... sObjects) {
			// The array is stored as given, and build adds its items in array order.
			this.sObjects = sObjects;
			
			return this;
		}
		
		public Builder setXY(float x, float y) {
			this.x = x;
			this.y = y;
			
			return this;
		}
		
		public MacDock build() {
			MacDock macDock;
			
			if (horizontal) {
				macDock = MacDock.horizontalFromSimpleGUIObjects(name, itemSizeMajorAxis, sObjects);
			} else {
				macDock = MacDock.verticalFromSimpleGUIObjects(name, itemSizeMajorAxis, sObjects);
			}
			
			// setDockingStyle, setScaleFactor and setWaveLength each recompute positions, but
			// setItemSizeMinorAxis does not, so init's recompute comes last.
			macDock.setDockingStyle	(style);
			macDock.setAttachStyle	(attachStyle);
			macDock.setScaleFactor	(scaleFactor);
			macDock.setWaveLength	(waveLength);
			macDock.setXY			(x, y);
			
			macDock.setItemSizeMinorAxis(itemSizeMinorAxis);
			
			// final settings (e.g. update positions of itemTransformers)
			macDock.init	();
			
			return macDock;
		}
	}
}
