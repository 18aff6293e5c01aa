/*
 * Creates products through a singleton enum and caches each type's data and names so they are
 * loaded only once. The nested PRODUCT enum gives each type a file name, which is also used as its
 * text key, plus flags and a minimal level. createProduct reads the player's product handler style
 * to pick the Product factory, then passes in the cached data and names, loading them on the first
 * request.
 */
package com.quateria.kingssmith2.ingame.products;

import com.quateria.kingssmith2.ingame.productHandler.PRODUCT_HANDLER_STYLE;
import com.quateria.kingssmith2.player.PlayerManager;
import com.quateria.kingssmith2.utils.LEVEL;
import com.quateria.kingssmith2.utils.resourceText.ResourceText;

import java.util.HashMap;

public enum ProductCreator {

	INSTANCE;
	
	/**
	 * The file name is used both as the data file name and as the base text key through getName;
	 * e.g. SWORD uses "weapon1".
	 */
	public static enum PRODUCT {
		AXE ("axe", false, LEVEL.LEVEL_1_1, false),
		KITE ("kite", false, LEVEL.LEVEL_1_3, false),
		CHAIN ("chain", false, LEVEL.LEVEL_1_7, false),
		SWORD ("weapon1", false, LEVEL.LEVEL_2_1, false),
		SHIELD ("shield1", false, LEVEL.LEVEL_2_4, false),
		ARMOUR ("armor1", false, LEVEL.LEVEL_2_6, false),
		SPEAR ("spear", false, LEVEL.LEVEL_3_1, false),
		SHIELD_WIZARD ("wizzardshield", false, LEVEL.LEVEL_3_4, false),
		DOOM_ARMOR ("doomarmor", false, LEVEL.LEVEL_3_7, false),
		DRAGON_SWORD("dragonsword", false, LEVEL.LEVEL_4_1, false),
		SHIELD_ROUND("roundshield", false, LEVEL.LEVEL_4_4, false),
		FULL_PLATE ("fullplate", false, LEVEL.LEVEL_4_7, false),
		/**
		 * The four extra products all have LEVEL_1_1 as their minimal level.
		 */
		WAND ("wand", true, LEVEL.LEVEL_1_1, false),
		BOW ("bow", true, LEVEL.LEVEL_1_1, false),
		ROUND_BLADE ("roundblade", true, LEVEL.LEVEL_1_1, false),
		MAGIC_BOOK ("magicbook", true, LEVEL.LEVEL_1_1, false),
		/**
		 * NAIL is the only product flagged as bonus, and it has a bonus level as its minimum.
		 */
		NAIL ("nail", false, LEVEL.LEVEL_BONUS_1, true);
		
		private final LEVEL minimalLevel;
		private final boolean extra;
		private final String fileName;
		private final boolean bonus;
		
		PRODUCT(final String fileName, final boolean extra, final LEVEL minimalLevel, final boolean bonus) {
			this.fileName = fileName;
			this.extra = extra;
			this.minimalLevel = minimalLevel;
			this.bonus = bonus;
		}
		
		public String getFileName() {
			return fileName;
		}
		
		public String getName() {
			return fileName;
		}
		
		public boolean isExtra() {
			return extra;
		}
		public boolean isBonus() {
			return bonus;
		}
		public LEVEL getMinimalLevel() {
			return minimalLevel;
		}
	};

	/**
	 * Appended to the product's name to build text keys, e.g. "axe.rusty"; the repaired name uses
	 * the bare key "axe".
	 */
	private static final String RUSTY_NAME_SUFFIX = ".rusty";
	private static final String GOLDEN_NAME_SUFFIX = ".golden";
	
	private static final String ORNATE_NAME_SUFFIX = ".ornate";
	private static final String ENCHANTED_NAME_SUFFIX = ".enchanted";
	
	/**
	 * Lazy caches keyed by product type; an entry is filled on the first request and reused
	 * afterwards.
	 */
	private final HashMap<PRODUCT, IProductData> productDatas;
	private final HashMap<PRODUCT, IProductName> productNames;
	private final ProductDataLoder loader = new ProductDataLoder();
	
	private ProductCreator() {
		productDatas = new HashMap<ProductCreator.PRODUCT, IProductData>();
		productNames = new HashMap<ProductCreator.PRODUCT, IProductName>();
	}

	public IProduct createProduct(PRODUCT productType) {
		// The two drag-and-drop styles and the one-click style get a product with a transparent
		// representative. Any other style, including one added to the enum later, gets the variant
		// without one.
		if (PlayerManager.INSTANCE.getPlayer().getProductHandlerStyle() == PRODUCT_HANDLER_STYLE.DRAG_AND_DROP ||
			PlayerManager.INSTANCE.getPlayer().getProductHandlerStyle() == PRODUCT_HANDLER_STYLE.DRAG_AND_DROP_AUTOMATED ||
			PlayerManager.INSTANCE.getPlayer().getProductHandlerStyle() == PRODUCT_HANDLER_STYLE.ONE_CLICK_HANDLER) {
			return Product.fromProductDataWithTransparentRepresentative(productType, getProductData(productType), getProductName(productType));
		} else {
			return Product.fromProductDataWithOutTransparentRepresentative(productType, getProductData(productType), getProductName(productType));
		}
	}

	private IProductData getProductData(final PRODUCT product) {
		// The first request for a type loads its data through the loader by file name. Later
		// requests return the same cached instance.
		if (!productDatas.containsKey(product)) {
			IProductData productData = loader.loadProductData(product.getFileName());
			productDatas.put(product, productData);
		}
		
		return productDatas.get(product);
	}
	
	private IProductName getProductName(final PRODUCT product) {
		if (!productNames.containsKey(product)) {
			// Builds all five status names at once from keys such as "kite", "kite.rusty",
			// "kite.golden", "kite.ornate" and "kite.enchanted".
			IProductName productName = new ProductName.Builder()
					.setName(ResourceText.INSTANCE.getResourceTextFactory().getProductName(product.getName()))
					.setRustyName(ResourceText.INSTANCE.getResourceTextFactory().getProductName(product.getName() + RUSTY_NAME_SUFFIX))
					.setGoldenName(ResourceText.INSTANCE.getResourceTextFactory().getProductName(product.getName() + GOLDEN_NAME_SUFFIX))
					.setOrnateName(ResourceText.INSTANCE.getResourceTextFactory().getProductName(product.getName() + ORNATE_NAME_SUFFIX))
					.setEnchantedName(ResourceText.INSTANCE.getResourceTextFactory().getProductName(product.getName() + ENCHANTED_NAME_SUFFIX))
					.build();
			productNames.put(product, productName);
		}
		
		return productNames.get(product);
	}
}
