/*
 * Durative card that sets the building manager's ent flag and shows the ent figure on apply. When
 * the duration ends it clears the flag and hides the figure; the same sound plays at both points.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;

class MagicCardEnt extends AbstractMagicCardDurative {

	/**
	 * Handed to the base class through getCardDuration; once it runs out, the base calls
	 * onDurationEnded.
	 */
	private static final float ENT_DURATION = 50f; 

	private MagicCardEnt() {
	}

	public static MagicCardEnt newInstance() {
		return new MagicCardEnt();
	}

	@Override
	protected String getImagePath() {
		return Game.TEXTURES + "magicCards/" + "kartaEnt.png";
	}

	@Override
	public MAGIC_CARD_TYPE getMagicCardType() {
		return MAGIC_CARD_TYPE.MAGIC_CARD_ENT;
	}

	@Override
	protected float getCardDuration() {
		return ENT_DURATION;
	}

	@Override
	protected void onAppyDurative(final IngameEngine engine) {
		SoundSystemManager.INSTANCE.playSound("ent.ogg");
		engine.getBuildingManager().setEntPlayed(true);
		engine.getGUIManager().getCardAnimalManager().getEnt().show();
	}

	@Override
	protected void onDurationEnded(final IngameEngine engine) {
		SoundSystemManager.INSTANCE.playSound("ent.ogg");
		engine.getBuildingManager().setEntPlayed(false);
		engine.getGUIManager().getCardAnimalManager().getEnt().hide();
	}

}
