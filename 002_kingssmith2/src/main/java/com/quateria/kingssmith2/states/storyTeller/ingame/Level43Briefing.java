/*
 * Builds a three-box exchange for the current level, with two master lines around one Cedric line,
 * and queues it between a timer plus pause command and an unpause command. initStory fills the
 * fields from level text keyed by field name. initTeller reads them, so it has to run afterwards,
 * and clearChatBoxes nulls them.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level43Briefing extends LevelBriefing {
    private ChatBox master1;
    private ChatBox master2;
    private ChatBox cedric1;

    @Override
    protected void clearChatBoxes() {
        master1 = null;
        master2 = null;
        cedric1 = null;
    }

    @Override
    protected void initStory() {
        // Master boxes use LEFT_POSITION and the Cedric box uses RIGHT_POSITION, the same sides as
        // in Level42Briefing.
        this.master1 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"master1"));
        this.chatBoxContainer.addSimpleGUIObject(this.master1.getSimpleGUIObject(), 0f);
        this.master1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.master1.addListener(this);

        this.cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"cedric1"));
        this.chatBoxContainer.addSimpleGUIObject(this.cedric1.getSimpleGUIObject(), 0f);
        this.cedric1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        this.cedric1.addListener(this);

        this.master2 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"master2"));
        this.chatBoxContainer.addSimpleGUIObject(this.master2.getSimpleGUIObject(), 0f);
        this.master2.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.master2.addListener(this);
    }

    /**
     * Boxes are queued in creation order, master1, cedric1, master2, so a master line is both
     * first and last.
     */
    @Override
    protected void initTeller() {
        queue.addScriptEvent("initTimer", new TimerPlugin(1f));
        queue.addScriptEvent("pauseGame", getPauseCommand());
        queue.addScriptEvent("master1Action", master1);
        queue.addScriptEvent("cedric1Action", cedric1);
        queue.addScriptEvent("master2Action", master2);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());
    }
}
