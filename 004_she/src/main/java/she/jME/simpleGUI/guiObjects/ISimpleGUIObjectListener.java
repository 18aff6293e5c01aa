/*
 * Callbacks for mouse events on a GUI object: clicks, double clicks, presses, releases, and drag
 * start, progress and end for each button, plus the pointer entering, leaving and moving.
 */
package she.jME.simpleGUI.guiObjects;

public interface ISimpleGUIObjectListener {
	public void leftClicked(int x, int y);
	public void rightClicked(int x, int y);
	public void doubleLeftClicked(int x, int y);
	public void doubleRightClicked(int x, int y);
	public void leftReleased();
	public void rightReleased();
	/**
	 * Dragging passes the drag origin, the current pointer position and the deltas.
	 */
	public void leftDragging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY);
	public void rightDragging(int originX, int originY, int actualX, int actualY, int deltaX, int deltaY);
	/**
	 * Dragged reports a finished drag with its origin and end point.
	 */
	public void leftDragged(int originX, int originY, int finishX, int finishY);
	public void rightDragged(int originX, int originY, int finishX, int finishY);
	
	public void leftDragStarted(int x, int y);
	public void rightDragStarted(int x, int y);
	public void mouseEntered(ISimpleGUIObject abandonedObject);
	public void mouseExited(ISimpleGUIObject enteringObject);
	public void mouseMoved(int x, int y, int deltaX, int deltaY);
	public void leftPressed();
	public void rightPressed();

}
