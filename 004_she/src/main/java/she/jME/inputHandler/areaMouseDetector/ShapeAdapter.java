/*
 * Every listener callback has an empty body here, so a subclass can override only the events it
 * cares about.
 */
package she.jME.inputHandler.areaMouseDetector;

public class ShapeAdapter implements IShapeListener {

  @Override
  public void shapeEntered() {
  }

  @Override
  public void shapeExited() {
  }

  @Override
  public void shapeMoved(int x, int y) {
  }

  @Override
  public void shapeLeftClicked() {
  }

  @Override
  public void shapeRightClicked() {
  }

}
