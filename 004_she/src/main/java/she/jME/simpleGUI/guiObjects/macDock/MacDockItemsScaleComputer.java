package she.jME.simpleGUI.guiObjects.macDock;

import java.util.ArrayList;
import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

import utils.Vector3D;

/**
 *
 * Computes scales for children items.
 */
class MacDockItemsScaleComputer {

    /* parent MacDockItemTransformer that manages this computer */
    private final MacDockItemTransformer itemTransformer;
    /* List of listeners that are triggered when scale is set */
    private final List<IMacDockItemsScaleComputerListener> listeners;

    private MacDockItemsScaleComputer(
            final MacDockItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
        this.listeners = new ArrayList<>();

    }

    static MacDockItemsScaleComputer forMacDockItemTransformer(
            final MacDockItemTransformer itemTransformer) {
        return new MacDockItemsScaleComputer(itemTransformer);
    }

    /**
     * Duplicates are allowed, and removeListener drops only the first matching entry.
     */
    public void addListener(
            final IMacDockItemsScaleComputerListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(
            final IMacDockItemsScaleComputerListener listener) {
        this.listeners.remove(listener);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    /**
     * Listeners are called in the order they were added.
     */
    private void triggerScaleComputed(
            final float scale, final ISimpleGUIObject sObject) {
        for (IMacDockItemsScaleComputerListener listener : listeners) {
            listener.scaleComputed(scale, sObject);
        }
    }

    /**
     * Compute scale based on itemPositionRatio (the position of child
     * in parent docking container), scale factor, wave length and mouse ratio
     * (the position of the mouse in parent docking container, converted into 
     * local coordinates of parent item transformer).
     */
    private float calculateScale(
            final float mouseRatio,
            final float itemPositionRatio,
            final float scaleFactor,
            final int waveLength) {

        // The wave covers waveLength items, expressed as a share of the 0..1 range. With 5 items
        // and a waveLength of 3 it is 0.5. At mouse ratio 0.5 the bounds are 0.25 and 0.75, and
        // the middle item gets function input 0.5. At least 2 items are needed, or the divisor is
        // 0.
        float waveLengthRatio = (waveLength - 1)
                / (itemTransformer.numberOfItems() - 1.0f);
        float waveBoudaryLower = mouseRatio - (waveLengthRatio / 2);
        float waveBoudaryUpper = mouseRatio + (waveLengthRatio / 2);

        if (itemPositionRatio < waveBoudaryLower
                || itemPositionRatio > waveBoudaryUpper) {

            return 1.0f;
        }

        float functionInput = (itemPositionRatio - waveBoudaryLower)
                / waveLengthRatio;

        // The scale runs from 1 when the function gives 0 up to scaleFactor when it gives 1.
        return 1.0f + (scaleFactor - 1.0f) * itemTransformer.
                getScaleFunction().computeScale(functionInput, waveLength);
    }

    /**
     * Mouse coordinates are converted into the dock's local space first, because the ratio is
     * measured against item positions in that space.
     */
    private float computeMouseRatio(
            final float mouseX,
            final float mouseY) {
        /*
         * Transform first the mouse coordinates into local mac dock 
         * coordinates.
         */
        Vector3D localMouse
                = itemTransformer.convertWorldVectorIntoMacDockLocal(
                        Vector3D.fromCoordinates(mouseX, mouseY, 0));
        /*
         * Calculate mouse ratio.
         */
        return itemTransformer.getMouseRatio(localMouse.getX(),
                localMouse.getY());
    }

    public void computeMacItemsScales(
            final float mouseX,
            final float mouseY) {

        // With no items, no listener is called.
        if (itemTransformer.numberOfItems() <= 0) {
            return;
        }
        /*
         * If only 1 item, then special case
         */
        if (itemTransformer.numberOfItems() == 1) {
            // A single item always gets the full scale factor, wherever the mouse is. This also
            // avoids dividing by numberOfItems() - 1 = 0.
            triggerScaleComputed(itemTransformer.getScaleFactor(),
                    itemTransformer.getItems().get(0));
            return;
        }
        float mouseRatio = computeMouseRatio(mouseX, mouseY);
        /*
         * compute scale of items
         */
        computeMacItemsScalesByMouseRatio(mouseRatio);
    }

    /**
     * Compute item scale for given mouse ratio. Item scales are computed
     * based on position of item relatively to mouse ratio.
     * 
     * @param mouseRatio 
     */
    public void computeMacItemsScalesByMouseRatio(final float mouseRatio) {
        /*
         * calculate scale of items
         */
        float itemsStep = 1.0f / (itemTransformer.numberOfItems() - 1.0f);
        // Item ratios are spread evenly whatever the actual spacing. With 5 items they are 0,
        // 0.25, 0.5, 0.75 and 1. This needs at least 2 items.
        float itemPositionRatio = 0;

        for (ISimpleGUIObject sObject
                : itemTransformer.getItems()) {
            /*
             * compute scale of item based on mouse position and scale factor
             */
            float finalScale = calculateScale(
                    mouseRatio, itemPositionRatio,
                    itemTransformer.getScaleFactor(),
                    itemTransformer.getWaveLength());

            // Every item gets a callback, including those left at scale 1.
            triggerScaleComputed(finalScale, sObject);

            itemPositionRatio += itemsStep;
        }
    }
}
