/*
 * Turns raw mouse events from the input handler base into events on GUI objects. Each event
 * position is ray-picked against the root node, and the chosen object is the first picked spatial
 * that carries a mouse-detectable ISimpleGUIObject under the "ISimpleGUIObject" user-data key and
 * is not the cursor image. That object is notified first, and the registered listeners after it.
 * Two pieces of state tie events together: the object under the pointer, updated on every move to
 * produce enter, exit and move events, and the object hit by the last click, which receives all
 * later drag events. Set the root node before mouse events arrive, since every pick starts from
 * it.
 */
package she.jME.simpleGUI;

import fenbeVo.FenbeVo;
import fenbeVo.INode;
import fenbeVo.IRayPicker;
import fenbeVo.ISpatial;

import java.util.ArrayList;
import java.util.List;

import she.jME.inputHandler.AbstractInputHandler;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.BoundedList;

public class MouseCatcher extends AbstractInputHandler {
	
	/**
	 * Listeners are called in the order this list yields them, each after the picked object's own
	 * trigger method has run.
	 */
	private final List<ISimpleGUIListener> listeners = new BoundedList<ISimpleGUIListener>("MouseCatcher - ISimpleGUIListeners", 10);
	
	public void addListener(ISimpleGUIListener l) {
		listeners.add(l);
	}
	
