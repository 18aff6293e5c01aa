package she.jME.simpleGUI.guiObjects.macDock;

/**
 * <p>
 * The scale function for Cosinus type of SimpleGUIDocking objects scaling
 * on MacDockHorizontal.
 * The higher length of the wave the less scales the dock items.
 * </p>
 */
class MacDockScaleFunctionCosinus implements IMacDockScaleFunction {
    /**
     * Computes the scale the an item. It should return a value from 0.0f to 1.0f.
     * @param argument This determines where the cursor position is between the first and the last item (should be between 0.0f and 1.0f) by the way this method is called.
     * @param waveLength The length of the scaled curve.
     * @return The scale the an item.
     */
    @Override
    public float computeScale(float argument, int waveLength) {
        // argument = 2.pi.k where k belongs to <0,1>
        float cosinArg = argument * 6.2831855F;
        // cosin will be done with negative sign
        float cosValue = (float) Math.cos(cosinArg);
        // let's reverse the function (so it starts at its minimum)
        float result = -cosValue;
        // move graph of y function up so minumum will be at 0
        result += 1f;
        // divide graph of y function by 2 so its maximum is 1
        result /= 2f;
        
        // (1 - cos(2*Pi*k)) / 2 is 0 at k = 0 and k = 1, and 1 at k = 0.5. For example, k = 0.25
        // gives 0.5. For k inside <0,1> the result stays within 0..1.
        return result;
    }
}
