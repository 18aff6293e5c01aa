/*
 * Keeps a GUI container centred on a camera's view: the constructor and each update call move it
 * to the midpoint of the camera frustum, and setContainerZ changes only its depth.
 */
package com.quateria.kingssmith2.states.map;

import fenbeVo.ICamera;

import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.Point2D;

import utils.Vector3D;

public class CameraContainer {

    private final SimpleGUIContainer container;
    private final ICamera camera;

    private CameraContainer(ICamera camera) {
        this.camera = camera;
        container = new SimpleGUIContainer("cameraContainer");
        moveInCameraFrustrum();
    }

    public static CameraContainer fromCamera(ICamera camera){
        return new CameraContainer(camera);
    }

    private void moveInCameraFrustrum() {
        // For a frustum from left -4 to right 4 and from bottom 0 to top 6, the container moves to
        // (0, 3).
        float posX = (camera.getFrustumLeft() + camera.getFrustumRight()) / 2;
        float posY = (camera.getFrustumBottom() + camera.getFrustumTop()) / 2;
        Point2D position = Point2D.fromCoordinates(posX, posY);
        container.setXY(position.getX(), position.getY());
    }

    public SimpleGUIContainer getContainer() {
        return container;
    }

    public void setContainerZ(float z){
        Vector3D position = container.getPosition();
        position.setZ(z);
        container.setPosition(position);
    }

    public void update(float tpf) {
        // The frustum is read again on each call, so the container follows any change to the
        // camera's bounds.
        moveInCameraFrustrum();
    }
}
