/*
 * Asked to supply a reward when a hovered button has none.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButton;

public interface ILevelButtonRequestListener {
	public void levelRewardRequested(LevelButton levelButton);
}
