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
 * Static data-access methods for level5 and level6 rows. Each public method uses the single
 * connection when one is available, and otherwise a pooled one; only a pooled connection is ever
 * closed here, which the single_conn flag tracks.
 */
public class DbCmSS extends DbCmCommon {

	/**
     * level4 tree뷰 정보를 가져온다 
     * @param login_id
     * @param level_id	
     *************************************/
	
	
	public static SQLResult getAllCmLevel5(String login_id, int [] level_id)
	{
	    // level_id must hold at least four entries: the level1..level4 ids that select one level4
	    // node. Returns its level5 rows joined with this login's cm_t_coord rows, ordered by
	    // level5_id.
	    SQLResult SQLR = new SQLResult();
	    Statement            stmt = null;
	    PreparedStatement    pstmt = null;
	    ResultSet            rset = null;
	    StringBuffer       query = new StringBuffer();
	    StringBuffer       query2 = new StringBuffer();

	    Connection conn = null;
	    boolean      single_conn = true;	  

		// A null here means no single connection is set, so a pooled connection is taken.
		// single_conn turns false so that the close calls below release it.
		conn = SingleConnection.getConnection();           
	    
	    if (conn == null) {
	        conn = ConnectionPool.getConnection();
	        single_conn = false;
	    }	    
	    
	    	    
	    if( DbCommon._DB_TRACE_ == 1) {
	   		DbCommon.printMsg("************************************");
	    	DbCommon.traceMsg(" getAllCmLevel5()");
	   		DbCommon.printMsg( ">>> passed login_id  --> "+login_id);
	   		DbCommon.printMsg( "    passed level1_id --> "+level_id[0]);
	   		DbCommon.printMsg( "    passed level2_id --> "+level_id[1]);
	   		DbCommon.printMsg( "    passed level3_id --> "+level_id[2]);
	   		DbCommon.printMsg( "    passed level4_id --> "+level_id[3]);
	   		DbCommon.printMsg("************************************");
	    }	    
	    
	    
	    try {  
	        stmt = conn.createStatement();
	        
	        // Counts the level5 rows under the node. The ids are ints, so they are appended
	        // directly and only login_id is bound.
	        query2.append("select count(*) count from cm_t_level5_head where ");
	        query2.append("level1_id="+level_id[0]+" and level2_id="+level_id[1]);
	        query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
	        
	        rset = stmt.executeQuery(query2.toString());
        
	        int cm_count = 0;
	        if (rset.next())
	        	cm_count = rset.getInt("count");
        
        //2. cm_level5도 없는경우에는 data가 없으므로 에러반환한다 
	        if (cm_count == 0) {
	   	        // With no level5 rows there is nothing to list, so this returns before any
	   	        // cm_t_coord rows are inserted.
	   	        SQLR.result = 10002;
	   	        DbCommon.debugMsg("[no data] no cm_level5 found");
	   	        return SQLR;
	        }
        
        //3. 사용자가 요청한 정보일 경우 db에서 현재 정보를 가져와서 등록한다.
	        query2.setLength(0);
	        query2.append("select count(*) count from cm_v_level5AndCoord_ss where");
	        query2.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
	        query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
	        query2.append(" and login_id=?");
        
	        pstmt = conn.prepareStatement(query2.toString());
	        pstmt.setString(1, login_id);
	        rset = pstmt.executeQuery();
        
	        int db_count = 0;
	        if (rset.next()) 
	        	db_count = rset.getInt("count");
	        // Closed before pstmt is reassigned, so the earlier statement is not left open.
	        pstmt.close();
        
	        // A count mismatch means this login lacks cm_t_coord rows for some level5 nodes. Only
	        // the missing ones are inserted. For example, 5 head rows and 3 visible for this login
	        // add 2 rows.
	        if (cm_count != db_count) {
	        	query2.setLength(0);        
	        	// The select's columns must follow cm_t_coord's column order: login,
	        	// level1..level4, level5_id. Parameter 1 fills the login column and parameter 2
	        	// the subquery's coord_login_id.
	        	query2.append("insert into cm_t_coord select ?,"+level_id[0]);
	        	query2.append(","+level_id[1]+","+level_id[2]+","+level_id[3]+", level5_id");
	        	query2.append(" from cm_t_level5_head where level5_id not in (select level5_id from ");
	        	query2.append("cm_v_level5AndCoord_ss where level1_id="+level_id[0]+" and level2_id=");
	        	query2.append(level_id[1]+" and level3_id="+level_id[2]+" and level4_id=");
	        	query2.append(level_id[3]+" and coord_login_id=?)");
        
	        	pstmt = conn.prepareStatement(query2.toString());
	        	pstmt.setString(1, login_id);
	        	pstmt.setString(2, login_id);
	        	pstmt.executeUpdate();
	        	pstmt.close();
	        }
        
	        // Runs after the insert, so every level5 row of the node has a coord row for this
	        // login and appears in the result.
	        query.append("select a.* from ");
	        query.append("( select * from cm_v_level5AndCoord_ss where");
	        query.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
	        query.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
	        query.append(" and login_id=?) a");
	        query.append(" order by level5_id");
            
     	
   		    DbCommon.debugMsg(query);
	        
   		    pstmt = conn.prepareStatement(query.toString());
   		    pstmt.setString(1, login_id);
   		    rset = pstmt.executeQuery();

   		    SQLR = DbCommon.setHashtable(rset,SQLR);
   		    rset.close(); 
   		    pstmt.close();
	        stmt.close();

	        if (!single_conn) DbCommon.close(conn);

	        if (SQLR.result == 10002)
	        	DbCommon.debugMsg("[success] no cm_level5 found");
	        else
	        	DbCommon.debugMsg("[success] get cm_level5 info");
        
	        return SQLR;
	    
	    } catch(SQLException e) {
	    	DbCommon.debugMsg("[error] get cm_level5 node info.");
	    	SQLR = DbCommon.sqlError(e, SQLR);
	    	DbCommon.printErrMsg(SQLR);
	    	//1. 데이터 에러
	    	e.printStackTrace();
	    	if (!single_conn) DbCommon.close(conn);
	        return SQLR;
	    } finally {
	        if (pstmt != null) try{ pstmt.close(); }catch(Exception ee){}
	        if (stmt != null) try{ stmt.close(); }catch(Exception ee){}
	        if (!single_conn && conn != null) try { DbCommon.close(conn); }catch(Exception ee){}
	    }
	}


