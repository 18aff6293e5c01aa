/*
 * Builds and plays a one-shot animation for a GUI object: it flies along a curve to a center point
 * while growing and spinning, pauses, pulses briefly, then slides and shrinks toward a target
 * point. All steps sit in one ScriptEventQueue that starts inactive. Calling activate turns the
 * queue on, and update must then be called each frame with the frame time to advance it. Within
 * each step, the parallel movers are wrapped in a synchronization event, so the step ends only
 * when all of them are done. Listeners are handed to the queue and receive its finish events.
 */
package com.quateria.kingssmith2.states.map.mapCardEffector;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.MathUtils;
import she.utils.Point2D;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.curveMover.ICurveMover;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMover2DPlugin;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transformationPlugins.RotationTransformationPlugin;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventAllFinished;

import utils.Vector3D;

class CardEffect {

    /**
     * Control points of the incoming curve; makePath inserts them unchanged between the start
     * point and the center point.
     */
    private static final Vector3D[] MOVER_PATH = 
    {
           Vector3D.fromCoordinates(200.0f, 200.0f, 0.0f),
           Vector3D.fromCoordinates(0.0f, -200.0f, 0.0f),
           Vector3D.fromCoordinates(-300.0f, 0.0f, 0.0f)
    };
    /**
     * Curve mover speed; the incoming step lasts until the slowest of the path, the 3.5-second
     * scale and the 3.5-second rotation finishes.
     */
    private static final float MOVER_SPEED_INCOMING = 400.0f;
    private static final float SCALER_DURATION_INCOMING = 3.5f;
    private static final float ROTATER_DURATION = 3.5f;
    /**
     * Length of the pulse at the center. The scale rises 20% at half time, so a centerScale of 7.0
     * peaks at 8.4 after 0.15 seconds and returns to 7.0 at 0.3.
     */
    private static final float BUBBLE_DURATION = 0.3f;
    private static final float MOVER_DURATION_OUTGOING = 0.5f;
    private static final float SCALER_DURATION_OUTGOING = 0.5f;
    
    private final ScriptEventQueue queue;
    
    private CardEffect(ISimpleGUIObject sObject, Point2D startingPoint, Point2D centerPoint, Point2D cardsPoint,
                        float startingScale, float centerScale, float endingScale) {
        
        // Moving over a path to the center of the screen while scaling big and rotating,
        // a short delay, a little bubble, moving to the cards
        
        queue = new ScriptEventQueue();
        // The queue stays idle until activate is called, so building the effect does not start it.
        queue.setActive(false);
        queue.addScriptEvent("incoming",  buildIncomingScript(sObject, startingPoint, 
                                                            centerPoint, startingScale, centerScale));
        
        // One-second pause at the center before the pulse.
        queue.addScriptEvent("delay", new TimerPlugin(1.0f));
        
        ScaleTransformationPlugin bubbleScaler = new ScaleTransformationPlugin(sObject);
        bubbleScaler.setAutoOff(true);
        bubbleScaler.setRepeatType(REPEAT_TYPE.CLAMP);
        bubbleScaler.addScale(0.0f, Vector3D.fromCoordinates(centerScale, centerScale, 1.0f));
        bubbleScaler.addScale(0.5f * BUBBLE_DURATION, Vector3D.fromCoordinates(centerScale * 1.2f, centerScale * 1.2f, 1.0f));
        bubbleScaler.addScale(BUBBLE_DURATION, Vector3D.fromCoordinates(centerScale, centerScale, 1.0f));
        queue.addScriptEvent("bubble", bubbleScaler);
        
        // Leaves from centerPoint at centerScale, which is exactly where and how large the
        // incoming step and the pulse leave the object.
        queue.addScriptEvent("outcoming", buildOutgoingScript(sObject, centerPoint, cardsPoint, centerScale, endingScale));
        
    }
    
    public static CardEffect newInstance(ISimpleGUIObject sObject, Point2D startingPoint, Point2D centerPoint, Point2D cardsPoint,
                        float startingScale, float centerScale, float endingScale) {
        return new CardEffect(sObject, startingPoint, centerPoint, cardsPoint, startingScale, centerScale, endingScale);
    }
    
    public void addListener(IScriptEventListener listener) {
        queue.addListener(listener);
    }
    
    public void removeListener(IScriptEventListener listener) {
        queue.removeListener(listener);
    }
    
    public void clearListeners() {
        queue.clearListeners();
    }

