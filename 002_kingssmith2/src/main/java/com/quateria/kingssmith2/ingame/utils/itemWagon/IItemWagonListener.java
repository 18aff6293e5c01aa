/*
 * Callback contract for wagon observers: ItemWagon calls itemAdded only after a dropped product
 * has been accepted and counted, passing the product with its type and status.
 */
package com.quateria.kingssmith2.ingame.utils.itemWagon;

import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;

public interface IItemWagonListener {

    public abstract void itemAdded(IProduct product, ProductCreator.PRODUCT productTyp, PRODUCT_STATUS productStatus);

}
