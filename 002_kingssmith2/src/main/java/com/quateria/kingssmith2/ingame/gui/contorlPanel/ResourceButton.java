/*
 * Builds a resource tile for the control panel: a clickable main button inside a container, a
 * price popup, and four buy buttons for 1, 10, 50 and 100 units. The public moveTo methods animate
 * the container to a preset point with Mover2D and animate the button's scale with
 * LinearRobotFunction. update must be called every frame to drive both animations and all four buy
 * buttons. When a move to the center finishes, the buy buttons are attached and fanned out. Their
 * purchases, and clicks on the main button, are passed on to IResourceButtonListener instances.
 */
package com.quateria.kingssmith2.ingame.gui.contorlPanel;

import com.quateria.kingssmith2.Game;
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
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearRobotFunction;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

class ResourceButton implements IMovable2D {
	
	/**
	 * Animation time each buy button gets when the Builder passes it to setDuration.
	 */
	private static final float BUY_BUTTON_DURATION 			= 0.1f;
	
	private static final Point2D BUY_BUTTON_CENTER_POSITION = Point2D.ZERO;
	/**
	 * Side offsets form a symmetric arc above the center: the outer pair sit at x ±60, y -17, and
	 * the inner pair at x ±27, y -60.
	 */
	private static final Point2D BUY_BUTTON_1_SIDE_POSITION = Point2D.fromCoordinates(-60, -17);
	private static final Point2D BUY_BUTTON_10_SIDE_POSITION = Point2D.fromCoordinates(-27, -60);
	private static final Point2D BUY_BUTTON_50_SIDE_POSITION = Point2D.fromCoordinates(27, -60);
	private static final Point2D BUY_BUTTON_100_SIDE_POSITION = Point2D.fromCoordinates(60, -17);
	
	/**
	 * The delays rise in steps of 0.05, so the buy buttons leave in order 1, 10, 50, 100.
	 */
	private static final float BUY_BUTTON_1_DELAY 			= 0.05f;
	private static final float BUY_BUTTON_10_DELAY 			= 0.1f;
	private static final float BUY_BUTTON_50_DELAY 			= 0.15f;
	private static final float BUY_BUTTON_100_DELAY 			= 0.2f;
	
	/**
	 * Passed to BuyButton through setDiscount; how the factor changes the price is decided there.
	 */
	private static final float BUY_BUTTON_1_DISCOUNT 			= 1;
	private static final float BUY_BUTTON_10_DISCOUNT 			= 0.9f;
	private static final float BUY_BUTTON_50_DISCOUNT 			= 0.8f;
	private static final float BUY_BUTTON_100_DISCOUNT 			= 0.7f;
	
	private final Point2D centerPoint;
	private final Point2D defaultPoint;
	
	private final Point2D sidePointLeft;
	private final Point2D sidePointCenter;
	private final Point2D sidePointRight;
	
	private final String imageFilePathDef;
	private final String imageFilePathHov;
	private final String imageFilePathDis;
	private final float duration;
	
	private final RESOURCE resource;
	
	private final float defaultScale;
	private final float centerScale;
	private final float sideScale;
	
	private final Mover2D mover;
	private final LinearRobotFunction scaler;
	
	private SimpleGUIContainer container;
	private SimpleGUIButton button;
	private ButtonPricePopup popupPrice;
	
	/**
	 * One vector is reused for every scale tick so that no object is allocated per frame; only X
	 * and Y are written, so Z keeps the 1 from unitXYZ.
	 */
	private final Vector3D auxScaleVector;
	
	/**
	 * Copy-on-write lets a listener add or remove listeners during a notification loop without
	 * breaking the iteration.
	 */
	private final List<IResourceButtonListener> listeners;
	
	private BuyButton buy1Button;
	private BuyButton buy10Button;
	private BuyButton buy50Button;
	private BuyButton buy100Button;
	
	private final IBuyButtonListener buyButtonListener;
	private final IScriptEventListener showBuyButtons;
	
	/**
	 * These flags make attach and detach idempotent, so repeated moves never add the same GUI
	 * object or mover listener twice.
	 */
	private boolean buyButtonsAttached			= false;
	private boolean showBuyButtonListenerAttached = false;
	
