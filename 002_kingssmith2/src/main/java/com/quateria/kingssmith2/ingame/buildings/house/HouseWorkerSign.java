/*
 * Builds a small container with a centred count label and a worker icon beside it. HouseView
 * positions the container, and House passes it the current and maximum counts.
 */
package com.quateria.kingssmith2.ingame.buildings.house;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.TextAlignerCenter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.TextArrangerConstant;

class HouseWorkerSign {

	private SimpleGUIContainer container;
	private SimpleGUILabel label;
	private SimpleGUIImage image;
	
	private HouseWorkerSign() {
		this.initGUI();
	}
	
	public static HouseWorkerSign newInstance() {
		return new HouseWorkerSign();
	}
	
	private void initGUI() {
		container = new SimpleGUIContainer("HouseWorkerSignContainer");
		
		label = new SimpleGUILabel("houseWorkerSignLabel");
		container.addSimpleGUIObject(label, 0f);
		label.setDefaultLetterSize(22, 22);
		label.setDefaultTextAligner(new TextAlignerCenter());
		label.setDefaultTextArranger(new TextArrangerConstant(11f));
		label.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormal());
		// The label sits left of centre at -15 and the icon right at 25, so the text reads just
		// before the icon.
		label.setPosition(-15f, 0f, 0f);
		
		image = new SimpleGUIImage("houseWorkerSignImage");
		container.addSimpleGUIObject(image, 0f);
		image.setSize(35, 35);
		image.setImageStatic("", Game.TEXTURES+"buildings/workerIcon.png");
		image.setPosition(25f, 0f, 0f);
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}
	
	public void updateWorkerStatus(int totalWorkers, int maxHouseWorkers) {
		// Example: 1 worker in a house of 2 shows "1/2".
		label.setText(totalWorkers+"/"+maxHouseWorkers);
	}
}
