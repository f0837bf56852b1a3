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
 * Reads and writes level5 rows across cm_t_level5_head, cm_t_level5_tail_ss and cm_t_coord, and
 * reads them back through the view cm_v_level5_ss. Every method returns the SQLResult it was given
 * or built, with result set to 10000 when it reaches the end without an SQLException.
 */
public class DbCmSS extends DbCmCommon
{

    /**
     * JDBC parameter indexes start at 1, so list entry i binds to the (i+1)th "?". The list order
     * must match the order in which the placeholders were appended to the query. An empty list
     * binds nothing.
     */
    private static void setStringParams(PreparedStatement stmt, List<String> params) throws SQLException
    {
	for (int i = 0; i < params.size(); i++)
	{
		stmt.setString(i + 1, params.get(i));
	}
    }

    /**
     * The insert has no column list, so the values must follow the table's column order: five
     * level ids, loc_in_rack, loc_in_shelf, led_info. Only led_info is bound as a parameter; the
     * integers are written into the SQL text.
     */
    private static SQLResult insCmLevel5Tail(Cm_Level5_SS cm_level5_ss, SQLResult SQLR, Connection conn) {
	    PreparedStatement stmt = null;
	    StringBuffer query = new StringBuffer();

	    try {
		query.append("insert into cm_t_level5_tail_ss values(");
		query.append(cm_level5_ss.level1_id + "," + cm_level5_ss.level2_id + ",");
		query.append(cm_level5_ss.level3_id + "," + cm_level5_ss.level4_id + ",");
		query.append(cm_level5_ss.level5_id + "," + cm_level5_ss.loc_in_rack + ",");
		query.append(cm_level5_ss.loc_in_shelf + ",?)");
		
		DbCommon.debugMsg(query);
		stmt = conn.prepareStatement(query.toString());
		stmt.setString(1, cm_level5_ss.led_info);
		stmt.executeUpdate();
		stmt.close();
		DbCommon.debugMsg("[success] register new level5");
		SQLR.result = 10000;
        } 
        catch (SQLException e) 
        {
		DbCommon.debugMsg("[error] register new level5");
		SQLR = DbCommon.sqlError(e, SQLR);
		DbCommon.printErrMsg(SQLR);
		DbCommon.rollback(conn);
	} 
	finally 
	{
		if (stmt != null) 
		{
		    try { stmt.close(); } catch (Exception ex) {}
		}
	}
	return SQLR;
    }

