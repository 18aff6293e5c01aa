/*
 * Drives a single emitter from the "leavesParticles" pool with no color modifier, so its particles
 * keep whatever colors the pool's combustions carry; it releases at rate 2 during on phases.
 */
package com.quateria.kingssmith2.ingame.utils.atmospherics;

import com.quateria.kingssmith2.utils.CombustionHandler;

import java.util.ArrayList;
import java.util.List;

import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

public class SummerEngine extends AbstractAtmosphericEngine {
    private ParticlePlugin summerParticles;

    @Override
    protected void initParticles() {
        // Uses the leaves particle pool.
        this.summerParticles = new ParticlePlugin();
        this.summerParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("leavesParticles"));
    }

    @Override
    protected List<ParticlePlugin> getAllParticlePlugins() {
        // Rebuilt on every call, holding only the one emitter.
        List<ParticlePlugin> particleList = new ArrayList<ParticlePlugin>(1);
        particleList.add(this.summerParticles);
        return particleList;
    }

    @Override
    protected int getReleaseRate(ParticlePlugin particles) {
        return 2;
    }
}
