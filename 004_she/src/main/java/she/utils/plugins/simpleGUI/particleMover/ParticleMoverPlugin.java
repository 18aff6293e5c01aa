package she.utils.plugins.simpleGUI.particleMover;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.Point2D;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.mover.curveMover.ICurveMover;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMover2DPlugin;
import she.utils.plugins.mover.curveMover.polyline.PolyLineCurveMover;
import she.utils.plugins.particlePlugins.Combustion;
import she.utils.plugins.particlePlugins.particlePlugin.ParticlePlugin;
import she.utils.pool.IPool;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

/**
 * The particle mover plugin combines a curve mover with the ParticlePlugin.
 * A GUI object with attached particle effects is moved to a new position
 * along a path using the curve mover system.
 */
public class ParticleMoverPlugin extends AbstractPlugin
{
	private ICurveMover curveMover;
	private final ParticlePlugin particles;
	
	private ISimpleGUIObject sObject;
	private boolean autoOff = true;
	private float speed = 100;

	/**
	 * Particles start inactive and are only switched on together with the curve mover through
	 * setActivePlugin.
	 */
	private ParticleMoverPlugin()
	{
		particles = new ParticlePlugin();
		particles.setActive(false);
	}
	
	/**
	 * Generic factory method for whatever kind of pathsystem.
	 * @param mover
	 * @return
	 */
	private static ParticleMoverPlugin fromCurveMover(ICurveMover mover)
	{
		ParticleMoverPlugin pMover = new ParticleMoverPlugin();
		pMover.setCurveMover(mover);
		return pMover;
	}
	
	/**
	 * Factory method to create a ParticleMover with the Catmull-Rom curve mover with a fixed speed. 
	 * @param speed
	 * @return
	 */
	public static ParticleMoverPlugin fromSpeed(float speed)
	{
		// setCurveMover first applies the default speed of 100, and setSpeed then overwrites both
		// the field and the mover.
		ParticleMoverPlugin pMover = fromCurveMover(new CurveMover2DPlugin());
		pMover.setSpeed(speed);
		return pMover;
	}

	/**
	 * Creates the ParticleMover directly with the {@link she.jME.simpleGUI.guiObjects.ISimpleGUIObject} to be controlled
	 * with the Catmull-Rom curve mover.
	 * 
	 * @param sObject
	 * @param speed
	 * @return
	 */
	public static ParticleMoverPlugin fromData(ISimpleGUIObject sObject, float speed)
	{
		ParticleMoverPlugin mover = fromSpeed(speed);
		mover.setSimpleGUIObject(sObject);
		return mover;
	}
	
	/**
	 * Generates a ParticleMover with the standard polyline mover.
	 * @param speed
	 * @return
	 */
	public static ParticleMoverPlugin polyLineFromSpeed(float speed)
	{
		ParticleMoverPlugin pMover = fromCurveMover(new PolyLineCurveMover());
		pMover.setSpeed(speed);
		return pMover;
	}
	
	/**
	 * Creates the ParticleMover directly with data to be controlled with the {@link she.utils.plugins.mover.curveMover.polyline.PolyLineCurveMover}.
	 * Needs {@link she.utils.plugins.mover.curveMover.ICurveMover#setPathVectors(Vector3D...)}
	 * to be run before to become runnable.
	 * @param sObject
	 * @param speed
	 * @return
	 */
	public static ParticleMoverPlugin polyLineFromData(ISimpleGUIObject sObject, float speed)
	{
		ParticleMoverPlugin mover = polyLineFromSpeed(speed);
		mover.setSimpleGUIObject(sObject);
		return mover;
	}
	
	private void setCurveMover(ICurveMover mover)
	{
		curveMover = mover;
		
		curveMover.setSpeed(speed);
		// When the path is finished, autoOff (true by default) switches off both the mover and the
		// particles before done is signalled.
		curveMover.addListener(new IScriptEventListener()
		{
			public void scriptEventFinished(IScriptEvent event)
			{
				if (autoOff) 
				{
					setActive(false);
				}
				
				triggerPluginDone();
			}
		});
		
		// The mover stays idle until the plugin itself is activated.
		curveMover.setActive(false);
	}
	
	private void setSpeed(float speed)
	{
		this.speed = speed;
		
		// This guard is for calls before a mover has been assigned.
		if (curveMover != null)
		{
			curveMover.setSpeed(speed);
		}
	}
	
	/**
	 * Decide whether the plugin switches off automatically, once it has reached its destination.
	 * @param autoOff
	 */
	public void setAutoOff(boolean autoOff)
	{
		this.autoOff = autoOff;
	}
	
	/**
	 * Set the GUI object to be controlled by the plugin
	 * @param sObject
	 */
	public void setSimpleGUIObject(ISimpleGUIObject sObject)
	{
		// This needs curveMover to be set already, which every factory does. The particles are
		// parented to the object's node, so they travel with it.
		this.sObject = sObject;
		
		curveMover.setMovable(this.sObject);
		particles.setParentNode(this.sObject.getNode());
	}
	
	/**
	 * The object currently used for the SimpleGUI will be returned.
	 * @return
	 */
	public ISimpleGUIObject getSimpleGUIObject()
	{
		return sObject;
	}
	
	/**
	 * Set the pool the combustion effects are taken from
	 * @param pool
	 */
	public void setCompustionPool(IPool<Combustion> pool)
	{
		particles.setCombustionPool(pool);
	}
	
	public void setWholePath(Vector3D ... path)
	{
		curveMover.setPathVectors(path);
	}
	
	/**
	 * Standard use case: Define start- and endpoint + possible betweens.
	 * @param startPoint
	 * @param endPoint
	 * @param middlePath
	 */
	public void setPathByParts(Vector3D startPoint, 
			Vector3D endPoint, 
			Vector3D ... middlePath)
	{
		// The resulting order is start, then the middle points, then end. With two middle points
		// the array has length 4: [start, m0, m1, end]. With no middle points it is [start, end].
		Vector3D[] wholePath = new Vector3D[middlePath.length + 2];
		System.arraycopy(middlePath, 0, wholePath, 1, middlePath.length);
		wholePath[0] = startPoint;
		wholePath[wholePath.length-1] = endPoint;
		
		setWholePath(wholePath);
	}

	public void setPathByParts(Point2D startPoint,
   			  Point2D endPoint,
   			  Vector3D ... middlePath)
	{
		// The 2D points are converted with makeVector, and the middle points are passed through
		// unchanged.
		setPathByParts(startPoint.makeVector(), endPoint.makeVector(), middlePath);
	}
	
	@Override
	protected void setActivePlugin(boolean active) 
	{
		// Mover and particles are always switched on and off together.
		this.curveMover.setActive(active);
		particles.setActive(active);
	}

	@Override
	protected void updatePlugin(float tpf) 
	{
		// The mover advances first, so in the same frame the particles follow the object's new
		// position.
		curveMover.update(tpf);
		particles.update(tpf);
	}
}
