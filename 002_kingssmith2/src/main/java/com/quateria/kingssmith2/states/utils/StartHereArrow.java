/*
 * Shows a small arrow and a localized caption in one container, and makes the group sway sideways.
 * A looping linear function, advanced only by update, reports offsets from 0 to 10. Each offset is
 * added to the base x stored by setXY. If the container is moved directly, its X is overwritten on
 * the next value change.
 */
package com.quateria.kingssmith2.states.utils;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearCycleRobotFunction;

public class StartHereArrow {

	private SimpleGUIContainer container;
	private SimpleGUILabel label;
	private SimpleGUIImage image;
	
	private final LinearCycleRobotFunction mover;
	/**
	 * The base x without the sway offset. It stays 0 until setXY is called, so an arrow that
	 * hasn't been placed sways between x 0 and 10.
	 */
	private float x;
	
	
	private StartHereArrow() {
		initGUI();
		
		mover = new LinearCycleRobotFunction();
		mover.setDuration(1);
		mover.setStartValue(0);
		mover.setEndValue(10);
		mover.addRobotListener(new IRobotFunctionListener() {

			@Override
			public void valueChanged(float value) {
				container.setX(x + value);
			}
			
		});
		mover.setActive(true);
	}
	
	public static StartHereArrow newInstance() {
		return new StartHereArrow();
	}
	
	
	private void initGUI() {
		container = new SimpleGUIContainer("StartHereContianer");
		final float sizeMult = 0.5f;
		
		image = new SimpleGUIImage("StartHereArrow_image");
		image.setSize(80 * sizeMult, 54 * sizeMult);
		image.setImageStatic("",  Game.TEXTURES + "menu/map/utils/startHereArrow.png");
		
		container.addSimpleGUIObject(image, 0);
		
		label = new SimpleGUILabel("StartHereArrow_Label");
		Fonts.INSTANCE.applyNormalFontAtLeft(label, 30);
		label.setText(ResourceText.INSTANCE.getResourceTextFactory().getMenuText("MapState.startHere"));
		container.addSimpleGUIObject(label, 0);
		
		// The image is 80*0.5 = 40 wide, so the caption starts at its right edge.
		label.setX(40);
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}
	
	public void update(float tpf) {
		mover.update(tpf);
	}
	
	public void setXY(float x, float y) {
		this.x = x;
		getSimpleGUIObject().setXY(x, y);
	}
	
	
	public void setZ(float z) {
		getSimpleGUIObject().setZ(z);
	}
}
