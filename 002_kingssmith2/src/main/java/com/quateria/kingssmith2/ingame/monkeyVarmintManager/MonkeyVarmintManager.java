/*
 * Spawns monkey varmints at random intervals, each walking a randomly chosen registered path to
 * the door of a randomly chosen capturable building and carrying a random resource drop, and
 * relays their events to the manager's own listeners. Paths, buildings and per-resource drop
 * ranges must be configured before the first send. startSendingMonkeys arms an internal timer, and
 * update advances it with the frame time together with every active monkey. A beaten monkey has
 * its drop registered as a collectable and heads home; a monkey tamed in the house leaves the
 * active list and the z-layer and is turned into a good or evil worker.
 */
package com.quateria.kingssmith2.ingame.monkeyVarmintManager;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.utils.resourceDrop.ResourceDrop;
import com.quateria.kingssmith2.utils.CHAPTER;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.RandomManager;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class MonkeyVarmintManager {
	
	/**
	 * Default bounds for the interval between automatic sends, in the timer's cycle-time units;
	 * each cycle rolls a new value from the current bounds.
	 */
	private static final int SEND_MONKEY_VARMINT_DEFAULT_TIME_MIN = 180;
	private static final int SEND_MONKEY_VARMINT_DEFAULT_TIME_MAX = 360;
	
	private int sentMonkeyVarmintTimeMin = SEND_MONKEY_VARMINT_DEFAULT_TIME_MIN;
	private int sentMonkeyVarmintTimeMax = SEND_MONKEY_VARMINT_DEFAULT_TIME_MAX;
	
	private final TimerPlugin timer;
	
	/**
	 * Candidate routes. A chosen route is copied before the building door is appended, so this
	 * class never modifies the stored arrays.
	 */
	private final List<Vector3D[]> paths;
	private final List<IBuilding> buildings;
	/**
	 * Copy-on-write, so the tamed callback can remove a monkey while update is iterating; each
	 * loop works on a snapshot taken when it starts.
	 */
	private final List<MonkeyVarmint> activeMonkeyVarmints;
	private final IngameEngine engine;
	/**
	 * One listener instance is shared by every spawned monkey and is detached again when that
	 * monkey is tamed.
	 */
	private final IMonkeyVarmintListener monkeyListener;
	
	/**
	 * Drop range per resource, filled by the set...Drop methods; getRandomResourceDrop needs an
	 * entry for every resource it can pick.
	 */
	private final Map<RESOURCE, MonkeyResourceDrop> resourceDrops;
	
	private final List<IMonkeyVarmintManagerListener> listeners;

	private MonkeyVarmintManager(IngameEngine engine) {
		this.engine = engine;
		this.listeners = new CopyOnWriteArrayList<IMonkeyVarmintManagerListener>();
		this.paths = new ArrayList<Vector3D[]>();
		this.buildings = new ArrayList<IBuilding>();
		this.activeMonkeyVarmints = new CopyOnWriteArrayList<MonkeyVarmint>();
		this.timer = new TimerPlugin();
		this.timer.setAutoOff(false);
		this.timer.addListener(new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				// On each finished cycle the next interval is re-rolled and the timer restarted
				// before the monkey is sent, so sends keep repeating with fresh random spacing.
				timer.setCycleTime(getRandomTime());
				timer.reset();
				
				sendOneMonkeyNow();
			}
		});
		// The timer stays idle until startSendingMonkeys is called.
		this.timer.setActive(false);
		
		this.monkeyListener = new IMonkeyVarmintListener() {
			@Override
			public void monkeyVarmintBeaten(MonkeyVarmint monkeyVarmint) {
				// The drop is registered with the engine as a collectable item first; the monkey
				// is then sent home and the manager's listeners are told.
				engine.registerCollectableItem(monkeyVarmint.getResourceDrop());
				monkeyVarmint.goHome();
				triggerMonkeyBeaten(monkeyVarmint);
			}

			@Override
			public void monkeyTamedInHouse(MonkeyVarmint monkeyVarmint) {
				// Retires the monkey fully: it gets no more callbacks, is no longer updated by
				// this manager and leaves the z-layer. Its isGood flag decides which kind of
				// worker is gained.
				monkeyVarmint.removeListener(monkeyListener);
				activeMonkeyVarmints.remove(monkeyVarmint);
				engine.getZLayerManager().removeVarmint(monkeyVarmint);
				if (monkeyVarmint.isGood())
					engine.getWorkerManager().addMonkeyGoodWorker();
				else
					engine.getWorkerManager().addMonkeyEvilWorker();
				triggerMonkeyEnteredHouse(monkeyVarmint);
			}

			@Override
			public void monkeyHovered(MonkeyVarmint monkeyVarmint) {
				triggerMonkeyHovered(monkeyVarmint);
			}

			@Override
			public void monkeyDehovered(MonkeyVarmint monkeyVarmint) {
				triggerMonkeyDehovered(monkeyVarmint);
			}
		};
		
		this.resourceDrops = new HashMap<RESOURCE, MonkeyResourceDrop>();
	}
	
	public static MonkeyVarmintManager newInstance(IngameEngine engine) {
		return new MonkeyVarmintManager(engine);
	}
	
	public void addListener(IMonkeyVarmintManagerListener listener) {
		this.listeners.add(listener);
	}
	
	public void removeListener(IMonkeyVarmintManagerListener listener) {
		this.listeners.remove(listener);
	}
	
	public void clearListeners() {
		this.listeners.clear();
	}
	
	private void triggerMonkeyHovered(MonkeyVarmint monkey) {
		for (IMonkeyVarmintManagerListener listener : this.listeners) {
			listener.monkeyHovered(monkey);
		}
	}
	
	private void triggerMonkeyDehovered(MonkeyVarmint monkey) {
		for (IMonkeyVarmintManagerListener listener : this.listeners) {
			listener.monkeyDehovered(monkey);
		}
	}
	
	private void triggerMonkeyBeaten(MonkeyVarmint monkey) {
		for (IMonkeyVarmintManagerListener listener : this.listeners) {
			listener.monkeyBeaten(monkey);
		}
	}
	
	private void triggerMonkeyEnteredHouse(MonkeyVarmint monkey) {
		for (IMonkeyVarmintManagerListener listener : this.listeners) {
			listener.monkeyEnteredHouse(monkey);
		}
	}
	
	//// PATHS ////
	
	public void addPath(Vector3D[] path) {
		this.paths.add(path);
	}
	
	public void addPaths(Vector3D[]... paths) {
		for (Vector3D[] path : paths)
			addPath(path);
	}
	
	public void clearPaths() {
		this.paths.clear();
	}
	
	private Vector3D[] getRandomPath() {
		// List.get throws on an empty list, so at least one path must be added before a monkey is
		// sent.
		int rHit = RandomManager.getRandomFromRangeInt(0, this.paths.size() - 1);
		return this.paths.get(rHit);
	}
	
	//// BUILDINGS ////
	
	public void addCapturableBuilding(IBuilding building) {
		this.buildings.add(building);
	}
	
	public void addCapturableBuildings(IBuilding... buildings) {
		for (IBuilding building : buildings)
			addCapturableBuilding(building);
	}
	
	public void clearCapturableBuildings() {
		this.buildings.clear();
	}
	
	private IBuilding getRandomBuilding() {
		// As with paths, at least one capturable building must be registered before sending.
		int rHit = RandomManager.getRandomFromRangeInt(0, this.buildings.size() - 1);
		return this.buildings.get(rHit);
	}
	
	//// TIMINGS ////
	
	public void setMonkeyVarmintSendingTimeMin(int time) {
		this.sentMonkeyVarmintTimeMin = time;
	}
	
	public void setMonkeyVarmintSendingTimeMax(int time) {
		this.sentMonkeyVarmintTimeMax = time;
	}
	
	//// SENDING MONKEYS ////
	
	public void startSendingMonkeys() {
		// The first interval is rolled here, so changes to the min and max take effect at the next
		// start or the next cycle.
		this.timer.setCycleTime(getRandomTime());
		this.timer.setActive(true);
	}
	
	public void stopSendingMonkeys() {
		this.timer.setActive(false);
	}
	
	public void sendOneMonkeyNow() {
		IBuilding buildingToCapture = getRandomBuilding();
		Vector3D[] path = getRandomPath();
		sendOneMonkeyNow(buildingToCapture, path);
	}
	
	public void sendOneMonkeyNow(IBuilding buildingToCapture, Vector3D[] path) {
		// Builds the full route by copying the path and appending the target building's absolute
		// door as the last waypoint; for example, a 3-point path becomes 4 waypoints ending at the
		// door.
		Vector3D[] wholePath = new Vector3D[path.length + 1];
		System.arraycopy(path, 0, wholePath, 0, path.length);
		wholePath[wholePath.length - 1] = buildingToCapture.getAbsoluteDoor();
		
		MonkeyVarmint varmint = createMonkey(buildingToCapture, wholePath);
		// The shared listener is attached before goWild starts the monkey. The monkey is then
		// added to the active list so that update drives it.
		varmint.addListener(monkeyListener);
		varmint.setXY(-999f, -999f);
		engine.getZLayerManager().emplaceVarmint(varmint);
		varmint.setResourceDrop(getRandomResourceDrop());
		varmint.goWild();
		this.activeMonkeyVarmints.add(varmint);
		
		SoundSystemManager.INSTANCE.playSound("opice_prichazi.ogg");
	}
	
	private MonkeyVarmint createMonkey(IBuilding buildingToCapture, Vector3D[] wholePath) {
		if (engine.getLevel() == LEVEL.LEVEL_BONUS_2) {
			// On this bonus level the four strengths are equally likely. nextFloat lies in [0,1),
			// so for example 0.6 falls in the third band and gives a strong monkey.
			float rHit = RandomManager.random.nextFloat();
			
			if (rHit < .25f)
				return MonkeyVarmint.weak(buildingToCapture, wholePath, engine.getBuildingManager().getHouse());
			else if (rHit < .5f)
				return MonkeyVarmint.normal(buildingToCapture, wholePath, engine.getBuildingManager().getHouse());
			else if (rHit < .75f)
				return MonkeyVarmint.strong(buildingToCapture, wholePath, engine.getBuildingManager().getHouse());
			else
				return MonkeyVarmint.mighty(buildingToCapture, wholePath, engine.getBuildingManager().getHouse());
		}
		else if (engine.getChapter() == CHAPTER.CHAPTER_1)
			return MonkeyVarmint.weak(buildingToCapture, wholePath, engine.getBuildingManager().getHouse());
		
		else if (engine.getChapter() == CHAPTER.CHAPTER_2)
			return MonkeyVarmint.normal(buildingToCapture, wholePath, engine.getBuildingManager().getHouse());
		
		else if (engine.getChapter() == CHAPTER.CHAPTER_3)
			return MonkeyVarmint.strong(buildingToCapture, wholePath, engine.getBuildingManager().getHouse());
		
		else if (engine.getChapter() == CHAPTER.CHAPTER_4)
			return MonkeyVarmint.mighty(buildingToCapture, wholePath, engine.getBuildingManager().getHouse());
		
		// Any other chapter falls back to a weak monkey.
		return MonkeyVarmint.weak(buildingToCapture, wholePath, engine.getBuildingManager().getHouse());
	}
	
	private int getRandomTime() {
		return RandomManager.getRandomFromRangeInt(this.sentMonkeyVarmintTimeMin, this.sentMonkeyVarmintTimeMax);
	}
	
	//// DROP ////
	
	public ResourceDrop getRandomResourceDrop() {
		// The resource is drawn up to the resource manager's maximal resource. That resource must
		// have a range set through setIronDrop and the similar setters, because the map lookup is
		// dereferenced directly.
		RESOURCE dropResource = RESOURCE.getRandomResource(engine.getResourceManager().getMaximalResource());
		int dropAmount = this.resourceDrops.get(dropResource).getRandomDrop();
		return ResourceDrop.fromResource(dropResource, dropAmount);
	}	
	
	public void update(float tpf) {
		// The timer advances first, so a monkey sent during this call is already included in the
		// loop below, which takes its snapshot after the add.
		this.timer.update(tpf);
		for (MonkeyVarmint varmint : this.activeMonkeyVarmints)
			varmint.update(tpf);
	}
	
	public void setUpdatable(boolean updatable) {
		// Only monkeys that are active at the time of the call are toggled; monkeys sent later are
		// not affected.
		for (MonkeyVarmint varmint : this.activeMonkeyVarmints)
			varmint.getSimpleGUIObject().setUpdatable(updatable);
	}
	
	public List<MonkeyVarmint> getAllActiveMonkeyVarmints() {
		// Read-only view of the live list, so callers see later additions and removals but cannot
		// change the list.
		return Collections.unmodifiableList(this.activeMonkeyVarmints);
	}
	
	//// RESOURCE SETTINGS ////	
	
	public void setIronDrop(int min, int max) {
		setDrop(RESOURCE.IRON, min, max);
	}
	
	public void setGoldDrop(int min, int max) {
		setDrop(RESOURCE.GOLD, min, max);
	}
	
	public void setGemsDrop(int min, int max) {
		setDrop(RESOURCE.GEMS, min, max);
	}
	
	public void setDustDrop(int min, int max) {
		setDrop(RESOURCE.DUST, min, max);
	}
	
	private void setDrop(RESOURCE resource, int min, int max) {
		// Replaces any earlier range for this resource; the rounding step is computed once here.
		MonkeyResourceDrop drop = MonkeyResourceDrop.fromMinMax(min, max);
		this.resourceDrops.put(resource, drop);
	}
	
	/**
	 * Represents one possible drop for monkey varmint. It has minimal and maximal bound and
	 * randomStep which is number based on maximal and minimal difference.
	 * 
	 * Random drops are rounded down to a multiple of randomStep.
	 */
	private static class MonkeyResourceDrop {
		
		private final int min, max;
		private final int randomStep;
		
		private MonkeyResourceDrop(int min, int max) {
			this.min = min;
			this.max = max;
			this.randomStep = computeRandomStep(this.min, this.max);
		}
		
		public static MonkeyResourceDrop fromMinMax(int min, int max) {
			return new MonkeyResourceDrop(min, max);
		}
		
		private int computeRandomStep(int min, int max) {
			// The step grows with the width of the range. For example, min 10 and max 40 give diff
			// 30 and step 10; diff 5 gives step 1, and diff 6 gives step 2.
			int diff = max - min;
			
			if (diff <= 5)
				return 1;
			else if (diff <= 10)
				return 2;
			else if (diff <= 25)
				return 5;
			else if (diff <= 50)
				return 10;
			else if (diff <= 100)
				return 20;
			else if (diff <= 250)
				return 50;
			else if (diff <= 500)
				return 100;
			else if (diff <= 1000)
				return 200;
			else if (diff <= 1500)
				return 500;
			else
				return 1000;
		}
		
		public int getRandomDrop() {
			// Rounds the roll down to a multiple of the step and clamps it to min. With min 13 and
			// max 40 (step 10), a roll of 37 gives 30, while a roll of 17 gives 10 and is raised
			// to 13.
			int rValue = RandomManager.getRandomFromRangeInt(min, max);
			int aux = rValue / randomStep;
			int randomDrop = aux * randomStep;
			return randomDrop < min ? min : randomDrop;
		}
	}

}
