/*
 * Callback from CardScaleMover, given the card whose zoom move just ended.
 */
package com.quateria.kingssmith2.states.cardState.cardController;

import com.quateria.kingssmith2.magicCards.IMagicCard;

interface ICardScaleMoverListener {
    void cardScaleMoverFinished(IMagicCard pattern);
}
