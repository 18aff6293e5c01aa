// Engine stand-in: jME 1.0 BoundingVolume. A volume is fitted to points and tested against rays.
package com.jme.bounding;

import com.jme.math.Quaternion;
import com.jme.math.Ray;
import com.jme.math.Vector3f;

import java.util.List;

public abstract class BoundingVolume {

	/** A new, independent volume of the same kind (store is ignored). */
	public abstract BoundingVolume clone(BoundingVolume store);

	/** Encloses the points; an oriented volume takes its axes from the given rotation. */
	public abstract void fit(List<Vector3f> points, Quaternion axes);

	/** The corners of a box enclosing this volume. */
	public abstract List<Vector3f> corners();

	/** Distance along the ray to this volume, or -1 when the ray misses it. */
	public abstract float distance(Ray ray);
}
