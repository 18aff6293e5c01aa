/*
 * Moves an IMovable2D around a closed Catmull-Rom path, as offsets from where the target stood
 * when the machine was built. The curve mover drives the inner MovableDummy, not the target. The
 * dummy keeps the path-relative coordinates and forwards each position plus the stored origin to
 * the real object. A new machine is inactive. It moves only after setActive(true), and only while
 * update is called each frame. updateOriginalPosition re-bases the motion after the target has
 * been placed somewhere else.
 */
package com.quateria.kingssmith2.states.map.mapEffectManager.utils;

import she.utils.RandomManager;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.curveMover.ICurveMover;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMover2DPlugin;

import utils.Vector3D;

public class FloatingMachine {
	private static final float EIGHT_WIDTH = 40;
	private static final float EIGHT_HEIGHT = 10;
	/**
	 * A figure eight through the origin: a right loop and then a left loop. It spans x from -20 to
	 * 20 and y from -5 to 5, and it starts and ends at zero, so it closes without a jump.
	 */
	public static final Vector3D[] FLOATING_PATH_EIGHT = new Vector3D[] {
		Vector3D.zero(),
		Vector3D.fromCoordinates(EIGHT_WIDTH/4, EIGHT_HEIGHT/2, 0),
		Vector3D.fromCoordinates(EIGHT_WIDTH/2, 0, 0),
		Vector3D.fromCoordinates(EIGHT_WIDTH/4, -EIGHT_HEIGHT/2, 0),
		Vector3D.zero(),
		Vector3D.fromCoordinates(-EIGHT_WIDTH/4, EIGHT_HEIGHT/2, 0),
		Vector3D.fromCoordinates(-EIGHT_WIDTH/2, 0, 0),
		Vector3D.fromCoordinates(-EIGHT_WIDTH/4, -EIGHT_HEIGHT/2, 0),
		Vector3D.zero()
	};
	
	private static final float SMALL_OVAL_WIDTH = 10;
	private static final float SMALL_OVAL_HEIGHT = 3;
	/**
	 * An oval 10 wide and 3 high. It starts at (0, -1.5), passes the corners at (±5, ±1.5) and
	 * returns to its first point.
	 */
	public static final Vector3D[] FLOATING_PATH_OVAL_SMALL = new Vector3D[] {
		Vector3D.fromCoordinates(0, -SMALL_OVAL_HEIGHT/2, 0),
		Vector3D.fromCoordinates(SMALL_OVAL_WIDTH/2, -SMALL_OVAL_HEIGHT/2, 0),
		Vector3D.fromCoordinates(SMALL_OVAL_WIDTH/2, SMALL_OVAL_HEIGHT/2, 0),
		Vector3D.fromCoordinates(0, SMALL_OVAL_HEIGHT/2, 0),
		Vector3D.fromCoordinates(-SMALL_OVAL_WIDTH/2, SMALL_OVAL_HEIGHT/2, 0),
		Vector3D.fromCoordinates(-SMALL_OVAL_WIDTH/2, -SMALL_OVAL_HEIGHT/2, 0),
		Vector3D.fromCoordinates(0, -SMALL_OVAL_HEIGHT/2, 0)
	};
	
	public static final float FLOATING_SPEED_SLOW = 1f;
	public static final float FLOATING_SPEED_MEDIUM = 2f;
	public static final float FLOATING_SPEED_FAST = 3f;
	
	private final IMovable2D movable;
	private final ICurveMover curveMover;
	private final MovableDummy dummy;
	
	private FloatingMachine(IMovable2D movable, float speed, Vector3D[] path) {
		this.movable = movable;
		this.dummy = new MovableDummy(this.movable);
		this.curveMover = new CurveMover2DPlugin(dummy);
		this.curveMover.setPathVectors(path);
		this.curveMover.setSpeed(speed);
		((CurveMover2DPlugin) this.curveMover).setRepeatType(REPEAT_TYPE.CYCLE);
		this.curveMover.setActive(false);
	}
	
	public static FloatingMachine fromSpeedAndPath(IMovable2D movable, float speed, Vector3D[] path) {
		return new FloatingMachine(movable, speed, path);
	}
	
	public static FloatingMachine eightMedium(IMovable2D movable) {
		return FloatingMachine.fromSpeedAndPath(movable, FloatingMachine.FLOATING_SPEED_MEDIUM, FLOATING_PATH_EIGHT);
	}
	
	public static FloatingMachine smallOvalSlow(IMovable2D movable) {
		return FloatingMachine.fromSpeedAndPath(movable, FloatingMachine.FLOATING_SPEED_SLOW, FLOATING_PATH_OVAL_SMALL);
	}
	
	/**
	 * Call this after the target has been moved, or the next setXY will pull it back around the
	 * old origin.
	 */
	public void updateOriginalPosition() {
		this.dummy.updateOriginalPosition();
	}
	
	public void setRandomSeed() {
		// The mover is forced active for one step and then put back to its prior state, so seeding
		// does not start a stopped machine.
		boolean wasActive = this.curveMover.isActive();

		// advance the mover by a random amount so floaters don't move in sync
		this.curveMover.setActive(true);
		// Advances the mover by a whole value from 0 to 99 in tpf units. For example, a draw of 37
		// acts like 37 time units of motion passing at once.
		this.curveMover.update(RandomManager.random.nextInt(100));
		
		this.curveMover.setActive(wasActive);
	}
	
	public void setActive(boolean active) {
		this.curveMover.setActive(active);
	}
	
	public void update(float tpf) {
		this.curveMover.update(tpf);
	}
	
	private class MovableDummy implements IMovable2D {
		private float x, y;
		/**
		 * These hold the target's absolute position at the last re-base. x and y hold only the
		 * path offset.
		 */
		private float originalX, originalY;
		
		private final IMovable2D movable;
		
		public MovableDummy(IMovable2D movable) {
			this.movable = movable;
			updateOriginalPosition();
		}
		
		public void updateOriginalPosition() {
			originalX = this.movable.getX();
			originalY = this.movable.getY();
		}
		
		@Override
		public void setXY(float x, float y) {
			this.x = x;
			this.y = y;
			// For example, with an origin of (100, 50) and a path point of (10, -5), the target is
			// placed at (110, 45).
			this.movable.setXY(originalX + x, originalY + y);
		}

		@Override
		public void setX(float x) {
			// Keeps the last path y, so a single-axis update still sends a full position to the
			// target.
			setXY(x, this.y);
		}

		@Override
		public void setY(float y) {
			setXY(this.x, y);
		}

		@Override
		public float getX() {
			// Returns the path offset and not the target's real position. This is the value the
			// curve mover reads back.
			return this.x;
		}

		@Override
		public float getY() {
			return this.y;
		}
	}
}