	private final IngameEngine engine;
	
	private ResourceButton(Builder builder) {
		engine = builder.engine;
		
		centerPoint = builder.centerPoint;
		defaultPoint = builder.defaultPoint;
		
		sidePointLeft = builder.sidePointLeft;
		sidePointCenter = builder.sidePointCenter;
		sidePointRight = builder.sidePointRight;
		
		imageFilePathDef = builder.imageFilePathDef;
		imageFilePathHov = builder.imageFilePathHov;
		imageFilePathDis = builder.imageFilePathDis;
		duration = builder.duration;
		
		defaultScale = builder.defaultScale;
		centerScale = builder.centerScale;
		sideScale = builder.sideScale;
		
		resource = builder.resource;
		
		// The mover drives this object through the IMovable2D setters, so it moves the whole
		// container; autoOff and inactive mean it runs only after moveTo starts it.
		mover = new Mover2D(this);
		mover.setAutoOff(true);
		mover.setActive(false);
		
		auxScaleVector = Vector3D.unitXYZ();
		scaler = new LinearRobotFunction();
		scaler.setDuration(duration);
		// The callback reads button, which initGUI assigns later; this is harmless only because
		// the scaler stays inactive until scaleAt runs after construction.
		scaler.addRobotListener(new IRobotFunctionListener() {
			@Override
			public void valueChanged(float v) {
				auxScaleVector.setX(v);
				auxScaleVector.setY(v);
				button.setLocalScale(auxScaleVector);
			}
		});
		scaler.setActive(false);
		
		listeners = new CopyOnWriteArrayList<>();
		// Both listeners must exist before initGUI, because initBuyButtons registers
		// buyButtonListener on each buy button and a null would be added otherwise.
		showBuyButtons = createShowBuyButtonsListener();
		buyButtonListener = createBuyButtonListener();
		initGUI();
	}
	
