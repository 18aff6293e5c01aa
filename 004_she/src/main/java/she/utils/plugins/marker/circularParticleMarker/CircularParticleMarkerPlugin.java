/*
 * Builds a marker of two particle emitters placed on opposite sides of a center node that a
 * rotation plugin turns about the Z axis. The constructor makes the center node with both torch
 * nodes as children, then prepares the torches and an inactive rotation. Callers set the radius
 * and combustion pool and, when there is no IMarkerPluggable parent, a parent node and local
 * position. Activation attaches the center node and starts rotation and both torches; deactivation
 * stops them, resets rotation and detaches. Each update advances rotation, then the torches.
 */
package she.utils.plugins.marker.circularParticleMarker;

import fenbeVo.FenbeVo;
import fenbeVo.INode;
import fenbeVo.IQuaternion;

import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.marker.IMarkerPluggable;
import she.utils.plugins.particlePlugins.Combustion;
import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;
import she.utils.plugins.transformationPlugins.RotatableSpatial;
import she.utils.plugins.transformationPlugins.RotationTransformationPlugin;
import she.utils.pool.IPool;

import utils.Vector3D;

public class CircularParticleMarkerPlugin extends AbstractPlugin
{
	
	private float radius;
	private final IMarkerPluggable parent;
	private ParticlePlugin torch1;
	private ParticlePlugin torch2;
	private final INode torch1Node;
	private final INode torch2Node;
	private final INode centerNode;
	
	private RotationTransformationPlugin rotationPlugin;
	
	private IPool<Combustion> combustionPool;
	
	private INode parentNode;
	private Vector3D localPosition = Vector3D.zero();

	//==========================================================================

	public CircularParticleMarkerPlugin()
	{
		// With a null parent, setParenNode must be called before activation, or attaching the
		// center node throws NullPointerException.
		this(null);
	}
	
	public CircularParticleMarkerPlugin(IMarkerPluggable parent)
	{
		this.parent = parent;
		
		centerNode = FenbeVo.INSTANCE.createNode("CenterNode");
		
		torch1Node = FenbeVo.INSTANCE.createNode("Torch1Node");
		torch2Node = FenbeVo.INSTANCE.createNode("Torch2Node");
		
		centerNode.attachChild(torch1Node);
		// Rotating the center node carries both child torch nodes around it.
		centerNode.attachChild(torch2Node);
		
		this.initTorches();
		this.initRotationPlugin();
	}
	
	private void initRotationPlugin()
	{
		this.rotationPlugin = new RotationTransformationPlugin(
			RotatableSpatial.fromSpatial(centerNode));
		
		IQuaternion q = FenbeVo.INSTANCE.createQuaternion();
		IQuaternion q2 = FenbeVo.INSTANCE.createQuaternion();
		
		q.fromAngleAxis(1.6231562f, Vector3D.fromCoordinates(0, 0, 1));
		q2.fromAngleAxis(-1.6406095f, Vector3D.fromCoordinates(0, 0, 1));
		
		this.rotationPlugin.addRotation(0, q);
		this.rotationPlugin.addRotation(2, q2);
		// Two rotations about Z are added, keyed 0 and 2, repeated in WRAP mode; the plugin stays
		// inactive until onActivate.
		this.rotationPlugin.setRepeatType(REPEAT_TYPE.WRAP);
		this.rotationPlugin.setActive(false);
	}
	
	private void initTorches()
	{
		this.torch1 = new ParticlePlugin();
		this.torch1.setParentNode(torch1Node);
		
		this.torch2 = new ParticlePlugin();
		this.torch2.setParentNode(torch2Node);
	}
	
	//==========================================================================
	
	public void setLocalPosition(Vector3D position)
	{
		// Stores a copy, so later changes to the caller's vector do not move the marker.
		this.localPosition = position.copy();			// setter uzivatele
	}
	
	public void setParenNode(INode node)
	{
		this.parentNode = node;					// poziadovany node
	}
	
	public void setCombustionPool(IPool<Combustion> pool)
	{
		// Both torches share one pool.
		this.combustionPool = pool;			// pool pro partcile
		torch1.setCombustionPool(this.combustionPool);
		torch2.setCombustionPool(this.combustionPool);
	}
	
	public void setRadius(float radius)
	{
		this.radius = radius;
		// Torches move as soon as the radius changes; until this first runs, they keep the
		// translation they had when created.
		this.positionateTorches();
	}
	
	public float getRadius()
	{
		return this.radius;
	}
	
	// private methods
	
	private void positionateTorches()
	{
		// Opposite offsets on Y place the torches diametrically across the center, radius units
		// each way.
		torch1Node.setLocalTranslation(0, radius, 0);
		torch2Node.setLocalTranslation(0, -radius, 0);
		
		torch1Node.updateGeometricState();
		torch2Node.updateGeometricState();
	}

	//==========================================================================
	
	@Override
	protected void setActivePlugin(boolean active)
	{
		if (active)
		{
			this.onActivate();
		}
		else
		{
			this.onDeactivate();
		}
	}
	
	private void onActivate()
	{
		// A parent overrides both the stored localPosition and parentNode.
		if (this.parent != null)
		{
			this.centerNode.setLocalTranslation(this.parent
				.getMarkerLocalPosition());
			this.parent.getMarkerNode().attachChild(centerNode);
		}
		else
		{
			this.centerNode.setLocalTranslation(this.localPosition);
			this.parentNode
				.attachChild(centerNode);		// attach tranforms node
		}
		this.rotationPlugin.setActive(true);
		this.torch1.setActive(true);
		this.torch2.setActive(true);
	}
	
	private void onDeactivate()
	{
		this.torch1.setActive(false);
		this.torch2.setActive(false);
		this.rotationPlugin.setActive(false);
		// Resetting makes the next activation start the rotation from its beginning.
		this.rotationPlugin.reset();
		
		if (this.parent != null)
		{
			// Detaches from the marker node the parent returns at this moment, which must be the
			// node it returned on activation.
			this.parent.getMarkerNode().detachChild(centerNode);
		}
		else
		{
			this.parentNode
				.detachChild(centerNode);		// detach tranforms node
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void updatePlugin(float tpf)
	{
		// Rotation is advanced before the torches, so they emit from the updated positions.
		rotationPlugin.update(tpf);
		torch1.update(tpf);
		torch2.update(tpf);
	}
	
}
