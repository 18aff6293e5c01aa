/*
 * Receives click, hover and dehover events; clicks arrive even for locked levels.
 */
package com.quateria.kingssmith2.states.map.levelButtonManager.levelButton;

public interface ILevelButtonListener {
	public void levelButtonClicked(LevelButton levelButton);
	public void levelButtonHovered(LevelButton levelButton);
	public void levelButtonDehovered(LevelButton levelButton);
}
