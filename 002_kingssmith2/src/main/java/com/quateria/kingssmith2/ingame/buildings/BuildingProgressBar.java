/*
 * Wraps a GUI progress bar whose fill is driven by a linear function running from 0 to 1 over a
 * given time. The function's listener pushes each new value into the bar. Callers call
 * startProgress once and then update every frame; pause, unpause and remap change how the current
 * run continues.
 */
package com.quateria.kingssmith2.ingame.buildings;

import com.quateria.kingssmith2.Game;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIProgressBar;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearRobotFunction;

import utils.Color4f;

class BuildingProgressBar
{
	
	private SimpleGUIProgressBar progressBar;
	private LinearRobotFunction progressFunction;
	

	
	public BuildingProgressBar()
	{
		// The bar is created first, so the field that the function's listener writes to is already
		// set when the function is built.
		initProgressBar();
		initProgressFunction();
	}
	
	private void initProgressFunction()
	{
		progressFunction = new LinearRobotFunction();
		progressFunction.addRobotListener(new IRobotFunctionListener()
		{
			@Override
			public void valueChanged(float value)
			{
				progressBar.setProgress(value);
			}
		});
		
		// Held inactive until startProgress switches it on.
		progressFunction.setActive(false);
	}
	
	private void initProgressBar()
	{
		progressBar = new SimpleGUIProgressBar("ProgressBar");
		progressBar.setSize(130, 30);
		progressBar.setBorderMargins(8, 6);	
		progressBar.setBorderImage(Game.TEXTURES+"buildings/progressbarnewnoshadow.png");
		progressBar.setFluidColorDark(Color4f.fromColors(0.40784314f, 0.29411766f, 0.14509805f, 1f));
		progressBar.setFluidColorLight(Color4f.fromColors(0.0f, 0.5f, 1f, 1f));
		progressBar.setProgress(0.0f);
		progressBar.setMouseDetectable(false);
	}
	
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return progressBar;
	}
	
	public void startProgress(float time)
	{
		// Each call begins a fresh run from 0 to 1 lasting time. For example, with time 4 the bar
		// fills over tpf totals summing to 4, rather than continuing the previous run.
		progressFunction.reset();
		progressFunction.setStartValue(0f);
		progressFunction.setEndValue(1f);
		progressFunction.setDuration(time);
		progressFunction.setActive(true);
	}
	
	public void pauseProgress()
	{
		progressFunction.setActive(false);
	}
	
	public void unpauseProgress()
	{
		progressFunction.setActive(true);
	}
	
	public void remapProgress(float time)
	{
		progressFunction.remapDuration(time);
	}
	
	/**
	 * Must be called each frame with the frame time; the bar only advances through this call.
	 */
	public void update(float tpf)
	{
		progressFunction.update(tpf);
	}
}
