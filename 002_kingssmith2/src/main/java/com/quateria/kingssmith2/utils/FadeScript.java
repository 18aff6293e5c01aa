/*
 * Builds a three-step script queue for a GUI object: first it shows the object, then it moves the
 * object while fading it from opaque to transparent, and finally it hides it. The move and the
 * fade are grouped under one synchronization event, so the hide step waits until both have
 * finished. The factory methods take either explicit parameters or the defaults below. reset
 * clears the queue and rebuilds the same steps, so the script can be played again.
 */
package com.quateria.kingssmith2.utils;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventAllFinished;

public class FadeScript extends ScriptEventQueue {
    
    private static final Point2D DEFAULT_STARTING_POINT = Point2D.ZERO;
    /**
     * By default the object moves from the origin to (0, 100). At the default speed of 50 this
     * takes about 2, which matches the default fade duration, so both finish at roughly the same
     * time.
     */
    private static final Point2D DEFAULT_TARGET_POINT = Point2D.fromCoordinates(0f, 100f);
    private static final float DEFAULT_SPEED = 50f;
    
    private static final float DEFAULT_TRANSPARENCY_DURATION = 2f;
    
    private final ISimpleGUIObject sObject;
    
    private final float speed;
    private final Point2D startingPoint;
    private final Point2D targetPoint;
    
    private final float transparencyDuration;
    
    private FadeScript(ISimpleGUIObject sObject, float speed, Point2D startingPoint, Point2D targetPoint, float transparencyDuration) {
        this.sObject = sObject;
        this.speed = speed;
        this.startingPoint = startingPoint;
        this.targetPoint = targetPoint;
        this.transparencyDuration = transparencyDuration;
        
        this.initScript();
    }
    
    public static FadeScript fromData(ISimpleGUIObject sObject, float speed, Point2D startingPoint, Point2D targetPoint, float transparencyDuration) {
        return new FadeScript(sObject, speed, startingPoint, targetPoint, transparencyDuration);
    }
    
    public static FadeScript fromSimpleGUIObject(ISimpleGUIObject sObject) {
        return FadeScript.fromData(sObject, 
                                   DEFAULT_SPEED, 
                                   DEFAULT_STARTING_POINT, 
                                   DEFAULT_TARGET_POINT, 
                                   DEFAULT_TRANSPARENCY_DURATION);
    }
    
    /**
     * clear on its own would leave the queue empty; initScript refills it with a new mover and a
     * new fade plugin built from the stored settings.
     */
    public void reset() {
        this.clear();
        this.initScript();
    }
   
    /**
     * The three events are added in the order setVisible, sync, setInvisible, and each reads the
     * stored fields, so those fields must be set before this method is called.
     */
    private void initScript() {
        this.addScriptEvent("setVisible", new AbstractScriptCommand() {

            @Override
            protected void executeCommand() {
                sObject.setVisible(true);
            }
        });
        
        SynchronizationScriptEventAllFinished allFinished = new SynchronizationScriptEventAllFinished();
        
        Mover2D mover = new Mover2D(this.sObject);
        mover.moveFromToWithSpeed(this.startingPoint, this.targetPoint, this.speed);
        // Both plugins are activated here and registered with allFinished, which completes only
        // after each of them has finished.
        mover.setActive(true);
        allFinished.addScriptEventToSynchronize(mover);
        
        TransparencyPlugin tranparentcyPlugin = new TransparencyPlugin(this.sObject);
        tranparentcyPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
        tranparentcyPlugin.setStartTransparency(1f);
        tranparentcyPlugin.setEndTransparency(0f);
        tranparentcyPlugin.setDuration(this.transparencyDuration);
        tranparentcyPlugin.setActive(true);
        allFinished.addScriptEventToSynchronize(tranparentcyPlugin);
        
        this.addScriptEvent("sync", allFinished);
        
        this.addScriptEvent("setInvisible", new AbstractScriptCommand() {

            @Override
            protected void executeCommand() {
                sObject.setVisible(false);
            }
        });
    }
}
