/*
 * Sets up a three-line debriefing: two master boxes at CENTER_POSITION around one SeaCrow box at
 * LEFT_POSITION, all built from the current level's text. initTeller enqueues them between pause
 * and unpause commands. No progress is reported.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.timerPlugin.TimerPlugin;

public class Level27Debriefing extends LevelBriefing {

	private ChatBox seacrow4;
	private ChatBox master1;
	private ChatBox master2;

	@Override
	protected void clearChatBoxes() {
		seacrow4 = null;
		master1 = null;
		master2 = null;
	}

	/**
	 * Boxes are built in the same order they are queued: master1, seacrow4, master2.
	 */
	@Override
	protected void initStory() {
		master1 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "master1"));
		chatBoxContainer.addSimpleGUIObject(master1.getSimpleGUIObject(), 0);
		master1.getSimpleGUIObject().setPosition(CENTER_POSITION);
		master1.addListener(this);

		seacrow4 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow4"));
		chatBoxContainer.addSimpleGUIObject(seacrow4.getSimpleGUIObject(), 0);
		seacrow4.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow4.addListener(this);

		master2 = ChatBox.forMaster(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "master2"));
		chatBoxContainer.addSimpleGUIObject(master2.getSimpleGUIObject(), 0);
		master2.getSimpleGUIObject().setPosition(CENTER_POSITION);
		master2.addListener(this);
	}

	/**
	 * The event keys do not follow the field numbers: master1 is queued under "master4Action" and
	 * master2 under "master5Action", while seacrow4 keeps "seacrow4Action".
	 */
	@Override
	protected void initTeller() {
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", getPauseCommand());
		queue.addScriptEvent("master4Action", master1);
		queue.addScriptEvent("seacrow4Action", seacrow4);
		queue.addScriptEvent("master5Action", master2);
		queue.addScriptEvent("unpauseGame", getUnpauseCommand());
	}

}
