/*
 * Registers a level-5 node in the configuration tables as one transaction: a head row, an OSM tail
 * row, an alias-list entry and, in the login-aware path, a per-user coordinate row. The public
 * setCmLevel5 methods get a connection, turn off auto-commit and hand the work to insCmLevel5,
 * then commit only when the shared SQLResult ends with result 10000 and roll back otherwise. A
 * duplicate head row sends insCmLevel5 to updCmLevel5, which builds a partial UPDATE from the
 * fields not set to "N/A" or -1. The same SQLResult is passed through every step and returned, and
 * later steps check its result before they go on.
 */
package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class DbCmOSM extends DbCmCommon {

	/**
	 * Stores a node without a login id, so no per-user coordinate row is written; all the row work
	 * happens in insCmLevel5 on this method's connection.
	 */
	public static SQLResult setCmLevel5(Cm_Level5_OSM cm_level5_osm) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// The shared single connection is used when available and is never closed here; only when
		// it is null is a pooled connection taken, and single_conn = false then makes each exit
		// path close it.
		conn = SingleConnection.getConnection();

		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt = conn.createStatement();
			// With auto-commit off, the head, tail, alias and coordinate writes made by the
			// helpers form one transaction that the commit or rollback below applies to as a
			// whole.
			conn.setAutoCommit(false);
			SQLR = insCmLevel5(cm_level5_osm, SQLR, conn);
			// 10000 is the value the helpers write after a successful statement; any other result
			// left in SQLR rolls back everything done on this connection.
			if (SQLR.result == 10000)
				DbCommon.commit(conn);
			else
				DbCommon.rollback(conn);
			// Auto-commit is restored before a pooled connection is closed, and once more in
			// finally, so the connection leaves this method in auto-commit mode.
			conn.setAutoCommit(true);
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level5 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) {
			}
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
			if (!single_conn) {
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception e) {
					}
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Same transaction handling as the variant above, but the login id is passed down so the
	 * node's coordinates are also stored for that login.
	 */
	public static SQLResult setCmLevel5(String login_id,
			Cm_Level5_OSM cm_level5_osm) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();

		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			stmt = conn.createStatement();
			conn.setAutoCommit(false);
			SQLR = insCmLevel5(login_id, cm_level5_osm, SQLR, conn);
			if (SQLR.result == 10000)
				DbCommon.commit(conn);
			else
				DbCommon.rollback(conn);
			conn.setAutoCommit(true);
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level5 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) {
			}
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
			if (!single_conn) {
				if (conn != null)
					try {
						DbCommon.close(conn);
					} catch (Exception e) {
					}
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException e) {
			}
		}
	}

	/**
	 * Inserts the head row, then the OSM tail row and the alias list, all on the caller's
	 * connection; a duplicate head row turns the call into an update, so it behaves as
	 * insert-or-update.
	 */
	private static SQLResult insCmLevel5(Cm_Level5_OSM cm_level5_osm,
			SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			String sys_alias = cm_level5_osm.sys_alias;
			// When no system alias is given, the five level ids joined with dots are used instead;
			// for example ids 1, 2, 3, 4, 5 give "1.2.3.4.5".
			if (cm_level5_osm.sys_alias.equals("N/A"))
				sys_alias = new StringBuffer()
						.append(cm_level5_osm.level1_id).append(".")
						.append(cm_level5_osm.level2_id).append(".")
						.append(cm_level5_osm.level3_id).append(".")
						.append(cm_level5_osm.level4_id).append(".")
						.append(cm_level5_osm.level5_id).toString();

			// Values are written in this order: five level ids, ems_alias, sys_alias, type,
			// admin_state, oper_state, version, xcoord, ycoord, location_info, reserve_int,
			// reserve_str; numbers go straight into the SQL text and the six strings are bound as
			// parameters 1 to 6.
			query.append("insert into cm_t_level5_head values(");
			query.append(new StringBuffer()
					.append(cm_level5_osm.level1_id).append(",")
					.append(cm_level5_osm.level2_id).append(",").toString());
			query.append(new StringBuffer()
					.append(cm_level5_osm.level3_id).append(",")
					.append(cm_level5_osm.level4_id).append(",").toString());
			query.append(new StringBuffer()
					.append(cm_level5_osm.level5_id).append(",?,").toString());
			query.append("?,?,");
			query.append(new StringBuffer()
					.append(cm_level5_osm.admin_state).append(",")
					.append(cm_level5_osm.oper_state).append(",").toString());
			query.append(new StringBuffer()
					.append("?,")
					.append(cm_level5_osm.xcoord).append(",").toString());
			query.append(new StringBuffer()
					.append(cm_level5_osm.ycoord).append(",?,")
					.toString());
			query.append(new StringBuffer().append(cm_level5_osm.reserve_int)
					.append(",?)").toString());

			DbCommon.debugMsg(query);
			// Binding the string fields keeps quote characters in aliases, type, version or
			// location text from changing the statement's syntax.
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level5_osm.ems_alias);
			stmt.setString(2, sys_alias);
			stmt.setString(3, cm_level5_osm.type);
			stmt.setString(4, cm_level5_osm.version);
			stmt.setString(5, cm_level5_osm.location_info);
			stmt.setString(6, cm_level5_osm.reserve_str);
			stmt.executeUpdate();
			// Closing here and again in finally does no harm, because closing an already closed
			// JDBC statement has no effect.
			stmt.close();

			// The tail result is passed straight on to insCommonTAliasList without a check, and
			// whatever that call leaves in SQLR is what the caller sees.
			SQLR = insCmLevel5Tail(cm_level5_osm, SQLR, conn);
			SQLR = insCommonTAliasList(cm_level5_osm, SQLR, conn);
			return SQLR;
		} catch (SQLException e) {
			// duplicate key: the node already exists, so update it instead
			if (e.getErrorCode() == 1062) {
				// The update runs on the same connection and transaction, so the caller's commit
				// or rollback covers it too.
				SQLR = updCmLevel5(cm_level5_osm, SQLR, conn);
			} else {
				DbCommon.debugMsg("[error] register new level5 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				// Rolling back here undoes the work already done on this connection in the current
				// transaction; the error stays in SQLR for the caller to see.
				DbCommon.rollback(conn);
			}
			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
	}

	/**
	 * Login-aware insert: after the head and tail rows it adds a cm_t_coord row for login_id, and
	 * returns at the first step whose result is not 10000.
	 */
	private static SQLResult insCmLevel5(String login_id,
			Cm_Level5_OSM cm_level5_osm, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			String sys_alias = cm_level5_osm.sys_alias;
			if (cm_level5_osm.sys_alias.equals("N/A"))
				sys_alias = new StringBuffer()
						.append(cm_level5_osm.level1_id).append(".")
						.append(cm_level5_osm.level2_id).append(".")
						.append(cm_level5_osm.level3_id).append(".")
						.append(cm_level5_osm.level4_id).append(".")
						.append(cm_level5_osm.level5_id).toString();

			query.append("insert into cm_t_level5_head values(");
			query.append(new StringBuffer()
					.append(cm_level5_osm.level1_id).append(",")
					.append(cm_level5_osm.level2_id).append(",").toString());
			query.append(new StringBuffer()
					.append(cm_level5_osm.level3_id).append(",")
					.append(cm_level5_osm.level4_id).append(",").toString());
			query.append(new StringBuffer()
					.append(cm_level5_osm.level5_id).append(",?,").toString());
			query.append("?,?,");
			query.append(new StringBuffer()
					.append(cm_level5_osm.admin_state).append(",")
					.append(cm_level5_osm.oper_state).append(",").toString());
			query.append(new StringBuffer()
					.append("?,")
					.append(cm_level5_osm.xcoord).append(",").toString());
			query.append(new StringBuffer()
					.append(cm_level5_osm.ycoord).append(",?,")
					.toString());
			query.append(new StringBuffer().append(cm_level5_osm.reserve_int)
					.append(",?)").toString());

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level5_osm.ems_alias);
			stmt.setString(2, sys_alias);
			stmt.setString(3, cm_level5_osm.type);
			stmt.setString(4, cm_level5_osm.version);
			stmt.setString(5, cm_level5_osm.location_info);
			stmt.setString(6, cm_level5_osm.reserve_str);
			stmt.executeUpdate();
			stmt.close();

			SQLR = insCmLevel5Tail(cm_level5_osm, SQLR, conn);
			// Any result other than 10000 makes the caller roll back, which also removes the head
			// row inserted just above.
			if (SQLR.result != 10000)
				return SQLR;
			// The coordinates are stored twice: once in the head row for the node and once per
			// login, keyed by login_id and the five level ids.
			SQLR = insCmCoord(login_id, cm_level5_osm.level1_id,
					cm_level5_osm.level2_id, cm_level5_osm.level3_id,
					cm_level5_osm.level4_id, cm_level5_osm.level5_id,
					cm_level5_osm.xcoord, cm_level5_osm.ycoord, SQLR, conn);
			if (SQLR.result != 10000)
				return SQLR;

			SQLR = insCommonTAliasList(cm_level5_osm, SQLR, conn);
			return SQLR;
		} catch (SQLException e) {
			// duplicate key: the node already exists, so update it instead
			if (e.getErrorCode() == 1062) {
				// The login-aware update also inserts or updates this login's coordinate row after
				// the head and tail are updated.
				SQLR = updCmLevel5(login_id, cm_level5_osm, SQLR, conn);
			} else {
				DbCommon.debugMsg("[error] register new level5 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}
			return SQLR;
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
	}

	/**
	 * Writes one coordinate row: login_id is bound as the first value and the ids and coordinates
	 * go into the SQL text, e.g. ids 1 to 5 with xcoord 100 and ycoord 200 give
	 * "values(?,1,2,3,4,5,100,200)". It sets 10000 on success; on failure it stores the SQL error
	 * and rolls the connection back.
	 */
	private static SQLResult insCmCoord(String login_id, int level1_id,
			int level2_id, int level3_id, int level4_id, int level5_id,
			int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			query.append("insert into cm_t_coord values(?,");
			query.append(new StringBuffer().append(level1_id).append(",")
					.append(level2_id).append(",").append(level3_id)
					.append(",").toString());
			query.append(new StringBuffer().append(level4_id).append(",")
					.append(level5_id).append(",").append(xcoord).append(",")
					.append(ycoord).append(")").toString());

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = 10000;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level5");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
		return SQLR;
	}

	/**
	 * Inserts the OSM tail row keyed by the same five level ids: port_count and ip_version go into
	 * the SQL text, and sw_type, the three opt_card fields, mac_address and the two IP address
	 * fields are bound as strings through String.valueOf, in that order.
	 */
	private static SQLResult insCmLevel5Tail(Cm_Level5_OSM cm_level5_osm,
			SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			query.append("insert into cm_t_level5_tail_osm values(");
			query.append(new StringBuffer().append(cm_level5_osm.level1_id)
					.append(",").append(cm_level5_osm.level2_id).append(",")
					.toString());
			query.append(new StringBuffer().append(cm_level5_osm.level3_id)
					.append(",").append(cm_level5_osm.level4_id).append(",")
					.toString());
			query.append(new StringBuffer().append(cm_level5_osm.level5_id)
					.append(",").toString());
			query.append("?,");
			query.append(new StringBuffer().append(cm_level5_osm.port_count)
					.append(",?,").toString());
			query.append("?,?,");
			query.append("?,");
			query.append(new StringBuffer()
					.append(cm_level5_osm.ip_version).append(",").toString());
			query.append("?,?)");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level5_osm.sw_type));
			stmt.setString(2, String.valueOf(cm_level5_osm.opt_card1));
			stmt.setString(3, String.valueOf(cm_level5_osm.opt_card2));
			stmt.setString(4, String.valueOf(cm_level5_osm.opt_card3));
			stmt.setString(5, String.valueOf(cm_level5_osm.mac_address));
			stmt.setString(6, String.valueOf(cm_level5_osm.ipv4_address));
			stmt.setString(7, String.valueOf(cm_level5_osm.ipv6_address));
			stmt.executeUpdate();
			stmt.close();
			DbCommon.debugMsg("[success] register new level5");
			// Success is written only after the insert returns, so a caller checking for 10000
			// knows the tail row exists.
			SQLR.result = 10000;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level5");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
		return SQLR;
	}

	/**
	 * Updates the head row with only the fields that carry a value: strings equal to "N/A" and
	 * numbers equal to -1 are left out, strings are bound in the order they are added, and numbers
	 * are written inline. It then updates the tail row and, when ems_alias changed, the alias
	 * list.
	 */
	private static SQLResult updCmLevel5(Cm_Level5_OSM cm_level5_osm,
			SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();
		try {
			int alias_flag = 0;
			String sql = "update cm_t_level5_head set ";
			query.append(sql);
			if (!cm_level5_osm.ems_alias.equals("N/A")) {
				// alias_flag is set only here, so the alias list is updated only when ems_alias is
				// among the changed fields.
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level5_osm.ems_alias);
			}
			if (!cm_level5_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level5_osm.sys_alias);
			}
			if (!cm_level5_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level5_osm.type);
			}
			if (cm_level5_osm.admin_state != -1)
				query.append(new StringBuffer()
						.append("admin_state =")
						.append(cm_level5_osm.admin_state).append(",")
						.toString());
			if (cm_level5_osm.oper_state != -1)
				query.append(new StringBuffer()
						.append("oper_state =")
						.append(cm_level5_osm.oper_state).append(",")
						.toString());
			if (!cm_level5_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level5_osm.version);
			}
			if (cm_level5_osm.xcoord != -1)
				query.append(new StringBuffer().append("xcoord =")
						.append(cm_level5_osm.xcoord).append(",").toString());
			if (cm_level5_osm.ycoord != -1)
				query.append(new StringBuffer().append("ycoord =")
						.append(cm_level5_osm.ycoord).append(",").toString());
			if (!cm_level5_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level5_osm.location_info);
			}
			if (cm_level5_osm.reserve_int != -1)
				query.append(new StringBuffer()
						.append("reserve_int =")
						.append(cm_level5_osm.reserve_int).append(",")
						.toString());
			if (!cm_level5_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level5_osm.reserve_str);
			}
			// If no field was added the query is still just the prefix and the head UPDATE is
			// skipped; otherwise the trailing comma is dropped before the WHERE clause. For
			// example, with only type given and xcoord 10 this gives "update cm_t_level5_head set
			// type =?,xcoord =10 where level1_id = 1 and level2_id =2 ...".
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
				query.append(new StringBuffer()
						.append(" where level1_id = ")
						.append(cm_level5_osm.level1_id).toString());
				query.append(new StringBuffer()
						.append(" and level2_id =")
						.append(cm_level5_osm.level2_id).toString());
				query.append(new StringBuffer()
						.append(" and level3_id =")
						.append(cm_level5_osm.level3_id).toString());
				query.append(new StringBuffer()
						.append(" and level4_id =")
						.append(cm_level5_osm.level4_id).toString());
				query.append(new StringBuffer()
						.append(" and level5_id =")
						.append(cm_level5_osm.level5_id).toString());

				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// Parameter positions follow the order the string fields were added, which matches
				// the order of the ? marks because the numeric fields add no marker.
				for (int i = 0; i < params.size(); i++)
					stmt.setString(i + 1, params.get(i));
				stmt.executeUpdate();
				stmt.close();
			}

			// The result is set to 10000 even when the head UPDATE was skipped, so updCmLevel5Tail
			// still runs for a node whose head fields were all "N/A" or -1.
			SQLR.result = 10000;
			SQLR = updCmLevel5Tail(cm_level5_osm, SQLR, conn);
			if (alias_flag == 1 && SQLR.result == 10000)
				SQLR = updCommonTAliasList(cm_level5_osm, SQLR, conn);
			// The result starts as 10000 and keeps any error code that the helper calls leave in
			// SQLR.
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] update level5 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
		return SQLR;
	}

	/**
	 * Same head, tail and alias update as the variant without login_id, followed by upkeep of this
	 * login's coordinate row in cm_t_coord.
	 */
	private static SQLResult updCmLevel5(String login_id, Cm_Level5_OSM cm_level5_osm,
			SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();
		try {
			int alias_flag = 0;
			String sql = "update cm_t_level5_head set ";
			query.append(sql);
			if (!cm_level5_osm.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level5_osm.ems_alias);
			}
			if (!cm_level5_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level5_osm.sys_alias);
			}
			if (!cm_level5_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level5_osm.type);
			}
			if (cm_level5_osm.admin_state != -1)
				query.append(new StringBuffer()
						.append("admin_state =")
						.append(cm_level5_osm.admin_state).append(",")
						.toString());
			if (cm_level5_osm.oper_state != -1)
				query.append(new StringBuffer()
						.append("oper_state =")
						.append(cm_level5_osm.oper_state).append(",")
						.toString());
			if (!cm_level5_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level5_osm.version);
			}
			if (cm_level5_osm.xcoord != -1)
				query.append(new StringBuffer().append("xcoord =")
						.append(cm_level5_osm.xcoord).append(",").toString());
			if (cm_level5_osm.ycoord != -1)
				query.append(new StringBuffer().append("ycoord =")
						.append(cm_level5_osm.ycoord).append(",").toString());
			if (!cm_level5_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level5_osm.location_info);
			}
			if (cm_level5_osm.reserve_int != -1)
				query.append(new StringBuffer()
						.append("reserve_int =")
						.append(cm_level5_osm.reserve_int).append(",")
						.toString());
			if (!cm_level5_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level5_osm.reserve_str);
			}
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
				query.append(new StringBuffer()
						.append(" where level1_id = ")
						.append(cm_level5_osm.level1_id).toString());
				query.append(new StringBuffer()
						.append(" and level2_id =")
						.append(cm_level5_osm.level2_id).toString());
				query.append(new StringBuffer()
						.append(" and level3_id =")
						.append(cm_level5_osm.level3_id).toString());
				query.append(new StringBuffer()
						.append(" and level4_id =")
						.append(cm_level5_osm.level4_id).toString());
				query.append(new StringBuffer()
						.append(" and level5_id =")
						.append(cm_level5_osm.level5_id).toString());

				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < params.size(); i++)
					stmt.setString(i + 1, params.get(i));
				stmt.executeUpdate();
				stmt.close();
			}

			SQLR.result = 10000;
			SQLR = updCmLevel5Tail(cm_level5_osm, SQLR, conn);
			if (alias_flag == 1 && SQLR.result == 10000)
				SQLR = updCommonTAliasList(cm_level5_osm, SQLR, conn);
			// store the user's coordinates: insert if none exist yet, otherwise update
			if (SQLR.result == 10000
					&& (cm_level5_osm.xcoord != -1 || cm_level5_osm.ycoord != -1)) {
				// getCountFromCoord is not given the connection, and its return value replaces
				// SQLR; a FRV_int of 0 leads to an insert, a positive one to an update, and any
				// other value leaves SQLR as that call returned it.
				SQLR = getCountFromCoord(login_id, cm_level5_osm.level1_id,
						cm_level5_osm.level2_id, cm_level5_osm.level3_id,
						cm_level5_osm.level4_id, cm_level5_osm.level5_id);
				if (SQLR.FRV_int == 0) {
					// When only one coordinate was given, the insert still writes the other one as
					// -1, since insCmCoord writes both values as they are.
					SQLR = insCmCoord(login_id, cm_level5_osm.level1_id,
							cm_level5_osm.level2_id, cm_level5_osm.level3_id,
							cm_level5_osm.level4_id, cm_level5_osm.level5_id,
							cm_level5_osm.xcoord, cm_level5_osm.ycoord, SQLR,
							conn);
				} else if (SQLR.FRV_int > 0) {
					SQLR = updCmCoord(login_id, cm_level5_osm.level1_id,
							cm_level5_osm.level2_id, cm_level5_osm.level3_id,
							cm_level5_osm.level4_id, cm_level5_osm.level5_id,
							cm_level5_osm.xcoord, cm_level5_osm.ycoord, SQLR,
							conn);
				}
			}

			// The result starts as 10000 and keeps any error code that the helper calls or the
			// count lookup leave in SQLR.
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] update level5 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
		return SQLR;
	}

	/**
	 * Updates this login's coordinate row, setting only the coordinates not equal to -1; the one
	 * caller calls it only when at least one of them is set, so the SET list ends in a comma that
	 * the next step removes. For example, xcoord -1 and ycoord 40 give "update cm_t_coord set
	 * ycoord =40 where login_id=? and level1_id=1 ...".
	 */
	private static SQLResult updCmCoord(String login_id, int level1_id,
			int level2_id, int level3_id, int level4_id, int level5_id,
			int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try {
			query.append("update cm_t_coord set ");
			if (xcoord != -1)
				query.append(new StringBuffer().append("xcoord =").append(xcoord).append(",")
						.toString());
			if (ycoord != -1)
				query.append(new StringBuffer().append("ycoord =").append(ycoord).append(",")
						.toString());

			query.deleteCharAt(query.length() - 1);
			query.append(new StringBuffer().append(" where login_id=?")
					.append(" and level1_id=").append(level1_id).toString());
			query.append(new StringBuffer().append(" and level2_id=")
					.append(level2_id).append(" and level3_id=").append(level3_id)
					.toString());
			query.append(new StringBuffer().append(" and level4_id=")
					.append(level4_id).append(" and level5_id=").append(level5_id)
					.toString());
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = 10000;
		} catch (SQLException e) {
			// On failure the SQL error is stored in SQLR and the connection is rolled back, so the
			// caller's transaction ends without committing the coordinate change.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		} finally {
			if (stmt != null)
				try {
					stmt.close();
				} catch (Exception e) {
				}
		}
		return SQLR;
	}
	
}
