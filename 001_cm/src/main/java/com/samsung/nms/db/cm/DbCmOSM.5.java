package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.sm.DbSm;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DbCmOSM extends DbCmCommon {
	
	
	/**
	 * Gets all level3 node(s) that passed level1 id and level2 id.
	 *
	 * @param	login_id	login id
	 * @param	level_id	level id integer array [0] level1_id [1] level2_id
	 * @return	SQLR		SQL Result object
	 */
	public static SQLResult getAllCmLevel3(String login_id, int[] level_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();
		StringBuffer query3 = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		// login id as a quoted SQL literal body
		String sql_login_id = String.valueOf(login_id).replace("\\", "\\\\").replace("'", "''");
		
		/*
		 *  Use the single connection if available, otherwise one from the pool.
		 */
		conn = SingleConnection.getConnection();
		// single_conn false marks a pooled connection, and only that kind is closed by this
		// method. The single connection is left open.
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
			DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
			DbCommon.printMsg("     passed level2_id  --> " + level_id[1]);
			DbCommon.printMsg("**************************************");
		}
		
		try {
			stmt = conn.createStatement();
			
			/*
			 * Get SQL result for available entity list
			 */
			SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);
			// With no managed nodes, the getManagingNodes result is returned as is, and no
			// coordinate rows are registered.
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level3 found");
				return SQLR;
			}
			
			Vector[] col_values = new Vector[1];
			col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");
			
			/*
			 * Count the level3 nodes under the passed level1 and level2
			 */
			query3.append("select count(*) count from cm_t_level3_head where");
			query3.append(" level1_id=" + level_id[0] + 
										" and level2_id=" + level_id[1]);
			rset = stmt.executeQuery(query3.toString());
			int cm_count = 0;
			if(rset.next()){
				cm_count = rset.getInt("count");
			}

			// When no level3 exists under this level1 and level2, the method returns no data
			// before any coordinate rows are inserted.
			if(cm_count == 0){
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level3 found");
				return SQLR;
			}
			
			/*
			 * Query for checking rows whether cm_t_coord table has all level3.
			 */
			query3.setLength(0);
			query3.append("select count(*) count from cm_v_level3AndCoord_osm where");
			query3.append(" level1_id=" + level_id[0] + 
										" and level2_id=" + level_id[1]);
			query3.append(" and coord_login_id='" + sql_login_id + "'");
			
			DbCommon.debugMsg("QUERY >>> " + query3.toString());
			rset = stmt.executeQuery(query3.toString());
			int db_count = 0;
			if(rset.next()){
				db_count = rset.getInt("count");
			}
			
			// A count mismatch means some level3 nodes have no coordinate row for this user. The
			// insert adds only the missing ones, because of the "not in" subquery, so repeated
			// calls never duplicate rows.
			if(cm_count != db_count){
				/*
				 * Register missing level3 nodes to cm_t_coord
				 */
				query3.setLength(0);
				query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
				query3.append("select '" + sql_login_id + "'," + level_id[0] + "," + level_id[1] + ", level3_id ");
				query3.append("from cm_t_level3_head where level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
				query3.append(" and level3_id not in (select level3_id from cm_v_level3AndCoord_osm ");
				query3.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
				query3.append(" and coord_login_id='" + sql_login_id + "')");
				
				

				DbCommon.debugMsg("QUERY >>> " + query3.toString());
				stmt.executeUpdate(query3.toString());
			}
			
			// -1: all level3 nodes are available
			if(((Integer)col_values[0].elementAt(0)).intValue() == -1){
				query.append("select * from cm_v_level3AndCoord_osm where");
				query.append(" level1_id=" + level_id[0] + 
										" and level2_id=" + level_id[1]);
				query.append(" and coord_login_id='" + sql_login_id + "'");
			} else {
				for(int i=0; i<col_values[0].size(); i++){
					query2.append(((Integer)col_values[0].elementAt(i)).intValue());
					query2.append(",");
				}
				// This strips the trailing comma from the id list. For example, ids 3 and 5 build
				// "3,5," and then "3,5". The list is never empty here because this branch already
				// read element 0.
				query2.deleteCharAt(query2.length() - 1);
				
				query.append("select * from cm_v_level3AndCoord_osm where");
				query.append(" level1_id=" + level_id[0]);
				query.append(" and level2_id=" + level_id[1]);
				query.append(" and level3_id in (" + query2.toString() + ")");
				query.append(" and coord_login_id='" + sql_login_id + "'");
			}
			// Both query branches share this ordering, so results are always sorted by ems_alias.
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);
			
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			
			stmt.close();
			if(single_conn == false)
				DbCommon.close(conn);
			
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[no data] no cm_level3 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
			return SQLR;
		} catch (SQLException e){
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(single_conn == false)	DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if (single_conn == false && conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
		}
	}

	/**
	 * Gets all available level3 node(s).
	 * Registers all level3 nodes on cm_t_coord for the user when none is registered yet.
	 *
	 * @param	login_id	login id
	 * @return	SQLR		SQL Result object
	 */
	public static SQLResult getAllCmLevel3(String login_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();
		StringBuffer query3 = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		// login id as a quoted SQL literal body
		String sql_login_id = String.valueOf(login_id).replace("\\", "\\\\").replace("'", "''");
		
		/*
		 *  Use the single connection if available, otherwise one from the pool.
		 */
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*****************************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg(">>>  passed login_id --> " + login_id);
			DbCommon.printMsg("*****************************************");
		}
		
		try {
			stmt = conn.createStatement();
			
			/*
			 * Get SQL result for available entity list
			 */
			SQLR = DbSm.getManagingNodes(login_id, -1, -1);
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level3 found");
				return SQLR;
			}
			
			Vector[] col_values = new Vector[3];
			col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
			col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
			col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");
			
			/*
			 * Query for checking rows whether cm_t_coord table has all level3.
			 */
			query3.append("select count(*) count from cm_v_level3AndCoord_osm ");
			query3.append("where coord_login_id='" + sql_login_id + "'");
			
			rset = stmt.executeQuery(query3.toString());
			int db_count = 0;
			if(rset.next()){
				db_count = rset.getInt("count");
			}
			
			// Coordinate rows are seeded for every level3 node only while the user has none at
			// all. Once any row exists, later level3 nodes are not added by this overload.
			if(db_count == 0){
				query3.delete(0, query3.length());
				query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
				query3.append("select '" + sql_login_id + "', level1_id, level2_id, level3_id ");
				query3.append("from cm_t_level3_head");

				stmt.executeUpdate(query3.toString());
			}
			
			// -1: all nodes are available
			if(((Integer)col_values[0].elementAt(0)).intValue() == -1){
				query.append("select * from cm_v_level3AndCoord_osm");
				query.append(" where coord_login_id='" + sql_login_id + "'");
			} else {
				for(int i=0; i<col_values[0].size(); i++){
					int level1_id = ((Integer)col_values[0].elementAt(i)).intValue();
					int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
					int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
					
					// When level2 is -1, all of level1 is included. The level3 test below still
					// appends a second clause for the same row, but the terms are OR-ed, so the
					// extra clause can only widen the match.
					if(level2_id == -1){
						query2.append(" level1_id=" + level1_id + " or");
					}
					
					if(level3_id == -1){
						query2.append(" ( level1_id=" + level1_id + " and");
						query2.append("  level2_id=" + level2_id + ") or");
					} else {
						query2.append(" ( level1_id=" + level1_id + " and");
						query2.append("  level2_id=" + level2_id + " and");
						query2.append("  level3_id=" + level3_id + " ) or");
					}
				}
				// This drops the trailing " or" (three characters) left by the last row. For
				// example, a single row (1, 2, -1) becomes " ( level1_id=1 and  level2_id=2)".
				query2.delete(query2.length()-3, query2.length());

				query.append("select * from cm_v_level3AndCoord_osm where (" + query2.toString() + ")");
				query.append(" and coord_login_id='" + sql_login_id + "'");
			}
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);
			
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			
			stmt.close();
			if(single_conn == false)
				DbCommon.close(conn);
			
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level3 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
			return SQLR;
		} catch (SQLException e){
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(single_conn == false)	DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if (single_conn == false && conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
		}
	}

	/**
	 * Gets a level3 node that passed level2 id and ems alias.
	 *
	 * @param	level2_id	level2 node id
	 * @param	ems_alias	EMS alias for level3 node
	 * @return	SQLR		SQL Result object
	 */
	public static SQLResult getLevel3withEmsAlias(int level2_id, String ems_alias) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		
		/*
		 *  Use the single connection if available, otherwise one from the pool.
		 */
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getLevel3withEmsAlias()");
			DbCommon.printMsg(">>>  passed level2_id --> " + level2_id);
			DbCommon.printMsg("     passed ems_alias --> " + ems_alias);
			DbCommon.printMsg("**************************************");
		}
		
		try {
			stmt = conn.createStatement();
			query.append("select level3_id from cm_v_level3_osm where level2_id=");
			query.append(level2_id);		
			// This applies the same escaping as sqlLiteral to ems_alias.
			query.append(" and ems_alias = '" + String.valueOf(ems_alias).replace("\\", "\\\\").replace("'", "''") + "'");
			DbCommon.debugMsg(query);
			
			rset = stmt.executeQuery(query.toString());

			int db_count = 0;
			// When several rows match, FRV_int keeps the last level3_id, and db_count counts all
			// of them.
			while(rset.next()){
				SQLR.FRV_int = rset.getInt("level3_id");
				db_count++;
			}
			
			rset.close();
			
			stmt.close();
			if(single_conn == false)	DbCommon.close(conn);
			
			if(db_count == 0){
				SQLR.result = 10002;
				// FRV_int is reset so that a no-data result never carries a stale id.
				SQLR.FRV_int = 0;
				DbCommon.debugMsg("[no data] no cm_level3 data found");
			} else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get cm_level3 data");
			}
			return SQLR;
		} catch (SQLException e){
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(single_conn == false)	DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if (single_conn == false && conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
		}
	}
	
	
	/**
	 * Returns the passed value as a quoted SQL literal body.
	 *
	 * @param	value		value to be placed between single quotes
	 * @return	literal body
	 */
	private static String sqlLiteral(Object value) {
		// Backslashes are doubled before quotes, so the result can go between single quotes. For
		// example, O'Brien becomes O''Brien and a\b becomes a\\b. A null value becomes the text
		// "null".
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}
	
