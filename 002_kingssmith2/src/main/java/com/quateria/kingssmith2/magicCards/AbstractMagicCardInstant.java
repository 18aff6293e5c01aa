/*
 * Magic cards whose effect happens at once: after the subclass's hook runs, the card is shown
 * depleted if no uses remain.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.ingame.IngameEngine;

abstract class AbstractMagicCardInstant extends AbstractMagicCard
{	
	protected AbstractMagicCardInstant()
	{
	
	}
	
	@Override
	protected final void onApply( IngameEngine engine )
	{
		this.onApplyInstant( engine );
		// apply() has already counted this use, and the card is never made active, so this check
		// fails only when the use limit is reached.
		if ( this.canCardBeApplied() == false ) 
		{
			this.makeCardDepleted();
		}
	}
	
	protected abstract void onApplyInstant( IngameEngine engine );
	
	@Override
	public void update( float tpf )
	{
		super.update( tpf );
	}
}
