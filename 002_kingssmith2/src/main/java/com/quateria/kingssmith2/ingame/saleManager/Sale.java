/*
 * Animated sale badge that flies onto a resource button, stays for a fixed time, then flies away,
 * telling listeners at each stage. start builds a queue of script steps and activates it; update
 * must then be called each frame to advance it. The position and rotation setters forward to the
 * view's GUI image, which lets curve-mover and rotation plugins drive the badge through the
 * IMovable2D and IRotatable interfaces. Both flight paths are shifted by the view's tip point, so
 * the tip, not the image origin, lands on the target.
 */
package com.quateria.kingssmith2.ingame.saleManager;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.utils.SALE;

import fenbeVo.FenbeVo;
import fenbeVo.IQuaternion;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.curveMover.ICurveMover;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMover2DPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transformationPlugins.IRotatable;
import she.utils.plugins.transformationPlugins.RotationTransformationPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

public class Sale implements IMovable2D, IRotatable {
    
    /**
     * Cycle length given to the timer step that separates arrival from departure.
     */
    private static final int SALE_ON_TIME = 20;
    /**
     * Fixed waypoints; makeIncomingPath appends a final point that depends on the resource.
     */
    private static final Vector3D[] INCOMING_PATH = new Vector3D[]{
        Vector3D.fromCoordinates(500.f, 200.f, 0),
        Vector3D.fromCoordinates(0                                                                          , 100.f, 0)
    };
    /**
     * Fixed waypoints; makeOutgoingPath puts a start point that depends on the resource in front
     * of them.
     */
    private static final Vector3D[] OUTGOING_PATH = new Vector3D[]{
        Vector3D.fromCoordinates(-200.f, 0.f, 0),
        Vector3D.fromCoordinates(-400.f, 400.f, 0)
    };
    private static final float OUTGOING_SALE_SPEED = 500.f;
    private static final float INCOMING_SALE_SPEED = 1000.f;
    
    private final SaleView view;
    private final ScriptEventQueue queue;
    private final List<ISaleListener> listeners;
    
    /**
     * Private; instances come from fromSale or the three fixed-discount factories, each of which
     * picks its own image.
     */
    private Sale(String imagePath)
    {
        view = new SaleView(imagePath);
        queue = new ScriptEventQueue();
        listeners = new CopyOnWriteArrayList<ISaleListener>();
    }
    
    /**
     * Only the 50, 60 and 70 variants have images; any other value throws.
     */
    public static Sale fromSale(SALE sale)
    {
        if(sale == SALE.SALE_50){
            return Sale.sale50();
        }else if(sale == SALE.SALE_60){
            return Sale.sale60();
        }else if(sale == SALE.SALE_70){
            return Sale.sale70();
        }else{
            throw new KS2Exception("Unknown SALE: " + sale.toString());
        }
    }
    
    public static Sale sale70()
    {
        return new Sale(Game.TEXTURES + "sale/sale70.png");
    }
    public static Sale sale60()
    {
        return new Sale(Game.TEXTURES + "sale/sale60.png");
    }
    public static Sale sale50()
    {
        return new Sale(Game.TEXTURES + "sale/sale50.png");
    }
    
    public void addListener(ISaleListener listener)
    {
        listeners.add(listener);
    }
    public void removeListener(ISaleListener listener)
    {
        listeners.remove(listener);
    }
    public void clearListeners()
    {
        listeners.clear();
    }
    
    private void triggerSaleLeft()
    {
        for (ISaleListener listener : listeners) {
            listener.saleLeft();
        }
    }
    private void triggerSaleLeaving()
    {
        for (ISaleListener listener : listeners) {
            listener.saleLeaving();
        }
    }
    private void triggerSaleArrived()
    {
        for (ISaleListener listener : listeners) {
            listener.saleArrived();
        }
    }
    
    public ISimpleGUIObject getSimpleGUIObject()
    {
        return view.getSimpleGUIObject();
    }
    
    /**
     * Advances the script queue; before start has filled it, there are no steps to run.
     */
    public void update(float tpf)
    {
        queue.update(tpf);
    }
    
