/*
 * Runs one trading caravan trip as a scripted sequence: it enters along a path, lays its products
 * out for sale, waits, packs up, leaves along another path and empties its cargo. Caravan owns the
 * position, the product list and one click listener per product. Pricing and the offer bubble
 * belong to CaravanSeller. A click on a product goes to the seller, which calls productBought once
 * the player pays. Listeners hear about incoming, arrival, departure and each sale. The paths must
 * be set before send(), and the queue only advances while update() is called.
 */
package com.quateria.kingssmith2.ingame.caravanManager;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.moneyManager.MoneyManager;
import com.quateria.kingssmith2.ingame.products.IProduct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.RandomManager;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

public class Caravan implements IMovable2D {

    /**
     * getRandomName draws the seller name shown on each trip's offer from this pool.
     */
    private static final String[] NAMES = new String[]{"Richie", "Teddy", "Xander", "Carda", "Jochanan",
        "Aleh", "Rob", "Jacob", "Jake", "Julius", "Evan", "Eugen", "Edward", "Philip", "Godan", "Guiliver",
        "Dezo", "Laco", "Demeter", "Don Drna"};

    private final CaravanView view;
    private final List<IProduct> products;
    private final ScriptEventQueue scriptQueue;
    private final Mover2D moverEnter;
    private final Mover2D moverExit;
    private Point2D enterStartingPoint;
    private Point2D enterEndingPoint;
    private Point2D exitStartingPoint;
    private Point2D exitEndingPoint;
    /**
     * The wait starts at CARAVAN_SELLING_TIME. Each sale that still leaves goods unsold adds
     * CARAVAN_SELLING_TIME_EXTENSION, so a trip of 20 becomes 25 after one such sale.
     */
    private static final float CARAVAN_SELLING_TIME_EXTENSION = 5f;
    private static final float CARAVAN_SELLING_TIME = 20f;
    private static final float CARAVAN_WALKING_SPEED = 100f;
    /**
     * Serves both as the default unload offset below the caravan and as the lift applied to a
     * bought product.
     */
    private static final float PRODUCT_BOUGHT_SHIFT_Y = 50f;
    private float x;
    private float y;

    private Point2D unloadRelativePosition = Point2D.fromCoordinates(0, PRODUCT_BOUGHT_SHIFT_Y);
    private final List<ICaravanListener> listeners;
    private final CaravanSeller seller;
    /**
     * Holds the exact listener instance attached to each product, so that the same object can
     * later be detached on sale or reload.
     */
    private final Map<IProduct, ISimpleGUIObjectListener> buyListeners;
    private final MoneyManager moneyManager;
    /**
     * True only between arrival and the start of leaving; productBought ignores sales outside that
     * window.
     */
    private boolean offeringProducts = false;
    /**
     * Null until the first send, then replaced by a fresh timer on every send, so an extension
     * never carries over to the next trip.
     */
    private TimerPlugin waitingTimer;

    private Caravan(MoneyManager moneyManager) {
        this.moneyManager = moneyManager;
        this.view = new CaravanView();
        // The cast relies on CaravanView returning a SimpleGUIContainer, since the seller places
        // its offer bubble inside it.
        this.seller = CaravanSeller.newInstance(this, (SimpleGUIContainer) view.getSimpleGUIObject());
        this.products = new ArrayList<>();
        this.buyListeners = new HashMap<>();

        // Both movers are created inactive with auto-off set; each one starts only when the script
        // queue's commands call moveFromToWithSpeed.
        this.moverEnter = new Mover2D(this);
        moverEnter.setAutoOff(true);
        moverEnter.setActive(false);

        this.moverExit = new Mover2D(this);
        moverExit.setAutoOff(true);
        moverExit.setActive(false);

        // A copy-on-write list lets a listener add or remove listeners while an event is being
        // delivered.
        this.listeners = new CopyOnWriteArrayList<>();
        this.scriptQueue = new ScriptEventQueue();
    }

    public static Caravan newInstance(MoneyManager moneyManager) {
        return new Caravan(moneyManager);
    }

    public static String getRandomName() {
        return NAMES[RandomManager.random.nextInt(NAMES.length)];
    }

