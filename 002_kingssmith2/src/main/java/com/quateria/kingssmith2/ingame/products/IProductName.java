package com.quateria.kingssmith2.ingame.products;

/**
 * The display names of one product type, one per status; getName is the repaired one.
 */
public interface IProductName {
	public String getName();
	public String getRustyName();
	public String getGoldenName();
	public String getOrnateName();
	public String getEnchantedName();
}
