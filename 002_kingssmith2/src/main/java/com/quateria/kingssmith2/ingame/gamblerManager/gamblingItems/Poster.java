/*
 * A poster reward shown as one image, created at 610 by 561 and then scaled to a height of 80,
 * with position calls passed on to that image. Acquiring it changes nothing on the player; it only
 * flags itself collectable, and its bag action does nothing when the bag runs it.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.collectingManager.bag.IBagCollectableItem;
import com.quateria.kingssmith2.ingame.gui.topPanel.Bag;
import com.quateria.kingssmith2.utils.LEVEL;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

public class Poster implements IGamblingItem, IBagCollectableItem {

	private final SimpleGUIImage image; 
	private Poster(){
		image = new SimpleGUIImage("poster_image");
		image.setImageStatic("", Game.TEXTURES+"utils/scribe.png");
		// The size is set before scaling, so scaleToFitHeight works from these dimensions.
		image.setSize(610, 561);
		image.scaleToFitHeight(80);
	}
	
	public static Poster newInstance(){
		return new Poster();
	}
	
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return image;
	}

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

	public void acquired(LEVEL level) {
		setReadyToBeCollected(true);
	}

	/**
	 * Declared after the methods but initialised with the instance, so they hold false and null
	 * before the constructor body runs.
	 */
	private boolean collectable = false;
	private IBagAction bagAction;
	
	public boolean isReadyToBeCollected() {
		return collectable;
	}

	public void setReadyToBeCollected(boolean collectable) {
		this.collectable = collectable;
	}

	public IBagAction getBagAction() {
		if(bagAction == null){
			bagAction = new IBagAction() {
				public void executeBagAction(Bag bag) {
				}
				
			};
		}
		
		return bagAction;
	}


}
