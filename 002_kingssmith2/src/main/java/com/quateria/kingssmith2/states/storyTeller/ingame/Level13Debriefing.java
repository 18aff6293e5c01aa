/*
 * Shows Durin's single level 13 debriefing line. initStory builds one chat box from the "durin7"
 * text, reporting progress 0.90 before and 0.93 after. initTeller enqueues that box between a
 * pause and an unpause command.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

public class Level13Debriefing extends LevelBriefing {

    private ChatBox durin7;

    @Override
    protected void clearChatBoxes() {
        durin7 = null;
    }

    @Override
    protected void initStory() {
        triggerProgressChanged(0.90f);
        durin7 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin7"));
        chatBoxContainer.addSimpleGUIObject(durin7.getSimpleGUIObject(), 0);
        durin7.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin7.addListener(this);
        triggerProgressChanged(0.93f);
    }

    @Override
    protected void initTeller() {
        queue.addScriptEvent("pauseGame", getPauseCommand());
        queue.addScriptEvent("durin7", durin7);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());
    }
}
