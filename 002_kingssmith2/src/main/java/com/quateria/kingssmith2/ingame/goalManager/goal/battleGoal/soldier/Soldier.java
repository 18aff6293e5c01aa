/*
 * Drives one battle unit through a scripted sequence. goToBattle queues a move from the start
 * point to the end point, followed by a reached-base notification. retreat replaces whatever is
 * queued with a combined move-back-and-fade, followed by a retreated notification. Nothing
 * advances unless update is called each frame with the elapsed time. Position and transparency
 * live in the SoldierView's container, so the movers and fade plugin reach the sprite through this
 * class's IMovable2D and ITransparentable methods.
 */
package com.quateria.kingssmith2.ingame.goalManager.goal.battleGoal.soldier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.plugins.transparencyPlugin.ITransparentable;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

public class Soldier implements IMovable2D, ITransparentable {
    
    private final SOLDIER_TYPE type;
    
    private final SoldierView view;
    private final ScriptEventQueue queue;
    
    /**
     * Stored by goToBattle so that retreat knows where to walk back to; it is null until the first
     * goToBattle, so retreat must come after one.
     */
    private Point2D startingPoint;
    
    /**
     * Copy-on-write, so a listener may remove itself or others from inside a callback without
     * disturbing the loop in progress.
     */
    private final List<ISoldierListener> listeners;
    
    private Soldier(SOLDIER_TYPE type) {
        this.type = type;
        this.view = new SoldierView(this.type);
        this.queue = new ScriptEventQueue();
        this.listeners = new CopyOnWriteArrayList<>();
    }
    
    public static Soldier fromType(SOLDIER_TYPE type) {
        return new Soldier(type);
    }
    

    public void addListener(ISoldierListener listener) {listeners.add(listener);}
    public void removeListener(ISoldierListener listener) {listeners.remove(listener);}
    public void clearListeners() {listeners.clear();}
    
    private void triggerSoldierReachedBase() {
        for(ISoldierListener listener : listeners) {
            listener.targetBaseReached(this);
        }
    }
    
    private void triggerSoldierRetreated() {
        for(ISoldierListener listener : listeners) {
            listener.soldierRetreated(this);
        }
    }
    
    public ISimpleGUIObject getSimpleGUIObject() {return this.view.getSimpleGUIObject();}
    
    public void goToBattle(Point2D startingPoint, Point2D endPoint) {
        this.startingPoint = startingPoint;
        // Places the sprite at the start point as soon as the attack is ordered, before the first
        // update runs.
        this.setXY(this.startingPoint.getX(), this.startingPoint.getY());
        this.fillQueueWithAttack(startingPoint, endPoint);
        this.queue.setActive(true);
    }
    
    public void retreat() {
        this.fillQueueWithRetreat();
        this.queue.setActive(true);
    }

    private void fillQueueWithAttack(Point2D startingPoint, Point2D endPoint) {
        // Clearing first means a repeated goToBattle restarts the march instead of queuing a
        // second one behind it.
        this.queue.clear();
        
        Mover2D attackMover = new Mover2D(this);
        attackMover.setAutoOff(true);
        attackMover.moveFromToWithSpeed(startingPoint, endPoint, this.type.getSpeed());
        this.queue.addScriptEvent(
                "attackMover", 
                attackMover);
        
        // Queued after the mover, so targetBaseReached fires once per attack, and only if no
        // retreat cleared the queue first.
        this.queue.addScriptEvent(
                "targerBaseReached", 
                new AbstractScriptCommand() {
                    @Override protected void executeCommand() {Soldier.this.triggerSoldierReachedBase();}
                });
    }
    
    private void fillQueueWithRetreat() {
        // Discards any unfinished attack, so a soldier that retreats mid-march never reports
        // reaching the base.
        this.queue.clear();
        
        //Move back to base
        ScriptEventList list = new ScriptEventList();
        {
            Mover2D retreatMover = new Mover2D(this);
            retreatMover.setAutoOff(true);
            // Starts from the current position rather than the end point and moves at double the
            // type speed, e.g. 7 becomes 14 for villagers.
            retreatMover.moveFromToWithSpeed(Point2D.fromMovable2D(this), this.startingPoint, this.type.getSpeed() * 2);
            list.addScriptEvent(retreatMover, false);
                        
            TransparencyPlugin transparenter = new TransparencyPlugin(this);
            transparenter.setStartTransparency(1.0f);
            transparenter.setEndTransparency(0.0f);
            transparenter.setRepeatType(REPEAT_TYPE.CLAMP);
            // Fades from fully opaque to fully transparent over a duration of 2, clamped at the
            // end value.
            transparenter.setDuration(2f);
            list.addScriptEvent(transparenter, true);
        }
        
        this.queue.addScriptEvent(
                "retreatList", 
                list);

        // Queued after the list, so listeners learn of the retreat only once the move-and-fade
        // step is done.
        this.queue.addScriptEvent(
                "discard soldier", 
                new AbstractScriptCommand() {
                    @Override protected void executeCommand() {Soldier.this.triggerSoldierRetreated();}
                });
    }
    
    public void update(float tpf) {
        this.queue.update(tpf);
    }
    
    @Override public void setXY(float x, float y) {this.getSimpleGUIObject().setXY(x, y);}
    @Override public void setX(float x) {this.getSimpleGUIObject().setX(x);}
    @Override public void setY(float y) {this.getSimpleGUIObject().setY(y);}
    @Override public float getX() {return this.getSimpleGUIObject().getX();}
    @Override public float getY() {return this.getSimpleGUIObject().getY();}

    @Override
    public void setTransparency(float transparency) {
        this.view.setTransparency(transparency);
    }
}
