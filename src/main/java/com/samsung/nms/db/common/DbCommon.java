/*
 * Gathers the static helpers the database classes call: debug and error printing, turning an
 * SQLException into a failed SQLResult, closing connections, commit and rollback, and copying a
 * result set into column Vectors. _DB_DEBUG_ and _DB_TRACE_ are plain static switches read on
 * every call, so they can be changed at run time.
 */
package com.samsung.nms.db.common;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Helpers shared by the database classes: messages, error results, connection hand-back and
 * the copy of a result set into SQLResult.FRV_hash.
 */
public class DbCommon
{
	/** 1 or 2 prints the debug messages. */
	public static int _DB_DEBUG_ = 0;
	/** 1 makes the callers print their trace blocks. */
	public static int _DB_TRACE_ = 0;

	public static void debugMsg(String msg) {
		if (_DB_DEBUG_ != 0) System.out.println(msg);
	}

	public static void debugMsg(StringBuffer msg) {
		debugMsg(msg.toString());
	}

	public static void printMsg(String msg) {
		System.out.println(msg);
	}

	public static void traceMsg(String msg) {
		if (_DB_TRACE_ != 0 || _DB_DEBUG_ != 0) System.out.println(msg);
	}

	public static void printErrMsg(SQLResult SQLR) {
		System.err.println("[DB error] " + SQLR.errcode + " : " + SQLR.reason);
	}

	/**
	 * Fills and returns the SQLResult it is given, not a copy.
	 */
	public static SQLResult sqlError(SQLException e, SQLResult SQLR) {
		SQLR.result = 10001;
		SQLR.errcode = e.getErrorCode();
		SQLR.reason = e.getMessage();
		return SQLR;
	}

	/** Hands a pooled connection back, or closes a plain one; a second call does nothing. */
	public static void close(Connection conn) {
		if (conn == null) return;
		try {
			conn.close();
		} catch (SQLException e) {}
	}

	/**
	 * Prints the failure and rethrows it, so the caller decides whether to roll back.
	 */
	public static void commit(Connection conn) throws SQLException {
		try {
			conn.commit();
		} catch (SQLException e) {
			printMsg("[error] commit : " + e.getMessage());
			throw e;
		}
	}

	/**
	 * Errors are swallowed, and a null connection is ignored.
	 */
	public static void rollback(Connection conn) {
		try {
			if (conn != null) conn.rollback();
		} catch (SQLException e) {}
	}

	/**
	 * Copies the rows into FRV_hash: "COLUMN_NAME" the upper-case column names in select order,
	 * "COLUMN_TYPE" "Integer", "Long" or "String" for each, and one Vector of values under each
	 * name. Gives 10000 with rows and 10002 without.
	 */
	public static SQLResult setHashtable(ResultSet rset, SQLResult SQLR) throws SQLException {
		ResultSetMetaData meta = rset.getMetaData();
		int count = meta.getColumnCount();
		Hashtable hash = new Hashtable();
		Vector names = new Vector();
		Vector types = new Vector();
		Vector[] values = new Vector[count];
		for (int i = 0; i < count; i++) {
			// Columns are keyed by label, so an alias in the select becomes the key. Two columns
			// with one label share a key, and the later Vector replaces the earlier one in the
			// hash.
			String name = meta.getColumnLabel(i + 1).toUpperCase();
			int type = meta.getColumnType(i + 1);
			names.add(name);
			// Only these three integer types become Integer and BIGINT becomes Long; everything
			// else, decimals included, is read as a String.
			if (type == Types.INTEGER || type == Types.SMALLINT || type == Types.TINYINT)
				types.add("Integer");
			else if (type == Types.BIGINT)
				types.add("Long");
			else
				types.add("String");
			values[i] = new Vector();
			hash.put(name, values[i]);
		}
		int rows = 0;
		while (rset.next()) {
			rows++;
			for (int i = 0; i < count; i++) {
				Object value;
				if (types.get(i) == "Integer") {
					int v = rset.getInt(i + 1);
					// getInt gives 0 for SQL NULL, so wasNull decides between 0 and null.
					value = rset.wasNull() ? null : Integer.valueOf(v);
				} else if (types.get(i) == "Long") {
					long v = rset.getLong(i + 1);
					value = rset.wasNull() ? null : Long.valueOf(v);
				} else if (meta.getColumnType(i + 1) == Types.TIMESTAMP) {
					java.sql.Timestamp t = rset.getTimestamp(i + 1);
					value = t == null ? null : t.toString();
				} else {
					value = rset.getString(i + 1);
				}
				values[i].add(value);
			}
		}
		hash.put("COLUMN_NAME", names);
		hash.put("COLUMN_TYPE", types);
		SQLR.FRV_hash = hash;
		SQLR.FRV_int = rows;
		// For example, three rows give FRV_int 3 and result 10000. No rows still leave the names,
		// the types and empty Vectors in FRV_hash, with result 10002.
		SQLR.result = rows > 0 ? 10000 : 10002;
		return SQLR;
	}

	/**
	 * Always returns 10001; the two codes logged as [exists] only go to the debug output instead
	 * of the error print.
	 */
	public static SQLResult creationErrorCheck(SQLException e, String name) {
		SQLResult SQLR = sqlError(e, new SQLResult());
		if (e.getErrorCode() == 1050 || e.getErrorCode() == 1061)
			debugMsg("[exists] " + name);
		else
			printMsg("[error] create " + name + " : " + e.getErrorCode() + " " + e.getMessage());
		return SQLR;
	}

	public static SQLResult creationErrorCheck(SQLException e, String index_name, String table_name) {
		return creationErrorCheck(e, index_name + " on " + table_name);
	}

	/** The database server's time as yyyyMMddHHmmss, in ServerTime_String. */
	public static SQLResult getCurrentServerTime() {
		SQLResult SQLR = new SQLResult();
		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		// Same connection choice as in DbCmCommon: the single connection if it is open, otherwise
		// a borrowed one that is returned in finally.
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		// A failed borrow gives null, which is reported as a 10001 result instead of reaching
		// createStatement.
		if (conn == null) {
			SQLR = sqlError(new SQLException("no connection available"), SQLR);
			printErrMsg(SQLR);
			return SQLR;
		}
		try (Statement stmt = conn.createStatement();
				ResultSet rset = stmt.executeQuery("select date_format(now(), '%Y%m%d%H%i%s')")) {
			rset.next();
			// The format yields a 14-digit string, year through second, from the server's clock
			// rather than the local JVM's.
			SQLR.ServerTime_String = rset.getString(1);
			SQLR.result = 10000;
		} catch (SQLException e) {
			SQLR = sqlError(e, SQLR);
			printErrMsg(SQLR);
		} finally {
			if (!single_conn) close(conn);
		}
		return SQLR;
	}
}
