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

public class DbCmSS extends DbCmCommon {

	/**
	 * Only columns whose value is not -1 are written, so -1 means leave unchanged. If both are -1
	 * no statement runs, yet 10000 is still returned.
	 */
	private static SQLResult updCmLevel7Tail(Cm_Level7_SS cm_level7_ss, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try{
			stmt = conn.createStatement();

			String sql = "update cm_t_level7_tail_ss set ";
			query.append(sql);

			if (cm_level7_ss.link_status != -1){ query.append("link_status =" + cm_level7_ss.link_status + ",");}
			if (cm_level7_ss.characteristic != -1){ query.append("characteristic =" + cm_level7_ss.characteristic + ",");}

			// only run the update when at least one column was set
			if (query.length() > sql.length()){
				// Drops the trailing comma left by the last column appended.
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id = "+ cm_level7_ss.level1_id);
				query.append(" and level2_id =" + cm_level7_ss.level2_id);
				query.append(" and level3_id =" + cm_level7_ss.level3_id);
				query.append(" and level4_id =" + cm_level7_ss.level4_id);
				query.append(" and level5_id =" + cm_level7_ss.level5_id);
				query.append(" and level6_id =" + cm_level7_ss.level6_id);
				query.append(" and level7_id =" + cm_level7_ss.level7_id);
	
				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
			}
				
			stmt.close();
			DbCommon.debugMsg("[success] update level7 info");
					
			SQLR.result = 10000;
			
			return SQLR;
				
		}catch(SQLException e){
			DbCommon.debugMsg("[error] update level7 info");
			SQLR = DbCommon.sqlError(e,SQLR);		
			DbCommon.printErrMsg(SQLR);
			// Rolls back everything on the caller's connection, not just this update.
			DbCommon.rollback(conn);			
			
			return SQLR;
		}finally{
			if( stmt != null ) {
            	try{ stmt.close(); } catch( Exception e ) {}
        	}						
		}	
	}	

