/*
 * Maps the current player's progress on one level to the visual state of that level's map button:
 * a locked level shows as locked, an unlocked level without a star shows as opened, and an earned
 * bronze, silver or gold star shows as the matching button state.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy;

import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LEVEL_BUTTON_STATE;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LevelButton;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

/**
 * Single-constant enum, so the one stateless strategy is shared as INSTANCE.
 */
public enum StandardLevelStateEvaluatingStrategy implements ILevelButtonStateEvaluatingStrategy {
    INSTANCE;

    @Override
    public void evaluateState(LevelButton button, LEVEL level) {      
        boolean locked = PlayerManager.INSTANCE.getPlayer().isLevelLocked(level);
        STAR star = PlayerManager.INSTANCE.getPlayer().getStar(level);

        // The lock check comes first, so a locked level shows as locked even if the player has a
        // star recorded for it.
        if (locked) {
            button.setState(LEVEL_BUTTON_STATE.LOCKED);
        }
        else if (star == null) {
            button.setState(LEVEL_BUTTON_STATE.OPENED);
        }
        else if (star == STAR.BRONZE) {
            button.setState(LEVEL_BUTTON_STATE.BRONZE);
        }
        else if (star == STAR.SILVER) {
            button.setState(LEVEL_BUTTON_STATE.SILVER);
        }
        else if (star == STAR.GOLD) {
            button.setState(LEVEL_BUTTON_STATE.GOLD);
        }
    }
}
