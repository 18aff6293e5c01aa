/*
 * Moves an IMovable2D along a curve by advancing a time value by tpf times speed on each update
 * and turning it into a curve parameter according to the repeat type. CLAMP passes the raw time to
 * the curve, WRAP keeps only its fractional part, and CYCLE runs the fractional part forward and
 * backward in turns. The position goes to the mover through setXY. A rotation is also set only for
 * controllers built through fromCurveMovable, and only while autoRotation is on.
 */
package she.utils.plugins.mover.curveMover.catmullRom;

import fenbeVo.ICurve;

import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.IMovable2D;

import utils.Vector3D;

class CurveController{

    private float speed = 1.0f;
    private boolean autoRotation = false;
    private boolean cycleForward = true;
    /**
     * Fixed at construction. When it is false, curveMover stays null, so this flag keeps the
     * rotation calls away from that field.
     */
    private final boolean fromCurveMovable;

    /**
     * Creates a controller; use the static factory methods.
     *
     * @param fromCurveMovable whether the mover also accepts rotations
     */
    private CurveController(boolean fromCurveMovable) {
        this.fromCurveMovable = fromCurveMovable;
    }

    public static CurveController fromMovable(IMovable2D movable) {
        CurveController controller = new CurveController(false);
        controller.setMover(movable);
        return controller;
    }

    public static CurveController fromCurveMovable(ICurveMovable2D movable) {
        CurveController controller = new CurveController(true);
        controller.setCurveMover(movable);
        return controller;
    }

    private IMovable2D mover;
    private ICurveMovable2D curveMover;
    /**
     * currentTime is the scaled time accumulated since the last reset. deltaTime is the curve
     * parameter that was last computed, and CYCLE mode compares against it.
     */
    private float currentTime;
    private float deltaTime;

    private void setMover(IMovable2D mover) {
        this.mover = mover;
    }

    /**
     * The same object is stored twice: position updates go through mover, and rotations go through
     * curveMover.
     */
    private void setCurveMover(ICurveMovable2D mover) {
        this.setMover(mover);
        this.curveMover = mover;
    }



    /**
     * Rewinds the accumulated time only; deltaTime and cycleForward keep their values.
     */
    public void reset() {
        currentTime = 0f;
    }


    public REPEAT_TYPE getRepeatType() {
        return repeatType;
    }

    public void setRepeatType(REPEAT_TYPE repeatType) {
        this.repeatType = repeatType;
    }

    private ICurve curve;


    public void setCurve(ICurve curve) {
        this.curve = curve;
    }


    private Vector3D up;
    /**
     * Passed to curve.getOrientation with the up vector when the rotation is computed.
     */
    private float orientationPrecision = .1f;
    private REPEAT_TYPE repeatType = REPEAT_TYPE.CLAMP;

    public void setUpVector(Vector3D vector3f) {
        this.up = vector3f;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    private boolean active = true;

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Does nothing until the mover, the curve and the up vector are all set.
     */
    protected void update(float tpf) {
        if (!active) {
            return;
        }
        if (mover != null && curve != null && up != null) {

            // Speed is in curve parameter per second: with speed 0.5 and tpf 0.1, the time
            // advances by 0.05.
            currentTime += tpf * speed;
            if (getRepeatType() == REPEAT_TYPE.CLAMP) {
                deltaTime = currentTime;
                Vector3D position = curve.getPoint(deltaTime);
                mover.setXY(position.getX(), position.getY());
                if (autoRotation && fromCurveMovable) {
                    curveMover.setRotation(curve.getOrientation(deltaTime, orientationPrecision, up));
                }
            } else if (getRepeatType() == REPEAT_TYPE.WRAP) {
                // For example, a time of 2.3 maps to the parameter 0.3, so the curve restarts from
                // its beginning after each whole unit.
                deltaTime = currentTime % 1;
                if (deltaTime > 1) {
                    currentTime = 0;
                    deltaTime = 0;
                }

                Vector3D position = curve.getPoint(deltaTime);
                mover.setXY(position.getX(), position.getY());
                if (autoRotation && fromCurveMovable) {
                    curveMover.setRotation(curve.getOrientation(deltaTime, orientationPrecision, up));
                }
            } else if (getRepeatType() == REPEAT_TYPE.CYCLE) {
                // The parameter dropping from one update to the next marks a wrap, for example
                // from 0.9 to 0.1 as the time goes from 0.9 to 1.1, and each wrap reverses the
                // direction.
                float prevTime = deltaTime;
                deltaTime = currentTime % 1;
                if (prevTime > deltaTime) {
                    cycleForward = !cycleForward;
                }

                if (cycleForward) {
                    Vector3D position = curve.getPoint(deltaTime);
                    mover.setXY(position.getX(), position.getY());
                    if (autoRotation && fromCurveMovable) {
                        curveMover.setRotation(curve.getOrientation(deltaTime,
                                orientationPrecision, up));
                    }
                } else {
                    // Going backward mirrors the parameter, so 0.1 after a flip maps to 0.9 and
                    // the motion continues from the point it had reached.
                    Vector3D position = curve.getPoint(1 - deltaTime);
                    mover.setXY(position.getX(), position.getY());
                    if (autoRotation && fromCurveMovable) {
                        curveMover.setRotation(curve.getOrientation(1 - deltaTime,
                                orientationPrecision, up));
                    }
                }

            }
        }

    }
}