    /**
     * String fields equal to "N/A" and int fields equal to -1 are left out of the SET clause.
     * String fields must not be null, since equals is called on them. String values become "?" and
     * are bound in the order they are added; integers go into the text. For example, ems_alias "A"
     * and admin_state 2 with everything else unchanged give "update cm_t_level5_head set ems_alias
     * =?,admin_state =2 where level1_id = ..." with params ["A"].
     */
    private static SQLResult updCmLevel5(Cm_Level5_SS cm_level5_ss, SQLResult SQLR, Connection conn) 
    {
    	PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        List<String> params = new ArrayList<String>();

	    try 
	    {
		int alias_flag = 0;

		// update cm_t_level5_head; "N/A" and -1 mean "leave unchanged"
		String sql = "update cm_t_level5_head set ";
		query.append(sql);

		if (!cm_level5_ss.ems_alias.equals("N/A")) 
		{
			alias_flag = 1;
			query.append("ems_alias =?,");
			params.add(cm_level5_ss.ems_alias);
		}
	
		if (!cm_level5_ss.sys_alias.equals("N/A")) 
		{
			query.append("sys_alias =?,");
			params.add(cm_level5_ss.sys_alias);
		}
		
		if (!cm_level5_ss.type.equals("N/A")) 
		{
			query.append("type =?,");
			params.add(cm_level5_ss.type);
		}

        if (cm_level5_ss.admin_state != -1) 
        {
            query.append("admin_state =" + cm_level5_ss.admin_state + ",");
        }

		if (cm_level5_ss.oper_state != -1) 
		{
			query.append("oper_state =" + cm_level5_ss.oper_state + ",");
		}
		
		if (!cm_level5_ss.version.equals("N/A")) 
		{
			query.append("version =?,");
			params.add(cm_level5_ss.version);
		}
		
		if (cm_level5_ss.xcoord != -1) 
		{
			query.append("xcoord =" + cm_level5_ss.xcoord + ",");
		}
		
		if (cm_level5_ss.ycoord != -1) 
		{
			query.append("ycoord =" + cm_level5_ss.ycoord + ",");
		}

		if (!cm_level5_ss.location_info.equals("N/A")) 
		{
			query.append("location_info =?,");
			params.add(cm_level5_ss.location_info);
		}
		if (cm_level5_ss.reserve_int != -1) 
		{
			query.append("reserve_int =" + cm_level5_ss.reserve_int + ",");
		}
		if (!cm_level5_ss.reserve_str.equals("N/A")) 
		{
			query.append("reserve_str =?,");
			params.add(cm_level5_ss.reserve_str);
		}

		// The query is only longer than the prefix if at least one column was appended. Only then
		// does it end in a comma to drop. When nothing changed, the head update is skipped, but
		// the tail and alias steps below still run.
		if (query.length() > sql.length()) 
		{
			query.deleteCharAt(query.length() - 1);
			query.append(" where level1_id = " +cm_level5_ss.level1_id);
			query.append(" and level2_id =" +cm_level5_ss.level2_id);
			query.append(" and level3_id =" +cm_level5_ss.level3_id);
			query.append(" and level4_id =" +cm_level5_ss.level4_id);
			query.append(" and level5_id =" +cm_level5_ss.level5_id);
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			setStringParams(stmt, params);
			stmt.executeUpdate();
		}
		if (stmt != null) stmt.close();
		
		// update cm_t_level5_tail
		SQLR = updCmLevel5Tail(cm_level5_ss, SQLR, conn);
		
		// update cm_t_alias_list
		if (alias_flag == 1) 
		{
			SQLR = updCommonTAliasList(cm_level5_ss, SQLR, conn);
		}

		SQLR.result = 10000;
		return SQLR;
    }
	catch (SQLException e) 
    {
       	DbCommon.debugMsg("[error] update level5 node");
		SQLR = DbCommon.sqlError(e, SQLR);
		DbCommon.printErrMsg(SQLR);
		DbCommon.rollback(conn);
	} 
	finally 
	{
		if (stmt != null) 
		{
		    try { stmt.close(); } catch (Exception ex) {}
		}
	}
	return SQLR;
    }
    
