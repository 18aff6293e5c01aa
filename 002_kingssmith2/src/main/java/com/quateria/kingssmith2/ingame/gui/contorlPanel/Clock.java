/*
 * Draws the control panel's clock from a face image, a hand image and a center peg, all placed in
 * one container. The hand sits in its own inner container, and `startClock` builds a rotation
 * plugin that turns that container one full clockwise circle over the given number of seconds.
 * `startClock` must run before `update` or `setClockTime`, because the plugin only exists after
 * that call.
 */
package com.quateria.kingssmith2.ingame.gui.contorlPanel;

import com.quateria.kingssmith2.Game;

import fenbeVo.FenbeVo;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.RotationTransformationPlugin;

import utils.Vector3D;

/**
 * 
 * @brief Class responsible for control panel's clock
 *
 */
public class Clock {
	private SimpleGUIContainer clockContainer;
	private SimpleGUIImage clock;
	private SimpleGUIImage clockArrow;
	private SimpleGUIContainer clockArrowContainer;
	private SimpleGUIImage clockPeg;
	
	private RotationTransformationPlugin clockRotationPlugin;
	
	public Clock() {
		this.initGUI();
	}
	
	private final void initGUI() {
		// All three images are scaled to 20% of their pixel size. For example, the face becomes
		// 121.4 × 126.8 units.
		final float clockSizeMult = 0.2f;
		
		this.clockContainer = new SimpleGUIContainer("ClockContainer");
		this.clockContainer.setPosition(342.f, -34.f, 0);
		
		//Clock
		this.clock = new SimpleGUIImage("ClockImage");
		this.clock.setPosition(0, 0, 0);
		this.clockContainer.addSimpleGUIObject(this.clock, 0.f);
		this.clock.setSize(clockSizeMult * 607 * 1.0f, 
						   clockSizeMult * 634 * 1.0f);
		this.clock.setImageStatic ("", Game.TEXTURES + "controlPanel/clock.png");
		
		//Clock arrow
		this.clockArrowContainer = new SimpleGUIContainer("ClockArrowContainer");
		this.clockArrowContainer.setPosition(0,0,0);
		this.clockContainer.addSimpleGUIObject(this.clockArrowContainer, 1.f);
		
		this.clockArrow = new SimpleGUIImage("ClockArrow");
		// Shifts the hand 0.2 / 2 × 0.9 × 224 = 20.16 units up inside its container, while the
		// hand itself is 44.8 tall. Rotating the container then swings the hand around the
		// container's origin rather than around the hand's own middle.
		this.clockArrow.setPosition(0, clockSizeMult / 2 * 0.9f * 224 * 1.0f, 0);
		this.clockArrowContainer.addSimpleGUIObject(this.clockArrow, 0.f);
		this.clockArrow.setSize(clockSizeMult * 51 * 1.0f, 
				   					  clockSizeMult * 224 * 1.0f);
		this.clockArrow.setImageStatic ("", Game.TEXTURES + "controlPanel/clockhand.png");
		
		//Clock Peg
		this.clockPeg = new SimpleGUIImage("clockPeg");
		this.clockPeg.setPosition(0, 0, 0);
		// The order values 0, 1 and 2 stack the face, the hand container and the peg.
		this.clockContainer.addSimpleGUIObject(this.clockPeg, 2.f);
		this.clockPeg.setSize(clockSizeMult * 59 * 1.0f, 
								   clockSizeMult * 61 * 1.0f);
		this.clockPeg.setImageStatic ("", Game.TEXTURES + "controlPanel/clockpeg.png");
	}
	
	/**
	 * Keyframes are set every quarter turn, because a single key at −2π would give the same
	 * quaternion as 0 and the hand would not move. With seconds = 60, the keys fall at 0, 15, 30,
	 * 45 and 60 s, with angles 0, −π/2, −π, −3π/2 and back to 0. Negative angles about Z turn the
	 * hand clockwise. CLAMP holds the final pose instead of repeating.
	 */
	private final void initClock(final float seconds) {
		this.clockRotationPlugin = new RotationTransformationPlugin(this.clockArrowContainer);
		this.clockRotationPlugin.addRotation(0, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(    0, Vector3D.unitZ()));
		this.clockRotationPlugin.addRotation(seconds / 4, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(-(float) (Math.PI / 2), Vector3D.unitZ()));
		this.clockRotationPlugin.addRotation(seconds / 2, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(-(float) (Math.PI ),     Vector3D.unitZ()));
		this.clockRotationPlugin.addRotation(seconds / 4 * 3, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(-(float) (3 * Math.PI / 2), Vector3D.unitZ()));
		this.clockRotationPlugin.addRotation(seconds, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0, Vector3D.unitZ()));
		this.clockRotationPlugin.setRepeatType(REPEAT_TYPE.CLAMP);
		this.clockRotationPlugin.setActive(false);
	}
	
	/**
	 * Jumps the hand to the given time on the current rotation.
	 */
	public void setClockTime(final float time) {
		this.clockRotationPlugin.setActualTime(time);
	}
	
	/**
	 * Each call builds a new plugin for the new duration, replacing the previous one, so the hand
	 * starts again from 0.
	 */
	public void startClock(final float seconds) {
		this.initClock(seconds);
		this.clockRotationPlugin.setActive(true);
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return this.clockContainer;
	}
	
	public void update(final float tpf) {
		this.clockRotationPlugin.update(tpf);
	}
}