    private IScriptEvent buildIncomingScript(ISimpleGUIObject sObject, Point2D startingPoint, Point2D endingPoint, 
                                                float startingScale, float endingScale) {
        SynchronizationScriptEventAllFinished allFinishedIncoming = new SynchronizationScriptEventAllFinished();
        // Sub-events are created inactive, like the queue itself, so they start only when the
        // enclosing events run them.
        allFinishedIncoming.setActive(false);
        
        ICurveMover mover = new CurveMover2DPlugin(sObject);
        mover.setPathVectors(makePath(startingPoint, endingPoint));
        mover.setSpeed(MOVER_SPEED_INCOMING);
        mover.setActive(false);
        // The cast is needed because the synchronization event takes an IScriptEvent while the
        // variable is typed as ICurveMover; it succeeds only because CurveMover2DPlugin is both.
        allFinishedIncoming.addScriptEventToSynchronize((IScriptEvent) mover);
        
        ScaleTransformationPlugin scaler = new ScaleTransformationPlugin(sObject);
        scaler.setAutoOff(true);
        scaler.setRepeatType(REPEAT_TYPE.CLAMP);
        scaler.addScale(0.0f, Vector3D.fromCoordinates(startingScale, startingScale, 1.0f));
        // Two keys: startingScale at time 0 and endingScale at 3.5 seconds, for example 0.5
        // growing to 7.0 as MapCardEffector uses it.
        scaler.addScale(SCALER_DURATION_INCOMING, Vector3D.fromCoordinates(endingScale, endingScale, 1.0f));
        scaler.setActive(false);
        allFinishedIncoming.addScriptEventToSynchronize(scaler);
        
        // Eight quarter turns, then the rotater has to be finished
        RotationTransformationPlugin rotater = new RotationTransformationPlugin(sObject);
        rotater.setAutoOff(true);
        rotater.setRepeatType(REPEAT_TYPE.CLAMP);
        // Keys come every 0.4375 seconds (3.5 / 8) and step through 0, 90, 180 and 270 degrees
        // about Z twice, so the object makes two full turns and ends at its starting angle.
        rotater.addRotation(0.0f, MathUtils.createQuaternionZ0());
        rotater.addRotation(0.125f * ROTATER_DURATION, MathUtils.createQuaternionZ90());
        rotater.addRotation(0.25f * ROTATER_DURATION, MathUtils.createQuaternionZ180());
        rotater.addRotation(0.375f * ROTATER_DURATION, MathUtils.createQuaternionZ270());
        rotater.addRotation(0.5f * ROTATER_DURATION, MathUtils.createQuaternionZ0());
        rotater.addRotation(0.625f * ROTATER_DURATION, MathUtils.createQuaternionZ90());
        rotater.addRotation(0.75f * ROTATER_DURATION, MathUtils.createQuaternionZ180());
        rotater.addRotation(0.875f * ROTATER_DURATION, MathUtils.createQuaternionZ270());
        rotater.addRotation(ROTATER_DURATION, MathUtils.createQuaternionZ0());
        rotater.setActive(false);
        allFinishedIncoming.addScriptEventToSynchronize(rotater);
        
        return allFinishedIncoming;        
    }
    
    private IScriptEvent buildOutgoingScript(ISimpleGUIObject sObject, Point2D startingPoint, Point2D endingPoint, 
                                                float startingScale, float endingScale) {
        SynchronizationScriptEventAllFinished allFinishedOutgoing = new SynchronizationScriptEventAllFinished();
        allFinishedOutgoing.setActive(false);
        
        // Straight-line move timed to 0.5 seconds rather than driven by a speed, so the exit has
        // the same length whatever the distance.
        Mover2D mover = new Mover2D(sObject);
        mover.setAutoOff(true);
        mover.setActive(false);
        mover.moveFromToInTime(startingPoint, endingPoint, MOVER_DURATION_OUTGOING);
        allFinishedOutgoing.addScriptEventToSynchronize(mover);
        
        ScaleTransformationPlugin scaler = new ScaleTransformationPlugin(sObject);
        scaler.setAutoOff(true);
        scaler.setRepeatType(REPEAT_TYPE.CLAMP);
        scaler.addScale(0.0f, Vector3D.fromCoordinates(startingScale, startingScale, 1.0f));
        scaler.addScale(SCALER_DURATION_OUTGOING, Vector3D.fromCoordinates(endingScale, endingScale, 1.0f));
        scaler.setActive(false);
        allFinishedOutgoing.addScriptEventToSynchronize(scaler);
        
        return allFinishedOutgoing;
    }
    
    private Vector3D[] makePath(Point2D startingPoint, Point2D endingPoint) {
        // The whole path holds five vectors: the start, the three MOVER_PATH points at indices 1
        // to 3, and the end.
        Vector3D[] wholePath = new Vector3D[MOVER_PATH.length + 2];
        wholePath[0] = startingPoint.makeVector();
        wholePath[wholePath.length - 1] = endingPoint.makeVector();
        
        for (int i = 0; i < MOVER_PATH.length; i++) {
            wholePath[i + 1] = MOVER_PATH[i];
        }
        
        return wholePath;
    }
    
    public void activate() {
        queue.setActive(true);
    }
    
    /**
     * Must be called each frame after activate, because the effect advances only through this
     * call.
     */
    public void update(float tpf) {
        queue.update(tpf);
    }
    
}
