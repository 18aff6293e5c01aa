/*
 * A crystal coin reward shown as one 68.25 by 48.5 image, which it can scale and move as an
 * IMovable2D by passing every call on to that image. When acquired in a level it credits the
 * player with one crystal and flags itself collectable. The bag then asks for its bag action,
 * which shows either a plus one or an already-counted message, depending on a flag fixed at
 * construction.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.collectingManager.bag.IBagCollectableItem;
import com.quateria.kingssmith2.ingame.gui.topPanel.Bag;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.levelReward.IReward;
import com.quateria.kingssmith2.utils.LEVEL;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.mover.IMovable2D;

public class Crystal implements IGamblingItem, IMovable2D, IBagCollectableItem, IReward{
	
	private SimpleGUIImage image;
	private boolean collectable = false;
	private IBagAction bagAction;
	
	/**
	 * Fixed per instance; it decides only which message the bag action shows, not whether acquired
	 * credits the crystal.
	 */
	private final boolean alreadyCounted;
	
	private Crystal(boolean alreadyCounted){
		this.alreadyCounted = alreadyCounted;
		
		initGUI();
	}
	
	public static Crystal newInstance(boolean alreadyCounted){
		return new Crystal(alreadyCounted);
	}
	public static Crystal alreadyCounted(){
		return newInstance(true);
	}
	
	public static Crystal notCountedYet(){
		return newInstance(false);
	}
	
	private void initGUI(){
		float gemSizeMult = 0.25f;
		image = new SimpleGUIImage("Crystal_image");
		// 273 by 194 scaled by 0.25 gives 68.25 by 48.5.
		image.setSize(gemSizeMult*273*1.0f, gemSizeMult*194*1.0f);
		image.setImageStatic("", Game.TEXTURES+"coins/crystalcoin.png");
		// The image stores itself as user data under the key probedData.
		image.putUserData("probedData", image);
	}
	
	public void scaleToFit(float maxWidth, float maxHeight){
		image.scaleToFit(maxWidth, maxHeight);
	}
	public void scaleToFitWidth(float maxWidth){
		image.scaleToFitWidth(maxWidth);
	}
	public void scaleToFitHeight(float maxHeight){
		image.scaleToFitHeight(maxHeight);
	}
	
	public void setReadyToBeCollected(boolean collectable) {
		this.collectable = collectable;
	}

	public boolean isReadyToBeCollected() {
		return this.collectable;
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return image;
	}
	
	/**
	 * Records the gamble for the level, adds exactly one crystal, then marks the item ready so
	 * collection can proceed; calling it twice credits the player twice.
	 */
	public void acquired(LEVEL level){
		PlayerManager.INSTANCE.getPlayer().gemGambledInLevel(level);
		PlayerManager.INSTANCE. getPlayer().addCrystals(1);
		setReadyToBeCollected(true);
	}
	
	public IBagAction getBagAction(){
		// Built lazily on first request and cached, so every later call returns the same action
		// instance.
		if(bagAction == null){
			bagAction = new IBagAction() {
				public void executeBagAction(Bag bag) {
					if(alreadyCounted){
						bag.showCrystalAlreadyCounted();						
					}else {
						bag.showCrystalAddedPlusOne();
					}
				}
			};
		}
		
		return bagAction;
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

	///////////////////////////////////////////////////////////////////////
}
