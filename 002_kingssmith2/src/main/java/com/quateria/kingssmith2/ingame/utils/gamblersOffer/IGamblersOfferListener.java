/*
 * Callbacks for a left click on the offer's accept or reject button.
 */
package com.quateria.kingssmith2.ingame.utils.gamblersOffer;

public interface IGamblersOfferListener {
    void offerAccepted();
    void offerRejected();
}
