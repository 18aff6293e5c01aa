/*
 * Spawns pooled particle explosions. Each call to setActive(true) takes a ParticleExplosionPlugin
 * from an unlimited pool, gives it the settings stored by the setters, activates it and tracks it
 * as running, so several explosions can run at once. updatePlugin updates every running explosion
 * each frame. When an explosion reports that it has finished, its listener returns it to the pool
 * and queues it, and the next update drops it from the running list. With a parent, explosions get
 * their position and node through this spawner, which forwards to the parent; without a parent,
 * the spawner's own position and node are handed over.
 */
package she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin;

import fenbeVo.INode;

import java.util.ArrayList;
import java.util.List;

import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.particlePlugins.Combustion;
import she.utils.plugins.particlePlugins.IParticleCombustionModifier;
import she.utils.plugins.particlePlugins.particleExplosionPlugin.IParticleExplosionPluggable;
import she.utils.plugins.particlePlugins.particleExplosionPlugin.ParticleExplosionPlugin;
import she.utils.pool.IGenerator;
import she.utils.pool.IPool;
import she.utils.pool.UnlimitedPool;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class ParticleExplosionSpawnerPlugin extends AbstractPlugin implements IParticleExplosionPluggable {

	private final IParticleExplosionSpawnerPluggable parent;
	/**
	 * Explosions started by setActivePlugin and not yet removed; updatePlugin iterates this list.
	 */
	private final List<ParticleExplosionPlugin> activatedExplosionPlugins;
	/**
	 * Explosions whose finished listener has fired; they stay in the activated list until the next
	 * updatePlugin removes them.
	 */
	private final List<ParticleExplosionPlugin> deactivatedExplosionPlugins;
	
	private final IPool<ParticleExplosionPlugin> explosionPluginPool;
	/**
	 * Handed to each spawned explosion at activation; it stays null until setCombustionPool is
	 * called.
	 */
	private IPool<Combustion> combustionPool;
	
	/**
	 * Passed to each explosion as its auto-deactivation time; it stays 0 until
	 * setExplosionAutoDeactivationTime is called.
	 */
	private float cycleTime;
	private IParticleCombustionModifier modifier;

	/**
	 * Used only when there is no parent, and then handed to every spawned explosion together with
	 * a copy of localPosition.
	 */
	private INode parentNode;
	private Vector3D localPosition;
	
	public ParticleExplosionSpawnerPlugin(final IParticleExplosionSpawnerPluggable parent,final int initParticleExplosionPoolSize){
		this.parent = parent;
		this.active = true;
		
		this.activatedExplosionPlugins = new ArrayList<ParticleExplosionPlugin>();
		this.deactivatedExplosionPlugins = new ArrayList<ParticleExplosionPlugin>();
		
		// Builds each pooled explosion with this spawner as its parent, so the explosion's
		// position and node requests reach the callbacks below. The listener reads the
		// explosionPluginPool field only when it fires, and the constructor has assigned the field
		// by then.
		IGenerator<ParticleExplosionPlugin> generator = new IGenerator<ParticleExplosionPlugin>() {
		
			@Override
			public ParticleExplosionPlugin createPoolee() {
				
				final ParticleExplosionPlugin explosion = new ParticleExplosionPlugin(
						ParticleExplosionSpawnerPlugin.this);
				
				// On finish, the explosion is returned to the pool and queued instead of being
				// removed from the activated list directly, so that list does not change while a
				// loop over it is running.
				explosion.addListener(new IScriptEventListener() {
					
					@Override
					public void scriptEventFinished(IScriptEvent event) {						
						explosionPluginPool.returnPoolee(explosion);
						deactivatedExplosionPlugins.add(explosion);
					}
				});
				
				return explosion;
			}
		};
		this.explosionPluginPool = new UnlimitedPool<ParticleExplosionPlugin>("ExplosionPluginPool(ParticleExplosionSpawnerPlugin)", initParticleExplosionPoolSize);
		this.explosionPluginPool.setGenerator(generator);
		// initializePoolees pre-builds the initial explosions through the generator, which is why
		// setGenerator comes first.
		this.explosionPluginPool.initializePoolees();
	}
	
	/**
	 * Parentless variant: explosions are built without a parent and get localPosition, which
	 * starts at the origin, and parentNode in setActivePlugin.
	 */
	public ParticleExplosionSpawnerPlugin(final int initParticleExplosionPoolSize){
		this.parent = null;
		this.active = true;
		this.localPosition = Vector3D.zero();
		
		this.activatedExplosionPlugins = new ArrayList<ParticleExplosionPlugin>();
		this.deactivatedExplosionPlugins = new ArrayList<ParticleExplosionPlugin>();
		
		IGenerator<ParticleExplosionPlugin> generator = new IGenerator<ParticleExplosionPlugin>() {

			@Override
			public ParticleExplosionPlugin createPoolee() {
				
				final ParticleExplosionPlugin explosion = new ParticleExplosionPlugin();
				
				explosion.addListener(new IScriptEventListener() {
					
					@Override
					public void scriptEventFinished(IScriptEvent event) {						
						explosionPluginPool.returnPoolee(explosion);
						deactivatedExplosionPlugins.add(explosion);
					}
				});
				
				return explosion;
			}
		};
		this.explosionPluginPool = new UnlimitedPool<ParticleExplosionPlugin>("ExplosionPluginPool(ParticleExplosionSpawnerPlugin)", initParticleExplosionPoolSize);
		this.explosionPluginPool.setGenerator(generator);
		this.explosionPluginPool.initializePoolees();
	}
	
	//settings passed on to spawned explosions
	public void setParentNode(INode parentNode){
		this.parentNode = parentNode;
	}
	
	public void setLocalPosition(Vector3D position){
		this.localPosition = position;
	}
	
	public void setExplosionAutoDeactivationTime(float cycleTime){
		this.cycleTime = cycleTime;
	}
	
	public void setCombustionPool(IPool<Combustion> combustionPool){
		this.combustionPool = combustionPool;
	}
	
	public void setModifier(IParticleCombustionModifier modifier){
		this.modifier = modifier;
	}
	
	@Override
	public void setActive(boolean active){
		// setActivePlugin runs before the flag changes, so each call with true spawns one more
		// explosion, even when the spawner is already active.
		setActivePlugin(active);
		this.active = active;
	}
	
	@Override
	protected void setActivePlugin(boolean active){
		
		if(active == false){
			for(ParticleExplosionPlugin plugin: this.activatedExplosionPlugins){
				// Stopping fires the finished listener, which returns the explosion to the pool.
				plugin.setActive(false);
			}
			// Clearing here drops the running entries together with any entries the listeners
			// queued during the loop.
			this.activatedExplosionPlugins.clear();
			this.deactivatedExplosionPlugins.clear();
			return;
		}
		
		final ParticleExplosionPlugin explosion = this.explosionPluginPool.getPoolee();
		
		// A null modifier is not passed on.
		if(modifier != null){
			explosion.setModifier(modifier);
		}
		explosion.setCombustionPool(combustionPool);
		explosion.setAutoDeactivationTime(cycleTime);

		// With a parent, the position and node come from the parent through the callbacks below
		// instead.
		if(parent == null){
			explosion.setLocalPosition(localPosition.copy());
			explosion.setParentNode(parentNode);
		}
		
		explosion.setActive(true);
		
		this.activatedExplosionPlugins.add(explosion);
	}

	@Override
	public Vector3D getParticleExplosionLocalPosition(
			ParticleExplosionPlugin plugin) {

		// Forwards to the parent and passes this spawner, not the asking explosion.
		return parent.getSpawningPosition(this);
	}

	@Override
	public INode getParticleExplosionNode(ParticleExplosionPlugin plugin) {

		return parent.getSpawningNode(this);
	}

	@Override
	protected void updatePlugin(float tpf) {

		for(final ParticleExplosionPlugin plugin: this.activatedExplosionPlugins){
			plugin.update(tpf);
		}
		
		// Finished explosions are removed only after the update loop has ended, and then the queue
		// is emptied.
		for(final ParticleExplosionPlugin plugin: this.deactivatedExplosionPlugins){
			this.activatedExplosionPlugins.remove(plugin);
		}
		
		this.deactivatedExplosionPlugins.clear();
	}
}
