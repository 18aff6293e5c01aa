/*
 * Launches a set number of particle explosions at random positions inside a rectangle, one per
 * timer cycle with a random delay between them, each in a single random color. setActive(true)
 * resets the count and starts the timer. Each timer tick places and fires the shared explosion
 * spawner and picks the next delay; once the count is reached it stops the timer, clears the
 * active flag and notifies the script-event listeners. The borders, count, delays and parent node
 * should be set before activation, and update must be called each frame to drive both the spawner
 * and the timer.
 */
package com.quateria.kingssmith2.ingame.levelFinishManager.fireworks;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.utils.CombustionHandler;

import fenbeVo.INode;

import java.util.ArrayList;
import java.util.List;

import she.utils.RandomManager;
import she.utils.plugins.particlePlugins.Combustion;
import she.utils.plugins.particlePlugins.IParticleCombustionModifier;
import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Color4f;
import utils.Vector3D;

public class Fireworks implements IScriptEvent {

	private Color4f[] colors = new Color4f[]
	{
		Color4f.YELLOW,
		Color4f.GREEN,
		Color4f.RED,
		Color4f.BLUE,
		Color4f.CYAN,
		Color4f.MAGENTA
	};
	
	private ParticleExplosionSpawnerPlugin fireworksPlugin;
	
	private int borderTop;
	private int borderLeft;
	private int borderBottom;
	private int borderRight;
	
	private TimerPlugin timer;
	private int fireworksDone;
	private int fireworksCount;
	private float minDelay;
	private float maxDelay;
	
	private List<IScriptEventListener> listeners = new ArrayList<IScriptEventListener>();
	
	private boolean active = false;
	
	public Fireworks() {
		initFireworks();
		initTimer();
	}
	
	//******************* Init ******************
	
	private void initFireworks() {
		// Explosions deactivate on their own after 3. The modifier gives each spawned combustion
		// the same start and end color, so a burst keeps one color.
		fireworksPlugin = new ParticleExplosionSpawnerPlugin(10);
		fireworksPlugin.setCombustionPool(CombustionHandler.INSTANCE.getPool("fireworksParticles"));
		fireworksPlugin.setExplosionAutoDeactivationTime(3f);
		fireworksPlugin.setModifier(new IParticleCombustionModifier() {
			@Override
			public void modifySpawnedCombustion(Combustion combustion) {
				Color4f color = getRandomColor();
				combustion.getSoleParticleSystem().setStartColor(color);
				combustion.getSoleParticleSystem().setEndColor(color);
			}
		});
	}
	
	private void initTimer() {
		timer = new TimerPlugin();
		// The callback below switches the timer off explicitly after the last firework.
		timer.setAutoOff(false);
		timer.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent source) {
				makeFirework();
				fireworksDone++;
				timer.setCycleTime(getRandomDelay());
				// Checked after the increment, so even a count of 0 still fires one firework; with
				// a count of 10, the tenth tick stops the show.
				if (fireworksDone >= fireworksCount)
				{
					timer.setActive(false);
					// Clearing the flag here lets a later setActive(true) start a new show.
					setActive(false);
					triggerFireworksDone();
				}
			}
		});
		timer.setActive(false);
	}
	
	//****************** Setup *****************
	
	public void setFireworkNode(INode node) {
		fireworksPlugin.setParentNode(node);
	}
	
	public void setFireworksCount(int count) {
		fireworksCount = count;
	}
	
	public void setFireworkMinDelay(float minDelay) {
		this.minDelay = minDelay;
	}
	
	public void setFireworkMaxDelay(float maxDelay) {
		this.maxDelay = maxDelay;
	}
	
	public void setBorders(int top, int bottom, int left, int right) {
		this.borderTop = top;
		this.borderBottom = bottom;
		this.borderLeft = left;
		this.borderRight = right;
	
		checkBorders();
	}
	
	/**
	 * Keeps the nextInt bounds in getRandomPositionWithinBorders at 1 or more; equal borders are
	 * allowed and fix that axis to one value.
	 */
	private void checkBorders() {
		if (borderLeft > borderRight)
			throw new KS2Exception("Left border is greater then right border. "
				+ "Left: " + borderLeft 
				+ ", Right: " + borderRight);
		
		if (borderBottom > borderTop)
			throw new KS2Exception("Bottom border is greater then top border. "
				+ "Bottom: " + borderBottom 
				+ ", Top: " + borderTop);
	}
	
	private Vector3D getRandomPositionWithinBorders() {
		Vector3D position = Vector3D.zero();
		
		// Both ends are inclusive: with left -350 and right 350, nextInt(701) gives 0..700, which
		// is shifted to -350..350.
		position.setX(
			RandomManager.random.nextInt(borderRight - borderLeft + 1) 
			+ borderLeft);
		position.setY(
			RandomManager.random.nextInt(borderTop - borderBottom + 1) 
			+ borderBottom);
		
		return position;
	}
	
	private Color4f getRandomColor() {
		return colors[RandomManager.random.nextInt(colors.length)];
	}
	
	private float getRandomDelay() {
		// Uniform in [minDelay, maxDelay): with 0 and 0.7 the delay is anywhere from 0 up to just
		// below 0.7.
		return (RandomManager.random.nextFloat()*(maxDelay-minDelay)+minDelay);
	}
	
	private void makeFirework() {
		fireworksPlugin.setLocalPosition(getRandomPositionWithinBorders());
		fireworksPlugin.setActive(true);
	}
	
	private void startFireWorks() {
		fireworksDone = 0;
		timer.setCycleTime(getRandomDelay());
		timer.setActive(true);
	}
	
	//****************** Notification **************
	
	private void triggerFireworksDone() {
		for (IScriptEventListener listener : listeners)
			listener.scriptEventFinished(this);
	}
	
	//******************* Update ********************
	
	public void update(float tpf) {
		fireworksPlugin.update(tpf);
		timer.update(tpf);
	}
	
	//*********************** IScriptEvent *********************
	
	@Override
	public void addListener(IScriptEventListener listener) {
		listeners.add(listener);
	}
	
	@Override
	public void removeListener(IScriptEventListener listener) {
		listeners.remove(listener);
	}
	
	@Override
	public void clearListeners() {
		listeners.clear();
	}
	
	@Override
	public void setActive(boolean active) {
		// Repeated calls with the same value are ignored, so activating a running show does not
		// reset its count; deactivating only clears the flag.
		if (this.active == active)
			return;
		this.active = active;
		
		if (active)
			startFireWorks();
	}

	@Override
	public boolean isActive() {
		return active;
	}
}
