/*
 * Lays dock items out vertically, with Y as the major axis and X as the minor axis, so each
 * override swaps between Point2D (major, minor) and screen (x, y). Items run downward from the
 * first object, so offsets along the dock are subtracted from the first object's Y. These
 * overrides turn the mouse into a ratio and turn scale translations back into item positions.
 */
package she.jME.simpleGUI.guiObjects.macDock;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.simpleGUIDockingContainer.SimpleGUIDockingContainer;
import she.utils.Point2D;

import utils.Vector3D;

/**
 * Mac Doc which translates and scales its ISimpleGUIObject objects with a v (vertical) behavior.
 */
class MacDockVertical extends MacDock {
    /**
     * Sole constructor.
     * @param name The name of the MacDock.
     * @param itemSizeMajorAxis The size of the first item on the major axis, the following items are scaling in relation to this value.
     */
    MacDockVertical(String name, float itemSizeMajorAxis) {
        // call super
        super(name, itemSizeMajorAxis);
    }

    @Override
    protected SimpleGUIDockingContainer createDockingContainer(String name, float itemSizeMajorAxis) {
        return SimpleGUIDockingContainer.Builder.vertical(name).setItemSizeMajorAxis(itemSizeMajorAxis).build();
    }

    @Override
    protected float getMouseRatio(float mouseX, float mouseY, float firstObjectPosition, float itemsSpan) {
        // Guards against division by zero when there are no items or they share one position.
        if (itemsSpan <= 0f) {
            return 0f;
        }

        // Clamps the mouse to the dock's extent before dividing. Example: first at 100, span 80,
        // mouseY 60 gives 40/80 = 0.5; mouseY 120 clamps to 0.
        float trimmedY = Math.min(Math.max(firstObjectPosition - mouseY, 0f), itemsSpan);
        return trimmedY / itemsSpan;
    }

    @Override
    protected Point2D getMajorMinorPosition(ISimpleGUIObject sObject) {
        // The Point2D's x holds the major (Y) value and its y holds the minor (X) value.
        return Point2D.fromCoordinates(sObject.getY(), sObject.getX());
    }

    @Override
    public float getDockingContainerItemsSpan() {
        // This is positive only while the first object lies above the last.
        return getPositionOfFirstObject() - getPositionOfLastObject();
    }

    @Override
    protected void applyTranslation(float absoluteMajorTranslation, float absoluteMinorTranslation, ISimpleGUIObject sObject) {
        sObject.setY(absoluteMajorTranslation);
        sObject.setX(absoluteMinorTranslation);
    }

    @Override
    protected Point2D getTranslationFromScaleAndMouseRatio(Point2D scaleTranslation, float mouseRatio) {
        float absoluteTranslation = scaleTranslation.getX() * getItemSizeMajorAxis();
        
        // Moves down from the first object by the mouse's share of the span.
        float absoluteMousePosition = getPositionOfFirstObject() - mouseRatio * getDockingContainerItemsSpan();
        float absoluteMajor = absoluteMousePosition - absoluteTranslation;
        float absoluteMinor = 0f;

        // Attach styles other than these two leave the minor offset at 0.
        if (this.attachStyle == MacDock.MAC_DOCK_ATTACH_STYLE.TOP_RIGHT) {
            absoluteMinor = scaleTranslation.getY() * getItemSizeMinorAxis();
        } else if (this.attachStyle == MacDock.MAC_DOCK_ATTACH_STYLE.BOTTON_LEFT) {
            absoluteMinor = -scaleTranslation.getY() * getItemSizeMinorAxis();
        }

        return Point2D.fromCoordinates(absoluteMajor, absoluteMinor);
    }

    @Override
    protected Vector3D getVectorFromItemAndMajorMinorPosition(Point2D absoluteTranslation, ISimpleGUIObject sObject) {
        Vector3D position = sObject.getPosition();
        // Swaps major and minor back into x and y, keeping the item's current Z.
        return Vector3D.fromCoordinates(absoluteTranslation.getY(), absoluteTranslation.getX(), position.getZ());
    }
}
