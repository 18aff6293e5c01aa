// Engine stand-in: jME 1.0 Spatial: local and world transforms, render states, controllers and
// bounds. Equality is identity.
package com.jme.scene;

import com.jme.bounding.BoundingVolume;
import com.jme.intersection.PickResults;
import com.jme.math.Quaternion;
import com.jme.math.Ray;
import com.jme.math.Vector3f;
import com.jme.scene.state.RenderState;
import com.jme.scene.state.TextureState;

import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public abstract class Spatial {

	private final String name;
	Node parent;
	private Vector3f localTranslation = new Vector3f(), localScale = new Vector3f(1, 1, 1);
	private Quaternion localRotation = new Quaternion();
	Vector3f worldTranslation = new Vector3f(), worldScale = new Vector3f(1, 1, 1);
	Quaternion worldRotation = new Quaternion();
	private final Map<Integer, RenderState> renderStates = new ConcurrentHashMap<Integer, RenderState>();
	private final List<Controller> controllers = new CopyOnWriteArrayList<Controller>();
	private int renderQueueMode;
	BoundingVolume modelBound, worldBound;

	protected Spatial(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** Runs the controllers with time, then recomputes world transforms and bounds below here. */
	public void updateGeometricState(float time, boolean initiator) {
		// The initiator flag is ignored here; in jME a true initiator also passes the new bound up
		// to the root.
		for (Controller controller : controllers)
			controller.update(time);
		computeWorldVectors();
		updateChildren(time);
		if (modelBound != null) {
			worldBound = modelBound.clone(null);
			worldBound.fit(modelBound.corners().stream().map(this::localToWorld).collect(Collectors.toList()),
					worldRotation);
		}
	}

	void updateChildren(float time) {
	}

	/**
	 * Does nothing in this stub; jME's updateRenderState gathers render states down the scene
	 * graph for drawing.
	 */
	public void updateRenderState() {
	}

	/** Recomputes the world transform from the whole parent chain. */
	public void updateWorldVectors() {
		if (parent != null)
			parent.updateWorldVectors();
		computeWorldVectors();
	}

	private void computeWorldVectors() {
		if (parent == null) {
			worldScale = new Vector3f(localScale.x, localScale.y, localScale.z);
			worldRotation = new Quaternion().multLocal(localRotation);
			worldTranslation = new Vector3f(localTranslation.x, localTranslation.y, localTranslation.z);
		} else {
			worldScale = new Vector3f(parent.worldScale.x * localScale.x, parent.worldScale.y * localScale.y,
					parent.worldScale.z * localScale.z);
			worldRotation = new Quaternion().multLocal(parent.worldRotation).multLocal(localRotation);
			worldTranslation = parent.localToWorld(localTranslation);
		}
	}

	Vector3f localToWorld(Vector3f p) {
		return transform(p, worldRotation, worldScale, worldTranslation);
	}

	/** p scaled, rotated, then translated. */
	static Vector3f transform(Vector3f p, Quaternion rotation, Vector3f scale, Vector3f translation) {
		Vector3f v = rotation.mult(new Vector3f(p.x * scale.x, p.y * scale.y, p.z * scale.z));
		return new Vector3f(v.x + translation.x, v.y + translation.y, v.z + translation.z);
	}

	/** p in the parent's space. */
	Vector3f localToParent(Vector3f p) {
		return transform(p, localRotation, localScale, localTranslation);
	}

	public Vector3f worldToLocal(Vector3f in, Vector3f store) {
		Vector3f v = worldRotation.inverse().mult(new Vector3f(in.x - worldTranslation.x,
				in.y - worldTranslation.y, in.z - worldTranslation.z));
		store.x = v.x / worldScale.x;
		store.y = v.y / worldScale.y;
		store.z = v.z / worldScale.z;
		return store;
	}

	public RenderState setRenderState(RenderState state) {
		return renderStates.put(state.getType(), state);
	}

	public void clearRenderState(int type) {
		renderStates.remove(type);
	}

	public void setLocalRotation(Quaternion rotation) {
		localRotation = rotation;
	}

	public Quaternion getLocalRotation() {
		return localRotation;
	}

	/**
	 * Replaces the vector here, so one got earlier from getLocalTranslation keeps the old value;
	 * jME sets the existing vector in place.
	 */
	public void setLocalTranslation(float x, float y, float z) {
		localTranslation = new Vector3f(x, y, z);
	}

	public Vector3f getLocalTranslation() {
		return localTranslation;
	}

	public Vector3f getWorldTranslation() {
		return worldTranslation;
	}

	public void setLocalScale(float scale) {
		localScale = new Vector3f(scale, scale, scale);
	}

	public void setLocalScale(Vector3f scale) {
		localScale = scale;
	}

	public Vector3f getLocalScale() {
		return localScale;
	}

	public void setRenderQueueMode(int mode) {
		renderQueueMode = mode;
	}

	public Node getParent() {
		return parent;
	}

	public void addController(Controller controller) {
		controllers.add(controller);
	}

	public boolean removeController(Controller controller) {
		return controllers.remove(controller);
	}

	/**
	 * Does nothing here; in jME, lock freezes the spatial's bounds, transforms and meshes until
	 * unlock.
	 */
	public void lock() {
	}

	public void unlock() {
	}

	/** Adds a pick for every geometry below here whose world bound the ray hits. */
	public void findPick(Ray ray, PickResults results) {
	}

	/** The stand-in screen: prints this spatial (and, for a node, its subtree) for `look`. */
	public void look(PrintStream out, String indent) {
		TextureState texture = (TextureState) renderStates.get(6);
		Vector3f p = worldTranslation;
		out.println(indent + name + " at (" + p.x + ", " + p.y + ", " + p.z + ")" + lookDetails()
				+ (texture == null || texture.getTexture() == null ? "" : " texture " + texture.getTexture()));
	}

	protected String lookDetails() {
		return "";
	}
}
