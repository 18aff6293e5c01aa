/*
 * Bonus rule whose button unlocks with LEVEL_BONUS_4 and opens once LEVEL_BONUS_1 to LEVEL_BONUS_4
 * all hold gold.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButtonStateEvaluatingStrategy;

import com.quateria.kingssmith2.utils.LEVEL;

public class BonusBonusStateEvaluatingStrategy extends AbstractBonusLevelStateEvaluatingStrategy {

	@Override
	protected LEVEL getOpeningLevel() {
		return LEVEL.LEVEL_BONUS_4;
	}

	@Override
	protected LEVEL[] getRequiredGoldLevels() {
		return new LEVEL[]{
				LEVEL.LEVEL_BONUS_1,
				LEVEL.LEVEL_BONUS_2,
				LEVEL.LEVEL_BONUS_3,
				LEVEL.LEVEL_BONUS_4
		};
	}

}