////////////////////////////////////////////////////////////////////////////////////////
// L4 APIs
	
	/**
	 * Insert level4 node entity on cm_t_level4_head table.
	 *
	 * @param	cm_level4_osm		Level4 data object 
	 * @return	SQLR		SQL Result object
	 */
	public static SQLResult setCmLevel4(Cm_Level4_OSM cm_level4_osm){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		
		/*
		 *  Use the single connection if available, otherwise one from the pool.
		 */
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try {
			stmt = conn.createStatement();
			
			// Auto-commit is off so the head, tail and alias-list inserts commit or roll back as
			// one unit.
			conn.setAutoCommit(false);
			
			/*
			 * Register level4 node
			 */
			SQLR = insCmLevel4(cm_level4_osm, SQLR, conn);
			// Any result other than 10000 rolls back everything done by insCmLevel4, including the
			// head row.
			if(SQLR.result != 10000){//fail
	  			DbCommon.rollback(conn);
			} else {
				DbCommon.debugMsg("[success] register new level4");
	  			DbCommon.commit(conn);
			}
			
			// Auto-commit is restored before the connection is handed back, so later users of the
			// connection are not left inside this transaction.
			conn.setAutoCommit(true);
			
			if(single_conn == false)
				DbCommon.close(conn);
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level4 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try{
				conn.setAutoCommit(true);
			} catch (SQLException ee) {}
	  		if(single_conn == false)
	  			DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if (single_conn == false && conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			try { conn.setAutoCommit(true); } catch (SQLException e) {}
		}
	}
	
	/**
	 * Insert level4 node entity on cm_t_level4_head table.
	 *
	 * @param	cm_level4_osm		Level4 data object
	 * @param	SQLR			SQL Result object
	 * @param	conn			DB connection object
	 * @return	SQLR			SQL Result object
	 */
	private static SQLResult insCmLevel4(Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try {
			stmt = conn.createStatement();
			
			String sys_alias = cm_level4_osm.sys_alias;
			if(cm_level4_osm.sys_alias.equals("N/A"))
				sys_alias = new StringBuffer().append(cm_level4_osm.level1_id).append(".")
					.append(cm_level4_osm.level2_id).append(".")
					.append(cm_level4_osm.level3_id).append(".")
					.append(cm_level4_osm.level4_id).toString();
			
			/*
			 * Insert level4 info
			 */
			query.append("insert into cm_t_level4_head values(");
			query.append(cm_level4_osm.level1_id + "," + cm_level4_osm.level2_id + ",");
			query.append(cm_level4_osm.level3_id + "," + cm_level4_osm.level4_id + ",'");
			
			query.append(sqlLiteral(cm_level4_osm.ems_alias) + "','" + sqlLiteral(sys_alias) + "','");
			query.append(sqlLiteral(cm_level4_osm.type) + "',");
			
			query.append(cm_level4_osm.admin_state + "," + cm_level4_osm.oper_state + ",'");
			query.append(sqlLiteral(cm_level4_osm.version) + "',"+ cm_level4_osm.xcoord + ",");
			
			query.append(cm_level4_osm.ycoord + ",'" + sqlLiteral(cm_level4_osm.location_info) + "',");
			query.append(cm_level4_osm.reserve_int + ",'" + sqlLiteral(cm_level4_osm.reserve_str) + "')");
			DbCommon.debugMsg(query);
			
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			/*
			 * Insert tail information
			 */
			SQLR = insCmLevel4Tail(cm_level4_osm, SQLR, conn);
			SQLR = insCommonTAliasList(cm_level4_osm, SQLR, conn);

			return SQLR;
		} catch (SQLException e) {
			// A duplicate key turns the insert into an update of the existing level4. On this
			// path, the tail and alias-list inserts are not run here.
			if(e.getErrorCode() == 1062){ // duplicated data in table
				/*
				 * Update if existing
				 */
				SQLR = updCmLevel4(cm_level4_osm, SQLR, conn);
			} else {
				DbCommon.debugMsg("[error] register new level4 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				// The rollback runs on the caller's connection. setCmLevel4 then sees a non-10000
				// result and rolls back as well.
				DbCommon.rollback(conn);
			}
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
		}
	}
	
	/**
	 * Insert level4 tail information on cm_t_level4_tail_osm table.
	 *
	 * @param	cm_level4_osm		Level4 data object [in]
	 * @param	SQLR		SQL Result object [in]
	 * @param	conn		DB connection object [in]
	 * @return	SQLR		SQL Result object [out]
	 */
	private static SQLResult insCmLevel4Tail(Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try {
			stmt = conn.createStatement();
			
			/*
			 * Insert level4 tail data
			 */
			query.append("insert into cm_t_level4_tail_osm values(");
			query.append(cm_level4_osm.level1_id + "," + cm_level4_osm.level2_id);
			query.append("," + cm_level4_osm.level3_id + "," + cm_level4_osm.level4_id + ",");
			
			query.append(cm_level4_osm.rack_shape + ",'" + sqlLiteral(cm_level4_osm.epld_version) + "','");
			query.append(sqlLiteral(cm_level4_osm.pcb_version) + "')");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			// This marks success only after the tail insert; the head insert has already passed by
			// this point.
			SQLR.result = 10000;
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level4");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
		}
	}
}
