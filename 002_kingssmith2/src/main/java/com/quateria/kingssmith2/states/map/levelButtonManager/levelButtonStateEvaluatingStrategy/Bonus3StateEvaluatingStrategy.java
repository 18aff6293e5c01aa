/*
 * Bonus rule whose button unlocks with LEVEL_3_8 and opens once LEVEL_3_1 to LEVEL_3_9 and
 * LEVEL_ENT all hold gold.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy;

import com.quateria.kingssmith2.utils.LEVEL;

public class Bonus3StateEvaluatingStrategy extends AbstractBonusLevelStateEvaluatingStrategy{

	@Override
	protected LEVEL getOpeningLevel() {
		return LEVEL.LEVEL_3_8;
	}

	@Override
	protected LEVEL[] getRequiredGoldLevels() {
		return new LEVEL[]{
				LEVEL.LEVEL_3_1,
				LEVEL.LEVEL_3_2,
				LEVEL.LEVEL_3_3,
				LEVEL.LEVEL_3_4,
				LEVEL.LEVEL_3_5,
				LEVEL.LEVEL_3_6,
				LEVEL.LEVEL_3_7,
				LEVEL.LEVEL_3_8,
				LEVEL.LEVEL_3_9,
				LEVEL.LEVEL_ENT
		};
	}
	
	
}
