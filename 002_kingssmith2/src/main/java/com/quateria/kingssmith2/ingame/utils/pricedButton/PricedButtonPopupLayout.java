/*
 * Places the popup rows that have been shown. Money always goes to a fixed slot at (0, 25). The
 * resource rows take four diagonal slots in the fixed order iron, gold, gems, dust, each taking
 * the next free slot, so unset resources leave no gap. Only X and Y change; each row keeps its own
 * Z.
 */
package com.quateria.kingssmith2.ingame.utils.pricedButton;

import java.util.ArrayList;
import java.util.List;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

import utils.Vector3D;

class PricedButtonPopupLayout {
	private final Vector3D moneyPosition = Vector3D.fromCoordinates(0f, 25f, 0f);
	/**
	 * Slots step 10 right and 20 down each, e.g. the third is (30, -40).
	 */
	private final Vector3D resource1Position = Vector3D.fromCoordinates(10f, 0f, 0f);
	private final Vector3D resource2Position = Vector3D.fromCoordinates(20f, -20f, 0f);
	private final Vector3D resource3Position = Vector3D.fromCoordinates(30f, -40f, 0f);
	private final Vector3D resource4Position = Vector3D.fromCoordinates(40f, -60f, 0f);
	/**
	 * Master list, filled once in the constructor and never changed afterwards.
	 */
	private List<Vector3D> resourcePositions;
	
	private ISimpleGUIObject money = null;
	private ISimpleGUIObject iron = null;
	private ISimpleGUIObject gold = null;
	private ISimpleGUIObject gems = null;
	private ISimpleGUIObject dust = null;
	
	private int labelCount = 0;
	
	public PricedButtonPopupLayout() {
		resourcePositions = new ArrayList<Vector3D>();
		resourcePositions.add(resource1Position);
		resourcePositions.add(resource2Position);
		resourcePositions.add(resource3Position);
		resourcePositions.add(resource4Position);
	}
	
	public void addMoney(final ISimpleGUIObject obj) {
		this.money = obj;
		labelCount++;
	}
	
	public void addIron(final ISimpleGUIObject obj) {
		this.iron = obj;
		labelCount++;
	}
	
	public void addGold(final ISimpleGUIObject obj) {
		this.gold = obj;
		labelCount++;
	}
	
	public void addGems(final ISimpleGUIObject obj) {
		this.gems = obj;
		labelCount++;
	}
	
	public void addDust(final ISimpleGUIObject obj) {
		this.dust = obj;
		labelCount++;
	}
	
	public void layout() {
		// Works on a copy, so each call starts with all four slots. Consuming the master list
		// would leave later calls with fewer slots, and get(0) would fail.
		final List<Vector3D> resourcePositions = new ArrayList<Vector3D>(this.resourcePositions);
		if (money != null) {
			// Z comes from the object's current position, so only X and Y move.
			money.setPosition(moneyPosition.getX(), moneyPosition.getY(), money.getPosition().getZ());
		}
		
		if (iron != null) {
			// Take and drop the head slot. For example, with only gold and dust set, gold gets
			// (10, 0) and dust gets (20, -20).
			final Vector3D resourcePosition = resourcePositions.get(0);
			resourcePositions.remove(0);
			iron.setPosition(resourcePosition.getX(), resourcePosition.getY(), iron.getPosition().getZ());
		}
		
		if (gold != null) {
			final Vector3D resourcePosition = resourcePositions.get(0);
			resourcePositions.remove(0);
			gold.setPosition(resourcePosition.getX(), resourcePosition.getY(), gold.getPosition().getZ());
		}
		
		if (gems != null) {
			final Vector3D resourcePosition = resourcePositions.get(0);
			resourcePositions.remove(0);
			gems.setPosition(resourcePosition.getX(), resourcePosition.getY(), gems.getPosition().getZ());
		}
		
		if (dust != null) {
			final Vector3D resourcePosition = resourcePositions.get(0);
			resourcePositions.remove(0);
			dust.setPosition(resourcePosition.getX(), resourcePosition.getY(), dust.getPosition().getZ());
		}
	}
}
