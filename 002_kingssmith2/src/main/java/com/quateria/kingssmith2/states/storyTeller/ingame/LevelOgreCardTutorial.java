/*
 * Runs the ogre's card tutorial. A chat box with the "ogre5" text is placed at a fixed coordinate,
 * and a particle ring of radius 50 is attached to the ogre level's rewards node. Both are queued
 * together after a pause. Unlike the other briefings here, it queues no unpause step, and
 * autoUnpause returns false.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.levels.chapter1.LevelOgreState;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.scriptEvents.ScriptEventList;

import utils.Vector3D;

public class LevelOgreCardTutorial extends LevelBriefing
{
    private ChatBox ogre5;
    private CircularParticleMarkerPlugin markerCard;

    @Override
    protected void clearChatBoxes()
    {
        this.ogre5 = null;
    }

    @Override
    protected void initStory()
    {
        this.ogre5 = ChatBox.forOgre(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "ogre5"));
		this.chatBoxContainer.addSimpleGUIObject(this.ogre5.getSimpleGUIObject(), 0.0f);
		this.ogre5.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(-200.0f, 50.0f, 40.0f));
		this.ogre5.addListener(this);

        this.markerCard = new CircularParticleMarkerPlugin();
        this.markerCard.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        this.markerCard.setRadius(50.0f);

        // The cast requires the running state to be a LevelOgreState; any other state throws
        // ClassCastException here.
        this.markerCard.setParenNode(((LevelOgreState)this.state).getRewardsNode());
    }

    @Override
    protected void initTeller()
    {
        this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
        // The box and the marker go into one ScriptEventList, so the queue treats them as a single
        // step under one name.
        ScriptEventList list = new ScriptEventList();
        list.addScriptEvent(this.ogre5, true);
        list.addScriptEvent(this.markerCard, false);
        this.queue.addScriptEvent("ogre5Action", list);
    }

    @Override
    protected boolean autoUnpause()
    {
        return false;
    }
}
