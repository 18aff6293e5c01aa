/*
 * Puts two torch particle emitters, fed from the shared "durinTorchedParticles" combustion pool,
 * under the given node at fixed local positions 64 units apart on x (-311 and -247, both at y
 * -32), activates them at construction and advances both on each update call.
 */
package com.quateria.kingssmith2.ingame.effectManager.chapter1;

import com.quateria.kingssmith2.utils.CombustionHandler;

import fenbeVo.INode;

import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

import utils.Vector3D;

public class CaveTorches {
	private INode particleNode;
	
	private final ParticlePlugin torch1;
	private final ParticlePlugin torch2;
	
	private CaveTorches(INode particleNode) {
		this.particleNode = particleNode;
		
		torch1 = new ParticlePlugin();
		torch1.setCombustionPool(CombustionHandler.INSTANCE.getPool("durinTorchedParticles"));
		torch1.setParentNode(this.particleNode);
		torch1.setLocalPosition(Vector3D.fromCoordinates(-311f, -32f, 0));
		torch1.setActive(true);
		
		torch2 = new ParticlePlugin();
		torch2.setCombustionPool(CombustionHandler.INSTANCE.getPool("durinTorchedParticles"));
		torch2.setParentNode(this.particleNode);
		torch2.setLocalPosition(Vector3D.fromCoordinates(-247f, -32f, 0));
		torch2.setActive(true);
	}
	
	public static CaveTorches fromNode(INode particleNode) {
		return new CaveTorches(particleNode);
	}
	
	/**
	 * Both emitters get the same tpf, so they advance in step.
	 */
	public void update(float tpf) {
		torch1.update(tpf);
		torch2.update(tpf);
	}
}
