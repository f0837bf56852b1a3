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
import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the SS variant of the CM level tables. Search methods read view cm_v_level9_ss,
 * and update methods write the level10 head and tail tables. Every method returns an SQLResult
 * whose result code callers check.
 */
public class DbCmSS extends DbCmCommon {

	// Search functions
	//
	public static SQLResult getCmLevel9(int level1_id, int level2_id,
			int level3_id, int level4_id, int level5_id, int level6_id,
			int level7_id, int level8_id, int level9_id) {

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean bSingle = true;

		// get connection
		//
		conn = SingleConnection.getConnection();
		if (null == conn) {
			conn = ConnectionPool.getConnection();
			bSingle = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel9()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("      passed level7_id --> " + level7_id);
			DbCommon.printMsg("      passed level8_id --> " + level8_id);
			DbCommon.printMsg("      passed level9_id --> " + level9_id);
			DbCommon.printMsg("**************************************");
		}

		try {
			stmt = conn.createStatement();

			query.append("select * from cm_v_level9_ss where");
			query.append(" level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			query.append(" and level4_id=" + level4_id);
			query.append(" and level5_id=" + level5_id);
			query.append(" and level6_id=" + level6_id);
			query.append(" and level7_id=" + level7_id);
			query.append(" and level8_id=" + level8_id);
			query.append(" and level9_id=" + level9_id);

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (bSingle == false) {
				DbCommon.close(conn);
			}
			// 10002 is the result code that this class logs as "no rows found".
			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level9 found");
			else
				DbCommon.debugMsg("[success] get cm_level9 info");

		} catch (SQLException ex) {
			DbCommon.debugMsg("[error] get cm_level9 node info.");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);
			ex.printStackTrace();
			if (bSingle == false) {
				DbCommon.close(conn);
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (bSingle == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ignored) {
				}
			}
		}
		return SQLR;
	}