    /**
     * Rebuilds the queue for the given target and activates it, so calling start again restarts
     * the whole sequence.
     */
    public void start(Vector3D resourcePosition)
    {
        fillQueue(resourcePosition);
        queue.setActive(true);
    }
    /**
     * Steps run in this order: park the badge with zero rotation, fly in while turning back to
     * upright, play sounds and report arrival, wait, report leaving, fly out while turning, report
     * departure.
     */
    private void fillQueue(Vector3D resourcePosition)
    {
        // Clearing first drops any steps left over from a previous run.
        queue.clear();
        
        // Parks the badge at -999, -999 with no rotation and refreshes the node's geometric state,
        // so each run begins from the same pose before the incoming moves.
        queue.addScriptEvent("saleArrived", new AbstractScriptCommand() {

            protected void executeCommand() {
                setXY(-999, -999);
                setLocalRotation(FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0, Vector3D.unitZ()));
                view.getSimpleGUIObject().getNode().updateGeometricState();
            }
        });
        // Incoming step: a rotation back to zero over 0.8 and a curve move to the resource,
        // grouped in one list so that both form a single queue step.
        ScriptEventList list = new ScriptEventList();
        RotationTransformationPlugin rotPlugin = new RotationTransformationPlugin(this);
        rotPlugin.setAutoOff(true);
        rotPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
        // -1.5707964f is -PI / 2
        rotPlugin.addRotation(0.f, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(-1.5707964f, Vector3D.unitZ()));
        rotPlugin.addRotation(0.8f, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0, Vector3D.unitZ()));
        rotPlugin.setActive(false);
        list.addScriptEvent(rotPlugin);

        ICurveMover mover = new CurveMover2DPlugin(this);
        mover.setPathVectors(makeIncomingPath(resourcePosition));
        mover.setSpeed(INCOMING_SALE_SPEED);
        mover.setActive(false);
        list.addScriptEvent((IScriptEvent)mover, true);

        queue.addScriptEvent("incoming", list);
        queue.addScriptEvent("saleArrived", new AbstractScriptCommand() {

            protected void executeCommand() {
                SoundSystemManager.INSTANCE.playSound("sale.ogg");
                SoundSystemManager.INSTANCE.playSound("cink.ogg");
                triggerSaleArrived();
            }
        });
        queue.addScriptEvent("wait", new TimerPlugin(SALE_ON_TIME));
        queue.addScriptEvent("saleLeaving", new AbstractScriptCommand() {

            protected void executeCommand() {
                triggerSaleLeaving();
            }
        });
        // The outgoing step mirrors the incoming one: a turn from zero to a quarter turn, and a
        // slower move from the resource spot along OUTGOING_PATH.
        list = new ScriptEventList();
        rotPlugin = new RotationTransformationPlugin(this);
        rotPlugin.setAutoOff(true);
        rotPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
        rotPlugin.addRotation(0.f, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0, Vector3D.unitZ()));
        rotPlugin.addRotation(0.8f, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(-1.5707964f, Vector3D.unitZ()));
        rotPlugin.setActive(false);
        list.addScriptEvent(rotPlugin);

        mover = new CurveMover2DPlugin(this);
        mover.setPathVectors(makeOutgoingPath(resourcePosition));
        mover.setSpeed(OUTGOING_SALE_SPEED);
        mover.setActive(false);
        list.addScriptEvent((IScriptEvent)mover, true);

        queue.addScriptEvent("outgoing", list);
        queue.addScriptEvent("saleLeft", new AbstractScriptCommand() {

            protected void executeCommand() {
                triggerSaleLeft();
            }
        });
    }
    /**
     * Appends the target minus the tip offset; with the view's tip at (-8, -68) and a resource at
     * (300, 50), the last waypoint is (308, 118), which puts the tip on the resource.
     */
    private Vector3D[] makeIncomingPath(Vector3D resourcePosition)
    {
        Vector3D[] wholePath = new Vector3D[INCOMING_PATH.length + 1];
        
        System.arraycopy(INCOMING_PATH, 0, wholePath, 0, INCOMING_PATH.length);
        wholePath[wholePath.length - 1] = resourcePosition.copy().subtractLocal(view.getTipPoint().makeVector());
        
        return wholePath;
    }
    /**
     * Puts the same tip-adjusted point first, so the outgoing flight starts where the incoming one
     * ended.
     */
    private Vector3D[] makeOutgoingPath(Vector3D resourcePosition)
    {
        Vector3D[] wholePath = new Vector3D[OUTGOING_PATH.length + 1];
        
        System.arraycopy(OUTGOING_PATH, 0, wholePath, 1, OUTGOING_PATH.length);
        wholePath[0] = resourcePosition.copy().subtractLocal(view.getTipPoint().makeVector());
        
        return wholePath;
    }

    public Point2D getTipPoint() {
        return view.getTipPoint();
    }

    /**
     * Position and rotation accessors forward to the GUI image; the mover and rotation plugins
     * drive the badge through them.
     */
    public void setXY(float x, float y) {
        getSimpleGUIObject().setXY(x, y);
    }

    public void setX(float x) {
        getSimpleGUIObject().setX(x);
    }

    public void setY(float y) {
        getSimpleGUIObject().setY(y);
    }

    public float getX() {
        return getSimpleGUIObject().getX();
    }

    public float getY() {
        return getSimpleGUIObject().getY();
    }

    public void setLocalRotation(IQuaternion rot) {
        view.getSimpleGUIObject().setLocalRotation(rot);
    }

    public IQuaternion getLocalRotation() {
        return view.getSimpleGUIObject().getLocalRotation();
    }
}
