/*
 * Builds the ten-box dialogue for the current level and hands it to the script queue. initStory
 * creates each ChatBox from the level text found by state.getLevel() and a key equal to the field
 * name. It adds each box to chatBoxContainer, places it and registers this object as its listener.
 * initTeller reads those fields and queues a TimerPlugin, the pause command, the ten boxes and the
 * unpause command, so it depends on initStory having filled the fields first. clearChatBoxes drops
 * the references again.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

/**
 * Six Anya boxes, three ent boxes and one Cedric box. The number in each name is also the text key
 * suffix and counts that speaker's lines, not the overall position in the dialogue.
 */
public class Level38Debriefing extends LevelBriefing {
    private ChatBox anya1;
    private ChatBox anya2;
    private ChatBox anya3;
    private ChatBox anya4;
    private ChatBox anya5;
    private ChatBox anya6;
    private ChatBox ent1;
    private ChatBox ent2;
    private ChatBox ent3;
    private ChatBox cedric1;

    /**
     * Setting every field to null releases the boxes; if initTeller ran after this without a new
     * initStory, it would queue nulls.
     */
    @Override
    protected void clearChatBoxes() {
        anya1 = null;
        anya2 = null;
        anya3 = null;
        anya4 = null;
        anya5 = null;
        anya6 = null;
        ent1 = null;
        ent2 = null;
        ent3 = null;
        cedric1 = null;
    }

    /**
     * Every block follows the same four steps. The string key passed to getLevelText must equal
     * the entry name in the level text, so renaming a field without changing its key keeps the old
     * text. Anya boxes sit at RIGHT_POSITION and ent boxes at LEFT_POSITION.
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

        // The one Cedric line is placed at CENTER_POSITION, apart from the sides used by both
        // other speakers.
        this.cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"cedric1"));
        this.chatBoxContainer.addSimpleGUIObject(this.cedric1.getSimpleGUIObject(), 0f);
        this.cedric1.getSimpleGUIObject().setPosition(CENTER_POSITION);
        this.cedric1.addListener(this);

        this.anya6 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(),"anya6"));
        this.chatBoxContainer.addSimpleGUIObject(this.anya6.getSimpleGUIObject(), 0f);
        this.anya6.getSimpleGUIObject().setPosition(RIGHT_POSITION);
        this.anya6.addListener(this);
    }

    /**
     * The order of these calls is the order events enter queue: timer, pause, anya1, ent1, anya2,
     * ent2, anya3, ent3, anya4, anya5, cedric1, anya6, unpause. Each event name is the field name
     * plus Action.
     */
    @Override
    protected void initTeller() {
        queue.addScriptEvent("initTimer", new TimerPlugin(1f));
        queue.addScriptEvent("pauseGame", getPauseCommand());
        queue.addScriptEvent("anya1Action", anya1);
        queue.addScriptEvent("ent1Action", ent1);
        queue.addScriptEvent("anya2Action", anya2);
        queue.addScriptEvent("ent2Action", ent2);
        queue.addScriptEvent("anya3Action", anya3);
        queue.addScriptEvent("ent3Action", ent3);
        // anya4 and anya5 follow each other with no ent line between them, and cedric1 comes just
        // before the last Anya line.
        queue.addScriptEvent("anya4Action", anya4);
        queue.addScriptEvent("anya5Action", anya5);
        queue.addScriptEvent("cedric1Action", cedric1);
        queue.addScriptEvent("anya6Action", anya6);
        // Unpause is added last, so the pause command queued above brackets all ten boxes.
        queue.addScriptEvent("unpauseGame", getUnpauseCommand());
    }
}
