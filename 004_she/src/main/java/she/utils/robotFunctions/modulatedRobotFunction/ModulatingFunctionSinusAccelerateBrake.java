/*
 * Maps a progress ratio to a speed factor: a quarter sine rising from 0 to 1 below
 * accelerateThreshold, a flat 1 up to brakeThreshold, then a quarter cosine falling to 0 at ratio
 * 1, with every result raised to at least minThreshold; the factories only choose the three
 * thresholds.
 */
package she.utils.robotFunctions.modulatedRobotFunction;

public class ModulatingFunctionSinusAccelerateBrake implements IModulatingFunction {

	private final float accelerateThreshold, brakeThreshold, minThreshold;

	private ModulatingFunctionSinusAccelerateBrake(float accelerateThreshold, float brakeThreshold, float minThreshold) {
		this.accelerateThreshold = accelerateThreshold;
		this.brakeThreshold = brakeThreshold;
		this.minThreshold = minThreshold;
	}

	public static ModulatingFunctionSinusAccelerateBrake fromValues(float accelerateThreshold, float brakeThreshold, float minThreshold) {
		return new ModulatingFunctionSinusAccelerateBrake(accelerateThreshold, brakeThreshold, minThreshold);
	}

	public static ModulatingFunctionSinusAccelerateBrake standard() {
		return fromValues(0.05f, 0.75f, 0.1f);
	}
	
	public static ModulatingFunctionSinusAccelerateBrake withNoAcceleration() {
		return fromValues(0, 0.75f, 0.1f);
	}
	
	public static ModulatingFunctionSinusAccelerateBrake withLongAcceleration() {
		return fromValues(0.35f, 0.75f, 0.1f);
	}
	
	public static ModulatingFunctionSinusAccelerateBrake fullSinus() {
		return fromValues(0.49f, 0.51f, 0.1f);
	}

	@Override
	public float getModulatorValue(final float ratio) {
		float result = 1;

		// With an accelerate threshold of 0, as in withNoAcceleration, no ratio in [0,1] takes
		// this branch, so the curve starts at full speed.
		if (ratio < accelerateThreshold)
			result = accelerate(ratio);
		else if (ratio > brakeThreshold)
			result = brake(ratio);

		return Math.max(minThreshold, result);
	}

	private float accelerate(float ratio) {
		return (float) Math.sin((float) (Math.PI / 2) * (ratio / accelerateThreshold));
	}

	private float brake(float ratio) {
		float auxRatio = ratio - brakeThreshold;
		float aux = 1 - brakeThreshold;
		// Adding pi/2 turns the sine into a cosine: with standard() at ratio 0.875,
		// (0.125/0.25)·pi/2 = pi/4 gives about 0.707, and at ratio 1 the result 0 is lifted to
		// 0.1.
		return (float) (Math.sin(((float) (Math.PI / 2) * auxRatio) / (aux) + (float) (Math.PI / 2)));
	}
}
