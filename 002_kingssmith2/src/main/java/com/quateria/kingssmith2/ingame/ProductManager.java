/*
 * Tracks the level's products in a bounded list, updates each of them every frame, and creates
 * random products for caravans and thieves. Exposable products get one shared listener; when a
 * product has been hovered long enough, it asks the engine's item prober to probe at the mouse
 * position. Every creation method starts from a random product type chosen for the current player
 * and made RUSTY, then may raise its status by chance or by level. Unregistering also disposes the
 * product.
 */
package com.quateria.kingssmith2.ingame;

import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.IProductListener;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;
import com.quateria.kingssmith2.ingame.products.RandomProductChooser;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.Collections;
import java.util.List;

import she.utils.BoundedList;
import she.utils.RandomManager;

public class ProductManager {

    /*
            This product manager manages products what have to be dealt with by game programmer
            on the other hand producthandler is lower layer which tells that is product in the next car
            or is hovered on car etc. It has different job
     */


    private static final float CARAVAN_REPAIRED_PRODUCT_PROBABILITY = 0.10f;

    private final List<IProduct> products;
    private final IProductListener itemProberTrigger;
    private final IngameEngine engine;

    private ProductManager(IngameEngine engine) {
        this.engine = engine;
        this.products = new BoundedList<>("products", 10);
        // The item prober is looked up through the engine when the hover fires rather than stored,
        // since the engine creates it after this manager.
        this.itemProberTrigger = new IProductListener() {

            @Override
            public void productHoveredLongEnough(int mouseX, int mouseY) {
                ProductManager.this.engine.getItemProber().performProbe(mouseX, mouseY);
            }

        };
    }

    public static ProductManager newInstance(IngameEngine engine) {
        return new ProductManager(engine);
    }


    /*
    To register products from outside world
     */

    public void registerProduct(IProduct product, boolean exposable) {
        this.products.add(product);
        if (exposable) {
            product.makeExposable();
            product.addListener(this.itemProberTrigger);
        }
        if (product.getProductStatus() == PRODUCT_STATUS.ENCHANTED) {
            product.setProductStatus(PRODUCT_STATUS.ENCHANTED);
        }
    }

    public void unregisterProduct(IProduct product) {
        this.products.remove(product);

        // The listener is removed even from products that were never exposable.
        product.removeListener(this.itemProberTrigger);
        // After unregistering, the product is disposed and must not be registered or used again.
        product.dispose();
    }

    /**
     * The product type depends on both the player and the level; the status always starts as
     * RUSTY.
     */
    public IProduct createRandomProuctRusty(LEVEL level) {
        ProductCreator.PRODUCT product = RandomProductChooser.INSTANCE.getRandomProduct(PlayerManager.INSTANCE.getPlayer(), level);

        IProduct iproduct = ProductCreator.INSTANCE.createProduct(product);

        iproduct.setProductStatus(PRODUCT_STATUS.RUSTY);

        return iproduct;
    }

    public IProduct createRandomProuctForCaravan(LEVEL level) {
        IProduct iproduct = createRandomProuctRusty(level);
        // nextFloat lies in [0, 1), so a roll below 0.10, for example 0.07, turns the rusty
        // product into REPAIRED about one time in ten.
        if (RandomManager.random.nextFloat() < CARAVAN_REPAIRED_PRODUCT_PROBABILITY) {
            iproduct.setProductStatus(PRODUCT_STATUS.REPAIRED);
        }
        return iproduct;
    }

    public IProduct createRandomProuctForThief(LEVEL level) {
        IProduct iproduct = createRandomProuctRusty(level);

        //thief carries only valuable products
        iproduct.setProductStatus(PRODUCT_STATUS.GOLDEN);
        if (level.greaterOrEqual(LEVEL.LEVEL_1_5)) {
            iproduct.setProductStatus(PRODUCT_STATUS.ORNATE);
        }
        if (level.greaterOrEqual(LEVEL.LEVEL_3_4)) {
            if (RandomManager.random.nextFloat() > 0.33f) {
                iproduct.setProductStatus(PRODUCT_STATUS.ENCHANTED);
            }
        }

        return iproduct;
    }

    private IProduct createRandomExtraProduct() {
        // Extra patterns are chosen from the player alone, without any level.
        ProductCreator.PRODUCT product = RandomProductChooser.INSTANCE.getRandomExtraPattern(PlayerManager.INSTANCE.getPlayer());

        IProduct iproduct = ProductCreator.INSTANCE.createProduct(product);

        iproduct.setProductStatus(PRODUCT_STATUS.RUSTY);

        return iproduct;
    }

    public IProduct createRandomExtraProductForCaravan() {
        IProduct iproduct = createRandomExtraProduct();

        // Uses the same one-in-ten REPAIRED chance as normal caravan products.
        if (RandomManager.random.nextFloat() < CARAVAN_REPAIRED_PRODUCT_PROBABILITY) {
            iproduct.setProductStatus(PRODUCT_STATUS.REPAIRED);
        }

        return iproduct;
    }

    public List<IProduct> getAllProducts() {
        // Returns a read-only view, so callers cannot change the list, although it still reflects
        // later registrations.
        return Collections.unmodifiableList(this.products);
    }

    /*
            UPDATES
     */
    public void update(float tpf) {
        updateProducts(tpf);
    }

    private void updateProducts(float tpf) {
        // Updates every registered product, whether or not it is exposable.
        for(final IProduct product : this.products) {
            product.update(tpf);
        }
    }

}
