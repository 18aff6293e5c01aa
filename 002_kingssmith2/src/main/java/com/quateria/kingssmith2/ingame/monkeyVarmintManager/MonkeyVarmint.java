/*
 * Models one monkey whose behaviour runs as a script queue. goWild walks it along a curve path to
 * a building and captures it; goHome walks it in a straight line to the house door and reports its
 * arrival. When its spirit is beaten, the pending queue is dropped, the building is freed, the
 * view is switched, any resource drop is released and listeners are told. update(tpf) must be
 * called every frame, since it alone drives the spirit, view, queue, drop effect and drop timer.
 * The position is kept only in the view's GUI object.
 */
package com.quateria.kingssmith2.ingame.monkeyVarmintManager;

import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.house.House;
import com.quateria.kingssmith2.ingame.utils.resourceDrop.ResourceDrop;
import com.quateria.kingssmith2.utils.DropEffect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.utils.Point2D;
import she.utils.RandomManager;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.curveMover.ICurveMover;
import she.utils.plugins.mover.curveMover.catmullRom.CurveMover2DPlugin;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

public class MonkeyVarmint implements IMovable2D {
	/**
	 * Curve-mover speed on the wild path; TAMED_SPEED is the straight-line speed on the way home.
	 */
	private static final float WALKING_SPEED = 50.0f;
	private static final float TAMED_SPEED = 30.0f;
	private final MonkeyVarmintView view;
	private final IBuilding building;
	private final Vector3D[] path;
	private final House house;
	private final ScriptEventQueue eventQueue;
	private final MonkeyVarmintSpirit spirit;
	private final List<IMonkeyVarmintListener> listeners;
	/**
	 * True only between captureBuilding and freeBuilding, so setCaptured and setFree each run once
	 * per capture and freeBuilding never touches a null building.
	 */
	private boolean capturedBuilding = false;

	private ResourceDrop resourceDrop;


	private DropEffect dropEffect;
	private TimerPlugin dropTimer = null;

