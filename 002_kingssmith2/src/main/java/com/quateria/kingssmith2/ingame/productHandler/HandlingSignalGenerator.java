/*
 * Turns mouse events from the GUI objects of registered products and dropping places, plus general
 * clicks reported through onLeftClick and onRightClick, into calls on every registered
 * IHandlingSignalGeneratorListener. Most events are forwarded at once, but two are held in fields
 * and settled in update. A finished drag becomes a drop on a dropping place if one reported a left
 * release in the same cycle, and a drop on empty space otherwise. A general left click becomes
 * emptyLeftClick only if no registered object claimed it through its own leftClicked, so update
 * has to be called every cycle for these events to arrive.
 */
package com.quateria.kingssmith2.ingame.productHandler;

import com.quateria.kingssmith2.ingame.droppingPlace.IDroppingPlace;
import com.quateria.kingssmith2.ingame.products.IProduct;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.jME.inputHandler.AbstractInputHandler;
import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIObjectAdapter;

class HandlingSignalGenerator extends AbstractInputHandler {
	
	/**
	 * Copy-on-write, so each dispatch loop walks a snapshot: a listener may add or remove
	 * listeners while being called without breaking the loop, and the change takes effect from the
	 * next event on.
	 */
	private final List<IHandlingSignalGeneratorListener> listeners;
	/**
	 * Set by a product's leftDragged and read by update, which clears it whether or not it fired.
	 */
	private boolean dragJustEnded = false;
	/**
	 * Set by a left release on a dropping place, or on a product sitting on one; update uses it to
	 * pick the kind of drop and then clears it, so it only counts within one cycle.
	 */
	private boolean droppingPlaceJustReleased = false;
	private int droppedX;
	private int droppedY;
	/**
	 * Product position at drag start, truncated to int (a product at 12.7, 30.2 gives 12, 30);
	 * drag-ended events report this as the start, while productDragStarted gets the mouse origin
	 * instead.
	 */
	private int originalX;
	private int originalY;
	private IProduct justDroppedProduct;
	private IDroppingPlace justReleasedDroppingPlace;
	/**
	 * Raised by onLeftClick and cleared by any registered object's leftClicked, so it reaches
	 * update only if no product or dropping place took the click after it was raised.
	 */
	private boolean requestForEmptyLeftClick = false;
	
	/**
	 * Instances are created only through newInstance.
	 */
	private HandlingSignalGenerator() {
		super("HandlingSignalGenerator");
		listeners = new CopyOnWriteArrayList<IHandlingSignalGeneratorListener>();
	}
	
	public static HandlingSignalGenerator newInstance() {
		return new HandlingSignalGenerator();
	}
	
	public void addListener(IHandlingSignalGeneratorListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(IHandlingSignalGeneratorListener listener) {
		listeners.remove(listener);
	}
	
	public void clearListeners() {
		listeners.clear();
	}
	
	/**
	 * Each trigger method passes one event to all listeners in registration order.
	 */
	private void triggerProductLeftClicked(IProduct product) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.productLeftClicked(product);
		}
	}
	
	private void triggerProductLeftReleased(IProduct product) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.productLeftReleased(product);
		}
	}
	
	private void triggerProductRightReleased(IProduct product) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.productRightReleased(product);
		}
	}
	
	private void triggerProductDoubleLeftClicked(IProduct product) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.productDoubleLeftClicked(product);
		}
	}
	
	private void triggerDroppingPlaceClicked(IDroppingPlace droppingPlace) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.droppingPlaceClicked(droppingPlace);
		}
	}
	
	private void triggerProductDragging(IProduct product, int actualX, int actualY) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.productDragging(product, actualX, actualY);
		}
	}
	
	private void triggerProductDragEndedOnEmptyPlace(IProduct product, int startX, int startY, int endX, int endY) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.productDragEndedOnEmptyPlace(product, startX, startY, endX, endY);
		}
	}
	
	private void triggerProductDragEndedOnDroppingPlace(IProduct product, IDroppingPlace droppingPlace, int startX, int startY, int endX, int endY) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.productDragEndedOnDroppingPlace(product, droppingPlace, startX, startY, endX, endY);
		}
	}
	
	private void triggerDroppingPlaceEntered(IDroppingPlace droppingPlace) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.droppingPlaceEntered(droppingPlace);
		}
	}
	
	private void triggerDroppingPlaceExited(IDroppingPlace droppingPlace) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.droppingPlaceExited(droppingPlace);
		}
	}
	
	private void triggerRightClick() {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.rightClick();
		}
	}
	
	private void triggerEmptyLeftClick() {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.emptyLeftClick();
		}
	}
	
	private void triggerProductDragStarted(IProduct product, int startX, int startY) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.productDragStarted(product, startX, startY);
		}
	}
	
	private void triggerProductEntered(IProduct product) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.productEntered(product);
		}
	}
	
	private void triggerProductExited(IProduct product) {
		for (IHandlingSignalGeneratorListener listener : listeners) {
			listener.productExited(product);
		}
	}
	
	/**
	 * The anonymous adapter captures the product, so every event it forwards names that product
	 * without any lookup.
	 */
	public void registerProduct(final IProduct product) {
		product.getSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			
			@Override
			public void rightClicked(int x, int y) {
			}
			
			@Override
			public void leftClicked(int x, int y) {
				// A product lying on a dropping place also counts as a click on that place, sent
				// before the product click.
				if (product.isOnDroppingPlace()) {
					HandlingSignalGenerator.this.triggerDroppingPlaceClicked(product.getDroppingPlace());
				}
				HandlingSignalGenerator.this.triggerProductLeftClicked(product);
				// Claims the click so that update does not also report emptyLeftClick.
				requestForEmptyLeftClick = false;
			}
			
			@Override
			public void leftDragging(
					int originX,
					int originY,
					int actualX,
					int actualY,
					int deltaX,
					int deltaY) {
				HandlingSignalGenerator.this.triggerProductDragging(product, actualX, actualY);
			}
			
			@Override
			public void leftDragged(int originX, int originY, int finishX, int finishY) {
				// The drop is only recorded here; whether it landed on a dropping place depends on
				// release events of the same cycle, so update decides.
				dragJustEnded = true;
				droppedX = finishX;
				droppedY = finishY;
				justDroppedProduct = product;
			}
			
			@Override
			public void leftDragStarted(int originX, int originY) {
				originalX = (int) product.getX();
				originalY = (int) product.getY();
				HandlingSignalGenerator.this.triggerProductDragStarted(product, originX, originY);
			}
			
			@Override
			public void leftReleased() {
				// Only the first product left release per update cycle is handled; later ones are
				// ignored until update resets the flag.
				if (leftAlreadyReleasedInThisUpdatePatch) {
					return;
				}
				
				leftAlreadyReleasedInThisUpdatePatch = true;
				
				// A release on a product that sits on a dropping place is recorded as a release on
				// that place, which update then treats as a drop there.
				if (product.isOnDroppingPlace()) {
					droppingPlaceJustReleased = true;
					justReleasedDroppingPlace = product.getDroppingPlace();
				}
				
				HandlingSignalGenerator.this.triggerProductLeftReleased(product);
			}
			
			@Override
			public void rightReleased() {
				HandlingSignalGenerator.this.triggerProductRightReleased(product);
			}
			
			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				HandlingSignalGenerator.this.triggerProductEntered(product);
			}
			
			@Override
			public void mouseExited(ISimpleGUIObject enteringObject) {
				HandlingSignalGenerator.this.triggerProductExited(product);
			}
			
			@Override
			public void doubleLeftClicked(int x, int y) {
				HandlingSignalGenerator.this.triggerProductDoubleLeftClicked(product);
			}
		});
	}
	
	/**
	 * Clicks on the place's dropping GUI object claim the general left click, and its releases
	 * feed the drop decision in update.
	 */
	public void registerDroppingPlace(final IDroppingPlace droppingPlace) {
		droppingPlace.getDroppingSimpleGUIObject().addListener(new SimpleGUIObjectAdapter() {
			
			@Override
			public void leftClicked(int x, int y) {
				HandlingSignalGenerator.this.triggerDroppingPlaceClicked(droppingPlace);
				requestForEmptyLeftClick = false;
			}
			
			@Override
			public void leftReleased() {
				droppingPlaceJustReleased = true;
				justReleasedDroppingPlace = droppingPlace;
			}
			
			@Override
			public void mouseEntered(ISimpleGUIObject abandonedObject) {
				HandlingSignalGenerator.this.triggerDroppingPlaceEntered(droppingPlace);
			}
			
			@Override
			public void mouseExited(ISimpleGUIObject enteringObject) {
				HandlingSignalGenerator.this.triggerDroppingPlaceExited(droppingPlace);
			}
		});
	}
	
	/**
	 * Read by the product adapters above; reset at the start of each update.
	 */
	private boolean leftAlreadyReleasedInThisUpdatePatch = false;
	
	@Override
	public void update(float tpf) {
		leftAlreadyReleasedInThisUpdatePatch = false;
		
		// Example: a product dragged and released over a dropping place in one cycle gives
		// productDragEndedOnDroppingPlace with the stored start and finish; released elsewhere it
		// gives productDragEndedOnEmptyPlace.
		if (dragJustEnded) {
			if (droppingPlaceJustReleased) {
				triggerProductDragEndedOnDroppingPlace(justDroppedProduct, justReleasedDroppingPlace, originalX, originalY, droppedX, droppedY);
			} else {
				triggerProductDragEndedOnEmptyPlace(justDroppedProduct, originalX, originalY, droppedX, droppedY);
			}
		}
		
		dragJustEnded = false;
		// Cleared even when no drag ended, so a plain release on a place cannot turn a drop in a
		// later cycle into a dropping-place drop.
		droppingPlaceJustReleased = false;
		
		if (requestForEmptyLeftClick) {
			triggerEmptyLeftClick();
		}
		
		requestForEmptyLeftClick = false;
	}
	
	@Override
	protected void onLeftClick(int x, int y) {
		// Only noted here; whether it was an empty click is known in update.
		requestForEmptyLeftClick = true;
	}
	
	@Override
	protected void onRightClick(int x, int y) {
		// Right clicks are neither deferred nor claimed by objects; they reach listeners
		// immediately.
		triggerRightClick();
	}
}
