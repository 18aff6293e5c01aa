package she.jME.simpleGUI.guiObjects.macDock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.plugins.transformationPlugins.TranslationTransformationPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

/**
 *
 * Handles all activity related to transforming of items. For example
 * item scale computing and precomputing of translations.
 */
class MacDockItemTransformer {

    /* Parent mac dock */
    private final MacDock macDock;
    /* Time for finishing translation or scaling */
    private final float transformationTime;
    /* Function to be used during scaling */
    private final IMacDockScaleFunction scaleFunction;
    /*
     * Plugins that animate scaling of items
     */
    private final List<ScaleTransformationPlugin> scalePlugins;
    /*
     * Plugins that animate translation of items
     */
    private final List<TranslationTransformationPlugin> translationsPlugins;
    /*
     * Indicates entering to the mac dock.
     * Scaling is done immediately after entering and then with slower    
     * animation (according to transformationTime) 
     */
    private boolean startScale;
    /*
     * Indicates start scaling in progress.
     * Used during moving mouse when start scale is in progress. 
     */
    private boolean startScalingInProgress;
    /*
     * Instance that computes items scale and can trigger listeners with
     * resulted value for immediate items scaling 
     */
    private final MacDockItemsScaleComputer scaleComputer;
    /*
     * This listener applies scaling to items. It is active after scaling
     * animation end or during moving mouse when start scale is not in progress
     */
    private IMacDockItemsScaleComputerListener immediateScaleApply;
    /*
     * This listener applies scaling to items. It is active during start
     * scale phase 
     */
    private IMacDockItemsScaleComputerListener startScaleApply;
    /*
     * Helper timer for animating scaling. After finish, 
     * the listeners are changed. 
     */
    private TimerPlugin startScaleTimer;
    /*
     * Helper timer for reseting items to be in original scale and position. 
     */
    private TimerPlugin resetScalesAndTranslationsTimer;
    /*
     * Instance that computes items translation and can trigger listeners with
     * resulted value for immediate items translation 
     */
    private final MacDockItemsTranslationComputer translationComputer;
    /*
     * This listener applies translation to items. It is active after transla
     * tion animation end or during moving mouse when precompute is not in pro
     * gress 
     */
    private IMacDockItemsTranslationComputerListener immediateTranslationApply;
    /*
     * This listener applies translation to items. It is active during start
     * translation phase 
     */
    private IMacDockItemsTranslationComputerListener startTranslationApply;
    /*
     * Stores translations computed at mouse ratio 0
     */
    private IMacDockItemsTranslationComputerListener translatedPositions_0_PrecomputeListener;
    /*
     * Stores translations computed at mouse ratio 1
     */
    private IMacDockItemsTranslationComputerListener translatedPositions_1_PrecomputeListener;
    /*
     * Positions of items (on 0,0,0 position of their parents) 
     * to be as reference
     */
    protected Map<ISimpleGUIObject, Point2D> originalTranslation;
    /*
     * precomputed translations at ratio 0
     */
    private final Map<ISimpleGUIObject, Point2D> precomputedTranslationsAtZero;
    /*
     * precomputed translations at ratio 1
     */
    private final Map<ISimpleGUIObject, Point2D> precomputedTranslationsAtOne;
    /*
     * Stores mouse position when mouse is moved in time of start scaling
     * in progress. After start scaling finishes, those coordinates are used
     * to set items into that position without need to move mouse.
     */
    private float silentMouseX;
    private float silentMouseY;

    /**
     * The computers keep a reference to this transformer, and the listener and timer fields are
     * filled in before any mouse event can use them.
     */
    private MacDockItemTransformer(
            final MacDock macDock,
            final float transformationTime) {

        this.startScale = false;
        this.startScalingInProgress = false;
        this.macDock = macDock;
        this.transformationTime = transformationTime;
        this.scaleFunction = new MacDockScaleFunctionHalfSinus();
        this.scalePlugins = new ArrayList<>();
        this.translationsPlugins = new ArrayList<>();
        this.scaleComputer = MacDockItemsScaleComputer.forMacDockItemTransformer(this);
        this.translationComputer = MacDockItemsTranslationComputer.forMacDockItemTransformer(this);
        this.originalTranslation = new HashMap<>();
        this.precomputedTranslationsAtZero = new HashMap<>();
        this.precomputedTranslationsAtOne = new HashMap<>();

        initScaleApplyListeners();
        initStartScaleTimer();
        initResetScalesTimer();

        initTranslationApplyListeners();
    }

