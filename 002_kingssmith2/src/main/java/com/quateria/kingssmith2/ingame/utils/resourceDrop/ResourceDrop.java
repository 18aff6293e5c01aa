/*
 * Represents a dropped amount of one resource that can be moved in 2D and picked up by the
 * collecting code. It keeps no coordinates of its own. Every position get and set goes to the GUI
 * container of its ResourceDropView, which the constructor builds. A drop is not ready to be
 * collected until setReadyToBeCollected(true) is called.
 */
package com.quateria.kingssmith2.ingame.utils.resourceDrop;

import com.quateria.kingssmith2.ingame.RESOURCE;
import com.quateria.kingssmith2.ingame.collectingManager.resource.IResourceCollectableItem;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.utils.plugins.mover.IMovable2D;

public class ResourceDrop implements IMovable2D, IResourceCollectableItem {

	private final RESOURCE resource;
	private final int amount;
	private final ResourceDropView view;
	/**
	 * Starts false, so a new drop is never collectable until it is flagged.
	 */
	private boolean collectable = false;
	
	/**
	 * The view is built here. If the view has no image for a resource, every factory method throws
	 * for it.
	 */
	private ResourceDrop(RESOURCE resource, int amount){
		this.resource = resource;
		this.amount = amount;
		this.view = new ResourceDropView(this.resource, this.amount);
	}
	
	public static ResourceDrop iron(int amount) {
		return new ResourceDrop(RESOURCE.IRON, amount);
	}
	
	public static ResourceDrop gold(int amount) {
		return new ResourceDrop(RESOURCE.GOLD, amount);
	}
	
	public static ResourceDrop gems(int amount) {
		return new ResourceDrop(RESOURCE.GEMS, amount);
	}
	
	public static ResourceDrop dust(int amount) {
		return new ResourceDrop(RESOURCE.DUST, amount);
	}
	
	public static ResourceDrop fromResource(RESOURCE resource, int amount) {
		return new ResourceDrop(resource, amount);
	}

	@Override
	public void setXY(float x, float y) {
		getSimpleGUIObject().setXY(x, y);
	}

	@Override
	public void setX(float x) {
		getSimpleGUIObject().setX(x);
	}

	@Override
	public void setY(float y) {
		getSimpleGUIObject().setY(y);
	}

	@Override
	public float getX() {
		return getSimpleGUIObject().getX();
	}

	@Override
	public float getY() {
		return getSimpleGUIObject().getY();
	}

	@Override
	public void setReadyToBeCollected(boolean collectable) {
		this.collectable = collectable;
	}

	@Override
	public boolean isReadyToBeCollected() {
		return collectable;
	}

	@Override
	public ISimpleGUIObject getSimpleGUIObject() {
		return view.getSimpleGUIObject();
	}

	@Override
	public RESOURCE getResource() {
		return this.resource;
	}

	@Override
	public int getAmount() {
		return this.amount;
	}

}
