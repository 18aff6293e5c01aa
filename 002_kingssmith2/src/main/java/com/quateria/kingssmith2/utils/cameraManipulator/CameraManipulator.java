package com.quateria.kingssmith2.utils.cameraManipulator;

import fenbeVo.ICamera;

import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.Point2D;
import she.utils.plugins.AbstractPlugin;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearRobotFunction;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

/**
 * Script event that moves the centre of a parallel camera and zooms it over a duration, then
 * reports done. Zoom is the visible fraction of the frustum the camera had when this was made:
 * at zoom 0.5 and centre (100, 0) an 800 x 600 view shows x from -100 to 300. The container is
 * kept on the view, moved to its centre and scaled by the zoom, so its content stays put on screen.
 */
public class CameraManipulator extends AbstractPlugin {
    
    private final ICamera camera;
    private final SimpleGUIContainer container;
    private final float screenWidth;
    private final float screenHeight;
    /**
     * Runs from 0 to 1 over the duration; the camera follows it only while this plugin is active.
     */
    private final LinearRobotFunction progress;
    
    private Point2D startPosition = Point2D.ZERO;
    private Point2D targetPosition = Point2D.ZERO;
    private float startZoom = 1f;
    private float targetZoom = 1f;
    
    private boolean autoOff = false;
    
    private CameraManipulator(ICamera camera, SimpleGUIContainer container) {
        this.camera = camera;
        this.container = container;
        // Signed like the frustum, so an inverted vertical axis stays inverted.
        screenWidth = camera.getFrustumRight() - camera.getFrustumLeft();
        screenHeight = camera.getFrustumBottom() - camera.getFrustumTop();
        
        progress = new LinearRobotFunction();
        progress.setStartValue(0f);
        progress.setEndValue(1f);
        progress.addRobotListener(new IRobotFunctionListener() {
            @Override
            public void valueChanged(float value) {
                if (isActive()) {
                    apply(value);
                }
            }
        });
        progress.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                if (autoOff) {
                    CameraManipulator.this.setActive(false);
                }
                triggerPluginDone();
            }
        });
    }
    
    public static CameraManipulator fromCameraAndSimpleGUIContainer(ICamera camera, SimpleGUIContainer container) {
        return new CameraManipulator(camera, container);
    }
    
    /**
     * If true, the plugin deactivates itself once the move has finished.
     */
    public void setAutoOff(boolean autoOff) {
        this.autoOff = autoOff;
    }
    
    /**
     * Prepares the move; it runs while the plugin is active, so a pause only stops the clock.
     */
    public void moveAndZoomInTime(Point2D startPosition, Point2D targetPosition, float startZoom, float targetZoom, float duration) {
        this.startPosition = startPosition;
        this.targetPosition = targetPosition;
        this.startZoom = startZoom;
        this.targetZoom = targetZoom;
        progress.setDuration(duration);
        progress.reset();
        progress.setActive(true);
    }
    
    private void apply(float amount) {
        Point2D position = startPosition.scaleAdd(targetPosition.subtractPoint(startPosition), amount);
        float zoom = startZoom + (targetZoom - startZoom) * amount;
        float halfWidth = screenWidth * zoom / 2f;
        float halfHeight = screenHeight * zoom / 2f;
        camera.setFrustum(camera.getFrustumNear(), camera.getFrustumFar(), position.getX() - halfWidth,
                position.getX() + halfWidth, position.getY() - halfHeight, position.getY() + halfHeight);
        camera.update();
        container.setXY(position.getX(), position.getY());
        container.setLocalScale(Vector3D.fromCoordinates(zoom, zoom, 1f));
    }
    
    @Override
    protected void setActivePlugin(boolean active) {
    }
    
    @Override
    protected void updatePlugin(float tpf) {
        progress.update(tpf);
    }
}
