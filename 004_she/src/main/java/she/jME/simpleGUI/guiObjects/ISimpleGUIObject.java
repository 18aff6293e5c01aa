/*
 * Contract for a GUI element: name and backing node, visual state, visibility, enabled and
 * mouse-detection flags, position, mouse listeners, per-frame update and string-keyed user data.
 * Because it extends the plugin interfaces for moving, scaling, translating, rotating and
 * transparency, one object can be handed to each plugin. Mouse input reaches the object's
 * listeners through the trigger methods.
 */
package she.jME.simpleGUI.guiObjects;

import fenbeVo.INode;

import she.jME.simpleGUI.SIMPLE_GUI_OBJECT_STATE;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.transformationPlugins.IRotatable;
import she.utils.plugins.transformationPlugins.IScalable;
import she.utils.plugins.transformationPlugins.ITranslable;
import she.utils.plugins.transparencyPlugin.ITransparentable;

import utils.Vector3D;

public interface ISimpleGUIObject extends IMovable2D, IScalable, ITranslable, IRotatable, ITransparentable {

	public String getName();

	public INode getNode();

	public void setState(SIMPLE_GUI_OBJECT_STATE state);

	public SIMPLE_GUI_OBJECT_STATE getState();

	public void setVisible(boolean visible);

	public boolean isVisible();
	
	/**
	 * In the abstract base this sets the node's local translation, so the position is relative to
	 * the parent node.
	 */
	public void setPosition(float x, float y, float z);
	
	public Vector3D getPosition();

	public void setMouseDetectable(boolean detecable);

	public boolean isMouseDetectable();

	public void setEnabled(boolean enabled);

	public boolean isEnabled();

	public void addListener(ISimpleGUIObjectListener listener);

	public void removeListener(ISimpleGUIObjectListener listener);

	public void clearListeners();
	
	public void setZ(float z);
	
	public float getZ();
	
	/**
	 * Returns a new object; the abstract base offers copyAttributes to carry over the flags,
	 * position, state and visibility.
	 */
	public ISimpleGUIObject copy();
	
	public void deactivate();
	
	public void setUpdatable(boolean updatable);
	
	/**
	 * tpf is the frame time handed on to update listeners; in the abstract base nothing runs while
	 * updatable is false.
	 */
	public void update(float tpf);

	public void addUpdateListener(ISimpleGUIObjectUpdateListener listener);
	
	public void removeUpdateListener(ISimpleGUIObjectUpdateListener listener);
	
	public void clearUpdateListeners();
	
	/**
	 * True when the given object's node is this object's node or any ancestor of it.
	 */
	public boolean isSimpleGUIObjectMyParent(ISimpleGUIObject parentObject);
	
	public void putUserData(String key, Object data);
	
	public Object getUserData(String key);
	
	public void removeUserData(String key);
	
	public void clearUserData();
	
	/**
	 * In the abstract base, each trigger method does nothing while the object is disabled.
	 */
	public void triggerLeftClicked(int x, int y);

	public void triggerRightClicked(int x, int y);

	public void triggerLeftReleased();

	public void triggerRightReleased();
	
	public void triggerDoubleLeftClicked(int x, int y);
	
	public void triggerDoubleRightClicked(int x, int y);

	public void triggerLeftDragging(int originX, int originY, int actualX,
			int actualY, int deltaX, int deltaY);

	public void triggerRightDragging(int originX, int originY, int actualX,
			int actualY, int deltaX, int deltaY);

	public void triggerLeftDragged(int originX, int originY, int finishX,
			int finishY);

	public void triggerRightDragged(int originX, int originY, int finishX,
			int finishY);

	public void triggerLeftDragStarted(int x, int y);

	public void triggerRightDragStarted(int x, int y);

	public void triggerMouseExited(ISimpleGUIObject enteringObject);

	public void triggerMouseEntered(ISimpleGUIObject abandonedObject);

	public void triggerMouseMoved(int x, int y, int deltaX, int deltaY);

	public void triggerLeftPressed();

	public void triggerRightPressed();
	
	
}
