/*
 * Presents a jME particle geometry as an IParticleSystem that is also an INode. The geometry is
 * attached under a new holder node, and the Jme1Node superclass wraps that holder. Node calls
 * therefore act on the holder, while particle settings go to the geometry itself. Colours are
 * converted between Color4f and ColorRGBA component by component, and repeat modes are mapped to
 * jME controller constants.
 */
package fenbeVo.jme.jme1;

import com.jme.math.Rectangle;
import com.jme.math.Vector3f;
import com.jme.renderer.ColorRGBA;
import com.jme.scene.Controller;
import com.jme.scene.Node;
import com.jmex.effects.particles.ParticleGeometry;

import fenbeVo.IController;
import fenbeVo.IParticleInfluence;
import fenbeVo.IParticleSystem;

import exception.FenbeVoException;

import utils.Color4f;
import utils.Vector3D;

public class Jme1ParticleSystem extends Jme1Node implements IParticleSystem {
	
	/**
	 * The holder node, also passed to super; the particle geometry is its child from construction
	 * on.
	 */
	private final Node node;
	private final ParticleGeometry pSystem;
	
	private Jme1ParticleSystem(ParticleGeometry pSystem, Node node) {
		super(node);
		this.pSystem = pSystem;
		this.node = node;
		this.node.attachChild(pSystem);
	}
	
	public static Jme1ParticleSystem fromParticleSystem(ParticleGeometry pSystem) {
		// Each call creates a fresh holder node, so each wrapper has its own, even though every
		// holder gets the same name.
		return new Jme1ParticleSystem(pSystem, new Node("aux_node_Jme1ParticleSystem"));
	}
	

	@Override
	public void forceRespawn() {
		pSystem.forceRespawn();		
	}

	@Override
	public Color4f getEndColor() {
		// Reads the geometry's current ColorRGBA and builds a Color4f from its r, g, b and a
		// fields; getStartColor works the same way.
		ColorRGBA color = pSystem.getEndColor();
		return Color4f.fromColors(	color.r,
									color.g,
									color.b,
									color.a);
	}

	@Override
	public float getEndSize() {
		return pSystem.getEndSize();
	}

	@Override
	public float getInitialVelocity() {
		return pSystem.getInitialVelocity();
	}

	@Override
	public float getMaximumLifeTime() {
		return pSystem.getMaximumLifeTime();
	}

	@Override
	public float getMinimumLifeTime() {
		return pSystem.getMinimumLifeTime();
	}

	@Override
	public int getNumParticles() {
		return pSystem.getNumParticles();
	}

	@Override
	public Color4f getStartColor() {
		ColorRGBA color = pSystem.getStartColor();
		return Color4f.fromColors(	color.r,
									color.g,
									color.b,
									color.a);
	}

	@Override
	public float getStartSize() {
		return pSystem.getStartSize();
	}

	@Override
	public void setEndColor(Color4f color) {
		ColorRGBA colorRGBA = new ColorRGBA(color.getRed(),
											color.getGreen(),
											color.getBlue(),
											color.getAlpha());
		pSystem.setEndColor(colorRGBA);		
	}

	@Override
	public void setEndSize(float size) {
		pSystem.setEndSize(size);
	}

	@Override
	public void setInitialVelocity(float velocity) {
		pSystem.setInitialVelocity(velocity);
	}

	@Override
	public void setMaximumLifeTime(float time) {
		pSystem.setMaximumLifeTime(time);		
	}

	@Override
	public void setMinimumLifeTime(float time) {
		pSystem.setMinimumLifeTime(time);		
	}

	@Override
	public void setNumParticles(int number) {
		pSystem.setNumParticles(number);		
	}

	@Override
	public void setStartColor(Color4f color) {
		ColorRGBA colorRGBA = new ColorRGBA(color.getRed(),
											color.getGreen(),
											color.getBlue(),
											color.getAlpha());
		pSystem.setStartColor(colorRGBA);	
	}

	@Override
	public void setStartSize(float size) {
		pSystem.setStartSize(size);		
	}

	@Override
	public void setMinimumAngle(float angle) {
		pSystem.setMinimumAngle(angle);
	}


	@Override
	public void setMaximumAngle(float angle) {
		pSystem.setMaximumAngle(angle);		
	}


	@Override
	public void setReleaseRate(int rate) {
		pSystem.setReleaseRate(rate);
	}


	@Override
	public int getReleaseRate() {
		return pSystem.getReleaseRate();
	}


	@Override
	public void setEmissionDirection(Vector3D direction) {
		pSystem.setEmissionDirection(new Vector3f(direction.getX(), direction.getY(), direction.getZ()));
	}


	@Override
	public void setEmissionRectangle(int width, int height) {
		// These are three corners of a width-by-height rectangle centred on the origin in the z =
		// 0 plane. Integer division truncates toward zero, so width 4 and height 2 give (-2,1,0),
		// (2,1,0) and (-2,-1,0), while width 5 gives x values of -2 and 2.
		Rectangle area = new Rectangle(	new Vector3f(-width/2, height/2, 0), 
										new Vector3f(width/2, height/2, 0), 
										new Vector3f(-width/2, -height/2, 0));
		pSystem.setGeometry(area);
		
	}


	@Override
	public void setRepeatMode(IController.REPEAT_MODE repeatMode) {
		int repeatType = getRepeatType(repeatMode);
		pSystem.setRepeatType(repeatType);
	}
	
	/**
	 * Maps each REPEAT_MODE to the matching Controller constant. Any other value throws
	 * FenbeVoException, and a null mode throws NullPointerException from the toString call.
	 */
	private int getRepeatType(IController.REPEAT_MODE repeatMode) {
		if(repeatMode == IController.REPEAT_MODE.CLAMP) {
			return Controller.RT_CLAMP;
		} else if(repeatMode == IController.REPEAT_MODE.WRAP) {
			return Controller.RT_WRAP;
		} else if(repeatMode == IController.REPEAT_MODE.CYCLE) {
			return Controller.RT_CYCLE;
		} else {
			throw new FenbeVoException("Unknown REPEAT_MODE: " + repeatMode.toString());
		}
	}


	@Override
	public void setControlFlow(boolean regulate) {
		pSystem.setControlFlow(regulate);	
	}

	@Override
	public void setParticleSpinSpeed(float speed) {
		pSystem.setParticleSpinSpeed(speed);
		
	}

	@Override
	public void addInfluence(IParticleInfluence influence) {
		// The influence must be a Jme1ParticleInfluence; the jME influence inside it is what gets
		// added.
		pSystem.addInfluence(((Jme1ParticleInfluence) influence).getParticleInfluence());		
	}
}