    /** ems 전체 정보를 가져온다 
     * 본 정보는 coord_id에 관계없는 db에 등록된 전체 정보이다 
     *************************************/
	public static SQLResult getAllCmLevel5()
	{
	    // Returns every row of cm_v_level5_ss for all logins, ordered by the full level1..level5
	    // key.
	    SQLResult SQLR = new SQLResult();
	    Statement            stmt = null;
	    ResultSet            rset = null;
	    StringBuffer       query = new StringBuffer();

	    Connection conn = null;
	    boolean      single_conn = true;	  

		conn = SingleConnection.getConnection();           
	    
	    if (conn == null) {
	        conn = ConnectionPool.getConnection();
	        single_conn = false;
	    }	    

	    
	    
	    if( DbCommon._DB_TRACE_ == 1) {
	   		DbCommon.printMsg("*************************");
	    	DbCommon.traceMsg(" getAllCmLevel5()");
	   		DbCommon.printMsg("*************************");
	    }
	    
	    
	    try {  
	        stmt = conn.createStatement();
	        
	        query.append("select * from cm_v_level5_ss order by ");
	        query.append("level1_id,level2_id,level3_id,level4_id,level5_id");
     	    
     		DbCommon.debugMsg(query);

     		rset = stmt.executeQuery(query.toString());
	        
     		SQLR = DbCommon.setHashtable(rset,SQLR);
	        rset.close(); 
	        stmt.close();
	        
	        if (!single_conn) DbCommon.close(conn);
	        
	        if (SQLR.result == 10002)
	        	DbCommon.debugMsg("[success] no cm_level5 found");
	        else 
	        	DbCommon.debugMsg("[success] get cm_level5 info");
	        
	        return SQLR;
	        
	    } catch(SQLException e) {
	    	DbCommon.debugMsg("[error] get cm_level5 node info.");
	    	SQLR = DbCommon.sqlError(e, SQLR);
	    	DbCommon.printErrMsg(SQLR);
	    	//1. 데이터 에러
	    	e.printStackTrace();
	    	if (!single_conn) DbCommon.close(conn);
	        return SQLR;
	    } finally {
	        if (stmt != null) try{ stmt.close(); }catch(Exception ee){}
	        if (!single_conn && conn != null) try { DbCommon.close(conn); }catch(Exception ee){}
	    }
	}     
	
	
    /** ems 전체 정보를 가져온다 
     * 본 정보는 coord_id에 관계되는 정보이다. 
     *************************************/
	public static SQLResult getAllCmLevel5(String login_id)
	{
	    // Returns this login's rows for all nodes. The first call for a login seeds cm_t_coord
	    // from every level5 head row.
	    SQLResult SQLR = new SQLResult();
	    Statement            stmt = null;
	    PreparedStatement    pstmt = null;
	    ResultSet            rset = null;
	    StringBuffer       query = new StringBuffer();
	    StringBuffer       query2 = new StringBuffer();

	    Connection conn = null;
	    boolean      single_conn = true;	  

		conn = SingleConnection.getConnection();           
	    
	    if (conn == null) {
	        conn = ConnectionPool.getConnection();
	        single_conn = false;
	    }	    

	    if( DbCommon._DB_TRACE_ == 1) {
	   		DbCommon.printMsg("************************************");
	    	DbCommon.traceMsg(" getAllCmLevel5()");
	   		DbCommon.printMsg( " >>> passed login_id --> "+login_id);
	   		DbCommon.printMsg("************************************");
	    }
	    
	    
	    try {  
	        stmt = conn.createStatement();
	        
	        query2.append("select count(*) count from cm_v_level5AndCoord_ss ");
	        query2.append("where login_id=?");	        
	        
	        pstmt = conn.prepareStatement(query2.toString());
	        pstmt.setString(1, login_id);
	        rset = pstmt.executeQuery();
	        
	        int db_count = 0;
	        if (rset.next()) 
	        	db_count = rset.getInt("count");
	        pstmt.close();
	        
	        
	        // Seeding happens only when the login has no rows at all. Level5 rows added to
	        // cm_t_coord_head after that are not copied here, unlike the per-level4 method, which
	        // compares counts.
	        if (db_count == 0) {
	        	query2.delete(0, query2.length());
	        	
	        	query2.append("insert into cm_t_coord select ?, level1_id,");
	        	query2.append("level2_id, level3_id, level4_id, level5_id from cm_t_level5_head");
	        	
	        	pstmt = conn.prepareStatement(query2.toString());
	        	pstmt.setString(1, login_id);
	        	pstmt.executeUpdate();
	        	pstmt.close();
	        }
	        
	        query.append("select a.* from ");
	        query.append("(select * from cm_v_level5AndCoord_ss");
	        query.append(" where login_id=?) a");
	        query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
     	    
     	    DbCommon.debugMsg(query);
	        
     	    pstmt = conn.prepareStatement(query.toString());
     	    pstmt.setString(1, login_id);
     	    rset = pstmt.executeQuery();

     	    SQLR = DbCommon.setHashtable(rset,SQLR);
	        rset.close(); 
	        pstmt.close();
	        stmt.close();
	        
	        if (!single_conn) DbCommon.close(conn);
	        
	        if (SQLR.result == 10002) 
	        	DbCommon.debugMsg("[success] no cm_level5 found");
	        else
	        	DbCommon.debugMsg("[success] get cm_level5 info");
	        
	        return SQLR;
	        
	    } catch(SQLException e) {
	    	DbCommon.debugMsg("[error] get cm_level5 node info.");
	    	SQLR = DbCommon.sqlError(e, SQLR);
	    	DbCommon.printErrMsg(SQLR);
	    	//1. 데이터 에러
	    	e.printStackTrace();
	    	if (!single_conn) DbCommon.close(conn);
	        return SQLR;
	    } finally {
	        if (pstmt != null) try{ pstmt.close(); }catch(Exception ee){}
	        if (stmt != null) try{ stmt.close(); }catch(Exception ee){}
	        if (!single_conn && conn != null) try { DbCommon.close(conn); }catch(Exception ee){}
	    }
	} 	
	
	
    /** 신규 level6 장비를 자동으로 등록한다 
     *************************************/
	public static SQLResult setCmLevel6(Cm_Level6_SS cm_level6_ss)
	{
	    // Inserts a level6 head, its tail and its alias entry as one transaction. An existing
	    // level6 is updated instead.
	    SQLResult SQLR = new SQLResult();
	    Statement            stmt = null;
	    StringBuffer       query = new StringBuffer();

	    Connection conn = null;
	    boolean      single_conn = true;	  

		conn = SingleConnection.getConnection();           
	    
	    if (conn == null) {
	        conn = ConnectionPool.getConnection();
	        single_conn = false;
	    }	    

	    
	    
	    try {  
	        stmt = conn.createStatement();
	        
	        // Auto-commit is off, so the head, tail and alias writes made through conn commit or
	        // roll back together.
	        conn.setAutoCommit(false);
	        
	        SQLR = insCmLevel6(cm_level6_ss, SQLR, conn);
	        	        
	        // Only 10000 commits. Any other result from the insert/update chain rolls back
	        // everything written on conn.
	        if (SQLR.result == 10000)
	        	DbCommon.commit(conn);
	        else
	        	DbCommon.rollback(conn);
	        
	        // The single connection is reused by later calls, so auto-commit must be back on
	        // before it is handed on.
	        conn.setAutoCommit(true);
	        
	        if (!single_conn) DbCommon.close(conn);
	        
	        return SQLR;
	    } catch(SQLException e) {
	    	DbCommon.debugMsg("[error] register new level6");
	    	SQLR = DbCommon.sqlError(e, SQLR);
	    	DbCommon.printErrMsg(SQLR);
	    	try { conn.setAutoCommit(true); }catch(SQLException ee){}
	    	
	    	if (!single_conn) DbCommon.close(conn);
	        return SQLR;
	    } finally {
	        if (stmt != null) try{ stmt.close(); }catch(Exception ee){}
	        if (!single_conn && conn != null) try { DbCommon.close(conn); }catch(Exception ee){}	        
	        try { conn.setAutoCommit(true); } catch(SQLException e){}
	    }
	}    
	