    /**
     * Same as the overload above, except xcoord and ycoord are never written to cm_t_level5_head.
     * They are saved in cm_t_coord under login_id instead.
     */
    private static SQLResult updCmLevel5(String login_id, Cm_Level5_SS cm_level5_ss, SQLResult SQLR, Connection conn) 
    {
	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();
	List<String> params = new ArrayList<String>();

	try {
		int alias_flag = 0;

		// update cm_t_level5_head; coordinates are kept per login in cm_t_coord
		String sql = "update cm_t_level5_head set ";
		query.append(sql);

		if (!cm_level5_ss.ems_alias.equals("N/A"))
		{
			alias_flag = 1;
			query.append("ems_alias =?,");
			params.add(cm_level5_ss.ems_alias);
		}
	
		if (!cm_level5_ss.sys_alias.equals("N/A")) 
		{
			query.append("sys_alias =?,");
			params.add(cm_level5_ss.sys_alias);
		}
		
		if (!cm_level5_ss.type.equals("N/A")) 
		{
			query.append("type =?,");
			params.add(cm_level5_ss.type);
		}

		if (cm_level5_ss.admin_state != -1) 
		{
			query.append("admin_state =" + cm_level5_ss.admin_state + ",");
		}
		
		if (cm_level5_ss.oper_state != -1) 
		{
			query.append("oper_state =" + cm_level5_ss.oper_state + ",");
		}
		
		if (!cm_level5_ss.version.equals("N/A")) 
		{
			query.append("version =?,");
			params.add(cm_level5_ss.version);
		}
		
		if (!cm_level5_ss.location_info.equals("N/A")) 
		{
			query.append("location_info =?,");
			params.add(cm_level5_ss.location_info);
		}
		if (cm_level5_ss.reserve_int != -1) 
		{
			query.append("reserve_int =" + cm_level5_ss.reserve_int + ",");
		}
		if (!cm_level5_ss.reserve_str.equals("N/A")) 
		{
			query.append("reserve_str =?,");
			params.add(cm_level5_ss.reserve_str);
		}

		if (query.length() > sql.length()) 
		{
			query.deleteCharAt(query.length() - 1);
			query.append(" where level1_id = " +cm_level5_ss.level1_id);
			query.append(" and level2_id =" +cm_level5_ss.level2_id);
			query.append(" and level3_id =" +cm_level5_ss.level3_id);
			query.append(" and level4_id =" +cm_level5_ss.level4_id);
			query.append(" and level5_id =" +cm_level5_ss.level5_id);
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			setStringParams(stmt, params);
			stmt.executeUpdate();
		}
		if (stmt != null) stmt.close();
		
		// update cm_t_level5_tail
		SQLR = updCmLevel5Tail(cm_level5_ss, SQLR, conn);
		
		// update cm_t_alias_list
		if (alias_flag == 1) 
		{
			SQLR = updCommonTAliasList(cm_level5_ss, SQLR, conn);
		}
		
		// insert or update cm_t_coord for this login
		if ((cm_level5_ss.xcoord != -1) || (cm_level5_ss.ycoord != -1)) {
			SQLR = getCountFromCoord(login_id, cm_level5_ss.level1_id, cm_level5_ss.level2_id,
					cm_level5_ss.level3_id, cm_level5_ss.level4_id, cm_level5_ss.level5_id);
			
			if (SQLR.FRV_int == 0) {
				SQLR = insCmCoord(login_id, cm_level5_ss.level1_id, cm_level5_ss.level2_id, 
						cm_level5_ss.level3_id, cm_level5_ss.level4_id, cm_level5_ss.level5_id,
						cm_level5_ss.xcoord, cm_level5_ss.ycoord, SQLR, conn);
			} else {
				if (SQLR.FRV_int > 0) {
					SQLR = updCmCoord(login_id, cm_level5_ss.level1_id, cm_level5_ss.level2_id, 
							cm_level5_ss.level3_id, cm_level5_ss.level4_id, cm_level5_ss.level5_id,
							cm_level5_ss.xcoord, cm_level5_ss.ycoord, SQLR, conn);
				}
			}
		}
		
		SQLR.result = 10000;
		return SQLR;
	} catch (SQLException e) 
	{
		DbCommon.debugMsg("[error] update level5 node");
		SQLR = DbCommon.sqlError(e, SQLR);
		DbCommon.printErrMsg(SQLR);
		DbCommon.rollback(conn);
	} 
	finally 
	{
		if (stmt != null) 
		{
			try { stmt.close(); } catch (Exception ex) {}
		}
	}
	return SQLR;
}
    
