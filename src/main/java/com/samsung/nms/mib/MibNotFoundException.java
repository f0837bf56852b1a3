/*
 * Checked exception whose message names the NE type, version and MIB object that was not found.
 */
package com.samsung.nms.mib;

/**
 * MibNotFoundException
 */
public class MibNotFoundException extends Exception {
	public MibNotFoundException(String neType, String neVersion, String mibName) {
		super("mib not found: neType=" + neType + ",neVersion=" + neVersion + ",mib=" + mibName);
	}
}
