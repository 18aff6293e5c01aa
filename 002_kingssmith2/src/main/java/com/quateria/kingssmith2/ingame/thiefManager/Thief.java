/*
 * Runs one thief visit as a scripted sequence. The thief walks in along a path and shows the
 * product it carries. It then waits until either the offer is accepted or a timer runs out, walks
 * back along the reversed path and announces that it left. go fills and starts the script queue,
 * and update must be called every frame to drive both the script and the view. Position calls are
 * forwarded to the view's GUI object, which is how the curve movers move the thief on screen. The
 * ready flag limits offer acceptance to the window between arrival and leaving.
 */
package com.quateria.kingssmith2.ingame.thiefManager;

import com.quateria.kingssmith2.ingame.moneyManager.MoneyManager;
import com.quateria.kingssmith2.ingame.products.IProduct;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMover2DPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.interactionEvent.InteractionEvent;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventFirstFinished;

import utils.Vector3D;

public class Thief implements IMovable2D {
    /**
     * Speed given to both the entering and the exiting mover.
     */
    private static final float WALKING_SPEED = 100.0f;
    /**
     * Fraction of the product price the thief asks: a price of 100 yields an offer of 25.
     */
    private static final float THIEF_DISCOUNT = 0.25f;
    /**
     * Duration of the timer that races the acceptance event during the wait.
     */
    private static final float THIEF_WAITING_TIME = 20.0f;

    private final MoneyManager moneyManager;
    private final List<IThiefListener> listeners;
    private ThiefView view;
    private IProduct product;
    /**
     * True only between the arrival step and the leaving step of the script.
     */
    private boolean isReady = false;
    private final ScriptEventQueue queue;
    private Vector3D[] enterPath, exitPath;
    private final CurveMover2DPlugin moverEnter, moverExit;
    /**
     * Completed by offerAccepted, which ends the waiting step early.
     */
    private final InteractionEvent offerAccepted;
    /**
     * Offset of the shown product relative to the thief; it stays (-50, -20) until setProductPlace
     * changes it.
     */
    private Point2D productPlace = Point2D.fromCoordinates(-50, -20);

    private Thief(MoneyManager moneyManager) {
        this.moneyManager = moneyManager;
        view = new ThiefView(this);
        listeners = new CopyOnWriteArrayList<>();
        moverEnter = new CurveMover2DPlugin(this);
        moverEnter.setSpeed(WALKING_SPEED);
        moverEnter.setActive(false);
        moverExit = new CurveMover2DPlugin(this);
        moverExit.setSpeed(WALKING_SPEED);
        moverExit.setActive(false);
        offerAccepted = new InteractionEvent();
        queue = new ScriptEventQueue();
    }

    public static Thief newInstance(MoneyManager moneyManager) {
        return new Thief(moneyManager);
    }

