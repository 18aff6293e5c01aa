/*
 * Decides how the map avatar reacts to clicks on level buttons, and tells registered listeners
 * when a level is entered. The constructor attaches one shared button listener to every level's
 * button and listens for the avatar to stop running. A click on an unlocked button makes the
 * avatar walk there, or enters the level if the avatar already stands at it. If the avatar is
 * moving and isAvatarAtLevelButton reports the clicked button, the avatar switches to running and
 * entry waits until the run stops. Once a level is entered, every click is ignored until reinit is
 * called.
 */
package com.quateria.kingssmith2.states.map.mapAvatarMover;

import com.quateria.kingssmith2.states.map.MapState;
import com.quateria.kingssmith2.states.map.avatarManager.AvatarManager;
import com.quateria.kingssmith2.states.map.avatarManager.IAvatarManagerListener;
import com.quateria.kingssmith2.states.map.levelButtonManager.LevelButtonManager;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.ILevelButtonListener;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LevelButton;
import com.quateria.kingssmith2.states.map.mapTalk.MapTalkManager;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MapAvatarMover {

    private final AvatarManager avatarManager;
    private final MapTalkManager mapTalkManager;
    private final LevelButtonManager levelButtonManager;
    private final MapState mapState;
    /**
     * Set once a level has been entered; canClickOnButton refuses all clicks while it is true, and
     * only reinit resets it.
     */
    private boolean levelEntered = false;
    private final List<IMapAvatarMoverListener> listeners;
    private final ILevelButtonListener buttonListener;
    /**
     * Button waiting to be entered when the run ends; it is non-null only between run and
     * avatarStopRunning, and every click is refused while it is set.
     */
    private LevelButton runButton = null;

    private MapAvatarMover(MapState mapState, AvatarManager avatarManager, MapTalkManager mapTalkManager,
                           LevelButtonManager levelButtonManager) {
        this.mapState = mapState;
        this.avatarManager = avatarManager;
        this.mapTalkManager = mapTalkManager;
        this.levelButtonManager = levelButtonManager;
        listeners = new CopyOnWriteArrayList<IMapAvatarMoverListener>();

        buttonListener = new ILevelButtonListener() {
            @Override
            public void levelButtonClicked(LevelButton levelButton) {
                levelClicked(levelButton);
            }

            @Override
            public void levelButtonHovered(LevelButton levelButton) {
                // Cursor hint: the enter cursor when the avatar already stands at the button, the
                // walking cursor for any other unlocked button, and no change for a locked button.
                if (avatarManager.isAvatarAtLevelButton(levelButton)) {
                    MapAvatarMover.this.mapState.makeCursorEnter();
                } else if (!levelButton.isLevelLocked()) {
                    MapAvatarMover.this.mapState.makeCursorWalking();
                }
            }

            @Override
            public void levelButtonDehovered(LevelButton levelButton) {
                MapAvatarMover.this.mapState.makeCursorDefault();
            }
        };

        // Every LEVEL value must have a button in the manager, and the same listener instance
        // serves all of them.
        for (LEVEL level : LEVEL.values()) {
            this.levelButtonManager.getLevelButton(level).addListener(buttonListener);
        }

        this.avatarManager.addListener(new IAvatarManagerListener() {
            @Override
            public void avatarStopWalking() {
            }

            @Override
            public void avatarStopRunning() {
                // Enters the button stored by run, then clears it so clicks are accepted again.
                enter(runButton);
                runButton = null;
            }
        });
    }

    public static MapAvatarMover
    newInstance(MapState mapState, AvatarManager avatarManager,
                MapTalkManager mapTalkManager, LevelButtonManager levelButtonManager) {

        return new MapAvatarMover(mapState, avatarManager, mapTalkManager, levelButtonManager);
    }

    public void addListener(IMapAvatarMoverListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IMapAvatarMoverListener listener) {
        listeners.remove(listener);
    }

    public void clearListeners() {
        listeners.clear();
    }

    private void triggerLevelEntered(LevelButton levelButton) {
        for (IMapAvatarMoverListener listener : listeners) {
            listener.levelEntered(levelButton);
        }
    }

    private void levelClicked(LevelButton levelButton) {
        if (canClickOnButton(levelButton) == false) {
            return;
        }

        // While the avatar is moving, only a click on the button it is reported at speeds it up,
        // and clicks elsewhere are dropped; when it is idle, a click on its own button enters and
        // any other click walks.
        if (avatarManager.isAvatarOnMove()) {
            if (avatarManager.isAvatarAtLevelButton(levelButton)) {
                run(levelButton);
            }
        } else {
            if (avatarManager.isAvatarAtLevelButton(levelButton)) {
                enter(levelButton);
            } else {
                walk(levelButton);
            }
        }
    }

    private void run(LevelButton levelButton) {
        avatarManager.setSpeedToRun();
        runButton = levelButton;
    }

    private void walk(LevelButton levelButton) {
        avatarManager.setSpeedToWalk();
        avatarManager.moveAvatarAt(levelButton);
        mapState.makeCursorEnter();
        mapTalkManager.levelApproached(levelButton.getLevel());
    }

    private void enter(LevelButton levelButton) {
        // A blocked level is not entered: the talk manager is told the level was approached
        // instead, and levelEntered stays false, so clicks still work.
        if (levelButton.isLevelBlocked()) {
            mapTalkManager.levelApproached(levelButton.getLevel());
        }
        else {
            // Set before listeners are notified, so any click they trigger is already refused.
            levelEntered = true;
            triggerLevelEntered(levelButton);
        }
    }

    /**
     * Refuses a click after a level has been entered, while a run is pending, on a locked level,
     * or while a map talk is active.
     */
    private boolean canClickOnButton(LevelButton levelButton) {
        if (levelEntered) {
            return false;
        }

        if (runButton != null) {
            return false;
        }

        if (levelButton.isLevelLocked()) {
            return false;
        }

        if (mapTalkManager.isMapTalkActive()) {
            return false;
        }

        return true;
    }

    /**
     * Must be called before the map will accept clicks again after a level was entered.
     */
    public void reinit() {
        levelEntered = false;
    }
}
