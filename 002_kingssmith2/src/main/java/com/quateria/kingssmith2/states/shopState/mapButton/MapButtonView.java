/*
 * Wraps one textured button in a container, which MapButton exposes for layout and listeners.
 * enable and disable toggle only the inner button.
 */
package com.quateria.kingssmith2.states.shopState.mapButton;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;

class MapButtonView {
	private SimpleGUIContainer container;
	
	private SimpleGUIButton button;
	
	public MapButtonView(String textureDef, String textureHov, String textureDis){
		initGUI(textureDef, textureHov, textureDis);
	}
	
	private void initGUI(String textureDef, String textureHov, String textureDis){
		container = new SimpleGUIContainer("MapButtonView_container");
		
		button = new SimpleGUIButton("MapButtonView_button");
		button.setSize(712, 485);
		button.scaleToFitWidth(200);
		button.setDefaultTexture(textureDef);
		button.setHoveredTexture(textureHov);
		// The pressed state reuses the hovered texture, so three images cover four button states.
		button.setPressedTexture(textureHov);
		button.setDisabledTexture(textureDis);
		container.addSimpleGUIObject(button, 0);
	}
	
	public ISimpleGUIObject getSimpleGUIObject(){
		return container;
	}
	
	void enable(){
		button.setEnabled(true);
	}
	
	void disable(){
		button.setEnabled(false);
	}
}
