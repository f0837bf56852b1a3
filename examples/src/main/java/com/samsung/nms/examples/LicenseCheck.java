/*
 * Prints the nms.home system property and the boolean that checkLicense on the LicenseManager
 * singleton returns.
 */
package com.samsung.nms.examples;

import com.samsung.nms.license.LicenseManager;

/** Runs the license check on ${nms.home}/data/license and prints its answer. */
public class LicenseCheck {
	public static void main(String[] args) {
		System.out.println("nms.home: " + System.getProperty("nms.home"));
		System.out.println("license valid: " + LicenseManager.getInstance().checkLicense());
	}
}
