/*
 * Callbacks a shape fires as the mouse enters, moves within, leaves or clicks inside it.
 */
package she.jME.inputHandler.areaMouseDetector;

public interface IShapeListener {

  void shapeEntered();

  void shapeExited();

  void shapeMoved(int x, int y);

  void shapeLeftClicked();

  void shapeRightClicked();
}
