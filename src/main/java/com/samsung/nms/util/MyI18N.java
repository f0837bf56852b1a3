/*
 * Each thread sets its own locale, and getString then reads the named bundle in that locale, or in
 * the JVM default locale when the thread set none.
 */
package com.samsung.nms.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Labels of the web pages, read from resource bundles on the class path in the locale that the
 * request thread set. A missing bundle or key gives the key itself.
 */
public class MyI18N
{
	/** Bundle that getString(key) reads. */
	public static final String DEFAULT_BUNDLE = "MyResources";

	/**
	 * A ThreadLocal that is never cleared, so a reused thread keeps the last locale set on it
	 * until setLocale runs on it again.
	 */
	private static final ThreadLocal<Locale> locale = new ThreadLocal<Locale>();

	public static void setLocale(Locale l) {
		locale.set(l);
	}

	public static Locale getLocale() {
		Locale l = locale.get();
		return l == null ? Locale.getDefault() : l;
	}

	public static String getString(String key) {
		return getString(DEFAULT_BUNDLE, key);
	}

	public static String getString(String bundle, String key) {
		try {
			return ResourceBundle.getBundle(bundle, getLocale()).getString(key);
		} catch (MissingResourceException e) {
			// A missing bundle and a missing key both throw MissingResourceException, so both
			// cases end here.
			return key;
		}
	}
}
