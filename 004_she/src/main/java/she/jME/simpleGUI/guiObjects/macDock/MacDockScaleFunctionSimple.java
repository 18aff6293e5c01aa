package she.jME.simpleGUI.guiObjects.macDock;

/**
 * <p>
 * The simpliest scale function for SimpleGUIDocking objects on MacDockHorizontal.
 * Both translation and scale is uniform by this scale function.
 * Also it is piecewise-defined function of one piece of 1.0f height.
 * </p>
 */
class MacDockScaleFunctionSimple implements IMacDockScaleFunction {
    /**
     * Computes the scale the an item. It should return a value from 0.0f to 1.0f.
     * @param argument This determines where the cursor position is between the first and the last item (should be between 0.0f and 1.0f) by the way this method is called.
     * @param waveLength The length of the scaled curve.
     * @return The scale the an item.
     */
    @Override
    public float computeScale(float argument, int waveLength) {
        // A flat top of width 1/(waveLength-1) around 0.5, with linear ramps on both sides. With
        // waveLength 5 the bounds are 0.375 and 0.625, so 0.2 and 0.8 both give about 0.533.
        float itemWidthRatio = 1f / (waveLength - 1);
        float lowerBound = 0.5f - itemWidthRatio / 2f;
        float upperBound = 0.5f + itemWidthRatio / 2f;

        if (argument < lowerBound) {
            return argument / lowerBound;
        } else if (argument > upperBound) {
            return (1f - (argument - upperBound) / (1f - upperBound));
        } else {
            return 1f;
        }
    }
}
