/*
 * An axis-aligned rectangular hit area stored as its bottom-left and top-right corners, which each
 * factory builds from different inputs. The hit test includes all four edges, so a point exactly
 * on a side is inside.
 */
package she.jME.inputHandler.areaMouseDetector;

import she.utils.Point2D;

public class Rectangle extends AbstractShape {

  private final Point2D leftBottomPoint;
  private final Point2D rightTopPoint;

  private Rectangle(Point2D leftBottomPoint, Point2D rightTopPoint) {
    super();
    this.leftBottomPoint = leftBottomPoint;
    this.rightTopPoint = rightTopPoint;
  }

  public static Rectangle fromCornerPoints(Point2D leftBottomPoint,
          Point2D rightTopPoint) {
    return new Rectangle(leftBottomPoint, rightTopPoint);
  }

  /**
   * Arguments come as left, right, top, bottom, which is not the order of the stored corners. For
   * example, fromSides(0, 10, 5, 0) stores the corners (0,0) and (10,5).
   */
  public static Rectangle fromSides(float left, float right, float top,
          float bottom) {
    Point2D leftBottomPoint = Point2D.fromCoordinates(left, bottom);
    Point2D rightTopPoint = Point2D.fromCoordinates(right, top);
    return fromCornerPoints(leftBottomPoint, rightTopPoint);
  }

  /**
   * The top-right corner is built by adding a point made from width and height to the bottom-left
   * corner.
   */
  public static Rectangle fromPointAndSize(Point2D leftBottomPoint,
          float width,
          float height) {
    Point2D size = Point2D.fromCoordinates(width, height);
    Point2D rightTopPoint = leftBottomPoint.addPoint(size);
    return fromCornerPoints(leftBottomPoint, rightTopPoint);
  }

  @Override
  public boolean containsMouse(int x, int y) {
    boolean withinWidth = leftBottomPoint.getX() <= x
            && x <= rightTopPoint.getX();
    boolean withinHeight = leftBottomPoint.getY() <= y
            && y <= rightTopPoint.getY();
    if (withinWidth && withinHeight) {
      return true;
    }
    return false;
  }

}
