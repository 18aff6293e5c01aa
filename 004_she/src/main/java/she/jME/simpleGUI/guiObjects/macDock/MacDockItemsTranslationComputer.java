package she.jME.simpleGUI.guiObjects.macDock;

import java.util.ArrayList;
import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

import utils.Vector3D;

/**
 * This class computes the translations of {@link she.jME.simpleGUI.guiObjects.ISimpleGUIObject} items of a {@link she.jME.simpleGUI.guiObjects.macDock.MacDock}.
 */
class MacDockItemsTranslationComputer {
    /**
     * This object is responsible for scaling and translating MacDockItem items.
     */
    private final MacDockItemTransformer itemTransformer;
    /**
     * These listeners listen for IMacDockItemsTranslationComputer.translationComputed events.
     */
    private final List<IMacDockItemsTranslationComputerListener> listeners;

    /**
     * Sole constructor.
     * @param itemTransformer The MacDockItemTransformer for this computer.
     */
    private MacDockItemsTranslationComputer(MacDockItemTransformer itemTransformer) {
        this.itemTransformer = itemTransformer;
        this.listeners = new ArrayList<>();
    }

    /**
     * Static constructor.
     * @param itemTransformer The MacDockItemTransformer for this computer.
     * @return A new instance of MacDockItemsTranslationComputer.
     */
    static MacDockItemsTranslationComputer forMacDockItemTransformer(MacDockItemTransformer itemTransformer) {
        return new MacDockItemsTranslationComputer(itemTransformer);
    }

