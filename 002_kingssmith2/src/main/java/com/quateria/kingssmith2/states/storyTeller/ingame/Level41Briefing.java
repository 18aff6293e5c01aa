/*
 * Builds a four-box exchange between Anya and the master for the current level, calling
 * triggerProgressChanged as each box is created. It queues the boxes between a timer plus pause
 * command and an unpause command. initTeller reads the fields that initStory fills, so initStory
 * has to run first.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level41Briefing extends LevelBriefing {
    private ChatBox anya1;
    private ChatBox anya2;
    private ChatBox master1;
    private ChatBox master2;

    @Override
    protected void clearChatBoxes() {
        anya1 = null;
        anya2 = null;
        master1 = null;
        master2 = null;
    }

    /**
     * Progress rises through five values, 0.65, 0.69, 0.73, 0.75 and 0.80, with one call before
     * each box and one after the last. The steps between them are 0.04, 0.04, 0.02 and 0.05.
     */
    @Override
    protected void initStory() {
        //Progress 0.65f
        triggerProgressChanged(0.65f);
        this.anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"anya1"));
        this.chatBoxContainer.addSimpleGUIObject(this.anya1.getSimpleGUIObject(), 0f);
        this.anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        this.anya1.addListener(this);

        triggerProgressChanged(0.69f);
        // Master boxes sit at LEFT_POSITION, opposite Anya's RIGHT_POSITION.
        this.master1 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"master1"));
        this.chatBoxContainer.addSimpleGUIObject(this.master1.getSimpleGUIObject(), 0f);
        this.master1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.master1.addListener(this);

        triggerProgressChanged(0.73f);
        this.anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"anya2"));
        this.chatBoxContainer.addSimpleGUIObject(this.anya2.getSimpleGUIObject(), 0f);
        this.anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        this.anya2.addListener(this);

        triggerProgressChanged(0.75f);
        this.master2 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"master2"));
        this.chatBoxContainer.addSimpleGUIObject(this.master2.getSimpleGUIObject(), 0f);
        this.master2.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.master2.addListener(this);

        // The final call marks the end of box creation at 0.80; nothing in this class reports a
        // value past it.
        triggerProgressChanged(0.80f);
    }

    /**
     * The queue order matches creation order: anya1, master1, anya2, master2, each after the timer
     * and pause and before the unpause.
     */
    @Override
    protected void initTeller() {
        queue.addScriptEvent("initTimer", new TimerPlugin(1f));
        queue.addScriptEvent("pauseGame", getPauseCommand());
        queue.addScriptEvent("anya1Action", anya1);
        queue.addScriptEvent("master1Action", master1);
        queue.addScriptEvent("anya2Action", anya2);
        queue.addScriptEvent("master2Action", master2);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());
    }
}
