package com.quateria.kingssmith2.ingame.collectingManager;

/**
 * The manager calls this from its update at most once, only after collectAfterDebriefing and once
 * its active collectors are empty.
 */
public interface ICollectingManagerListener
{
    /**
     * This method will be called then all items were collected(no matter what
     * type they are) -> even the ones that hadn't been clicked by the player.
     * but this event should be triggered only after the debriefing was
     * completed.
     */
    public void allItemsCollectedAfterDebriefingCompleted();
}
