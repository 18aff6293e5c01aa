/*
 * Callbacks for card input events and for the outcome of each apply attempt, whether the card was
 * applied or refused.
 */
package com.quateria.kingssmith2.magicCards;

public interface IMagicCardListener
{
	public void magicCardLeftClicked( IMagicCard card );
	public void magicCardRightClicked( IMagicCard card );
	public void magicCardHovered( IMagicCard card );
	public void magicCardApplied( IMagicCard card );
	public void magicCardCantBeApplied( IMagicCard card );
}
