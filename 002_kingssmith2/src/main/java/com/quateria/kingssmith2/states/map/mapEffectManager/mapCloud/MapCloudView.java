/*
 * Builds a container holding one image: the cloud texture, sized 222 by 69 and then scaled to fit
 * width 100. Callers get the container rather than the bare image, so positioning and layering
 * move the whole group.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.mapCloud;

import com.quateria.kingssmith2.Game;

import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

/**
 * Container with cloud image
 */
class MapCloudView{
	private final she.jME.simpleGUI.guiObjects.SimpleGUIContainer container = new SimpleGUIContainer("MapCloud_container");
	private final she.jME.simpleGUI.guiObjects.SimpleGUIImage back = new SimpleGUIImage("MapCloud_image");
	public MapCloudView(){
		back.setSize(222, 69);
		back.scaleToFitWidth(100);
		back.setImageStatic("", Game.TEXTURES+"menu/map/utils/mrakmapa.png");
		container.addSimpleGUIObject(back, 0);
	}
	public she.jME.simpleGUI.guiObjects.ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

}
