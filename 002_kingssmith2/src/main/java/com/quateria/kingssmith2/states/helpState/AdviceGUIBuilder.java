/*
 * Turns an Advice into a fresh GUI subtree: a container that holds the page image, then one
 * wrapped, centred text object per HelpText. Holds no state between calls, so each call builds a
 * new tree, and HelpState builds one on every page change.
 */
package com.quateria.kingssmith2.states.helpState;

import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;

public class AdviceGUIBuilder {
	private static final int FONT_SIZE = 25;
	
	private AdviceGUIBuilder() {}
	
	public static AdviceGUIBuilder newInstance() {
		return new AdviceGUIBuilder();
	}
	
	/**
	 * The image goes in first with 0f, then every help text with 1f, in list order.
	 */
	public ISimpleGUIObject createAdviceGUI(Advice advice) {
		SimpleGUIContainer container = new SimpleGUIContainer("adviceContainer");
		SimpleGUIImage  image = new SimpleGUIImage("adviceImage");
		// The base size is set first and the Advice's bounding size is then passed to scaleToFit;
		// for HelpState pages that bound is 800 by 400.
		image.setSize(advice.getSizeX(), advice.getSizeY());
		image.scaleToFit(advice.getMaxWidth(), advice.getMaxHeight());
		image.setImageStatic("", advice.getImagePath());
		container.addSimpleGUIObject(image, 0f);
		for (Advice.HelpText text : advice.getHelpTexts()) {
			container.addSimpleGUIObject(buildHelpText(text), 1f);
		}
		return container;
	}
	
	/**
	 * Every text gets the normal centred font at FONT_SIZE 25, wraps by the HelpText's optimal and
	 * max lengths, and is placed at its x and y.
	 */
	private ISimpleGUIObject buildHelpText(Advice.HelpText helpText) {
		SimpleGUIText text = new SimpleGUIText("adviceHelpText");
		Fonts.INSTANCE.applyNormalFontAtCenter(text, FONT_SIZE);
		text.setTextToWrap(helpText.getOptimalLength(), helpText.getMaxLength(), helpText.getText());
		text.setXY(helpText.getX(), helpText.getY());
		return text;
	}
}
