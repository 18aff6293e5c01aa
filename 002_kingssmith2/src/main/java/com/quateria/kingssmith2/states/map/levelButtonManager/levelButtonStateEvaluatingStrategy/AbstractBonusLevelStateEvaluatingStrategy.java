/*
 * Sets a bonus level button's state. It is LOCKED while the subclass's opening level is locked.
 * Otherwise the star earned on the level gives BRONZE, SILVER or GOLD. A level with none of these
 * is OPENED only if every required level has gold, and BLOCKED otherwise. Subclasses supply only
 * the opening level and the required list.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy;

import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LEVEL_BUTTON_STATE;
import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LevelButton;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.STAR;

public abstract class AbstractBonusLevelStateEvaluatingStrategy implements ILevelButtonStateEvaluatingStrategy {
	
	protected abstract LEVEL[] getRequiredGoldLevels();
	protected abstract LEVEL getOpeningLevel();
	
	@Override
	public void evaluateState(LevelButton button, LEVEL level) {
		final boolean openingLevelLocked = PlayerManager.INSTANCE.getPlayer().isLevelLocked(getOpeningLevel());
		if(openingLevelLocked){
			button.setState(LEVEL_BUTTON_STATE.LOCKED);
		}
		else {
			final STAR star = PlayerManager.INSTANCE.getPlayer().getStar(level);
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
				// A null star, or any value other than the three tiers, reaches this branch.
				if(areAllLevelsGold())
					button.setState(LEVEL_BUTTON_STATE.OPENED);
				else
					button.setState(LEVEL_BUTTON_STATE.BLOCKED);
			}
		}
	}

	/**
	 * An empty array returns true; the first required level without gold, including one with a
	 * null star, returns false at once.
	 */
	private boolean areAllLevelsGold() {
		for(LEVEL requiredGoldLevel : getRequiredGoldLevels()){
			final STAR star = PlayerManager.INSTANCE.getPlayer().getStar(requiredGoldLevel);
			if(star == null || star != STAR.GOLD)
				return false;
		}
		return true;
	}
}
