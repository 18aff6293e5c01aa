/*
 * Schedules caravan trips in a loop and settles what happens when the player buys from one. While
 * sending is on, a 5-second timer fills the single caravan with random products and sends it. When
 * the caravan leaves, the timer is reset and restarted only if sending is still on. Each purchase
 * spawns particles, subtracts the price, registers the product with the engine, focuses it and
 * notifies this manager's listeners. update must be called each frame to drive the timer, the
 * caravan and the particles.
 */
package com.quateria.kingssmith2.ingame.caravanManager;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.Point2D;
import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class CaravanManager {
// ##################    FIELDS    ############################

    private static final float CARAVAN_SENDING_TIME = 5f;
    private final Caravan caravan;
    private final TimerPlugin caravanTimer;
    private final IngameEngine engine;
    private final ParticleExplosionSpawnerPlugin spawner;

    private final List<ICaravanManagerListener> listeners;
    /**
     * When set, the next cargo consists of extra products instead of standard ones.
     */
    private boolean kingsSmithPlayed = false;
    /**
     * Remembers whether sending is on, so caravanLeft only restarts the timer while it is.
     */
    private boolean sending = false;

// #####################    CONSTRUCTOR    ##########################
    private CaravanManager(IngameEngine engine) {
        this.engine = engine;

        this.caravan = Caravan.newInstance(this.engine.getMoneyManager());
        this.caravan.addListener(new ICaravanListener() {

            @Override
            public void caravanIncoming(Caravan caravan) {
                // The caravan is inserted into the z-layers only while it is on screen, and it is
                // removed again in caravanLeft.
                engine.getZLayerManager().emplaceCaravan(caravan);
            }

            @Override
            public void caravanArrived(Caravan caravan) {
                triggerCaravanArrived(caravan);
            }

            @Override
            public void caravanLeft(Caravan caravan) {
                // Reset first, so the next trip again waits the full 5 seconds. If
                // stopSendingCaravan was called during the trip, the timer stays off.
                caravanTimer.reset();
                caravanTimer.setActive(sending);
                engine.getZLayerManager().removeCaravan(caravan);
            }

            @Override
            public void productBought(int offer, IProduct product) {
                // Runs after Caravan has already detached and moved the product. The money comes
                // from the engine's MoneyManager, the same one the seller checks before accepting.
                showParticleBought(product);
                engine.getMoneyManager().subtractMoney(offer);
                engine.registerProduct(product, true);
                engine.getFocusManager().productFocused(product);
                triggerProductSold(product);
            }
        });

        this.caravanTimer = new TimerPlugin(CARAVAN_SENDING_TIME);
        this.caravanTimer.setAutoOff(true);
        // The timer fires once per activation. The cargo is filled before send() so the caravan
        // arrives with its products priced.
        this.caravanTimer.addListener(new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                fillCaravanWithCargo();
                caravan.send();
            }
        });
        this.caravanTimer.setActive(false);

        this.spawner = createParticleSpawner();

        this.listeners = new CopyOnWriteArrayList<>();
    }

    public static CaravanManager fromEngine(IngameEngine engine) {
        return new CaravanManager(engine);
    }

    public void addListener(ICaravanManagerListener listener) {
        this.listeners.add(listener);
    }

    public void removeListener(ICaravanManagerListener listener) {
        this.listeners.remove(listener);
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    private void triggerCaravanArrived(Caravan caravan) {
        for (ICaravanManagerListener listener : this.listeners) {
            listener.caravanArrived(caravan);
        }
    }

    private void triggerProductSold(IProduct product) {
        for (ICaravanManagerListener listener : this.listeners) {
            listener.productSold(product);
        }
    }

    private void fillCaravanWithCargo() {

        // The count comes from the player's caravan upgrade; with 3 items, three products are
        // added. With 0 items, the caravan travels empty.
        for (int i = 0; i < PlayerManager.INSTANCE.getPlayer().getCaravanUpgrade().getItems(); i++) {
            IProduct product = null;
            if (kingsSmithPlayed) {
                product = createExtraRandomProduct();
            } else {
                product = createStandardRandomProduct();
            }
            this.caravan.addProduct(product);
        }
    }

    private IProduct createStandardRandomProduct() {
        // Up to and including LEVEL_1_2 the caravan sells only rusty products; from later levels
        // it uses the caravan product pool for the current level.
        if (this.engine.getLevel().lesserOrEqual(LEVEL.LEVEL_1_2)) {
            return this.engine.getProductManager().createRandomProuctRusty(this.engine.getLevel());
        } else {
            return this.engine.getProductManager().createRandomProuctForCaravan(this.engine.getLevel());
        }
    }

    private IProduct createExtraRandomProduct() {
        return this.engine.getProductManager().createRandomExtraProductForCaravan();
    }

    private ParticleExplosionSpawnerPlugin createParticleSpawner() {
        ParticleExplosionSpawnerPlugin spawner;

        // The particle pool is looked up by name in CombustionHandler; each explosion is set to
        // deactivate after 2f.
        int frequency = 1;

        spawner = new ParticleExplosionSpawnerPlugin(frequency);
        spawner.setCombustionPool(CombustionHandler.INSTANCE.getPool("productBoughtParticles"));
        spawner.setExplosionAutoDeactivationTime(2f);
        return spawner;
    }

    private void showParticleBought(IProduct product) {
        // Attaches the spawner to the bought product's node so the burst appears where the product
        // is.
        this.spawner.setParentNode(product.getSimpleGUIObject().getNode());
        this.spawner.setActive(true);
    }

    public void setEnterPath(Point2D startingPoint, Point2D endingPoint) {
        this.caravan.setEnterPath(startingPoint, endingPoint);

    }

    public void setExitPath(Point2D startingPoint, Point2D endingPoint) {
        this.caravan.setExitPath(startingPoint, endingPoint);

    }

    public void setRelativeUnloadPosition(Point2D position) {
        this.caravan.setRelativeUnloadPosition(position);

    }

    /**
     * Starts the 5-second countdown to the next send; a caravan already on its way is unaffected.
     */
    public void startSendingCaravan() {
        this.sending = true;
        this.caravanTimer.setActive(true);
    }

    /**
     * Stops the countdown. A trip already running continues, and the caravan is not sent again
     * after it leaves.
     */
    public void stopSendingCaravan() {
        this.sending = false;
        this.caravanTimer.setActive(false);
    }

    public void setUpdatable(boolean updatable) {
        this.caravan.getSimpleGUIObject().setUpdatable(updatable);
    }

    public void update(float tpf) {
        // The timer is updated before the caravan, so a send fired by the timer lets the caravan's
        // queue start in the same frame.
        this.caravanTimer.update(tpf);
        this.caravan.update(tpf);
        this.spawner.update(tpf);
    }

    public void ogrePlayed(boolean ogrePlayed) {
        this.caravan.ogrePlayed(ogrePlayed);
    }

    public void kingsSmithPlayed(boolean kingsSmithPlayed) {
        this.kingsSmithPlayed = kingsSmithPlayed;
    }

}