    public void addListener(ICaravanListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(ICaravanListener listener) {
        this.listeners.remove(listener);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    private void triggerCaravanIncoming() {
        for (ICaravanListener listener : this.listeners) {
            listener.caravanIncoming(this);
        }
    }

    private void triggerCaravanArrived() {
        for (ICaravanListener listener : this.listeners) {
            listener.caravanArrived(this);
        }
    }

    private void triggerCaravanLeft() {
        for (ICaravanListener listener : this.listeners) {
            listener.caravanLeft(this);
        }
    }

    private void triggerProductBought(int offer, final IProduct product) {
        for (ICaravanListener listener : this.listeners) {
            listener.productBought(offer, product);
        }
    }

    /**
     * Each product gets its own listener, so a left click tells the seller exactly which product
     * to quote.
     */
    private ISimpleGUIObjectListener createBuyProductListener(final IProduct product) {

        return new SimpleGUIObjectAdapter() {

            @Override
            public void leftClicked(int x, int y) {
                seller.productSelected(product);
            }
        };
    }

    public int getAvailableMoney() {
        return this.moneyManager.getMoney();
    }

    public void setEnterPath(Point2D startingPoint, Point2D endingPoint) {
        this.enterStartingPoint = startingPoint;
        this.enterEndingPoint = endingPoint;
    }

    public void setExitPath(Point2D startingPoint, Point2D endingPoint) {
        this.exitStartingPoint = startingPoint;
        this.exitEndingPoint = endingPoint;
    }

    public void setRelativeUnloadPosition(Point2D position) {
        this.unloadRelativePosition = position;

    }

    public ISimpleGUIObject getSimpleGUIObject() {
        return this.view.getSimpleGUIObject();
    }

    /**
     * Advances the trip script, the seller's offer bubble and the view by the frame time. The trip
     * stands still unless this is called.
     */
    public void update(float tpf) {

        this.scriptQueue.update(tpf);
        this.seller.update(tpf);
        this.view.update(tpf);

    }

    public void productBought(int offer, IProduct product) {
        // Rejects a purchase after leaving has begun or before arrival.
        if (!offeringProducts) {
            return;
        }
        SoundSystemManager.INSTANCE.playSoundPitched("puk.ogg", 0.2f);
        this.view.removeProduct(product);
        // Uses the stored listener instance. The map entry itself is only cleared in emptyCargo.
        product.getSimpleGUIObject().removeListener(this.buyListeners.get(product));
        this.products.remove(product);
        // Reads the product's world position while it is still placed in the caravan, lifts it by
        // PRODUCT_BOUGHT_SHIFT_Y and applies that to the product before handing it on to the
        // listeners.
        Vector3D position = product.getSimpleGUIObject().getNode().getWorldTranslation();
        position.addY(PRODUCT_BOUGHT_SHIFT_Y);
        product.setXY(position.getX(), position.getY());
        this.triggerProductBought(offer, product);
        if (this.waitingTimer != null) {
            // While goods remain, the wait grows by 5, for example from 20 to 25. After the last
            // sale the cycle time is set to 0, which shortens the timer step that precedes
            // caravanLeaving.
            if (this.products.size() > 0) {
                float cycleTime = this.waitingTimer.getCycleTime();
                this.waitingTimer.setCycleTime(cycleTime + CARAVAN_SELLING_TIME_EXTENSION);
            } else {
                this.waitingTimer.setCycleTime(0);
            }
        }
    }

    /**
     * Picks a new seller name, rebuilds the whole step sequence and starts it. The enter and exit
     * paths must already be set, because the steps read them when they run.
     */
    public void send() {
        this.seller.setName(getRandomName());
        refillScriptQueue();
        this.scriptQueue.setActive(true);
    }

    /**
     * Adds the product both to the cargo and to the seller's price map, pricing it once here.
     * Products present at arrival are laid out by unloadProducts; emptyCargo drops them after the
     * trip.
     */
    public void addProduct(IProduct product) {
        this.products.add(product);
        this.seller.addProductToSell(product);
    }

    /**
     * The seller calls this after each purchase so that every product still for sale shows the
     * accumulated discount factor.
     */
    void showLoyaltyDiscount(float actualLoyaltyDiscount) {
        for (IProduct product : products) {
            view.showLoyaltyDiscount(actualLoyaltyDiscount, product);
        }
    }

    public void ogrePlayed(boolean ogrePlayed) {
        seller.ogrePlayed(ogrePlayed);
    }

    /**
     * Lays the products out in a zigzag around the unload point. The step grows by 50 and flips
     * side each time, so with unload X 0 the products land at 0, -50, 50, -100 and 100.
     */
    private void unloadProducts() {
        SoundSystemManager.INSTANCE.playSound("klik.ogg");
        float lineY = this.unloadRelativePosition.getY();
        float x = this.unloadRelativePosition.getX();
        float diffX = 50;
        float actualDiffX = 0;
        float signDiffX = 1;
        for (IProduct product : this.products) {
            this.view.showProduct(product);
            product.setXY(x, lineY);

            ISimpleGUIObjectListener buyListener = createBuyProductListener(product);
            product.getSimpleGUIObject().addListener(buyListener);
            this.buyListeners.put(product, buyListener);
            // place products alternately right and left of the unload position
            signDiffX *= -1;
            actualDiffX += diffX;
            x += (signDiffX * actualDiffX);
        }
    }

    /**
     * Hides the unsold products and detaches their buy listeners so they cannot be clicked during
     * departure. The products stay in the list until emptyCargo runs.
     */
    private void loadProducts() {
        for (IProduct product : this.products) {
            this.view.hideProduct(product);
            product.getSimpleGUIObject().removeListener(this.buyListeners.get(product));
        }
    }

    /**
     * Runs after the caravan has left. It resets the seller's prices and loyalty discount as well
     * as the cargo, so every trip starts fresh.
     */
    private void emptyCargo() {
        this.products.clear();
        this.seller.clear();
        this.buyListeners.clear();
    }

    /**
     * The step order is incoming, enter movement, arrival, waiting timer, leaving, exit movement
     * and departure. Each step runs once the step before it has finished.
     */
    private void refillScriptQueue() {
        this.scriptQueue.clear();
        this.scriptQueue.addScriptEvent("caravanIncoming", new AbstractScriptCommand() {

            @Override
            protected void executeCommand() {
                SoundSystemManager.INSTANCE.playLoopSound("horse4.ogg");
                view.caravanIsMoving();
                setXY(-1000, -1000);
                moverEnter.moveFromToWithSpeed(enterStartingPoint, enterEndingPoint, CARAVAN_WALKING_SPEED);
                triggerCaravanIncoming();
            }
        });
        this.scriptQueue.addScriptEvent("moverEnter", moverEnter);

        this.scriptQueue.addScriptEvent("caravanArrived", new AbstractScriptCommand() {

            @Override
            protected void executeCommand() {
                SoundSystemManager.INSTANCE.stopSound("horse4.ogg");
                view.caravanStops();
                unloadProducts();
                // Enabled only after the products are laid out and their buy listeners attached.
                offeringProducts = true;
                triggerCaravanArrived();
            }
        });

        // A new timer is created for each trip, so the timer that productBought extends is always
        // the current trip's.
        this.waitingTimer = new TimerPlugin(CARAVAN_SELLING_TIME);
        this.scriptQueue.addScriptEvent("waitTimer", waitingTimer);

        this.scriptQueue.addScriptEvent("caravanLeaving", new AbstractScriptCommand() {

            @Override
            protected void executeCommand() {
                SoundSystemManager.INSTANCE.playLoopSound("horse4.ogg");
                // Cleared first so that no purchase can go through while the caravan packs up.
                offeringProducts = false;
                seller.hideOffer();
                loadProducts();
                view.caravanIsMoving();
                moverExit.moveFromToWithSpeed(exitStartingPoint, exitEndingPoint, CARAVAN_WALKING_SPEED);
            }
        });
        this.scriptQueue.addScriptEvent("moverExit", moverExit);
        this.scriptQueue.addScriptEvent("caravanLeft", new AbstractScriptCommand() {

            @Override
            protected void executeCommand() {
                SoundSystemManager.INSTANCE.stopSound("horse4.ogg");
                emptyCargo();
                view.caravanStops();
                triggerCaravanLeft();
            }
        });
    }

    /**
     * Keeps the stored coordinates and the view in step; setX and setY both route through here.
     */
    @Override
    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
        this.view.setXY(x, y);
    }

    @Override
    public void setX(float x) {
        this.setXY(x, this.y);
    }

    @Override
    public void setY(float y) {
        this.setXY(this.x, y);
    }

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

}
