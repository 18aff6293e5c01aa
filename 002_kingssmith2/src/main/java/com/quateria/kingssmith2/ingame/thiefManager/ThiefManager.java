/*
 * Owns a single thief and schedules its visits. A one-shot timer with a random delay calls
 * sendThiefNow, which gives the thief a random product for the current level, adds it to the layer
 * manager and starts its script. When the thief leaves it is removed again, and the next delay is
 * scheduled unless resending is off or the manager was stopped. A completed sale plays a particle
 * burst on the product and subtracts the offer from the player's money. It also registers the
 * product with the engine and gives it focus. Listeners are told of each arrival and departure,
 * together with the thief instance.
 */
package com.quateria.kingssmith2.ingame.thiefManager;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.CombustionHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.Point2D;
import she.utils.RandomManager;
import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class ThiefManager {
    /**
     * Delay range used when the player's hasCedricsCloak check is false.
     */
    private static final int SENDING_TIME_THIEF_MIN = 180;
    private static final int SENDING_TIME_THIEF_MAX = 240;

    /**
     * Shorter delay range used when the player's hasCedricsCloak check is true.
     */
    private static final int SENDING_TIME_THIEF_MIN_UPGRADED = 120;
    private static final int SENDING_TIME_THIEF_MAX_UPGRADED = 180;

    private final TimerPlugin timer;
    private final Thief thief;
    /**
     * When false, a leaving thief is not rescheduled, but sendThiefNow and sendThiefAfterTime
     * still work.
     */
    private boolean resendThief = true;
    private final ParticleExplosionSpawnerPlugin spawner;
    private final IngameEngine engine;
    private final List<IThiefManagerListener> listeners;
    /**
     * Keeps sendThiefNow from starting a second visit while one is still running.
     */
    private boolean thiefInGame = false;
    /**
     * Set by stopThief and cleared by sendThiefAfterTime; while set, a leaving thief is not
     * rescheduled.
     */
    private boolean stopped = false;

    private ThiefManager(IngameEngine engine) {
        this.engine = engine;
        thief = Thief.newInstance(this.engine.getMoneyManager());
        thief.addListener(new IThiefListener() {
            @Override
            public void thiefLeft() {
                // Removal, the flag reset and rescheduling all happen before listeners hear
                // thiefLeft. A listener therefore sees the thief gone, and a sendThiefNow call
                // from it succeeds.
                ThiefManager.this.engine.getZLayerManager().removeThief(thief);
                thiefInGame = false;

                if (resendThief && !stopped) {
                    sendThiefAfterTime();
                }

                triggerThiefLeft(thief);
            }

            @Override
            public void thiefArrived() {
                triggerThiefArrived(thief);
            }

            @Override
            public void productSold(IProduct product, int offer) {
                showParticles(product);
                // The thief's price comes out of the player's money; ThiefView accepts only when
                // that money covers the price.
                ThiefManager.this.engine.getMoneyManager().subtractMoney(offer);
                ThiefManager.this.engine.registerProduct(product, true);
                ThiefManager.this.engine.getFocusManager().productFocused(product);
            }
        });

        // The timer starts inactive. sendThiefAfterTime sets its cycle time and arms it, and when
        // it finishes it calls sendThiefNow.
        timer = new TimerPlugin();
        timer.setAutoOff(true);
        timer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                sendThiefNow();
            }
        });
        timer.setActive(false);

        spawner = createSpawner();

        listeners = new CopyOnWriteArrayList<>();
    }

    public static ThiefManager newInstance(IngameEngine engine) {
        return new ThiefManager(engine);
    }

    public void addListener(IThiefManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IThiefManagerListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    private void triggerThiefArrived(Thief thief) {
        for (IThiefManagerListener listener : listeners) {
            listener.thiefArrived(thief);
        }
    }

    private void triggerThiefLeft(Thief thief) {
        for (IThiefManagerListener listener : listeners) {
            listener.thiefLeft(thief);
        }
    }

    private ParticleExplosionSpawnerPlugin createSpawner() {
        // Built once and reattached to each sold product's node in showParticles.
        ParticleExplosionSpawnerPlugin spawner = new ParticleExplosionSpawnerPlugin(1);
        spawner.setCombustionPool(CombustionHandler.INSTANCE.getPool("productBoughtParticles"));
        spawner.setExplosionAutoDeactivationTime(2.0f);
        return spawner;
    }

    private void showParticles(IProduct product) {
        // Moves the single spawner onto the sold product's node so the burst appears there.
        spawner.setParentNode(product.getSimpleGUIObject().getNode());
        spawner.setActive(true);
    }

    public void setPath(Vector3D[] path) {
        thief.setPath(path);
    }

    public void setThiefProductPlace(Point2D productPlace) {
        thief.setProductPlace(productPlace);
    }

    public void setResendThief(boolean resend) {
        this.resendThief = resend;
    }

    public void setThiefOfferPosition(Point2D position) {
        thief.setOfferPosition(position);
    }

    /**
     * Without the cloak the delay is drawn from 180 to 240; with it, from 120 to 180.
     */
    private int getRandomTime() {
        if (PlayerManager.INSTANCE.getPlayer().hasCedricsCloak()) {
            return RandomManager.getRandomFromRangeInt(SENDING_TIME_THIEF_MIN_UPGRADED,
                SENDING_TIME_THIEF_MAX_UPGRADED);
        }

        return RandomManager.getRandomFromRangeInt(SENDING_TIME_THIEF_MIN, SENDING_TIME_THIEF_MAX);
    }

    /**
     * Clears stopped, so calling this after stopThief resumes the automatic cycle. Calling it
     * again before the timer finishes restarts the delay with a new random value.
     */
    public void sendThiefAfterTime() {
        stopped = false;
        timer.setCycleTime(getRandomTime());
        timer.reset();
        timer.setActive(true);
    }

    /**
     * Cancels a pending visit. A thief already in the game still finishes its visit, and no new
     * one is scheduled when it leaves.
     */
    public void stopThief() {
        stopped = true;
        timer.setActive(false);
    }

    /**
     * Returns at once while a thief is in the game, so a send during a visit is dropped. Otherwise
     * the product manager picks a product for the engine's current level.
     */
    public void sendThiefNow() {
        if (thiefInGame) {
            return;
        }

        thiefInGame = true;
        thief.setProduct(engine.getProductManager().createRandomProuctForThief(engine.getLevel()));
        engine.getZLayerManager().emplaceThief(thief);
        thief.go();
    }

    public Thief getThief() {
        return thief;
    }

    /**
     * Affects only the thief's GUI object; the script still advances through update.
     */
    public void setUpdatable(boolean updatable) {
        thief.getSimpleGUIObject().setUpdatable(updatable);
    }

    /**
     * The timer runs first, so a thief sent in this frame also gets its first script update in the
     * same call.
     */
    public void update(float tpf) {
        timer.update(tpf);
        thief.update(tpf);
        spawner.update(tpf);
    }
}
