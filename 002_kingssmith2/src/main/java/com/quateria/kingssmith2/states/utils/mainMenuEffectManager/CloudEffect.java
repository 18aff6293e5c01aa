/*
 * Builds a half-size cloud image placed at (-200, 300) and, when effects are on, a looping
 * rotation about the Z axis that turns it one full circle. The rotation is created inactive:
 * start() switches it on, and update(tpf) must then be called each frame to advance it. With
 * effects off no rotation exists, so start and update do nothing and the cloud stays still.
 */
package com.quateria.kingssmith2.states.utils.mainMenuEffectManager;

import com.quateria.kingssmith2.Game;

import fenbeVo.FenbeVo;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.transformationPlugins.RotationTransformationPlugin;

import utils.Vector3D;

class CloudEffect {

	// settings
	private final boolean effectsON;

	// engine
	private final SimpleGUIImage cloudImage;
	private final RotationTransformationPlugin rotation;

	private CloudEffect(boolean effectsON) {
		this.effectsON = effectsON;
		this.cloudImage = createCloud(this.effectsON);
		cloudImage.setPosition(-200.0f, 300.0f, 0.0f);

		if (this.effectsON) {
			// Keyframes fall at times 0, 20, 40, 60 and 80, so one full turn spans 80 of the units
			// that update(tpf) advances.
			final float rotDurMult = 20.0f;
			rotation = new RotationTransformationPlugin(cloudImage);
			rotation.setAutoOff(false);
			rotation.setRepeatType(REPEAT_TYPE.WRAP);
			// one full turn in quarter steps
			rotation.addRotation(0.0f * rotDurMult, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0.0f, Vector3D.unitZ()));
			rotation.addRotation(1.0f * rotDurMult, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(-1.5707964f, Vector3D.unitZ()));
			rotation.addRotation(2.0f * rotDurMult, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(-3.1415927f, Vector3D.unitZ()));
			rotation.addRotation(3.0f * rotDurMult, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(-4.712389f, Vector3D.unitZ()));
			// The last keyframe returns to angle 0, which matches the first keyframe, so WRAP
			// starts the next turn without a jump.
			rotation.addRotation(4.0f * rotDurMult, FenbeVo.INSTANCE.createQuaternion().fromAngleAxis(0.0f, Vector3D.unitZ()));
			rotation.setActive(false);
		} else {
			this.rotation = null;
		}
	}

	public static CloudEffect newInstance(boolean effectsON) {
		return new CloudEffect(effectsON);
	}

	private SimpleGUIImage createCloud(boolean animated) {
		float cloudSizeMult = 0.5f;
		SimpleGUIImage image = new SimpleGUIImage("cloudImage");
		// With the 0.5 multiplier the 562 x 611 size becomes 281 x 305.5.
		image.setSize(562.0f * cloudSizeMult, 611.0f * cloudSizeMult);
		image.setImageStatic("", Game.TEXTURES + "menu/mainmenu/mrak.png");
		return image;
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return cloudImage;
	}

	public void start() {
		// The guard is needed because rotation is null when effects are off.
		if (effectsON) {
			rotation.setActive(true);
		}
	}

	public void update(float tpf) {
		if (effectsON) {
			rotation.update(tpf);
		}
	}

}
