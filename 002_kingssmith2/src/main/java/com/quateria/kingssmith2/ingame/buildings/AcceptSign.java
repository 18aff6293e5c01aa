/*
 * Builds a GUI sign for a building: an accept image, a worker icon and a resource icon, with a
 * count label beside each icon. The static factory calls the private constructor. The constructor
 * always creates the container, but fills it only when a resource is given. Callers then update
 * the two counts and attach the container returned by getSimpleGUIObject to their own GUI.
 */
package com.quateria.kingssmith2.ingame.buildings;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.utils.Fonts;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textAligner.TextAlignerCenter;
import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.textArranger.TextArrangerConstant;

class AcceptSign
{
	/**
	 * Root of the sign. It is created in every case, so getSimpleGUIObject never returns null,
	 * even for a null resource.
	 */
	private SimpleGUIContainer container;
	private SimpleGUIImage acceptImage;
	private SimpleGUIImage workerImage;
	private SimpleGUIImage resourceImage;
	private SimpleGUILabel workerCountLabel;
	private SimpleGUILabel resourceCountLabel;
	
	/**
	 * Supplies the resource icon path. A null value means no child images or labels are built.
	 */
	private final RESOURCE resource;
		
	private AcceptSign(RESOURCE resource)
	{
		this.resource = resource;
		container = new SimpleGUIContainer("acceptSignContainer");
		// With a null resource the container stays empty and every image and label field stays
		// null.
		if (this.resource != null) initGUI();
	}
	
	public static AcceptSign fromResource(RESOURCE resource)
	{
		return new AcceptSign(resource);
	}
	
	private void initGUI()
	{
		acceptImage = new SimpleGUIImage("acceptImage");
		container.addSimpleGUIObject(acceptImage, 0f);
		acceptImage.setSize(50, 75);
		acceptImage.setImageDynamic("", Game.TEXTURES+"buildings/acceptSign.png", 1, 5, 0.166f);
		
		workerImage = new SimpleGUIImage("workerImage");
		container.addSimpleGUIObject(workerImage, 1f);
		workerImage.setSize(35f, 35f);
		workerImage.setImageStatic("", Game.TEXTURES+"buildings/workerIcon.png");
		// The worker row uses y=15 and the resource row y=-15, so the two rows mirror each other
		// about the container origin.
		workerImage.setPosition(50, 15, 0);

		resourceImage = new SimpleGUIImage("resourceImage");
		container.addSimpleGUIObject(resourceImage, 1f);
		resourceImage.setSize(35f, 35f);
		// The icon path comes from the resource itself, not from Game.TEXTURES like the other
		// images.
		resourceImage.setImageStatic("", resource.getIconFileName());
		resourceImage.setPosition(50, -15, 0);
		
		
		workerCountLabel = new SimpleGUILabel("workerCountLabel");
		container.addSimpleGUIObject(workerCountLabel, 2f);
		workerCountLabel.setDefaultLetterSize(22, 22);
		workerCountLabel.setDefaultTextArranger(new TextArrangerConstant(11f));
		workerCountLabel.setDefaultTextAligner(new TextAlignerCenter());
		workerCountLabel.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormal());
		// The label sits at x=75 with the same y as its icon at x=50, so each count lines up
		// beside its icon.
		workerCountLabel.setPosition(75, 15, 0);
		// Starts at "0" so the sign shows a number before the first setWorkerCount call.
		workerCountLabel.setText("0");
		
		resourceCountLabel = new SimpleGUILabel("resourceCountLabel");
		container.addSimpleGUIObject(resourceCountLabel, 2f);
		resourceCountLabel.setDefaultLetterSize(22, 22);
		resourceCountLabel.setDefaultTextArranger(new TextArrangerConstant(11f));
		resourceCountLabel.setDefaultTextAligner(new TextAlignerCenter());
		resourceCountLabel.setLetterFactory(Fonts.INSTANCE.getLetterFactoryNormal());
		resourceCountLabel.setText("0");
		resourceCountLabel.setPosition(75, -15, 0);
		
	}
	
	/**
	 * Writes the count as decimal text, e.g. 3 becomes "3". It relies on the labels from initGUI,
	 * so it applies to signs built from a non-null resource.
	 */
	public void setWorkerCount(int count)
	{
		workerCountLabel.setText(""+count);
	}
	
	public void setResourceCount(int count)
	{
		resourceCountLabel.setText(""+count);
	}
	
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return container;
	}
	
}
