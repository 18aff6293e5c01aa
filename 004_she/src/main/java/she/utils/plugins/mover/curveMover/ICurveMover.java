package she.utils.plugins.mover.curveMover;

import she.utils.plugins.mover.IMovable2D;
import she.utils.scriptEvents.IScriptEvent;

import utils.Vector3D;

/**
 * Moves a 2D movable along a curve built from path vectors, as a script event.
 */
public interface ICurveMover extends IScriptEvent{

	public void setMovable(IMovable2D movable);

	public void setPathVectors(Vector3D[] pathVectors);

	/**
	 *
	 * @param setSpeed distance along the path to move per second
	 */
	public void setSpeed(float setSpeed);

    public void reset();

	public void setAutoOff(boolean autoOff);
}
