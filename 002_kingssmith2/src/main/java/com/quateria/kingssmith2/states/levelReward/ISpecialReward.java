/*
 * Extends a displayable reward with an action that applies it to a player.
 */
package com.quateria.kingssmith2.states.levelReward;

import com.quateria.kingssmith2.player.Player;

public interface ISpecialReward extends IReward{
    
    public void applyReward(Player player);
}
