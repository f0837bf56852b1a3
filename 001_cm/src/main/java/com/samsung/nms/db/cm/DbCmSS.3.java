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
 * Static database access for cm level2 and level3 nodes. Every public entry point takes its own
 * connection: the shared single connection when one is available, otherwise a pooled connection.
 */
public class DbCmSS extends DbCmCommon
{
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

				query.append("select * from cm_v_level2AndCoord_ss where "+query2.toString());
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

			} 
			SQLR = insCmLevel3Tail( cm_level3_ss, SQLR, conn );
			SQLR = insCmCoord( login_id, 
							   cm_level3_ss.level1_id,
							   cm_level3_ss.level2_id,
							   cm_level3_ss.level3_id,
							   cm_level3_ss.xcoord, 
							   cm_level3_ss.ycoord, SQLR, conn );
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
			SQLR = updCmTTl1( tl1, SQLR, conn );
			SQLR = updCmLevel3Tail( cm_level3_ss, SQLR, conn );
			// update alias list when ems_alias changed
			if ( alias_flag == 1 ) {
				SQLR = updCommonTAliasList(cm_level3_ss, SQLR, conn);
			}

			// insert or update coordinate
			if ( ! ( cm_level3_ss.xcoord == -1 && // skip
					 cm_level3_ss.ycoord == -1 ) ) { 

				SQLR = getCountFromCoord( login_id,
										  cm_level3_ss.level1_id,
										  cm_level3_ss.level2_id,
										  cm_level3_ss.level3_id,
										  -1, -1 );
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
			// This commits whatever SQLR.result the helpers returned. Only an SQLException leads
			// to the rollback below.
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

}
