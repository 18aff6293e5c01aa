/*
 * Builds a Catmull-Rom curve from the path points and drives the movable along it with a
 * CurveController in CLAMP mode, using the z axis as the up vector. The requested speed is divided
 * by the summed distance between consecutive points, so it roughly means distance per second.
 * After each step, the plugin compares the movable's position with the one from the previous
 * update. When the position has not changed, it fires done once and, if autoOff is set,
 * deactivates. With the CYCLE type, the constructor's listener then resets the plugin and
 * reactivates it.
 */
package she.utils.plugins.mover.curveMover.catmullRom;

import fenbeVo.FenbeVo;
import fenbeVo.ICatmullRomCurve;

import she.utils.Point2D;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.curveMover.ICurveMover;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

/**
 * Simple movement plugin.
 */
public class CurveMover2DPlugin extends AbstractPlugin implements ICurveMover {

	/**
	 * Kept unscaled so it can be divided again whenever the path, and so the length, changes.
	 */
	private float setSpeed = 1.0f;
	/**
	 * Stays 1 until a path is set, so until then the speed reaches the controller unscaled.
	 */
	private float curveLength = 1.0f;
	private CurveController curveController;
	private ICatmullRomCurve curve;
	private IMovable2D movable;
	private Vector3D[] pathVectors;
	private Point2D lastMovablePosition;
	private boolean spatialMoveEnded, spatialMoveStarted;
	private boolean autoOff = false;


	public CurveMover2DPlugin(IMovable2D movable) {
		this();
		setMovable(movable);
	}

	public CurveMover2DPlugin() {
		// With CYCLE, each finish restarts the run: reset rewinds the controller, and
		// setActive(true) records a new starting position.
		addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				if (type == REPEAT_TYPE.CYCLE) {
					reset();
					setActive(true);

				}

			}
		});
	}

	@Override
	public void setAutoOff(boolean autoOff) {
		this.autoOff = autoOff;
	}

	@Override
	public void setMovable(IMovable2D movable) {
		this.movable = movable;
		// Each call replaces the controller with a new one that is active by default. If no path
		// has been set yet, its curve is null and its updates do nothing.
		createCurveController();
	}

	/**
	 * Creates the curve controller which moves the movable along the curve.
	 */
	private void createCurveController() {
		curveController = CurveController.fromMovable(movable);
		curveController.setRepeatType(REPEAT_TYPE.CLAMP);
		curveController.setUpVector(Vector3D.fromCoordinates(0, 0, 1));
		curveController.setCurve(curve);
		// For example, with setSpeed 2 and the points (0,0), (3,4), (3,10), the length is 5 + 6 =
		// 11, so the controller gets about 0.18 parameter per second and needs about 5.5 s to
		// reach 1.
		curveController.setSpeed(setSpeed / curveLength);
	}

	@Override
	public void setPathVectors(Vector3D[] pathVectors) {
		this.pathVectors = pathVectors;
		curve = FenbeVo.INSTANCE.createCatmullRomCurve("CatmullRom_curve", this.pathVectors);
		// The length is the sum of the straight segments, not the arc length of the curve. With
		// fewer than two points it is 0, and the later division then gives infinity or NaN.
		curveLength = computeCurveLength(this.pathVectors);
		if (curveController != null) {
			curveController.setCurve(curve);
		}

		// Divides the stored speed again by the new length.
		setSpeed(setSpeed);

	}

	@Override
	public void reset() {
		if (curveController != null) {
			curveController.reset();
		}
		spatialMoveEnded = false;
		// Makes the next update skip the end check.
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

	@Override
	public void setSpeed(float setSpeed) {
		this.setSpeed = setSpeed;
		if (curveController != null) {
			curveController.setSpeed(setSpeed / curveLength);
		}


	}

	public ICatmullRomCurve getCurve() {
		return curve;
	}

	@Override
	protected void setActivePlugin(boolean active) {
		if (active) {
			// Requires setMovable to have been called, because both the controller and the
			// starting position come from the movable.
			curveController.setActive(true);
			lastMovablePosition = Point2D.fromCoordinates(movable.getX(), movable.getY());
			spatialMoveEnded = false;
			spatialMoveStarted = true;
		} else {
			curveController.setActive(false);
		}
	}

	@Override
	protected void updatePlugin(float tpf) {
		curveController.update(tpf);
		Point2D actualMovablePosition = Point2D.fromCoordinates(movable.getX(), movable.getY());
		// The first update after a start or reset only records the position, so a frame in which
		// nothing has moved yet is not taken as the end.
		if (spatialMoveStarted) {
			spatialMoveStarted = false;
		} else if (lastMovablePosition.equals(actualMovablePosition) && !spatialMoveEnded) {
			spatialMoveEnded = true;
			if (autoOff) {
				// Deactivation happens before the done event, so a CYCLE listener's
				// setActive(true) runs afterwards and wins.
				setActive(false);
			}
			triggerPluginDone();
		}
		lastMovablePosition = actualMovablePosition;
	}
	/**
	 * Only the listener reads this value; the controller itself stays in CLAMP mode.
	 */
	private REPEAT_TYPE type = REPEAT_TYPE.CLAMP;

	public void setRepeatType(REPEAT_TYPE type) {
		this.type = type;
	}
}
