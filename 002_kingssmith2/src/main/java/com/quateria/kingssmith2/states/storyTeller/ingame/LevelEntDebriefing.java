/*
 * Builds a four-speaker debriefing on top of LevelBriefing. initStory creates one chat box per
 * speaker from level text keyed by the field's name, places it and subscribes this briefing to it.
 * initTeller then queues those boxes between pause and unpause commands. initTeller reads the
 * fields that initStory fills, so it must run after initStory or it queues null entries;
 * clearChatBoxes drops the references again.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelEntDebriefing extends LevelBriefing
{
    /**
     * Each field holds one speaker's chat box from initStory until clearChatBoxes sets it back to
     * null.
     */
    private ChatBox draco3;
    private ChatBox cedric4;
    private ChatBox anya2;
    private ChatBox ent1;

    @Override
    protected void clearChatBoxes()
    {
        this.draco3 = null;
        this.cedric4 = null;
        this.anya2 = null;
        this.ent1 = null;
    }

    @Override
    protected void initStory()
    {
        // The same three steps repeat for each speaker: add the box's GUI object to the shared
        // container, set its screen position, and register this briefing as its listener.
        this.draco3 = ChatBox.forDragon(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "draco3"));
		this.chatBoxContainer.addSimpleGUIObject(this.draco3.getSimpleGUIObject(), 0.0f);
		this.draco3.getSimpleGUIObject().setPosition(LEFT_TOP_POSITION);
		this.draco3.addListener(this);

        this.ent1 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "ent1"));
		this.chatBoxContainer.addSimpleGUIObject(this.ent1.getSimpleGUIObject(), 0.0f);
		this.ent1.getSimpleGUIObject().setPosition(RIGHT_TOP_POSITION);
		this.ent1.addListener(this);

        this.cedric4 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "cedric4"));
		this.chatBoxContainer.addSimpleGUIObject(this.cedric4.getSimpleGUIObject(), 0.0f);
		this.cedric4.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.cedric4.addListener(this);

        this.anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "anya2"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya2.getSimpleGUIObject(), 0.0f);
		this.anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya2.addListener(this);
    }

    @Override
    protected void initTeller()
    {
        // Queue order is play order: a timer plugin built with 1.0f, then the pause, then the four
        // speakers in the order they were created, then the unpause.
        this.queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));
        this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
        this.queue.addScriptEvent("draco3Action", this.draco3);
        this.queue.addScriptEvent("ent1Action", this.ent1);
        this.queue.addScriptEvent("cedric4Action", this.cedric4);
        this.queue.addScriptEvent("anya2Action", this.anya2);
        this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
    }
}
