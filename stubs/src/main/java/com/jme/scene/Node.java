// Engine stand-in: jME 1.0 Node, a spatial with children.
package com.jme.scene;

import com.jme.bounding.BoundingVolume;
import com.jme.intersection.PickResults;
import com.jme.math.Quaternion;
import com.jme.math.Ray;
import com.jme.math.Vector3f;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Node extends Spatial {

	private final List<Spatial> children = new CopyOnWriteArrayList<Spatial>();

	public Node(String name) {
		super(name);
	}

	/** A spatial has one parent: it leaves its former parent first. */
	public int attachChild(Spatial child) {
		// A null child throws here, and re-attaching to the same node moves the child last; jME
		// ignores null and leaves a present child in place.
		if (child.parent != null)
			child.parent.detachChild(child);
		child.parent = this;
		children.add(child);
		return children.size();
	}

	public int detachChild(Spatial child) {
		if (children.remove(child))
			child.parent = null;
		return children.size();
	}

	public boolean hasChild(Spatial child) {
		return children.contains(child);
	}

	public void detachAllChildren() {
		for (Spatial child : children)
			detachChild(child);
	}

	public void setModelBound(BoundingVolume bound) {
		modelBound = bound;
	}

	/** Fits the bound to the children's bounds, in this node's space. */
	public void updateModelBound() {
		List<Vector3f> points = new ArrayList<Vector3f>();
		for (Spatial child : children)
			if (child.modelBound != null)
				for (Vector3f corner : child.modelBound.corners())
					points.add(child.localToParent(corner));
		if (modelBound != null)
			modelBound.fit(points, new Quaternion());
	}

	@Override
	void updateChildren(float time) {
		for (Spatial child : children)
			child.updateGeometricState(time, false);
	}

	@Override
	public void findPick(Ray ray, PickResults results) {
		for (Spatial child : children)
			child.findPick(ray, results);
	}

	@Override
	public void look(PrintStream out, String indent) {
		super.look(out, indent);
		for (Spatial child : children)
			child.look(out, indent + "  ");
	}
}
