/*
 * Builds a four-button resource purchase panel for iron, gold, gems and dust inside one GUI
 * container, and forwards a purchase made on any button to the listeners registered here.
 * Construction runs in a fixed order: the container, then the buttons at their default row
 * positions, then one click listener per button, and finally a simulated iron click so the panel
 * opens with iron centered. Each click listener moves its own button to the center slot and the
 * other three to the side slots. Callers must call update every frame, can enable buttons by
 * resource with setMaximalResource, and can attach sale overlays to a button by resource.
 */
package com.quateria.kingssmith2.ingame.gui.contorlPanel;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.RESOURCE;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.Point2D;

import utils.Vector3D;

class ResourceBuyMachine {

    /**
     * The default row spaces the buttons 40 apart along y = 0 (x = -60, -20, 20, 60). The side
     * slots form an arc around the center: left (-40, 40), raised middle (0, 55), right (40, 40).
     */
    private static final Point2D CENTER = Point2D.ZERO;
    private static final Point2D DEFAULT_IRON = Point2D.fromCoordinates(-60f, 0);
    private static final Point2D DEFAULT_GOLD = Point2D.fromCoordinates(-20f, 0);
    private static final Point2D DEFAULT_GEMS = Point2D.fromCoordinates(20f, 0);
    private static final Point2D DEFAULT_DUST = Point2D.fromCoordinates(60f, 0);
    private static final Point2D SIDE_LEFT = Point2D.fromCoordinates(-40f, 40f);
    private static final Point2D SIDE_CENTER = Point2D.fromCoordinates(0f, 55f);
    private static final Point2D SIDE_RIGHT = Point2D.fromCoordinates(40f, 40f);
    /**
     * Every button's builder gets this same duration.
     */
    private static final float DURATION = 0.2f;
    private static final float DEFAULT_SCALE = 1f;
    /**
     * The centered button is drawn larger (1.3) and the side buttons smaller (0.8) than the
     * default 1.
     */
    private static final float CENTER_SCALE = 1.3f;
    private static final float SIDE_SCALE = 0.8f;
    private final IngameEngine engine;
    private SimpleGUIContainer container;
    private ResourceButton ironButton;
    private ResourceButton goldButton;
    private ResourceButton gemsButton;
    private ResourceButton dustButton;
    /**
     * These are kept as fields so that the constructor can call the iron listener's buttonClicked
     * directly, without a real click.
     */
    private IResourceButtonListener ironResourceListener;
    private IResourceButtonListener goldResourceListener;
    private IResourceButtonListener gemsResourceListener;
    private IResourceButtonListener dustResourceListener;
    /**
     * The copy-on-write list lets triggerResourceBought iterate over a snapshot. A listener can
     * therefore add or remove listeners during its own callback without a
     * ConcurrentModificationException.
     */
    private final List<IResourceBuyMachineListener> listeners;

    /**
     * The listeners list is created after initGUI, so nothing inside initGUI may reach
     * triggerResourceBought. The final iron click only moves buttons and fires no purchase, so it
     * is safe at that point.
     */
    private ResourceBuyMachine(final IngameEngine engine) {

        this.engine = engine;
        initGUI();
        this.listeners = new CopyOnWriteArrayList<IResourceBuyMachineListener>();

        // start with the iron button in the center position
        ironResourceListener.buttonClicked();
    }

    /**
     * Each call builds a new container with four new buttons and an empty listener list.
     */
    public static ResourceBuyMachine newInstance(final IngameEngine engine) {
        return new ResourceBuyMachine(engine);
    }

    public void addListener(final IResourceBuyMachineListener listener) {
        listeners.add(listener);
    }

