/*
 * Builds a scripted level-12 tutorial that alternates chat-box dialogue with waits on gameplay:
 * the caravan arriving, a caravan sale, a product released from the tutorial smithy, that product
 * placed on the first sale place, a customer arriving, and that product being bought. initStory
 * creates the chat boxes and two particle markers, and initTeller queues them in order, so it
 * needs initStory to have run first. Listeners registered on the state's caravan manager, tutorial
 * smithy, sale place and customer manager call interacted() on InteractionEvents that the queue
 * holds. The repairedSword field links the smithy listener to the sale-place and customer
 * listeners, and caravanSent lets either skipping or the script start the caravan, but only once.
 */
package com.quateria.kingssmith2.states.storyTeller.ingame;

import com.quateria.kingssmith2.ingame.caravanManager.Caravan;
import com.quateria.kingssmith2.ingame.caravanManager.ICaravanManagerListener;
import com.quateria.kingssmith2.ingame.customerManager.Customer;
import com.quateria.kingssmith2.ingame.customerManager.ICustomerManagerListener;
import com.quateria.kingssmith2.ingame.droppingPlace.DroppingPlaceAdapter;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlaceListener;
import com.quateria.kingssmith2.ingame.droppingPlace.SalePlace;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.states.levels.chapter1.Level12State;
import com.quateria.kingssmith2.states.storyTeller.LevelBriefing;
import com.quateria.kingssmith2.utils.CombustionHandler;
import com.quateria.kingssmith2.utils.chatBox.ChatBox;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import she.utils.plugins.marker.circularParticleMarker.CircularParticleMarkerPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.interactionEvent.InteractionEvent;

import utils.Vector3D;

public class Level12Briefing extends LevelBriefing {

	/**
	 * Chat boxes are created in initStory, queued in initTeller and dropped again in
	 * clearChatBoxes.
	 */
	private ChatBox anya1;
	private ChatBox durin1;
	private ChatBox durin2;
	private ChatBox durin3;
	private ChatBox durin4;
	private ChatBox durin5;
	private ChatBox durin6;
	private ChatBox durin7;
	private ChatBox durin8;
	private ChatBox durin9;
	
	/**
	 * markerStuff gets no parent node in initStory; it is attached to the caravan only when the
	 * caravan-arrived callback fires.
	 */
	private CircularParticleMarkerPlugin markerStuff;
	private CircularParticleMarkerPlugin markerSaleSpot;
	
	@Override
	protected void clearChatBoxes() {
		anya1 = null;
		durin1 = null;
		durin2 = null;
		durin3 = null;
		durin4 = null;
		durin5 = null;
		durin6 = null;
		durin7 = null;
		durin8 = null;
		durin9 = null;
	}

	/**
	 * Set by the smithy listener when a product is released, then compared by reference in the
	 * sale-place and customer listeners; while it is still null, no product matches.
	 */
	private IProduct repairedSword;
	/**
	 * Shared by reactOnSkipOnly and the sendCaravan command, so startCaravan is called at most
	 * once through either path.
	 */
	private boolean caravanSent = false;
	
	@Override
	protected void reactOnSkipOnly() {
		super.reactOnSkipOnly();

		// the caravan must still be started when the story is skipped
		if(caravanSent == false) {
			((Level12State) state).startCaravan();
			caravanSent = true;
		}
	}
	
	@Override
	protected void initStory() {
		// Reported progress rises in steps of 0.02, from 0.65 here to 0.89 at the end of this
		// method.
		triggerProgressChanged(0.65f);

		// Each chat box follows the same steps: the text is looked up by level and key, the box is
		// added to the container, positioned, and this briefing is registered as its listener.
		anya1 = ChatBox.forAnya(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "anya1"));
		chatBoxContainer.addSimpleGUIObject(anya1.getSimpleGUIObject(), 0f);
		anya1.getSimpleGUIObject().setPosition(LEFT_POSITION);
		anya1.addListener(this);
		

		triggerProgressChanged(0.67f);
		durin1 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin1"));
		chatBoxContainer.addSimpleGUIObject(durin1.getSimpleGUIObject(), 0f);
		durin1.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		durin1.addListener(this);

