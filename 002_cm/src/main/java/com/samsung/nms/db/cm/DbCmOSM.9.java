/*
 * Reads and updates rows of a five-level id hierarchy in cm_v_level5_osm, cm_v_level5AndCoord_osm
 * and cm_t_level5_tail_osm. Each public reader gets a connection from SingleConnection, falling
 * back to ConnectionPool, and builds a select keyed by level ids or by a login id. It passes the
 * ResultSet to DbCommon.setHashtable and returns the SQLResult that call fills, closing the
 * connection only when it came from the pool. The login-based readers first seed cm_t_coord for a
 * login that has no rows in the joined view. SQL failures are not thrown: DbCommon.sqlError
 * records them in the returned SQLResult.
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
import java.util.ArrayList;
import java.util.List;

public class DbCmOSM extends DbCmCommon {

	/**
	 * Builds a partial update of one tail row from the fields of cm_level5_osm, skipping any
	 * string equal to "N/A" and any int equal to -1. The connection belongs to the caller: this
	 * method neither commits nor closes it, and it calls DbCommon.rollback on it only when an
	 * SQLException occurs. Each string field that is checked must be non-null, because equals on a
	 * null field throws NullPointerException, which the catch does not handle.
	 */
	private static SQLResult updCmLevel5Tail(Cm_Level5_OSM cm_level5_osm, SQLResult SQLR, Connection conn) {

		Statement stmt=null;
		StringBuffer query=new StringBuffer();
		// values bound to the '?' placeholders, in order
		List<String> params=new ArrayList<String>();

		try {
		
			// A plain Statement is opened first so that stmt is never null at the later close
			// calls, even when no column qualifies and nothing is prepared.
			stmt=conn.createStatement();

			String sql = "update cm_t_level5_tail_osm set ";
			query.append(sql);
			
			// "N/A" marks a string column to leave unchanged; other values are sent as bound '?'
			// parameters rather than written into the SQL text.
			if (!(cm_level5_osm.sw_type.equals("N/A"))){
				query.append("sw_type =?,");
				params.add(cm_level5_osm.sw_type);
			}
			// -1 marks a numeric column to leave unchanged; other values are written straight into
			// the SQL text, so they add nothing to params.
			if (!(cm_level5_osm.port_count == -1)){
				query.append("port_count ="+cm_level5_osm.port_count +",");
			}
			if (!(cm_level5_osm.opt_card1.equals("N/A"))){
				query.append("opt_card1 =?,");
				params.add(cm_level5_osm.opt_card1);
			}
			if (!(cm_level5_osm.opt_card2.equals("N/A"))){
				query.append("opt_card2 =?,");
				params.add(cm_level5_osm.opt_card2);
			}
			if (!(cm_level5_osm.opt_card3.equals("N/A"))){
				query.append("opt_card3 =?,");
				params.add(cm_level5_osm.opt_card3);
			}
			if (!(cm_level5_osm.mac_address.equals("N/A"))){
				query.append("mac_address =?,");
				params.add(cm_level5_osm.mac_address);
			}

			if (!(cm_level5_osm.ip_version == -1)){
				query.append("ip_version ="+cm_level5_osm.ip_version +",");
			}
			if (!(cm_level5_osm.ipv4_address.equals("N/A"))){
				query.append("ipv4_address =?,");
				params.add(cm_level5_osm.ipv4_address);
			}
			if (!(cm_level5_osm.ipv6_address.equals("N/A"))){
				query.append("ipv6_address =?,");
				params.add(cm_level5_osm.ipv6_address);
			}

			// The statement runs only if at least one "col =...," was appended after the fixed
			// prefix; with every field skipped no SQL is sent, yet the method still reports
			// success below.
			if (query.length() > sql.length()) {
				// Drops the trailing comma left by the last appended column. Example: sw_type "A",
				// mac_address "B", port_count 7, all else skipped, gives "set sw_type
				// =?,port_count =7,mac_address =?" with params [A, B].
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id = "+cm_level5_osm.level1_id);
				query.append(" and level2_id ="+cm_level5_osm.level2_id);
				query.append(" and level3_id ="+cm_level5_osm.level3_id);
				query.append(" and level4_id ="+cm_level5_osm.level4_id);
				query.append(" and level5_id ="+cm_level5_osm.level5_id);
				DbCommon.debugMsg(query);
				// The SQL is only complete after the where clause is added, so the
				// PreparedStatement can be created only now; the earlier Statement is closed and
				// stmt is pointed at the new one so the finally block closes the statement that is
				// actually open.
				PreparedStatement pstmt=conn.prepareStatement(query.toString());
				stmt.close();
				stmt=pstmt;
				// JDBC parameters are 1-based and params was filled in the same order the '?'
				// marks were appended, so index i+1 binds params[i].
				for (int i=0; i<params.size(); i++)
					pstmt.setString(i+1, params.get(i));
				pstmt.executeUpdate();
			}

			stmt.close();
		
			DbCommon.debugMsg("[success] update level5 info");
			// 10000 is the result code this method sets on its success path, including the case
			// where no update ran.
			SQLR.result=10000;
			return SQLR;

		} catch (SQLException e) {

			DbCommon.debugMsg("[error] update level5 info");
			// sqlError fills SQLR from the exception; the rollback then undoes whatever else the
			// caller has done on this connection that is not yet committed.
			SQLR=DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg (SQLR);
			DbCommon.rollback(conn);
			return SQLR;

		} finally {

			// Extra close in case an exception left the statement open; any error from close is
			// ignored.
			if (stmt!=null) try { stmt.close(); } catch (Exception ex) {}
		}

	}
