/*
 * Shows or hides the cursor, manages mouse listeners, and reads or sets the absolute pointer
 * position.
 */
package fenbeVo;

public interface IMouseInput {


    void setCursorVisible(boolean visible);

    void addListener(IMouseInputListener mouseInputListener);

    void removeListener(IMouseInputListener mouseInputListener);

    int getAbsoluteX();

    int getAbsoluteY();

    void setPosition(int x, int y);
}
