/*
 * Turns listener callbacks into trigger calls on one target object. When registered as a listener,
 * it passes each mouse callback it receives, with its arguments unchanged, to the matching trigger
 * method of the target. The target then handles that input as if it had received it itself.
 */
package she.jME.simpleGUI.guiObjects;

public class SimpleGUIObjectTriggerRamp implements ISimpleGUIObjectListener
{
    /**
     * The only object that receives the triggers; it is final, so one ramp always feeds the same
     * target.
     */
    private final ISimpleGUIObject object;
    
    public SimpleGUIObjectTriggerRamp(ISimpleGUIObject object)
    {
        this.object = object;
    }

    @Override
    public void doubleLeftClicked(int x, int y) 
    {
        object.triggerDoubleLeftClicked(x, y);
    }

    @Override
    public void doubleRightClicked(int x, int y) 
    {
        object.triggerDoubleRightClicked(x, y);
    }

    @Override
    public void leftClicked(int x, int y) 
    {
        object.triggerLeftClicked(x, y);
    }

    @Override
    public void leftDragged(int originX, int originY, int finishX, int finishY) 
    {
        object.triggerLeftDragged(originX, originY, finishX, finishY);
    }

    /**
     * Origin, current point and delta are passed in the same order the trigger method takes them.
     */
    @Override
    public void leftDragging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY)
    {
        object.triggerLeftDragging(originX, originY, actualX, actualY, deltaX, deltaY);
    }

    @Override
    public void leftReleased() 
    {
        object.triggerLeftReleased();
    }

    /**
     * The abandoned object is passed on as received, so the target is told about the sender's
     * previous object, not about itself.
     */
    @Override
    public void mouseEntered(ISimpleGUIObject abandonedObject) 
    {
        object.triggerMouseEntered(abandonedObject);
    }

    @Override
    public void mouseExited(ISimpleGUIObject enteringObject) 
    {
        object.triggerMouseExited(enteringObject);
    }

    @Override
    public void mouseMoved(int x, int y, int deltaX, int deltaY) 
    {
        object.triggerMouseMoved(x, y, deltaX, deltaY);
    }

    @Override
    public void rightClicked(int x, int y) 
    {
        object.triggerRightClicked(x, y);
    }

    @Override
    public void rightDragged(int originX, int originY, int finishX, int finishY) 
    {
        object.triggerRightDragged(originX, originY, finishX, finishY);
    }

    @Override
    public void rightDragging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY) 
    {
        object.triggerRightDragging(originX, originY, actualX, actualY, deltaX, deltaY);
    }

    @Override
    public void rightReleased() 
    {
        object.triggerRightReleased();
    }

    @Override
    public void leftDragStarted(int originX, int originY) 
    {
        object.triggerLeftDragStarted(originX, originY);
    }

    @Override
    public void rightDragStarted(int originX, int originY)
    {
        object.triggerRightDragStarted(originX, originY);
    }

    /**
     * Press callbacks carry no coordinates, matching the trigger methods that take none.
     */
    @Override
    public void leftPressed() 
    {
        object.triggerLeftPressed();
    }

    @Override
    public void rightPressed() 
    {
        object.triggerRightPressed();
    }
}
