/*
 * Empty implementation of every IMagicCardListener callback, so a listener can extend it and
 * override only the events it needs.
 */
package com.quateria.kingssmith2.magicCards;

public class MagicCardAdapter implements IMagicCardListener
{
	@Override
	public void magicCardApplied( IMagicCard card )
	{
	}

	@Override
	public void magicCardCantBeApplied( IMagicCard card ) 
	{
	}

	@Override
	public void magicCardLeftClicked( IMagicCard card )
	{
	}

	@Override
	public void magicCardRightClicked( IMagicCard card )
	{
	}

	@Override
	public void magicCardHovered( IMagicCard card )
	{
	}

}
