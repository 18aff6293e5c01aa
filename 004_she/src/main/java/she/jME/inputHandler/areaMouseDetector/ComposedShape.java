/*
 * Union of other shapes: a point is inside when any member contains it, checked in array order,
 * and the first hit ends the search. The array is cloned, so later writes to the caller's array
 * don't change membership, and with no members nothing is inside.
 */
package she.jME.inputHandler.areaMouseDetector;

public class ComposedShape extends AbstractShape {

  private final IShape[] shapes;

  private ComposedShape(IShape[] shapes) {
    super();

    this.shapes = shapes.clone();
  }

  public static ComposedShape fromShapes(IShape... shapes) {
    return new ComposedShape(shapes);
  }

  @Override
  public boolean containsMouse(int x, int y) {
    for (IShape shape : shapes) {
      if (shape.containsMouse(x, y)) {
        return true;
      }
    }
    return false;
  }

}
