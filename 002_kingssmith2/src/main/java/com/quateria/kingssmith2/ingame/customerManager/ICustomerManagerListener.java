/*
 * Outside notifications from CustomerManager; productBought receives a null buyer when the user
 * sold the product.
 */
package com.quateria.kingssmith2.ingame.customerManager;

import com.quateria.kingssmith2.ingame.products.IProduct;

public interface ICustomerManagerListener {
    void productBought(Customer buyer, IProduct product);
    void customerArrived(Customer customer);
}
