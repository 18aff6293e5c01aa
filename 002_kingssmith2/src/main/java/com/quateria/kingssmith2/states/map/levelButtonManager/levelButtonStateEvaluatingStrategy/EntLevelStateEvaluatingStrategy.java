/*
 * Sets a level button's state. It is LOCKED while LEVEL_3_1 is locked. Otherwise the level's star
 * gives BRONZE, SILVER or GOLD, and a level without one of those is OPENED if speakEntish is true,
 * else BLOCKED.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy;

import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LEVEL_BUTTON_STATE;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LevelButton;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

public enum EntLevelStateEvaluatingStrategy implements ILevelButtonStateEvaluatingStrategy {
	
	INSTANCE;
	
	@Override
	public void evaluateState(LevelButton button, LEVEL level) {
		// All three player values are read before branching, though only the lock flag matters
		// while LEVEL_3_1 is locked.
		final boolean level31locked = PlayerManager.INSTANCE.getPlayer().isLevelLocked(LEVEL.LEVEL_3_1);
		final STAR star = PlayerManager.INSTANCE.getPlayer().getStar(level);
		final boolean speakEntish = PlayerManager.INSTANCE.getPlayer().speakEntish();
		
		if(level31locked){
			button.setState(LEVEL_BUTTON_STATE.LOCKED);
		}
		else {
			if(star == STAR.BRONZE){
				button.setState(LEVEL_BUTTON_STATE.BRONZE);
			}
			else if(star == STAR.SILVER){
				button.setState(LEVEL_BUTTON_STATE.SILVER);
			}
			else if(star == STAR.GOLD){
				button.setState(LEVEL_BUTTON_STATE.GOLD);
			}
			else{
				// Reached for a null star or any value other than the three tiers.
				if(speakEntish)
					button.setState(LEVEL_BUTTON_STATE.OPENED);
				else 
					button.setState(LEVEL_BUTTON_STATE.BLOCKED);
			}
		}
	}
	
}
