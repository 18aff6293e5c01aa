/*
 * Keeps a list of registered item wagons and updates each of them every frame. One shared listener
 * is attached to every wagon. When a wagon reports an added item, that listener unregisters the
 * product through the engine, which removes it from drawing and from the product manager and
 * product handler, and disposes it.
 */
package com.quateria.kingssmith2.ingame;

import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.utils.itemWagon.IItemWagonListener;
import com.quateria.kingssmith2.ingame.utils.itemWagon.ItemWagon;

import java.util.ArrayList;
import java.util.List;

/**
 * handle item wagons
 */
public class ItemWagonManager {

    private final IngameEngine engine;
    private final List<ItemWagon> itemWagons;

    /**
     * One listener instance is shared by all wagons, so it can be detached again by reference in
     * unregisterItemWagon.
     */
    private final IItemWagonListener productDestroyer;

    private ItemWagonManager(IngameEngine engine) {
        this.engine = engine;
        this.itemWagons = new ArrayList<>();
        this.productDestroyer = new IItemWagonListener() {


            @Override
            public void itemAdded(IProduct product, ProductCreator.PRODUCT productType, PRODUCT_STATUS productStatus) {
                ItemWagonManager.this.engine.unregisterProduct(product);
            }
        };
    }

    public static ItemWagonManager newInstance(IngameEngine engine) {

        return new ItemWagonManager(engine);
    }

    /**
     * registers Item wagon into collection and starts listening to it
     *
     * @param itemWagon
     */
    public void registerItemWagon(ItemWagon itemWagon) {
        this.itemWagons.add(itemWagon);
        itemWagon.addItemWagonListener(this.productDestroyer);
    }

    /**
     * unregister Item Wagon
     *
     * @param itemWagon
     */
    public void unregisterItemWagon(ItemWagon itemWagon) {
        // Removing a wagon also detaches the listener, so products later added to that wagon are
        // no longer unregistered.
        this.itemWagons.remove(itemWagon);
        itemWagon.removeItemWagonListener(this.productDestroyer);
    }


    /**
     * update world logic
     *
     * @param tpf
     */
    public void update(float tpf) {
        for (ItemWagon itemWagon : this.itemWagons) {
            itemWagon.update(tpf);
        }

    }
}
