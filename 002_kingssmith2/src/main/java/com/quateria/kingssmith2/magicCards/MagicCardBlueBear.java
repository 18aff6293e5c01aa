/*
 * Durative card that, while active, sets the building manager's blue bear flag and shows the blue
 * bear figure. When its duration ends it clears the flag and hides the figure, playing the same
 * sound both times.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;

public class MagicCardBlueBear extends AbstractMagicCardDurative {

	/**
	 * Returned by getCardDuration; the base class decides when this has run out and then calls
	 * onDurationEnded.
	 */
	private static final float BLUE_BEAR_DURATION = 180f; 

	private MagicCardBlueBear() {
	}

	public static MagicCardBlueBear newInstance() {
		return new MagicCardBlueBear();
	}

	@Override
	protected String getImagePath() {
		return Game.TEXTURES + "magicCards/" + "kartaBear.png";
	}

	@Override
	public MAGIC_CARD_TYPE getMagicCardType() {
		return MAGIC_CARD_TYPE.MAGIC_CARD_BLUE_BEAR;
	}

	@Override
	protected float getCardDuration() {
		return BLUE_BEAR_DURATION;
	}

	@Override
	protected void onAppyDurative(final IngameEngine engine) {
		SoundSystemManager.INSTANCE.playSound("goblin_vyleze.ogg");
		engine.getBuildingManager().setBlueBearPlayed(true);
		engine.getGUIManager().getCardAnimalManager().getBlueBear().show();
	}

	@Override
	protected void onDurationEnded(final IngameEngine engine) {
		SoundSystemManager.INSTANCE.playSound("goblin_vyleze.ogg");
		engine.getBuildingManager().setBlueBearPlayed(false);
		engine.getGUIManager().getCardAnimalManager().getBlueBear().hide();
	}

}
