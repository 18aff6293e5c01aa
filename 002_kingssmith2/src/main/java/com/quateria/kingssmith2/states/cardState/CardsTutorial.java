/*
 * A five-step ogre tutorial for the card screen, with a particle marker circling the slot node it
 * is given during the third step. initStory builds the chat boxes and the marker and adds the
 * boxes to the GUI, and initTeller then queues them by step name. CardState calls initStoryTeller
 * before startTeller and keeps the card controller off until the story reports it is over.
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

public class CardsTutorial extends Storyteller {
    private ChatBox ogre1;
    private ChatBox ogre2;
    private ChatBox ogre3;
    private ChatBox ogre4;
    private ChatBox ogre5;
    
    /**
     * Circles the node passed in, which CardState takes from slot 1.
     */
    private CircularParticleMarkerPlugin markerSlots;
    
    /**
     * The GUI that every chat box is added to.
     */
    private final SimpleGUI sGUI;
    private final INode slotNode;
    
    public CardsTutorial(SimpleGUI sGUI, INode slotNode) {
        super();
        this.sGUI = sGUI;
        this.slotNode = slotNode;
    }
    
    @Override
    protected void initStory() {
        // Setup chat box #1
        ogre1 =
            ChatBox.forOgre(ResourceText.INSTANCE.getResourceTextFactory()
                                                 .getMenuText("Cards.tutorial.ogre1"));
        // All five boxes are added to the GUI here at once, and all use the same position.
        sGUI.addSimpleGUIObject(ogre1.getSimpleGUIObject());
        ogre1.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(0, 0, 5));
        // The storyteller listens to each box, so it learns when each box is done.
        ogre1.addListener(this);
        
        // Setup chat box #2
        ogre2 =
            ChatBox.forOgre(ResourceText.INSTANCE.getResourceTextFactory()
                                                 .getMenuText("Cards.tutorial.ogre2"));
        sGUI.addSimpleGUIObject(ogre2.getSimpleGUIObject());
        ogre2.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(0, 0, 5));
        ogre2.addListener(this);
        
        // Setup chat box #3
        ogre3 =
            ChatBox.forOgre(ResourceText.INSTANCE.getResourceTextFactory()
                                                 .getMenuText("Cards.tutorial.ogre3"));
        sGUI.addSimpleGUIObject(ogre3.getSimpleGUIObject());
        ogre3.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(0, 0, 5));
        ogre3.addListener(this);
        
        // Setup chat box #4
        ogre4 =
            ChatBox.forOgre(ResourceText.INSTANCE.getResourceTextFactory()
                                                 .getMenuText("Cards.tutorial.ogre4"));
        sGUI.addSimpleGUIObject(ogre4.getSimpleGUIObject());
        ogre4.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(0, 0, 5));
        ogre4.addListener(this);
        
        // Setup chat box #5
        ogre5 =
            ChatBox.forOgre(ResourceText.INSTANCE.getResourceTextFactory()
                                                 .getMenuText("Cards.tutorial.ogre5"));
        sGUI.addSimpleGUIObject(ogre5.getSimpleGUIObject());
        ogre5.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(0, 0, 5));
        ogre5.addListener(this);
        
        // Setup marker for first slot.
        markerSlots = new CircularParticleMarkerPlugin();
        // The marker's particles come from the shared "markerParticles" pool.
        markerSlots.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        // Parenting the marker to slotNode makes it circle that slot with radius 60.
        markerSlots.setParenNode(slotNode);
        markerSlots.setRadius(60);
    }
    
    @Override
    protected void initTeller() {
        // The steps are queued in the order they should play: ogre1, ogre2, then a grouped third
        // step, then ogre4 and ogre5.
        queue.addScriptEvent("ogre1Action", ogre1);
        queue.addScriptEvent("ogre2Action", ogre2);
        
        // ogre3 and the marker go into one list, which the queue treats as a single step, so the
        // marker appears together with the third chat box.
        ScriptEventList list = new ScriptEventList();
        list.addScriptEvent(ogre3, true);
        list.addScriptEvent(markerSlots, false);
        queue.addScriptEvent("ogre3Action", list);
        
        queue.addScriptEvent("ogre4Action", ogre4);
        queue.addScriptEvent("ogre5Action", ogre5);
    }
}
