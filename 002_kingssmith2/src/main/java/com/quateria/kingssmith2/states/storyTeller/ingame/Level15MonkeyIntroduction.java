/*
 * Builds and scripts a dialogue in which play is resumed partway so the monkey can be tamed.
 * initStory creates the chat boxes from level text, plus a particle marker with no parent node.
 * initTeller queues a pause, two lines, the marker grouped with five more lines, an unpause, a
 * wait on the monkeyTamed event, and then a second pause around one last line. setMonkey attaches
 * the marker to the monkey's node, so it needs initStory to have run first. monkeyTamed()
 * completes the event that the wait step holds.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.ingame.monkeyVarmintManager.MonkeyVarmint;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;
import she.utils.scriptEvents.interactionEvent.InteractionEvent;

public class Level15MonkeyIntroduction extends LevelBriefing {
    /**
     * Each box is filled from the level text under a key equal to its field name, so durin5 reads
     * "durin5". The queue event names added in initTeller do not follow these keys.
     */
    private ChatBox durin5;
    private ChatBox durin6;
    private ChatBox durin7;
    private ChatBox durin8;
    private ChatBox durin9;
    private ChatBox anya2;
    private ChatBox anya3;
    private ChatBox anya4;
    /**
     * Marks the monkey. It is created in initStory and gets its parent node only through
     * setMonkey.
     */
    private CircularParticleMarkerPlugin monkeyMarker;

    @Override
    protected void clearChatBoxes() {
        // Drops only the chat box references. monkeyMarker and monkeyTamed keep their objects.
        durin5 = null;
        durin6 = null; 
        durin7 = null;
        durin8 = null;
        durin9 = null;
        anya2 = null;
        anya3 = null;
        anya4 = null;
    } 
    
    @Override
    protected void initStory() {        
        // Every box goes through the same four steps. It is built from the current level's text
        // for its key and added to chatBoxContainer with 0.0f. Durin boxes are placed at
        // LEFT_POSITION and Anya boxes at RIGHT_POSITION. Finally this is registered as its
        // listener. The order of creation here does not set the play order; initTeller does.
        durin5 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin5"));
        chatBoxContainer.addSimpleGUIObject(durin5.getSimpleGUIObject(), 0.0f);
        durin5.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin5.addListener(this);
        
        anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
        chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0.0f);
        anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya2.addListener(this);        
        
        durin6 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin6"));
        chatBoxContainer.addSimpleGUIObject(durin6.getSimpleGUIObject(), 0.0f);
        durin6.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin6.addListener(this);
          
        anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
        chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0.0f);
        anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya3.addListener(this);        
        
        durin7 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin7"));
        chatBoxContainer.addSimpleGUIObject(durin7.getSimpleGUIObject(), 0.0f);
        durin7.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin7.addListener(this);   
        
        anya4 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya4"));
        chatBoxContainer.addSimpleGUIObject(anya4.getSimpleGUIObject(), 0.0f);
        anya4.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        anya4.addListener(this); 
        
        durin8 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin8"));
        chatBoxContainer.addSimpleGUIObject(durin8.getSimpleGUIObject(), 0.0f);
        durin8.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin8.addListener(this);   
        
        durin9 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin9"));
        chatBoxContainer.addSimpleGUIObject(durin9.getSimpleGUIObject(), 0.0f);
        durin9.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin9.addListener(this);           
        
        // Uses radius 30 and the markerParticles pool. Unlike the Level15Workers markers, it gets
        // no setActive(false) call.
        monkeyMarker = new CircularParticleMarkerPlugin();
        monkeyMarker.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        monkeyMarker.setRadius(30.0f);        
    }

    @Override
    protected void initTeller() {                        
        queue.addScriptEvent("pauseGame", getPauseCommand());   
                             
        // durin5 and anya2 go straight onto the outer queue after the pause, ahead of the marker
        // group.
        queue.addScriptEvent("durin1Action", durin5);
        queue.addScriptEvent("anya2Action", anya2);
        
        // The remaining lines go into a nested queue that shares one list with the marker. The
        // outer queue therefore holds marker plus dialogue as a single step named "list". The flag
        // is true for the dialogue queue and false for the marker.
        ScriptEventQueue monkeyQueue = new ScriptEventQueue();
        ScriptEventList list = new ScriptEventList();      
        list.addScriptEvent(monkeyMarker, false);
        list.addScriptEvent(monkeyQueue, true);
        monkeyQueue.addScriptEvent("durin2", durin6);
        monkeyQueue.addScriptEvent("anya3", anya3);
        monkeyQueue.addScriptEvent("durin3", durin7);    
        monkeyQueue.addScriptEvent("anya4", anya4);      
        monkeyQueue.addScriptEvent("durin4", durin8);        
        queue.addScriptEvent("list", list);
        
        // Play resumes before the wait step. That step is the monkeyTamed InteractionEvent, which
        // monkeyTamed() marks as interacted.
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());
        queue.addScriptEvent("waitForMonkeyToBeTamed", monkeyTamed);          
        queue.addScriptEvent("pauseGame", getPauseCommand());
        // durin9 is the only box queued after the taming step, between a second pause and unpause.
        queue.addScriptEvent("durin5", durin9); 
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());            
    }
    
    /**
     * Created by its field initializer at construction, so it already exists when initTeller
     * queues it, whether or not initStory has run.
     */
    private InteractionEvent monkeyTamed = new InteractionEvent();
    public void monkeyTamed() {
        monkeyTamed.interacted();
    }
    
    /**
     * monkeyMarker stays null until initStory runs, so calling this earlier throws
     * NullPointerException.
     */
    public void setMonkey(MonkeyVarmint monkey) {        
        monkeyMarker.setParenNode(monkey.getSimpleGUIObject().getNode());        
    }
}
