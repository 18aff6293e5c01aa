/*
 * Shows a single Durin chat box, read from the level text under key durin5, between a pause
 * command and an unpause command.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

public class Level16Debriefing extends LevelBriefing {
    private ChatBox durin5;

    @Override
    protected void clearChatBoxes() {
        durin5 = null;
    }   
    
    @Override
    protected void initStory() {      
        // Placed at LEFT_POSITION with this as listener. initTeller queues this same reference, so
        // initStory must run before it.
        durin5 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin5"));
        chatBoxContainer.addSimpleGUIObject(durin5.getSimpleGUIObject(), 0.0f);
        durin5.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin5.addListener(this);        
    }
    
    @Override    
    protected void initTeller() {
        queue.addScriptEvent("pauseGame", getPauseCommand());        
        queue.addScriptEvent("durin5Action", durin5);        
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());  
    }      
}
