/*
 * Builds a four-box closing exchange for the current level from master, Cedric and Anya lines, and
 * queues it between a timer plus pause command and an unpause command. Text keys equal the field
 * names, so master3, master4 and anya3 are the keys fetched, not counts within this class.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level41Debriefing extends LevelBriefing {
    private ChatBox anya3;
    private ChatBox master3;
    private ChatBox master4;
    private ChatBox cedric1;

    @Override
    protected void clearChatBoxes() {
        anya3 = null;
        master3 = null;
        master4 = null;
        cedric1 = null;
    }

    /**
     * Unlike Level41Briefing, this method makes no triggerProgressChanged calls while building the
     * boxes.
     */
    @Override
    protected void initStory() {
        this.master3 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"master3"));
        this.chatBoxContainer.addSimpleGUIObject(this.master3.getSimpleGUIObject(), 0f);
        this.master3.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.master3.addListener(this);

        this.cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"cedric1"));
        this.chatBoxContainer.addSimpleGUIObject(this.cedric1.getSimpleGUIObject(), 0f);
        // Here Cedric takes RIGHT_POSITION and Anya, below, takes CENTER_POSITION, which reverses
        // the layout used in Level38Debriefing and Level39Debriefing.
        this.cedric1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        this.cedric1.addListener(this);

        this.master4 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"master4"));
        this.chatBoxContainer.addSimpleGUIObject(this.master4.getSimpleGUIObject(), 0f);
        this.master4.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.master4.addListener(this);

        this.anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"anya3"));
        this.chatBoxContainer.addSimpleGUIObject(this.anya3.getSimpleGUIObject(), 0f);
        this.anya3.getSimpleGUIObject().setPosition(CENTER_POSITION);
        this.anya3.addListener(this);
    }

    /**
     * Boxes are queued in creation order: master3, cedric1, master4, anya3. Each must be set by
     * initStory first, or null is queued in its place.
     */
    @Override
    protected void initTeller() {
        queue.addScriptEvent("initTimer", new TimerPlugin(1f));
        queue.addScriptEvent("pauseGame", getPauseCommand());
        queue.addScriptEvent("master3Action", master3);
        queue.addScriptEvent("cedric1Action", cedric1);
        queue.addScriptEvent("master4Action", master4);
        queue.addScriptEvent("anya3Action", anya3);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());
    }
}
