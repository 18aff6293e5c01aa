/*
 * Builds how a resource drop looks on screen: a container holding a scroll image chosen by
 * resource, with the amount printed on top as a centred label. Only the container is exposed. A
 * scale listener is attached to it once it exists.
 */
package com.quateria.kingssmith2.ingame.utils.resourceDrop;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.utils.SimpleGUIObjectScaleListener;

class ResourceDropView {

	private final RESOURCE resource;
	private final int amount;
	private SimpleGUIContainer container;
	private SimpleGUIImage scroll;
	private SimpleGUILabel label;
	
	public ResourceDropView(RESOURCE resource, int amount) {
		this.resource = resource;
		this.amount = amount;
		initGUI();
		// Must come after initGUI, because initGUI is what assigns container.
		container.addListener(new SimpleGUIObjectScaleListener(container));
	}

	private void initGUI() {
		container = new SimpleGUIContainer("ResourceDropView_container");
		float sizeMult = 0.3f;
		scroll = new SimpleGUIImage("ResourceDropView_scroll");
		// With the 0.3 multiplier the scroll is 60 by 51.6 units.
		scroll.setSize(sizeMult*200*1f,sizeMult*172*1f);
		scroll.setImageStatic("",getImagePath());
		container.addSimpleGUIObject(scroll, 0);
		label = new SimpleGUILabel("ResourceDropView_label");
		Fonts.INSTANCE.applyNormalFontAtCenter(label, 25);
		// The text is the decimal amount, so 12 shows as "12".
		label.setText(amount+"");
		container.addSimpleGUIObject(label, 1);
		label.setY(11);
	}
	
	private String getImagePath() {
		switch(resource){
			case IRON: return Game.TEXTURES+"utils/scrollIron.png";
			case GOLD: return Game.TEXTURES+"utils/scrollGold.png";
			case GEMS: return Game.TEXTURES+"utils/scrollGems.png";
			case DUST: return Game.TEXTURES+"utils/scrollDust.png";
			// Any other value throws and aborts construction of the view. A null resource fails
			// earlier, in the switch itself, with NullPointerException.
			default: throw new KS2Exception("Unknown RESOURCE: " +resource);
		}
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

}
