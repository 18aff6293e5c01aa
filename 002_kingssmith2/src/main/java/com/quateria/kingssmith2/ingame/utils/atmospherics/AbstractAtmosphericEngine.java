/*
 * Cycles a set of particle emitters, supplied by a subclass, between an off phase with release
 * rate zero and an on phase at the subclass's release rate, switching each time the timer reports
 * a finished cycle. Callers set onTime and offTime, call startAtmospherics, then call update every
 * frame; the first phase is always off. With offTime 10 and onTime 5, emission stays silent for 10
 * time units, runs for 5, and repeats.
 */
package com.quateria.kingssmith2.ingame.utils.atmospherics;

import fenbeVo.INode;

import java.util.List;

import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public abstract class AbstractAtmosphericEngine implements IAtmospherics {
    private TimerPlugin timer;
    private boolean active = false;
    private int offTime, onTime;

    public AbstractAtmosphericEngine(){
        // Runs the subclass's initParticles before the subclass's own field initializers, so its
        // particle fields must have no initializers or they would overwrite what initParticles
        // stored.
        this.initParticles();
        this.initTimer();
    }

    private void initTimer(){
        this.timer = new TimerPlugin();
        this.timer.setAutoOff(false);
        this.timer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                if(AbstractAtmosphericEngine.this.active){
                    // Currently active, and now it needs to be deactivated.
                    for(ParticlePlugin particles : AbstractAtmosphericEngine.this.getAllParticlePlugins()){
                        particles.getActualCombustion().getSoleParticleSystem().setReleaseRate(0);
                    }
                    AbstractAtmosphericEngine.this.active = false;
                    // The next phase length is read when each phase flips, so a later setOnTime or
                    // setOffTime takes effect from the next switch.
                    AbstractAtmosphericEngine.this.timer.setCycleTime(AbstractAtmosphericEngine.this.offTime);
                } else {
                    // Currently inactive, and now needs to be activated.
                    for(ParticlePlugin particles : AbstractAtmosphericEngine.this.getAllParticlePlugins()){
                        // Each emitter can get its own rate, since getReleaseRate receives the
                        // emitter.
                        particles.getActualCombustion().getSoleParticleSystem().setReleaseRate(
                            AbstractAtmosphericEngine.this.getReleaseRate(particles)
                        );
                    }
                    AbstractAtmosphericEngine.this.active = true;
                    AbstractAtmosphericEngine.this.timer.setCycleTime(AbstractAtmosphericEngine.this.onTime);
                }
            }
        });
        this.timer.setActive(false);
    }

    public boolean isActive() {
        return this.active;
    }

    public void setAtmosphericNode(INode node){
        for(ParticlePlugin particles : this.getAllParticlePlugins()){
            particles.setParentNode(node);
        }
    }
    public void setOnTime(int onTime){
        this.onTime = onTime;
    }
    public void setOffTime(int offTime){
        this.offTime = offTime;
    }
    public void setLocalPosition(Vector3D position){
        for(ParticlePlugin particles : this.getAllParticlePlugins()){
            particles.setLocalPosition(position);
        }
    }
    public void startAtmospherics(){

        for(ParticlePlugin particles : this.getAllParticlePlugins()){
            particles.setActive(true);
            // Emitters become active but silent, matching active being false, so the first timer
            // cycle is an off phase.
            particles.getActualCombustion().getSoleParticleSystem().setReleaseRate(0);
        }

        this.timer.setCycleTime(this.offTime);
        this.timer.setActive(true);
    }


    public void update(float tpf){
        for(ParticlePlugin particles : this.getAllParticlePlugins()){
            particles.update(tpf);
        }

        this.timer.update(tpf);
    }

    protected abstract void initParticles();
    protected abstract List<ParticlePlugin> getAllParticlePlugins();
    protected abstract int getReleaseRate(ParticlePlugin particles);
}
