package she.utils.plugins.mover.curveMover.catmullRom;

import fenbeVo.FenbeVo;
import fenbeVo.ICatmullRomCurve;
import fenbeVo.IController;
import fenbeVo.ICurveController;
import fenbeVo.ISpatial;

import she.utils.plugins.AbstractPlugin;

import utils.Vector3D;

/**
 * Simple movement plugin.
 */
public class CurveMoverSpatialPlugin extends AbstractPlugin {

	private float setSpeed = 1.0f;
	private float curveLength = 1.0f;
	private ICurveController curveController;
	private ICatmullRomCurve curve;
	private final ISpatial spatial;
	private Vector3D[] pathVectors;
	private Vector3D lastSpatialPosition;
	private boolean spatialMoveEnded, spatialMoveStarted;


	/**
	 * Moves the spatial with an engine curve controller that is attached only while the plugin is
	 * active.
	 */
	public CurveMoverSpatialPlugin(ISpatial spatial) {
		this.spatial = spatial;
	}

	/**
	 * Builds the curve from the given points and creates the curve controller
	 * which makes the spatial move along it.
	 *
	 * @param pathVectors the points of the path
	 */
	public void setPathVectors(Vector3D[] pathVectors) {

		this.pathVectors = pathVectors;

		curve = FenbeVo.INSTANCE.createCatmullRomCurve("CatmullRom_curve", pathVectors);
		curveLength = computeCurveLength(pathVectors);
		// Each call builds a fresh curve and controller, which is how reset restarts from the
		// beginning. While active, the new controller takes the old one's place on the spatial.
		if (active)
			spatial.removeController(curveController);
		curveController = FenbeVo.INSTANCE.createCurveController(curve, spatial);
		curveController.setRepeatType(IController.REPEAT_MODE.CLAMP);
		curveController.setUpVector(Vector3D.fromCoordinates(0, 0, 1));


		// Applies the stored speed to the new controller, scaled by the new length.
		setSpeed(setSpeed);
		if (active)
			spatial.addController(curveController);

	}

	public void reset() {
		if (pathVectors != null) {
			// Without a path, reset clears only the flags.
			setPathVectors(pathVectors);
		}
		spatialMoveEnded = false;
		spatialMoveStarted = true;
	}

	/**
	 * Computes the length of the specified curve.
	 *
	 * @param vectors the points on the curve
	 * @return the approximate curve length
	 */
	private float computeCurveLength(Vector3D[] vectors) {
		float length = 0.0f;
		for (int i = 0; i < vectors.length - 1; i++) {
			Vector3D a = vectors[i];
			Vector3D b = vectors[i + 1];
			length += Vector3D.distance(a, b);
		}
		return length;
	}

	public void setSpeed(float setSpeed) {
		this.setSpeed = setSpeed;
		if (curveController != null) {
			// Divides by the length so the controller gets parameter per second rather than
			// distance per second.
			curveController.setSpeed(setSpeed / curveLength);
		}


	}

	public ICatmullRomCurve getCurve() {
		return curve;
	}

	@Override
	protected void setActivePlugin(boolean active) {
		if (active) {
			// setPathVectors must run first so that curveController is set.
			spatial.addController(curveController);
			// A copy is stored so the next comparison does not depend on whether the engine reuses
			// the returned vector.
			lastSpatialPosition = spatial.getLocalTranslation().copy();
			spatialMoveEnded = false;
			spatialMoveStarted = true;
		} else {
			spatial.removeController(curveController);
		}
	}

	@Override
	protected void updatePlugin(float tpf) {
		if (spatialMoveStarted) {
			// The first update after activation only clears the start flag.
			spatialMoveStarted = false;

		} else if (lastSpatialPosition.equals(spatial.getLocalTranslation())) {
		}
		lastSpatialPosition = spatial.getLocalTranslation().copy();
	}
}
