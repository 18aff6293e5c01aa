/*
 * Shows a single Cedric chat box at the centre as a short in-level scene. initStory builds it from
 * the level's "cedric3" text and subscribes this briefing to it, and initTeller plays it after a
 * timer and a pause, then unpauses.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelEntVillagerCame extends LevelBriefing
{
    private ChatBox cedric3;

    @Override
    protected void clearChatBoxes()
    {
        this.cedric3 = null;
    }

    @Override
    protected void initStory()
    {
        // The key "cedric3" picks this line from the current level's text set, and the field stays
        // null until this runs.
        this.cedric3 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "cedric3"));
		this.chatBoxContainer.addSimpleGUIObject(this.cedric3.getSimpleGUIObject(), 0.0f);
		this.cedric3.getSimpleGUIObject().setPosition(CENTER_POSITION);
		this.cedric3.addListener(this);
    }

    @Override
    protected void initTeller()
    {
        this.queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));
        this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
        this.queue.addScriptEvent("cedric1Action", this.cedric3);
        this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
    }
}
