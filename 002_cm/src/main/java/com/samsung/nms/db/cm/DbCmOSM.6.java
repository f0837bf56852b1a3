/*
 * Reads and writes level-4 OSM node records: a head row, a tail row, a per-login coordinate row
 * and an alias list, all keyed by four level ids. setCmLevel4 takes the shared SingleConnection,
 * or a pooled one when that is null, turns off auto-commit and calls insCmLevel4. insCmLevel4
 * inserts the head row and chains the other inserts, and it switches to updCmLevel4 when the head
 * insert hits a duplicate key. One SQLResult is passed into and returned from each helper, 10000
 * in result means success, and each chained step runs only while it holds. The three getters
 * select from the cm_v_level4_osm view and hand the rows to DbCommon.setHashtable.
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

public class DbCmOSM extends DbCmCommon
{
	/**
	 * Changes only the tail fields whose values differ from the unchanged markers, "N/A" for
	 * strings and -1 for rack_shape. Strings go through placeholders and rack_shape is
	 * concatenated as a number, so params holds only the strings, in append order. If all three
	 * are skipped, no statement runs and result is still set to 10000.
	 */
	private static SQLResult updCmLevel4Tail(Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		PreparedStatement stmt=null;
		StringBuffer query = new StringBuffer();
		// string values bound to the '?' placeholders, in query order
		List<String> params = new ArrayList<String>();

		try{ 
			String sql = "update cm_t_level4_tail_osm set ";
			query.append(sql);
			if(!cm_level4_osm.epld_version.equals("N/A")){
				query.append("epld_version =?,");
				params.add(cm_level4_osm.epld_version);
			}
			if(!cm_level4_osm.pcb_version.equals("N/A")){
				query.append("pcb_version =?,");
				params.add(cm_level4_osm.pcb_version);
			}
			if(cm_level4_osm.rack_shape != -1)
				query.append("rack_shape ="+cm_level4_osm.rack_shape+",");

			// The builder is longer than the bare prefix only when at least one field was
			// appended, and its last character is then a trailing comma, dropped before the where
			// clause. Example: with only pcb_version set, this gives "update cm_t_level4_tail_osm
			// set pcb_version =? where level1_id = ...".
			if(query.length() > sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level4_osm.level1_id);
				query.append(" and level2_id ="+cm_level4_osm.level2_id);
				query.append(" and level3_id ="+cm_level4_osm.level3_id);
				query.append(" and level4_id ="+cm_level4_osm.level4_id);
				
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// JDBC placeholders are 1-based, so params index i binds to position i+1.
				for(int i = 0; i < params.size(); i++)
					stmt.setString(i + 1, params.get(i));
				stmt.executeUpdate();
				stmt.close();
			}
			// Reached whether or not an update ran. The executeUpdate row count is ignored, so a
			// tail update that matches no row still counts as success.
			SQLR.result = 10000;
		}catch(SQLException e){
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback runs on the caller's connection, so it also undoes the head changes
			// made earlier in the same transaction.
			DbCommon.rollback(conn);
		}finally{
			if(stmt != null)
			   try{stmt.close();}catch(Exception e){}
		}

		return SQLR;
	}

		/**
		 * Registers one level-4 node, or updates it if it exists, as a single transaction.
		 * single_conn records whether the shared connection is in use. When it is false, the
		 * connection came from the pool and this method must close it. Auto-commit is switched off
		 * before the chain starts, so all inserts or updates commit or roll back together.
		 */
		public static SQLResult setCmLevel4(String login_id, Cm_Level4_OSM cm_level4_osm){
		SQLResult SQLR = new SQLResult();
		Statement stmt=null;	
		StringBuffer query = new StringBuffer();
        
		Connection conn=null;
		boolean single_conn=true;
		conn=SingleConnection.getConnection();
		if(conn==null){
		    conn = ConnectionPool.getConnection();    
			single_conn = false;
		}
		
		try{ 
			stmt = conn.createStatement();
			conn.setAutoCommit(false);
                                          
			SQLR = insCmLevel4(login_id, cm_level4_osm, SQLR, conn);
			// Commits only when the whole chain left 10000. Any other result rolls the transaction
			// back.
			if(SQLR.result==10000)
			{
				DbCommon.debugMsg("[success] register new level4");
				DbCommon.commit(conn);
			}
			else
				DbCommon.rollback(conn);
				
			// Restores auto-commit so the shared connection is back in auto-commit mode for later
			// users.
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);
		} catch(SQLException e){
			DbCommon.debugMsg("[error] register new level4 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try{
				conn.setAutoCommit(true);
			}
			catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);
		} finally {
			if(stmt != null)
			    try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null)
		    	try{DbCommon.close(conn);}catch(Exception e){}
			// Repeated in finally so auto-commit is also restored when the try exits through an
			// exception other than SQLException.
			try{conn.setAutoCommit(true);}catch(SQLException e){}
		}
		return SQLR;
	}

	/**
	 * Inserts the head row, then runs the tail insert, the coordinate insert for login_id and the
	 * alias-list insert, each only while result is 10000. This method does not set result itself.
	 * Success comes from the last step in the chain that ran.
	 */
	private static SQLResult insCmLevel4(String login_id, Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try{ 
			String sys_alias=cm_level4_osm.sys_alias;
			// default the system alias to the dotted level ids
			if(cm_level4_osm.sys_alias.equals("N/A")){
				sys_alias = cm_level4_osm.level1_id + "." + cm_level4_osm.level2_id + "." +
							cm_level4_osm.level3_id + "." + cm_level4_osm.level4_id;
			}
			// The insert is positional, so values must follow the table's column order: four ids,
			// ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
			// location_info, reserve_int, reserve_str. Numbers are concatenated and strings are
			// bound.
			query.append("insert into cm_t_level4_head values(");
			query.append(cm_level4_osm.level1_id+","+cm_level4_osm.level2_id+",");
			query.append(cm_level4_osm.level3_id+","+cm_level4_osm.level4_id+",");
			query.append("?,?,");
			query.append("?,");
			query.append(cm_level4_osm.admin_state+","+cm_level4_osm.oper_state+",");
			query.append("?,"+cm_level4_osm.xcoord+",");
			query.append(cm_level4_osm.ycoord+",?,");
			query.append(cm_level4_osm.reserve_int+",?)");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			// Binding order matches the six '?' in the query: ems_alias, sys_alias, type, version,
			// location_info, reserve_str.
			stmt.setString(1, String.valueOf(cm_level4_osm.ems_alias));
			stmt.setString(2, sys_alias);
			stmt.setString(3, String.valueOf(cm_level4_osm.type));
			stmt.setString(4, String.valueOf(cm_level4_osm.version));
			stmt.setString(5, String.valueOf(cm_level4_osm.location_info));
			stmt.setString(6, String.valueOf(cm_level4_osm.reserve_str));
			stmt.executeUpdate();
			stmt.close();
			                     
			// Runs on the same connection, so the tail insert belongs to the same uncommitted
			// transaction as the head insert.
			SQLR = insCmLevel4Tail(cm_level4_osm, SQLR, conn);
			if(SQLR.result == 10000)
				SQLR = insCmCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id, cm_level4_osm.level3_id,
								  cm_level4_osm.level4_id, cm_level4_osm.xcoord, cm_level4_osm.ycoord, SQLR, conn);
			if(SQLR.result == 10000)
				SQLR = insCommonTAliasList(cm_level4_osm, SQLR, conn);
		
		}catch(SQLException e){
			// duplicate key: the node already exists, so update it instead
			if(e.getErrorCode()==1062){
				// The update path changes only fields not left at "N/A" or -1. Its result replaces
				// the status here.
				SQLR=updCmLevel4(login_id, cm_level4_osm, SQLR, conn);
			}else{
				DbCommon.debugMsg("[error] register new level4 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}
		}finally{
			if(stmt != null)
				try{stmt.close();}catch(Exception e){}
		}
		return SQLR;
	}

	/**
	 * Adds the coordinate row for this login and node. Only login_id is bound. The ids and
	 * coordinates are ints, so they are concatenated.
	 */
	private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int level4_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn){
		PreparedStatement stmt=null;

		StringBuffer query = new StringBuffer();

		try{ 
			query.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id,");
			query.append("level4_id, xcoord, ycoord ) values(");
			query.append("?,");
			query.append(level1_id+","+level2_id+","+level3_id+",");
			query.append(level4_id+","+xcoord+","+ycoord+")");
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(login_id));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
		}catch(SQLException e){
			DbCommon.debugMsg("[error] register new level4");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}finally{
			if(stmt != null)
				try{stmt.close();}catch(Exception e){}
		}
	
		return SQLR;

	}

   /**
    * Builds a partial update of the head row, then updates the tail. It refreshes the alias list
    * only when ems_alias was given, and it inserts or updates the coordinate row when either
    * coordinate was given. After the head update, each step returns at once if result is not
    * 10000, leaving that failing status for the caller.
    */
   private static SQLResult updCmLevel4(String login_id, Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		PreparedStatement stmt=null;
		StringBuffer query = new StringBuffer();
		// string values bound to the '?' placeholders, in query order
		List<String> params = new ArrayList<String>();
		try {      
			    
            // Set to 1 only when ems_alias is being changed. That is the only case in which
            // updCommonTAliasList runs below.
            int alias_flag = 0;
			
			// fields left at "N/A" or -1 are not changed
			String sql = "update cm_t_level4_head set ";
			query.append(sql);
			if(!cm_level4_osm.ems_alias.equals("N/A")){
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level4_osm.ems_alias);
			}
			if(!cm_level4_osm.sys_alias.equals("N/A")){
				query.append("sys_alias =?,");
				params.add(cm_level4_osm.sys_alias);
			}
			if(!cm_level4_osm.type.equals("N/A")){
				query.append("type =?,");
				params.add(cm_level4_osm.type);
			}
			if(cm_level4_osm.admin_state != -1)
				query.append("admin_state ="+cm_level4_osm.admin_state+",");
			if(cm_level4_osm.oper_state != -1)
				query.append("oper_state ="+cm_level4_osm.oper_state+",");
			if(!cm_level4_osm.version.equals("N/A")){
				query.append("version =?,");
				params.add(cm_level4_osm.version);
			}
			if(cm_level4_osm.xcoord != -1)
				query.append("xcoord ="+cm_level4_osm.xcoord+",");
			if((cm_level4_osm.ycoord != -1))
				query.append("ycoord ="+cm_level4_osm.ycoord+",");
			if(!cm_level4_osm.location_info.equals("N/A")){
				query.append("location_info =?,");
				params.add(cm_level4_osm.location_info);
			}
			if(cm_level4_osm.reserve_int != -1)
				   query.append("reserve_int ="+cm_level4_osm.reserve_int+",");
			if(!cm_level4_osm.reserve_str.equals("N/A")){
				query.append("reserve_str =?,");
				params.add(cm_level4_osm.reserve_str);
			}
			
			// The same trailing-comma check as in the tail update. With no head field to change,
			// the head update is skipped, but the tail, alias and coordinate steps still run.
			if(query.length() > sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level4_osm.level1_id);
				query.append(" and level2_id ="+cm_level4_osm.level2_id);
				query.append(" and level3_id ="+cm_level4_osm.level3_id);
				query.append(" and level4_id ="+cm_level4_osm.level4_id);
				DbCommon.debugMsg(query);

				stmt = conn.prepareStatement(query.toString());
				for(int i = 0; i < params.size(); i++)
					stmt.setString(i + 1, params.get(i));
				stmt.executeUpdate();
				stmt.close();
			}
			SQLR = updCmLevel4Tail(cm_level4_osm, SQLR, conn);
			if(SQLR.result != 10000)
				return SQLR;
			if(alias_flag == 1){
				SQLR = updCommonTAliasList(cm_level4_osm, SQLR, conn);
				if(SQLR.result != 10000)
					return SQLR;
			}
			// Example: xcoord 10 with ycoord -1 enters this block, and updCmCoord then sets only
			// xcoord.
			if(cm_level4_osm.xcoord != -1 || cm_level4_osm.ycoord != -1){
				// getCountFromCoord gets no connection argument here, and its returned object
				// replaces SQLR. FRV_int holds the count: 0 leads to an insert and a value above 0
				// leads to an update. Any other value takes neither branch.
				SQLR = getCountFromCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id,
										 cm_level4_osm.level3_id, cm_level4_osm.level4_id, -1);
				if(SQLR.FRV_int == 0){
					SQLR = insCmCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id,
									  cm_level4_osm.level3_id, cm_level4_osm.level4_id, cm_level4_osm.xcoord,
									  cm_level4_osm.ycoord, SQLR, conn);
					if(SQLR.result != 10000)
						return SQLR;
				}
				else if(SQLR.FRV_int > 0){
					SQLR = updCmCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id,
									  cm_level4_osm.level3_id, cm_level4_osm.level4_id, cm_level4_osm.xcoord,
									  cm_level4_osm.ycoord, SQLR, conn);
					if(SQLR.result != 10000)
						return SQLR;
				}
			}
			DbCommon.debugMsg("[success] update level4 information");
			// Set explicitly because SQLR may last have come from getCountFromCoord, whose result
			// code is not checked.
			SQLR.result = 10000;
		}catch(SQLException e){
			DbCommon.debugMsg("[error] update level4 information");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}finally{
			if(stmt != null)
			   try{stmt.close();}catch(Exception e){}
		}

		return SQLR;
	}

	/**
	 * Updates this login's coordinate row for the node where level5_id is -1, changing only
	 * coordinates not equal to -1. The caller checks that at least one coordinate was given, so a
	 * trailing comma exists for deleteCharAt to remove.
	 */
	private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int level3_id,
										int level4_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn){
		PreparedStatement stmt=null;
		StringBuffer query = new StringBuffer();
		try {      
			query.append("update cm_t_coord set ");
			if(xcoord != -1)
				query.append("xcoord ="+xcoord+",");
			if(ycoord != -1)
				query.append("ycoord ="+ycoord+",");
				// Removes the comma left by the last appended coordinate before the where clause
				// is added.
				query.deleteCharAt(query.length()-1);

			query.append(" where login_id=? and level1_id="+level1_id);
			query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id+" and level5_id=-1");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(login_id));
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = 10000;
		}catch(SQLException e){
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}finally{
		
			if(stmt != null)
				try{stmt.close();}catch(Exception e){}
		}
		return SQLR;
	}

	/**
	 * Reads one node from cm_v_level4_osm by its four ids through a plain Statement, concatenating
	 * the int ids. setHashtable fills SQLR from the rows and sets its result, and 10002 is logged
	 * as no node found.
	 */
	public static SQLResult getCmLevel4(int level1_id, int level2_id, int level3_id, int level4_id){
		SQLResult SQLR = new SQLResult();
		Statement stmt=null;
		ResultSet rset=null;
		StringBuffer query = new StringBuffer();
		Connection conn=null;
		boolean single_conn=true;
		conn=SingleConnection.getConnection();
		if(conn==null){
			conn=ConnectionPool.getConnection();
			single_conn=false;
		}

		// Trace output is printed only when DbCommon._DB_TRACE_ is 1.
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel4()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
			DbCommon.printMsg("      passed level2_id --> "+level2_id);
			DbCommon.printMsg("      passed level3_id --> "+level3_id);
			DbCommon.printMsg("      passed level4_id --> "+level4_id);
			DbCommon.printMsg("**************************************");
		}
		try{
			stmt = conn.createStatement();
			                   
			query.append("select * from cm_v_level4_osm where level1_id=");
			query.append(level1_id);
			query.append(" and level2_id="+level2_id);	
			query.append(" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id);

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			SQLR=DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			// A pooled connection is returned as soon as the read finishes. The shared single
			// connection stays open.
			if(!single_conn)
				DbCommon.close(conn);

			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level4 found");
			else
				DbCommon.debugMsg("[success] get cm_level4 info");

		}catch(SQLException e){
		   // debug message
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
		} finally{
			if(stmt != null)
			   try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null)
		    	try{DbCommon.close(conn);}catch(Exception e){}
		}
		return SQLR;
	}


	/**
	 * Same query as getCmLevel4, plus a filter that drops rows whose type is "EMPTY" in any letter
	 * case. A node with that type therefore yields no rows.
	 */
	public static SQLResult getCmLevel4Type(int level1_id, int level2_id, int level3_id, int level4_id){
		SQLResult SQLR = new SQLResult();
		Statement stmt=null;
		ResultSet rset=null;
		StringBuffer query = new StringBuffer();
		Connection conn=null;
		boolean single_conn=true;
		conn=SingleConnection.getConnection();
		if(conn==null){
			conn=ConnectionPool.getConnection();
			single_conn=false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel4()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
			DbCommon.printMsg("      passed level2_id --> "+level2_id);
			DbCommon.printMsg("      passed level3_id --> "+level3_id);
			DbCommon.printMsg("      passed level4_id --> "+level4_id);
			DbCommon.printMsg("**************************************");
		}
		try{
			stmt = conn.createStatement();
			                   
			query.append("select * from cm_v_level4_osm where level1_id=");
			query.append(level1_id);
			query.append(" and level2_id="+level2_id);	
			query.append(" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id);
			// upper on both sides makes the comparison case-insensitive, so "Empty" and "empty"
			// are excluded as well.
			query.append(" and upper(type) <> upper('EMPTY')");

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			SQLR=DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);

			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level4 found");
			else
				DbCommon.debugMsg("[success] get cm_level4 info");

		}catch(SQLException e){
		   // debug message
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
		} finally{
			if(stmt != null)
			   try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null)
		    	try{DbCommon.close(conn);}catch(Exception e){}
		}
		return SQLR;
	}

	/**
	 * Lists every level-4 node under one level-3 parent. level_id[0], [1] and [2] are the level1,
	 * level2 and level3 ids. An array shorter than three throws ArrayIndexOutOfBoundsException,
	 * which the SQLException handler does not catch.
	 */
	public static SQLResult getAllCmLevel4(int[] level_id){
		SQLResult SQLR = new SQLResult();
		Statement stmt=null;
		ResultSet rset=null;
		StringBuffer query = new StringBuffer();
		Connection conn=null;
		boolean single_conn=true;
		conn=SingleConnection.getConnection();
		if(conn==null){
			conn=ConnectionPool.getConnection();
			single_conn=false;
		}
		
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg(">>> passed level1_id --> "+level_id[0]);
			DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
			DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
			DbCommon.printMsg("**************************************");
		}
		try{
			stmt = conn.createStatement();
			                   
			query.append("select * from cm_v_level4_osm where level1_id=");
			query.append(level_id[0]);
			query.append(" and level2_id="+level_id[1]);	
			query.append(" and level3_id="+level_id[2]);
			// Rows come back in ascending level4_id order, so callers receive the nodes sorted by
			// their level-4 id.
			query.append(" order by level4_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR=DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);

			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level4 found");
			else
				DbCommon.debugMsg("[success] get cm_level4 info");

		}catch(SQLException e){
		   // debug message
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
		} finally{
			if(stmt != null)
			   try{stmt.close();}catch(Exception e){}
			if(!single_conn && conn != null)
		    	try{DbCommon.close(conn);}catch(Exception e){}
		}
		return SQLR;
	}

}
