/*
 * Holds two hidden icons in a container, one for missing workers and one for missing resources,
 * which a building can show when it refuses an input. Each show call creates a fade script on the
 * matching icon and adds it to a shared event list. That list advances only when update is called
 * with the frame time.
 */
package com.quateria.kingssmith2.ingame.buildings;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.utils.FadeScript;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.ScriptEventList;

class CanNotAcceptSign
{

	private final SimpleGUIContainer container;
	
	private SimpleGUIImage workerNeeded;
	private SimpleGUIImage resourcesNeeded;
	
	private final String resourceIconFile;
	
	/**
	 * Collects every fade started by the two show methods; update drives them all together.
	 */
	private ScriptEventList list;
	
	private CanNotAcceptSign(String resourceIconFile)
	{
		this.resourceIconFile = resourceIconFile;
		list = new ScriptEventList();
		container = new SimpleGUIContainer("CanNotAcceptSign");
		// A null icon file leaves the container empty and both image fields null.
		if (resourceIconFile != null) initGUI();
	}
	
	public static CanNotAcceptSign fromResouceIconFile(String resourceIconFile)
	{
		return new CanNotAcceptSign(resourceIconFile);
	}
	
	private void initGUI()
	{
		workerNeeded = new SimpleGUIImage("canNotAcceptSignWorkerNeededImage");
		container.addSimpleGUIObject(workerNeeded, 0f);
		workerNeeded.setSize(50f, 50f);
		workerNeeded.setImageStatic("", Game.TEXTURES+"buildings/workerIcon.png");
		workerNeeded.setVisible(false);
		
		resourcesNeeded = new SimpleGUIImage("canNotAcceptSignResourcesNeededImage");
		container.addSimpleGUIObject(resourcesNeeded, 0f);
		resourcesNeeded.setSize(50f, 50f);
		resourcesNeeded.setImageStatic("", resourceIconFile);
		resourcesNeeded.setVisible(false);
	}
	
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return container;
	}
	
	public void showWorkersNeeded()
	{
		// A new fade event is created on every call, so repeated calls add further events to the
		// list instead of restarting an existing one.
		IScriptEvent event = FadeScript.fromSimpleGUIObject(workerNeeded);
		event.setActive(true);
		list.addScriptEvent(event);
	}
	
	public void showResourcesNeeded()
	{
		IScriptEvent event = FadeScript.fromSimpleGUIObject(resourcesNeeded);
		event.setActive(true);
		list.addScriptEvent(event);
	}
	
	public void update(float tpf)
	{
		list.update(tpf);
	}
	
}
