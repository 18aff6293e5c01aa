package com.quateria.kingssmith2.ingame.goalManager;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUIText.SimpleGUIText;

/**
 * This intelligent view represents descriptions of all goals.
 * It appears on the right side of each goal. It is visble only when user
 * clicks on a goal. It hides itself around 5 seconds after it becomes shown.
 * It can also be closed by clicking in it; so can be hided immediately.
 * 
 *
 */
class GoalDescription
{
	//------------------------------------------------------------------------------------------
	//										Variables
	//------------------------------------------------------------------------------------------
	private static final int FONT_SIZE = 15;
	private final SimpleGUIContainer container;
	private final SimpleGUIText text;
	private final SimpleGUIImage image;
	/**
	 * Starts true so that the first hide() call gets past its guard and really calls
	 * setVisible(false).
	 */
	private boolean shown = true;	//GoalDescription is shown on creation!
	
	//------------------------------------------------------------------------------------------
	//										Constructor
	//------------------------------------------------------------------------------------------	
	/**
	 * Constructs GoalDescription with empty text.
	 */
	GoalDescription()
	{
		container = new SimpleGUIContainer("GoalDescription_container");
		image = new SimpleGUIImage("GoalDescription_image");
		// Base size is 230 x 65. enlargeDescriptionByHeight keeps the width at 230 and adds only
		// to the height of 65.
		image.setSize(230, 65);
		image.setImageStatic("", Game.TEXTURES + "goals/goalDescriptionBackground.png");
		container.addSimpleGUIObject(image, 0);
		text = new SimpleGUIText("GoalDescription_text");
		Fonts.INSTANCE.applyNormalFontAtCenter(text, FONT_SIZE);
		container.addSimpleGUIObject(text, 1);
	}
	
	//------------------------------------------------------------------------------------------
	//											Methods
	//------------------------------------------------------------------------------------------
	/**
	 * Sets text of the GoalDescription. GoalDescription enlarges itself
	 * if the text has more than 1 line.
	 * 
	 * @param text text to set
	 */
	public void setText(String text)
	{
		this.text.clearText();
		this.text.setTextToWrap(25, 30, text);
		fitToRows(this.text.getNumberOfRows());
	}	
	
	/**
	 * Enlarges GoalDescription if required, otherwise restores its default size
	 *
	 * @param rows - number of rows required
	 */
	private void fitToRows(int rows)
	{
		float extraHeight = 0;
		if(rows > 1)
		{
			// Only rows after the first add height. For example, 3 rows give 2 * rowSpacing. 0 or
			// 1 row gives 0, which restores the default size.
			extraHeight = (float)(rows - 1) * text.getDefaultRowSpacing();
		}
		enlargeDescriptionByHeight(extraHeight);
	}
	
	/**
	 * Enlarges GoalDescription by specified height
	 * 
	 * @param extraHeight - height enlargement
	 */
	private void enlargeDescriptionByHeight(float extraHeight)
	{
		image.setSize(230, 65 + extraHeight);
		// The text is offset by half the extra height. For example, an extra 40 gives an image
		// height of 105 and a text y of 20.
		text.setY(extraHeight / 2.0f);
	}
	
	/**
	 * @return reference to GoalDescription view
	 */
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return container;
	}	
	
	/**
	 * Shows description view
	 */
	public void show()
	{
		// The guard makes repeated show() calls no-ops. shown always mirrors the last visibility
		// that was set.
		if(!shown)
		{
			container.setVisible(true);
			shown = true;
		}
	}
	
	/**
	 * Hides description view
	 */
	public void hide()
	{
		if(shown)
		{
			container.setVisible(false);
			shown = false;
		}
	}
}
