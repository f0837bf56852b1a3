/*
 * Deletes rows from four local-cost-routing tables (route, time, class and modified-digit) and
 * reads a combined routing view built from a join over them, each call returning an SQLResult.
 * Every method follows the same pattern: it first takes the shared single connection, falls back
 * to a pooled one if none exists, and records which one it holds in single_conn. The deletes run
 * as one explicit transaction that is committed on success or rolled back on SQLException. A
 * pooled connection is closed before return; the single connection stays open with auto-commit
 * restored. main is a manual driver that inserts sample hierarchy rows and prints one result table
 * column by column.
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
import java.util.Vector;

/**
 * Besides the methods declared here, main calls setCmLevel1 through setCmLevel5 and getAllCmLevel5
 * without qualification and with no static imports, so those come from DbCmCommon or a class above
 * it.
 */
public class DbCmOSM extends DbCmCommon{

	// 라우트 삭제
	public static SQLResult delCmTLcrRoute(int tenant, String ne_name, int table_no)
	{		
		// Removes the route rows for one tenant, NE name and route table number; SQLR.result is
		// 10000 on success, otherwise it holds what DbCommon.sqlError derives from the exception.
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt=null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		Connection conn = null;
		// single_conn records who owns the connection: true means the shared single connection,
		// which must stay open for later callers; false means a pooled connection this method has
		// to close.
		boolean single_conn = true;

		//---- Single Connection
		conn = SingleConnection.getConnection();
		// A null single connection means none has been set up, so the method borrows one from
		// ConnectionPool and becomes responsible for releasing it.
		if( conn == null ){
			single_conn = false;
			conn = ConnectionPool.getConnection();
		}

		// The trace banner is printed only when DbCommon._DB_TRACE_ is exactly 1.
		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delCmTLcrRoute()");
			DbCommon.printMsg("*************************");
		}

		try {
			// Auto-commit is turned off so the delete is committed by DbCommon.commit on success
			// or undone by DbCommon.rollback in the catch block.
			conn.setAutoCommit(false);

			String sql =
				"delete from cm_t_lcr_route_osm ";
			query.append(sql);

			// The int keys are concatenated into the SQL and only ne_name is a bind parameter; for
			// example tenant 1 and table_no 3 give "delete from cm_t_lcr_route_osm  where tenant=1
			// and ne_name=? and table_no=3".
			query.append(" where tenant=" + tenant);
			query.append(" and ne_name=?");
			query.append(" and table_no=" + table_no);
			
			DbCommon.debugMsg(query);

			//------------------------------
			// Create Statement, on connection
			//------------------------------
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, ne_name);
			// The affected-row count is ignored, so a delete that matches no rows still reports
			// 10000.
			stmt.executeUpdate();

