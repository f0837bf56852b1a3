/*
 * Fixed registry of value extractors built at class load and keyed by exact syntax strings. Unlike
 * the index registry, it has Double and Float but no OBJECT_IDENTIFIER or Unsigned32.
 */
package com.samsung.nms.extract.snmp.value;

import java.util.Hashtable;

/**
 * ValueExtractorContainer: the value extractors by syntax name, which is the class name.
 */
public class ValueExtractorContainer {
	private static ValueExtractorContainer instance = new ValueExtractorContainer();

	private Hashtable extractors = new Hashtable();

	private ValueExtractorContainer() {
		extractors.put("BITS", new BITS());
		// Double and Float here are this package's extractor classes, which shadow java.lang's
		// inside the package.
		extractors.put("Double", new Double());
		extractors.put("ENUM", new ENUM());
		extractors.put("Float", new Float());
		extractors.put("INTEGER", new INTEGER());
		extractors.put("OCTET_STRING", new OCTET_STRING());
	}

	public static ValueExtractorContainer getInstance() {
		return instance;
	}

	/**
	 * @return the extractor, or null for a syntax that has none
	 */
	public ValueExtractor get(String syntax) {
		return (ValueExtractor)extractors.get(syntax);
	}
}
