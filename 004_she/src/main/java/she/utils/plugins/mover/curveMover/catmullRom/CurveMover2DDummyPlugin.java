/*
 * Moves an IMovable2D by letting a CurveMoverSpatialPlugin drive a quad spatial created through
 * FenbeVo and copying that quad's local X and Y onto the movable. Activation is forwarded to the
 * inner plugin, and the inner plugin's finish event is relayed as this plugin's done event. Path,
 * speed, reset and curve calls are all delegated to the inner plugin.
 */
package she.utils.plugins.mover.curveMover.catmullRom;

import fenbeVo.FenbeVo;
import fenbeVo.ICatmullRomCurve;
import fenbeVo.ISpatial;

import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.mover.IMovable2D;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class CurveMover2DDummyPlugin extends AbstractPlugin{

	private IMovable2D movable;
	private final CurveMoverSpatialPlugin curveMoveSpatialPlugin;
	private final ISpatial dummySpatial;


	public CurveMover2DDummyPlugin() {
		this(null);
	}

	public CurveMover2DDummyPlugin(IMovable2D movable) {
		this.movable = movable;
		this.dummySpatial = FenbeVo.INSTANCE.createQuad("dummyQuad");
		this.curveMoveSpatialPlugin = new CurveMoverSpatialPlugin(dummySpatial);
		// Relays the inner plugin's finish as this plugin's done event, so listeners only need to
		// watch this plugin.
		this.curveMoveSpatialPlugin.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event) {
				triggerPluginDone();
			}
		});
	}

	/**
	 * The no-argument constructor leaves movable null, so this must be called before the first
	 * update.
	 */
	public void setMovable(IMovable2D movable) {
		this.movable = movable;
	}



	@Override
	protected void setActivePlugin(boolean active) {
		this.curveMoveSpatialPlugin.setActive(active);
	}

	@Override
	protected void updatePlugin(float tpf) {
		// Refreshes the quad's state first, then copies its position onto the movable, and only
		// then lets the inner plugin run for this frame.
		dummySpatial.updateGeometricState();
		movable.setX(dummySpatial.getLocalTranslation().getX());
		movable.setY(dummySpatial.getLocalTranslation().getY());
		this.curveMoveSpatialPlugin.update(tpf);
	}


	public void setPathVectors(Vector3D[] pathVectors) {
		curveMoveSpatialPlugin.setPathVectors(pathVectors);
	}


	public void reset() {
		curveMoveSpatialPlugin.reset();
	}


	public void setSpeed(float setSpeed) {
		curveMoveSpatialPlugin.setSpeed(setSpeed);
	}


	public ICatmullRomCurve getCurve() {
		return curveMoveSpatialPlugin.getCurve();
	}
}
