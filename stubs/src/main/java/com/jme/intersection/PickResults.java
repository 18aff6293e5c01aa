// Engine stand-in: jME 1.0 PickResults; with distance checking on, hits are kept nearest first.
package com.jme.intersection;

import com.jme.math.Ray;
import com.jme.scene.Geometry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public abstract class PickResults {

	private final List<PickData> picks = new ArrayList<PickData>();
	private boolean checkDistance;

	public void setCheckDistance(boolean checkDistance) {
		this.checkDistance = checkDistance;
	}

	public void clear() {
		picks.clear();
	}

	public int getNumber() {
		return picks.size();
	}

	public PickData getPickData(int index) {
		return picks.get(index);
	}

	/** Called by Spatial.findPick for each geometry below the searched node. */
	public abstract void addPick(Ray ray, Geometry geometry);

	protected void add(PickData data) {
		picks.add(data);
		if (checkDistance)
			picks.sort(Comparator.comparingDouble(p -> p.distance));
	}
}
