/*
 * Builds two particle emitters that share one parent node and the pool named cardCandlesParticles,
 * placed to the left and right of the node's origin. The static factory creates and activates
 * both, and update must be called each frame to advance them together.
 */
package com.quateria.kingssmith2.utils;

import fenbeVo.INode;

import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

import utils.Vector3D;

public class CardStateCandlesEffect {
    
    private INode particleNode;
    
    private final ParticlePlugin torch1;
    private final ParticlePlugin torch2;
    
    private CardStateCandlesEffect(INode particleNode) {
        this.particleNode = particleNode;
        
        torch1 = new ParticlePlugin();
        torch1.setCombustionPool(CombustionHandler.INSTANCE.getPool("cardCandlesParticles"));
        torch1.setParentNode(this.particleNode);
        // These positions are local to the parent node, so the two torches move with it;
        // horizontally they sit 587 units apart, from -297 to 290, with a 2-unit height
        // difference.
        torch1.setLocalPosition(Vector3D.fromCoordinates(-297f, -52f, 0f));
        torch1.setActive(true);
        
        torch2 = new ParticlePlugin();
        torch2.setCombustionPool(CombustionHandler.INSTANCE.getPool("cardCandlesParticles"));
        torch2.setParentNode(this.particleNode);
        torch2.setLocalPosition(Vector3D.fromCoordinates(290f, -50f, 0f));
        torch2.setActive(true);
    }
    
    public static CardStateCandlesEffect fromNode(INode particleNode) {
        return new CardStateCandlesEffect(particleNode);
    }
    
    public void update(float tpf) {
        torch1.update(tpf);
        torch2.update(tpf);
    }
}
