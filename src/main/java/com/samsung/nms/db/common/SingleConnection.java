/*
 * Keeps the program-wide connection in a static field that connectDb opens and disconnectDb
 * clears; open also supplies fresh connections to ConnectionPool.
 */
package com.samsung.nms.db.common;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * The one connection that a program opens with connectDb. While it is open, getConnection hands
 * it out and callers leave it open; otherwise getConnection gives null and callers borrow from
 * ConnectionPool.
 */
public class SingleConnection
{
	private static Connection conn = null;

	public static Connection getConnection() {
		return conn;
	}

	static Connection open() throws SQLException {
		String[] info = DbProperty.getDefaultSingleConnectionInfo();
		// Host, port and database name build the JDBC URL; user and password go as separate
		// arguments.
		return DriverManager.getConnection("jdbc:mariadb://" + info[0] + ":" + info[4] + "/" + info[3]
				+ "?permitMysqlScheme&allowMultiQueries=true", info[1], info[2]);
	}

	public static synchronized SQLResult connectDb() {
		SQLResult SQLR = new SQLResult();
		try {
			// Calling again while connected keeps the existing connection.
			if (conn == null || conn.isClosed()) conn = open();
			SQLR.result = 10000;
		} catch (SQLException e) {
			conn = null;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		}
		return SQLR;
	}

	public static synchronized SQLResult disconnectDb() {
		SQLResult SQLR = new SQLResult();
		Connection c = conn;
		// The field is cleared before closing, so getConnection already gives null while the close
		// runs.
		conn = null;
		DbCommon.close(c);
		return SQLR;
	}
}
