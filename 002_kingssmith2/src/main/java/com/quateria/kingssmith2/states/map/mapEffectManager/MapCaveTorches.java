/*
 * Builds the pair of torch particle emitters for one cave on the map, places them at fixed local
 * offsets, and switches them on and off together. The named static factories pick the cave's two
 * coordinates and pass them through one private factory to the constructor. Both emitters start
 * inactive and are only attached to the shared particle node when activate is called; update must
 * be driven each frame by the owner.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager;

import com.quateria.kingssmith2.utils.CombustionHandler;

import fenbeVo.INode;

import she.utils.Point2D;
import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

class MapCaveTorches {
	/**
	 * Kept from construction and handed to both emitters on each activate call, not in the
	 * constructor.
	 */
	private INode particleNode;
	private final ParticlePlugin torch1;
	private final ParticlePlugin torch2;
	
	private MapCaveTorches(INode particleNode, Point2D torch1Position, Point2D torch2Position) {
		this.particleNode = particleNode;
		
		torch1 = new ParticlePlugin();
		// Both torches draw from the same named combustion pool, so they share one particle setup
		// and differ only in position.
		torch1.setCombustionPool(CombustionHandler.INSTANCE.getPool("mapCaveTorchesParticles"));
		torch1.setLocalPosition(torch1Position.makeVector());
		// Created inactive so nothing shows until activate attaches the emitter to the node.
		torch1.setActive(false);
		
		torch2 = new ParticlePlugin();
		torch2.setCombustionPool(CombustionHandler.INSTANCE.getPool("mapCaveTorchesParticles"));
		torch2.setLocalPosition(torch2Position.makeVector());
		torch2.setActive(false);
	}
	
	private static MapCaveTorches fromNodeAndPosition(INode particleNode, 
														Point2D torch1Position, 
														Point2D torch2Position) {
		return new MapCaveTorches(particleNode, torch1Position, torch2Position);
	}
	
	/**
	 * Each cave's two torches share a y value and sit 15 to 19 units apart on x, e.g. -280 and
	 * -263 here.
	 */
	public static MapCaveTorches ogreFromNode(INode particleNode) {
		return fromNodeAndPosition(particleNode, 
									Point2D.fromCoordinates(-280, 135), 
									Point2D.fromCoordinates(-263, 135));
	}
	
	public static MapCaveTorches dragonFromNode(INode particleNode) {
		return fromNodeAndPosition(particleNode, 
				Point2D.fromCoordinates(101, 98),
				Point2D.fromCoordinates(83, 98));
	}
	
	public static MapCaveTorches entFromNode(INode particleNode) {
		return fromNodeAndPosition(particleNode, 
				Point2D.fromCoordinates(159, -85), 
				Point2D.fromCoordinates(178, -85));
	}
	
	public static MapCaveTorches blueBearFromNode(INode particleNode) {
		return fromNodeAndPosition(particleNode, 
				Point2D.fromCoordinates(-335, -95), 
				Point2D.fromCoordinates(-317, -95));
	}
	
	public static MapCaveTorches durinsHouseFromNode(INode particleNode) {
		return fromNodeAndPosition(particleNode, 
				Point2D.fromCoordinates(-348, 239), 
				Point2D.fromCoordinates(-332, 239));
	}
	
	public void activate() {
		// The parent node is set again on every activation, before the emitter is enabled.
		torch1.setParentNode(particleNode);
		torch1.setActive(true);
		torch2.setParentNode(particleNode);
		torch2.setActive(true);
	}
	
	/**
	 * Only disables the emitters; their parent node stays set, so a later activate simply sets it
	 * again.
	 */
	public void deactivate() {
		torch1.setActive(false);
		torch2.setActive(false);
	}
	
	/**
	 * Forwards the frame time to both emitters whether or not they are active.
	 */
	public void update(float tpf) {
		torch1.update(tpf);
		torch2.update(tpf);
	}
}