    public void removeListener(final IResourceBuyMachineListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Listeners receive the arguments in the order resource, amount, cost, position. This differs
     * from the button callback's order, and the button listeners reorder them before calling here.
     */
    private void triggerResourceBought(final RESOURCE resource, final int amount, final int cost, final Point2D buyPosition) {
        for (final IResourceBuyMachineListener listener : listeners) {
            listener.resourceBought(resource, amount, cost, buyPosition);
        }
    }

    /**
     * The container must exist before the buttons are added to it. The buttons must exist before
     * the listeners are created, because each listener registers itself on a button and refers to
     * all four.
     */
    private void initGUI() {

        container = new SimpleGUIContainer("RBM_container");

        initResourceButtons();
        initResourceListeners();
    }

    /**
     * The three buttons that are not centered fill the side slots in iron, gold, gems, dust order.
     * For example, clicking gems sends iron to the left slot, gold to the raised middle and dust
     * to the right. Clicking iron sends gold, gems and dust to the left, middle and right.
     */
    private void initResourceListeners() {
        ironResourceListener = new IResourceButtonListener() {

            @Override
            public void buttonClicked() {
                ironButton.moveToCenter();
                goldButton.moveToSideLeft();
                gemsButton.moveToSideCenter();
                dustButton.moveToSideRight();
            }

            @Override
            public void resourceBought(final RESOURCE resource, final Point2D buyPosition, final int amount, final int cost) {
                // The button reports (resource, buyPosition, amount, cost). This call passes them
                // on as (resource, amount, cost, buyPosition).
                triggerResourceBought(resource, amount, cost, buyPosition);
            }
        };
        ironButton.addListener(ironResourceListener);

        goldResourceListener = new IResourceButtonListener() {

            @Override
            public void buttonClicked() {
                ironButton.moveToSideLeft();
                goldButton.moveToCenter();
                gemsButton.moveToSideCenter();
                dustButton.moveToSideRight();
            }

            @Override
            public void resourceBought(final RESOURCE resource, final Point2D buyPosition, final int amount, final int cost) {
                triggerResourceBought(resource, amount, cost, buyPosition);
            }
        };
        goldButton.addListener(goldResourceListener);

        gemsResourceListener = new IResourceButtonListener() {

            @Override
            public void buttonClicked() {
                ironButton.moveToSideLeft();
                goldButton.moveToSideCenter();
                gemsButton.moveToCenter();
                dustButton.moveToSideRight();
            }

            @Override
            public void resourceBought(final RESOURCE resource, final Point2D buyPosition, final int amount, final int cost) {
                triggerResourceBought(resource, amount, cost, buyPosition);
            }
        };
        gemsButton.addListener(gemsResourceListener);

        dustResourceListener = new IResourceButtonListener() {

            @Override
            public void buttonClicked() {
                ironButton.moveToSideLeft();
                goldButton.moveToSideCenter();
                gemsButton.moveToSideRight();
                dustButton.moveToCenter();
            }

            @Override
            public void resourceBought(final RESOURCE resource, final Point2D buyPosition, final int amount, final int cost) {
                triggerResourceBought(resource, amount, cost, buyPosition);
            }
        };
        dustButton.addListener(dustResourceListener);
    }

    /**
     * All four buttons share the center point, the side points, the duration and the scales. Only
     * the default point, the textures and the resource differ.
     */
    private void initResourceButtons() {

        ironButton = new ResourceButton.Builder(engine)
                .setCenterPoint(CENTER)
                .setDefaultPoint(DEFAULT_IRON)
                .setSidePointLeft(SIDE_LEFT)
                .setSidePointCenter(SIDE_CENTER)
                .setSidePointRight(SIDE_RIGHT)
                .setDuration(DURATION)
                .setImageFilePathDef(Game.TEXTURES + "controlPanel/buyIron_def.png")
                .setImageFilePathHov(Game.TEXTURES + "controlPanel/buyIron_hov.png")
                .setImageFilePathDis(Game.TEXTURES + "controlPanel/buyIron_dis.png")
                .setDefaultScale(DEFAULT_SCALE)
                .setCenterScale(CENTER_SCALE)
                .setSideScale(SIDE_SCALE)
                .setResource(RESOURCE.IRON)
                .build();

        // The button is placed at its default row position before it joins the container. The
        // constructor's iron click then sends it toward the center.
        ironButton.setXY(DEFAULT_IRON.getX(), DEFAULT_IRON.getY());
        // Every button is added at the default scale. Any change to the center or side scales
        // comes only from the button's own moves.
        container.addSimpleGUIObject(ironButton.getSimpleGUIObject(), DEFAULT_SCALE);

        goldButton = new ResourceButton.Builder(engine)
                .setCenterPoint(CENTER)
                .setDefaultPoint(DEFAULT_GOLD)
                .setSidePointLeft(SIDE_LEFT)
                .setSidePointCenter(SIDE_CENTER)
                .setSidePointRight(SIDE_RIGHT)
                .setDuration(DURATION)
                .setImageFilePathDef(Game.TEXTURES + "controlPanel/buyGold_def.png")
                .setImageFilePathHov(Game.TEXTURES + "controlPanel/buyGold_hov.png")
                .setImageFilePathDis(Game.TEXTURES + "controlPanel/buyGold_dis.png")
                .setDefaultScale(DEFAULT_SCALE)
                .setCenterScale(CENTER_SCALE)
                .setSideScale(SIDE_SCALE)
                .setResource(RESOURCE.GOLD)
                .build();

        goldButton.setXY(DEFAULT_GOLD.getX(), DEFAULT_GOLD.getY());
        container.addSimpleGUIObject(goldButton.getSimpleGUIObject(), DEFAULT_SCALE);

        gemsButton = new ResourceButton.Builder(engine)
                .setCenterPoint(CENTER)
                .setDefaultPoint(DEFAULT_GEMS)
                .setSidePointLeft(SIDE_LEFT)
                .setSidePointCenter(SIDE_CENTER)
                .setSidePointRight(SIDE_RIGHT)
                .setDuration(DURATION)
                .setImageFilePathDef(Game.TEXTURES + "controlPanel/buyGem_def.png")
                .setImageFilePathHov(Game.TEXTURES + "controlPanel/buyGem_hov.png")
                .setImageFilePathDis(Game.TEXTURES + "controlPanel/buyGem_dis.png")
                .setDefaultScale(DEFAULT_SCALE)
                .setCenterScale(CENTER_SCALE)
                .setSideScale(SIDE_SCALE)
                .setResource(RESOURCE.GEMS)
                .build();

        gemsButton.setXY(DEFAULT_GEMS.getX(), DEFAULT_GEMS.getY());
        container.addSimpleGUIObject(gemsButton.getSimpleGUIObject(), DEFAULT_SCALE);

        dustButton = new ResourceButton.Builder(engine)
                .setCenterPoint(CENTER)
                .setDefaultPoint(DEFAULT_DUST)
                .setSidePointLeft(SIDE_LEFT)
                .setSidePointCenter(SIDE_CENTER)
                .setSidePointRight(SIDE_RIGHT)
                .setDuration(DURATION)
                .setImageFilePathDef(Game.TEXTURES + "controlPanel/buyDust_def.png")
                .setImageFilePathHov(Game.TEXTURES + "controlPanel/buyDust_hov.png")
                .setImageFilePathDis(Game.TEXTURES + "controlPanel/buyDust_dis.png")
                .setDefaultScale(DEFAULT_SCALE)
                .setCenterScale(CENTER_SCALE)
                .setSideScale(SIDE_SCALE)
                .setResource(RESOURCE.DUST)
                .build();

        dustButton.setXY(DEFAULT_DUST.getX(), DEFAULT_DUST.getY());
        container.addSimpleGUIObject(dustButton.getSimpleGUIObject(), DEFAULT_SCALE);
    }

    /**
     * Each button is enabled only when the given resource is greaterOrEqual to the button's own
     * resource. The four checks are made separately, and a null argument throws a
     * NullPointerException on the first check.
     */
    void setMaximalResource(final RESOURCE maximalResource) {
        ironButton.setEnabled(maximalResource.greaterOrEqual(RESOURCE.IRON));
        goldButton.setEnabled(maximalResource.greaterOrEqual(RESOURCE.GOLD));
        gemsButton.setEnabled(maximalResource.greaterOrEqual(RESOURCE.GEMS));
        dustButton.setEnabled(maximalResource.greaterOrEqual(RESOURCE.DUST));
    }

    /**
     * This one container holds all four buttons, so attaching it to a scene shows the whole panel.
     */
    public ISimpleGUIObject getSimpleGUIObject() {
        return container;
    }

    /**
     * This is the only place the buttons receive the frame time, so it must be called every frame
     * for the buttons to advance.
     */
    public void update(final float tpf) {
        ironButton.update(tpf);
        goldButton.update(tpf);
        gemsButton.update(tpf);
        dustButton.update(tpf);
    }

    /**
     * The world translation is read at the moment of the call, and nothing is cached here. The
     * same holds for the other three position getters.
     */
    public Vector3D getIronButtonPosition() {
        return ironButton.getSimpleGUIObject().getWorldTranslation();
    }

    public Vector3D getGoldButtonPosition() {
        return goldButton.getSimpleGUIObject().getWorldTranslation();
    }

    public Vector3D getGemsButtonPosition() {
        return gemsButton.getSimpleGUIObject().getWorldTranslation();
    }

    public Vector3D getDustButtonPosition() {
        return dustButton.getSimpleGUIObject().getWorldTranslation();
    }

    /**
     * Switching on a null resource throws a NullPointerException. An enum value other than the
     * four listed reaches default and attaches nothing.
     */
    public void attachSaleAtResourceButton(final RESOURCE resource, final ISimpleGUIObject sale, final Point2D tipPoint) {
        switch (resource) {
        case IRON:
            attachToResourceButton(ironButton, sale, tipPoint);
            break;
        case GOLD:
            attachToResourceButton(goldButton, sale, tipPoint);
            break;
        case GEMS:
            attachToResourceButton(gemsButton, sale, tipPoint);
            break;
        case DUST:
            attachToResourceButton(dustButton, sale, tipPoint);
            break;
        default:
            break;
        }
    }

    /**
     * This is a thin wrapper, so that each switch case stays a single call.
     */
    private void attachToResourceButton(final ResourceButton button, final ISimpleGUIObject sale, final Point2D tipPoint) {
        button.attachSale(sale, tipPoint);
    }

    /**
     * A sale must be detached using the same resource it was attached with. Otherwise the detach
     * call goes to a different button, which never held that sale.
     */
    public void detachSaleAtResourceButton(final RESOURCE resource, final ISimpleGUIObject sale) {
        switch (resource) {
        case IRON:
            detachToResourceButton(ironButton, sale);
            break;
        case GOLD:
            detachToResourceButton(goldButton, sale);
            break;
        case GEMS:
            detachToResourceButton(gemsButton, sale);
            break;
        case DUST:
            detachToResourceButton(dustButton, sale);
            break;
        default:
            break;
        }
    }

    /**
     * This only passes the call on to the button's detachSale and does nothing else.
     */
    private void detachToResourceButton(final ResourceButton button, final ISimpleGUIObject sale) {
        button.detachSale(sale);
    }
}
