/*
 * Czech texts: bundles come from the czech/ subfolder in the cs_CZ locale.
 */
package com.quateria.kingssmith2.utils.resourceText;

import java.util.Locale;

public class ResourceTextFactoryCZ extends AbstractResourceTextFactory {

	@Override
	protected String getSubDir() {
		return "czech/";
	}

	@Override
	protected Locale getLocale() {
		return new Locale("cs", "CZ");
	}

}
