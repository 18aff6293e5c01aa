/*
 * A generator listener that also takes a focus manager and an item prober, has its own update
 * step, and learns when a product is unregistered.
 */
package com.quateria.kingssmith2.ingame.productHandler;

import com.quateria.kingssmith2.ingame.focusManager.FocusManager;
import com.quateria.kingssmith2.ingame.itemsProber.ItemsProber;
import com.quateria.kingssmith2.ingame.products.IProduct;

interface ISignalHandler extends IHandlingSignalGeneratorListener {
	
	void setFocusManager(FocusManager focusManager);
	
	void update(float tpf);
	
	void productUnregistered(IProduct product);
	
	void setItemProber(ItemsProber itemsProber);
}
