package com.quateria.kingssmith2.ingame.levelFinishManager.summaryBoard;

import she.jME.simpleGUI.guiObjects.text.simpleGUILabel.SimpleGUILabel;
import she.utils.plugins.displayCounter.DisplayCounterPlugin;
import she.utils.plugins.displayCounter.ValueConverterInteger;
import she.utils.plugins.particlePlugins.Combustion;
import she.utils.plugins.particlePlugins.particleExplosionPlugin.ParticleExplosionPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.pool.IPool;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventAllFinished;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventFirstFinished;

/**
 * Counts a value up or down on a source label and another on a target label at the same time.
 * Before the counting starts there is a short pause or a particle burst.
 */
public class SummaryValueCounterEffect
{

	/**
	 * Both counters run over 3 seconds, with no minimum time between changes.
	 */
	private final int countersDuration = 3;
	private final float countersMinChangeTime = 0.0f;
	private ScriptEventQueue queue;
	private SimpleGUILabel sourceLabel;
	private SimpleGUILabel targetLabel;
	private DisplayCounterPlugin sourceCounter;
	private DisplayCounterPlugin targetCounter;
	private ParticleExplosionPlugin particles;
	
	/**
	 * 
	 * @param sourceLabel
	 * @param targetLabel
	 */
	public SummaryValueCounterEffect(SimpleGUILabel sourceLabel, SimpleGUILabel targetLabel) 
	{
		// Builds the counters and particles first; the setters below need them to exist.
		this();
		
		this.setSourceLabel(sourceLabel);
		this.setTargetLabel(targetLabel);
	}

	public SummaryValueCounterEffect() 
	{
		this.sourceCounter = new DisplayCounterPlugin();
		this.sourceCounter.setValueConverter(new ValueConverterInteger());
		this.sourceCounter.setDuration(this.countersDuration);
		this.sourceCounter.setMinChangeTime(this.countersMinChangeTime);
		
		this.targetCounter = new DisplayCounterPlugin();
		this.targetCounter.setValueConverter(new ValueConverterInteger());
		this.targetCounter.setDuration(this.countersDuration);
		this.targetCounter.setMinChangeTime(this.countersMinChangeTime);
		
		// parent node is attached once the source label is set
		this.particles = new ParticleExplosionPlugin();
		this.particles.setAutoDeactivationTime(5.0f);
		this.particles.setActive(false);
	}

	public IScriptEvent getScriptEvent() 
	{
		// Built once on first request. Later calls return the same queue, which still holds the
		// same counters, so values set afterwards still apply.
		if (this.queue == null)
		{
			this.initQueue();
		}
		
		return this.queue;
	}
	
	/**
	 * set source label, on which to perform counting
	 * 
	 * @param label
	 */
	public void setSourceLabel(SimpleGUILabel label) 
	{
		this.sourceLabel = label;
		
		this.sourceCounter.setDisplayCounterPluggable(label);
		// A null label still goes to the counter, but the particles keep their previous parent.
		if (label != null)
		{
			this.particles.setParentNode(label.getNode());
		}
	}

	/**
	 * set target label, on which to display the count
	 *  
	 * @param label
	 */
	public void setTargetLabel(SimpleGUILabel label) 
	{
		this.targetLabel = label;
		
		this.targetCounter.setDisplayCounterPluggable(this.targetLabel);
	}

	/**
	 * set start value, from which the summation starts, for source label
	 * 
	 * @param value
	 */
	public void setSourceStartValue(float value)
	{
		this.sourceCounter.setStartValue(value);
	}
	
	/**
	 * set end value, on which the summation stops, for source label
	 * 
	 * @param value
	 */
	public void setSourceEndValue(float value)
	{
		this.sourceCounter.setEndValue(value);
	}

	/**
	 * set start value, from which the summation starts, for target label
	 * 
	 * @param value
	 */
	public void setTargetStartValue(float value)
	{
		this.targetCounter.setStartValue(value);
	}
	
	/**
	 * set end value, on which the summation stops, for target label
	 * 
	 * @param value
	 */
	public void setTargetEndValue(float value)
	{
		this.targetCounter.setEndValue(value);
	}

	/**
	 * 
	 * @param pool
	 */
	public void setCombustionPool(IPool<Combustion> pool)
	{
		this.particles.setCombustionPool(pool);
	}

	// short timer or particles first, then both counters until finished
	private void initQueue() 
	{
		this.queue = new ScriptEventQueue();
			// Starts inactive; the caller must activate the returned event.
			this.queue.setActive(false);
		
		SynchronizationScriptEventFirstFinished firstFinished = new SynchronizationScriptEventFirstFinished();
			// Whichever ends first, the 0.2 s timer or the particles (up to 5 s), lets the
			// counters start. So counting begins after at most 0.2 s.
			TimerPlugin timer = new TimerPlugin(0.2f);
				timer.setAutoOff(true);
			firstFinished.addScriptEventToSynchronize(timer);
			firstFinished.addScriptEventToSynchronize(this.particles);
			
			this.queue.addScriptEvent("timer-firstFinished", firstFinished, false);
			
		SynchronizationScriptEventAllFinished allFinished = new SynchronizationScriptEventAllFinished();
			allFinished.addScriptEventToSynchronize(this.sourceCounter);
			allFinished.addScriptEventToSynchronize(this.targetCounter);
		this.queue.addScriptEvent("allFinished-counters", allFinished);
	}

}
