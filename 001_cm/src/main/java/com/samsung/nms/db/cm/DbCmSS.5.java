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

/**
 * Registers and updates level4 nodes for this element type. Writes for one node span the head
 * table, the tail table, the alias list and, in the login-aware overloads, the per-login
 * coordinate table.
 */
public class DbCmSS extends DbCmCommon {

	/**
	 * Inserts a level4 node without touching cm_t_coord, so the coordinates are stored only in the
	 * head row. A key clash turns the insert into an update of the existing node.
	 */
	private static SQLResult insCmLevel4(Cm_Level4_SS cm_level4_ss, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null ;
		StringBuffer query = new StringBuffer() ;

		try {
			String sys_alias = cm_level4_ss.sys_alias ;
			if(cm_level4_ss.sys_alias.equals("N/A")) {
				sys_alias = new StringBuffer().append(cm_level4_ss.level1_id).append(".").append(cm_level4_ss.level2_id).append(".").append(cm_level4_ss.level3_id).append(".").append(cm_level4_ss.level4_id).toString() ;
			}
			
			// No column list is given, so the values must follow the table's column order exactly.
			// The six placeholders are bound in the order they appear: ems_alias, sys_alias, type,
			// version, location_info, reserve_str.
			query.append("insert into cm_t_level4_head values(");
			query.append(new StringBuffer().append(cm_level4_ss.level1_id).append(",").append(cm_level4_ss.level2_id).append(",").toString()) ;
			query.append(new StringBuffer().append(cm_level4_ss.level3_id).append(",").append(cm_level4_ss.level4_id).append(",").toString()) ;
			query.append("?,?,?,") ;
			query.append(new StringBuffer().append(cm_level4_ss.admin_state).append(",").append(cm_level4_ss.oper_state).append(",?,").toString()) ;
			query.append(new StringBuffer().append(cm_level4_ss.xcoord).append(",").append(cm_level4_ss.ycoord).append(",?,").toString()) ;
			query.append(new StringBuffer().append(cm_level4_ss.reserve_int).append(",?)").toString()) ;
			DbCommon.debugMsg(query) ;
			stmt = conn.prepareStatement( query.toString() ) ;
			stmt.setString(1, cm_level4_ss.ems_alias) ;
			stmt.setString(2, sys_alias) ;
			stmt.setString(3, cm_level4_ss.type) ;
			stmt.setString(4, cm_level4_ss.version) ;
			stmt.setString(5, cm_level4_ss.location_info) ;
			stmt.setString(6, cm_level4_ss.reserve_str) ;
			stmt.executeUpdate() ;
			stmt.close() ;

			// The tail row is written only after the head insert succeeds. Each step replaces
			// SQLR, so the caller sees whatever the last call left in it.
			SQLR = insCmLevel4Tail(cm_level4_ss, SQLR, conn) ;
			SQLR = insCommonTAliasList( cm_level4_ss, SQLR, conn) ;
			
			return SQLR ;
		}
		catch (SQLException e) {
			// duplicate key: the node already exists, so update it instead
			if( e.getErrorCode() ==  1062) {
				SQLR = updCmLevel4(cm_level4_ss, SQLR, conn) ;
			} else {
				DbCommon.debugMsg("[error] register new level4 node") ;
				SQLR = DbCommon.sqlError(e, SQLR) ;
				DbCommon.printErrMsg(SQLR) ;
				DbCommon.rollback(conn) ;
			}
			return SQLR ;
		}
		finally {
			if (stmt != null) {
				try { stmt.close() ; } catch(Exception ex) { }
			}
		}
	}

