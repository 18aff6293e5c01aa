package com.quateria.kingssmith2.ingame.caravanManager;

import com.quateria.kingssmith2.ingame.products.IProduct;

/**
 * Receives the caravan's movement events and each purchase. productBought passes the price with
 * the product, so listeners need not look it up.
 */
public interface ICaravanListener
{

    /**
     * This function will be called when the caravan is starting coming towards
     * the player.
     *
     * @param caravan It's a reference to the caravan that is currently coming
     * towards the player.
     */
    void caravanIncoming(Caravan caravan);

    /**
     * This function will be called when the caravan has arrived at the
     * destination in front of the player.
     *
     * @param caravan It's a reference to the caravan that has arrived in front
     * of the player.
     */
    void caravanArrived(Caravan caravan);

    /**
     * This function will be called when the caravan has finished the action of
     * going backwards and then disappearing.
     *
     * @param caravan
     */
    void caravanLeft(Caravan caravan);

    /**
     * This function will be called when a product has been bought.
     *
     * @param price This is the price of the product that was sold.
     * @param product This is the output of the caravan - the product that was
     * bought by the Caravan.
     */
    void productBought(int price, IProduct product);
}
