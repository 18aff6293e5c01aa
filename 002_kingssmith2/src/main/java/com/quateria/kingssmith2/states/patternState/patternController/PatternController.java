/*
 * Coordinates the registered patterns so that clicking one enlarges it toward the center and a
 * later click returns it. A shared listener is attached to each pattern at registration and starts
 * the animation through PatternScaleMover. The mover's finish callback then completes the step and
 * notifies IPatternControllerListeners. Two flags shared by these callbacks allow one animation at
 * a time: patternScaleMoverReady blocks clicks until the current animation ends, and
 * patternHighlighted records its direction. The update method must be called every frame to drive
 * the animation.
 */
package com.quateria.kingssmith2.states.patternState.patternController;

import com.quateria.kingssmith2.states.patternState.pattern.IPatternListener;
import com.quateria.kingssmith2.states.patternState.pattern.Pattern;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import utils.Vector3D;

public class PatternController {

	private static final float FOREGROUND_Z = 1;
	private static final float BACKGROUND_Z = 0;

	private final PatternScaleMover patternScaleMover;
	private final IPatternListener patternListener;

	// flags
	private boolean patternHighlighted = false;
	private boolean patternScaleMoverReady = true;

	private final List<Pattern> patterns = new ArrayList<>();
	/**
	 * Copy-on-write lets a listener add or remove listeners while a trigger loop is running
	 * without a ConcurrentModificationException.
	 */
	private final List<IPatternControllerListener> listeners = new CopyOnWriteArrayList<>();

	/**
	 * The constructor is private, so instances come only from newInstance.
	 */
	private PatternController() {
		// inits
		this.patternScaleMover = new PatternScaleMover();
		this.patternScaleMover.addListener(new IPatternScaleMoverListener() {

			@Override
			public void patternScaleMoverFinished(Pattern pattern) {
				// patternHighlighted tells which animation just ended. After a return, the pattern
				// becomes clickable again, every pattern regains mouse detection and the pattern
				// drops back to z 0.
				if (!patternHighlighted) {
					pattern.enableInteraction();
					makeAllPatternsDetectable();
					shiftPatternToBackground(pattern);
					triggerPatternReturned();
				}else{
					triggerPatternHighlighted();
				}
				patternScaleMoverReady = true;
			}
		});

		this.patternListener = new IPatternListener() {

			@Override
			public void patternClicked(Pattern pattern) {
				// Clicks that arrive while an animation is running are ignored.
				if (!patternScaleMoverReady) {
					return;
				}
				patternScaleMoverReady = false;
				pattern.disableInteraction();

				if (patternHighlighted) {
					patternHighlighted = false;
					patternScaleMover.returnPattern();
				} else {
					patternHighlighted = true;
					patternScaleMover.highlightPattern(pattern);
					// The other patterns stop detecting the mouse, and the chosen pattern moves to
					// z 1 so it draws above them.
					makeOtherPatternsUndetectable(pattern);
					shiftPatternToForeground(pattern);
				}
			}
		};
	}

	public static PatternController newInstance() {
		return new PatternController();
	}

	public void addListener(IPatternControllerListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IPatternControllerListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	private void triggerPatternHighlighted() {
		for (IPatternControllerListener listener : listeners) {
			listener.patternHighlighted();
		}
	}

	private void triggerPatternReturned() {
		for (IPatternControllerListener listener : listeners) {
			listener.patternReturned();
		}
	}

	/**
	 * Starts the return animation when a pattern is highlighted, and listeners are told when it
	 * ends. Otherwise listeners are told at once. This method does not check or clear
	 * patternScaleMoverReady.
	 */
	public void returnPattern() {
		if (patternHighlighted) {
			patternHighlighted = false;
			this.patternScaleMover.returnPattern();
		}else{
			triggerPatternReturned();
		}
	}

	public void registerPattern(Pattern pattern) {
		patterns.add(pattern);
		pattern.addListener(patternListener);
	}

	private void makeOtherPatternsUndetectable(Pattern detectablePattern) {
		for (Pattern pattern : patterns) {
			if (pattern != detectablePattern) {
				pattern.getSimpleGUIObject().setMouseDetectable(false);
			}
		}
	}

	private void makeAllPatternsDetectable() {
		for (Pattern pattern : patterns) {
			pattern.getSimpleGUIObject().setMouseDetectable(true);
		}
	}

	private void shiftPatternToForeground(Pattern pattern) {
		// Only the z value changes; x and y are written back unchanged.
		Vector3D position = pattern.getSimpleGUIObject().getPosition();
		position.setZ(FOREGROUND_Z);
		pattern.getSimpleGUIObject().setPosition(position);
	}

	private void shiftPatternToBackground(Pattern pattern){
		Vector3D position = pattern.getSimpleGUIObject().getPosition();
		position.setZ(BACKGROUND_Z);
		pattern.getSimpleGUIObject().setPosition(position);
	}

	public void update(float tpf) {
		this.patternScaleMover.update(tpf);
	}
}
