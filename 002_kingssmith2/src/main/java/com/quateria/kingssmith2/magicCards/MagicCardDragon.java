/*
 * Durative card that, for its duration, turns on the dragon flag in both the store unit manager
 * and the money manager and shows the dragon figure. When the duration ends it turns both flags
 * off and hides the figure.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;

class MagicCardDragon extends AbstractMagicCardDurative {

	/**
	 * Read by the base class through getCardDuration; 30 here against 180 for the blue bear card.
	 */
	private static final float DRAGON_DURATION = 30f; 

	private MagicCardDragon() {
	}

	public static MagicCardDragon newInstance() {
		return new MagicCardDragon();
	}

	@Override
	protected String getImagePath() {
		return Game.TEXTURES + "magicCards/" + "kartaDragon.png";
	}

	@Override
	public MAGIC_CARD_TYPE getMagicCardType() {
		return MAGIC_CARD_TYPE.MAGIC_CARD_DRAGON;
	}

	@Override
	protected float getCardDuration() {
		return DRAGON_DURATION;
	}

	@Override
	protected void onAppyDurative(final IngameEngine engine) {
		SoundSystemManager.INSTANCE.playSound("drak_a_medved.ogg");
		engine.getStoreUnitManager().setDragonPlayed(true);
		engine.getMoneyManager().setDragonPlayed(true);
		engine.getGUIManager().getCardAnimalManager().getDragon().show();
	}

	@Override
	protected void onDurationEnded(final IngameEngine engine) {
		SoundSystemManager.INSTANCE.playSound("drak_a_medved.ogg");
		// Both managers are reset together, so neither keeps the dragon effect after the other has
		// stopped.
		engine.getStoreUnitManager().setDragonPlayed(false);
		engine.getMoneyManager().setDragonPlayed(false);
		engine.getGUIManager().getCardAnimalManager().getDragon().hide();
	}

}
