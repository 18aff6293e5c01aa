/*
 * Creates one active particle emitter from the "elvenWellParticles" pool, a different pool from
 * the torches, at local position (245, 253) under the given node, and advances it by tpf on each
 * update call; the stored node is used only as the emitter's parent.
 */
package com.quateria.kingssmith2.ingame.effectManager.chapter1;

import com.quateria.kingssmith2.utils.CombustionHandler;

import fenbeVo.INode;

import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

import utils.Vector3D;

public class ElvenWell {
	private INode particleNode;
	
	private final ParticlePlugin wellParticle;
	
	private ElvenWell(INode particleNode) {
		this.particleNode = particleNode;
		
		wellParticle = new ParticlePlugin();
		wellParticle.setCombustionPool(CombustionHandler.INSTANCE.getPool("elvenWellParticles"));
		wellParticle.setParentNode(this.particleNode);
		wellParticle.setLocalPosition(Vector3D.fromCoordinates(245f, 253f, 0));
		wellParticle.setActive(true);
	}
	
	public static ElvenWell fromNode(INode particleNode) {
		return new ElvenWell(particleNode);
	}
	
	public void update(float tpf) {
		wellParticle.update(tpf);
	}
}
