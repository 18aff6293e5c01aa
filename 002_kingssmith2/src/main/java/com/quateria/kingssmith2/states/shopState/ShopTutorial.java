/*
 * Runs the shop's introductory dialogue. initStory creates three localized chat boxes for Durin,
 * all placed at the same point in the shared GUI, plus a particle marker around the gold coin
 * display. initTeller then queues these in order. The first box plays alone, the second box is
 * grouped with the marker in one event list, and the third box follows. The caller supplies the
 * gold coins node, and the marker is placed relative to that node.
 */
package com.quateria.kingssmith2.states.shopState;

import com.quateria.kingssmith2.states.storyTeller.Storyteller;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import fenbeVo.INode;

import she.jME.simpleGUI.SimpleGUI;
import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.scriptEvents.ScriptEventList;

import utils.Vector3D;

public class ShopTutorial extends Storyteller {
	
	private ChatBox durin1;
	private ChatBox durin2;
	private ChatBox durin3;
	
	private CircularParticleMarkerPlugin markerCoins;
	
	private final SimpleGUI sGUI;
	private final INode goldCoinsNode;

	public ShopTutorial(SimpleGUI sGUI, INode goldCoinsNode){
		this.sGUI = sGUI;
		this.goldCoinsNode = goldCoinsNode;
	}
	
	@Override
	protected void initStory() {
		
		durin1 = ChatBox.forDurin(ResourceText.INSTANCE
				.getResourceTextFactory().getMenuText("ShopState.tutorial.durin1"));
		sGUI.addSimpleGUIObject(durin1.getSimpleGUIObject());
		durin1.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(0, 0, 10));
		// Each box registers this teller as its listener, so the teller receives the events of all
		// three boxes.
		durin1.addListener(this);
		
		durin2 = ChatBox.forDurin(ResourceText.INSTANCE
				.getResourceTextFactory().getMenuText("ShopState.tutorial.durin2"));
		sGUI.addSimpleGUIObject(durin2.getSimpleGUIObject());
		durin2.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(0, 0, 10));
		durin2.addListener(this);
	
		durin3 = ChatBox.forDurin(ResourceText.INSTANCE
				.getResourceTextFactory().getMenuText("ShopState.tutorial.durin3"));
		sGUI.addSimpleGUIObject(durin3.getSimpleGUIObject());
		durin3.getSimpleGUIObject().setPosition(Vector3D.fromCoordinates(0, 0, 10));
		durin3.addListener(this);
		
		markerCoins = new CircularParticleMarkerPlugin();
		
		markerCoins.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerCoins.setLocalPosition(Vector3D.fromCoordinates(60, 0, 2));
		markerCoins.setRadius(70f);
		// The marker draws from the shared markerParticles pool and is attached to goldCoinsNode.
		// Its local offset is 60 units along x and 2 along z from that node, with a 70-unit
		// radius.
		markerCoins.setParenNode(goldCoinsNode);
	}
	
	@Override
	protected void initTeller() {
		queue.addScriptEvent("durin1Action", durin1);
		
		// durin2 is shown together with the marker around the gold coins
		ScriptEventList list = new ScriptEventList();
		list.addScriptEvent(durin2, true);
		// The second box and the marker go into one list, so the queue handles them as a single
		// event.
		list.addScriptEvent(markerCoins, false);
		queue.addScriptEvent("durin3Action", list);
		queue.addScriptEvent("durin3Action", durin3);
	}
}