/***************************************************************
	get level5
 ***************************************************************/
	public static SQLResult getCmLevel5(int level1_id,int level2_id,int level3_id,int level4_id,int level5_id){


		SQLResult SQLR=new SQLResult();
		Statement stmt=null;
		ResultSet rset=null;
		StringBuffer query=new StringBuffer();
		Connection conn=null;

		// single_conn stays true when SingleConnection supplies a connection, and that connection
		// is never closed here; only a pooled connection (single_conn false) is released
		// afterward.
		boolean single_conn=true;
		conn=SingleConnection.getConnection();
		if(conn==null){
			conn=ConnectionPool.getConnection();
			single_conn=false;
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg				(" getCmLevel5()");
			DbCommon.printMsg	(">>>   passed level1_id --> "+ level1_id);
			DbCommon.printMsg	("      passed level2_id --> "+ level2_id);
			DbCommon.printMsg	("      passed level3_id --> "+ level3_id);
			DbCommon.printMsg	("      passed level4_id --> "+ level4_id);
			DbCommon.printMsg	("      passed level5_id --> "+ level5_id);
			DbCommon.printMsg("**************************************");
		}

		try{

			stmt=conn.createStatement();

			query.append("select * from cm_v_level5_osm where");
			query.append(" level1_id="		+level1_id);
			query.append(" and level2_id="	+level2_id);
			query.append(" and level3_id="	+level3_id);
			query.append(" and level4_id="	+level4_id);
			query.append(" and level5_id="	+level5_id);
			DbCommon.debugMsg(query);
			// Every key is an int concatenated into the SQL, so the text holds only numbers; the
			// filter on all five ids selects at most the rows for one level5 node.
			rset=stmt.executeQuery(query.toString());
			// setHashtable converts the ResultSet into the SQLResult; a result of 10002 is logged
			// below as "no cm_level5 found".
			SQLR=DbCommon.setHashtable(rset,SQLR);

			rset.close();
			stmt.close();

			// Releases a pooled connection before returning; the finally block may release it a
			// second time, with any error ignored.
			if(!single_conn) 
				DbCommon.close(conn);

			if(SQLR.result==10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;

		}catch(SQLException se){
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR=DbCommon.sqlError(se,SQLR);
			DbCommon.printErrMsg(SQLR);
			se.printStackTrace();
			// On failure the pooled connection is released here as well, and the SQLResult
			// carrying the error is returned instead of throwing.
			if(!single_conn) 
				DbCommon.close(conn);
			return SQLR;

		}finally{

			// Runs on every path; errors from close are ignored so they cannot replace the
			// returned SQLResult.
			if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
			if (!single_conn && conn != null) try {DbCommon.close(conn); } catch (Exception ex) {}
		}
	}

/***************************************************************
	get level5 type
 ***************************************************************/
	public static SQLResult getCmLevel5Type(int level1_id,int level2_id,int level3_id,int level4_id,int level5_id){


		SQLResult SQLR=new SQLResult();
		Statement stmt=null;
		ResultSet rset=null;
		StringBuffer query=new StringBuffer();
		Connection conn=null;

		boolean single_conn=true;
		conn=SingleConnection.getConnection();
		if(conn==null){
			conn=ConnectionPool.getConnection();
			single_conn=false;
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg				(" getCmLevel5()");
			DbCommon.printMsg	(">>>   passed level1_id --> "+ level1_id);
			DbCommon.printMsg	("      passed level2_id --> "+ level2_id);
			DbCommon.printMsg	("      passed level3_id --> "+ level3_id);
			DbCommon.printMsg	("      passed level4_id --> "+ level4_id);
			DbCommon.printMsg	("      passed level5_id --> "+ level5_id);
			DbCommon.printMsg("**************************************");
		}

		try{

			stmt=conn.createStatement();

			query.append("select * from cm_v_level5_osm where");
			query.append(" level1_id="		+level1_id);
			query.append(" and level2_id="	+level2_id);
			query.append(" and level3_id="	+level3_id);
			query.append(" and level4_id="	+level4_id);
			query.append(" and level5_id="	+level5_id);
			// upper() on both sides makes the filter case-insensitive, so a type of "Empty" or
			// "empty" is excluded too; a row with a null type also fails the <> test in SQL and is
			// left out.
			query.append(" and upper(type) <> upper('EMPTY')");
			DbCommon.debugMsg(query);
			rset=stmt.executeQuery(query.toString());
			SQLR=DbCommon.setHashtable(rset,SQLR);

			rset.close();
			stmt.close();

			if(!single_conn) 
				DbCommon.close(conn);

			if(SQLR.result==10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;

		}catch(SQLException se){
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR=DbCommon.sqlError(se,SQLR);
			DbCommon.printErrMsg(SQLR);
			se.printStackTrace();
			if(!single_conn) 
				DbCommon.close(conn);
			return SQLR;

		}finally{

			if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
			if (!single_conn && conn != null) try {DbCommon.close(conn); } catch (Exception ex) {}
		}
	}

/***************************************************************
	get all level5
 ***************************************************************/
	public static SQLResult getAllCmLevel5(int[] level_id){


		SQLResult SQLR=new SQLResult();
		Statement stmt=null;
		ResultSet rset=null;
		StringBuffer query=new StringBuffer();
		Connection conn=null;

		boolean single_conn=true;
		conn=SingleConnection.getConnection();
		if(conn==null){
			conn=ConnectionPool.getConnection();
			single_conn=false;
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg				(" getAllCmLevel5()");
			// level_id must hold at least four entries (level1 to level4, in that order); a
			// shorter array throws ArrayIndexOutOfBoundsException before any SQL runs, and entries
			// past index 3 are ignored.
			DbCommon.printMsg	(">>>   passed level1_id --> "+ level_id[0]);
			DbCommon.printMsg	("      passed level2_id --> "+ level_id[1]);
			DbCommon.printMsg	("      passed level3_id --> "+ level_id[2]);
			DbCommon.printMsg	("      passed level4_id --> "+ level_id[3]);
			DbCommon.printMsg("**************************************");
		}

		try{

			stmt=conn.createStatement();

			query.append("select * from cm_v_level5_osm where");
			query.append(" level1_id="		+level_id[0]);
			query.append(" and level2_id="	+level_id[1]);
			query.append(" and level3_id="	+level_id[2]);
			query.append(" and level4_id="	+level_id[3]);
			// Only four ids are fixed, so every level5 child of the given level4 node is returned,
			// in level5_id order.
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			rset=stmt.executeQuery(query.toString());
			SQLR=DbCommon.setHashtable(rset,SQLR);

			rset.close();
			stmt.close();

			if(!single_conn) 
				DbCommon.close(conn);

			if(SQLR.result==10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;

		}catch(SQLException se){
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR=DbCommon.sqlError(se,SQLR);
			DbCommon.printErrMsg(SQLR);
			se.printStackTrace();
			if(!single_conn) 
				DbCommon.close(conn);
			return SQLR;

		}finally{

			if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
			if (!single_conn && conn != null) try {DbCommon.close(conn); } catch (Exception ex) {}
		}
	}

/***************************************************************
	get all level5(not empty)
 ***************************************************************/
	public static SQLResult getAllCmLevel5Type(int[] level_id){


		SQLResult SQLR=new SQLResult();
		Statement stmt=null;
		ResultSet rset=null;
		StringBuffer query=new StringBuffer();
		Connection conn=null;

		boolean single_conn=true;
		conn=SingleConnection.getConnection();
		if(conn==null){
			conn=ConnectionPool.getConnection();
			single_conn=false;
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg				(" getAllCmLevel5()");
			DbCommon.printMsg	(">>>   passed level1_id --> "+ level_id[0]);
			DbCommon.printMsg	("      passed level2_id --> "+ level_id[1]);
			DbCommon.printMsg	("      passed level3_id --> "+ level_id[2]);
			DbCommon.printMsg	("      passed level4_id --> "+ level_id[3]);
			DbCommon.printMsg("**************************************");
		}

		try{

			stmt=conn.createStatement();

			query.append("select * from cm_v_level5_osm where");
			query.append(" level1_id="		+level_id[0]);
			query.append(" and level2_id="	+level_id[1]);
			query.append(" and level3_id="	+level_id[2]);
			query.append(" and level4_id="	+level_id[3]);
			// The same case-insensitive exclusion of EMPTY types as in getCmLevel5Type, applied
			// across every level5 child.
			query.append(" and upper(type) <> upper('EMPTY') ");
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			rset=stmt.executeQuery(query.toString());
			SQLR=DbCommon.setHashtable(rset,SQLR);

			rset.close();
			stmt.close();

			if(!single_conn) 
				DbCommon.close(conn);

			if(SQLR.result==10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;

		}catch(SQLException se){
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR=DbCommon.sqlError(se,SQLR);
			DbCommon.printErrMsg(SQLR);
			se.printStackTrace();
			if(!single_conn) 
				DbCommon.close(conn);
			return SQLR;

		}finally{

			if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
			if (!single_conn && conn != null) try {DbCommon.close(conn); } catch (Exception ex) {}
		}
	}

/***************************************************************
	coord 설정 유무와 관계없이 레벨5의 리스트 검색
 ***************************************************************/
	public static SQLResult getAllCmLevel5(String login_id){


		SQLResult SQLR			= new SQLResult();
		Statement stmt			= null;
		ResultSet rset			= null;
		StringBuffer query		= new StringBuffer();
		StringBuffer query2		= new StringBuffer();
		Connection conn			= null;

		boolean single_conn		= true;
		conn					= SingleConnection.getConnection();

		if(conn==null){
			conn				= ConnectionPool.getConnection();
			single_conn			= false;
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg				(" getAllCmLevel5()");
			DbCommon.printMsg	(" >>> passed login_id --> "+ login_id);
			DbCommon.printMsg("************************************");
		}

		try{

			// Counts how many rows the joined view already has for this login, to decide whether
			// cm_t_coord must be seeded first.
			query2.append("select count(*) count from cm_v_level5AndCoord_osm ");
			query2.append("where login_id=?");
			PreparedStatement pstmt=conn.prepareStatement(query2.toString());
			stmt=pstmt;
			pstmt.setString(1,login_id);
			rset=pstmt.executeQuery();

			int db_count=0;
			// If the count query returns no row, db_count stays 0 and the seeding insert below
			// runs.
			if(rset.next()){
				db_count=rset.getInt("count");
			}
			rset.close();
			pstmt.close();

			// For a login with no rows, one cm_t_coord row per cm_t_level5_head row is inserted,
			// with the login id as the first column. Example: with 3 head rows, 3 rows are added,
			// so the select below has coord rows to join against.
			if(db_count == 0){
				query2.delete(0,query2.length());
				// The same buffer is cleared and reused; only login_id is bound, and the level ids
				// come from the head table itself.
				query2.append("insert into cm_t_coord select ?, level1_id,");
				query2.append("level2_id, level3_id, level4_id, level5_id from cm_t_level5_head");
				pstmt=conn.prepareStatement(query2.toString());
				stmt=pstmt;
				pstmt.setString(1,login_id);
				pstmt.executeUpdate();
				pstmt.close();
			}

			// The login filter sits in an inner select and the ordering is applied to its result.
			query.append("select a.* from ");
			query.append("(select * from cm_v_level5AndCoord_osm");
			query.append(" where login_id=?) a");
		

			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			// stmt is pointed at each new PreparedStatement so the finally block always closes the
			// most recent one.
			pstmt=conn.prepareStatement(query.toString());
			stmt=pstmt;
			pstmt.setString(1,login_id);
			rset=pstmt.executeQuery();
			SQLR=DbCommon.setHashtable(rset,SQLR);

			rset.close();
			stmt.close();

			if(!single_conn) 
				DbCommon.close(conn);

			if(SQLR.result==10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;

		}catch(SQLException se){
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR=DbCommon.sqlError(se,SQLR);
			DbCommon.printErrMsg(SQLR);
			se.printStackTrace();
			if(!single_conn) 
				DbCommon.close(conn);
			return SQLR;

		}finally{

			if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
			if (!single_conn && conn != null) try {DbCommon.close(conn); } catch (Exception ex) {}
		}
	}

/***************************************************************
	coord 설정 유무와 관계없이 EMPTY node 제외한 레벨5의 리스트 검색
 ***************************************************************/
	public static SQLResult getAllCmLevel5Type(String login_id){


		SQLResult SQLR			= new SQLResult();
		Statement stmt			= null;
		ResultSet rset			= null;
		StringBuffer query		= new StringBuffer();
		StringBuffer query2		= new StringBuffer();
		Connection conn			= null;

		boolean single_conn		= true;
		conn					= SingleConnection.getConnection();

		if(conn==null){
			conn				= ConnectionPool.getConnection();
			single_conn			= false;
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg				(" getAllCmLevel5()");
			DbCommon.printMsg	(" >>> passed login_id --> "+ login_id);
			DbCommon.printMsg("************************************");
		}

		try{

			query2.append("select count(*) count from cm_v_level5AndCoord_osm ");
			query2.append("where login_id=?");
			PreparedStatement pstmt=conn.prepareStatement(query2.toString());
			stmt=pstmt;
			pstmt.setString(1,login_id);
			rset=pstmt.executeQuery();

			int db_count=0;
			if(rset.next()){
				db_count=rset.getInt("count");
			}
			rset.close();
			pstmt.close();

			// Same seeding as in getAllCmLevel5(String); it runs before the EMPTY filter, so it
			// depends only on whether the login has any rows in the view.
			if(db_count == 0){
				query2.delete(0,query2.length());
				query2.append("insert into cm_t_coord select ?, level1_id,");
				query2.append("level2_id, level3_id, level4_id, level5_id from cm_t_level5_head");
				pstmt=conn.prepareStatement(query2.toString());
				stmt=pstmt;
				pstmt.setString(1,login_id);
				pstmt.executeUpdate();
				pstmt.close();
			}

			query.append("select a.* from ");
			query.append("(select * from cm_v_level5AndCoord_osm");
			query.append(" where login_id=?");
			// The EMPTY exclusion sits inside the inner select together with the login filter, so
			// EMPTY rows are dropped before ordering.
			query.append(" and upper(type) <> upper('EMPTY') ) a ");

			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			pstmt=conn.prepareStatement(query.toString());
			stmt=pstmt;
			pstmt.setString(1,login_id);
			rset=pstmt.executeQuery();
			SQLR=DbCommon.setHashtable(rset,SQLR);

			rset.close();
			stmt.close();

			if(!single_conn) 
				DbCommon.close(conn);

			if(SQLR.result==10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;

		}catch(SQLException se){
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR=DbCommon.sqlError(se,SQLR);
			DbCommon.printErrMsg(SQLR);
			se.printStackTrace();
			if(!single_conn) 
				DbCommon.close(conn);
			return SQLR;

		}finally{

			if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
			if (!single_conn && conn != null) try {DbCommon.close(conn); } catch (Exception ex) {}
		}
	}

}
