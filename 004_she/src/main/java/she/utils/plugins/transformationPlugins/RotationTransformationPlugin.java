/*
 * Animates the rotation of an IRotatable from keyframes that map times to quaternions. Each update
 * finds the keys around the current time, slerps between them, combines the result with the
 * rotation captured when the target was attached, writes it, and only then advances time by the
 * frame time. Past the last key, wrap subtracts the last key time, while clamp pins time there and
 * fires the done event once until reset.
 */
package she.utils.plugins.transformationPlugins;

import fenbeVo.FenbeVo;
import fenbeVo.IQuaternion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import she.utils.plugins.REPEAT_TYPE;

public class RotationTransformationPlugin extends AbstractTransformationPlugin {
	private float actualTime;
	private float maxTime;
	private IRotatable rotatable;
	private IQuaternion originalRotation;
	/**
	 * Keyed by the same Float values held in times; a repeated time overwrites the earlier
	 * quaternion but adds a second list entry.
	 */
	private final Map<Float, IQuaternion> rotations;
	private final List<Float> times;
	private boolean transformationDone;

	public RotationTransformationPlugin() {
		rotations = new HashMap<Float, IQuaternion>();
		times = new ArrayList<Float>();
		actualTime = 0;
		// -1 marks that there are no keys; updates return early until one is added.
		maxTime = -1;
		transformationDone = false;
	}

	public RotationTransformationPlugin(final IRotatable rotatable) {
		this();
		setRotatable(rotatable);
	}

	/**
	 * Before detaching, reset restores the original rotation and updatePlugin(0) applies the
	 * time-0 key, if there is one.
	 */
	public void clearRotatable() {
		if (rotatable != null) {
			reset();
			updatePlugin(0);
		}
		rotatable = null;
	}

	public void setRotatable(final IRotatable rotatable) {
		clearRotatable();
		this.rotatable = rotatable;
		// The new target's current rotation becomes the base that every key is combined with.
		reupdateOriginalRotation();
	}

	public void addRotation(final float time, final IQuaternion rotation) {
		times.add(time);
		rotations.put(time, rotation);
		Collections.sort(times);
		maxTime = times.get(times.size() - 1);
	}

	public void reset() {
		actualTime = 0;
		// Needs an attached rotatable.
		rotatable.setLocalRotation(originalRotation);
		transformationDone = false;
	}

	public void setActualTime(final float time) {
		actualTime = time;
	}

	public float getActualTime() {
		return actualTime;
	}

	public void reupdateOriginalRotation() {
		originalRotation = rotatable.getLocalRotation();
	}

	/**
	 * Activation neither rewinds time nor reapplies the base rotation.
	 */
	@Override
	protected void setActivePlugin(final boolean active) {
	}

	/**
	 * Returns the last key at or before currTime, or the first key if none is.
	 */
	private float getLowerTime(final float currTime) {
		float lowerTime = times.get(0);
		for (final Float time : times) {
			if (time <= currTime) {
				lowerTime = time;
			}
		}
		return lowerTime;
	}

	/**
	 * Returns the first key after currTime, or the last key if there is none; before the first key
	 * both lookups give the first key, so that key is held.
	 */
	private float getUpperTime(final float currTime) {
		for (final Float time : times) {
			if (time > currTime) {
				return time;
			}

		}
		return times.get(times.size() - 1);
	}

	private IQuaternion interpolateRotation(final IQuaternion lowerRotation, final IQuaternion upperRotation, final float changeAmount) {
		final IQuaternion rotation = FenbeVo.INSTANCE.createQuaternion();
		rotation.slerp(lowerRotation, upperRotation, changeAmount);
		return rotation;
	}

	@Override
	protected void updatePlugin(final float tpf) {
		if (times.isEmpty()) {
			return;
		}
		final float lowerTime = getLowerTime(actualTime);
		final float upperTime = getUpperTime(actualTime);
		// With keys 0, 1 and 2 at time 0.5: lower 0, upper 1, amount 0.5. Equal key times give an
		// amount of 0.
		final float changeAmount = upperTime != lowerTime ? (actualTime - lowerTime) / (upperTime - lowerTime) : 0;

		final IQuaternion rotation = interpolateRotation(rotations.get(lowerTime), rotations.get(upperTime), changeAmount);
		rotation.multLocal(originalRotation);
		rotatable.setLocalRotation(rotation);

		actualTime += tpf;

		if (actualTime > maxTime) {
			if (getRepeatType() == REPEAT_TYPE.WRAP) {
				actualTime -= maxTime;
			}
			if (getRepeatType() == REPEAT_TYPE.CLAMP) {
				actualTime = maxTime;
				if (!transformationDone) {
					transformationDone = true;
					triggerPluginDone();
				}
			}
		}
	}
}
