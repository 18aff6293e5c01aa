/*
 * An ordered set of shapes that hands each mouse move or click to every shape in insertion order.
 * The list is copy-on-write, so a shape callback can add or remove shapes without breaking the
 * current loop, and such changes apply from the next event.
 */
package she.jME.inputHandler.areaMouseDetector;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ShapeContainer {

  private final List<IShape> shapes;

  ShapeContainer() {
    shapes = new CopyOnWriteArrayList<IShape>();
  }

  public void addShape(IShape shape) {
    shapes.add(shape);
  }

  public void removeShape(IShape shape) {
    shapes.remove(shape);
  }

  public void clearShapes() {
    shapes.clear();
  }

  public List<IShape> getAllShapes() {
    // This is a read-only view, not a copy, so shapes added later show up through it.
    return Collections.unmodifiableList(shapes);
  }

  void mouseMoved(int x, int y) {
    for (IShape shape : shapes) {
      shape.mouseMoved(x, y);
    }
  }

  void mouseLeftClicked(int x, int y) {
    for (IShape shape : shapes) {
      shape.mouseLeftClicked(x, y);
    }
  }

  void mouseRightClicked(int x, int y) {
    for (IShape shape : shapes) {
      shape.mouseRightClicked(x, y);
    }
  }

}
