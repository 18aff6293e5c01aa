package she.jME.simpleGUI;

import fenbeVo.FenbeVo;
import fenbeVo.ICamera;
import fenbeVo.INode;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.exception.SHEException;
import she.jME.inputHandler.areaMouseDetector.AreaMouseDetector;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

import utils.Vector3D;

/**
 * the simple GUI object
 */
public class SimpleGUI {
	
	/**
	 * the mouse catcher handler
	 */
	private MouseCatcher mouseCather;
	
	/**
	 * the cursor mover handler
	 */
	private CursorMover cursorMover;
	
	/**
	 * the node to which all objects are attached
	 */
	private final INode simpleGUINode = FenbeVo.INSTANCE.createNode("SimleGUINode");
	
	/**
	 * the root node of the engine's node tree
	 */
	private final INode rootNode;
	
	/**
	 * the objects used in the GUI
	 */
	private final Collection<ISimpleGUIObject> simpleGUIObjects = new CopyOnWriteArrayList<>();
	
	/**
	 * the GUI should be notified of mouse event
	 */
	private boolean active;
	
	/**
	 * the cursor used for SimpleGUI
	 */
	private final SimpleGUIImage cursor;
	
	/**
	 * by default the cursor is not activated
	 */
	private boolean cursorActive;
	
	/**
	 * the area mouse detector
	 */
	private AreaMouseDetector areaMouseDetector;
	
	/**
	 * Constructor
	 * @param rootNode
	 * @param camera
	 */
	public SimpleGUI(INode rootNode, ICamera camera) {
		this.rootNode = rootNode;
		
		// init the cursor
		this.cursor = new SimpleGUIImage("SimpleGUI cursor");
		// The cursor hangs under the GUI node, so picks find it. MouseCatcher receives it through
		// setCursor so it can skip it.
		this.simpleGUINode.attachChild(this.cursor.getNode());
		this.cursorActive = false;
		this.cursor.setVisible(this.cursorActive);
		this.cursor.getNode().setRenderQueueModeToTransparent();
		
		// init handler
		this.initCursorMover();
		// All three handlers must exist before setCamera, which calls each of them.
		this.initMouseCatcher();
		this.initMouseDetector();

		// give the camera to the handlers
		this.setCamera(camera);
		
		// start in the deactivated state
		this.active = true;
		// active was set true just above so that this call actually runs, removing the listeners
		// and detaching the GUI node.
		this.deactivate();
	}
	
	/**
	 * init the cursor mover
	 */
	private void initCursorMover() {
		this.cursorMover = new CursorMover("SimpleGUI-CursorMover");
		this.cursorMover.setCursor(this.cursor);
		this.cursorMover.setActive(this.cursorActive);
	}
	
	/**
	 * change the position of the cursor relative to the mouse position
	 * @param shiftVector
	 */
	public void setCursorShiftVector(Vector3D shiftVector) {
		this.cursorMover.setShiftVector(shiftVector);
	}
	
	/**
	 * init the mouse catcher
	 */
	private void initMouseCatcher() {
		this.mouseCather = new MouseCatcher("SimpleGUI-MouseCatcher");
		// Picking starts at the GUI node rather than the engine root, so only GUI objects and the
		// cursor can be hit.
		this.mouseCather.setRootNode(this.simpleGUINode);
		this.mouseCather.setCursor(this.cursor);
	}

	/**
	 * set the new camera
	 * @param camera
	 */
	public void setCamera(ICamera camera) {
		this.cursorMover.setCamera(camera);
		this.mouseCather.setCamera(camera);
		areaMouseDetector.setCamera(camera);
	}
	
	/**
	 * get the cursor
	 * @return
	 */
	public SimpleGUIImage getCursor() {
		return this.cursor;
	}
	
	/**
	 * Change if the cursor should be visible or not
	 * @param cursorActive	true to activate else false
	 */
	public void setCursorActive(boolean cursorActive) {
		// Returns early when nothing changes, so the mouse input calls below are not repeated.
		if (cursorActive == this.cursorActive) {
			return;
		}
		
		this.cursorActive = cursorActive;
		// The system cursor is hidden exactly while the image cursor is shown.
		FenbeVo.INSTANCE.getMouseInput().setCursorVisible(!this.cursorActive);
		this.cursor.setVisible(this.cursorActive);
		this.cursorMover.setActive(this.cursorActive);
	}
	
	/**
	 * to the update per SimpleGUIObjects
	 * also make other update
	 * @param interpolation
	 */
	public void update(float interpolation) {
		// While the GUI is inactive, neither the objects nor the handlers are updated.
		if (!this.active) {
			return;
		}
		
		// SimpleGuiObjects
		for (ISimpleGUIObject sObject : this.simpleGUIObjects) {
			sObject.update(interpolation);
		}
		
		// MouseCatcher
		this.mouseCather.update(interpolation);
		
		// CursorMover
		this.cursorMover.update(interpolation);
	}
	
	/**
	 * add new simpleGUIObject to the Node
	 * and update the cache
	 * @param simpleGUIObject
	 */
	public void addSimpleGUIObject(ISimpleGUIObject simpleGUIObject) {
		// Adding a duplicate, judged by equals, throws SHEException instead of being ignored.
		if (!this.simpleGUIObjects.contains(simpleGUIObject)) {
			this.simpleGUIObjects.add(simpleGUIObject);
			this.simpleGUINode.attachChild(simpleGUIObject.getNode());
			
			this.simpleGUINode.updateRenderState();
			this.simpleGUINode.updateGeometricState();
		} else {
			throw new SHEException("SimpleGUIObject " + simpleGUIObject.getName() + " is already in SimpleGUI");
		}
	}
	
