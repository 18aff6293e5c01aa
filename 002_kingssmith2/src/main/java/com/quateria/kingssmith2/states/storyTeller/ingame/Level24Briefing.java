/*
 * Builds a nine-line briefing for SeaCrow, Anya and Cedric. initStory turns each level text entry
 * into a chat box, adds it to chatBoxContainer, positions it by speaker, and registers this object
 * as its listener. SeaCrow boxes sit left, Anya boxes right, and Cedric's single box in the
 * center. initTeller later enqueues a timer, a pause command, the nine boxes and an unpause
 * command. The nine fields carry the boxes from the first method to the second, and clearChatBoxes
 * empties them.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level24Briefing extends LevelBriefing {

	private ChatBox seacrow1;
	private ChatBox seacrow2;
	private ChatBox seacrow3;
	private ChatBox seacrow4;
	private ChatBox seacrow5;
	private ChatBox anya1;
	private ChatBox anya2;
	private ChatBox anya3;
	private ChatBox cedric1;

	/**
	 * Drops all nine box references; each is null again until initStory rebuilds it.
	 */
	@Override
	protected void clearChatBoxes() {
		seacrow1 = null;
		seacrow2 = null;
		seacrow3 = null;
		seacrow4 = null;
		seacrow5 = null;
		anya1 = null;
		anya2 = null;
		anya3 = null;
		cedric1 = null;
	}

	/**
	 * Progress is reported before each box and once after the last, in steps of 0.03 from 0.65 to
	 * 0.86, then 0.88 and 0.90. That is ten reports in all for nine boxes.
	 */
	@Override
	protected void initStory() {
		triggerProgressChanged(0.65f);
		seacrow1 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow1"));
		// The GUI object is added to the container first and then moved to its slot. The listener
		// call makes this briefing a listener of the box.
		chatBoxContainer.addSimpleGUIObject(seacrow1.getSimpleGUIObject(), 0);
		seacrow1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow1.addListener(this);

		triggerProgressChanged(0.68f);
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);

		triggerProgressChanged(0.71f);
		seacrow2 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow2"));
		chatBoxContainer.addSimpleGUIObject(seacrow2.getSimpleGUIObject(), 0);
		seacrow2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow2.addListener(this);

		triggerProgressChanged(0.74f);
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);

		triggerProgressChanged(0.77f);
		seacrow3 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow3"));
		chatBoxContainer.addSimpleGUIObject(seacrow3.getSimpleGUIObject(), 0);
		seacrow3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow3.addListener(this);

		triggerProgressChanged(0.80f);
		// Cedric's line is the only one in this file placed at CENTER_POSITION; its text comes
		// from the "cedric1" key for the current level.
		cedric1 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "cedric1"));
		chatBoxContainer.addSimpleGUIObject(cedric1.getSimpleGUIObject(), 0);
		cedric1.getSimpleGUIObject().setPosition(CENTER_POSITION);
		cedric1.addListener(this);

		triggerProgressChanged(0.83f);
		seacrow4 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow4"));
		chatBoxContainer.addSimpleGUIObject(seacrow4.getSimpleGUIObject(), 0);
		seacrow4.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow4.addListener(this);

		triggerProgressChanged(0.86f);
		anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);

		triggerProgressChanged(0.88f);
		seacrow5 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow5"));
		chatBoxContainer.addSimpleGUIObject(seacrow5.getSimpleGUIObject(), 0);
		seacrow5.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow5.addListener(this);

		triggerProgressChanged(0.90f);

	}

	/**
	 * Uses the fields filled by initStory, so that method must run first or null boxes are
	 * enqueued. The nine dialogue events are queued in the same order initStory builds them:
	 * seacrow1, anya1, seacrow2, anya2, seacrow3, cedric1, seacrow4, anya3, seacrow5. They come
	 * after the timer and pause command and before the unpause command.
	 */
	@Override
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("seacrow1Action", seacrow1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("seacrow2Action", seacrow2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("seacrow3Action", seacrow3);
		queue.addScriptEvent("cedric1Action", cedric1);
		queue.addScriptEvent("seacrow4Action", seacrow4);
		queue.addScriptEvent("anya3Action", anya3);
		queue.addScriptEvent("seacrow5Action", seacrow5);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
