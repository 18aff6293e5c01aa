package she.jME.simpleGUI.guiObjects.macDock;

/**
 * <p>
 * The scale function for Half sinus type of SimpleGUIDocking objects scaling
 * on MacDockHorizontal.
 * The higher length of the wave the less scales the dock items.
 * </p>
 */
class MacDockScaleFunctionHalfSinus implements IMacDockScaleFunction {
    /**
     * Computes the scale the an item. It should return a value from 0.0f to 1.0f.
     * @param argument This determines where the cursor position is between the first and the last item (should be between 0.0f and 1.0f) by the way this method is called.
     * @param waveLength The length of the scaled curve.
     * @return The scale the an item.
     */
    @Override
    public float computeScale(float argument, int waveLength) {
        // map argument x to <Pi/4, 3Pi/4>
        float sinArg = argument * 1.5707964F + 0.7853982F;
        // o is shift of origin of Y axis
        float aux = (float) Math.sin(0.7853982F); // o
        // sin is about 0.7071 at both ends of <Pi/4, 3Pi/4> and 1 at Pi/2. After shifting and
        // dividing, argument 0 and 1 give 0, 0.5 gives 1, and 0.25 gives about 0.74.
        float result = (float) Math.sin(sinArg); // f(sinArg)
        // move origin
        result -= aux; // f(sinArg) - o
        // normalize scale to 1
        result /= (1f - aux); // (f(sinArg) - o) / (max - o)
        
        return result;
    }
}
