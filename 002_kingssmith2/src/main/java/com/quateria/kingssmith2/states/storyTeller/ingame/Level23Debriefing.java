/*
 * Builds a five-line debriefing in which SeaCrow and Anya alternate. initStory creates each chat
 * box from the current level's text, places it, and subscribes this object to it. initTeller then
 * hands the same boxes to the script queue between a pause and an unpause command. The five
 * ChatBox fields are the only state the two methods share, and clearChatBoxes resets them.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level23Debriefing extends LevelBriefing {

	private ChatBox seacrow1;
	private ChatBox seacrow2;
	private ChatBox seacrow3;
	private ChatBox anya1;
	private ChatBox anya2;

	/**
	 * Nulls every chat box field, so they stay null until initStory assigns them again.
	 */
	@Override
	protected void clearChatBoxes() {
		seacrow1 = null;
		seacrow2 = null;
		seacrow3 = null;
		anya1 = null;
		anya2 = null;
	}


	/**
	 * Each box's text is looked up by the current level and a key equal to its field name. SeaCrow
	 * boxes go to LEFT_POSITION and Anya boxes to RIGHT_POSITION. Progress is reported before each
	 * box and once after the last, climbing 0.65, 0.67, 0.70, 0.73, 0.75, 0.80.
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

		triggerProgressChanged(0.70f);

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
	}

	/**
	 * Reads the fields initStory assigns, so it relies on initStory having run first; otherwise it
	 * would enqueue nulls. The timer is built with 2f, where the other files here use 1f.
	 */
	@Override
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(2f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("seacrow1Action", seacrow1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("seacrow2Action", seacrow2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("seacrow3Action", seacrow3);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}


}
