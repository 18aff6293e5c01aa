/*
 * Builds a fourteen-box exchange for the current level and queues it as a script. initStory
 * fetches each line by state.getLevel() and a key equal to the field name, and wraps it in a
 * speaker-specific ChatBox. It adds each box to chatBoxContainer, positions it by speaker and
 * registers this object as listener. initTeller then queues the boxes between a TimerPlugin plus
 * pause command and a final unpause command, in an order that differs from creation order. Because
 * initTeller reads the fields, initStory has to run first; clearChatBoxes nulls them all.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

/**
 * Five Anya, seven ent and two Cedric boxes. Each name doubles as the text key, so the suffix
 * counts that speaker's lines.
 */
public class Level39Debriefing extends LevelBriefing {
    private ChatBox anya1;
    private ChatBox anya2;
    private ChatBox anya3;
    private ChatBox anya4;
    private ChatBox anya5;
    private ChatBox ent1;
    private ChatBox ent2;
    private ChatBox ent3;
    private ChatBox ent4;
    private ChatBox ent5;
    private ChatBox ent6;
    private ChatBox ent7;
    private ChatBox cedric1;
    private ChatBox cedric2;

    /**
     * Nulls all fourteen fields; initStory must run again before initTeller can queue real boxes.
     */
    @Override
    protected void clearChatBoxes() {
        anya1 = null;
        anya2 = null;
        anya3 = null;
        anya4 = null;
        anya5 = null;
        ent1 = null;
        ent2 = null;
        ent3 = null;
        ent4 = null;
        ent5 = null;
        ent6 = null;
        ent7 = null;
        cedric1 = null;
        cedric2 = null;
    }

    /**
     * Creation order here differs from queue order: for example, ent1 is built second here but
     * queued first in initTeller. Anya boxes go to RIGHT_POSITION and ent boxes to LEFT_POSITION.
     */
    @Override
    protected void initStory() {
        this.anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"anya1"));
        this.chatBoxContainer.addSimpleGUIObject(this.anya1.getSimpleGUIObject(), 0f);
        this.anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        this.anya1.addListener(this);

        this.ent1 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"ent1"));
        this.chatBoxContainer.addSimpleGUIObject(this.ent1.getSimpleGUIObject(), 0f);
        this.ent1.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.ent1.addListener(this);

        this.anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"anya2"));
        this.chatBoxContainer.addSimpleGUIObject(this.anya2.getSimpleGUIObject(), 0f);
        this.anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        this.anya2.addListener(this);

        this.ent2 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"ent2"));
        this.chatBoxContainer.addSimpleGUIObject(this.ent2.getSimpleGUIObject(), 0f);
        this.ent2.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.ent2.addListener(this);

        this.anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"anya3"));
        this.chatBoxContainer.addSimpleGUIObject(this.anya3.getSimpleGUIObject(), 0f);
        this.anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        this.anya3.addListener(this);

        this.ent3 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"ent3"));
        this.chatBoxContainer.addSimpleGUIObject(this.ent3.getSimpleGUIObject(), 0f);
        this.ent3.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.ent3.addListener(this);

        this.anya4 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"anya4"));
        this.chatBoxContainer.addSimpleGUIObject(this.anya4.getSimpleGUIObject(), 0f);
        this.anya4.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        this.anya4.addListener(this);

        this.anya5 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"anya5"));
        this.chatBoxContainer.addSimpleGUIObject(this.anya5.getSimpleGUIObject(), 0f);
        this.anya5.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        this.anya5.addListener(this);

        // Both Cedric boxes share CENTER_POSITION. They are created together here but queued
        // apart, with anya4 and ent5 between them.
        this.cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"cedric1"));
        this.chatBoxContainer.addSimpleGUIObject(this.cedric1.getSimpleGUIObject(), 0f);
        this.cedric1.getSimpleGUIObject().setPosition(CENTER_POSITION);
        this.cedric1.addListener(this);

        this.cedric2 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"cedric2"));
        this.chatBoxContainer.addSimpleGUIObject(this.cedric2.getSimpleGUIObject(), 0f);
        this.cedric2.getSimpleGUIObject().setPosition(CENTER_POSITION);
        this.cedric2.addListener(this);

        // ent4 to ent7 are built last in one run, yet initTeller spreads them out: ent4 after
        // anya3, ent5 after anya4, and ent6 and ent7 at the end.
        this.ent4 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"ent4"));
        this.chatBoxContainer.addSimpleGUIObject(this.ent4.getSimpleGUIObject(), 0f);
        this.ent4.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.ent4.addListener(this);

        this.ent5 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"ent5"));
        this.chatBoxContainer.addSimpleGUIObject(this.ent5.getSimpleGUIObject(), 0f);
        this.ent5.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.ent5.addListener(this);

        this.ent6 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"ent6"));
        this.chatBoxContainer.addSimpleGUIObject(this.ent6.getSimpleGUIObject(), 0f);
        this.ent6.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.ent6.addListener(this);

        this.ent7 = ChatBox.forEnt(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"ent7"));
        this.chatBoxContainer.addSimpleGUIObject(this.ent7.getSimpleGUIObject(), 0f);
        this.ent7.getSimpleGUIObject().setPosition(LEFT_POSITION);
        this.ent7.addListener(this);
    }

    /**
     * The resulting queue after the timer and pause is ent1, anya1, ent2, anya2, ent3, anya3,
     * ent4, cedric1, anya4, ent5, cedric2, anya5, ent6, ent7, then unpause. Each event name is the
     * field name plus Action.
     */
    @Override
    protected void initTeller() {
        queue.addScriptEvent("initTimer", new TimerPlugin(1f));
        queue.addScriptEvent("pauseGame", getPauseCommand());
        // The exchange opens with ent1, unlike Level38Debriefing, which opens with anya1.
        queue.addScriptEvent("ent1Action", ent1);
        queue.addScriptEvent("anya1Action", anya1);
        queue.addScriptEvent("ent2Action", ent2);
        queue.addScriptEvent("anya2Action", anya2);
        queue.addScriptEvent("ent3Action", ent3);
        queue.addScriptEvent("anya3Action", anya3);
        queue.addScriptEvent("ent4Action", ent4);
        queue.addScriptEvent("cedric1Action", cedric1);
        queue.addScriptEvent("anya4Action", anya4);
        queue.addScriptEvent("ent5Action", ent5);
        queue.addScriptEvent("cedric2Action", cedric2);
        queue.addScriptEvent("anya5Action", anya5);
        // ent6 and ent7 close the dialogue back to back with no reply between them, before the
        // unpause command.
        queue.addScriptEvent("ent6Action", ent6);
        queue.addScriptEvent("ent7Action", ent7);
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());
    }
}
