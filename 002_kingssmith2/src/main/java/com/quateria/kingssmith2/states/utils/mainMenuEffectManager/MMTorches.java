/*
 * Drives two particle emitters that share the same named combustion pool and hang under the given
 * node at x = -225 and x = 230, both 50 units up. The emitters stay inactive until start(), and
 * update(tpf) advances both each frame.
 */
package com.quateria.kingssmith2.states.utils.mainMenuEffectManager;

import com.quateria.kingssmith2.utils.CombustionHandler;

import fenbeVo.INode;

import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

import utils.Vector3D;

public class MMTorches {

	// engine
	private final ParticlePlugin torch1 = new ParticlePlugin();
	private final ParticlePlugin torch2;

	private MMTorches(INode node) {
		torch1.setCombustionPool(CombustionHandler.INSTANCE.getPool("mmTorchesParticles"));
		torch1.setLocalPosition(Vector3D.fromCoordinates(-225.0f, 50.0f, 0.0f));
		torch1.setParentNode(node);
		// Created inactive, so no particles appear before start() is called.
		torch1.setActive(false);

		torch2 = new ParticlePlugin();
		torch2.setCombustionPool(CombustionHandler.INSTANCE.getPool("mmTorchesParticles"));
		torch2.setLocalPosition(Vector3D.fromCoordinates(230.0f, 50.0f, 0.0f));
		torch2.setParentNode(node);
		torch2.setActive(false);
	}

	public static MMTorches fromNode(INode node) {
		return new MMTorches(node);
	}

	public void start() {
		torch1.setActive(true);
		torch2.setActive(true);
	}

	public void update(float tpf) {
		torch1.update(tpf);
		torch2.update(tpf);
	}

}
