/*
 * Tests LicenseManager on a Linux host. A missing or garbled license must end a separate JVM
 * before it reports validity, and the host data built must match what the machine itself reports.
 * runCheck starts that JVM on a chosen nms.home, and run captures a command's output for
 * comparison.
 */
package com.samsung.nms.license;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;

public class LicenseManagerTest {

	/** Runs the license check in a child JVM on nmsHome; returns its exit status and its output. */
	private static Object[] runCheck(File nmsHome) throws Exception {
		// The child gets this JVM's java binary and class path, and stderr is merged into stdout
		// so one stream holds all output.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "-Dnms.home=" + nmsHome,
				"com.samsung.nms.examples.LicenseCheck").redirectErrorStream(true).start();
		// Output is read to the end before waitFor, so the child never blocks on a full pipe.
		String out = new String(p.getInputStream().readAllBytes());
		return new Object[] { p.waitFor(), out };
	}

	private static String run(String cmd) throws Exception {
		InputStream in = new ProcessBuilder(cmd).start().getInputStream();
		return new String(in.readAllBytes()).trim();
	}

	@Test
	public void missingOrUnreadableLicenseEndsTheProcess() throws Exception {
		File home = Files.createTempDirectory("nms_home").toFile();
		Object[] r = runCheck(home);
		// This first run has no data/license directory at all. The second writes both files with
		// non-license text, and each run must exit 255 without printing "license valid".
		assertEquals(r[1].toString(), 255, r[0]);
		assertTrue(r[1].toString().contains("Can't read License/LicenseKey File"));
		assertFalse(r[1].toString().contains("license valid"));

		File dir = new File(home, "data/license");
		dir.mkdirs();
		for (String name : new String[] { "licenseFile", "licenseKey" }) {
			FileOutputStream out = new FileOutputStream(new File(dir, name));
			out.write("not a license".getBytes());
			out.close();
		}
		r = runCheck(home);
		assertEquals(r[1].toString(), 255, r[0]);
		assertTrue(r[1].toString().contains("Can't read License/LicenseKey File"));
		assertFalse(r[1].toString().contains("license valid"));
	}

	@Test
	public void hostInformationIsThisMachines() throws Exception {
		LicenseManager manager = LicenseManager.getInstance();
		assertEquals("linux", manager.getPlatform());

		String hostName = new String(Files.readAllBytes(new File("/proc/sys/kernel/hostname").toPath())).trim();
		LicenseInfo server = manager.buildLicenseInfo();
		// The host id from the hostid command comes first and the host name from /proc second.
		// Swapping them must break equality.
		assertEquals(new LicenseInfo(run("hostid"), hostName, 0), server);
		assertNotEquals(new LicenseInfo(run("hostid"), hostName + "x", 0), server);
		assertNotEquals(new LicenseInfo(hostName, run("hostid"), 0), server);

		// ifconfig prints the first interface's MAC address; without ifconfig the check has "-".
		LicenseInfo mac = manager.buildMacLicenseInfo();
		boolean ifconfig = new File("/usr/sbin/ifconfig").exists() || new File("/sbin/ifconfig").exists();
		boolean found = false;
		// Only 6-byte hardware addresses are compared, formatted as lower-case colon-separated
		// hex, and a match with any interface is enough.
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			byte[] hw = ni.getHardwareAddress();
			if (hw == null || hw.length != 6) {
				continue;
			}
			LicenseInfo info = new LicenseInfo();
			info.setMacAddress(String.format("%02x:%02x:%02x:%02x:%02x:%02x", hw[0], hw[1], hw[2], hw[3], hw[4], hw[5]));
			found |= info.equals(mac);
		}
		LicenseInfo none = new LicenseInfo();
		none.setMacAddress("-");
		assertTrue(ifconfig ? found : none.equals(mac));
	}
}