    static MacDockItemTransformer forMacDock(
            final MacDock macDock,
            final float transformationTime) {
        return new MacDockItemTransformer(macDock, transformationTime);
    }

    public int numberOfItems() {
        return macDock.size();
    }

    public IMacDockScaleFunction getScaleFunction() {
        return scaleFunction;
    }

    public float getScaleFactor() {
        return macDock.getScaleFactor();
    }

    public int getWaveLength() {
        return macDock.getWaveLength();
    }

    public Vector3D convertWorldVectorIntoMacDockLocal(
            final Vector3D world) {

        return macDock.getNode().worldToLocal(world);
    }

    public float getMouseRatio(
            final float mouseX,
            final float mouseY) {

        return macDock.getMouseRatio(
                mouseX,
                mouseY,
                macDock.getPositionOfFirstObject(),
                macDock.getDockingContainerItemsSpan());
    }

    public List<ISimpleGUIObject> getItems() {
        return macDock.getSimpleGUIObjects();
    }

    /**
     * This returns 0 when no originals are stored yet. Otherwise the current first item must have
     * an entry, so fillOriginalTranslations has to have run on the current item list.
     */
    public float getOriginalPositionOfFirstItem() {
        if (originalTranslation.size() == 0) {
            return 0;
        }

        return originalTranslation.get(getItems().get(0)).getX();
    }

    public float getOriginalPositionOfLastItem() {
        if (originalTranslation.size() == 0) {
            return 0;
        }

        List<ISimpleGUIObject> sObjects = getItems();

        return originalTranslation.get(sObjects.get(sObjects.size() - 1)).getX();
    }

    private void initScaleApplyListeners() {
        /*
         * For immediate apply of scale without any animation
         */
        immediateScaleApply = new IMacDockItemsScaleComputerListener() {

            @Override
            public void scaleComputed(
                    final float scale,
                    final ISimpleGUIObject sObject) {

                /*
                 * Only change sceneNode scale. 
                 */
                sObject.getNode().setLocalScale(scale);
            }
        };

        /*
         * For apply of scale with animation (after start scale).
         * It creates and activate plugin.
         */
        startScaleApply = new IMacDockItemsScaleComputerListener() {

            @Override
            public void scaleComputed(
                    final float scale,
                    final ISimpleGUIObject sObject) {

                /*
                 * Create plugin and activate after next update.
                 */
                ScaleTransformationPlugin plugin = createScalePlugin(
                        sObject, scale);
                // The plugin is kept in the list so update() advances it and clearScalePlugins()
                // can stop it.
                scalePlugins.add(plugin);
                plugin.setActive(true);
            }
        };
    }

    /**
     * The timer fires once, transformationTime after activation, and then switches itself off. It
     * stays idle until the first mouseMoved after entering.
     */
    private void initStartScaleTimer() {
        startScaleTimer = new TimerPlugin(this.transformationTime);
        startScaleTimer.setAutoOff(true);
        startScaleTimer.setActive(false);

        startScaleTimer.addListener(new IScriptEventListener() {

            @Override
            public void scriptEventFinished(
                    final IScriptEvent event) {

                // Leftover start animations are stopped before the immediate listeners take over,
                // so both do not drive the same items.
                clearScalePlugins();
                clearTranslationPlugins();
                /*
                 * Finish start scale.
                 */
                startScalingInProgress = false;
                /*
                 * Add immediate apply listener and compute real scaling.
                 */
                scaleComputer.addListener(
                        immediateScaleApply);

                // The immediate listeners added here stay registered until mouseExited removes
                // them.
                translationComputer.addListener(
                        immediateTranslationApply);
                /*
                 * Apply last mouse move position, it can be outdated
                 * due to mouse has moved while start scale is applying, but 
                 * it will be used only during start scale without any action
                 * after 
                 */
                mouseMoved(silentMouseX, silentMouseY);
            }
        });
    }

