/*
 * Puts two birds in one container. When animated, each bird repeatedly flies a fixed path while
 * growing and waits between flights; otherwise only the first bird is placed at a fixed spot. All
 * animated work runs through one ScriptEventList, which update(tpf) advances, and start() clears
 * the list and launches both flights. When a flight finishes, its reactivation listener resets the
 * bird's timer and queues it again. The timer's own finish listener then queues a new flight, so
 * each bird loops flight, wait of 5 or 3, flight.
 */
package com.quateria.kingssmith2.states.utils.mainMenuEffectManager;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.synchronizationScriptEvent.SynchronizationScriptEventAllFinished;

import utils.Vector3D;

class MainMenuBirdManager {

	// GUI
	private final SimpleGUIContainer container = new SimpleGUIContainer("birdContainer");
	private MainMenuBird bird;
	private MainMenuBird bird2;

	// settings
	private boolean animated;

	// scripts
	private ScriptEventList scriptList;
	private TimerPlugin timerBird1;
	private IScriptEventListener bird1ReactivationListener;
	private TimerPlugin timerBird2;
	private IScriptEventListener bird2ReactivationListener;

	private MainMenuBirdManager(boolean animated) {
		init(animated);
	}

	public static MainMenuBirdManager newInstance(boolean animated) {
		return new MainMenuBirdManager(animated);
	}

	private void init(boolean animated) {
		this.animated = animated;
		bird = MainMenuBird.newInstance(animated);
		bird2 = MainMenuBird.newInstance(animated);
		bird2.flip();
		container.addSimpleGUIObject(bird.getSimpleGUIObject(), 0.0f);
		container.addSimpleGUIObject(bird2.getSimpleGUIObject(), 0.0f);

		if (animated) {
			initAnimations();
		} else {
			initStaticImages();
		}
	}

