/*
 * Loads nms-db.properties once, when the class is first used, and answers every lookup through
 * get. Each getter only picks a key and its default.
 */
package com.samsung.nms.db.common;

import java.io.InputStream;
import java.util.Properties;

/**
 * Settings of the database layer, read from nms-db.properties on the class path. A system
 * property of the same name overrides each value.
 */
public class DbProperty
{
	private static final Properties props = new Properties();

	static {
		try (InputStream in = DbProperty.class.getResourceAsStream("/nms-db.properties")) {
			// A missing file is not an error; every lookup then falls back to system properties
			// and defaults.
			if (in != null) props.load(in);
		} catch (Exception e) {
			DbCommon.printMsg("cannot read nms-db.properties : " + e);
		}
	}

	public static String get(String name, String def) {
		// For example, with db.port=3307 in the file and -Ddb.port=3308 on the command line, get
		// gives 3308; with neither set, it gives the default.
		return System.getProperty(name, props.getProperty(name, def));
	}

	public static String getScheduleType() {
		return get("schedule.type", "cron");
	}

	public static boolean isOnlineRestore() {
		return Boolean.parseBoolean(get("online.restore", "false"));
	}

	/** host, user, password, database name and port of the default connection. */
	public static String[] getDefaultSingleConnectionInfo() {
		// SingleConnection.open reads this array by position, so the order must stay host, user,
		// password, name, port.
		return new String[] { get("db.host", "localhost"), get("db.user", "nms"), get("db.password", ""),
				get("db.name", "nms"), get("db.port", "3306") };
	}

	public static String getDbmTableGroups() {
		return get("dbm.table.groups", "no_file");
	}

	public static String getDbmUserDefinedGroupName(int type) {
		return get("dbm.group." + type + ".name", String.valueOf(type));
	}
}