	/**
	 * Every String field of cm_level6_ss must be non-null; "N/A" means no value. Runs inside the
	 * caller's transaction and never commits.
	 */
	private static SQLResult insCmLevel6(Cm_Level6_SS cm_level6_ss, 
											SQLResult SQLR, Connection conn)
	{
	    PreparedStatement      stmt = null;
	    StringBuffer query = new StringBuffer();

	    try {
	    	String sys_alias = null;
	    	// With sys_alias "N/A", the dotted ids are used instead. For example, ids 1,2,3,4,5,6
	    	// give "1.2.3.4.5.6".
	    	if (cm_level6_ss.sys_alias.equals("N/A"))
	    		sys_alias = cm_level6_ss.level1_id+"."+cm_level6_ss.level2_id+"."+
	    					cm_level6_ss.level3_id+"."+cm_level6_ss.level4_id+"."+
	    					cm_level6_ss.level5_id+"."+cm_level6_ss.level6_id;
	    	else
	    		sys_alias=cm_level6_ss.sys_alias;
	    	
	    	// The values are positional and must follow cm_t_level6_head's column order. Ints are
	    	// inlined, and the six strings are bound in order 1..6 below.
	    	query.append("insert into cm_t_level6_head values(");
	    	query.append(cm_level6_ss.level1_id+","+cm_level6_ss.level2_id+",");
	    	query.append(cm_level6_ss.level3_id+","+cm_level6_ss.level4_id+",");
	    	query.append(cm_level6_ss.level5_id+","+cm_level6_ss.level6_id+",");
	    	query.append("?,?,");
	    	query.append("?,"+cm_level6_ss.admin_state+",");
	    	query.append(cm_level6_ss.oper_state+",?,");
	    	query.append(cm_level6_ss.xcoord+","+cm_level6_ss.ycoord+",");
	    	query.append("?,"+cm_level6_ss.reserve_int+",");
	    	query.append("?)");
	    	
	    	DbCommon.debugMsg(query);
	    	
	    	stmt = conn.prepareStatement(query.toString());
	    	stmt.setString(1, cm_level6_ss.ems_alias);
	    	stmt.setString(2, sys_alias);
	    	stmt.setString(3, cm_level6_ss.type);
	    	stmt.setString(4, cm_level6_ss.version);
	    	stmt.setString(5, cm_level6_ss.location_info);
	    	stmt.setString(6, cm_level6_ss.reserve_str);
	    	stmt.executeUpdate();
	    	
			stmt.close();		    	
	    	
			// The tail and alias rows are written only after the head insert succeeds; a head
			// failure jumps to the catch.
			SQLR = insCmLevel6Tail(cm_level6_ss, SQLR, conn);
			SQLR = insCommonTAliasList(cm_level6_ss, SQLR, conn);
	    	
	    	return SQLR;
	    	
	    } catch (SQLException e) {
	    	// duplicate key: the level6 row already exists, so update it instead
	    	if (e.getErrorCode() == 1062)
	    		SQLR = updCmLevel6(cm_level6_ss, SQLR, conn);
	    	else {
	    		// Any error other than a duplicate key rolls back the whole transaction here.
	    		DbCommon.debugMsg("[error] register new level6");
	    		SQLR = DbCommon.sqlError(e, SQLR);
	    		DbCommon.printErrMsg(SQLR);
	    		DbCommon.rollback(conn);
	    	}
	    	return SQLR;
	    } finally {
	        if (stmt!= null) try{ stmt.close(); }catch(Exception ee){}
	    }
	 }	
	
	
	/**
	 * Inserts the tail row. Its result of 10000 is what lets the caller commit.
	 */
	private static SQLResult insCmLevel6Tail(Cm_Level6_SS cm_level6_ss, SQLResult SQLR, Connection conn)
	{
	    PreparedStatement     stmt = null;
	    StringBuffer query = new StringBuffer();

	    try {
	    	// Positional insert like the head. The six placeholders, in order, are equip_type,
	    	// hwversion, swversion, avail_status, serial_no and hostname.
	    	query.append("insert into cm_t_level6_tail_ss values(");
	    	query.append(cm_level6_ss.level1_id+","+cm_level6_ss.level2_id+",");
	    	query.append(cm_level6_ss.level3_id+","+cm_level6_ss.level4_id+",");
	    	query.append(cm_level6_ss.level5_id+","+cm_level6_ss.level6_id+",");
	    	query.append("?,");
	    	query.append(cm_level6_ss.equip_state+",?,");
	    	query.append("?,"+cm_level6_ss.rear_equip_state+",");
	    	query.append("?,"+cm_level6_ss.port_num+",");
	    	query.append(cm_level6_ss.protecting+","+cm_level6_ss.urp+",");
	    	query.append("?,?)");
	    	
	    	DbCommon.debugMsg(query);
	    	
	    	stmt = conn.prepareStatement(query.toString());
	    	stmt.setString(1, cm_level6_ss.equip_type);
	    	stmt.setString(2, cm_level6_ss.hwversion);
	    	stmt.setString(3, cm_level6_ss.swversion);
	    	stmt.setString(4, cm_level6_ss.avail_status);
	    	stmt.setString(5, cm_level6_ss.serial_no);
	    	stmt.setString(6, cm_level6_ss.hostname);
	    	stmt.executeUpdate();
	    	
			stmt.close();
			
			DbCommon.debugMsg("[success] register new level6");
			SQLR.result = 10000;
			return SQLR;
		    	
		} catch (SQLException e) {
	    	DbCommon.debugMsg("[error] register new level6");
	    	SQLR = DbCommon.sqlError(e, SQLR);
	    	DbCommon.printErrMsg(SQLR);
	    	DbCommon.rollback(conn);
	    	return SQLR;
	    } finally {
	        if (stmt != null) try{ stmt.close(); }catch(Exception ee){}
	    }
	}		
	
