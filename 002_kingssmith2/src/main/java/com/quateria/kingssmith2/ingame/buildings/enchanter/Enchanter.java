/*
 * Models an enchanting building that takes one ORNATE product at a time and returns it marked
 * ENCHANTED. Its behaviour runs through four state objects that initStates registers in the
 * inherited states map: idle, waiting for workers, working and captured. setWorkingTime and
 * setEntPlayed cast the WORKING entry to EnchanterStateWorking, so they depend on initStates
 * having already put that class there. The dust resource, the ORNATE input status and the worker
 * minimum are given to the base class through the overridden getters.
 */
package com.quateria.kingssmith2.ingame.buildings.enchanter;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.AbstractBuilding;
import com.quateria.kingssmith2.ingame.buildings.BUILDING_STATE;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.IBuildingView;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;

import she.utils.Point2D;

public class Enchanter extends AbstractBuilding {

    /**
     * Public, static and not final, so a change applies to every Enchanter at once; the waiting
     * state compares its arrival count with this field, and the working state uses it to spread
     * the job time over workers.
     */
    public static int MINIMAL_WORKERS_NECESSARY = 5;

    protected Enchanter() {
        super("Enchanter");
    }

    public static Enchanter newInstance() {
        return new Enchanter();
    }

    @Override
    protected IBuildingView createView(IBuilding building) {
        return new EnchanterView(building);
    }

    /**
     * The int becomes the base time per unit of enchant duration, which the working state's apply
     * multiplies by the product's duration.
     */
    public void setWorkingTime(int workingTime){
        ((EnchanterStateWorking)states.get(BUILDING_STATE.WORKING)).setWorkingTime(workingTime);
    }
    /**
     * If a job is running, the working state rescales the current timer and progress bar at once;
     * otherwise the flag only affects the next job.
     */
    public void setEntPlayed(boolean played){
        ((EnchanterStateWorking)states.get(BUILDING_STATE.WORKING)).setEntPlayed(played);
    }

    @Override
    protected void initStates() {
        states.put(BUILDING_STATE.IDLE, new EnchanterStateIdle(this));
        states.put(BUILDING_STATE.WAITING_FOR_ENOUGH_WORKERS, new EnchanterStateWaitingForEnoughWorkers(this));
        states.put(BUILDING_STATE.WORKING, new EnchanterStateWorking(this));
        states.put(BUILDING_STATE.CAPTURED, new EnchanterStateCaptured(this));
    }

    @Override
    protected Point2D initRelativeDoor() {
        // The door sits 35 units along negative y from the building's position.
        return Point2D.fromCoordinates(0, -35);
    }

    @Override
    protected int getMinimalWorkersNecessary() {
        return MINIMAL_WORKERS_NECESSARY;
    }

    @Override
    protected PRODUCT_STATUS getAcceptableProductStatus() {
        return PRODUCT_STATUS.ORNATE;
    }

    @Override
    protected RESOURCE getUpgradingResource() {
        return RESOURCE.DUST;
    }

    @Override
    public void upgradeProduct(IProduct product) {
        // The status is set first, so the base upgradeProduct runs on a product that is already
        // marked ENCHANTED.
        product.setProductStatus(PRODUCT_STATUS.ENCHANTED);
        super.upgradeProduct(product);
    }
}
