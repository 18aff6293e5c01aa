/*
 * A controller, made from a curve and a spatial, that also takes an up vector.
 */
package fenbeVo;

import utils.Vector3D;

public interface ICurveController extends IController {
    void setUpVector(Vector3D upVector);
}
