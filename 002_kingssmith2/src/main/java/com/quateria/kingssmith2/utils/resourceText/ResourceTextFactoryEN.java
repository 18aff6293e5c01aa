/*
 * English texts: bundles come from the english/ subfolder in the English locale.
 */
package com.quateria.kingssmith2.utils.resourceText;

import java.util.Locale;

public class ResourceTextFactoryEN extends AbstractResourceTextFactory {

	@Override
	protected String getSubDir() {
		return "english/";
	}

	@Override
	protected Locale getLocale() {
		return Locale.ENGLISH;
	}

}
