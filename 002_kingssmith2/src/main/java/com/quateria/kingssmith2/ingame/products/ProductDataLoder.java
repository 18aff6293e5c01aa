/*
 * Reads one product's settings from a classpath properties file and turns them into an
 * IProductData through ProductData.Builder. loadProductData builds the resource path and hands it
 * to loadINI, which opens and parses the file into a Properties object. loadProductData then
 * converts every value it needs with the key constants and feeds them to the builder in a single
 * chain. Both methods log any failure through Game.MAIN_LOGGER and Game.logThrowable and return
 * null instead of throwing, so callers must check for null.
 */
package com.quateria.kingssmith2.ingame.products;

import com.quateria.kingssmith2.Game;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;
import java.util.logging.Level;

/**
 * Holds no instance state, so one instance can load any number of products, one after another.
 */
class ProductDataLoder {
	/**
	 * Keys for the four material amounts; their values are parsed with Integer.parseInt, so they
	 * must be whole numbers such as 3, not 3.0.
	 */
	private static final String IRON_NEEDED = "ironNeeded";
	private static final String GOLD_NEEDED = "goldNeeded";
	private static final String GEMS_NEEDED = "gemsNeeded";
	private static final String DUST_NEEDED = "dustNeeded";
	
	/**
	 * Keys for the price of each of the five product states, also parsed as int.
	 */
	private static final String RUSTY_PRICE = "rusty.price";
	private static final String REPAIRED_PRICE = "repaired.price";
	private static final String GOLDEN_PRICE = "golden.price";
	private static final String ORNATE_PRICE = "ornate.price";
	private static final String ENCHANTED_PRICE = "enchanted.price";
	
	/**
	 * Texture keys are passed to the builder as raw strings without parsing, so a missing key here
	 * does not fail the load but sets the builder value to null.
	 */
	private static final String RUSTY_NORMAL_TEXTURE = "rusty.normalTexture";
	private static final String RUSTY_NORMAL_TEXTURE_HOVERED = "rusty.normalTexture.hovered";
	private static final String RUSTY_STORED_TEXTURE = "rusty.storedTexture";
	private static final String RUSTY_STORED_TEXTURE_HOVERED = "rusty.storedTexture.hovered";
	
	private static final String REPAIRED_NORMAL_TEXTURE = "repaired.normalTexture";
	private static final String REPAIRED_NORMAL_TEXTURE_HOVERED = "repaired.normalTexture.hovered";
	private static final String REPAIRED_STORED_TEXTURE = "repaired.storedTexture";
	private static final String REPAIRED_STORED_TEXTURE_HOVERED = "repaired.storedTexture.hovered";
	
	private static final String GOLDEN_NORMAL_TEXTURE = "golden.normalTexture";
	private static final String GOLDEN_NORMAL_TEXTURE_HOVERED = "golden.normalTexture.hovered";
	private static final String GOLDEN_STORED_TEXTURE = "golden.storedTexture";
	private static final String GOLDEN_STORED_TEXTURE_HOVERED = "golden.storedTexture.hovered";
	
	private static final String ORNATE_NORMAL_TEXTURE = "ornate.normalTexture";
	private static final String ORNATE_NORMAL_TEXTURE_HOVERED = "ornate.normalTexture.hovered";
	private static final String ORNATE_STORED_TEXTURE = "ornate.storedTexture";
	private static final String ORNATE_STORED_TEXTURE_HOVERED = "ornate.storedTexture.hovered";
	
	private static final String ENCHANTED_NORMAL_TEXTURE = "enchanted.normalTexture";
	private static final String ENCHANTED_NORMAL_TEXTURE_HOVERED = "enchanted.normalTexture.hovered";
	private static final String ENCHANTED_STORED_TEXTURE = "enchanted.storedTexture";
	private static final String ENCHANTED_STORED_TEXTURE_HOVERED = "enchanted.storedTexture.hovered";
	
	/**
	 * Size keys are parsed with Float.parseFloat, so both 2 and 2.5 are accepted.
	 */
	private static final String RUSTY_NORMAL_SIZE_X = "rusty.normalSizeX";
	private static final String RUSTY_NORMAL_SIZE_Y = "rusty.normalSizeY";
	private static final String RUSTY_STORED_SIZE_X = "rusty.storedSizeX";
	private static final String RUSTY_STORED_SIZE_Y = "rusty.storedSizeY";
	
	private static final String REPAIRED_NORMAL_SIZE_X = "repaired.normalSizeX";
	private static final String REPAIRED_NORMAL_SIZE_Y = "repaired.normalSizeY";
	private static final String REPAIRED_STORED_SIZE_X = "repaired.storedSizeX";
	private static final String REPAIRED_STORED_SIZE_Y = "repaired.storedSizeY";
	