		triggerProgressChanged(0.69f);
		durin2 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin2"));
		chatBoxContainer.addSimpleGUIObject(durin2.getSimpleGUIObject(), 0f);
		durin2.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		durin2.addListener(this);

		triggerProgressChanged(0.71f);
		durin3 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin3"));
		chatBoxContainer.addSimpleGUIObject(durin3.getSimpleGUIObject(), 0f);
		durin3.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		durin3.addListener(this);

		triggerProgressChanged(0.73f);
		// durin4 uses the variant without an OK button; in initTeller it runs in one list together
		// with the marker and the buySword event.
		durin4 = ChatBox.forDurinNoOkButton(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin4"));
		chatBoxContainer.addSimpleGUIObject(durin4.getSimpleGUIObject(), 0f);
		durin4.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		durin4.addListener(this);

		triggerProgressChanged(0.75f);
		durin5 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin5"));
		chatBoxContainer.addSimpleGUIObject(durin5.getSimpleGUIObject(), 0f);
		durin5.getSimpleGUIObject().setPosition(RIGHT_POSITION);
		durin5.addListener(this);

		triggerProgressChanged(0.77f);
		// durin6 uses the variant with no button and, like the boxes after it, sits at
		// RIGHT_TOP_POSITION.
		durin6 = ChatBox.forDurinNoButton(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin6"));
		chatBoxContainer.addSimpleGUIObject(durin6.getSimpleGUIObject(), 0f);
		durin6.getSimpleGUIObject().setPosition(RIGHT_TOP_POSITION);
		durin6.addListener(this);
		
		triggerProgressChanged(0.79f);
		durin7 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin7"));
		chatBoxContainer.addSimpleGUIObject(durin7.getSimpleGUIObject(), 0f);
		durin7.getSimpleGUIObject().setPosition(RIGHT_TOP_POSITION);
		durin7.addListener(this);
		
		triggerProgressChanged(0.81f);
		durin8 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin8"));
		chatBoxContainer.addSimpleGUIObject(durin8.getSimpleGUIObject(), 0f);
		durin8.getSimpleGUIObject().setPosition(RIGHT_TOP_POSITION);
		durin8.addListener(this);
		
		triggerProgressChanged(0.83f);
		durin9 = ChatBox.forDurin(ResourceText.INSTANCE.getResourceTextFactory().getLevelText(state.getLevel(), "durin9"));
		chatBoxContainer.addSimpleGUIObject(durin9.getSimpleGUIObject(), 0f);
		durin9.getSimpleGUIObject().setPosition(RIGHT_TOP_POSITION);
		durin9.addListener(this);
		
		triggerProgressChanged(0.85f);
		
		markerStuff = new CircularParticleMarkerPlugin();
		markerStuff.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerStuff.setRadius(100f);
		
		triggerProgressChanged(0.87f);
		// The same first sale place is fetched again in initTeller, so the marked spot and the
		// listened-to spot both depend on getAllSalePlaces returning the same element first.
		SalePlace sp = ((Level12State)state).getMarketPlace().getAllSalePlaces().get(0);
		
		markerSaleSpot = new CircularParticleMarkerPlugin();
		markerSaleSpot.setCombustionPool(CombustionHandler.INSTANCE.getPool("markerParticles"));
		markerSaleSpot.setRadius(50f);
		// markerSaleSpot is parented to the sale place's dropping node, unlike markerStuff, which
		// is parented only later.
		markerSaleSpot.setParenNode(sp.getDroppingSimpleGUIObject().getNode());
		
		triggerProgressChanged(0.89f);
	}

	@Override
	protected void initTeller() {
		// The 1-second timer is the first queued event, ahead of the first pause.
		queue.addScriptEvent("initTimer", new TimerPlugin(1f));
		queue.addScriptEvent("pauseGame", this.getPauseCommand());
		queue.addScriptEvent("anya1Action", anya1);
		queue.addScriptEvent("durin1Action", durin1);
		queue.addScriptEvent("durin2Action", durin2);
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
		
		// The guard keeps startCaravan from running a second time if a skip has already started
		// the caravan.
		queue.addScriptEvent("sendCaravan", new AbstractScriptCommand() {
			@Override
			protected void executeCommand() {
				if(!caravanSent) {
					((Level12State) state).startCaravan();
					caravanSent = true;
				}
			}
		});
		
		// These events are declared final so the anonymous listeners below can capture them.
		final InteractionEvent caravanArrived = new InteractionEvent();
		final InteractionEvent buySword = new InteractionEvent();
		
		((Level12State) state).getCaravanManager().addListener(new ICaravanManagerListener() {
			@Override
			public void productSold(IProduct product) {
				buySword.interacted();
			}
			
			@Override
			public void caravanArrived(Caravan caravan) {
				// The marker is parented to the arrived caravan and raised 75 units on its y axis
				// before the arrival event fires, so it is already placed when the durin4 list
				// shows it.
				markerStuff.setParenNode(caravan.getSimpleGUIObject().getNode());
				markerStuff.setLocalPosition(Vector3D.fromCoordinates(0f, 75f, 0f));
				caravanArrived.interacted();
			}
		});
		queue.addScriptEvent("caravanArrived", caravanArrived);
		
		queue.addScriptEvent("pauseGame", this.getPauseCommand());
		queue.addScriptEvent("durin3Action", durin3);
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
		
		// In this list only buySword is added with true; durin4 and markerStuff are added with
		// false.
		ScriptEventList list;
		list = new ScriptEventList();
		list.addScriptEvent(durin4, false);
		list.addScriptEvent(markerStuff, false);
		list.addScriptEvent(buySword, true);
		queue.addScriptEvent("durin4Action", list);
		
		queue.addScriptEvent("pauseGame", this.getPauseCommand());
		queue.addScriptEvent("durin5Action", durin5);
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
		
		final InteractionEvent swordRepaired = new InteractionEvent();
		
		((Level12State) state).getTutorialSmithy().addListener(new DroppingPlaceAdapter() {
			@Override
			public void productAcquired(IDroppingPlace droppingPlace,
					IProduct product) { }
			@Override
			public void productReleased(IDroppingPlace droppingPlace,
					IProduct product) {
				repairedSword = product;
				swordRepaired.interacted();
			}
		});
		queue.addScriptEvent("swordRepaired", swordRepaired);
		
		final InteractionEvent swordOnSaleSpot = new InteractionEvent();
		
		// This is the sale place that markerSaleSpot was attached to in initStory.
		SalePlace sp = ((Level12State)state).getMarketPlace().getAllSalePlaces().get(0);
		sp.addListener(new IDroppingPlaceListener() {
			@Override
			public void productReleased(IDroppingPlace droppingPlace,
					IProduct product) {}
			@Override
			public void productRejected(IDroppingPlace droppingPlace,
					IProduct product) {}
			
			@Override
			public void productAcquired(IDroppingPlace droppingPlace,
					IProduct product) {
				// A reference comparison, so only the exact product released by the smithy fires
				// the event.
				if(product == repairedSword) {
					swordOnSaleSpot.interacted();
				}
			}
		});
		
		list = new ScriptEventList();
		list.addScriptEvent(durin6, false);
		list.addScriptEvent(markerSaleSpot, false);
		list.addScriptEvent(swordOnSaleSpot, true);
		queue.addScriptEvent("durin6Action", list);
		
		queue.addScriptEvent("pauseGame", this.getPauseCommand());
		queue.addScriptEvent("durin7Action", durin7);
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
		
		final InteractionEvent waitForCustomer = new InteractionEvent();
		final InteractionEvent swordSold = new InteractionEvent();
		
		((Level12State) state).getCustomerManager().addListener(new ICustomerManagerListener() {
			@Override
			public void productBought(Customer customer, IProduct product) {
				if(product == repairedSword) {
					swordSold.interacted();
				}
			}
			
			@Override
			public void customerArrived(Customer customer) {
				waitForCustomer.interacted();
			}
		});
		queue.addScriptEvent("waitForCustomer", waitForCustomer);

		queue.addScriptEvent("pauseGame", this.getPauseCommand());
		queue.addScriptEvent("durin8Action", durin8);
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
		// swordSold is queued after the durin8 dialogue and its unpause.
		queue.addScriptEvent("swordSold", swordSold);

		// The final pause, durin9 and unpause pair closes the queue.
		queue.addScriptEvent("pauseGame", this.getPauseCommand());
		queue.addScriptEvent("durin9Action", durin9);
		queue.addScriptEvent("unpauseGame", this.getUnpauseCommand());
	}
}
