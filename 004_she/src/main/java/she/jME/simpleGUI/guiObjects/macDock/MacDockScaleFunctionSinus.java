package she.jME.simpleGUI.guiObjects.macDock;

/**
 * <p>
 * The scale function for sinus type of SimpleGUIDocking objects scaling
 * on MacDockHorizontal.
 * The higher length of the wave the less scales the dock items.
 * </p>
 */
class MacDockScaleFunctionSinus implements IMacDockScaleFunction {
    /**
     * Computes the scale the an item. It should return a value from 0.0f to 1.0f.
     * @param argument This determines where the cursor position is between the first and the last item (should be between 0.0f and 1.0f) by the way this method is called.
     * @param waveLength The length of the scaled sinus curve.
     * @return The scale the an item.
     */
    @Override
    public float computeScale(float argument, int waveLength) {
        // argument = Pi.k where k belongs to <0,1>
        float sinusArg = argument * 3.1415927F;
        // sin(Pi*k) is 0 at both ends and 1 at k = 0.5. For example, 0.25 gives about 0.707.
        return (float) Math.sin(sinusArg);
    }
}
