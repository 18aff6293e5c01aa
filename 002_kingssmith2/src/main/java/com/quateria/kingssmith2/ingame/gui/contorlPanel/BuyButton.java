/*
 * Builds one control-panel purchase button that charges the player's money for a fixed amount of a
 * resource and can slide from a center point to a side point. The Builder gathers the settings,
 * and the private constructor turns them into a button, a price popup and an idle mover and timer.
 * A click checks money against a cost that is worked out again on each use from the resource
 * manager's current price, then notifies the registered listeners. `moveToSide` fills a script
 * event queue, and the owner must keep calling `update` to let that queue advance.
 */
package com.quateria.kingssmith2.ingame.gui.contorlPanel;

import com.quateria.kingssmith2.audio.SoundSystemManager;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.resourceManager.IResourceManagerListener;
import com.quateria.kingssmith2.ingame.utils.ButtonPricePopup;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIButton;
import she.jME.simpleGUI.guiObjects.SimpleGUIContainer;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;
import she.jME.simpleGUI.utils.SimpleGUIPopupListener;
import she.utils.Point2D;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.ScriptEventQueue;

import utils.Vector3D;

class BuyButton implements IMovable2D {
	
	private final RESOURCE 	resource;
	private final int 		amount;
	private final float		discount;
	private final String 	imageDef;
	private final String 	imageHov;
	private final String 	imageDis;
	private final Point2D	centerPosition;
	private final Point2D	sidePosition;
	private final Mover2D 	mover;
	private final TimerPlugin timer;
	private final float		duration;
	private final float		delay;
	
	private SimpleGUIContainer container;
	private SimpleGUIButton button;
	private ButtonPricePopup pricePopup;
	
	private final List<IBuyButtonListener> listeners;
	
	private final ScriptEventQueue queue;
	
	private final IngameEngine engine;
	
	/**
	 * Copies every builder value before calling `initGUI`, because the GUI setup reads the images,
	 * amount, discount and engine. The mover and timer start inactive with auto-off set, so they
	 * only run once `moveTo` queues them.
	 */
	private BuyButton(final Builder builder) {
		this.engine 		= builder.engine;
		this.resource 		= builder.resource;
		this.amount 		= builder.amount;
		this.discount		= builder.discount;
		this.imageDef 		= builder.imageDef;
		this.imageHov 		= builder.imageHov;
		this.imageDis 		= builder.imageDis;
		this.centerPosition	= builder.centerPosition;
		this.sidePosition	= builder.sidePosition;
		this.duration		= builder.duration;
		this.delay			= builder.delay;
		
		this.mover = new Mover2D(this);
		this.mover.setAutoOff(true);
		this.mover.setActive(false);
		this.timer = new TimerPlugin(this.delay);
		this.timer.setAutoOff(true);
		this.timer.setActive(false);
		
		this.queue = new ScriptEventQueue();
		// A copy-on-write list lets a listener add or remove listeners while the purchase loop is
		// iterating, without a ConcurrentModificationException.
		this.listeners = new CopyOnWriteArrayList<IBuyButtonListener>();
				
		this.initGUI();
	}
	
	/*
	 * Listeners
	 */
	public void addListener(final IBuyButtonListener listener) {
		this.listeners.add(listener);
	}
	
	public void removeListener(final IBuyButtonListener listener) {
		this.listeners.remove(listener);
	}
	
	public void clearListeners() {
		this.listeners.clear();
	}
	
	/**
	 * Reads the container's world translation afresh for each listener, so every listener is given
	 * the button's on-screen position at the moment of purchase. With no listeners, nothing is
	 * computed.
	 */
	private void triggerResourceBought(final int cost) {
		for (final IBuyButtonListener listener : this.listeners) {
			final Point2D sideWorldPosition = Point2D.fromVector3D(this.getSimpleGUIObject().getWorldTranslation());
			listener.resourceBought(resource, amount, cost, sideWorldPosition);
		}
	}
	
