/*
 * A circular hit area: a point is inside when center.squareDistance for it is at most the squared
 * radius, so points on the edge count and no square root is taken.
 */
package she.jME.inputHandler.areaMouseDetector;

import she.utils.Point2D;

public class Circle extends AbstractShape {

  private final Point2D center;
  private final float radius;
  private final float squaredRadius;

  private Circle(Point2D center, float radius) {
    super();

    this.center = center;
    this.radius = radius;
    // Squared once here so each hit test compares directly. For example, radius 3 gives 9, and a
    // point offset (2,2) from the center gives 8, which is inside.
    this.squaredRadius = this.radius * this.radius;
  }

  public static Circle fromCenterAndRadius(Point2D center, float radius) {
    return new Circle(center, radius);
  }

  public static Circle fromCenterAndRadius(float centerX, float centerY,
          float radius) {
    return fromCenterAndRadius(Point2D.fromCoordinates(centerX, centerY),
            radius);
  }

  @Override
  public boolean containsMouse(int x, int y) {
    if (center.squareDistance(x, y) <= squaredRadius) {
      return true;
    }
    return false;
  }

}
