/*
 * Builds a worker's animated image, which ignores the mouse, from the sizes, sheet layout, speed
 * and file path that subclasses supply.
 */
package com.quateria.kingssmith2.ingame.workerManager.worker;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;
import she.jME.simpleGUI.guiObjects.SimpleGUIImage;

abstract class AbstractWorkerView implements IWorkerView {
	
	private SimpleGUIImage image;
	
	protected AbstractWorkerView() {
		image = new SimpleGUIImage("WorkerImage");
		// These abstract getters run inside the superclass constructor, before subclass fields are
		// set, so overrides must not depend on subclass state.
		image.setImageDynamic("", getFilepath(), getRows(), getColumns(), getSpeed());
		image.setSize(getSizeX(), getSizeY());
		image.setMouseDetectable(false);
	}

	@Override
	public ISimpleGUIObject getSimpleGUIObject() {
		return image;
	}
	
	protected abstract float getSizeX();
	protected abstract float getSizeY();
	protected abstract float getSpeed();
	protected abstract int getRows();
	protected abstract int getColumns();
	protected abstract String getFilepath();

}
