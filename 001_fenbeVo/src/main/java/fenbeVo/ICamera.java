package fenbeVo;

import utils.Vector3D;

/**
 * Reads and sets the six frustum bounds, which setFrustum takes together in left, right, top,
 * bottom, near, far order. It also sets position and parallel projection, and exposes update and a
 * scene node.
 */
public interface ICamera {
    float getFrustumLeft();

    float getFrustumRight();

    float getFrustumTop();

    float getFrustumBottom();

    float getFrustumNear();

    float getFrustumFar();

    void setFrustum(float left, float right, float top, float bottom, float near, float far);

    Vector3D getPosition();

    void setPosition(Vector3D position);

    void setParallelProjection(boolean parallel);

    void update();

    INode getNode();
}
