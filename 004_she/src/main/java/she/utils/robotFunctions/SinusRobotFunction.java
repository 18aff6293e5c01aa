package she.utils.robotFunctions;

/**
 * A transformation based on a smooth, sinus behavior.
 * 
 */
public class SinusRobotFunction extends AbstractRobotFunction {
	
	/**
	 * The amplitude of the function.
	 */
	private final float amplitude;
	
	/**
	 * The phase of the function.
	 */
	private final float phase;
	
	/**
	 * The length of one period of this robot function
	 * (the function itself can work for many periods).
	 */
	private final float frequency;
	
	/**
	 * If true, and the elapsedTime is over frequency, the time
	 * is wrapped around and work is again repeated.
	 */
	private final boolean repeat;
	
	/**
	 * Whether the function is finished or not.
	 */
	private boolean finish;
	
	/**
	 * The time that actually elapsed (in seconds).
	 */
	private float elapsedTime;
	
	/**
	 * Creates a new instance of class SinusRobotFunction.
	 * @param amplitude
	 * 			The amplitude of the function.
	 * @param frequency
	 * 			The length of one period.
	 * @param phase
	 * 			The phase of the function.
	 * @param repeat
	 * 			If true, and the elapsedTime is over frequency, the time
	 * 			is wrapped around and work is again repeated.
	 */
	private SinusRobotFunction(float amplitude, float frequency, float phase, boolean repeat) {
		this.amplitude = amplitude;
		this.frequency = frequency;
		this.phase     = phase;
		this.repeat    = repeat;
		
		finish = false;
		elapsedTime = 0;
	}
	
	/**
	 * Creates a new instance of class SinusRobotFunction
	 * that repeats its period endlessly.
	 * @param amplitude
	 * 			The amplitude of the function.
	 * @param frequency
	 * 			The length of one period.
	 * @param phase
	 * 			The phase of the function.
	 */
	public static SinusRobotFunction infiniteFromAmplitudePhaseDuration(float amplitude, float frequency, float phase) {
		// The period repeats forever, so finish listeners are never called.
		return new SinusRobotFunction(amplitude, frequency, phase, true);
	}
	
	/**
	 * Creates a new instance of class SinusRobotFunction with one period.<br>
	 * If the period is over, the function holds on the end of the period
	 * and finishes.
	 * 
	 * @param amplitude
	 * 			The amplitude of the function.
	 * @param frequency
	 * 			The length of the <b>one and only</b> period.
	 * @param phase
	 * 			The phase of the function.
	 * @return A new instance with the repeat flag set to false.
	 */
	public static SinusRobotFunction onePeriodFromAmplitudePhaseDuration(float amplitude, float frequency, float phase) {
		return new SinusRobotFunction(amplitude, frequency, phase, false);
	}
	
	/**
	 * If the elapsed time is higher as the period length, 
	 * the time is normalized.
	 * This means that for instance if the period is one and 
	 * the elapsedTime would be 1.2, the time would be normalized to 
	 * 0.2
	 */
	private void normalizeElapsedTime() {
		if (elapsedTime >= frequency) {
			if (repeat) {
				 // One period is subtracted, so period 1 and elapsed 1.2 give 0.2.
				 elapsedTime -= frequency;
			} else {
				// Time is clamped to the end of the period. Since sin(2π + phase) equals
				// sin(phase), the final value matches the starting value.
				elapsedTime = frequency;
				finish = true;
			}
		}
	}
	
	@Override
	protected void onActivate() {
		// ignore
	}

	@Override
	protected void onDeactivate() {
		// ignore
	}
	
	@Override
	public void onUpdate(float tpf) {
		// Time advances before evaluation, so the first value is for tpf, not for 0.
		elapsedTime += tpf;
		normalizeElapsedTime();
		
		// 6.2831855F is 2π as a float, so one period of length frequency spans a full sine cycle.
		// For example, frequency 2, elapsed 0.5 and phase 0 give the full amplitude.
		float funcArg = ((elapsedTime / frequency) * 6.2831855F) + phase;
		float value = (float) Math.sin(funcArg) * amplitude;
		triggerValueChanged(value);
		
		// check if on a certain later point the trafo is done with its job.
		if (finish) {
			// finish stays true and elapsed stays at the end, so after reactivation the next
			// update emits the end value and finishes again.
			setActive(false);
			triggerRobotFunctionFinished();
		}
	}
	
}
