/*
 * Counts elapsed frame time against a cycle length and fires a done event each time a cycle fills.
 * The timer listens to its own done events: on each one it subtracts one cycle, keeping any
 * overshoot, and turns itself off if auto-off is set. Activation and reset set the elapsed time to
 * 0, and pause stops the count.
 */
package she.utils.plugins.timerPlugin;

import she.utils.plugins.AbstractPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class TimerPlugin extends AbstractPlugin implements IScriptEventListener {
	private float cycleTime;
	private float actualCycleTime;
	private boolean autoOff = false;
	private boolean paused = false;

	public TimerPlugin() {
		this(0);
	}

	public TimerPlugin(final float cycleTime) {
		this.cycleTime = cycleTime;
		this.actualCycleTime = 0;
		this.addListener(this);
	}

	public float getCycleTime() {
		return cycleTime;
	}

	public float getElapsedTime() {
		return actualCycleTime;
	}

	public float getRemainingTime() {
		return cycleTime - getElapsedTime();
	}

	public void setCycleTime(final float cycleTime) {
		this.cycleTime = cycleTime;
	}

	public void setElapsedTime(final float time) {
		actualCycleTime = time;
	}

	@Override
	protected void setActivePlugin(final boolean active) {
		if (active) {
			actualCycleTime = 0;
		}
	}

	public void reset() {
		actualCycleTime = 0;
	}

	@Override
	public void scriptEventFinished(final IScriptEvent event) {
		// With a cycle of 1 and an elapsed time of 1.15 when the event fires, 0.15 carries into
		// the next cycle.
		actualCycleTime -= cycleTime;
		if (autoOff) {
			setActive(false);
		}

	}

	public void pause() {
		paused = true;
	}

	public void unpause() {
		paused = false;
	}

	@Override
	protected void updatePlugin(final float tpf) {
		if (paused) {
			return;
		}
		actualCycleTime += tpf;
		// With a cycle time of 0, every unpaused update fires.
		if (actualCycleTime >= cycleTime) {
			triggerPluginDone();
		}
	}

	public boolean isAutoOff() {
		return autoOff;
	}

	public void setAutoOff(final boolean autoOff) {
		this.autoOff = autoOff;
	}

	public void remapCycleTime(final float cycleTimeNew) {
		// Keeps the fraction of the cycle already done: elapsed 0.5 of a cycle of 2 becomes 1 of
		// 4.
		final float actualcycleTimeNew = actualCycleTime * (cycleTimeNew / cycleTime);
		cycleTime = cycleTimeNew;
		actualCycleTime = actualcycleTimeNew;
	}
}