	/**
	 * remove the simpleGUIObject to the node and update the node
	 * @param simpleGUIObject
	 */
	public void removeSimpleGuiObject(ISimpleGUIObject simpleGUIObject) {
		// only if it wasn't already removed
		if (this.simpleGUIObjects.contains(simpleGUIObject))  {
			// Removing an object that is not present does nothing.
			this.simpleGUINode.detachChild(simpleGUIObject.getNode());
			this.simpleGUINode.updateRenderState();
			this.simpleGUINode.updateGeometricState();
			this.simpleGUIObjects.remove(simpleGUIObject);
		}
	}
	
	/**
	 * remove all simpleGUIObjects from the Node and update the node
	 */
	public void clearSimpleGUIObjects() {
		for (ISimpleGUIObject simpleGUIObject : this.simpleGUIObjects) {
			this.simpleGUINode.detachChild(simpleGUIObject.getNode());
		}
		
		this.simpleGUIObjects.clear();
		this.simpleGUINode.updateRenderState();
		this.simpleGUINode.updateGeometricState();
	}
	
	/**
	 * get the node of GUI objects
	 * can be used for collision
	 * @return	the simple GUI node
	 */
	public INode getSimpleGUINode() {
		return this.simpleGUINode;
	}
	
	/**
	 * should the class respond to mouse clicks and other things
	 */
	public void activate() {
		if (!this.active) {
			this.active = true;
			
			this.mouseCather.setActive(true);
			// The active flag guards this block, so repeated calls never register the catcher
			// twice.
			FenbeVo.INSTANCE.getMouseInput().addListener(this.mouseCather);
			
			this.cursorMover.setActive(this.cursorActive);
			if (this.cursorActive) {
				FenbeVo.INSTANCE.getMouseInput().addListener(this.cursorMover);	
			} else {
				FenbeVo.INSTANCE.getMouseInput().removeListener(this.cursorMover);
			}
			
			this.areaMouseDetector.setActive(true);
			FenbeVo.INSTANCE.getMouseInput().addListener(this.areaMouseDetector);
			
			this.rootNode.attachChild(this.simpleGUINode);
			
			this.rootNode.updateRenderState();
			this.rootNode.updateGeometricState();
		}
	}
	
	/**
	 * should the class no longer respond to mouse clicks and other things
	 */
	public void deactivate() {
		if (this.active) {
			this.active = false;
			
			this.mouseCather.setActive(false);
			FenbeVo.INSTANCE.getMouseInput().removeListener(this.mouseCather);
			
			this.cursorMover.setActive(false);
			FenbeVo.INSTANCE.getMouseInput().removeListener(this.cursorMover);			

			this.areaMouseDetector.setActive(false);
			FenbeVo.INSTANCE.getMouseInput().removeListener(this.areaMouseDetector);
			
			this.rootNode.detachChild(this.simpleGUINode);
			// Each object is told it is deactivated after the GUI node leaves the scene.
			this.deactivateSimpleGUIObjects();
			
			this.rootNode.updateRenderState();
			this.rootNode.updateGeometricState();
		}
	}
	
	/**
	 * for each GUI object tell it that this is deactivated
	 */
	private void deactivateSimpleGUIObjects() {
		for (ISimpleGUIObject simpleGUIObject : this.simpleGUIObjects) {
			simpleGUIObject.deactivate();
		}
	}
	
	/**
	 * return a not modifiable collection of simple GUI objects
	 * @return
	 */
	public Collection<ISimpleGUIObject> getSimpleGUIObjects() {
		// This is a read-only view, not a copy, so it shows later adds and removes.
		return Collections.unmodifiableCollection(this.simpleGUIObjects);
	}
	
	/**
	 * Add listener
	 * @param listener
	 */
	public void addListener(ISimpleGUIListener listener) {
		this.mouseCather.addListener(listener);
	}
	
	/**
	 * Remove listener
	 * @param listener
	 */
	public void removeListener(ISimpleGUIListener listener) {
		this.mouseCather.removeListener(listener);
	}
	
	/**
	 * Clear listeners
	 */
	public void clearListeners() {
		this.mouseCather.clearListeners();
	}

	/**
	 * Get the mouse detector
	 * @return	The mouse detector
	 */
	public AreaMouseDetector getAreaMouseDetector() {
		return this.areaMouseDetector;
	}
	
	/**
	 * Initialising the mouse detector
	 */
	private void initMouseDetector() {
		this.areaMouseDetector = new AreaMouseDetector("SimpleGUI-AreaMouseDetector");
	}

	/**
	 * Get the list of SimpleGUIObject by their stacking order (from above) on a given position on screen
	 * @param x	abscissa x
	 * @param y ordinate y
	 * @return	List of SimpleGUIObject representing the stack on the position
	 */
	public List<ISimpleGUIObject> getStackedSimpleGUIObjectAtPosition(int x, int y) {
		// The order is the order the picker yields its hits. The list is empty when no detectable
		// object lies at the position.
		return this.mouseCather.getStackedSimpleGUIObjectsAtPosition(x, y);
	}
	
}