    /**
     * When this timer fires, every item is snapped to exactly scale 1 and its stored original
     * position. This overrides wherever the reset animations ended.
     */
    private void initResetScalesTimer() {
        resetScalesAndTranslationsTimer = new TimerPlugin(transformationTime);
        resetScalesAndTranslationsTimer.setAutoOff(true);
        resetScalesAndTranslationsTimer.setActive(false);
        resetScalesAndTranslationsTimer.addListener(new IScriptEventListener() {

            @Override
            public void scriptEventFinished(
                    final IScriptEvent event) {

                /*
                 * Apply immediate scale and translation. It does not 
                 * matter that old translation and scale was wrong (due
                 * to mouse was moved over old object before timer finished)
                 * New values will be set there.
                 */
                for (ISimpleGUIObject sObject
                        : macDock.getSimpleGUIObjects()) {

                    sObject.getNode().setLocalScale(1f);

                    // Every item needs an entry in originalTranslation, which is filled by
                    // recomputePositions.
                    macDock.applyTranslation(
                            originalTranslation.get(sObject), sObject);
                }
            }
        });
    }

    private void initTranslationApplyListeners() {

        /*
         * For immediate apply of translation without any animation
         */
        immediateTranslationApply
                = new IMacDockItemsTranslationComputerListener() {
                    @Override
                    public void translationComputed(
                            final float major,
                            final float minor,
                            final ISimpleGUIObject sObject,
                            final float mouseRatio,
                            final boolean toHeadFromCursor) {
                        /*
                         * Return the precomputed translation (based on current
                         * items scale) 
                         */
                        Point2D precomputedTranslation
                                = getPrecomputedTranslation(
                                        major, minor, sObject,
                                        mouseRatio,
                                        toHeadFromCursor);

                        macDock.applyTranslation(
                                precomputedTranslation,
                                sObject);

                    }
                };

        /*
         * For apply of translation with animation (after start scaling).
         * It creates and activate plugin.
         */
        startTranslationApply
                = new IMacDockItemsTranslationComputerListener() {
                    @Override
                    public void translationComputed(
                            final float major,
                            final float minor,
                            final ISimpleGUIObject sObject,
                            final float mouseRatio,
                            final boolean toHeadFromCursor) {
                        /*
                         * Return the precomputed translation (based on current
                         * items scale) 
                         */
                        Point2D precomputedTranslation
                                = getPrecomputedTranslation(
                                        major, minor, sObject,
                                        mouseRatio,
                                        toHeadFromCursor);
                        
                        /*
                         * Create translation plugin and activate it.
                         */
                        TranslationTransformationPlugin plugin
                                = createTranslationPlugin(
                                        sObject, precomputedTranslation);

                        translationsPlugins.add(plugin);
                        plugin.setActive(true);
                    }
                };

        /*
         * This listener stores translations computed at mouse ratio 0.
         * Used in precompute of scaling 
         */
        translatedPositions_0_PrecomputeListener
                = new IMacDockItemsTranslationComputerListener() {
                    // The raw major and minor values are stored. They are turned into absolute
                    // positions later in getPrecomputedTranslation.
                    @Override
                    public void translationComputed(
                            final float major,
                            final float minor,
                            final ISimpleGUIObject sObject,
                            final float mouseRatio,
                            final boolean toHeadFromCursor) {
                        /*
                         * Put result into map
                         */
                        precomputedTranslationsAtZero.put(sObject,
                                Point2D.fromCoordinates(major, minor));
                    }
                };

        /*
         * This listener stores translations computed at mouse ratio 1.
         * Used in precompute of scaling 
         */
        translatedPositions_1_PrecomputeListener
                = new IMacDockItemsTranslationComputerListener() {
                    @Override
                    public void translationComputed(
                            final float major,
                            final float minor,
                            final ISimpleGUIObject sObject,
                            final float mouseRatio,
                            final boolean toHeadFromCursor) {
                        /*
                         * Put result into map
                         */
                        precomputedTranslationsAtOne.put(sObject,
                                Point2D.fromCoordinates(major, minor));
                    }
                };
    }

