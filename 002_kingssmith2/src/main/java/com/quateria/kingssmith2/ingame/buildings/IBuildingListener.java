/*
 * Callback naming the building and the product it upgraded.
 */
package com.quateria.kingssmith2.ingame.buildings;

import com.quateria.kingssmith2.ingame.products.IProduct;

public interface IBuildingListener
{
	public void productUpgraded(IBuilding building, IProduct upgradedProduct);
}
