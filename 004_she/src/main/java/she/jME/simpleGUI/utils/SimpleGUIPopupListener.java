/*
 * Shows a popup object near the mouse while the mouse moves over a target object, and hides it
 * when the mouse leaves. The listener registers itself with the target and attaches the popup's
 * node under the target's node. mouseMoved then turns screen coordinates into a position relative
 * to the target, plus a shift. The last mouse position is kept so that a popup swapped in while
 * another was showing appears at once.
 */
package she.jME.simpleGUI.utils;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;

import utils.Vector3D;

public class SimpleGUIPopupListener extends SimpleGUIObjectAdapter {

	private ISimpleGUIObject targetObject;
	private ISimpleGUIObject popupObject;
	private Vector3D shiftPopupVector;

	private boolean enabled = true;

	private int lastX, lastY;

	private boolean lastPopupVisible;

	public SimpleGUIPopupListener(ISimpleGUIObject targetObject, ISimpleGUIObject popupObject, Vector3D shiftPopupVector) {
		this();

		this.setTargetOject(targetObject);
		this.setPopupObject(popupObject);

		this.setShiftPopupVector(shiftPopupVector);
	}

	/**
	 * This form sets no popup, so mouseMoved returns early until setPopupObject supplies one.
	 */
	public SimpleGUIPopupListener(ISimpleGUIObject targetObject, Vector3D shiftPopupVector) {
		this();

		this.setTargetOject(targetObject);

		this.setShiftPopupVector(shiftPopupVector);
	}

	private SimpleGUIPopupListener() {
		this.setShiftPopupVector(Vector3D.fromCoordinates(50, 25, 0));
	}
	
	private void setTargetOject(ISimpleGUIObject targetObject) {
		this.targetObject = targetObject;
		this.targetObject.addListener(this);
	}

	/**
	 * The target must already be set and the argument must not be null, since both nodes are
	 * dereferenced below.
	 */
	public void setPopupObject(ISimpleGUIObject popupObject) {
		if (this.popupObject != null) {
			this.lastPopupVisible = this.popupObject.isVisible();
			this.popupObject.setVisible(false);
			this.popupObject.setMouseDetectable(true);
		} else {
			this.lastPopupVisible = false;
		}

		this.popupObject = popupObject;
		
		this.targetObject.getNode().attachChild(this.popupObject.getNode());

		this.popupObject.setVisible(false);
		this.popupObject.setMouseDetectable(false);
		
		if (this.lastPopupVisible) {
			this.mouseMoved(lastX, lastY, 0, 0);
		}
	}

	public void setShiftPopupVector(Vector3D shiftPopupVector) {
		this.shiftPopupVector = shiftPopupVector.copy();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!this.enabled) {
			this.hidePopup();
		}
	}

	private void hidePopup() {
		if (this.popupObject != null) {
			this.popupObject.setVisible(true);
			this.popupObject.setVisible(false);
		}
	}

	@Override
	public void mouseExited(ISimpleGUIObject enteringObject) {
		if (!this.enabled) {
			return;
		}

		this.hidePopup();
	}

	@Override
	public void mouseMoved(int x, int y, int deltaX, int deltaY) {
		// These are recorded before the enabled and popup checks so that setPopupObject can replay
		// the latest position later.
		this.lastX = x;
		this.lastY = y;

		if (!this.enabled || this.popupObject == null) {
			return;
		}

		// Refreshing world vectors first makes the translation reflect this frame. For example, a
		// mouse at (300, 200), a target at (250, 180) and a shift of (50, 25, 0) place the popup
		// at (100, 45, 0) inside the target.
		this.targetObject.getNode().updateWorldVectors();
		final Vector3D targetWorldPosition = this.targetObject.getNode().getWorldTranslation();

		this.popupObject.setPosition(x - targetWorldPosition.getX() + this.shiftPopupVector.getX(), y - targetWorldPosition.getY() + this.shiftPopupVector.getY(), this.shiftPopupVector.getZ());

		this.popupObject.setVisible(true);
	}

}