    /**
     * Precomputes translations of items at mouse ratio 0 and at mouse ratio 1,
     * with items scaled as they are at those ratios. Afterwards all item
     * scales are set back to 1.
     */
    private void precomputeScaleTranslations() {
        // The maps are cleared first so items no longer in the dock keep no stale entries.
        precomputedTranslationsAtOne.clear();
        precomputedTranslationsAtZero.clear();

        /*
         * Apply immediate scale to items and add listener for 
         * precompute of position at 0,0
         */
        scaleComputer.addListener(immediateScaleApply);

        // This drops the immediate and start translation listeners too. After recomputePositions,
        // translations are applied again only once the start scale timer re-adds the immediate
        // listener.
        translationComputer.clearListeners();
        // Scales are applied to the nodes before each translation pass, so each pass sees the item
        // scales for that ratio.
        translationComputer.addListener(translatedPositions_0_PrecomputeListener);

        scaleComputer.computeMacItemsScalesByMouseRatio(0);
        translationComputer.computeMacItemsTranslationsFromMouseRatio(0);
        translationComputer.removeListener(translatedPositions_0_PrecomputeListener);

        /*
         * Add as listener precomputing of position at 1,1
         * and as direct listener set scale at mouse ratio
         */
        translationComputer.addListener(translatedPositions_1_PrecomputeListener);

        scaleComputer.computeMacItemsScalesByMouseRatio(1);
        translationComputer.computeMacItemsTranslationsFromMouseRatio(1);
        translationComputer.removeListener(translatedPositions_1_PrecomputeListener);

        // The list allows duplicates and remove drops one occurrence. So if immediateScaleApply
        // was already registered before this call, it stays registered.
        scaleComputer.removeListener(immediateScaleApply);
        /*
         * Set back all scales to 1
         */
        for (ISimpleGUIObject sObject : macDock.getSimpleGUIObjects()) {
            // The precompute must leave no visible scaling behind.
            sObject.getNode().setLocalScale(1f);
        }
    }

    /**
     * Method to return the precomputed translation based on current item scale.
     * If scale is at 0,0 or 1,1 then returns precomputed values from that
     * positions. For scale at mouse ratio it returns real value.
     * 
     * @param defaultTranslationMajor
     * @param defaultTranslationMinor
     * @param sObject
     * @param mouseRatio
     * @param toHeadFromCursor
     * @return 
     */
    private Point2D getPrecomputedTranslation(
            final float defaultTranslationMajor,
            final float defaultTranslationMinor,
            final ISimpleGUIObject sObject,
            final float mouseRatio,
            final boolean toHeadFromCursor) {
        /*
         * Scale is bigger than 1 (at mouse ratio). In this case,
         * translations are computed near cursor position 
         */
        Point2D absoluteTranslation;
        // An item scaled above 1 lies inside the wave, so its position is computed around the
        // cursor. Items at scale 1 use the precomputed ends instead: ratio 1 for items on the head
        // side of the cursor, ratio 0 for the rest.
        if (sObject.getNode().getLocalScale().getX() > 1f) {
            absoluteTranslation = macDock.getTranslationFromScaleAndMouseRatio(
                    Point2D.fromCoordinates(defaultTranslationMajor,
                            defaultTranslationMinor),
                    mouseRatio);

        } else {
            /*
             * Scale is 1. case from using precomputed translations.
             */
            if (toHeadFromCursor) {
                /*
                 * If first item is on left (or top) to mouse ratio
                 * return precomputed translation from 1 position.
                 */

                Point2D precomputedTranslation = precomputedTranslationsAtOne.get(
                        sObject);

                // At ratio 1 the mouse position resolves to the last item's position. At ratio 0
                // it resolves to the first item's position.
                absoluteTranslation = macDock.getTranslationFromScaleAndMouseRatio(
                        precomputedTranslation, 1);
            } else {
                /*
                 * If item is on right (or bottom) to mouse ratio then 
                 * the precomputing has to return the original translation 
                 * of item at scale 1
                 */
                Point2D precomputedTranslation = precomputedTranslationsAtZero.get(
                        sObject);

                absoluteTranslation = macDock.getTranslationFromScaleAndMouseRatio(
                        precomputedTranslation, 0);
            }
        }

        return absoluteTranslation;
    }

