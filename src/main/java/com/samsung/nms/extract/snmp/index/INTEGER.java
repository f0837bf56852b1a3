package com.samsung.nms.extract.snmp.index;

/**
 * INTEGER
 */
public class INTEGER implements IndexExtractor {
	/**
	 * get
	 * @param neType
	 * @param neVersion
	 * @param syntax
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public String get(String neType, String neVersion, String syntax,
			String value) throws Exception {
		// The value is returned unchanged, with no range check.
		return value;
	}
}
