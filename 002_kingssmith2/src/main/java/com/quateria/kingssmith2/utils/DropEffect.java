/*
 * Plays a hop-and-settle animation on a 2D movable object. Two linear functions slide it from its
 * starting position to a random nearby point, while a polyline adds a bouncing vertical offset on
 * top. Each function writes its current value through a listener into the shared fields x, y and
 * jump, and sets a done flag when it finishes. setMovable must run before activation; updatePlugin
 * then sets the combined position each frame, and once all three flags are set it deactivates
 * itself and signals that it is done.
 */
package com.quateria.kingssmith2.utils;

import she.jME.VectorUtils;
import she.utils.Point2D;
import she.utils.RandomManager;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.IMovable2D;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearRobotFunction;
import she.utils.robotFunctions.PolyLineFunction;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class DropEffect extends AbstractPlugin {
    
    /**
     * Both components of the unrotated offset vector take this value, so the vector's full length
     * is about 113 (80 times the square root of 2) before it is scaled randomly.
     */
    private static final float EFFECT_RADIUS = 80f;
    private static final float EFFECT_JUMP_HEIGHT = 80f;
    /**
     * Duration given to both linear movers; the bounce polyline ends earlier, at 0.8.
     */
    private static final float EFFECT_DURATION = 1f;
    
    private final LinearRobotFunction xMover;
    private final LinearRobotFunction yMover;
    private final PolyLineFunction polylineFunction;
    
    private float x;
    private float y;
    private float jump;
    
    /**
     * Set only by the finish listeners and cleared only by reset; updatePlugin ends the effect
     * once all three are true.
     */
    private boolean xMoverDone = false;
    private boolean yMoverDone = false;
    private boolean polylineFunctionDone = false;
    
    private IMovable2D movable;
    /**
     * Start position captured in setMovable; generateRandomDirection adds its random offset to
     * this value.
     */
    private Point2D initMovablePosition;
    
    /**
     * All three functions start inactive and pass their values to this object only through
     * listener callbacks.
     */
    private DropEffect() {
        this.xMover = new LinearRobotFunction();
        this.xMover.setDuration(EFFECT_DURATION);
        this.xMover.addRobotListener(new IRobotFunctionListener() {

            @Override
            public void valueChanged(float value) {
                x = value;
            }
        });
        this.xMover.addListener(new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                xMoverDone = true;
            }
        });
        this.xMover.setActive(false);
        
        this.yMover = new LinearRobotFunction();
        this.yMover.setDuration(EFFECT_DURATION);
        this.yMover.addRobotListener(new IRobotFunctionListener() {

            @Override
            public void valueChanged(float value) {
                y = value;
            }
        });
        this.yMover.addListener(new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                yMoverDone = true;
            }
        });
        this.yMover.setActive(false);
        
        // Keyframe times are multiples of 1/30, so the points fall at 0, 0.2, 0.4, 0.533, 0.667,
        // 0.733 and 0.8. The peaks go 80, then 80/3, then half of that, so each bounce is lower
        // than the one before.
        float maxTimeUnit = 30f;
        float timeStep = 1f / maxTimeUnit;
        this.polylineFunction = PolyLineFunction.newInstance();
        this.polylineFunction.setRepeatType(REPEAT_TYPE.CLAMP);
        this.polylineFunction.addDataPoint(timeStep * 0, 0f);
        this.polylineFunction.addDataPoint(timeStep * 6, EFFECT_JUMP_HEIGHT);
        this.polylineFunction.addDataPoint(timeStep * 12, 0f);
        this.polylineFunction.addDataPoint(timeStep * 16, 26.666666f);
        this.polylineFunction.addDataPoint(timeStep * 20, 0f);
        this.polylineFunction.addDataPoint(timeStep * 22, 13.333333f);
        this.polylineFunction.addDataPoint(timeStep * 24, 0f);
        this.polylineFunction.addRobotListener(new IRobotFunctionListener() {

            @Override
            public void valueChanged(float value) {
                jump = value;
            }
        });
        this.polylineFunction.addListener(new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                polylineFunctionDone = true;
            }
        });
        this.polylineFunction.setActive(false);
    }
    
    public static DropEffect newInstance() {
        return new DropEffect();
    }
    
    public static DropEffect fromMovable(IMovable2D movable) {
        DropEffect eff = new DropEffect();
        eff.setMovable(movable);
        return eff;
    }
    
    /**
     * Must be called before the effect is activated, because updatePlugin calls movable.setXY
     * without checking for null. Calling it again captures a new start position and picks a new
     * random target.
     */
    public void setMovable(IMovable2D movable) {
        this.movable = movable;
        this.initMovablePosition = Point2D.fromMovable2D(this.movable);
        this.xMover.setStartValue(this.initMovablePosition.getX());
        this.yMover.setStartValue(this.initMovablePosition.getY());
        
        this.generateRandomDirection();
    }
    
    public IMovable2D getMovable() {
        return movable;
    }
    
    /**
     * Reads initMovablePosition, so setMovable must be called first. Rotates the vector (80, 80)
     * by a whole-degree angle from 0 to 359, then scales it by a random float in [0, 1). For
     * example, an angle of 0 and a magnitude of 0.5 gives an offset of (40, 40) from the start.
     */
    public void generateRandomDirection() {
        Vector3D radiusUnit = Vector3D.fromCoordinates(EFFECT_RADIUS, EFFECT_RADIUS,0f);
        int randAngle = RandomManager.random.nextInt(360);
        Vector3D rotatedRadiusUnit = VectorUtils.rotateVectorInDegrees(radiusUnit, randAngle);

        float randMagnitute = RandomManager.random.nextFloat();
        Vector3D finalVector = rotatedRadiusUnit.multLocal(randMagnitute);
        
        this.setEndValues(this.initMovablePosition.getX() + finalVector.getX(), this.initMovablePosition.getY() + finalVector.getY());
    }
    
    private void setEndValues(float xEnd, float yEnd) {
        this.xMover.setEndValue(xEnd);
        this.yMover.setEndValue(yEnd);
    }
    
    /**
     * Rewinds all three functions and clears the done flags; the start and end values stay the
     * same unless generateRandomDirection is called again.
     */
    public void reset() {
        this.xMover.reset();
        this.yMover.reset();
        this.polylineFunction.reset();
        
        xMoverDone = false;
        yMoverDone = false;
        polylineFunctionDone = false;
    }
    
    /**
     * Sends the active state to all three functions, so they pause and resume together.
     */
    @Override
    protected void setActivePlugin(boolean active) {
        this.xMover.setActive(active);
        this.yMover.setActive(active);
        this.polylineFunction.setActive(active);
    }

    @Override
    protected void updatePlugin(float tpf) {
        // The functions are updated first so that the listener fields hold this frame's values
        // before the position is built from them.
        this.xMover.update(tpf);
        this.yMover.update(tpf);
        this.polylineFunction.update(tpf);
        
        float actualX = this.x;
        // The bounce is added on top of the linear y path; at time 0.2 the object sits 80 above
        // its interpolated y.
        float actualY = this.y + this.jump;
        
        this.movable.setXY(actualX, actualY);
        
        // setActive(false) runs before triggerPluginDone, so the effect stops updating before
        // completion is reported.
        if (xMoverDone && yMoverDone && polylineFunctionDone) {
            this.setActive(false);
            this.triggerPluginDone();
        }
    }
}