	/**
	 * Adds the tail row for the node. It sets result 10000 on success, which the caller checks
	 * before committing, and rolls back on failure.
	 */
	private static SQLResult insCmLevel4Tail(Cm_Level4_SS cm_level4_ss, SQLResult SQLR, Connection conn) {
		Statement stmt = null ;
		StringBuffer query = new StringBuffer() ;

		try {
			stmt = conn.createStatement() ;
			query.append("insert into cm_t_level4_tail_ss values(") ;
			query.append(new StringBuffer().append(cm_level4_ss.level1_id).append(",").append(cm_level4_ss.level2_id).toString()) ;
			query.append(new StringBuffer().append(",").append(cm_level4_ss.level3_id).append(",").append(cm_level4_ss.level4_id).append(")").toString()) ;
			DbCommon.debugMsg(query) ;
			stmt.executeUpdate( query.toString() ) ;
			stmt.close() ;
			SQLR.result = 10000 ;
			return SQLR ;
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level4") ;
			SQLR = DbCommon.sqlError(e, SQLR) ;
			DbCommon.printErrMsg(SQLR) ;
			DbCommon.rollback(conn) ;
			return SQLR ;
		}
		finally {
			if (stmt != null) {
				try { stmt.close() ; } catch(Exception ex) { }
			}
		}
	}

	/**
	 * Entry point for registering a level4 node as one transaction. Changes are committed only
	 * when the chain of steps ends with result 10000; otherwise they are rolled back.
	 */
	public static SQLResult setCmLevel4(String login_id, Cm_Level4_SS cm_level4_ss) {
		SQLResult SQLR = new SQLResult() ;
		Statement stmt = null ;
		StringBuffer query = new StringBuffer() ;
		Connection conn = null ;
		boolean single_conn = true ;

		// A shared single connection is preferred. Only a connection taken from the pool is closed
		// here, so single_conn must stay accurate.
		conn = SingleConnection.getConnection() ;
		if(conn == null) {
			conn = ConnectionPool.getConnection() ;
			single_conn = false ;
		}

		try {
			stmt = conn.createStatement() ;
			// Auto-commit is turned off so that the head, tail, coordinate and alias writes commit
			// or roll back together.
			conn.setAutoCommit(false) ;

			SQLR = insCmLevel4(login_id, cm_level4_ss, SQLR, conn) ;
			if(SQLR.result == 10000) {
				DbCommon.debugMsg("[success] register new level4") ;
				DbCommon.commit(conn) ;
			} else {
				DbCommon.rollback(conn) ;
			}
			// Auto-commit is restored before the connection is handed back or reused.
			conn.setAutoCommit(true) ;
			if(single_conn == false) DbCommon.close(conn) ;
			return SQLR ;
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level4 node") ;
			SQLR = DbCommon.sqlError(e, SQLR) ;
			DbCommon.printErrMsg(SQLR) ;
			try { conn.setAutoCommit(true) ; } catch (SQLException ex) { }
			if(single_conn == false) DbCommon.close(conn) ;
			return SQLR ;
		}
		finally {
			if (stmt != null) {
				try { stmt.close() ; } catch(Exception ex) { }
			}
			if(single_conn == false) {
				if (conn != null) {
					try { DbCommon.close(conn) ; } catch (Exception ex) { }
				}
			}
			try { conn.setAutoCommit(true) ; } catch (SQLException e) { }
		}
	}

