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
 * Database access for OSM level4 nodes: registration (insert, or update on a duplicate key),
 * partial update and lookup by the four level ids.
 */
public class DbCmOSM extends DbCmCommon
{
	/**
	 * JDBC parameter indexes are 1-based, so list element i binds to placeholder i + 1.
	 */
	private static void setStringParams(PreparedStatement stmt, List<String> params) throws SQLException {
		for (int i = 0; i < params.size(); i++) {
			stmt.setString(i + 1, params.get(i));
		}
	}

	/**
	 * Partial update of the head row, then the tail row, then the alias list. This overload does
	 * not touch cm_t_coord.
	 */
	private static SQLResult updCmLevel4(Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		// Holds the values for the ? placeholders in the order they are appended. Only strings are
		// bound; numbers are concatenated into the SQL text.
		List<String> params = new ArrayList<String>();
		
		try	{
			int alias_flag = 0;
			String sql = "update cm_t_level4_head set ";
			query.append(sql);

			// "N/A" for strings and -1 for numbers mean the column is left unchanged. String
			// fields must be non-null, since equals is called on them.
			if (!cm_level4_osm.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level4_osm.ems_alias);
			}

			if (!cm_level4_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level4_osm.sys_alias);
			}

			if (!cm_level4_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level4_osm.type);
			}

			if (cm_level4_osm.admin_state != -1) {
				query.append("admin_state ="+cm_level4_osm.admin_state+",");
			}

			if (cm_level4_osm.oper_state != -1) {
				query.append("oper_state ="+cm_level4_osm.oper_state+",");
			}

			if (!cm_level4_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level4_osm.version);
			}

			if (cm_level4_osm.xcoord != -1) {
				query.append("xcoord ="+cm_level4_osm.xcoord+",");
			}

			if (cm_level4_osm.ycoord != -1) {
				query.append("ycoord ="+cm_level4_osm.ycoord+",");
			}

			if (!cm_level4_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level4_osm.location_info);
			}

			if (cm_level4_osm.reserve_int != -1) {
				query.append("reserve_int ="+cm_level4_osm.reserve_int+",");
			}

			if (!cm_level4_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level4_osm.reserve_str);
			}
			
			// The update runs only if at least one column was added, and the last character is
			// then the trailing comma. For example, "update cm_t_level4_head set type =?," becomes
			// "update cm_t_level4_head set type =?" before the WHERE clause is added.
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level4_osm.level1_id);
				query.append(" and level2_id ="+cm_level4_osm.level2_id);
				query.append(" and level3_id ="+cm_level4_osm.level3_id);
				query.append(" and level4_id ="+cm_level4_osm.level4_id);
		
				DbCommon.debugMsg(query);	
				stmt = conn.prepareStatement(query.toString());
				setStringParams(stmt, params);
				stmt.executeUpdate();
			}
			if (stmt != null) stmt.close();

			SQLR = updCmLevel4Tail(cm_level4_osm, SQLR, conn);

			// The alias list is refreshed only when ems_alias is given. A change to sys_alias
			// alone does not trigger it.
			if (alias_flag == 1) {
				SQLR = updCommonTAliasList(cm_level4_osm, SQLR, conn);
			}
			DbCommon.debugMsg("[success] update level4 information");

			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e ) {	
			DbCommon.debugMsg("[error] update level4 information");
			SQLR = DbCommon.sqlError( e,SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);

			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}

	/**
	 * Partial update of cm_t_level4_tail_osm, using the same "N/A" and -1 sentinels as the head
	 * update.
	 */
	private static SQLResult updCmLevel4Tail(Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();
		
		try	{
			String sql = "update cm_t_level4_tail_osm set ";
			query.append(sql);

			if (!cm_level4_osm.epld_version.equals("N/A")) {
				query.append("epld_version =?,");
				params.add(cm_level4_osm.epld_version);
			}

			if (!cm_level4_osm.pcb_version.equals("N/A")) {
				query.append("pcb_version =?,");
				params.add(cm_level4_osm.pcb_version);
			}

			if (cm_level4_osm.rack_shape != -1) {
				query.append("rack_shape ="+cm_level4_osm.rack_shape+",");
			}

			// The same sentinel rule applies as for the head update: no statement is issued when
			// epld_version, pcb_version and rack_shape are all unchanged.
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level4_osm.level1_id);
				query.append(" and level2_id ="+cm_level4_osm.level2_id);
				query.append(" and level3_id ="+cm_level4_osm.level3_id);
				query.append(" and level4_id ="+cm_level4_osm.level4_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				setStringParams(stmt, params);
				stmt.executeUpdate();
			}
			if (stmt != null) stmt.close();

			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e ) {	
			SQLR = DbCommon.sqlError( e,SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);
			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}
	/**
	 * Registers a level4 node, and an existing one is updated instead. Returns SQLR with result
	 * 10000 on success, after which the work is committed.
	 */
	public static SQLResult setCmLevel4(String login_id, Cm_Level4_OSM cm_level4_osm) {
		SQLResult SQLR = new SQLResult();	
		Statement stmt = null; 
		StringBuffer query = new StringBuffer(); 

		Connection conn  = null;
		boolean single_conn = true;

		// A SingleConnection is preferred. Only a connection taken from ConnectionPool is closed
		// here, which single_conn tracks.
		conn = SingleConnection.getConnection();	
		if ( conn == null ){
			conn = ConnectionPool.getConnection();
			single_conn = false;	
		}

		try	{		
			stmt = conn.createStatement();
			// Auto-commit is turned off so the head, tail, coordinate and alias writes made by
			// insCmLevel4 form one transaction. It is committed only when the result code is
			// 10000.
			conn.setAutoCommit(false);

			SQLR = insCmLevel4(login_id, cm_level4_osm, SQLR, conn);

			// The helpers catch their own SQLExceptions and report them through SQLR.result, so
			// success is judged by the code, not by the absence of an exception. A failing helper
			// also calls rollback itself, which undoes the earlier steps of this transaction.
			if ( SQLR.result == 10000){
				DbCommon.debugMsg("[success] register new level4");
				DbCommon.commit(conn);
			}
			else {
				DbCommon.rollback(conn);
			}

			conn.setAutoCommit(true);
			if ( !single_conn) DbCommon.close(conn);

			return SQLR;
		}	
		catch ( SQLException e ){
			DbCommon.debugMsg("[error] register new level4 node");
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg( SQLR );
			try{ conn.setAutoCommit(true);}catch(SQLException ee){}
			if ( !single_conn)	DbCommon.close(conn);

			return SQLR;
		}
        finally{
            if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
            if ( !single_conn && conn != null ) {  try{ DbCommon.close(conn); }catch(Exception e){} }
            // Auto-commit is restored on every path so a shared SingleConnection is not left in
            // manual-commit mode.
            try{conn.setAutoCommit(true);}catch(SQLException e){}
        }
    }

	/* Inserts a new level4 node; an existing one is updated instead. */
	private static SQLResult insCmLevel4(String login_id, Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		
		try	{
			String sys_alias = cm_level4_osm.sys_alias;
			if ( cm_level4_osm.sys_alias.equals("N/A") ) 
				sys_alias = cm_level4_osm.level1_id +"."+cm_level4_osm.level2_id+"."+cm_level4_osm.level3_id+"."+cm_level4_osm.level4_id;

			// This positional insert has no column list, so the values must follow the table's
			// column order: four level ids, ems_alias, sys_alias, type, admin_state, oper_state,
			// version, xcoord, ycoord, location_info, reserve_int, reserve_str. The six
			// placeholders are bound 1 to 6 in that order below.
			query.append("insert into cm_t_level4_head values(");	
			query.append(cm_level4_osm.level1_id+","+cm_level4_osm.level2_id + ",");
			query.append(cm_level4_osm.level3_id+","+cm_level4_osm.level4_id+",");
			query.append("?,?,");
			query.append("?,");
			query.append(cm_level4_osm.admin_state+","+cm_level4_osm.oper_state+",");
			query.append("?,"+cm_level4_osm.xcoord + ",");
			query.append(cm_level4_osm.ycoord+",?,");
			query.append(cm_level4_osm.reserve_int + ",?)");
					
			DbCommon.debugMsg(query);	
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level4_osm.ems_alias);
			stmt.setString(2, sys_alias);
			stmt.setString(3, cm_level4_osm.type);
			stmt.setString(4, cm_level4_osm.version);
			stmt.setString(5, cm_level4_osm.location_info);
			stmt.setString(6, cm_level4_osm.reserve_str);
			stmt.executeUpdate();
			stmt.close();

			SQLR = insCmLevel4Tail(cm_level4_osm, SQLR, conn);
			SQLR = insCmCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id,
								cm_level4_osm.level3_id, cm_level4_osm.level4_id, cm_level4_osm.xcoord,cm_level4_osm.ycoord,
								SQLR, conn);


			SQLR = insCommonTAliasList(cm_level4_osm, SQLR, conn);
			return SQLR;
		}
		catch ( SQLException e ) {	
			// duplicate key: the node already exists, so update it
			if(e.getErrorCode() == 1062) {
				// This runs inside the caller's transaction. The failed head insert wrote nothing,
				// so the update applies to the existing row.
				SQLR = updCmLevel4(login_id, cm_level4_osm,  SQLR, conn);  
			}
			else {
				
				DbCommon.debugMsg("[error] register new level4 node");
				SQLR = DbCommon.sqlError( e,SQLR );
				DbCommon.printErrMsg( SQLR );
				DbCommon.rollback(conn);
			}
			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}

	/**
	 * Records the coordinates login_id uses for a node. Level ids and coordinates are concatenated
	 * into the SQL, and only login_id is bound.
	 */
	private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id,
							int level3_id, int level4_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn)
	{
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		
		try	{
			query.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id,");
			query.append("level4_id, xcoord, ycoord ) values(?,");
			query.append(level1_id + "," + level2_id+ "," + level3_id+","); 
			query.append(level4_id +"," + xcoord+","+ycoord+")");
					
			DbCommon.debugMsg(query);	
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e ) {	
			DbCommon.debugMsg("[error] register new level4");
			SQLR = DbCommon.sqlError( e,SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);
			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}

	/**
	 * Same as the three-argument overload, plus storing the user's coordinates in cm_t_coord when
	 * either coordinate is given.
	 */
	private static SQLResult updCmLevel4(String login_id, Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();
		
		try	{
			int alias_flag = 0;
			String sql = "update cm_t_level4_head set ";
			query.append(sql);

			if (!cm_level4_osm.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level4_osm.ems_alias);
			}

			if (!cm_level4_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level4_osm.sys_alias);
			}

			if (!cm_level4_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level4_osm.type);
			}

			if (cm_level4_osm.admin_state != -1) {
				query.append("admin_state ="+cm_level4_osm.admin_state+",");
			}

			if (cm_level4_osm.oper_state != -1) {
				query.append("oper_state ="+cm_level4_osm.oper_state+",");
			}

			if (!cm_level4_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level4_osm.version);
			}

			if (cm_level4_osm.xcoord != -1) {
				query.append("xcoord ="+cm_level4_osm.xcoord+",");
			}

			if (cm_level4_osm.ycoord != -1) {
				query.append("ycoord ="+cm_level4_osm.ycoord+",");
			}

			if (!cm_level4_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level4_osm.location_info);
			}

			if (cm_level4_osm.reserve_int != -1) {
				query.append("reserve_int ="+cm_level4_osm.reserve_int+",");
			}

			if (!cm_level4_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level4_osm.reserve_str);
			}
			
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level4_osm.level1_id);
				query.append(" and level2_id ="+cm_level4_osm.level2_id);
				query.append(" and level3_id ="+cm_level4_osm.level3_id);
				query.append(" and level4_id ="+cm_level4_osm.level4_id);
		
				DbCommon.debugMsg(query);	
				stmt = conn.prepareStatement(query.toString());
				setStringParams(stmt, params);
				stmt.executeUpdate();
			}
			if (stmt != null) stmt.close();

			SQLR = updCmLevel4Tail(cm_level4_osm, SQLR, conn);

			if (alias_flag == 1) {
				SQLR = updCommonTAliasList(cm_level4_osm, SQLR, conn);
			}
			// store the user's coordinates: insert if none exist yet, otherwise update
			if(cm_level4_osm.xcoord != -1 || cm_level4_osm.ycoord != -1) {
				SQLR = getCountFromCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id, cm_level4_osm.level3_id, cm_level4_osm.level4_id, -1);
					// Coordinates are kept per login_id. A negative count matches neither branch
					// and leaves cm_t_coord untouched.
					if(SQLR.FRV_int == 0){
						SQLR = insCmCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id, 
													cm_level4_osm.level3_id, cm_level4_osm.level4_id, cm_level4_osm.xcoord, cm_level4_osm.ycoord, SQLR, conn);
					}else if(SQLR.FRV_int > 0){
						SQLR = updCmCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id, 
													cm_level4_osm.level3_id, cm_level4_osm.level4_id, cm_level4_osm.xcoord, cm_level4_osm.ycoord, SQLR, conn);
																		}	
			}
			
			DbCommon.debugMsg("[success] update level4 information");

			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e ) {	
			DbCommon.debugMsg("[error] update level4 information");
			SQLR = DbCommon.sqlError( e,SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);

			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}

	private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int level4_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn){
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		
		try	{
			query.append("update cm_t_coord set ");

			// Callers must pass at least one coordinate other than -1. Otherwise deleteCharAt
			// removes the space after "set" and the statement fails.
			if (xcoord != -1) {
				query.append("xcoord ="+xcoord+",");
			}
			if (ycoord != -1) {
				query.append("ycoord ="+ycoord+",");
			}
			query.deleteCharAt(query.length()-1);
			query.append(" where login_id=? and level1_id="+level1_id);
			query.append(" and level2_id="+level2_id + " and level3_id="+level3_id);
			// Only rows with level5_id = -1 are updated, while insCmCoord does not set level5_id.
			query.append(" and level4_id="+level4_id +" and level5_id=-1");
			
			DbCommon.debugMsg(query);	
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e ) {	
			SQLR = DbCommon.sqlError( e,SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);
			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}
	
	public static SQLResult getCmLevel4(int level1_id, int level2_id, int level3_id, int level4_id)
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();	
	
		Connection conn  = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();	
		if ( conn == null ){
			conn = ConnectionPool.getConnection();	
			single_conn = false;	
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel4()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level1_id ); 
			DbCommon.printMsg("      passed level2_id --> "+level2_id); 
			DbCommon.printMsg("      passed level3_id --> "+level3_id);
			DbCommon.printMsg("      passed level4_id --> "+level4_id);
			DbCommon.printMsg("**************************************");
		}

		try {			
			stmt = conn.createStatement();
	
			// Reads the cm_v_level4_osm view. DbCommon.setHashtable fills SQLR, and a result of
			// 10002 is logged as no matching node.
			query.append("select * from cm_v_level4_osm where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id+" and level4_id="+level4_id);

			DbCommon.debugMsg(query);
	
			rset =  stmt.executeQuery(query.toString());
			SQLR  = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if ( !single_conn) DbCommon.close(conn);	
			if (SQLR.result == 10002) DbCommon.debugMsg("[success] no cm_level4 found");
			else DbCommon.debugMsg("[success] get cm_level4 info");

			return SQLR;	
        }catch ( SQLException e ){
            DbCommon.debugMsg("[error] get cm_level4 node info.");
            SQLR = DbCommon.sqlError( e, SQLR);
            DbCommon.printErrMsg( SQLR );
			e.printStackTrace();
			if ( !single_conn) DbCommon.close(conn);	
				
			return SQLR;	
		}
        finally{
            if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
            if ( !single_conn && conn != null ) {  try{ DbCommon.close(conn); }catch(Exception e){} }
        }

	}
}
