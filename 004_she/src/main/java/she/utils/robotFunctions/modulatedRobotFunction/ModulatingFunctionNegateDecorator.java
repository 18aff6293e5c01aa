/*
 * Wraps another modulating function and returns one minus its value, never less than minSpeed, so
 * a falling speed curve becomes a rising one; the one-argument factory uses 0.1 as that floor.
 */
package she.utils.robotFunctions.modulatedRobotFunction;

public class ModulatingFunctionNegateDecorator implements IModulatingFunction {
	
	private final IModulatingFunction wrapee;
	private final float minSpeed;
		
	private ModulatingFunctionNegateDecorator(IModulatingFunction modulatingFunction, float minSpeed) {
		this.wrapee = modulatingFunction;
		this.minSpeed = minSpeed;
	}
	
	public static ModulatingFunctionNegateDecorator fromModulatingFunction(IModulatingFunction modulatingFunction) {
		return fromModulatingFunction(modulatingFunction, 0.1f);
	}
	
	public static ModulatingFunctionNegateDecorator fromModulatingFunction(IModulatingFunction modulatingFunction, float minSpeed) {
		return new ModulatingFunctionNegateDecorator(modulatingFunction, minSpeed);
	}

	@Override
	public float getModulatorValue(float ratio) {

		// Example: a wrapped value of 0.3 gives 0.7, while a wrapped 0.95 gives 0.05, which the
		// floor raises to 0.1.
		return Math.max(1 - wrapee.getModulatorValue(ratio), minSpeed);
	}	
}
