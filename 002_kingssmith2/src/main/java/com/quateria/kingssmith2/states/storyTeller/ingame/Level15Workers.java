/*
 * Runs a paused dialogue of four Durin chat boxes, with two particle markers tied to parts of it.
 * initStory builds the boxes from level text and creates both markers inactive with radius 50.
 * initTeller queues, in turn, the pause, durin1 alone, durin2 grouped with the house marker, and
 * durin3 and durin4 in a nested queue grouped with the building marker, then the unpause.
 * setHouseNode and setBuildingNode give the markers their parent nodes.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import fenbeVo.INode;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

public class Level15Workers extends LevelBriefing {
    private ChatBox durin1;
    private ChatBox durin2;
    private ChatBox durin3;
    private ChatBox durin4;  
    /**
     * Both markers draw on the markerParticles pool and start inactive. Each one enters the queue
     * only inside a list together with dialogue.
     */
    private CircularParticleMarkerPlugin markerBuilding;
    private CircularParticleMarkerPlugin markerHouse;
    
    @Override
    protected void clearChatBoxes() {
        // Only the chat boxes are cleared; the marker fields keep their objects.
        durin1 = null;
        durin2 = null; 
        durin3 = null;
        durin4 = null;
    } 
    
    @Override
    protected void initStory() {   
        // Progress is reported once, at 0.65, before any box is built.
        triggerProgressChanged(.65f);
        // All four are Durin boxes at LEFT_POSITION. Each is read from the level text under its
        // own key and registered with this as listener.
        durin1 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin1"));
        chatBoxContainer.addSimpleGUIObject(durin1.getSimpleGUIObject(), 0.0f);
        durin1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin1.addListener(this);  
          
        durin2 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin2"));
        chatBoxContainer.addSimpleGUIObject(durin2.getSimpleGUIObject(), 0.0f);
        durin2.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin2.addListener(this);          
          
        durin3 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin3"));
        chatBoxContainer.addSimpleGUIObject(durin3.getSimpleGUIObject(), 0.0f);
        durin3.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin3.addListener(this);          
          
        durin4 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin4"));
        chatBoxContainer.addSimpleGUIObject(durin4.getSimpleGUIObject(), 0.0f);
        durin4.getSimpleGUIObject().setPosition(LEFT_POSITION);
        durin4.addListener(this);    

        markerBuilding = new CircularParticleMarkerPlugin();
        markerBuilding.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        markerBuilding.setRadius(50.0f);
        markerBuilding.setActive(false);
        
        markerHouse = new CircularParticleMarkerPlugin();
        markerHouse.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        markerHouse.setRadius(50.0f);         
        markerHouse.setActive(false);
    } 
    
    @Override    
    protected void initTeller() { 
        queue.addScriptEvent("pauseGame", getPauseCommand()); 
        queue.addScriptEvent("durin1Action", durin1);
        
        // durin2 is added with the true flag and the house marker with false. Both form the single
        // step named "durin2Action".
        ScriptEventList list = new ScriptEventList();
        list.addScriptEvent(durin2, true);
        list.addScriptEvent(markerHouse, false);
        queue.addScriptEvent("durin2Action", list);
        
        // durin3 and durin4 sit in a nested queue, so both run inside one list step and share the
        // building marker.
        ScriptEventList list2 = new ScriptEventList();
        ScriptEventQueue queue2 = new ScriptEventQueue();
        queue2.addScriptEvent("durin3Action", durin3);
        queue2.addScriptEvent("durin4Action", durin4);   
        list2.addScriptEvent(queue2, true);
        list2.addScriptEvent(markerBuilding, false);
        queue.addScriptEvent("durin3+4", list2);
        
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());            
    }
    
    /**
     * Both setters dereference markers created in initStory, so calling either one earlier throws
     * NullPointerException.
     */
    public void setHouseNode(INode node){
        markerHouse.setParenNode(node);
    }
    
    public void setBuildingNode(INode node){
        markerBuilding.setParenNode(node);
    }
}
