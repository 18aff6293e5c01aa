/*
 * Builds a four-box exchange for the current level from one master line, two Cedric lines and one
 * Anya line, then queues them in creation order between a timer plus pause command and an unpause
 * command. Each box's text comes from state.getLevel() and a key equal to its field name.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level42Briefing extends LevelBriefing {
    private ChatBox anya1;
    private ChatBox master1;
    private ChatBox cedric1;
    private ChatBox cedric2;

    @Override
    protected void clearChatBoxes() {
        anya1 = null;
        master1 = null;
        cedric1 = null;
        cedric2 = null;
    }

    /**
     * Positions use four slots: master1 at LEFT, cedric1 at RIGHT, then cedric2 and anya1 at
     * RIGHT_TOP and LEFT_TOP.
     */
    @Override
    protected void initStory() {
        this.master1 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"master1"));
        this.chatBoxContainer.addSimpleGUIObject(this.master1.getSimpleGUIObject(), 0f);
        this.master1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.master1.addListener(this);

        this.cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"cedric1"));
        this.chatBoxContainer.addSimpleGUIObject(this.cedric1.getSimpleGUIObject(), 0f);
        this.cedric1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        this.cedric1.addListener(this);

        this.cedric2 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"cedric2"));
        this.chatBoxContainer.addSimpleGUIObject(this.cedric2.getSimpleGUIObject(), 0f);
        this.cedric2.getSimpleGUIObject().setPosition(RIGHT_TOP_POSITION);
        this.cedric2.addListener(this);

        this.anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"anya1"));
        this.chatBoxContainer.addSimpleGUIObject(this.anya1.getSimpleGUIObject(), 0f);
        // Anya takes LEFT_TOP_POSITION on the master's side, a change from the RIGHT_POSITION she
        // uses in Level38Debriefing and Level41Briefing.
        this.anya1.getSimpleGUIObject().setPosition(LEFT_TOP_POSITION);
        this.anya1.addListener(this);
    }

    /**
     * initStory must have run first. The queued order is master1, cedric1, cedric2, anya1, between
     * the pause and unpause commands.
     */
    @Override
    protected void initTeller() {
        queue.addScriptEvent("initTimer", new TimerPlugin(1f));
        queue.addScriptEvent("pauseGame", getPauseCommand());
        queue.addScriptEvent("master1Action", master1);
        queue.addScriptEvent("cedric1Action", cedric1);
        queue.addScriptEvent("cedric2Action", cedric2);
        queue.addScriptEvent("anya1Action", anya1);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());
    }
}
