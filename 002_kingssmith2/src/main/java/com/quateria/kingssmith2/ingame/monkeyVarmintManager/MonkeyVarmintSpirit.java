/*
 * Tracks how close a monkey varmint is to being beaten. Each smash adds a fixed beating force,
 * update lets the accumulated beating decay over time, and reaching the spirit size marks the
 * spirit beaten and notifies listeners once. The five preset types differ in decay strength and
 * size, and revitalizeSpirit resets the beating and doubles the size for another round.
 */
package com.quateria.kingssmith2.ingame.monkeyVarmintManager;

import com.quateria.kingssmith2.player.PlayerManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class MonkeyVarmintSpirit {
	
	enum SPIRIT_TYPE {
		WEAK, NORMAL, STRONG, MIGHTY, MONKEY_KING
	}
	
	private static final float BEATING_FORCE = 1f;
	private static final float BEATING_FORCE_UPGRADED = 3f;
	
	private final List<IMonkeyVarmintSpiritListener> listeners; 
	
	/**
	 * Fixed at construction from whether the player has the monkey club: 3 per smash instead of 1.
	 * Without decay in between, a weak spirit of size 20 then needs 7 smashes instead of 20.
	 */
	private final float beatingForce;
	/**
	 * Beating lost per unit of tpf in update; for example, a mighty spirit (2.5) loses 2.5 over a
	 * tpf total of 1.
	 */
	private float spiritStrenght;
	private float spiritSize;	
	
	private float actualBeating;
	private boolean spiritBeaten = false;

	private MonkeyVarmintSpirit(float strenght, float size) {
		this.spiritStrenght = strenght;
		this.spiritSize = size;
		this.beatingForce = PlayerManager.INSTANCE.getPlayer().hasMonkeyClub()
				? MonkeyVarmintSpirit.BEATING_FORCE_UPGRADED : MonkeyVarmintSpirit.BEATING_FORCE;
		this.listeners = new CopyOnWriteArrayList<IMonkeyVarmintSpiritListener>();
		this.actualBeating = 0f;
		this.spiritBeaten = false;
	}
	
	private static MonkeyVarmintSpirit fromStrengthAndSize(float strenght, float size) {
		return new MonkeyVarmintSpirit(strenght, size);
	}
	
	/**
	 * Strenght is slowly taking away beating force.
	 */
	public static MonkeyVarmintSpirit weak() {
		return fromStrengthAndSize(1, 20);
	}
	
	public static MonkeyVarmintSpirit normal() {
		return fromStrengthAndSize(1, 28);
	}
	
	public static MonkeyVarmintSpirit strong() {
		return fromStrengthAndSize(1.5f, 40);
	}
	
	public static MonkeyVarmintSpirit mighty() {
		return fromStrengthAndSize(2.5f, 50);
	}
	
	public static MonkeyVarmintSpirit monkeyKing() {
		return fromStrengthAndSize(1, 600);
	}
	
	public static MonkeyVarmintSpirit fromType(SPIRIT_TYPE type) {
		switch (type) {
		case WEAK: return weak();
		case NORMAL: return normal();
		case STRONG: return strong();
		case MIGHTY: return mighty();
		case MONKEY_KING: return monkeyKing();
		default: return weak();
		}
	}

	//// LISTENER ////
	
	public void addListener(IMonkeyVarmintSpiritListener listener) {
		this.listeners.add(listener);
	}
	
	public void removeListener(IMonkeyVarmintSpiritListener listener) {
		this.listeners.remove(listener);
	}
	
	public void clearListeners() {
		this.listeners.clear();
	}
	
	private void triggerSpiritBeaten() {
		for (IMonkeyVarmintSpiritListener listener : this.listeners) {
			listener.spiritBeaten();
		}
	}

	//// METH ////
	
	public float getActualBeating() {
		return this.actualBeating;
	}
	
	/**
	 * Returns this spirit's size.
	 */
	public float getSpiritSize() {
		return this.spiritSize;
	}
	
	/**
	 * Returns true if this spirit has been beaten.
	 */
	public boolean isSpiritBeaten() {
		return this.spiritBeaten;
	}
	
	/**
	 * Beats the spirit by the beating force.
	 */
	public void smash() {
		// Once the spirit is beaten, further smashes do nothing until revitalizeSpirit clears the
		// flag, so the beaten event cannot fire twice.
		if (this.spiritBeaten) return;
		
		actualBeating += beatingForce;
		if (this.actualBeating >= this.spiritSize) {
			// Overshoot is clamped so that actualBeating never exceeds the size; for example, 21
			// becomes 20.
			this.actualBeating = this.spiritSize;
			this.spiritBeaten = true;
			triggerSpiritBeaten();
		}
	}
	
	/**
	 * Revitalize spirit. Double his size. Take away all his beating.
	 */
	public void revitalizeSpirit() {
		this.actualBeating = 0;
		// For example, a weak spirit grows from 20 to 40, and to 80 on a second revitalize.
		this.spiritSize *= 2;
		this.spiritBeaten = false;
	}
	
	/**
	 * Lets the spirit slowly recover from the beating.
	 */
	public void update(float tpf) {
		// A beaten spirit does not recover, so actualBeating stays at its size.
		if (this.spiritBeaten) return;
		
		// Decay scales with frame time and strength and is floored at zero.
		actualBeating -= tpf * spiritStrenght;
		if (actualBeating < 0f)
			actualBeating = 0;
	}
	
}