	/**
	 * level_id must hold at least eight entries; indexes 0 to 7 are read, and a shorter array
	 * throws before any query runs. Only level1 to level8 are filtered, so this returns every
	 * level9 under that level8, ordered by level9_id.
	 */
	public static SQLResult getAllCmLevel9(int[] level_id) {

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean bSingle = true;

		// get connection
		//
		conn = SingleConnection.getConnection();
		if (null == conn) {
			conn = ConnectionPool.getConnection();
			bSingle = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel9()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
			DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
			DbCommon.printMsg("      passed level5_id --> " + level_id[4]);
			DbCommon.printMsg("      passed level6_id --> " + level_id[5]);
			DbCommon.printMsg("      passed level7_id --> " + level_id[6]);
			DbCommon.printMsg("      passed level8_id --> " + level_id[7]);
			DbCommon.printMsg("**************************************");
		}

		try {
			stmt = conn.createStatement();

			query.append("select a.* from ");
			query
					.append("(select * from cm_v_level9_ss where");
			query.append(" level1_id=" + level_id[0]);
			query.append(" and level2_id=" + level_id[1]);
			query.append(" and level3_id=" + level_id[2]);
			query.append(" and level4_id=" + level_id[3]);
			query.append(" and level5_id=" + level_id[4]);
			query.append(" and level6_id=" + level_id[5]);
			query.append(" and level7_id=" + level_id[6]);
			query.append(" and level8_id=" + level_id[7]);
			query.append(") a ");
			query.append(" order by level9_id");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (bSingle == false) {
				DbCommon.close(conn);
			}
			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level9 found");
			else
				DbCommon.debugMsg("[success] get cm_level9 info");

		} catch (SQLException ex) {

			DbCommon.debugMsg("[error] get cm_level9 node info.");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);
			ex.printStackTrace();
			if (bSingle == false) {
				DbCommon.close(conn);
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}

			if (bSingle == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ignored) {
				}
			}
		}

		return SQLR;
	}

	/**
	 * Returns all level9 rows, sorted by the full level path so children follow their parents.
	 */
	public static SQLResult getAllCmLevel9() {

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean bSingle = true;

		// get connection
		//
		conn = SingleConnection.getConnection();
		if (null == conn) {
			conn = ConnectionPool.getConnection();
			bSingle = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel9()");
			DbCommon.printMsg("*************************");
		}

		try {
			stmt = conn.createStatement();

			query.append("select a.* from ");
			query.append("(select * from cm_v_level9_ss) a order by ");
			query
					.append("level1_id,level2_id,level3_id,level4_id,");
			query.append("level5_id,level6_id,level7_id,level8_id,level9_id");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (bSingle == false) {
				DbCommon.close(conn);
			}
			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level9 found");
			else
				DbCommon.debugMsg("[success] get cm_level9 info");

		} catch (SQLException ex) {

			DbCommon.debugMsg("[error] get cm_level9 node info.");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);
			ex.printStackTrace();

			if (bSingle == false) {
				DbCommon.close(conn);
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (bSingle == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ignored) {
				}
			}
		}
		return SQLR;
	}

	// Update functions
	//

	public static SQLResult setCmLevel10(Cm_Level10_SS cm_level10_ss) {

		SQLResult SQLR = new SQLResult();

		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean bSingle = true;

		// get connection
		//
		conn = SingleConnection.getConnection();
		if (null == conn) {
			conn = ConnectionPool.getConnection();
			bSingle = false;
		}

		try {
			// create statement (manual transaction mode)
			//
			stmt = conn.createStatement();
			conn.setAutoCommit(false);

			SQLR = insCmLevel10(cm_level10_ss, SQLR, conn);

			// Commit only on 10000; any other code undoes the partial writes.
			if (SQLR.result == 10000) {
				DbCommon.commit(conn);
			} else {
				DbCommon.rollback(conn);
			}
			conn.setAutoCommit(true);
			if (bSingle == false) {
				DbCommon.close(conn);
			}

		} catch (SQLException ex) {

			DbCommon.debugMsg("[error] register new level10");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);

			try {
				conn.setAutoCommit(true);
			} catch (SQLException ex2) {
			}
			if (bSingle == false) {
				DbCommon.close(conn);
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}

			if (bSingle == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ignored) {
				}
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ignored) {
			}
		}

		return SQLR;
	}

	/**
	 * Inserts the head row, then the tail row and the alias-list entry, all on the caller's
	 * connection so they share its transaction. sys_alias and the other text fields must not be
	 * null, since equals is called on sys_alias here and on every text field in updCmLevel10.
	 */
	private static SQLResult insCmLevel10(Cm_Level10_SS cm_level10_ss,
			SQLResult SQLR, Connection conn) {

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			String sys_alias = cm_level10_ss.sys_alias;
			// "N/A" means no alias was given, so a dotted path of the ten ids is used instead. For
			// example, ids 1 through 10 give "1.2.3.4.5.6.7.8.9.10".
			if (cm_level10_ss.sys_alias.equals("N/A")) {

				sys_alias = new StringBuffer().append(cm_level10_ss.level1_id)
						.append(".").append(cm_level10_ss.level2_id).append(".")
						.append(cm_level10_ss.level3_id).append(".").append(
								cm_level10_ss.level4_id).append(".").append(
								cm_level10_ss.level5_id).append(".").append(
								cm_level10_ss.level6_id).append(".").append(
								cm_level10_ss.level7_id).append(".").append(
								cm_level10_ss.level8_id).append(".").append(
								cm_level10_ss.level9_id).append(".").append(
								cm_level10_ss.level10_id).toString();
			}

			// No column list is given, so the value order must match the table's column order
			// exactly.
			query.append("insert into cm_t_level10_head values(");
			query.append(cm_level10_ss.level1_id + "," + cm_level10_ss.level2_id
					+ ",");
			query.append(cm_level10_ss.level3_id + "," + cm_level10_ss.level4_id
					+ ",");
			query.append(cm_level10_ss.level5_id + "," + cm_level10_ss.level6_id
					+ ",");
			query.append(cm_level10_ss.level7_id + "," + cm_level10_ss.level8_id
					+ ",");
			query.append(cm_level10_ss.level9_id + ","
					+ cm_level10_ss.level10_id + ",");
			// ems_alias, sys_alias, type
			query.append("?,?,?,");
			query.append(cm_level10_ss.admin_state + ","
					+ cm_level10_ss.oper_state + ",");
			// version
			query.append("?," + cm_level10_ss.xcoord + ",");
			// location_info
			query.append(cm_level10_ss.ycoord + ",?,");
			// reserve_str
			query.append(cm_level10_ss.reserve_int + ",?)");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level10_ss.ems_alias);
			stmt.setString(2, sys_alias);
			stmt.setString(3, cm_level10_ss.type);
			stmt.setString(4, cm_level10_ss.version);
			stmt.setString(5, cm_level10_ss.location_info);
			stmt.setString(6, cm_level10_ss.reserve_str);
			stmt.executeUpdate();

			stmt.close();

			SQLR = insCmLevel10Tail(cm_level10_ss, SQLR, conn);
			// This call runs last, so its result replaces the 10000 set by the tail insert and is
			// the code setCmLevel10 checks.
			SQLR = insCommonTAliasList(cm_level10_ss, SQLR, conn);

		} catch (SQLException ex) {
			// duplicate key: the level10 already exists, update it instead
			if (ex.getErrorCode() == 1062) {
				SQLR = updCmLevel10(cm_level10_ss, SQLR, conn);
			} else {
				DbCommon.debugMsg("[error] register new level10");
				SQLR = DbCommon.sqlError(ex, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
		}
		return SQLR;
	}

	/**
	 * Sets result 10000 on success. On failure it rolls back the whole transaction, including the
	 * head row already inserted.
	 */
	private static SQLResult insCmLevel10Tail(Cm_Level10_SS cm_level10_ss,
			SQLResult SQLR, Connection conn) {

		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			stmt = conn.createStatement();

			query.append("insert into cm_t_level10_tail_ss values(");
			query.append(cm_level10_ss.level1_id + "," + cm_level10_ss.level2_id
					+ ",");
			query.append(cm_level10_ss.level3_id + "," + cm_level10_ss.level4_id
					+ ",");
			query.append(cm_level10_ss.level5_id + "," + cm_level10_ss.level6_id
					+ ",");
			query.append(cm_level10_ss.level7_id + "," + cm_level10_ss.level8_id
					+ ",");
			query.append(cm_level10_ss.level9_id + ","
					+ cm_level10_ss.level10_id + ")");

			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();

			DbCommon.debugMsg("[success] register new level10");
			SQLR.result = 10000;

		} catch (SQLException ex) {

			DbCommon.debugMsg("[error] register new level10");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
		}

		return SQLR;
	}

	/**
	 * Updates only the fields that carry a value. "N/A" in a text field and -1 in a numeric field
	 * mean the column is left unchanged. At least one field must carry a value, or no assignment
	 * is built.
	 */
	private static SQLResult updCmLevel10(Cm_Level10_SS cm_level10_ss,
			SQLResult SQLR, Connection conn) {

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		// values bound to the '?' placeholders, in order
		List<String> params = new ArrayList<String>();

		try {
			// Set only when ems_alias changes, because only then is the alias list updated.
			int alias_flag = 0;

			query.append("update cm_t_level10_head set");
			query.append(" ");
			if (!cm_level10_ss.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				// Each value is added in the same branch as its '?', so the order of params
				// matches the placeholder order.
				params.add(cm_level10_ss.ems_alias);
			}
			if (!cm_level10_ss.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level10_ss.sys_alias);
			}
			if (!cm_level10_ss.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level10_ss.type);
			}
			if (cm_level10_ss.admin_state != -1) {
				query
						.append("admin_state =" + cm_level10_ss.admin_state
								+ ",");
			}
			if (cm_level10_ss.oper_state != -1) {
				query.append("oper_state =" + cm_level10_ss.oper_state + ",");
			}
			if (!cm_level10_ss.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level10_ss.version);
			}
			if (cm_level10_ss.xcoord != -1) {
				query.append("xcoord =" + cm_level10_ss.xcoord + ",");
			}
			if (cm_level10_ss.ycoord != -1) {
				query.append("ycoord =" + cm_level10_ss.ycoord + ",");
			}
			if (!cm_level10_ss.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level10_ss.location_info);
			}
			if (cm_level10_ss.reserve_int != -1) {
				query
						.append("reserve_int =" + cm_level10_ss.reserve_int
								+ ",");
			}
			if (!cm_level10_ss.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level10_ss.reserve_str);
			}
			// Drops the trailing comma left by the last assignment.
			query.deleteCharAt(query.length()-1);
			query.append(" where level1_id = " + cm_level10_ss.level1_id);
			query.append(" and level2_id =" + cm_level10_ss.level2_id);
			query.append(" and level3_id =" + cm_level10_ss.level3_id);
			query.append(" and level4_id =" + cm_level10_ss.level4_id);
			query.append(" and level5_id =" + cm_level10_ss.level5_id);
			query.append(" and level6_id =" + cm_level10_ss.level6_id);
			query.append(" and level7_id =" + cm_level10_ss.level7_id);
			query.append(" and level8_id =" + cm_level10_ss.level8_id);
			query.append(" and level9_id =" + cm_level10_ss.level9_id);
			query.append(" and level10_id =" + cm_level10_ss.level10_id);

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			for (int i = 0; i < params.size(); i++) {
				stmt.setString(i + 1, params.get(i));
			}
			stmt.executeUpdate();
			stmt.close();

			if (alias_flag == 1) {
				SQLR = updCommonTAliasList(cm_level10_ss, SQLR, conn);
			}

			DbCommon.debugMsg("[success] update level10 info");
			// Set after the alias-list update, so this overrides whatever that call returned.
			SQLR.result = 10000;

		} catch (SQLException ex) {

			DbCommon.debugMsg("[error] update level10 info");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);

		} finally {

			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
		}

		return SQLR;
	}
}
