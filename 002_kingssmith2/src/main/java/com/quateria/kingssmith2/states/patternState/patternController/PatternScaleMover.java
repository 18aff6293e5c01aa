/*
 * Animates one pattern between its own position and Point2D.ZERO over 0.2 seconds. On the way in
 * it scales the pattern up by 4, and on the way out it scales it down. highlightPattern records
 * the pattern and its starting position, and returnPattern reuses both, so a return must follow a
 * highlight. Listeners are notified by the mover's finish event, not by the scalers. All three
 * effects advance only through update.
 */
package com.quateria.kingssmith2.states.patternState.patternController;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.states.patternState.pattern.Pattern;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.Point2D;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

class PatternScaleMover {

	private static final float EFFECT_DURATION = 0.2f;
	private static final float SCALE_SIZE = 4f;
	private static final Point2D CENTER_POSITION = Point2D.ZERO;

	private final Mover2D mover;
	private final ScaleTransformationPlugin scalerUp;
	private final ScaleTransformationPlugin scalerDown;

	/**
	 * Copy-on-write lets listeners change the list while they are being notified.
	 */
	private final List<IPatternScaleMoverListener> listeners = new CopyOnWriteArrayList<>();

	// state
	private Pattern actualPattern;
	private Point2D patternStartingPosition;

	public PatternScaleMover() {
		// init movers and scalers
		this.mover = new Mover2D();
		this.mover.setAutoOff(true);
		this.mover.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				 // The move and the scales share EFFECT_DURATION, so this event marks the end of
				 // the whole effect.
				 triggerPatternScaleMoverFinished();
			}
		});
		this.mover.setActive(false);

		this.scalerUp = new ScaleTransformationPlugin();
		this.scalerUp.setAutoOff(true);
		this.scalerUp.setRepeatType(REPEAT_TYPE.CLAMP);
		this.scalerUp.addScale(0f, Vector3D.unitXYZ());
		// Scales from 1 to 4 over 0.2 seconds. CLAMP holds the final value once time passes the
		// last key.
		this.scalerUp.addScale(EFFECT_DURATION, Vector3D.unit(SCALE_SIZE));
		this.scalerUp.setActive(false);

		this.scalerDown = new ScaleTransformationPlugin();
		this.scalerDown.setAutoOff(true);
		this.scalerDown.setRepeatType(REPEAT_TYPE.CLAMP);
		this.scalerDown.addScale(0f, Vector3D.unitXYZ());
		// The target factor is 1/4, which is 0.25. When the scale-down finishes, the local scale
		// is set to exactly 1.
		this.scalerDown.addScale(EFFECT_DURATION,
				Vector3D.unit(1f / SCALE_SIZE));
		this.scalerDown.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				actualPattern.getSimpleGUIObject().setLocalScale(
						Vector3D.unitXYZ());
			}
		});
		this.scalerDown.setActive(false);
	}

	public void addListener(IPatternScaleMoverListener listener) {
		listeners.add(listener);
	}

	public void removeListener(IPatternScaleMoverListener listener) {
		listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	private void triggerPatternScaleMoverFinished() {
		for (IPatternScaleMoverListener listener : listeners) {
			listener.patternScaleMoverFinished(actualPattern);
		}
	}

	public void highlightPattern(Pattern pattern) {
		SoundSystemManager.INSTANCE.playSound("max.ogg");
		actualPattern = pattern;
		mover.setMovable2D(actualPattern);
		scalerUp.setScalable(actualPattern.getSimpleGUIObject());

		// The start point is saved before moving, because returnPattern needs it as the return
		// target.
		patternStartingPosition = Point2D.fromMovable2D(actualPattern);
		mover.moveFromToInTime(patternStartingPosition, CENTER_POSITION, EFFECT_DURATION);
		mover.setActive(true);

		// reset rewinds the keyframes, so a second highlight plays again from scale 1.
		scalerUp.reset();
		scalerUp.setActive(true);
	}

	public void returnPattern() {
		// Throws if highlightPattern has never run, because there is no pattern or start point to
		// return to.
		if (actualPattern == null) {
			throw new KS2Exception("No Pattern was set!");
		}
		SoundSystemManager.INSTANCE.playSound("min.ogg");
		mover.setMovable2D(actualPattern);
		scalerDown.setScalable(actualPattern.getSimpleGUIObject());

		mover.moveFromToInTime(CENTER_POSITION, patternStartingPosition, EFFECT_DURATION);
		mover.setActive(true);

		scalerDown.reset();
		scalerDown.setActive(true);
	}

	/**
	 * The mover and both scalers must be advanced every frame, or the animation stalls and
	 * listeners are never notified.
	 */
	public void update(float tpf) {
		mover.update(tpf);
		scalerUp.update(tpf);
		scalerDown.update(tpf);
	}
}
