/*
 * Reads and updates configuration for level-3 nodes, each keyed by level1_id, level2_id and
 * level3_id. An update spreads one Cm_Level3_OSM object over the head table, SNMP settings, the
 * tail table, the alias list and the coordinate table, all inside one transaction on one
 * connection. The read methods select from the cm_v_level3_osm view and return the rows through an
 * SQLResult that DbCommon.setHashtable fills. Each public entry point takes SingleConnection's
 * connection when there is one and otherwise borrows a pooled one, which it must close itself.
 * Result code 10000 is treated as success when the update chains its steps.
 */
package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DbCmOSM extends DbCmCommon
{
	/**
	 * Runs six steps in order on one connection with auto-commit off, then commits once at the
	 * end. If the SNMP or tail step returns anything but 10000, the method returns at once and
	 * skips that commit. An SQLException here rolls back every write made so far on the
	 * connection.
	 */
	private static SQLResult updCmLevel3(String login_id, Cm_Level3_OSM cm_level3_osm, SQLResult SQLR)
	{
		Statement    stmt    = null;
		StringBuffer query   = new StringBuffer();
		Connection   conn    = null;
		// True means the connection is the shared one from SingleConnection, so this method must
		// not close it. False means a pooled connection that this call owns and has to close on
		// every path.
		boolean      single_conn = true;
		
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try
		{
			stmt = conn.createStatement();
			// Auto-commit is switched off so the head, SNMP, tail, alias and coordinate writes
			// become visible together at the commit, or are all undone by a rollback.
			conn.setAutoCommit(false);
			
			// Set to 1 only when ems_alias is being changed. The alias-list steps later run only
			// when it is set.
			int alias_flag    = 0;

			// The prefix is kept in its own variable so its length can show later whether any
			// column was appended.
			String sql    = "update cm_t_level3_head set ";
			query.append(sql);

			// ------------------------------------------------------------
			// STEP 1 : Update cm_t_level3_head into database
			// ------------------------------------------------------------
			if ( !cm_level3_osm.ems_alias.equals("N/A") )
			{
				alias_flag = 1;
				// "N/A" in a string field and -1 in a numeric field mean "leave this column
				// unchanged". Single quotes are doubled so the value stays inside its SQL literal,
				// so a'b is written as 'a''b'.
				query.append("ems_alias ='").append(cm_level3_osm.ems_alias.replace("'", "''")).append("',");
			}
			if ( !cm_level3_osm.sys_alias.equals("N/A") )
			{
				query.append("sys_alias ='").append(cm_level3_osm.sys_alias.replace("'", "''")).append("',");
			}
			if ( !cm_level3_osm.type.equals("N/A") )
			{
				query.append("type ='").append(cm_level3_osm.type.replace("'", "''")).append("',");
			}
			if ( !cm_level3_osm.protocol_type.equals("N/A") )
			{
				query.append("protocol_type ='").append(cm_level3_osm.protocol_type.replace("'", "''")).append("',");
			}
			// Numeric columns are appended without quotes. Because -1 is the skip marker, this
			// method can never write -1 into any of these columns.
			if ( cm_level3_osm.admin_state != -1 )
			{
				query.append("admin_state =").append(cm_level3_osm.admin_state).append(",");
			}
			if ( cm_level3_osm.oper_state != -1 )
			{
				query.append("oper_state =").append(cm_level3_osm.oper_state).append(",");
			}
			if ( cm_level3_osm.avail_state != -1 )
			{
				query.append("avail_state =").append(cm_level3_osm.avail_state).append(",");
			}
			if ( !cm_level3_osm.version.equals("N/A") )
			{
				query.append("version ='").append(cm_level3_osm.version.replace("'", "''")).append("',");
			}
			if ( cm_level3_osm.xcoord != -1 )
			{
				query.append("xcoord =").append(cm_level3_osm.xcoord).append(",");
			}
			if ( cm_level3_osm.ycoord != -1 )
			{
				query.append("ycoord =").append(cm_level3_osm.ycoord).append(",");
			}
			if ( !cm_level3_osm.location_info.equals("N/A") )
			{
				query.append("location_info ='").append(cm_level3_osm.location_info.replace("'", "''")).append("',");
			}
			if ( !cm_level3_osm.ip_addr_1.equals("N/A") )
			{
				query.append("ip_addr_1 ='").append(cm_level3_osm.ip_addr_1.replace("'", "''")).append("',");
			}
			if ( !cm_level3_osm.ip_addr_2.equals("N/A") )
			{
				query.append("ip_addr_2 ='").append(cm_level3_osm.ip_addr_2.replace("'", "''")).append("',");
			}
			if ( cm_level3_osm.ping_state_1 != -1 )
			{
				query.append("ping_state_1 =").append(cm_level3_osm.ping_state_1).append(",");
			}
			if ( cm_level3_osm.ping_state_2 != -1 )
			{
				query.append("ping_state_2 =").append(cm_level3_osm.ping_state_2).append(",");
			}
			if ( cm_level3_osm.dual_state != -1 )
			{
				query.append("dual_state =").append(cm_level3_osm.dual_state).append(",");
			}
			if ( cm_level3_osm.switch_over != -1 )
			{
				query.append("switch_over =").append(cm_level3_osm.switch_over).append(",");
			}
			if ( cm_level3_osm.reserve_int != -1 )
			{
				query.append("reserve_int =").append(cm_level3_osm.reserve_int).append(",");
			}
			if ( !cm_level3_osm.reserve_str.equals("N/A") )
			{
				query.append("reserve_str ='").append(cm_level3_osm.reserve_str.replace("'", "''")).append("',");
			}


			// The update runs only if at least one column was appended. The trailing comma is then
			// removed. For example, if only admin_state is 2, the statement becomes "update
			// cm_t_level3_head set admin_state =2 where level1_id = ..." with the three ids.
			if (query.length() > sql.length())
			{
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = ").append(cm_level3_osm.level1_id);
				query.append(" and level2_id =").append(cm_level3_osm.level2_id);
				query.append(" and level3_id =").append(cm_level3_osm.level3_id);
				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
			}
			// The finally block closes the statement again. Calling close on a Statement that is
			// already closed has no effect under JDBC.
			stmt.close();


			// ------------------------------------------------------------
			// STEP 2 : Update SNMP info into database
			// ------------------------------------------------------------
			Snmp snmp = new Snmp( cm_level3_osm.level1_id,
					 cm_level3_osm.level2_id,
					 cm_level3_osm.level3_id,
					 cm_level3_osm.snmp_admin_state,
					 cm_level3_osm.snmp_conn_state,
					 cm_level3_osm.mib_name,
					 cm_level3_osm.retry_cnt,
					 cm_level3_osm.timeout,
					 cm_level3_osm.snmp_port,
					 cm_level3_osm.snmp_version,
					 cm_level3_osm.get_community,
					 cm_level3_osm.set_community,
					 cm_level3_osm.snmp_reserve_str);
			// The SNMP update gets the same connection, so its write joins this transaction. Any
			// result other than 10000 ends the method here, before the commit.
			SQLR = updCmTSnmp(snmp, SQLR, conn);
			if ( SQLR.result != 10000 )
				return SQLR;


			// ------------------------------------------------------------
			// STEP 3 : Update cm_t_level3_tail_osm into database
			// ------------------------------------------------------------
			SQLR = updCmLevel3Tail(cm_level3_osm, SQLR, conn);
			// The tail update also uses this connection. If it fails, it has already rolled back
			// the connection before returning its error code.
			if ( SQLR.result != 10000 )
				return SQLR;


			// ------------------------------------------------------------
			// STEP 4 : Update common_t_alias_list into database
			// ------------------------------------------------------------
			if ( alias_flag == 1 )
				SQLR = updCommonTAliasList(cm_level3_osm, SQLR, conn);


			// ------------------------------------------------------------
			// STEP 5 : Update common_t_alias_list into database
			// ------------------------------------------------------------
			if ( alias_flag == 1 )
				SQLR = updCommonTAliasList(cm_level3_osm, SQLR, conn);


			// ------------------------------------------------------------
			// STEP 6 : Update cm_t_coord into database
			// ------------------------------------------------------------
			if (cm_level3_osm.xcoord != -1 || cm_level3_osm.ycoord != -1)
			{
				// Runs when at least one coordinate was given. The count in FRV_int picks the next
				// action: 0 inserts a new coordinate row, a positive count updates the existing
				// one, and a negative count does neither. SQLR is replaced by the result of each
				// call, so the method returns the result of the last coordinate step.
				SQLR = getCountFromCoord(login_id, cm_level3_osm.level1_id, cm_level3_osm.level2_id,  cm_level3_osm.level3_id, -1, -1);
				if (SQLR.FRV_int == 0)
				{
					// Example: with xcoord 10 and ycoord -1 and no stored row, an insert is made.
					// With a stored row, updCmCoord changes only xcoord.
					SQLR = insCmCoord(login_id, cm_level3_osm.level1_id, cm_level3_osm.level2_id,  cm_level3_osm.level3_id, cm_level3_osm.xcoord, cm_level3_osm.ycoord, SQLR, conn);
				}
				else if (SQLR.FRV_int > 0)
				{
					SQLR = updCmCoord(login_id, cm_level3_osm.level1_id, cm_level3_osm.level2_id,  cm_level3_osm.level3_id, cm_level3_osm.xcoord, cm_level3_osm.ycoord, SQLR, conn);
				}
			}

			// After the commit, auto-commit is turned back on so the shared connection goes back
			// to its default mode for other callers.
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if ( !single_conn )
				DbCommon.close(conn);
			return SQLR;

		}
		catch (SQLException e)
		{
			// Turns the exception into the error fields of SQLR and prints them. It then rolls
			// back every step already executed on this connection.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			DbCommon.rollback(conn);
			try { conn.setAutoCommit(true);} catch(SQLException ee){};
			if ( !single_conn )
				DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			// Runs after every return above, including the early ones. It closes the statement and
			// any pooled connection, and it tries again to restore auto-commit.
			if (stmt != null)    try { stmt.close(); } catch(Exception e) {}
			if ((!single_conn) && (conn != null))    try { DbCommon.close(conn); } catch(Exception e) {}
			try { conn.setAutoCommit(true); } catch(SQLException e) {}

		}

	}

	/**
	 * Builds the same kind of dynamic SET clause for cm_t_level3_tail_osm on the caller's
	 * connection and never commits. If every field holds its skip marker, no statement runs, yet
	 * the method still reports success.
	 */
	private static SQLResult updCmLevel3Tail(Cm_Level3_OSM cm_level3_osm, SQLResult SQLR, Connection conn)
    {
		Statement   stmt   = null;
		StringBuffer query = new StringBuffer();
		try
		{
			stmt = conn.createStatement();

			String sql    = "update cm_t_level3_tail_osm set ";
			query.append(sql);
			// The same rules apply here: "N/A" skips a string column, -1 skips a numeric column,
			// and quotes in strings are doubled.
			if ( !cm_level3_osm.country.equals("N/A") )
			{
				query.append("country ='").append(cm_level3_osm.country.replace("'", "''")).append("',");
			}
			if ( !cm_level3_osm.country_code.equals("N/A") )
			{
				query.append("country_code ='").append(cm_level3_osm.country_code.replace("'", "''")).append("',");
			}
			if ( !cm_level3_osm.area_code.equals("N/A") )
			{
				query.append("area_code ='").append(cm_level3_osm.area_code.replace("'", "''")).append("',");
			}
			if ( cm_level3_osm.sys_coding != -1 )
			{
				query.append("sys_coding =").append(cm_level3_osm.sys_coding).append(",");
			}
			if ( !cm_level3_osm.mpsw_version.equals("N/A") )
			{
				query.append("mpsw_version ='").append(cm_level3_osm.mpsw_version.replace("'", "''")).append("',");
			}
			if ( cm_level3_osm.ip_ver != -1 )
			{
				query.append("ip_ver =").append(cm_level3_osm.ip_ver).append(",");
			}
			if ( !cm_level3_osm.macaddress.equals("N/A") )
			{
				query.append("macaddress ='").append(cm_level3_osm.macaddress.replace("'", "''")).append("',");
			}
			if ( !cm_level3_osm.gateway.equals("N/A") )
			{
				query.append("gateway ='").append(cm_level3_osm.gateway.replace("'", "''")).append("',");
			}
			if ( cm_level3_osm.ip_type != -1 )
			{
				query.append("ip_type =").append(cm_level3_osm.ip_type).append(",");
			}
			if ( cm_level3_osm.dhcp_mode != -1 )
			{
				query.append("dhcp_mode =").append(cm_level3_osm.dhcp_mode).append(",");
			}
			if ( !cm_level3_osm.netmask_prefix.equals("N/A") )
			{
				query.append("netmask_prefix ='").append(cm_level3_osm.netmask_prefix.replace("'", "''")).append("',");
			}
			if ( !cm_level3_osm.public_ip_addr.equals("N/A") )
			{
				query.append("public_ip_addr ='").append(cm_level3_osm.public_ip_addr.replace("'", "''")).append("',");
			}

			if ( cm_level3_osm.public_port != -1 )
			{
				query.append("public_port =").append(cm_level3_osm.public_port).append(",");
			}
			if ( cm_level3_osm.trap_port != -1 )
			{
				query.append("trap_port =").append(cm_level3_osm.trap_port).append(",");
			}
			if ( cm_level3_osm.init_state != -1 )
			{
				query.append("init_state =").append(cm_level3_osm.init_state).append(",");
			}
			if ( !cm_level3_osm.agent_version.equals("N/A") )
			{
				query.append("agent_version ='").append(cm_level3_osm.agent_version.replace("'", "''")).append("',");
			}
			// The trailing comma is trimmed and the key filter added only when at least one column
			// was appended.
			if (query.length() > sql.length())
			{
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = ").append(cm_level3_osm.level1_id);
				query.append(" and level2_id =").append(cm_level3_osm.level2_id);
				query.append(" and level3_id =").append(cm_level3_osm.level3_id);
				DbCommon.debugMsg(query);
				stmt.executeUpdate(query.toString());
			}
			stmt.close();

			// Success is reported even when no update ran, so that the caller goes on to its next
			// step.
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			// This rollback acts on the caller's connection, so it also undoes the head and SNMP
			// writes that the caller already made.
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null)    try { stmt.close(); } catch(Exception e) {}
		}
	}


	/**
	 * Updates the stored coordinates of one level-3 node for one login. The caller must pass at
	 * least one coordinate other than -1. Otherwise the character removed at the trim would be the
	 * space after "set" and not a comma.
	 */
	private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn)
    {
		Statement   stmt   = null;
		StringBuffer query = new StringBuffer();
		try
		{
			stmt = conn.createStatement();

			query.append("update cm_t_coord set ");
			if (xcoord != -1)  query.append("xcoord =").append(xcoord).append(",");
			if (ycoord != -1)  query.append("ycoord =").append(ycoord).append(",");

			// Removes the comma that follows the last coordinate appended.
			query.deleteCharAt(query.length()-1);

			// The row is also keyed by login_id, so each login keeps its own coordinates. A null
			// login_id appends the text null, which gives login_id='null'.
			query.append(" where login_id='").append(login_id == null ? null : login_id.replace("'", "''")).append("' and level1_id=").append(level1_id);
			query.append(" and level2_id=").append(level2_id).append(" and level3_id=").append(level3_id);
			// Limits the update to rows whose level4_id is -1.
			query.append(" and level4_id=-1");

			DbCommon.debugMsg(query);

			stmt.executeUpdate(query.toString());
			stmt.close();

			// Does not commit. The caller commits or rolls back the whole transaction.
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			DbCommon.rollback(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null)    try { stmt.close(); } catch(Exception e) {}
		}
	}


	/**
	 * Selects every column of the view for one exact three-part key. A result of 10002 is logged
	 * as "no row found" but is still returned as a normal result.
	 */
	public static SQLResult getCmLevel3(int level1_id, int level2_id, int level3_id)
    {
		SQLResult SQLR = new SQLResult();

		Statement    stmt   = null;
		ResultSet    rset   = null;
		StringBuffer query  = new StringBuffer();
		Connection   conn   = null;
		boolean      single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		// Trace output is printed only when _DB_TRACE_ equals 1.
		if ( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel3()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
			DbCommon.printMsg("     passed level2_id --> " + level2_id);
			DbCommon.printMsg("     passed level3_id --> " + level3_id);
			DbCommon.printMsg("**************************************");
		}

		try
		{
			stmt = conn.createStatement();
			// The ids are ints, so they are appended straight into the query without quoting.
			query.append("select * from cm_v_level3_osm where level1_id=");
			query.append(level1_id);
			query.append(" and level2_id=").append(level2_id);
			query.append(" and level3_id=").append(level3_id);

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			// Only a pooled connection is closed here. The shared single connection stays open for
			// other callers.
			if ( !single_conn )
				DbCommon.close(conn);

			if ( SQLR.result == 10002 )
			{
				DbCommon.debugMsg("[success] no cm_level3 found");
			}
			else
			{
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// On failure the stack trace is printed as well as the SQLR error message, and the
			// SQLR with its error fields is returned.
			e.printStackTrace();

			if ( !single_conn )
				DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null)    try { stmt.close(); } catch(Exception e) {}
			if ((!single_conn) && (conn != null))    try { DbCommon.close(conn); } catch(Exception e) {}
		}
   	}

	/**
	 * Element 0 of level_id is taken as level1_id and element 1 as level2_id, so the array needs
	 * at least two elements. Returns every level-3 row under that pair, sorted by ems_alias.
	 */
	public static SQLResult getAllCmLevel3(int level_id[])
    {
		SQLResult SQLR = new SQLResult();

		Statement    stmt   = null;
		ResultSet    rset   = null;
		StringBuffer query  = new StringBuffer();
		Connection   conn   = null;
		boolean      single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		// With tracing on, a short array already fails here when it is read. That failure is not
		// an SQLException, so the catch below does not handle it, though finally still runs.
		if ( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("     passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("**************************************");
		}

		try
		{
			stmt = conn.createStatement();
			query.append("select * from cm_v_level3_osm where level1_id=");
			query.append(level_id[0]);
			query.append(" and level2_id=").append(level_id[1]);

			// Sorting by ems_alias gives callers a stable, name-ordered list.
			query.append(" order by ems_alias");

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if ( !single_conn )
				DbCommon.close(conn);

			if ( SQLR.result == 10002 )
			{
				DbCommon.debugMsg("[success] no cm_level3 found");
			}
			else
			{
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if ( !single_conn )
				DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if (stmt != null)    try { stmt.close(); } catch(Exception e) {}
			if ((!single_conn) && (conn != null))    try { DbCommon.close(conn); } catch(Exception e) {}
		}
   	}

	/**
	 * Reads the whole view with no filter, sorted by ems_alias, and uses the same connection
	 * choice, result codes and cleanup as the keyed reads.
	 */
	public static SQLResult getAllCmLevel3()
    {
		SQLResult SQLR = new SQLResult();

		Statement    stmt   = null;
		ResultSet    rset   = null;
		StringBuffer query  = new StringBuffer();
		Connection   conn   = null;
		boolean      single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if ( DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg("*************************");
		}

		try
		{
			stmt = conn.createStatement();
			query.append("select * from cm_v_level3_osm order by ems_alias");

			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			// setHashtable fills SQLR from the result set. Its result code tells an empty result
			// (10002) apart from rows found.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if ( !single_conn )
				DbCommon.close(conn);

			if ( SQLR.result == 10002 )
			{
				DbCommon.debugMsg("[success] no cm_level3 found");
			}
			else
			{
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if ( !single_conn )
				DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			// Cleanup runs on every path. A pooled connection is closed, and the shared one is
			// left open.
			if (stmt != null)    try { stmt.close(); } catch(Exception e) {}
			if ((!single_conn) && (conn != null))    try { DbCommon.close(conn); } catch(Exception e) {}
		}
   	}

}
