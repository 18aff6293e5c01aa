/*
 * Wraps another dimensional GUI object and passes every call straight to it, adding no behaviour
 * of its own. Size, scaling, position, transform, listener, user-data, state and mouse-trigger
 * calls all go to the single delegate held in sObject, and any return value comes back unchanged.
 * The delegate field is protected, so a subclass can override just the methods it wants to change
 * and leave the rest forwarded. All state lives in the delegate, so in this class the wrapper and
 * the delegate report the same values.
 */
package she.jME.simpleGUI.guiObjects;

import fenbeVo.INode;
import fenbeVo.IQuaternion;

import she.jME.simpleGUI.SIMPLE_GUI_OBJECT_STATE;

import utils.Vector3D;

/**
 * Base for decorators: extend it and override only the calls that need different behaviour, and
 * every method not overridden keeps the delegate's behaviour.
 */
public class SimpleGUIObjectDimensionalForwarding implements ISimpleGUIObjectDimensional
{
    /**
     * The one delegate that receives every call; it is final, so the target cannot be swapped
     * after construction, and protected, so an override in a subclass can call it directly to
     * reach the unwrapped behaviour.
     */
    protected final ISimpleGUIObjectDimensional sObject;
    
    /**
     * The delegate is stored as given with no null check, so a null argument is accepted here and
     * only fails with a NullPointerException on the first forwarded call.
     */
    public SimpleGUIObjectDimensionalForwarding(ISimpleGUIObjectDimensional sObject)
    {
        this.sObject = sObject;
    }

    @Override
    public float getSizeX()
    {
        return sObject.getSizeX();
    }

    @Override
    public float getSizeY()
    {
        return sObject.getSizeY();
    }

    /**
     * Scaling is computed by the delegate from its own size; the wrapper adds no fitting logic of
     * its own.
     */
    @Override
    public void scaleToFit(float maxWidth, float maxHeight)
    {
        sObject.scaleToFit(maxWidth, maxHeight);
    }

    @Override
    public void scaleToFitHeight(float maxHeight)
    {
        sObject.scaleToFitHeight(maxHeight);
    }

    @Override
    public void scaleToFitWidth(float maxWidth)
    {
        sObject.scaleToFitWidth(maxWidth);
    }

    @Override
    public void setSize(float x, float y)
    {
        sObject.setSize(x, y);
    }

    /**
     * Listeners are registered on the delegate, not on the wrapper, so removeListener and
     * clearListeners below act on that same list, and a listener added through either object is in
     * one shared list.
     */
    @Override
    public void addListener(ISimpleGUIObjectListener listener)
    {
        sObject.addListener(listener);
    }

    @Override
    public void addUpdateListener(ISimpleGUIObjectUpdateListener listener)
    {
        sObject.addUpdateListener(listener);
    }

    @Override
    public void clearListeners()
    {
        sObject.clearListeners();
    }

    @Override
    public void clearUpdateListeners()
    {
        sObject.clearUpdateListeners();
    }

    /**
     * Returns the delegate's copy rather than a new forwarding wrapper, so a copy made through a
     * subclass does not carry that subclass's overridden behaviour.
     */
    @Override
    public ISimpleGUIObject copy()
    {
        return sObject.copy();
    }

    @Override
    public void deactivate()
    {
        sObject.deactivate();
    }

    @Override
    public String getName()
    {
        return sObject.getName();
    }

    @Override
    public INode getNode() 
    {
        return sObject.getNode();
    }

    @Override
    public Vector3D getPosition()
    {
        return sObject.getPosition();
    }

    @Override
    public SIMPLE_GUI_OBJECT_STATE getState()
    {
        return sObject.getState();
    }

    @Override
    public boolean isEnabled()
    {
        return sObject.isEnabled();
    }

    @Override
    public boolean isMouseDetectable()
    {
        return sObject.isMouseDetectable();
    }

    @Override
    public boolean isSimpleGUIObjectMyParent(ISimpleGUIObject parentObject)
    {
        return sObject.isSimpleGUIObjectMyParent(parentObject);
    }

    @Override
    public boolean isVisible()
    {
        return sObject.isVisible();
    }

    @Override
    public void removeListener(ISimpleGUIObjectListener listener)
    {
        sObject.removeListener(listener);
    }

    @Override
    public void removeUpdateListener(ISimpleGUIObjectUpdateListener listener)
    {
        sObject.removeUpdateListener(listener);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        sObject.setEnabled(enabled);
    }

    @Override
    public void setMouseDetectable(boolean detectable)
    {
        sObject.setMouseDetectable(detectable);
    }

    @Override
    public void setPosition(float x, float y, float z)
    {
        sObject.setPosition(x, y, z);
    }

    @Override
    public void setPosition(Vector3D position)
    {
        sObject.setPosition(position);
    }

    @Override
    public void setState(SIMPLE_GUI_OBJECT_STATE state)
    {
        sObject.setState(state);
    }

    @Override
    public void setVisible(boolean visible)
    {
        sObject.setVisible(visible);
    }