	public void addListener(IResourceButtonListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IResourceButtonListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	private void triggerButtonClicked() {
		for (IResourceButtonListener listener : listeners) {
			listener.buttonClicked();
		}
	}
	
	private void triggerResourceBought(Point2D buyPosition, int amount, int cost) {
		for (IResourceButtonListener listener : listeners) {
			listener.resourceBought(resource, buyPosition, amount, cost);
		}
	}
	
	private IBuyButtonListener createBuyButtonListener() {
		return new IBuyButtonListener() {
			@Override
			public void resourceBought(RESOURCE resource, int amount, int cost, Point2D buttonPosition) {
				triggerResourceBought(buttonPosition, amount, cost);
			}
		};
	}
	
	/**
	 * Runs when the mover reports its move finished, which is only while moveToCenter has
	 * registered it; the buy buttons then appear and fan out.
	 */
	private IScriptEventListener createShowBuyButtonsListener() {
		return new IScriptEventListener() {
			@Override
			public void scriptEventFinished(IScriptEvent event) {
				attachBuyButtons();
				buy1Button.moveToSide();
				buy10Button.moveToSide();
				buy50Button.moveToSide();
				buy100Button.moveToSide();
			}
		};
	}
	
	private void attachBuyButtons() {
		if (!buyButtonsAttached) {
			// Buy buttons are added with 0 as the second argument, below the 1 used for the main
			// button and the 2 used for sales.
			container.addSimpleGUIObject(buy1Button.getSimpleGUIObject(), 0);
			container.addSimpleGUIObject(buy10Button.getSimpleGUIObject(), 0);
			container.addSimpleGUIObject(buy50Button.getSimpleGUIObject(), 0);
			container.addSimpleGUIObject(buy100Button.getSimpleGUIObject(), 0);
			// Mouse detection is copied from the container at attach time, so a container that is
			// not detectable yields buy buttons that are not detectable either.
			buy1Button.getSimpleGUIObject().setMouseDetectable(container.isMouseDetectable());
			buy10Button.getSimpleGUIObject().setMouseDetectable(container.isMouseDetectable());
			buy50Button.getSimpleGUIObject().setMouseDetectable(container.isMouseDetectable());
			buy100Button.getSimpleGUIObject().setMouseDetectable(container.isMouseDetectable());
			buyButtonsAttached = true;
		}
	}
	
	private void detachBuyButtons() {
		if (buyButtonsAttached) {
			container.removeSimpleGUIObject(buy1Button.getSimpleGUIObject());
			container.removeSimpleGUIObject(buy10Button.getSimpleGUIObject());
			container.removeSimpleGUIObject(buy50Button.getSimpleGUIObject());
			container.removeSimpleGUIObject(buy100Button.getSimpleGUIObject());
			buyButtonsAttached = false;
		}
	}
	
	private void initGUI() {
		container = new SimpleGUIContainer("RB_container");
		
		final float buttonSize = 0.4f;
		
		button = new SimpleGUIButton("RB_button");
		container.addSimpleGUIObject(button, 1);
		button.setDefaultTexture(imageFilePathDef);
		button.setHoveredTexture(imageFilePathHov);
		// The pressed state reuses the hover texture.
		button.setPressedTexture(imageFilePathHov);
		button.setDisabledTexture(imageFilePathDis);
		// 0.4 × 144 gives 57.6 units for both width and height.
		button.setSize(buttonSize * 144 * 1.0f, buttonSize * 144 * 1.0f);
		button.addListener(new SimpleGUIObjectAdapter () {
			@Override
			public void leftClicked(int x, int y) {
				SoundSystemManager.INSTANCE.playSound("click.ogg");
				triggerButtonClicked();
			}
			
			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				SoundSystemManager.INSTANCE.playSound("hover.ogg");
			}
		});
		
		initBuyButtons();
		popupPrice = ButtonPricePopup.fromPrice(resource.getPrice());
		// Shows the price popup next to the button, offset by (40, 10, 5).
		new SimpleGUIPopupListener(button, popupPrice.getSimpleGUIObject(), Vector3D.fromCoordinates(40, 10, 5));
		// Keeps the popup price in step with the resource manager; changes to other resources are
		// ignored, and the amount and maximum callbacks do nothing here.
		engine.getResourceManager().addListener(new IResourceManagerListener() {			
			@Override
			public void resourceAmountChanged(RESOURCE resource, int oldAmount, int newAmount) {

			}
			
			@Override
			public void resourcePriceChanged(RESOURCE resource, int oldPrice, int newPrice) {
				if (resource == ResourceButton.this.resource) {
					popupPrice.setPrice(newPrice);
				}
			}
			
			@Override
			public void maximalResourceSet(RESOURCE resource) {

			}
		});
	}
	
	/**
	 * Each of the four buy buttons shares the duration, center position and resource, and differs
	 * only in amount, side offset, delay, textures and discount.
	 */
	private void initBuyButtons() {
		buy1Button = new BuyButton.Builder(engine).setAmount(1)
				.setDuration(BUY_BUTTON_DURATION)
				.setCenterPosition(BUY_BUTTON_CENTER_POSITION)
				.setSidePosition(BUY_BUTTON_1_SIDE_POSITION)
				.setDelay(BUY_BUTTON_1_DELAY)
				.setResource(resource)
				.setImageDef(Game.TEXTURES + "controlPanel/buy1_def.png")
				.setImageHov(Game.TEXTURES + "controlPanel/buy1_hov.png")
				.setImageDis(Game.TEXTURES + "controlPanel/buy1_dis.png")
				.setDiscount(BUY_BUTTON_1_DISCOUNT)
				.build();
		buy1Button.addListener(buyButtonListener);
		
		buy10Button = new BuyButton.Builder(engine).setAmount(10)
				.setDuration(BUY_BUTTON_DURATION)
				.setCenterPosition(BUY_BUTTON_CENTER_POSITION)
				.setSidePosition(BUY_BUTTON_10_SIDE_POSITION)
				.setDelay(BUY_BUTTON_10_DELAY)
				.setResource(resource)
				.setImageDef(Game.TEXTURES + "controlPanel/buy10_def.png")
				.setImageHov(Game.TEXTURES + "controlPanel/buy10_hov.png")
				.setImageDis(Game.TEXTURES + "controlPanel/buy10_dis.png")
				.setDiscount(BUY_BUTTON_10_DISCOUNT)
				.build();
		buy10Button.addListener(buyButtonListener);
		
		buy50Button = new BuyButton.Builder(engine).setAmount(50)
				.setDuration(BUY_BUTTON_DURATION)
				.setCenterPosition(BUY_BUTTON_CENTER_POSITION)
				.setSidePosition(BUY_BUTTON_50_SIDE_POSITION)
				.setDelay(BUY_BUTTON_50_DELAY)
				.setResource(resource)
				.setImageDef(Game.TEXTURES + "controlPanel/buy50_def.png")
				.setImageHov(Game.TEXTURES + "controlPanel/buy50_hov.png")
				.setImageDis(Game.TEXTURES + "controlPanel/buy50_dis.png")
				.setDiscount(BUY_BUTTON_50_DISCOUNT)
				.build();
		buy50Button.addListener(buyButtonListener);
		
		buy100Button = new BuyButton.Builder(engine).setAmount(100)
				.setDuration(BUY_BUTTON_DURATION)
				.setCenterPosition(BUY_BUTTON_CENTER_POSITION)
				.setSidePosition(BUY_BUTTON_100_SIDE_POSITION)
				.setDelay(BUY_BUTTON_100_DELAY)
				.setResource(resource)
				.setImageDef(Game.TEXTURES + "controlPanel/buy100_def.png")
				.setImageHov(Game.TEXTURES + "controlPanel/buy100_hov.png")
				.setImageDis(Game.TEXTURES + "controlPanel/buy100_dis.png")
				.setDiscount(BUY_BUTTON_100_DISCOUNT)
				.build();
		buy100Button.addListener(buyButtonListener);
	}
	
