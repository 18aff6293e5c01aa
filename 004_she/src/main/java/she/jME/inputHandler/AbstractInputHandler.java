/*
 * Turns raw screen-pixel mouse and key events into world-space callbacks for subclasses, adding
 * double-click detection, drag start, progress and end, and per-frame reporting of held keys. Each
 * mouse position is shifted so the screen centre is the origin, offset by the camera position, and
 * scaled by the frustum size per pixel computed in setCamera. onButton records the press point and
 * time; onMove compares later positions against that point to detect drags, and onActivate clears
 * this state when the handler is re-enabled. The event entry points and update return immediately
 * while the handler is inactive.
 */
package she.jME.inputHandler;

import fenbeVo.ICamera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import she.SHEINI;

public abstract class AbstractInputHandler implements IInputHandler {
    /**
     * Indexed directly by key code, so codes outside 0..255 make onKey and isKeyPressed throw
     * ArrayIndexOutOfBoundsException.
     */
    private final boolean pressedKeys[] = new boolean[256];
    /**
     * Held codes in press order. A code pressed twice without a release appears twice, and each
     * release removes one occurrence.
     */
    private final List<Integer> pressedKeyCodes = new ArrayList<Integer>();

    private final int LEFT_BUTTON = 0;

    private final int RIGHT_BUTTON = 1;

    private long lastLeftClickTime = 0;
    private long lastRightClickTime = 0;
    /**
     * Milliseconds, because it is compared with differences of System.currentTimeMillis between
     * presses.
     */
    private long maxDoubleClickDelay = 200;
    /**
     * Compared against a squared distance in world units, so the default of 100 means the pointer
     * must move 10 units from the press point before a drag begins.
     */
    private long minDragClickLength = 100;
    private boolean leftClickPressed = false;
    private boolean rightClickPressed = false;
    /**
     * Integer.MIN_VALUE marks that no press point is recorded for that button.
     */
    private int lastLeftClickX = Integer.MIN_VALUE,
            lastLeftClickY = Integer.MIN_VALUE,
            lastRightClickX = Integer.MIN_VALUE,
            lastRightClickY = Integer.MIN_VALUE;
    private boolean leftClickDragging = false;
    private boolean rightClickDragging = false;

    /**
     * Half the resolution, read once at construction, so that the screen centre becomes coordinate
     * 0.
     */
    private final int resolutionShiftX;
    private final int resolutionShiftY;

    /**
     * World units per pixel. These stay 0 until setCamera is called, so before then every
     * converted coordinate and delta comes out as 0.
     */
    private float resolutionCorrectorX;
    private float resolutionCorrectorY;

    private boolean active = true;

    private ICamera camera;

    private final String name;

    public AbstractInputHandler(String name) {
        this.name = name;

        resolutionShiftX = SHEINI.getInstance().getResolutionX() / 2;
        resolutionShiftY = SHEINI.getInstance().getResolutionY() / 2;
    }

    public String getName() {
        return name;
    }

