/*
 * Builds a six-line briefing alternating Anya with a speaker created through ChatBox.forMaster.
 * Anya's boxes go right and the master's left. initStory creates and positions each box from the
 * current level's text, registers this object as listener, and reports progress. initTeller passes
 * the same boxes to the script queue between pause and unpause commands. clearChatBoxes resets the
 * six shared fields.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level26Briefing extends LevelBriefing {

	private ChatBox anya1;
	private ChatBox anya2;
	private ChatBox anya3;
	private ChatBox master1;
	private ChatBox master2;
	private ChatBox master3;

	@Override
	protected void clearChatBoxes() {
		anya1 = null;
		anya2 = null;
		anya3 = null;
		master1 = null;
		master2 = null;
		master3 = null;
	}

	/**
	 * Progress goes 0.65, 0.67, 0.69, 0.71, 0.73, then 0.74 and 0.76. Each value is reported
	 * before the next box is built, plus a final one after master3.
	 */
	@Override
	protected void initStory() {
		triggerProgressChanged(0.65f);
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);

		triggerProgressChanged(0.67f);
		master1 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "master1"));
		chatBoxContainer.addSimpleGUIObject(master1.getSimpleGUIObject(), 0);
		master1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		master1.addListener(this);

		triggerProgressChanged(0.69f);
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);

		triggerProgressChanged(0.71f);
		master2 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "master2"));
		chatBoxContainer.addSimpleGUIObject(master2.getSimpleGUIObject(), 0);
		master2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		master2.addListener(this);

		triggerProgressChanged(0.73f);
		anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);

		triggerProgressChanged(0.74f);
		master3 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "master3"));
		chatBoxContainer.addSimpleGUIObject(master3.getSimpleGUIObject(), 0);
		master3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		master3.addListener(this);

		triggerProgressChanged(0.76f);
	}

	/**
	 * Boxes are built Anya-first but queued master-first: master1, anya1, master2, anya2, master3,
	 * anya3. Each master line precedes the matching Anya line in the queue. All six fields must
	 * already be set by initStory.
	 */
	@Override
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("master1Action", master1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("master2Action", master2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("master3Action", master3);
		queue.addScriptEvent("anya3Action", anya3);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
