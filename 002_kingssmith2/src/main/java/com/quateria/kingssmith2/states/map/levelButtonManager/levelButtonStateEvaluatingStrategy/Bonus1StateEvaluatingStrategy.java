/*
 * Bonus rule whose button unlocks with LEVEL_1_8 and opens once LEVEL_1_1 to LEVEL_1_8 and
 * LEVEL_OGRE all hold gold.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy;

import com.quateria.kingssmith2.utils.LEVEL;

public class Bonus1StateEvaluatingStrategy extends AbstractBonusLevelStateEvaluatingStrategy{

	@Override
	protected LEVEL getOpeningLevel() {
		return LEVEL.LEVEL_1_8;
	}

	@Override
	protected LEVEL[] getRequiredGoldLevels() {
		return new LEVEL[]{
				LEVEL.LEVEL_1_1,
				LEVEL.LEVEL_1_2,
				LEVEL.LEVEL_1_3,
				LEVEL.LEVEL_1_4,
				LEVEL.LEVEL_1_5,
				LEVEL.LEVEL_1_6,
				LEVEL.LEVEL_1_7,
				LEVEL.LEVEL_1_8,
				LEVEL.LEVEL_OGRE
		};
	}
}
