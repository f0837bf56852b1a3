/*
 * Runs the schema start twice on the same database and checks that the second run adds exactly one
 * gm_t_version row. It also checks that the second run leaves the schedule rows, the twelve daily
 * statistics tables and the other tables in the expected state, and that schedule 19's command
 * points to an executable file.
 */
package com.samsung.nms.db.db_schema;

import static org.junit.Assert.*;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;

public class CreateDbSchemaTest
{
	private static int count(Statement stmt, String sql) throws Exception {
		ResultSet rset = stmt.executeQuery(sql);
		rset.next();
		return rset.getInt(1);
	}

	@Test
	public void schemaStartRunsTwice() throws Exception {
		CreateDbSchema.main(new String[0]);
		Connection conn = ConnectionPool.getConnection();
		try (Statement stmt = conn.createStatement()) {
			// The count is taken after the first run, so the assertion that follows measures only
			// the second run.
			int versions = count(stmt, "select count(*) from gm_t_version");
			CreateDbSchema.main(new String[0]);
			assertEquals(versions + 1, count(stmt, "select count(*) from gm_t_version"));
			// Still 27 rows below id 31 after two runs, so rerunning does not duplicate schedule
			// rows.
			assertEquals(27, count(stmt, "select count(*) from gm_t_schedule where id < 31"));
			// The underscores are escaped because _ is a one-character wildcard in LIKE.
			assertEquals(12, count(stmt, "select count(*) from information_schema.tables where table_schema = database()"
					+ " and table_name like 'gm\\_t\\_resource\\_statistics\\_day\\_%'"));
			// These selects throw if the tables are missing, which is the whole check.
			stmt.executeQuery("select * from gm_t_resource_statistics_month");
			stmt.executeQuery("select * from gm_t_br_log, gm_t_backup_list");
			ResultSet rset = stmt.executeQuery("select command from gm_t_schedule where id = 19");
			rset.next();
			assertTrue(new File(rset.getString(1)).canExecute());
		} finally {
			DbCommon.close(conn);
		}
	}
}
