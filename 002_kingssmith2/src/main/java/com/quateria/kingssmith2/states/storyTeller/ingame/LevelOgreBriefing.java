/*
 * Sets up the ogre briefing, in which six chat boxes for the ogre, Cedric and Anya alternate.
 * initStory builds each box from level text keyed by its field name and reports progress in fixed
 * steps from 0.65 to 0.84 along the way. initTeller then queues the boxes in the same order
 * between a timer, a pause and an unpause. The two methods share the fields, which clearChatBoxes
 * resets, so initTeller depends on initStory having filled them first.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class LevelOgreBriefing extends LevelBriefing
{
    private ChatBox ogre1;
    private ChatBox ogre2;
    private ChatBox ogre3;
    private ChatBox cedric1;
    private ChatBox cedric2;
    private ChatBox anya1;

    @Override
    protected void clearChatBoxes()
    {
        this.cedric1 = null;
        this.cedric2 = null;
        this.anya1 = null;
        this.ogre1 = null;
        this.ogre2 = null;
        this.ogre3 = null;
    }

    @Override
    protected void initStory()
    {
        // Progress calls bracket the boxes: 0.65 before the first, then a step of about 0.03 after
        // each of the six, ending at 0.84 once all are built. Adding or removing a box means
        // respacing these values.
        this.triggerProgressChanged(0.65f);

        this.ogre1 = ChatBox.forOgre(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "ogre1"));
		this.chatBoxContainer.addSimpleGUIObject(this.ogre1.getSimpleGUIObject(), 0.0f);
		// Ogre lines sit at the centre, Cedric's on the left and Anya's on the right, so each
		// speaker keeps one place on screen across the exchange.
		this.ogre1.getSimpleGUIObject().setPosition(CENTER_POSITION);
		this.ogre1.addListener(this);

        this.triggerProgressChanged(0.68f);

        this.cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "cedric1"));
		this.chatBoxContainer.addSimpleGUIObject(this.cedric1.getSimpleGUIObject(), 0.0f);
		this.cedric1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.cedric1.addListener(this);

        this.triggerProgressChanged(0.71f);
        this.ogre2 = ChatBox.forOgre(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "ogre2"));
		this.chatBoxContainer.addSimpleGUIObject(this.ogre2.getSimpleGUIObject(), 0.0f);
		this.ogre2.getSimpleGUIObject().setPosition(CENTER_POSITION);
		this.ogre2.addListener(this);

        this.triggerProgressChanged(0.75f);

        this.cedric2 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "cedric2"));
		this.chatBoxContainer.addSimpleGUIObject(this.cedric2.getSimpleGUIObject(), 0.0f);
		this.cedric2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		this.cedric2.addListener(this);

        this.triggerProgressChanged(0.78f);

        this.ogre3 = ChatBox.forOgre(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "ogre3"));
		this.chatBoxContainer.addSimpleGUIObject(this.ogre3.getSimpleGUIObject(), 0.0f);
		this.ogre3.getSimpleGUIObject().setPosition(CENTER_POSITION);
		this.ogre3.addListener(this);

        this.triggerProgressChanged(0.81f);

        this.anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "anya1"));
		this.chatBoxContainer.addSimpleGUIObject(this.anya1.getSimpleGUIObject(), 0.0f);
		this.anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		this.anya1.addListener(this);

        this.triggerProgressChanged(0.84f);
    }

    @Override
    protected void initTeller()
    {
        this.queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));
        this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
        // The queue, not the creation order in initStory, decides what plays when, so reordering
        // the dialogue means changing these lines.
        this.queue.addScriptEvent("ogre1Action", this.ogre1);
        this.queue.addScriptEvent("cedric1Action", this.cedric1);
        this.queue.addScriptEvent("ogre2Action", this.ogre2);
        this.queue.addScriptEvent("cedric2Action", this.cedric2);
        this.queue.addScriptEvent("ogre3Action", this.ogre3);
        this.queue.addScriptEvent("anya1Action", this.anya1);
        this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
    }
}