    /**
     * Callers must pass at least one coordinate other than -1. The character removal below assumes
     * a trailing comma was appended. login_id is the only bound parameter, at index 1.
     */
    private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int level4_id, int level5_id, int xcoord, int ycoord, 
    		SQLResult SQLR, Connection conn)
    {
    	PreparedStatement stmt = null;
    	StringBuffer query = new StringBuffer();

		try 
		{
		    	query.append("update cm_t_coord set ");

		    	if (xcoord != -1)
		    	{
		    		query.append("xcoord =" +xcoord+ ",");
		    	}

		    	if (ycoord != -1)
		    	{
		    		query.append("ycoord =" +ycoord+ ",");
		    	}

		    	query.deleteCharAt(query.length() - 1);
		    	query.append(" where login_id=?" + " and level1_id=" + level1_id);
		    	query.append(" and level2_id=" +level2_id);
		    	query.append(" and level3_id=" +level3_id);
		    	query.append(" and level4_id=" +level4_id);
		    	query.append(" and level5_id=" +level5_id);
		    
			DbCommon.debugMsg(query);

		    	stmt = conn.prepareStatement(query.toString());
		    	stmt.setString(1, login_id);
		    	stmt.executeUpdate();
		    	stmt.close();

		    	SQLR.result = 10000;
		    	return SQLR;
		} 
		catch (SQLException e) 
		{
		    	SQLR = DbCommon.sqlError(e, SQLR);
		    	DbCommon.printErrMsg(SQLR);
		    	DbCommon.rollback(conn);
		}
		finally 
    	{
	    	if (stmt != null) 
	    	{
	    		try { stmt.close(); } catch (Exception ex) {}
	    	}
    	}

    	return SQLR;
    }

    /**
     * loc_in_rack and loc_in_shelf use -1 and led_info uses "N/A" to mean unchanged. As in the
     * head update, the statement only runs if one column was set, and led_info must not be null.
     */
    private static SQLResult updCmLevel5Tail(Cm_Level5_SS cm_level5_ss, SQLResult SQLR, Connection conn) 
    {
    	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();
	List<String> params = new ArrayList<String>();

	try 
	{
		// update cm_t_level5_tail_ss
		String sql = "update cm_t_level5_tail_ss set ";
		query.append(sql);

		if (cm_level5_ss.loc_in_rack != -1) 
		{
			query.append("loc_in_rack =" + cm_level5_ss.loc_in_rack + ",");
		}
	
		if (cm_level5_ss.loc_in_shelf != -1) 
		{
			query.append("loc_in_shelf =" + cm_level5_ss.loc_in_shelf + ",");
		}
		if (!cm_level5_ss.led_info.equals("N/A")) 
		{
			query.append("led_info =?,");
			params.add(cm_level5_ss.led_info);
		}

		if (query.length() > sql.length()) 
		{
			query.deleteCharAt(query.length() - 1);
			query.append(" where level1_id = " +cm_level5_ss.level1_id);
			query.append(" and level2_id =" +cm_level5_ss.level2_id);
			query.append(" and level3_id =" +cm_level5_ss.level3_id);
			query.append(" and level4_id =" +cm_level5_ss.level4_id);
			query.append(" and level5_id =" +cm_level5_ss.level5_id);
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			setStringParams(stmt, params);
			stmt.executeUpdate();
		}
		if (stmt != null) stmt.close();
	
		DbCommon.debugMsg("[success] update level5 info");
		SQLR.result = 10000;
		return SQLR;
	}
	catch (SQLException e) 
	{
		DbCommon.debugMsg("[error] update level5 info");
		SQLR = DbCommon.sqlError(e, SQLR);
		DbCommon.printErrMsg(SQLR);
		DbCommon.rollback(conn);
	} 
	finally 
	{
		if (stmt != null) 
		{
			try { stmt.close(); } catch (Exception ex) {}
		}
	}
	return SQLR;
    }    
    
    /**
     * Uses the single shared connection when one exists. Otherwise it borrows one from the pool.
     * Only a pooled connection (single_conn false) is closed here; the shared one is left open for
     * other callers.
     */
    public static SQLResult getCmLevel5(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id) 
    {
	SQLResult SQLR		= new SQLResult();
	Statement stmt 		= null;
	ResultSet rset 		= null;
	StringBuffer query 	= new StringBuffer();
	Connection conn		= null;
	boolean single_conn 	= true;

	conn = SingleConnection.getConnection();
	if(conn == null) 
	{
		conn = ConnectionPool.getConnection();
		single_conn = false;
	}

        if (DbCommon._DB_TRACE_ ==1)
        {
        	DbCommon.printMsg("**************************************");
        	DbCommon.traceMsg(" getCmLevel5()");
        	DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
        	DbCommon.printMsg("      passed level2_id --> " + level2_id);
        	DbCommon.printMsg("      passed level3_id --> " + level3_id);
        	DbCommon.printMsg("      passed level4_id --> " + level4_id);
        	DbCommon.printMsg("      passed level5_id --> " + level5_id);
        	DbCommon.printMsg("**************************************");
        }

	try {
		stmt = conn.createStatement();
	
		query.append("select * from cm_v_level5_ss where");
		query.append(" level1_id=" +level1_id);
		query.append(" and level2_id=" +level2_id);
		query.append(" and level3_id=" +level3_id);
		query.append(" and level4_id=" +level4_id);
		query.append(" and level5_id=" +level5_id);
		
		DbCommon.debugMsg(query);
		rset = stmt.executeQuery(query.toString());
		// setHashtable fills SQLR from the result set. The 10002 check below only changes which
		// debug message is logged.
		SQLR = DbCommon.setHashtable(rset, SQLR);
		rset.close();
		stmt.close();
		if (!single_conn) DbCommon.close(conn);

		if (SQLR.result == 10002) 
		{
			DbCommon.debugMsg("[success] no cm_level5 found");
		} 
		else 
		{
			DbCommon.debugMsg("[success] get cm_level5 info");
		}
		return SQLR;
	}
	catch (SQLException e) 
	{
		DbCommon.debugMsg("[error] get cm_level5 node info.");
		SQLR = DbCommon.sqlError(e, SQLR);
		DbCommon.printErrMsg(SQLR);
		e.printStackTrace();
		if (!single_conn) DbCommon.close(conn);
	} 
	finally 
	{
		if (stmt != null) 
		{
		    try { stmt.close(); } catch (Exception ex) {}
		}
		if (!single_conn && conn != null)
		{
		 	try { DbCommon.close(conn); } catch (Exception ex) {}
		}
	}
        
	return SQLR;
    }    

	/**
	 * level_id must have at least four elements. Indexes 0..3 are level1..level4 and anything
	 * after is ignored. All level5 rows under that level4 are returned, ordered by the full id
	 * path, so level5_id ascends.
	 */
	public static SQLResult getAllCmLevel5(int[] level_id) 
    {
	SQLResult SQLR		= new SQLResult();
	Statement stmt 		= null;
	ResultSet rset 		= null;
	StringBuffer query 	= new StringBuffer();
	Connection conn		= null;
	boolean single_conn 	= true;

	conn = SingleConnection.getConnection();
	if(conn == null) 
	{
		conn = ConnectionPool.getConnection();
		single_conn = false;
	}

        if (DbCommon._DB_TRACE_ ==1)
        {
        	DbCommon.printMsg("**************************************");
        	DbCommon.traceMsg(" getAllCmLevel5()");
        	DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
        	DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
        	DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
        	DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
        	DbCommon.printMsg("**************************************");
        }

		try {
			stmt = conn.createStatement();
		
			query.append("select * from cm_v_level5_ss where");
			query.append(" level1_id=" +level_id[0]);
			query.append(" and level2_id=" +level_id[1]);
			query.append(" and level3_id=" +level_id[2]);
			query.append(" and level4_id=" +level_id[3]);	
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");		

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();
			if (!single_conn) DbCommon.close(conn);
	
			if (SQLR.result == 10002) 
			{
				DbCommon.debugMsg("[success] no cm_level5 found");
			} else 
			{
				DbCommon.debugMsg("[success] get cm_level5 info");
			}
			return SQLR;
		}catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) DbCommon.close(conn);
		} finally {
			if (stmt != null) 
			{
			    try { stmt.close(); } catch (Exception ex) {}
			}
			if (!single_conn && conn != null)
			{
			 	try { DbCommon.close(conn); } catch (Exception ex) {}
			}
		}
		return SQLR;
	}    
    
}
