/*
 * Builds camera effect scripts with several shorthands, and every one of them funnels into
 * addCameraMoveAndZoom. The builder remembers the last effect's target position, its target zoom
 * and its end time. "FromActual" variants start from that remembered state. "continueWith"
 * variants start at the remembered end time. startNewCinematicsCamera must be called before any
 * add method, and it resets the remembered state.
 */
package com.quateria.kingssmith2.utils.cinematics.cinematicsCamera;

import com.quateria.kingssmith2.KS2Exception;

import fenbeVo.ICamera;

import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.Point2D;

public class CinematicsCameraBuilder implements ICinematicsCameraBuilder
{

    private CinematicsCamera actualCinematicsCamera;

    private Point2D lastCameraPosition;
    private float lastCameraZoom;
    private float lastCameraEffectEndTime;

    /**
     * The defaults (origin, zoom 1, time 0) match the reset done in startNewCinematicsCamera.
     */
    private CinematicsCameraBuilder()
    {
        super();
        this.lastCameraPosition = Point2D.ZERO;
        this.lastCameraZoom = 1f;
        this.lastCameraEffectEndTime = 0;
    }

    public static CinematicsCameraBuilder newInstance()
    {
        return new CinematicsCameraBuilder();
    }

    /**
     * The last position, zoom and end time are reset here, so nothing carries over from an earlier
     * camera.
     */
    public CinematicsCameraBuilder startNewCinematicsCamera(ICamera camera, SimpleGUIContainer cameraContainer, Point2D dimension)
    {
        // The camera's bounds are derived from the dimension, centered on the origin.
        actualCinematicsCamera = CinematicsCamera.fromData(camera, cameraContainer, dimension);
        this.lastCameraPosition = Point2D.ZERO;
        this.lastCameraZoom = 1f;
        this.lastCameraEffectEndTime = 0;
        return this;
    }

    @Override
    public CinematicsCameraBuilder setGlobalDelay(float delay)
    {
        actualCinematicsCamera.setGlobalDelay(delay);
        return this;
    }

    @Override
    public CinematicsCameraBuilder addCameraMoveAndZoom(float time, Point2D startingCameraPosition, Point2D targetCameraPosition, float startingCameraZoom, float targetCameraZoom, float duration)
    {
        // Example: an effect at time 2 with duration 3 sets the last end time to 5. A new effect
        // at time 4 then throws, while one at exactly 5 is accepted.
        if (time < lastCameraEffectEndTime)
        {
            throw new KS2Exception("Last camera effect end time is: " + lastCameraEffectEndTime + ", while new camera effect is about to begin at: " + time + ". It is unacceptable. No camera effect may start before the last one ends.");
        }
        actualCinematicsCamera.addCameraEffect(time, startingCameraPosition, targetCameraPosition, startingCameraZoom, targetCameraZoom, duration);
        // Stores the requested target rather than the value clamped later by CameraRestrictor. A
        // requested zoom of 2 is therefore remembered as 2.
        lastCameraPosition = targetCameraPosition;
        lastCameraZoom = targetCameraZoom;
        // The end time excludes the global delay, so the overlap check works purely on the times
        // given to this builder.
        lastCameraEffectEndTime = time + duration;
        return this;
    }

    @Override
    public CinematicsCameraBuilder continueWithCameraMoveAndZoom(Point2D startingCameraPosition, Point2D targetCameraPosition, float startingCameraZoom, float targetCameraZoom, float duration)
    {
        return addCameraMoveAndZoom(lastCameraEffectEndTime, startingCameraPosition, targetCameraPosition, startingCameraZoom, targetCameraZoom, duration);
    }

    @Override
    public CinematicsCameraBuilder addCameraMoveAndZoomFromActual(float time, Point2D targetCameraPosition, float targetCameraZoom, float duration)
    {
        return addCameraMoveAndZoom(time, lastCameraPosition, targetCameraPosition, lastCameraZoom, targetCameraZoom, duration);
    }

    @Override
    public CinematicsCameraBuilder continueWithCameraMoveAndZoomFromActual(Point2D targetCameraPosition, float targetCameraZoom, float duration)
    {
        return addCameraMoveAndZoomFromActual(lastCameraEffectEndTime, targetCameraPosition, targetCameraZoom, duration);
    }

    @Override
    public CinematicsCameraBuilder addCameraMove(float time, Point2D startingCameraPosition, Point2D targetCameraPosition, float duration)
    {
        // Keeps the remembered zoom at both ends of the move.
        return addCameraMoveAndZoom(time, startingCameraPosition, targetCameraPosition, lastCameraZoom, lastCameraZoom, duration);
    }

    @Override
    public CinematicsCameraBuilder continueWithCameraMove(Point2D startingCameraPosition, Point2D targetCameraPosition, float duration)
    {
        return addCameraMove(lastCameraEffectEndTime, startingCameraPosition, targetCameraPosition, duration);
    }

    @Override
    public CinematicsCameraBuilder addCameraMoveFromActual(float time, Point2D targetCameraPosition, float duration)
    {
        return addCameraMove(time, lastCameraPosition, targetCameraPosition, duration);
    }

    @Override
    public CinematicsCameraBuilder continueWithCameraMoveFromActual(Point2D targetCameraPosition, float duration)
    {
        return addCameraMoveFromActual(lastCameraEffectEndTime, targetCameraPosition, duration);
    }

    @Override
    public CinematicsCameraBuilder addCameraZoom(float time, float startingCameraZoom, float targetCameraZoom, float duration)
    {
        // Zooms in place at the remembered position.
        return addCameraMoveAndZoom(time, lastCameraPosition, lastCameraPosition, startingCameraZoom, targetCameraZoom, duration);
    }

    @Override
    public CinematicsCameraBuilder continueWithCameraZoom(float startingCameraZoom, float targetCameraZoom, float duration)
    {
        return addCameraZoom(lastCameraEffectEndTime, startingCameraZoom, targetCameraZoom, duration);
    }

    @Override
    public CinematicsCameraBuilder addCameraZoomFromActual(float time, float targetCameraZoom, float duration)
    {
        return addCameraZoom(time, lastCameraZoom, targetCameraZoom, duration);
    }

    @Override
    public CinematicsCameraBuilder continueWithCameraZoomFromActual(float targetCameraZoom, float duration)
    {
        return addCameraZoomFromActual(lastCameraEffectEndTime, targetCameraZoom, duration);
    }

    @Override
    public CinematicsCameraBuilder addResetCameraFromActual(float time, float duration)
    {
        // Resets to the origin at zoom 1, starting from the remembered state.
        return addCameraMoveAndZoomFromActual(time, Point2D.ZERO, 1, duration);
    }

    @Override
    public CinematicsCameraBuilder continueWithResetCameraFromActual(float duration)
    {
        return addResetCameraFromActual(lastCameraEffectEndTime, duration);
    }

    public CinematicsCamera getCinameticsCamera()
    {
        return actualCinematicsCamera;
    }
}
