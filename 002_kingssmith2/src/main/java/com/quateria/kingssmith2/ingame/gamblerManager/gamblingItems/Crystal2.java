/*
 * A double crystal reward: two copies of the crystal coin image sit in one container, 20 units
 * left and right of its origin. Every move or position query goes to the container, so both images
 * travel together. Acquiring it records the gamble for the level and adds two crystals.
 */
package com.quateria.kingssmith2.ingame.gamblerManager.gamblingItems;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.LEVEL;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

public class Crystal2 implements IGamblingItem{
	
	private SimpleGUIContainer container;
	private SimpleGUIImage image1;
	private SimpleGUIImage image2;
	
	private Crystal2(){
		initGUI();
	}
	
	public static Crystal2 newInstance(){
		return new Crystal2();
	}
	
	private void initGUI(){
		container = new SimpleGUIContainer("gems2_container");
		float gemSizeMult = 0.25f;
		image1 = new SimpleGUIImage("crystal_image");
		image1.setSize(gemSizeMult*273*1.0f, gemSizeMult*194*1.0f);
		image1.setImageStatic("", Game.TEXTURES+"coins/crystalcoin.png");
		image2 = image1.copy();
		container.addSimpleGUIObject(image1, 0);
		container.addSimpleGUIObject(image2, 1);
		// These offsets are relative to the container and put 40 units between the two image
		// origins.
		image1.setX(-20);
		image2.setX(20);
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return container;
	}
	

	/**
	 * Unlike Crystal, it does not flag itself collectable and has no bag action, since it does not
	 * implement the bag interface.
	 */
	public void acquired(LEVEL level) {
		PlayerManager.INSTANCE. getPlayer().gem2GambledInLevel(level);
		PlayerManager.INSTANCE. getPlayer().addCrystals(2);
	}

	//ImoveableDataAdapter////////////////////
	public void setXY(float x, float y) {
		container.setXY(x, y);
	}

	public void setX(float x) {
		container.setX(x);
	}

	public void setY(float y) {
		container.setY(y);
	}

	public float getX() {
		return container.getX();
	}

	public float getY() {
		return container.getY();
	}
	//////////////////////////////////////////

	
	
}
