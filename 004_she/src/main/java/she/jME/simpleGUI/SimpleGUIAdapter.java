/*
 * Gives the ISimpleGUIListener callbacks empty bodies, so a subclass overrides only the events it
 * needs.
 */
package she.jME.simpleGUI;

import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

/**
 * an empty implementation of ISimpleGUIListener to be extended
 */
public class SimpleGUIAdapter implements ISimpleGUIListener {

	@Override
	public void simpleGUIObjectDoubleLeftClicked(ISimpleGUIObject object, int x, int y) {
	}

	@Override
	public void simpleGUIObjectDoubleRightClicked(ISimpleGUIObject object, int x, int y) {
	}

	/**
	 * Receives the object found at click time; MouseCatcher keeps that same object as the target
	 * of the drag events that follow.
	 */
	@Override
	public void simpleGUIObjectLeftClicked(ISimpleGUIObject object, int x, int y) {
	}

	@Override
	public void simpleGUIObjectLeftDragStarted(ISimpleGUIObject object, int originX, int originY) {
	}

	/**
	 * Sent to the object hit by the last click even if the pointer ends over another object.
	 */
	@Override
	public void simpleGUIObjectLeftDragged(ISimpleGUIObject object, int originX, int originY, int finishX, int finishY) {
	}

	@Override
	public void simpleGUIObjectLeftDragging(ISimpleGUIObject object, int originX, int originY, int actualX, int actualY, int deltaX,
			int deltaY) {
	}

	/**
	 * The object here comes from a new pick at the release point and may differ from the object
	 * that was clicked.
	 */
	@Override
	public void simpleGUIObjectLeftReleased(ISimpleGUIObject object) {
	}

	/**
	 * abandonedObject is null when the pointer arrived from a spot with no detectable object.
	 */
	@Override
	public void simpleGUIObjectMouseEntered(ISimpleGUIObject object, ISimpleGUIObject abandonedObject) {
	}

	/**
	 * enteringObject is null when the pointer moved onto empty space.
	 */
	@Override
	public void simpleGUIObjectMouseExited(ISimpleGUIObject object, ISimpleGUIObject enteringObject) {
	}

	/**
	 * Sent only while the pointer stays over the same object it was over at the previous move.
	 */
	@Override
	public void simpleGUIObjectMouseMoved(ISimpleGUIObject object, int x, int y, int deltaX, int deltaY) {
	}

	@Override
	public void simpleGUIObjectRightClicked(ISimpleGUIObject object, int x, int y) {
	}

	@Override
	public void simpleGUIObjectRightDragStarted(ISimpleGUIObject object, int originX, int originY) {
	}

	@Override
	public void simpleGUIObjectRightDragged(ISimpleGUIObject object, int originX, int originY, int finishX, int finishY) {
	}

	@Override
	public void simpleGUIObjectRightDragging(ISimpleGUIObject object, int originX, int originY, int actualX, int actualY, int deltaX,
			int deltaY) {
	}

	@Override
	public void simpleGUIObjectRightReleased(ISimpleGUIObject object) {
	}

	/**
	 * Sent from MouseCatcher's update for the hovered object on each update in which the left
	 * button reads as clicked, so it can repeat while the button is held.
	 */
	@Override
	public void simpleGUIObjectLeftPressed(ISimpleGUIObject sObject) {
	}

	@Override
	public void simpleGUIObjectRightPressed(ISimpleGUIObject sObject) {
	}

	public void numberOfStackedSimpleGUIObjectsChanged(int oldStackNumber, int newStackNumber,
			List<ISimpleGUIObject> currentStackedObjects) {
	}
	
}
