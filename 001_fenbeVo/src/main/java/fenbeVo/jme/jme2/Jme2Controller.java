package fenbeVo.jme.jme2;

import com.jme.scene.Controller;

import fenbeVo.IController;

import exception.FenbeVoException;

public class Jme2Controller implements IController {

    private final Controller controller;
    
    /**
     * Protected so that controller subclasses can share the wrapped controller while keeping their
     * own typed reference.
     */
    protected Jme2Controller(final Controller controller) {
        this.controller = controller;
    }

    
    public Controller getController() {
        return this.controller;
    }
    
    @Override
    public void setRepeatType(IController.REPEAT_MODE type) {
        
        // Maps the three interface modes onto jME constants. Any other value throws
        // FenbeVoException, and a null type fails with NullPointerException in the message.
        if( type == IController.REPEAT_MODE.CLAMP ) {
            this.controller.setRepeatType(Controller.RT_CLAMP);
        } else if( type == IController.REPEAT_MODE.CYCLE ) {
            this.controller.setRepeatType(Controller.RT_CYCLE);
        } else if( type == IController.REPEAT_MODE.WRAP ) {
            this.controller.setRepeatType(Controller.RT_WRAP);
        } else {
            throw new FenbeVoException("Unknwo REPEAT_TYPE: "+type.toString());
        }
    }

    @Override
    public void setSpeed(float speed) {
       this.controller.setSpeed( speed );
    }
    
}
