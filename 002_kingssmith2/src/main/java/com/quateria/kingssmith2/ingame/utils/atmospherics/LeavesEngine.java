/*
 * Two emitters share the "leavesParticles" pool, and each gets a modifier that paints every
 * spawned combustion one fixed color. Start and end colors are equal, so particles do not fade
 * between colors. Both release at rate 2 during on phases.
 */
package com.quateria.kingssmith2.ingame.utils.atmospherics;

import com.quateria.kingssmith2.utils.CombustionHandler;

import java.util.ArrayList;
import java.util.List;

import she.utils.plugins.particlePlugins.Combustion;
import she.utils.plugins.particlePlugins.IParticleCombustionModifier;
import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;

import utils.Color4f;

public class LeavesEngine extends AbstractAtmosphericEngine {
    private ParticlePlugin leavesParticles;
    private ParticlePlugin leavesParticles2;

    @Override
    protected void initParticles() {
        this.leavesParticles = new ParticlePlugin();
        this.leavesParticles.setCombustionPool(CombustionHandler.INSTANCE.getPool("leavesParticles"));
        this.leavesParticles.setModifier(new IParticleCombustionModifier() {
            @Override
            public void modifySpawnedCombustion(Combustion combustion) {
                // 136, 224, 151
                Color4f color = Color4f.fromColors(136f/255f, 224f/255f, 151f/255f, 1.0f);
                combustion.getSoleParticleSystem().setStartColor(color);
                combustion.getSoleParticleSystem().setEndColor(color);
            }
        });

        // 0, 216, 174
        this.leavesParticles2 = new ParticlePlugin();
        this.leavesParticles2.setCombustionPool(CombustionHandler.INSTANCE.getPool("leavesParticles"));
        this.leavesParticles2.setModifier(new IParticleCombustionModifier() {
            @Override
            public void modifySpawnedCombustion(Combustion combustion) {
                // Same conversion for the second color: 0, about 0.847 and about 0.682.
                Color4f color = Color4f.fromColors(0f/255f, 216f/255f, 174f/255f, 1.0f);
                combustion.getSoleParticleSystem().setStartColor(color);
                combustion.getSoleParticleSystem().setEndColor(color);
            }
        });
    }

    @Override
    protected List<ParticlePlugin> getAllParticlePlugins() {
        // Builds a fresh list on each call, which the base class makes in every loop, holding both
        // emitters in a fixed order.
        List<ParticlePlugin> particleList = new ArrayList<ParticlePlugin>(2);
        particleList.add(this.leavesParticles);
        particleList.add(this.leavesParticles2);
        return particleList;
    }

    @Override
    protected int getReleaseRate(ParticlePlugin particles) {
        return 2;
    }
}
