/*
 * Checks how DbCommon turns a result set into an SQLResult, how sqlError fills one from an
 * exception, and how close behaves, each on a pooled connection.
 */
package com.samsung.nms.db.common;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.junit.Test;

public class DbCommonTest
{
	@Test
	public void setHashtableKeepsSelectOrderTypesAndValues() throws Exception {
		Connection conn = ConnectionPool.getConnection();
		try (Statement stmt = conn.createStatement()) {
			// One column of each kind: an int, a value past int range cast to signed, a string,
			// and a timestamp.
			SQLResult SQLR = DbCommon.setHashtable(stmt.executeQuery(
					"select 7 as id, cast(5000000000 as signed) big, 'x' name, timestamp'2026-01-02 03:04:05' at_time"), new SQLResult());
			assertEquals(10000, SQLR.result);
			// The lower-case labels come back upper-cased, in select order.
			assertEquals("[ID, BIG, NAME, AT_TIME]", SQLR.FRV_hash.get("COLUMN_NAME").toString());
			Vector types = (Vector) SQLR.FRV_hash.get("COLUMN_TYPE");
			// assertSame requires the type names to be the same String instances, not equal
			// copies.
			assertSame("Integer", types.get(0));
			assertSame("Long", types.get(1));
			assertSame("String", types.get(2));
			assertEquals(Integer.valueOf(7), ((Vector) SQLR.FRV_hash.get("ID")).get(0));
			assertEquals(5000000000L, ((Vector) SQLR.FRV_hash.get("BIG")).get(0));
			// The timestamp is kept as its string form, ending in .0.
			assertEquals("2026-01-02 03:04:05.0", ((Vector) SQLR.FRV_hash.get("AT_TIME")).get(0));

			SQLR = DbCommon.setHashtable(stmt.executeQuery("select 1 as id from dual where 1 = 0"), new SQLResult());
			assertEquals(10002, SQLR.result);
		} finally {
			DbCommon.close(conn);
		}
	}

	@Test
	public void sqlErrorAndASecondClose() throws Exception {
		Connection conn = ConnectionPool.getConnection();
		SQLResult SQLR = new SQLResult();
		try (Statement stmt = conn.createStatement()) {
			stmt.executeQuery("select * from no_such_table");
			fail();
		} catch (SQLException e) {
			// sqlError fills in the SQLResult it was given and returns that same object.
			assertSame(SQLR, DbCommon.sqlError(e, SQLR));
		}
		assertEquals(10001, SQLR.result);
		// The driver's error code for the missing table is kept in errcode.
		assertEquals(1146, SQLR.errcode);
		assertTrue(SQLR.reason.contains("no_such_table"));

		// Closing with autocommit off, then closing again, must not throw, and the next pooled
		// connection must come back with autocommit on.
		conn.setAutoCommit(false);
		DbCommon.close(conn);
		DbCommon.close(conn);
		assertTrue(conn.isClosed());
		Connection again = ConnectionPool.getConnection();
		assertTrue(again.getAutoCommit());
		DbCommon.close(again);
	}
}
