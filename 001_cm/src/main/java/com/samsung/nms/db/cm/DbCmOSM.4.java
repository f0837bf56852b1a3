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
 * Database access for level-3 OSM nodes, split across cm_t_level3_head, cm_t_level3_tail_osm,
 * cm_t_coord and the read view cm_v_level3_osm. Errors come back inside the SQLResult rather than
 * being thrown.
 */
public class DbCmOSM extends DbCmCommon {

	/**
	 * Binds values in list order, starting at JDBC index 1, so the list must follow the order in
	 * which the "?" placeholders were appended.
	 */
	private static void bindStrings(PreparedStatement pstmt, List<String> values) throws SQLException
	{
		for (int i = 0; i < values.size(); i++) {
			pstmt.setString(i + 1, values.get(i));
		}
	}

	/**
	 * Writes head, SNMP, tail, alias list and coordinate changes on one connection and commits
	 * them once at the end. A field holding "N/A" or -1 is left out of the SET list.
	 */
	private static SQLResult updCmLevel3(String login_id, Cm_Level3_OSM cm_level3_osm, SQLResult SQLR)
	{
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();
		Connection conn=null;

		// True means the shared SingleConnection is in use. Only a pooled connection is closed by
		// this method.
		boolean single_conn = true; 
		conn = SingleConnection.getConnection();
		if(conn==null) {
		    conn = ConnectionPool.getConnection();
		    single_conn = false; 
		}

		try 
		{
			// Autocommit is off so all the updates below commit together, or the rollback in the
			// catch block undoes them together.
			conn.setAutoCommit(false);
			int alias_flag = 0 ;

			String sql = "update cm_t_level3_head set ";
			query.append(sql);

			// fields holding "N/A" or -1 are left unchanged
			if(!(cm_level3_osm.ems_alias).equals("N/A")){
				// Set only when ems_alias changes, so the alias list is refreshed only in that
				// case.
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level3_osm.ems_alias);
			}	
			if(!(cm_level3_osm.sys_alias).equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level3_osm.sys_alias);
			}
			if(!(cm_level3_osm.type).equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level3_osm.type);
			}
			if(!(cm_level3_osm.protocol_type).equals("N/A")) {
				query.append("protocol_type =?,");
				params.add(cm_level3_osm.protocol_type);
			}
			// Numeric fields are written into the SQL text and never added to params. That keeps
			// params aligned with the "?" placeholders, which only string fields produce.
			if(cm_level3_osm.admin_state != -1)
				query.append("admin_state =" + cm_level3_osm.admin_state + ",");
			if(cm_level3_osm.oper_state != -1)
				query.append("oper_state =" + cm_level3_osm.oper_state + ",");
			if(cm_level3_osm.avail_state != -1)
				query.append("avail_state =" + cm_level3_osm.avail_state + ",");
			if(!(cm_level3_osm.version).equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level3_osm.version);
			}
			if(cm_level3_osm.xcoord != -1)
				query.append("xcoord ="     + cm_level3_osm.xcoord      + ",");
			if(cm_level3_osm.ycoord != -1)
				query.append("ycoord ="     + cm_level3_osm.ycoord      + ",");
			if(!(cm_level3_osm.location_info).equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level3_osm.location_info);
			}
			if(!(cm_level3_osm.ip_addr_1).equals("N/A")) {
				query.append("ip_addr_1 =?,");
				params.add(cm_level3_osm.ip_addr_1);
			}
			if(!(cm_level3_osm.ip_addr_2).equals("N/A")) {
				query.append("ip_addr_2 =?,");
				params.add(cm_level3_osm.ip_addr_2);
			}
			if(cm_level3_osm.ping_state_1 != -1)
				query.append("ping_state_1 =" + cm_level3_osm.ping_state_1 + ",");
			if(cm_level3_osm.ping_state_2 != -1)
				query.append("ping_state_2 =" + cm_level3_osm.ping_state_2 + ",");
			if(cm_level3_osm.dual_state != -1)
				query.append("dual_state ="   + cm_level3_osm.dual_state   + ",");
			if(cm_level3_osm.switch_over != -1)
				query.append("switch_over =" + cm_level3_osm.switch_over + ",");
			if(cm_level3_osm.reserve_int != -1)
				query.append("reserve_int =" + cm_level3_osm.reserve_int + ",");
			if(!(cm_level3_osm.reserve_str).equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level3_osm.reserve_str);
			}

			// The query is longer than the prefix only if at least one field was appended.
			// Otherwise no head update runs and stmt stays null. For example, with only sys_alias
			// set, the SQL becomes "update cm_t_level3_head set sys_alias =? where level1_id =
			// ...".
			if( query.length() > sql.length() ) {
				// Removes the trailing comma left by the last appended field.
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id = " + cm_level3_osm.level1_id);
				query.append(" and level2_id =" + cm_level3_osm.level2_id);
				query.append(" and level3_id =" + cm_level3_osm.level3_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				bindStrings(stmt, params);
				stmt.executeUpdate();
			}
			if(stmt != null)
				stmt.close();

			//SNMP
			Snmp snmp = new Snmp(cm_level3_osm.level1_id,cm_level3_osm.level2_id,cm_level3_osm.level3_id,
					cm_level3_osm.snmp_admin_state,cm_level3_osm.snmp_conn_state, cm_level3_osm.mib_name,
					cm_level3_osm.retry_cnt,cm_level3_osm.timeout,cm_level3_osm.snmp_port,
					cm_level3_osm.snmp_version,cm_level3_osm.get_community,cm_level3_osm.set_community,
					cm_level3_osm.snmp_reserve_str );
			// Runs even when the head update was skipped. It uses the same connection, so it
			// belongs to the same transaction.
			SQLR = updCmTSnmp(snmp, SQLR, conn);


			//TAIL 
			SQLR = updCmLevel3Tail(cm_level3_osm, SQLR, conn);

			// ALIAS LIST UPDATE
			if(alias_flag == 1) {
				SQLR = updCommonTAliasList(cm_level3_osm, SQLR, conn);
			}

			// ALIAS LIST UPDATE
			if( alias_flag == 1){
				SQLR = updCommonTAliasList(cm_level3_osm, SQLR, conn);
			}


			// cm_t_coord 
			if(cm_level3_osm.xcoord != -1 || cm_level3_osm.ycoord != -1){
				// The row count decides between insert and update. A count that is neither zero
				// nor positive does neither.
				SQLR = getCountFromCoord(login_id, cm_level3_osm.level1_id, 
						cm_level3_osm.level2_id, cm_level3_osm.level3_id, -1, -1);
				if(SQLR.FRV_int == 0)  {
					SQLR = insCmCoord(login_id, cm_level3_osm.level1_id, 
							cm_level3_osm.level2_id, cm_level3_osm.level3_id,
							cm_level3_osm.xcoord, cm_level3_osm.ycoord, SQLR, conn);
				}
				else if(SQLR.FRV_int > 0) {
					SQLR = updCmCoord(login_id, cm_level3_osm.level1_id, 
							cm_level3_osm.level2_id, cm_level3_osm.level3_id,
							cm_level3_osm.xcoord, cm_level3_osm.ycoord, SQLR, conn);
				}
			}

			//commit
			DbCommon.commit(conn);
			// Restores autocommit because a shared connection is reused by other callers after
			// this returns.
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR; 
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try {
				conn.setAutoCommit(true);
			} catch(SQLException ee) {
			}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
			if(!single_conn && conn != null)
				try {DbCommon.close(conn);} catch(Exception e) { }
			try {
				conn.setAutoCommit(true);
			} catch(SQLException e) {
			}
		}
	}

	/**
	 * Same "N/A"/-1 rules, applied to the tail table. This uses the caller's connection and never
	 * commits or closes it. On error it rolls back the caller's whole transaction.
	 */
	private static SQLResult updCmLevel3Tail(Cm_Level3_OSM cm_level3_osm, SQLResult SQLR, Connection conn)
	{
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();
		try 
		{
			String sql = "update cm_t_level3_tail_osm set ";
			query.append(sql);

			if(! (cm_level3_osm.country).equals("N/A")) {
				query.append("country =?,");
				params.add(cm_level3_osm.country);
			}
			if(! (cm_level3_osm.country_code).equals("N/A")) {
				query.append("country_code =?,");
				params.add(cm_level3_osm.country_code);
			}
			if(!(cm_level3_osm.area_code).equals("N/A")) {
				query.append("area_code =?,");
				params.add(cm_level3_osm.area_code);
			}

			if(cm_level3_osm.sys_coding != -1)
				query.append("sys_coding =" + cm_level3_osm.sys_coding + ",");

			if(!(cm_level3_osm.mpsw_version).equals("N/A")) {
				query.append("mpsw_version =?,");
				params.add(cm_level3_osm.mpsw_version);
			}

			if(cm_level3_osm.ip_ver != -1)
				query.append("ip_ver =" + cm_level3_osm.ip_ver + ",");

			if(!(cm_level3_osm.macaddress).equals("N/A")) {
				query.append("macaddress =?,");
				params.add(cm_level3_osm.macaddress);
			}
			if(!(cm_level3_osm.gateway).equals("N/A")) {
				query.append("gateway =?,");
				params.add(cm_level3_osm.gateway);
			}

			if(cm_level3_osm.ip_type != -1)
				query.append("ip_type =" + cm_level3_osm.ip_type + ",");
			if(cm_level3_osm.dhcp_mode != -1)
				query.append("dhcp_mode =" + cm_level3_osm.dhcp_mode + ",");
			if(!(cm_level3_osm.netmask_prefix).equals("N/A")) {
				query.append("netmask_prefix =?,");
				params.add(cm_level3_osm.netmask_prefix);
			}

			if(!(cm_level3_osm.public_ip_addr).equals("N/A")) {
				query.append("public_ip_addr =?,");
				params.add(cm_level3_osm.public_ip_addr);
			}
			if(cm_level3_osm.public_port != -1)
				query.append("public_port =" + cm_level3_osm.public_port + ",");
			if(cm_level3_osm.trap_port != -1)
				query.append("trap_port =" + cm_level3_osm.trap_port + ",");
			if(cm_level3_osm.init_state != -1)
				query.append("init_state =" + cm_level3_osm.init_state + ",");
			if(!(cm_level3_osm.agent_version).equals("N/A")) {
				query.append("agent_version =?,");
				params.add(cm_level3_osm.agent_version);
			}

			// Same guard as the head update: nothing runs when no tail field changed.
			if(query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = " + cm_level3_osm.level1_id);
				query.append(" and level2_id =" + cm_level3_osm.level2_id);
				query.append(" and level3_id =" + cm_level3_osm.level3_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				bindStrings(stmt, params);
				stmt.executeUpdate();
			}
			if(stmt != null)
				stmt.close();

			// The result code is set even when no tail column changed and nothing ran.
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
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
		}
	}

	/**
	 * Callers must pass at least one coordinate other than -1. The deleteCharAt below assumes a
	 * trailing comma to remove. Only the row for this login with level4_id -1 is matched.
	 */
	private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int xcoord,
			int ycoord, SQLResult SQLR, Connection conn)
	{
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try 
		{
			query.append("update cm_t_coord set ");
			if(xcoord != -1)
				query.append("xcoord =" + xcoord + ",");
			if(ycoord != -1)
				query.append("ycoord =" + ycoord + ",");
			query.deleteCharAt(query.length() - 1);
			query.append(" where login_id=? and level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id + " and level3_id=" + level3_id);
			query.append(" and level4_id=-1");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// login_id is the only bound parameter. The ids are written into the SQL text.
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
			return SQLR;
		}
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
		}
	}

	/**
	 * Reads one node from the view by its three ids. Rows are loaded into SQLR by setHashtable,
	 * and result 10002 is logged as "no cm_level3 found".
	 */
	public static SQLResult getCmLevel3(int level1_id, int level2_id, int level3_id)
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn=null;

		boolean single_conn = true; 
		conn = SingleConnection.getConnection();
		if(conn==null) {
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

		try 
		{
			stmt = conn.createStatement();
			query.append("select * from cm_v_level3_osm where level1_id=");
			query.append(level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			// The pooled connection is closed here once the rows have been copied into SQLR.
			if(!single_conn)
				DbCommon.close(conn);
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level3 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
			if(!single_conn && conn != null)
				try {DbCommon.close(conn);} catch(Exception e) { }
		}
		return SQLR;
	}

	/**
	 * level_id must hold at least two entries, level1 at [0] and level2 at [1]. A shorter array
	 * throws ArrayIndexOutOfBoundsException, which the SQLException handler does not catch. Rows
	 * are sorted by ems_alias.
	 */
	public static SQLResult getAllCmLevel3(int[] level_id)
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn=null;

		boolean single_conn = true; 
		conn = SingleConnection.getConnection();
		if(conn==null) {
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

		try 
		{
			stmt = conn.createStatement();
			query.append("select * from cm_v_level3_osm where level1_id=");
			query.append(level_id[0]);
			query.append(" and level2_id=" + level_id[1]);
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level3 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
			if(!single_conn && conn != null)
				try {DbCommon.close(conn);} catch(Exception e) { }
		}
		return SQLR;
	}

	/**
	 * Reads every level-3 row in the view, sorted by ems_alias, with the same connection and
	 * result handling as the filtered variants.
	 */
	public static SQLResult getAllCmLevel3()
	{
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn=null;

		boolean single_conn = true; 
		conn = SingleConnection.getConnection();
		if(conn==null) {
		    conn = ConnectionPool.getConnection();
		    single_conn = false; 
		}

		if (DbCommon._DB_TRACE_ == 1) {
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

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level3 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
			if(!single_conn && conn != null)
				try {DbCommon.close(conn);} catch(Exception e) { }
		}
		return SQLR;
	}

}
