/*
 * Lets a left drag move a GUI object with the pointer, and a right click put it back where the
 * last drag began. It prints local and world coordinates while dragging and on a left click. A
 * drag start must come first, because only that call sets the offset used while dragging.
 */
package she.jME.simpleGUI;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

import utils.Vector3D;

public class SimpleGUIObjectMover extends SimpleGUIAdapter {
	
	private Vector3D localWorldConvertVector;
	private Vector3D originalPosition;

	@Override
	public void simpleGUIObjectLeftDragStarted(ISimpleGUIObject object, int x,
			int y) {
		originalPosition = object.getPosition().copy();
		// Offset from pointer to object. For example, an object at (100, 50) grabbed at (110, 60)
		// gives (-10, -10), so a pointer at (200, 80) places the object at (190, 70).
		localWorldConvertVector = object.getPosition().copy();
		localWorldConvertVector.subtractX(x);
		localWorldConvertVector.subtractY(y);
	}
	
	@Override
	public void simpleGUIObjectLeftDragging(ISimpleGUIObject object, int originX,
			int originY, int actualX, int actualY, int deltaX, int deltaY) {
		// The z value is kept, so only x and y follow the pointer.
		object.setPosition(actualX + localWorldConvertVector.getX(),
				actualY + localWorldConvertVector.getY(), object.getPosition().getZ());
		System.out.println(object.getName() + "-local: " +
		(actualX + localWorldConvertVector.getX()) + "," +
				(actualY + localWorldConvertVector.getY()));
		object.getNode().updateWorldVectors();
		System.out.println(object.getName() + "-world: " +
				object.getNode().getWorldTranslation().getX() + "," +
				object.getNode().getWorldTranslation().getY());
	}

	@Override
	public void simpleGUIObjectRightClicked(ISimpleGUIObject object, int x, int y) {
		// Does nothing before the first drag, since no start position has been saved yet.
		if (originalPosition != null)
		object.setPosition(originalPosition);
	}

	@Override
	public void simpleGUIObjectLeftClicked(ISimpleGUIObject object, int x, int y) {
		System.out.println(object.getName() + "-local: " +
				object.getPosition().getX() + "," +
						object.getPosition().getY());
		object.getNode().updateWorldVectors();
		System.out.println(object.getName() + "-world: " +
				object.getNode().getWorldTranslation().getX() + "," +
				object.getNode().getWorldTranslation().getY());
	}

}
