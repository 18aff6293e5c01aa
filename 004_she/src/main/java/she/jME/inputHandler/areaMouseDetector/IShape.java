/*
 * Contract for a mouse-sensitive area: listeners register here, the three mouse calls feed
 * positions in, and containsMouse is the hit test those calls use.
 */
package she.jME.inputHandler.areaMouseDetector;

public interface IShape {

  void addListener(IShapeListener listener);

  void removeListener(IShapeListener listener);

  void clearListeners();

  void mouseLeftClicked(int x, int y);

  void mouseRightClicked(int x, int y);

  void mouseMoved(int x, int y);

  boolean containsMouse(int x, int y);

}
