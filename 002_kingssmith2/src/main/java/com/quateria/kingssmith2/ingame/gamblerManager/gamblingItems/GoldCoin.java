/*
 * A gold coin shown as a single 68.25 by 48.5 image that can be moved and collected into the bag,
 * with every position call passed on to that image. It is not a gambling item, so it has no
 * acquired step. The collectable flag changes only through setReadyToBeCollected, and its bag
 * action asks the bag to show a gold coin.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.collectingManager.bag.IBagCollectableItem;
import com.quateria.kingssmith2.ingame.gui.topPanel.Bag;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.mover.IMovable2D;

public class GoldCoin implements IMovable2D, IBagCollectableItem{
	
	private SimpleGUIImage image;
	private boolean collectable = false;
	private IBagAction bagAction;
	
	private GoldCoin(){
		initGUI();
	}
	
	public static GoldCoin newInstance(){
		return new GoldCoin();
	}
	
	private void initGUI(){
		float gemSizeMult = 0.25f;
		image = new SimpleGUIImage("GoldCoin_image");
		// Same 0.25 scale of 273 by 194 as the crystal, giving 68.25 by 48.5.
		image.setSize(gemSizeMult*273*1.0f, gemSizeMult*194*1.0f);
		image.setImageStatic("", Game.TEXTURES+"coins/goldcoin.png");
		image.putUserData("probedData", image);
	}
	//ImoveableDataAdapter//////////////////////////////////////////////
	public void setXY(float x, float y) {
		image.setXY(x, y);
	}


	public void setX(float x) {
		image.setX(x);
	}


	public void setY(float y) {
		image.setY(y);
	}


	public float getX() {
		return image.getX();
	}


	public float getY() {
		return image.getY();
	}
	////////////////////////////////////////////////////////////////////////
	
	
	public void setReadyToBeCollected(boolean collectable) {
		// Starts false; nothing else in this class changes it.
		this.collectable = collectable;
	}

	public boolean isReadyToBeCollected() {
		return this.collectable;
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return image;
	}

	public IBagAction getBagAction() {
		// Created on first request and reused afterwards.
		if(bagAction == null){
			bagAction = new IBagAction() {
				public void executeBagAction(Bag bag) {
					bag.showGoldCoin();
				}
			};
		}	
		return bagAction;
	}



}
