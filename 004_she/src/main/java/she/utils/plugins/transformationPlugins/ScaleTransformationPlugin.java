/*
 * Animates the scale of an IScalable from keyframes that map times to vectors, in the same way as
 * the rotation plugin. It interpolates between the keys around the current time, combines the
 * result with the scale taken when the target was attached, writes it, then advances time,
 * wrapping or clamping past the last key. Clamp fires the done event once until reset.
 */
package she.utils.plugins.transformationPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import she.utils.plugins.REPEAT_TYPE;

import utils.Vector3D;

public class ScaleTransformationPlugin extends AbstractTransformationPlugin {
	private float actualTime;
	private float maxTime;
	private IScalable scalable;
	private Vector3D originalScale;
	private final Map<Float, Vector3D> scales;
	private final List<Float> times;
	private boolean transformationDone;

	public ScaleTransformationPlugin() {
		scales = new HashMap<Float, Vector3D>();
		times = new ArrayList<Float>();
		actualTime = 0;
		maxTime = -1;
		transformationDone = false;
	}

	public ScaleTransformationPlugin(final IScalable scalable) {
		this();
		setScalable(scalable);
	}

	public void clearSpatial() {
		if (scalable != null) {
			reset();
			// Rewinds, then runs one update with a frame time of zero before detaching.
			update(0);
		}
		scalable = null;
	}

	public void setScalable(final IScalable scalable) {
		clearSpatial();
		this.scalable = scalable;
		reupdateOriginalScale();
	}

	public void addScale(final float time, final Vector3D scale) {
		times.add(time);
		scales.put(time, scale);
		Collections.sort(times);
		maxTime = times.get(times.size() - 1);
	}

	public void reset() {
		// Rewinds time and the done flag only; the target's scale is not written back here.
		actualTime = 0;
		transformationDone = false;
	}

	public void reupdateOriginalScale() {
		originalScale = scalable.getLocalScale().copy();
	}

	@Override
	protected void setActivePlugin(final boolean active) {
	}

	private float getLowerTime(final float currTime) {
		float lowerTime = times.get(0);
		for (final Float time : times) {
			if (time <= currTime) {
				lowerTime = time;
			}
		}
		return lowerTime;
	}

	private float getUpperTime(final float currTime) {
		for (final Float time : times) {
			if (time > currTime) {
				return time;
			}

		}
		return times.get(times.size() - 1);
	}

	@Override
	protected void updatePlugin(final float tpf) {
		if (times.isEmpty()) {
			return;
		}
		final float lowerTime = getLowerTime(actualTime);
		final float upperTime = getUpperTime(actualTime);
		// With keys 0 and 2 at time 0.5, the amount is 0.25. Equal key times give an amount of 0.
		final float changeAmount = upperTime != lowerTime ? (actualTime - lowerTime) / (upperTime - lowerTime) : 0;
		final Vector3D scale = Vector3D.interpolation(scales.get(lowerTime), scales.get(upperTime), changeAmount);
		scale.multLocal(originalScale);
		scalable.setLocalScale(scale);

		actualTime += tpf;

		if (actualTime > maxTime) {
			if (getRepeatType() == REPEAT_TYPE.WRAP) {
				// Only one span is subtracted, so with a last key of 2 and a time of 2.5, the next
				// update starts from 0.5.
				actualTime -= maxTime;
			}
			if (getRepeatType() == REPEAT_TYPE.CLAMP) {
				// Holding time at the last key keeps writing that key's scale on later updates.
				actualTime = maxTime;
				if (!transformationDone) {
					transformationDone = true;
					triggerPluginDone();
				}
			}
		}
	}
}
