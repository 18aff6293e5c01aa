/*
 * Base for magic cards that keeps the listener list, hands drawing, scaling and positioning to a
 * MagicCardView, and enforces how often a card can be used. apply() is the single entry point. It
 * checks the use limit and the active flag, counts the use, runs the subclass's onApply, marks the
 * player as having played a card, plays two sounds and notifies listeners; otherwise it reports a
 * refusal. Subclasses switch the active and depleted looks through the protected make methods.
 * Acquiring a card records it on the player and flags it ready for bag collection.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.collectingManager.bag.IBagCollectableItem;
import com.quateria.kingssmith2.ingame.gui.topPanel.Bag;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.WIZARD;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;

public abstract class AbstractMagicCard implements IMagicCard
{
	/**
	 * Copy-on-write, so listeners can unregister themselves from inside a callback during a
	 * trigger loop.
	 */
	private final List<IMagicCardListener> listeners;
	/**
	 * Uses consumed since the last resetNumberOfApplication(); compared against
	 * getMaxNumberOfApplication().
	 */
	private int actualNumberOfApplication;
	private final MagicCardView view;
	/**
	 * True while a card's effect is running; it blocks reuse until makeCardInactive().
	 */
	private boolean isActive = false;
	
	protected AbstractMagicCard()
	{
		this.view = new MagicCardView( this );
		this.listeners = new CopyOnWriteArrayList<IMagicCardListener>();
		this.resetNumberOfApplication();
	}
	
	@Override
	public void addListener( IMagicCardListener listener )
	{
		this.listeners.add( listener );	
	}
	
	@Override
	public void removeListener( IMagicCardListener listener )
	{
		this.listeners.remove( listener );
	}
	
	@Override
	public void clearListeners()
	{
		this.listeners.clear();
	}
	
	/**
	 * Package-private, so only classes in this package can fire the click and hover events.
	 */
	void triggerMagicCardLeftClicked()
	{
		for ( IMagicCardListener listener : this.listeners )
		{
			listener.magicCardLeftClicked( this );
		}
	}
	
	void triggerMagicCardRightClicked()
	{
		for ( IMagicCardListener listener : this.listeners )
		{
			listener.magicCardRightClicked( this );
		}
	}
	
	void triggerMagicCardHovered()
	{
		for ( IMagicCardListener listener : this.listeners )
		{
			listener.magicCardHovered( this );
		}
	}
	
	private void triggerMagicCardApplied()
	{
		for ( IMagicCardListener listener : this.listeners )
		{
			listener.magicCardApplied( this );
		}
	}
	
	private void triggerMagicCardCantBeApplied()
	{
		for ( IMagicCardListener listener : this.listeners )
		{
			listener.magicCardCantBeApplied( this );
		}
	}
	
	@Override
	public void showTitle()
	{
		this.view.showTitle();
	}
	
	@Override
	public void showDescription()
	{
		this.view.showDescription();
	}
	
	@Override
	public void hideTitle()
	{
		this.view.hideTitle();
	}
	
	@Override
	public void hideDescription()
	{
		this.view.hideDescription();
	}
	
	@Override
	public void enableScaling()
	{
		this.view.enableScaling();
	}
	
	@Override
	public void disableScaling()
	{
		this.view.disableScaling();
	}
	
	@Override
	public void scaleToFit( float maxWidth, float maxHeight )
	{
		this.view.scaleToFit( maxWidth, maxHeight );
	}
	
	@Override
	public void scaleToFitWidth( float maxWidth )
	{
		this.view.scaleToFitWidth( maxWidth );
	}
	
	@Override
	public void scaleToFitHeight( float maxHeight )
	{
		this.view.scaleToFitHeight( maxHeight );
	}
	
	protected abstract String getImagePath();
	
	@Override
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return this.view.getSimpleGUIObject();
	}
	
	protected SimpleGUIContainer getContainer()
	{
		return this.view.getContainer();
	}
	
	@Override
	public void resetNumberOfApplication()
	{
		this.actualNumberOfApplication = 0;
	}
	
	/**
	 * True only while uses remain and no effect is running. For example, a grandmaster with one
	 * use spent gets 1 < 2, so a second use is allowed once the card is inactive again.
	 */
	protected boolean canCardBeApplied()
	{
		if ( this.actualNumberOfApplication < this.getMaxNumberOfApplication() && this.isActive() == false )
		{
			return true;
		}
		return false;
	}
	
	protected void makeCardActive()
	{
		this.view.makeCardActive();
		this.isActive = true;
	}
	
	protected void makeCardInactive()
	{
		this.view.makeCardInactive();
		this.isActive = false;
	}
	
	protected boolean isActive()
	{
		return this.isActive;
	}
	
	protected void makeCardDepleted()
	{
		this.view.makeCardDepleted();
	}

	/**
	 * Grandmaster wizards may use each card twice per reset, and every other wizard once.
	 */
	protected int getMaxNumberOfApplication()
	{
		return PlayerManager.INSTANCE.getPlayer().getWizard() == WIZARD.GRANDMASTER ? 2 : 1;
	}
	
	protected abstract void onApply( IngameEngine engine );
	
	@Override
	public final void apply( IngameEngine engine )
	{
		if ( this.canCardBeApplied() )
		{
			this.actualNumberOfApplication++;
			this.onApply( engine );
			// The player's played-card flag is set only after the effect has run.
			PlayerManager.INSTANCE.getPlayer().setPlayedCard( true );
			SoundSystemManager.INSTANCE.playSound( "zakouzleni_karty.ogg" );
			SoundSystemManager.INSTANCE.playSound( "puffss.ogg" );
			this.triggerMagicCardApplied();
		}
		else
		{
			// A refused use changes no state; listeners only receive magicCardCantBeApplied.
			this.triggerMagicCardCantBeApplied();
		}
	}

	@Override
	public void update( float tpf )
	{
		this.view.update( tpf );
	}
	
	public static float getMagicCardWidth()
	{
		return MagicCardView.getMagicCardWidth();
	}
	
	public static float getMagicCardHeight()
	{
		return MagicCardView.getMagicCardHeight();
	}
	
	@Override
	public void setXY( float x, float y )
	{
		// Position is stored on the view's GUI object, so all position setters and getters act on
		// it directly.
		this.getSimpleGUIObject().setXY( x, y );
	}
	
	@Override
	public void setX( float x )
	{
		this.getSimpleGUIObject().setX( x );
	}
	
	@Override
	public void setY( float y )
	{
		this.getSimpleGUIObject().setY( y );
	}
	
	@Override
	public float getX()
	{
		return this.getSimpleGUIObject().getX();
	}
	
	@Override
	public float getY()
	{
		return this.getSimpleGUIObject().getY();
	}
	
	@Override
	public void acquired( LEVEL level )
	{
		// Marks this card type as owned by the player and flags the card for bag collection; the
		// level argument is not used here.
		PlayerManager.INSTANCE.getPlayer().setMagicCardPossessed( this.getMagicCardType(), true );
		this.setReadyToBeCollected( true );
	}

    /**
     * Set to true by acquired().
     */
    private boolean collectable = false;
    private IBagCollectableItem.IBagAction bagAction;

    @Override
    public boolean isReadyToBeCollected()
    {
        return this.collectable;
    }

    @Override
    public void setReadyToBeCollected( boolean collectable )
    {
        this.collectable = collectable;
    }

    @Override
    public IBagCollectableItem.IBagAction getBagAction()
    {
        // Created once on first request and reused on every later call.
        if( this.bagAction == null )
        {
            // the bag action of a magic card does nothing
            this.bagAction = new IBagCollectableItem.IBagAction() {
                @Override
                public void executeBagAction( Bag bag )
                {
                }
            };
        }
        return this.bagAction;

    }	
	
}
