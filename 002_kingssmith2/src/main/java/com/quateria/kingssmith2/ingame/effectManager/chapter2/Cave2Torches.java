/*
 * Same two-emitter torch setup as the chapter 1 cave torches, reusing the "durinTorchedParticles"
 * pool, but at local positions (-47, 7) and (-4, 6), 43 units apart on x. Every level that creates
 * an instance gets these same offsets; both emitters start active and advance together in update.
 */
package com.quateria.kingssmith2.ingame.effectManager.chapter2;

import com.quateria.kingssmith2.utils.CombustionHandler;

import fenbeVo.INode;

import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

import utils.Vector3D;

public class Cave2Torches {
	private INode particleNode;
	
	private final ParticlePlugin torch1;
	private final ParticlePlugin torch2;
	
	private Cave2Torches(INode particleNode) {
		this.particleNode = particleNode;
		
		torch1 = new ParticlePlugin();
		torch1.setCombustionPool(CombustionHandler.INSTANCE.getPool("durinTorchedParticles"));
		torch1.setParentNode(this.particleNode);
		torch1.setLocalPosition(Vector3D.fromCoordinates(-47f, 7f, 0));
		torch1.setActive(true);
		
		torch2 = new ParticlePlugin();
		torch2.setCombustionPool(CombustionHandler.INSTANCE.getPool("durinTorchedParticles"));
		torch2.setParentNode(this.particleNode);
		torch2.setLocalPosition(Vector3D.fromCoordinates(-4f, 6f, 0));
		torch2.setActive(true);
	}
	
	public static Cave2Torches fromNode(INode particleNode) {
		return new Cave2Torches(particleNode);
	}
	
	public void update(float tpf) {
		torch1.update(tpf);
		torch2.update(tpf);
	}
}
