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
 * The <code>DbCmOSM</code> class provides methods handling the DB operations
 * on the OSM cm tables.
 */
public class DbCmOSM extends DbCmCommon
{
	/**
	 * Deletes the cm_t_lcr_class_osm information.
	 *
	 * @param ne_name String
	 * @param cabinet int
	 * @param slot int
	 * @param port int
	 * @param class_no int
	 * @return SQLResult
	 */
	public static SQLResult delCmTLcrClass ( String ne_name, int cabinet, int slot, int port, int class_no )
	{
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		// Uses the shared SingleConnection when one is open, otherwise borrows from the pool.
		// single_conn records which one was taken, and only a pooled connection is closed in this
		// method, so the shared one stays open for later calls.
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null )
		{
			conn = ConnectionPool.getConnection ();
			single_conn = false;
		}

		if ( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg ( "*************************" );
			DbCommon.traceMsg ( " delCmTLcrClass()" );
			DbCommon.printMsg ( "*************************" );
		}

		String sql;

		try
		{
			// Autocommit is turned off so the delete takes effect only at the explicit commit
			// below, and can be rolled back on SQLException.
			conn.setAutoCommit ( false );

			sql = "delete from cm_t_lcr_class_osm ";
			query.append ( sql );

			query.append ( " where ne_name=?" );
			// Only ne_name is bound as a parameter; the int keys are written straight into the SQL
			// text. A delete that matches no row still reports success, because the update count
			// is not checked.
			query.append ( " and " + "cabinet=" + cabinet );
			query.append ( " and " + "slot=" + slot );
			query.append ( " and " + "port=" + port );
			query.append ( " and " + "class_no=" + class_no );

			DbCommon.debugMsg ( query );

			stmt = conn.prepareStatement ( query.toString() );
			stmt.setString ( 1, ne_name );
			stmt.executeUpdate ();

			stmt.close();
			DbCommon.commit ( conn );
			// Autocommit is switched back on because the shared connection is reused by other
			// methods that run without an explicit commit.
			conn.setAutoCommit ( true );

			if ( !single_conn )
				DbCommon.close ( conn );

			DbCommon.debugMsg ( "[success] delete cm_t_lcr_class_osm data" );
			// 10000 is the code this class returns for success.
			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e )
		{
			DbCommon.debugMsg ( "[error] delete cm_t_lcr_class_osm data." );
			SQLR = DbCommon.sqlError ( e, SQLR );

			DbCommon.printErrMsg ( SQLR );

			DbCommon.rollback ( conn );

			try
			{
				conn.setAutoCommit ( true );
			}
			catch ( SQLException ignored )
			{
			}

			if ( !single_conn )
				DbCommon.close ( conn );

			return SQLR;
		}
		finally
		{
			// Runs after every return path, so stmt may already be closed. Any exception from
			// closing it again is ignored.
			if ( stmt != null )
				try
				{
					stmt.close ();
				}
				catch ( Exception ignored )
				{
				}

			if ( !single_conn && conn != null )
				try
				{
					DbCommon.close ( conn );
				}
				catch ( Exception ignored )
				{
				}

			// Restores autocommit on every exit, including when commit or rollback failed, and
			// ignores a failure to do so.
			try
			{
				conn.setAutoCommit ( true );
			}
			catch ( SQLException ignored )
			{
			}

		}
	}


	/**
	 * Deletes the cm_t_lcr_mod_dgt_osm information.
	 *
	 * @param tenant int
	 * @param ne_name String
	 * @param mod_dgt_table int
	 * @return SQLResult
	 */
	public static SQLResult delCmTLcrModDgt ( int tenant, String ne_name, int mod_dgt_table )
	{
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null )
		{
			conn = ConnectionPool.getConnection ();
			single_conn = false;
		}

		if ( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg ( "*************************" );
			DbCommon.traceMsg ( " delCmTLcrModDgt()" );
			DbCommon.printMsg ( "*************************" );
		}

		String sql;

		try
		{
			conn.setAutoCommit ( false );

			sql = "delete from cm_t_lcr_mod_dgt_osm ";
			query.append ( sql );

			// As in delCmTLcrClass, tenant and mod_dgt_table go into the SQL text and only ne_name
			// is bound. A delete of zero rows still returns success.
			query.append ( " where " + "tenant=" + tenant );
			query.append ( " and " + "mod_dgt_table=" + mod_dgt_table );
			query.append ( " and " + "ne_name=?" );

			DbCommon.debugMsg ( query );

			stmt = conn.prepareStatement ( query.toString() );
			stmt.setString ( 1, ne_name );
			stmt.executeUpdate ();

			stmt.close();
			DbCommon.commit ( conn );
			conn.setAutoCommit ( true );

			if ( !single_conn )
				DbCommon.close ( conn );

			DbCommon.debugMsg ( "[success] delete cm_t_lcr_mod_dgt_osm data" );
			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e )
		{
			DbCommon.debugMsg ( "[error] delete cm_t_lcr_mod_dgt_osm data." );
			SQLR = DbCommon.sqlError ( e, SQLR );

			DbCommon.printErrMsg ( SQLR );

			DbCommon.rollback ( conn );

			try
			{
				conn.setAutoCommit ( true );
			}
			catch ( SQLException ignored )
			{
			}

			if ( !single_conn )
				DbCommon.close ( conn );

			return SQLR;
		}
		finally
		{
			if ( stmt != null )
				try
				{
					stmt.close ();
				}
				catch ( Exception ignored )
				{
				}

			if ( !single_conn && conn != null )
				try
				{
					DbCommon.close ( conn );
				}
				catch ( Exception ignored )
				{
				}

			try
			{
				conn.setAutoCommit ( true );
			}
			catch ( SQLException ignored )
			{
			}

		}
	}


	/**
	 * Gets LCR view-related information.
	 *
	 * @param ne_name String
	 * @param tenant int
	 * @return SQLResult
	 */
	public static SQLResult getCmVLcr ( String ne_name, int tenant )
	{
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null )
		{
			conn = ConnectionPool.getConnection ();
			single_conn = false;
		}

		if ( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg ( "*************************" );
			DbCommon.traceMsg ( " getCmVLcr()" );
			DbCommon.printMsg ( "*************************" );
		}

		// number of ne_name placeholders to bind
		int ne_params = 0;

		try
		{
			// Joins three derived tables. In a, each digit entry is paired with its route. In l,
			// time-band rows are added through a left outer join, so routes without matching time
			// rows still appear with null day fields. In f, modified-digit rows are added the same
			// way. The outer where ties them on ne_name, tenant and route table number.
			query.append ( "\tselect distinct " +
				       "     \ta.ne_name, a.tenant, a.index_number, a.digit, a.length, a.route_table, a.time_table, a.class_no, a.group_number, a.mod_dgt_table,"
				       + "     \tl.day, l.timeband, l.starttime,"
				       + "\t   \tf.del_length, f.mod_dgt_insert, f.mod_dgt_append "
				       + "\tfrom " );

			query.append ( "\t\t(select distinct b.ne_name, b.tenant, b.index_number, b.digit, b.length, b.route_table,"
				       + "\t\t\t\tc.time_table, c.class_no, c.group_number, c.mod_dgt_table" +
				       "     \tfrom cm_t_lcr_digit_osm b, cm_t_lcr_route_osm c"
				       + "     \twhere b.ne_name=c.ne_name and b.tenant = c.tenant and b.route_table=c.table_no " );
			// An empty ne_name drops the ne_name filter from every subquery, so rows for all NEs
			// come back. A null ne_name throws NullPointerException here, which the SQLException
			// handler does not catch.
			if ( !ne_name.equals ( "" ) )
			{
				query.append ( " \tand b.ne_name=?" );
				ne_params++;
			}
			// A negative tenant means no tenant filter. Because tenant is an int, concatenating it
			// puts only digits into the SQL text.
			if ( tenant >= 0 )
				query.append ( " \tand b.tenant=" + tenant );
			query.append ( "     \t) a," );

			query.append ( "     \t(select distinct d.ne_name, d.tenant, d.table_no, d.time_table, e.day, e.timeband, e.starttime"
				       + "     \tfrom cm_t_lcr_route_osm d left outer join cm_t_lcr_time_osm e"
				       + "\t\ton d.ne_name=e.ne_name and d.tenant=e.tenant and d.time_table=e.table_no " );
			if ( !ne_name.equals ( "" ) )
			{
				query.append ( " \twhere d.ne_name=?" );
				ne_params++;
			}
			if ( tenant >= 0 )
				query.append ( " \tand d.tenant=" + tenant );

			query.append ( "     \t) l," );

			query.append ( "     \t(select distinct g.ne_name, g.tenant, g.table_no, g.mod_dgt_table, h.del_length, h.mod_dgt_insert, h.mod_dgt_append"
				       + " \t\tfrom cm_t_lcr_route_osm g left outer join cm_t_lcr_mod_dgt_osm h" +
				       "     \ton g.ne_name=h.ne_name and g.tenant=h.tenant and g.mod_dgt_table=h.mod_dgt_table " );

			if ( !ne_name.equals ( "" ) )
			{
				query.append ( "  where g.ne_name=?" );
				ne_params++;
			}
			if ( tenant >= 0 )
				query.append ( "  and g.tenant=" + tenant );
			query.append ( "     \t) f " );

			query.append ( "where a.ne_name=l.ne_name and a.ne_name=f.ne_name "
				       + "     \tand a.tenant=l.tenant and a.tenant=f.tenant " +
				       "     \tand a.route_table=l.table_no and a.route_table=f.table_no" );
			if ( !ne_name.equals ( "" ) )
			{
				query.append ( " and a.ne_name=?" );
				ne_params++;
			}
			if ( tenant >= 0 )
				query.append ( " and a.tenant=" + tenant );

			DbCommon.debugMsg ( query );

			stmt = conn.prepareStatement ( query.toString() );
			// Each appended "ne_name=?" raised ne_params by one, and every placeholder takes the
			// same value, so binding runs from 1 to ne_params. With an empty ne_name the count is
			// 0 and nothing is bound. Any new placeholder must also increment ne_params, or the
			// bind count will not match the SQL.
			for ( int i = 1; i <= ne_params; i++ )
				stmt.setString ( i, ne_name );

			rset = stmt.executeQuery ();
			// setHashtable fills SQLR from the result set. rset and stmt are closed before a
			// pooled connection is released.
			SQLR = DbCommon.setHashtable (rset, SQLR);
			rset.close();
			stmt.close();

			if ( !single_conn )
				DbCommon.close ( conn );

			// setHashtable's 10002 is logged as an empty result. SQLR is returned unchanged, so
			// callers must check for 10002 themselves.
			if ( SQLR.result == 10002 )
				DbCommon.debugMsg ( "[success] no cm_v_lcr_view found" );
			else
				DbCommon.debugMsg ( "[success] get cm_v_lcr_view info" );

			return SQLR;

		}
		catch ( SQLException e )
		{
			DbCommon.debugMsg ( "[error] get cm_v_lcr_view info." );
			SQLR = DbCommon.sqlError ( e, SQLR );

			DbCommon.printErrMsg ( SQLR );
			e.printStackTrace();

			if ( !single_conn )
				DbCommon.close ( conn );

			return SQLR;
		}
		finally
		{
			if ( stmt != null )
				try
				{
					stmt.close ();
				}
				catch ( Exception ignored )
				{
				}

			if ( !single_conn && conn != null )
				try
				{
					DbCommon.close ( conn );
				}
				catch ( Exception ignored )
				{
				}
		}
	}


	/**
	 * For test purpose
	 *
	 * @param args String[]
	 */
	public static void main ( String[] args )
	{
		// Test driver. It enables debug and trace output and opens the shared SingleConnection, so
		// every call below runs on that connection rather than on the pool.
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		SQLResult SQLR = SingleConnection.connectDb();

		Cm_Level1_OSM cm_level1_osm = new Cm_Level1_OSM();
		cm_level1_osm.level1_id = -1;
		cm_level1_osm.ems_alias = "aaa";
		cm_level1_osm.type = "1";
		cm_level1_osm.oper_state = -1;
		cm_level1_osm.xcoord = 1;
		cm_level1_osm.ycoord = 1;
		cm_level1_osm.location_info = "Test";
		cm_level1_osm.reserve_int = -1;
		cm_level1_osm.reserve_str = "Ralralra_2";
		SQLR = setCmLevel1 ( "test_user1", cm_level1_osm );

		Cm_Level2_OSM cm_level2_osm = new Cm_Level2_OSM();
		cm_level2_osm.level1_id = 1;
		cm_level2_osm.level2_id = -1;
		cm_level2_osm.ems_alias = "Ne srala tut";
		cm_level2_osm.sys_alias = "N/A";
		cm_level2_osm.type = "1";
		cm_level2_osm.oper_state = -1;
		cm_level2_osm.xcoord = -1;
		cm_level2_osm.ycoord = -1;
		cm_level2_osm.location_info = "Test2";
		cm_level2_osm.reserve_int = -1;
		cm_level2_osm.reserve_str = "N/A";
		SQLR = setCmLevel2 ( "test_user2", cm_level2_osm );

		Cm_Level3_OSM cm_level3_osm = new Cm_Level3_OSM();
		cm_level3_osm.level1_id = 1;
		cm_level3_osm.level2_id = 1;
		cm_level3_osm.level3_id = -1;
		cm_level3_osm.ems_alias = "Seminar";
		cm_level3_osm.sys_alias = "sys_al";
		cm_level3_osm.type = "10";
		cm_level3_osm.admin_state = 1;
		cm_level3_osm.oper_state = -1;
		cm_level3_osm.avail_state = 2;
		cm_level3_osm.version = "ver1";
		cm_level3_osm.xcoord = -1;
		cm_level3_osm.ycoord = -1;
		cm_level3_osm.location_info = "Yahoo";
		cm_level3_osm.reserve_int = -1;
		cm_level3_osm.reserve_str = "N/A";
		cm_level3_osm.protocol_type = "SNMP";
		cm_level3_osm.avail_state = 1;
		cm_level3_osm.ip_addr_1 = "203.0.113.77";
		cm_level3_osm.ip_addr_2 = "203.0.113.176";
		cm_level3_osm.ping_state_1 = 1;
		cm_level3_osm.ping_state_2 = 2;
		cm_level3_osm.dual_state = 3;
		cm_level3_osm.switch_over = 1;
		cm_level3_osm.country = "BuryatA";
		cm_level3_osm.country_code = "2";
		cm_level3_osm.area_code = "11";
		cm_level3_osm.sys_coding = 9;
		cm_level3_osm.mpsw_version = "mpsw";
		cm_level3_osm.ip_ver = 1;
		cm_level3_osm.macaddress = "123sdf123";
		cm_level3_osm.gateway = "203.0.113.102";
		cm_level3_osm.ip_type = 3;
		cm_level3_osm.dhcp_mode = 7;
		cm_level3_osm.netmask_prefix = "203.0.113.3";
		cm_level3_osm.public_ip_addr = "203.0.113.1";
		cm_level3_osm.public_port = 1234;
		cm_level3_osm.agent_version = "agent_version_2";
		cm_level3_osm.snmp_admin_state = 1;
		cm_level3_osm.snmp_conn_state = 9;
		cm_level3_osm.mib_name = "test";
		cm_level3_osm.retry_cnt = 23;
		cm_level3_osm.timeout = 10;
		cm_level3_osm.snmp_port = 651;
		cm_level3_osm.snmp_version = 1;
		cm_level3_osm.get_community = "get_community";
		cm_level3_osm.set_community = "set_community";
		SQLR = setCmLevel3 ( "test_user2", cm_level3_osm );

		System.out.println ( " SQLR.result : " + SQLR.result );

		Cm_Level4_OSM cm_level4_osm = new Cm_Level4_OSM();
		cm_level4_osm.level1_id = 1;
		cm_level4_osm.level2_id = 1;
		cm_level4_osm.level3_id = 1;
		cm_level4_osm.level4_id = 1;
		cm_level4_osm.ems_alias = "epta_4";
		cm_level4_osm.sys_alias = "sysal4";
		cm_level4_osm.type = "NotEmpty";
		cm_level4_osm.oper_state = -1;
		cm_level4_osm.xcoord = -1;
		cm_level4_osm.ycoord = -1;
		cm_level4_osm.location_info = "Test2";
		cm_level4_osm.reserve_int = -1;
		cm_level4_osm.reserve_str = "N/A";
		cm_level4_osm.rack_shape = 5;
		cm_level4_osm.epld_version = "epld_version2";
		cm_level4_osm.pcb_version = "pcb_version2";
		setCmLevel4 ( cm_level4_osm );

		Cm_Level5_OSM cm_level5_osm = new Cm_Level5_OSM();
		cm_level5_osm.level1_id = 1;
		cm_level5_osm.level2_id = 1;
		cm_level5_osm.level3_id = 1;
		cm_level5_osm.level4_id = 1;
		cm_level5_osm.level5_id = 1;
		cm_level5_osm.ems_alias = "level555";
		cm_level5_osm.sys_alias = "sys";
		cm_level5_osm.type = "Empty";
		cm_level5_osm.admin_state = 1;
		cm_level5_osm.oper_state = -1;
		cm_level5_osm.version = "ver.01";
		cm_level5_osm.xcoord = -1;
		cm_level5_osm.ycoord = -1;
		cm_level5_osm.location_info = "Test2";
		cm_level5_osm.reserve_int = 6;
		cm_level5_osm.reserve_str = "N/A";
		cm_level5_osm.sw_type = "swver";
		cm_level5_osm.port_count = 11;
		cm_level5_osm.opt_card1 = "optcard1";
		cm_level5_osm.opt_card2 = "optcard2";
		cm_level5_osm.opt_card3 = "optcard3";
		cm_level5_osm.mac_address = "111132c2a28";
		cm_level5_osm.ip_version = 1;
		cm_level5_osm.ipv4_address = "203.0.113.111";
		cm_level5_osm.ipv6_address = "203.0.113.111.111.111";
		setCmLevel5 ( cm_level5_osm );

		int level_id[] = new int[3];

		level_id[0] = 1;
		level_id[1] = 1;
		level_id[2] = 1;
		String ipv4_address = "203.0.113.111";
		// The next call overwrites SQLr, so only the IPv6 lookup result is printed below.
		SQLResult SQLr = getAllCmLevel5ByIpv4Address ( ipv4_address );
		String ipv6_address = "203.0.113.111.111.111";
		SQLr = getAllCmLevel5ByIpv6Address ( ipv6_address );

		Cm_Lcr_Route_OSM cm_lcr_route_osm = new Cm_Lcr_Route_OSM();

		cm_lcr_route_osm.tenant = 1;
		cm_lcr_route_osm.ne_name = "ne_name_1";
		cm_lcr_route_osm.table_no = 1;
		cm_lcr_route_osm.time_table = "time_table1";
		cm_lcr_route_osm.class_no = 1;
		cm_lcr_route_osm.group = "group2";
		cm_lcr_route_osm.mod_dgt_table = 111;

		// FRV_hash holds a "COLUMN_NAME" list, a parallel "COLUMN_TYPE" list, and one value Vector
		// per column name. The type chooses the cast used when printing each value.
		Vector col_names = (Vector)SQLr.FRV_hash.get ( "COLUMN_NAME" );
		Vector col_types = (Vector)SQLr.FRV_hash.get ( "COLUMN_TYPE" );
		Vector col_values[] = new Vector[col_names.size()];

		for ( int i = 0; i < col_names.size(); i++ )
		{
			col_values[i] = (Vector)SQLr.FRV_hash.get ( (String)col_names.get ( i ) );
			System.out.println ("==================================");
			System.out.println ("Name          Values");
			System.out.print ( (String)col_names.elementAt ( i ) + "    " );

			if ( col_values[i] != null )
			{
				for ( int j = 0; j < col_values[i].size(); j++ )
				{
					if ((String)col_types.get(i) == "Integer")
						System.out.print ( ( (Integer)col_values[i].elementAt ( j ) ) + "   " );
					else
						if ( (String)col_types.get(i) == "Long")
							System.out.print ( ( (Long)col_values[i].elementAt ( j ) ) + "   " );
						else
							System.out.print ( ( (String)col_values[i].elementAt ( j ) ) + "   " );
				}

				System.out.println ();
			}
		}
	}
}
