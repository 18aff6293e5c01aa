/*
 * Plays a five-line exchange that alternates Durin and Anya. initStory builds the chat boxes from
 * level text while reporting progress. initTeller queues a timer, a pause, the boxes in the order
 * durin1, anya1, durin2, anya2, durin3, and then an unpause.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level16Briefing extends LevelBriefing {
    /**
     * Set in initStory and nulled by clearChatBoxes. initTeller queues these same references, so
     * initStory has to run first or nulls are passed to addScriptEvent.
     */
    private ChatBox durin1;
    private ChatBox durin2;
    private ChatBox durin3;
    private ChatBox anya1;
    private ChatBox anya2;

    @Override
    protected void clearChatBoxes() {
        durin1 = null;
        durin2 = null;
        durin3 = null;
        anya1 = null;
        anya2 = null;        
    }  
    
    @Override
    protected void initStory() {
        // Progress is reported at 0.65, 0.68, 0.71, 0.75 and 0.77 before each box, and at 0.80
        // once all five exist.
        triggerProgressChanged(.65f);
        // Durin boxes sit at LEFT_POSITION and Anya boxes at RIGHT_POSITION. Each is added with
        // 0.0f and registers this as its listener.
        durin1 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin1"));
        chatBoxContainer.addSimpleGUIObject(durin1.getSimpleGUIObject(), 0.0f);
        durin1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin1.addListener(this);
        triggerProgressChanged(.68f);
        anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
        chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0.0f);
        anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya1.addListener(this);
        triggerProgressChanged(.71f);
        durin2 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin2"));
        chatBoxContainer.addSimpleGUIObject(durin2.getSimpleGUIObject(), 0.0f);
        durin2.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin2.addListener(this);
        triggerProgressChanged(.75f);
        anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
        chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0.0f);
        anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya2.addListener(this);
        triggerProgressChanged(.77f);
        durin3 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin3"));
        chatBoxContainer.addSimpleGUIObject(durin3.getSimpleGUIObject(), 0.0f);
        durin3.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin3.addListener(this);
        triggerProgressChanged(.80f);
    }   
    
    @Override
    protected void initTeller() {
        // A TimerPlugin built with 1f is the first event, ahead of the pause command. A new
        // instance is made on every initTeller call.
        queue.addScriptEvent("initTimer", new TimerPlugin(1f));        
        queue.addScriptEvent("pauseGame", getPauseCommand());        
        queue.addScriptEvent("durin1Action", durin1);
        queue.addScriptEvent("anya1Action", anya1);
        queue.addScriptEvent("durin2Action", durin2);
        queue.addScriptEvent("anya2Action", anya2);
        queue.addScriptEvent("durin3Action", durin3);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());    
    }    
}
