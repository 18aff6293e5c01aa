/*
 * Bonus rule whose button unlocks with LEVEL_4_8 and opens once LEVEL_4_1 to LEVEL_4_9 and
 * LEVEL_BLUE_BEAR all hold gold.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy;

import com.quateria.kingssmith2.utils.LEVEL;

public class Bonus4StateEvaluatingStrategy extends AbstractBonusLevelStateEvaluatingStrategy{

	@Override
	protected LEVEL getOpeningLevel() {
		return LEVEL.LEVEL_4_8;
	}

	@Override
	protected LEVEL[] getRequiredGoldLevels() {
		return new LEVEL[]{
				LEVEL.LEVEL_4_1,
				LEVEL.LEVEL_4_2,
				LEVEL.LEVEL_4_3,
				LEVEL.LEVEL_4_4,
				LEVEL.LEVEL_4_5,
				LEVEL.LEVEL_4_6,
				LEVEL.LEVEL_4_7,
				LEVEL.LEVEL_4_8,
				LEVEL.LEVEL_4_9,
				LEVEL.LEVEL_BLUE_BEAR
		};
	}
	
	
}
