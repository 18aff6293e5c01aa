/*
 * A one-step storyteller: an Anya chat box shown together with a particle marker circling the
 * given slot node. CardState starts it when the player tries to leave the card screen holding
 * cards but with none equipped, and turns its card controller back on when the story ends.
 */
package com.quateria.kingssmith2.states.cardState;

import com.quateria.kingssmith2.states.storyTeller.Storyteller;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import fenbeVo.INode;

import she.jME.simpleGUI.SimpleGUI;
import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.scriptEvents.ScriptEventList;

import utils.Vector3D;

public class EquipCardWarning extends Storyteller {
    private ChatBox anya1;
    
    private CircularParticleMarkerPlugin markerSlots;
    
    private final SimpleGUI sGUI;
    private final INode slotNode;
    
    public EquipCardWarning(SimpleGUI sGUI, INode slotNode) {
        super();
        this.sGUI = sGUI;
        this.slotNode = slotNode;
    }
    
    @Override
    protected void initStory() {
        anya1 =
            ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory()
                                                 .getMenuText("Cards.warning.anya1"));
        // The box is added to the GUI and placed at the same position the tutorial's boxes use.
        sGUI.addSimpleGUIObject(anya1.getSimpleGUIObject());
        anya1.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(0, 0, 5));
        // The storyteller listens to the box, so it learns when the box is done.
        anya1.addListener(this);
        
        // Setup marker for first slot.
        markerSlots = new CircularParticleMarkerPlugin();
        markerSlots.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        // Parenting the marker to slotNode makes it circle slot 1, as CardState passes that slot's
        // node.
        markerSlots.setParenNode(slotNode);
        markerSlots.setRadius(60);
    }
    
    @Override
    protected void initTeller() {
        // The chat box and the marker go into one list, so they form the single queued step
        // together.
        ScriptEventList list = new ScriptEventList();
        list.addScriptEvent(anya1, true);
        list.addScriptEvent(markerSlots, false);
        queue.addScriptEvent("anya1Action", list);
    }
}
