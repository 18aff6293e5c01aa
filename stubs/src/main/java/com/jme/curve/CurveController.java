// Engine stand-in: jME 1.0 CurveController: each update advances t by time * speed (clamped,
// wrapped or cycled in [0, 1]) and puts the mover at the curve's point for t.
package com.jme.curve;

import com.jme.math.Vector3f;
import com.jme.scene.Controller;
import com.jme.scene.Spatial;

public class CurveController extends Controller {

	private final Curve curve;
	private final Spatial mover;
	private float t;
	private int direction = 1;
	private Vector3f upVector;

	public CurveController(Curve curve, Spatial mover) {
		this.curve = curve;
		this.mover = mover;
	}

	public void setUpVector(Vector3f up) {
		upVector = up;
	}

	@Override
	public void update(float time) {
		t += time * getSpeed() * direction;
		if (getRepeatType() == RT_WRAP) {
			t -= (float) Math.floor(t);
		} else if (getRepeatType() == RT_CYCLE && (t > 1 || t < 0)) {
			t = t > 1 ? 2 - t : -t;
			direction = -direction;
		} else {
			t = Math.max(0, Math.min(1, t));
		}
		Vector3f point = curve.getPoint(t);
		mover.setLocalTranslation(point.x, point.y, point.z);
	}
}
