/*
 * Gives access to the GUI object that draws a worker.
 */
package com.quateria.kingssmith2.ingame.workerManager.worker;

import she.jME.simpleGUI.guiObjects.ISimpleGUIObject;

interface IWorkerView {

	ISimpleGUIObject getSimpleGUIObject();
	
}