	/**
	 * The start point is the container's current position, so a new move issued mid-animation
	 * continues smoothly from wherever the container is.
	 */
	private void moveTo(Point2D targetPosition) {
		final Point2D actualPosition = Point2D.fromMovable2D(this);
		
		mover.moveFromToInTime(actualPosition, targetPosition, duration);
		mover.setActive(true);
		// Ticks the mover once with zero elapsed time right away, rather than waiting for the next
		// update(tpf).
		mover.update(0);
	}
	
	private void scaleAt(float scale) {
		// X alone is read as the current scale because the scaler always writes X and Y together.
		final float actualScale = button.getLocalScale().getX();
		
		scaler.setStartValue(actualScale);
		scaler.setEndValue(scale);
		// reset restarts the interpolation from the new start value, so a retarget during an
		// earlier scale animation begins from the current size instead of jumping.
		scaler.reset();
		scaler.setActive(true);
	}
	
	private void attachShowButButtonListener() {
		if (!showBuyButtonListenerAttached) {
			mover.addListener(showBuyButtons);
			showBuyButtonListenerAttached = true;
		}
	}
	
	private void detachShowBuyButtonListener() {
		if (showBuyButtonListenerAttached) {
			mover.removeListener(showBuyButtons);
			showBuyButtonListenerAttached = false;
		}
	}
	
	/**
	 * The main button stops detecting the mouse while centered, so only the buy buttons respond
	 * there. Buy buttons already attached are not removed here; the finish event re-attaches them
	 * as a no-op and moves them to the side again.
	 */
	public void moveToCenter() {
		moveTo(centerPoint);
		scaleAt(centerScale);
		attachShowButButtonListener();
		button.setMouseDetectable(false);
	}
	
	/**
	 * Buy buttons are removed at once, and the finish listener is removed so that a move still
	 * running toward the center cannot show them again.
	 */
	public void moveToDefault() {
		moveTo(defaultPoint);
		scaleAt(defaultScale);
		detachBuyButtons();
		detachShowBuyButtonListener();
		button.setMouseDetectable(true);
	}

	/**
	 * Same steps as moveToDefault, but toward the left side point at the side scale.
	 */
	public void moveToSideLeft() {
		moveTo(sidePointLeft);
		scaleAt(sideScale);
		detachBuyButtons();
		detachShowBuyButtonListener();
		button.setMouseDetectable(true);
	}
	
	public void moveToSideCenter() {
		moveTo(sidePointCenter);
		scaleAt(sideScale);
		detachBuyButtons();
		detachShowBuyButtonListener();
		button.setMouseDetectable(true);
	}
	
