/*
 * Points the player to the ogre cave. Cedric's "cedric3" text is shown at the top right, and a
 * particle ring of radius 60 marks the cave. Both are queued together as one step between a pause
 * and an unpause.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.ingame.utils.battleEntrance.BattleEntrance;
import com.quateria.kingssmith2.states.levels.chapter1.LevelOgreState;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.scriptEvents.ScriptEventList;

public class LevelOgreVillagersCame extends LevelBriefing
{
    private ChatBox cedric3;
    private CircularParticleMarkerPlugin caveMarker;

    @Override
    protected void clearChatBoxes()
    {
        this.cedric3 = null;
    }

    @Override
    protected void initStory()
    {
        this.cedric3 = ChatBox.forCedric(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(this.state.getLevel(), "cedric3"));
		this.chatBoxContainer.addSimpleGUIObject(this.cedric3.getSimpleGUIObject(), 0.0f);
		this.cedric3.getSimpleGUIObject().setPosition(RIGHT_TOP_POSITION);
		this.cedric3.addListener(this);

        // Casting to LevelOgreState ties this briefing to that level, and any other state throws
        // ClassCastException. The cave it returns supplies the node the marker is attached to.
        BattleEntrance cave = ((LevelOgreState)this.state).getCave();
        this.caveMarker = new CircularParticleMarkerPlugin();
        this.caveMarker.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
        this.caveMarker.setRadius(60.0f);

        this.caveMarker.setParenNode(cave.getSimpleGUIObject().getNode());
    }

    @Override
    protected void initTeller()
    {
        this.queue.addScriptEvent("pauseGame", this.getPauseCommand());
        ScriptEventList list = new ScriptEventList();
        list.addScriptEvent(this.cedric3, true);
        list.addScriptEvent(this.caveMarker, false);
        // Only the chat box and the marker share the entry named "list"; the pause and the unpause
        // stay separate queue steps around it.
        this.queue.addScriptEvent("list", list);
        this.queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
    }
}