	public void removeListener(ISimpleGUIListener l) {
		listeners.remove(l);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	/**
	 * Each trigger helper forwards one event to every registered listener with unchanged
	 * arguments; a listener that throws stops the remaining listeners from seeing that event.
	 */
	private void triggerSimpleGUIObjectLeftClicked(ISimpleGUIObject sObject, int x, int y) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectLeftClicked(sObject, x, y);
		}
	}

	private void triggerSimpleGUIObjectRightClicked(ISimpleGUIObject sObject, int x, int y) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectRightClicked(sObject, x, y);
		}
	}

	private void triggerSimpleGUIObjectDoubleLeftClicked(ISimpleGUIObject sObject, int x, int y) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectDoubleLeftClicked(sObject, x, y);
		}
	}

	private void triggerSimpleGUIObjectDoubleRightClicked(ISimpleGUIObject sObject, int x, int y) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectDoubleRightClicked(sObject, x, y);
		}
	}
	
	private void triggerSimpleGUIObjectLeftReleased(ISimpleGUIObject sObject) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectLeftReleased(sObject);
		}
	}

	private void triggerSimpleGUIObjectRightReleased(ISimpleGUIObject sObject) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectRightReleased(sObject);
		}
	}
	

	private void triggerSimpleGUIObjectLeftDragging(ISimpleGUIObject sObject, int originX, int originY, int actualX, int actualY, int deltaX, int deltaY) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectLeftDragging(sObject, originX, originY, actualX, actualY, deltaX, deltaY);
		}
	}
	

	private void triggerSimpleGUIObjectRightDragging(ISimpleGUIObject sObject, int originX, int originY, int actualX, int actualY, int deltaX, int deltaY) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectRightDragging(sObject, originX, originY, actualX, actualY, deltaX, deltaY);
		}
	}
	

	private void triggerSimpleGUIObjectLeftDragged(ISimpleGUIObject sObject, int originX, int originY, int finishX, int finishY) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectLeftDragged(sObject, originX, originY, finishX, finishY);
		}
	}
	

	private void triggerSimpleGUIObjectRightDragged(ISimpleGUIObject sObject, int originX, int originY, int finishX, int finishY) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectRightDragged(sObject, originX, originY, finishX, finishY);
		}
	}
	

	private void triggerSimpleGUIObjectLeftDragStarted(ISimpleGUIObject sObject, int originX, int originY) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectLeftDragStarted(sObject, originX, originY);
		}
	}
	

	private void triggerSimpleGUIObjectRightDragStarted(ISimpleGUIObject sObject, int originX, int originY) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectRightDragStarted(sObject, originX, originY);
		}
	}
	

	/**
	 * abandonedObject is the previously hovered object, or null when the pointer came from a spot
	 * with no detectable object.
	 */
	private void triggerSimpleGUIObjectMouseEntered(ISimpleGUIObject sObject, ISimpleGUIObject abandonedObject) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectMouseEntered(sObject, abandonedObject);
		}
	}
	

	/**
	 * enteringObject is the newly hovered object, or null when the pointer moved onto nothing
	 * detectable.
	 */
	private void triggerSimpleGUIObjectMouseExited(ISimpleGUIObject sObject, ISimpleGUIObject enteringObject) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectMouseExited(sObject, enteringObject);
		}
	}
	

	private void triggerSimpleGUIObjectMouseMoved(ISimpleGUIObject sObject, int x, int y, int deltaX, int deltaY) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectMouseMoved(sObject, x, y, deltaX, deltaY);
		}
	}
	
	private void triggerSimpleGUIObjectLeftPressed(ISimpleGUIObject sObject) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectLeftPressed(sObject);
		}
	}	
	
	private void triggerSimpleGUIObjectRightPressed(ISimpleGUIObject sObject) {
		for (ISimpleGUIListener l : listeners) {
			l.simpleGUIObjectRightPressed(sObject);
		}
	}	
	
	/**
	 * Object under the pointer as of the last mouseMoved, null when nothing detectable is there;
	 * only mouseMoved changes it, so clicks never update it.
	 */
	private ISimpleGUIObject underLayingSimpleGUIObject;
	
	/**
	 * Object hit by the most recent left or right click, or null if that click hit nothing; it
	 * stays after release until the next click replaces it, and every drag event is sent to it.
	 */
	private ISimpleGUIObject clickedSimpleGUIObject;
	
	/**
	 * Node whose subtree is ray-picked; GUI objects attached outside it are never found.
	 */
	private INode rootNode;
	
	/**
	 * Cursor image excluded from hit tests, so if it lies in the picked tree it is never reported
	 * as the object under the pointer.
	 */
	private SimpleGUIImage sGUICursor;
	
	public MouseCatcher(String name) {
		super(name);
		// The picker is created once and reused by every pick, so each pick replaces the result
		// held from the previous one.
		this.rayPicker = FenbeVo.INSTANCE.createRayPicker();
	}

	public void setCursor(SimpleGUIImage cursor) {
		this.sGUICursor = cursor;
	}
	
	public void setRootNode(INode rootNode) {
		this.rootNode = rootNode;
	}
	
	@Override
	protected void onLeftClick(int x, int y) {
		// A click that hits nothing stores null, which silences drag events until a later click
		// hits an object.
		this.clickedSimpleGUIObject = this.getSimpleGUIObject(x, y);
		if (this.clickedSimpleGUIObject != null) {
			this.clickedSimpleGUIObject.triggerLeftClicked(x, y);
			this.triggerSimpleGUIObjectLeftClicked(this.clickedSimpleGUIObject, x, y);
		}
	}

	@Override
	protected void onRightClick(int x, int y) {
		this.clickedSimpleGUIObject = this.getSimpleGUIObject(x, y);
		if (this.clickedSimpleGUIObject != null) {
			this.clickedSimpleGUIObject.triggerRightClicked(x, y);
			this.triggerSimpleGUIObjectRightClicked(this.clickedSimpleGUIObject, x, y);
		}
	}
	

	@Override
	protected void onLeftRelease(int x, int y) {
		// Releases use a fresh pick at the release position, so the release goes to whatever lies
		// there, which after a drag can differ from the clicked object.
		ISimpleGUIObject sObject = this.getSimpleGUIObject(x, y);
		if (sObject != null) {
			sObject.triggerLeftReleased();
			this.triggerSimpleGUIObjectLeftReleased(sObject);
		}
	}
	

	@Override
	protected void onRightRelease(int x, int y) {
		ISimpleGUIObject sObject = this.getSimpleGUIObject(x, y);
		if (sObject != null) {
			sObject.triggerRightReleased();
			this.triggerSimpleGUIObjectRightReleased(sObject);
		}
	}
	
	private IRayPicker rayPicker;
	
	private ISimpleGUIObject getSimpleGUIObject(int x, int y) {
		// pickAt fills the shared picker, which the overload below then iterates.
		this.rayPicker.pickAt(this.rootNode, x, y);
		return getSimpleGUIObject(this.rayPicker);
	}
	
	private ISimpleGUIObject getSimpleGUIObject(IRayPicker rayPicker) {
		// Returns the first match in the order the picker yields hits. Spatials without the user
		// data, the cursor, and objects whose isMouseDetectable is false are skipped, so a
		// non-detectable overlay lets events pass to what lies behind it. Returns null when
		// nothing qualifies.
		for (ISpatial g : rayPicker) {
			if (this.isSimpleGUIObject(g) && !this.isGeometryCursor(g)) {
				ISimpleGUIObject sObject = this.getSimpleGUIObjectFromISpatial(g); 
				if (sObject.isMouseDetectable()) {
					return sObject;
				}
			}
		}
		return null;
	}
	
	/**
	 * Applies the same filtering as the single pick but collects every match in picker order
	 * instead of stopping at the first; returns an empty list, not null, when nothing qualifies.
	 */
	public List<ISimpleGUIObject> getStackedSimpleGUIObjectsAtPosition(int x, int y) {
		this.rayPicker.pickAt(this.rootNode, x, y);
		return getStackedSimpleGUIObjectsFromPickResult(this.rayPicker);
	}
	
	private List<ISimpleGUIObject> getStackedSimpleGUIObjectsFromPickResult(IRayPicker rayPicker) {
		List<ISimpleGUIObject> sObjects = new ArrayList<>();
		for (ISpatial g : rayPicker) {
			if (this.isSimpleGUIObject(g) && !this.isGeometryCursor(g)) {
				ISimpleGUIObject sObject = this.getSimpleGUIObjectFromISpatial(g); 
				if (sObject.isMouseDetectable()) {
					sObjects.add(sObject);
				}
			}
		}
		return sObjects;
	}
	
	private boolean isSimpleGUIObject(ISpatial g) {
		// The GUI object is found through this user-data key on the spatial; instanceof also
		// rejects a null value.
		Object userData = g.getUserData("ISimpleGUIObject");
		if (userData != null 
				&& userData instanceof ISimpleGUIObject) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isGeometryCursor(ISpatial g) {
		// A spatial without a GUI object cannot be the cursor, and this guard keeps the cast below
		// from failing.
		if (!isSimpleGUIObject(g)) {
			return false;
		}
		ISimpleGUIObject referent = getSimpleGUIObjectFromISpatial(g);
		// If no cursor has been set, equals with null is false, so nothing is excluded.
		return referent.equals(this.sGUICursor);
	}
	
	private ISimpleGUIObject getSimpleGUIObjectFromISpatial(ISpatial g) {
		return (ISimpleGUIObject) g.getUserData("ISimpleGUIObject");
	}

	/**
	 * Example: moving from A to B calls A.triggerMouseExited(B) and listeners exited(A, B), then
	 * makes B the hover and calls B.triggerMouseEntered(A) and listeners entered(B, A). Moving
	 * from B to empty space sends exited(B, null) and clears the hover. Moving within B sends only
	 * moved events.
	 */
	@Override
	protected void mouseMoved(int x, int y, int deltaX, int deltaY) {
		ISimpleGUIObject foundSimpleGUIObject = this.getSimpleGUIObject(x, y);
		
		if (foundSimpleGUIObject == null) {
			if (this.underLayingSimpleGUIObject != null) {
				this.underLayingSimpleGUIObject.triggerMouseExited(null);
				this.triggerSimpleGUIObjectMouseExited(this.underLayingSimpleGUIObject, null);
				this.underLayingSimpleGUIObject = null;
			}
			return;
		}
		
		// equals is called on the found object, so a null hover state falls through to the else
		// branch instead of throwing.
		if (foundSimpleGUIObject.equals(this.underLayingSimpleGUIObject)) {
			this.underLayingSimpleGUIObject.triggerMouseMoved(x, y, deltaX, deltaY);
			this.triggerSimpleGUIObjectMouseMoved(this.underLayingSimpleGUIObject, x, y, deltaX, deltaY);
		} else {
			if (this.underLayingSimpleGUIObject != null) {
				this.underLayingSimpleGUIObject.triggerMouseExited(foundSimpleGUIObject);
				this.triggerSimpleGUIObjectMouseExited(this.underLayingSimpleGUIObject, foundSimpleGUIObject);
				// The old object is saved before the field is overwritten so the entered event can
				// still name it.
				ISimpleGUIObject abandonedObject = this.underLayingSimpleGUIObject;
				this.underLayingSimpleGUIObject = foundSimpleGUIObject;
				this.underLayingSimpleGUIObject.triggerMouseEntered(abandonedObject);
				this.triggerSimpleGUIObjectMouseEntered(this.underLayingSimpleGUIObject, abandonedObject);
			} else {
				this.underLayingSimpleGUIObject = foundSimpleGUIObject;
				this.underLayingSimpleGUIObject.triggerMouseEntered(null);
				this.triggerSimpleGUIObjectMouseEntered(this.underLayingSimpleGUIObject, null);
			}
		}
	}
	

	@Override
	protected void leftClickDraging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY) {
		// Drags target the object from the last click rather than the one under the pointer, so a
		// dragged object keeps receiving events after the pointer leaves it.
		if (this.clickedSimpleGUIObject != null) {
			this.clickedSimpleGUIObject.triggerLeftDragging(originX, originY, actualX, actualY, deltaX, deltaY);
			this.triggerSimpleGUIObjectLeftDragging(this.clickedSimpleGUIObject, originX, originY, actualX, actualY, deltaX, deltaY);
		}
	}
	
	@Override
	protected void rightClickDraging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY) {
		if (this.clickedSimpleGUIObject != null) {
			this.clickedSimpleGUIObject.triggerRightDragging(originX, originY, actualX, actualY, deltaX, deltaY);
			this.triggerSimpleGUIObjectRightDragging(this.clickedSimpleGUIObject, originX, originY, actualX, actualY, deltaX, deltaY);
		}
	}
	

	@Override
	protected void leftClickDragged(int originX, int originY, int finishX, int finishY) {
		if (this.clickedSimpleGUIObject != null) {
			this.clickedSimpleGUIObject.triggerLeftDragged(originX, originY, finishX, finishY);
			this.triggerSimpleGUIObjectLeftDragged(this.clickedSimpleGUIObject, originX, originY, finishX, finishY);
		}
	}
	
	@Override
	protected void rightClickDragged(int originX, int originY, int finishX, int finishY) {
		if (this.clickedSimpleGUIObject != null) {
			this.clickedSimpleGUIObject.triggerRightDragged(originX, originY, finishX, finishY);
			this.triggerSimpleGUIObjectRightDragged(this.clickedSimpleGUIObject, originX, originY, finishX, finishY);
		}
	}
	

	@Override
	protected void leftClickDragStarted(int originX, int originY) {
		if (this.clickedSimpleGUIObject != null) {
			this.clickedSimpleGUIObject.triggerLeftDragStarted(originX, originY);
			this.triggerSimpleGUIObjectLeftDragStarted(this.clickedSimpleGUIObject, originX, originY);
		}
	}
	
	@Override
	protected void rightClickDragStarted(int originX, int originY) {
		if (this.clickedSimpleGUIObject != null) {
			this.clickedSimpleGUIObject.triggerRightDragStarted(originX, originY);
			this.triggerSimpleGUIObjectRightDragStarted(this.clickedSimpleGUIObject, originX, originY);
		}
	}	
	

	@Override
	protected void onDoubleLeftClick(int x, int y) {
		// Double clicks use a fresh pick and leave clickedSimpleGUIObject unchanged, so they do
		// not redirect later drags.
		ISimpleGUIObject sObject = this.getSimpleGUIObject(x, y);
		if (sObject != null) {
			sObject.triggerDoubleLeftClicked(x, y);
			this.triggerSimpleGUIObjectDoubleLeftClicked(sObject, x, y);
		}
	}

	@Override
	protected void onDoubleRightClick(int x, int y) {
		ISimpleGUIObject sObject = this.getSimpleGUIObject(x, y);
		if (sObject != null) {
			sObject.triggerDoubleRightClicked(x, y);
			this.triggerSimpleGUIObjectDoubleRightClicked(sObject, x, y);
		}
	}

	@Override
	protected void onUpdate(float interpolation) {
		super.onUpdate(interpolation);
		// Pressed events go to the hovered object, not the clicked one, and fire on every update
		// in which the button query reports true, so a held button can repeat them; nothing fires
		// while no object is hovered.
		if (underLayingSimpleGUIObject != null) {
			if (this.isLeftMouseClicked()) {
				underLayingSimpleGUIObject.triggerLeftPressed();
				this.triggerSimpleGUIObjectLeftPressed(underLayingSimpleGUIObject);
			}
			if (this.isRightMouseClicked()) {
				underLayingSimpleGUIObject.triggerRightPressed();
				this.triggerSimpleGUIObjectRightPressed(underLayingSimpleGUIObject);
			}
		}
	}
	
}
