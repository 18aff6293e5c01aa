/*
 * Contract by which each strategy sets a level button's state for the given level.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy;

import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LevelButton;
import com.quateria.kingssmith2.utils.LEVEL;

public interface ILevelButtonStateEvaluatingStrategy {
	void evaluateState(LevelButton levelButton, LEVEL level);
}
