/*
 * Bonus rule whose button unlocks with LEVEL_2_5 and opens once LEVEL_2_1 to LEVEL_2_7 and
 * LEVEL_DRAGON all hold gold.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy;

import com.quateria.kingssmith2.utils.LEVEL;

public class Bonus2StateEvaluatingStrategy extends AbstractBonusLevelStateEvaluatingStrategy{

	@Override
	protected LEVEL getOpeningLevel() {
		return LEVEL.LEVEL_2_5;
	}

	@Override
	protected LEVEL[] getRequiredGoldLevels() {
		return new LEVEL[]{
				LEVEL.LEVEL_2_1,
				LEVEL.LEVEL_2_2,
				LEVEL.LEVEL_2_3,
				LEVEL.LEVEL_2_4,
				LEVEL.LEVEL_2_5,
				LEVEL.LEVEL_2_6,
				LEVEL.LEVEL_2_7,
				LEVEL.LEVEL_DRAGON
		};
	}
	
	
}