	private static final String GOLDEN_NORMAL_SIZE_X = "golden.normalSizeX";
	private static final String GOLDEN_NORMAL_SIZE_Y = "golden.normalSizeY";
	private static final String GOLDEN_STORED_SIZE_X = "golden.storedSizeX";
	private static final String GOLDEN_STORED_SIZE_Y = "golden.storedSizeY";
	
	private static final String ORNATE_NORMAL_SIZE_X = "ornate.normalSizeX";
	private static final String ORNATE_NORMAL_SIZE_Y = "ornate.normalSizeY";
	private static final String ORNATE_STORED_SIZE_X = "ornate.storedSizeX";
	private static final String ORNATE_STORED_SIZE_Y = "ornate.storedSizeY";
	
	private static final String ENCHANTED_NORMAL_SIZE_X = "enchanted.normalSizeX";
	private static final String ENCHANTED_NORMAL_SIZE_Y = "enchanted.normalSizeY";
	private static final String ENCHANTED_STORED_SIZE_X = "enchanted.storedSizeX";
	private static final String ENCHANTED_STORED_SIZE_Y = "enchanted.storedSizeY";
	
	/**
	 * Duration keys for the four work steps, parsed as float like the sizes.
	 */
	private static final String REPAIR_DURATION = "duration.repair";
	private static final String GILT_DURATION = "duration.gilt";
	private static final String BEJEWEL_DURATION = "duration.bejewel";
	private static final String ENCHANT_DURATION = "duration.enchant";
	
