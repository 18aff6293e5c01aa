/*
 * Sets up a three-line debriefing: one Anya box placed right and two SeaCrow boxes placed left,
 * each built from the current level's text. initTeller enqueues them between a pause and an
 * unpause command. Unlike most files here, initStory reports no progress.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level25Debriefing extends LevelBriefing {

	private ChatBox anya1;
	private ChatBox seacrow1;
	private ChatBox seacrow2;

	@Override
	protected void clearChatBoxes() {
		anya1 = null;
		seacrow1 = null;
		seacrow2 = null;
	}

	/**
	 * Anya's box is created first here, but initTeller enqueues seacrow1 ahead of it. Creation
	 * order and queue order therefore differ.
	 */
	@Override
	protected void initStory() {
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);

		seacrow1 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow1"));
		chatBoxContainer.addSimpleGUIObject(seacrow1.getSimpleGUIObject(), 0);
		seacrow1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow1.addListener(this);

		seacrow2 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow2"));
		chatBoxContainer.addSimpleGUIObject(seacrow2.getSimpleGUIObject(), 0);
		seacrow2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow2.addListener(this);
	}

	/**
	 * Depends on initStory having filled all three fields; the queue gets the timer, pause,
	 * seacrow1, anya1, seacrow2, then unpause.
	 */
	@Override
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("seacrow1Action", seacrow1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("seacrow2Action", seacrow2);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
