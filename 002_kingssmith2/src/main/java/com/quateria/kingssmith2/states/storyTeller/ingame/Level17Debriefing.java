/*
 * Shows one Durin chat box, read from the level text under key durin4, between a pause command and
 * an unpause command.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

public class Level17Debriefing extends LevelBriefing {
    private ChatBox durin4;  
    
    @Override
    protected void clearChatBoxes() {
        durin4 = null;
    }   
    
    @Override
    protected void initStory() {
        // Placed at LEFT_POSITION with this as listener. clearChatBoxes nulls it again, so
        // initTeller needs initStory to have run since the last clear.
        durin4 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin4"));
        chatBoxContainer.addSimpleGUIObject(durin4.getSimpleGUIObject(), 0.0f);
        durin4.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin4.addListener(this);        
    }
    
    @Override    
    protected void initTeller() {
        queue.addScriptEvent("pauseGame", getPauseCommand());        
        queue.addScriptEvent("durin4Action", durin4);        
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());         
    }     
}
