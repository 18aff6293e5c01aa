/*
 * Flies a resource item to its resource label on the control panel and credits the resource on
 * arrival. Each collect clears and refills a script event queue with three steps: mark the item
 * collected, move it, then unregister it, add its amount to the resource manager, refresh that
 * label and notify listeners. setCollectableItem must be called before collect, and update drives
 * the queue each frame.
 */
package com.quateria.kingssmith2.ingame.collectingManager.resource;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.collectingManager.AbstractItemCollector;
import com.quateria.kingssmith2.ingame.collectingManager.ICollectableItem;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.utils.plugins.simpleGUI.particleMover.ParticleMoverPlugin;
import she.utils.scriptEvents.AbstractScriptCommand;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

public class ItemResourceCollector extends AbstractItemCollector {
	
	private IResourceCollectableItem collectableItem;
	private final IngameEngine engine;
	
	private ParticleMoverPlugin pMover;
	
	private final ScriptEventQueue queue;
	
	private ItemResourceCollector(IngameEngine engine){
		this.engine = engine;

		queue = new ScriptEventQueue();
	}
	
	public static ItemResourceCollector newInstance(IngameEngine engine){
		return new ItemResourceCollector(engine);
	}
	
	@Override
	public void setCollectableItem(ICollectableItem item){
		if (item instanceof IResourceCollectableItem){
			collectableItem = (IResourceCollectableItem) item;
		} else {
			throw new KS2Exception("ItemResourceCollector accepts only IResourceCollectableItems");
		}
	}
	
	private void initParticleMoverPlugin(){	
		// A two-point path runs straight from the item's current position to the label position
		// for the item's own RESOURCE, so each resource lands on its own label.
		pMover = ParticleMoverPlugin.polyLineFromData(collectableItem.getSimpleGUIObject(), 500.0f);
		pMover.setCompustionPool(CombustionHandler.INSTANCE.getPool("collectableResourceParticles"));
		pMover.setWholePath(new Vector3D[]{
				collectableItem.getSimpleGUIObject().getPosition(),
				engine.getGUIManager().getControlPanel().getResourceLabelPosition(collectableItem.getResource()).makeVector()
		});
		pMover.setActive(false);
	}
		
	@Override
	public void collect() {
		fillQueueWithCollect();
		queue.setActive(true);
	}
	
	private void fillQueueWithCollect(){
		queue.clear();
		
		queue.addScriptEvent("itemCollected", new AbstractScriptCommand() {
			
			@Override
			protected void executeCommand() {
				collectableItem.setReadyToBeCollected(false);
			}
		});

		initParticleMoverPlugin();
		queue.addScriptEvent("pMover", pMover);
		
		queue.addScriptEvent("resourcesArrivedAtResourceLabel", new AbstractScriptCommand() {
			
			@Override
			protected void executeCommand() {
				// The order matters here. The label refresh follows addResource so it shows the
				// new total, and listeners hear last.
				engine.unregisterCollectableItem(collectableItem);
				engine.getResourceManager().addResource(collectableItem.getResource(), collectableItem.getAmount());
				engine.getGUIManager().getControlPanel().forceUpdateResourceLabel(collectableItem.getResource());
				
				triggerItemCollected(collectableItem);
			}
		});
	}

	@Override
	public void update(float tpf) {
		queue.update(tpf);
	}
}
