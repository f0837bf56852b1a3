/*
 * Reads level5 rows of a five-level hierarchy from the cm_v_level5AndCoord_osm and cm_v_level5_osm
 * views into an SQLResult, and reads or writes related rows in cm_t_coord and common_t_alias_list.
 * Each public method uses the shared connection from SingleConnection when there is one, and
 * otherwise borrows from ConnectionPool and closes that connection itself. The two per-login
 * readers first compare level5 counts and insert missing cm_t_coord rows, and only then select.
 * The private alias writers run on a connection the caller passes in, set a result code, and roll
 * that connection back on an SQL error. Outcomes and error details return to callers through the
 * SQLResult fields result, FRV_int and FRV_string.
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
 * Every method here is static and the class adds no fields; _DB_TRACE_, printMsg, traceMsg and
 * debugMsg are inherited, so each call works only from its own local connection, statement and
 * buffers.
 */
public class DbCmOSM extends com.samsung.nms.db.cm.DbCmCommon{


		/**
	*	get All Level5s
	**/
	public static SQLResult getAllCmLevel5(String login_id, int[] level_id) {
		// level_id must hold at least four entries, the level1 to level4 ids at indexes 0 to 3;
		// later entries are never read. The method returns this login's view rows ordered by
		// level5_id, after first inserting cm_t_coord rows for level5 ids the view lacks for that
		// login.
		SQLResult 	 SQLR 	= new SQLResult();
		Statement 	 stmt 	= null;
		ResultSet 	 rset 	= null;
		StringBuffer query	= new StringBuffer();
		StringBuffer query2	= new StringBuffer();

		/*--------------------------------------------------*
		| if there is single connection, use it.
		| if there is no connection, use connection pool.
		*---------------------------------------------------*/
		Connection conn = null;
		// single_conn records who owns conn: true means the shared SingleConnection, which this
		// method never closes; false means a pooled connection that must be closed on every exit
		// path.
		boolean single_conn = true;
		// A null from SingleConnection is the only case in which the pool is used.
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		// The trace output reads level_id[0] to level_id[3] before the try block, so with tracing
		// on, a shorter array fails here with an ArrayIndexOutOfBoundsException.
		if(_DB_TRACE_ == 1) {
			printMsg("************************************");
			traceMsg(" getAllCmLevel5()");
			printMsg(">>> passed login_id  --> "+login_id);
			printMsg("    passed level1_id --> "+level_id[0]);
			printMsg("    passed level2_id --> "+level_id[1]);
			printMsg("    passed level3_id --> "+level_id[2]);
			printMsg("    passed level4_id --> "+level_id[3]);
			printMsg("************************************");
		}

		try {
			stmt  = conn.createStatement();

			/*-----------------------------------*
			| count level5 entries in CM DB.
			*------------------------------------*/
			query2.append("select count(*) count from cm_t_level5_head where ");
			// cm_t_level5_head gives the reference count of level5 ids under one level4; it is
			// compared below with the number of rows the view shows for the login.
			query2.append("level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);

			rset = stmt.executeQuery(query2.toString());
			int cm_count = 0;
			// count(*) always returns one row, so the if only guards the read; cm_count stays 0 if
			// no row comes back.
			if(rset.next()) {cm_count = rset.getInt("count");}
		
			// With no level5 heads there is nothing to sync or select, so the method returns at
			// once with result 10002, the same code the later branch logs as no data; the finally
			// block still closes the statement and any pooled connection.
			if(cm_count == 0 ) {
			SQLR.result = 10002;
			debugMsg("[no data] no cm_level5 found");
			return SQLR;
		}

			/*---------------------------------------------------------*
			| count level5 entries for this login_id
			| -> cm_v_level5AndCoord_osm
			*----------------------------------------------------------*/

			query2.setLength(0);
			query2.append("select count(*) count from cm_v_level5AndCoord_osm where");
			query2.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query2.append(" and login_id=?");

			// The plain Statement is closed and replaced by the prepared one, and stmt is pointed
			// at it so that the finally block always closes whichever statement is current.
			stmt.close();
			PreparedStatement pstmt = conn.prepareStatement(query2.toString());
			stmt = pstmt;
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();

			int db_count = 0;
			if(rset.next()) {db_count = rset.getInt("count");}

			// if the counts differ, insert the coord rows missing for this login_id.
			if(cm_count != db_count) {
				query2.setLength(0);
				// The insert names no target columns, so it depends on cm_t_coord's column order:
				// login id, level1 to level4 ids, then level5_id. Example: the heads hold level5
				// ids 1, 2 and 3 and the view has 1 and 3, so the counts are 3 and 2 and one row
				// (login, l1, l2, l3, l4, 2) is added. Only the counts are compared, so equal
				// counts skip this step.
				query2.append(	"insert into cm_t_coord select ?,"+level_id[0]);
				query2.append(	","+level_id[1]+","+level_id[2]+","+level_id[3]+", level5_id");
				query2.append(	" from cm_t_level5_head where level1_id="+level_id[0]+" and level2_id="+level_id[1]+" and level3_id="+level_id[2]+" and level4_id="+level_id[3]+" and level5_id not in (select level5_id from ");
				query2.append(	"cm_v_level5AndCoord_osm where level1_id="+level_id[0]+" and level2_id=");
				query2.append(	level_id[1]+" and level3_id="+level_id[2]+" and level4_id=");
				query2.append(	level_id[3]+" and coord_login_id=?)");
				stmt.close();
				pstmt = conn.prepareStatement(query2.toString());
				stmt = pstmt;
				// The first ? is the login id written into the new rows; the second limits the
				// not-in subquery to view rows whose coord_login_id is that login.
				pstmt.setString(1, login_id);
				pstmt.setString(2, login_id);
				// No commit or rollback is issued in this method after this update.
				pstmt.executeUpdate();
			}

			// The derived table a only wraps the filtered view so that the outer query can order
			// by level5_id; this select runs after the possible insert.
			query.append("select a.* from ");
			query.append( "( select * from cm_v_level5AndCoord_osm where");
			query.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query.append(" and login_id=?) a");
			query.append(" order by level5_id");
			debugMsg(query);

			/*-----------------------------------*
			| execute query.
			| setHashtable() -> store all the query result in SQLResult.
			*------------------------------------*/
			stmt.close();
			pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
			/*-----------------------------------*
			| store all the query result in SQLResult.
			*------------------------------------*/
			SQLR = DbCommon.setHashtable(rset, SQLR);

			// rset and stmt are closed here before returning; the finally block closes stmt again
			// and ignores any exception from that.
			rset.close();
			stmt.close();

			/*---------------------------------------------------*
			| if there is single connection, do not free it. 
			| if there is no connection, free it.
			*---------------------------------------------------*/
			if(single_conn == false) {
				DbCommon.close(conn);
			}

			// result is whatever setHashtable left in SQLR; 10002 is logged as a successful empty
			// read, not as an error.
			if(SQLR.result == 10002) {
				debugMsg("[success] no cm_level5 found");
			}
			else {
				debugMsg("[success] get cm_level5 info");
			}
			return SQLR;
				
		} 
		catch(SQLException e) {
			debugMsg("[error] get cm_level5 node info."); 
			// sqlError fills SQLR with the error details, and SQLR becomes the return value; no
			// exception propagates, so callers see the failure only through SQLR.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(single_conn == false) { 
				DbCommon.close(conn);
			}
			return SQLR;
		}
		finally {
			// This runs on every exit, including the early no-data return and the catch path, so a
			// pooled connection is released even when the try block returns before closing it;
			// exceptions from these closes are swallowed.
			if (stmt != null) try { stmt.close(); } catch(Exception ignored) {}
			if(single_conn == false && conn != null) {try {DbCommon.close(conn);} catch(Exception ignored) {}}
		}
	}

