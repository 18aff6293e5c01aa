/*
 * Builds a six-line briefing alternating SeaCrow (left) and Anya (right). initStory creates each
 * box from the current level's text, adds it to chatBoxContainer, and registers this object as its
 * listener. initTeller enqueues the boxes, in the order they were built, between a pause and an
 * unpause command. The six fields are the shared state, cleared by clearChatBoxes.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level27Briefing extends LevelBriefing {

	private ChatBox anya1;
	private ChatBox anya2;
	private ChatBox anya3;
	private ChatBox seacrow1;
	private ChatBox seacrow2;
	private ChatBox seacrow3;

	@Override
	protected void clearChatBoxes() {
		anya1 = null;
		anya2 = null;
		anya3 = null;
		seacrow1 = null;
		seacrow2 = null;
		seacrow3 = null;
	}

	/**
	 * Progress gaps are uneven: 0.65, 0.67, 0.69, then 0.73, 0.75, 0.80 and 0.85. Each value is
	 * reported before the next box, with the last one after anya3.
	 */
	@Override
	protected void initStory() {
		triggerProgressChanged(0.65f);
		seacrow1 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow1"));
		chatBoxContainer.addSimpleGUIObject(seacrow1.getSimpleGUIObject(), 0);
		seacrow1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow1.addListener(this);

		triggerProgressChanged(0.67f);
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);

		triggerProgressChanged(0.69f);
		seacrow2 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow2"));
		chatBoxContainer.addSimpleGUIObject(seacrow2.getSimpleGUIObject(), 0);
		seacrow2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow2.addListener(this);

		triggerProgressChanged(0.73f);
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);

		triggerProgressChanged(0.75f);
		seacrow3 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow3"));
		chatBoxContainer.addSimpleGUIObject(seacrow3.getSimpleGUIObject(), 0);
		seacrow3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow3.addListener(this);

		triggerProgressChanged(0.80f);
		anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);

		triggerProgressChanged(0.85f);
	}

	/**
	 * Needs initStory's fields in place. The queue receives the timer, pause, the six dialogue
	 * boxes starting with seacrow1, and unpause last.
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
		queue.addScriptEvent("anya3Action", anya3);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
