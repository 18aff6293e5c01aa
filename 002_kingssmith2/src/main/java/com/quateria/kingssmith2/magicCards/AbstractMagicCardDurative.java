/*
 * Magic cards whose effect lasts a set time. Applying starts a timer and a countdown label on the
 * card. When the timer finishes, the subclass's end hook runs, the label hides, and the card
 * becomes inactive, or is shown depleted if no uses remain. Subclasses supply the duration and the
 * start and end hooks, and update() must be called each frame to drive the timer and the counter.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.plugins.displayCounter.DisplayCounterPlugin;
import she.utils.plugins.displayCounter.ValueConverterInteger;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

abstract class AbstractMagicCardDurative extends AbstractMagicCard
{	
	private final SimpleGUILabel durationLabel;
	private final DisplayCounterPlugin durationCounterPlugin;
	private final TimerPlugin cardTimer;
	/**
	 * Stored at apply time so the timer callback, which has no engine of its own, can pass it to
	 * onDurationEnded.
	 */
	protected IngameEngine engine;
	
	protected AbstractMagicCardDurative()
	{
		this.cardTimer  = new TimerPlugin();
		this.cardTimer.setAutoOff( true );
		this.cardTimer.addListener( new IScriptEventListener()
		{
			@Override
			public void scriptEventFinished( IScriptEvent event )
			{
				AbstractMagicCardDurative.this.onDurationEnded( engine );	
				AbstractMagicCardDurative.this.hideTime();
				// The card is made inactive before the check below, so canCardBeApplied depends
				// only on the remaining uses.
				AbstractMagicCardDurative.this.makeCardInactive();
				if ( AbstractMagicCardDurative.this.canCardBeApplied() == false )
				{
					AbstractMagicCardDurative.this.makeCardDepleted();
				}
			}
		} );
		
		// The timer stays off until the card is applied.
		this.cardTimer.setActive( false );
		
		this.durationLabel = new SimpleGUILabel( "durativeMC_label" );
		Fonts.INSTANCE.applyNormalFontAtCenter( this.durationLabel, 20 );
		this.durationLabel.setMouseDetectable( false );
		// The label sits in the card's view container and stays hidden until a countdown starts.
		this.getContainer().addSimpleGUIObject( this.durationLabel, 1.0f );
		this.hideTime();
		
		
		this.durationCounterPlugin = new DisplayCounterPlugin( this.durationLabel );
		this.durationCounterPlugin.setMinChangeTime( 0.5f );
		this.durationCounterPlugin.setValueConverter( new ValueConverterInteger() );
		this.durationCounterPlugin.setActive( false );
	}
	
	/**
	 * Counts the label down from the duration to 0 over the same number of seconds as the timer,
	 * shown as integers; for example, a 10-second card counts from 10 to 0.
	 */
	private void startCounter( float seconds )
	{
		this.durationCounterPlugin.setDuration( seconds );
		this.durationCounterPlugin.setStartValue( seconds );
		this.durationCounterPlugin.setEndValue( 0f );
		this.durationCounterPlugin.reset();
		this.durationCounterPlugin.setActive( false );
		this.durationCounterPlugin.setActive( true );
		this.durationCounterPlugin.update( 0f );
	}
	
	private void showTime()
	{
		this.durationLabel.setVisible( true );
	}
	
	private void hideTime()
	{
		this.durationLabel.setVisible( false );
	}
	
	@Override
	protected final void onApply( IngameEngine engine )
	{		
		// The subclass hook runs first, then the engine is stored and the timer and countdown
		// start. Marking the card active last blocks reuse until the timer ends, because the base
		// apply has already counted this use.
		this.onAppyDurative( engine );
		this.engine = engine;
		this.cardTimer.setCycleTime( this.getCardDuration() );
		this.cardTimer.reset();
		this.cardTimer.setActive( true );
		this.showTime();
		this.startCounter( this.getCardDuration() );
		this.makeCardActive();
	}

	@Override
	public void update( float tpf )
	{
		super.update( tpf );
		// Without these per-frame calls the timer never finishes, and the card stays active and
		// unusable.
		this.cardTimer.update( tpf );
		this.durationCounterPlugin.update( tpf );
	}
	
	protected abstract float getCardDuration();
	protected abstract void onAppyDurative( IngameEngine engine );
	protected abstract void onDurationEnded( IngameEngine engine );
}