    public void setActive(boolean active) {
        // Returning early ensures onActivate and onDeactivate fire only on a real change of state.
        if (this.active == active)
            return;

        this.active = active;

        if (this.active)
            onActivate();
        else
            onDeactivate();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Clearing the press times makes the next click a single click, and clearing the press points
     * and drag flags stops a drag from continuing across a deactivation. Held keys are not cleared
     * here.
     */
    protected void onActivate() {
        lastLeftClickTime = 0;
        lastRightClickTime = 0;
        leftClickPressed = false;
        rightClickPressed = false;
        lastLeftClickX = Integer.MIN_VALUE;
        lastLeftClickY = Integer.MIN_VALUE;
        lastRightClickX = Integer.MIN_VALUE;
        lastRightClickY = Integer.MIN_VALUE;
        leftClickDragging = false;
        rightClickDragging = false;
    }

    protected void onDeactivate() {}

    public void setCamera(ICamera camera) {
        this.camera = camera;

        // Example: a frustum from -400 to 400 is 800 units wide, and at a resolution width of 1600
        // the corrector is 0.5 units per pixel.
        float spaceWidth = Math.abs(this.camera.getFrustumLeft() - this.camera.getFrustumRight());
        float spaceHeight = Math.abs(this.camera.getFrustumTop() - this.camera.getFrustumBottom());

        resolutionCorrectorX = spaceWidth / (float) SHEINI.getInstance().getResolutionX();
        resolutionCorrectorY = spaceHeight / (float) SHEINI.getInstance().getResolutionY();
    }

    protected void setMinDragClickLength(long dragMinLength) {
        minDragClickLength = dragMinLength;
    }

    protected void setMaxDoubleClickDelay(long maxDelay) {
        maxDoubleClickDelay = maxDelay;
    }

    private int getSquaredDistance(int x1, int y1, int x2, int y2) {
        return (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
    }

    public final void onMove(int xDelta, int yDelta, int newX, int newY) {
        if (!isActive()) return;

        int cameraShiftX = 0;
        int cameraShiftY = 0;

        if(camera != null) {
            // Dividing the camera position by the corrector converts it to pixels so it can be
            // added before scaling. Example: camera x 100 with corrector 0.5 gives a shift of 200
            // px; a pointer at pixel 800 on a 1600-wide screen becomes (800-800+200)*0.5 = 100, so
            // the screen centre maps to the camera position.
            cameraShiftX = Math.round(camera.getPosition().getX() / resolutionCorrectorX);
            cameraShiftY = Math.round(camera.getPosition().getY() / resolutionCorrectorY);
        }

        // Positions are truncated toward zero by the cast, while deltas below are rounded.
        int correctedX = (int)((newX-resolutionShiftX+cameraShiftX)*resolutionCorrectorX);
        int correctedY = (int)((newY-resolutionShiftY+cameraShiftY)*resolutionCorrectorY);
        int correctedDeltaX = Math.round(xDelta * resolutionCorrectorX);
        int correctedDeltaY = Math.round(yDelta * resolutionCorrectorY);

        mouseMoved(correctedX, correctedY, correctedDeltaX, correctedDeltaY);   //On move

        // While the button is held, the move that first crosses the drag threshold fires
        // leftClickDragStarted and then leftClickDraging. Every later move fires only
        // leftClickDraging, always measured from the original press point.
        if (leftClickPressed) {
            if (leftClickDragging)
                leftClickDraging( lastLeftClickX, lastLeftClickY, correctedX, correctedY, correctedDeltaX, correctedDeltaY ); //On Drag
            else if (getSquaredDistance(lastLeftClickX, lastLeftClickY, correctedX, correctedY) >= minDragClickLength) {
                leftClickDragging = true;
                leftClickDragStarted(lastLeftClickX, lastLeftClickY); //On Drag started
                leftClickDraging(lastLeftClickX, lastLeftClickY, correctedX, correctedY, correctedDeltaX, correctedDeltaY); //On Drag
            }
        }

        // Same drag detection as the left button, using the right button's own press point and
        // flag.
        if (rightClickPressed) {
            if (rightClickDragging)
                rightClickDraging( lastRightClickX, lastRightClickY, correctedX, correctedY, correctedDeltaX, correctedDeltaY ); //On Drag
            else if (getSquaredDistance(lastRightClickX, lastRightClickY, correctedX, correctedY) >= minDragClickLength) {
                rightClickDragging = true;
                rightClickDragStarted(lastRightClickX, lastRightClickY); //On Drag started
                rightClickDraging(lastRightClickX, lastRightClickY, correctedX, correctedY, correctedDeltaX, correctedDeltaY); //On Drag
            }
        }
    }

    /**
     * Wheel coordinates are passed through in raw screen pixels, without the centre, camera or
     * scale correction.
     */
    public final void onWheel(int wheelDelta, int x, int y) {
        if (!isActive()) return;

        wheelMoved(x, y, wheelDelta); //On move
    }

    public final void onButton(int button, boolean pressed, int x, int y) {
        if (!isActive()) return;

        int cameraShiftX = 0;
        int cameraShiftY = 0;

        if(camera != null) {
            cameraShiftX = Math.round(camera.getPosition().getX() / resolutionCorrectorX);
            cameraShiftY = Math.round(camera.getPosition().getY() / resolutionCorrectorY);
        }

        // Only button codes 0 and 1 are handled, and any other button is ignored.
        if (button == LEFT_BUTTON) {
            if (pressed) {
                leftClickPressed = true;

                // The converted press point becomes the drag origin that onMove measures from.
                lastLeftClickX = (int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX);
                lastLeftClickY = (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY);

                long now = System.currentTimeMillis();

                // A double click is measured between successive presses, not from press to
                // release. onLeftClick always fires, and onDoubleLeftClick follows it when presses
                // come close together. Example: presses at 1000 ms and 1150 ms are 150 < 200
                // apart, so the second is a double click; a third press at 1300 ms is also one,
                // because the time is updated on every press.
                if (now - lastLeftClickTime < maxDoubleClickDelay) {
                    onLeftClick((int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX),
                            (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY));                    //Single click
                    onDoubleLeftClick((int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX),
                            (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY));                    //Double click
                } else {
                    onLeftClick((int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX),
                            (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY));                    //Single click
                }

                lastLeftClickTime = now;
            } else {
                // On release, onLeftRelease fires first, then leftClickDragged only if a drag had
                // started, and then the press point is cleared.
                onLeftRelease((int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX),
                        (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY)); //Release

                if (leftClickDragging) {
                    leftClickDragging = false;
                    leftClickDragged(lastLeftClickX, lastLeftClickY,
                            (int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX),
                            (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY));
                }

                leftClickPressed = false;

                lastLeftClickX = Integer.MIN_VALUE;
                lastLeftClickY = Integer.MIN_VALUE;
            }
        }

        // Mirrors the left-button logic, with separate press time, press point and drag state.
        if (button == RIGHT_BUTTON) { //Right mouse button
            if (pressed) {
                rightClickPressed = true;

                lastRightClickX = (int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX);
                lastRightClickY = (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY);


                long now = System.currentTimeMillis();
                if (now - lastRightClickTime < maxDoubleClickDelay) {
                    onRightClick((int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX),
                            (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY));  //Single click
                    onDoubleRightClick((int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX),
                            (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY)); //Double click
                } else {
                    onRightClick((int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX),
                            (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY)); //Single click
                }

                lastRightClickTime = now;
            } else {
                onRightRelease((int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX),
                        (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY)); //Release

                if (rightClickDragging) {
                    rightClickDragging = false;
                    rightClickDragged( lastRightClickX, lastRightClickY,
                            (int)((x-resolutionShiftX+cameraShiftX)*resolutionCorrectorX),
                            (int)((y-resolutionShiftY+cameraShiftY)*resolutionCorrectorY));
                 }

                rightClickPressed = false;

                lastRightClickX = Integer.MIN_VALUE;
                lastRightClickY = Integer.MIN_VALUE;
            }
        }
    }

    /**
     * The key code indexes pressedKeys directly, so the same 0..255 range applies here.
     */
    public final void onKey(char character, int keyCode, boolean pressed) {
        if (!isActive()) return;

        if (pressed) {
            pressedKeys[keyCode] = true;
            pressedKeyCodes.add(keyCode); //Pressed

            keyPressed( character, keyCode );
        } else {
            pressedKeys[keyCode] = false;
            pressedKeyCodes.remove((Integer) keyCode);

            keyReleased( character, keyCode ); //Released
        }


    }

    /**
     * True from a left press until its release, whether or not a drag has started.
     */
    protected final boolean isLeftMouseClicked() {
        return leftClickPressed;
    }

    protected final boolean isRightMouseClicked() {
        return rightClickPressed;
    }

    protected final boolean isKeyPressed(int keyCode) {
        return pressedKeys[keyCode];
    }

    /**
     * Held keys are reported only when at least one key is down, through a read-only view of the
     * live list. onUpdate then runs on every active frame.
     */
    public void update(float tpf) {
        if (!isActive()) return;

        if (pressedKeyCodes.size() > 0)
            pressedKeys(Collections.unmodifiableList(pressedKeyCodes)); //Pressed keys
        onUpdate(tpf);
    }

    protected void onUpdate(float tpf) {}

    /**
     * The hooks below are empty by default, so a subclass overrides only the events it needs.
     */
    protected void keyPressed( char character, int keyCode ) {}
    protected void keyReleased( char character, int keyCode ) {}

    protected void pressedKeys(List<Integer> keyCodes) {}

    protected void onLeftClick(int x, int y) {}

    protected void onLeftRelease(int x, int y) {}

    protected void onRightClick(int x, int y) {}

    protected void onRightRelease(int x, int y) {}

    protected void onDoubleLeftClick(int x, int y) {}

    protected void onDoubleRightClick(int x, int y) {}

    /**
     * The origin is the press point, the actual values are the current converted position, and the
     * deltas are for this move only.
     */
    protected void leftClickDraging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY) {}

    protected void rightClickDraging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY) {}

    /**
     * Called on release with the press point and the converted release point, only after a drag
     * has started.
     */
    protected void leftClickDragged(int originX, int originY, int finishX, int finishY) {}

    protected void rightClickDragged(int originX, int originY, int finishX, int finishY) {}

    protected void mouseMoved(int x, int y, int deltaX, int deltaY) {}

    protected void wheelMoved(int x, int y, int wheelDelta) {}

    protected void leftClickDragStarted(int originX, int originY) {}

    protected void rightClickDragStarted(int originX, int originY) {}
}