	/**
	 * Login-aware insert. The coordinates are also saved per login in cm_t_coord, and a key clash
	 * is handled by the login-aware update.
	 */
	private static SQLResult insCmLevel4(String login_id, Cm_Level4_SS cm_level4_ss, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null ;
		StringBuffer query = new StringBuffer() ;

		try {
			String sys_alias = cm_level4_ss.sys_alias ;
			if(cm_level4_ss.sys_alias.equals("N/A")) {
				sys_alias = new StringBuffer().append(cm_level4_ss.level1_id).append(".").append(cm_level4_ss.level2_id).append(".").append(cm_level4_ss.level3_id).append(".").append(cm_level4_ss.level4_id).toString() ;
			}
			query.append("insert into cm_t_level4_head values(");
			query.append(new StringBuffer().append(cm_level4_ss.level1_id).append(",").append(cm_level4_ss.level2_id).append(",").toString()) ;
			query.append(new StringBuffer().append(cm_level4_ss.level3_id).append(",").append(cm_level4_ss.level4_id).append(",").toString()) ;
			query.append("?,?,?,") ;
			query.append(new StringBuffer().append(cm_level4_ss.admin_state).append(",").append(cm_level4_ss.oper_state).append(",?,").toString()) ;
			query.append(new StringBuffer().append(cm_level4_ss.xcoord).append(",").append(cm_level4_ss.ycoord).append(",?,").toString()) ;
			query.append(new StringBuffer().append(cm_level4_ss.reserve_int).append(",?)").toString()) ;
			DbCommon.debugMsg(query) ;
			stmt = conn.prepareStatement( query.toString() ) ;
			stmt.setString(1, cm_level4_ss.ems_alias) ;
			stmt.setString(2, sys_alias) ;
			stmt.setString(3, cm_level4_ss.type) ;
			stmt.setString(4, cm_level4_ss.version) ;
			stmt.setString(5, cm_level4_ss.location_info) ;
			stmt.setString(6, cm_level4_ss.reserve_str) ;
			stmt.executeUpdate() ;
			stmt.close() ;

			SQLR = insCmLevel4Tail(cm_level4_ss, SQLR, conn) ;
			SQLR = insCmCoord(login_id, cm_level4_ss.level1_id, cm_level4_ss.level2_id, cm_level4_ss.level3_id, cm_level4_ss.level4_id, cm_level4_ss.xcoord, cm_level4_ss.ycoord, SQLR, conn) ;
			SQLR = insCommonTAliasList( cm_level4_ss, SQLR, conn) ;
			
			return SQLR ;
		}
		catch (SQLException e) {
			// duplicate key: the node already exists, so update it instead
			if( e.getErrorCode() ==  1062) {
				SQLR = updCmLevel4(login_id, cm_level4_ss, SQLR, conn) ;
			} else {
				DbCommon.debugMsg("[error] register new level4 node") ;
				SQLR = DbCommon.sqlError(e, SQLR) ;
				DbCommon.printErrMsg(SQLR) ;
				DbCommon.rollback(conn) ;
			}
			return SQLR ;
		}
		finally {
			if (stmt != null) {
				try { stmt.close() ; } catch(Exception ex) { }
			}
		}
	}

	/**
	 * Stores one login's coordinates for a level4 node. Only login_id is bound; the ids and
	 * coordinates are written straight into the SQL as integers.
	 */
	private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int level4_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null ;
		StringBuffer query = new StringBuffer() ;

