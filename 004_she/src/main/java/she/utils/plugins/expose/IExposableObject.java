/*
 * A 2D movable object that also reports its X and Y sizes.
 */
package she.utils.plugins.expose;

import she.utils.plugins.mover.IMovable2D;

public interface IExposableObject extends IMovable2D
{

	public float getSizeX();

	public float getSizeY();

}
