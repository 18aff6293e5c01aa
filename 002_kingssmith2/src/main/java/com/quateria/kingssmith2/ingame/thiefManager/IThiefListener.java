/*
 * Events from one thief visit: its arrival, its departure, and the sale of its product for the
 * given money.
 */
package com.quateria.kingssmith2.ingame.thiefManager;

import com.quateria.kingssmith2.ingame.products.IProduct;

public interface IThiefListener {
    public void thiefArrived();

    public void thiefLeft();

    public void productSold(IProduct product, int money);
}
