/*
 * Keeps camera moves inside a fixed rectangle. It caps each zoom at 1 and clamps each position so
 * that a viewport scaled by that zoom stays within the corners, then hands the adjusted values to
 * a CameraManipulator.
 */
package com.quateria.kingssmith2.utils.cinematics.cinematicsCamera;

import com.quateria.kingssmith2.utils.cameraManipulator.CameraManipulator;

import she.utils.Point2D;

class CameraRestrictor
{

    private final Point2D leftBottomCorner;
    private final Point2D rightTopCorner;

    private final Point2D dimension;

    private CameraRestrictor(Point2D leftBottomCorner, Point2D rightTopCorner)
    {
        super();
        this.leftBottomCorner = leftBottomCorner;
        this.rightTopCorner = rightTopCorner;
        // Full size of the allowed rectangle, which is the viewport size at zoom 1.
        dimension = this.rightTopCorner.subtractPoint(this.leftBottomCorner);
    }

    public static CameraRestrictor fromCorners(Point2D leftBottomCorner, Point2D rightTopCorner)
    {
        return new CameraRestrictor(leftBottomCorner, rightTopCorner);
    }

    public void moveAndZoom(CameraManipulator manipulator, Point2D startingCameraPosition, Point2D targetCameraPosition, float startingCameraZoom, float targetCameraZoom, float duration)
    {
        // Any zoom above 1 is lowered to 1. At 1 the viewport covers the whole rectangle.
        float restrictedStartingCameraZoom = Math.min(1.0f, startingCameraZoom);
        float restrictedTargetCameraZoom = Math.min(1.0f, targetCameraZoom);
        Point2D restrictedStartingCameraPosition = restrictPosition(startingCameraPosition, restrictedStartingCameraZoom);
        Point2D restrictedTargetCameraPosition = restrictPosition(targetCameraPosition, restrictedTargetCameraZoom);
        manipulator.moveAndZoomInTime(restrictedStartingCameraPosition, restrictedTargetCameraPosition, restrictedStartingCameraZoom, restrictedTargetCameraZoom, duration);
    }

    /**
     * Example: with corners (-400,-300) and (400,300), the dimension is (800,600). At zoom 0.5 the
     * viewport is 400 by 300, so x is clamped to [-200,200] and y to [-150,150], and the point
     * (350,0) becomes (200,0). At zoom 1, min equals max equals 0, so any position is forced to
     * the center.
     */
    private Point2D restrictPosition(Point2D positionToRestrict, float zoom)
    {
        float viewPortWidth = dimension.getX() * zoom;
        float viewPortHeight = dimension.getY() * zoom;
        float maxX = rightTopCorner.getX() - viewPortWidth / 2;
        float minX = leftBottomCorner.getX() + viewPortWidth / 2;
        float maxY = rightTopCorner.getY() - viewPortHeight / 2;
        float minY = leftBottomCorner.getY() + viewPortHeight / 2;
        float restrictedX = positionToRestrict.getX();
        restrictedX = Math.max(minX, restrictedX);
        restrictedX = Math.min(maxX, restrictedX);
        float restrictedY = positionToRestrict.getY();
        restrictedY = Math.max(minY, restrictedY);
        restrictedY = Math.min(maxY, restrictedY);

        return Point2D.fromCoordinates(restrictedX, restrictedY);
    }
}
