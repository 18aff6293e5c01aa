/*
 * Loads, at construction, one ResourceBundle per text category plus one per LEVEL. Each base name
 * is built from a fixed folder, a subclass-supplied subdirectory and the category name, and every
 * bundle uses a subclass-supplied locale. Every public getter looks up its key through getText,
 * which turns a missing key into a placeholder string instead of an exception. Subclasses only
 * choose the subdirectory and the locale.
 */
package com.quateria.kingssmith2.utils.resourceText;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.utils.LEVEL;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class AbstractResourceTextFactory implements IRecourceTextFactory {

	/**
	 * While false, getText returns a fixed placeholder for missing keys; when true it throws
	 * KS2Exception instead.
	 */
	private final boolean CRASH_ON_MISSING_RESOURCE = false;

	private final String resourceFolder = "resources/texts/";

	protected ResourceBundle menuBundle;
	protected ResourceBundle ingameBundle;
	protected ResourceBundle loadingBundle;
	protected ResourceBundle productBundle;
	protected ResourceBundle goalDescriptionBundle;
	protected ResourceBundle cinematicsBundle;
	protected ResourceBundle magicCardBundle;
	protected ResourceBundle mapBundle;
	protected Map<LEVEL, ResourceBundle> levelBundles;

	public AbstractResourceTextFactory() {
		// Runs from the superclass constructor, so the getSubDir and getLocale overrides run
		// before subclass fields are initialized and must not depend on them.
		initBundles();
	}

	@Override
	public String getIngameText(String key) {
		return getText(ingameBundle, key);
	}

	@Override
	public String getLoadingText(String key) {
		return getText(loadingBundle, key);
	}

	@Override
	public String getMenuText(String key) {
		return getText(menuBundle, key);
	}

	@Override
	public String getProductName(String key) {
		return getText(productBundle, key);
	}

	@Override
	public String getGoalDescription(String key) {
		return getText(goalDescriptionBundle, key);
	}

	@Override
	public String getCinematicsText(String key) {
		return getText(cinematicsBundle, key);
	}

	@Override
	public String getMagicCardText(String key) {
		return getText(magicCardBundle, key);
	}

	@Override
	public String getMapText(String key) {
		return getText(mapBundle, key);
	}

	@Override
	public String getLevelText(LEVEL level, String key) {
		ResourceBundle bundle = levelBundles.get(level);
		// initBundles puts a bundle for every LEVEL value, so this branch is reached only for a
		// null level.
		if(bundle == null)
			throw new KS2Exception("Resource bundle for LEVEL " + level + " was not found!");

		return getText(bundle, key);
	}

	//----------

	protected abstract String getSubDir();

	//----------

	private String getText(ResourceBundle bundle, String key) {
		try {
			return bundle.getString(key);
		} catch(MissingResourceException mre) {
			if(CRASH_ON_MISSING_RESOURCE)
				throw new KS2Exception("Required resource text not found!", mre);
			return "resource not found!";
		}
	}

	protected void initBundles() {
		// For example, the English subclass gives base name resources/texts/english/menu with
		// Locale.ENGLISH; getBundle throws MissingResourceException if no such bundle exists,
		// which fails the constructor.
		menuBundle = ResourceBundle.getBundle(resourceFolder + getSubDir() + "menu", getLocale());
		loadingBundle = ResourceBundle.getBundle(resourceFolder + getSubDir() + "loading", getLocale());
		ingameBundle = ResourceBundle.getBundle(resourceFolder + getSubDir() + "ingame", getLocale());
		productBundle = ResourceBundle.getBundle(resourceFolder + getSubDir() + "product", getLocale());
		goalDescriptionBundle = ResourceBundle.getBundle(resourceFolder + getSubDir() + "goalDescription", getLocale());
		cinematicsBundle = ResourceBundle.getBundle(resourceFolder + getSubDir() + "cinematics", getLocale());
		magicCardBundle = ResourceBundle.getBundle(resourceFolder + getSubDir() + "cards", getLocale());
		mapBundle = ResourceBundle.getBundle(resourceFolder + getSubDir() + "map", getLocale());

		levelBundles = new HashMap<LEVEL, ResourceBundle>();
		for(LEVEL level:LEVEL.values()) {
			// Level bundles sit in a levels/ subfolder and are named by the level's XML name, e.g.
			// resources/texts/czech/levels/ followed by that name.
			ResourceBundle bundle = ResourceBundle.getBundle(resourceFolder + getSubDir() + "levels/" + level.getXMLName(), getLocale());
			levelBundles.put(level, bundle);
		}
	}

	protected abstract Locale getLocale();
}
