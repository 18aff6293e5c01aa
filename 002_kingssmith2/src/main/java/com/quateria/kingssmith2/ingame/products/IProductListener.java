package com.quateria.kingssmith2.ingame.products;

/**
 * Told when the pointer has rested on an exposable product long enough.
 */
public interface IProductListener {
	public void productHoveredLongEnough(int x, int y);
}
