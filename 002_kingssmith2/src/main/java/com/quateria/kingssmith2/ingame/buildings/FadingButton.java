/*
 * Provides a clickable image button that fades in and out and forwards clicks and mouse entries to
 * registered listeners. Two factories build the add-worker and nail variants at the same size.
 * Show and hide each refill one script queue. Show makes the image visible and then fades
 * transparency from 0 to 1; hide fades from 1 to 0 and then makes it invisible. Update must be
 * called every frame to run the queue.
 */
package com.quateria.kingssmith2.ingame.buildings;

import com.quateria.kingssmith2.Game;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObjectListener;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.utils.SimpleGUIObjectBubblingListener;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transparencyPlugin.TransparencyPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;

public class FadingButton
{
	/**
	 * Fade-in lasts 0.2 and fade-out 0.5, in the same time units as the tpf passed to update.
	 */
	private static final float TRANSPARENT_DURATION_SHOW = 0.2f;
	private static final float TRANSPARENT_DURATION_HIDE = 0.5f;
	
	private SimpleGUIImage button;
	
	private final String filePath;
	private final float sizeX;
	private final float sizeY;

	/**
	 * A copy-on-write list lets a listener add or remove listeners during buttonClicked or
	 * buttonHovered dispatch without a ConcurrentModificationException.
	 */
	private final List<IAddWorkerButtonListener> listeners;
	private ISimpleGUIObjectListener buttonListener;
	
	private final TransparencyPlugin transparenter;
	private final ScriptEventQueue queue;
	
	private FadingButton(String filePath, float sizeX, float sizeY)
	{
		this.filePath = filePath;
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		
		listeners = new CopyOnWriteArrayList<IAddWorkerButtonListener>();
		// initGUI must run before the plugin is built, because the plugin is created on the button
		// that initGUI assigns.
		initGUI();
		
		queue = new ScriptEventQueue();
		transparenter = new TransparencyPlugin(button);
		transparenter.setRepeatType(REPEAT_TYPE.CLAMP);
		transparenter.setActive(false);
	}
	
	public static FadingButton addWorker()
	{
		float bottom_buttons_scale = 0.5f;
		// Both sides come to 0.5 × 114 = 57.
		return new FadingButton(Game.TEXTURES+"buildings/addWorker.png", bottom_buttons_scale*114f*1f, bottom_buttons_scale*114f*1f);
	}
	
	public static FadingButton buildNail()
	{
		float bottom_buttons_scale = 0.5f;
		return new FadingButton(Game.TEXTURES+"utils/btnnail.png", bottom_buttons_scale*114f*1f, bottom_buttons_scale*114f*1f);
	}
	
	public void addListener(IAddWorkerButtonListener listener)
	{
		listeners.add(listener);
	}
	
	public void removeListener(IAddWorkerButtonListener listener)
	{
		listeners.remove(listener);
	}
	
	public void clearListeners()
	{
		listeners.clear();
	}
	
	private void triggerButtonClicked()
	{
		for (IAddWorkerButtonListener listener : listeners)
		{
			listener.buttonClicked();
		}
	}
	
	private void triggerButtonHovered()
	{
		for (IAddWorkerButtonListener listener : listeners)
		{
			listener.buttonHovered();
		}
	}
	
	private void initGUI()
	{
		button = new SimpleGUIImage("AddWorkerButton");
		button.setImageStatic("", filePath);
		button.setSize(sizeX, sizeY);
		
		buttonListener = new SimpleGUIObjectAdapter()
		{
			@Override
			public void leftClicked(int x, int y)
			{
				triggerButtonClicked();
			}
			
			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject)
			{
				triggerButtonHovered();
			}
		};
		
		button.addListener(buttonListener);
		button.addListener(new SimpleGUIObjectBubblingListener(button));
	}
	
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return button;
	}
	
	public void showButton()
	{
		// Mouse detection switches at once, before the fade starts. The button therefore reacts to
		// the pointer while fading in and ignores it while fading out.
		getSimpleGUIObject().setMouseDetectable(true);
		// Clearing drops any unfinished show or hide steps, so calling show during a fade-out cuts
		// the fade-out off and starts over.
		queue.clear();
		transparenter.setStartTransparency(0);
		transparenter.setEndTransparency(1);
		transparenter.setDuration(TRANSPARENT_DURATION_SHOW);
		// Visibility is queued ahead of the fade so the fade-in can be seen.
		queue.addScriptEvent("setVisible", new AbstractScriptCommand()
		{
			@Override
			protected void executeCommand()
			{
				setVisible();
			}
		});
		queue.addScriptEvent("tranpsarenter", transparenter);
		queue.setActive(true);
	}
	
	public void hideButton()
	{
		getSimpleGUIObject().setMouseDetectable(false);
		queue.clear();
		transparenter.setStartTransparency(1);
		transparenter.setEndTransparency(0);
		transparenter.setDuration(TRANSPARENT_DURATION_HIDE);
		queue.addScriptEvent("tranpsarenter", transparenter);
		// Invisibility is queued after the fade so the image disappears only once the fade to 0
		// has run.
		queue.addScriptEvent("setInvisible", new AbstractScriptCommand()
		{
			@Override
			protected void executeCommand()
			{
				setInvisible();
			}
		});
		queue.setActive(true);
	}
	
	/**
	 * Hides the image at once, with no fade and no change to mouse detection.
	 */
	public void setInvisible()
	{
		getSimpleGUIObject().setVisible(false);
	}
	
	private void setVisible()
	{
		getSimpleGUIObject().setVisible(true);
	}
	
	public void update(float tpf)
	{
		queue.update(tpf);
	}
	
}
