/*
 * Lays out a walkable map graph from the level buttons plus three extra waypoints, places the
 * avatar at the player's saved level, and walks it along the path the graph finds when a level
 * button is chosen. The constructor runs in a fixed order: it builds the cloaker and the avatar
 * callback, then the graph, then the avatar, which is placed at once. The avatar callback keeps
 * the avatarOnMove flag and, when a move ends, sends each registered IAvatarManagerListener a
 * stop-walking or a stop-running event, chosen by the speed last set. update must be called every
 * frame for the avatar to advance.
 */
package com.quateria.kingssmith2.states.map.avatarManager;

import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.MapState;
import com.quateria.kingssmith2.states.map.avatarManager.anyaAvatar.AnyaAvatar;
import com.quateria.kingssmith2.states.map.avatarManager.anyaAvatar.IAnyaAvatarListener;
import com.quateria.kingssmith2.states.map.avatarManager.mapGraph.MapGraph;
import com.quateria.kingssmith2.states.map.avatarManager.mapGraph.MapGraphPoint;
import com.quateria.kingssmith2.states.map.levelButtonManager.LevelButtonManager;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LevelButton;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

import utils.Vector3D;

public class AvatarManager {
    private final MapState state;
    private final LevelButtonManager levelButtonManager;
    private MapGraph mapGraph;
    private AnyaAvatar avatar;
    /**
     * Graph point the avatar stands on or is heading to; moveAvatarAt sets it to the target as
     * soon as a walk starts, not when it ends, and it is compared by reference.
     */
    private MapGraphPoint currentAvatarPosition;
    /**
     * Registered on the avatar as a listener and refreshed directly from the avatar's coordinates
     * each time the avatar is placed at a level.
     */
    private final LevelButtonDistanceCloaker cloaker;
	/**
	 * Built once in the constructor, so the same instance is both registered on the avatar and
	 * reached by the stop logic through the outer fields.
	 */
	private final IAnyaAvatarListener avatarListener;
	/**
	 * A copy-on-write list lets a listener add or remove listeners while a trigger loop runs: the
	 * loop walks a snapshot and never throws ConcurrentModificationException.
	 */
	private final List<IAvatarManagerListener> listeners;
	/**
	 * True between the avatar's move and stop callbacks; avatarStops checks it so each move yields
	 * at most one stop event.
	 */
	private boolean avatarOnMove = false;
	/**
	 * Speed mode last chosen through setSpeedToRun or setSpeedToWalk; it decides which stop event
	 * is sent when a move ends.
	 */
	private boolean runs = false;

    /**
     * Order matters: the cloaker and avatarListener must exist before initAnyaAvatar registers
     * them, and placing the avatar calls the cloaker. The listener list is created after the
     * avatar is placed, so no manager listener can be registered until construction returns.
     */
    private AvatarManager(MapState state, LevelButtonManager levelButtonManager) {
        this.state = state;
        this.levelButtonManager = levelButtonManager;
        cloaker = new LevelButtonDistanceCloaker(levelButtonManager);
        this.avatarListener = createAvatarListener();
        initMapGraph();
        initAnyaAvatar();
		this.listeners = new CopyOnWriteArrayList<IAvatarManagerListener>();
    }
    
    /**
     * The constructor is private, so this factory is the only way to build a manager.
     */
    public static AvatarManager newInstance(MapState state, LevelButtonManager levelButtonManager) {
        return new AvatarManager(state, levelButtonManager);
    }
    
	public void addListener(IAvatarManagerListener listener) {
	    listeners.add(listener);
	}
	
	public void removeListener(IAvatarManagerListener listener) {
	    listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}
	
	/**
	 * Called only from the avatar callback when a move ends at walking speed.
	 */
	private void triggerAvatarStopWalking() {
	    for (IAvatarManagerListener listener : listeners) {
	        listener.avatarStopWalking();
	    }
	}

	/**
	 * Called only from the avatar callback when a move ends with runs set.
	 */
	private void triggerAvatarStopRunning() {
	    for (IAvatarManagerListener listener : listeners) {
	        listener.avatarStopRunning();
	    }
	}
    
    /**
     * Hands out the avatar's GUI object so the caller can attach it to the screen.
     */
    public ISimpleGUIObject getAvatar() {
        return avatar.getSimpleGUIObject();
    }

	public boolean isAvatarOnMove() {
		return avatarOnMove;
	}
	