	/**
	 * dataFile is the bare product name without folder or extension: "sword" is looked up as
	 * "/resources/data/products/sword.prd".
	 */
	public IProductData loadProductData(String dataFile) {
		Properties props = null;
	    
		// The leading slash makes Class.getResource resolve the path from the classpath root
		// rather than from this class's package.
		props = this.loadINI("/resources/data/products/" + dataFile + ".prd");
		
		// A null here means loadINI has already logged the cause, so nothing more is logged before
		// returning.
		if (props == null) {
			return null;
		}
		
		try {
			// Every numeric key must be present and parseable: Properties.getProperty returns null
			// for a missing key, and both Integer.parseInt and Float.parseFloat throw on null or
			// malformed text. The first such exception abandons the whole chain before build(), so
			// no partly filled product is ever returned.
			IProductData productData = new ProductData.Builder()
					.setIronNeeeded(Integer.parseInt(props.getProperty(IRON_NEEDED)))
					.setGoldNeeeded(Integer.parseInt(props.getProperty(GOLD_NEEDED)))
					.setGemsNeeeded(Integer.parseInt(props.getProperty(GEMS_NEEDED)))
					.setDustNeeeded(Integer.parseInt(props.getProperty(DUST_NEEDED)))
					.setRustyPrice(Integer.parseInt(props.getProperty(RUSTY_PRICE)))
					.setRepairedPrice(Integer.parseInt(props.getProperty(REPAIRED_PRICE)))
					.setGoldenPrice(Integer.parseInt(props.getProperty(GOLDEN_PRICE)))
					.setOrnatePrice(Integer.parseInt(props.getProperty(ORNATE_PRICE)))
					.setEnchantedPrice(Integer.parseInt(props.getProperty(ENCHANTED_PRICE)))
					.setRustyNormalTexture(props.getProperty(RUSTY_NORMAL_TEXTURE))
					.setRustyNormalTextureHovered(props.getProperty(RUSTY_NORMAL_TEXTURE_HOVERED))
					.setRustyStoredTexture(props.getProperty(RUSTY_STORED_TEXTURE))
					.setRustyStoredTextureHovered(props.getProperty(RUSTY_STORED_TEXTURE_HOVERED))
					.setRepairedNormalTexture(props.getProperty(REPAIRED_NORMAL_TEXTURE))
					.setRepairedNormalTextureHovered(props.getProperty(REPAIRED_NORMAL_TEXTURE_HOVERED))
					.setRepairedStoredTexture(props.getProperty(REPAIRED_STORED_TEXTURE))
					.setRepairedStoredTextureHovered(props.getProperty(REPAIRED_STORED_TEXTURE_HOVERED))
					.setGoldenNormalTexture(props.getProperty(GOLDEN_NORMAL_TEXTURE))
					.setGoldenNormalTextureHovered(props.getProperty(GOLDEN_NORMAL_TEXTURE_HOVERED))
					.setGoldenStoredTexture(props.getProperty(GOLDEN_STORED_TEXTURE))
					.setGoldenStoredTextureHovered(props.getProperty(GOLDEN_STORED_TEXTURE_HOVERED))
					.setOrnateNormalTexture(props.getProperty(ORNATE_NORMAL_TEXTURE))
					.setOrnateNormalTextureHovered(props.getProperty(ORNATE_NORMAL_TEXTURE_HOVERED))
					.setOrnateStoredTexture(props.getProperty(ORNATE_STORED_TEXTURE))
					.setOrnateStoredTextureHovered(props.getProperty(ORNATE_STORED_TEXTURE_HOVERED))
					.setEnchantedNormalTexture(props.getProperty(ENCHANTED_NORMAL_TEXTURE))
					.setEnchantedNormalTextureHovered(props.getProperty(ENCHANTED_NORMAL_TEXTURE_HOVERED))
					.setEnchantedStoredTexture(props.getProperty(ENCHANTED_STORED_TEXTURE))
					.setEnchantedStoredTextureHovered(props.getProperty(ENCHANTED_STORED_TEXTURE_HOVERED))
					.setRustyNormalSizeX(Float.parseFloat(props.getProperty(RUSTY_NORMAL_SIZE_X)))
					.setRustyNormalSizeY(Float.parseFloat(props.getProperty(RUSTY_NORMAL_SIZE_Y)))
					.setRustyStoredSizeX(Float.parseFloat(props.getProperty(RUSTY_STORED_SIZE_X)))
					.setRustyStoredSizeY(Float.parseFloat(props.getProperty(RUSTY_STORED_SIZE_Y)))
					.setRepairedNormalSizeX(Float.parseFloat(props.getProperty(REPAIRED_NORMAL_SIZE_X)))
					.setRepairedNormalSizeY(Float.parseFloat(props.getProperty(REPAIRED_NORMAL_SIZE_Y)))
					.setRepairedStoredSizeX(Float.parseFloat(props.getProperty(REPAIRED_STORED_SIZE_X)))
					.setRepairedStoredSizeY(Float.parseFloat(props.getProperty(REPAIRED_STORED_SIZE_Y)))
					.setGoldenNormalSizeX(Float.parseFloat(props.getProperty(GOLDEN_NORMAL_SIZE_X)))
					.setGoldenNormalSizeY(Float.parseFloat(props.getProperty(GOLDEN_NORMAL_SIZE_Y)))
					.setGoldenStoredSizeX(Float.parseFloat(props.getProperty(GOLDEN_STORED_SIZE_X)))
					.setGoldenStoredSizeY(Float.parseFloat(props.getProperty(GOLDEN_STORED_SIZE_Y)))
					.setOrnateNormalSizeX(Float.parseFloat(props.getProperty(ORNATE_NORMAL_SIZE_X)))
					.setOrnateNormalSizeY(Float.parseFloat(props.getProperty(ORNATE_NORMAL_SIZE_Y)))
					.setOrnateStoredSizeX(Float.parseFloat(props.getProperty(ORNATE_STORED_SIZE_X)))
					.setOrnateStoredSizeY(Float.parseFloat(props.getProperty(ORNATE_STORED_SIZE_Y)))
					.setEnchantedNormalSizeX(Float.parseFloat(props.getProperty(ENCHANTED_NORMAL_SIZE_X)))
					.setEnchantedNormalSizeY(Float.parseFloat(props.getProperty(ENCHANTED_NORMAL_SIZE_Y)))
					.setEnchantedStoredSizeX(Float.parseFloat(props.getProperty(ENCHANTED_STORED_SIZE_X)))
					.setEnchantedStoredSizeY(Float.parseFloat(props.getProperty(ENCHANTED_STORED_SIZE_Y)))
					.setRepairDuration(Float.parseFloat(props.getProperty(REPAIR_DURATION)))
					.setGiltDuration(Float.parseFloat(props.getProperty(GILT_DURATION)))
					.setBejewelDuration(Float.parseFloat(props.getProperty(BEJEWEL_DURATION)))
					.setEnchantDuration(Float.parseFloat(props.getProperty(ENCHANT_DURATION)))
					.build();
			return productData;
		}catch (Exception e) {
			// The message names only the product, not the full path or the failing key; the key
			// can be read from the logged exception.
			Game.MAIN_LOGGER.log(Level.SEVERE, "Exception thrown during parsing .prd file for product: " + dataFile);
			Game.logThrowable(e);
		}
		
		// Reached only when parsing or building threw.
		return null;
	}
	
	/**
	 * Turns a classpath resource path into a File and loads it as key=value lines with
	 * Properties.load. It returns null after logging if the resource cannot be found, opened or
	 * read.
	 */
	private Properties loadINI(String dataFile) {
		try {
			// If the resource is absent, getResource returns null and the call on it throws. That
			// exception is handled by the outer catch, not by the exists() check below.
			File data = new File(ProductDataLoder.class.getResource(dataFile).toURI());
			
			if (!data.exists()) {
				Game.MAIN_LOGGER.log(Level.SEVERE, data + " file not found");
				return null;
			}
			
			// Opened outside the inner try, so a failure to open skips the finally block; no
			// stream exists yet to close in that case.
			FileInputStream fis = new FileInputStream(data);
			
			try {
				Properties properties = new Properties();
				properties.load(fis);
				return properties;
			} finally {
				fis.close();
			}
		}catch (Exception e) {
			Game.MAIN_LOGGER.log(Level.SEVERE, "Exception thrown during loading product data file.");
			Game.logThrowable(e);
		}
		
		// Reached only after an exception has been logged.
		return null;
	}
}
