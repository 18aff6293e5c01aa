/*
 * Drives the level 22 dialogue around the gambler and its game board. It uses chat boxes loaded by
 * key from the level text, particle markers around the gambler and at four spots on the board, an
 * interaction event fed by betPut, and a two-way switch fed by gamblerWin and gamblerLose.
 * initStory builds the chat boxes and markers while reporting progress from 0.65 to 0.88.
 * initTeller queues them, pairing most later chat boxes with a marker in a ScriptEventList. The
 * game is unpaused right after the first chat box, ahead of the step that waits for a bet, and the
 * last queued event is the switch holding the win and lose chat boxes.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.ingame.gamblerManager.Gambler;
import com.quateria.kingssmith2.ingame.gamblerManager.gameBoard.GameBoard;
import com.quateria.kingssmith2.states.levels.chapter2.Level22State;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventSwitch;
import she.utils.scriptEvents.interactionEvent.InteractionEvent;

import utils.Vector3D;

public class Level22ZohanIntroduction extends LevelBriefing
{
	/**
	 * These case keys are shared by switchEvent.addCase in initTeller and by decisionMade in
	 * gamblerWin and gamblerLose, so both sides must use the same strings.
	 */
	private static final String GAMBLER_WIN = "win";
	private static final String GAMBLER_LOSE = "lose";
	
	private ChatBox anya1;
	private ChatBox zohan1;	
	private ChatBox zohan2;
	private ChatBox zohan3;
	private ChatBox zohan4;
	private ChatBox zohan5;
	private ChatBox zohan6;
	private ChatBox zohanWin;
	private ChatBox zohanLose;
	
	private CircularParticleMarkerPlugin markerGambler;
	private CircularParticleMarkerPlugin markerLeft;
	private CircularParticleMarkerPlugin markerRight;
	private CircularParticleMarkerPlugin markerMiddle;
	private CircularParticleMarkerPlugin markerPlay;
	
	/**
	 * This field is assigned only in initTeller, so gamblerWin and gamblerLose throw
	 * NullPointerException if they are called before initTeller has run.
	 */
	private ScriptEventSwitch switchEvent;
	
	@Override
	protected void clearChatBoxes() 
	{
		anya1 = null;
		zohan1 = null;
		zohan2 = null;
		zohan3 = null;
		zohan4 = null;
		zohan5 = null;
		zohan6 = null;
		zohanWin = null;
		zohanLose = null;
	}
	
	@Override
	protected void initStory() 
	{
		this.triggerProgressChanged(0.65f);

		zohan1 = ChatBox.forZohan(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohan1"));
		chatBoxContainer.addSimpleGUIObject(zohan1.getSimpleGUIObject(), 0);
		zohan1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		zohan1.addListener(this);
		
		this.triggerProgressChanged(0.67f);
		
		// zohan2 is the only chat box built with forZohanNoButton. In its queued list it is an
		// unflagged entry, and betPut is that list's only true entry.
		zohan2 = ChatBox.forZohanNoButton(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohan2"));
		chatBoxContainer.addSimpleGUIObject(zohan2.getSimpleGUIObject(), 0);
		zohan2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		zohan2.addListener(this);
		
		this.triggerProgressChanged(0.69f);
		
		zohan3 = ChatBox.forZohan(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohan3"));
		chatBoxContainer.addSimpleGUIObject(zohan3.getSimpleGUIObject(), 0);
		zohan3.getSimpleGUIObject().setPosition(RIGHT_TOP_POSITION);
		zohan3.addListener(this);
		
		this.triggerProgressChanged(0.71f);
		
		zohan4 = ChatBox.forZohan(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohan4"));
		chatBoxContainer.addSimpleGUIObject(zohan4.getSimpleGUIObject(), 0);
		zohan4.getSimpleGUIObject().setPosition(LEFT_TOP_POSITION);
		zohan4.addListener(this);
		
		this.triggerProgressChanged(0.73f);
		
		zohan5 = ChatBox.forZohan(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohan5"));
		chatBoxContainer.addSimpleGUIObject(zohan5.getSimpleGUIObject(), 0);
		zohan5.getSimpleGUIObject().setPosition(RIGHT_TOP_POSITION);
		zohan5.addListener(this);
		
		this.triggerProgressChanged(0.75f);
		
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0);
		anya1.getSimpleGUIObject().setPosition(LEFT_TOP_POSITION);
		anya1.addListener(this);
		
		this.triggerProgressChanged(0.77f);
		
		zohan6 = ChatBox.forZohan(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohan6"));
		chatBoxContainer.addSimpleGUIObject(zohan6.getSimpleGUIObject(), 0);
		zohan6.getSimpleGUIObject().setPosition(LEFT_TOP_POSITION);
		zohan6.addListener(this);
		
		this.triggerProgressChanged(0.79f);
		
		zohanWin = ChatBox.forZohan(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohanWin"));
		chatBoxContainer.addSimpleGUIObject(zohanWin.getSimpleGUIObject(), 0);
		zohanWin.getSimpleGUIObject().setPosition(LEFT_POSITION);
		zohanWin.addListener(this);
		
		this.triggerProgressChanged(0.81f);
		
		zohanLose = ChatBox.forZohan(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "zohanLose"));
		chatBoxContainer.addSimpleGUIObject(zohanLose.getSimpleGUIObject(), 0);
		zohanLose.getSimpleGUIObject().setPosition(LEFT_POSITION);
		zohanLose.addListener(this);
		
		this.triggerProgressChanged(0.83f);
		
		// Casting state to Level22State ties this class to that state type; any other state makes
		// the casts here throw ClassCastException.
		Gambler gambler = ((Level22State) state).getGambler();
		markerGambler = new CircularParticleMarkerPlugin();
		markerGambler.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerGambler.setRadius(30f);
		markerGambler.setParenNode(gambler.getSimpleGUIObject().getNode());
		
		this.triggerProgressChanged(0.84f);
		
		// Each of the four board markers gets a position through setLocalPosition and is then
		// parented to the board node. For example, markerMiddle is set at (0, -20) with radius
		// 120, and markerPlay at (-30, -80) with radius 100.
		GameBoard gameBoard = ((Level22State) state).getGameBoard();
		markerLeft = new CircularParticleMarkerPlugin();
		markerLeft.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerLeft.setRadius(50f);
		markerLeft.setLocalPosition(Vector3D.fromCoordinates(-250f, -20f, 0f));
		markerLeft.setParenNode(gameBoard.getSimpleGUIObject().getNode());
		
		this.triggerProgressChanged(0.85f);
		
		markerRight = new CircularParticleMarkerPlugin();
		markerRight.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerRight.setRadius(50f);
		markerRight.setLocalPosition(Vector3D.fromCoordinates(190f, -40f, 0f));
		markerRight.setParenNode(gameBoard.getSimpleGUIObject().getNode());
		
		this.triggerProgressChanged(0.86f);
		
		markerMiddle = new CircularParticleMarkerPlugin();
		markerMiddle.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerMiddle.setRadius(120f);
		markerMiddle.setLocalPosition(Vector3D.fromCoordinates(0f, -20f, 0f));
		markerMiddle.setParenNode(gameBoard.getSimpleGUIObject().getNode());
		
		this.triggerProgressChanged(0.87f);
		
		markerPlay = new CircularParticleMarkerPlugin();
		markerPlay.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerPlay.setRadius(100f);
		markerPlay.setLocalPosition(Vector3D.fromCoordinates(-30f, -80f, 0f));
		markerPlay.setParenNode(gameBoard.getSimpleGUIObject().getNode());
		
		this.triggerProgressChanged(0.88f);
	}
	
	@Override
	protected void initTeller() 
	{
		queue.addScriptEvent("initTimer", new TimerPlugin(1.0f));		
		queue.addScriptEvent("pauseGame", this.getPauseCommand());	
		queue.addScriptEvent("zohan1Action", zohan1);
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
		// In each list below, one entry is added with true and the rest with false. For waitForBet
		// the true entry is the betPut interaction event rather than the chat box.
		ScriptEventList list = new ScriptEventList();
		list.addScriptEvent(zohan2, false);
		list.addScriptEvent(markerGambler, false);
		list.addScriptEvent(betPut, true);
		queue.addScriptEvent("waitForBet", list);
		ScriptEventList list2 = new ScriptEventList();
		list2.addScriptEvent(zohan3, true);
		list2.addScriptEvent(markerLeft, false);	
		queue.addScriptEvent("zohan3Action", list2);
		ScriptEventList list3 = new ScriptEventList();
		list3.addScriptEvent(zohan4, true);
		list3.addScriptEvent(markerRight, false);
		queue.addScriptEvent("zohan4Action", list3);
		ScriptEventList list4 = new ScriptEventList();
		list4.addScriptEvent(zohan5, true);
		list4.addScriptEvent(markerMiddle, false);		
		queue.addScriptEvent("zohan5Action", list4);
		queue.addScriptEvent("anya3Action", anya1);
		ScriptEventList list5 = new ScriptEventList();
		list5.addScriptEvent(zohan6, true);
		list5.addScriptEvent(markerPlay, false);	
		queue.addScriptEvent("zohan6Action", list5);
		
		// Both outcome boxes were added to the container in initStory like the others. They are
		// set inactive here before being registered as switch cases.
		zohanLose.setActive(false);
		zohanWin.setActive(false);
		switchEvent = new ScriptEventSwitch();
		switchEvent.addCase(GAMBLER_LOSE, zohanLose);
		switchEvent.addCase(GAMBLER_WIN, zohanWin);
		queue.addScriptEvent("switchWin-Lose", switchEvent);
	}
	
	/**
	 * Field initializers run at construction, so betPut already exists when initTeller adds it to
	 * the waitForBet list, even though it is declared below that method.
	 */
	private InteractionEvent betPut = new InteractionEvent();
	
	/**
	 * This public entry point marks the interaction event held by the waitForBet list as
	 * interacted.
	 */
	public void betPut()
	{
		betPut.interacted();
	}
	
	/**
	 * Passes the "win" key to the switch that initTeller queues last; gamblerLose does the same
	 * with the "lose" key.
	 */
	public void gamblerWin()
	{
		switchEvent.decisionMade(GAMBLER_WIN);
	}
	
	public void gamblerLose()
	{
		switchEvent.decisionMade(GAMBLER_LOSE);
	}
}
