/*
 * Callbacks fired by Offer's buttons, each carrying the amount from the latest setOffer.
 */
package com.quateria.kingssmith2.ingame.utils.offer;

public interface IOfferListener {

    public abstract void offerAccepted(int offer);

    public abstract void offerRejected(int offer);

}
