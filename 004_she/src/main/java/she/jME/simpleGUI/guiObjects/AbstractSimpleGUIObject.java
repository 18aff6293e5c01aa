/*
 * Base GUI object that keeps its transform in a scene node created at construction, with position,
 * scale, rotation and coordinate calls delegated to that node. Mouse events arrive through the
 * trigger methods and go to every registered listener, but only while the object is enabled. A
 * built-in listener added in the constructor moves the state between default, hovered and pressed.
 * Hiding detaches the node and remembers its parent so that showing can reattach it. Each update
 * runs only while updatable, and it passes the frame time to the update listeners.
 */
package she.jME.simpleGUI.guiObjects;

import fenbeVo.FenbeVo;
import fenbeVo.IBlendState;
import fenbeVo.INode;
import fenbeVo.IQuaternion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.SIMPLE_GUI_OBJECT_STATE;

import utils.Vector3D;

public abstract class AbstractSimpleGUIObject implements ISimpleGUIObject {
	
	/**
	 * Protected so subclasses can read it directly; it is changed by setState and by the built-in
	 * state listener.
	 */
	protected SIMPLE_GUI_OBJECT_STATE state;
	/**
	 * Copy-on-write, so a listener can add or remove listeners during a dispatch without breaking
	 * the loop. That dispatch still walks the list as it was when it began. Adding the same
	 * listener twice makes it receive each event twice.
	 */
	private final List<ISimpleGUIObjectListener> listeners;
	private final List<ISimpleGUIObjectUpdateListener> updateListeners;
	private final String name;
	private boolean visible;
	protected INode guiObjectNode;
	/**
	 * Set only when the object is hidden. It stays null if the object was never hidden or its node
	 * had no parent then, and in that case showing does nothing.
	 */
	private INode parent;
	private boolean enabled;
	/**
	 * Only stored and returned here; event dispatch in this class does not check it.
	 */
	private boolean detectable;
	private boolean updatable;
	private final Map<String, Object> userData;
	
	public AbstractSimpleGUIObject(String name) {
		this.name = name;
		listeners = new CopyOnWriteArrayList<ISimpleGUIObjectListener>();
		updateListeners = new CopyOnWriteArrayList<ISimpleGUIObjectUpdateListener>();
		state = SIMPLE_GUI_OBJECT_STATE.DEFAULT;
		visible = true;
		enabled = true;
		detectable = true;
		updatable = true;
		guiObjectNode = FenbeVo.INSTANCE.createNode("GuiObjectNode_" + name);
		// Runs after the listener list exists, so the state listener is the first entry and
		// updates the state before later listeners see the same event. clearListeners removes it
		// too, after which the state stops following the mouse.
		initStateListener();
		userData = new HashMap<String, Object>();
	}

	@Override
	public void addListener(ISimpleGUIObjectListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(ISimpleGUIObjectListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void clearListeners() {
		listeners.clear();
	}

	@Override
	public void triggerLeftClicked(int x, int y) {
		// While disabled, the event is dropped for all listeners, the state listener included. The
		// state therefore stays where it was, for example PRESSED if the object is disabled
		// between click and release.
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.leftClicked(x, y);
	}

	@Override
	public void triggerRightClicked(int x, int y) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.rightClicked(x, y);
	}

	@Override
	public void triggerDoubleLeftClicked(int x, int y) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.doubleLeftClicked(x, y);
	}

