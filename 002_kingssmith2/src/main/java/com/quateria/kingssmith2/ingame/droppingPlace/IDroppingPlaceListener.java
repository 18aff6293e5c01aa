package com.quateria.kingssmith2.ingame.droppingPlace;

import com.quateria.kingssmith2.ingame.products.IProduct;

public interface IDroppingPlaceListener
{
    /**
     * triggers just AFTER product has been acquired
     */
    public void productAcquired(IDroppingPlace droppingPlace, IProduct product);
    /**
     * triggers just AFTER product has been released
     */
    public void productReleased(IDroppingPlace droppingPlace, IProduct product);
    
    /**
     * Triggers when dropping place cannot accept product.
     */
    public void productRejected(IDroppingPlace droppingPlace, IProduct product);
}
