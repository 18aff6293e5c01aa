/*
 * A rotation built from Euler angles or from an angle and an axis. It can be interpolated between
 * two rotations with slerp or multiplied in place.
 */
package fenbeVo;

import utils.Vector3D;

public interface IQuaternion  {
    IQuaternion fromAngles(float x, float y, float z);

    IQuaternion fromAngleAxis(float rotationAngle, Vector3D axis);

    void slerp(IQuaternion fromRot, IQuaternion toRot, float rotationalAmount);

    void multLocal(IQuaternion rotation);
}
