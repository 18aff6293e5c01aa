package she.utils.robotFunctions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import she.utils.plugins.REPEAT_TYPE;

/**
 * How does it work?<br>
 * <ul>
 * <li>On creation, the PolyLineFunction has no data points. 
 * <li>Use addDataPoint(a, b) to add a new point to the polyline:
 *     <ul><li>a (float): new point on x axis (ie: the new max)
 *         <li>b (float): point on y axis
 *         <li>data points do not have to be added in any particular order
 *         <li>using addDataPoint(0, 0) will always clamp at the origin</ul>
 * <li>by adding extra data points both before and after 0, it is possible to create a mirror (symmetry) axis.
 * <li>To add a baseline at 0: addDatapoint(-1, 0) and addDataPoint(maxVal, 0)
 * <li>use addDataPoint(MAX_FLOAT, yVal) to 'clamp' the last polyline to a particular value
 * <li>use update(tpf) every frame to trigger function and generate output
 */
public class PolyLineFunction extends AbstractRobotFunction {

	/**
	 * All data should be named low values as xvalues.
	 * Some values can be counted as high values value.
	 * <p/>
	 * See examples:
	 * <ul>
	 * <li>a line can be between 0, -1, 1, 2, 5, 3, 4, 1, 2
	 * <li>a polyline can range from -5, 0.2, 0.3, 0.6, 999999, 3, 4, 10.
	 * </ul>
	 */
	private final Map<Float, Float> data;
	
	/**
	 * All avaible times sorted.
	 */
	private final List<Float> times;
	
	/**
	 * The maximum time until the whole thing should work.
	 */
	private float maxTime;
	
	/**
	 * Time passed in general during update()
	 */
	private float actualTime;
	
	/**
	 * Flag to remember if the final(highest) transformation 
	 * has already been done. If the final one was done after
	 * the highest time, this one is only done once.
	 */
	private boolean transformationDone;
	
	/**
	 * See {@link REPEAT_TYPE} for details.
	 */
	private REPEAT_TYPE repeatType;
	
	/**
	 * Creates a new instance of Class PolyLineFunction.
	 * Private so that only newInstance() can create this one.
	 */
	private PolyLineFunction() {
		// At least one data point must exist before updating, because getLowerTime reads
		// times.get(0).
		maxTime = -1;
		actualTime = 0;
		transformationDone = false;
		// CLAMP is the default: the function stops at the last point and finishes.
		repeatType = REPEAT_TYPE.CLAMP;
		
		data  = new HashMap<Float, Float>();
		times = new ArrayList<Float>();
	}
	
	/**
	 * @return A new PolyLineFunction without data points.
	 */
	public static PolyLineFunction newInstance() {
		return new PolyLineFunction();
	}
		
	/**
	 * Before use, you have to add some data points located (in time) between
	 * 0 and max. These points together will build up the chain.
	 * 
	 * @param time 
	 * 			Time until the chain should have passed. Must be between 0 and max
	 * @param value 
	 * 			Actual value to modify.
	 */
	public void addDataPoint(float time, float value) {
		// Adding the same time again replaces its value in the map.
		data.put(time, value);
		times.add(time);
		// The list is sorted on every add, so the border lookups can scan in order and maxTime is
		// always the last element.
		Collections.sort(times);
		maxTime = times.get(times.size() - 1);
	}
	
	public void setRepeatType(REPEAT_TYPE type) {
		repeatType = type;
	}
	
	public REPEAT_TYPE getRepeatType() {
		return repeatType;
	}
	
	/**
	 * Returns the lower 'border' time value assigned to the actual
	 * working time used to interpolate to the actual value.
	 * <p/>
	 * Example:
	 * <ul>
	 * <li>if the actualTime == 0, the lower (x) border is 0.
	 * <li>if the actualTime > maxTime, the lower (x) border is maxTime
	 * </ul>
	 * 
	 * @param currTime Actual time used within this poly function.
	 * @return The lower border value of the data map.
	 * 		<b>Note:</b> this IS NOT the lowest value of the map!
	 * 		But the used key at which that value is stored inside.
	 */
	private float getLowerTime(float currTime) {
		// The lower border is the last time at or below currTime, so with times 0, 2, 5 and
		// currTime 3 it is 2.
		float lowerTime = times.get(0);
		for (float time : times) {
			if (time <= currTime) {
				lowerTime = time;
			} else {
				// there are just 'smalller' times then the actual time given.
				return lowerTime;
			}
		}
		// there is no high (y) border: this is the last border anyway.
		return lowerTime;
	}
	
	/**
	 * Returns the high 'border' time value assigned to the actual
	 * working time used to interpolate to the actual value.
	 * 
	 * @param currTime Actual time used within this poly function.
	 * @return The upper border value of the data map.
	 * 		<b>Note:</b> this IS NOT the highest value of the map!
	 * 		But the used key at which that value is stored inside.
	 */
	private float getUpperTime(float currTime) {
		// The upper border is the first time strictly above currTime, or the last time if there is
		// none, so for 3 in 0, 2, 5 it is 5.
		for (float time : times) {
			if (time > currTime) {
				return time;
			}
		}
		return times.get(times.size() - 1);
	}
	
	/**
	 * Resets the whole function to its base position and
	 * triggers the value for time 0 via {@link #update(float)}.
	 */
	public void reset() {
		// The time-0 value is emitted only while active. After a CLAMP finish the function is
		// inactive, so nothing is emitted until it is reactivated.
		actualTime = 0;
		transformationDone = false;
		update(0); // call values for time = 0
	}
	
	/**
	 * Does nothing.
	 */
	@Override
	protected void onActivate() {
		// ignore
	}

	/**
	 * Does nothing.
	 */
	@Override
	protected void onDeactivate() {
		// ignore
	}

	@Override
	public void onUpdate(float tpf) {
		float lowerTime = getLowerTime(this.actualTime);
		float upperTime = getUpperTime(this.actualTime);
		
		// the actual changeAmount (i) between 'lowerTime' and 'upperTime'.
		float changeAmount = (upperTime == lowerTime) ? 0 : (actualTime - lowerTime) / (upperTime - lowerTime);
		// With values 0→0, 2→10, 5→40 and time 3, changeAmount is 1/3 and the emitted value is 20.
		float lowerValue = data.get(lowerTime);
		float upperValue = data.get(upperTime);
		// The value belongs to actualTime before this frame's tpf is added, so output trails the
		// clock by one frame.
		float actualValue = (1 - changeAmount) * lowerValue + (changeAmount * upperValue);
		triggerValueChanged(actualValue);
		
		// add time for the next update
		actualTime += tpf;
		// check for repeat type
		if (actualTime > maxTime) {
			// Any repeat type other than WRAP or CLAMP lets actualTime grow past maxTime.
			if (getRepeatType() == REPEAT_TYPE.WRAP) {
				// WRAP keeps running and never notifies finish listeners. Only one subtraction is
				// made, so with maxTime 5, a time of 6.5 becomes 1.5.
				actualTime -= maxTime;
			} else if (getRepeatType() == REPEAT_TYPE.CLAMP) {
				// The clamped time makes later updates interpolate up to the last point's value.
				actualTime = maxTime;
				// but do this transformation only once.
				if (!transformationDone) {
					// transformationDone makes the final emit, the deactivation and the finish
					// notice happen only once per reset().
					transformationDone = true;
					actualValue = data.get(maxTime);
					triggerValueChanged(actualValue);
					setActive(false);
					triggerRobotFunctionFinished();
				}
			}
		}
	}

}
