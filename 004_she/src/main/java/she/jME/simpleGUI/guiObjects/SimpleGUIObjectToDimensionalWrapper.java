/*
 * Lets an object with no size of its own be used wherever the dimensional interface is required.
 * It reports a size of zero in both directions and ignores setSize. The three scaling calls are
 * built on those two facts, so in this class scaling has no effect. Every other call is forwarded
 * unchanged to the wrapped object, which holds all listeners, state, transform and user data.
 */
package she.jME.simpleGUI.guiObjects;

import fenbeVo.INode;
import fenbeVo.IQuaternion;

import she.jME.simpleGUI.SIMPLE_GUI_OBJECT_STATE;

import utils.Vector3D;

/**
 * This is an adapter rather than a forwarding base: the wrapped object is not dimensional, so the
 * size methods are answered here instead of being passed on.
 */
public class SimpleGUIObjectToDimensionalWrapper implements ISimpleGUIObjectDimensional
{
    /**
     * Private, unlike the delegate in the forwarding class, so a subclass cannot reach the wrapped
     * object directly and must go through the forwarded methods.
     */
    private final ISimpleGUIObject sObject;
    
    public SimpleGUIObjectToDimensionalWrapper(ISimpleGUIObject sObject)
    {
        this.sObject = sObject;
    }

    // The wrapped object has no dimensions, so its size is always zero.
    @Override
    public float getSizeX() 
    {
        return 0.0f;
    }

    @Override
    public float getSizeY() 
    {
        return 0.0f;
    }

    // Resizing is ignored for objects without dimensions.
    @Override
    public void setSize(float x, float y) 
    {
        
    }
    
    /**
     * One ratio is used for both sides, so the aspect ratio is kept, and the larger of
     * width/maxWidth and height/maxHeight wins, so the tighter limit decides. With a size of 200
     * by 100 and limits of 100 by 100, the ratios would be 2 and 1, the ratio 2, and the result
     * 100 by 50.
     */
    @Override
    public void scaleToFit(float maxWidth, float maxHeight)
    {
        float actualWidth = getSizeX();
        float actualHeight = getSizeY();
        
        float widthRatio = actualWidth / maxWidth;
        float heightRatio = actualHeight / maxHeight;
        // With the zero size this class reports, both ratios are 0 for positive limits (0/100), so
        // the ratio is 0. The next two divisions then give 0/0, which is NaN in float arithmetic
        // rather than an exception.
        float ratio = Math.max(widthRatio, heightRatio);
        
        float resultWidth = actualWidth / ratio;
        float resultHeight = actualHeight / ratio;
        
        // The computed size, NaN here, reaches setSize, which discards it, so this call leaves the
        // wrapped object unchanged.
        this.setSize(resultWidth, resultHeight);
    }

    @Override
    public void scaleToFitWidth(float maxWidth)
    {
        // Float.MAX_VALUE as the height limit makes height/maxHeight effectively zero, so only the
        // width bound can set the ratio; a 200 by 100 size fitted to width 100 would give a ratio
        // of 2 and a result of 100 by 50.
        this.scaleToFit(maxWidth, Float.MAX_VALUE);
    }

    @Override
    public void scaleToFitHeight(float maxHeight)
    {
        // Mirror of scaleToFitWidth: the width limit is made unreachable, so only maxHeight
        // decides the ratio.
        this.scaleToFit(Float.MAX_VALUE, maxHeight);
    }
    
    /**
     * Listeners live on the wrapped object, so adding here and adding on the wrapped object fill
     * the same list.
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
     * Copies the wrapped object only, so the result is a plain ISimpleGUIObject and not a new
     * dimensional wrapper; a caller that needs size methods on the copy must wrap it again.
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
     * Mouse triggers and their coordinates go to the wrapped object unchanged, and the reported
     * zero size plays no part in whether an event is passed on.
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
     * Frame updates pass the same tpf through; the wrapper has no per-frame logic of its own.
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

    /**
     * Local scale is read from and written to the wrapped object and is separate from getSizeX and
     * getSizeY, which stay at zero whatever scale is set.
     */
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
     * User data is stored on the wrapped object, so it and this wrapper share one store.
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