	/*
	 * GUI
	 */
	private void initGUI() {
		this.container = new SimpleGUIContainer("BB_container");
		final float buttonSize = 0.5f;
		
		//Buttons
		this.button = new SimpleGUIButton("BB_button");
		container.addSimpleGUIObject(this.button, 0.0f);
		this.button.setDefaultTexture(this.imageDef);
		this.button.setHoveredTexture(this.imageHov);
		this.button.setPressedTexture(this.imageHov);
		this.button.setDisabledTexture(this.imageDis);
		// 0.5 × 127 gives a square button 63.5 units on each side.
		this.button.setSize(buttonSize * 127 * 1.0f,
						   	buttonSize * 127 * 1.0f);
		this.button.addListener(new SimpleGUIObjectAdapter() {
			@Override
			public void leftClicked(final int x, final int y) {
				// The cost is recomputed at click time, so a price change since the popup last
				// updated is still charged correctly.
				final int cost = getActualCost();
				// A cost exactly equal to the player's money is allowed. Money is subtracted and
				// the resource added before listeners hear of the purchase.
				if (cost <= engine.getMoneyManager().getMoney()) {
					engine.getMoneyManager().subtractMoney(cost);
					engine.getResourceManager().addResource(resource, amount);
					
					SoundSystemManager.INSTANCE.playSound("buy.ogg");
					triggerResourceBought(cost);
				} else {
					SoundSystemManager.INSTANCE.playSound("deny.ogg");
				}
			}
			
			@Override
			public void mouseEntered(final ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		
		//Price popup
		this.pricePopup = ButtonPricePopup.fromPrice(this.getActualCost());
		
		// Ties the popup object to this button's container with an offset vector of (40, 10, 5).
		new SimpleGUIPopupListener(this.getSimpleGUIObject(), pricePopup.getSimpleGUIObject(), 
				Vector3D.fromCoordinates(
						40.0f,
						10.0f,
						5.0f));
		
		//Price listener
		this.engine.getResourceManager().addListener(new IResourceManagerListener() {
			@Override
			public void maximalResourceSet(RESOURCE maximalResource) {
			}
			
			@Override
			public void resourceAmountChanged(RESOURCE resource, int oldAmount, int newAmount) {
			}
			
			// The popup cost is recomputed on every price change, whichever resource changed.
			@Override
			public void resourcePriceChanged(RESOURCE resource, int oldPrice, int newPrice) {
				pricePopup.setPrice(getActualCost());
			}
		});
	}
	
	/**
	 * The cost is amount × current unit price × discount, rounded to the nearest int. For example,
	 * 10 units at price 3 with discount 0.8 gives round(24.0) = 24. If the builder never set a
	 * discount it stays 0, and every purchase then costs 0.
	 */
	private int getActualCost() {
		return Math.round(this.amount * this.engine.getResourceManager().getActualPriceOfResource(this.resource) * this.discount);
	}
	
	public void setEnable() {
		this.button.setEnabled(true);
	}
	
	public void setDisable() {
		this.button.setEnabled(false);
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return this.container;
	}
	
	/**
	 * Clearing the queue first drops any move still pending, so a second call restarts from
	 * wherever the button is now. The timer is reset and queued ahead of the mover, which is set
	 * to travel from the current position to the target over `duration`.
	 */
	private void moveTo(final Point2D targetPosition) {
		this.queue.clear();
		
		final Point2D actualPosition = Point2D.fromMovable2D(this);
		this.mover.moveFromToInTime(actualPosition, targetPosition, this.duration);
		
		this.timer.reset();
		
		this.queue.addScriptEvent("timer", this.timer);
		this.queue.addScriptEvent("mover", this.mover);
		this.queue.setActive(true);
	}
	
	/**
	 * Snaps the button to the center point first, so every slide starts from the same place. It
	 * then refreshes the scene node's geometric state so the world transform matches the new
	 * position before the move begins.
	 */
	public void moveToSide() {
		this.setXY(this.centerPosition.getX(), this.centerPosition.getY());
		this.container.getNode().updateGeometricState();
		this.moveTo(this.sidePosition);
	}
	
	/*
	 * Update
	 */
	public void update(final float tpf) {
		this.queue.update(tpf);
	}
	
	/*
	 * IMovable
	 */
	@Override
	public void setXY(final float x, final float y) {
		this.container.setXY(x, y);
	}

	@Override
	public void setX(final float x) {
		this.container.setX(x);
	}

	@Override
	public void setY(final float y) {
		this.container.setY(y);
	}

	@Override
	public float getX() {
		return this.container.getX();
	}

	@Override
	public float getY() {
		return this.container.getY();
	}
	
	/*
	 * Builder
	 */
	static class Builder {
		private RESOURCE resource;
		private int amount;
		private float discount;
		private String imageDef;
		private String imageHov;
		private String imageDis;
		private Point2D centerPosition;
		private Point2D sidePosition;
		private float duration;
		private float delay;
		private final IngameEngine engine;
		
		public Builder(final IngameEngine engine) {
			this.engine = engine;
		}
		
		public Builder setResource(final RESOURCE resource) {
			this.resource = resource;
			return this;
		}
		
		public Builder setAmount(final int amount) {
			this.amount = amount;
			return this;
		}
		
		public Builder setDiscount(final float discount) {
			this.discount = discount;
			return this;
		}
		
		public Builder setImageDef(final String imagePath) {
			this.imageDef = imagePath;
			return this;
		}
		
		public Builder setImageHov(final String imagePath) {
			this.imageHov = imagePath;
			return this;
		}
		
		public Builder setImageDis(final String imagePath) {
			this.imageDis = imagePath;
			return this;
		}
		
		public Builder setCenterPosition(final Point2D position) {
			this.centerPosition = position;
			return this;
		}
		
		public Builder setSidePosition(final Point2D position) {
			this.sidePosition = position;
			return this;
		}
		
		public Builder setDuration(final float duration) {
			this.duration = duration;
			return this;
		}
		
		public Builder setDelay(final float delay) {
			this.delay = delay;
			return this;
		}
		
		public BuyButton build() {
			return new BuyButton(this);
		}
	}
}
