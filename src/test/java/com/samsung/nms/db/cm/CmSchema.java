/*
 * Helpers shared by the cm tests. create runs every statement of /schema/cm.sql, then deletes all
 * rows of the base tables whose names start with cm_t_, and of common_t_alias_list. get and rows
 * read the per-column vectors of an SQLResult, and query returns the first value of a plain query.
 * Each method takes a pooled connection and returns it through DbCommon.close in finally.
 */
package com.samsung.nms.db.cm;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;

/** Runs schema/cm.sql and empties the cm tables, so that a test starts from no nodes. */
class CmSchema
{
	static void create() throws Exception {
		InputStream in = CmSchema.class.getResourceAsStream("/schema/cm.sql");
		String text = new String(in.readAllBytes(), "UTF-8");
		in.close();
		Connection conn = ConnectionPool.getConnection();
		try (Statement stmt = conn.createStatement()) {
			// The script is cut at each semicolon that ends a line. A piece that is blank once its
			// lines starting with -- are removed is not run.
			for (String sql : text.split(";[ \t]*\r?\n"))
				if (!sql.replaceAll("(?m)^\\s*--.*$", "").trim().isEmpty()) stmt.execute(sql);
			// Names are gathered first, because running a delete on the same Statement closes the
			// result set still being read.
			List<String> tables = new ArrayList<String>();
			// The backslashes make each underscore literal in LIKE, so only names starting with
			// cm_t_ match.
			ResultSet rset = stmt.executeQuery("select table_name from information_schema.tables where table_schema = database()"
					+ " and table_type = 'BASE TABLE' and (table_name like 'cm\\_t\\_%' or table_name = 'common_t_alias_list')");
			while (rset.next()) tables.add(rset.getString(1));
			for (String table : tables) stmt.execute("delete from " + table);
		} finally {
			DbCommon.close(conn);
		}
	}

	/** Value of column (upper case) in row i of a result. */
	static Object get(SQLResult r, String column, int i) {
		return ((Vector) r.FRV_hash.get(column)).get(i);
	}

	/** Number of rows of a result, read from its first column. */
	static int rows(SQLResult r) {
		// A 10002 result counts as no rows. Otherwise the column named first in COLUMN_NAME gives
		// the row count as the size of its vector.
		return r.result == 10002 ? 0 : ((Vector) r.FRV_hash.get(((Vector) r.FRV_hash.get("COLUMN_NAME")).get(0))).size();
	}

	/** The first column of the first row of a query. */
	static Object query(String sql) throws Exception {
		Connection conn = ConnectionPool.getConnection();
		try (Statement stmt = conn.createStatement(); ResultSet rset = stmt.executeQuery(sql)) {
			// Null when the query returns no row.
			return rset.next() ? rset.getObject(1) : null;
		} finally {
			DbCommon.close(conn);
		}
	}
}
