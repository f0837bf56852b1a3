package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.sm.DbSm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import java.util.ArrayList;
import java.util.List;

/**
 * This class reads and writes level1 and level2 configuration rows. Methods report through
 * SQLResult, where result 10000 is success and 10002 means no rows were found.
 */
public class DbCmSS
extends DbCmCommon
{


	/***************************************************************************************
	 * Set Level1 Table's contents.
	 * Parameters :
	 * 1. Cm_Level1_SS = Table entity which contains all values need to set.
	 * Process Descriptions :
	 * 1. A level1_id of 0 or less registers a new level1, otherwise the level1 is updated.
	 * Return Value :
	 * 1. SQLResult
	 ***************************************************************************************/
	public static SQLResult setCmLevel1(String login_id, Cm_Level1_SS cm_level1_ss)
	{

		SQLResult	SQLR = new SQLResult();

		// A level1_id of 0 or less inserts a row, and the caller's id is then replaced by the next
		// id taken from getNextLevelId.
		if (cm_level1_ss.level1_id <= 0)
		{
			// Register new Level1
			SQLR	= insCmLevel1(login_id, cm_level1_ss, SQLR);
			if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] register new level1");
			else
				DbCommon.debugMsg("[error] register new level1");
		}
		else
		{
			// Level1 information update
			SQLR	= updCmLevel1(login_id, cm_level1_ss, SQLR);
			if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] update level1 information");
			else
				DbCommon.debugMsg("[error] update level1 information");
		}

		return SQLR;
	}

	/***************************************************************************************
	 * Insert a new Level1 with its tail, coordinates, alias list and groups.
	 * Parameters :
	 * 1. Cm_Level1_SS = Table entity which contains all values need to set.
	 * Return Value :
	 * 1. SQLResult
	 ***************************************************************************************/
	private static SQLResult insCmLevel1(String login_id, Cm_Level1_SS cm_level1_ss, SQLResult SQLR)
	{
		PreparedStatement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// The shared single connection is preferred and is never closed here. A pooled connection
		// is borrowed only when none exists, and only then is it closed.
		conn = SingleConnection.getConnection();

		if(conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			// All inserts below share this connection so they commit together at line 119.
			conn.setAutoCommit(false);

			// The new id is read from SQLR.FRV_int, so it must be taken before any later call
			// overwrites SQLR.
			SQLR = getNextLevelId(SQLR);

			// Sys alias defaults to the quoted level id.
			cm_level1_ss.setLevel1Id(SQLR.FRV_int);
			// With level1_id 42 and sys_alias "N/A", sys_alias becomes "'42'". At line 103
			// sqlLiteralText strips the quotes, so "42" is stored. A null sys_alias throws
			// NullPointerException here.
			if(cm_level1_ss.sys_alias.equals("N/A"))
				cm_level1_ss.setSysAlias(new StringBuffer().append("'").append(cm_level1_ss.level1_id).append("'").toString());

			// 1. cm_t_level1_head
			query.append("insert into cm_t_level1_head values(");
			// No column list is given, so values must follow the table's column order: level1_id,
			// ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
			// location_info, reserve_int, reserve_str. Numeric fields are concatenated into the
			// text, and string fields are bound as ?1 to ?6.
			query.append(new StringBuffer().append(cm_level1_ss.level1_id).append(",?,").toString());
			query.append("?");
			query.append(",?,");
			query.append(new StringBuffer().append(cm_level1_ss.admin_state).append(",").append(cm_level1_ss.oper_state).toString());
			query.append(new StringBuffer().append(",?,").append(cm_level1_ss.xcoord).append(",").toString());
			query.append(new StringBuffer().append(cm_level1_ss.ycoord).append(",?,").toString());
			query.append(new StringBuffer().append(cm_level1_ss.reserve_int).append(",?)").toString());
			DbCommon.debugMsg(query);
			stmt	= conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level1_ss.ems_alias);
			stmt.setString(2, sqlLiteralText(cm_level1_ss.sys_alias));
			stmt.setString(3, cm_level1_ss.type);
			stmt.setString(4, cm_level1_ss.version);
			stmt.setString(5, cm_level1_ss.location_info);
			stmt.setString(6, cm_level1_ss.reserve_str);
			stmt.executeUpdate();
			stmt.close();

			// 2. cm_t_level1_tail
			SQLR	= insCmLevel1Tail(cm_level1_ss, SQLR, conn);
			if(SQLR.result != 10000) return SQLR;

			// 3. cm_t_coord, common_t_alias_list and groups
			SQLR = insCmCoord(login_id, cm_level1_ss.level1_id, cm_level1_ss.xcoord, cm_level1_ss.ycoord, SQLR, conn);
			if(SQLR.result != 10000) return SQLR;
			SQLR = insCommonTAliasList(cm_level1_ss, SQLR, conn);
			SQLR = DbSm.insGroupsAfterCreLevel1(login_id, SQLR.FRV_int, SQLR, conn);

			DbCommon.commit(conn);
			// Auto-commit is restored before a pooled connection goes back. This way the shared
			// connection is left in auto-commit mode for other users.
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{conn.setAutoCommit(true);}catch(SQLException ee){}

			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}  catch(Exception ee){}
			if((!single_conn) && (conn != null))
			{
				try
				{
					DbCommon.close(conn);
				}
				catch(Exception ee)
				{
				}
			}
			try{conn.setAutoCommit(true);}catch(SQLException e){}
		}

		// SQLR holds what the last step returned, because this method sets no result code of its
		// own.
		return SQLR;
	}

	/***************************************************************************************
	 * Set Level1Tail Table's contents.
	 * Parameters :
	 * 1. Cm_Level1_SS = Table entity which contains all values need to set.
	 * Return Value :
	 * 1. SQLResult
	 ***************************************************************************************/
	private static SQLResult insCmLevel1Tail(Cm_Level1_SS cm_level1_ss, SQLResult SQLR, Connection conn)
	{
		Statement		stmt	= null;
		StringBuffer	query	= new StringBuffer();
		try
		{
			stmt	= conn.createStatement();
			query.append("insert into cm_t_level1_tail_ss values(");
			query.append(new StringBuffer().append(cm_level1_ss.getLevel1Id()).append(")").toString());
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			// Success is reported only after the insert ran without exception.
			SQLR.result		= 10000;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// This rollback runs on the caller's connection with auto-commit off. It therefore
			// also undoes the caller's uncommitted head insert.
			DbCommon.rollback(conn);
		}
		finally
		{
			if(stmt != null) try{stmt.close();}  catch(Exception ee){}
		}

		return SQLR;
	}


	/***************************************************************************************
	 * Insert the Level1 coordinates of a user into cm_t_coord.
	 * Return Value :
	 * 1. SQLResult
	 ***************************************************************************************/
	private static SQLResult insCmCoord(String login_id, int level1_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn)
	{
		PreparedStatement	stmt	= null;
		StringBuffer	query	= new StringBuffer();

		try
		{
			query.append("insert into cm_t_coord (login_id,level1_id,xcoord,ycoord) ");
			query.append(new StringBuffer().append("values(?,").append(level1_id).append(",").toString());
			query.append(new StringBuffer().append(xcoord).append(",").append(ycoord).append(")").toString());
			DbCommon.debugMsg(query);
			stmt	= conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();
			SQLR.result		= 10000;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		}
		finally
		{
			if(stmt != null) try{stmt.close();}  catch(Exception ee){}
		}

		return SQLR;
	}

	/***************************************************************************************
	 * Update Level1 Table's contents.
	 * Parameters :
	 * 1. Cm_Level1_SS = Table entity which contains all values need to set.
	 * Process Descriptions :
	 * 1. Fields holding "N/A" or -1 are left unchanged.
	 * Return Value :
	 * 1. SQLResult
	 ***************************************************************************************/
	private static SQLResult updCmLevel1(String login_id, Cm_Level1_SS cm_level1_ss, SQLResult SQLR)
	{
		PreparedStatement	stmt	= null;
		StringBuffer	query	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();

		if(conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			conn.setAutoCommit(false);

			// The alias list is refreshed only when ems_alias changes. A change to sys_alias alone
			// leaves common_t_alias_list untouched.
			int alias_flag = 0;
			Vector params = new Vector();

			String sql = "update cm_t_level1_head set ";
			query.append(sql);
			// Here "N/A" for strings and -1 for numbers mean "leave unchanged", so -1 can never be
			// written through this method. String fields must not be null, because equals is
			// called on them.
			if(!cm_level1_ss.ems_alias.equals("N/A"))
			{
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.addElement(cm_level1_ss.ems_alias);
			}
			if(!cm_level1_ss.sys_alias.equals("N/A"))
			{
				query.append("sys_alias =?,");
				params.addElement(cm_level1_ss.sys_alias);
			}
			if(!cm_level1_ss.type.equals("N/A"))
			{
				query.append("type =?,");
				params.addElement(cm_level1_ss.type);
			}
			if(cm_level1_ss.admin_state != -1)
				query.append(new StringBuffer().append("admin_state =").append(cm_level1_ss.admin_state).append(",").toString());
			if(cm_level1_ss.oper_state != -1)
				query.append(new StringBuffer().append("oper_state =").append(cm_level1_ss.oper_state).append(",").toString());
			if(!cm_level1_ss.version.equals("N/A"))
			{
				query.append("version =?,");
				params.addElement(cm_level1_ss.version);
			}
			if(cm_level1_ss.xcoord != -1)
				query.append(new StringBuffer().append("xcoord =").append(cm_level1_ss.xcoord).append(",").toString());
			if(cm_level1_ss.ycoord != -1)
				query.append(new StringBuffer().append("ycoord =").append(cm_level1_ss.ycoord).append(",").toString());
			if(!cm_level1_ss.location_info.equals("N/A"))
			{
				query.append("location_info =?,");
				params.addElement(cm_level1_ss.location_info);
			}
			if(cm_level1_ss.reserve_int != -1)
				query.append(new StringBuffer().append("reserve_int =").append(cm_level1_ss.reserve_int).append(",").toString());
			if(!cm_level1_ss.reserve_str.equals("N/A"))
			{
				query.append("reserve_str =?,");
				params.addElement(cm_level1_ss.reserve_str);
			}
			if (query.length() > sql.length()) {
				// This drops the trailing comma of the last "col =" entry.
				query.deleteCharAt(query.length()-1);
				query.append(new StringBuffer().append(" where level1_id = ").append(cm_level1_ss.level1_id).toString());
				DbCommon.debugMsg(query);
				stmt	= conn.prepareStatement(query.toString());
				// Placeholders are numbered in the order the string fields were appended above, so
				// params must be filled in the same order as the "=?" fragments.
				for(int i=0;i<params.size();i++)
					stmt.setString(i+1, (String)params.elementAt(i));
				stmt.executeUpdate();
				stmt.close();
			}


			// 2. common_t_alias_list
			if(alias_flag == 1)
				SQLR	= updCommonTAliasList(cm_level1_ss, SQLR, conn);
			if(SQLR.result != 10000) return SQLR;

			// 3. cm_t_coord
			if(cm_level1_ss.xcoord != -1 || cm_level1_ss.ycoord != -1)
			{
				// Every value passed as -1 here leaves coordinate data untouched, and FRV_int
				// carries the count of matching rows.
				SQLR = getCountFromCoord(login_id, cm_level1_ss.level1_id, -1, -1, -1, -1);
				if(SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }
			    // A count of 0 inserts a new coordinate row. Any coordinate still at -1 is
			    // inserted as -1, since insCmCoord does not filter it.
			    if(SQLR.FRV_int == 0)
			    {
			    	SQLR = insCmCoord(login_id, cm_level1_ss.level1_id, cm_level1_ss.xcoord, cm_level1_ss.ycoord, SQLR, conn);
			    	if(SQLR.result != 10000) return SQLR;
			    }
			    else if(SQLR.FRV_int > 0)
			    {
			    	SQLR = updCmCoord(login_id, cm_level1_ss.level1_id, cm_level1_ss.xcoord, cm_level1_ss.ycoord, SQLR, conn);
			    	if(SQLR.result != 10000) return SQLR;
			    }
			}

			DbCommon.commit(conn);

			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);

			SQLR.result = 10000;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{conn.setAutoCommit(true);}catch(SQLException ee){}
			if(!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			if(stmt != null) try{stmt.close();}  catch(Exception ee){}
			if((!single_conn)&&(conn != null))
			{
				try
				{
					DbCommon.close(conn);
				}
				catch(Exception ee)
				{
				}
			}

			try
			{
				conn.setAutoCommit(true);
			}
			catch(SQLException e)
			{
			}
		}

		return SQLR;
	}

	/***************************************************************************************
	 * Update the Level1 coordinates of a user in cm_t_coord.
	 * Process Descriptions :
	 * 1. Coordinates of -1 are left unchanged.
	 * Return Value :
	 * 1. SQLResult
	 ***************************************************************************************/
	private static SQLResult updCmCoord(String login_id, int level1_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn)
	{
		PreparedStatement	stmt	= null;
		StringBuffer	query	= new StringBuffer();

		try
		{
			query.append("update cm_t_coord set ");
			if(xcoord != -1)
				query.append(new StringBuffer().append("xcoord =").append(xcoord).append(",").toString());
			if(ycoord != -1)
				query.append(new StringBuffer().append("ycoord =").append(ycoord).append(",").toString());
			// The caller only reaches here when xcoord or ycoord is not -1. With both at -1, the
			// space after "set" would be removed and the statement would fail.
			query.deleteCharAt(query.length()-1);
			query.append(new StringBuffer().append(" where login_id=? and level1_id=").append(level1_id).toString());
			// This matches only coordinate rows whose level2_id is -1.
			query.append(" and level2_id=-1");
			DbCommon.debugMsg(query);
			stmt	= conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = 10000;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);

		}
		finally
		{
			if(stmt != null) try{stmt.close();}  catch(Exception ee){}
		}

		return SQLR;
	}


	/***************************************************************************************
	 * Get Level1 Node information from cm_v_level1_ss
	 * Parameters :
	 * 1. level1_id = level1_id
	 * Return Value :
	 * 1. SQLResult
	 ***************************************************************************************/
	public static SQLResult getCmLevel1(int level1_id)
	{
		SQLResult	SQLR	= new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer	query	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();

		if(conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetCmLevel1()");
			DbCommon.printMsg(new StringBuffer().append("\t>>> passed level1_id --> ").append(level1_id).toString());
			DbCommon.printMsg("*********************************");
		}

		try
		{
			stmt	= conn.createStatement();
			// level1_id is an int, so concatenating it into the query text adds only digits and an
			// optional minus sign.
			query.append("select * from cm_v_level1_ss where level1_id=");
			query.append(level1_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if(!single_conn)
			DbCommon.close(conn);

			// setHashtable returns 10002 when the view has no row for this id.
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level1 found");
			else
				DbCommon.debugMsg("[success] get cm_level1 info");
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level1 node info.");

			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
			DbCommon.close(conn);
		}
		finally
		{
			if(stmt != null) try{stmt.close();}  catch(Exception e){}
			if((!single_conn) && (conn != null))
			{
				try
				{
					DbCommon.close(conn);
				}
				catch(Exception e)
				{
				}
			}
		}

		return SQLR;
	}

	/***************************************************************************************
	 * Get All Level1 Node information from cm_v_level1_ss
	 * Parameters :
	 * 1. None.
	 * Return Value :
	 * 1. SQLResult
	 ***************************************************************************************/
	public static SQLResult getAllCmLevel1()
	{
		SQLResult	SQLR	= new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer	query	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();

		if(conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("******************************");
			DbCommon.traceMsg("\tgetAllCmLevel1()");
			DbCommon.printMsg("******************************");
		}

		try
		{
			stmt	= conn.createStatement();
			query.append("select * from cm_v_level1_ss order by ems_alias");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if(!single_conn)
			DbCommon.close(conn);

			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level1 found");
			else
				DbCommon.debugMsg("[success] get cm_level1 info");
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level1 node info.");

			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
			DbCommon.close(conn);
		}
		finally
		{
			if(stmt != null) try{stmt.close();} catch(Exception e){}
			if((!single_conn) && (conn != null))
			{
				try
				{
					DbCommon.close(conn);
				}
				catch(Exception e)
				{
				}
			}
		}

		return SQLR;
	}

	/***************************************************************************************
	 * Get the Level1 Node information managed by a user from cm_v_level1AndCoord_ss
	 * Parameters :
	 * 1. login_id = user whose managed nodes and coordinates are read.
	 * Process Descriptions :
	 *  - get the managed level1 ids of the user
	 *  - add missing cm_t_coord rows for the user
	 *  - query the managed level1 nodes with their coordinates
	 * Return Value :
	 * 1. SQLResult
	 ***************************************************************************************/
	public static SQLResult getAllCmLevel1(String login_id)
	{
		SQLResult	SQLR	= new SQLResult();
		Statement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		StringBuffer	query	= new StringBuffer();
		StringBuffer	query2	= new StringBuffer();
		StringBuffer	query3	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();

		if(conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg("\tgetAllCmLevel1()");
			DbCommon.printMsg(new StringBuffer().append(">>>  passed login_id --> ").append(login_id).toString());
			DbCommon.printMsg("************************************");
		}

		try
		{
			stmt = conn.createStatement();

			////////////////////////////////////////////////////////////////////////////
			// 1. Get the level1 ids managed by the user
			////////////////////////////////////////////////////////////////////////////
			SQLR = DbSm.getManagingNodes(login_id, -1, -1);
			// A user managing no nodes returns early with 10002. Returning inside try still runs
			// finally, so the statement and a pooled connection are closed.
			if(SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] no cm_level1 found");
				return SQLR;
			}
			Vector[] col_values;
			col_values	= new Vector[1];
			// LEVEL1_ID holds one Integer per managed node, and a first value of -1 is read at
			// step 3 as "all nodes".
			col_values[0] = (Vector)(SQLR.FRV_hash.get("LEVEL1_ID"));

			////////////////////////////////////////////////////////////////////////////
			// 2. Check cm_t_coord is needed to add
			////////////////////////////////////////////////////////////////////////////
			query3.append("select count(*) count from cm_t_level1_head");
			rset = stmt.executeQuery(query3.toString());
			int cm_count = 0;
			if(rset.next())
				cm_count = rset.getInt("count");

			// With no level1 at all, the result is 10002 even though getManagingNodes found rows.
			if(cm_count == 0)
			{
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level1 found");
				return SQLR;
			}

			query3.setLength(0);
			query3.append("select count(*) count from cm_v_level1AndCoord_ss ");
			query3.append("where login_id=?");
			pstmt = conn.prepareStatement(query3.toString());
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
			int db_count = 0;
			if(rset.next())
				db_count = rset.getInt("count");
			rset.close();
			pstmt.close();

			// When the user's view count differs from the head count, a bare cm_t_coord row with
			// only login_id and level1_id is added for every level1 not yet in the view for this
			// user. The select in step 4 then finds every head for this user.
			if(cm_count != db_count)
			{
				query3.setLength(0);
				query3.append("insert into cm_t_coord (login_id, level1_id) ");
				query3.append("select ?, level1_id from cm_t_level1_head ");
				query3.append("where level1_id not in (select level1_id from cm_v_level1AndCoord_ss ");
				query3.append("where login_id=?)");
				DbCommon.debugMsg(query3);
				pstmt = conn.prepareStatement(query3.toString());
				pstmt.setString(1, login_id);
				pstmt.setString(2, login_id);
				pstmt.executeUpdate();
				pstmt.close();
			}

			////////////////////////////////////////////////////////////////////////////
			// 3. Make terms of "where"; a first id of -1 means all level1 nodes
			////////////////////////////////////////////////////////////////////////////
			if(((Integer)col_values[0].elementAt(0)).intValue() == -1)
			{
				query.append("select * from cm_v_level1AndCoord_ss");
				query.append(" where login_id=?");
			}
			else
			{
				// For ids [3, 7, 12] this builds "3,7,12", which gives "level1_id in (3,7,12)".
				// The vector must hold at least one element, because elementAt(0) is read above.
				for(int i=0;i<col_values[0].size();i++)
				{
					query2.append(((Integer)col_values[0].elementAt(i)).intValue());
					query2.append(",");
				}
				query2.deleteCharAt(query2.length()-1);

				query.append("select * from cm_v_level1AndCoord_ss where ");
				query.append(new StringBuffer().append("level1_id in (").append(query2.toString()).append(")").toString());
				query.append(" and login_id=?");
			}
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);

			////////////////////////////////////////////////////////////////////////////
			// 4. Query to cm_v_level1AndCoord_ss
			////////////////////////////////////////////////////////////////////////////
			pstmt	= conn.prepareStatement(query.toString());
			// Both forms of the query carry exactly one placeholder, login_id.
			pstmt.setString(1, login_id);
			rset	= pstmt.executeQuery();
			SQLR	= DbCommon.setHashtable(rset, SQLR);
			rset.close();
			pstmt.close();
			stmt.close();
			if(!single_conn)
			DbCommon.close(conn);

			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level1 found");
			else
				DbCommon.debugMsg("[success] get cm_level1 info");
		}
		catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level1 node info.");

			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
			DbCommon.close(conn);
		}
		finally
		{
			if(pstmt != null) try{pstmt.close();} catch(Exception e){}
			if(stmt != null) try{stmt.close();} catch(Exception e){}
			if((!single_conn) && (conn != null))
			{
				try
				{
					DbCommon.close(conn);
				}
				catch(Exception e)
				{
				}
			}
		}

		return SQLR;
	}

	/**
	 * This strips one pair of enclosing single quotes and turns doubled quotes back into single
	 * ones. For example, "'O''Neil'" becomes "O'Neil". Values without both quotes, and a lone "'",
	 * are returned unchanged.
	 */
	private static String sqlLiteralText(String value)
	{
		if(value.length() >= 2 && value.startsWith("'") && value.endsWith("'"))
			return value.substring(1, value.length()-1).replaceAll("''", "'");
		return value;
	}

	/*********************************************************************************************
	 * Set Level2 Table's contents.
	 *********************************************************************************************/
	public static SQLResult setCmLevel2(String login_id, Cm_Level2_SS cm_level2_ss)
	{
		SQLResult SQLR = new SQLResult();

		// This uses the same rule as level1: an id of 0 or less registers a new level2, and any
		// other id updates the existing one.
		if(cm_level2_ss.level2_id <= 0)
		{
			// Register new Level2 information
			SQLR	= insCmLevel2(login_id, cm_level2_ss, SQLR);
			if(SQLR.result == 10000)
				DbCommon.debugMsg("[success] register new level2");
			else
				DbCommon.debugMsg("[error] register new level2");
		}
		else
		{
			// update Level2 information
			SQLR	= updCmLevel2(login_id, cm_level2_ss, SQLR);
			if(SQLR.result == 10000)
				DbCommon.debugMsg("[success] update level2 information");
			else
				DbCommon.debugMsg("[error] update level2 information");
		}

		return SQLR;
	}

	/*
	 * Reads and writes level2 nodes through cm_t_level2_head, cm_t_level2_tail_ss, cm_t_coord and the
	 * cm_v_level2_ss views. Each public or top-level method takes its own connection: the calling
	 * thread's SingleConnection if there is one, else a pooled one. Only pooled connections are closed
	 * here, and single_conn records which kind was taken.
	 */
    /**
     * insert cm_level2 node to db.
     * 
     * @param  cm_level2_ss  add cm_level2 info.
     * @param  SQLR           SQLResult value to insert operation.
     */

    private static SQLResult insCmLevel2(String login_id, Cm_Level2_SS cm_level2_ss, SQLResult SQLR)
    {
        PreparedStatement stmt = null;
        StringBuffer  query = new StringBuffer();

        // Get DB connection
        Connection   conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();     // Get connection from single_connection thread
        if (conn == null)
        {
            // Get db connection from ConnectionPool
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            // Autocommit is off so the head, tail, coordinate and alias-list inserts commit or
            // roll back as one unit.
            conn.setAutoCommit(false);

            // Get level2Id and set ID and System Alias
            SQLR = getNextLevelId(cm_level2_ss.level1_id, SQLR);
            // The new level2_id comes from getNextLevelId for this level1_id. It must be set
            // before the default sys_alias and the insert are built from it.
            cm_level2_ss.setLevel2Id(SQLR.FRV_int);

            // "N/A" means no alias was given. The default becomes "level1_id.level2_id", for
            // example "3.7".
            if ( cm_level2_ss.sys_alias.equals("N/A") )
            {
                cm_level2_ss.setSysAlias(
                    cm_level2_ss.level1_id + "." + cm_level2_ss.level2_id
                );
            }

            // Set query
            query.append("insert into cm_t_level2_head values(");

            // The values list has no column names, so its order must match the column order of
            // cm_t_level2_head. Numbers are written inline and strings are bound to the six '?'.
            // For example, level1 3, level2 7, states 1 and 0, coords 100 and 200, and reserve_int
            // 0 give "values(3,7,?,?,?,1,0,?,100,200,?,0,?)".
            query.append(
                cm_level2_ss.level1_id + "," + cm_level2_ss.level2_id + ",?,?,?,"
            );

            query.append(
                cm_level2_ss.admin_state + "," + cm_level2_ss.oper_state + ",?,"
            );

            query.append(
                cm_level2_ss.xcoord + "," +
                cm_level2_ss.ycoord + ",?,"
            );

            query.append(
                cm_level2_ss.reserve_int + ",?)"
            );

            DbCommon.debugMsg(query);

            // Bind order follows the '?' order above: ems_alias, sys_alias, type, then version,
            // then location_info, then reserve_str.
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level2_ss.ems_alias);
            stmt.setString(2, cm_level2_ss.sys_alias);
            stmt.setString(3, cm_level2_ss.type);
            stmt.setString(4, cm_level2_ss.version);
            stmt.setString(5, cm_level2_ss.location_info);
            stmt.setString(6, cm_level2_ss.reserve_str);
            stmt.executeUpdate();   // query exec
            stmt.close();

            // The helpers below do not throw. On an SQLException they roll back conn and return
            // the error in SQLR, so a failed step leaves nothing to commit and its SQLR.result
            // is returned.
            SQLR = insCmLevel2Tail(cm_level2_ss, SQLR, conn);
            if (SQLR.result != 10000) return SQLR;
            SQLR = insCmCoord(
                login_id, cm_level2_ss.level1_id, cm_level2_ss.level2_id,
                cm_level2_ss.xcoord, cm_level2_ss.ycoord, SQLR, conn
            );
            if (SQLR.result != 10000) return SQLR;
            SQLR = insCommonTAliasList(cm_level2_ss, SQLR, conn);
            // The helpers have reused SQLR, so the new level2_id is put back into FRV_int for the
            // caller.
            SQLR.FRV_int = cm_level2_ss.getLevel2Id();

            // Commit DB connection
            DbCommon.commit(conn);
            conn.setAutoCommit(true);

            // Set SQLR and send result
            if (!single_conn)
                DbCommon.close(conn);

            return SQLR;
        }
        catch (SQLException e)
        {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            // Rollback and close DB connection when error occured
            DbCommon.rollback(conn);

            try
            {
                conn.setAutoCommit(true);
            }
            catch(SQLException ee)
            {}

            if (!single_conn)
                DbCommon.close(conn);

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try {stmt.close();} catch(Exception e) {}
            }

            // Covers early exits. Close is wrapped because the try or catch may already have
            // closed this pooled connection.
            if(!single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }

            // Also runs after the connection has been closed. On a closed connection setAutoCommit
            // throws, and that is swallowed here.
            try
            {
                conn.setAutoCommit(true);
            }
            catch(SQLException e)
            {}
        }
    }

    private static SQLResult insCmLevel2Tail(Cm_Level2_SS cm_level2_ss, SQLResult SQLR, Connection conn)
    {
        Statement     stmt = null;
        StringBuffer  query = new StringBuffer();

        try
        {
            stmt = conn.createStatement();

            query.append(
                "insert into cm_t_level2_tail_ss values("
            );
            query.append(
                cm_level2_ss.level1_id + "," + cm_level2_ss.level2_id + ")"
            );

            DbCommon.debugMsg(query);

            stmt.executeUpdate(query.toString());   // query exec

            stmt.close();
            // 10000 is the success result used throughout this class.
            SQLR.result = 10000;
        }
        catch (SQLException e)
        {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            // Rollback DB connection when error occured
            DbCommon.rollback(conn);
        }
        finally
        {
            if(stmt != null)
            {
                try {stmt.close();} catch(Exception e) {}
            }
        }
        return SQLR;
    }

    private static SQLResult insCmCoord(
        String login_id, int level1_id, int level2_id,      // PK
        int xcoord, int ycoord,                             // Data
        SQLResult SQLR, Connection conn)
    {
        PreparedStatement stmt = null;
        StringBuffer  query = new StringBuffer();

        try
        {
            query.append(
                "insert into cm_t_coord (login_id,level1_id,level2_id,"
            );
            query.append(
                "xcoord,ycoord) values(?," +
                level1_id + ","
            );
            query.append(
                level2_id + "," + xcoord + "," + ycoord + ")"
            );

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, login_id);
            stmt.executeUpdate();   // query exec

            stmt.close();
            SQLR.result = 10000;
        }
        catch (SQLException e)
        {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            // Rollback DB connection when error occured
            DbCommon.rollback(conn);
        }
        finally
        {
            if(stmt != null)
            {
                try {stmt.close();} catch(Exception e) {}
            }
        }
        return SQLR;
    }

    /**
     * update cm_level2 info.
     *  
     * @param  cm_level2_ss       update cm_level2 info.
     * @param  SQLR                SQLResult value to update operation.
     */

    private static SQLResult updCmLevel2(String login_id, Cm_Level2_SS cm_level2_ss, SQLResult SQLR)
    {
        PreparedStatement stmt = null;
        StringBuffer  query = new StringBuffer();
        Vector        params = new Vector();
        Connection   conn = null;
        boolean      single_conn = true;

        conn = SingleConnection.getConnection();     // Get connection from single_connection thread
        if (conn == null)
        {
            // fail to get single connection from single connection pool or use single_conn thread
            // continuing to backup
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try{
            conn.setAutoCommit(false);

            boolean aliasUpd = false;

            // Only fields that differ from their "unchanged" marker are written. Strings use "N/A"
            // and ints use -1. Each assignment ends with ',' and the last comma is removed below.
            String sql = "update cm_t_level2_head set ";
            query.append(sql);

            // Only an ems_alias change triggers the alias-list update after the statement.
            if (!cm_level2_ss.ems_alias.equals("N/A"))
            { // vaild value is not N/A
                aliasUpd = true;
                query.append("ems_alias =?,");
                // params collects only the string values, in the same order their '?' are
                // appended. Int fields are inlined and never take a parameter slot.
                params.addElement(cm_level2_ss.ems_alias);
            } // end of if ems_alias

            if (!cm_level2_ss.sys_alias.equals("N/A"))
            { // vaild value is not N/A 
                query.append("sys_alias =?,");
                params.addElement(cm_level2_ss.sys_alias);
            } // end of if sys_alias

            if (!cm_level2_ss.type.equals("N/A"))
            { // vaild value is not N/A 
                query.append("type =?,");
                params.addElement(cm_level2_ss.type);
            } // end of if type

            if (cm_level2_ss.admin_state != -1)
            { // vaild value is not -1
                query.append("admin_state =" + cm_level2_ss.admin_state +",");
            } // end of if admin_state

            if (cm_level2_ss.oper_state != -1)
            { // vaild value is not -1
                query.append("oper_state =" + cm_level2_ss.oper_state +",");
            } // end of if oper_state

            if (!cm_level2_ss.version.equals("N/A"))
            { // vaild value is not N/A
                query.append("version =?,");
                params.addElement(cm_level2_ss.version);
            } // end of if version

            if (cm_level2_ss.xcoord != -1)
            { // vaild value is not -1
                query.append("xcoord =" + cm_level2_ss.xcoord +",");
            } // end of if vaild xcoord

            if (cm_level2_ss.ycoord != -1)
            { // vaild value is not -1
                query.append("ycoord =" + cm_level2_ss.ycoord +",");
            } // end of if ycoord

            if (!cm_level2_ss.location_info.equals("N/A"))
            { // vaild value is not N/A
                query.append("location_info =?,");
                params.addElement(cm_level2_ss.location_info);
            } // end of if location_info

            if (cm_level2_ss.reserve_int != -1)
            { // vaild value is not -1
                query.append("reserve_int =" + cm_level2_ss.reserve_int +",");
            } // end of if reserve_int

            if (!cm_level2_ss.reserve_str.equals("N/A"))
            { // vaild value is not N/A
                query.append("reserve_str =?,");
                params.addElement(cm_level2_ss.reserve_str);
            } // end of if reserve_str

            if (query.length() > sql.length())
            {
                // Delete ',', last character in StringBuffer 
                query.deleteCharAt(query.length() - 1);

                query.append(
                    " where level1_id = " + cm_level2_ss.level1_id
                );
                query.append(" and level2_id =" + cm_level2_ss.level2_id);

                DbCommon.debugMsg(query);

                stmt = conn.prepareStatement(query.toString());
                // JDBC parameter indexes start at 1.
                for (int i = 0; i < params.size(); i++)
                {
                    stmt.setString(i + 1, (String)params.elementAt(i));
                }
                stmt.executeUpdate();    // query exec

                stmt.close();
            }

            // ems_alias changed: update the alias list too
            if ( aliasUpd ) {
                SQLR = updCommonTAliasList(cm_level2_ss, SQLR, conn);
                if (SQLR.result != 10000) return SQLR;
            }

            // coordinates changed: insert or update the user's coordinate row
            if ( cm_level2_ss.xcoord != -1 || cm_level2_ss.ycoord != -1 ) {
                // This lookup takes no conn argument. Its returned SQLR replaces the current one,
                // and FRV_int is the row count: 0 inserts, above 0 updates, and any other value
                // does neither.
                SQLR = getCountFromCoord(
                    login_id, cm_level2_ss.level1_id, cm_level2_ss.level2_id, -1, -1, -1);
                if (SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }
                if ( SQLR.FRV_int == 0 ) {
                SQLR = insCmCoord(
                    login_id, cm_level2_ss.level1_id, cm_level2_ss.level2_id,
                    cm_level2_ss.xcoord, cm_level2_ss.ycoord, SQLR, conn
                );
                if (SQLR.result != 10000) return SQLR;
                } else if ( SQLR.FRV_int > 0 ) {
                SQLR = updCmCoord(
                    login_id, cm_level2_ss.level1_id, cm_level2_ss.level2_id,
                    cm_level2_ss.xcoord, cm_level2_ss.ycoord, SQLR, conn
                );
                if (SQLR.result != 10000) return SQLR;
                }
            }

            // Commit DB connection
            DbCommon.commit(conn);
            conn.setAutoCommit(true);

            // set SQLR value
            if (!single_conn)
                DbCommon.close(conn);

            // A failed alias or coordinate step returns above, so success is set after the commit.
            SQLR.result = 10000;
            return SQLR;
        }
        catch(SQLException e) 
        {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            // Rollback DB connection when error occured
            DbCommon.rollback(conn);

            try
            {
                conn.setAutoCommit(true);
            }
            catch(SQLException ee)
            {}

            if (!single_conn)
                DbCommon.close(conn);

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try {stmt.close();} catch(Exception e) {}
            }

            if(!single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }

            try
            {
                conn.setAutoCommit(true);
            }
            catch(SQLException e)
            {}
        }
    }

    /**
     * Callers reach this only when at least one coordinate is not -1, so the set clause is never
     * empty. Rows are matched by login_id, level1_id and level2_id, with level3_id=-1, which
     * selects level2-level coordinate rows.
     */
    private static SQLResult updCmCoord(
        String login_id, int level1_id, int level2_id,      // PK
        int xcoord, int ycoord,                             // Data
        SQLResult SQLR, Connection conn)
    {
        PreparedStatement stmt = null;
        StringBuffer  query = new StringBuffer();

        try
        {
            query.append(
                "update cm_t_coord set "
            );

            if (xcoord != -1)
            { // vaild value is not -1
                query.append("xcoord =" + xcoord +",");
            } // end of if

            if (ycoord != -1)
            { // vaild value is not -1
                query.append("ycoord =" + ycoord +",");
            } // end of if

            // Delete ',', last character in StringBuffer 
            query.deleteCharAt(query.length() - 1);

            query.append(
                " where login_id=? and level1_id=" + level1_id
            );
            query.append(" and level2_id=" + level2_id + " and level3_id=-1");

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, login_id);
            stmt.executeUpdate();   // query exec

            stmt.close();
            SQLR.result = 10000;
        }
        catch (SQLException e)
        {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            // Rollback DB connection when error occured
            DbCommon.rollback(conn);
        }
        finally
        {
            if(stmt != null)
            {
                try {stmt.close();} catch(Exception e) {}
            }
        }
        return SQLR;
    }

    /**
     * get cm_level2 info. from db.
     * 
     * @param  level1_id          level1 Id
     * @param  level2_id          level2 Id
     */

    public static SQLResult getCmLevel2(int level1_id, int level2_id)
    {
        SQLResult SQLR = new SQLResult();

        Statement     stmt = null;
        ResultSet     rset = null;
        StringBuffer  query = new StringBuffer();
        Connection   conn = null;
        boolean      single_conn = true;

        conn = SingleConnection.getConnection();
        if (conn == null)
        {
            // fail to get single connection from single connection pool or use single_conn thread
            // continuing to backup
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetCmLevel2()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
            DbCommon.printMsg("     passed level2_id --> " + level2_id);
            DbCommon.printMsg("*********************************");
        }

        try
        {
            stmt = conn.createStatement();

            query.append("select * from cm_v_level2_ss where level1_id=");
            query.append(level1_id);
            query.append(" and level2_id=" + level2_id);

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());    // query exec

            // Set RDB ResultSet to Hashtable
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            // 10002 is the result for a query that returned no rows. It is still logged as a
            // success.
            if(SQLR.result == 10002)
            {
                DbCommon.debugMsg("[success] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }

            return SQLR;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try{stmt.close();}catch(Exception e){}
            }

            if( !single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }
        }
    }

    /**
     * get all cm_level2 info. from db.
     * 
     * @param  level_id          level_id[0] is the level1 Id
     */

    public static SQLResult getAllCmLevel2(int[] level_id)
    {
        SQLResult     SQLR = new SQLResult();
        Statement     stmt = null;
        ResultSet     rset = null;
        StringBuffer  query = new StringBuffer();
        Connection   conn = null;
        boolean      single_conn = true;

        conn = SingleConnection.getConnection();
        if (conn == null)
        {
            // fail to get single connection from single connection pool or use single_conn thread
            // continuing to backup
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetAllCmLevel2()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level_id[0]);
            DbCommon.printMsg("*********************************");
        }

        try
        {
            stmt = conn.createStatement();

            query.append("select * from cm_v_level2_ss where level1_id="+ level_id[0]);
            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());    // query exec

            // Set RDB ResultSet to Hashtable
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            if(SQLR.result == 10002)
            {
                DbCommon.debugMsg("[success] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }

            return SQLR;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (!single_conn)
            {
                DbCommon.close(conn);
            } 

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try{stmt.close();}catch(Exception e){}
            }

            if( !single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }
        }
    }

    /**
     * get all cm_level2 info. from db.
     */

    public static SQLResult getAllCmLevel2()
    {
        SQLResult SQLR = new SQLResult();

        Statement     stmt = null;
        ResultSet     rset = null;
        StringBuffer  query = new StringBuffer();
        Connection   conn = null;
        boolean      single_conn = true;

        conn = SingleConnection.getConnection();
        if (conn == null)
        {
            // fail to get single connection from single connection pool or use single_conn thread
            // continuing to backup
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
            stmt = conn.createStatement();

            query.append("select * from cm_v_level2_ss order by ems_alias");

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());    // query exec

            // Set RDB ResultSet to Hashtable
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            if(SQLR.result == 10002)
            {
                DbCommon.debugMsg("[success] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }

            return SQLR;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try{stmt.close();}catch(Exception e){}
            }

            if( !single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }
        }
    }

    /**
     * get the cm_level2 nodes of a level1 node that the user manages,
     * together with the user's coordinates.
     *
     * @param  login_id          user login Id
     * @param  level_id          level_id[0] is the level1 Id
     */

    public static SQLResult getAllCmLevel2(String login_id, int[] level_id)
    {
        // Returns the level2 nodes of level1 level_id[0] that login_id manages, joined with that
        // user's coordinates. Missing coordinate rows are created first so the join does not drop
        // nodes.
        SQLResult SQLR = new SQLResult();

        Statement     stmt = null;
        ResultSet     rset = null;
        StringBuffer  query = new StringBuffer();
        StringBuffer  query2 = new StringBuffer();
        StringBuffer  query3 = new StringBuffer();
        PreparedStatement pstmt = null;
        Connection   conn = null;
        boolean      single_conn = true;

        conn = SingleConnection.getConnection();
        if (conn == null)
        {
            // fail to get single connection from single connection pool or use single_conn thread
            // continuing to backup
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg("\tgetAllCmLevel2()");
            DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
            DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
            DbCommon.printMsg("**************************************");
        }

        try
        {
            stmt = conn.createStatement();

            // The -1 asks for level2 nodes only. A 10002 result means the user manages none, and
            // the method returns it as is.
            SQLR = DbSm.getManagingNodes(login_id, level_id[0], -1);
            // no level2 node managed by this user
            if (SQLR.result == 10002)
            {
                DbCommon.debugMsg("[no data] no cm_level2 found");
                // Early returns still go through the finally block, which closes the statements
                // and any pooled connection.
                return SQLR;
            }
            else
            {
                Vector col_values[] = new Vector[1];

                // Only the LEVEL2_ID column is used. A first element of -1 means the user manages
                // every level2 node of this level1.
                col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");

                // compared with #of records in cm_t_level2 with cm_t_coord
                // (Level2)
                // #1. count cm_t_level2_head ---------------------------------
                query3.append( "select count(*) count from cm_t_level2_head where " );
                query3.append( "level1_id=" + level_id[0]);
                // If this level1 has no head rows, there is nothing to join, and the method
                // returns 10002.
                rset = stmt.executeQuery(query3.toString());    
                int cm_count = 0;
                if (rset.next())
                    cm_count = rset.getInt("count");
                if (cm_count == 0)
                {
                    SQLR.result = 10002;        // no record exists
                    DbCommon.debugMsg("[no data] no cm_level2 found");
                    return SQLR;
                }

                query3.setLength(0);

                // #2. count cm_v_level2AndCoord ------------------------------
                query3.append(
                    "select count(*) count from cm_v_level2AndCoord_ss where "
                );
                query3.append(
                    "level1_id=" + level_id[0] + " and login_id=?"
                );
                pstmt = conn.prepareStatement(query3.toString());
                pstmt.setString(1, login_id);
                rset = pstmt.executeQuery();
                int db_count = 0;
                if (rset.next())
                    db_count = rset.getInt("count");
                // A different count means some head rows have no cm_t_coord row for this user.
                // Those rows are added with only the key columns, so the other columns take their
                // table defaults. This write uses the connection's current autocommit setting.
                if (cm_count != db_count)                   // not equal
                {
                    // insert the level2 nodes missing a coordinate row for this user into cm_t_coord
                    query3.setLength(0);
                    query3.append(
                        "insert into cm_t_coord (login_id, level1_id, level2_id) "
                    );
                    query3.append(
                        "select ?, " + level_id[0] +
                        ", level2_id from cm_t_level2_head "
                    );
                    query3.append(
                        "where level1_id=" + level_id[0] + " and level2_id not in "
                    );
                    query3.append(
                        "(select level2_id from cm_v_level2AndCoord_ss where level1_id="
                    );
                    query3.append(
                        level_id[0] + " and login_id=?)"
                    );
                    pstmt.close();
                    pstmt = conn.prepareStatement(query3.toString());
                    // Both '?' are the same login_id: the one inserted and the one in the not-in
                    // subquery.
                    pstmt.setString(1, login_id);
                    pstmt.setString(2, login_id);
                    pstmt.executeUpdate();
                }

                // -1 means the user manages all level2 nodes
                if (((Integer)col_values[0].elementAt(0)).intValue() == -1)
                {
                    query.append(
                        "select * from cm_v_level2AndCoord_ss where level1_id="
                    );
                    query.append(
                        level_id[0]
                    );
                    query.append(
                        " and login_id=?"
                    );
                }
                else
                {
                    // #3. select cm_v_level2AndCoord for authority nodes only
                    for (int i = 0; i < col_values[0].size(); i++)
                    {
                        query2.append(((Integer)col_values[0].elementAt(i)).intValue());
                        query2.append(",");
                    }
                    query2.deleteCharAt(query2.length() - 1);

                    query.append("select * from cm_v_level2AndCoord_ss");
                    query.append(" where level1_id=" + level_id[0]);
                    query.append(" and level2_id in (" + query2.toString() + ")");
                    query.append(" and login_id=?");
                }

                query.append(" order by ems_alias");

                DbCommon.debugMsg(query);

                // pstmt may still hold the count or insert statement. It is closed before being
                // replaced so it is not leaked.
                if (pstmt != null)
                    pstmt.close();
                pstmt = conn.prepareStatement(query.toString());
                // Both query forms have exactly one '?', the login_id.
                pstmt.setString(1, login_id);
                rset = pstmt.executeQuery();    // query exec

                // Set RDB ResultSet to Hashtable
                SQLR = DbCommon.setHashtable(rset, SQLR);

                rset.close();
                pstmt.close();
                stmt.close();

                if (!single_conn)
                {
                    DbCommon.close(conn);
                }

                if(SQLR.result == 10002)
                {
                    DbCommon.debugMsg("[no data] no cm_level2 found");
                }
                else
                {
                    DbCommon.debugMsg("[success] get cm_level2 info");
                }

                return SQLR;
            }
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try{stmt.close();}catch(Exception e){}
            }

            if(pstmt != null)
            {
                try{pstmt.close();}catch(Exception e){}
            }

            if( !single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }
        }
    }

	/*
	 * Static database access for cm level2 and level3 nodes. Every public entry point takes its own
	 * connection: the shared single connection when one is available, otherwise a pooled connection.
	 */
	/**
	 * Returns the level2 rows with this user's coordinates, limited to the nodes the user manages
	 * and ordered by ems_alias. Before reading, it adds any coordinate rows the user is missing.
	 */
	public static SQLResult getAllCmLevel2( String login_id )
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		PreparedStatement pstmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();
		StringBuffer query3 = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;


		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(_DB_TRACE_ == 1){
		      printMsg("************************************");
			  traceMsg("  getAllCmLevel2()");
			  printMsg(">>>  passed login_id --> " + login_id);
		      printMsg("************************************");
		}

		try{
			stmt = conn.createStatement(); // Create Statement
			// SQLR is replaced by the managing-node result. If it is 10002, that result is
			// returned as is and the user manages no level2 nodes.
			SQLR = DbSm.getManagingNodes(login_id, -1, -1);
			if ( SQLR.result == 10002 ) {
				debugMsg("[success] no cm_level2 found");
				return SQLR;
			}

			Vector<Integer> [] col_values = new Vector[2];
			col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
			col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");

			int cm_count = 0;
			query3.append( "select count(*) count from cm_t_level2_head");
			rset = stmt.executeQuery( query3.toString() );	
			if( rset.next() ) cm_count = rset.getInt( "count" );

			// 10002 marks "no data", as opposed to 10000 for success and 10001 for error.
			if(cm_count == 0) {
				SQLR.result = 10002;
				debugMsg("[no data] no cm_level2 found");
				return SQLR;
			}
			query3.setLength(0);
			query3.append( "select count(*) count from cm_v_level2AndCoord_ss " );
			query3.append("where login_id=?");
			pstmt = conn.prepareStatement( query3.toString() );
			pstmt.setString( 1, login_id );
			rset = pstmt.executeQuery();
			int db_count = 0;
			if( rset.next() ) db_count = rset.getInt( "count" );
			pstmt.close();
			// add coordinate rows for level2 nodes this user has none for yet
			if(cm_count != db_count ) {
			query3.setLength(0);
			query3.append("insert into cm_t_coord (login_id, level1_id, level2_id) ");
	query3.append("select ?, level1_id, level2_id from cm_t_level2_head ");
	query3.append("where (level1_id,level2_id) not in ( select level1_id, level2_id from ");
	query3.append("cm_v_level2AndCoord_ss where login_id=?)" );
			pstmt = conn.prepareStatement( query3.toString() );
			pstmt.setString( 1, login_id );
			pstmt.setString( 2, login_id );
			pstmt.executeUpdate();
			pstmt.close();
			}

			// Reads element 0, so this expects getManagingNodes to return at least one row
			// whenever its result is not 10002.
			if(col_values[0].elementAt(0) == -1) { // level1_id -1: all cm_level2 nodes are managed
				query.append("select * from cm_v_level2AndCoord_ss");
				query.append(" where login_id=?");
			} else { // only the managed cm_level2 nodes
				// col_values[0] and col_values[1] are parallel: index i in both describes one
				// managed entry. A level2_id of -1 selects every level2 node under that level1_id.
				for(int i=0; i<col_values[0].size(); i++) {
					int level1_id = col_values[0].elementAt(i).intValue();
					int level2_id = col_values[1].elementAt(i).intValue();
					if(level2_id == -1)
						query2.append("( level1_id="+ level1_id + ") or");
					else				
						query2.append(" ( level1_id="+ level1_id + 
										" and level2_id="+ level2_id + ") or");
				}
				// Drops the trailing " or" (3 characters) left by the last loop pass. Example:
				// managed pairs (1,-1) and (2,5) give "( level1_id=1) or ( level1_id=2 and
				// level2_id=5)".
				query2.delete(query2.length()-3,query2.length());

				query.append("select * from cm_v_level2AndCoord_ss where ("+query2.toString()+")");
	query.append(" and login_id=?");
			}

			query.append(" order by ems_alias");
			debugMsg(query);

			// Both query forms end with exactly one placeholder, login_id, so binding index 1 fits
			// either branch.
			pstmt = conn.prepareStatement( query.toString() );
			pstmt.setString( 1, login_id );
			rset = pstmt.executeQuery();
			SQLR = DbCommon.setHashtable( rset, SQLR );
			rset.close();
			pstmt.close();
			stmt.close();
			if ( ! single_conn ) {
				DbCommon.close( conn );
			}

			// setHashtable leaves 10002 in SQLR.result when the query returned no rows.
			if ( SQLR.result == 10002 ) {
				debugMsg("[success] no cm_level2 found");
			} else {
				debugMsg("[success] get cm_level2 info");
			}
			return SQLR;
		} catch ( SQLException e ) { 
			debugMsg("[error] get cm_level2 node info.");
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg( SQLR );
			e.printStackTrace();
			if ( ! single_conn ) {
				DbCommon.close( conn );
			}
			return SQLR;
		} finally {
			//close resources
			if (stmt != null) {
				try {stmt.close(); } catch (Exception e) {};
			}
			if (pstmt != null) {
				try {pstmt.close(); } catch (Exception e) {}
			}
			// The single connection is shared, so it is never closed here. Only a pooled
			// connection is released.
			if ((single_conn ) || (conn == null)) {
				//do nothing
			} else {
				try {DbCommon.close(conn);} catch (Exception e) {}
			}
		} 
	}

	/**
	* invoke level3 node creation or update based on the level3_id.
	* if level3_id is positive, update level3 node. if not, create new level3 node.
	* @param login_id : user's id
	* @param cm_level3_ss : Cm_Level3_SS object.
	* @return SQLR : result of operation
	*/
	public static SQLResult setCmLevel3( String login_id, 
										 Cm_Level3_SS cm_level3_ss) 
	{
		SQLResult SQLR = new SQLResult();

		// A level3_id of zero or less means the node is new, and insCmLevel3 assigns its id.
		if (cm_level3_ss.level3_id <= 0) { // insert new level3
			SQLR = insCmLevel3(login_id, cm_level3_ss, SQLR);
			if (SQLR.result == 10000) {
				debugMsg("[success] register new level3");
			} else {
				debugMsg("[error] register new level3");
			}
		} else { // update level3 node
			SQLR = updCmLevel3(login_id, cm_level3_ss, SQLR);
			if (SQLR.result == 10000) {
				debugMsg("[success] update level3 information");
			} else {
				debugMsg("[error] update level3 information");
			}
		}
		return SQLR;
	}

	/**
	* RV : SQLResult with result as 10000(success) or 10001(error).
	** insert cm_level3 node to database as follow.
	**	1) get next level3 id with level1,level2 ids
	**		using getNextLevelId()
	**	2) specify sys_alias as level1_id.level2_id.level3_id if "N/A"
	** 	3) insert input cm_level3 node to database
	**	4) insert cm_snmp/cm_tl1 according to the protocol type
	**	5) insert cm_level3 tail to database
	**	6) insert cm_level3 coordinates to database
	**	7) insert alias list entry
	**	8) rollback if the result is an error, commit otherwise
	** @param login_id : user's id
	** @param cm_level3_ss : Cm_Level3_SS object 
	** @return SQLResult : return value. refer to method description.
	**/
	private static SQLResult insCmLevel3( String login_id, 
							   			  Cm_Level3_SS cm_level3_ss, 
							   			  SQLResult SQLR) 
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try{
			// Autocommit is off so that the head, snmp/tl1, tail, coordinate and alias list
			// inserts are committed or rolled back together.
			conn.setAutoCommit(false);

			// getNextLevelId
			SQLR = getNextLevelId( cm_level3_ss.level1_id, 
								   cm_level3_ss.level2_id, 
								   SQLR );
			cm_level3_ss.setLevel3Id( SQLR.FRV_int );
			// This must come after setLevel3Id because it uses the new id. Example: level1 3,
			// level2 7 and assigned id 12 give "3.7.12".
			if( cm_level3_ss.sys_alias.equals( "N/A" ) ) {
				cm_level3_ss.setSysAlias( cm_level3_ss.level1_id + "." + 
										  cm_level3_ss.level2_id + "." +
										  cm_level3_ss.level3_id );
			}

			// The insert has no column list, so the values must follow the table's column order.
			// The nine '?' placeholders are bound, in order, to ems_alias, sys_alias, type,
			// protocol_type, version, location_info, ip_addr_1, ip_addr_2 and reserve_str.
			query.append( "insert into cm_t_level3_head values(" );
			query.append( cm_level3_ss.level1_id + "," +
						  cm_level3_ss.level2_id + "," );
			query.append( cm_level3_ss.level3_id + ",?," );
			query.append( "?," );
			query.append( "?,?," );
			query.append( cm_level3_ss.admin_state      + "," + 
				 		  cm_level3_ss.oper_state       + "," );
			query.append( cm_level3_ss.avail_state      + ",?," );
			query.append( cm_level3_ss.xcoord           + "," + 
						  cm_level3_ss.ycoord 		    + ",?," );
			query.append( "?,?," );
			query.append( cm_level3_ss.ping_state_1     + "," );
			query.append( cm_level3_ss.ping_state_2     + "," + 
						  cm_level3_ss.dual_state       + "," );
			query.append( cm_level3_ss.switch_over      + "," + 
						  cm_level3_ss.reserve_int      + ",?" );
			query.append( ")" );
			debugMsg( query );	
			PreparedStatement pstmt = conn.prepareStatement( query.toString() );
			stmt = pstmt;
			pstmt.setString( 1, cm_level3_ss.ems_alias );
			pstmt.setString( 2, cm_level3_ss.sys_alias );
			pstmt.setString( 3, cm_level3_ss.type );
			pstmt.setString( 4, cm_level3_ss.protocol_type );
			pstmt.setString( 5, cm_level3_ss.version );
			pstmt.setString( 6, cm_level3_ss.location_info );
			pstmt.setString( 7, cm_level3_ss.ip_addr_1 );
			pstmt.setString( 8, cm_level3_ss.ip_addr_2 );
			pstmt.setString( 9, cm_level3_ss.reserve_str );
			pstmt.executeUpdate();
			stmt.close();

			// insert cm_snmp information
			if (cm_level3_ss.protocol_type.indexOf("SNMP") >= 0 ) {
				Snmp snmp = new Snmp(cm_level3_ss.level1_id,
								     cm_level3_ss.level2_id,
								     cm_level3_ss.level3_id,
								     cm_level3_ss.snmp_admin_state,
								     cm_level3_ss.snmp_conn_state,
								     cm_level3_ss.mib_name,
								     cm_level3_ss.retry_cnt,
								     cm_level3_ss.timeout,
								     cm_level3_ss.snmp_port,
								     cm_level3_ss.snmp_version,
								     cm_level3_ss.get_community,
								     cm_level3_ss.set_community,
								     cm_level3_ss.snmp_reserve_str);
				SQLR = insCmTSnmp( snmp, SQLR, conn );
				if (SQLR.result != 10000) return SQLR;

			} 

			// insert cm_tl1 information
			if (cm_level3_ss.protocol_type.indexOf("TL1") >= 0 ) {
				Tl1 tl1 = new Tl1(cm_level3_ss.level1_id,
								  cm_level3_ss.level2_id,
								  cm_level3_ss.level3_id,
								  cm_level3_ss.tl1_admin_state,
								  cm_level3_ss.tl1_conn_state,
								  cm_level3_ss.encoding_type,
								  cm_level3_ss.login_id,
								  cm_level3_ss.passwd,
								  cm_level3_ss.tl1_port,
								  cm_level3_ss.hello_cmd,
								  cm_level3_ss.login_prompt,
								  cm_level3_ss.passwd_prompt,
								  cm_level3_ss.tl1_reserve_str,
								  cm_level3_ss.login_id2,
								  cm_level3_ss.passwd2,
								  cm_level3_ss.login2_prompt,
								  cm_level3_ss.passwd2_prompt,
								  cm_level3_ss.input_prompt);
				SQLR = insCmTTl1( tl1, SQLR, conn );
				if (SQLR.result != 10000) return SQLR;

			} 
			SQLR = insCmLevel3Tail( cm_level3_ss, SQLR, conn );
			if (SQLR.result != 10000) return SQLR;
			SQLR = insCmCoord( login_id, 
							   cm_level3_ss.level1_id,
							   cm_level3_ss.level2_id,
							   cm_level3_ss.level3_id,
							   cm_level3_ss.xcoord, 
							   cm_level3_ss.ycoord, SQLR, conn );
			if (SQLR.result != 10000) return SQLR;
			SQLR=insCommonTAliasList(cm_level3_ss, SQLR, conn);
			// Returns the newly assigned level3 id to the caller in FRV_int.
			SQLR.FRV_int = cm_level3_ss.getLevel3Id();
			if (SQLR.result == 10001) {
				DbCommon.rollback( conn );
			} else {
				DbCommon.commit( conn );
			}
			// Autocommit is restored before returning, because the single connection is kept open
			// and reused by later calls.
			conn.setAutoCommit(true);
			if ( ! single_conn ) {
				DbCommon.close( conn );
			}
			return SQLR;
		} catch ( SQLException e ) { 
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);
			try{conn.setAutoCommit(true);} catch ( SQLException ee ) {}

			if ( ! single_conn ) {
				DbCommon.close( conn );
			}
			return SQLR;
		} finally {
			//close resources
			if (stmt != null) {
				try {stmt.close(); } catch (Exception e) {}
			}
			if ((single_conn) || (conn == null)) {
				//do nothing
			} else {
				try {DbCommon.close(conn);} catch (Exception e) {}
			}
			try{conn.setAutoCommit(true);} catch ( SQLException e ) {}
		} // end of finally
	}

	/**
	RV : SQLResult with result as 10000(success) or 10001(error).
	insert cm_level3_tail_ss node to database.
	@param conn : DB Connection object
	@param cm_level3_ss : Cm_Level3_SS object 
	@return SQLResult : return value. refer to method description.
		*/
	private static SQLResult insCmLevel3Tail(Cm_Level3_SS cm_level3_ss, 
										   		  	 SQLResult SQLR, Connection conn) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer(); 
		try{
			query.append( "insert into cm_t_level3_tail_ss values(" );
			query.append( cm_level3_ss.level1_id     + "," +
											 	 	cm_level3_ss.level2_id     + "," );
			query.append( cm_level3_ss.level3_id     + "," +
						  cm_level3_ss.init_state       + "," );
			query.append( cm_level3_ss.usage_state   + ",?)" );
			debugMsg( query );	
			PreparedStatement pstmt = conn.prepareStatement( query.toString() );
			stmt = pstmt;
			pstmt.setString( 1, String.valueOf( cm_level3_ss.vendor_name ) );
			pstmt.executeUpdate();
			stmt.close();
		
			SQLR.result = 10000; // success
			return SQLR;
		} catch ( SQLException e ) { 

			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg( SQLR );
			// The rollback applies to the caller's whole transaction on conn, so a failed tail
			// insert also undoes the head row inserted before it.
			DbCommon.rollback(conn);

			return SQLR;
		} finally {
			//close resources
			if (stmt != null) {
				try {stmt.close(); } catch (Exception e) {}
			}
		} // end of finally
	}

	/**
	* RV : SQLResult with result as 10000(success) or 10001(error).
	** insert coordination of cm level3 node to database with user's id.
	** @param conn : DB Connection object
	** @param login_id : user's id
	** @param level1_id : level1 node id
	** @param level2_id : level2 node id
	** @param level3_id : level3 node id
	** @param xcoord : x coordinate
	** @param ycoord : y coordinate
	** @return SQLResult : return value. refer to method description.
	**/
	private static SQLResult insCmCoord( String login_id, int level1_id, int level2_id, int level3_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
		Statement stmt = null;
		StringBuffer query = new StringBuffer(); 
		try{
			query.append( "insert into cm_t_coord (login_id,level1_id,level2_id,level3_id," );
			query.append( "xcoord,ycoord) values(?," +
						  level1_id + ",");
			query.append( level2_id + "," +
						  level3_id + "," +
						  xcoord + "," +
						  ycoord + ")");
			debugMsg( query );	
			PreparedStatement pstmt = conn.prepareStatement( query.toString() );
			stmt = pstmt;
			pstmt.setString( 1, login_id );
			pstmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000; // success
			return SQLR;
		} catch ( SQLException e ) { 
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg( SQLR );
			// The rollback applies to the caller's whole transaction on conn, not just this
			// coordinate row.
			DbCommon.rollback(conn);

			return SQLR;
		} finally {
			//close resources
			if (stmt != null) {
				try {stmt.close(); } catch (Exception e) {}
			}
		} // end of finally
	}

	/**
	* RV : SQLResult with result as 10000(success) or 10001(error).
	** update cm_level3 node information.
	** @param login_id : user's id
	** @param cm_level3_ss : Cm_Level3_SS object 
	** @return SQLResult : return value. refer to method description.
	**/
	private static SQLResult updCmLevel3( String login_id, 
							   			  Cm_Level3_SS cm_level3_ss, 
							   			  SQLResult SQLR) 
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try{
			conn.setAutoCommit(false);

			// Set only when ems_alias changes, so that the alias list is updated only in that
			// case.
			int alias_flag = 0;
			Vector<String> params = new Vector<String>();
			String sql = "update cm_t_level3_head set ";
			query.append( sql );
			// "N/A" for strings and -1 for ints mean "leave unchanged". Each "?" appended here has
			// a matching params entry added in the same order, because the loop at 548 binds them
			// by position.
			if ( ! cm_level3_ss.ems_alias.equals( "N/A" ) ) {
				alias_flag = 1;
				query.append( "ems_alias =?," );
				params.addElement( cm_level3_ss.ems_alias );
			}
			if ( ! cm_level3_ss.sys_alias.equals( "N/A" ) ) {
				query.append( "sys_alias =?," );
				params.addElement( cm_level3_ss.sys_alias );
			}
			if (! cm_level3_ss.type.equals( "N/A" ) ) {
				query.append( "type =?," );
				params.addElement( cm_level3_ss.type );
			}
			if (! cm_level3_ss.protocol_type.equals( "N/A" ) ) {
				query.append( "protocol_type =?," );
				params.addElement( cm_level3_ss.protocol_type );
			}
			if ( cm_level3_ss.admin_state != -1 ) {
				query.append( "admin_state =" + 
							   cm_level3_ss.admin_state + "," ); 
			}
			if ( cm_level3_ss.oper_state != -1 ) {
				query.append( "oper_state =" + 
							    cm_level3_ss.oper_state + "," ); 
			}
			if ( cm_level3_ss.avail_state != -1 ) {
				query.append( "avail_state =" + 
							  cm_level3_ss.avail_state + "," ); 
			}
			if ( ! cm_level3_ss.version.equals( "N/A" ) ) {
				query.append( "version =?," );
				params.addElement( cm_level3_ss.version );
			}
			if ( cm_level3_ss.xcoord != -1 ) {
				query.append( "xcoord =" + cm_level3_ss.xcoord + ","); 
			}
			if ( cm_level3_ss.ycoord != -1 ) {
				query.append( "ycoord =" + cm_level3_ss.ycoord + ","); 
			}
			if ( ! cm_level3_ss.location_info.equals( "N/A" ) ) {
				query.append( "location_info =?," );
				params.addElement( cm_level3_ss.location_info );
			}
			if ( ! cm_level3_ss.ip_addr_1.equals( "N/A" ) ) {
				query.append( "ip_addr_1 =?," );
				params.addElement( cm_level3_ss.ip_addr_1 );
			}
			if ( ! cm_level3_ss.ip_addr_2.equals( "N/A" ) ) {
				query.append( "ip_addr_2 =?," );
				params.addElement( cm_level3_ss.ip_addr_2 );
			}
			if ( cm_level3_ss.ping_state_1 != -1 ) {
				query.append( "ping_state_1 =" + 
							  cm_level3_ss.ping_state_1 + "," ); 
			}
			if ( cm_level3_ss.ping_state_2 != -1 ) {
				query.append( "ping_state_2 =" + 
							  cm_level3_ss.ping_state_2 + "," ); 
			}
			if ( cm_level3_ss.dual_state != -1 ) {
				query.append( "dual_state =" + 
							  cm_level3_ss.dual_state + "," ); 
			}
			if ( cm_level3_ss.switch_over != -1 ) {
				query.append( "switch_over =" + 
							  cm_level3_ss.switch_over + "," ); 
			}
			if ( cm_level3_ss.reserve_int != -1 ) {
				query.append( "reserve_int =" +
							  cm_level3_ss.reserve_int + "," ); 
			}
			if ( ! cm_level3_ss.reserve_str.equals( "N/A" ) ) {
				query.append( "reserve_str =?," );
				params.addElement( cm_level3_ss.reserve_str );
			}
			// if string is appended after 'set'
			if ( query.length() > sql.length() ) { 
				query.deleteCharAt( query.length() - 1 );
				query.append( " where level1_id = " + 
							   cm_level3_ss.level1_id );
				query.append( " and level2_id =" +
							   cm_level3_ss.level2_id );
				query.append( " and level3_id =" +
							   cm_level3_ss.level3_id );
				debugMsg( query );	
				PreparedStatement pstmt = conn.prepareStatement( query.toString() );
				stmt = pstmt;
				for ( int i = 0; i < params.size(); i++ ) {
					pstmt.setString( i + 1, params.elementAt( i ) );
				}
				pstmt.executeUpdate();
				stmt.close();
			}

			// cm_snmp information
			Snmp snmp = new Snmp(cm_level3_ss.level1_id,
							     cm_level3_ss.level2_id,
							     cm_level3_ss.level3_id,
							     cm_level3_ss.snmp_admin_state,
							     cm_level3_ss.snmp_conn_state,
							     cm_level3_ss.mib_name,
							     cm_level3_ss.retry_cnt,
							     cm_level3_ss.timeout,
							     cm_level3_ss.snmp_port,
							     cm_level3_ss.snmp_version,
							     cm_level3_ss.get_community,
							     cm_level3_ss.set_community,
							     cm_level3_ss.snmp_reserve_str);

			// cm_tl1 information
			Tl1 tl1 = new Tl1(cm_level3_ss.level1_id,
							  cm_level3_ss.level2_id,
							  cm_level3_ss.level3_id,
							  cm_level3_ss.tl1_admin_state,
							  cm_level3_ss.tl1_conn_state,
							  cm_level3_ss.encoding_type,
							  cm_level3_ss.login_id,
							  cm_level3_ss.passwd,
							  cm_level3_ss.tl1_port,
							  cm_level3_ss.hello_cmd,
							  cm_level3_ss.login_prompt,
							  cm_level3_ss.passwd_prompt,
							  cm_level3_ss.tl1_reserve_str,
							  cm_level3_ss.login_id2,
							  cm_level3_ss.passwd2,
							  cm_level3_ss.login2_prompt,
							  cm_level3_ss.passwd2_prompt,
							  cm_level3_ss.input_prompt);
			SQLR = updCmTSnmp( snmp, SQLR, conn );
			if ( SQLR.result != 10000 ) return SQLR;
			SQLR = updCmTTl1( tl1, SQLR, conn );
			if ( SQLR.result != 10000 ) return SQLR;
			SQLR = updCmLevel3Tail( cm_level3_ss, SQLR, conn );
			if ( SQLR.result != 10000 ) return SQLR;
			// update alias list when ems_alias changed
			if ( alias_flag == 1 ) {
				SQLR = updCommonTAliasList(cm_level3_ss, SQLR, conn);
				if ( SQLR.result != 10000 ) return SQLR;
			}

			// insert or update coordinate
			if ( ! ( cm_level3_ss.xcoord == -1 && // skip
					 cm_level3_ss.ycoord == -1 ) ) { 

				SQLR = getCountFromCoord( login_id,
										  cm_level3_ss.level1_id,
										  cm_level3_ss.level2_id,
										  cm_level3_ss.level3_id,
										  -1, -1 );
				if ( SQLR.result != 10000 ) { DbCommon.rollback(conn); return SQLR; }
				// A negative FRV_int matches neither branch, so the coordinate is neither inserted
				// nor updated.
				if ( SQLR.FRV_int == 0 ) { // no coord found
					SQLR = insCmCoord( login_id, 
									   cm_level3_ss.level1_id,
									   cm_level3_ss.level2_id,
									   cm_level3_ss.level3_id,
									   cm_level3_ss.xcoord, 
									   cm_level3_ss.ycoord, SQLR, conn );
				} else if ( SQLR.FRV_int > 0 ) { // coord exists
					SQLR = updCmCoord( login_id, 
									   cm_level3_ss.level1_id,
									   cm_level3_ss.level2_id,
									   cm_level3_ss.level3_id,
									   cm_level3_ss.xcoord, 
									   cm_level3_ss.ycoord, SQLR, conn );
				}
			} // end of cm_coord insert or update
			// Steps before the coordinate one return above on failure; a failed coordinate step has
			// rolled back conn already. Only an SQLException leads to the rollback below.
			DbCommon.commit( conn );
			conn.setAutoCommit(true);
			if ( ! single_conn ) {
				DbCommon.close( conn );
			}
			return SQLR;
		} catch ( SQLException e ) { 
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);
			try{conn.setAutoCommit(true);} catch ( SQLException ee ) {}

			if ( ! single_conn ) {
				DbCommon.close( conn );
			}
			return SQLR;
		} finally {
			//close resources
			if (stmt != null) {
				try {stmt.close(); } catch (Exception e) {}
			}
			if ((single_conn) || (conn == null)) {
				//do nothing
			} else {
				try {DbCommon.close(conn);} catch (Exception e) {}
			}
			try{conn.setAutoCommit(true);} catch ( SQLException e ) {}
		} // end of finally
	} // end of updCmLevel3

	/*
	 * Reads and writes level3 "SS" node data. Each public method uses the shared SingleConnection when
	 * one exists and otherwise borrows from ConnectionPool; only a pooled connection is closed here,
	 * because the shared one must stay open for other callers. SQLR.result 10000 marks success, and
	 * 10002 is reported as "no cm_level3 found".
	 */
    /**
     * Updates only the tail columns the caller set. -1 for a number or "N/A" for vendor_name means
     * "leave unchanged". If no column is set, no statement runs, yet the result is still 10000.
     * The caller owns conn and its transaction, so it is not closed here.
     */
    private static SQLResult updCmLevel3Tail(Cm_Level3_SS cm_level3_ss, SQLResult SQLR, Connection conn) {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            stmt = conn.createStatement();

            String sql = "update cm_t_level3_tail_ss set ";
            query.append(sql);

            if(cm_level3_ss.init_state != -1)
                query.append("init_state ="+cm_level3_ss.init_state+",");

            if(cm_level3_ss.usage_state != -1)
                query.append("usage_state ="+cm_level3_ss.usage_state+",");

            // Single quotes are doubled so the name stays inside its SQL literal, e.g. O'Brien
            // becomes 'O''Brien'.
            if(!cm_level3_ss.vendor_name.equals("N/A"))
                query.append("vendor_name ='"+cm_level3_ss.vendor_name.replace("'", "''")+"',");


            // This is true only when at least one "col =val," piece was appended; the delete then
            // drops that piece's trailing comma before the WHERE clause.
            if(query.length() > sql.length()) {
                query.deleteCharAt(query.length()-1);
                query.append(" where level1_id = "+cm_level3_ss.level1_id);
                query.append(" and level2_id ="+cm_level3_ss.level2_id);
                query.append(" and level3_id ="+cm_level3_ss.level3_id);

                DbCommon.debugMsg(query);
                stmt.executeUpdate(query.toString());
            }

            stmt.close();

            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            // The rollback undoes everything done on the caller's connection since its last
            // commit, not just this update.
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if (stmt != null) {
                try {
                 stmt.close();
                } catch (Exception esssed) {
                }
            }
        }

    }

    /**
     * Updates one user's saved x/y position for a level3 node; -1 for either coordinate leaves
     * that column unchanged. conn belongs to the caller and is rolled back on error.
     */
    private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int level3_id,
            int xcoord, int ycoord, SQLResult SQLR, Connection conn) {


        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            stmt = conn.createStatement();

            query.append("update cm_t_coord set ");

            if (xcoord != -1)
                query.append("xcoord =" + xcoord + ",");
            if (ycoord != -1)
                query.append("ycoord =" + ycoord + ",");

            query.deleteCharAt(query.length() - 1);
            // String.valueOf turns a null login_id into the text "null" rather than throwing, so
            // the query still builds.
            query.append(" where login_id='" + String.valueOf(login_id).replace("'", "''") + "'" + " and level1_id=" + level1_id);
            query.append(" and level2_id=" + level2_id + " and level3_id=" + level3_id);
            // level4_id=-1 restricts the update to the level3 node's own coordinate row, not to
            // rows for its level4 children.
            query.append(" and level4_id=-1");

            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());

            stmt.close();

            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
        }
    }

    /**
     * Returns the single level3 row matching all three ids, or result 10002 when there is none.
     */
    public static SQLResult getCmLevel3(int level1_id, int level2_id, int level3_id) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCmLevel3()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
            DbCommon.printMsg("     passed level2_id --> " + level2_id);
            DbCommon.printMsg("     passed level3_id --> " + level3_id);
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            query.append("select * from cm_v_level3_ss where level1_id=");
            query.append(level1_id);
            query.append(" and level2_id="+level2_id);
            query.append(" and level3_id="+level3_id);

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level3 found");
            else
                DbCommon.debugMsg("[success] get cm_level3 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            // Only a pooled connection is handed back; the shared single connection is left open.
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
        }
    }

    /**
     * level_id[0] is level1_id and level_id[1] is level2_id, so the array needs at least two
     * elements, and the trace output reads both before the query runs.
     */
    public static SQLResult getAllCmLevel3(int[] level_id) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;

        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level_id[0]);
            DbCommon.printMsg("     passed level2_id --> " + level_id[1]);
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            query.append("select * from cm_v_level3_ss where level1_id=");
            query.append(level_id[0]);
            query.append(" and level2_id="+level_id[1]);
            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level3 found");
            else
                DbCommon.debugMsg("[success] get cm_level3 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
        }
    }

    /**
     * Returns every level3 row, ordered by ems_alias.
     */
    public static SQLResult getAllCmLevel3() {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;

        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg("*************************");
        }

        try {
            stmt = conn.createStatement();

            query.append("select * from cm_v_level3_ss order by ems_alias");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level3 found");
            else
                DbCommon.debugMsg("[success] get cm_level3 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
        }
    }

    /**
     * Returns the level3 nodes under one level1/level2 pair that login_id may manage, joined with
     * that user's coordinate rows. Missing coordinate rows are created first, because the coord
     * view only returns nodes that have a row for the user.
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
        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
            DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
            DbCommon.printMsg("     passed level2_id  --> " + level_id[1]);
            DbCommon.printMsg("**************************************");
        }

        // login id with quotes escaped for use inside SQL string literals
        String sql_login_id = String.valueOf(login_id).replace("'", "''");

        try {
            stmt = conn.createStatement();

            // Step1. check if managing node and "node coord" exist
            SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);

            // 10002 from getManagingNodes means the user manages nothing here, so that result is
            // returned as is.
            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level3 found");
                return SQLR;
            }

            Vector[] col_values = new Vector[1];
            // LEVEL3_ID holds one Integer per managed node; a first value of -1 means every level3
            // node under the pair.
            col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

            // Check if login_id exists in "node coord" table.
            // if not exists, insert current user's id before access node coord view
            query3.append("select count(*) count from cm_t_level3_head where");
            query3.append(" level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
            rset=stmt.executeQuery(query3.toString());
            int cm_count = 0;
            if(rset.next()) {
                cm_count = rset.getInt("count");
            }

            if(cm_count == 0) {
                SQLR.result = 10002;
                DbCommon.debugMsg("[no data] no cm_level3 found");
                return SQLR;
            }

            query3.setLength(0);
            query3.append("select count(*) count from cm_v_level3AndCoord_ss where");
            query3.append(" level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
            query3.append(" and coord_login_id='" + sql_login_id + "'");
            rset=stmt.executeQuery(query3.toString());
            int db_count = 0;
            if(rset.next()) {
                db_count = rset.getInt("count");
            }

            // A difference means some head rows lack a coordinate row for this user. The NOT IN
            // subquery inserts only the missing level3_ids, so rows that already exist are not
            // duplicated.
            if (cm_count != db_count) {
                query3.setLength(0);
                query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
                query3.append("select '"+sql_login_id+"',"+level_id[0]+","+level_id[1]+", level3_id ");
                query3.append("from cm_t_level3_head where level1_id="+level_id[0]+" and level2_id="+level_id[1]);
                query3.append(" and level3_id not in (select level3_id from cm_v_level3AndCoord_ss ");
                query3.append("where level1_id="+level_id[0]+" and level2_id="+level_id[1]);
                query3.append(" and coord_login_id='"+sql_login_id+"')");
                stmt.executeUpdate(query3.toString());
            }

            // Step2. Get list of authorized level3 nodes.
            if(((Integer)col_values[0].elementAt(0)).intValue() == -1) {
                query.append("select * from cm_v_level3AndCoord_ss where");
                query.append(" level1_id=" + level_id[0]+" and level2_id="+level_id[1]);
                query.append(" and coord_login_id='"+sql_login_id+"'");
            }
            else {
                // Builds the id list for IN (...); for example, LEVEL3_ID values 3, 7, 9 give
                // "3,7,9". The loop runs at least once, because getManagingNodes returned rows.
                for(int i=0; i<col_values[0].size(); i++) {
                    query2.append(((Integer)col_values[0].elementAt(i)).intValue());
                    query2.append(",");
                }
                query2.deleteCharAt(query2.length()-1);

                query.append("select * from cm_v_level3AndCoord_ss where");
                query.append(" level1_id=" + level_id[0]);
                query.append(" and level2_id="+level_id[1]);
                query.append(" and level3_id in (" + query2.toString()+")");
                query.append(" and coord_login_id='"+sql_login_id+"'");
            }

            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
                DbCommon.debugMsg("[no data] no cm_level3 found");
            else
                DbCommon.debugMsg("[success] get cm_level3 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
        }
    }

    /**
     * Returns every level3 node login_id may manage, across all level1/level2 pairs, with the
     * user's coordinates. -1, -1 asks getManagingNodes for all levels.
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

        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed login_id --> " + login_id);
            DbCommon.printMsg("*****************************************");
        }

        // login id with quotes escaped for use inside SQL string literals
        String sql_login_id = String.valueOf(login_id).replace("'", "''");

        try {
            stmt = conn.createStatement();

            // Step1. check if managing node and "node coord" exist
            SQLR = DbSm.getManagingNodes(login_id, -1, -1);

            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level3 found");
                return SQLR;
            }

            // The three vectors are parallel: index i in each one describes the same managed
            // entry, so they must have equal length.
            Vector[] col_values = new Vector[3];
            col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
            col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
            col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

            // If the user has no coordinate rows yet, create them for every level3 node
            query3.append("select count(*) count from cm_v_level3AndCoord_ss ");
            query3.append("where coord_login_id='"+sql_login_id+"'");
            rset=stmt.executeQuery(query3.toString());
            int db_count = 0;
            if(rset.next()) {
                db_count = rset.getInt("count");
            }

            // Coordinate rows are created for every level3 head row only when the user has none at
            // all. A user who already has some rows gets nothing added here.
            if(db_count==0) {
                query3.delete(0, query3.length());
                query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
                query3.append("select '"+sql_login_id+"', level1_id, level2_id, level3_id from cm_t_level3_head");
                stmt.executeUpdate(query3.toString());
            }

            // Step2. Get list of authorized level3 nodes.
            if(((Integer)col_values[0].elementAt(0)).intValue() == -1) {
                query.append("select * from cm_v_level3AndCoord_ss");
                query.append(" where coord_login_id='"+sql_login_id+"'");
            }
            else {
                // Each entry becomes one OR term. A -1 in a lower level widens the term to the
                // whole parent: (1,2,-1) gives "( level1_id=1 and level2_id=2)", and (4,5,6) also
                // matches level3_id=6.
                for(int i=0; i<col_values[0].size(); i++) {
                    int level1_id = ((Integer)col_values[0].elementAt(i)).intValue();
                    int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
                    int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
                    if(level2_id == -1) {
                        query2.append(" level1_id="+level1_id+" or");
                    }

                    if(level3_id == -1) {
                        query2.append(" ( level1_id="+level1_id+" and");
                        query2.append("  level2_id="+level2_id+") or");
                    }
                    else {
                        query2.append(" ( level1_id="+level1_id+" and");
                        query2.append("  level2_id="+level2_id+" and");
                        query2.append("  level3_id="+level3_id+" ) or");
                    }
                }
                // Removes the final " or", which is exactly three characters, so that the last
                // term closes the group cleanly.
                query2.delete(query2.length()-3, query2.length());

                query.append("select * from cm_v_level3AndCoord_ss where ("+query2.toString()+")");
                query.append(" and coord_login_id='"+sql_login_id+"'");
            }

            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level3 found");
            else
                DbCommon.debugMsg("[success] get cm_level3 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
        }
    }

    /**
     * Inserts a level4 node in its own transaction. It commits only when insCmLevel4 reports 10000
     * and rolls back on any other result. Auto-commit is turned back on in every path, because the
     * single connection is shared with later callers.
     */
    public static SQLResult setCmLevel4(Cm_Level4_SS cm_level4_ss)
    {
        SQLResult SQLR = new SQLResult();
        java.sql.Statement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            stmt = conn.createStatement();

            // Auto-commit must be off before insCmLevel4 runs; otherwise each of its statements
            // would commit separately, and the rollback would have nothing to undo.
            conn.setAutoCommit(false);

            SQLR = insCmLevel4(cm_level4_ss, SQLR, conn);
            if (SQLR.result == 10000) {
                DbCommon.debugMsg("[success] register new level4");
                DbCommon.commit(conn);
            } else {
                DbCommon.rollback(conn);
            }
            conn.setAutoCommit(true);

            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] register new level4 node");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            try
            {
                conn.setAutoCommit(true);
            }
            catch (SQLException ee)
            {
            }
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
            try
            {
                conn.setAutoCommit(true);
            }
            catch (SQLException e)
            {
            }
        }
    }

	/*
	 * Registers and updates level4 nodes for this element type. Writes for one node span the head
	 * table, the tail table, the alias list and, in the login-aware overloads, the per-login
	 * coordinate table.
	 */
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
			// SQLR, and a failed one ends the insert with its result.
			SQLR = insCmLevel4Tail(cm_level4_ss, SQLR, conn) ;
			if(SQLR.result != 10000) return SQLR ;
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
			if(SQLR.result != 10000) return SQLR ;
			SQLR = insCmCoord(login_id, cm_level4_ss.level1_id, cm_level4_ss.level2_id, cm_level4_ss.level3_id, cm_level4_ss.level4_id, cm_level4_ss.xcoord, cm_level4_ss.ycoord, SQLR, conn) ;
			if(SQLR.result != 10000) return SQLR ;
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
				if(SQLR.result != 10000) return SQLR ;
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
				if(SQLR.result != 10000) return SQLR ;
			}
			// coordinates are kept per login in cm_t_coord
			if(cm_level4_ss.xcoord != -1 || cm_level4_ss.ycoord != -1) {
				// Counts this login's coordinate row for the node. A count of 0 inserts the row, a
				// count above 0 updates it, and any other value leaves the coordinates unwritten.
				SQLR = getCountFromCoord(login_id, cm_level4_ss.level1_id, cm_level4_ss.level2_id, cm_level4_ss.level3_id, cm_level4_ss.level4_id, -1) ;
				if(SQLR.result != 10000) return SQLR ;
				if(SQLR.FRV_int == 0) {
					SQLR = insCmCoord(login_id, cm_level4_ss.level1_id, cm_level4_ss.level2_id, cm_level4_ss.level3_id, cm_level4_ss.level4_id, cm_level4_ss.xcoord, cm_level4_ss.ycoord, SQLR, conn) ;
					if(SQLR.result != 10000) return SQLR ;
				} else if (SQLR.FRV_int > 0) {
					SQLR = updCmCoord(login_id, cm_level4_ss.level1_id, cm_level4_ss.level2_id, cm_level4_ss.level3_id, cm_level4_ss.level4_id, cm_level4_ss.xcoord, cm_level4_ss.ycoord, SQLR, conn) ;
					if(SQLR.result != 10000) return SQLR ;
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

  /**
   * Reads the level4 rows under one level3 node, ordered by the four ids. level_id must hold at
   * least three entries, read as the level1, level2 and level3 ids, and the trace output reads
   * them too. A result of 10002 means no rows were found.
   */
  public static SQLResult getAllCmLevel4(int[] level_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet      rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    // The single connection is used when present, and otherwise a pooled one. single_conn records
    // which, because only a pooled connection is closed here.
    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getAllCmLevel4()");
      DbCommon.printMsg(">>> passed level1_id --> "+level_id[0]);
      DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
      DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
      DbCommon.printMsg("**************************************");
    }

    try {
      stmt = conn.createStatement();
      query.append("select * from cm_v_level4_ss where level1_id=");
      query.append(level_id[0]);
      query.append (" and level2_id="+level_id[1]);
      query.append (" and level3_id="+level_id[2]);
      query.append(" order by level1_id,level2_id,level3_id,level4_id");

      DbCommon.debugMsg(query);
      
      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset,SQLR); //SQL Result 에 hash table 을 넣는다.
      rset.close();
      stmt.close();
            
      // Only a pooled connection is closed, and the single connection stays open for other
      // callers.
      if(!single_conn) DbCommon.close(conn);

      if (SQLR.result==10002) {
       DbCommon.debugMsg("[success] no cm_level4 found");
      } else {
       DbCommon.debugMsg("[success] get cm_level4 info");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level4 node info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}
    }
  }


  /**
   * Same read as above, but for one login and through cm_v_level4AndCoord_ss. Missing cm_t_coord
   * rows for the login are inserted first, so this call writes as well as reads.
   */
  public static SQLResult getAllCmLevel4(String login_id, int[] level_id) {
    SQLResult SQLR = new SQLResult();
    PreparedStatement stmt = null;
    ResultSet      rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getAllCmLevel4()");
      DbCommon.printMsg(">>> passed login_id  --> "+login_id);
      DbCommon.printMsg("    passed level1_id --> "+level_id[0]);
      DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
      DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
      DbCommon.printMsg("**************************************");
    }

    try {
      query2.append("select count(*) count from cm_t_level4_head where ");
      query2.append("level1_id="+level_id[0]+
                    " and level2_id="+level_id[1]);
      query2.append(" and level3_id="+level_id[2]);

      stmt = conn.prepareStatement(query2.toString());
      rset = stmt.executeQuery();
      int cm_count = 0;
      // The count is read by the alias given in the query, and if no row comes back it stays 0.
      if (rset.next()) cm_count = rset.getInt("count");

      // No level4 rows exist under the given level1-3 ids, so there is nothing to seed or read and
      // 10002 is returned. The finally block still closes the statement and a pooled connection on
      // this early return.
      if (cm_count==0) {
        SQLR.result = 10002;
        DbCommon.debugMsg("[no data] no cm_level4 found");
        return SQLR;
      }

      query2.setLength(0);
      query2.append("select count(*) count from cm_v_level4AndCoord_ss where level1_id=");
      query2.append(level_id[0]+
                    " and level2_id="+level_id[1]+" and ");
      query2.append("level3_id="+level_id[2]+
                    " and login_id=?");

      stmt.close();
      stmt = conn.prepareStatement(query2.toString());
      stmt.setString(1, login_id);
      rset = stmt.executeQuery();
      int db_count = 0;
      if (rset.next()) db_count = rset.getInt("count");

      // When the counts differ, the insert below adds a cm_t_coord row for this login for each
      // level4 id under the given level1-3 node that the view does not list under coord_login_id.
      // Only the five key columns are written, so the other cm_t_coord columns take their
      // defaults.
      if (cm_count!=db_count) {
        query2.setLength(0);
        query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
        query2.append("level3_id,level4_id) select ?,"+level_id[0]);
        query2.append(","+level_id[1]+","+level_id[2]+", level4_id from cm_t_level4_head ");
        query2.append("where level1_id="+level_id[0]+" and level2_id="+level_id[1]+" and level3_id="+level_id[2]);
        query2.append(" and level4_id not in (select level4_id from cm_v_level4AndCoord_ss ");
        query2.append("where level1_id="+level_id[0]+
                      " and level2_id="+level_id[1]);
        query2.append(" and level3_id="+level_id[2]+
                      " and coord_login_id=?)");
        stmt.close();
        stmt = conn.prepareStatement(query2.toString());
        stmt.setString(1, login_id);
        stmt.setString(2, login_id);
        stmt.executeUpdate();
      }

      query.append("select * from cm_v_level4AndCoord_ss where level1_id=");
      query.append(level_id[0]+
                   " and level2_id="+level_id[1]+" and ");
      query.append("level3_id="+level_id[2]);
      query.append(" and login_id=?");
      query.append(" order by level1_id,level2_id,level3_id,level4_id");

      DbCommon.debugMsg(query);

      stmt.close();
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, login_id);
      rset = stmt.executeQuery();
      SQLR = DbCommon.setHashtable(rset,SQLR); //SQL Result 에 hash table 을 넣는다.
      rset.close();
      stmt.close();

      if(!single_conn) DbCommon.close(conn);

      if (SQLR.result==10002) {
       DbCommon.debugMsg("[success] no cm_level4 found");
      } else {
       DbCommon.debugMsg("[success] get cm_level4 info");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level4 node info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}
    }
  }


  /**
   * Reads every level4 row of cm_v_level4_ss, ordered by the four ids. 10002 means the view is
   * empty.
   */
  public static SQLResult getAllCmLevel4() {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet      rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" getAllCmLevel4()");
      DbCommon.printMsg("*************************");
    }

    try {
      stmt = conn.createStatement();
      query.append("select * from cm_v_level4_ss order by ");
      query.append("level1_id,level2_id,level3_id,level4_id");
      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset,SQLR); //SQL Result 에 hash table 을 넣는다.
      rset.close();
      stmt.close();
            
      if(!single_conn) DbCommon.close(conn);

      if (SQLR.result==10002) {
       DbCommon.debugMsg("[success] no cm_level4 found");
      } else {
       DbCommon.debugMsg("[success] get cm_level4 info");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level4 node info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}
    }
  }

      /**
       * Reads the level4 rows with coordinates for one login, after seeding cm_t_coord from
       * cm_t_level4_head when the login has none.
       */
      public static SQLResult getAllCmLevel4(String login_id) {
    SQLResult SQLR = new SQLResult();
    PreparedStatement stmt = null;
    ResultSet      rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************************");
      DbCommon.traceMsg(" getAllCmLevel4()");
      DbCommon.printMsg(" >>> passed login_id --> "+login_id);
      DbCommon.printMsg("*************************************");
    }

    try {
      query2.append("select count(*) count from cm_v_level4AndCoord_ss ");
      query2.append("where login_id=?");

      stmt = conn.prepareStatement(query2.toString());
      stmt.setString(1, login_id);
      rset = stmt.executeQuery();
      int db_count = 0;
      if (rset.next()) db_count = rset.getInt("count");

      // Seeding happens only when the login has no rows at all in the view. In that case every
      // cm_t_level4_head row is copied into cm_t_coord for the login. Once any row exists, level4
      // nodes added later are not copied by this method.
      if (db_count==0) {
        query2.delete(0,query2.length());
        query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
        query2.append("level3_id, level4_id) select ?, level1_id,");
        query2.append("level2_id, level3_id, level4_id from cm_t_level4_head");

        stmt.close();
        stmt = conn.prepareStatement(query2.toString());
        stmt.setString(1, login_id);
        stmt.executeUpdate();
      }

      query.append("select * from cm_v_level4AndCoord_ss");
      query.append(" where login_id=?");
      query.append(" order by level1_id,level2_id,level3_id,level4_id");
      DbCommon.debugMsg(query);

      stmt.close();
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, login_id);
      rset = stmt.executeQuery();
      SQLR = DbCommon.setHashtable(rset,SQLR); //SQL Result 에 hash table 을 넣는다.
      rset.close();
      stmt.close();

      if(!single_conn) DbCommon.close(conn);

      if (SQLR.result==10002) {
       DbCommon.debugMsg("[success] no cm_level4 found");
      } else {
       DbCommon.debugMsg("[success] get cm_level4 info");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level4 node info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}
    }
  }


  /**
   * Registers one level5 node in a single transaction, and an existing node with the same ids is
   * updated instead. The returned result is 10000 only when the writes were committed.
   */
  public static SQLResult setCmLevel5(Cm_Level5_SS cm_level5_ss) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();

    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    try {
      stmt = conn.createStatement();

      // Autocommit is turned off so that all the rows written for one level5 node commit or roll
      // back together. Only a result of 10000 commits.
      conn.setAutoCommit(false);

      SQLR = insCmLevel5(cm_level5_ss,SQLR,conn); //insert cm_t_level5_head
      if (SQLR.result==10000) {
        DbCommon.commit(conn);
      } else {
        DbCommon.rollback(conn);
      }
      // Autocommit is restored because a single connection stays open and is reused by later
      // calls.
      conn.setAutoCommit(true);

      if(!single_conn) DbCommon.close(conn);

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] register new level5 node");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);

      try {
        conn.setAutoCommit(true);
      } catch (SQLException ee) {
      }

      if (!single_conn) DbCommon.close(conn);

      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}

      // This runs again in finally so autocommit is reset even when an unchecked exception leaves
      // the try block.
      try {
        conn.setAutoCommit(true);
      } catch (SQLException e) {
      }
    }
  }


  /**
   * Same as setCmLevel5 without a login, but a cm_t_coord row for the login is stored as well.
   */
  public static SQLResult setCmLevel5(String login_id, Cm_Level5_SS cm_level5_ss) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();

    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    try {
      stmt = conn.createStatement();

      // Autocommit is off so the head, tail, coordinate and alias-list rows commit or roll back
      // together. Only 10000 commits.
      conn.setAutoCommit(false);

      SQLR = insCmLevel5(login_id,cm_level5_ss,SQLR,conn); //insert cm_t_level5_head
      if (SQLR.result==10000) {
        DbCommon.debugMsg("[success] register new level5");
        DbCommon.commit(conn);
      } else {
        DbCommon.rollback(conn);
      }
      conn.setAutoCommit(true);

      if(!single_conn) DbCommon.close(conn);

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] register new level5 node");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);

      try {
        conn.setAutoCommit(true);
      } catch (SQLException ee) {
      }

      if (!single_conn) DbCommon.close(conn);

      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}

      // This runs again in finally so autocommit is reset even when an unchecked exception leaves
      // the try block.
      try {
        conn.setAutoCommit(true);
      } catch (SQLException ee) {
      }
    }
  }


  /**
   * Inserts the head row, then the tail and alias-list rows, on the caller's connection without
   * committing.
   */
  private static SQLResult insCmLevel5(Cm_Level5_SS cm_level5_ss,SQLResult SQLR,Connection conn) {
    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      // without a system alias, the dotted level ids are used instead
      String sys_alias = cm_level5_ss.sys_alias;
      // sys_alias must not be null, or equals throws before anything is inserted. With "N/A" the
      // alias becomes the dotted ids, so levels 1,2,3,4,5 give "1.2.3.4.5".
      if(cm_level5_ss.sys_alias.equals("N/A")) {
        sys_alias = new StringBuffer().append(cm_level5_ss.level1_id)
                                      .append(".").append(cm_level5_ss.level2_id)
                                      .append(".").append(cm_level5_ss.level3_id)
                                      .append(".").append(cm_level5_ss.level4_id)
                                      .append(".").append(cm_level5_ss.level5_id).toString();
      }

      // The values list names no columns, so its order must match the column order of
      // cm_t_level5_head. The order is: five level ids, ems_alias, sys_alias, type, admin_state,
      // oper_state, version, xcoord, ycoord, location_info, reserve_int, reserve_str. Numbers go
      // into the SQL text, and the six strings are bound below in that same order.
      query.append("insert into cm_t_level5_head values(");
      query.append(new StringBuffer().append(cm_level5_ss.level1_id).append(",")
                                     .append(cm_level5_ss.level2_id).append(",").toString());
      query.append(new StringBuffer().append(cm_level5_ss.level3_id).append(",")
                                     .append(cm_level5_ss.level4_id).append(",").toString());
      query.append(new StringBuffer().append(cm_level5_ss.level5_id).append(",?,?,?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.admin_state).append(",")
                                     .append(cm_level5_ss.oper_state).append(",?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.xcoord).append(",")
                                     .append(cm_level5_ss.ycoord).append(",?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.reserve_int).append(",?)").toString());
      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, cm_level5_ss.ems_alias);
      stmt.setString(2, sys_alias);
      stmt.setString(3, cm_level5_ss.type);
      stmt.setString(4, cm_level5_ss.version);
      stmt.setString(5, cm_level5_ss.location_info);
      stmt.setString(6, cm_level5_ss.reserve_str);
      stmt.executeUpdate();
      stmt.close();

      SQLR = insCmLevel5Tail(cm_level5_ss,SQLR,conn);
      if (SQLR.result != 10000) return SQLR;
      SQLR = insCommonTAliasList(cm_level5_ss,SQLR,conn);

      return SQLR;
    } catch (SQLException e) {
      // 1062 is the MySQL duplicate-key error, meaning a row with these level ids already exists.
      // The node is then updated instead, on the same connection and inside the caller's
      // transaction.
      if (e.getErrorCode()==1062) { //Duplicates error
        SQLR = updCmLevel5(cm_level5_ss,SQLR,conn);
      } else {
        DbCommon.debugMsg("[error] register new level5 node");
        SQLR = DbCommon.sqlError(e,SQLR);
        DbCommon.printErrMsg(SQLR);
        DbCommon.rollback(conn);
      }

      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
    }
  }


  /**
   * Same as the insCmLevel5 without a login, plus a cm_t_coord row for the login between the tail
   * and alias-list inserts.
   */
  private static SQLResult insCmLevel5(String login_id, Cm_Level5_SS cm_level5_ss, SQLResult SQLR, Connection conn) {
    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      // without a system alias, the dotted level ids are used instead
      String sys_alias = cm_level5_ss.sys_alias;
      // Same rule as the other insCmLevel5: sys_alias must not be null, and "N/A" becomes the
      // dotted level ids.
      if(cm_level5_ss.sys_alias.equals("N/A")) {
        sys_alias = new StringBuffer().append(cm_level5_ss.level1_id)
                                      .append(".").append(cm_level5_ss.level2_id)
                                      .append(".").append(cm_level5_ss.level3_id)
                                      .append(".").append(cm_level5_ss.level4_id)
                                      .append(".").append(cm_level5_ss.level5_id).toString();
      }

      // Same positional column order as the other insCmLevel5, with six strings bound in order.
      query.append("insert into cm_t_level5_head values(");
      query.append(new StringBuffer().append(cm_level5_ss.level1_id).append(",")
                                     .append(cm_level5_ss.level2_id).append(",").toString());
      query.append(new StringBuffer().append(cm_level5_ss.level3_id).append(",")
                                     .append(cm_level5_ss.level4_id).append(",").toString());
      query.append(new StringBuffer().append(cm_level5_ss.level5_id).append(",?,?,?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.admin_state).append(",")
                                     .append(cm_level5_ss.oper_state).append(",?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.xcoord).append(",")
                                     .append(cm_level5_ss.ycoord).append(",?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.reserve_int).append(",?)").toString());
      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, cm_level5_ss.ems_alias);
      stmt.setString(2, sys_alias);
      stmt.setString(3, cm_level5_ss.type);
      stmt.setString(4, cm_level5_ss.version);
      stmt.setString(5, cm_level5_ss.location_info);
      stmt.setString(6, cm_level5_ss.reserve_str);
      stmt.executeUpdate();
      stmt.close();

      SQLR = insCmLevel5Tail(cm_level5_ss,SQLR,conn);
      if (SQLR.result != 10000) return SQLR;
      // The coordinate row is written inside the same transaction, so it commits or rolls back
      // with the head and tail rows.
      SQLR = insCmCoord(login_id,cm_level5_ss.level1_id,
                        cm_level5_ss.level2_id,
                        cm_level5_ss.level3_id,
                        cm_level5_ss.level4_id,
                        cm_level5_ss.level5_id,
                        cm_level5_ss.xcoord,
                        cm_level5_ss.ycoord,
                        SQLR,conn);
      if (SQLR.result != 10000) return SQLR;
      SQLR = insCommonTAliasList(cm_level5_ss,SQLR,conn);

      return SQLR;
    } catch (SQLException e) {
      // On a duplicate key the login-aware update runs instead of the insert.
      if (e.getErrorCode()==1062) { //Duplicates error
        SQLR = updCmLevel5(login_id,cm_level5_ss,SQLR,conn);
      } else {
        DbCommon.debugMsg("[error] register new level5 node");
        SQLR = DbCommon.sqlError(e,SQLR);
        DbCommon.printErrMsg(SQLR);
        DbCommon.rollback(conn);
      }

      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
    }
  }


  private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id,
                                      int level3_id, int level4_id, int level5_id,
                                      int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      // The values list relies on the cm_t_coord column order: login_id, level1-5 ids, xcoord,
      // ycoord. Only login_id is bound, and the ints go into the SQL text.
      query.append("insert into cm_t_coord values(?,");
      query.append(new StringBuffer().append(level1_id).append(",").append(level2_id).append(",").append(level3_id).append(",").toString());
      query.append(new StringBuffer().append(level4_id).append(",").append(level5_id).append(",").append(xcoord).append(",").append(ycoord).append(")").toString());

      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, login_id);
      stmt.executeUpdate();
      stmt.close();

      // 10000 is the success value the callers check before committing.
      SQLR.result = 10000;
      return SQLR;

    } catch(SQLException e) {
      DbCommon.debugMsg("[error] register new level5");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      // A failure rolls back the whole transaction on this connection, including the head and tail
      // rows already inserted.
      DbCommon.rollback(conn);

      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
    }
  }

	/*
	 * Reads and writes level5 rows across cm_t_level5_head, cm_t_level5_tail_ss and cm_t_coord, and
	 * reads them back through the view cm_v_level5_ss. Every method returns the SQLResult it was given
	 * or built, with result set to 10000 when it reaches the end without an SQLException.
	 */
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
		if (SQLR.result != 10000) return SQLR;
		
		// update cm_t_alias_list
		if (alias_flag == 1) 
		{
			SQLR = updCommonTAliasList(cm_level5_ss, SQLR, conn);
			if (SQLR.result != 10000) return SQLR;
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
		if (SQLR.result != 10000) return SQLR;
		
		// update cm_t_alias_list
		if (alias_flag == 1) 
		{
			SQLR = updCommonTAliasList(cm_level5_ss, SQLR, conn);
			if (SQLR.result != 10000) return SQLR;
		}
		
		// insert or update cm_t_coord for this login
		if ((cm_level5_ss.xcoord != -1) || (cm_level5_ss.ycoord != -1)) {
			SQLR = getCountFromCoord(login_id, cm_level5_ss.level1_id, cm_level5_ss.level2_id,
					cm_level5_ss.level3_id, cm_level5_ss.level4_id, cm_level5_ss.level5_id);
			if (SQLR.result != 10000) return SQLR;
			
			if (SQLR.FRV_int == 0) {
				SQLR = insCmCoord(login_id, cm_level5_ss.level1_id, cm_level5_ss.level2_id, 
						cm_level5_ss.level3_id, cm_level5_ss.level4_id, cm_level5_ss.level5_id,
						cm_level5_ss.xcoord, cm_level5_ss.ycoord, SQLR, conn);
				if (SQLR.result != 10000) return SQLR;
			} else {
				if (SQLR.FRV_int > 0) {
					SQLR = updCmCoord(login_id, cm_level5_ss.level1_id, cm_level5_ss.level2_id, 
							cm_level5_ss.level3_id, cm_level5_ss.level4_id, cm_level5_ss.level5_id,
							cm_level5_ss.xcoord, cm_level5_ss.ycoord, SQLR, conn);
					if (SQLR.result != 10000) return SQLR;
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
    

	/*
	 * Static data-access methods for level5 and level6 rows. Each public method uses the single
	 * connection when one is available, and otherwise a pooled one; only a pooled connection is ever
	 * closed here, which the single_conn flag tracks.
	 */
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
	        	// level1..level4, level5_id, xcoord, ycoord. Parameter 1 fills the login column and parameter 2
	        	// the subquery's coord_login_id.
	        	query2.append("insert into cm_t_coord select ?,"+level_id[0]);
	        	query2.append(","+level_id[1]+","+level_id[2]+","+level_id[3]+", level5_id, -1, -1");
	        	query2.append(" from cm_t_level5_head where level1_id="+level_id[0]+" and level2_id="+level_id[1]);
	        	query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]+" and level5_id not in (select level5_id from ");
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
	        	query2.append("level2_id, level3_id, level4_id, level5_id, -1, -1 from cm_t_level5_head");
	        	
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
			if (SQLR.result != 10000) return SQLR;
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
	    	if (SQLR.result != 10000) return SQLR;
	    	
	    	if (alias_flag == 1) 
	    		SQLR = updCommonTAliasList(cm_level6_ss, SQLR, conn);
	    	if (SQLR.result != 10000) return SQLR;
	    	
	    	// The caller commits on 10000, which is set here once the tail and alias calls have
	    	// succeeded.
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
	

	/*
	 * Static database access for SS level6 and level7 configuration data. In the update methods, a
	 * string field of "N/A" or an int field of -1 means "leave unchanged". String fields are compared
	 * with equals, so they must not be null.
	 */
  /**
   * Binds values to placeholders 1..n in list order (JDBC indexes start at 1). Only string columns
   * use placeholders; int columns are written into the SQL text directly.
   */
  private static void bindStrings(PreparedStatement ps, List<String> values)
      throws SQLException {
    for (int i = 0; i < values.size(); i++) {
      ps.setString(i + 1, values.get(i));
    }
  }

  
  /**
   *  Update cm_level6_tail information.
   *  Only fields that are not "N/A" / -1 are written.
   */
  private static SQLResult updCmLevel6Tail(
                                  Cm_Level6_SS cm_level6_ss,
                                  SQLResult SQLR,
                                  Connection conn) { 

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer(); 
    // Strings are collected in the same order their "?" placeholders are appended. bindStrings
    // assigns them by position, so reordering the blocks below must keep both in step.
    List<String> params = new ArrayList<String>();

    try 
    {
      String sql = "update cm_t_level6_tail_ss set ";
      query.append(sql);

      if (!cm_level6_ss.equip_type.equals("N/A")) {
      query.append("equip_type =?,");
      params.add(cm_level6_ss.equip_type);
      }
      // Int fields are written into the SQL text, so they add no entry to params.
      if (cm_level6_ss.equip_state != -1)
      query.append("equip_state ="+cm_level6_ss.equip_state+",");
      if (!cm_level6_ss.hwversion.equals("N/A")) {
      query.append("hwversion =?,");
      params.add(cm_level6_ss.hwversion);
      }

      if (!cm_level6_ss.swversion.equals("N/A")) {
      query.append("swversion =?,");
      params.add(cm_level6_ss.swversion);
      }
      if (cm_level6_ss.rear_equip_state != -1)
      query.append("rear_equip_state ="+cm_level6_ss.rear_equip_state+",");
      if (!cm_level6_ss.avail_status.equals("N/A")) {
      query.append("avail_status =?,");
      params.add(cm_level6_ss.avail_status);
      }

      if (cm_level6_ss.port_num != -1)
      query.append("port_num ="+cm_level6_ss.port_num+",");
      if (cm_level6_ss.protecting != -1)
      query.append("protecting ="+cm_level6_ss.protecting+",");
      if (cm_level6_ss.urp != -1)
      query.append("urp ="+cm_level6_ss.urp+",");

      if (!cm_level6_ss.serial_no.equals("N/A")) {
      query.append("serial_no =?,");
      params.add(cm_level6_ss.serial_no);
      }
      if (!cm_level6_ss.hostname.equals("N/A")) {
      query.append("hostname =?,");
      params.add(cm_level6_ss.hostname);
      }

      // When every field holds its "N/A" or -1 marker, the query is still just the prefix. No
      // UPDATE runs, stmt stays null, and the method still reports 10000.
      if(query.length() > sql.length()) {
        // Drops the trailing comma left by the last "col =?," or "col =n," fragment, so the WHERE
        // clause follows directly.
        query.deleteCharAt(query.length()-1);
        query.append(" where level1_id = "
                                +cm_level6_ss.level1_id);
        query.append(" and level2_id ="+cm_level6_ss.level2_id);
        query.append(" and level3_id ="+cm_level6_ss.level3_id);
        query.append(" and level4_id ="+cm_level6_ss.level4_id);
        query.append(" and level5_id ="+cm_level6_ss.level5_id);
        query.append(" and level6_id ="+cm_level6_ss.level6_id);

        DbCommon.debugMsg(query);
        stmt = conn.prepareStatement(query.toString());
        bindStrings(stmt, params);
        stmt.executeUpdate();
      }

      // The statement is closed here and again in finally. Closing an already closed JDBC
      // Statement has no effect.
      if (stmt != null) stmt.close();
 
      DbCommon.debugMsg("[success] update level6 info");
      SQLR.result = 10000;
      return SQLR;

    } catch(SQLException e){
      DbCommon.debugMsg("[error] update level6 info");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      // The rollback covers the whole transaction on the caller's connection, not only this
      // UPDATE.
      DbCommon.rollback(conn);
    } finally {
        if (stmt != null) try {stmt.close();} catch (Exception ignore) {}
    }
    return SQLR;
  }

  /**
   *  Get cm_level6 info.
   *
   *  @param level1_id
   *  @param level2_id
   *  @param level3_id
   *  @param level4_id
   *  @param level5_id
   *  @param level6_id
   *  @return SQLResult SQLR
   */
  public static SQLResult getCmLevel6(
                                  int level1_id,
                                  int level2_id,
                                  int level3_id,
                                  int level4_id,
                                  int level5_id,
                                  int level6_id) {

    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    // Get connection
    conn = SingleConnection.getConnection();
    // The single connection is preferred and a pooled one is the fallback. single_conn records
    // which one was taken, because only a pooled connection is closed by this method.
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg("  getCmLevel6()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("      passed level3_id --> " + level3_id);
      DbCommon.printMsg("      passed level4_id --> " + level4_id);
      DbCommon.printMsg("      passed level5_id --> " + level5_id);
      DbCommon.printMsg("      passed level6_id --> " + level6_id);
      DbCommon.printMsg("**************************************");
    }

    try
    {
      // A plain Statement is enough here because every value placed in the query is an int.
      stmt = conn.createStatement();

      query.append("select * from cm_v_level6_ss_node where");
      query.append(" level1_id="+level1_id);
      query.append(" and level2_id="+level2_id);
      query.append(" and level3_id="+level3_id);
      query.append(" and level4_id="+level4_id);
      query.append(" and level5_id="+level5_id);
      query.append(" and level6_id="+level6_id);

      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      // The pooled connection is closed here and closed again in finally. Both paths touch only
      // pooled connections and leave the single connection open.
      if (!single_conn) DbCommon.close(conn);

      // The code treats 10002 as "no rows found", which is still logged as success.
      if (SQLR.result == 10002)
        DbCommon.debugMsg("[success] no cm_level6 info found");
      else
        DbCommon.debugMsg("[success] get cm_level6 info");

    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level6 node info");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);

    } finally {
      if (stmt != null) {try{stmt.close();}catch (Exception ignore) {}}
      if (!single_conn && conn != null) {
        try{ DbCommon.close(conn); } catch (Exception ignore) {}
      }
    }

    return SQLR;
  }

  /**
   *  Get all cm_level6 info below the given level1..level5 ids.
   *  A level4 or level5 id of -1 is not used as a filter.
   *
   *  @param level_id level1_id .. level5_id
   *  @return SQLResult SQLR
   */
  public static SQLResult getAllCmLevel6(int[] level_id) {

    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    // Get connection
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getAllCmLevel6()");
      // level_id must hold at least five elements (level1..level5). Indexes 0-4 are read here when
      // tracing and again when building the query.
      DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
      DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
      DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
      DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
      DbCommon.printMsg("      passed level5_id --> " + level_id[4]);
      DbCommon.printMsg("**************************************");
    }
    
    try
    {
      stmt = conn.createStatement();

      query.append("select a.* from ");
      query.append("(select * from cm_v_level6_ss_node where");
      query.append(" level1_id="+level_id[0]);
      query.append(" and level2_id="+level_id[1]);
      query.append(" and level3_id="+level_id[2]);
      // -1 leaves level4 or level5 out of the filter, widening the result to every level6 under
      // the higher levels.
      if (level_id[3] != -1)
        query.append(" and level4_id="+level_id[3]);
      if (level_id[4] != -1)
        query.append(" and level5_id="+level_id[4]);
      // Rows come back sorted by level6_id only. The other ids are fixed by the filter, except
      // level4 and level5 when they are -1.
      query.append(") a order by level6_id");

      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == 10002)
        DbCommon.debugMsg("[success] no cm_level6 info found");
      else
        DbCommon.debugMsg("[success] get cm_level6 info");

    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level6 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);

    } finally {
      if (stmt != null) { try{stmt.close();}catch (Exception ignore) {}}
      if (!single_conn && conn != null) {
        try{ DbCommon.close(conn); } catch (Exception ignore) {}
      }
    }
    return SQLR;
  }

  /**
   *  Get all cm_level6 info.
   *
   *  @return SQLResult SQLR
   */
  public static SQLResult getAllCmLevel6() {

    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    // Get connection
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" getAllCmLevel6()");
      DbCommon.printMsg("*************************");
    }
    
    try
    {
      stmt = conn.createStatement();

      query.append("select a.* from ");
      query.append("(select * from cm_v_level6_ss_node) a");
      // Sorts by the full id path, so rows of one parent stay together.
      query.append(" order by level1_id,level2_id,level3_id,");
      query.append(" level4_id,level5_id,level6_id");

      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == 10002)
        DbCommon.debugMsg("[success] no cm_level6 found");
      else
        DbCommon.debugMsg("[success] get cm_level6 info");

    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level6 node info");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);

    } finally {
      if (stmt != null) { try{stmt.close();}catch (Exception ignore) {}}
      if (!single_conn && conn != null) {
        try{ DbCommon.close(conn); } catch (Exception ignore) {}
      }
    }
    return SQLR;
  }

  /**
   *  Register a new level7 in one transaction.
   *  Commits when the insert succeeds, rolls back otherwise.
   *
   *  @param  cm_level7_ss Cm_Level7_SS cm_level7_ss
   *
   *  @return SQLResult SQLR<br>
   *   - 10000  : all data are successfully set
   */
  public static SQLResult setCmLevel7(
                                  Cm_Level7_SS cm_level7_ss) {

    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    // Get connection
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    try
    {
      stmt = conn.createStatement();

      // Begin a transaction
      conn.setAutoCommit(false);

      SQLR = insCmLevel7(cm_level7_ss, SQLR, conn);
      // Only 10000 counts as success here. Any other result code rolls back everything written
      // since autocommit was turned off.
      if (SQLR.result == 10000)
        DbCommon.commit(conn);
      else
        DbCommon.rollback(conn);


      // End transaction
      conn.setAutoCommit(true);

      if (!single_conn) DbCommon.close(conn);

    } catch(SQLException e){
      DbCommon.debugMsg("[error] register new level7");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);

      // Autocommit is switched back on even after an error. A shared single connection would
      // otherwise stay in manual-commit mode for later callers.
      try { conn.setAutoCommit(true); } catch (SQLException ee) {}
      if (!single_conn) DbCommon.close(conn);

    } finally {
      if (stmt != null) { try{stmt.close();}catch (Exception ignore) {}}
      if (!single_conn && conn != null) {
        try{ DbCommon.close(conn); } catch (Exception ignore) {}
      }
      try { conn.setAutoCommit(true); } catch (SQLException ee) {}
    }
    return SQLR;
  }

  /**
   *  Insert level7 data into CM_T_LEVEL7_HEAD, CM_T_LEVEL7_TAIL_SS.
   *  On a duplicate key (MySQL error 1062) the existing record is updated instead.
   */
  private static SQLResult insCmLevel7(
                                  Cm_Level7_SS cm_level7_ss,
                                  SQLResult SQLR,
                                  Connection conn) {

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();
    String sys_alias = cm_level7_ss.sys_alias;
 
    try 
    {
      // With no alias given, the ids are joined with dots. For example, ids 1,2,3,4,5,6,7 give
      // "1.2.3.4.5.6.7".
      if (cm_level7_ss.sys_alias.equals("N/A"))
      {
        sys_alias = (cm_level7_ss.level1_id
                   +"."+ cm_level7_ss.level2_id
                   +"."+ cm_level7_ss.level3_id
                   +"."+ cm_level7_ss.level4_id
                   +"."+ cm_level7_ss.level5_id
                   +"."+ cm_level7_ss.level6_id
                   +"."+ cm_level7_ss.level7_id);
      }

      // The INSERT has no column list, so the 18 values must follow the table's column order:
      // seven ids, ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
      // location_info, reserve_int, reserve_str.
      query.append("insert into cm_t_level7_head values(");
      query.append(cm_level7_ss.level1_id+",");
      query.append(cm_level7_ss.level2_id+",");
      query.append(cm_level7_ss.level3_id+",");
      query.append(cm_level7_ss.level4_id+",");
      query.append(cm_level7_ss.level5_id+",");
      query.append(cm_level7_ss.level6_id+",");
      query.append(cm_level7_ss.level7_id+",");
      query.append("?,");
      query.append("?,");
      query.append("?,");
      query.append(cm_level7_ss.admin_state+",");
      query.append(cm_level7_ss.oper_state+",");
      query.append("?,");
      query.append(cm_level7_ss.xcoord+",");
      query.append(cm_level7_ss.ycoord+",");
      query.append("?,");
      query.append(cm_level7_ss.reserve_int+",");
      query.append("?)");

      // These six strings fill the six "?" above in order: ems_alias, sys_alias, type, version,
      // location_info, reserve_str.
      List<String> params = new ArrayList<String>();
      params.add(cm_level7_ss.ems_alias);
      params.add(sys_alias);
      params.add(cm_level7_ss.type);
      params.add(cm_level7_ss.version);
      params.add(cm_level7_ss.location_info);
      params.add(cm_level7_ss.reserve_str);

      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      bindStrings(stmt, params);
      stmt.executeUpdate();
      // The head statement is closed before the tail insert, which opens its own statement on the
      // same connection.
      stmt.close();
 
      // Save at cm_level7_tail
      SQLR = insCmLevel7Tail(cm_level7_ss, SQLR, conn);
      if (SQLR.result != 10000) return SQLR;

      // Save at common_t_alias_list
      SQLR = insCommonTAliasList(cm_level7_ss, SQLR, conn);

      return SQLR;

    } catch(SQLException e){
      // Error 1062 is MySQL's duplicate-key code. The existing level7 row is updated on the same
      // connection instead, and no rollback happens on this path.
      if (e.getErrorCode() == 1062)
      {
        SQLR = updCmLevel7(cm_level7_ss, SQLR, conn);
      }
      else
      {
        DbCommon.debugMsg("[error] register new level7");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        DbCommon.rollback(conn);
      }
    } finally {
        if (stmt != null) try {stmt.close();} catch (Exception ignore) {}
    }
    return SQLR;
  }

  /**
   *  Insert level7 data into cm_level7_tail.
   */
  private static SQLResult insCmLevel7Tail(
                                  Cm_Level7_SS cm_level7_ss,
                                  SQLResult SQLR,
                                  Connection conn) {

    Statement stmt = null;
    StringBuffer query = new StringBuffer();
 
    try 
    {
      stmt = conn.createStatement();
 
      query.append("insert into cm_t_level7_tail_ss values(");
      query.append(cm_level7_ss.level1_id+",");
      query.append(cm_level7_ss.level2_id+",");
      query.append(cm_level7_ss.level3_id+",");
      query.append(cm_level7_ss.level4_id+",");
      query.append(cm_level7_ss.level5_id+",");
      query.append(cm_level7_ss.level6_id+",");
      query.append(cm_level7_ss.level7_id+",");
      query.append(cm_level7_ss.link_status+",");
      query.append(cm_level7_ss.characteristic+")");

      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
 
      DbCommon.debugMsg("[success] register new level7");
      // 10000 is the success code that setCmLevel7 checks before committing.
      SQLR.result = 10000;
      return SQLR;

    } catch(SQLException e){
      DbCommon.debugMsg("[error] register new level7");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      // This rolls back the caller's whole transaction on this connection, including the head row
      // inserted just before.
      DbCommon.rollback(conn);
    } finally {
        if (stmt != null) try {stmt.close();} catch (Exception ignore) {}
    }
    return SQLR;
  }


  /**
   *  Update Cm_Level7_SS info.
   *  Only fields that are not "N/A" / -1 are written; the alias list is
   *  updated only when ems_alias is given.
   */
  private static SQLResult updCmLevel7(
                                  Cm_Level7_SS cm_level7_ss,
                                  SQLResult SQLR,
                                  Connection conn) { 

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer(); 
    List<String> params = new ArrayList<String>();

    try 
    {
      // The alias list is updated only when ems_alias is given, since that is the value the list
      // holds for this row.
      int alias_flag = 0;
      String sql = "update cm_t_level7_head set ";
      query.append(sql);

      if (!cm_level7_ss.ems_alias.equals("N/A")) {
        alias_flag = 1;
        query.append("ems_alias =?,");
        params.add(cm_level7_ss.ems_alias);
      }
      if (!cm_level7_ss.sys_alias.equals("N/A")) {
      query.append("sys_alias =?,");
      params.add(cm_level7_ss.sys_alias);
      }
      if (!cm_level7_ss.type.equals("N/A")) {
      query.append("type =?,");
      params.add(cm_level7_ss.type);
      }

      if (cm_level7_ss.admin_state != -1)
      query.append("admin_state ="+cm_level7_ss.admin_state+",");
      if (cm_level7_ss.oper_state != -1)
      query.append("oper_state ="+cm_level7_ss.oper_state+",");
      if (!cm_level7_ss.version.equals("N/A")) {
      query.append("version =?,");
      params.add(cm_level7_ss.version);
      }

      if (cm_level7_ss.xcoord != -1)
      query.append("xcoord ="+cm_level7_ss.xcoord+",");
      if (cm_level7_ss.ycoord != -1)
      query.append("ycoord ="+cm_level7_ss.ycoord+",");
      if (!cm_level7_ss.location_info.equals("N/A")) {
      query.append("location_info =?,");
      params.add(cm_level7_ss.location_info);
      }

      if (cm_level7_ss.reserve_int != -1)
      query.append("reserve_int ="+cm_level7_ss.reserve_int+",");
      if (!cm_level7_ss.reserve_str.equals("N/A")) {
      query.append("reserve_str =?,");
      params.add(cm_level7_ss.reserve_str);
      }

      // Same empty-update rule as updCmLevel6Tail: with nothing to set, the head UPDATE is
      // skipped, but the tail update and alias steps still run.
      if(query.length() > sql.length()) {
        query.deleteCharAt(query.length()-1);
        query.append(" where level1_id = "
                                +cm_level7_ss.level1_id);
        query.append(" and level2_id ="+cm_level7_ss.level2_id);
        query.append(" and level3_id ="+cm_level7_ss.level3_id);
        query.append(" and level4_id ="+cm_level7_ss.level4_id);
        query.append(" and level5_id ="+cm_level7_ss.level5_id);
        query.append(" and level6_id ="+cm_level7_ss.level6_id);
        query.append(" and level7_id ="+cm_level7_ss.level7_id);

        DbCommon.debugMsg(query);
        stmt = conn.prepareStatement(query.toString());
        bindStrings(stmt, params);
        stmt.executeUpdate();
      }
      // stmt is null when no head field was set, so the close is guarded.
      if (stmt != null) stmt.close();

      // Save at cm_level7_tail
      SQLR = updCmLevel7Tail(cm_level7_ss, SQLR, conn);
      if (SQLR.result != 10000) return SQLR;

      // Save at common_t_alias_list
      if (alias_flag == 1)
        SQLR = updCommonTAliasList(cm_level7_ss, SQLR, conn);
      if (SQLR.result != 10000) return SQLR;

      SQLR.result = 10000;
      return SQLR;

    } catch(SQLException e) {
      DbCommon.debugMsg("[error] update level7 info");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
    } finally {
        if (stmt != null) try {stmt.close();} catch (Exception ignore) {}
    }
    return SQLR;
  }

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
			if (SQLR.result != 10000) return SQLR;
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

		String sql = "update cm_t_level8_head set ";
		query.append(sql);
		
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

		if (query.length() > sql.length()) {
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
		}

		// The alias list is refreshed only when a new ems_alias was given.
		if (alias_flag == 1){
			SQLR = updCommonTAliasList(cm_level8_ss, SQLR, conn);
			if (SQLR.result != 10000) return SQLR;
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

	/*
	 * Static read and write helpers for the level8 view and the level9 tables. Every method reports
	 * failure through the returned SQLResult and does not throw SQLException.
	 */
  /**
   * Looks up the level8 rows matching all eight level ids. A result of 10002 is logged as "no
   * cm_level8 found" and is still returned as a normal result.
   */
  public static SQLResult getCmLevel8(int level1_id, int level2_id,
    int level3_id, int level4_id, int level5_id, int level6_id,
    int level7_id, int level8_id) {

      SQLResult SQLR = new SQLResult();
      Statement stmt = null;
      ResultSet rset = null;
      StringBuffer query = new StringBuffer();
      Connection conn = null;
      boolean single_conn = true;


      // Prefer the single connection and fall back to the pool only when it returns null. Only a
      // pooled connection (single_conn false) is ever closed in this class.
      conn = SingleConnection.getConnection();
      if(conn == null){
        conn = ConnectionPool.getConnection();
        single_conn = false;
      }

      if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("**************************************");
          DbCommon.traceMsg(" getCmLevel8()");
          DbCommon.printMsg(">>>    passed level1_id --> " + level1_id);
          DbCommon.printMsg("       passed level2_id --> " + level2_id);
          DbCommon.printMsg("       passed level3_id --> " + level3_id);
          DbCommon.printMsg("       passed level4_id --> " + level4_id);
          DbCommon.printMsg("       passed level5_id --> " + level5_id);
          DbCommon.printMsg("       passed level6_id --> " + level6_id);
          DbCommon.printMsg("       passed level7_id --> " + level7_id);
          DbCommon.printMsg("       passed level8_id --> " + level8_id);
          DbCommon.printMsg("**************************************");
      }

      try {
        stmt = conn.createStatement();

        // The ids are ints, so each one is concatenated as a plain numeric literal.
        query.append("select * from cm_v_level8_ss where");
        query.append(" level1_id=" + level1_id);
        query.append(" and level2_id=" + level2_id);
        query.append(" and level3_id=" + level3_id);
        query.append(" and level4_id=" + level4_id);
        query.append(" and level5_id=" + level5_id);
        query.append(" and level6_id=" + level6_id);
        query.append(" and level7_id=" + level7_id);
        query.append(" and level8_id=" + level8_id);

        DbCommon.debugMsg(query);

        rset = stmt.executeQuery(query.toString());
        // setHashtable fills SQLR from the rows, and its result code decides which message is
        // logged below.
        SQLR = DbCommon.setHashtable(rset, SQLR);

        rset.close();
        stmt.close();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        if(SQLR.result == 10002) {
          DbCommon.debugMsg("[success] no cm_level8 found");
        } else {
            DbCommon.debugMsg("[success] get cm_level8 info");
        }

        return SQLR;

      } catch (SQLException e) {

        DbCommon.debugMsg("[error] get cm_level8 node info.");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        e.printStackTrace();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        return SQLR;

      }finally {
        if(stmt != null){
          try{stmt.close();}catch(Exception ee){}
        }
        if(single_conn == false && conn != null){
          try{DbCommon.close(conn);}catch(Exception ee){}
        }
      }
  }


  /**
   * level_id needs at least seven entries (indexes 0 to 6), one for each of level1 to level7. A
   * shorter array throws ArrayIndexOutOfBoundsException, even in the trace block, and it is not
   * caught here. All level8 rows under that level7 path come back, ordered by level8_id.
   */
  public static SQLResult getAllCmLevel8(int[] level_id) {

      SQLResult SQLR = new SQLResult();
      Statement stmt = null;
      ResultSet rset = null;
      StringBuffer query = new StringBuffer();
      Connection conn = null;
      boolean single_conn = true;


      conn = SingleConnection.getConnection();
      if(conn == null){
        conn = ConnectionPool.getConnection();
        single_conn = false;
      }







      if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("**************************************");
          DbCommon.traceMsg(" getAllCmLevel8()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
      DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
      DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
      DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
      DbCommon.printMsg("      passed level5_id --> " + level_id[4]);
      DbCommon.printMsg("      passed level6_id --> " + level_id[5]);
      DbCommon.printMsg("      passed level7_id --> " + level_id[6]);
          DbCommon.printMsg("**************************************");
      }

      try {
        stmt = conn.createStatement();
        query.append("select a.* from ");
        query.append("(select * from cm_v_level8_ss where");
        query.append(" level1_id=" + level_id[0]);
        query.append(" and level2_id=" + level_id[1]);
        query.append(" and level3_id=" + level_id[2]);
        query.append(" and level4_id=" + level_id[3]);
        query.append(" and level5_id=" + level_id[4]);
        query.append(" and level6_id=" + level_id[5]);
        query.append(" and level7_id=" + level_id[6]);
        query.append(") a");
        query.append(" order by level8_id");

        DbCommon.debugMsg(query);

        rset = stmt.executeQuery(query.toString());
        SQLR = DbCommon.setHashtable(rset, SQLR);

        rset.close();
        stmt.close();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        if(SQLR.result == 10002) {
          DbCommon.debugMsg("[success] no cm_level8 found");
        } else {
            DbCommon.debugMsg("[success] get cm_level8 info");
        }

        return SQLR;

      } catch (SQLException e) {

        DbCommon.debugMsg("[error] get cm_level8 node info.");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        e.printStackTrace();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        return SQLR;

      }finally {
        if(stmt != null){
          try{stmt.close();}catch(Exception ee){}
        }
        if(single_conn == false && conn != null){
          try{DbCommon.close(conn);}catch(Exception ee){}
        }
      }
  }


  /**
   * Returns every level8 row, ordered by the whole id path. For example, (1,1,1,1,1,1,1,2) sorts
   * before (1,2,1,1,1,1,1,1).
   */
  public static SQLResult getAllCmLevel8() {

      SQLResult SQLR = new SQLResult();
      Statement stmt = null;
      ResultSet rset = null;
      StringBuffer query = new StringBuffer();
      Connection conn = null;
      boolean single_conn = true;


      conn = SingleConnection.getConnection();
      if(conn == null){
        conn = ConnectionPool.getConnection();
        single_conn = false;
      }


      if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("*************************");
          DbCommon.traceMsg(" getAllCmLevel8()");
          DbCommon.printMsg("*************************");
      }

      try {
        stmt = conn.createStatement();
        query.append("select a.* from ");
        query.append("(select * from cm_v_level8_ss) a order by ");
        query.append("level1_id,level2_id,level3_id,level4_id,");
        query.append("level5_id,level6_id,level7_id,level8_id");

        DbCommon.debugMsg(query);

        rset = stmt.executeQuery(query.toString());
        SQLR = DbCommon.setHashtable(rset, SQLR);

        rset.close();
        stmt.close();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        if(SQLR.result == 10002) {
          DbCommon.debugMsg("[success] no cm_level8 found");
        } else {
            DbCommon.debugMsg("[success] get cm_level8 info");
        }

        return SQLR;

      } catch (SQLException e) {

        DbCommon.debugMsg("[error] get cm_level8 node info.");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        e.printStackTrace();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        return SQLR;

      }finally {
        if(stmt != null){
          try{stmt.close();}catch(Exception ee){}
        }
        if(single_conn == false && conn != null){
          try{DbCommon.close(conn);}catch(Exception ee){}
        }
      }
  }



  /**
   * Registers one level9 in a single transaction. It commits only when the result is 10000 and
   * rolls back otherwise.
   */
  public static SQLResult setCmLevel9(Cm_Level9_SS cm_level9_ss) {

    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;


    conn = SingleConnection.getConnection();
    if(conn == null){
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }


    try {
      stmt = conn.createStatement();

      // With autocommit off, the head, tail and alias list writes in insCmLevel9 commit or roll
      // back together.
      conn.setAutoCommit(false);


      SQLR = insCmLevel9(cm_level9_ss, SQLR, conn);


      if(SQLR.result == 10000) {
        DbCommon.commit(conn);
      } else {
        DbCommon.rollback(conn);
      }

      // Autocommit is switched back on so that later statements on this connection commit on their
      // own again.
      conn.setAutoCommit(true);


      if(single_conn == false){
        DbCommon.close(conn);
      }


      return SQLR;

    } catch (SQLException e) {

      DbCommon.debugMsg("[error] register new level9");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);

      try {
        conn.setAutoCommit(true);
      } catch(SQLException ee) {
      }

      if(single_conn == false){
        DbCommon.close(conn);
      }


      return SQLR;

    }finally {
      if(stmt != null){
        try{stmt.close();}catch(Exception ee){}
      }
      if(single_conn == false && conn != null){
        try{DbCommon.close(conn);}catch(Exception ee){}
      }
      try {conn.setAutoCommit(true);} catch(SQLException e) {}
    }
  }



  /**
   * Inserts the head row, then the tail row, then the alias list. The tail and alias list run only
   * after the head insert succeeds. A duplicate head skips both and updates the existing head
   * instead.
   */
  private static SQLResult insCmLevel9(Cm_Level9_SS cm_level9_ss,
    SQLResult SQLR, Connection conn) {

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      // without a given sys_alias, the dotted level id path is used
      String sys_alias = cm_level9_ss.sys_alias;
      // sys_alias must be non-null, since equals is called on it. For ids 1 to 9 the derived alias
      // is "1.2.3.4.5.6.7.8.9".
      if(cm_level9_ss.sys_alias.equals("N/A")) {
        sys_alias = new StringBuffer().append(cm_level9_ss.level1_id).append(".").append(cm_level9_ss.level2_id).append(".").append(cm_level9_ss.level3_id).append(".").append(cm_level9_ss.level4_id).append(".").append(cm_level9_ss.level5_id).append(".").append(cm_level9_ss.level6_id).append(".").append(cm_level9_ss.level7_id).append(".").append(cm_level9_ss.level8_id).append(".").append(cm_level9_ss.level9_id).toString();
      }

      // Values are positional, so their order must match the column order of cm_t_level9_head.
      // Numbers are inlined, and the six strings are bound below in ? order: ems_alias, sys_alias,
      // type, version, location_info, reserve_str.
      query.append("insert into cm_t_level9_head values(");
      query.append(cm_level9_ss.level1_id + "," + cm_level9_ss.level2_id + ",");
      query.append(cm_level9_ss.level3_id + "," + cm_level9_ss.level4_id + ",");
      query.append(cm_level9_ss.level5_id + "," + cm_level9_ss.level6_id + ",");
      query.append(cm_level9_ss.level7_id + "," + cm_level9_ss.level8_id + ",");
      query.append(cm_level9_ss.level9_id + ",?,");
      query.append("?,?,");
      query.append(cm_level9_ss.admin_state + "," + cm_level9_ss.oper_state + ",");
      query.append("?," + cm_level9_ss.xcoord + ",");
      query.append(cm_level9_ss.ycoord + ",?,");
      query.append(cm_level9_ss.reserve_int + ",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, cm_level9_ss.ems_alias);
      stmt.setString(2, sys_alias);
      stmt.setString(3, cm_level9_ss.type);
      stmt.setString(4, cm_level9_ss.version);
      stmt.setString(5, cm_level9_ss.location_info);
      stmt.setString(6, cm_level9_ss.reserve_str);
      stmt.executeUpdate();

      stmt.close();

      // insCmLevel9Tail sets result 10000 on success. insCommonTAliasList then receives that SQLR,
      // and its returned result decides the commit in setCmLevel9.
      SQLR = insCmLevel9Tail(cm_level9_ss, SQLR, conn);
      if(SQLR.result != 10000) return SQLR;
      SQLR = insCommonTAliasList(cm_level9_ss, SQLR, conn);

      return SQLR;

    } catch (SQLException e) {

      // duplicate key: update the existing level9 instead
      if(e.getErrorCode() == 1062) {
        // The update path sets result 10000 itself on success, so setCmLevel9 commits it like an
        // insert.
        SQLR = updCmLevel9(cm_level9_ss, SQLR, conn);
      } else {
        DbCommon.debugMsg("[error] register new level9");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
  
        DbCommon.rollback(conn);
      }

      return SQLR;

    }finally {
      if(stmt != null){
        try{stmt.close();}catch(Exception ee){}
      }
    }
  }



  /**
   * The tail row holds only the nine level ids. On failure it rolls back the connection, which
   * also discards the head row inserted earlier in the same transaction.
   */
  private static SQLResult insCmLevel9Tail(Cm_Level9_SS cm_level9_ss,
    SQLResult SQLR, Connection conn) {

    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      stmt = conn.createStatement();

      query.append("insert into cm_t_level9_tail_ss values(");
      query.append(cm_level9_ss.level1_id + "," + cm_level9_ss.level2_id + ",");
      query.append(cm_level9_ss.level3_id + "," + cm_level9_ss.level4_id + ",");
      query.append(cm_level9_ss.level5_id + "," + cm_level9_ss.level6_id + ",");
      query.append(cm_level9_ss.level7_id + "," + cm_level9_ss.level8_id + ",");
      query.append(cm_level9_ss.level9_id + ")");

      DbCommon.debugMsg(query);

      stmt.executeUpdate(query.toString());

      stmt.close();

      DbCommon.debugMsg("[success] register new level9");
      SQLR.result = 10000;

      return SQLR;

    } catch (SQLException e) {

      DbCommon.debugMsg("[error] register new level9");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);

      DbCommon.rollback(conn);

      return SQLR;

    }finally {
      if(stmt != null){
        try{stmt.close();}catch(Exception ee){}
      }
    }
  }

  /**
   * Builds an update of only the supplied fields for the row with the given nine ids. String
   * fields are bound as parameters and int fields are inlined.
   */
  private static SQLResult updCmLevel9(Cm_Level9_SS cm_level9_ss,
    SQLResult SQLR, Connection conn) {

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();
    List<String> params = new ArrayList<String>();
    try {
      // Set only when ems_alias is part of the update, since only then is the alias list updated
      // as well.
      int alias_flag = 0;

      // only fields not left at "N/A" or -1 are updated
      String sql = "update cm_t_level9_head set ";
      query.append(sql);
      if(!(cm_level9_ss.ems_alias).equals("N/A")) {
        alias_flag = 1;
        query.append("ems_alias =?,");
        params.add(cm_level9_ss.ems_alias);
      }
      if(!(cm_level9_ss.sys_alias).equals("N/A")) {
        query.append("sys_alias =?,");
        params.add(cm_level9_ss.sys_alias);
      }
      if(!(cm_level9_ss.type).equals("N/A")) {
        query.append("type =?,");
        params.add(cm_level9_ss.type);
      }
      if(cm_level9_ss.admin_state != -1) {
        query.append("admin_state =" + cm_level9_ss.admin_state + ",");
      }
      if(cm_level9_ss.oper_state != -1) {
        query.append("oper_state =" + cm_level9_ss.oper_state + ",");
      }
      if(!(cm_level9_ss.version).equals("N/A")) {
        query.append("version =?,");
        params.add(cm_level9_ss.version);
      }
      if(cm_level9_ss.xcoord != -1) {
        query.append("xcoord =" + cm_level9_ss.xcoord + ",");
      }
      if(cm_level9_ss.ycoord != -1) {
        query.append("ycoord =" + cm_level9_ss.ycoord + ",");
      }
      if(!(cm_level9_ss.location_info).equals("N/A")) {
        query.append("location_info =?,");
        params.add(cm_level9_ss.location_info);
      }
      if(cm_level9_ss.reserve_int != -1) {
        query.append("reserve_int =" + cm_level9_ss.reserve_int + ",");
      }
      if(!(cm_level9_ss.reserve_str).equals("N/A")) {
        query.append("reserve_str =?,");
        params.add(cm_level9_ss.reserve_str);
      }

      if (query.length() > sql.length()) {
        // Drops the trailing comma of the last set clause. For example, "type =?,admin_state =3,"
        // becomes "type =?,admin_state =3".
        query.deleteCharAt(query.length()-1);

        query.append(" where level1_id = " + cm_level9_ss.level1_id);
        query.append(" and level2_id =" + cm_level9_ss.level2_id);
        query.append(" and level3_id =" + cm_level9_ss.level3_id);
        query.append(" and level4_id =" + cm_level9_ss.level4_id);
        query.append(" and level5_id =" + cm_level9_ss.level5_id);
        query.append(" and level6_id =" + cm_level9_ss.level6_id);
        query.append(" and level7_id =" + cm_level9_ss.level7_id);
        query.append(" and level8_id =" + cm_level9_ss.level8_id);
        query.append(" and level9_id =" + cm_level9_ss.level9_id);


        DbCommon.debugMsg(query);

        stmt = conn.prepareStatement(query.toString());
        // JDBC parameters are 1-based, and params holds the strings in the same order their ?s were
        // appended.
        for (int i = 0; i < params.size(); i++) {
          stmt.setString(i + 1, params.get(i));
        }
        stmt.executeUpdate();

        stmt.close();
      }

      if(alias_flag == 1) {
        SQLR=updCommonTAliasList(cm_level9_ss, SQLR, conn);
        if(SQLR.result != 10000) return SQLR;
      }

      DbCommon.debugMsg("[success] update level9 info");
      SQLR.result = 10000;

      return SQLR;

    } catch (SQLException e) {

      DbCommon.debugMsg("[error] update level9 info");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);

      // Rolls back the whole transaction started in setCmLevel9, not just this update.
      DbCommon.rollback(conn);

      return SQLR;

    }finally {
      if(stmt != null){
        try{stmt.close();}catch(Exception ee){}
      }
    }
  }

	/*
	 * Data access for the SS variant of the CM level tables. Search methods read view cm_v_level9_ss,
	 * and update methods write the level10 head and tail tables. Every method returns an SQLResult
	 * whose result code callers check.
	 */
	// Search functions
	//
	public static SQLResult getCmLevel9(int level1_id, int level2_id,
			int level3_id, int level4_id, int level5_id, int level6_id,
			int level7_id, int level8_id, int level9_id) {

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean bSingle = true;

		// get connection
		//
		conn = SingleConnection.getConnection();
		if (null == conn) {
			conn = ConnectionPool.getConnection();
			bSingle = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel9()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
			DbCommon.printMsg("      passed level2_id --> " + level2_id);
			DbCommon.printMsg("      passed level3_id --> " + level3_id);
			DbCommon.printMsg("      passed level4_id --> " + level4_id);
			DbCommon.printMsg("      passed level5_id --> " + level5_id);
			DbCommon.printMsg("      passed level6_id --> " + level6_id);
			DbCommon.printMsg("      passed level7_id --> " + level7_id);
			DbCommon.printMsg("      passed level8_id --> " + level8_id);
			DbCommon.printMsg("      passed level9_id --> " + level9_id);
			DbCommon.printMsg("**************************************");
		}

		try {
			stmt = conn.createStatement();

			query.append("select * from cm_v_level9_ss where");
			query.append(" level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			query.append(" and level4_id=" + level4_id);
			query.append(" and level5_id=" + level5_id);
			query.append(" and level6_id=" + level6_id);
			query.append(" and level7_id=" + level7_id);
			query.append(" and level8_id=" + level8_id);
			query.append(" and level9_id=" + level9_id);

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (bSingle == false) {
				DbCommon.close(conn);
			}
			// 10002 is the result code that this class logs as "no rows found".
			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level9 found");
			else
				DbCommon.debugMsg("[success] get cm_level9 info");

		} catch (SQLException ex) {
			DbCommon.debugMsg("[error] get cm_level9 node info.");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);
			ex.printStackTrace();
			if (bSingle == false) {
				DbCommon.close(conn);
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (bSingle == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ignored) {
				}
			}
		}
		return SQLR;
	}

	/**
	 * level_id must hold at least eight entries; indexes 0 to 7 are read, and a shorter array
	 * throws before any query runs. Only level1 to level8 are filtered, so this returns every
	 * level9 under that level8, ordered by level9_id.
	 */
	public static SQLResult getAllCmLevel9(int[] level_id) {

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean bSingle = true;

		// get connection
		//
		conn = SingleConnection.getConnection();
		if (null == conn) {
			conn = ConnectionPool.getConnection();
			bSingle = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel9()");
			DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
			DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
			DbCommon.printMsg("      passed level5_id --> " + level_id[4]);
			DbCommon.printMsg("      passed level6_id --> " + level_id[5]);
			DbCommon.printMsg("      passed level7_id --> " + level_id[6]);
			DbCommon.printMsg("      passed level8_id --> " + level_id[7]);
			DbCommon.printMsg("**************************************");
		}

		try {
			stmt = conn.createStatement();

			query.append("select a.* from ");
			query
					.append("(select * from cm_v_level9_ss where");
			query.append(" level1_id=" + level_id[0]);
			query.append(" and level2_id=" + level_id[1]);
			query.append(" and level3_id=" + level_id[2]);
			query.append(" and level4_id=" + level_id[3]);
			query.append(" and level5_id=" + level_id[4]);
			query.append(" and level6_id=" + level_id[5]);
			query.append(" and level7_id=" + level_id[6]);
			query.append(" and level8_id=" + level_id[7]);
			query.append(") a ");
			query.append(" order by level9_id");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (bSingle == false) {
				DbCommon.close(conn);
			}
			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level9 found");
			else
				DbCommon.debugMsg("[success] get cm_level9 info");

		} catch (SQLException ex) {

			DbCommon.debugMsg("[error] get cm_level9 node info.");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);
			ex.printStackTrace();
			if (bSingle == false) {
				DbCommon.close(conn);
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}

			if (bSingle == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ignored) {
				}
			}
		}

		return SQLR;
	}

	/**
	 * Returns all level9 rows, sorted by the full level path so children follow their parents.
	 */
	public static SQLResult getAllCmLevel9() {

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean bSingle = true;

		// get connection
		//
		conn = SingleConnection.getConnection();
		if (null == conn) {
			conn = ConnectionPool.getConnection();
			bSingle = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel9()");
			DbCommon.printMsg("*************************");
		}

		try {
			stmt = conn.createStatement();

			query.append("select a.* from ");
			query.append("(select * from cm_v_level9_ss) a order by ");
			query
					.append("level1_id,level2_id,level3_id,level4_id,");
			query.append("level5_id,level6_id,level7_id,level8_id,level9_id");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (bSingle == false) {
				DbCommon.close(conn);
			}
			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level9 found");
			else
				DbCommon.debugMsg("[success] get cm_level9 info");

		} catch (SQLException ex) {

			DbCommon.debugMsg("[error] get cm_level9 node info.");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);
			ex.printStackTrace();

			if (bSingle == false) {
				DbCommon.close(conn);
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
			if (bSingle == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ignored) {
				}
			}
		}
		return SQLR;
	}

	// Update functions
	//

	public static SQLResult setCmLevel10(Cm_Level10_SS cm_level10_ss) {

		SQLResult SQLR = new SQLResult();

		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean bSingle = true;

		// get connection
		//
		conn = SingleConnection.getConnection();
		if (null == conn) {
			conn = ConnectionPool.getConnection();
			bSingle = false;
		}

		try {
			// create statement (manual transaction mode)
			//
			stmt = conn.createStatement();
			conn.setAutoCommit(false);

			SQLR = insCmLevel10(cm_level10_ss, SQLR, conn);

			// Commit only on 10000; any other code undoes the partial writes.
			if (SQLR.result == 10000) {
				DbCommon.commit(conn);
			} else {
				DbCommon.rollback(conn);
			}
			conn.setAutoCommit(true);
			if (bSingle == false) {
				DbCommon.close(conn);
			}

		} catch (SQLException ex) {

			DbCommon.debugMsg("[error] register new level10");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);

			try {
				conn.setAutoCommit(true);
			} catch (SQLException ex2) {
			}
			if (bSingle == false) {
				DbCommon.close(conn);
			}
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}

			if (bSingle == false && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ignored) {
				}
			}
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ignored) {
			}
		}

		return SQLR;
	}

	/**
	 * Inserts the head row, then the tail row and the alias-list entry, all on the caller's
	 * connection so they share its transaction. sys_alias and the other text fields must not be
	 * null, since equals is called on sys_alias here and on every text field in updCmLevel10.
	 */
	private static SQLResult insCmLevel10(Cm_Level10_SS cm_level10_ss,
			SQLResult SQLR, Connection conn) {

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			String sys_alias = cm_level10_ss.sys_alias;
			// "N/A" means no alias was given, so a dotted path of the ten ids is used instead. For
			// example, ids 1 through 10 give "1.2.3.4.5.6.7.8.9.10".
			if (cm_level10_ss.sys_alias.equals("N/A")) {

				sys_alias = new StringBuffer().append(cm_level10_ss.level1_id)
						.append(".").append(cm_level10_ss.level2_id).append(".")
						.append(cm_level10_ss.level3_id).append(".").append(
								cm_level10_ss.level4_id).append(".").append(
								cm_level10_ss.level5_id).append(".").append(
								cm_level10_ss.level6_id).append(".").append(
								cm_level10_ss.level7_id).append(".").append(
								cm_level10_ss.level8_id).append(".").append(
								cm_level10_ss.level9_id).append(".").append(
								cm_level10_ss.level10_id).toString();
			}

			// No column list is given, so the value order must match the table's column order
			// exactly.
			query.append("insert into cm_t_level10_head values(");
			query.append(cm_level10_ss.level1_id + "," + cm_level10_ss.level2_id
					+ ",");
			query.append(cm_level10_ss.level3_id + "," + cm_level10_ss.level4_id
					+ ",");
			query.append(cm_level10_ss.level5_id + "," + cm_level10_ss.level6_id
					+ ",");
			query.append(cm_level10_ss.level7_id + "," + cm_level10_ss.level8_id
					+ ",");
			query.append(cm_level10_ss.level9_id + ","
					+ cm_level10_ss.level10_id + ",");
			// ems_alias, sys_alias, type
			query.append("?,?,?,");
			query.append(cm_level10_ss.admin_state + ","
					+ cm_level10_ss.oper_state + ",");
			// version
			query.append("?," + cm_level10_ss.xcoord + ",");
			// location_info
			query.append(cm_level10_ss.ycoord + ",?,");
			// reserve_str
			query.append(cm_level10_ss.reserve_int + ",?)");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level10_ss.ems_alias);
			stmt.setString(2, sys_alias);
			stmt.setString(3, cm_level10_ss.type);
			stmt.setString(4, cm_level10_ss.version);
			stmt.setString(5, cm_level10_ss.location_info);
			stmt.setString(6, cm_level10_ss.reserve_str);
			stmt.executeUpdate();

			stmt.close();

			SQLR = insCmLevel10Tail(cm_level10_ss, SQLR, conn);
			if (SQLR.result != 10000) return SQLR;
			// This call runs last, so its result replaces the 10000 set by the tail insert and is
			// the code setCmLevel10 checks.
			SQLR = insCommonTAliasList(cm_level10_ss, SQLR, conn);

		} catch (SQLException ex) {
			// duplicate key: the level10 already exists, update it instead
			if (ex.getErrorCode() == 1062) {
				SQLR = updCmLevel10(cm_level10_ss, SQLR, conn);
			} else {
				DbCommon.debugMsg("[error] register new level10");
				SQLR = DbCommon.sqlError(ex, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
		}
		return SQLR;
	}

	/**
	 * Sets result 10000 on success. On failure it rolls back the whole transaction, including the
	 * head row already inserted.
	 */
	private static SQLResult insCmLevel10Tail(Cm_Level10_SS cm_level10_ss,
			SQLResult SQLR, Connection conn) {

		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			stmt = conn.createStatement();

			query.append("insert into cm_t_level10_tail_ss values(");
			query.append(cm_level10_ss.level1_id + "," + cm_level10_ss.level2_id
					+ ",");
			query.append(cm_level10_ss.level3_id + "," + cm_level10_ss.level4_id
					+ ",");
			query.append(cm_level10_ss.level5_id + "," + cm_level10_ss.level6_id
					+ ",");
			query.append(cm_level10_ss.level7_id + "," + cm_level10_ss.level8_id
					+ ",");
			query.append(cm_level10_ss.level9_id + ","
					+ cm_level10_ss.level10_id + ")");

			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();

			DbCommon.debugMsg("[success] register new level10");
			SQLR.result = 10000;

		} catch (SQLException ex) {

			DbCommon.debugMsg("[error] register new level10");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);

		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
		}

		return SQLR;
	}

	/**
	 * Updates only the fields that carry a value. "N/A" in a text field and -1 in a numeric field
	 * mean the column is left unchanged. With no field given, the head row is left as it is.
	 */
	private static SQLResult updCmLevel10(Cm_Level10_SS cm_level10_ss,
			SQLResult SQLR, Connection conn) {

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		// values bound to the '?' placeholders, in order
		List<String> params = new ArrayList<String>();

		try {
			// Set only when ems_alias changes, because only then is the alias list updated.
			int alias_flag = 0;

			String sql = "update cm_t_level10_head set ";
			query.append(sql);
			if (!cm_level10_ss.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				// Each value is added in the same branch as its '?', so the order of params
				// matches the placeholder order.
				params.add(cm_level10_ss.ems_alias);
			}
			if (!cm_level10_ss.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level10_ss.sys_alias);
			}
			if (!cm_level10_ss.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level10_ss.type);
			}
			if (cm_level10_ss.admin_state != -1) {
				query
						.append("admin_state =" + cm_level10_ss.admin_state
								+ ",");
			}
			if (cm_level10_ss.oper_state != -1) {
				query.append("oper_state =" + cm_level10_ss.oper_state + ",");
			}
			if (!cm_level10_ss.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level10_ss.version);
			}
			if (cm_level10_ss.xcoord != -1) {
				query.append("xcoord =" + cm_level10_ss.xcoord + ",");
			}
			if (cm_level10_ss.ycoord != -1) {
				query.append("ycoord =" + cm_level10_ss.ycoord + ",");
			}
			if (!cm_level10_ss.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level10_ss.location_info);
			}
			if (cm_level10_ss.reserve_int != -1) {
				query
						.append("reserve_int =" + cm_level10_ss.reserve_int
								+ ",");
			}
			if (!cm_level10_ss.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level10_ss.reserve_str);
			}
			if (query.length() > sql.length()) {
				// Drops the trailing comma left by the last assignment.
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = " + cm_level10_ss.level1_id);
				query.append(" and level2_id =" + cm_level10_ss.level2_id);
				query.append(" and level3_id =" + cm_level10_ss.level3_id);
				query.append(" and level4_id =" + cm_level10_ss.level4_id);
				query.append(" and level5_id =" + cm_level10_ss.level5_id);
				query.append(" and level6_id =" + cm_level10_ss.level6_id);
				query.append(" and level7_id =" + cm_level10_ss.level7_id);
				query.append(" and level8_id =" + cm_level10_ss.level8_id);
				query.append(" and level9_id =" + cm_level10_ss.level9_id);
				query.append(" and level10_id =" + cm_level10_ss.level10_id);

				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				for (int i = 0; i < params.size(); i++) {
					stmt.setString(i + 1, params.get(i));
				}
				stmt.executeUpdate();
				stmt.close();
			}

			if (alias_flag == 1) {
				SQLR = updCommonTAliasList(cm_level10_ss, SQLR, conn);
				if (SQLR.result != 10000) return SQLR;
			}

			DbCommon.debugMsg("[success] update level10 info");
			// Reached only when the alias-list update, if one ran, succeeded.
			SQLR.result = 10000;

		} catch (SQLException ex) {

			DbCommon.debugMsg("[error] update level10 info");
			SQLR = DbCommon.sqlError(ex, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);

		} finally {

			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ignored) {
				}
			}
		}

		return SQLR;
	}

	/*
	 * These are static lookups and updates on the cm views and tables. A SQLException is not thrown to
	 * the caller; it is recorded in the returned SQLResult through DbCommon.sqlError.
	 */
    //**********************************************************
    //  BEGIN cm_level10 Over-all
    //**********************************************************
    /*
     * get cm_level10 info
     */
    public static SQLResult getCmLevel10(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id, int level6_id, int level7_id, int level8_id, int level9_id, int level10_id) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        // A shared single connection is preferred, and the pool is used only when none is
        // available. single_conn records which kind was taken, so that only pool connections are
        // closed by this method.
        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        // Tracing runs only when _DB_TRACE_ is exactly 1.
        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCmLevel10()");
            DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
            DbCommon.printMsg("      passed level2_id --> "+level2_id);
            DbCommon.printMsg("      passed level3_id --> "+level3_id);
            DbCommon.printMsg("      passed level4_id --> "+level4_id);
            DbCommon.printMsg("      passed level5_id --> "+level5_id);
            DbCommon.printMsg("      passed level6_id --> "+level6_id);
            DbCommon.printMsg("      passed level7_id --> "+level7_id);
            DbCommon.printMsg("      passed level8_id --> "+level8_id);
            DbCommon.printMsg("      passed level9_id --> "+level9_id);
            DbCommon.printMsg("      passed level10_id --> "+level10_id);
            DbCommon.printMsg("**************************************");
        }
        try {
            stmt = conn.createStatement();
            query.append("select * from cm_v_level10_ss where");
            query.append(" level1_id="+level1_id);
            query.append(" and level2_id="+level2_id);
            query.append(" and level3_id="+level3_id);
            query.append(" and level4_id="+level4_id);
            query.append(" and level5_id="+level5_id);
            query.append(" and level6_id="+level6_id);
            query.append(" and level7_id="+level7_id);
            query.append(" and level8_id="+level8_id);
            query.append(" and level9_id="+level9_id);
            query.append(" and level10_id="+level10_id);
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            // The shared single connection is never closed here; it stays open for other callers.
            // Only a pool connection is released.
            if(!single_conn) {
                DbCommon.close(conn);
            }
            // The code treats 10002 from setHashtable as the no-rows outcome. It is logged as a
            // success, not an error.
            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level10 found");
            }
            else {
                DbCommon.debugMsg("[success] get cm_level10 info");
            }
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] get cm_level10 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }


    /**
     * level_id must hold at least nine entries, and only indexes 0 to 8 are read. This returns
     * every level10 row under that level9 path, sorted by level10_id.
     */
    public static SQLResult getAllCmLevel10(int[] level_id) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
 
        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getAllCmLevel10()");
            // Only nine ids are traced because level10 is the sort key, not a filter.
            DbCommon.printMsg(">>>   passed level1_id --> "+level_id[0]);
            DbCommon.printMsg("      passed level2_id --> "+level_id[1]);
            DbCommon.printMsg("      passed level3_id --> "+level_id[2]);
            DbCommon.printMsg("      passed level4_id --> "+level_id[3]);
            DbCommon.printMsg("      passed level5_id --> "+level_id[4]);
            DbCommon.printMsg("      passed level6_id --> "+level_id[5]);
            DbCommon.printMsg("      passed level7_id --> "+level_id[6]);
            DbCommon.printMsg("      passed level8_id --> "+level_id[7]);
            DbCommon.printMsg("      passed level9_id --> "+level_id[8]);
            DbCommon.printMsg("**************************************");
        }
        try { 
            stmt = conn.createStatement();
            query.append("select a.* from ");
            query.append("(select * from cm_v_level10_ss where");
            query.append(" level1_id="+level_id[0]);
            query.append(" and level2_id="+level_id[1]);
            query.append(" and level3_id="+level_id[2]);
            query.append(" and level4_id="+level_id[3]);
            query.append(" and level5_id="+level_id[4]);
            query.append(" and level6_id="+level_id[5]);
            query.append(" and level7_id="+level_id[6]);
            query.append(" and level8_id="+level_id[7]);
            // The closing parenthesis ends the inner select, so the order by applies to the outer
            // alias a.
            query.append(" and level9_id="+level_id[8]+") a");
            query.append(" order by level10_id");
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level10 found");
            }
            else {
                DbCommon.debugMsg("[success] get cm_level10 info");
            }
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] get cm_level10 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }


    /**
     * This returns the whole cm_v_level10_ss view sorted by the full level path, so rows under the
     * same parent come out next to each other.
     */
    public static SQLResult getAllCmLevel10() {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
 
        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg(" getAllCmLevel10()");
            DbCommon.printMsg("*************************");
        }
        try { 
            stmt = conn.createStatement();
            query.append("select a.* from ");
            query.append("(select * from cm_v_level10_ss) a ");
            query.append("order by level1_id,level2_id,level3_id,level4_id,");
            query.append("level5_id,level6_id,level7_id,level8_id,level9_id,level10_id");
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level10 found");
            }
            else {
                DbCommon.debugMsg("[success] get cm_level10 info");
            }
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] get cm_level10 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }
    //**********************************************************
    //  END cm_level10 Over-all
    //**********************************************************


    // *********************************************************
    //  BEGIN cm_t_node
    // *********************************************************
    /*
     * node를 insert 하고, 이미 있으면(error 1062) update 한다.
     */
    public static SQLResult setCmNode(Cm_Node cm_node) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" setCmNode()");
            DbCommon.printMsg(">>>  passed level1_id --> "+cm_node.level1_id);
            DbCommon.printMsg("     passed level2_id --> "+cm_node.level2_id);
            DbCommon.printMsg("     passed level3_id --> "+cm_node.level3_id);
            DbCommon.printMsg("**************************************");
        }
        try {
            // The insert lists no columns, so values are matched to cm_t_node's column order: the
            // three level ids, name, ip_addr, type, the three states, then role. Integers are
            // concatenated into the SQL and strings are bound, giving placeholders 1 to 4 as name,
            // ip_addr, type, role.
            query.append("insert into cm_t_node values(");
            query.append(cm_node.level1_id+","+cm_node.level2_id+",");
            query.append(cm_node.level3_id+",?,");
            query.append("?,?,");
            query.append(cm_node.admin_state+","+cm_node.oper_state+",");
            query.append(cm_node.usage_state+",?)");
            DbCommon.debugMsg(query);
            PreparedStatement pstmt = conn.prepareStatement(query.toString());
            stmt = pstmt;
            pstmt.setString(1, cm_node.name);
            pstmt.setString(2, cm_node.ip_addr);
            pstmt.setString(3, cm_node.type);
            pstmt.setString(4, cm_node.role);
            pstmt.executeUpdate();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            DbCommon.debugMsg("[success] insert new cm_t_node info");
            // 10000 is the result this class reports for a successful insert, update or delete.
            SQLR.result = 10000;
        }
        catch(SQLException e) {
            // Only a duplicate-key failure on the insert becomes an update. The update runs on
            // this same connection, so it has to happen before the pool connection is closed
            // below.
            if(e.getErrorCode() == 1062) {
                SQLR = updCmNode(cm_node, SQLR, conn);
            }
            else {
                DbCommon.debugMsg("[error] insert new cm_t_node info");
                SQLR = DbCommon.sqlError(e, SQLR);
                DbCommon.printErrMsg(SQLR);
            }
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }


    /*
     * "N/A" 또는 -1 인 항목은 update 하지 않는다.
     */
    private static SQLResult updCmNode(Cm_Node cm_node, SQLResult SQLR, Connection conn) {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        List<String> params = new ArrayList<String>();
        try {
            String sql = "update cm_t_node set ";
            query.append(sql);
            // ip_addr, type and role are compared with equals, so they must not be null. Only
            // "N/A" marks a string as unchanged.
            if(!cm_node.ip_addr.equals("N/A")) {
                query.append("ip_addr =?,");
                params.add(cm_node.ip_addr);
            }
            if(!cm_node.type.equals("N/A")) {
                query.append("type =?,");
                params.add(cm_node.type);
            }
            // -1 marks a state as unchanged. Any other value, including 0, is written.
            if(cm_node.admin_state != -1) {
                query.append("admin_state ="+cm_node.admin_state+",");
            }
            if(cm_node.oper_state != -1) {
                query.append("oper_state ="+cm_node.oper_state+",");
            }
            if(cm_node.usage_state != -1) {
                query.append("usage_state ="+cm_node.usage_state+",");
            }
            if(!cm_node.role.equals("N/A")) {
                query.append("role =?,");
                params.add(cm_node.role);
            }
            if(query.length() > sql.length()) {
                // Every set clause ends with a comma, and this removes the one after the last clause
                // before the where clause.
                query.deleteCharAt(query.length()-1);
                query.append(" where level1_id = "+cm_node.level1_id);
                query.append(" and level2_id ="+cm_node.level2_id);
                query.append(" and level3_id ="+cm_node.level3_id);
                query.append(" and name=?");
                // The name placeholder is always the last one in the SQL, so it must be the last entry
                // added to params.
                params.add(cm_node.name);
                DbCommon.debugMsg(query);
                PreparedStatement pstmt = conn.prepareStatement(query.toString());
                stmt = pstmt;
                // Placeholders are numbered in the order they were appended, so params must be filled
                // in that same order. For example, if only type and role change, the SQL is "set type
                // =?,role =? where ... and name=?" and params is [type, role, name].
                for(int i = 0; i < params.size(); i++) {
                    pstmt.setString(i+1, params.get(i));
                }
                pstmt.executeUpdate();
                stmt.close();
            }
            DbCommon.debugMsg("[success] update node info");
            SQLR.result = 10000;
            return SQLR;
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] update node info");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
        }
        return SQLR;
    }


    /*
     * level1~level3 까지의 값을 받아 cm_t_node 를 조회하여
     * SQLResult를 return 한다.
     */
    public static SQLResult getCmNode(int level1_id, int level2_id, int level3_id) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCmNode()");
            DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
            DbCommon.printMsg("      passed level2_id --> "+level2_id);
            DbCommon.printMsg("      passed level3_id --> "+level3_id);
            DbCommon.printMsg("**************************************");
        }
        try {
            stmt = conn.createStatement();
            query.append("select * from cm_t_node where level1_id=");
            query.append(level1_id);
            query.append(" and level2_id="+level2_id);
            query.append(" and level3_id="+level3_id);
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_node info found");
            }
            else {
                DbCommon.debugMsg("[success] get cm_node info");
            }
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] get cm_node info");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }


    /**
     * name must not be null. "N/A" drops the name condition, which deletes every node under the
     * level1 to level3 triple.
     */
    public static SQLResult delCmNode(int level1_id, int level2_id, int level3_id, String name) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg("TRACE : delCmNode()");
            DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
            DbCommon.printMsg("      passed level2_id --> "+level2_id);
            DbCommon.printMsg("      passed level3_id --> "+level3_id);
            DbCommon.printMsg("      passed name --> "+name);
            DbCommon.printMsg("**************************************");
        }
        try {
            query.append("delete from cm_t_node where level1_id="+level1_id);
            query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
            // The filter decision is kept in by_name so that the SQL text and the parameter
            // binding below always agree.
            boolean by_name = !name.equals("N/A");
            if(by_name) {
                query.append(" and name=?");
            }
            DbCommon.debugMsg(query);
            PreparedStatement pstmt = conn.prepareStatement(query.toString());
            stmt = pstmt;
            // The only placeholder exists when filtering by name, so it is bound only in that
            // case.
            if(by_name) {
                pstmt.setString(1, name);
            }
            pstmt.executeUpdate();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            DbCommon.debugMsg("[success] delete node info");
            SQLR.result = 10000;
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] delete node info");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }
    // *********************************************************
    //  END cm_t_node
    // *********************************************************

    // *********************************************************
    //  BEGIN cm_t_coord
    // *********************************************************
    /*
     * level2_id ~ level5_id 가 -1 이면 조건에서 제외한다.
     */
    public static SQLResult getCountFromCoord(String login_id, int level1_id, int level2_id, int level3_id, int level4_id, int level5_id) {
        // The trace is printed before a connection is taken, so it appears even if getting the
        // connection fails.
        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCountFromCoord()");
            DbCommon.printMsg(">>>   passed login_id  --> "+login_id);
            DbCommon.printMsg("      passed level1_id --> "+level1_id);
            DbCommon.printMsg("      passed level2_id --> "+level2_id);
            DbCommon.printMsg("      passed level3_id --> "+level3_id);
            DbCommon.printMsg("      passed level4_id --> "+level4_id);
            DbCommon.printMsg("      passed level5_id --> "+level5_id);
            DbCommon.printMsg("**************************************");
        }
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            query.append("select count(*) count from cm_t_coord where ");
            // login_id is always bound as placeholder 1, and level1_id is always part of the
            // condition. Only level2 to level5 can be left out with -1.
            query.append("login_id=? and level1_id="+level1_id);
            // For example, level2_id=3 with level3 to level5 all -1 counts the rows for that
            // login_id, level1_id and level2_id=3 at any deeper level.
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
            DbCommon.debugMsg(query);
            PreparedStatement pstmt = conn.prepareStatement(query.toString());
            stmt = pstmt;
            pstmt.setString(1, login_id);
            rset = pstmt.executeQuery();
            int db_count = 0;
            while(rset.next()) {
                // The column is read by the alias "count" given in the select, so the alias and
                // this name must stay the same.
                SQLR.FRV_int = rset.getInt("count");
                db_count++;
            }
            rset.close();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            // If no row comes back, FRV_int is set to 0 so the caller always gets a number.
            if(db_count == 0) {
                SQLR.FRV_int = 0;
                DbCommon.debugMsg("[no data] no cm_t_coord data found");
            }
            else {
                DbCommon.debugMsg("[success] get cm_t_coord data");
            }
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] get cm_t_coord data");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }
    // *********************************************************
    //  END cm_t_coord
    // *********************************************************

	/*
	 * Writes the rows of common_t_alias_list for the level 1 to level 4 hierarchy and reads the parent
	 * aliases those rows copy. Each row repeats the ids and aliases of all its ancestors, read from
	 * the cm_t_levelN_head tables when the row is inserted.
	 */
  /* =========================================================================
	   Function  : insCommonTAliasList for Level 1
     ========================================================================= */
  private static SQLResult insCommonTAliasList(
  	Cm_Level1_SS cm_level1_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*****************************************");
      DbCommon.traceMsg(" insCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id    --> "+cm_level1_ss.level1_id);
      DbCommon.printMsg("      passed level1_alias --> "+cm_level1_ss.ems_alias);

      DbCommon.printMsg ("*****************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      query.append("insert into common_t_alias_list ");
      query.append("(int_alias,level1_id,level1_alias) ");

      // For level 1, int_alias is just the id as a quoted string: level1_id 7 gives '7'.
      query.append("values ('"+cm_level1_ss.level1_id+"',");
      query.append(cm_level1_ss.level1_id);
      query.append(",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(cm_level1_ss.ems_alias));
      stmt.executeUpdate();
      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      // The SQLException is turned into an error SQLResult. DbCommon.rollback is then called on
      // the caller's conn, not on this statement alone.
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      // This closes the statement again when an exception skipped the close inside try. In JDBC,
      // closing a statement that is already closed has no effect.
      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

	/* =========================================================================
	   Function  : updCommonTAliasList for Level 1
     ========================================================================= */
  private static SQLResult updCommonTAliasList(
  	Cm_Level1_SS cm_level1_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" updCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level1_ss.level1_id);
      DbCommon.printMsg("      passed level1_alias  --> "+cm_level1_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // The where clause names only level1_id, so every row under this level 1 node gets the new
      // level1_alias. That includes the level 2 to 4 rows, which carry a copy of it.
      query.append("update common_t_alias_list set level1_alias=?");
      query.append(" where level1_id="+cm_level1_ss.level1_id);
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(cm_level1_ss.ems_alias));
      stmt.executeUpdate();

      stmt.close();

      // The update count is not checked, so an update that matches no rows still reports 10000.
      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : insCommonTAliasList for Level 2
     ========================================================================= */
  private static SQLResult insCommonTAliasList(
  	Cm_Level2_SS cm_level2_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" insCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level2_ss.level1_id);
      DbCommon.printMsg("      passed level2_id     --> "+cm_level2_ss.level2_id);
      DbCommon.printMsg("      passed level2_alias  --> "+cm_level2_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // SQLR now points at the lookup's new object, so the caller must use the returned SQLResult
      // rather than the one it passed in. The lookup's result code is not checked: a 10002 (no
      // row) still goes on to the insert with whatever FRV_string holds.
      SQLR = getLevel1Alias(cm_level2_ss.level1_id);
      query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
      // For level 2, int_alias joins the ids with a dot: level1_id 7 and level2_id 3 give '7.3'.
      // The ids go into the SQL text as numbers. The aliases are bound as parameters, so quotes
      // inside them cannot end a literal.
      query.append("level2_id,level2_alias) values ('"+cm_level2_ss.level1_id+".");
      query.append(cm_level2_ss.level2_id+"',"+cm_level2_ss.level1_id+",");
      query.append("?,"+cm_level2_ss.level2_id+",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(SQLR.FRV_string));
      stmt.setString(2, String.valueOf(cm_level2_ss.ems_alias));
      stmt.executeUpdate();
      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : getLevel1Alias
     ========================================================================= */
  public static SQLResult getLevel1Alias(int level1_id) {

    SQLResult SQLR = new SQLResult();

    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();

    Connection conn = null;
    // single_conn stays true when SingleConnection supplies the connection. Only a pooled
    // connection is handed back with DbCommon.close; the single connection stays open for other
    // callers.
    boolean single_conn = true;

    /* use the single connection if one is set, otherwise take one from the pool */
    conn = SingleConnection.getConnection();
    if (conn == null) { conn = ConnectionPool.getConnection(); single_conn = false; }

    if(DbCommon._DB_TRACE_ == 1){
            DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tgetLevel1Alias()");
      DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
      DbCommon.printMsg("*********************************");
    }

    try{
      stmt = conn.createStatement();
      query.append("select ems_alias from cm_t_level1_head where level1_id=");
      query.append(level1_id);

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());

      int db_count=0;
      // Only the first matching row is read. When no row exists, FRV_string is not assigned.
      if(rset.next()){
        SQLR.FRV_string = rset.getString("ems_alias");
        db_count++;
      }

      rset.close();
      stmt.close();

      if (!single_conn) { DbCommon.close(conn); }

      // 10000 means an alias was found; 10002 means there is no row for this id.
      if(db_count <= 0){
        SQLR.result = 10002;
        DbCommon.debugMsg("[no data] no ems_alias found");
      } else {
        SQLR.result = 10000;
        DbCommon.debugMsg("[success] get ems_alias info");
      }
      return SQLR;

    } catch (SQLException e){
      DbCommon.debugMsg("[error] get ems_alias info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();

      if (!single_conn) { DbCommon.close(conn); }

      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
      if (!single_conn) { if (conn!=null) { try { DbCommon.close(conn); } catch(Exception e) {} } }
    }
  }

  /* =========================================================================
	   Function  : updCommonTAliasList for Level 2
     ========================================================================= */
  private static SQLResult updCommonTAliasList(
  	Cm_Level2_SS cm_level2_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" updCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id  --> "+cm_level2_ss.level1_id);
      DbCommon.printMsg("      passed level2_id  --> "+cm_level2_ss.level2_id);
      DbCommon.printMsg("      passed level2_alias  --> "+cm_level2_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // This matches on level1_id and level2_id, so the level 3 and level 4 rows beneath this node
      // take the new level2_alias too.
      query.append("update common_t_alias_list set level2_alias=?");
      query.append(" where level1_id="+cm_level2_ss.level1_id);
      query.append(" and level2_id="+cm_level2_ss.level2_id);
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(cm_level2_ss.ems_alias));
      stmt.executeUpdate();

      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : insCommonTAliasList for Level 3
     ========================================================================= */
  private static SQLResult insCommonTAliasList(
  	Cm_Level3_SS cm_level3_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" insCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level3_ss.level1_id);
      DbCommon.printMsg("      passed level2_id     --> "+cm_level3_ss.level2_id);
      DbCommon.printMsg("      passed level3_id     --> "+cm_level3_ss.level3_id);
      DbCommon.printMsg("      passed level3_alias  --> "+cm_level3_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // Both lookups run on the connection they pick themselves, the single one or a pooled one,
      // not on conn. SQLR is replaced as in the level 2 insert.
      SQLR = getLevel1Alias(cm_level3_ss.level1_id);
      SQLResult SQLr = getLevel2Alias(cm_level3_ss.level1_id,cm_level3_ss.level2_id);
      query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
      // For level 3 the path has three parts: 7, 3 and 2 give '7.3.2'. The placeholders take the
      // level 1, level 2 and level 3 aliases, in that order.
      query.append("level2_id,level2_alias,level3_id,level3_alias) values ('"+cm_level3_ss.level1_id+".");
      query.append(cm_level3_ss.level2_id+"."+cm_level3_ss.level3_id+"',"+cm_level3_ss.level1_id+",");
      query.append("?,"+cm_level3_ss.level2_id+",?,");
      query.append(cm_level3_ss.level3_id+",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(SQLR.FRV_string));
      stmt.setString(2, String.valueOf(SQLr.FRV_string));
      stmt.setString(3, String.valueOf(cm_level3_ss.ems_alias));
      stmt.executeUpdate();
      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : getLevel2Alias
     ========================================================================= */
  public static SQLResult getLevel2Alias(int level1_id, int level2_id) {

    SQLResult SQLR = new SQLResult();

    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();

    Connection conn = null;
    boolean single_conn = true;

    /* use the single connection if one is set, otherwise take one from the pool */
    conn = SingleConnection.getConnection();
    if (conn == null) { conn = ConnectionPool.getConnection(); single_conn = false; }

    if(DbCommon._DB_TRACE_ == 1){
            DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tgetLevel2Alias()");
      DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
      DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
      DbCommon.printMsg("*********************************");
    }

    try{
      stmt = conn.createStatement();
      // Both ids are in the where clause, so a level2_id is looked up only together with its
      // level1_id.
      query.append("select ems_alias from cm_t_level2_head where level1_id=");
      query.append(level1_id+" and level2_id="+level2_id);

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());

      int db_count=0;
      if(rset.next()){
        SQLR.FRV_string = rset.getString("ems_alias");
        db_count++;
      }

      rset.close();
      stmt.close();

      if (!single_conn) { DbCommon.close(conn); }

      if(db_count <= 0){
        SQLR.result = 10002;
        DbCommon.debugMsg("[no data] no ems_alias found");
      }else{
        SQLR.result = 10000;
        DbCommon.debugMsg("[success] get ems_alias info");
      }
      return SQLR;

    } catch (SQLException e){
          DbCommon.debugMsg("[error] get ems_alias info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();

      if (!single_conn) { DbCommon.close(conn); }

      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
      if (!single_conn) { if (conn!=null) { try { DbCommon.close(conn); } catch(Exception e) {} } }
    }
  }

  /* =========================================================================
	   Function  : updCommonTAliasList for Level 3
     ========================================================================= */
  private static SQLResult updCommonTAliasList(
  	Cm_Level3_SS cm_level3_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" updCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level3_ss.level1_id);
      DbCommon.printMsg("      passed level2_id     --> "+cm_level3_ss.level2_id);
      DbCommon.printMsg("      passed level3_id     --> "+cm_level3_ss.level3_id);
      DbCommon.printMsg("      passed level3_alias  --> "+cm_level3_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // Level 3 rows and the level 4 rows under them both take the new level3_alias.
      query.append("update common_t_alias_list set level3_alias=?");
      query.append(" where level1_id="+cm_level3_ss.level1_id);
      query.append(" and level2_id="+cm_level3_ss.level2_id);
      query.append(" and level3_id="+cm_level3_ss.level3_id);

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(cm_level3_ss.ems_alias));
      stmt.executeUpdate();
      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : insCommonTAliasList for Level 4
     ========================================================================= */
  private static SQLResult insCommonTAliasList(
  	Cm_Level4_SS cm_level4_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" insCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level4_ss.level1_id);
      DbCommon.printMsg("      passed level2_id     --> "+cm_level4_ss.level2_id);
      DbCommon.printMsg("      passed level3_id     --> "+cm_level4_ss.level3_id);
      DbCommon.printMsg("      passed level4_id     --> "+cm_level4_ss.level4_id);
      DbCommon.printMsg("      passed level4_alias  --> "+cm_level4_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // These are three separate lookups, each with its own query and connection. None of their
      // result codes is checked before the insert.
      SQLR = getLevel1Alias(cm_level4_ss.level1_id);
      SQLResult SQLr = getLevel2Alias(cm_level4_ss.level1_id,cm_level4_ss.level2_id);
      SQLResult SQLrr = getLevel3Alias(cm_level4_ss.level1_id,cm_level4_ss.level2_id,cm_level4_ss.level3_id);

      query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
      query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias) values ('");
      query.append(cm_level4_ss.level1_id+"."+cm_level4_ss.level2_id+"."+cm_level4_ss.level3_id);
      query.append("."+cm_level4_ss.level4_id+"',"+cm_level4_ss.level1_id+",");

      query.append("?,"+cm_level4_ss.level2_id+",?,");
      query.append(cm_level4_ss.level3_id+",?,");

      query.append(cm_level4_ss.level4_id+",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(SQLR.FRV_string));
      stmt.setString(2, String.valueOf(SQLr.FRV_string));
      stmt.setString(3, String.valueOf(SQLrr.FRV_string));
      stmt.setString(4, String.valueOf(cm_level4_ss.ems_alias));
      stmt.executeUpdate();
      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : getLevel3Alias
     ========================================================================= */
  public static SQLResult getLevel3Alias(int level1_id, int level2_id, int level3_id) {

    SQLResult SQLR = new SQLResult();

    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();

    Connection conn = null;
    boolean single_conn = true;

    /* use the single connection if one is set, otherwise take one from the pool */
    conn = SingleConnection.getConnection();
    if (conn == null) { conn = ConnectionPool.getConnection(); single_conn = false; }

    if(DbCommon._DB_TRACE_ == 1){
            DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tgetLevel3Alias()");
      DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
      DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
      DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
      DbCommon.printMsg("*********************************");
    }

    try{
      stmt = conn.createStatement();
      // All three ids are in the where clause, so a level3_id is looked up only within its level 1
      // and level 2 parents.
      query.append("select ems_alias from cm_t_level3_head where level1_id=");
      query.append(level1_id+" and level2_id="+level2_id+" and level3_id="+level3_id);
      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());

      int db_count=0;
      if(rset.next()){
        SQLR.FRV_string = rset.getString("ems_alias");
        db_count++;
      }

      rset.close();
      stmt.close();

      if (!single_conn) { DbCommon.close(conn); }

      if(db_count <= 0){
        SQLR.result = 10002;
        DbCommon.debugMsg("[no data] no ems_alias found");
      } else {
        SQLR.result = 10000;
        DbCommon.debugMsg("[success] get ems_alias info");
      }
      return SQLR;

    } catch (SQLException e){
          DbCommon.debugMsg("[error] get ems_alias info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();

      if (!single_conn) { DbCommon.close(conn); }

      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
      if (!single_conn) { if (conn!=null) { try { DbCommon.close(conn); } catch(Exception e) {} } }
    }
  }

 

	/*
	 * Alias bookkeeping for level 4 to level 6 subsystems. It keeps common_t_alias_list in step with
	 * the per-level head tables. The upd and ins helpers work on a connection the caller passes in and
	 * never close or commit it. They only roll it back when an SQLException occurs.
	 */
     // Level 4 SubSystem Alias Change Process!!
          private static SQLResult updCommonTAliasList( Cm_Level4_SS cm_level4_ss, SQLResult SQLR, Connection conn ) {
               if( DbCommon._DB_TRACE_==1 ){
                    DbCommon.printMsg("*********************************************");
                    DbCommon.traceMsg(" updCommonTAliasList()" );
                    DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level4_ss.level1_id );
                    DbCommon.printMsg("      passed level2_id     --> "+cm_level4_ss.level2_id );
                    DbCommon.printMsg("      passed level3_id     --> "+cm_level4_ss.level3_id );
                    DbCommon.printMsg("      passed level4_id     --> "+cm_level4_ss.level4_id );
                    DbCommon.printMsg("      passed level4_alias  --> "+cm_level4_ss.ems_alias );
                    DbCommon.printMsg("*********************************************");
               }
               // The numeric ids are spliced into the SQL text and only the alias is a bind
               // parameter, so the update has exactly one placeholder.
               PreparedStatement stmt = null;
               StringBuffer query = new StringBuffer();
               try{
                    // the alias text is bound as a parameter
                    query.append("update common_t_alias_list set level4_alias=?");
                    query.append(" where level1_id="+cm_level4_ss.level1_id);
                    query.append(" and level2_id="+cm_level4_ss.level2_id);
                    query.append(" and level3_id="+cm_level4_ss.level3_id);
                    query.append(" and level4_id="+cm_level4_ss.level4_id);
                    DbCommon.debugMsg( query );
                    stmt = conn.prepareStatement(query.toString());
                    stmt.setString(1, String.valueOf(cm_level4_ss.ems_alias));
                    // The row count is not checked. An update that matches no row still falls
                    // through to set result 10000, the same code the lookups set when they find a
                    // row.
                    stmt.executeUpdate();
                    stmt.close();
                    SQLR.result = 10000;
               }catch(SQLException e){
                    // The caller's SQLR object is replaced by whatever sqlError returns, so
                    // callers must use the returned reference.
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    // Rollback runs on the caller's connection, which discards every uncommitted
                    // change the caller made on it, not only this statement.
                    DbCommon.rollback(conn);
               }finally{
                    // Closing here covers the path where prepareStatement or executeUpdate throws.
                    // On the normal path the statement was already closed above, and closing it
                    // again has no effect under JDBC.
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
               }
               return SQLR;
          }
          private static SQLResult insCommonTAliasList( Cm_Level5_SS cm_level5_ss, SQLResult SQLR, Connection conn ) {
               if( DbCommon._DB_TRACE_==1 ){
                    DbCommon.printMsg("*********************************************");
                    DbCommon.traceMsg(" insCommonTAliasList()" );
                    DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level5_ss.level1_id );
                    DbCommon.printMsg("      passed level2_id     --> "+cm_level5_ss.level2_id );
                    DbCommon.printMsg("      passed level3_id     --> "+cm_level5_ss.level3_id );
                    DbCommon.printMsg("      passed level4_id     --> "+cm_level5_ss.level4_id );
                    DbCommon.printMsg("      passed level5_id     --> "+cm_level5_ss.level5_id );
                    DbCommon.printMsg("      passed level5_alias  --> "+cm_level5_ss.ems_alias );
                    DbCommon.printMsg("*********************************************");
               }
               PreparedStatement stmt = null;
               StringBuffer query = new StringBuffer();
               try{
                    // The passed-in SQLR is discarded here. The object returned at the end is the
                    // level 1 lookup's result, with its result code overwritten below.
                    SQLR = getLevel1Alias(cm_level5_ss.level1_id);
                    // Each lookup takes its own connection through SingleConnection or the pool,
                    // not the conn argument. The lookups' result codes are not checked, so a
                    // parent with no head row still gets inserted with whatever FRV_string holds.
                    SQLResult SQLr = getLevel2Alias(cm_level5_ss.level1_id, cm_level5_ss.level2_id);
                    SQLResult SQLrr = getLevel3Alias(cm_level5_ss.level1_id, cm_level5_ss.level2_id, cm_level5_ss.level3_id);
                    SQLResult SQLrrr = getLevel4Alias(cm_level5_ss.level1_id, cm_level5_ss.level2_id, cm_level5_ss.level3_id, cm_level5_ss.level4_id);
                    // the alias texts are bound as parameters
                    query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
                    query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
                    // int_alias is the dotted id path stored as quoted text. For example, ids
                    // 1,2,3,4,5 give '1.2.3.4.5'.
                    query.append("level5_alias) values (\'"+cm_level5_ss.level1_id+"."+cm_level5_ss.level2_id);
                    query.append("."+cm_level5_ss.level3_id+"."+cm_level5_ss.level4_id+".");
                    // Each "?" follows its level id, so bind index n is the level n alias. The new
                    // level 5 alias is the last one.
                    query.append(cm_level5_ss.level5_id+"\',"+cm_level5_ss.level1_id+",?,");
                    query.append(cm_level5_ss.level2_id+",?,");
                    query.append(cm_level5_ss.level3_id+",?,");
                    query.append(cm_level5_ss.level4_id+",?,");
                    query.append(cm_level5_ss.level5_id+",?)");
                    DbCommon.debugMsg( query );
                    stmt = conn.prepareStatement(query.toString());
                    // Binding order must match placeholder order: levels 1 to 4 from the lookups,
                    // then the alias being added.
                    stmt.setString(1, String.valueOf(SQLR.FRV_string));
                    stmt.setString(2, String.valueOf(SQLr.FRV_string));
                    stmt.setString(3, String.valueOf(SQLrr.FRV_string));
                    stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
                    stmt.setString(5, String.valueOf(cm_level5_ss.ems_alias));
                    stmt.executeUpdate();
                    stmt.close();
                    // Like the update, this code is set regardless of how many rows the insert
                    // reports.
                    SQLR.result = 10000;
               }catch(SQLException e){
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    DbCommon.rollback(conn);
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
               }
               return SQLR;
          }
          /**
           * Reads ems_alias for one level 4 node from cm_t_level4_head. It sets result 10002 when
           * no row matches and 10000 when one does. FRV_string is assigned only in the found case.
           */
          public static SQLResult getLevel4Alias(int level1_id, int level2_id, int level3_id, int level4_id){
               SQLResult SQLR = new SQLResult();
               Statement stmt = null;
               ResultSet rset = null;
               StringBuffer query = new StringBuffer();
               Connection conn = null;
               boolean single_conn = true;
               // SingleConnection is preferred when it has a connection. Only a connection taken
               // from the pool is closed by this method, and single_conn records which case
               // applies.
               if( (conn = SingleConnection.getConnection()) == null ){
                    conn = ConnectionPool.getConnection();
                    single_conn = false;
               }
               if(DbCommon._DB_TRACE_==1){
                    DbCommon.printMsg("*********************************");
                    DbCommon.traceMsg("	getLevel4Alias()" );
                    DbCommon.printMsg("	>>> passed level1_id --> "+level1_id );
                    DbCommon.printMsg("	    passed level2_id --> "+level2_id );
                    DbCommon.printMsg("	    passed level3_id --> "+level3_id );
                    DbCommon.printMsg("	    passed level4_id --> "+level4_id );
                    DbCommon.printMsg("*********************************");
               }
               try{
                    stmt = conn.createStatement();
                    query.append("select ems_alias from cm_t_level4_head where level1_id=");
                    query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
                    query.append(level3_id+" and level4_id="+level4_id);
                    DbCommon.debugMsg(query);
                    rset = stmt.executeQuery( query.toString() );
                    int db_count = 0;
                    // Only the first matching row is read, so db_count ends as 0 or 1 even if
                    // several rows share the same ids.
                    if(rset.next()){
                         SQLR.FRV_string = rset.getString("ems_alias");
                         db_count++;
                    }
                    rset.close();
                    stmt.close();
                    // The pool connection is released before the result code is set, so the return
                    // below does not hold it.
                    if(!single_conn)
                         DbCommon.close(conn);
                    if(db_count<=0){
                         SQLR.result = 10002;
                         DbCommon.debugMsg("[no data] no ems_alias found");
                    }else{
                         SQLR.result = 10000;
                         DbCommon.debugMsg("[success] get ems_alias info");
                    }
                    return SQLR;
               }catch(SQLException e){
                    DbCommon.debugMsg("[error] get ems_alias info.");
                    // On error, FRV_string keeps whatever the new SQLResult started with. The
                    // result code comes from sqlError.
                    SQLR = DbCommon.sqlError(e, SQLR);
                    DbCommon.printErrMsg(SQLR);
                    e.printStackTrace();
                    if(!single_conn)
                         DbCommon.close(conn);
                    return SQLR;
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
                    // The finally block also releases a pool connection when an exception other
                    // than SQLException escapes. In that case the explicit closes above were
                    // skipped.
                    if ( !single_conn && conn != null ) 
				try { DbCommon.close(conn); } catch( Exception e ) {} 
               }
          }

     // Level 5 SubSystem Alias Change Process!!
          private static SQLResult updCommonTAliasList( Cm_Level5_SS cm_level5_ss, SQLResult SQLR, Connection conn ) {
               if( DbCommon._DB_TRACE_==1 ){
                    DbCommon.printMsg("*********************************************");
                    DbCommon.traceMsg(" updCommonTAliasList()" );
                    DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level5_ss.level1_id );
                    DbCommon.printMsg("      passed level2_id     --> "+cm_level5_ss.level2_id );
                    DbCommon.printMsg("      passed level3_id     --> "+cm_level5_ss.level3_id );
                    DbCommon.printMsg("      passed level4_id     --> "+cm_level5_ss.level4_id );
                    DbCommon.printMsg("      passed level5_id     --> "+cm_level5_ss.level5_id );
                    DbCommon.printMsg("      passed level5_alias  --> "+cm_level5_ss.ems_alias );
                    DbCommon.printMsg("*********************************************");
               }
               PreparedStatement stmt = null;
               StringBuffer query = new StringBuffer();
               try{
                    // the alias text is bound as a parameter
                    query.append("update common_t_alias_list set level5_alias=?");
                    query.append(" where level1_id="+cm_level5_ss.level1_id);
                    query.append(" and level2_id="+cm_level5_ss.level2_id);
                    query.append(" and level3_id="+cm_level5_ss.level3_id);
                    query.append(" and level4_id="+cm_level5_ss.level4_id);
                    query.append(" and level5_id="+cm_level5_ss.level5_id);
                    DbCommon.debugMsg( query );
                    // The alias is the single bound value. The ids are inlined as plain integers.
                    stmt = conn.prepareStatement(query.toString());
                    stmt.setString(1, String.valueOf(cm_level5_ss.ems_alias));
                    stmt.executeUpdate();
                    stmt.close();
                    // This code is set even when the where clause matches no row.
                    SQLR.result = 10000;
               }catch(SQLException e){
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    DbCommon.rollback(conn);
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
               }
               return SQLR;
          }
          /**
           * Same pattern as the level 5 insert, one level deeper. Five parent alias lookups
           * precede the insert, each on its own connection.
           */
          private static SQLResult insCommonTAliasList( Cm_Level6_SS cm_level6_ss, SQLResult SQLR, Connection conn ) {
               if( DbCommon._DB_TRACE_==1 ){
                    DbCommon.printMsg("*********************************************");
                    DbCommon.traceMsg(" insCommonTAliasList()" );
                    DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level6_ss.level1_id );
                    DbCommon.printMsg("      passed level2_id     --> "+cm_level6_ss.level2_id );
                    DbCommon.printMsg("      passed level3_id     --> "+cm_level6_ss.level3_id );
                    DbCommon.printMsg("      passed level4_id     --> "+cm_level6_ss.level4_id );
                    DbCommon.printMsg("      passed level5_id     --> "+cm_level6_ss.level5_id );
                    DbCommon.printMsg("      passed level6_id     --> "+cm_level6_ss.level6_id );
                    DbCommon.printMsg("      passed level6_alias  --> "+cm_level6_ss.ems_alias );
                    DbCommon.printMsg("*********************************************");
               }
               PreparedStatement stmt = null;
               StringBuffer query = new StringBuffer();
               try{
                    // SQLR is replaced by the level 1 lookup result, which becomes this method's
                    // return value.
                    SQLR = getLevel1Alias(cm_level6_ss.level1_id);
                    SQLResult SQLr = getLevel2Alias(cm_level6_ss.level1_id, cm_level6_ss.level2_id);
                    SQLResult SQLrr = getLevel3Alias(cm_level6_ss.level1_id, cm_level6_ss.level2_id, cm_level6_ss.level3_id);
                    SQLResult SQLrrr = getLevel4Alias(cm_level6_ss.level1_id, cm_level6_ss.level2_id, cm_level6_ss.level3_id, cm_level6_ss.level4_id);
                    SQLResult SQLrrrr = getLevel5Alias(cm_level6_ss.level1_id, cm_level6_ss.level2_id, cm_level6_ss.level3_id, cm_level6_ss.level4_id,cm_level6_ss.level5_id);
                    // the alias texts are bound as parameters
                    query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
                    query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
                    // For example, ids 1,2,3,4,5,6 give int_alias '1.2.3.4.5.6'.
                    query.append("level5_alias,level6_id,level6_alias) values (\'"+cm_level6_ss.level1_id+".");
                    query.append(cm_level6_ss.level2_id+"."+cm_level6_ss.level3_id+".");
                    query.append(cm_level6_ss.level4_id+"."+cm_level6_ss.level5_id+".");
                    query.append(cm_level6_ss.level6_id+"\',");
                    // Six placeholders follow the six ids in level order. The sixth placeholder
                    // takes the new node's own alias.
                    query.append(cm_level6_ss.level1_id+",?,");
                    query.append(cm_level6_ss.level2_id+",?,");
                    query.append(cm_level6_ss.level3_id+",?,");
                    query.append(cm_level6_ss.level4_id+",?,");
                    query.append(cm_level6_ss.level5_id+",?,");
                    query.append(cm_level6_ss.level6_id+",?)");
                    DbCommon.debugMsg( query );
                    stmt = conn.prepareStatement(query.toString());
                    // Bind indexes 1 to 5 take the looked-up parent aliases and index 6 takes the
                    // new alias. Reordering the setString calls would store aliases under the
                    // wrong levels.
                    stmt.setString(1, String.valueOf(SQLR.FRV_string));
                    stmt.setString(2, String.valueOf(SQLr.FRV_string));
                    stmt.setString(3, String.valueOf(SQLrr.FRV_string));
                    stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
                    stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
                    stmt.setString(6, String.valueOf(cm_level6_ss.ems_alias));
                    stmt.executeUpdate();
                    stmt.close();
                    SQLR.result = 10000;
               }catch(SQLException e){
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    DbCommon.rollback(conn);
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
               }
               return SQLR;
          }
          /**
           * Level 5 counterpart of getLevel4Alias. It uses the same connection choice, the same
           * first-row-only read and the same 10002/10000 result codes.
           */
          public static SQLResult getLevel5Alias(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id){
               SQLResult SQLR = new SQLResult();
               Statement stmt = null;
               ResultSet rset = null;
               StringBuffer query = new StringBuffer();
               Connection conn = null;
               boolean single_conn = true;
               if( (conn = SingleConnection.getConnection()) == null ){
                    conn = ConnectionPool.getConnection();
                    single_conn = false;
               }
               if(DbCommon._DB_TRACE_==1){
                    DbCommon.printMsg("*********************************");
                    DbCommon.traceMsg("	getLevel5Alias()" );
                    DbCommon.printMsg("	>>> passed level1_id --> "+level1_id );
                    DbCommon.printMsg("	    passed level2_id --> "+level2_id );
                    DbCommon.printMsg("	    passed level3_id --> "+level3_id );
                    DbCommon.printMsg("	    passed level4_id --> "+level4_id );
                    DbCommon.printMsg("	    passed level5_id --> "+level5_id );
                    DbCommon.printMsg("*********************************");
               }
               try{
                    stmt = conn.createStatement();
                    query.append("select ems_alias from cm_t_level5_head where level1_id=");
                    query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
                    query.append(level3_id+" and level4_id="+level4_id);
                    query.append(" and level5_id="+level5_id);
                    DbCommon.debugMsg(query);
                    rset = stmt.executeQuery( query.toString() );
                    int db_count = 0;
                    // At most one row is consumed, so duplicates in cm_t_level5_head are not
                    // detected.
                    if(rset.next()){
                         SQLR.FRV_string = rset.getString("ems_alias");
                         db_count++;
                    }
                    rset.close();
                    stmt.close();
                    if(!single_conn)
                         DbCommon.close(conn);
                    if(db_count<=0){
                         SQLR.result = 10002;
                         DbCommon.debugMsg("[no data] no ems_alias found");
                    }else{
                         SQLR.result = 10000;
                         DbCommon.debugMsg("[success] get ems_alias info");
                    }
                    return SQLR;
               }catch(SQLException e){
                    DbCommon.debugMsg("[error] get ems_alias info.");
                    // FRV_string is left unset on this path.
                    SQLR = DbCommon.sqlError(e, SQLR);
                    DbCommon.printErrMsg(SQLR);
                    e.printStackTrace();
                    if(!single_conn)
                         DbCommon.close(conn);
                    return SQLR;
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
                    if ( !single_conn && conn != null ) 
				try { DbCommon.close(conn); } catch( Exception e ) {} 
               }
          }

     // Level 6 SubSystem Alias Change Process!!
          private static SQLResult updCommonTAliasList( Cm_Level6_SS cm_level6_ss, SQLResult SQLR, Connection conn ) {
               if( DbCommon._DB_TRACE_==1 ){
                    DbCommon.printMsg("*********************************************");
                    DbCommon.traceMsg(" updCommonTAliasList()" );
                    DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level6_ss.level1_id );
                    DbCommon.printMsg("      passed level2_id     --> "+cm_level6_ss.level2_id );
                    DbCommon.printMsg("      passed level3_id     --> "+cm_level6_ss.level3_id );
                    DbCommon.printMsg("      passed level4_id     --> "+cm_level6_ss.level4_id );
                    DbCommon.printMsg("      passed level5_id     --> "+cm_level6_ss.level5_id );
                    DbCommon.printMsg("      passed level6_id     --> "+cm_level6_ss.level6_id );
                    DbCommon.printMsg("      passed level6_alias  --> "+cm_level6_ss.ems_alias );
                    DbCommon.printMsg("*********************************************");
               }
               PreparedStatement stmt = null;
               StringBuffer query = new StringBuffer();
               try{
                    // the alias text is bound as a parameter
                    query.append("update common_t_alias_list set level6_alias=?");
                    query.append(" where level1_id="+cm_level6_ss.level1_id);
                    query.append(" and level2_id="+cm_level6_ss.level2_id);
                    query.append(" and level3_id="+cm_level6_ss.level3_id);
                    query.append(" and level4_id="+cm_level6_ss.level4_id);
                    query.append(" and level5_id="+cm_level6_ss.level5_id);
                    query.append(" and level6_id="+cm_level6_ss.level6_id);
                    DbCommon.debugMsg( query );
                    // The ids are spliced in as integers and only the alias is bound.
                    stmt = conn.prepareStatement(query.toString());
                    stmt.setString(1, String.valueOf(cm_level6_ss.ems_alias));
                    stmt.executeUpdate();
                    stmt.close();
                    // The affected row count is not checked before this code is set.
                    SQLR.result = 10000;
               }catch(SQLException e){
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    // The rollback covers everything uncommitted on the caller's connection.
                    DbCommon.rollback(conn);
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
               }
               return SQLR;
          }

	/**
	 * Builds one common_t_alias_list row for a level-7 element. The SQLR argument is replaced by
	 * the level-1 lookup result, so the value the caller passes in is never read. The caller owns
	 * conn; it is rolled back on failure but never closed or committed here.
	 */
	private static SQLResult insCommonTAliasList(Cm_Level7_SS cm_level7_ss, SQLResult SQLR, Connection conn) {
	if(DbCommon._DB_TRACE_ == 1)
	{
	DbCommon.printMsg("*********************************************");
	DbCommon.traceMsg(" insCommonTAliasList()");
	DbCommon.printMsg(">>>   passed level1_id     --> " +
		cm_level7_ss.level1_id);
	DbCommon.printMsg("      passed level2_id     --> " +
		cm_level7_ss.level2_id);
	DbCommon.printMsg("      passed level3_id     --> " +
		cm_level7_ss.level3_id);
	DbCommon.printMsg("      passed level4_id     --> " +
		cm_level7_ss.level4_id);
	DbCommon.printMsg("      passed level5_id     --> " +
		cm_level7_ss.level5_id);
	DbCommon.printMsg("      passed level6_id     --> " +
		cm_level7_ss.level6_id);
	DbCommon.printMsg("      passed level7_id     --> " +
		cm_level7_ss.level7_id);
	DbCommon.printMsg("      passed level7_alias  --> " +
		cm_level7_ss.ems_alias);
	DbCommon.printMsg("*********************************************");
	}

	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();

	try
	{
	// These lookups do not use conn. Each one takes the single connection if there is one,
	// otherwise a pooled one. Their result codes are not checked, so a missing parent row still
	// lets the insert go ahead.
	SQLR = getLevel1Alias(
	cm_level7_ss.level1_id);
	SQLResult SQLr = getLevel2Alias(
	cm_level7_ss.level1_id,cm_level7_ss.level2_id);
	SQLResult SQLrr = getLevel3Alias(
	cm_level7_ss.level1_id,cm_level7_ss.level2_id, 
	cm_level7_ss.level3_id);
	SQLResult SQLrrr = getLevel4Alias(
	cm_level7_ss.level1_id,cm_level7_ss.level2_id, 
	cm_level7_ss.level3_id,cm_level7_ss.level4_id);
	SQLResult SQLrrrr = getLevel5Alias(
	cm_level7_ss.level1_id,cm_level7_ss.level2_id, 
	cm_level7_ss.level3_id,cm_level7_ss.level4_id,
	cm_level7_ss.level5_id);
	SQLResult SQLr5 = getLevel6Alias(
	cm_level7_ss.level1_id,cm_level7_ss.level2_id, 
	cm_level7_ss.level3_id,cm_level7_ss.level4_id,
	cm_level7_ss.level5_id, cm_level7_ss.level6_id);

	// insert ALIAS LIST
	query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias," );
	query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
	query.append("level5_alias,level6_id,level6_alias,level7_id,level7_alias) values ('");
	// int_alias is every id joined with dots, quoted as text. For example, ids 1,2,3,4,5,6,7 give
	// '1.2.3.4.5.6.7'.
	query.append(cm_level7_ss.level1_id+"."+
		cm_level7_ss.level2_id+"."+
		cm_level7_ss.level3_id);
	query.append("." + 
		cm_level7_ss.level4_id + "." +
		cm_level7_ss.level5_id + ".");
	query.append(
		cm_level7_ss.level6_id + "." +
		cm_level7_ss.level7_id + "',");
	// Ids are spliced into the SQL as ints, while aliases use placeholders. The placeholders run
	// level1_alias to level7_alias, which fixes the setString indexes 1 to 7 below.
	query.append(cm_level7_ss.level1_id+",?,"+
		cm_level7_ss.level2_id+",");
	query.append("?," + 
		cm_level7_ss.level3_id + ",");
	query.append("?," +
		cm_level7_ss.level4_id + ",");
	query.append("?," +
		cm_level7_ss.level5_id + ",");
	query.append("?," +
		cm_level7_ss.level6_id + ",");
	query.append("?," +
		cm_level7_ss.level7_id + ",");
	query.append("?)");

	DbCommon.debugMsg(query);
	stmt = conn.prepareStatement(query.toString());
	// aliases are bound as text; a missing alias is stored as "null"
	stmt.setString(1, String.valueOf(SQLR.FRV_string));
	stmt.setString(2, String.valueOf(SQLr.FRV_string));
	stmt.setString(3, String.valueOf(SQLrr.FRV_string));
	stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
	stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
	stmt.setString(6, String.valueOf(SQLr5.FRV_string));
	stmt.setString(7, String.valueOf(cm_level7_ss.ems_alias));
	stmt.executeUpdate();

	stmt.close();

	// Reports success whatever the lookups returned. Any lookup failure already stored in SQLR is
	// overwritten.
	SQLR.result = 10000;

	}catch(SQLException e) {
		SQLR = DbCommon.sqlError(e,SQLR);
		DbCommon.printErrMsg(SQLR);
		DbCommon.rollback(conn);
	} finally {
		// Closing a Statement that is already closed is a no-op in JDBC, so this only matters when
		// an exception skipped the earlier close.
		if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
	}

	return SQLR;
	}


	/**
	 * Returns ems_alias of the cm_t_level6_head row matching all six ids. result is 10000 if a row
	 * is found and 10002 if none is. Only the first row is read. FRV_string can still be null with
	 * 10000 when the column is NULL.
	 */
	public static SQLResult getLevel6Alias(int level1_id,
			int level2_id, int level3_id, int level4_id,
			int level5_id, int level6_id)
	{
	SQLResult SQLR = new SQLResult();

	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();

	Connection conn = null;
	boolean single_conn = true;
	// Uses the shared single connection when present and leaves it open. Otherwise it borrows a
	// pooled connection and closes it before returning.
	conn = SingleConnection.getConnection();

	if(conn==null)
	{
	conn = ConnectionPool.getConnection();
	single_conn = false;
	}

	if(DbCommon._DB_TRACE_ == 1)
	{
	DbCommon.printMsg("*********************************");
	DbCommon.traceMsg("\tgetLevel6Alias()");
	DbCommon.printMsg("\t>>> passed level1_id --> " +
		level1_id);
	DbCommon.printMsg("\t    passed level2_id --> " +
		level2_id);
	DbCommon.printMsg("\t    passed level3_id --> " +
		level3_id);
	DbCommon.printMsg("\t    passed level4_id --> " +
		level4_id);
	DbCommon.printMsg("\t    passed level5_id --> " +
		level5_id);
	DbCommon.printMsg("\t    passed level6_id --> " +
		level6_id);
	DbCommon.printMsg("*********************************");
	}

	try
	{
	stmt = conn.createStatement();
	query.append("select ems_alias from cm_t_level6_head where level1_id=");
	query.append(level1_id+" and level2_id="+
		level2_id+" and level3_id=");
	query.append(level3_id+" and level4_id="+
		level4_id);
	query.append(" and level5_id=" +
		level5_id + " and level6_id=" +
		level6_id);

	DbCommon.debugMsg(query);
	rset = stmt.executeQuery(query.toString());
	int db_count = 0;

	if (rset.next())
	{
	SQLR.FRV_string = rset.getString("ems_alias");
	db_count++;
	}

	rset.close();
	stmt.close();

	if(single_conn != true) DbCommon.close(conn);

	if(db_count <= 0)
	{
	SQLR.result = 10002;
	DbCommon.debugMsg("[no data] no ems_alias found");
	} else {
	SQLR.result = 10000;
	DbCommon.debugMsg("[success] get ems_alias info");
	}
	} catch (SQLException e) {
	DbCommon.debugMsg("[error] get ems_alias info.");
	SQLR = DbCommon.sqlError(e,SQLR);
	DbCommon.printErrMsg(SQLR);
	e.printStackTrace();
	if(single_conn != true) DbCommon.close(conn);
	} finally {
		if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
		if ((single_conn != true) && conn != null)
		try{ DbCommon.close(conn); }catch(Exception ignore){}
	}

	return SQLR;
	}

/**
        *  update level7 alias on common_t_alias_list
*/
	private static SQLResult updCommonTAliasList(Cm_Level7_SS cm_level7_ss, SQLResult SQLR, Connection conn) {
	if(DbCommon._DB_TRACE_ == 1)
	{
	DbCommon.printMsg("*********************************************");
	DbCommon.traceMsg(" updCommonTAliasList()");
	DbCommon.printMsg(">>>   passed level1_id     --> " +
		cm_level7_ss.level1_id);
	DbCommon.printMsg("      passed level2_id     --> " +
		cm_level7_ss.level2_id);
	DbCommon.printMsg("      passed level3_id     --> " +
		cm_level7_ss.level3_id);
	DbCommon.printMsg("      passed level4_id     --> " +
		cm_level7_ss.level4_id);
	DbCommon.printMsg("      passed level5_id     --> " +
		cm_level7_ss.level5_id);
	DbCommon.printMsg("      passed level6_id     --> " +
		cm_level7_ss.level6_id);
	DbCommon.printMsg("      passed level7_id     --> " +
		cm_level7_ss.level7_id);
	DbCommon.printMsg("      passed level7_alias  --> " +
		cm_level7_ss.ems_alias);
	DbCommon.printMsg("*********************************************");
	}

	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();

	try
	{
	// The alias is the only bound value; the ids are spliced in as ints.
	query.append("update common_t_alias_list set level7_alias=?");
	query.append(" where level1_id=" +
		cm_level7_ss.level1_id);
	query.append(" and level2_id=" + 
		cm_level7_ss.level2_id);
	query.append(" and level3_id=" + 
		cm_level7_ss.level3_id);
	query.append(" and level4_id=" + 
		cm_level7_ss.level4_id);
	query.append(" and level5_id=" + 
		cm_level7_ss.level5_id);
	query.append(" and level6_id=" +
		cm_level7_ss.level6_id);
	query.append(" and level7_id=" + 
		cm_level7_ss.level7_id);

	DbCommon.debugMsg(query);
	stmt = conn.prepareStatement(query.toString());
	stmt.setString(1, String.valueOf(cm_level7_ss.ems_alias));
	stmt.executeUpdate();

	stmt.close();

	SQLR.result = 10000;

	}catch(SQLException e) {
		SQLR = DbCommon.sqlError(e,SQLR);
		DbCommon.printErrMsg(SQLR);
		DbCommon.rollback(conn);
	} finally {
		if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
	}

	return SQLR;
	}

/**
        *  insert level8 alias on common_t_alias_list
*/
	private static SQLResult insCommonTAliasList(Cm_Level8_SS cm_level8_ss, SQLResult SQLR, Connection conn) {
	if(DbCommon._DB_TRACE_ == 1)
	{
	DbCommon.printMsg("*********************************************");
	DbCommon.traceMsg(" insCommonTAliasList()");
	DbCommon.printMsg(">>>   passed level1_id     --> " +
		cm_level8_ss.level1_id);
	DbCommon.printMsg("      passed level2_id     --> " +
		cm_level8_ss.level2_id);
	DbCommon.printMsg("      passed level3_id     --> " +
		cm_level8_ss.level3_id);
	DbCommon.printMsg("      passed level4_id     --> " +
		cm_level8_ss.level4_id);
	DbCommon.printMsg("      passed level5_id     --> " +
		cm_level8_ss.level5_id);
	DbCommon.printMsg("      passed level6_id     --> " +
		cm_level8_ss.level6_id);
	DbCommon.printMsg("      passed level7_id     --> " +
		cm_level8_ss.level7_id);
	DbCommon.printMsg("      passed level7_id     --> " +
		cm_level8_ss.level8_id);
	DbCommon.printMsg("      passed level8_alias  --> " +
		cm_level8_ss.ems_alias);
	DbCommon.printMsg("*********************************************");
	}

	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();

	try
	{
	SQLR = getLevel1Alias(
	cm_level8_ss.level1_id);
	SQLResult SQLr = getLevel2Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id);
	SQLResult SQLrr = getLevel3Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id, 
	cm_level8_ss.level3_id);
	SQLResult SQLrrr = getLevel4Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id, 
	cm_level8_ss.level3_id,cm_level8_ss.level4_id);
	SQLResult SQLrrrr = getLevel5Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id, 
	cm_level8_ss.level3_id,cm_level8_ss.level4_id,
	cm_level8_ss.level5_id);
	SQLResult SQLr5 = getLevel6Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id, 
	cm_level8_ss.level3_id,cm_level8_ss.level4_id,
	cm_level8_ss.level5_id, cm_level8_ss.level6_id);
	// The level-7 alias comes from a separate lookup, so a row the caller inserted on conn but has
	// not committed may not be found here.
	SQLResult SQLr6 = getLevel7Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id,
	cm_level8_ss.level3_id,cm_level8_ss.level4_id,
	cm_level8_ss.level5_id, cm_level8_ss.level6_id,
	cm_level8_ss.level7_id);

	// insert ALIAS LIST
	query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
	query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
	query.append("level5_alias,level6_id,level6_alias,level7_id,level7_alias,level8_id,level8_alias) ");
	// The dotted key carries all eight ids. For example, 1..8 give '1.2.3.4.5.6.7.8'.
	query.append("values ('" +
	cm_level8_ss.level1_id + "."+
	cm_level8_ss.level2_id + ".");
	query.append(
	cm_level8_ss.level3_id + "."+
	cm_level8_ss.level4_id + "."+
	cm_level8_ss.level5_id);
	query.append("." + 
	cm_level8_ss.level6_id + "." +
	cm_level8_ss.level7_id + "." +
	cm_level8_ss.level8_id + "',");
	// The placeholders run level1_alias to level8_alias, matching setString indexes 1 to 8.
	query.append(cm_level8_ss.level1_id+",?,");
	query.append(cm_level8_ss.level2_id+",?,");
	query.append(cm_level8_ss.level3_id + ",?,");
	query.append(cm_level8_ss.level4_id + ",?,");
	query.append(cm_level8_ss.level5_id + ",?,");
	query.append(cm_level8_ss.level6_id + ",?,");
	query.append(cm_level8_ss.level7_id + ",?,");
	query.append(cm_level8_ss.level8_id + ",?)");

	DbCommon.debugMsg(query);
	stmt = conn.prepareStatement(query.toString());
	// aliases are bound as text; a missing alias is stored as "null"
	stmt.setString(1, String.valueOf(SQLR.FRV_string));
	stmt.setString(2, String.valueOf(SQLr.FRV_string));
	stmt.setString(3, String.valueOf(SQLrr.FRV_string));
	stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
	stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
	stmt.setString(6, String.valueOf(SQLr5.FRV_string));
	stmt.setString(7, String.valueOf(SQLr6.FRV_string));
	stmt.setString(8, String.valueOf(cm_level8_ss.ems_alias));
	stmt.executeUpdate();

	stmt.close();

	SQLR.result = 10000;

	}catch(SQLException e) {
		SQLR = DbCommon.sqlError(e,SQLR);
		DbCommon.printErrMsg(SQLR);
		DbCommon.rollback(conn);
	} finally {
		if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
	}

	return SQLR;
	}

/**
        *  return ems_alias
*/
	public static SQLResult getLevel7Alias(int level1_id,
			int level2_id, int level3_id, int level4_id,
			int level5_id, int level6_id, int level7_id)
	{
	SQLResult SQLR = new SQLResult();

	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();

	Connection conn = null;
	boolean single_conn = true;
	// A pooled connection is closed here, but a single connection is left open for its owner.
	conn = SingleConnection.getConnection();

	if(conn==null)
	{
	conn = ConnectionPool.getConnection();
	single_conn = false;
	}

	if(DbCommon._DB_TRACE_ == 1)
	{
	DbCommon.printMsg("*********************************");
	DbCommon.traceMsg("\tgetLevel7Alias()");
	DbCommon.printMsg("\t>>> passed level1_id --> " +
		level1_id);
	DbCommon.printMsg("\t    passed level2_id --> " +
		level2_id);
	DbCommon.printMsg("\t    passed level3_id --> " +
		level3_id);
	DbCommon.printMsg("\t    passed level4_id --> " +
		level4_id);
	DbCommon.printMsg("\t    passed level5_id --> " +
		level5_id);
	DbCommon.printMsg("\t    passed level6_id --> " +
		level6_id);
	DbCommon.printMsg("\t    passed level7_id --> " +
		level7_id);
	DbCommon.printMsg("*********************************");
	}

	try
	{
	stmt = conn.createStatement();
	query.append("select ems_alias from cm_t_level7_head where level1_id=");
	query.append(level1_id+" and level2_id="+
		level2_id+" and level3_id=");
	query.append(level3_id+" and level4_id="+
		level4_id+" and level5_id=");
	query.append(level5_id+" and level6_id="+
		level6_id+" and level7_id=");
	query.append(level7_id);

	DbCommon.debugMsg(query);
	rset = stmt.executeQuery(query.toString());
	int db_count = 0;

	if (rset.next())
	{
	SQLR.FRV_string = rset.getString("ems_alias");
	db_count++;
	}

	rset.close();
	stmt.close();

	if(single_conn != true) DbCommon.close(conn);

	if(db_count <= 0)
	{
	SQLR.result = 10002;
	DbCommon.debugMsg("[no data] no ems_alias found");
	} else {
	SQLR.result = 10000;
	DbCommon.debugMsg("[success] get ems_alias info");
	}
	} catch (SQLException e) {
	DbCommon.debugMsg("[error] get ems_alias info.");
	SQLR = DbCommon.sqlError(e,SQLR);
	DbCommon.printErrMsg(SQLR);
	e.printStackTrace();
	if(single_conn != true) DbCommon.close(conn);
	} finally {
		if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
		if ((single_conn != true) && conn != null)
		try{ DbCommon.close(conn); }catch(Exception ignore){}
	}

	return SQLR;
	}

	
	/**
	 * Reads the alias of one level-8 entry keyed by all eight ids. Only the first matching row is
	 * read. The result is 10000 when a row was found and 10002 when none was; SQL errors go
	 * through DbCommon.sqlError.
	 */
	public static SQLResult getLevel8Alias(
			int level1_id, 
			int level2_id, 
			int level3_id,			
			int level4_id, 
			int level5_id, 
			int level6_id, 			
			int level7_id,
			int level8_id) {
		
		SQLResult SQLR = new SQLResult();		
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();
		Connection		conn = null;

		boolean single_conn = true;

		// The shared single connection is used when one exists; otherwise one is borrowed from the
		// pool. Only a pooled connection is closed here, so the shared one stays open for other
		// callers.
		conn = SingleConnection.getConnection();
		if(conn==null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		// Tracing is printed only when _DB_TRACE_ is exactly 1.
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel8Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("\t    passed level2_id --> "+level2_id);	    
			DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
			DbCommon.printMsg("\t    passed level4_id --> "+level4_id);
			DbCommon.printMsg("\t    passed level5_id --> "+level5_id);
			DbCommon.printMsg("\t    passed level6_id --> "+level6_id);	    
			DbCommon.printMsg("\t    passed level7_id --> "+level7_id);
			DbCommon.printMsg("\t    passed level8_id --> "+level8_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level8_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id+" and level5_id=");
			query.append(level5_id+" and level6_id="+level6_id+" and level7_id="+level7_id);
			query.append(" and level8_id="+level8_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			if( rset.next() ) {
				SQLR.FRV_string = rset.getString("ems_alias");				
				++db_count;
			}			
			rset.close();
			stmt.close();						
			if (!single_conn) DbCommon.close(conn);
			
			// A missing row is reported as 10002, not as an SQL error, so callers must check
			// result before using FRV_string.
			if (db_count <= 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			} else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) DbCommon.close(conn);
			return SQLR;
		} finally {
			// Closing an already closed Statement has no effect under JDBC, so this close only
			// matters when an exception skipped the earlier one.
			if (stmt != null) try { stmt.close(); }
			catch (Exception ee) {}

			if (!single_conn && conn != null) try { DbCommon.close(conn);}
			catch (Exception ee) {}
		}
	}
	
	
	/**
	 * Sets level8_alias on every alias-list row under the given level-8 entry, i.e. on all its
	 * level-9 rows. The result is 10000 even when no row matched. The caller owns conn: it is not
	 * committed or closed here and is only rolled back on error.
	 */
	private static SQLResult updCommonTAliasList( 
			Cm_Level8_SS cm_level8_ss, 
			SQLResult	 SQLR,
			Connection	 conn ) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level8_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level8_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level8_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level8_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level8_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level8_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> "+cm_level8_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> "+cm_level8_ss.level8_id);			
			DbCommon.printMsg("      passed level8_alias  --> "+cm_level8_ss.ems_alias);
			DbCommon.printMsg("*********************************************");		
		}

		PreparedStatement	stmt = null;
		StringBuffer	query = new StringBuffer();		

		try {
			// the alias is bound as a parameter, not spliced into the SQL text
			query.append("update common_t_alias_list set level8_alias=?");
			query.append(" where level1_id="+cm_level8_ss.level1_id);
			query.append(" and level2_id="+cm_level8_ss.level2_id);
			query.append(" and level3_id="+cm_level8_ss.level3_id);
			query.append(" and level4_id="+cm_level8_ss.level4_id);
			query.append(" and level5_id="+cm_level8_ss.level5_id);
			query.append(" and level6_id="+cm_level8_ss.level6_id);
			query.append(" and level7_id="+cm_level8_ss.level7_id);
			query.append(" and level8_id="+cm_level8_ss.level8_id);
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level8_ss.ems_alias));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;

			return SQLR;

		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {			
			if (stmt != null) try { stmt.close(); }
			catch (Exception ee) {}			
		}
	}

	
	/**
	 * Inserts one row per level-9 entry, copying the alias of every ancestor level into it. The
	 * caller owns conn: this method never commits or closes it and only rolls back on an SQL
	 * error.
	 */
	private static SQLResult insCommonTAliasList( 
			Cm_Level9_SS cm_level9_ss,
			SQLResult	 SQLR,
			Connection	 conn ) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level9_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level9_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level9_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level9_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level9_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level9_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> "+cm_level9_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> "+cm_level9_ss.level8_id);			
			DbCommon.printMsg("      passed level9_id     --> "+cm_level9_ss.level9_id);
			DbCommon.printMsg("      passed level9_alias  --> "+cm_level9_ss.ems_alias);
			DbCommon.printMsg("*********************************************");		
		}

		PreparedStatement	stmt = null;
		StringBuffer	query = new StringBuffer();		
		
		try {
			// These lookups do not use conn. getLevel8Alias opens its own shared or pooled
			// connection, so it does not see uncommitted work on conn unless both are the same
			// connection. SQLR is replaced by the level-1 lookup's object, and that object is what
			// gets returned.
			SQLR = getLevel1Alias(cm_level9_ss.level1_id);
			SQLResult SQLr    = getLevel2Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id);
			SQLResult SQLrr   = getLevel3Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id);
			SQLResult SQLrrr  = getLevel4Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id,cm_level9_ss.level4_id);
			SQLResult SQLrrrr = getLevel5Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id,cm_level9_ss.level4_id,cm_level9_ss.level5_id);
			SQLResult SQLr5   = getLevel6Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id,cm_level9_ss.level4_id,cm_level9_ss.level5_id,cm_level9_ss.level6_id);
			SQLResult SQLr6   = getLevel7Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id,cm_level9_ss.level4_id,cm_level9_ss.level5_id,cm_level9_ss.level6_id,cm_level9_ss.level7_id);
			// The lookup result codes are never checked. The insert goes ahead even when an
			// ancestor is missing or its lookup failed.
			SQLResult SQLr7   = getLevel8Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id,cm_level9_ss.level4_id,cm_level9_ss.level5_id,cm_level9_ss.level6_id,cm_level9_ss.level7_id,cm_level9_ss.level8_id);

			// make int_alias name
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
			query.append("level5_alias,level6_id,level6_alias,level7_id,level7_alias,level8_id,level8_alias,");
			query.append("level9_id,level9_alias) values ('"+cm_level9_ss.level1_id+".");
			query.append(cm_level9_ss.level2_id+"."+cm_level9_ss.level3_id+"."+cm_level9_ss.level4_id);
			query.append("."+cm_level9_ss.level5_id+"."+cm_level9_ss.level6_id+"."+cm_level9_ss.level7_id);
			query.append("."+cm_level9_ss.level8_id+"."+cm_level9_ss.level9_id+"',");
			// the aliases are bound as parameters, not spliced into the SQL text
			query.append(cm_level9_ss.level1_id+",?,");
			query.append(cm_level9_ss.level2_id+",?,");
			query.append(cm_level9_ss.level3_id+",?,");
			query.append(cm_level9_ss.level4_id+",?,");	
			query.append(cm_level9_ss.level5_id+",?,");
			query.append(cm_level9_ss.level6_id+",?,");
			query.append(cm_level9_ss.level7_id+",?,");
			query.append(cm_level9_ss.level8_id+",?,");
			query.append(cm_level9_ss.level9_id+",?)");
			
			DbCommon.debugMsg(query);
			// Parameter indexes follow the placeholder order. Indexes 1 to 8 are the level-1 to
			// level-8 aliases and 9 is the level-9 alias, so reordering the columns means
			// renumbering these.
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
			stmt.setString(6, String.valueOf(SQLr5.FRV_string));
			stmt.setString(7, String.valueOf(SQLr6.FRV_string));
			stmt.setString(8, String.valueOf(SQLr7.FRV_string));
			stmt.setString(9, String.valueOf(cm_level9_ss.ems_alias));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;

			return SQLR;

		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {			
			if (stmt != null) try { stmt.close(); }
			catch (Exception ee) {}
		}
	}

	/**
	 * Sets level9_alias on the single row matching all nine ids; int_alias and the ancestor
	 * aliases are left as they are. The result is 10000 even when no row matched, and the caller
	 * owns conn as above.
	 */
	private static SQLResult updCommonTAliasList( 
			Cm_Level9_SS cm_level9_ss, 
			SQLResult	 SQLR,
			Connection	 conn ) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level9_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level9_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level9_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level9_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level9_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level9_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> "+cm_level9_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> "+cm_level9_ss.level8_id);			
			DbCommon.printMsg("      passed level9_id     --> "+cm_level9_ss.level9_id);
			DbCommon.printMsg("      passed level9_alias  --> "+cm_level9_ss.ems_alias);
			DbCommon.printMsg("*********************************************");		
		}

		PreparedStatement	stmt = null;
		StringBuffer	query = new StringBuffer();		

		try {
			// the alias is bound as a parameter, not spliced into the SQL text
			query.append("update common_t_alias_list set level9_alias=?");
			query.append(" where level1_id="+cm_level9_ss.level1_id);
			query.append(" and level2_id="+cm_level9_ss.level2_id);
			query.append(" and level3_id="+cm_level9_ss.level3_id);
			query.append(" and level4_id="+cm_level9_ss.level4_id);
			query.append(" and level5_id="+cm_level9_ss.level5_id);
			query.append(" and level6_id="+cm_level9_ss.level6_id);
			query.append(" and level7_id="+cm_level9_ss.level7_id);
			query.append(" and level8_id="+cm_level9_ss.level8_id);
			query.append(" and level9_id="+cm_level9_ss.level9_id);

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level9_ss.ems_alias));
			stmt.executeUpdate();
			stmt.close();
			
			SQLR.result = 10000;

			return SQLR;

		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {			
			if (stmt != null) try { stmt.close(); }
			catch (Exception ee) {}
		}		
	}

	/*
	 * Database access for the ten-level configuration tree and its alias list. Ids are written into
	 * the SQL as integers, while alias texts are bound as parameters. Results carry 10000 for success
	 * and 10002 for no data.
	 */
	/**
	 * Inserts one alias-list row for a level 10 entry, copying the stored alias of each of its
	 * nine ancestor levels. It runs on the caller's connection, so it can join the caller's
	 * transaction.
	 */
	private static SQLResult insCommonTAliasList(Cm_Level10_SS cm_level10_ss, SQLResult SQLR, Connection conn) {
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level10_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level10_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level10_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level10_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level10_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level10_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> "+cm_level10_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> "+cm_level10_ss.level8_id);
			DbCommon.printMsg("      passed level9_id     --> "+cm_level10_ss.level9_id);
			DbCommon.printMsg("      passed level10_id    --> "+cm_level10_ss.level10_id);
			DbCommon.printMsg("      passed level10_alias --> "+cm_level10_ss.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		SQLResult SQLr;
		SQLResult SQLrr;
		SQLResult SQLrrr;
		SQLResult SQLrrrr;
		SQLResult SQLr5;
		SQLResult SQLr6;
		SQLResult SQLr7;
		SQLResult SQLr8;

		// None of the nine lookups use conn. Each takes SingleConnection, or a pooled connection
		// when that is null, and closes only the pooled one.
		try {
			// get level1_alias
			SQLR = getLevel1Alias(cm_level10_ss.level1_id);

			// get level2_alias
			SQLr = getLevel2Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id);

			// get level3_alias
			SQLrr = getLevel3Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id);

			// get level4_alias
			SQLrrr = getLevel4Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id);

			// get level5_alias
			SQLrrrr = getLevel5Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id, cm_level10_ss.level5_id);

			// get level6_alias
			SQLr5 = getLevel6Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id, cm_level10_ss.level5_id, cm_level10_ss.level6_id);

			// get level7_alias
			SQLr6 = getLevel7Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id, cm_level10_ss.level5_id, cm_level10_ss.level6_id, cm_level10_ss.level7_id);

			// get level8_alias
			SQLr7 = getLevel8Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id, cm_level10_ss.level5_id, cm_level10_ss.level6_id, cm_level10_ss.level7_id, cm_level10_ss.level8_id);

			// get level9_alias
			SQLr8 = getLevel9Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id, cm_level10_ss.level5_id, cm_level10_ss.level6_id, cm_level10_ss.level7_id, cm_level10_ss.level8_id, cm_level10_ss.level9_id);

			// make query; the alias texts are bound as parameters
			query.append("insert into common_t_alias_list values ('"+cm_level10_ss.level1_id+".");
			// The first column is the ten ids joined by dots. For example, ids 1 to 10 give
			// '1.2.3.4.5.6.7.8.9.10'. After it come ten pairs of an id and its alias placeholder,
			// in level order.
			query.append(cm_level10_ss.level2_id+"."+cm_level10_ss.level3_id+"."+cm_level10_ss.level4_id);
			query.append("."+cm_level10_ss.level5_id+"."+cm_level10_ss.level6_id+"."+cm_level10_ss.level7_id);
			query.append("."+cm_level10_ss.level8_id+"."+cm_level10_ss.level9_id+".");
			query.append(cm_level10_ss.level10_id+"',"+cm_level10_ss.level1_id+",?,");
			query.append(cm_level10_ss.level2_id+",?,"+cm_level10_ss.level3_id+",");
			query.append("?,"+cm_level10_ss.level4_id+",?,");
			query.append(cm_level10_ss.level5_id+",?,");
			query.append(cm_level10_ss.level6_id+",?,");
			query.append(cm_level10_ss.level7_id+",?,");
			query.append(cm_level10_ss.level8_id+",?,");
			query.append(cm_level10_ss.level9_id+",?,");
			query.append(cm_level10_ss.level10_id+",?)");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// The ten placeholders are bound in level order: the nine looked-up aliases, then
			// ems_alias as the level 10 alias. Adding or reordering a column means changing both
			// the query text and these indexes.
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
			stmt.setString(6, String.valueOf(SQLr5.FRV_string));
			stmt.setString(7, String.valueOf(SQLr6.FRV_string));
			stmt.setString(8, String.valueOf(SQLr7.FRV_string));
			stmt.setString(9, String.valueOf(SQLr8.FRV_string));
			stmt.setString(10, String.valueOf(cm_level10_ss.ems_alias));
			stmt.executeUpdate();
			stmt.close();
			// SQLR now refers to the object returned by the level 1 lookup, not the one the caller
			// passed in. It is marked 10000 whatever result codes the lookups left.
			SQLR.result = 10000;

			return SQLR;
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The caller owns conn. This method rolls back on failure but never commits or closes
			// it.
			DbCommon.rollback(conn);

			return SQLR;
		}	finally	{
			if(stmt != null) {
				try {
					stmt.close();
				} catch(Exception ee) {}
			}
		}
	}



	/**
	 * Reads the ems_alias of one level 9 head row, matched on all nine ids. The alias is returned
	 * in FRV_string.
	 */
	public static SQLResult getLevel9Alias(int level1_id, int level2_id, int level3_id, int level4_id,
										   int level5_id, int level6_id, int level7_id, int level8_id, int level9_id)	{
		SQLResult SQLR = new SQLResult();

		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;
		// A single shared connection is preferred. A pooled connection is used only when none is
		// set, and only that pooled connection is closed here.
		conn = SingleConnection.getConnection();
		if(conn == null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel9Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
			DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
			DbCommon.printMsg("\t    passed level4_id --> "+level4_id);
			DbCommon.printMsg("\t    passed level5_id --> "+level5_id);
			DbCommon.printMsg("\t    passed level6_id --> "+level6_id);
			DbCommon.printMsg("\t    passed level7_id --> "+level7_id);
			DbCommon.printMsg("\t    passed level8_id --> "+level8_id);
			DbCommon.printMsg("\t    passed level9_id --> "+level9_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();

			// make query
			query.append("select ems_alias from cm_t_level9_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id+" and level5_id=");
			query.append(level5_id+" and level6_id="+level6_id+" and level7_id="+level7_id);
			query.append(" and level8_id="+level8_id+" and level9_id="+level9_id);

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			int db_count = 0;

			// Only the first matching row is read. When nothing matches, FRV_string keeps the
			// value a new SQLResult starts with.
			if(rset.next())	{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)	DbCommon.close(conn);

			// A missing row is reported as 10002 and not as an error.
			if(db_count <= 0)	{
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			} else	{
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			e.printStackTrace();

			if(!single_conn)	DbCommon.close(conn);
			return SQLR;
		}	finally	{
			if(stmt != null) {
				try {
					stmt.close();
				} catch(Exception ee) {}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch(Exception ee) {}
			}
		}
	}



	/**
	 * Changes only level10_alias of the row matched by all ten ids, on the caller's connection.
	 * The caller commits, and on failure this method rolls back.
	 */
	private static SQLResult updCommonTAliasList(Cm_Level10_SS cm_level10_ss, SQLResult SQLR, Connection conn) {
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level10_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level10_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level10_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level10_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level10_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level10_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> "+cm_level10_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> "+cm_level10_ss.level8_id);
			DbCommon.printMsg("      passed level9_id     --> "+cm_level10_ss.level9_id);
			DbCommon.printMsg("      passed level10_id    --> "+cm_level10_ss.level10_id);
			DbCommon.printMsg("      passed level10_alias --> "+cm_level10_ss.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// make query; the alias text is bound as a parameter
			query.append("update common_t_alias_list set level10_alias=?");
			query.append(" where level1_id="+cm_level10_ss.level1_id);
			query.append(" and level2_id="+cm_level10_ss.level2_id);
			query.append(" and level3_id="+cm_level10_ss.level3_id);
			query.append(" and level4_id="+cm_level10_ss.level4_id);
			query.append(" and level5_id="+cm_level10_ss.level5_id);
			query.append(" and level6_id="+cm_level10_ss.level6_id);
			query.append(" and level7_id="+cm_level10_ss.level7_id);
			query.append(" and level8_id="+cm_level10_ss.level8_id);
			query.append(" and level9_id="+cm_level10_ss.level9_id);
			query.append(" and level10_id="+cm_level10_ss.level10_id);
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level10_ss.ems_alias));
			stmt.executeUpdate();
			stmt.close();
			// This is 10000 even when no row matched, because the update count is not checked.
			SQLR.result = 10000;

			return SQLR;
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);

			return SQLR;
		}	finally	{
			if(stmt != null) {
				try {
					stmt.close();
				} catch(Exception ee) {}
			}
		}
	}



	/**
	 * Sets reserve_int of cm_t_level3_head to ftp_status. An id of -1 means "any" for that level.
	 */
	public static SQLResult setPmFtpStatus(int level1_id, int level2_id, int level3_id, int ftp_status) {

		SQLResult SQLR = new SQLResult();

		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		int rc = 0;

		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			// Autocommit is on, so the update is committed as soon as it runs and is not part of
			// any open transaction.
			conn.setAutoCommit(true);

			query.delete(0, query.length());

			query.append("update cm_t_level3_head set reserve_int = "+ftp_status+" ");

			// With level1_id at -1, no where clause is added and every row of the table is
			// updated. The level 2 and 3 filters apply only when level1_id is given. For example,
			// (1, -1, 5, 2) gives "update cm_t_level3_head set reserve_int = 2  where level1_id =
			// 1 and level3_id =5".
			if(level1_id != -1) {
				query.append(" where level1_id = "+level1_id);

				if(level2_id != -1) {
					query.append(" and level2_id ="+level2_id);
				}// end of if(level2_id != -1)

				if(level3_id != -1) {
					query.append(" and level3_id ="+level3_id);
				}// end of if(level3_id != -1)

			}

			DbCommon.debugMsg(query);

			rc = stmt.executeUpdate(query.toString());

			stmt.close();

			// A count of 0 means no row matched and gives 10002. A negative count leaves result as
			// it was.
			if(rc > 0) {
				DbCommon.debugMsg("[succ] successfully updated to cm_t_level3_head.");
				SQLR.result = 10000;
			} else if(rc == 0) {
				DbCommon.debugMsg("[no data] no data found from cm_t_level3_head.");
				SQLR.result = 10002;
			}

			if(!single_conn)	DbCommon.close(conn);
			return SQLR;
		} catch(SQLException e) {
			// 10001 is set first, but sqlError returns the object that is handed back, so that
			// object decides the final code.
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if(!single_conn)	DbCommon.close(conn);
			return SQLR;
		}	finally	{
			if(stmt != null) {
				try {
					stmt.close();
				} catch(Exception ee) {}
			}

			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch(Exception ee) {}
			}

			// Autocommit is set to true again on every exit path.
			try {
				conn.setAutoCommit(true);
			} catch(SQLException ee) {}
		}
	}


	public static void main(String[] args)	{

		// Debug and trace are both switched on so that each call prints its inputs and the SQL it
		// runs.
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		Cm_Level1_SS cm_level1_ss = new Cm_Level1_SS();
		cm_level1_ss.level1_id = -1;
		cm_level1_ss.ems_alias = "aaa";
		cm_level1_ss.type = "1";
		cm_level1_ss.oper_state = -1;
		cm_level1_ss.xcoord = 1;
		cm_level1_ss.ycoord = 1;
		cm_level1_ss.location_info = "Test";
		cm_level1_ss.reserve_int = -1;
		cm_level1_ss.reserve_str = "Ralralra";
		setCmLevel1("testuser", cm_level1_ss);

		Cm_Level2_SS cm_level2_ss = new Cm_Level2_SS();
		cm_level2_ss.level1_id = 1;
		cm_level2_ss.level2_id = -1;
		cm_level2_ss.ems_alias = "Rulru ralra";
		cm_level2_ss.sys_alias = "N/A";
		cm_level2_ss.type = "1";
		cm_level2_ss.oper_state = -1;
		cm_level2_ss.xcoord = -1;
		cm_level2_ss.ycoord = -1;
		cm_level2_ss.location_info = "Test2";
		cm_level2_ss.reserve_int = -1;
		cm_level2_ss.reserve_str = "N/A";
		setCmLevel2("testuser", cm_level2_ss);

		Cm_Level3_SS cm_level3_ss = new Cm_Level3_SS();
		cm_level3_ss.level1_id = 1;
		cm_level3_ss.level2_id = 1;
		cm_level3_ss.level3_id = -1;
		cm_level3_ss.type = "1";
		cm_level3_ss.oper_state = -1;
		cm_level3_ss.xcoord = -1;
		cm_level3_ss.ycoord = -1;
		cm_level3_ss.location_info = "Yahoo";
		cm_level3_ss.reserve_int = -1;
		cm_level3_ss.reserve_str = "N/A";
		cm_level3_ss.protocol_type = "TL1";
		cm_level3_ss.ip_addr_1 = "203.0.113.77";
		cm_level3_ss.login_id = "testuser";
		cm_level3_ss.passwd = "PASSWORD_PLACEHOLDER";
		setCmLevel3("testuser", cm_level3_ss);

		Cm_Level4_SS cm_level4_ss = new Cm_Level4_SS();
		cm_level4_ss.level1_id = 1;
		cm_level4_ss.level2_id = 1;
		cm_level4_ss.level3_id = 1;
		cm_level4_ss.level4_id = 1;
		cm_level4_ss.ems_alias = "level4";
		cm_level4_ss.sys_alias = "N/A";
		cm_level4_ss.type = "1";
		cm_level4_ss.oper_state = -1;
		cm_level4_ss.xcoord = -1;
		cm_level4_ss.ycoord = -1;
		cm_level4_ss.location_info = "Test2";
		cm_level4_ss.reserve_int = -1;
		cm_level4_ss.reserve_str = "N/A";
		setCmLevel4("testuser", cm_level4_ss);

		Cm_Level5_SS cm_level5_ss = new Cm_Level5_SS();
		cm_level5_ss.level1_id = 1;
		cm_level5_ss.level2_id = 1;
		cm_level5_ss.level3_id = 1;
		cm_level5_ss.level4_id = 1;
		cm_level5_ss.level5_id = 1;
		cm_level5_ss.ems_alias = "level5";
		cm_level5_ss.sys_alias = "N/A";
		cm_level5_ss.type = "1";
		cm_level5_ss.admin_state = 1;
		cm_level5_ss.oper_state = -1;
		cm_level5_ss.version = "ver.01";
		cm_level5_ss.xcoord = -1;
		cm_level5_ss.ycoord = -1;
		cm_level5_ss.location_info = "Test2";
		cm_level5_ss.reserve_int = 6;
		cm_level5_ss.reserve_str = "N/A";
		cm_level5_ss.loc_in_rack = 1;
		cm_level5_ss.loc_in_shelf = 1;
		cm_level5_ss.led_info = "1111111";

		setCmLevel5("testuser", cm_level5_ss);

		Cm_Level6_SS cm_level6_ss = new Cm_Level6_SS();
		cm_level6_ss.level1_id = 1;
		cm_level6_ss.level2_id = 1;
		cm_level6_ss.level3_id = 1;
		cm_level6_ss.level4_id = 1;
		cm_level6_ss.level5_id = 1;
		cm_level6_ss.level6_id = 1;
		cm_level6_ss.ems_alias = "level5";
		cm_level6_ss.sys_alias = "N/A";
		cm_level6_ss.type = "1";
		cm_level6_ss.admin_state = 1;
		cm_level6_ss.oper_state = -1;
		cm_level6_ss.version = "ver.01";
		cm_level6_ss.xcoord = -1;
		cm_level6_ss.ycoord = -1;
		cm_level6_ss.location_info = "Test2";
		cm_level6_ss.reserve_str = "N/A";
		cm_level6_ss.equip_type = "6";
		cm_level6_ss.equip_state = 6;
		cm_level6_ss.hwversion = "ver.1";
		cm_level6_ss.swversion = "ver.1";
		cm_level6_ss.rear_equip_state = 6;
		cm_level6_ss.avail_status = "ver.1";
		cm_level6_ss.port_num = 1;
		cm_level6_ss.protecting = 1;
		cm_level6_ss.urp = 1;
		cm_level6_ss.serial_no = "ver.1";
		cm_level6_ss.hostname = "ver.1";
		setCmLevel6(cm_level6_ss);

		int[] level_id = {1,1};

		Cm_Node cm_node = new Cm_Node();
		cm_node.setLevel1Id(1);
		cm_node.setLevel2Id(1);
		cm_node.setLevel3Id(4);
		cm_node.setName("FN1");
		cm_node.setIpAddr("10.10.3.71");
		cm_node.setType("FN");
		cm_node.setAdminState(2);
		cm_node.setOperState(4);
		cm_node.setUsageState(3);
		cm_node.setRole("-");
	}

}
