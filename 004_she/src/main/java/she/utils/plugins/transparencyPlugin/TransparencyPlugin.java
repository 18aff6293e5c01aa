package she.utils.plugins.transparencyPlugin;

import she.exception.SHEException;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.robotFunctions.IRobotFunction;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearCycleRobotFunction;
import she.utils.robotFunctions.LinearRobotFunction;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * Changes an ITransparentable from a start to an end transparency. CLAMP uses a linear robot
 * function and CYCLE uses a cycling one.
 */
public class TransparencyPlugin extends AbstractPlugin {

    private ITransparentable transparentable;

    private final LinearRobotFunction linearFunction;
    private final LinearCycleRobotFunction cycleFunction;
    
    private IRobotFunction actualRobotFunction;
    
    private IRobotFunctionListener robotListener;
    private IScriptEventListener scriptListener;
    
    private float duration = 1.0f;
    private float startTransparency =1.0f;
    private float endTransparency = 0.0f;
    
    private REPEAT_TYPE repeatType;
    
    /**
     * Creates a new plugin and sets the Transparentable that should be transparentized by these plugins.
     * 
     * @param transparentable the Transparentable to be transparentized
     */
    public TransparencyPlugin(ITransparentable transparentable) {
        this();
        setTransparentable(transparentable);
    }

    /**
     * Creates a new TransparencyPlugin. A Transparentable has to be set with
     * setTransparentable(ITransparentable) before these plugins can be used.
     */
    public TransparencyPlugin() {
        super();
        
        linearFunction = new LinearRobotFunction();
        cycleFunction = new LinearCycleRobotFunction();
        
        // The listeners are built once and reattached to whichever robot function is chosen on
        // each activation.
        initListeners();

        setRepeatType(REPEAT_TYPE.CLAMP);
    }
    
    private void initListeners() {
        robotListener = new IRobotFunctionListener() {

            @Override
            public void valueChanged(float value) {
                transparentable.setTransparency(value);
            }
        };
        
        scriptListener = new IScriptEventListener() {

            @Override
            public void scriptEventFinished(IScriptEvent event) {
                // Only CLAMP finishes. The plugin deactivates itself and signals done, while CYCLE
                // keeps running.
                if(repeatType == REPEAT_TYPE.CLAMP) {
                    setActive(false);
                    triggerPluginDone();
                }
            }
        };
    }
    
    /**
     * Sets the duration of the transparency-changing.
     * 
     * @param duration the duration in seconds
     */
    public void setDuration(float duration) {
        this.duration = duration;

        // Both functions receive every setting, so a repeat type chosen later needs no extra
        // setup.
        linearFunction.setDuration(this.duration);
        cycleFunction.setDuration(this.duration);
    }

    /**
     * Sets the start transparency of the transparency-changing.
     * 
     * @param transparency the transparency
     */
    public void setStartTransparency(float transparency) {
        checkBounds(transparency);
        
        startTransparency = transparency;

        linearFunction.setStartValue(startTransparency);
        cycleFunction.setStartValue(startTransparency);
    }

    /**
     * Sets the end transparency of the transparency-changing.
     * 
     * @param transparency the transparency
     */
    public void setEndTransparency(float transparency) {
        checkBounds(transparency);
        
        endTransparency = transparency;

        linearFunction.setEndValue(endTransparency);
        cycleFunction.setEndValue(endTransparency);
    }
    
    /**
     * Sets the RepeatType, that should be used for repeting this transparency plugin.
     * 
     * @param type the repeat type, CLAMP or CYCLE
     */
    public void setRepeatType(REPEAT_TYPE type) {
        // Takes effect on the next activation, when initRobotFunction picks the function.
        repeatType = type;
    }
    
    private void checkBounds(float transparency) {
        // The bounds are inclusive: 0 and 1 pass, and any value outside them throws.
        if (transparency > 1f || transparency < 0f) {
            throw new SHEException("Given tranparency is out of bounds [0..1]. Given value: " + transparency);
        }
    }

    /**
     * Sets the ITransparentable whose transparency should be changed by these plugins.
     * 
     * @param transparentable the ITransparentable to be transparentized.
     */
    public void setTransparentable(ITransparentable transparentable) {
        this.transparentable = transparentable;
    }

    private void initRobotFunction() {
        // Detach the previous function so it no longer sets transparency or reports completion.
        if (actualRobotFunction != null) {
            // free listeners of old
            actualRobotFunction.setActive(false);
            actualRobotFunction.clearRobotListeners();
            actualRobotFunction.clearListeners();
        }
        
        actualRobotFunction = getActualRobotFunction();
        
        // Kept inactive here, because setActivePlugin activates it right after this.
        actualRobotFunction.setActive(false);
        actualRobotFunction.addRobotListener(robotListener);
        actualRobotFunction.addListener(scriptListener);
    }
    
    private IRobotFunction getActualRobotFunction() {
        if (repeatType == REPEAT_TYPE.CLAMP) {
            linearFunction.reset();
            return linearFunction;
        }
        
        if (repeatType == REPEAT_TYPE.CYCLE) {
            cycleFunction.reset();
            return cycleFunction;
        }
        
        // Any repeat type other than CLAMP or CYCLE is rejected when the plugin is activated.
        throw new SHEException("Unsupported repeat type: " + repeatType.toString());
    }

    @Override
    protected void setActivePlugin(boolean active) {
        if (transparentable == null) {
            throw new SHEException("Set ITransparentable first!");
        }
        
        if(active) {
            initRobotFunction();
        }
        
        actualRobotFunction.setActive(active);
    }

    @Override
    protected void updatePlugin(float tpf) {
        // Updates are skipped until the first activation has chosen a function.
        if (actualRobotFunction != null) {
            actualRobotFunction.update(tpf);
        }
    }
}
