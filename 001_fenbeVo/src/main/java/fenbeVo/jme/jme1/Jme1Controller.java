package fenbeVo.jme.jme1;

import com.jme.scene.Controller;

import fenbeVo.IController;

import exception.FenbeVoException;

/**
 * Controller interface implementation.
 * 
 * @see IController
 * @see Controller
 *
 */
public class Jme1Controller implements IController {
	
	/** The binded {@link Controller} object.*/
	private final Controller controller;
	
	/**
	 * Constructor.
	 * 
	 * @param controller - {@link Controller} object binded.
	 */
	protected Jme1Controller(Controller controller) {
		this.controller = controller;
	}
	
	/**
	 * Returns the {@link Controller} object binded.
	 * 
	 * @return The {@link Controller} object binded.
	 */
	public Controller getController() {
		return this.controller;
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IController#setRepeatType(fenbeVo.IController.REPEAT_MODE)
	 */
	public void setRepeatType(REPEAT_MODE type) {
		// The ints do not follow the enum order: CLAMP maps to 0, WRAP to 1 and CYCLE to 2. Any
		// other mode throws FenbeVoException.
		if (type == REPEAT_MODE.CLAMP) {
			this.controller.setRepeatType(0);
		} else if (type == REPEAT_MODE.CYCLE) {
			this.controller.setRepeatType(2);
		} else if (type == REPEAT_MODE.WRAP) {
			this.controller.setRepeatType(1);
		} else {
			throw new FenbeVoException("Unknwo REPEAT_TYPE: "
					+ type.toString());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see fenbeVo.IController#setSpeed(float)
	 */
	public void setSpeed(float speed) {
		this.controller.setSpeed(speed);
	}
}
