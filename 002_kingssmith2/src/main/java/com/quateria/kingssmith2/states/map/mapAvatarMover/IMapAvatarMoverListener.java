/*
 * Callback that fires when the avatar enters a level from the map.
 */
package com.quateria.kingssmith2.states.map.mapAvatarMover;

import com.quateria.kingssmith2.states.map.levelButtonManager.levelButton.LevelButton;

public interface IMapAvatarMoverListener {
    public void levelEntered(LevelButton button);
}
