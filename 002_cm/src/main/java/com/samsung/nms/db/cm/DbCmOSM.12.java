/*
 * Reads aliases from level-head tables and writes rows to several configuration tables, each row
 * addressed by integer ids joined straight into the SQL text. Each public entry point takes the
 * connection from SingleConnection when that returns one, and otherwise borrows one from
 * ConnectionPool; it closes the connection with DbCommon.close only when it came from the pool.
 * Results go back in an SQLResult: `result` holds a numeric status and alias lookups also fill
 * `FRV_string`. The two set methods try an INSERT and, on error code 1062, hand the same open
 * connection to an update helper. Helpers that take a Connection never close it and roll it back
 * on failure.
 */
package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Every member is static, so calls share no instance state; the only state crossing methods is the
 * connection handed from a set method to its update helper.
 */
public class DbCmOSM extends DbCmCommon {

	/**
	 * Looks up `ems_alias` in cm_t_level4_head for one four-id key. For ids (1,2,3,4) the query
	 * ends "where level1_id=1 and level2_id=2 and level3_id=3 and level4_id=4". Sets result 10000
	 * when a row is found and 10002 when none is. SQL errors are not thrown; they are reported in
	 * the returned SQLResult.
	 */
	public static SQLResult getLevel4Alias(int level1_id, int level2_id,
			int level3_id, int level4_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		// Stays true only when SingleConnection supplied the connection; the close calls below
		// check this flag so that connection is never closed here.
		boolean single_conn = true;
		if ((conn = SingleConnection.getConnection()) == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		// Trace output is printed only when `_DB_TRACE_` is exactly 1; any other value skips it.
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel4Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
			DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
			DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			query
					.append("select ems_alias from cm_t_level4_head where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id
					+ " and level3_id=");
			query.append(level3_id + " and level4_id=" + level4_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			// Only the first matching row is read, so db_count ends as 0 or 1. When no row
			// matches, FRV_string keeps whatever value the new SQLResult started with.
			if (rset.next()) {
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			// A key with no row is not an error: it gives result 10002 rather than an SQL error
			// entry.
			if (db_count <= 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			} else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {
			// Close failures here are swallowed so they cannot replace the value already being
			// returned.
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Same lookup as getLevel4Alias, but rows whose type equals EMPTY in any letter case ('EMPTY',
	 * 'Empty', 'empty') are skipped. This can turn a found row into result 10002.
	 */
	public static SQLResult getLevel4AliasType(int level1_id, int level2_id,
			int level3_id, int level4_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		if ((conn = SingleConnection.getConnection()) == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel4Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
			DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
			DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			query
					.append("select ems_alias from cm_t_level4_head where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id
					+ " and level3_id=");
			query.append(level3_id + " and level4_id=" + level4_id);
			// Both sides go through upper(), so the comparison ignores case. Under SQL
			// three-valued logic a row whose type is NULL fails this test and is also left out.
			query.append(" and upper(type) <> upper('EMPTY')");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			if (rset.next()) {
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			if (db_count <= 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			} else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Sets level5_alias in common_t_alias_list for one five-id key on the caller's connection and
	 * returns the caller's SQLResult. The connection stays open. On failure the connection is
	 * rolled back, so any earlier uncommitted work on it is lost as well.
	 */
	private static SQLResult updCommonTAliasList(Cm_Level5_OSM cm_level5_osm,
			SQLResult SQLR, Connection conn) {
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "
					+ cm_level5_osm.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "
					+ cm_level5_osm.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "
					+ cm_level5_osm.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "
					+ cm_level5_osm.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "
					+ cm_level5_osm.level5_id);
			DbCommon.printMsg("      passed level5_alias  --> "
					+ cm_level5_osm.ems_alias);
			DbCommon.printMsg("*********************************************");
		}
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			query
					.append("update common_t_alias_list set level5_alias=? where level1_id="
							+ cm_level5_osm.level1_id);
			query.append(" and level2_id=" + cm_level5_osm.level2_id);
			query.append(" and level3_id=" + cm_level5_osm.level3_id);
			query.append(" and level4_id=" + cm_level5_osm.level4_id);
			query.append(" and level5_id=" + cm_level5_osm.level5_id);
			DbCommon.debugMsg(query);
			// Only the alias is bound as a parameter, so it may hold quotes or any other text; the
			// five ids are integers placed directly in the text.
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level5_osm.ems_alias);
			// The affected-row count is ignored, so a key that matches no row still returns result
			// 10000.
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Five-id version of getLevel4Alias against cm_t_level5_head. For ids (1,2,3,4,5) the query
	 * gains " and level5_id=5". Its result codes and connection handling are the same.
	 */
	public static SQLResult getLevel5Alias(int level1_id, int level2_id,
			int level3_id, int level4_id, int level5_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		if ((conn = SingleConnection.getConnection()) == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel5Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
			DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
			DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
			DbCommon.printMsg("\t    passed level5_id --> " + level5_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			query
					.append("select ems_alias from cm_t_level5_head where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id
					+ " and level3_id=");
			query.append(level3_id + " and level4_id=" + level4_id);
			query.append(" and level5_id=" + level5_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			if (rset.next()) {
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			if (db_count <= 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			} else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Five-id lookup that also excludes rows whose type is EMPTY in any case, as
	 * getLevel4AliasType does.
	 */
	public static SQLResult getLevel5AliasType(int level1_id, int level2_id,
			int level3_id, int level4_id, int level5_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		if ((conn = SingleConnection.getConnection()) == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel5Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("\t    passed level2_id --> " + level2_id);
			DbCommon.printMsg("\t    passed level3_id --> " + level3_id);
			DbCommon.printMsg("\t    passed level4_id --> " + level4_id);
			DbCommon.printMsg("\t    passed level5_id --> " + level5_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			query
					.append("select ems_alias from cm_t_level5_head where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id
					+ " and level3_id=");
			query.append(level3_id + " and level4_id=" + level4_id);
			query.append(" and level5_id=" + level5_id);
			query.append(" and upper(type) <> upper('EMPTY')");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			if (rset.next()) {
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}
			rset.close();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			if (db_count <= 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			} else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception e) {
			}
			try {
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Inserts or updates one cm_t_lcr_mod_dgt_osm row. The INSERT has no column list, so values
	 * are positional: tenant, mod_dgt_table, ne_name, del_length, mod_dgt_insert, mod_dgt_append.
	 * It depends on the table's column order matching that sequence.
	 */
	public static SQLResult setCmTLcrModDgt(Cm_Lcr_Mod_Dgt_OSM cm_lcr_mod_dgt_osm) {
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		if ((conn = SingleConnection.getConnection()) == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			query
					.append("insert into cm_t_lcr_mod_dgt_osm values("
							+ cm_lcr_mod_dgt_osm.tenant + ",");
			// tenant, mod_dgt_table and del_length are numbers written into the text; the three
			// strings are bound as parameters 1 to 3 in the order below.
			query.append(cm_lcr_mod_dgt_osm.mod_dgt_table + ",?,");
			query.append(cm_lcr_mod_dgt_osm.del_length + ",?,?)");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_lcr_mod_dgt_osm.ne_name);
			stmt.setString(2, cm_lcr_mod_dgt_osm.mod_dgt_insert);
			stmt.setString(3, cm_lcr_mod_dgt_osm.mod_dgt_append);
			stmt.executeUpdate();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] insert data into cm_t_lcr_mod_dgt_osm");
			SQLR.result = 10000;
			return SQLR;
		} catch (SQLException e) {
			// The failed insert statement is closed first, so the update helper can prepare its
			// own statement on the same connection.
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			// duplicate key: update the existing row instead
			if (e.getErrorCode() == 1062) {
				// Runs while the connection is still open; the update helper's SQLResult, success
				// or error, replaces this one.
				SQLR = updCmTLcrModDgt(cm_lcr_mod_dgt_osm, SQLR, conn);
			} else {
				DbCommon.debugMsg("[error] insert data into cm_t_lcr_mod_dgt_osm");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
			}
			if (!single_conn) {
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {
			if (!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
			// Auto-commit is set back to true on every exit path; any SQLException from doing so
			// is ignored.
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}

		}
	}

	/**
	 * Performs the same positional insert as setCmTLcrModDgt, but on the caller's connection and
	 * without the duplicate-key fallback. A failure rolls the connection back; the connection is
	 * never closed here.
	 */
	public static SQLResult insCmTLcrModDgt(Cm_Lcr_Mod_Dgt_OSM cm_lcr_mod_dgt_osm,
			SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			query.append("insert into cm_t_lcr_mod_dgt_osm values("
					+ cm_lcr_mod_dgt_osm.tenant + ",");
			query.append(cm_lcr_mod_dgt_osm.mod_dgt_table + ",?,");
			query.append(cm_lcr_mod_dgt_osm.del_length + ",?,?)");
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_lcr_mod_dgt_osm.ne_name);
			stmt.setString(2, cm_lcr_mod_dgt_osm.mod_dgt_insert);
			stmt.setString(3, cm_lcr_mod_dgt_osm.mod_dgt_append);
			stmt.executeUpdate();
			stmt.close();
			DbCommon.debugMsg("[success] insert data into cm_t_lcr_mod_dgt_osm");
			SQLR.result = 10000;
			return SQLR;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] insert data into cm_t_lcr_mod_dgt_osm");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
	}

	/**
	 * Updates only the columns the caller marked as changed, on the caller's connection.
	 * mod_dgt_insert and mod_dgt_append must be non-null, because equals is called on both.
	 * tenant, mod_dgt_table and ne_name form the WHERE key.
	 */
	public static SQLResult updCmTLcrModDgt(Cm_Lcr_Mod_Dgt_OSM cm_lcr_mod_dgt_osm,
			SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			String sql = "update cm_t_lcr_mod_dgt_osm set ";
			query.append(sql);
			// "N/A" and -1 mark columns that are left unchanged
			if (cm_lcr_mod_dgt_osm.del_length != -1)
				query.append("del_length=" + cm_lcr_mod_dgt_osm.del_length
						+ ",");
			boolean set_insert = !cm_lcr_mod_dgt_osm.mod_dgt_insert.equals("N/A");
			if (set_insert)
				query.append("mod_dgt_insert=?,");
			boolean set_append = !cm_lcr_mod_dgt_osm.mod_dgt_append.equals("N/A");
			if (set_append)
				query.append("mod_dgt_append=?,");
			// With del_length -1 and both strings "N/A", the query is still just the prefix. No
			// statement runs, yet result is set to 10000.
			if (query.length() > sql.length()) {
				// Removes the trailing comma. For del_length 5, insert "9" and append "N/A", the
				// text becomes "set del_length=5,mod_dgt_insert=? where tenant=... and
				// mod_dgt_table=... and ne_name=?".
				query.deleteCharAt(query.length() - 1);
				query.append(" where tenant=" + cm_lcr_mod_dgt_osm.tenant);
				query.append(" and mod_dgt_table="
						+ cm_lcr_mod_dgt_osm.mod_dgt_table);
				query.append(" and ne_name=?");
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// Parameters are numbered in the order their placeholders were appended, so
				// ne_name always takes the last index. In the example above, insert is 1 and
				// ne_name is 2.
				int index = 1;
				if (set_insert)
					stmt.setString(index++, cm_lcr_mod_dgt_osm.mod_dgt_insert);
				if (set_append)
					stmt.setString(index++, cm_lcr_mod_dgt_osm.mod_dgt_append);
				stmt.setString(index, cm_lcr_mod_dgt_osm.ne_name);
				stmt.executeUpdate();
				stmt.close();
			}
			DbCommon.debugMsg("[success] update cm_t_lcr_mod_dgt_osm data");
			SQLR.result = 10000;
			return SQLR;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.debugMsg("[error] update cm_t_lcr_mod_dgt_osm data");
			DbCommon.printErrMsg(SQLR);
			// Rollback undoes everything uncommitted on the shared connection, not just this
			// update.
			DbCommon.rollback(conn);
			return SQLR;
		}
	}

	/**
	 * Inserts one cm_t_lcr_class_osm row and, on error code 1062, passes the same connection to
	 * updCmTLcrClass. Values are positional: ne_name, cabinet, slot, port, tel, class_no.
	 */
	public static SQLResult setCmTLcrClass(Cm_Lcr_Class_OSM cm_lcr_class_osm) {
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		if ((conn = SingleConnection.getConnection()) == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			// ne_name is the only bound parameter. cabinet, slot, port, tel and class_no are
			// written into the text as they are, so each must already be valid SQL literal text.
			query.append("insert into cm_t_lcr_class_osm values(?,");
			query.append(cm_lcr_class_osm.cabinet + ",");
			query.append(cm_lcr_class_osm.slot + ",");
			query.append(cm_lcr_class_osm.port + ",");
			query.append(cm_lcr_class_osm.tel + ",");
			query.append(cm_lcr_class_osm.class_no + ")");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_lcr_class_osm.ne_name);
			stmt.executeUpdate();
			stmt.close();
			if (!single_conn) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] insert data into cm_t_lcr_class_osm");
			SQLR.result = 10000;
			return SQLR;
		} catch (SQLException e) {
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ex) {
			}
			// duplicate key: update the existing row instead
			if (e.getErrorCode() == 1062) {
				// The update's SQLResult replaces the insert error, so a duplicate key ends with
				// whatever status the update produced.
				SQLR = updCmTLcrClass(cm_lcr_class_osm, SQLR, conn);
			} else {
				DbCommon.debugMsg("[error] insert data into cm_t_lcr_class_osm");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
			}
			if (!single_conn) {
				DbCommon.close(conn);
			}
			return SQLR;
		} finally {
			if (!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception e) {
				}
			}
			// Auto-commit is restored on every path here as well, with failures ignored.
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}

		}
	}

}
