package she.utils.robotFunctions;

import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * Same as a linear robotFunction, only that is cycles. This means that
 * a defined linear robotFunction is executed in the forward <b>and</b>
 * in the backward direction.
 *
 */
public class LinearCycleRobotFunction extends AbstractRobotFunctionDurative {

	/**
	 * Contains if this is the first half circle.
	 * <code>firstHalfCircle == true</code> if this is the first half circle
	 * of the whole linear cycle transformation.
	 */
	private boolean firstHalfCircle;
	
	/**
	 * Half of the duration. During the first half the value moves from the
	 * start value to the end value, during the second half back again.
	 */
	private float halfDuration;
	
	/**
	 * The first value.
	 */
	private float startValue;
	
	/**
	 * The turning value, reached after half of the duration.
	 */
	private float endValue;
	
	/**
	 * Holds the value of the actual transformation.
	 */
	private float actualValue;
	
	/**
	 * Creates a new instance of Class LinearCycleRobotFunction.
	 */
	public LinearCycleRobotFunction() {
		firstHalfCircle = true;
		
		// restart the cycle whenever it has finished
		addListener(new IScriptEventListener() {
			
			public void scriptEventFinished(IScriptEvent event) {
				// On finish the cycle restarts: reset() zeroes the time and emits startValue, then
				// reactivation lets the next update() continue. clearListeners() removes this
				// listener and stops the looping.
				LinearCycleRobotFunction.this.reset();
				LinearCycleRobotFunction.this.setActive(true);
			}
		});
	}
	
	public void setStartValue(float startValue) {
		// The new value is not emitted; it takes effect at the next reset() or update().
		this.startValue = startValue;
	}
	
	public void setEndValue(float endValue) {
		this.endValue = endValue;
	}
	
	@Override
	public void setDuration(float duration) {
		super.setDuration(duration);
		// halfDuration is derived here only, so a duration of 4 gives a halfDuration of 2.
		halfDuration = getDuration() / 2;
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
		actualValue = startValue;
		// actual value may have changed: notify listeners
		triggerValueChanged(actualValue);
	}
	
	@Override
	protected void onUpdate(float tpf, float elapsedTime, float duration) {
		// With start 0, end 10 and duration 4, elapsed 1 gives 5, elapsed 2 gives 10, and elapsed
		// 3 gives 5 again.
		firstHalfCircle = (elapsedTime <= halfDuration);
		if (firstHalfCircle) {
			actualValue = startValue + (endValue - startValue) * (elapsedTime / halfDuration);
		} else {
			actualValue = endValue   + (startValue - endValue) * ((elapsedTime - halfDuration) / halfDuration);
		}
		// actual value may have changed: notify listerns
		triggerValueChanged(actualValue);
	}
	
}
