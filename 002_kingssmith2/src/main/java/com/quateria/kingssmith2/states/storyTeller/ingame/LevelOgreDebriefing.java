/*
 * Plays one centred ogre chat box as the ogre level's debriefing. initStory builds it from the
 * "ogre4" level text and subscribes this briefing to it. initTeller queues it between a pause and
 * an unpause, with no timer step before them.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

public class LevelOgreDebriefing extends LevelBriefing
{
    private ChatBox ogre4;

    @Override
    protected void clearChatBoxes()
    {
        this.ogre4 = null;
    }

    @Override
    protected void initStory()
    {
        this.ogre4 = ChatBox.forOgre(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "ogre4"));
		this.chatBoxContainer.addSimpleGUIObject(this.ogre4.getSimpleGUIObject(), 0.0f);
		this.ogre4.getSimpleGUIObject().setPosition(CENTER_POSITION);
		this.ogre4.addListener(this);
    }

    @Override
    protected void initTeller()
    {
        this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
        this.queue.addScriptEvent("ogre4Action", this.ogre4);
        this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
    }
}