    /**
     * Mouse triggers pass their coordinates to the delegate untouched, so the delegate's own
     * handling and listeners decide what each click or drag does.
     */
    @Override
    public void triggerDoubleLeftClicked(int x, int y)
    {
        sObject.triggerDoubleLeftClicked(x, y);
    }

    @Override
    public void triggerDoubleRightClicked(int x, int y)
    {
        sObject.triggerDoubleRightClicked(x, y);
    }

    @Override
    public void triggerLeftClicked(int x, int y)
    {
        sObject.triggerLeftClicked(x, y);
    }

    @Override
    public void triggerLeftDragStarted(int originX, int originY)
    {
        sObject.triggerLeftDragStarted(originX, originY);
    }

    @Override
    public void triggerLeftDragged(int originX, int originY, int finishX, int finishY)
    {
        sObject.triggerLeftDragged(originX, originY, finishX, finishY);
    }

    /**
     * A drag step carries its origin, current point and per-step delta; all six values are
     * forwarded in the same order, so swapping parameters here would hand the delegate wrong drag
     * positions.
     */
    @Override
    public void triggerLeftDragging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY)
    {
        sObject.triggerLeftDragging(originX, originY, actualX, actualY, deltaX, deltaY);
    }

    @Override
    public void triggerLeftPressed()
    {
        sObject.triggerLeftPressed();
    }

    @Override
    public void triggerLeftReleased()
    {
        sObject.triggerLeftReleased();
    }

    @Override
    public void triggerMouseEntered(ISimpleGUIObject abandonedObject)
    {
        sObject.triggerMouseEntered(abandonedObject);
    }

    @Override
    public void triggerMouseExited(ISimpleGUIObject enteringObject)
    {
        sObject.triggerMouseExited(enteringObject);
    }

    @Override
    public void triggerMouseMoved(int x, int y, int deltaX, int deltaY)
    {
        sObject.triggerMouseMoved(x, y, deltaX, deltaY);
    }

    @Override
    public void triggerRightClicked(int x, int y)
    {
        sObject.triggerRightClicked(x, y);
    }

    @Override
    public void triggerRightDragStarted(int originX, int originY)
    {
        sObject.triggerRightDragStarted(originX, originY);
    }

    @Override
    public void triggerRightDragged(int originX, int originY, int finishX, int finishY)
    {
        sObject.triggerRightDragged(originX, originY, finishX, finishY);
    }

    @Override
    public void triggerRightDragging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY)
    {
        sObject.triggerRightDragging(originX, originY, actualX, actualY, deltaX, deltaY);
    }

    @Override
    public void triggerRightPressed()
    {
        sObject.triggerRightPressed();
    }

    @Override
    public void triggerRightReleased()
    {
        sObject.triggerRightReleased();
    }

    @Override
    public void setUpdatable(boolean updatable)
    {
        sObject.setUpdatable(updatable);
    }

    /**
     * Per-frame updates are passed straight through with the same tpf, so a subclass that needs
     * frame logic must override this and still call sObject.update to keep the delegate updating.
     */
    @Override
    public void update(float tpf)
    {
        sObject.update(tpf);
    }

    @Override
    public float getX()
    {
        return sObject.getX();
    }

    @Override
    public float getY()
    {
        return sObject.getY();
    }

    @Override
    public float getZ()
    {
        return sObject.getZ();
    }

    /**
     * Every position setter writes to the delegate; the wrapper keeps no separate position that
     * would need to stay in sync.
     */
    @Override
    public void setXY(float x, float y)
    {
        sObject.setXY(x, y);
    }

    @Override
    public void setX(float x)
    {
        sObject.setX(x);
    }

    @Override
    public void setY(float y)
    {
        sObject.setY(y);
    }

    @Override
    public void setZ(float z)
    {
        sObject.setZ(z);
    }

    @Override
    public Vector3D getLocalScale()
    {
        return sObject.getLocalScale();
    }

    @Override
    public void setLocalScale(Vector3D localScale)
    {
        sObject.setLocalScale(localScale);
    }

    @Override
    public Vector3D getLocalTranslation()
    {
        return sObject.getLocalTranslation();
    }

    @Override
    public Vector3D getWorldTranslation()
    {
        return sObject.getWorldTranslation();
    }

    @Override
    public void setLocalRotation(IQuaternion rot)
    {
        sObject.setLocalRotation(rot);
    }

    @Override
    public IQuaternion getLocalRotation()
    {
        return sObject.getLocalRotation();
    }

    /**
     * User data is kept in the delegate, so a value put through the wrapper can be read back from
     * the delegate, and the reverse.
     */
    @Override
    public void putUserData(String key, Object data)
    {
        sObject.putUserData(key, data);
    }

    @Override
    public Object getUserData(String key)
    {
        return sObject.getUserData(key);
    }

    @Override
    public void removeUserData(String key)
    {
        sObject.removeUserData(key);
    }

    @Override
    public void clearUserData()
    {
        sObject.clearUserData();
    }

    @Override
    public void setTransparency(float transparency)
    {
        sObject.setTransparency(transparency);
    }

}
