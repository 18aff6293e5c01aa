/*
 * Callbacks for mouse interaction with simple GUI objects: presses, releases, single and double
 * clicks, hover entry and exit, movement, and drags, each in a left-button and a right-button
 * form. Every callback receives the object concerned as its first argument, and most also carry
 * screen positions or a neighbouring object.
 */
package she.jME.simpleGUI;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

public interface ISimpleGUIListener {

  void simpleGUIObjectLeftClicked(ISimpleGUIObject simpleGUIObject,
          int xPosition, int yPosition);

  void simpleGUIObjectRightClicked(ISimpleGUIObject simpleGUIObject,
          int xPosition, int yPosition);

  void simpleGUIObjectDoubleLeftClicked(ISimpleGUIObject simpleGUIObject,
          int xPosition, int yPosition);

  void simpleGUIObjectDoubleRightClicked(ISimpleGUIObject simpleGUIObject,
          int xPosition, int yPosition);

  void simpleGUIObjectLeftReleased(ISimpleGUIObject simpleGUIObject);

  void simpleGUIObjectRightReleased(ISimpleGUIObject simpleGUIObject);

  /**
   * The dragging callbacks get both the previous and new positions together with their difference.
   * The dragged callbacks get a start and end point, and the drag-started callbacks get only the
   * start point.
   */
  void simpleGUIObjectLeftDragging(ISimpleGUIObject simpleGUIObject,
          int oldX, int oldY, int newX,
          int newY, int deltaX, int deltaY);

  void simpleGUIObjectRightDragging(ISimpleGUIObject simpleGUIObject,
          int oldX, int oldY, int newX,
          int newY, int deltaX, int deltaY);

  void simpleGUIObjectLeftDragged(ISimpleGUIObject simpleGUIObject, int startX,
          int startY, int endX, int endY);

  void simpleGUIObjectRightDragged(ISimpleGUIObject simpleGUIObject,
          int startX, int startY, int endX,
          int endY);

  void simpleGUIObjectLeftDragStarted(ISimpleGUIObject simpleGUIObject,
          int startX, int startY);

  void simpleGUIObjectRightDragStarted(ISimpleGUIObject simpleGUIObject,
          int startX, int startY);

  /**
   * Entered receives the previously hovered object and exited receives the next one, so the same
   * hover change can be seen from both sides.
   */
  void simpleGUIObjectMouseEntered(ISimpleGUIObject simpleGUIObject,
          ISimpleGUIObject lastSimpleGUIObject);

  void simpleGUIObjectMouseExited(ISimpleGUIObject simpleGUIObject,
          ISimpleGUIObject nextSimpleGUIObject);

  void simpleGUIObjectMouseMoved(ISimpleGUIObject simpleGUIObject, int oldX,
          int oldY, int newX, int newY);

  void simpleGUIObjectLeftPressed(ISimpleGUIObject simpleGUIObject);

  void simpleGUIObjectRightPressed(ISimpleGUIObject simpleGUIObject);

}