	/**
	 * The anonymous listener reads and writes the outer avatarOnMove and runs fields, so manager
	 * state tracks what the avatar reports.
	 */
	private IAnyaAvatarListener createAvatarListener() {
	    return new IAnyaAvatarListener() {
	        @Override
	        public void avatarStops() {
	        	// A stop reported while idle, for example after a second stop call, is dropped, so
	        	// listeners hear of each move ending once.
	        	if (!avatarOnMove) {
					return;
				}

				avatarOnMove = false;
				
				// The flag is read when the stop arrives, so a speed change made mid-move decides
				// which event is sent.
				if (runs) {
					triggerAvatarStopRunning();				
				} else {
					triggerAvatarStopWalking();
				}
	        }

	        @Override
	        public void avatarOnMove() {
				avatarOnMove = true;
	        }

	        // Position updates are not used by the manager.
	        @Override
	        public void avatarMoved(float newX, float newY) {
	        }
	    };
	}
    
    /**
     * Every point is added first and the pairs are linked afterwards. The links reuse the points
     * from getMapGraphPoint, so they only connect if each call for a level returns the same point
     * object that was added.
     */
    private void initMapGraph() {
        mapGraph = MapGraph.newInstance();
        
        //level 1
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_1_1).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_1_2).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_1_3).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_1_4).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_1_5).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_OGRE).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_1_6).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_1_7).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_1_8).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_1).getMapGraphPoint());
        
        //level 2
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_2_1).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_DRAGON).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_2_2).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_2_3).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_2_4).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_2_5).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_2_6).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_2_7).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_2).getMapGraphPoint());

		// Waypoints with no level button, placed at fixed map coordinates; they only carry the
		// avatar between worlds.
		MapGraphPoint floatingRock1 = MapGraphPoint.fromPosition("FloatingRock1", 253.0f, 33.0f);
        mapGraph.addMapGraphPoint(floatingRock1);
		MapGraphPoint floatingRock2 = MapGraphPoint.fromPosition("FloatingRock1", 338.0f, -24.0f);
        mapGraph.addMapGraphPoint(floatingRock2);

        //level 3            
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_3_1).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_3_2).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_3_3).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_3_4).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_ENT).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_3_5).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_3_6).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_3_7).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_3_8).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_3_9).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_3).getMapGraphPoint());

		// Waypoint between the last world 3 level and the first world 4 level.
		MapGraphPoint cave1 = MapGraphPoint.fromPosition("Cave1", -125.0f, 55.0f);
        mapGraph.addMapGraphPoint(cave1);

        //level 4
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_4_1).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_4_2).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_4_3).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_4_4).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_BLUE_BEAR).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_4_5).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_4_6).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_4_7).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_4_8).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_4_9).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_4).getMapGraphPoint());
        mapGraph.addMapGraphPoint(levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_BONUS).getMapGraphPoint());
        
        //level 1
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_1).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_2).getMapGraphPoint());  
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_2).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_3).getMapGraphPoint());        
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_3).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_4).getMapGraphPoint());    
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_4).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_5).getMapGraphPoint());        
        
        // OGRE hangs off 1_5 as a dead end, while the main chain goes on from 1_5 to 1_6.
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_5).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_OGRE).getMapGraphPoint());        
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_5).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_6).getMapGraphPoint());        
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_6).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_7).getMapGraphPoint());        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_7).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_8).getMapGraphPoint());
        // BONUS_1 is reached only from 1_8.
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_1).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_8).getMapGraphPoint());        
        
        //level 2
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_1_8).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_1).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_1).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_2).getMapGraphPoint());        
        // DRAGON is linked to both 2_1 and 2_2, so those three points form a triangle and 2_1 to
        // 2_2 also has a direct edge.
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_1).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_DRAGON).getMapGraphPoint());        
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_2).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_3).getMapGraphPoint());
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_2).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_DRAGON).getMapGraphPoint());       
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_3).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_4).getMapGraphPoint());

        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_4).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_5).getMapGraphPoint());        
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_5).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_6).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_6).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_7).getMapGraphPoint());
        
        // BONUS_2 touches both 2_5 and 2_6, giving a second route between them.
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_2).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_5).getMapGraphPoint());
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_2).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_6).getMapGraphPoint());
        
        // This edge closes a loop 2_3, 2_4, 2_5, 2_6, 2_7 and back to 2_3, so findPath may choose
        // either way around it.
        mapGraph.makeNeighbours( 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_7).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_3).getMapGraphPoint());

        // The only link from world 2 to world 3 runs 2_7, rock one, rock two, 3_1.
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_2_7).getMapGraphPoint(), 
                floatingRock1);
        
        mapGraph.makeNeighbours(
                floatingRock1, 
                floatingRock2);

        mapGraph.makeNeighbours(		
                floatingRock2, 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_1).getMapGraphPoint());
        
        //level 3
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_1).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_2).getMapGraphPoint());
                
        // 3_1 splits into two branches, 3_2 to 3_3 to 3_4 and ENT to 3_5 to 3_6; the edges from
        // 3_6 and 3_7 to 3_4 join them again.
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_1).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_ENT).getMapGraphPoint());

        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_2).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_3).getMapGraphPoint());

        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_3).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_4).getMapGraphPoint());
                
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_ENT).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_5).getMapGraphPoint());

        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_5).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_6).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_6).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_7).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_6).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_4).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_7).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_4).getMapGraphPoint());

        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_7).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_8).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_8).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_3).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_8).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_9).getMapGraphPoint());
        
        // The cave waypoint is the only link between 3_9 and 4_1.
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_3_9).getMapGraphPoint(), 
                cave1);
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_1).getMapGraphPoint(), 
                cave1);
        
        // level 4
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_1).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_2).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_2).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_3).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_3).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_4).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_4).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_5).getMapGraphPoint());

        // BLUE_BEAR is a dead end off 4_4.
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_4).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_BLUE_BEAR).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_5).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_6).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_6).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_7).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_7).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_8).getMapGraphPoint());
        
        // BONUS_4 links to both 4_7 and 4_8, forming a triangle with them.
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_7).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_4).getMapGraphPoint());
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_8).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_4).getMapGraphPoint()); 
        
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_8).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_4_9).getMapGraphPoint());
		
        // BONUS_BONUS is reachable only through BONUS_4.
        mapGraph.makeNeighbours(
                levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_4).getMapGraphPoint(), 
                levelButtonManager.getLevelButton(LEVEL.LEVEL_BONUS_BONUS).getMapGraphPoint());
    }    
    
    /**
     * The cloaker is registered before the manager's own listener. Placing the avatar at the
     * player's saved level also refreshes the cloaker.
     */
    private void initAnyaAvatar() {
        avatar = AnyaAvatar.newInstance();
        avatar.addListener(cloaker);
        avatar.addListener(avatarListener);

        setAvatarAtPosition();
    }
    
    /**
     * Compares by reference, so during a walk this is already true for the walk's target.
     */
    public boolean isAvatarAtLevelButton(LevelButton levelButton) {
        if (currentAvatarPosition == levelButton.getMapGraphPoint()) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Jumps straight to the level's point without a path. The cloaker is refreshed from the
     * avatar's coordinates after setXY, so it uses the new spot.
     */
    public void setAvatarAtLevel(LEVEL level) {
		setAvatarAtMapPosition(levelButtonManager.getLevelButton(level).getMapGraphPoint());
        cloaker.refreshTransparencyFromPoint(avatar.getX(), avatar.getY());
    }

    /**
     * Sets only the point and the coordinates; no path is built and the flags are left as they
     * are.
     */
    private void setAvatarAtMapPosition(MapGraphPoint point) {
        currentAvatarPosition = point;
        avatar.setXY(currentAvatarPosition.getPosition().getX(), currentAvatarPosition.getPosition().getY());
    }

    /**
     * Reads the saved avatar level from the PlayerManager singleton.
     */
    public void setAvatarAtPosition() {
        setAvatarAtLevel(PlayerManager.INSTANCE.getPlayer().getAvatarLevel());
    }
    
    /**
     * Saves the chosen level to the player before any check, so a click on the current button or
     * on a button with no path still records it.
     */
    public void moveAvatarAt(LevelButton levelButton) {
        MapGraphPoint targetPoint = levelButton.getMapGraphPoint();

        PlayerManager.INSTANCE.getPlayer().setAvatarLevel(levelButton.getLevel());
        
        // Same point: no path is built and no walk starts.
        if (currentAvatarPosition == targetPoint) {
            return;
        }
        
        //get path of points
        List<MapGraphPoint> mapPoints = mapGraph.findPath(currentAvatarPosition, targetPoint);
        // No path links the two points, so the avatar stays.
        if (mapPoints == null) {
            return;
        }
        // The point order from findPath is kept as the waypoint order passed to the avatar.
        Vector3D[] path = new Vector3D[mapPoints.size()];
        
        for (int i = 0; i < mapPoints.size(); i++) {
            path[i] = mapPoints.get(i).getPosition().makeVector();
        }

        avatar.go(path);
        
        // Set at once, so a second click mid-walk plans its path from this target, not from where
        // the avatar is on screen.
        currentAvatarPosition = targetPoint;
    }
	
	/**
	 * runs must change together with the avatar's speed, or the stop event would not match the way
	 * it moved.
	 */
	public void setSpeedToWalk() {
		runs = false;
		avatar.setSpeedToWalk();
	}
	
	public void setSpeedToRun() {
		runs = true;
		avatar.setSpeedToRun();
	}
	
	/**
	 * currentAvatarPosition is not changed, so it keeps pointing at the target of the interrupted
	 * walk.
	 */
	public void stopAvatar() {
		avatar.stop();
	}
    
    /**
     * The avatar advances only through this call; tpf is passed on unchanged.
     */
    public void update(float tpf) {
        avatar.update(tpf);
    }
}
