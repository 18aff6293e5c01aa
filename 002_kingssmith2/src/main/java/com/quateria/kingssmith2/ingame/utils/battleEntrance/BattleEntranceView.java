/*
 * Builds the look of a battle entrance: a container with the cave image at depth 0. While a
 * product hovers, a semi-transparent preview of it is added at depth 2 and later removed.
 */
package com.quateria.kingssmith2.ingame.utils.battleEntrance;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

class BattleEntranceView {
	
	private SimpleGUIContainer container;
	private SimpleGUIImage image;
	/**
	 * Holds the preview currently in the container so hideTransparentRepresentative knows what to
	 * remove; null when none is shown.
	 */
	private ISimpleGUIObject actualTransparentRepresentative = null;
	
	public BattleEntranceView(String background, int sizeX, int sizeY){
		initGUI(background, sizeX, sizeY);
	}
	
	private void initGUI(String background, int sizeX, int sizeY){
		container = new SimpleGUIContainer("BattleEntranceView_container");
		
		image = new SimpleGUIImage("BattleEntranceView_image");
		image.setSize(sizeX, sizeY);
		image.setImageStatic("", background);
		container.addSimpleGUIObject(image, 0f);
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return container;
	}
	
	public void showTransparentRepresentative(ISimpleGUIObject transparentRepresentative){
		container.addSimpleGUIObject(transparentRepresentative, 2f); 
		actualTransparentRepresentative = transparentRepresentative;
	}

	/**
	 * Does nothing when no preview is shown, so a second call after hiding has no further effect.
	 */
	public void hideTransparentRepresentative(){
		if(actualTransparentRepresentative != null){
			container.removeSimpleGUIObject(actualTransparentRepresentative);
			actualTransparentRepresentative = null;
		}
	}

}