			stmt.close();
			DbCommon.commit(conn);
			// Auto-commit is switched back on because the single connection is shared, and later
			// callers on it would otherwise run inside an open transaction.
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			DbCommon.debugMsg("[success] delete cm_t_lcr_route_osm data");
			SQLR.result = 10000;

		} catch(SQLException e) {
			DbCommon.debugMsg("[error] delete cm_t_lcr_route_osm data." );
			// sqlError copies the failure details into SQLR, so result is not set to 10000 on this
			// path and callers can tell failure from success.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{ conn.setAutoCommit(true); }catch(SQLException ee){}
			if(!single_conn) DbCommon.close(conn);

		} finally {
			// The finally block still closes the statement and a pooled connection if something
			// other than SQLException leaves the try block; it swallows every cleanup exception,
			// so the returned SQLR is unchanged.
			if( stmt != null ) try { stmt.close(); } catch(Exception e) {}
			if( conn != null && !single_conn) try { DbCommon.close(conn); } catch(Exception e) { }
			try{ conn.setAutoCommit(true); }catch(SQLException e){}
		}
		return SQLR;
	}

	// 시간테이블 삭제
	public static SQLResult delCmTLcrTime(int tenant, String ne_name, String day, String timeband)
	{		
		// Removes time-band rows for one tenant and NE name on a given day and timeband; the
		// result codes and connection handling match delCmTLcrRoute.
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt=null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		//---- Single Connection
		conn = SingleConnection.getConnection();
		if( conn == null ){
			single_conn = false;
			conn = ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delCmTLcrTime()");
			DbCommon.printMsg("*************************");
		}

		try {
			conn.setAutoCommit(false);

			String sql =
				"delete from cm_t_lcr_time_osm ";
			query.append(sql);

			// Only tenant is inlined; ne_name, day and timeband become placeholders 1, 2 and 3 in
			// the order they are appended, and the setString calls below must keep that order.
			query.append(" where tenant=" + tenant);
			query.append(" and ne_name=?");
			query.append(" and day=?");
			query.append(" and timeband=?");
		
			DbCommon.debugMsg(query);

			//------------------------------
			// Create Statement, on connection
			//------------------------------
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, ne_name);
			stmt.setString(2, day);
			stmt.setString(3, timeband);
			// As with the other deletes, zero matched rows still ends in a commit and result
			// 10000.
			stmt.executeUpdate();

			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			DbCommon.debugMsg("[success] delete cm_t_lcr_time_osm data");
			SQLR.result = 10000;

		} catch(SQLException e) {
			DbCommon.debugMsg("[error] delete cm_t_lcr_time_osm data." );
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{ conn.setAutoCommit(true); }catch(SQLException ee){}
			if(!single_conn) DbCommon.close(conn);

		} finally {
			if( stmt != null ) try { stmt.close(); } catch(Exception e) {}
			if( conn != null && !single_conn) try { DbCommon.close(conn); } catch(Exception e) { }
			try{ conn.setAutoCommit(true); }catch(SQLException e){}
		}
		return SQLR;
	}


	// 클래스 삭제
	public static SQLResult delCmTLcrClass(String ne_name, int cabinet, int slot, int port, int class_no)
	{		
		// Removes class rows for one NE port position and class number; unlike the other deletes,
		// this query takes no tenant and filters on no tenant.
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt=null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		//---- Single Connection
		conn = SingleConnection.getConnection();
		if( conn == null ){
			single_conn = false;
			conn = ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delCmTLcrClass()");
			DbCommon.printMsg("*************************");
		}

		try {
			conn.setAutoCommit(false);

			String sql =
				"delete from cm_t_lcr_class_osm ";
			query.append(sql);
			// ne_name is the only placeholder, so it binds at index 1. Cabinet, slot, port and
			// class_no are inlined as integers, for example "cabinet=0 and slot=2 and port=5 and
			// class_no=1".
			query.append(" where ne_name=?");
			query.append(" and cabinet=" + cabinet);
			query.append(" and slot=" + slot);
			query.append(" and port=" + port);
			query.append(" and class_no=" + class_no);
	
			DbCommon.debugMsg(query);

			//------------------------------
			// Create Statement, on connection
			//------------------------------
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, ne_name);
			stmt.executeUpdate();

			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			DbCommon.debugMsg("[success] delete cm_t_lcr_class_osm data");
			SQLR.result = 10000;

		} catch(SQLException e) {
			DbCommon.debugMsg("[error] delete cm_t_lcr_class_osm data." );
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{ conn.setAutoCommit(true); }catch(SQLException ee){}
			if(!single_conn) DbCommon.close(conn);

		} finally {
			if( stmt != null ) try { stmt.close(); } catch(Exception e) {}
			if( conn != null && !single_conn) try { DbCommon.close(conn); } catch(Exception e) { }
			try{ conn.setAutoCommit(true); }catch(SQLException e){}
		}
		return SQLR;
	}


	// 수정 디지트 삭제
	public static SQLResult delCmTLcrModDgt(int tenant, String ne_name, int mod_dgt_table)
	{		
		// Removes modified-digit rows for one tenant, NE name and modified-digit table number,
		// with the same commit, rollback and result handling as the other deletes.
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt=null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		//---- Single Connection
		conn = SingleConnection.getConnection();
		if( conn == null ){
			single_conn = false;
			conn = ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" delCmTLcrModDgt()");
			DbCommon.printMsg("*************************");
		}

		try {
			conn.setAutoCommit(false);

			String sql =
				"delete from cm_t_lcr_mod_dgt_osm ";
			query.append(sql);
			// The placeholder is appended last here, after both integer conditions, but it is
			// still the only one, so it binds at index 1.
			query.append(" where tenant=" + tenant);
			query.append(" and mod_dgt_table=" + mod_dgt_table);
			query.append(" and ne_name=?");
		
			DbCommon.debugMsg(query);

			//------------------------------
			// Create Statement, on connection
			//------------------------------
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, ne_name);
			stmt.executeUpdate();

			stmt.close();
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);
			DbCommon.debugMsg("[success] delete cm_t_lcr_mod_dgt_osm data");
			SQLR.result = 10000;

		} catch(SQLException e) {
			DbCommon.debugMsg("[error] delete cm_t_lcr_mod_dgt_osm data." );
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try{ conn.setAutoCommit(true); }catch(SQLException ee){}
			if(!single_conn) DbCommon.close(conn);

		} finally {
			if( stmt != null ) try { stmt.close(); } catch(Exception e) {}
			if( conn != null && !single_conn) try { DbCommon.close(conn); } catch(Exception e) { }
			try{ conn.setAutoCommit(true); }catch(SQLException e){}
		}
		return SQLR;
	}


	public static SQLResult getCmVLcr(String ne_name, int tenant)
	{
		// Reads the combined routing view and returns the rows through DbCommon.setHashtable;
		// ne_name must not be null because it is compared with equals, and an empty string
		// disables the name filter.
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt=null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;

		//---- Single Connection
		conn = SingleConnection.getConnection();
		if( conn == null ){
			single_conn = false;
			conn = ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getCmVLcr()");
			DbCommon.printMsg("*************************");
		}

		try {
			// Derived table a pairs digit rows with their route rows on route_table = table_no.
			// Table l left-joins routes to their time-table rows, and table f left-joins routes to
			// their modified-digit rows. The outer where links all three on ne_name, tenant and
			// route table, so a route with no time or modified-digit rows still appears, with
			// nulls in those columns.
			query.append("	select distinct ");
			query.append("     	a.ne_name, a.tenant, a.index_number, a.digit, a.length, a.route_table, a.time_table, a.class_no, a.group_number, a.mod_dgt_table,");
			query.append("     	l.day, l.timeband, l.starttime,");
			query.append("	   	f.del_length, f.mod_dgt_insert, f.mod_dgt_append ");
			query.append("	from ");
			query.append("		(select distinct b.ne_name, b.tenant, b.index_number, b.digit, b.length, b.route_table,");
			query.append("				c.time_table, c.class_no, c.group_number, c.mod_dgt_table");
			query.append("     	from cm_t_lcr_digit_osm b, cm_t_lcr_route_osm c");
			query.append("     	where b.ne_name=c.ne_name and b.tenant = c.tenant and b.route_table=c.table_no ");
			// Each filter is added only when it applies: a non-empty ne_name adds a name condition
			// and a tenant of 0 or more adds a tenant condition, so tenant -1 returns all tenants.
			if(!ne_name.equals("")){
				query.append(" 	and b.ne_name=?");
			}
			if(tenant>=0){
				query.append(" 	and b.tenant=" + tenant);
			}
			query.append("     	) a,");

			query.append("     	(select distinct d.ne_name, d.tenant, d.table_no, d.time_table, e.day, e.timeband, e.starttime");
			query.append("     	from cm_t_lcr_route_osm d left outer join cm_t_lcr_time_osm e");
			query.append("		on d.ne_name=e.ne_name and d.tenant=e.tenant and d.time_table=e.table_no ");
			if(!ne_name.equals("")){
				query.append(" 	where d.ne_name=?");
			}
			if(tenant>=0){
				query.append(" 	and d.tenant=" + tenant);
			}
			query.append("     	) l,");

			query.append("     	(select distinct g.ne_name, g.tenant, g.table_no, g.mod_dgt_table, h.del_length, h.mod_dgt_insert, h.mod_dgt_append");
			query.append(" 		from cm_t_lcr_route_osm g left outer join cm_t_lcr_mod_dgt_osm h");
			query.append("     	on g.ne_name=h.ne_name and g.tenant=h.tenant and g.mod_dgt_table=h.mod_dgt_table ");
			if(!ne_name.equals("")){
				query.append("  where g.ne_name=?");
			}
			if(tenant>=0){
				query.append("  and g.tenant=" + tenant);
			}
			query.append("     	) f ");

			// These join conditions make every output row describe a single route table; the
			// distinct keywords drop rows that the joins repeat.
			query.append("where a.ne_name=l.ne_name and a.ne_name=f.ne_name ");
			query.append("     	and a.tenant=l.tenant and a.tenant=f.tenant ");
			query.append("     	and a.route_table=l.table_no and a.route_table=f.table_no");

			if( !ne_name.equals("")){
			query.append(" and a.ne_name=?");
			}
			if(tenant>=0){
			query.append(" and a.tenant=" + tenant);
			}

			DbCommon.debugMsg(query);

			//Create Statement, on connection
			stmt = conn.prepareStatement(query.toString());
			// ne_name is bound at each of its four placeholders
			if(!ne_name.equals("")){
				// A non-empty ne_name appends one placeholder in each of the four sections (a, l,
				// f and the outer where), so indexes 1 to 4 all take the same name; with an empty
				// name there are none to bind.
				for(int i = 1; i <= 4; i++){
					stmt.setString(i, ne_name);
				}
			}
			rset = stmt.executeQuery();

			// setHashtable loads the result set into SQLR and sets its result code; 10002 is the
			// code this method treats as no matching rows.
			SQLR= DbCommon.setHashtable(rset,SQLR);

			// No commit or auto-commit change is made here because the method only reads and never
			// turns auto-commit off.
			rset.close();
			stmt.close();

			if(!single_conn) DbCommon.close(conn);

			if ( SQLR.result == 10002 ) {
				DbCommon.debugMsg("[success] no cm_v_lcr_view found");
			}else{
				DbCommon.debugMsg("[success] get cm_v_lcr_view info");
			}

		} catch(SQLException e) {

			DbCommon.debugMsg("[error] get cm_v_lcr_view info.");

			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			// On failure a pooled connection is released; the single connection is left open for
			// later callers.
			if(!single_conn) DbCommon.close(conn);
		}
		finally {

			if ( stmt != null ) try { stmt.close(); } catch(Exception e) {}
			if ( conn != null && !single_conn) try { DbCommon.close(conn); } catch(Exception e) { }
		}

		return SQLR;
	}

	/**
	 * Turns on debug and trace output, then sets up the single connection before any query runs.
	 * It inserts one sample object for each of levels 1 to 5, reads every level 5 row and prints
	 * that result one column at a time.
	 */
	public static void main(String[] args) {

		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		// connectDb runs before the first database call, and its returned SQLR is then overwritten
		// by each later call without being checked.
		SQLResult SQLR = SingleConnection.connectDb();
			
		Cm_Level1_OSM cm_level1_osm = new Cm_Level1_OSM();
		cm_level1_osm.level1_id     	= -1;
		cm_level1_osm.ems_alias   	= "aaa";
		cm_level1_osm.type       	  	= "1";
		cm_level1_osm.oper_state    	= -1;
		cm_level1_osm.xcoord       		= 1;
		cm_level1_osm.ycoord      		= 1;
		cm_level1_osm.location_info 	= "Test";
		cm_level1_osm.reserve_int   	= -1;
		cm_level1_osm.reserve_str   	= "Ralralra_2";
		SQLR = setCmLevel1("user_a",cm_level1_osm);
	
		Cm_Level2_OSM cm_level2_osm = new Cm_Level2_OSM();
		cm_level2_osm.level1_id   	= 1;
		cm_level2_osm.level2_id   	    = -1;
		cm_level2_osm.ems_alias   	= "Ne srala tut";
		cm_level2_osm.sys_alias       	= "N/A";
		cm_level2_osm.type       	  	= "1";
		cm_level2_osm.oper_state    	= -1;
		cm_level2_osm.xcoord       	    = -1;
		cm_level2_osm.ycoord      		= -1;
		cm_level2_osm.location_info 	= "Test2";
		cm_level2_osm.reserve_int   	= -1;
		cm_level2_osm.reserve_str   	= "N/A";
		SQLR = setCmLevel2("user_b",cm_level2_osm);
				  
		Cm_Level3_OSM cm_level3_osm = new Cm_Level3_OSM();
        	cm_level3_osm.level1_id      = 1;
        	cm_level3_osm.level2_id      = 1;
        	cm_level3_osm.level3_id      = -1;
        	cm_level3_osm.ems_alias         = "Seminar";
        	cm_level3_osm.sys_alias         = "sys_al";
        	cm_level3_osm.type              = "10";
        	cm_level3_osm.admin_state       = 1;
        	cm_level3_osm.oper_state        = -1;
        	cm_level3_osm.avail_state       = 2;
        	cm_level3_osm.version           = "ver1";
        	cm_level3_osm.xcoord            = -1;
       		cm_level3_osm.ycoord            = -1;
        	cm_level3_osm.location_info     = "Yahoo";
        	cm_level3_osm.reserve_int       = -1;
        	cm_level3_osm.reserve_str       = "N/A";
	        cm_level3_osm.protocol_type     = "SNMP";
        	cm_level3_osm.avail_state       = 1;
        	cm_level3_osm.ip_addr_1         = "203.0.113.77";
        	cm_level3_osm.ip_addr_2         = "203.0.113.176";
        	cm_level3_osm.ping_state_1      = 1;
        	cm_level3_osm.ping_state_2      = 2;
        	cm_level3_osm.dual_state        = 3;
        	cm_level3_osm.switch_over       = 1;
        	cm_level3_osm.country       = "BuryatA";
        	cm_level3_osm.country_code      = "2";
        	cm_level3_osm.area_code         = "11";
        	cm_level3_osm.sys_coding     	= 9;
        	cm_level3_osm.mpsw_version      = "mpsw";
        	cm_level3_osm.ip_ver            = 1;
        	cm_level3_osm.macaddress        = "123sdf123";
        	cm_level3_osm.gateway           = "203.0.113.102";
        	cm_level3_osm.ip_type           = 3;
        	cm_level3_osm.dhcp_mode         = 7;
        	cm_level3_osm.netmask_prefix    = "203.0.113.3";
        	cm_level3_osm.public_ip_addr    = "203.0.113.1";
        	cm_level3_osm.public_port       = 1234;
        	cm_level3_osm.agent_version     = "agent_version_2";
        	cm_level3_osm.snmp_admin_state  = 1;
        	cm_level3_osm.snmp_conn_state 	= 9;
        	cm_level3_osm.mib_name          = "test";
        	cm_level3_osm.retry_cnt         = 23;
        	cm_level3_osm.timeout           = 10;
        	cm_level3_osm.snmp_port         = 651;
        	cm_level3_osm.snmp_version      = 1;
        	cm_level3_osm.get_community     = "get_community";
        	cm_level3_osm.set_community     = "set_community";
		SQLR = setCmLevel3("user_b",cm_level3_osm);
		// Only the level 3 insert has its result code printed; the level 4 and 5 inserts discard
		// theirs.
		System.out.println(" SQLR.result : " + SQLR.result);

		Cm_Level4_OSM cm_level4_osm  = new Cm_Level4_OSM();
		cm_level4_osm.level1_id      = 1;
		cm_level4_osm.level2_id      = 1;
		cm_level4_osm.level3_id      = 1;
		cm_level4_osm.level4_id      = 1;
		cm_level4_osm.ems_alias         = "epta_4";
		cm_level4_osm.sys_alias         = "sysal4";
		cm_level4_osm.type              = "NotEmpty";
		cm_level4_osm.oper_state        = -1;
		cm_level4_osm.xcoord            = -1;
		cm_level4_osm.ycoord            = -1;
		cm_level4_osm.location_info     = "Test2";
		cm_level4_osm.reserve_int       = -1;
		cm_level4_osm.reserve_str       = "N/A";
		cm_level4_osm.rack_shape        = 5;
		cm_level4_osm.epld_version      = "epld_version2";
		cm_level4_osm.pcb_version       = "pcb_version2";
		setCmLevel4(cm_level4_osm);

		Cm_Level5_OSM cm_level5_osm  = new Cm_Level5_OSM();
		cm_level5_osm.level1_id      = 1;
		cm_level5_osm.level2_id      = 1;
		cm_level5_osm.level3_id      = 1;
		cm_level5_osm.level4_id      = 1;
		cm_level5_osm.level5_id      = 1;
		cm_level5_osm.ems_alias          = "level555";
		cm_level5_osm.sys_alias          = "sys";
		cm_level5_osm.type               = "Empty";
		cm_level5_osm.admin_state        = 1;
		cm_level5_osm.oper_state         = -1;
		cm_level5_osm.version            = "ver.01";
		cm_level5_osm.xcoord             = -1;
		cm_level5_osm.ycoord             = -1;
		cm_level5_osm.location_info      = "Test2";
		cm_level5_osm.reserve_int        = 6;
		cm_level5_osm.reserve_str        = "N/A";
		cm_level5_osm.sw_type            = "swver";
		cm_level5_osm.port_count         = 11;
		cm_level5_osm.opt_card1          = "optcard1";
		cm_level5_osm.opt_card2          = "optcard2";
		cm_level5_osm.opt_card3          = "optcard3";
		cm_level5_osm.mac_address        = "111132c2a28";
		cm_level5_osm.ip_version         = 1;
		cm_level5_osm.ipv4_address          = "203.0.113.111";
		cm_level5_osm.ipv6_address          = "203.0.113.111.111.111";
		setCmLevel5(cm_level5_osm);
		
		int level_id[] = new int[3];
		level_id[0] = 1;
		level_id[1] = 1;
		level_id[2] = 1;
		// level_id is filled in, but the read that follows takes no arguments and returns every
		// level 5 row.
		SQLResult SQLr = getAllCmLevel5();

		Cm_Lcr_Route_OSM cm_lcr_route_osm = new Cm_Lcr_Route_OSM();
		cm_lcr_route_osm.tenant         = 1;
		cm_lcr_route_osm.ne_name         = "ne_name_1";
		cm_lcr_route_osm.table_no        = 1;
		cm_lcr_route_osm.time_table      = "time_table1";
		cm_lcr_route_osm.class_no        = 1;
		cm_lcr_route_osm.group           = "group2";
		cm_lcr_route_osm.mod_dgt_table   = 111;

		// FRV_hash holds a vector of column names under "COLUMN_NAME", a parallel vector of type
		// names under "COLUMN_TYPE", and one vector of values under each column name.
		Vector col_names = (Vector)SQLr.FRV_hash.get("COLUMN_NAME");
		Vector col_types = (Vector)SQLr.FRV_hash.get("COLUMN_TYPE");
		
		Vector col_values[] = new Vector[col_names.size()];
		for(int i = 0; i < col_names.size();i++)
		{
			col_values[i] = (Vector)SQLr.FRV_hash.get((String)col_names.get(i));
			
			System.out.println("==================================");
			System.out.println("Name          Values");
			System.out.print((String)col_names.elementAt(i)+"    ");

			// A column whose name has no value vector prints only its name and no values.
			if(col_values[i] != null)
			{					
				for(int j = 0; j < col_values[i].size(); j++)
				{
					// The column's type name decides the cast used for printing: "Integer" or
					// "Long", with every other type printed as a String.
					if((String)col_types.get(i) == "Integer"){
						System.out.print((Integer)col_values[i].elementAt(j)+"   ");
					}
					else if((String)col_types.get(i) == "Long"){
						System.out.print((Long)col_values[i].elementAt(j)+"   ");
					}
					else{
						System.out.print((String)col_values[i].elementAt(j)+"   ");
					}
				}	
				System.out.println();
			}
		}
	}
}
