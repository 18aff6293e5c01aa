/*
 * Implements the horizontal variant of the dock: the major axis is X and the minor axis is Y. The
 * mouse X offset from the first item becomes a 0..1 ratio over the items span. Computed scale
 * offsets are turned back into absolute X and Y positions, while each item keeps its existing Z.
 */
package she.jME.simpleGUI.guiObjects.macDock;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.simpleGUIDockingContainer.SimpleGUIDockingContainer;
import she.utils.Point2D;

import utils.Vector3D;

/**
 *
 * Implementation of MacDock for horizontal docking container.
 */
class MacDockHorizontal extends MacDock {

    /**
     * Creates MacDock. Please refer to MacDock constructor for more info.
     * @see she.jME.simpleGUI.guiObjects.macDock.MacDock
     * @param name
     * @param itemSizeAxisY 
     */
    MacDockHorizontal(final String name, final float itemSizeAxisY) {
        super(name, itemSizeAxisY);
    }

    @Override
    protected SimpleGUIDockingContainer createDockingContainer(
            final String name, 
            final float itemSizeAxisY) {


        return SimpleGUIDockingContainer.Builder
                .horizontal(name)
                .setItemSizeMajorAxis(itemSizeAxisY)
                .build();
    }

    @Override
    protected float getMouseRatio(
            final float mouseX,
            final float mouseY,
            final float firstObjectPosition,
            final float itemsSpan) {
        /*
         * Compute the mouse position on docking container.
         */
        if (itemsSpan <= 0f) {
            // A zero or negative span (for example when the first and last positions coincide)
            // returns 0, so the division below never divides by zero.
            return 0;
        }
        // Clamps the offset into [0, itemsSpan]; with first at 10 and span 100, mouseX 160 gives
        // 100 (ratio 1) and mouseX 60 gives 50 (ratio 0.5).
        float trimmedX = Math.min(Math.max(
                mouseX - firstObjectPosition,
                0f), itemsSpan);
        return trimmedX / itemsSpan;
    }

    @Override
    protected Point2D getMajorMinorPosition(
            final ISimpleGUIObject sObject) {

        return Point2D.fromCoordinates(
                sObject.getX(), sObject.getY());
    }

    @Override
    public float getDockingContainerItemsSpan() {
        return getPositionOfLastObject()
                - getPositionOfFirstObject();
    }

    @Override
    protected void applyTranslation(
            final float absoluteMajorTranslation,
            final float absoluteMinorTranslation,
            final ISimpleGUIObject sObject) {

        sObject.setX(absoluteMajorTranslation);
        sObject.setY(absoluteMinorTranslation);
    }

    @Override
    protected Point2D getTranslationFromScaleAndMouseRatio(
            final Point2D scaleTranslation,
            final float mouseRatio) {

        // The X of scaleTranslation is measured in item sizes and is converted into an absolute
        // offset along the major axis.
        float absoluteTranslation = scaleTranslation.getX()
                * getItemSizeMajorAxis();

        // Maps the ratio back to an absolute X; ratio 0.5, span 100 and first 10 give 60, and an
        // offset of 0.2 × item size 50 then yields a major of 70.
        float absoluteMousePosition = mouseRatio
                * this.getDockingContainerItemsSpan()
                + this.getPositionOfFirstObject();

        float absoluteMajor = absoluteMousePosition + absoluteTranslation;
        float absoluteMinor = 0f;

        // The sign of the minor offset depends on the attach style; any other style leaves minor
        // at 0.
        if (attachStyle == MAC_DOCK_ATTACH_STYLE.TOP_RIGHT) {
            absoluteMinor = scaleTranslation.getY() * getItemSizeMinorAxis();
        } else if (attachStyle
                == MAC_DOCK_ATTACH_STYLE.BOTTON_LEFT) {
            absoluteMinor = -scaleTranslation.getY() * getItemSizeMinorAxis();
        }

        return Point2D.fromCoordinates(absoluteMajor, absoluteMinor);
    }

    @Override
    protected Vector3D getVectorFromItemAndMajorMinorPosition(
            final Point2D absoluteTranslation, 
            final ISimpleGUIObject sObject) {

        Vector3D position = sObject.getPosition();

        // Z is taken from the item so that only X and Y change.
        return Vector3D.fromCoordinates(
                absoluteTranslation.getX(),
                absoluteTranslation.getY(),
                position.getZ());
    }
}