    /**
     * Add a listener to this computer. The added listener will be notified when computeMacItemsTranslations is called.
     * @param listener An IMacDockItemsTranslationComputerListener.
     */
    public void addListener(IMacDockItemsTranslationComputerListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Remove a listener to this computer. Te removed listener will no longer be notified when computeMacItemsTranslations is called.
     * @param listener An IMacDockItemsTranslationComputerListener.
     */
    public void removeListener(IMacDockItemsTranslationComputerListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Remove all IMacDockItemsTranslationComputerListener listeners from this computer.
     */
    public void clearListeners() {
        this.listeners.clear();
    }

    /**
     * Triggers IMacDockItemsTranslationComputerListener.translationComputed event on all listeners.
     * @param major The major axis translation.
     * @param minor The minor axis translation.
     * @param sObject The translated object.
     * @param mouseRatio The mouse ratio.
     * @param toHeadFromCursor True if the current translated item is coming from the head and approaches to the cursot, false otherwise.
     */
    private void triggerTranslationComputed(float major, float minor, ISimpleGUIObject sObject, float mouseRatio, boolean toHeadFromCursor) {
        // Listeners are called in the order they were added, once per item on every computation.
        for (IMacDockItemsTranslationComputerListener listener : this.listeners) {
            listener.translationComputed(major, minor, sObject, mouseRatio, toHeadFromCursor);
        }
    }

    /**
     * Computes the translations of all managed MacDockItem items based up on the specifies mouse coordinates.
     * @param mouseX The mouse x coordinate.
     * @param mouseY The mouse y coordinate.
     */
    public void computeMacItemsTranslations(float mouseX, float mouseY) {
        // nothing to translate without items
        if (this.itemTransformer.numberOfItems() < 1) {
            // Returns before any listener is called, so an empty dock produces no
            // translationComputed events.
            return;
        }
        
        // compute mouse ratio
        float mouseRatio = computeMouseRatio(mouseX, mouseY);
        
        // compute mac items translations from mouse ratio
        computeMacItemsTranslationsFromMouseRatio(mouseRatio);
    }

    /**
     * Computes the translations of all managed MacDockItem items based up on the specified mouse ratio. The mouse ratio is simply a position of the mouse between the first and the last item (should be between 0.0f and 1.0f).
     * @param mouseRatio The mouse ratio. A position of the mouse between the first and the last item (should be between 0.0f and 1.0f).
     */
    public void computeMacItemsTranslationsFromMouseRatio(float mouseRatio) {
        // Each item advances the ratio by one step between the first item (0) and the last (1).
        // For example, 5 items give 0.25, so they sit at 0, 0.25, 0.5, 0.75 and 1. With one item
        // the divisor is 0 and float division yields Infinity instead of throwing, which makes
        // that item's major translation 0.
        float itemsStep = 1f / ((float)this.itemTransformer.numberOfItems() - 1f);
        float itemPositionRatio = 0f; // ratio of the current item
        int sObjectIndex = 0;
        // Items are visited in list order, and the index and ratio advance together, so the item
        // at index i is at ratio i * itemsStep.
        for (ISimpleGUIObject sObject : this.itemTransformer.getItems()) {
            // Head items (ratio below the mouse) get a negative major translation and tail items a
            // positive one. The flag passed to listeners uses the same less-than test, so it is
            // true exactly for head items.
            float majorTranslation = calculateMajorTranslation(mouseRatio, itemPositionRatio, itemsStep, sObjectIndex);
            // The minor translation depends only on the item's own scale, not on the mouse ratio.
            float minorTranslation = calculateMinorTranslation(sObjectIndex);

            // trigger translationComputed event
            triggerTranslationComputed(majorTranslation, minorTranslation, sObject, mouseRatio, itemPositionRatio < mouseRatio);

            // set for nex index
            itemPositionRatio += itemsStep;
            ++sObjectIndex;
        }
    }

    /**
     * Computes the mouse ratio, the value tells where is the mouse cursor between the first and the last MacDockItem item.
     * @param mouseX The x mouse coordinate.
     * @param mouseY The y mouse coordinate.
     * @return The mouse ratio, the value tells where is the mouse cursor between the first and the last MacDockItem item.
     */
    private float computeMouseRatio(float mouseX, float mouseY) {
        // The mouse is converted to dock-local coordinates first, so getMouseRatio works in the
        // same frame as the item positions.
        Vector3D localMouse = this.itemTransformer.convertWorldVectorIntoMacDockLocal(Vector3D.fromCoordinates(mouseX, mouseY, 0f));
        return this.itemTransformer.getMouseRatio(localMouse.getX(), localMouse.getY());
    }

    /**
     * Calculates the major axis translation of one single item.
     * @param mouseRatio The mouse ratio.
     * @param itemPositionRatio The position ratio of the item.
     * @param itemsStep The position step of one item.
     * @param sObjectIndex The index of the item for which we are calculating the translation.
     * @return The major axis translation of one single item.
     */
    private float calculateMajorTranslation(float mouseRatio, float itemPositionRatio, float itemsStep, int sObjectIndex) {
        float majorTranslation;
        // Exact float equality is needed for the 0 branch, so only an item whose ratio matches the
        // mouse ratio exactly stays in place.
        if (itemPositionRatio < mouseRatio) {
            // item is before the mouse cursor
            majorTranslation = -computeTranslationHead(mouseRatio, itemPositionRatio, itemsStep, sObjectIndex);
        } else if (itemPositionRatio > mouseRatio) {
            // item is after the mouse cursor
            majorTranslation = computeTranslationTail(mouseRatio, itemPositionRatio, itemsStep, sObjectIndex);
        } else {
            // item is exactly under the mouse cursor
            majorTranslation = 0f;
        }
        return majorTranslation;
    }

    /**
     * Sums the scales of the items between the examined item (located before
     * the mouse cursor) and the mouse cursor, weighted by how much of each
     * item's step lies in that distance.
     * @param mouseRatio The determines where the cursor position is between the first and the last MacDockItem item.
     * @param itemPositionRatio The determines the position of the currently examined item between the first and the last.
     * @param itemsStep The position step of one single item.
     * @param sObjectIndex The index of the currently examined item.
     * @return The translation of the head item.
     */
    private float computeTranslationHead(float mouseRatio, float itemPositionRatio, float itemsStep, int sObjectIndex) {
        // calculate distance of this item from mouse cursor
        float distanceToMouse = mouseRatio - itemPositionRatio;
        // Near case: only this item's own scale counts, in proportion to the distance. With step
        // 0.25, distance 0.1 and scale 2, the result is 2 * 0.1 / 0.25 = 0.8.
        if (distanceToMouse <= itemsStep / 2f) { // if the distance is less or equals half of the item step
            // the distance is delta from the mouse cursor
            float sObjectScale = this.itemTransformer.getItems().get(sObjectIndex).getNode().getLocalScale().getX();
            return (sObjectScale * distanceToMouse / itemsStep);
        }
        
        // the distance is more than half of the item step
        float sObjectScale = this.itemTransformer.getItems().get(sObjectIndex).getNode().getLocalScale().getX();
        // Far case: half of this item's scale is counted first, then the walk moves item by item
        // toward the cursor. With step 0.25 and distance 0.6, this gives 0.5*s0 + s1 + 0.9*s2.
        float scaleSum = 0.5f * sObjectScale;
        distanceToMouse -= 0.5f * itemsStep;
        // Every full step adds one whole scale, and the leftover of at most one step adds a
        // proportional share and ends the loop.
        while (distanceToMouse > 0f) {
            // take next item and calculate its scale
            ++sObjectIndex;
            sObjectScale = this.itemTransformer.getItems().get(sObjectIndex).getNode().getLocalScale().getX();
            float nextStep;
            if (distanceToMouse <= itemsStep) {
                nextStep = distanceToMouse / itemsStep;
                distanceToMouse = 0f;
            } else {
                nextStep = 1f;
                distanceToMouse -= itemsStep;
            }
            // add calculated scale
            scaleSum += nextStep * sObjectScale;
        }
        return scaleSum;
    }
    
    /**
     * Sums the scales of the items between the examined item (located after
     * the mouse cursor) and the mouse cursor, weighted by how much of each
     * item's step lies in that distance.
     * @param mouseRatio The determines where the cursor position is between the first and the last MacDockItem item.
     * @param itemPositionRatio The determines the position of the currently examined item between the first and the last.
     * @param itemsStep The position step of one single item.
     * @param sObjectIndex The index of the currently examined item.
     * @return The translation of the tail item.
     */
    private float computeTranslationTail(float mouseRatio, float itemPositionRatio, float itemsStep, int sObjectIndex) {
        // calculate distance of this item from mouse cursor
        float distanceToMouse = itemPositionRatio - mouseRatio;
        // Mirror of computeTranslationHead for items after the cursor. The walk moves toward lower
        // indexes because the cursor lies before this item.
        if (distanceToMouse <= itemsStep / 2f) { // if the distance is less or equals half of the item step
            // the distance is delta from the mouse cursor
            float sObjectScale = this.itemTransformer.getItems().get(sObjectIndex).getNode().getLocalScale().getX();
            return (sObjectScale * distanceToMouse / itemsStep);
        }
        
        // the distance is more than half of the item step
        float sObjectScale = this.itemTransformer.getItems().get(sObjectIndex).getNode().getLocalScale().getX();
        float scaleSum = 0.5f * sObjectScale;
        distanceToMouse -= 0.5f * itemsStep;
        // Each pass moves one index back toward the cursor until the remaining distance is used
        // up.
        while (distanceToMouse > 0f) {
            // take previous item and calculate its scale
            --sObjectIndex;
            sObjectScale = this.itemTransformer.getItems().get(sObjectIndex).getNode().getLocalScale().getX();
            float nextStep;
            if (distanceToMouse <= itemsStep) {
                nextStep = distanceToMouse / itemsStep;
                distanceToMouse = 0f;
            } else {
                nextStep = 1f;
                distanceToMouse -= itemsStep;
            }
            // add calculated scale
            scaleSum += nextStep * sObjectScale;
        }
        return scaleSum;
    }

    /**
     * Calculates the minor axis translation of one single item.
     * @param sObjectIndex The index of the item for which we are calculating the translation.
     * @return The minor axis translation of one single item.
     */
    private float calculateMinorTranslation(int sObjectIndex) {
        // Half of the scale beyond 1. Scale 1 gives 0 and scale 1.5 gives 0.25.
        float scale = this.itemTransformer.getItems().get(sObjectIndex).getLocalScale().getX();
        return (scale - 1f) / 2f;
    }
}
