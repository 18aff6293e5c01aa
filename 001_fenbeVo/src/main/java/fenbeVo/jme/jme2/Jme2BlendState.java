/*
 * Implements IBlendState around a jME BlendState field. In every constructor, the factory method,
 * the accessor, the function mapper and both setTransparent overloads, the body throws
 * java.lang.Error as soon as it is entered. Callers therefore get that error instead of a blend
 * state, as they also do from the factory's createBlendState.
 */
package fenbeVo.jme.jme2;

import com.jme.scene.state.BlendState;

import fenbeVo.IBlendState;

public class Jme2BlendState implements IBlendState {

    private BlendState blendState;
    
    private Jme2BlendState(final BlendState blendState) {
        throw new Error("Unresolved compilation problems: \n\tThe import com.jme.scene.state.BlendState cannot be resolved\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved\n\tBlendState cannot be resolved\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved\n\tBlendState cannot be resolved to a type\n\tThe method getDestinationFunction(IBlendState.DESTINATION_FUNCTION) from the type Jme2BlendState refers to the missing type DestinationFunction\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved\n\tBlendState cannot be resolved to a type\n");
    }
    
    public static Jme2BlendState fromBlendState(final BlendState blendState) {
        throw new Error("Unresolved compilation problem: \n\tBlendState cannot be resolved to a type\n");
    }
    
    public BlendState getBlendState() {
        throw new Error("Unresolved compilation problems: \n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved to a type\n");
    }
    
    
    private BlendState.DestinationFunction getDestinationFunction(final DESTINATION_FUNCTION function) {
        throw new Error("Unresolved compilation problems: \n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved\n\tBlendState cannot be resolved\n");
    }
    
    @Override
    public void setTransparent(final DESTINATION_FUNCTION function) {
        throw new Error("Unresolved compilation problems: \n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved\n\tBlendState cannot be resolved to a type\n\tThe method getDestinationFunction(IBlendState.DESTINATION_FUNCTION) from the type Jme2BlendState refers to the missing type DestinationFunction\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved to a type\n\tBlendState cannot be resolved\n\tBlendState cannot be resolved to a type\n");
    }

    @Override
    public void setTransparent() {
        throw new Error("Unresolved compilation problem: \n");
    }
    
}