    public void addListener(IThiefListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IThiefListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    private void triggerThiefArrived() {
        for (IThiefListener listener : listeners) {
            listener.thiefArrived();
        }
    }

    private void triggerThiefLeft() {
        for (IThiefListener listener : listeners) {
            listener.thiefLeft();
        }
    }

    private void triggerProductSold(IProduct product, int offer) {
        for (IThiefListener listener : listeners) {
            listener.productSold(product, offer);
        }
    }

    public void setProductPlace(Point2D place) {
        productPlace = place;
    }

    public int getAvailableMoney() {
        return moneyManager.getMoney();
    }

    /**
     * The movers receive their points only here, so this call has to come before go. The exit path
     * holds the same points in reverse, so the thief leaves the way it came in. A null path throws
     * in makeReversePath.
     */
    public void setPath(Vector3D[] path) {
        enterPath = path;
        exitPath = makeReversePath(path);
        moverEnter.setPathVectors(enterPath);
        moverExit.setPathVectors(exitPath);
    }

    /**
     * Builds a new array but shares the vector objects. For example, [A, B, C] becomes [C, B, A].
     */
    private Vector3D[] makeReversePath(Vector3D[] path) {
        Vector3D[] reversePath = new Vector3D[path.length];

        for (int i = 0; i < path.length; i++) {
            reversePath[i] = path[path.length - 1 - i];
        }

        return reversePath;
    }

    public ISimpleGUIObject getSimpleGUIObject() {
        return view.getSimpleGUIObject();
    }

    public void setProduct(IProduct product) {
        this.product = product;
    }

    public IProduct getProduct() {
        return product;
    }

    public void setOfferPosition(Point2D position) {
        view.setOfferPosition(position);
    }

    /**
     * Rounds price times 0.25, so a price of 10 gives 2.5, which rounds to 3. A product must be
     * set, or this throws.
     */
    public int getOffer() {
        return Math.round(product.getPrice() * THIEF_DISCOUNT);
    }

    /**
     * Does nothing outside the waiting window. Otherwise it detaches the product, hands it to
     * listeners and clears it here. It then completes the waiting event, so the script moves on to
     * leaving.
     */
    public void offerAccepted(int offer) {
        if (!isReady()) {
            return;
        }

        view.offerAccepted();
        // Adds the thief's own position to the offset, because once the product is removed from
        // the thief's container it is no longer placed relative to the thief.
        product.setXY(getX() + productPlace.getX(), getY() + productPlace.getY());
        view.hideProduct(product);
        triggerProductSold(product, offer);
        // Cleared so that loadProduct in the leaving step skips hiding a product that was sold.
        product = null;
        offerAccepted.interacted();
    }

    public void offerRejected(int offer) {
        view.offerRejected();
    }

    boolean isReady() {
        return isReady;
    }

    /**
     * Places the product at the offset inside the thief's container and shows it; throws if no
     * product was set.
     */
    private void unloadProduct() {
        product.setXY(productPlace.getX(), productPlace.getY());
        view.showProduct(product);
    }

    /**
     * The product is null after a sale. Otherwise the unsold product and any open offer are hidden
     * before the thief walks away.
     */
    private void loadProduct() {
        if (product != null) {
            view.hideOffer();
            view.hideProduct(product);
        }
    }

    /**
     * Restarts the whole script and parks the thief at (-999, -999) until the enter mover places
     * it. updateGeometricState applies that position to the scene node immediately.
     */
    public void go() {
        fillQueue();
        queue.setActive(true);
        setXY(-999, -999);
        getSimpleGUIObject().getNode().updateGeometricState();
    }

    private void fillQueue() {
        // Cleared first, so calling go again does not append a second visit to the queue.
        queue.clear();

        queue.addScriptEvent("thiefIsComing", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                view.setWalking();
                // The same mover instance is reused for every visit, so it is reset at the start
                // of each one.
                moverEnter.reset();
            }
        });

        queue.addScriptEvent("enterMover", moverEnter);

        queue.addScriptEvent("thiefArrived", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                triggerThiefArrived();
                unloadProduct();
                view.setIdle();
                // The acceptance window opens only after the product is shown.
                isReady = true;
            }
        });

        // Whichever finishes first, the timer or the acceptance event, ends the wait. A fresh
        // timer is built on every fill, so each visit waits the full time.
        SynchronizationScriptEventFirstFinished firstFinished = new SynchronizationScriptEventFirstFinished();
        firstFinished.addScriptEventToSynchronize(new TimerPlugin(THIEF_WAITING_TIME));
        firstFinished.addScriptEventToSynchronize(offerAccepted);
        queue.addScriptEvent("waitingForAccept", firstFinished);

        queue.addScriptEvent("thiefLeaving", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                // Closed before walking, so clicks during the exit no longer open an offer in
                // ThiefView.
                isReady = false;
                loadProduct();
                view.setWalking();
                moverExit.reset();
            }
        });

        queue.addScriptEvent("moverExit", moverExit);

        queue.addScriptEvent("thiefLeft", new AbstractScriptCommand() {
            @Override
            protected void executeCommand() {
                triggerThiefLeft();
            }
        });
    }

    /**
     * Advances the offer view and the script; neither moves on without this call.
     */
    public void update(float tpf) {
        view.update(tpf);
        queue.update(tpf);
    }

    @Override
    public void setXY(float x, float y) {
        getSimpleGUIObject().setXY(x, y);
    }

    @Override
    public void setX(float x) {
        getSimpleGUIObject().setX(x);
    }

    @Override
    public void setY(float y) {
        getSimpleGUIObject().setY(y);
    }

    @Override
    public float getX() {
        return getSimpleGUIObject().getX();
    }

    @Override
    public float getY() {
        return getSimpleGUIObject().getY();
    }
}
