/*
 * Checked exception whose message lists the NE type, version and syntax, and the value that
 * matched no bit.
 */
package com.samsung.nms.extract.snmp;

/**
 * BitsNotFoundException
 */
public class BitsNotFoundException extends Exception {
	public BitsNotFoundException(String neType, String neVersion, String syntax, String value) {
		super("bits not found: neType=" + neType + ",neVersion=" + neVersion + ",syntax=" + syntax +
				",value=" + value);
	}
}
