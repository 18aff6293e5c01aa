package she.utils.robotFunctions;

/**
 * A transformation based on a smooth, linear behavior.<br>
 * This means, if there has to be some change of a value (e.g size, color)<br>
 * it should be done in a linear way, what means that the imported value should <br>
 * be interpolated from the actual value to the wanted (changed) value using
 * linear interpolation applied to the already given data (start value, end value, duration).
 *
 */
public class LinearRobotFunction extends AbstractRobotFunctionDurative {

	/**
	 * The first value.
	 */
	private float startValue;
	
	/**
	 * The last value.
	 */
	private float endValue;
	
	/**
	 * Holds the value of the actual transformation.
	 */
	private float actualValue;
	
	/**
	 * Creates a new instance of Class LinearRobotFunction.
	 */
	public LinearRobotFunction() {
		// nothing do be done...
	}
	
	public void setStartValue(float startValue) {
		// The new value is not emitted until the next reset() or update().
		this.startValue = startValue;
	}
	
	public void setEndValue(float endValue) {
		this.endValue = endValue;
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
	protected void onReset() {
		actualValue = startValue;
		// actual value may have changed: notify listeners
		triggerValueChanged(actualValue);
	}
	
	@Override
	protected void onFinish() {
		actualValue = endValue;
		// actual value may have changed: notify listeners
		triggerValueChanged(actualValue);
	}
	
	@Override
	protected void onUpdate(float tpf, float elapsedTime, float duration) {
		// With start 2, end 6 and duration 4, elapsed 1 gives 3. The parent calls this only while
		// elapsed is below the duration, and endValue itself is emitted by onFinish().
		actualValue = startValue + (endValue - startValue) * (elapsedTime / duration);
		// actual value may have changed: notify listerns
		triggerValueChanged(actualValue);
	}
	
}
