/*
 * Implementations get the NE type, version and syntax along with the TL1 text of the set column.
 */
package com.samsung.nms.extract.snmp.value;

/**
 * ValueExtractor: turns the TL1 text of one set column into the value to send (Integer or byte[]).
 */
public interface ValueExtractor {
	public Object get(String neType, String neVersion, String syntax,
			String value) throws Exception;
}
