/*
 * Adapts a jME curve controller to the program's ICurveController interface, converting the
 * program's Vector3D into jME's Vector3f on each up-vector call.
 */
package fenbeVo.jme.jme1;

import com.jme.curve.CurveController;
import com.jme.math.Vector3f;

import fenbeVo.ICurveController;

import utils.Vector3D;

public class Jme1CurveController extends Jme1Controller implements ICurveController {

	/**
	 * This is the same object handed to the superclass, kept here with its curve type so that
	 * curve-only calls need no cast.
	 */
	private final CurveController controller;
	
	private Jme1CurveController(CurveController controller) {
		super(controller);
		this.controller = controller;
	}
	
	public static Jme1CurveController fromCurveController(CurveController controller) {
		return new Jme1CurveController(controller);
	}
	
	@Override
	public void setUpVector(Vector3D vector) {
		controller.setUpVector(new Vector3f(vector.getX(), vector.getY(), vector.getZ()));		
	}
}