	/**
	 * Updates an existing level6 head, then its tail. A field equal to "N/A" (strings) or -1
	 * (ints) keeps its current value.
	 */
	private static SQLResult updCmLevel6(Cm_Level6_SS cm_level6_ss, 
											SQLResult SQLR, Connection conn)
	{
	    PreparedStatement stmt = null;
	    StringBuffer query       = new StringBuffer();
	    // String values are collected in the same order as their "?" marks are appended, so
	    // position i+1 binds params.get(i). Int columns are inlined and take no slot.
	    List<String> params = new ArrayList<String>();

	    try {
	    	// only columns whose value is not "N/A" / -1 are updated
	    	int alias_flag = 0;
	    	String sql = "update cm_t_level6_head set ";
	    	
	    	query.append(sql);
	    	
	    	if (!cm_level6_ss.ems_alias.equals("N/A")) {
	    		// The alias list is updated only when ems_alias changes.
	    		alias_flag = 1;
	    		query.append("ems_alias =?,");
	    		params.add(cm_level6_ss.ems_alias);
	    	}
	    	
	    	if (!cm_level6_ss.sys_alias.equals("N/A")) {
	    		query.append("sys_alias =?,");
	    		params.add(cm_level6_ss.sys_alias);
	    	}
	    	
	    	if (!cm_level6_ss.type.equals("N/A")) {
	    		query.append("type =?,");
	    		params.add(cm_level6_ss.type);
	    	}
	    	
	    	if (cm_level6_ss.admin_state != -1)
	    		query.append("admin_state ="+cm_level6_ss.admin_state+",");
	    	
	    	if (cm_level6_ss.oper_state != -1)
	    		query.append("oper_state ="+cm_level6_ss.oper_state+",");
	    	
	    	if (!cm_level6_ss.version.equals("N/A")) {
	    		query.append("version =?,");
	    		params.add(cm_level6_ss.version);
	    	}
	    	
	    	if (cm_level6_ss.xcoord != -1)
	    		query.append("xcoord ="+cm_level6_ss.xcoord+",");
	    	
	    	if (cm_level6_ss.ycoord != -1)
	    		query.append("ycoord ="+cm_level6_ss.ycoord+",");
	    	
	    	if (!cm_level6_ss.location_info.equals("N/A")) {
	    		query.append("location_info =?,");
	    		params.add(cm_level6_ss.location_info);
	    	}
	    	
	    	if (cm_level6_ss.reserve_int != -1)
	    		query.append("reserve_int ="+cm_level6_ss.reserve_int+",");
	    	
	    	if (!cm_level6_ss.reserve_str.equals("N/A")) {
	    		query.append("reserve_str =?,");
	    		params.add(cm_level6_ss.reserve_str);
	    	}
	    	
	    	// If no column was appended, the query is still just the prefix and the head update is
	    	// skipped. The tail update still runs.
	    	if (query.length() > sql.length()) {	    	
	    		
	    		// Drops the trailing comma. For example, "set ems_alias =?,type =?," becomes "set
	    		// ems_alias =?,type =?".
	    		query.deleteCharAt(query.length()-1);
	    		
	    		query.append(" where level1_id = "+cm_level6_ss.level1_id);
	    		query.append(" and level2_id ="+cm_level6_ss.level2_id);
	    		query.append(" and level3_id ="+cm_level6_ss.level3_id);
	    		query.append(" and level4_id ="+cm_level6_ss.level4_id);
	    		query.append(" and level5_id ="+cm_level6_ss.level5_id);
	    		query.append(" and level6_id ="+cm_level6_ss.level6_id);
	    	
	    		DbCommon.debugMsg(query);
	    	
	    		stmt = conn.prepareStatement(query.toString());
	    		for (int i = 0; i < params.size(); i++)
	    			stmt.setString(i + 1, params.get(i));
	    		stmt.executeUpdate();
	    	
	    		stmt.close();
	    	}
	    	
	    	SQLR = updCmLevel6Tail(cm_level6_ss, SQLR, conn);
	    	
	    	if (alias_flag == 1) 
	    		SQLR = updCommonTAliasList(cm_level6_ss, SQLR, conn);
	    	
	    	// The caller commits on 10000, which is set here once the tail and alias calls have
	    	// returned.
	    	SQLR.result = 10000;
	    	return SQLR;
		    	
		} catch (SQLException e) {
	    	DbCommon.debugMsg("[error] update level6 info");
	    	SQLR = DbCommon.sqlError(e, SQLR);
	    	DbCommon.printErrMsg(SQLR);
	    	DbCommon.rollback(conn);
	    	return SQLR;
	    } finally {
	        if (stmt != null) try{ stmt.close(); }catch(Exception ee){}
	    }
	}	
	
}
