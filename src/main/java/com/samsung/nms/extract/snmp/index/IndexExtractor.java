/*
 * Implementations get the NE type, version and syntax with the TL1 value text of one index column.
 */
package com.samsung.nms.extract.snmp.index;

/**
 * IndexExtractor: turns the TL1 text of one index column into its part of the row index OID.
 */
public interface IndexExtractor {
	public String get(String neType, String neVersion, String syntax,
			String value) throws Exception;
}
