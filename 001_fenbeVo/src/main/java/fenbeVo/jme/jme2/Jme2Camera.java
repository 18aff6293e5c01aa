/*
 * Adapts a jME Camera to ICamera. The constructor attaches the camera to a new CameraNode, syncs
 * that node from the camera's current state and wraps it as an INode, so the camera can be placed
 * in the scene graph through getNode. Frustum, projection, update and position calls go straight
 * to the camera. Positions are converted between Vector3D and Vector3f by copying the three
 * coordinates.
 */
package fenbeVo.jme.jme2;

import com.jme.math.Vector3f;
import com.jme.renderer.Camera;
import com.jme.scene.CameraNode;

import fenbeVo.ICamera;
import fenbeVo.INode;

import utils.Vector3D;

public class Jme2Camera implements ICamera {
    private final Camera camera;
    private final CameraNode node;
    private final INode iNode;
    
    private Jme2Camera(final Camera camera) {
        this.camera = camera;
        // Syncing right after creation gives the node the camera's current location and
        // orientation. Without it the node would start from its own default transform.
        this.node = new CameraNode("cameraNode", this.camera);
        this.node.updateFromCamera();
        this.iNode = Jme2Node.fromNode(this.node);
    }

    public static Jme2Camera fromCamera(final Camera camera) {
        return new Jme2Camera(camera);
    }
    
    public Camera getCamera() {
        return this.camera;
    }
    
    @Override
    public INode getNode() {
        return this.iNode;
    }

    @Override
    public float getFrustumBottom() {
        return this.camera.getFrustumBottom();
    }

    @Override
    public float getFrustumLeft() {
        return this.camera.getFrustumLeft();
    }

    @Override
    public float getFrustumRight() {
        return this.camera.getFrustumRight();
    }

    @Override
    public float getFrustumTop() {
        return this.camera.getFrustumTop();
    }

    @Override
    public float getFrustumNear() {
        return this.camera.getFrustumNear();
    }

    @Override
    public float getFrustumFar() {
        return this.camera.getFrustumFar();
    }

    @Override
    public void setFrustum(float near, float far, float left, float right, float top, float bottom) {
        this.camera.setFrustum(near, far, left, right, top, bottom);
    }

    @Override
    public void update() {
        this.camera.update();
    }

    @Override
    public Vector3D getPosition() {
        // Copying the coordinates into a new Vector3D keeps the returned value separate from the
        // camera's own location vector.
        final Vector3f position = this.camera.getLocation();
        return Vector3D.fromCoordinates(position.x, position.y, position.z);
    }

    @Override
    public void setPosition(final Vector3D position) {
        // Converts to the engine vector type. A null position throws NullPointerException here,
        // before the camera is changed.
        final Vector3f positionVector = new Vector3f( position.getX(), position.getY(), position.getZ() );
        this.camera.setLocation(positionVector);
    }

    @Override
    public void setParallelProjection(boolean parallel) {
        this.camera.setParallelProjection(parallel);
    }
}
