/*
 * Drives a single particle emitter placed at a fixed point near the elven well, attaching it to
 * the given node on activate and disabling it on deactivate. The caller must pump update each
 * frame.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager;

import com.quateria.kingssmith2.utils.CombustionHandler;

import fenbeVo.INode;

import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

import utils.Vector3D;

public class MapElvenWellEffect {
	private INode particleNode;
	private final ParticlePlugin particles;
	
	private MapElvenWellEffect(INode particleNode) {
		this.particleNode = particleNode;
		
		particles = new ParticlePlugin();
		particles.setCombustionPool(CombustionHandler.INSTANCE.getPool("elvenWellParticles"));
		// Fixed local position (-290, 265) with z 0 inside the parent node.
		particles.setLocalPosition(Vector3D.fromCoordinates(-290, 265, 0));
		particles.setActive(false);
	}
	
	public static MapElvenWellEffect fromNode(INode particleNode) {
		return new MapElvenWellEffect(particleNode);
	}
	
	/**
	 * The parent node is set on each activation, before the emitter is enabled.
	 */
	public void activate() {
		particles.setParentNode(particleNode);
		particles.setActive(true);
	}
	
	public void deactivate() {
		particles.setActive(false);
	}
	
	public void update(float tpf) {
		particles.update(tpf);
	}
}
