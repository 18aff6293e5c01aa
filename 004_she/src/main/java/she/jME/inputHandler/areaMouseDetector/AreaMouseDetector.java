/*
 * An input handler that passes mouse moves and left and right clicks to its own ShapeContainer,
 * which hands them to each registered shape. The movement deltas are dropped because shapes only
 * hit-test absolute positions.
 */
package she.jME.inputHandler.areaMouseDetector;

import she.jME.inputHandler.AbstractInputHandler;

public class AreaMouseDetector extends AbstractInputHandler {

  private final ShapeContainer shapeContainer;

  public AreaMouseDetector(String name) {
    super(name);
    shapeContainer = new ShapeContainer();
  }

  /**
   * Callers register shapes on this container, which is created once and kept for the detector's
   * lifetime.
   */
  public ShapeContainer getShapeContainer() {
    return shapeContainer;
  }

  @Override
  protected void mouseMoved(int x, int y, int deltaX, int deltaY) {
    shapeContainer.mouseMoved(x, y);
  }

  @Override
  protected void onLeftClick(int x, int y) {
    shapeContainer.mouseLeftClicked(x, y);
  }

  @Override
  protected void onRightClick(int x, int y) {
    shapeContainer.mouseRightClicked(x, y);
  }

}
