/*
 * Finds a server URL by name in a properties file that is read anew on every call, then sends a
 * message map to that URL after an RMI lookup.
 */
package com.samsung.nms.protocol.rmi;

import java.io.FileInputStream;
import java.io.InputStream;
import java.rmi.Naming;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

/**
 * Sends messages to the system's servers over java.rmi. Their URLs are listed by name in
 * rmi.properties, in nms.home's xml/common/ folder or in the folder the caller gives.
 */
public class RmiHelper
{
	public static String findURL(String name) {
		// The folder string ends in '/' because the file name is appended to it directly.
		return findURL(System.getProperty("nms.home") + "/xml/common/", name);
	}

	public static String findURL(String xml_dir, String name) {
		Properties urls = new Properties();
		try (InputStream in = new FileInputStream(xml_dir + "rmi.properties")) {
			urls.load(in);
		} catch (Exception e) {
			System.out.println("[error] cannot read " + xml_dir + "rmi.properties : " + e);
		}
		// The result is null when the file cannot be read or lacks the name.
		return urls.getProperty(name);
	}

	/** The server's replies, or an empty list when it can't be reached. */
	public static AbstractList send(String url, Map msg) {
		try {
			return ((RmiServer) Naming.lookup(url)).send(msg);
		} catch (Exception e) {
			System.out.println("[error] rmi send to " + url + " : " + e);
			return new ArrayList();
		}
	}
}
