/*
 * Builds a reward popup from a three-row reward and counts the popup's child objects after each
 * star is checked. A lower star adds nothing, and a higher star adds marks only for the rows it
 * newly reaches.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.popup;

import static org.junit.Assert.assertEquals;

import com.quateria.kingssmith2.GameTestSetup;
import com.quateria.kingssmith2.states.levelReward.LevelReward;
import com.quateria.kingssmith2.utils.STAR;

import org.junit.Test;

import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;

public class LevelRewardChecksPopupTest {

	@Test
	public void aBetterStarChecksOnlyTheRowsNotCheckedYet() throws Exception {
		GameTestSetup.newPlayer();
		// One crystal in each row, so each checked row adds one check mark to the popup.
		LevelRewardChecksPopup popup = (LevelRewardChecksPopup) LevelRewardChecksPopup.fromLevelReward(
				new LevelReward.Builder().setBronzeCrystals(1).setSilverCrystals(2).setGoldCrystals(3).build());
		SimpleGUIContainer container = (SimpleGUIContainer) popup.getSimpleGUIObject();
		// Children before any check; each later count is measured from this baseline.
		int unchecked = container.getSimpleGUIObjects().size();

		// Silver reaches the bronze and silver rows: two marks.
		popup.checkToStar(STAR.SILVER);
		assertEquals(2, container.getSimpleGUIObjects().size() - unchecked);
		// Bronze is already checked, so the count stays at two.
		popup.checkToStar(STAR.BRONZE);
		assertEquals(2, container.getSimpleGUIObjects().size() - unchecked);
		// Gold adds only its own row, making three.
		popup.checkToStar(STAR.GOLD);
		assertEquals(3, container.getSimpleGUIObjects().size() - unchecked);
	}
}
