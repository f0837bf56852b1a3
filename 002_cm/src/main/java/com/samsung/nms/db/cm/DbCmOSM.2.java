/*
 * Creates, updates and reads second-level network nodes stored as a head row, an OSM tail row, a
 * per-login coordinate row and an alias list entry. Each method uses the shared single connection
 * when `SingleConnection` has one; otherwise it borrows a pooled connection and closes it before
 * returning. The two private writers run their steps inside one transaction and pass a single
 * `SQLResult` from step to step. Each step reports success as result 10000, and the first other
 * value rolls the work back and is returned to the caller. The public readers load rows from the
 * `cm_v_level2_osm` view into an `SQLResult` through `DbCommon.setHashtable`.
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

public class DbCmOSM extends DbCmCommon
{
	/**
	 * Adds a new second-level node under `level1_id` and returns the new `level2_id` in `FRV_int`
	 * once the head, tail, coordinate and alias-list inserts have all succeeded in one commit.
	 */
	private static SQLResult insCmLevel2(String login_id, Cm_Level2_OSM cm_level2_osm, SQLResult SQLR) 
	{
		PreparedStatement stmt=null;
		StringBuffer query = new StringBuffer();
		Connection  conn = (Connection)null;
		// Stays true while the shared single connection is used; only a pooled connection (flag
		// false) is closed by this method.
		boolean     single_conn = true;

		if ( (conn = SingleConnection.getConnection() ) == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			/////////////////////////////////////////////
			conn.setAutoCommit(false);
			/////////////////////////////////////////////
			SQLR = getNextLevelId(cm_level2_osm.level1_id, SQLR);
			cm_level2_osm.setLevel2Id(SQLR.FRV_int);
			/////////////////////////////////////////////
			if (cm_level2_osm.sys_alias.equals("N/A")) {
				cm_level2_osm.setSysAlias(	cm_level2_osm.level1_id + "." + cm_level2_osm.level2_id );
			}
			////////////////////////////////////////////
			query.append("insert into cm_t_level2_head values(");
			// The insert has no column list, so its values must follow the table's column order;
			// numbers are written into the SQL text and strings go through the six placeholders.
			query.append(cm_level2_osm.level1_id + "," +
						 cm_level2_osm.level2_id + ",?,?,?,");
			query.append(cm_level2_osm.admin_state + "," +
						 cm_level2_osm.oper_state + ",?," );
			query.append(cm_level2_osm.xcoord + ",");
			query.append(cm_level2_osm.ycoord + ",?," );
			query.append(cm_level2_osm.reserve_int + ",?)");
			DbCommon.debugMsg(query);

			// Placeholders bind in the order they appear: `ems_alias`, `sys_alias` and `type`
			// after the ids, `version` after `oper_state`, `location_info` after `ycoord`, and
			// `reserve_str` after `reserve_int`.
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level2_osm.ems_alias);
			stmt.setString(2, cm_level2_osm.sys_alias);
			stmt.setString(3, cm_level2_osm.type);
			stmt.setString(4, cm_level2_osm.version);
			stmt.setString(5, cm_level2_osm.location_info);
			stmt.setString(6, cm_level2_osm.reserve_str);
			stmt.executeUpdate();
			stmt.close();
			////////////////////////////////////////////
			SQLR = insCmLevel2Tail(cm_level2_osm, SQLR, conn);
			// The helpers share this connection and never commit, so a non-10000 result here
			// discards the head insert together with their work.
			if (SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }
			////////////////////////////////////////////
			SQLR = insCmCoord(login_id, cm_level2_osm.level1_id, cm_level2_osm.level2_id,
							  cm_level2_osm.xcoord, cm_level2_osm.ycoord, SQLR, conn);
			if (SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }
			////////////////////////////////////////////
			SQLR = insCommonTAliasList(cm_level2_osm, SQLR, conn);
			if (SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }
			////////////////////////////////////////////
			SQLR.FRV_int = cm_level2_osm.getLevel2Id();
			////////////////////////////////////////////
			DbCommon.commit(conn);

			conn.setAutoCommit(true);

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		catch (SQLException e) {
			// On a SQL failure the error is copied into `SQLR`, and auto-commit is switched back
			// on before a pooled connection is released.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			
			try { conn.setAutoCommit(true); } catch (SQLException ee) { }
			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally {
			if (stmt != null) 
				try { stmt.close(); } catch (Exception ignored) {}
			if (!single_conn && conn != null) 
				try { DbCommon.close(conn); } catch (Exception ignored) { }
			try { conn.setAutoCommit(true); } catch (SQLException e1) { }
		}
	}

	/**
	 * Writes the OSM-specific tail row (`site_info`) for the node on the caller's connection,
	 * without committing.
	 */
	private static SQLResult insCmLevel2Tail(Cm_Level2_OSM cm_level2_osm, SQLResult SQLR, Connection conn) 
	{
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			/////////////////////////////////////////////
			query.append("insert into cm_t_level2_tail_osm values(");
			query.append(cm_level2_osm.level1_id + "," +
						 cm_level2_osm.level2_id + ",?)");
			DbCommon.debugMsg(query);
			////////////////////////////////////////////
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level2_osm.site_info);
			stmt.executeUpdate();
			stmt.close();
			////////////////////////////////////////////
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e) {
			// Rolls back the caller's connection itself on failure, and the caller then rolls back
			// again when it sees the error result.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);

			return SQLR;
		}
		finally {
			if (stmt != null) 
				try { stmt.close(); } catch (Exception ignored) {}
		}
	}

	/**
	 * Stores a coordinate row for the given login and node on the caller's connection, without
	 * committing.
	 */
	private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id, 
		int xcoord, int ycoord, SQLResult SQLR, Connection conn) 
	{
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			/////////////////////////////////////////////
			query.append("insert into cm_t_coord (login_id,level1_id,level2_id,");
			// `login_id` is the only bound parameter; ids and coordinates are written into the SQL
			// text.
			query.append("xcoord,ycoord) values(?," + level1_id + "," );
			query.append(level2_id + "," + xcoord + "," + ycoord + ")");
			DbCommon.debugMsg(query);
			////////////////////////////////////////////
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();
			////////////////////////////////////////////
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally {
			if (stmt != null) 
				try { stmt.close(); } catch (Exception ignored) {}
		}
	}

	/**
	 * Updates an existing node in one transaction, changing only the fields that do not hold a
	 * "leave unchanged" marker, then refreshes the tail row, the alias list when `ems_alias`
	 * changed, and the login's coordinate row when a coordinate was given.
	 */
	private static SQLResult updCmLevel2(String login_id, Cm_Level2_OSM cm_level2_osm, SQLResult SQLR) 
	{
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection  conn = (Connection)null;
		boolean     single_conn = true;

		if ( (conn = SingleConnection.getConnection() ) == null )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			/////////////////////////////////////////////
			conn.setAutoCommit(false);
			/////////////////////////////////////////////

			boolean alias_flag = false;

			// Fields holding "N/A" or -1 are left unchanged
			query.append("update cm_t_level2_head set ");
			// `alias_flag` records that `ems_alias` is being changed, which later triggers the
			// alias list update.
			if (!cm_level2_osm.ems_alias.equals("N/A")) {
				alias_flag = true;
				query.append("ems_alias =?,");
			}
			if (!cm_level2_osm.sys_alias.equals("N/A")) { 
				query.append("sys_alias =?,");
			}
			if (!cm_level2_osm.type.equals("N/A")) {
				query.append("type =?,");
			}
			// Numeric fields use -1 as the "leave unchanged" marker and are written straight into
			// the SQL text; string fields use "N/A" and each adds one placeholder.
			if (cm_level2_osm.admin_state != -1) {
				query.append("admin_state =" + cm_level2_osm.admin_state + "," );
			}
			if (cm_level2_osm.oper_state != -1) {
				query.append("oper_state =" + cm_level2_osm.oper_state + "," );
			}
			if (!cm_level2_osm.version.equals("N/A")) {
				query.append("version =?,");
			}
			if (cm_level2_osm.xcoord != -1) {
				query.append("xcoord =" + cm_level2_osm.xcoord + "," );
			}
			if (cm_level2_osm.ycoord != -1) {
				query.append("ycoord =" + cm_level2_osm.ycoord + "," );
			}
			if (!cm_level2_osm.location_info.equals("N/A")) {
				query.append("location_info =?," );
			}
			if (cm_level2_osm.reserve_int != -1) {
				query.append("reserve_int =" + cm_level2_osm.reserve_int + "," );
			}
			if (!cm_level2_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
			}

			// A trailing comma means at least one column was added; with none, the text still ends
			// in "set " and the head update is skipped entirely.
			if (query.charAt(query.length()-1) == ',') {
			query.deleteCharAt(query.length()-1);
			query.append(" where level1_id = " + cm_level2_osm.level1_id);
			query.append(" and level2_id =" + cm_level2_osm.level2_id);
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			// Parameters are bound in the same order the placeholders were appended, so with only
			// `ems_alias` and `version` set the text is "ems_alias =?,version =?" and they take
			// indexes 1 and 2.
			int idx = 1;
			if (!cm_level2_osm.ems_alias.equals("N/A"))
				stmt.setString(idx++, cm_level2_osm.ems_alias);
			if (!cm_level2_osm.sys_alias.equals("N/A"))
				stmt.setString(idx++, cm_level2_osm.sys_alias);
			if (!cm_level2_osm.type.equals("N/A"))
				stmt.setString(idx++, cm_level2_osm.type);
			if (!cm_level2_osm.version.equals("N/A"))
				stmt.setString(idx++, cm_level2_osm.version);
			if (!cm_level2_osm.location_info.equals("N/A"))
				stmt.setString(idx++, cm_level2_osm.location_info);
			if (!cm_level2_osm.reserve_str.equals("N/A"))
				stmt.setString(idx++, cm_level2_osm.reserve_str);
	        stmt.executeUpdate();
			stmt.close();
			}
			/////////////////////////////////////////////
			SQLR = updCmLevel2Tail(cm_level2_osm, SQLR, conn);
			if (SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }

			// When the alias step is skipped, the check below sees the tail update's 10000 and
			// passes.
			if (alias_flag == true)
				SQLR = updCommonTAliasList(cm_level2_osm, SQLR, conn);
			if (SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }
			/////////////////////////////////////////////
			if ((cm_level2_osm.xcoord != -1) || (cm_level2_osm.ycoord != -1)) {
				SQLR = getCountFromCoord(login_id,cm_level2_osm.level1_id,cm_level2_osm.level2_id, -1,-1,-1);
				if (SQLR.FRV_int == 0) {
					SQLR = insCmCoord(login_id,cm_level2_osm.level1_id,cm_level2_osm.level2_id,
						cm_level2_osm.xcoord,cm_level2_osm.ycoord, SQLR, conn);
					if (SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }
				}
				else if (SQLR.FRV_int > 0) {
					SQLR = updCmCoord(login_id,cm_level2_osm.level1_id,cm_level2_osm.level2_id,
						cm_level2_osm.xcoord,cm_level2_osm.ycoord, SQLR, conn);
					if (SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }
				}
			}
			/////////////////////////////////////////////

			DbCommon.commit(conn);

			conn.setAutoCommit(true);

			if (!single_conn)
				DbCommon.close(conn);

			// The result is forced to 10000 here because the coordinate count call overwrote
			// `SQLR` with its own result.
			SQLR.result = 10000;
        	return SQLR;
		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			
			try { conn.setAutoCommit(true); } catch (SQLException ee) { }
			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally {
			if (stmt != null) 
				try { stmt.close(); } catch (Exception ignored) {}
			if (!single_conn && conn != null) 
				try { DbCommon.close(conn); } catch (Exception ignored) { }
			try { conn.setAutoCommit(true); } catch (SQLException e1) { }
		}
	}

	/**
	 * Changes one or both stored coordinates for a login's node row that has `level3_id` -1, on
	 * the caller's connection.
	 */
	private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id,
		int xcoord, int ycoord, SQLResult SQLR, Connection conn) 
	{
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			/////////////////////////////////////////////
			query.append("update cm_t_coord set ");
			// A -1 argument leaves that coordinate unchanged; callers must pass at least one other
			// value, or the comma removal below cuts the space from "set ".
			if (xcoord != -1) {
				query.append("xcoord =" + xcoord + "," );
			}
			if (ycoord != -1) {
				query.append("ycoord =" + ycoord + "," );
			}
			// For example, xcoord 40 with ycoord -1 gives "set xcoord =40", and the trailing comma
			// is removed here.
			query.deleteCharAt(query.length()-1);
			query.append(" where login_id=?" + " and level1_id=" + level1_id );
			query.append(" and level2_id=" + level2_id + " and level3_id=-1" );
			DbCommon.debugMsg(query);
			/////////////////////////////////////////////
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();
			/////////////////////////////////////////////
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null) 
				try { stmt.close(); } catch (Exception ignored) {}
		}
	}

	/**
	 * Updates the tail row's `site_info` unless it is "N/A", and reports 10000 whether or not a
	 * statement ran.
	 */
	private static SQLResult updCmLevel2Tail(Cm_Level2_OSM cm_level2_osm, SQLResult SQLR, Connection conn) 
	{
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try
		{
			/////////////////////////////////////////////
			String sql = "update cm_t_level2_tail_osm set ";
			query.append(sql);
			// Comparing lengths against the bare "set " prefix tells whether any column was
			// appended.
			if (!cm_level2_osm.site_info.equals("N/A")) {
				query.append("site_info =?,");
			}
			/////////////////////////////////////////////
			// Only run the update when at least one column was set
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = " + cm_level2_osm.level1_id);
				query.append(" and level2_id =" + cm_level2_osm.level2_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// `site_info` is the only column, so it is always placeholder 1 when the update
				// runs.
				stmt.setString(1, cm_level2_osm.site_info);
		        stmt.executeUpdate();
			}
			/////////////////////////////////////////////
			if (stmt != null)
				stmt.close();
			/////////////////////////////////////////////
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally {
			if (stmt != null) 
				try { stmt.close(); } catch (Exception ignored) {}
		}
	}

	/**
	 * Reads one node from the view by both ids and returns its rows in `SQLR`.
	 */
	public static SQLResult getCmLevel2(int level1_id, int level2_id) 
	{
		SQLResult        SQLR = new SQLResult();
		Statement        stmt = null;
		ResultSet        rset = null;
		StringBuffer     query = new StringBuffer();
		Connection conn = (Connection)null;
		boolean    single_conn = true;

		// Pooled connections are closed on both the normal and the error path.
		if ( (conn = SingleConnection.getConnection() ) == null )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}


		// Tracing of the arguments happens only when `_DB_TRACE_` is 1.
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetCmLevel2()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
			DbCommon.printMsg("     passed level2_id --> " + level2_id);
			DbCommon.printMsg("*********************************");
		}

		try
		{
			/////////////////////////////////////////////
			stmt  = conn.createStatement();
			/////////////////////////////////////////////
			query.append("select * from cm_v_level2_osm where level1_id=");
			query.append(level1_id);
			query.append(" and level2_id=" + level2_id);
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery( query.toString() );

			// `setHashtable` fills `SQLR` from the result set and sets its result code, which is
			// checked below.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_conn)
				DbCommon.close(conn);

			// 10002 is logged as "no rows found" and is still returned as a normal result.
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level2 found");
			}
			else {
				DbCommon.debugMsg("[success] get cm_level2 info");
			}

			return SQLR;
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level2 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null) 
				try { stmt.close(); } catch (Exception ignored) {} 
			if (!single_conn && conn != null) 
				try { DbCommon.close(conn); } catch (Exception ignored) { }
		}
	}


	/**
	 * Lists every node under one level-1 id, sorted by `ems_alias`; only `level_id[0]` is read, so
	 * the array must hold at least one element.
	 */
	public static SQLResult getAllCmLevel2(int[] level_id) 
	{
		SQLResult        SQLR = new SQLResult();
		Statement        stmt = null;
		ResultSet        rset = null;
		StringBuffer query = new StringBuffer();
		Connection  conn = (Connection)null;
		boolean     single_conn = true;

		if ( (conn = SingleConnection.getConnection() ) == null )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}


		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetAllCmLevel2()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("*********************************");
		}

		try
		{
			/////////////////////////////////////////////
			stmt  = conn.createStatement();
			/////////////////////////////////////////////
			query.append("select * from cm_v_level2_osm where level1_id=" + level_id[0] );
			// Sorting by `ems_alias` keeps the list order stable for display.
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery( query.toString() );

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level2 found");
			}
			else {
				DbCommon.debugMsg("[success] get cm_level2 info");
			}
			return SQLR;
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level2 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null) 
				try { stmt.close(); } catch (Exception ignored) {} 
			if (!single_conn && conn != null) 
				try { DbCommon.close(conn); } catch (Exception ignored) { }
		}
	}

	/**
	 * Lists every second-level node in the view, sorted by `ems_alias`, with no level-1 filter.
	 */
	public static SQLResult getAllCmLevel2() 
	{
		SQLResult        SQLR = new SQLResult();
		Statement        stmt = null;
		ResultSet        rset = null;
		StringBuffer query = new StringBuffer();
		Connection  conn = (Connection)null;
		boolean     single_conn = true;

		if ( (conn = SingleConnection.getConnection() ) == null )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}


		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg("  getAllCmLevel2()");
			DbCommon.printMsg("*************************");
		}

		try
		{
			stmt  = conn.createStatement();

			// There is no WHERE clause, so the number of rows returned is limited only by the
			// contents of the view.
			query.append("select * from cm_v_level2_osm order by ems_alias");
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery( query.toString() );

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level2 found");
			}
			else {
				DbCommon.debugMsg("[success] get cm_level2 info");
			}
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level2 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null) 
				try { stmt.close(); } catch (Exception ignored) {} 
			if (!single_conn && conn != null) 
				try { DbCommon.close(conn); } catch (Exception ignored) { }
		}
	}

}
