/*
 * Contract for a magic card: listener registration, applying its effect to the game engine, a
 * per-frame update, view control and a use-count reset. Through the extended interfaces, a card
 * also serves as a reward, a 2D movable object, a gambling item and a bag collectable.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.collectingManager.bag.IBagCollectableItem;
import com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems.IGamblingItem;
import com.quateria.kingssmith2.states.levelReward.IReward;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.mover.IMovable2D;

public interface IMagicCard extends IReward, IMovable2D, IGamblingItem, IBagCollectableItem
{
	public void addListener( IMagicCardListener listener );
	public void removeListener( IMagicCardListener listener );
	public void clearListeners();
	public MAGIC_CARD_TYPE getMagicCardType();
	public ISimpleGUIObject getSimpleGUIObject();
	/**
	 * Restores the full number of uses; AbstractMagicCard does this by setting its use counter
	 * back to zero.
	 */
	public void resetNumberOfApplication();
	public void apply( IngameEngine engine );
	public void update( float tpf );
	public void enableScaling();
	public void disableScaling();
	public void showTitle();
	public void showDescription();
	public void hideTitle();
	public void hideDescription();
}
