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

			// 3. cm_t_coord, common_t_alias_list and groups
			SQLR = insCmCoord(login_id, cm_level1_ss.level1_id, cm_level1_ss.xcoord, cm_level1_ss.ycoord, SQLR, conn);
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

			query.append("update cm_t_level1_head set ");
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
			// This drops the trailing comma of the last "col =" entry. At least one field must
			// differ from its "N/A" or -1 marker. Otherwise the character removed is the space
			// after "set", the statement is not valid SQL, and the update ends in SQLException.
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


			// 2. common_t_alias_list
			if(alias_flag == 1)
				SQLR	= updCommonTAliasList(cm_level1_ss, SQLR, conn);

			// 3. cm_t_coord
			if(cm_level1_ss.xcoord != -1 || cm_level1_ss.ycoord != -1)
			{
				// Every value passed as -1 here leaves coordinate data untouched, and FRV_int
				// carries the count of matching rows.
				SQLR = getCountFromCoord(login_id, cm_level1_ss.level1_id, -1, -1, -1, -1);
			    // A count of 0 inserts a new coordinate row. Any coordinate still at -1 is
			    // inserted as -1, since insCmCoord does not filter it.
			    if(SQLR.FRV_int == 0)
			    {
			    	SQLR = insCmCoord(login_id, cm_level1_ss.level1_id, cm_level1_ss.xcoord, cm_level1_ss.ycoord, SQLR, conn);
			    }
			    else if(SQLR.FRV_int > 0)
			    {
			    	SQLR = updCmCoord(login_id, cm_level1_ss.level1_id, cm_level1_ss.xcoord, cm_level1_ss.ycoord, SQLR, conn);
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

}