	@Override
	public void triggerDoubleRightClicked(int x, int y) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.doubleRightClicked(x, y);
	}

	@Override
	public void triggerLeftReleased() {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.leftReleased();
	}

	@Override
	public void triggerRightReleased() {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.rightReleased();
	}

	@Override
	public void triggerLeftDragging(int originX, int originY, int actualX,
			int actualY, int deltaX, int deltaY) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.leftDragging(originX, originY, actualX, actualY, deltaX, deltaY);
	}

	@Override
	public void triggerRightDragging(int originX, int originY, int actualX,
			int actualY, int deltaX, int deltaY) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.rightDragging(originX, originY, actualX, actualY, deltaX, deltaY);		
	}

	@Override
	public void triggerLeftDragged(int originX, int originY, int finishX,
			int finishY) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.leftDragged(originX, originY, finishX, finishY);	
	}

	@Override
	public void triggerRightDragged(int originX, int originY, int finishX,
			int finishY) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.rightDragged(originX, originY, finishX, finishY);
	}

	@Override
	public void triggerLeftDragStarted(int x, int y) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.leftDragStarted(x, y);
	}

	@Override
	public void triggerRightDragStarted(int x, int y) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.rightDragStarted(x, y);
	}

	@Override
	public void triggerMouseExited(ISimpleGUIObject enteringObject) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.mouseExited(enteringObject);		
	}

	@Override
	public void triggerMouseEntered(ISimpleGUIObject abandonedObject) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.mouseEntered(abandonedObject);
	}

	@Override
	public void triggerMouseMoved(int x, int y, int deltaX, int deltaY) {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.mouseMoved(x, y, deltaX, deltaY);
	}

	@Override
	public void triggerLeftPressed() {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.leftPressed();
	}

	@Override
	public void triggerRightPressed() {
		if (isEnabled())
		for (ISimpleGUIObjectListener listener : listeners)
			listener.rightPressed();		
	}

	@Override
	public void setPosition(float x, float y, float z) {
		getNode().setLocalTranslation(x, y, z);
	}

	@Override
	public Vector3D getPosition() {
		return getNode().getLocalTranslation();
	}
	
	private void initStateListener() {
		addListener(new SimpleGUIObjectAdapter() {
			// The state follows leftClicked, not leftPressed. A click gives PRESSED, a left
			// release or the pointer entering gives HOVERED, and the pointer exiting gives
			// DEFAULT; right-button events leave the state alone.
			@Override
			public void leftClicked(int x, int y) {
				AbstractSimpleGUIObject.this.setState(SIMPLE_GUI_OBJECT_STATE.PRESSED);
			}
			@Override
			public void leftReleased() {
				AbstractSimpleGUIObject.this.setState(SIMPLE_GUI_OBJECT_STATE.HOVERED);
			}
			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				AbstractSimpleGUIObject.this.setState(SIMPLE_GUI_OBJECT_STATE.HOVERED);
			}
			@Override
			public void mouseExited(ISimpleGUIObject enteringObject) {
				AbstractSimpleGUIObject.this.setState(SIMPLE_GUI_OBJECT_STATE.DEFAULT);
			}
		});
	}

	@Override
	public void setState(SIMPLE_GUI_OBJECT_STATE state) {
		this.state = state;
	}

	@Override
	public SIMPLE_GUI_OBJECT_STATE getState() {
		return state;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setVisible(boolean visible) {
		// The early return stops a repeated hide from running visibleFalse again, which would
		// overwrite the remembered parent with whatever the already detached node reports.
		if (this.visible == visible)
			return;
		
		this.visible = visible;
		
		if (this.visible)
			visibleTrue();
		else
			visibleFalse();
	}

	@Override
	public boolean isVisible() {
		return visible;
	}
	
	private void visibleTrue() {
		// Render and geometric state are refreshed after reattaching so the node reflects its new
		// place in the tree.
		if (parent != null) {
			parent.attachChild(getNode());
			getNode().updateRenderState();
			getNode().updateGeometricState();
		}
	}
	
	private void visibleFalse() {
		parent = getNode().getParent();
		if (parent != null)
			parent.detachChild(getNode());
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;		
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public void setMouseDetectable(boolean detecable) {
		this.detectable = detecable;		
	}

	@Override
	public boolean isMouseDetectable() {
		return detectable;
	}

	@Override
	public INode getNode() {
		return guiObjectNode;
	}
	
	/**
	 * Copies enabled, detectable, a separate copy of the position, the state and visibility into
	 * the clone. Listeners, update listeners, user data and the updatable flag are not copied.
	 * Visibility goes last, because a false value detaches the clone's node from any parent it
	 * already has.
	 */
	protected void copyAttributes(AbstractSimpleGUIObject clone) {
		clone.setEnabled(enabled);
		clone.setMouseDetectable(detectable);
		clone.setPosition(getPosition().copy());
		clone.setState(state);
		clone.setVisible(visible);
	}

	@Override
	public void deactivate() {
		//LEAVE BLANK
	}

	@Override
	public void setUpdatable(boolean updatable) {
		this.updatable = updatable;
	}

	@Override
	public final void update(float tpf) {
		if (updatable)
			onUpdate(tpf);
	}

	/**
	 * Subclasses that override this must call super.onUpdate to keep notifying the update
	 * listeners.
	 */
	protected void onUpdate(float tpf) {
		triggerSimpleGUIObjectUpdated(tpf);
	}

	@Override
	public void addUpdateListener(ISimpleGUIObjectUpdateListener listener) {
		updateListeners.add(listener);
	}

	@Override
	public void removeUpdateListener(ISimpleGUIObjectUpdateListener listener) {
		updateListeners.remove(listener);
	}

	@Override
	public void clearUpdateListeners() {
		updateListeners.clear();
	}
	
	private void triggerSimpleGUIObjectUpdated(float tpf) {
		for (ISimpleGUIObjectUpdateListener listener : updateListeners)
			listener.simpleGUIObjectUpdated(tpf);
	}

	@Override
	public boolean isSimpleGUIObjectMyParent(ISimpleGUIObject parentObject) {
		INode parentNode = getNode();
		
		while (parentNode != null) {
			if (parentNode.equalSpatial(parentObject.getNode()))
				return true;
			parentNode = parentNode.getParent();
		}
		return false;
	}
	
	/**
	 * Builds a new transparent blend state on each call, for subclasses to use.
	 */
	protected IBlendState getDefaultBlendState() {
		IBlendState alphaState = FenbeVo.INSTANCE.createBlendState();
        alphaState.setTransparent();
        return alphaState;
	}

	@Override
	public void putUserData(String key, Object data) {
		userData.put(key, data);
	}

	@Override
	public Object getUserData(String key) {
		return userData.get(key);
	}

	@Override
	public void removeUserData(String key) {
		userData.remove(key);
	}

	@Override
	public void clearUserData() {
		userData.clear();
	}

	@Override
	public void setXY(float x, float y) {
		getNode().setXY(x, y);
	}

	@Override
	public void setX(float x) {
		getNode().setX(x);
	}

	@Override
	public void setY(float y) {
		getNode().setY(y);
	}

	@Override
	public float getX() {
		return getNode().getX();
	}

	@Override
	public float getY() {
		return getNode().getY();
	}

	@Override
	public void setZ(float z) {
		getNode().setZ(z);
	}

	@Override
	public float getZ() {
		return getNode().getZ();
	}

	@Override
	public Vector3D getLocalScale() {
		return getNode().getLocalScale();
	}

	@Override
	public void setLocalScale(Vector3D localScale) {
		getNode().setLocalScale(localScale);
	}

	/**
	 * Same as getPosition: the node's local translation.
	 */
	@Override
	public Vector3D getLocalTranslation() {
		return getPosition();
	}

	@Override
	public Vector3D getWorldTranslation() {
		return getNode().getWorldTranslation();
	}

	@Override
	public void setPosition(Vector3D position) {
		getNode().setLocalTranslation(position);
	}

	@Override
	public void setLocalRotation(IQuaternion rotation) {
		getNode().setLocalRotation(rotation);
	}

	@Override
	public IQuaternion getLocalRotation() {
		return getNode().getLocalRotation();
	}

}
