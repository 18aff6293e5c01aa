package com.quateria.kingssmith2.utils;

/**
 * Sale tiers bought in the shop. A resource on sale costs its price times getPricePercentace(), so
 * each higher tier is a bigger discount.
 */
public enum SALE {
    
    SALE_50(0.5f),
    
    SALE_60(0.4f),
    
    SALE_70(0.3f);
    
    private final float pricePercentage;
    
    private SALE(float pricePercentage) {
        this.pricePercentage = pricePercentage;
    }
    
    public float getPricePercentace() {
        return pricePercentage;
    }
}