    /**
     * Create translation from current position to targetPosition (targetPosition
     * defines major and minor axis) and returns new instance of
     * TranslationTransformationPlugin
     */
    private TranslationTransformationPlugin createTranslationPlugin(
            final ISimpleGUIObject sObject,
            final Point2D targetPosition) {

        /*
         * Compute translation based on sObject position on scene node
         */
        Vector3D localPosition = sObject.getPosition();

        // Keyframes are offsets from the item's current position: zero at time 0, and the target
        // minus current at transformationTime. For example, current X 50 and target X 80 animate
        // an offset of 30. The Z offset is 0, so depth is unchanged.
        Vector3D finalPosition = macDock.getVectorFromItemAndMajorMinorPosition(
                targetPosition, sObject);

        TranslationTransformationPlugin plugin
                = new TranslationTransformationPlugin(sObject);
        /*
         * Translations are local to node, but finalPosition is absolute.
         */
        Vector3D finalLocal = Vector3D.fromCoordinates(
                finalPosition.getX() - localPosition.getX(),
                finalPosition.getY() - localPosition.getY(),
                0);

        plugin.addLocalTranslation(0, Vector3D.zero());
        plugin.addLocalTranslation(transformationTime, finalLocal);

        // CLAMP holds the final offset. The plugin is returned inactive and the caller activates
        // it.
        plugin.setAutoOff(true);
        plugin.setRepeatType(REPEAT_TYPE.CLAMP);
        plugin.setActive(false);

        return plugin;
    }

    /**
     * Set all items scales to 1
     */
    private void resetAllItemsScales() {
        // Earlier scale animations are stopped first so two animations never stack on one item.
        clearScalePlugins();

        for (ISimpleGUIObject sObject
                : macDock.getSimpleGUIObjects()) {

            /*
             * Create plugin and activate after next update.
             */
            ScaleTransformationPlugin plugin = createScalePlugin(
                    sObject, 1f);
            scalePlugins.add(plugin);
            plugin.setActive(true);
        }

        /*
         * Activate scale and translation reset timer
         * to reset translations.
         */
        this.resetScalesAndTranslationsTimer.reset();
        // Once the animations have had transformationTime to run, the timer snaps items to exact
        // values.
        this.resetScalesAndTranslationsTimer.setActive(true);
    }

    /**
     * Move all items back to their original translations
     */
    private void resetAllItemsTranslations() {
        // Earlier translation animations are stopped first for the same reason.
        clearTranslationPlugins();

        for (ISimpleGUIObject sObject : macDock.getSimpleGUIObjects()) {
            /*
             * Create plugin and activate after next update.
             */
            TranslationTransformationPlugin plugin
                    = createTranslationPlugin(
                            sObject, originalTranslation.get(sObject));
            translationsPlugins.add(plugin);
            plugin.setActive(true);
        }
    }

    private ScaleTransformationPlugin createScalePlugin(
            final ISimpleGUIObject sObject,
            final float targetScale) {

        // Scale keyframes are factors relative to the scale at creation: 1 at time 0, and target
        // over current at the end. For example, current 2 and target 1 animate down to 0.5. The Z
        // factor stays 1.
        Vector3D localScale = sObject.getNode().getLocalScale();

        Vector3D finalScale = Vector3D.fromCoordinates(
                targetScale / localScale.getX(),
                targetScale / localScale.getY(),
                1);

        ScaleTransformationPlugin plugin
                = new ScaleTransformationPlugin(sObject);

        plugin.addScale(0f, Vector3D.fromCoordinates(1f, 1f, 1f));
        plugin.addScale(transformationTime, finalScale);

        plugin.setAutoOff(true);
        plugin.setRepeatType(REPEAT_TYPE.CLAMP);
        plugin.setActive(false);

        return plugin;
    }

    /**
     * Each plugin is deactivated and dropped. update() only advances plugins still in the list.
     */
    private void clearScalePlugins() {
        for (ScaleTransformationPlugin plugin : scalePlugins) {
            plugin.setActive(false);
        }
        scalePlugins.clear();
    }

    private void clearTranslationPlugins() {
        for (TranslationTransformationPlugin plugin : translationsPlugins) {
            plugin.setActive(false);
        }
        translationsPlugins.clear();
    }

    /**
     * Whatever positions the items have when this runs become the targets for the reset after the
     * mouse leaves.
     */
    protected void fillOriginalTranslations() {
        originalTranslation.clear();

        for (ISimpleGUIObject sObject
                : macDock.getSimpleGUIObjects()) {

            originalTranslation.put(sObject,
                    macDock.getMajorMinorPosition(sObject));
        }
    }

