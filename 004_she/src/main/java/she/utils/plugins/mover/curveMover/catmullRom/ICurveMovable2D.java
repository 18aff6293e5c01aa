/*
 * A 2D movable that can also take a rotation as a quaternion.
 */
package she.utils.plugins.mover.curveMover.catmullRom;

import fenbeVo.IQuaternion;

import she.utils.plugins.mover.IMovable2D;

public interface ICurveMovable2D extends IMovable2D{

	public void setRotation(IQuaternion quaternion);
}
