/*
 * One action applied to a product, given at execution time.
 */
package com.quateria.kingssmith2.ingame.productHandler;

import com.quateria.kingssmith2.ingame.products.IProduct;

public interface IProductMoverCommand {
    void execute(IProduct product);
}