	public static SQLResult getCmLevel7(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id, int level6_id, int level7_id){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		// Prefers the shared single connection. Only a connection taken from the pool is closed
		// here; the shared one stays open for later callers.
		if ((conn=SingleConnection.getConnection()) == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel7()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("      passed level7_id --> " + level7_id);
			DbCommon.printMsg("**************************************");
		}
		
		try{
			stmt = conn.createStatement();
			
			query.append("select * from cm_v_level7_ss where");
			query.append(" level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id);
			query.append(" and level5_id="+level5_id);
			query.append(" and level6_id="+level6_id);
			query.append(" and level7_id="+level7_id);
			
			DbCommon.debugMsg(query);
				
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset,SQLR);			
			
			rset.close();
			stmt.close();
			
			if(!single_conn) DbCommon.close(conn);		
			
			// 10002 marks a query that returned no rows, which is logged as a success, not an
			// error.
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level7 found");		
			}else{
				DbCommon.debugMsg("[success] get cm_level7 info");
			}

			return SQLR;
		}catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level7 node info.");
			SQLR = DbCommon.sqlError(e,SQLR);		
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn) DbCommon.close(conn);		

			return SQLR;
		}finally{
			if( stmt != null ) {
            	try{ stmt.close(); } catch( Exception e ) {}
        	}
			
			if( (!single_conn) && (conn!=null) ) {
				try{ DbCommon.close(conn); } catch( Exception e ) {}
			}
		}
	}

	/**
	 * level_id must hold at least six entries (level1 to level6), since index 5 is always read. A
	 * shorter array throws ArrayIndexOutOfBoundsException, which is not caught here. Rows under
	 * that parent come back ordered by level7_id.
	 */
	public static SQLResult getAllCmLevel7(int[] level_id){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		if ((conn=SingleConnection.getConnection()) == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel7()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
			DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
			DbCommon.printMsg("      passed level5_id --> " + level_id[4]);
			DbCommon.printMsg("      passed level6_id --> " + level_id[5]);
			DbCommon.printMsg("**************************************");
		}
		
		try{
			stmt = conn.createStatement();
			
			query.append("select a.* from ");
			query.append("(select * from cm_v_level7_ss where");
			query.append(" level1_id="+level_id[0]);
			query.append(" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]);
			query.append(" and level4_id="+level_id[3]);
			query.append(" and level5_id="+level_id[4]);
			query.append(" and level6_id="+level_id[5]+") a");
			query.append(" order by level7_id");
			
			DbCommon.debugMsg(query);
				
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset,SQLR);			
			
			rset.close();
			stmt.close();
			
			if(!single_conn) DbCommon.close(conn);		
			
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level7 found");		
			}else{
				DbCommon.debugMsg("[success] get cm_level7 info");
			}

			return SQLR;
		}catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level7 node info.");
			SQLR = DbCommon.sqlError(e,SQLR);		
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn) DbCommon.close(conn);		

			return SQLR;
		}finally{
			if( stmt != null ) {
            	try{ stmt.close(); } catch( Exception e ) {}
        	}
			
			if( (!single_conn) && (conn!=null) ) {
				try{ DbCommon.close(conn); } catch( Exception e ) {}
			}
		}
	}


	/**
	 * Returns every level7 row, ordered by the full id path so the children of one parent stay
	 * together.
	 */
	public static SQLResult getAllCmLevel7(){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		if ((conn=SingleConnection.getConnection()) == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel7()");
			DbCommon.printMsg("*************************");
		}
		
		try{
			stmt = conn.createStatement();
			
			query.append("select a.* from ");
			query.append("(select * from cm_v_level7_ss) a ");
			query.append("order by level1_id,level2_id,level3_id,");
			query.append("level4_id,level5_id,level6_id,level7_id");
			
			DbCommon.debugMsg(query);
				
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset,SQLR);			
			
			rset.close();
			stmt.close();
			
			if(!single_conn) DbCommon.close(conn);		
			
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level7 found");		
			}else{
				DbCommon.debugMsg("[success] get cm_level7 info");
			}

			return SQLR;
		}catch(SQLException e){
			DbCommon.debugMsg("[error] get cm_level7 node info.");
			SQLR = DbCommon.sqlError(e,SQLR);		
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(!single_conn) DbCommon.close(conn);		

			return SQLR;
		}finally{
			if( stmt != null ) {
            	try{ stmt.close(); } catch( Exception e ) {}
        	}
			
			if( (!single_conn) && (conn!=null) ) {
				try{ DbCommon.close(conn); } catch( Exception e ) {}
			}
		}
	}

	public static SQLResult setCmLevel8(Cm_Level8_SS cm_level8_ss){
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		
		new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		if ((conn=SingleConnection.getConnection()) == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try{
			stmt = conn.createStatement();

			// Auto-commit is off so the head insert, tail row and alias list, or the update
			// fallback, commit or roll back as one unit.
			conn.setAutoCommit(false);
			
				SQLR = insCmLevel8(cm_level8_ss, SQLR, conn);

			// Any result other than 10000 from the helpers undoes all of their work.
			if (SQLR.result == 10000){
				DbCommon.commit(conn);
			}else{
				DbCommon.rollback(conn);
			}

			// Restored so that later callers sharing this connection run with auto-commit again.
			conn.setAutoCommit(true);		

			if(!single_conn) DbCommon.close(conn);		

			return SQLR;
			
		}catch(SQLException e){
			DbCommon.debugMsg("[error] register new level8");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);

			try{ conn.setAutoCommit(true); } catch (SQLException ee) { }	// rollback은 하지 않는다.

			if(!single_conn) DbCommon.close(conn);		
			
			return SQLR;
		}finally{
			if( stmt != null ) {
            	try{ stmt.close(); } catch( Exception e ) {}
        	}	
			if( (!single_conn) && (conn!=null) ) {
		    	try{ DbCommon.close(conn); } catch( Exception e ) {}
			}

			// This also runs on the return paths, so auto-commit is reset whichever way the method
			// exits.
			try{ conn.setAutoCommit(true); } catch (SQLException e) { }

		}	
	}
	
    /**
     * Runs inside the caller's transaction. The string fields must not be null, since equals and
     * setString are called on them.
     */
    private static SQLResult insCmLevel8(Cm_Level8_SS cm_level8_ss, SQLResult SQLR, Connection conn){

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try{
			// sys_alias must not be null. The equals call below would throw NullPointerException,
			// which is not caught.
			String sys_alias = cm_level8_ss.sys_alias;

			// no system alias given: build one from the level ids
			if (cm_level8_ss.sys_alias.equals("N/A")){
				// Example: ids 1,2,3,4,5,6,7,8 give "1.2.3.4.5.6.7.8".
				sys_alias = cm_level8_ss.level1_id +"."				
				+ cm_level8_ss.level2_id +"."
				+ cm_level8_ss.level3_id +"."
				+ cm_level8_ss.level4_id +"."
				+ cm_level8_ss.level5_id +"."
				+ cm_level8_ss.level6_id +"."
				+ cm_level8_ss.level7_id +"."
				+ cm_level8_ss.level8_id;
			}
			
			// Values are positional, so their order must match the column order of
			// cm_t_level8_head. That order is: eight ids, ems_alias, sys_alias, type, admin_state,
			// oper_state, version, xcoord, ycoord, location_info, reserve_int, reserve_str.
			query.append("insert into cm_t_level8_head values(");
			query.append(cm_level8_ss.level1_id + ",");
			query.append(cm_level8_ss.level2_id + ",");
			query.append(cm_level8_ss.level3_id + ",");
			query.append(cm_level8_ss.level4_id + ",");
			query.append(cm_level8_ss.level5_id + ",");
			query.append(cm_level8_ss.level6_id + ",");
			query.append(cm_level8_ss.level7_id + ",");
			query.append(cm_level8_ss.level8_id + ",?,?,?,");
			query.append(cm_level8_ss.admin_state + ",");
			query.append(cm_level8_ss.oper_state + ",?,");
			query.append(cm_level8_ss.xcoord + ",");
			query.append(cm_level8_ss.ycoord + ",?,");
			query.append(cm_level8_ss.reserve_int + ",?)");
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// Parameter indexes follow the order of the ? marks in the query above. Adding a
			// string column means renumbering these.
			stmt.setString(1, cm_level8_ss.ems_alias);
			stmt.setString(2, sys_alias);
			stmt.setString(3, cm_level8_ss.type);
			stmt.setString(4, cm_level8_ss.version);
			stmt.setString(5, cm_level8_ss.location_info);
			stmt.setString(6, cm_level8_ss.reserve_str);
			stmt.executeUpdate();
			
			stmt.close();

			// Both calls use the same connection, so they join the same transaction as the head
			// insert.
			SQLR = insCmLevel8Tail(cm_level8_ss, SQLR, conn);
			SQLR = insCommonTAliasList(cm_level8_ss, SQLR, conn);

			return SQLR;
		}catch(SQLException e){
			// duplicate key: the row already exists, so update it instead
			if ( (e.getErrorCode() == 1062) ) {
				// The update reads sys_alias straight from the object. A value of "N/A" therefore
				// leaves the stored alias as it is instead of rebuilding it from the ids.
				SQLR = updCmLevel8(cm_level8_ss, SQLR, conn);				
			}else{
				DbCommon.debugMsg("[error] register new level8");
				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.printErrMsg(SQLR);
				
				DbCommon.rollback(conn);
			}
			return SQLR;
		}finally{
			if( stmt != null ) {
            	try{ stmt.close(); } catch( Exception e ) {}
        	}
		}	
	}
	
	/**
	 * Inserts only the eight key ids into the tail table, inside the caller's transaction. On
	 * failure it rolls back the whole connection.
	 */
	private static SQLResult insCmLevel8Tail(Cm_Level8_SS cm_level8_ss, SQLResult SQLR, Connection conn){
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try{
			stmt = conn.createStatement();

			query.append("insert into cm_t_level8_tail_ss values(");
			query.append(cm_level8_ss.level1_id + ",");
			query.append(cm_level8_ss.level2_id + ",");
			query.append(cm_level8_ss.level3_id + ",");
			query.append(cm_level8_ss.level4_id + ",");
			query.append(cm_level8_ss.level5_id + ",");
			query.append(cm_level8_ss.level6_id + ",");
			query.append(cm_level8_ss.level7_id + ",");
			query.append(cm_level8_ss.level8_id + ")");
	
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
				
			stmt.close();
			DbCommon.debugMsg("[success] register new level8");
	
			SQLR.result = 10000;
	
			return SQLR;
	
		}catch(SQLException e){
			DbCommon.debugMsg("[error] register new level8");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
				
			DbCommon.rollback(conn);
				
			return SQLR;
		}finally{
			if( stmt != null ) {
	            	try{ stmt.close(); } catch( Exception e ) {}
	        }
		}
	}
    
    /**
     * String fields holding "N/A" and numeric fields holding -1 are left unchanged. Strings go
     * through ? parameters; numbers are written into the SQL text. None of the string fields may
     * be null, because equals is called on each.
     */
    private static SQLResult updCmLevel8(Cm_Level8_SS cm_level8_ss, SQLResult SQLR, Connection conn){
	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();
	List<String> params = new ArrayList<String>();
	
	try{
		int alias_flag = 0;

		query.append("update cm_t_level8_head set ");
		
		if (!cm_level8_ss.ems_alias.equals("N/A")){ alias_flag = 1; query.append("ems_alias =?,"); params.add(cm_level8_ss.ems_alias);}
		if (!cm_level8_ss.sys_alias.equals("N/A")){ query.append("sys_alias =?,"); params.add(cm_level8_ss.sys_alias);}
		if (!cm_level8_ss.type.equals("N/A")){ query.append("type =?,"); params.add(cm_level8_ss.type);}		
		if (cm_level8_ss.admin_state != -1){ query.append("admin_state ="+cm_level8_ss.admin_state+",");}
		if (cm_level8_ss.oper_state != -1){ query.append("oper_state ="+cm_level8_ss.oper_state+",");}
		if (!cm_level8_ss.version.equals("N/A")){ query.append("version =?,"); params.add(cm_level8_ss.version);}
		if (cm_level8_ss.xcoord != -1){ query.append("xcoord ="+cm_level8_ss.xcoord+",");}
		if (cm_level8_ss.ycoord != -1){ query.append("ycoord ="+cm_level8_ss.ycoord+",");}
		if (!cm_level8_ss.location_info.equals("N/A")){ query.append("location_info =?,"); params.add(cm_level8_ss.location_info);}		
		if (cm_level8_ss.reserve_int != -1){ query.append("reserve_int ="+cm_level8_ss.reserve_int+",");}
		if (!cm_level8_ss.reserve_str.equals("N/A")){ query.append("reserve_str =?,"); params.add(cm_level8_ss.reserve_str);}

		// Drops the trailing comma after the last column appended.
		query.deleteCharAt(query.length() - 1);
		
		query.append(" where level1_id = "+ cm_level8_ss.level1_id);
		query.append(" and level2_id =" + cm_level8_ss.level2_id);
		query.append(" and level3_id =" + cm_level8_ss.level3_id);
		query.append(" and level4_id =" + cm_level8_ss.level4_id);
		query.append(" and level5_id =" + cm_level8_ss.level5_id);
		query.append(" and level6_id =" + cm_level8_ss.level6_id);
		query.append(" and level7_id =" + cm_level8_ss.level7_id);
		query.append(" and level8_id =" + cm_level8_ss.level8_id);

		DbCommon.debugMsg(query);
		stmt = conn.prepareStatement(query.toString());
		// params was filled in the same order the ? marks were appended, so index i+1 lines up
		// with each mark.
		for (int i = 0; i < params.size(); i++){
			stmt.setString(i + 1, params.get(i));
		}
		stmt.executeUpdate();
			
		stmt.close();

		// The alias list is refreshed only when a new ems_alias was given.
		if (alias_flag == 1){
			SQLR = updCommonTAliasList(cm_level8_ss, SQLR, conn);
		}	
				
		DbCommon.debugMsg("[success] update level8 info");
				
		SQLR.result = 10000;
		
		return SQLR;
			
	}catch(SQLException e){
		DbCommon.debugMsg("[error] update level8 info");
		SQLR = DbCommon.sqlError(e,SQLR);		
		DbCommon.printErrMsg(SQLR);
		DbCommon.rollback(conn);			
		
		return SQLR;
	}finally{
		if( stmt != null ) {
           	try{ stmt.close(); } catch( Exception e ) {}
       	}						
	}	
    }
}
