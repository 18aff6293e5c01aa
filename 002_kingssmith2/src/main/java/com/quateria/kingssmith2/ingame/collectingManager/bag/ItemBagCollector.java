/*
 * Animates a bag-bound collectable item from its spot into the top panel's bag and then notifies
 * the collector's listeners. Each collect clears and rebuilds a script event queue with these
 * steps: mark the item collected and slide the panel in, scale the item, move it along a path to
 * the bag, unregister it, run its optional bag action, pulse the bag, run a 1.0 timer, then slide
 * the panel out and fire the collected event. setCollectableItem, setTopPanel and
 * setCollectingPath must all be called before collect, because building the queue reads each of
 * them. update then feeds frame time to the queue.
 */
package com.quateria.kingssmith2.ingame.collectingManager.bag;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.collectingManager.AbstractItemCollector;
import com.quateria.kingssmith2.ingame.collectingManager.ICollectableItem;
import com.quateria.kingssmith2.ingame.gui.topPanel.TopPanel;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.utils.plugins.REPEAT_TYPE;
import she.utils.plugins.simpleGUI.particleMover.ParticleMoverPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.plugins.transformationPlugins.ScaleTransformationPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

public class ItemBagCollector extends AbstractItemCollector {
	
	private ScaleTransformationPlugin itemScalePlugin;
	private ScaleTransformationPlugin bagScalePlugin;
	private ParticleMoverPlugin pMover;

	/**
	 * A single queue is reused across collects. fillQueueWithCollect clears it before refilling,
	 * so a second collect replaces whatever steps were left.
	 */
	private final ScriptEventQueue queue;
	
	private IBagCollectableItem collectableItem;
	private TopPanel tPanel;
	private final IngameEngine engine;
	
	private Vector3D[] collectingPath;

	private ItemBagCollector(IngameEngine engine){
		this.engine = engine;
		
		queue = new ScriptEventQueue();
	}
	
	public static ItemBagCollector newIntance(IngameEngine engine){
		return new ItemBagCollector(engine);
	}
	
	public void setTopPanel(TopPanel topPanel){
		this.tPanel = topPanel;
	}
	
	@Override
	public void setCollectableItem(ICollectableItem item){
		if (item instanceof IBagCollectableItem){
			collectableItem = (IBagCollectableItem) item;
		} else {
			throw new KS2Exception("ItemBagCollecter accepts only IBagCollectableItems");
		}
	}
	
	/**
	 * Item keyframes, with time = timeStep × n and the scale applied on x and y (z stays 1): 1 at
	 * 0, 2 at 0.3, 0.4 at 0.5, then a wobble through 0.55 and 0.45 that ends at 0.5 at 0.8.
	 */
	private void initScalePlugin(){
		float timeStep = 0.1f;
		float sizeStep = 1f;
	
		itemScalePlugin = new ScaleTransformationPlugin(collectableItem.getSimpleGUIObject());
		itemScalePlugin.setAutoOff(true);
		itemScalePlugin.setRepeatType(REPEAT_TYPE.CLAMP);
		itemScalePlugin.addScale(timeStep*0f, Vector3D.unitXYZ());
		itemScalePlugin.addScale(timeStep*3f, Vector3D.fromCoordinates(sizeStep*2f, sizeStep*2f, sizeStep*1f));
		itemScalePlugin.addScale(timeStep*5f, Vector3D.fromCoordinates(sizeStep*0.4f, sizeStep*0.4f, sizeStep*1f));
		itemScalePlugin.addScale(timeStep*6f, Vector3D.fromCoordinates(sizeStep*0.55f, sizeStep*0.55f, sizeStep*1f));
		itemScalePlugin.addScale(timeStep*7f, Vector3D.fromCoordinates(sizeStep*0.45f, sizeStep*0.45f, sizeStep*1f));
		itemScalePlugin.addScale(timeStep*8f, Vector3D.fromCoordinates(sizeStep*0.5f, sizeStep*0.5f, sizeStep*1f));
		itemScalePlugin.setActive(false);
	}
	
	/**
	 * Bag pulse: scale 1 at 0, 1.3 at 0.16, and back to 1 at 0.32. z stays at 1 throughout.
	 */
	private void initBagScalePlugin(){
		float timeStep = 0.16f;
		float sizeStep = 1f;
		bagScalePlugin = new ScaleTransformationPlugin(tPanel.getBag().getSimpleGUIObject());
		bagScalePlugin.setAutoOff(true);
		bagScalePlugin.setRepeatType(REPEAT_TYPE.CLAMP);
		bagScalePlugin.addScale(timeStep*0.f, Vector3D.unitXYZ());
		bagScalePlugin.addScale(timeStep*1f, Vector3D.fromCoordinates(sizeStep*1.3f, sizeStep*1.3f, sizeStep*1f));
		bagScalePlugin.addScale(timeStep*2f, Vector3D.unitXYZ());
		bagScalePlugin.setActive(false);
	}	
	
	private void initParticleMoverPlugin(){	
		// The path starts at the item's position at the moment collect is called and ends at the
		// bag's shown position, with collectingPath passed in between as given.
		pMover = ParticleMoverPlugin.fromData(collectableItem.getSimpleGUIObject(), 500.0f);
		pMover.setCompustionPool(CombustionHandler.INSTANCE.getPool("collectableParticles"));
		pMover.setPathByParts(collectableItem.getSimpleGUIObject().getPosition(), tPanel.getBagShownPosition(), collectingPath);
		pMover.setActive(false);
	}
	
	public void setCollectingPath(Vector3D[] path){
		this.collectingPath = path;
	}
	
	@Override
	public void collect(){
		fillQueueWithCollect();
		queue.setActive(true);
	}
	
	private void fillQueueWithCollect(){
		queue.clear();
		
		queue.addScriptEvent("itemCollected", new AbstractScriptCommand() {
			
			@Override
			protected void executeCommand() {
				engine.getGUIManager().getTopPanel().slideShow();
				collectableItem.setReadyToBeCollected(false);
			}
		});

		// The plugins are built fresh on each collect, so they target the current item and its
		// current position.
		initScalePlugin();
		queue.addScriptEvent("scale", itemScalePlugin);
		
		initParticleMoverPlugin();
		queue.addScriptEvent("pMover", pMover);
		
		queue.addScriptEvent("gamblingItemArriveAtBag", new AbstractScriptCommand() {
			
			@Override
			protected void executeCommand() {
				engine.unregisterCollectableItem(collectableItem);
			}
		});
		
		// The bag action step is added only when the item has one. With null, the queue goes
		// straight from unregistering the item to the bag pulse.
		if (collectableItem.getBagAction() != null){
			queue.addScriptEvent("bagAction", new AbstractScriptCommand() {
				
				@Override
				protected void executeCommand() {
					collectableItem.getBagAction().executeBagAction(tPanel.getBag());
				}
			});
		}
		
		initBagScalePlugin();
		queue.addScriptEvent("bagScalePlugin", bagScalePlugin);
		queue.addScriptEvent("timerBeforeSlideHide", new TimerPlugin(1.0f));		
		queue.addScriptEvent("itemPutInBag", new AbstractScriptCommand() {
			
			@Override
			protected void executeCommand() {
				engine.getGUIManager().getTopPanel().slideHide();
				
				// Listeners hear of the collection only as the last step, after the bag pulse and
				// the timer.
				triggerItemCollected(collectableItem);
			}
		});
	}
	
	/**
	 * Advances the queue by the frame time. collect only activates the queue; this call moves it
	 * forward.
	 */
	public void update(float tpf){
		queue.update(tpf);
	}
}
