package she.utils.robotFunctions;

/**
 * A simple abstract class, that can be modified attached a duration to an
 * IRobotFunction. The duration value determines when the underlying
 * IRobotFunction should have finished its job.
 *
 */
public abstract class AbstractRobotFunctionDurative extends AbstractRobotFunction {

	/**
	 * Planned duration for this transformation.
	 */
	private float duration;
	
	/**
	 * The time that actually elapsed (in seconds).
	 */
	private float elapsedTime;
	
	/**
	 * Creates a new instance of Class AbstractRobotFunctionDurative.
	 */
	public AbstractRobotFunctionDurative() {
		// reset() calls the subclass onReset() before the subclass field initializers and
		// constructor body run, so onReset() sees default field values.
		reset();
	}
	
	protected float getElapsedTime() {
		return elapsedTime;
	}
	
	protected float getDuration() {
		return duration;
	}
	
	/**
	 * Sets the duration of this transformation.
	 * 
	 * @param duration
	 * 			Planned duration of this transformation.
	 */
	public void setDuration(float duration) {
		this.duration = duration;
	}
	
	/**
	 * Set the elapsed time to 0 and tell the subclass
	 * to execute {@link #onReset()}, too.
	 * <p/>
	 * If necessary add a listener for RobotEvents over
	 * {@link #addListener(IScriptEventListener)}.
	 */
	public void reset() {
		// This does not reactivate, so a finished function also needs setActive(true).
		elapsedTime = 0;
		onReset();
	}
	
	@Override
	protected void onUpdate(float tpf) {
		elapsedTime += tpf;
		
		// check if on a certain later point the trafo is done with its job.
		if (elapsedTime >= duration) {
			// With the default duration of 0, the first update finishes at once, and time beyond
			// the duration is discarded. onFinish() emits the final value, then the function turns
			// inactive before finish listeners run, so a listener may reset and reactivate it.
			onFinish();
			setActive(false);
			triggerRobotFunctionFinished();
		} else {
			onUpdate(tpf, elapsedTime, duration);	
		}
	}
	
	/**
	 * scales the time of the robot function for the new given duration.
	 * 
	 * @param durationNew
	 * 			Duration of the scaled RobotFunction
	 */
	public void remapDuration(float durationNew) {
		// The fraction of progress is kept: 1 s of 4 s remapped to 8 s becomes 2 s.
		float elapsedTimeNew = elapsedTime * (durationNew / duration);
		setDuration(durationNew);
		elapsedTime = elapsedTimeNew;
	}
	
	/**
	 * The method a class extending this AbstractRobotFunctionDurative
	 * must override in order to do the work it does.
	 * <p/>
	 * Called, when this robot-function is updated using {@link #update(float)}, but only
	 * as long as it is active and the duration has not passed yet.
	 * 
	 * @param tpf
	 * 			Time passed per frame.
	 * @param time 
	 * 			Time that elapsed (in seconds).
	 * @param planned 
	 *			Planned duration for this transformation.
	 */
	protected abstract void onUpdate(float tpf, float time, float planned);
	
	/**
	 * Called when this transformation is reset and could be used
	 * next time in other class instances.
	 */
	protected abstract void onReset();
	
	/**
	 * Called when the transformation is done with its work.
	 * 
	 * Can be used for setting values to their final state.
	 */
	protected abstract void onFinish();
}
