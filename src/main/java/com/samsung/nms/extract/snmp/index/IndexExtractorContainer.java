/*
 * Fixed registry built once at class load. The keys are exact strings with underscores, such as
 * "OCTET_STRING". A null syntax makes get throw NullPointerException, since Hashtable takes no
 * null keys.
 */
package com.samsung.nms.extract.snmp.index;

import java.util.Hashtable;

/**
 * IndexExtractorContainer: the index extractors by syntax name, which is the class name.
 */
public class IndexExtractorContainer {
	private static IndexExtractorContainer instance = new IndexExtractorContainer();

	private Hashtable extractors = new Hashtable();

	private IndexExtractorContainer() {
		extractors.put("BITS", new BITS());
		extractors.put("ENUM", new ENUM());
		extractors.put("INTEGER", new INTEGER());
		extractors.put("OBJECT_IDENTIFIER", new OBJECT_IDENTIFIER());
		extractors.put("OCTET_STRING", new OCTET_STRING());
		// Only these six syntaxes can form an index; this registry has no Double or Float entry.
		extractors.put("Unsigned32", new Unsigned32());
	}

	public static IndexExtractorContainer getInstance() {
		return instance;
	}

	/**
	 * @return the extractor, or null for a syntax that has none
	 */
	public IndexExtractor get(String syntax) {
		return (IndexExtractor)extractors.get(syntax);
	}
}