		try {
			query.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id,") ;
			query.append("level4_id, xcoord, ycoord ) values(?,") ;
			query.append(new StringBuffer().append(level1_id).append(",").append(level2_id).append(",").append(level3_id).append(",").toString()) ;
			query.append(new StringBuffer().append(level4_id).append(",").append(xcoord).append(",").append(ycoord).append(")").toString()) ;
			DbCommon.debugMsg(query) ;
			stmt = conn.prepareStatement( query.toString() ) ;
			stmt.setString(1, login_id) ;
			stmt.executeUpdate() ;
			stmt.close() ;
			SQLR.result = 10000 ;
			return SQLR ;
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level4") ;
			SQLR = DbCommon.sqlError(e, SQLR) ;
			DbCommon.printErrMsg(SQLR) ;
			DbCommon.rollback(conn) ;
			return SQLR ;
		}
		finally {
			if (stmt != null) {
				try { stmt.close() ; } catch(Exception ex) { }
			}
		}
	}


	/**
	 * Partial update. A string field equal to "N/A" or an int field equal to -1 means "leave
	 * unchanged", so only the other fields appear in the SET list.
	 */
	private static SQLResult updCmLevel4(Cm_Level4_SS cm_level4_ss, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null ;
		StringBuffer query = new StringBuffer() ;
		// String values are bound later in list order, so each entry must be added in the same
		// order as its "?" in the query.
		ArrayList<String> params = new ArrayList<String>() ;
		
		try {
			int alias_flag = 0 ;

			String sql = "update cm_t_level4_head set " ;

			query.append(sql) ;

			// Only a changed ems_alias causes the alias list to be updated afterwards.
			if( !cm_level4_ss.ems_alias.equals("N/A")) {
				alias_flag = 1 ;
				query.append("ems_alias =?,") ;
				params.add(cm_level4_ss.ems_alias) ;
			}
			if( !cm_level4_ss.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,") ;
				params.add(cm_level4_ss.sys_alias) ;
			}
			if( !cm_level4_ss.type.equals("N/A") ) {
				query.append("type =?,") ;
				params.add(cm_level4_ss.type) ;
			}
			if( cm_level4_ss.admin_state != -1) {
				query.append(new StringBuffer().append("admin_state =").append(cm_level4_ss.admin_state).append(",").toString()) ;
			}
			if( cm_level4_ss.oper_state != -1) {
				query.append(new StringBuffer().append("oper_state =").append(cm_level4_ss.oper_state).append(",").toString()) ;
			}
			if( !cm_level4_ss.version.equals("N/A") ) {
				query.append("version =?,") ;
				params.add(cm_level4_ss.version) ;
			}
			if( cm_level4_ss.xcoord != -1) {
				query.append(new StringBuffer().append("xcoord =").append(cm_level4_ss.xcoord).append(",").toString()) ;
			}
			if( cm_level4_ss.ycoord != -1) {
				query.append(new StringBuffer().append("ycoord =").append(cm_level4_ss.ycoord).append(",").toString()) ;
			}
			if( !cm_level4_ss.location_info.equals("N/A") ) {
				query.append("location_info =?,") ;
				params.add(cm_level4_ss.location_info) ;
			}
			if( cm_level4_ss.reserve_int != -1) {
				query.append(new StringBuffer().append("reserve_int =").append(cm_level4_ss.reserve_int).append(",").toString()) ;
			}
			if( !cm_level4_ss.reserve_str.equals("N/A") ) {
				query.append("reserve_str =?,") ;
				params.add(cm_level4_ss.reserve_str) ;
			}
			
			// If no field changed, the query is still just the prefix and no UPDATE is run. For
			// example, ems_alias "a", admin_state 2 and version "v" give "set ems_alias
			// =?,admin_state =2,version =?" with "a" and "v" bound to 1 and 2.
			if(query.length() > sql.length()) {
				query.deleteCharAt( query.length() - 1 ) ;  // delete ','
				query.append(new StringBuffer().append(" where level1_id = ").append(cm_level4_ss.level1_id).toString() ) ;
				query.append(new StringBuffer().append(" and level2_id =").append(cm_level4_ss.level2_id).toString() ) ;
				query.append(new StringBuffer().append(" and level3_id =").append(cm_level4_ss.level3_id).toString() ) ;
				query.append(new StringBuffer().append(" and level4_id =").append(cm_level4_ss.level4_id).toString() ) ;
				DbCommon.debugMsg(query) ;
				stmt = conn.prepareStatement( query.toString() ) ;
				for (int i = 0 ; i < params.size() ; i++) {
					stmt.setString(i + 1, params.get(i)) ;
				}
				stmt.executeUpdate() ;
				stmt.close() ;
			}

			if(alias_flag == 1){
				SQLR = updCommonTAliasList( cm_level4_ss, SQLR, conn) ;
			}
			DbCommon.debugMsg("[success] update level4 information") ;
			SQLR.result = 10000 ;
			return SQLR ;
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] update level4 information") ;
			SQLR = DbCommon.sqlError(e, SQLR) ;
			DbCommon.printErrMsg(SQLR) ;
			DbCommon.rollback(conn) ;
			return SQLR ;
		}
		finally {
			if (stmt != null) {
				try { stmt.close() ; } catch(Exception ex) { }
			}
		}
	}
	
	/**
	 * Same as the login-free update, except that xcoord and ycoord are left out of the head row
	 * and saved per login in cm_t_coord.
	 */
	private static SQLResult updCmLevel4(String login_id, Cm_Level4_SS cm_level4_ss, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null ;
		StringBuffer query = new StringBuffer() ;
		ArrayList<String> params = new ArrayList<String>() ;
		
		try {
			int alias_flag = 0 ;

			String sql = "update cm_t_level4_head set " ;

			query.append(sql) ;

			if( !cm_level4_ss.ems_alias.equals("N/A")) {
				alias_flag = 1 ;
				query.append("ems_alias =?,") ;
				params.add(cm_level4_ss.ems_alias) ;
			}
			if( !cm_level4_ss.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,") ;
				params.add(cm_level4_ss.sys_alias) ;
			}
			if( !cm_level4_ss.type.equals("N/A") ) {
				query.append("type =?,") ;
				params.add(cm_level4_ss.type) ;
			}
			if( cm_level4_ss.admin_state != -1) {
				query.append(new StringBuffer().append("admin_state =").append(cm_level4_ss.admin_state).append(",").toString()) ;
			}
			if( cm_level4_ss.oper_state != -1) {
				query.append(new StringBuffer().append("oper_state =").append(cm_level4_ss.oper_state).append(",").toString()) ;
			}
			if( !cm_level4_ss.version.equals("N/A") ) {
				query.append("version =?,") ;
				params.add(cm_level4_ss.version) ;
			}
			if( !cm_level4_ss.location_info.equals("N/A") ) {
				query.append("location_info =?,") ;
				params.add(cm_level4_ss.location_info) ;
			}
			if( cm_level4_ss.reserve_int != -1) {
				query.append(new StringBuffer().append("reserve_int =").append(cm_level4_ss.reserve_int).append(",").toString()) ;
			}
			if( !cm_level4_ss.reserve_str.equals("N/A") ) {
				query.append("reserve_str =?,") ;
				params.add(cm_level4_ss.reserve_str) ;
			}
			
			if(query.length() > sql.length()) {
				query.deleteCharAt( query.length() - 1 ) ;  // delete ','
				query.append(new StringBuffer().append(" where level1_id = ").append(cm_level4_ss.level1_id).toString() ) ;
				query.append(new StringBuffer().append(" and level2_id =").append(cm_level4_ss.level2_id).toString() ) ;
				query.append(new StringBuffer().append(" and level3_id =").append(cm_level4_ss.level3_id).toString() ) ;
				query.append(new StringBuffer().append(" and level4_id =").append(cm_level4_ss.level4_id).toString() ) ;
				DbCommon.debugMsg(query) ;
				stmt = conn.prepareStatement( query.toString() ) ;
				for (int i = 0 ; i < params.size() ; i++) {
					stmt.setString(i + 1, params.get(i)) ;
				}
				stmt.executeUpdate() ;
				stmt.close() ;
			}

			if(alias_flag == 1){
				SQLR = updCommonTAliasList( cm_level4_ss, SQLR, conn) ;
			}
			// coordinates are kept per login in cm_t_coord
			if(cm_level4_ss.xcoord != -1 || cm_level4_ss.ycoord != -1) {
				// Counts this login's coordinate row for the node. A count of 0 inserts the row, a
				// count above 0 updates it, and any other value leaves the coordinates unwritten.
				SQLR = getCountFromCoord(login_id, cm_level4_ss.level1_id, cm_level4_ss.level2_id, cm_level4_ss.level3_id, cm_level4_ss.level4_id, -1) ;
				if(SQLR.FRV_int == 0) {
					SQLR = insCmCoord(login_id, cm_level4_ss.level1_id, cm_level4_ss.level2_id, cm_level4_ss.level3_id, cm_level4_ss.level4_id, cm_level4_ss.xcoord, cm_level4_ss.ycoord, SQLR, conn) ;
				} else if (SQLR.FRV_int > 0) {
					SQLR = updCmCoord(login_id, cm_level4_ss.level1_id, cm_level4_ss.level2_id, cm_level4_ss.level3_id, cm_level4_ss.level4_id, cm_level4_ss.xcoord, cm_level4_ss.ycoord, SQLR, conn) ;
				}
			}
			DbCommon.debugMsg("[success] update level4 information") ;
			SQLR.result = 10000 ;
			return SQLR ;
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] update level4 information") ;
			SQLR = DbCommon.sqlError(e, SQLR) ;
			DbCommon.printErrMsg(SQLR) ;
			DbCommon.rollback(conn) ;
			return SQLR ;
		}
		finally {
			if (stmt != null) {
				try { stmt.close() ; } catch(Exception ex) { }
			}
		}
	}

	/**
	 * Updates one login's coordinates, leaving any coordinate that is -1 unchanged. At least one
	 * coordinate must be other than -1, so that a trailing comma exists for the deleteCharAt to
	 * remove.
	 */
	private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int level4_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null ;
		StringBuffer query = new StringBuffer() ;
		
		try {
			query.append("update cm_t_coord set ") ;
			if(xcoord != -1) 
				query.append(new StringBuffer().append("xcoord =").append(xcoord).append(",").toString()) ;

			if(ycoord != -1) 
				query.append(new StringBuffer().append("ycoord =").append(ycoord).append(",").toString());

			query.deleteCharAt(query.length() - 1) ;
			query.append(new StringBuffer().append(" where login_id=? and level1_id=").append(level1_id).toString()) ;
			query.append(new StringBuffer().append(" and level2_id=").append(level2_id).append(" and level3_id=").append(level3_id).toString()) ;
			// Only the row whose level5_id is -1 is matched, which is the row written for this
			// level4 node.
			query.append(new StringBuffer().append(" and level4_id=").append(level4_id).append(" and level5_id=-1").toString()) ;
			DbCommon.debugMsg(query) ;
			stmt = conn.prepareStatement( query.toString() ) ;
			stmt.setString(1, login_id) ;
			stmt.executeUpdate() ;
			stmt.close() ;
			SQLR.result = 10000 ;

		}
		catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR) ;
			DbCommon.printErrMsg(SQLR) ;
			DbCommon.rollback(conn) ;
		}
		finally {
			if (stmt != null) {
				try { stmt.close() ; } catch(Exception ex) { }
			}
		}
		return SQLR ;
	}


	/**
	 * Reads one node from the cm_v_level4_ss view. Result 10002 means no row matched; otherwise
	 * the row fields are placed into SQLR by setHashtable.
	 */
	public static SQLResult getCmLevel4(int level1_id, int level2_id, int level3_id, int level4_id) {
		SQLResult SQLR = new SQLResult() ;
		Statement stmt = null ;
		ResultSet rset = null ;
		StringBuffer query = new StringBuffer() ;
		Connection conn = null ;
		boolean single_conn = true ;

		conn = SingleConnection.getConnection() ;
		if(conn == null) {
			conn = ConnectionPool.getConnection() ;
			single_conn = false ;
		}

		// Traces the passed ids when DB tracing is on (_DB_TRACE_ equal to 1).
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************") ;
 			DbCommon.traceMsg(" getCmLevel4()") ;
			DbCommon.printMsg(new StringBuffer().append(">>>   passed level1_id --> ").append(level1_id).toString()) ;
			DbCommon.printMsg(new StringBuffer().append("      passed level2_id --> ").append(level2_id).toString()) ;
			DbCommon.printMsg(new StringBuffer().append("      passed level3_id --> ").append(level3_id).toString()) ;
			DbCommon.printMsg(new StringBuffer().append("      passed level4_id --> ").append(level4_id).toString()) ;
			DbCommon.printMsg("**************************************") ;
		}

		try {
			stmt = conn.createStatement() ;

			query.append("select * from cm_v_level4_ss where level1_id=") ;
			query.append(level1_id) ;

			query.append(new StringBuffer().append(" and level2_id=").append(level2_id).toString()) ;
			query.append(new StringBuffer().append(" and level3_id=").append(level3_id).toString()) ;
			query.append(new StringBuffer().append(" and level4_id=").append(level4_id).toString()) ;
			DbCommon.debugMsg(query) ;
			rset = stmt.executeQuery( query.toString() ) ;
			SQLR = DbCommon.setHashtable(rset, SQLR) ;

			rset.close() ;
			stmt.close() ;
			if(single_conn == false) DbCommon.close(conn) ;

			if(SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level4 found") ;
			} else {
				DbCommon.debugMsg("[success] get cm_level4 info") ;
			}

		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level4 node info.") ;
			SQLR = DbCommon.sqlError(e, SQLR) ;
			DbCommon.printErrMsg(SQLR) ;
			e.printStackTrace() ;
			if(single_conn == false) DbCommon.close(conn) ;
		}
		finally {
			if (stmt != null) {
				try { stmt.close() ; } catch(Exception ex) { }
			}
			if(single_conn == false) {
				if (conn != null) {
					try { DbCommon.close(conn) ; } catch (Exception ex) { }
				}
			}
		}

		return SQLR ;
	}

}
