package com.samsung.nms.extract.snmp.index;

/**
 * OBJECT_IDENTIFIER
 */
public class OBJECT_IDENTIFIER implements IndexExtractor {
	/**
	 * get
	 *
	 * @param neType
	 * @param neVersion
	 * @param syntax
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public String get(String neType, String neVersion, String syntax,
			String value) throws Exception {
		// The dotted value is returned unchanged.
		return value;
	}
}