	private void initAnimations() {
		scriptList = new ScriptEventList();

		// prepare first bird
		timerBird1 = new TimerPlugin(5.0f);
		timerBird1.setAutoOff(true);
		timerBird1.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event) {
				IScriptEvent birdEvent = new BirdScript1Move(bird);
				scriptList.addScriptEvent(birdEvent);
				birdEvent.addListener(bird1ReactivationListener);
			}

		});
		// The timer is created inactive and is switched on only by the reactivation listener, so
		// start() begins with flights rather than waits.
		timerBird1.setActive(false);

		// This listener is assigned after the timer listener that uses it. That works because the
		// anonymous class reads the field when the timer finishes, and by then the field is set.
		bird1ReactivationListener = new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// reset comes before reactivation so the same timer object gives a full wait each
				// cycle.
				timerBird1.reset();
				timerBird1.setActive(true);
				scriptList.addScriptEvent(timerBird1);
			}

		};

		// prepare second bird
		timerBird2 = new TimerPlugin(3.0f);
		timerBird2.setAutoOff(true);
		timerBird2.addListener(new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event) {
				IScriptEvent birdEvent = new BirdScript2Move(bird2);
				scriptList.addScriptEvent(birdEvent);
				birdEvent.addListener(bird2ReactivationListener);
			}

		});
		timerBird2.setActive(false);

		bird2ReactivationListener = new IScriptEventListener() {

			@Override
			public void scriptEventFinished(IScriptEvent event) {
				timerBird2.reset();
				timerBird2.setActive(true);
				scriptList.addScriptEvent(timerBird2);
			}

		};
	}

	private void initStaticImages() {
		bird.getSimpleGUIObject().setPosition(-300.0f, 200.0f, 0.0f);
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

	public void start() {
		if (animated) {
			// Clearing first drops timers and flights left from an earlier start, so a repeated
			// start does not run two loops per bird.
			scriptList.clear();
			IScriptEvent event = new BirdScript1Move(bird);
			scriptList.addScriptEvent(event);
			event.addListener(bird1ReactivationListener);
			event = new BirdScript2Move(bird2);
			scriptList.addScriptEvent(event);
			event.addListener(bird2ReactivationListener);
		}
	}

	public void update(float tpf) {
		if (animated) {
			scriptList.update(tpf);
		}
	}

	/**
	 * Bird 1 flies from (-150, 70) to (-450, 350) over 11 while its scale grows from 0.8 to 1.2.
	 * The move and the scale run side by side, and the event finishes only when both have.
	 */
	private static class BirdScript1Move extends ScriptEventQueue {

		private static final float DURATION = 11.0f;

		// input
		private final MainMenuBird bird;

		public BirdScript1Move(MainMenuBird bird) {
			this.bird = bird;
			// Resets the scale that the previous flight left clamped at its last keyframe.
			this.bird.getSimpleGUIObject().setLocalScale(Vector3D.fromCoordinates(1.0f, 1.0f, 1.0f));
			initScript();
			setActive(true);
		}

		private void initScript() {
			addScriptEvent("move", getMoveScript());
		}

		private IScriptEvent getMoveScript() {
			SynchronizationScriptEventAllFinished allFinished = new SynchronizationScriptEventAllFinished();
			Mover2D mover = new Mover2D(bird.getSimpleGUIObject());
			mover.setAutoOff(true);
			// Over 11 the bird moves 300 left and 280 up, which is about 27.3 and 25.5 per unit of
			// time.
			mover.moveFromToInTime(-150.0f, 70.0f, -450.0f, 350.0f, DURATION);
			mover.setActive(true);
			allFinished.addScriptEventToSynchronize(mover);
			ScaleTransformationPlugin scalePlugin = new ScaleTransformationPlugin(bird.getSimpleGUIObject());
			scalePlugin.setAutoOff(true);
			scalePlugin.setRepeatType(REPEAT_TYPE.CLAMP);
			scalePlugin.addScale(0.0f, Vector3D.fromCoordinates(0.8f, 0.8f, 1.0f));
			scalePlugin.addScale(DURATION, Vector3D.fromCoordinates(1.2f, 1.2f, 1.0f));
			scalePlugin.setActive(true);
			allFinished.addScriptEventToSynchronize(scalePlugin);
			return allFinished;
		}

	}

	/**
	 * Bird 2 flies from (-430, -70) to (0, 100) over 23 while its scale grows from 0.4 to 0.9.
	 * That is about 18.7 right and 7.4 up per unit of time, slower and smaller than bird 1.
	 */
	private static class BirdScript2Move extends ScriptEventQueue {

		private static final float DURATION = 23.0f;

		// input
		private final MainMenuBird bird;

		public BirdScript2Move(MainMenuBird bird) {
			this.bird = bird;
			this.bird.getSimpleGUIObject().setLocalScale(Vector3D.fromCoordinates(1.0f, 1.0f, 1.0f));
			initScript();
			setActive(true);
		}

		private void initScript() {
			addScriptEvent("move", getMoveScript());
		}

		private IScriptEvent getMoveScript() {
			SynchronizationScriptEventAllFinished allFinished = new SynchronizationScriptEventAllFinished();
			Mover2D mover = new Mover2D(bird.getSimpleGUIObject());
			mover.setAutoOff(true);
			mover.moveFromToInTime(-430.0f, -70.0f, 0.0f, 100.0f, DURATION);
			mover.setActive(true);
			allFinished.addScriptEventToSynchronize(mover);
			ScaleTransformationPlugin scalePlugin = new ScaleTransformationPlugin(bird.getSimpleGUIObject());
			scalePlugin.setAutoOff(true);
			scalePlugin.setRepeatType(REPEAT_TYPE.CLAMP);
			scalePlugin.addScale(0.0f, Vector3D.fromCoordinates(0.4f, 0.4f, 1.0f));
			scalePlugin.addScale(DURATION, Vector3D.fromCoordinates(0.9f, 0.9f, 1.0f));
			scalePlugin.setActive(true);
			allFinished.addScriptEventToSynchronize(scalePlugin);
			return allFinished;
		}

	}

}
