/*
 * Fluent contract for scripting camera effects. Times are given to the builder, and each effect
 * must not start before the previous one ends. The "add" forms take an explicit start time,
 * "continueWith" forms start when the previous effect ends, and "FromActual" forms start from the
 * previous effect's target position and zoom.
 */
package com.quateria.kingssmith2.utils.cinematics.cinematicsCamera;

import she.utils.Point2D;

public interface ICinematicsCameraBuilder
{

    /**
     * Extra delay added to every effect added after this call.
     */
    public ICinematicsCameraBuilder setGlobalDelay(float delay);

    /**
     * General form, which all other methods reduce to. It throws if time is earlier than the
     * previous effect's end.
     */
    public ICinematicsCameraBuilder addCameraMoveAndZoom(float time, Point2D startingCameraPosition, Point2D targetCameraPosition, float startingCameraZoom, float targetCameraZoom, float duration);

    public ICinematicsCameraBuilder addCameraMoveAndZoomFromActual(float time, Point2D targetCameraPosition, float targetCameraZoom, float duration);

    public ICinematicsCameraBuilder continueWithCameraMoveAndZoom(Point2D startingCameraPosition, Point2D targetCameraPosition, float startingCameraZoom, float targetCameraZoom, float duration);

    public ICinematicsCameraBuilder continueWithCameraMoveAndZoomFromActual(Point2D targetCameraPosition, float targetCameraZoom, float duration);

    /**
     * Move-only forms keep the last target zoom at both ends.
     */
    public ICinematicsCameraBuilder addCameraMove(float time, Point2D startingCameraPosition, Point2D targetCameraPosition, float duration);

    public ICinematicsCameraBuilder addCameraMoveFromActual(float time, Point2D targetCameraPosition, float duration);

    public ICinematicsCameraBuilder continueWithCameraMove(Point2D startingCameraPosition, Point2D targetCameraPosition, float duration);

    public ICinematicsCameraBuilder continueWithCameraMoveFromActual(Point2D targetCameraPosition, float duration);

    /**
     * Zoom-only forms stay at the last target position.
     */
    public ICinematicsCameraBuilder addCameraZoom(float time, float startingCameraZoom, float targetCameraZoom, float duration);

    public ICinematicsCameraBuilder addCameraZoomFromActual(float time, float targetCameraZoom, float duration);

    public ICinematicsCameraBuilder continueWithCameraZoom(float startingCameraZoom, float targetCameraZoom, float duration);

    public ICinematicsCameraBuilder continueWithCameraZoomFromActual(float targetCameraZoom, float duration);

    /**
     * Returns to the origin at zoom 1 over the given duration.
     */
    public ICinematicsCameraBuilder addResetCameraFromActual(float time, float duration);

    public ICinematicsCameraBuilder continueWithResetCameraFromActual(float duration);
}
