/*
 * Shows one pooled Combustion particle effect while the plugin is active. Activation borrows a
 * combustion from the pool, applies the optional modifier, positions and attaches its node, and
 * forces all particles to respawn. Deactivation detaches the combustion and returns it to the
 * pool. The position and attach node come from the parent callbacks when a parent was given, and
 * otherwise from setLocalPosition and setParentNode. A controllable parent also supplies a ratio
 * on each update, which the CombustionController uses to interpolate the particles.
 */
package she.utils.plugins.particlePlugins.particlePlugin;

import fenbeVo.INode;

import she.exception.SHEException;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.particlePlugins.Combustion;
import she.utils.plugins.particlePlugins.CombustionController;
import she.utils.plugins.particlePlugins.IParticleCombustionModifier;
import she.utils.pool.IPool;

import utils.Vector3D;

public class ParticlePlugin extends AbstractPlugin {

	private final IParticlePluggable parent;
	private final IControllableParticlePluggable controllableParent;
	
	private IPool<Combustion> combustionPool;
	private CombustionController controller;
	/**
	 * Last ratio passed to the controller; updates skip the controller while the ratio stays the
	 * same.
	 */
	private float lastControllingRatio = 0f;
	
	private Combustion combustion;
	private IParticleCombustionModifier modifier;

	private INode parentNode;
	private Vector3D localPosition;
	
	/**
	 * Parentless variant: it starts at the origin, and setParentNode must be called before
	 * activation because that node receives the combustion.
	 */
	public ParticlePlugin(){
		this.parent = null;
		this.controllableParent = null;
		localPosition = Vector3D.zero();
	}
	
	public ParticlePlugin(final IParticlePluggable parent) {
		super();
		this.parent = parent;
		this.controllableParent = null;
	}
	
	public ParticlePlugin(final IControllableParticlePluggable controllableParent){
		// One object serves as both the plain and the controllable parent, and isControllable
		// tests for the latter.
		this.parent = controllableParent;
		this.controllableParent = controllableParent;
	}
	
	private boolean isControllable(){
		if(controllableParent != null){
			return true;
		}else{
			return false;
		}
	}
	
	public void setModifier(IParticleCombustionModifier modifier){
		this.modifier = modifier;
	}
	
	public void setParentNode(INode parentNode){
		this.parentNode = parentNode;
	}
	
	public void setLocalPosition(Vector3D position){
		this.localPosition = position;
	}
	
	public void setCombustionPool(final IPool<Combustion> combustionPool){
		this.combustionPool = combustionPool;
	}
	
	/**
	 * Activation and update use the controller without a null check, so with a controllable parent
	 * the controller must be set before the plugin is activated.
	 */
	public void setCombustionController(final CombustionController controller){
		
		if(isControllable() == false){
			throw new SHEException("Set parent is not IControllableParticlePluggable.");
		}
		
		this.controller = controller;
	}
	
	@Override
	protected void setActivePlugin(boolean active) {

		if(active == true){
			activateParticles();
		}else{
			deactivateParticles();
		}
	}
	
	private void activateParticles(){
		
		if(combustionPool == null){
			throw new SHEException("CombustionPool has to be set first!");
		}
		
		combustion = combustionPool.getPoolee();
		
		if(modifier != null){
			modifier.modifySpawnedCombustion(combustion);
		}
		
		if(parent != null){
			combustion.getParticleNode().setLocalTranslation(
					parent.getParticleLocalPosition(this));
		}else{
			combustion.getParticleNode().setLocalTranslation(localPosition.copy());
		}
		
		// The controller is bound to this combustion's single particle system until deactivation.
		if(isControllable() == true){
			controller.setParticleSystem(combustion.getSoleParticleSystem());
		}
		
		if(parent != null){
			this.parent.getParticleNode(this).attachChild(combustion.getParticleNode());
		}else{
			this.parentNode.attachChild(combustion.getParticleNode());
		}
		combustion.getParticleNode().updateGeometricState();
		combustion.getParticleNode().updateRenderState();
		
		combustion.forceRespawnAllParticles();
	}
	
	private void deactivateParticles(){
		
		if(isControllable() == true){
			// Controlled particles are interpolated to 0 and the stored ratio is reset to 0, so
			// after reactivation any nonzero ratio is applied on the first update; the controller
			// then drops the particle system before the combustion returns to the pool.
			controller.interpolateParticles(0.0f);
			lastControllingRatio = 0f;
			controller.setParticleSystem(null);
		}
		
		if(parent != null){
			this.parent.getParticleNode(this).detachChild(
					combustion.getParticleNode());
		}else{
			this.parentNode.detachChild(combustion.getParticleNode());
		}
		
		combustionPool.returnPoolee(combustion);
		combustion = null;
	}
	
	/**
	 * Valid only between activation and deactivation; in any other state it throws.
	 */
	public Combustion getActualCombustion(){
		
		if(active == false){
			throw new SHEException("Plugin is not active. Combustion can not be retrieved");
		}else if(combustion == null){
			throw new SHEException("Combustion is null");
		}
		
		return combustion;
	}

	@Override
	protected void updatePlugin(float tpf) {
		
		if(isControllable() == true){

			float ratio = controllableParent.getParticleControlRatio(this);
			
			// Example: a ratio of 0.5 on two frames in a row calls interpolateParticles once, and
			// a ratio of 1.2 throws.
			if(ratio < 0 || ratio > 1){
				throw new SHEException("Controlling ratio must be between 0 and 1. It is: "+ratio);
			}
			
			if(ratio != this.lastControllingRatio){
				lastControllingRatio = ratio;
				controller.interpolateParticles(ratio);
			}
		}
	}
}
