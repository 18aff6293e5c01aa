package she.utils.plugins.displayCounter;

import she.utils.plugins.AbstractPlugin;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearRobotFunction;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

/**
 * Display counter is plugin which adds number counting effect into texts. This
 * is something where text typically say: Points 235. If number is changed text
 * and number changes faster instead og just changing value (number). As a word
 * with number counting effect number is changed from 200 to 235 step by step
 * continuous as numbers they are
 * <p>
 * DisplayCounterPlugin have custom interface which is {@link IDisplayCounterPluggable}. Because of design issues plugin needs reference to parent. And parent as {@link IDisplayCounterPluggable}
 * instance.
 * <p>
 * DisplayCounterPlugin is updated from parent class update method layer.
 */
public class DisplayCounterPlugin extends AbstractPlugin {

	private IDisplayCounterPluggable parent;
	private LinearRobotFunction countingFunction;
	private IValueConverter converter;

	private float minChangeTime = 0.2f;
	private long lastTime = 0;
	private float pendingValue;
	private boolean pending = false;

	/**
	 * @param parent
	 *            parent
	 */
	public DisplayCounterPlugin(IDisplayCounterPluggable parent) {
		// Chained so the counting function exists before the parent is stored.
		this();
		setDisplayCounterPluggable(parent);
	}

	/**
	 * If this constructor is used it has to set necessary {@link IDisplayCounterPluggable}
	 */
	public DisplayCounterPlugin() {
		initCountingFunction();
	}

	private void initCountingFunction() {
		countingFunction = new LinearRobotFunction();

		// Starts inactive. Counting begins only when the plugin itself is activated through
		// setActive.
		countingFunction.setActive(false);
		countingFunction.addRobotListener(new IRobotFunctionListener() {
			@Override
			public void valueChanged(float value) {
				// Throttle: minChangeTime is in seconds and is compared in milliseconds. With 0.2,
				// at most one setText happens per 200 ms. Values inside the window are skipped,
				// not queued, except the last, which the finish shows. lastTime starts at 0, so the
				// first value is always shown.
				pendingValue = value;
				pending = true;
				if (System.currentTimeMillis() - lastTime >= minChangeTime * 1000) {
					// converter and parent must both be set before counting starts, or this throws
					// NullPointerException.
					String sValue = converter.convertValue(value);
					parent.setText(sValue);
					lastTime = System.currentTimeMillis();
					pending = false;
				}
			}
		});

		countingFunction.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// Shows the last value if the throttle held it back, then relays the counting
				// function's finish to this plugin's own listeners.
				if (pending) {
					parent.setText(converter.convertValue(pendingValue));
					lastTime = System.currentTimeMillis();
					pending = false;
				}
				triggerPluginDone();
			}
		});
	}

	/**
	 * Reset to start.
	 */
	public void reset() {
		countingFunction.reset();
	}

	/**
	 * Starting value of counter
	 * 
	 * @param startValue
	 *            start value
	 */
	public void setStartValue(float startValue) {
		countingFunction.setStartValue(startValue);
	}

	/**
	 * Ending value of counter
	 * 
	 * @param endValue
	 *            ending value
	 */
	public void setEndValue(float endValue) {
		countingFunction.setEndValue(endValue);
	}

	/**
	 * Duration from start value to end value.
	 * 
	 * @param duration
	 *            time from start to end value
	 */
	public void setDuration(float duration) {
		countingFunction.setDuration(duration);
	}

	/**
	 * Set parent where number user interface write update
	 * 
	 * @param parent
	 * @see IDisplayCounterPluggable
	 */
	public void setDisplayCounterPluggable(IDisplayCounterPluggable parent) {
		this.parent = parent;
	}

	/**
	 * Setting different value converters is easiest way to get desired type of
	 * values into Gui-Text. For example if desired format is integers instead
	 * of floats. Pick {@link ValueConverterInteger} etc.
	 * 
	 * @param converter
	 * @see {@link IValueConverter} definition
	 * @see {@link ValueConverterInteger} definition
	 * @see {@link ValueConverterFloat} definition
	 */
	public void setValueConverter(IValueConverter converter) {
		this.converter = converter;
	}

	/**
	 * @param minChangeTime
	 *            If change time is too frequent into Gui. it is good practice
	 *            to limit value change time based on time interval. GUI really
	 *            is not capable updating faster than 60Hz. (minimum time: 0.16)
	 *            Add little bit spare time. (minimum time: 0.18) Practically
	 *            this is the shortest time which is allowed for next-time.
	 *            Choose 0.05 second if no need to limit.
	 */
	public void setMinChangeTime(float minChangeTime) {
		this.minChangeTime = minChangeTime;
	}

	@Override
	protected void setActivePlugin(boolean active) {
		countingFunction.setActive(active);
	}

	@Override
	protected void updatePlugin(float tpf) {
		countingFunction.update(tpf);
	}

}