		/**
	*	getAllCmLevel5Type
	**/
	public static SQLResult getAllCmLevel5Type(String login_id, int[] level_id) {
		// Performs the same count check, cm_t_coord insert and select as getAllCmLevel5(String,
		// int[]), with one extra filter on the final select only. EMPTY-typed rows still count in
		// the comparison and still receive cm_t_coord rows, but they are left out of what is
		// returned.
		SQLResult 	 SQLR 	= new SQLResult();
		Statement 	 stmt 	= null;
		ResultSet 	 rset 	= null;
		StringBuffer query	= new StringBuffer();
		StringBuffer query2	= new StringBuffer();

		/*--------------------------------------------------*
		| if there is single connection, use it.
		| if there is no connection, use connection pool.
		*---------------------------------------------------*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(_DB_TRACE_ == 1) {
			printMsg("************************************");
			traceMsg(" getAllCmLevel5()");
			printMsg(">>> passed login_id  --> "+login_id);
			printMsg("    passed level1_id --> "+level_id[0]);
			printMsg("    passed level2_id --> "+level_id[1]);
			printMsg("    passed level3_id --> "+level_id[2]);
			printMsg("    passed level4_id --> "+level_id[3]);
			printMsg("************************************");
		}

		try {
			stmt  = conn.createStatement();

			/*-----------------------------------*
			| count level5 entries in CM DB.
			*------------------------------------*/
			query2.append("select count(*) count from cm_t_level5_head where ");
			query2.append("level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);

			rset = stmt.executeQuery(query2.toString());
			int cm_count = 0;
			if(rset.next()) {cm_count = rset.getInt("count");}
		
			// Returns without touching cm_t_coord when the level4 has no level5 heads.
			if(cm_count == 0 ) {
			SQLR.result = 10002;
			debugMsg("[no data] no cm_level5 found");
			return SQLR;
		}

			/*---------------------------------------------------------*
			| count level5 entries for this login_id
			| -> cm_v_level5AndCoord_osm
			*----------------------------------------------------------*/

			query2.setLength(0);
			query2.append("select count(*) count from cm_v_level5AndCoord_osm where");
			query2.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query2.append(" and login_id=?");

			// The Statement is swapped for a PreparedStatement so that login_id can be bound while
			// stmt still tracks what finally must close.
			stmt.close();
			PreparedStatement pstmt = conn.prepareStatement(query2.toString());
			stmt = pstmt;
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();

			int db_count = 0;
			if(rset.next()) {db_count = rset.getInt("count");}

			// if the counts differ, insert the coord rows missing for this login_id.
			if(cm_count != db_count) {
				query2.setLength(0);
				query2.append(	"insert into cm_t_coord select ?,"+level_id[0]);
				query2.append(	","+level_id[1]+","+level_id[2]+","+level_id[3]+", level5_id");
				query2.append(	" from cm_t_level5_head where level1_id="+level_id[0]+" and level2_id="+level_id[1]+" and level3_id="+level_id[2]+" and level4_id="+level_id[3]+" and level5_id not in (select level5_id from ");
				query2.append(	"cm_v_level5AndCoord_osm where level1_id="+level_id[0]+" and level2_id=");
				query2.append(	level_id[1]+" and level3_id="+level_id[2]+" and level4_id=");
				query2.append(	level_id[3]+" and coord_login_id=?)");
				// Each reprepare closes the previous statement first, so only one statement is
				// open at a time.
				stmt.close();
				pstmt = conn.prepareStatement(query2.toString());
				stmt = pstmt;
				pstmt.setString(1, login_id);
				pstmt.setString(2, login_id);
				pstmt.executeUpdate();
			}

			query.append("select a.* from ");
			query.append( "( select * from cm_v_level5AndCoord_osm where");
			query.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query.append(" and login_id=?");
			// upper on both sides makes the match case-insensitive, so 'Empty' and 'empty' are
			// excluded too; a row with a null type is also dropped, because null <> 'EMPTY' is not
			// true in SQL.
			query.append(" and upper(type) <> upper('EMPTY') ) a ");
			query.append(" order by level5_id");
			debugMsg(query);

			/*-----------------------------------*
			| execute query.
			| setHashtable() -> store all the query result in SQLResult.
			*------------------------------------*/
			stmt.close();
			pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
			/*-----------------------------------*
			| store all the query result in SQLResult.
			*------------------------------------*/
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			/*---------------------------------------------------*
			| if there is single connection, do not free it. 
			| if there is no connection, free it.
			*---------------------------------------------------*/
			if(single_conn == false) {
				DbCommon.close(conn);
			}

			if(SQLR.result == 10002) {
				debugMsg("[success] no cm_level5 found");
			}
			else {
				debugMsg("[success] get cm_level5 info");
			}
			return SQLR;
				
		} 
		catch(SQLException e) {
			debugMsg("[error] get cm_level5 node info."); 
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(single_conn == false) { 
				DbCommon.close(conn);
			}
			return SQLR;
		}
		finally {
			if (stmt != null) try { stmt.close(); } catch(Exception ignored) {}
			if(single_conn == false && conn != null) {try {DbCommon.close(conn);} catch(Exception ignored) {}}
		}
	}


