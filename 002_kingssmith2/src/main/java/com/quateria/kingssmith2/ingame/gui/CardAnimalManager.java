/*
 * Creates the four card animals for an engine and keeps them for the lifetime of the manager,
 * handing each out through a getter. update passes the frame time to each animal in a fixed order:
 * ogre, dragon, ent, blue bear.
 */
package com.quateria.kingssmith2.ingame.gui;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.utils.cardAnimal.BlueBear;
import com.quateria.kingssmith2.ingame.utils.cardAnimal.Dragon;
import com.quateria.kingssmith2.ingame.utils.cardAnimal.Ent;
import com.quateria.kingssmith2.ingame.utils.cardAnimal.Ogre;

public class CardAnimalManager {

	private final Ogre ogre;
	private final Dragon dragon;
	private final Ent ent;
	private final BlueBear blueBear;

	private CardAnimalManager(final IngameEngine engine) {
		ogre = Ogre.newInstance(engine);
		dragon = Dragon.newInstance(engine);
		ent = Ent.newInstance(engine);
		blueBear = BlueBear.newInstance(engine);
	}

	public static CardAnimalManager fromEngine(final IngameEngine engine) {
		return new CardAnimalManager(engine);
	}

	public Ogre getOgre() {
		return ogre;
	}

	public Dragon getDragon() {
		return dragon;
	}

	public Ent getEnt() {
		return ent;
	}

	public BlueBear getBlueBear() {
		return blueBear;
	}

	/**
	 * tpf is passed on unchanged, and GUIManager calls this only from its pausable update.
	 */
	public void update(final float tpf) {
		ogre.update(tpf);
		dragon.update(tpf);
		ent.update(tpf);
		blueBear.update(tpf);
	}
}
