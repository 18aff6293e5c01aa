/*
 * Singleton that holds the text factory for the language read from SHEINI, creating it lazily on
 * first request. languageChanged rereads the language and builds a fresh factory, which reloads
 * every bundle; only English and Czech are supported, and any other language throws KS2Exception.
 */
package com.quateria.kingssmith2.utils.resourceText;

import com.quateria.kingssmith2.KS2Exception;

import she.SHEINI;
import she.SHEINI.LANGUAGE;

public enum ResourceText {

	INSTANCE;

	private IRecourceTextFactory factory;
	private LANGUAGE actualLanguage = null;

	private ResourceText() {
	}

	public void languageChanged() {
		actualLanguage = SHEINI.getInstance().getLanguage();
		factory = getFactory(actualLanguage);
	}

	public IRecourceTextFactory getResourceTextFactory() {
		if(actualLanguage == null)
			languageChanged();

		return factory;
	}

	private IRecourceTextFactory getFactory(LANGUAGE language) {
		if(language == LANGUAGE.ENGLISH) {
			return new ResourceTextFactoryEN();
		}else
		if(language == LANGUAGE.CZECH) {
			return new ResourceTextFactoryCZ();
		}else {
			throw new KS2Exception("No ResourceTextFactory known for given language: " + language.toString());
		}
	}
}
