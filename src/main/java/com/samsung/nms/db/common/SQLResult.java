/*
 * Each call fills one instance and returns it; which FRV_ field holds the value depends on the
 * method.
 */
package com.samsung.nms.db.common;

import java.util.Hashtable;

/**
 * Result of a database call: result is 10000 on success, 10001 on an SQL error and 10002 when
 * no row matched. The FRV_ fields carry the returned value.
 */
public class SQLResult
{
	/**
	 * Starts at success, so a result the code never sets reads as 10000.
	 */
	public int result = 10000;
	public int errcode;
	public String reason;
	public int FRV_int;
	public String FRV_string;
	public Hashtable FRV_hash;
	public boolean FRV_boolean;
	public double FRV_double;
	public String ServerTime_String;
}