    /**
     * The originals are read before the precompute changes item scales.
     */
    public void recomputePositions() {
        /*
         * Fill the original positions into map first
         */
        fillOriginalTranslations();
        /*
         * Then precompute the scales translation
         */
        precomputeScaleTranslations();
    }

    /**
     * Plugins advance before the timers. On the frame a timer fires, the animations have already
     * taken their last step before the timer listeners clear or snap them.
     */
    public void update(final float tpf) {

        for (ScaleTransformationPlugin plugin : scalePlugins) {
            plugin.update(tpf);
        }

        for (TranslationTransformationPlugin plugin : translationsPlugins) {
            plugin.update(tpf);
        }
        /*
         * Update the start scale and reset timers
         */
        this.startScaleTimer.update(tpf);
        this.resetScalesAndTranslationsTimer.update(tpf);
    }

    /**
     * Deactivating the reset timer keeps a pending reset from snapping items while the new entry
     * animates. The startScale flag makes the next mouseMoved run the animated start.
     */
    public void mouseEntered() {

        clearScalePlugins();
        clearTranslationPlugins();
        startScale = true;

        resetScalesAndTranslationsTimer.setActive(false);
    }

    /**
     * After this, no computer listeners remain, so later mouse moves compute values but apply
     * nothing until the mouse enters again.
     */
    public void mouseExited() {
        /*
         * Reset the scales and positions to 1 with animation.
         */
        resetAllItemsScales();
        resetAllItemsTranslations();
        /*
         * Remove all listeners because of inactive state
         */
        scaleComputer.removeListener(immediateScaleApply);
        scaleComputer.removeListener(startScaleApply);

        translationComputer.removeListener(immediateTranslationApply);
        translationComputer.removeListener(startTranslationApply);

        /*
         * Seems that when mouse moves out of node while start scaling, for 
         * example node removal ...it is
         * necessary that to ensure
         * normal behaviour later to deactivated the start scale timer too
         */
        startScaleTimer.setActive(false);
    }

    /**
     * On the first move after entering, the steps below run in this order. Scale plugins are built
     * while items are at scale 1. Items are then scaled for real so the translations are computed
     * with those scales. Translation plugins are built from those translations. Finally, the
     * scales go back to 1 so the relative scale plugins animate from 1 to the target.
     */
    public void mouseMoved(final float x, final float y) {

        if (startScale) {
            startScale = false;
            startScalingInProgress = true;

            /*
             * Add start scale and start translation listeners and 
             * compute first time scale with animation.
             */
            scaleComputer.addListener(startScaleApply);
            scaleComputer.computeMacItemsScales(x, y);
            scaleComputer.removeListener(startScaleApply);
            /*
             * Add listener that sets immediate scale and compute scale
             * again to get proper size in x axis.
             */
            scaleComputer.addListener(immediateScaleApply);
            // Items inside the wave must actually be above scale 1 here, or
            // getPrecomputedTranslation treats them as unscaled.
            scaleComputer.computeMacItemsScales(x, y);
            scaleComputer.removeListener(immediateScaleApply);

            /*
             * Make translation with animation
             */
            translationComputer.addListener(startTranslationApply);
            translationComputer.computeMacItemsTranslations(x, y);
            translationComputer.removeListener(startTranslationApply);

            /*
             * and set back scale to 1 for easy translation
             */
            for (ISimpleGUIObject sObject
                    : macDock.getSimpleGUIObjects()) {

                // The scale plugins were built relative to scale 1, so the nodes must start the
                // animation from 1.
                sObject.getNode().setLocalScale(1f);
            }
            /*
             * Activate mac dock start scale timer to know when to finish and
             * continue with real transformation (applied immediately)
             */
            startScaleTimer.reset();
            startScaleTimer.setActive(true);
        }
        // After the start branch the flag is set, so the first move only records its position. The
        // start scale timer replays the last recorded position when it fires.
        if (!startScalingInProgress) {
            scaleComputer.computeMacItemsScales(x, y);
            translationComputer.computeMacItemsTranslations(x, y);
        } else {
            /*
             * Save the mouse position of last mouse move
             */
            silentMouseX = x;
            silentMouseY = y;
        }
    }
}
