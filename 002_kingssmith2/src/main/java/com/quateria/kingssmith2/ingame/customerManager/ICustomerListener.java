/*
 * Events a Customer reports to its manager: arrival, leaving, a purchase at a price and a rejected
 * offer.
 */
package com.quateria.kingssmith2.ingame.customerManager;

import com.quateria.kingssmith2.ingame.products.IProduct;

interface ICustomerListener {
    void customerArrived(Customer customer);
    void customerLeft(Customer customer);
    void customerBoughtProduct(Customer customer, IProduct product, int price);
    void customerWasRejected(Customer customer, IProduct product);
}
