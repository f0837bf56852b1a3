/*
 * Asks InetAddress.getLocalHost for this machine's address as text. When the lookup throws, the
 * exception is passed to LogUtil as a warning before null is returned.
 */
package com.samsung.nms.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Facts about the machine the server runs on. */
public class EnvUtil
{
	/** @return the IP address of this host, or null when the host name does not resolve */
	public static String getLocalIpAddress() {
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			LogUtil.warning(e);
			return null;
		}
	}
}
