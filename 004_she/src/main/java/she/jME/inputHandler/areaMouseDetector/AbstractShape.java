/*
 * Tracks whether the mouse is over a shape and turns raw positions and clicks into enter, exit,
 * move and click events for registered listeners, leaving subclasses only the hit test in
 * containsMouse. mouseMoved keeps the underMouse flag between calls. The first position inside
 * fires entered, later positions inside fire moved, and the first position outside fires exited.
 * The listener list is copy-on-write, so a listener can add or remove listeners during delivery
 * without breaking the loop in progress.
 */
package she.jME.inputHandler.areaMouseDetector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractShape implements IShape {

  private final List<IShapeListener> listeners;
  /**
   * Starts false and only mouseMoved changes it; clicks never touch it.
   */
  private boolean underMouse;

  AbstractShape() {
    listeners = new CopyOnWriteArrayList<IShapeListener>();
    underMouse = false;
  }

  @Override
  public void addListener(IShapeListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(IShapeListener listener) {
    listeners.remove(listener);
  }

  @Override
  public void clearListeners() {
    listeners.clear();
  }

  private void triggerShapeEntered() {
    for (IShapeListener listener : listeners) {
      listener.shapeEntered();
    }
  }

  private void triggerShapeExited() {
    for (IShapeListener listener : listeners) {
      listener.shapeExited();
    }
  }

  private void triggerShapeMoved(int x, int y) {
    for (IShapeListener listener : listeners) {
      listener.shapeMoved(x, y);
    }
  }

  private void triggerShapeLeftClicked() {
    for (IShapeListener listener : listeners) {
      listener.shapeLeftClicked();
    }
  }

  private void triggerShapeRightClicked() {
    for (IShapeListener listener : listeners) {
      listener.shapeRightClicked();
    }
  }

  @Override
  public void mouseMoved(int x, int y) {
    // The move that enters the shape fires only entered, not moved. For example, positions (1,1)
    // outside, then (5,5) and (6,6) inside, fire entered and then moved(6,6).
    boolean containsMouse = containsMouse(x, y);
    if (containsMouse) {
      if (underMouse) {
        triggerShapeMoved(x, y);
      } else {
        underMouse = true;
        triggerShapeEntered();
      }
    } else {
      if (underMouse) {
        underMouse = false;
        triggerShapeExited();
      }
    }
  }

  @Override
  public void mouseLeftClicked(int x, int y) {
    // A click is tested against its own position alone, whatever underMouse says, so a click can
    // hit without any prior move.
    if (containsMouse(x, y)) {
      triggerShapeLeftClicked();
    }
  }

  @Override
  public void mouseRightClicked(int x, int y) {
    if (containsMouse(x, y)) {
      triggerShapeRightClicked();
    }
  }

  @Override
  public abstract boolean containsMouse(int x, int y);

}
