/*
 * Prices a caravan's products and runs the buy offer bubble. Each added product is priced within
 * ±15% of its base price, or at a fixed 85% while the ogre is played. Clicking a product shows one
 * offer at a time above it. Accepting with enough money calls back Caravan.productBought and
 * lowers every remaining price by 5% for loyalty. clear() drops the prices and the discount
 * between trips.
 */
package com.quateria.kingssmith2.ingame.caravanManager;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.utils.offer.IOfferListener;
import com.quateria.kingssmith2.ingame.utils.offer.Offer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.RandomManager;

import utils.Vector3D;

class CaravanSeller {

    /**
     * Each purchase multiplies the stored prices by 0.95, so 100 becomes 95 and then 90 (90.25
     * rounded).
     */
    private static final float LOYALTY_PRICE_DROP = 0.95f;
    private static final float OFFER_SHIFT_Y = 180f;
    /**
     * The running product of the drops (1, 0.95, 0.9025 ...), used only for display and reset to 1
     * in clear().
     */
    private float actualLoyaltyDiscount = 1f;

    private final Offer offer;
    private final Map<IProduct, Integer> prices;
    /**
     * Allows only one offer at a time: productSelected ignores clicks while this is true.
     */
    private boolean offerShown;
    private final SimpleGUIContainer container;
    private final Caravan caravan;
    private IProduct selectedProduct;

    private CaravanSeller(Caravan caravan, SimpleGUIContainer container) {
        this.container = container;
        this.caravan = caravan;
        this.prices = new HashMap<>();
        this.offerShown = false;
        this.offer = Offer.newInstance();
        this.offer.setTraderOffer();
        this.offer.addListener(new IOfferListener() {

            @Override
            public void offerRejected(int offer) {
                hideOffer();
            }

            @Override
            public void offerAccepted(int offer) {
                // Money is checked here at acceptance. A refusal plays a sound and closes the
                // bubble without selling, so the player can click again.
                if (caravan.getAvailableMoney() >= offer) {
                    CaravanSeller.this.offer.hideFast();
                    CaravanSeller.this.offerShown = false;
                    // Passed before selectedProduct is cleared, because Caravan.productBought
                    // needs the product.
                    caravan.productBought(offer, selectedProduct);
                    selectedProduct = null;
                    SoundSystemManager.INSTANCE.playSound("buy.ogg");
                    lowerPricesForLoyalty();
                } else {
                    SoundSystemManager.INSTANCE.playSound("deny.ogg");
                    CaravanSeller.this.offer.hideBubble();
                    CaravanSeller.this.offerShown = false;
                    selectedProduct = null;
                }
            }
        });

    }

    public static CaravanSeller newInstance(Caravan caravan, SimpleGUIContainer container) {
        return new CaravanSeller(caravan, container);
    }

    void setName(String name) {
        this.offer.setName(name);
    }

    public void addProductToSell(IProduct product) {
        this.prices.put(product, getPrice(product));
    }

    /**
     * Rounding happens per step on integer prices, so repeated drops can differ slightly from base
     * price times actualLoyaltyDiscount.
     */
    private void lowerPricesForLoyalty() {
        for (IProduct product : this.prices.keySet()) {
            int price = this.prices.get(product);
            int newPrice = Math.round(price * LOYALTY_PRICE_DROP);
            this.prices.put(product, newPrice);
        }
        this.actualLoyaltyDiscount *= LOYALTY_PRICE_DROP;
        this.caravan.showLoyaltyDiscount(actualLoyaltyDiscount);
    }

    /**
     * Rebuilds every price from the product's base price via getPrice, so the loyalty reductions
     * stored in the map are replaced by fresh values. The set is copied first because the map is
     * cleared before the loop refills it.
     */
    private void repriceProducts() {
        Set<IProduct> products = new HashSet<>(this.prices.keySet());
        this.prices.clear();
        for (IProduct product : products) {
            this.prices.put(product, getPrice(product));
        }
    }

    /**
     * With range 0.3 a random price lies between 85% and 115% of the base price, so 100 gives 85
     * to 115. While the ogre is played it is always 85.
     */
    private int getPrice(IProduct product) {
        float range = 0.3f;
        if (ogrePlayed) {
            return Math.round(product.getPrice() * (1 - range / 2));
        }
        return getRandomPrice(product, range);
    }

    private int getRandomPrice(IProduct product, float range) {
        float priceModifier = 1 - range / 2 + (RandomManager.random.nextFloat() * range);
        return Math.round(product.getPrice() * priceModifier);
    }

    /**
     * The product must have been added with addProductToSell; otherwise the map lookup yields
     * null, which cannot be unboxed to int.
     */
    public int getCaravanPriceOfProduct(IProduct product) {
        return this.prices.get(product);
    }

    public void clear() {
        this.prices.clear();
        // also the loyalty discount is over!!
        this.actualLoyaltyDiscount = 1f;
    }

    /**
     * Opens the offer at the product's stored price and places the bubble 180 above the product's
     * position. Clicks are ignored while another offer is open.
     */
    public void productSelected(IProduct product) {
        if (!offerShown) {
            selectedProduct = product;
            this.offer.setOffer(prices.get(selectedProduct), selectedProduct, false);
            this.container.addSimpleGUIObject(this.offer.getSimpleGUIObject(), 5f);

            Vector3D position = this.selectedProduct.getSimpleGUIObject().getPosition();
            position.addY(OFFER_SHIFT_Y);
            this.offer.getSimpleGUIObject().setPosition(position);

            this.offer.showBubble();
            this.offerShown = true;
        }

    }

    /**
     * Does nothing when no offer is shown, so the leaving step can call it unconditionally.
     */
    public void hideOffer() {
        if (offerShown) {
            this.offer.hideBubble();
            this.offerShown = false;
            this.selectedProduct = null;
        }
    }

    public void update(float tpf) {
        this.offer.update(tpf);
    }

    private boolean ogrePlayed = false;

    /**
     * Takes effect immediately: every product already in the price map is repriced under the new
     * rule.
     */
    public void ogrePlayed(boolean ogrePlayed) {
        this.ogrePlayed = ogrePlayed;
        repriceProducts();
    }

}