	private MonkeyVarmint(MonkeyVarmintSpirit.SPIRIT_TYPE spiritType, IBuilding building, Vector3D[] path, House house) {
		this.building = building;
		this.path = path;
		this.house = house;
		this.spirit = MonkeyVarmintSpirit.fromType(spiritType);
		// eventQueue and view are assigned further down; the callback reads them only when the
		// spirit reports a beating. Clearing the queue first stops a pending mover or capture
		// command from running after the defeat.
		spirit.addListener(new IMonkeyVarmintSpiritListener() {
			public void spiritBeaten() {
				eventQueue.clear();
				freeBuilding();
				view.monkeyVarmintBeaten();
				dropResourceNow();
				triggerMonkeyVarmintBeaten();
			}
		});
		this.view = MonkeyVarmintView.fromType(spiritType, spirit);
		// Mouse enter and exit on the view become hover and dehover notifications.
		view.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				triggerMonkeyHovered();
			}
			public void mouseExited(ISimpleGUIObject enteringObject) {
				triggerMonkeyDehovered();
			}
		});
		this.eventQueue = new ScriptEventQueue();
		this.listeners = new CopyOnWriteArrayList<IMonkeyVarmintListener>();
	}

	private static MonkeyVarmint newInstance(MonkeyVarmintSpirit.SPIRIT_TYPE type, IBuilding building, Vector3D[] path, House house) {
		return new MonkeyVarmint(type, building, path, house);
	}

	public static MonkeyVarmint weak(IBuilding building, Vector3D[] path, House house) {
		return newInstance(MonkeyVarmintSpirit.SPIRIT_TYPE.WEAK, building, path, house);
	}

	public static MonkeyVarmint normal(IBuilding building, Vector3D[] path, House house) {
		return newInstance(MonkeyVarmintSpirit.SPIRIT_TYPE.NORMAL, building, path, house);
	}

	public static MonkeyVarmint strong(IBuilding building, Vector3D[] path, House house) {
		return newInstance(MonkeyVarmintSpirit.SPIRIT_TYPE.STRONG, building, path, house);
	}

	public static MonkeyVarmint mighty(IBuilding building, Vector3D[] path, House house) {
		return newInstance(MonkeyVarmintSpirit.SPIRIT_TYPE.MIGHTY, building, path, house);
	}

	public static MonkeyVarmint monkeyKing(IBuilding building, Vector3D[] path, House house) {
		return newInstance(MonkeyVarmintSpirit.SPIRIT_TYPE.MONKEY_KING, building, path, house);
	}

	/**
	 * Built with no building or path and shown as beaten at once; goHome needs only the house,
	 * while goWild reads the path and the capture step reads the building.
	 */
	public static MonkeyVarmint goodTamed(House house) {
		MonkeyVarmint monkey = weak(null, null, house);
		monkey.view.monkeyVarmintBeaten();
		return monkey;
	}

	public static MonkeyVarmint evilTamed(House house) {
		MonkeyVarmint monkey = mighty(null, null, house);
		monkey.view.monkeyVarmintBeaten();
		return monkey;
	}

	public void addListener(IMonkeyVarmintListener listener) {
		listeners.add(listener);
	}
	public void removeListener(IMonkeyVarmintListener listener) {
		listeners.remove(listener);
	}
	public void clearListeners() {
		listeners.clear();
	}
	private void triggerMonkeyVarmintBeaten() {
		for (IMonkeyVarmintListener listener : listeners)
			listener.monkeyVarmintBeaten(MonkeyVarmint.this);
	}
	private void triggerMonkeyTamedInHouse() {
		for (IMonkeyVarmintListener listener : listeners)
			listener.monkeyTamedInHouse(MonkeyVarmint.this);
	}
	private void triggerMonkeyHovered() {
		for (IMonkeyVarmintListener listener : listeners)
			listener.monkeyHovered(MonkeyVarmint.this);
	}
	private void triggerMonkeyDehovered() {
		for (IMonkeyVarmintListener listener : listeners)
			listener.monkeyDehovered(MonkeyVarmint.this);
	}
	public boolean isGood() {
		return view.isGood();
	}
	/**
	 * Each call makes a fresh inactive DropEffect; when it finishes, the moved drop is marked
	 * collectable. Without this call resourceDrop stays null and dropResourceNow does nothing.
	 */
	public void setResourceDrop(ResourceDrop resourceDrop) {
		this.resourceDrop = resourceDrop;
		this.dropEffect = DropEffect.newInstance();
		dropEffect.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				((ResourceDrop)dropEffect.getMovable()).setReadyToBeCollected(true);
			}
		});
		dropEffect.setActive(false);
	}
	public ResourceDrop getResourceDrop() {
		return resourceDrop;
	}

	/**
	 * Places the drop at the monkey's current position and restarts the effect from its beginning.
	 */
	public void dropResourceNow() {
		if (resourceDrop != null) {
			resourceDrop.setXY(getX(), getY());
			dropEffect.setMovable(resourceDrop);
			dropEffect.reset();
			dropEffect.setActive(true);
		}
	}

	/**
	 * Fires once after a random delay between 2 and 4, drops the resource and hands it to the
	 * engine for collection; each call replaces the previous timer.
	 */
	public void dropResourceInTime(final IngameEngine engine) {
		dropTimer = new TimerPlugin(RandomManager.getRandomFromRangeFloat(2.0f, 4.0f));
		dropTimer.setAutoOff(true);
		dropTimer.addListener(new IScriptEventListener() {
			public void scriptEventFinished(IScriptEvent event) {
				dropResourceNow();
				engine.registerCollectableItem(resourceDrop);
			}
		});
		dropTimer.setActive(true);
	}

	public void goWild() {
		fillQueueWild();
		eventQueue.setActive(true);
	}

	public void goHome() {
		fillQueueHome();
		eventQueue.setActive(true);
	}

	public void setShrieking() {
		view.setShrieking();
	}

	public void setTamed() {
		view.setTamed();
	}

	public ISimpleGUIObject getSimpleGUIObject() {
		return view.getSimpleGUIObject();
	}

	/**
	 * dropEffect and dropTimer stay null until setResourceDrop or dropResourceInTime creates them,
	 * hence the checks.
	 */
	public void update(float tpf) {
		spirit.update(tpf);
		view.update(tpf);
		eventQueue.update(tpf);
		if (dropEffect != null)
			dropEffect.update(tpf);
		if (dropTimer != null)
			dropTimer.update(tpf);
	}

	private void captureBuilding() {
		if (!capturedBuilding) {
			building.setCaptured();
			capturedBuilding = true;
		}
	}
	private void freeBuilding() {
		if (capturedBuilding) {
			building.setFree();
			capturedBuilding = false;
		}
	}
	/**
	 * Steps run in order: set the position to (-999, -999) with the walking look, wait 3, follow
	 * the path at WALKING_SPEED, then shriek, call revitalizeSpirit and capture the building.
	 * Clearing first discards any home script.
	 */
	private void fillQueueWild() {
		eventQueue.clear();

		eventQueue.addScriptEvent("setMoving", new AbstractScriptCommand() {
			protected void executeCommand() {
				MonkeyVarmint.this.setXY(-999.0f, -999.0f);
				MonkeyVarmint.this.view.setWalking();
			}

		});
		eventQueue.addScriptEvent("waitingTimer", new TimerPlugin(3.0f));

		ICurveMover mover = new CurveMover2DPlugin(this);
		mover.setSpeed(WALKING_SPEED);
		mover.setPathVectors(path);
		eventQueue.addScriptEvent("mover", (IScriptEvent)mover);

		eventQueue.addScriptEvent("captureBuilding", new AbstractScriptCommand() {
			protected void executeCommand() {
				MonkeyVarmint.this.view.setShrieking();
				MonkeyVarmint.this.spirit.revitalizeSpirit();
				MonkeyVarmint.this.captureBuilding();
			}

		});

	}
	/**
	 * Steps: show the tamed look and free the building, move to the house door at TAMED_SPEED,
	 * then report monkeyTamedInHouse. The start point is taken when goHome is called, not when the
	 * mover step begins; example: from (100, 0) to a door at (100, 150) takes 150 / 30 = 5 time
	 * units.
	 */
	private void fillQueueHome() {
		eventQueue.clear();

		eventQueue.addScriptEvent("goHome", new AbstractScriptCommand() {
			protected void executeCommand() {
				MonkeyVarmint.this.view.setTamed();
				MonkeyVarmint.this.freeBuilding();
			}

		});

		Point2D actualPosition = Point2D.fromMovable2D(this);
		Point2D housePosition = Point2D.fromVector3D(house.getAbsoluteDoor());
		Mover2D mover = new Mover2D(this);
		mover.setAutoOff(true);
		mover.moveFromToWithSpeed(actualPosition, housePosition, TAMED_SPEED);
		mover.setActive(true);
		mover.update(0.0f);
		eventQueue.addScriptEvent("mover", mover);


		eventQueue.addScriptEvent("monkeyInHouse", new AbstractScriptCommand() {
			protected void executeCommand() {
				triggerMonkeyTamedInHouse();
			}

		});
	}

	/**
	 * Coordinates are stored only in the view's GUI object; both movers receive this object as
	 * their IMovable2D target.
	 */
	public void setXY(float x, float y) {
		view.getSimpleGUIObject().setXY(x, y);
	}
	public void setX(float x) {
		view.getSimpleGUIObject().setX(x);
	}
	public void setY(float y) {
		view.getSimpleGUIObject().setY(y);
	}
	public float getX() {
		return view.getSimpleGUIObject().getX();
	}
	public float getY() {
		return view.getSimpleGUIObject().getY();
	}

}
