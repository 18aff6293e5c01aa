/*
 * Sets up and scripts the dialogue shown before level 18 starts: seven chat boxes, each loaded by
 * key from the current level's text, plus a particle marker around the cart node. initStory builds
 * every chat box and the marker while reporting loading progress from 0.65 to 0.82. initTeller
 * then puts them into the inherited queue under named events, between a pause and an unpause
 * command. initTeller reads the fields that initStory sets, so initStory has to run first;
 * clearChatBoxes drops the chat box references afterwards.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.states.levels.chapter1.Level18State;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.ScriptEventList;

public class Level18Briefing extends LevelBriefing
{
	/**
	 * Each chat box is named after the text key it is loaded with. They stay null until initStory
	 * runs, and clearChatBoxes sets them back to null.
	 */
	private ChatBox seacrow1;
	private ChatBox seacrow2;
	private ChatBox seacrow3;
	private ChatBox seacrow4;
	private ChatBox anya1;
	private ChatBox anya2;
	private ChatBox anya3;
	
	private CircularParticleMarkerPlugin markerCart;
	
	@Override
	protected void clearChatBoxes() 
	{
		seacrow1 = null;
		seacrow2 = null;
		seacrow3 = null;
		seacrow4 = null;
		anya1 = null;
		anya2 = null;
		anya3 = null;
	}
	
	@Override
	protected void initStory() 
	{
		// Progress rises through the method, from 0.65 at the start to 0.82 at the end, with one
		// step after each object is built.
		this.triggerProgressChanged(0.65f);
		
		// Every chat box goes through the same four steps: build it from the level text under its
		// key, insert it at index 0 of the container, place it, and register this briefing as its
		// listener. The seacrow boxes go to LEFT_POSITION and the anya boxes to RIGHT_POSITION.
		seacrow1 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow1"));
		chatBoxContainer.addSimpleGUIObject(seacrow1.getSimpleGUIObject(), 0);
		seacrow1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow1.addListener(this);
		
		this.triggerProgressChanged(0.68f);
		
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
		anya1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya1.addListener(this);
		
		this.triggerProgressChanged(0.71f);
		
		seacrow2 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow2"));
		chatBoxContainer.addSimpleGUIObject(seacrow2.getSimpleGUIObject(), 0);
		seacrow2.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow2.addListener(this);
		
		this.triggerProgressChanged(0.73f);
		
		anya2 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya2"));
		chatBoxContainer.addSimpleGUIObject(anya2.getSimpleGUIObject(), 0);
		anya2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya2.addListener(this);
		
		this.triggerProgressChanged(0.75f);
		
		seacrow3 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow3"));
		chatBoxContainer.addSimpleGUIObject(seacrow3.getSimpleGUIObject(), 0);
		seacrow3.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow3.addListener(this);
		
		this.triggerProgressChanged(0.77f);
		
		anya3 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya3"));
		chatBoxContainer.addSimpleGUIObject(anya3.getSimpleGUIObject(), 0);
		anya3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		anya3.addListener(this);
		
		this.triggerProgressChanged(0.79f);
		
		seacrow4 = ChatBox.forSeaCrow(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "seacrow4"));
		chatBoxContainer.addSimpleGUIObject(seacrow4.getSimpleGUIObject(), 0);
		seacrow4.getSimpleGUIObject().setPosition(LEFT_POSITION);
		seacrow4.addListener(this);
		
		this.triggerProgressChanged(0.81f);
		
		markerCart = new CircularParticleMarkerPlugin();
		markerCart.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerCart.setRadius(70f);
		// The cast ties this briefing to a Level18State; any other state type makes it throw
		// ClassCastException.
		markerCart.setParenNode(((Level18State) state).getCartNode());
		
		this.triggerProgressChanged(0.82f);
	}
	
	@Override
	protected void initTeller() 
	{
		// Events are queued in the same order the chat boxes were built, with the timer queued
		// ahead of the pause command.
		queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));		
		queue.addScriptEvent("pauseGame", this.getPauseCommand());	
		queue.addScriptEvent("seacrow1Action", seacrow1);
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("seacrow2Action", seacrow2);
		queue.addScriptEvent("anya2Action", anya2);
		queue.addScriptEvent("seacrow3Action", seacrow3);
		queue.addScriptEvent("anya3Action", anya3);
		// The last chat box and the cart marker share one queued event. They are added with
		// different flags: true for the chat box and false for the marker.
		ScriptEventList list = new ScriptEventList();
		list.addScriptEvent(seacrow4, true);
		list.addScriptEvent(markerCart, false);
		queue.addScriptEvent("seacrow4Action", list);
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}	
}
