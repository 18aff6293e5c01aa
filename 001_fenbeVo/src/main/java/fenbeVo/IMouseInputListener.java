/*
 * Gets button, wheel and move events, each with the pointer's x and y position.
 */
package fenbeVo;

public interface IMouseInputListener {
    void onButton(int button, boolean pressed, int xPos, int yPos);

    void onWheel(int wheelDelta, int xPos, int yPos);

    void onMove(int xDelta, int yDelta, int xPos, int yPos);
}
