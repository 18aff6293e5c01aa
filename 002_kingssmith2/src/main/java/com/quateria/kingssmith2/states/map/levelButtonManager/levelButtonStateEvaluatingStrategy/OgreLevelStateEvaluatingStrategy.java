/*
 * Sets a level button's state. It is LOCKED while LEVEL_1_6 is locked. Otherwise the level's star
 * gives BRONZE, SILVER or GOLD, and a level without one of those is OPENED if the player has the
 * ogre key, else BLOCKED.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy;

import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LEVEL_BUTTON_STATE;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LevelButton;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

public enum OgreLevelStateEvaluatingStrategy implements ILevelButtonStateEvaluatingStrategy{
	
	INSTANCE;
	
	@Override
	public void evaluateState(LevelButton levelButton, LEVEL level){
		// All three player values are read before branching, though only the lock flag matters
		// while LEVEL_1_6 is locked.
		final boolean level6locked = PlayerManager.INSTANCE.getPlayer().isLevelLocked(LEVEL.LEVEL_1_6);
		final STAR star = PlayerManager.INSTANCE.getPlayer().getStar(level);
		final boolean hasKey = PlayerManager.INSTANCE.getPlayer().hasOgreKey();
		
		if(level6locked){
			levelButton.setState(LEVEL_BUTTON_STATE.LOCKED);
		}
		else {
			if(star == STAR.BRONZE){
				levelButton.setState(LEVEL_BUTTON_STATE.BRONZE);
			}
			else if(star == STAR.SILVER){
				levelButton.setState(LEVEL_BUTTON_STATE.SILVER);
			}
			else if(star == STAR.GOLD){
				levelButton.setState(LEVEL_BUTTON_STATE.GOLD);
			}
			else{
				// Reached for a null star or any value other than the three tiers.
				if(hasKey)
					levelButton.setState(LEVEL_BUTTON_STATE.OPENED);
				else 
					levelButton.setState(LEVEL_BUTTON_STATE.BLOCKED);
			}
		}
	}
	
}
