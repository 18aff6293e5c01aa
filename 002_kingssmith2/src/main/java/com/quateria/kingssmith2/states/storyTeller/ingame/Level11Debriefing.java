/*
 * Shows the closing dialogue of the level. initStory builds Durin's "durin11" box on the right and
 * Anya's "anya2" box on the left, moving progress from 0.9 to 0.95. initTeller queues them between
 * a pause and an unpause command, Durin first, so the game stays paused until both have run.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

public class Level11Debriefing extends LevelBriefing {

    private ChatBox anyaChat;
    private ChatBox durinChat;

    /**
     * Drops both chat box references.
     */
    @Override
    protected void clearChatBoxes() {
        anyaChat = null;
        durinChat = null;
    }

    @Override
    protected void initStory() {
        triggerProgressChanged(0.9f);
        durinChat = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "durin11"));
        chatBoxContainer.addSimpleGUIObject(durinChat.getSimpleGUIObject(), 0f);
        durinChat.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        durinChat.addListener(this);
        triggerProgressChanged(0.93f);

        anyaChat = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(
                state.getLevel(), "anya2"));
        chatBoxContainer.addSimpleGUIObject(anyaChat.getSimpleGUIObject(), 0f);
        anyaChat.getSimpleGUIObject().setPosition(LEFT_POSITION);
        anyaChat.addListener(this);
        triggerProgressChanged(0.95f);
    }

    @Override
    protected void initTeller() {
        queue.addScriptEvent("pauseGame", getPauseCommand());
        queue.addScriptEvent("durin", durinChat);
        queue.addScriptEvent("anya", anyaChat);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());
    }

}
