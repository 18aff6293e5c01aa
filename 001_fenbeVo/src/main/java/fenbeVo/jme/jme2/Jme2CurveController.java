/*
 * Adds up-vector control to the Jme2Controller behaviour for a jME CurveController. The same
 * engine controller is also passed to the superclass, so repeat type and speed set through it
 * apply to this curve controller.
 */
package fenbeVo.jme.jme2;

import com.jme.curve.CurveController;
import com.jme.math.Vector3f;

import fenbeVo.ICurveController;

import utils.Vector3D;

public class Jme2CurveController extends Jme2Controller implements ICurveController {

    private final CurveController controller;
    
    private Jme2CurveController(final CurveController controller) {
        super(controller);
        this.controller = controller;
    }
    
    public static Jme2CurveController fromCurveController(final CurveController controller) {
        return new Jme2CurveController(controller);
    }

    @Override
    public void setUpVector(Vector3D vector) {
        // Copies the coordinates into a new Vector3f. A null vector throws NullPointerException
        // before the controller is changed.
        this.controller.setUpVector( new Vector3f( vector.getX(), vector.getY(), vector.getZ()) );
    }
    
}
