/*
 * Decides what a customer offers for a product. The first offer is a random int drawn from the
 * range round(price × min) to round(price × max), or the maximum itself if ogrePlayed is set. Each
 * later offer is the last offer × 1.2, rounded, for as long as the customer still wants to
 * bargain.
 */
package com.quateria.kingssmith2.ingame.customerManager;

import com.quateria.kingssmith2.ingame.products.IProduct;

import she.utils.RandomManager;

public class CustomerBuyingMind {
	
	private static final float BARGAIN_PROPABILITY = 0.5f;
	
	private static final float PRODUCT_PRICE_FIRST_OFFER_MIN = 0.75f;
	public static final float PRODUCT_PRICE_FIRST_OFFER_MAX = 1.33f;
	private static final float NEW_OFFER_INCREMENT = 1.2f;
	
	private static final float PRODUCT_PRICE_FIRST_OFFER_MIN_DOOM = 3.0f;
	private static final float PRODUCT_PRICE_FIRST_OFFER_MAX_DOOM = 4.0f;
	
	private final float firstOfferMin;
	private final float firstOfferMax;
	
	private IProduct productToBuy;
	private boolean wantBargain = true;
	private int lastOffer = 0;
	private boolean ogrePlayed = false;
	
	private CustomerBuyingMind(boolean doom){
		// Ordinary customers offer 0.75–1.33 of the price, e.g. 75–133 for a price of 100. DOOM
		// offers 3–4, giving 300–400.
		firstOfferMin = doom ? PRODUCT_PRICE_FIRST_OFFER_MIN_DOOM : PRODUCT_PRICE_FIRST_OFFER_MIN;
		firstOfferMax = doom ? PRODUCT_PRICE_FIRST_OFFER_MAX_DOOM : PRODUCT_PRICE_FIRST_OFFER_MAX;
	}
	
	public static CustomerBuyingMind ordinary(){
		return new CustomerBuyingMind(false);
	}
	
	public static CustomerBuyingMind doom(){
		return new CustomerBuyingMind(true);
	}
	
	public void setProductToBuy(IProduct product){
		productToBuy = product;
		wantBargain = true;
		lastOffer = 0;
	}
	
	public int getOffer(){
		// Once bargaining is off, the last offer is returned unchanged.
		if (wantBargain){
			lastOffer = makeNewOffer(lastOffer);
		}
		
		return lastOffer;
	}
	
	// Once the customer gives up bargaining he stays that way until a new product is set.
	public boolean wantBargain(){
		wantBargain &= (RandomManager.random.nextFloat() < BARGAIN_PROPABILITY);
		return wantBargain;
	}
	
	private int makeNewOffer(int lastOffer){
		// After setProductToBuy, lastOffer is 0, which is below the minimum for any positive
		// price, so the first call picks a first offer. From an offer of 100, later offers are 120
		// and then 144.
		if (lastOffer < productToBuy.getPrice() * firstOfferMin){
			if (ogrePlayed){
				return Math.round(productToBuy.getPrice() * firstOfferMax);
			} else {
				return RandomManager.getRandomFromRangeInt(Math.round(productToBuy.getPrice() * firstOfferMin), Math.round(productToBuy.getPrice() * firstOfferMax));
			}
		} else {
			return Math.round(lastOffer * NEW_OFFER_INCREMENT);
		}
	}

	public void ogrePlayed(boolean ogrePlayed) {
		this.ogrePlayed = ogrePlayed;		
	}
}
