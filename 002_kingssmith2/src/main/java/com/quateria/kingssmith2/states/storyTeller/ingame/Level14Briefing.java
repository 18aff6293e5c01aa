/*
 * Builds the level 14 briefing from four chat boxes: Durin, Anya, Cedric, then Durin again. Each
 * is loaded by text key for the current level, placed left, right or center by speaker, and
 * registered with this object as listener. initStory reports loading progress as it builds them.
 * initTeller enqueues a timer event, a pause, the four boxes in that order and an unpause.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level14Briefing extends LevelBriefing {

    private ChatBox durin1;
    private ChatBox durin2;
    private ChatBox anya1;
    private ChatBox cedric1;

    @Override
    protected void clearChatBoxes() {
        durin1 = null;
        durin2 = null;
        anya1 = null;
        cedric1 = null;
    }

    @Override
    protected void initStory() {
        // Progress starts at 0.65 and rises by 0.03 per chat box: 0.68, 0.71, 0.74, then 0.77
        // after the fourth box, before the final report of 0.90.
        triggerProgressChanged(0.65f);
        durin1 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin1"));
        chatBoxContainer.addSimpleGUIObject(durin1.getSimpleGUIObject(), 0);
        durin1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin1.addListener(this);
        triggerProgressChanged(0.68f);
        anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
        chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
        anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya1.addListener(this);
        triggerProgressChanged(0.71f);
        cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
        chatBoxContainer.addSimpleGUIObject(cedric1.getSimpleGUIObject(), 0);
        cedric1.getSimpleGUIObject().setPosition(CENTER_POSITION);
        cedric1.addListener(this);
        triggerProgressChanged(0.74f);
        durin2 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin2"));
        chatBoxContainer.addSimpleGUIObject(durin2.getSimpleGUIObject(), 0);
        durin2.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin2.addListener(this);
        triggerProgressChanged(0.77f);
        triggerProgressChanged(0.90f);
    }

    @Override
    protected void initTeller() {
        // Queued ahead of the pause, so the timer event runs before the pause command and before
        // any dialogue.
        queue.addScriptEvent("initTimer", new TimerPlugin(1f));
        queue.addScriptEvent("pauseGame", getPauseCommand());
        queue.addScriptEvent("durin1Action", durin1);
        queue.addScriptEvent("anya1Action", anya1);
        queue.addScriptEvent("cedric1Action", cedric1);
        queue.addScriptEvent("durin2Action", durin2);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());
    }
}
