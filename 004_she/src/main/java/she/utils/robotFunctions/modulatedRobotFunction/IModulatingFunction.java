package she.utils.robotFunctions.modulatedRobotFunction;

/**
 * Maps progress through a ModulatedRobotFunction to a speed factor. ModulatedRobotFunction
 * multiplies its speed by this factor on every update.
 */
public interface IModulatingFunction {
	/**
	 * @param ratio
	 *            : the ratio that represents the actual ratio between the
	 *            starting values and the actual value. Ratio is [0,1].
	 * @return actual modulation value. Should be [0,1]. If it is negative, the
	 *         ModulatingFunction will be executed in reverse.
	 */
	public float getModulatorValue(final float ratio);
}
