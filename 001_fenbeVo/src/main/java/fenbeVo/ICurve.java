/*
 * Samples a curve's point at a step percentage and builds an orientation quaternion.
 */
package fenbeVo;

import utils.Vector3D;

public interface ICurve {

    Vector3D getPoint(float stepPercentage);

    IQuaternion getOrientation(float orientationBegin, float orientationEnd, Vector3D normalOriginal);
}
