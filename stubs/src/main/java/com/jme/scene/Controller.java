// Engine stand-in: jME 1.0 Controller, updated by its spatial's updateGeometricState.
package com.jme.scene;

public abstract class Controller {

	public static final int RT_CLAMP = 0;
	public static final int RT_WRAP = 1;
	public static final int RT_CYCLE = 2;

	private int repeatType = RT_CLAMP;
	private float speed = 1;

	public void setRepeatType(int repeatType) {
		this.repeatType = repeatType;
	}

	public int getRepeatType() {
		return repeatType;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public float getSpeed() {
		return speed;
	}

	public abstract void update(float time);
}
