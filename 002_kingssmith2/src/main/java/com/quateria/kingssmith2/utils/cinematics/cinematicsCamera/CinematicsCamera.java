/*
 * Holds a camera's scripted effects and plays them once start is called. Each effect is a queue: a
 * delay timer followed by a CameraManipulator whose move has already been clamped by a
 * CameraRestrictor. All queues sit in one ScriptEventList, which update advances and which stays
 * inactive until start.
 */
package com.quateria.kingssmith2.utils.cinematics.cinematicsCamera;

import com.quateria.kingssmith2.utils.cameraManipulator.CameraManipulator;

import fenbeVo.ICamera;

import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.Point2D;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

public class CinematicsCamera
{

    private final ICamera camera;
    private final SimpleGUIContainer cameraContainer;
    private final ScriptEventList list;

    private CameraRestrictor restrictor;

    /**
     * Added to each effect's delay when that effect is created. Setting it later does not change
     * effects that were already added.
     */
    private float globalDelay = 0;

    private CinematicsCamera(ICamera camera, SimpleGUIContainer cameraContainer, Point2D leftBottomCorner, Point2D rightTopCorner)
    {
        super();
        this.camera = camera;
        this.cameraContainer = cameraContainer;
        this.restrictor = CameraRestrictor.fromCorners(leftBottomCorner, rightTopCorner);
        list = new ScriptEventList();
        // Kept inactive so that no effect runs before start.
        list.setActive(false);
    }

    public static CinematicsCamera fromData(ICamera camera, SimpleGUIContainer cameraContainer, Point2D leftBottomCorner, Point2D rightTopCorner)
    {
        return new CinematicsCamera(camera, cameraContainer, leftBottomCorner, rightTopCorner);
    }

    /**
     * Centers the bounds on the origin. For example, a dimension of (800,600) gives corners
     * (-400,-300) and (400,300).
     */
    public static CinematicsCamera fromData(ICamera camera, SimpleGUIContainer cameraContainer, Point2D dimension)
    {
        Point2D rightTopCorner = dimension.multiply(0.5f);
        Point2D leftBottomCorner = rightTopCorner.multiply(-1);
        return fromData(camera, cameraContainer, leftBottomCorner, rightTopCorner);
    }

    public void setGlobalDelay(float delay)
    {
        this.globalDelay = delay;
    }

    /**
     * The queue waits for delay plus globalDelay, then runs the manipulator. The manipulator is
     * created inactive with auto-off set, and its move and zoom are programmed immediately.
     */
    public void addCameraEffect(float delay, Point2D startingCameraPosition, Point2D targetCameraPosition, float startingCameraZoom, float targetCameraZoom, float duration)
    {
        ScriptEventQueue queue = new ScriptEventQueue();
        queue.addScriptEvent("delayTimer", new TimerPlugin(delay + globalDelay));
        CameraManipulator manipulator = CameraManipulator.fromCameraAndSimpleGUIContainer(camera, cameraContainer);
        manipulator.setAutoOff(true);
        manipulator.setActive(false);
        restrictor.moveAndZoom(manipulator, startingCameraPosition, targetCameraPosition, startingCameraZoom, targetCameraZoom, duration);
        queue.addScriptEvent("manipulator", manipulator);
        queue.setActive(true);
        list.addScriptEvent(queue, false);
    }

    public void start()
    {
        list.setActive(true);
    }

    public void stop()
    {
        list.setActive(false);
    }

    public void update(float tpf)
    {
        list.update(tpf);
    }
}
