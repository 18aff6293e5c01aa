/*
 * Keeps the registered store units, advances them each frame and sums the money they can generate.
 * Registering a unit also subscribes this manager to that unit's product events. Acquiring or
 * releasing a product, or changing the dragon flag, recomputes the total and pushes it to
 * listeners; rejections change nothing. Listeners sit in a copy-on-write list, so they can be
 * added or removed while a notification is being delivered.
 */
package com.quateria.kingssmith2.ingame.storeUnitManager;

import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlaceListener;
import com.quateria.kingssmith2.ingame.droppingPlace.StoreUnit;
import com.quateria.kingssmith2.ingame.products.IProduct;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StoreUnitManager implements IDroppingPlaceListener {
    private final List<StoreUnit> storeUnits;
    private final List<IStoreUnitManagerListener> listeners;

    private StoreUnitManager() {
        storeUnits = new ArrayList<>();
        listeners = new CopyOnWriteArrayList<>();
    }

    public static StoreUnitManager newInstance() {
        return new StoreUnitManager();
    }

    public void addListener(IStoreUnitManagerListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IStoreUnitManagerListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Only delivers a total that was already computed; every caller sums the units first.
     */
    private void triggerTotalGeneratableMoneychnaged(int totalGeneratableMoney) {
        for (IStoreUnitManagerListener listener : listeners) {
            listener.totalGeneratableMoneyChanged(totalGeneratableMoney);
        }
    }

    /**
     * Recomputes the total and broadcasts it, for callers outside the dropping-place events.
     */
    public void triggerGeneratableMoneyChanged() {
        triggerTotalGeneratableMoneychnaged(getTotalGeneratableMoney());
    }

    /**
     * There is no duplicate check: registering the same unit twice counts its money twice in the
     * total.
     */
    public void registerStoreUnit(StoreUnit storeUnit) {
        storeUnits.add(storeUnit);
        storeUnit.addListener(this);
    }

    public void update(float tpf) {
        for (StoreUnit su : storeUnits) {
            su.update(tpf);
        }
    }

    /**
     * Read-only view backed by the live list, so units registered later show through it.
     */
    public List<StoreUnit> getAllStoreUnits() {
        return Collections.unmodifiableList(storeUnits);
    }

    /**
     * Adds each unit's current generated money, and gives 0 when no unit is registered. For
     * example, units yielding 10 and 25 give 35.
     */
    public int getTotalGeneratableMoney() {
        int total = 0;
        for (StoreUnit su : storeUnits) {
            total += su.getGeneratedMoney();
        }
        return total;
    }

    /**
     * Applies the flag to every unit before summing, so the broadcast total already reflects the
     * change.
     */
    public void setDragonPlayed(boolean played) {
        for (StoreUnit su : storeUnits) {
            su.setDragonPlayed(played);
        }
        triggerTotalGeneratableMoneychnaged(getTotalGeneratableMoney());
    }

    /**
     * The dropping place argument is ignored, and the whole sum over all units is rebuilt.
     */
    @Override
    public void productAcquired(IDroppingPlace droppingPlace, IProduct product) {
        triggerTotalGeneratableMoneychnaged(getTotalGeneratableMoney());
    }

    @Override
    public void productReleased(IDroppingPlace droppingPlace, IProduct product) {
        triggerTotalGeneratableMoneychnaged(getTotalGeneratableMoney());
    }

    @Override
    public void productRejected(IDroppingPlace droppingPlace, IProduct product) {}
}
