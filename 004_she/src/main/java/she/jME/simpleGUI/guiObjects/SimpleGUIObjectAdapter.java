/*
 * An empty implementation of ISimpleGUIObjectListener: each callback has an empty body, so a
 * listener can extend it and override only the events it needs.
 */
package she.jME.simpleGUI.guiObjects;

public class SimpleGUIObjectAdapter implements ISimpleGUIObjectListener
{

    @Override
    public void leftClicked(int x, int y)
    {
    }

    @Override
    public void rightClicked(int x, int y)
    {
    }

    /**
     * ContainerRamp in SimpleGUIContainer overrides this, reads the argument as the object left
     * behind, and treats null like a non-child.
     */
    @Override
    public void mouseEntered(ISimpleGUIObject abandonedObject)
    {
    }

    /**
     * In ContainerRamp the argument is the object being entered, and a child of the container
     * suppresses the exit.
     */
    @Override
    public void mouseExited(ISimpleGUIObject enteringObject)
    {
    }

    @Override
    public void leftReleased()
    {
    }

    @Override
    public void rightReleased()
    {
    }

    @Override
    public void leftDragging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY)
    {
    }

    @Override
    public void rightDragging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY)
    {
    }

    @Override
    public void doubleLeftClicked(int x, int y)
    {
    }

    @Override
    public void doubleRightClicked(int x, int y)
    {
    }

    @Override
    public void leftDragged(int originX, int originY, int finishX, int finishY)
    {
    }

    @Override
    public void rightDragged(int originX, int originY, int finishX, int finishY)
    {
    }

    @Override
    public void mouseMoved(int x, int y, int deltaX, int deltaY)
    {
    }

    @Override
    public void leftDragStarted(int originX, int originY)
    {
    }

    @Override
    public void rightDragStarted(int originX, int originY)
    {
    }

    @Override
    public void leftPressed()
    {
    }

    @Override
    public void rightPressed()
    {
    }
}
