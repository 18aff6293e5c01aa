/*
 * Callbacks for a caravan's arrival and for a product being sold.
 */
package com.quateria.kingssmith2.ingame.caravanManager;

import com.quateria.kingssmith2.ingame.products.IProduct;

public interface ICaravanManagerListener
{
    void caravanArrived(Caravan caravan);
    public void productSold(IProduct product);
}
