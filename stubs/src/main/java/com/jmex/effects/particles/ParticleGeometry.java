// Engine stand-in: jME 1.0 ParticleGeometry. It keeps its settings only: particles are neither
// simulated nor drawn.
package com.jmex.effects.particles;

import com.jme.math.Rectangle;
import com.jme.math.Vector3f;
import com.jme.renderer.ColorRGBA;
import com.jme.scene.Controller;
import com.jme.scene.Node;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ParticleGeometry extends Node {

	private ColorRGBA startColor = new ColorRGBA(1, 0, 0, 1), endColor = new ColorRGBA(1, 1, 0, 0);
	private float startSize = 20, endSize = 4, initialVelocity = 1, minimumLifeTime = 2000,
			maximumLifeTime = 3000, minimumAngle, maximumAngle, particleSpinSpeed;
	private int numParticles, releaseRate, repeatType = Controller.RT_CLAMP;
	private Vector3f emissionDirection = new Vector3f(0, 1, 0);
	private Rectangle geometry;
	private boolean controlFlow;
	private final List<ParticleInfluence> influences = new CopyOnWriteArrayList<ParticleInfluence>();

	public ParticleGeometry(String name, int numParticles) {
		super(name);
		this.numParticles = numParticles;
		this.releaseRate = numParticles;
	}

	/**
	 * Does nothing here; jME respawns every particle at once.
	 */
	public void forceRespawn() {
	}

	public ColorRGBA getStartColor() {
		return startColor;
	}

	public void setStartColor(ColorRGBA color) {
		startColor = color;
	}

	public ColorRGBA getEndColor() {
		return endColor;
	}

	public void setEndColor(ColorRGBA color) {
		endColor = color;
	}

	public float getStartSize() {
		return startSize;
	}

	public void setStartSize(float size) {
		startSize = size;
	}

	public float getEndSize() {
		return endSize;
	}

	public void setEndSize(float size) {
		endSize = size;
	}

	public float getInitialVelocity() {
		return initialVelocity;
	}

	public void setInitialVelocity(float velocity) {
		initialVelocity = velocity;
	}

	public float getMinimumLifeTime() {
		return minimumLifeTime;
	}

	public void setMinimumLifeTime(float time) {
		minimumLifeTime = time;
	}

	public float getMaximumLifeTime() {
		return maximumLifeTime;
	}

	public void setMaximumLifeTime(float time) {
		maximumLifeTime = time;
	}

	public int getNumParticles() {
		return numParticles;
	}

	/**
	 * Only stores the count; jME also rebuilds its particle arrays.
	 */
	public void setNumParticles(int number) {
		numParticles = number;
	}

	public void setMinimumAngle(float angle) {
		minimumAngle = angle;
	}

	public void setMaximumAngle(float angle) {
		maximumAngle = angle;
	}

	public int getReleaseRate() {
		return releaseRate;
	}

	public void setReleaseRate(int rate) {
		releaseRate = rate;
	}

	public void setEmissionDirection(Vector3f direction) {
		emissionDirection = direction;
	}

	public void setRepeatType(int type) {
		repeatType = type;
	}

	public void setControlFlow(boolean regulate) {
		controlFlow = regulate;
	}

	public void setParticleSpinSpeed(float speed) {
		particleSpinSpeed = speed;
	}

	/**
	 * Influences are stored but never applied here, unlike jME, which applies each to every
	 * particle on update.
	 */
	public void addInfluence(ParticleInfluence influence) {
		influences.add(influence);
	}

	public void setGeometry(Rectangle area) {
		geometry = area;
	}
}
