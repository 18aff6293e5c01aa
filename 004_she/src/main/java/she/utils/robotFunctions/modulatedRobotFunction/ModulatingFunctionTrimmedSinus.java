/*
 * Returns sin(ratio·pi/2 + pi/4): about 0.707 at ratios 0 and 1, peaking at 1 at ratio 0.5.
 */
package she.utils.robotFunctions.modulatedRobotFunction;

public class ModulatingFunctionTrimmedSinus implements IModulatingFunction {
	
	@Override
	public float getModulatorValue(float ratio) {

		return (float) Math.sin(ratio * (float) (Math.PI / 2) + (float) (Math.PI / 4));
	}
}
