/*
 * Checked exception whose message names the NE type, version and syntax, and the value that
 * matched no enumeration label.
 */
package com.samsung.nms.extract.snmp;

/**
 * EnumNotFoundException
 */
public class EnumNotFoundException extends Exception {
	public EnumNotFoundException(String neType, String neVersion, String syntax, String value) {
		super("enum not found: neType=" + neType + ",neVersion=" + neVersion + ",syntax=" + syntax +
				",value=" + value);
	}
}
