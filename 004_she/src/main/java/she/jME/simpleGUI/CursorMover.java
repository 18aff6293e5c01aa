/*
 * Moves a GUI image to follow the mouse. mouseMoved only records the latest position, and each
 * update places the image there, offset by the shift vector, whose z component sets depth.
 * setCursor must be called before the first update.
 */
package she.jME.simpleGUI;

import she.jME.inputHandler.AbstractInputHandler;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

import utils.Vector3D;

public class CursorMover extends AbstractInputHandler {

  private int lastX;
  private int lastY;

  private SimpleGUIImage sGUICursor;
  private Vector3D shiftVector;

  public CursorMover(String name) {
    super(name);
    // A zero shift puts the image exactly at the mouse position until setShiftVector replaces it.
    shiftVector = Vector3D.zero();
  }

  public void setCursor(SimpleGUIImage cursor) {
    sGUICursor = cursor;
  }

  public void setShiftVector(Vector3D shiftVector) {
    this.shiftVector = shiftVector;
  }

  @Override
  protected void onUpdate(float tpf) {
    // For example, the mouse at (100,50) with shift (-8,8,1) places the image at (92,58) with
    // depth 1.
    sGUICursor.setPosition(lastX + shiftVector.getX(),
            lastY + shiftVector.getY(),
            shiftVector.getZ());
  }

  @Override
  protected void mouseMoved(int x, int y, int deltaX, int deltaY) {
    lastX = x;
    lastY = y;
  }

}
