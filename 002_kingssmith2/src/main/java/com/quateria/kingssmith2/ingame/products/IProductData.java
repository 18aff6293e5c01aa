/*
 * Holds a product type's fixed data, grouped by kind: the resources for each upgrade step, a price
 * for each of the five statuses, and four textures and two sizes for each status below ENCHANTED.
 * Callers pick the getter that matches a product's status and stored flag.
 */
package com.quateria.kingssmith2.ingame.products;

/**
 * Fixed data of one product type, read from its .prd file: upgrade costs, a price per status,
 * textures and sizes per status, and work durations.
 */
interface IProductData {
	/**
	 * Four costs, one for each upgrade, in PRODUCT_STATUS order.
	 */
	public int getIronNeeeded();
	public int getGoldNeeeded();
	public int getGemsNeeeded();
	public int getDustNeeeded();
	
	public int getRustyPrice();
	public int getRepairedPrice();
	public int getGoldenPrice();
	public int getOrnatePrice();
	public int getEnchantedPrice();
	
	/**
	 * Each status below ENCHANTED has a normal and a stored texture, each in a plain and a hovered
	 * form: 16 paths.
	 */
	public String getRustyNormalTexture();
	public String getRustyNormalTextureHovered();
	public String getRustyStoredTexture();
	public String getRustyStoredTextureHovered();
	public String getRepairedNormalTexture();
	public String getRepairedNormalTextureHovered();
	public String getRepairedStoredTexture();
	public String getRepairedStoredTextureHovered();
	public String getGoldenNormalTexture();
	public String getGoldenNormalTextureHovered();
	public String getGoldenStoredTexture();
	public String getGoldenStoredTextureHovered();
	public String getOrnateNormalTexture();
	public String getOrnateNormalTextureHovered();
	public String getOrnateStoredTexture();
	public String getOrnateStoredTextureHovered();
	
	/**
	 * No size has a hovered form, and there is no ENCHANTED size.
	 */
	public float getRustyNormalSizeX();
	public float getRustyNormalSizeY();
	public float getRustyStoredSizeX();
	public float getRustyStoredSizeY();
	public float getRepairedNormalSizeX();
	public float getRepairedNormalSizeY();
	public float getRepairedStoredSizeX();
	public float getRepairedStoredSizeY();
	public float getGoldenNormalSizeX();
	public float getGoldenNormalSizeY();
	public float getGoldenStoredSizeX();
	public float getGoldenStoredSizeY();
	public float getOrnateNormalSizeX();
	public float getOrnateNormalSizeY();
	public float getOrnateStoredSizeX();
	public float getOrnateStoredSizeY();
	
	/**
	 * One duration for each upgrade step, in the same order as the costs.
	 */
	public float getRepairDuration();
	public float getGiltDuration();
	public float getBejewelDuration();
	public float getEnchantDuration();
}
