/*
 * Fades level buttons on the map by their distance from the avatar. It listens to avatar moves,
 * and once the avatar has shifted far enough it walks every LEVEL. Unlocked buttons get the value
 * 1, and locked ones get a value that falls from 1 to 0 as they lie farther away.
 */
package com.quateria.kingssmith2.states.map.avatarManager;

import com.quateria.kingssmith2.states.map.avatarManager.anyaAvatar.IAnyaAvatarListener;
import com.quateria.kingssmith2.states.map.levelButtonManager.LevelButtonManager;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LevelButton;
import com.quateria.kingssmith2.utils.LEVEL;

import she.utils.Point2D;

class LevelButtonDistanceCloaker implements IAnyaAvatarListener {

	/**
	 * Kept false, so only unlocked buttons skip the distance fade.
	 */
	private final static boolean FULL_SIGHT = false;
	
	/**
	 * Compared against a squared distance, so a move must exceed about 2.24 units (the square root
	 * of 5) to trigger a refresh.
	 */
	private final static float AVATAR_STEP = 5.0f;
	
	/**
	 * Squared radius: a button within 65 units gets the value 1.
	 */
	private final static float ABSOLUTE_VISIBILITY_RANGE = 65.0f*65.0f;
	
	/**
	 * Squared radius: a button beyond 150 units gets the value 0.
	 */
	private final static float VISIBILITY_RANGE = 150.0f*150.0f;

	
	private final LevelButtonManager levelButtonManager;
	/**
	 * Starts far off, so the first reported position almost always counts as a step and causes a
	 * refresh.
	 */
	private float lastX = -999.0f;
	private float lastY = -999.0f;
	
	public LevelButtonDistanceCloaker(LevelButtonManager levelButtonManager) {
		super();
		this.levelButtonManager = levelButtonManager;
	}
	
	private boolean isTotalVisibleLevelButton(LevelButton button, LEVEL level) {
		if (FULL_SIGHT)
			return true;
		
		if (!button.isLevelLocked())
			return true;
	
		return false;
	}
	
	public void refreshTransparencyFromPoint(float pointX, float pointY) {
		
		
		for (LEVEL level:LEVEL.values()) {
			LevelButton button = levelButtonManager.getLevelButton(level);
			if (isTotalVisibleLevelButton(button, level))
				button.setTransparency(1.0f);
			else {
				final Point2D avatarPosition = Point2D.fromCoordinates(pointX, pointY);
				final Point2D buttonPosition = Point2D.fromMovable2D(button);
				final float transparency = computeTransparency(avatarPosition, buttonPosition);
				button.setTransparency(transparency);
			}
		}
	}
	
	private float computeTransparency(Point2D point1, Point2D point2) {
		
		final float distanceSquared = point1.squareDistance(point2);
		
		if (distanceSquared <= ABSOLUTE_VISIBILITY_RANGE)
			return 1.0f;
		
		if (distanceSquared > VISIBILITY_RANGE)
			return 0.0f;
	
		// linear fade between the absolute and the outer visibility range
		final float range = VISIBILITY_RANGE - ABSOLUTE_VISIBILITY_RANGE;
		
		// At distance 100 the squared distance is 10000, giving 1 - (10000 - 4225)/18275 ≈ 0.68.
		// The fade is linear in the squared distance, not in the distance itself.
		return 1 - (distanceSquared - ABSOLUTE_VISIBILITY_RANGE)/range;
	}
	
	private float distanceSquared(float oldX, float oldY, float newX, float newY) {
		final float xDiff = oldX - newX;
		final float yDiff = oldY - newY;
		
		return xDiff*xDiff + yDiff*yDiff;
	}
	
	@Override
	public void avatarOnMove() {
	}

	@Override
	public void avatarStops() {
	}

	@Override
	public void avatarMoved(float newX, float newY) {
		// The last position changes only when a refresh happens, so many small moves add up until
		// together they pass the step.
		if (distanceSquared(lastX, lastY, newX, newY) > AVATAR_STEP) {
			lastX = newX;
			lastY = newY;
			refreshTransparencyFromPoint(newX, newY);
		}
	}

}