		/**
	*	get all level5.
	**/
	public static SQLResult getAllCmLevel5() {
		// Reads every row of cm_v_level5_osm with no login or level filter and no cm_t_coord sync,
		// ordered by all five ids so that the rows of one level4 come out together.
		SQLResult 	 SQLR 	= new SQLResult();
		Statement 	 stmt 	= null;
		ResultSet 	 rset 	= null;
		StringBuffer query	= new StringBuffer();

		/*--------------------------------------------------*
		| if there is single connection, use it.
		| if there is no connection, use connection pool.
		*---------------------------------------------------*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(_DB_TRACE_ == 1) {
			printMsg("*************************");
			traceMsg(" getAllCmLevel5()");
			printMsg("*************************");
		}
		
		try {
			stmt  = conn.createStatement();

			query.append("select * from cm_v_level5_osm");
			// Sorting by level1_id first down to level5_id gives a stable hierarchical order
			// across calls.
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			debugMsg(query);

			/*-----------------------------------*
			| execute query.
			| setHashtable() -> store all the query result in SQLResult.
			*------------------------------------*/
			rset = stmt.executeQuery(query.toString());
			/*-----------------------------------*
			| store all the query result in SQLResult.
			*------------------------------------*/
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			/*---------------------------------------------------*
			| if there is single connection, do not free it. 
			| if there is no connection, free it.
			*---------------------------------------------------*/
			if(single_conn == false) {
				DbCommon.close(conn);
			}

			if(SQLR.result == 10002) {
				debugMsg("[success] no cm_level5 found");
			}
			else {
				debugMsg("[success] get cm_level5 info");
			}
			return SQLR;
				
		} 
		catch(SQLException e) {
			debugMsg("[error] get cm_level5 node info."); 
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(single_conn == false) { 
				DbCommon.close(conn);
			}
			return SQLR;
		}
		finally {
			if (stmt != null) try { stmt.close(); } catch(Exception ignored) {}
			if(single_conn == false && conn != null) {try {DbCommon.close(conn);} catch(Exception ignored) {}}
		}
	}

		/**
	*	getAllCmLevel5Type
	**/
	public static SQLResult getAllCmLevel5Type() {
		// Works like the no-argument getAllCmLevel5, but leaves out rows whose type is EMPTY in
		// any letter case, or null.
		SQLResult 	 SQLR 	= new SQLResult();
		Statement 	 stmt 	= null;
		ResultSet 	 rset 	= null;
		StringBuffer query	= new StringBuffer();

		/*--------------------------------------------------*
		| if there is single connection, use it.
		| if there is no connection, use connection pool.
		*---------------------------------------------------*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(_DB_TRACE_ == 1) {
			printMsg("*************************");
			traceMsg(" getAllCmLevel5()");
			printMsg("*************************");
		}
		
		try {
			stmt  = conn.createStatement();

			query.append("select * from cm_v_level5_osm ");
			query.append("where upper(type) <> upper('EMPTY') ");
			query.append("order by level1_id,level2_id,level3_id,level4_id,level5_id");
			debugMsg(query);

			/*-----------------------------------*
			| execute query.
			| setHashtable() -> store all the query result in SQLResult.
			*------------------------------------*/
			rset = stmt.executeQuery(query.toString());
			/*-----------------------------------*
			| store all the query result in SQLResult.
			*------------------------------------*/
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			/*---------------------------------------------------*
			| if there is single connection, do not free it. 
			| if there is no connection, free it.
			*---------------------------------------------------*/
			if(single_conn == false) {
				DbCommon.close(conn);
			}

			if(SQLR.result == 10002) {
				debugMsg("[success] no cm_level5 found");
			}
			else {
				debugMsg("[success] get cm_level5 info");
			}
			return SQLR;
				
		} 
		catch(SQLException e) {
			debugMsg("[error] get cm_level5 node info."); 
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(single_conn == false) { 
				DbCommon.close(conn);
			}
			return SQLR;
		}
		finally {
			if (stmt != null) try { stmt.close(); } catch(Exception ignored) {}
			if(single_conn == false && conn != null) {try {DbCommon.close(conn);} catch(Exception ignored) {}}
		}
	}


		/**
	*	getCountFromCoord
	**/
	public static SQLResult getCountFromCoord(String login_id, int level1_id, int level2_id, int level3_id, int level4_id, int level5_id) {

		// Counts cm_t_coord rows for login_id under a level path. level1_id is always applied;
		// level2_id to level5_id each add a filter only when not -1, so -1 acts as a wildcard.
		if(_DB_TRACE_ == 1) {
			printMsg("**************************************");
			traceMsg(" getCountFromCoord()");
			printMsg(">>>   passed login_id  --> "+login_id);
			printMsg("      passed level1_id --> "+level1_id);
			printMsg("      passed level2_id --> "+level2_id);
			printMsg("      passed level3_id --> "+level3_id);
			printMsg("      passed level4_id --> "+level4_id);
			printMsg("      passed level5_id --> "+level5_id);

			printMsg("**************************************");
		}

		SQLResult 	 SQLR 	= new SQLResult();
		Statement 	 stmt 	= null;
		ResultSet 	 rset 	= null;
		StringBuffer query	= new StringBuffer();

		/*--------------------------------------------------*
		| if there is single connection, use it.
		| if there is no connection, use connection pool.
		*---------------------------------------------------*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try {
			query.append("select count(*) count from cm_t_coord ");
			query.append("where login_id=?");
			query.append(" and level1_id="+level1_id);

			// Example: level1 3, level2 7 and the rest -1 builds "where login_id=? and level1_id=3
			// and level2_id=7", which counts all of that login's rows under level2 7. The checks
			// are independent, so level2 -1 with level3 4 still filters on level3 alone.
			if(level2_id != -1) {
				query.append(" and level2_id="+level2_id);
			}
			if(level3_id != -1) {
				query.append(" and level3_id="+level3_id);
			}
			if(level4_id != -1) {
				query.append(" and level4_id="+level4_id);
			}
			if(level5_id != -1) {
				query.append(" and level5_id="+level5_id);
			}

			debugMsg(query);

			/*-----------------------------------*
			| execute query; the count is stored in FRV_int.
			*------------------------------------*/
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();

			// db_count counts result rows, not the count value; count(*) yields one row, so the
			// loop runs once and FRV_int takes the count.
			int db_count = 0;
			while(rset.next()) 
			{
				SQLR.FRV_int = rset.getInt("count");
				db_count++;
			}

			rset.close();
			stmt.close();

			/*---------------------------------------------------*
			| if there is single connection, do not free it. 
			| if there is no connection, free it.
			*---------------------------------------------------*/
			if(single_conn == false) {
				DbCommon.close(conn);
			}

			// If no row came back, FRV_int is reset to 0 so callers always read a number; a count
			// of 0 still returns one row and takes the success branch.
			if(db_count == 0) { 
				SQLR.FRV_int=0;
				debugMsg("[no data] no cm_t_coord data found");
			}
			else {
				debugMsg("[success] get cm_t_coord data");
			}
			return SQLR;
				
		} 
		catch(SQLException e) {
			debugMsg("[error] get cm_t_coord data"); 
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(single_conn == false) { 
				DbCommon.close(conn);
			}
			return SQLR;
		}
		finally {
			if (stmt != null) try { stmt.close(); } catch(Exception ignored) {}
			if(single_conn == false && conn != null) {try {DbCommon.close(conn);} catch(Exception ignored) {}}
		}
	}

		/**
		 common_t_alias_list
	*/
	private static SQLResult insCommonTAliasList(Cm_Level1_OSM cm_level1_osm, SQLResult SQLR, Connection conn)
	{
		// Inserts one common_t_alias_list row for a level1 node on the caller's connection, which
		// it never closes; only its own statement is closed here.
		if(_DB_TRACE_ == 1) {
			printMsg("*****************************************");
			traceMsg(" insCommonTAliasList()");
			printMsg(">>>   passed level1_id    --> "+cm_level1_osm.level1_id);
			printMsg("      passed level1_alias --> "+cm_level1_osm.ems_alias);

			printMsg("*****************************************");
		}

		Statement 	 stmt 	= null;
		StringBuffer query	= new StringBuffer();
		
		try
		{

			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias) ");

			// int_alias is the level1 id written as a quoted string, so level1_id 12 gives values
			// ('12',12,?), with ems_alias bound as level1_alias.
			query.append("values ('"+cm_level1_osm.level1_id+"',"+cm_level1_osm.level1_id);
			query.append(",?)");

			debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, cm_level1_osm.ems_alias);
			pstmt.executeUpdate();
			stmt.close();

			// 10000 marks success; SQLR is the caller's object, updated in place and returned.
			SQLR.result = 10000;

			return SQLR;
		}
		catch(SQLException e) {

			// On failure, rollback undoes all uncommitted work on the caller's connection, not
			// just this insert, so a caller batching several writes loses every one of them.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			/*---------------------------------------------*
			| if error occurs, rollback() 
			*---------------------------------------------*/
			DbCommon.rollback(conn);

			return SQLR;
		}
		finally {
			if (stmt != null) try { stmt.close(); } catch(Exception ignored) {}
		}
	}

		/**
		 common_t_alias_list
	*/
	private static SQLResult updCommonTAliasList(Cm_Level1_OSM cm_level1_osm, SQLResult SQLR, Connection conn)
	{
		// Sets level1_alias to ems_alias on every common_t_alias_list row with this level1_id,
		// including the level2 rows written by the other insCommonTAliasList. Zero matching rows
		// is not an error: executeUpdate's count is ignored and result is still 10000.
		if(_DB_TRACE_ == 1) {
			printMsg("*********************************************");
			traceMsg(" updCommonTAliasList()");
			printMsg(">>>   passed level1_id     --> "+cm_level1_osm.level1_id);
			printMsg("      passed level1_alias  --> "+cm_level1_osm.ems_alias);

			printMsg("*********************************************");
		}

		Statement 	 stmt 	= null;
		StringBuffer query	= new StringBuffer();
		
		try
		{

			query.append("update common_t_alias_list set level1_alias=?");
			query.append(" where level1_id="+cm_level1_osm.level1_id);
			

			debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, cm_level1_osm.ems_alias);
			pstmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;

			return SQLR;
		}
		catch(SQLException e) {

			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			/*---------------------------------------------*
			| if error occurs, rollback() 
			*---------------------------------------------*/
			DbCommon.rollback(conn);

			return SQLR;
		}
		finally {
			if (stmt != null) try { stmt.close(); } catch(Exception ignored) {}
		}
	}

		/**
		 common_t_alias_list
	*/
	private static SQLResult insCommonTAliasList(Cm_Level2_OSM cm_level2_osm, SQLResult SQLR, Connection conn)
	{
		// Inserts the level2 alias row and copies the parent's level1 alias into it, so a level2
		// row carries both names.
		if(_DB_TRACE_ == 1) {
			printMsg("*********************************************");
			traceMsg(" insCommonTAliasList()");
			printMsg(">>>   passed level1_id     --> "+cm_level2_osm.level1_id);
			printMsg("      passed level2_id     --> "+cm_level2_osm.level2_id);
			printMsg("      passed level2_alias  --> "+cm_level2_osm.ems_alias);

			printMsg("*********************************************");
		}

		Statement 	 stmt 	= null;
		StringBuffer query	= new StringBuffer();
		
		try
		{

			/*---------------------------------------------*
			| get level1 alias; int_alias is built as "level1.level2"
			*---------------------------------------------*/
			SQLR = getLevel1Alias(cm_level2_osm.level1_id);

			// SQLR now refers to the object returned by getLevel1Alias, so the caller's SQLR is
			// not the one filled and returned; the parent alias is taken from its FRV_string.
			// int_alias joins the two ids with a dot: level1 3 and level2 5 give '3.5'.
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			query.append("level2_id,level2_alias) values ('"+cm_level2_osm.level1_id+".");

			query.append(cm_level2_osm.level2_id+"',"+cm_level2_osm.level1_id+",");

			query.append("?,"+cm_level2_osm.level2_id+",?)");

			debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			// The first ? receives the looked-up level1 alias; the second receives the node's own
			// ems_alias as level2_alias.
			pstmt.setString(1, SQLR.FRV_string);
			pstmt.setString(2, cm_level2_osm.ems_alias);
			pstmt.executeUpdate();
			stmt.close();

			// This overwrites whatever result code the getLevel1Alias lookup stored in the same
			// object.
			SQLR.result = 10000;

			return SQLR;
		}
		catch(SQLException e) {

			// An error here rolls back the caller's connection just as the level1 insert does, and
			// the error details go into the object from getLevel1Alias.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			/*---------------------------------------------*
			| if error occurs, rollback() 
			*---------------------------------------------*/
			DbCommon.rollback(conn);

			return SQLR;
		}
		finally {
			if (stmt != null) try { stmt.close(); } catch(Exception ignored) {}
		}
	}
}