	public void moveToSideRight() {
		moveTo(sidePointRight);
		scaleAt(sideScale);
		detachBuyButtons();
		detachShowBuyButtonListener();
		button.setMouseDetectable(true);
	}
	
	void setEnabled(boolean enabled) {
		button.setEnabled(enabled);
	}
	
	public ISimpleGUIObject getSimpleGUIObject() {
		return container;
	}

	/**
	 * Must be called every frame. The buy buttons are updated even while detached, so their own
	 * animations keep running.
	 */
	public void update(float tpf) {
		mover.update(tpf);
		scaler.update(tpf);
		buy1Button.update(tpf);
		buy10Button.update(tpf);
		buy50Button.update(tpf);
		buy100Button.update(tpf);
	}
	
	/**
	 * The sale object is placed at the negated tip point, so the tip lands on the container
	 * origin. For example, tip (12, -5) gives position (-12, 5).
	 */
	public void attachSale(ISimpleGUIObject sale, Point2D tipPoint) {
		final Vector3D position = Vector3D.zero();
		position.subtractLocal(tipPoint.makeVector());
		sale.setPosition(position);
		container.addSimpleGUIObject(sale, 2);
	}
	
	public void detachSale(ISimpleGUIObject sale) {
		container.removeSimpleGUIObject(sale);
	}
	
	/**
	 * These setters and getters delegate to the container, which is what the mover actually moves,
	 * taking any attached buy buttons and sales with it.
	 */
	public void setXY(float x, float y) {
		container.setXY(x, y);
	}
	
	public void setX(float x) {
		container.setX(x);
	}
	
	public void setY(float y) {
		container.setY(y);
	}
	
	public float getX() {
		return container.getX();
	}
	
	public float getY() {
		return container.getY();
	}
	
	/**
	 * build performs no checks: unset points and paths stay null and unset floats stay 0. resource
	 * must be set, because the constructor calls getPrice on it.
	 */
	static class Builder {
		private Point2D centerPoint;
		private Point2D defaultPoint;
		
		private Point2D sidePointLeft;
		private Point2D sidePointCenter;
		private Point2D sidePointRight;
		
		private String imageFilePathDef;
		private String imageFilePathHov;
		private String imageFilePathDis;
		private float duration;
		
		private float defaultScale;
		private float centerScale;
		private float sideScale;
		
		private RESOURCE resource;
		private final IngameEngine engine;
		
		
		public Builder(IngameEngine engine) {
			this.engine = engine;
		}
		
		public Builder setCenterPoint(Point2D point) {
			this.centerPoint = point;
			return this;
		}
		
		public Builder setDefaultPoint(Point2D point) {
			this.defaultPoint = point;
			return this;
		}
		
		public Builder setSidePointLeft(Point2D point) {
			this.sidePointLeft = point;
			return this;
		}
		
		public Builder setSidePointCenter(Point2D point) {
			this.sidePointCenter = point;
			return this;
		}
		
		public Builder setSidePointRight(Point2D point) {
			this.sidePointRight = point;
			return this;
		}
		
		public Builder setImageFilePathDef(String image) {
			this.imageFilePathDef = image;
			return this;
		}
		
		public Builder setImageFilePathHov(String image) {
			this.imageFilePathHov = image;
			return this;
		}
		
		public Builder setImageFilePathDis(String image) {
			this.imageFilePathDis = image;
			return this;
		}
		
		public Builder setDuration(float duration) {
			this.duration = duration;
			return this;
		}
		
		public Builder setDefaultScale(float scale) {
			this.defaultScale = scale;
			return this;
		}
		
		public Builder setCenterScale(float scale) {
			this.centerScale = scale;
			return this;
		}
		
		public Builder setSideScale(float scale) {
			this.sideScale = scale;
			return this;
		}
		
		public Builder setResource(RESOURCE resource) {
			this.resource = resource;
			return this;
		}
		
		/**
		 * Each call creates a new ResourceButton, which registers a new listener with the engine's
		 * resource manager.
		 */
		public ResourceButton build() {
			return new ResourceButton(this);
		}
	}
}
