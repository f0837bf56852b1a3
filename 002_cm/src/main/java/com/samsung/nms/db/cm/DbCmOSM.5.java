/*
 * Reads and writes configuration rows for level-3 and level-4 network nodes through JDBC. Each
 * public method uses the connection from SingleConnection when there is one; otherwise it borrows
 * one from ConnectionPool and hands only that one back through DbCommon.close. The two
 * getAllCmLevel3 overloads first ask DbSm.getManagingNodes which nodes a login manages. They then
 * add missing cm_t_coord rows for that login and read cm_v_level3AndCoord_osm, filtered to those
 * nodes and ordered by ems_alias, into an SQLResult through DbCommon.setHashtable. setCmLevel4
 * runs insCmLevel4 in one transaction, and insCmLevel4 falls back to updCmLevel4 when the head
 * insert fails with error code 1062; the SQLResult passed along the chain carries the result code
 * that decides commit or rollback.
 */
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

public class DbCmOSM extends DbCmCommon{
	/**
	 * Returns the level-3 rows under one level-1/level-2 pair that login_id manages; level_id[0]
	 * is taken as the level-1 id and level_id[1] as the level-2 id, and no other entries are read.
	 */
	public static SQLResult getAllCmLevel3( 
		String login_id, int level_id[] ) {
		
		SQLResult			SQLR = new SQLResult();
		Statement 			stmt = null;
		PreparedStatement	pstmt = null;
		ResultSet			rset = null;
		StringBuffer		query = new StringBuffer(),
							query2 = new StringBuffer(), query3 = new StringBuffer();
		Connection			conn = null;
		
		// single_conn stays true when the connection came from SingleConnection; such a connection
		// is never closed here, and only pooled ones are passed to DbCommon.close.
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
			DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
			DbCommon.printMsg("     passed level2_id  --> " + level_id[1]);
			DbCommon.printMsg("**************************************");
		}
		
		try {
			stmt = conn.createStatement();
			
			/* get managing network nodes */
			SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);
			// A 10002 result from getManagingNodes is returned as is, without querying this pair's
			// tables.
			if ( SQLR.result == 10002 ){
				DbCommon.debugMsg("[success] no cm_level3 found");
				return SQLR;
			}
			
			Vector[] col_values = new Vector[1];
			// The LEVEL3_ID vector from getManagingNodes drives the filter below; a first element
			// of -1 makes the select skip the level3_id filter and return every level-3 row of the
			// pair.
			col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

			// Counts the level-3 heads under the pair; with none, 10002 is set on the result
			// object from getManagingNodes and that object is returned.
			query3.append("select count(*) count from cm_t_level3_head where");
			query3.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			rset = stmt.executeQuery(query3.toString());
			int cm_count = 0;
			if(rset.next())
				cm_count = rset.getInt("count");
						
			if (cm_count == 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level3 found");
				return SQLR;
			}
			
			// Counts how many of the pair's level-3 nodes the view already shows for this login,
			// to compare with cm_count.
			query3.setLength(0);
			query3.append("select count(*) count from cm_v_level3AndCoord_osm where");
			query3.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query3.append(" and coord_login_id=?");
			
			DbCommon.debugMsg("QUERY >>> " + query3.toString());
			pstmt = conn.prepareStatement(query3.toString());
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
			int db_count = 0;
			if (rset.next())
				db_count = rset.getInt("count");
			pstmt.close();
			
			// When the counts differ, one cm_t_coord row is inserted for each head of the pair
			// that the view does not yet show for this login. For example, 5 heads with 3 visible
			// inserts 2 rows. login_id is bound twice: as the inserted value and inside the
			// subquery.
			if (cm_count != db_count) {
				query3.setLength(0);
				query3.append("insert into cm_t_coord ");
				query3.append("(login_id, level1_id, level2_id, level3_id) ");
				query3.append("select ?,"+level_id[0]+","+level_id[1]+", level3_id ");
				query3.append("from cm_t_level3_head where level1_id="+level_id[0]+" and level2_id="+level_id[1]);
				query3.append(" and level3_id not in (select level3_id from cm_v_level3AndCoord_osm ");
				query3.append("where level1_id="+level_id[0]+" and level2_id="+level_id[1]);
				query3.append(" and coord_login_id=?)");
				DbCommon.debugMsg("QUERY >>> " + query3.toString());
				pstmt = conn.prepareStatement(query3.toString());
				pstmt.setString(1, login_id);
				pstmt.setString(2, login_id);
				pstmt.executeUpdate();
				pstmt.close();
			}
			
			// -1 as the first managed level3 id selects the whole pair for this login.
			if (((Integer)col_values[0].elementAt(0)).intValue() == -1) {
				query.append("select * from cm_v_level3AndCoord_osm where");
				query.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
				query.append(" and coord_login_id=?");
			}
			else { 
				// Joins the managed ids into an IN list. For example, ids 3, 7, 9 give "3,7,9,",
				// and deleteCharAt drops the last comma, giving "level3_id in (3,7,9)".
				for (int i=0; i<col_values[0].size(); i++) {
		 			query2.append(((Integer)col_values[0].elementAt(i)).intValue());
		 			query2.append(",");
				}	
				query2.deleteCharAt(query2.length()-1);
				query.append("select * from cm_v_level3AndCoord_osm where");
				query.append(" level1_id="+level_id[0]);
				query.append(" and level2_id="+level_id[1]);
				query.append(" and level3_id in (" + query2.toString() + ")");
				query.append(" and coord_login_id=?");
			}
			
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
			// setHashtable fills SQLR from the rows, and its result field is what the message
			// below tests for 10002.
			SQLR = DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			pstmt.close();
			stmt.close();
			if ( !single_conn ) DbCommon.close(conn);
			
			if (SQLR.result == 10002) DbCommon.debugMsg("[no data] no cm_level3 found");
			else DbCommon.debugMsg("[success] get cm_level3 info");
		
			return SQLR;
		}
		catch ( SQLException e ) {
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if ( !single_conn ) DbCommon.close(conn);
			return SQLR;
		}
		finally {
			// Close failures are swallowed so that cleanup never replaces the value already being
			// returned.
			if( pstmt != null) try { pstmt.close(); } catch( Exception e) {}
			if( stmt != null) try { stmt.close(); } catch( Exception e) {}
			if( !single_conn && conn != null) try { DbCommon.close(conn); } catch( Exception e) {}
		}
	}

	////////////////////////////////////////////////////////////////////////	

	public static SQLResult getAllCmLevel3( String login_id ) {
		
		// Returns every level-3 row that login_id manages across all pairs, passing -1 for both
		// levels to getManagingNodes.
		SQLResult			SQLR = new SQLResult();
		Statement 			stmt = null;
		PreparedStatement	pstmt = null;
		ResultSet			rset = null;
		StringBuffer		query = new StringBuffer(), 
							query2 = new StringBuffer(), query3 = new StringBuffer();
		Connection			conn = null;
		
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*****************************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg(">>>  passed login_id --> " + login_id);
			DbCommon.printMsg("*****************************************");
		}
		
		try {
			stmt = conn.createStatement();
			
			/* get managing network nodes */
			SQLR = DbSm.getManagingNodes(login_id, -1, -1);
			if ( SQLR.result == 10002 ) {
				DbCommon.debugMsg("[success] no cm_level3 found");
				return SQLR;
			}
			
			// The three vectors are parallel, so index i across them gives one managed node. A -1
			// at level 2 or level 3 marks a node managed at a shallower level.
			Vector[] col_values = new Vector[3];
			col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
			col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
			col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");
			
		
			query3.append("select count(*) count from cm_v_level3AndCoord_osm ");
			query3.append("where coord_login_id=?");
			pstmt = conn.prepareStatement(query3.toString());
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
			int db_count = 0;
			if (rset.next())
				db_count = rset.getInt("count");
			pstmt.close();
			
			// Unlike the per-pair overload, this one adds cm_t_coord rows only when the login has
			// no row in the view at all, and then it copies every level-3 head.
			if (db_count == 0) {
				query3.delete(0, query3.length());
				query3.append("insert into cm_t_coord ");
				query3.append("(login_id, level1_id, level2_id, level3_id) ");
				query3.append("select ?, level1_id, level2_id, level3_id from cm_t_level3_head");
				pstmt = conn.prepareStatement(query3.toString());
				pstmt.setString(1, login_id);
				pstmt.executeUpdate();
				pstmt.close();
			}
			
			
			// A first level1 id of -1 returns the whole view for this login with no node filter.
			if (((Integer)col_values[0].elementAt(0)).intValue() == -1) {
				query.append("select * from cm_v_level3AndCoord_osm");
				query.append(" where coord_login_id=?");
			}
			else {
				// Each managed node adds one OR term. For example, (1,2,-1) adds "( level1_id=1
				// and level2_id=2) or" and (1,2,5) adds "( level1_id=1 and level2_id=2 and
				// level3_id=5 ) or". A row whose level2_id is -1 also adds a bare level1_id term.
				for (int i=0; i<col_values[0].size(); i++){
					int level1_id = ((Integer)col_values[0].elementAt(i)).intValue();
					int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
					int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
		
					if (level2_id == -1)
						query2.append(" level1_id="+level1_id+" or");
					if (level3_id == -1) {
						query2.append(" ( level1_id="+level1_id+" and");	
						query2.append("  level2_id="+level2_id+") or");
					}
					else {
						query2.append(" ( level1_id="+level1_id+" and");
						query2.append("  level2_id="+level2_id+" and");
						query2.append("  level3_id="+level3_id+" ) or");
					}
				}
				// drop the trailing "or"
				query2.delete(query2.length()-3, query2.length());
				// The OR terms are wrapped in parentheses so that the coord_login_id condition
				// applies to each of them, not only to the last.
				query.append("select * from cm_v_level3AndCoord_osm where ("+query2.toString()+")");
				query.append(" and coord_login_id=?");
			}
			
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();
			SQLR = DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			pstmt.close();
			stmt.close();
			if ( !single_conn ) DbCommon.close(conn);
			
			if (SQLR.result == 10002) DbCommon.debugMsg("[success] no cm_level3 found");
			else DbCommon.debugMsg("[success] get cm_level3 info");
			
			return SQLR;
		}
		catch ( SQLException e ) {
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if ( !single_conn ) DbCommon.close(conn);
			return SQLR;
		}
		finally {
			if( pstmt != null) try { pstmt.close(); } catch( Exception e) {}
			if( stmt != null) try { stmt.close(); } catch( Exception e) {}
			if( !single_conn && conn != null) try { DbCommon.close(conn); } catch( Exception e) {}
		}
	}

	////////////////////////////////////////////////////////////////////////	

	public static SQLResult getLevel3withEmsAlias( int level2_id, String ems_alias ) {
		
		// Looks up the level3_id whose ems_alias matches under level2_id. On a match the result is
		// 10000 with FRV_int holding the id; with no match the result is 10002 and FRV_int is 0.
		SQLResult			SQLR = new SQLResult();
		PreparedStatement	stmt = null;
		ResultSet			rset = null;
		StringBuffer		query = new StringBuffer();
		Connection			conn = null;
		
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getLevel3withEmsAlias()");
			DbCommon.printMsg(">>>  passed level2_id --> " + level2_id);
			DbCommon.printMsg("     passed ems_alias --> " + ems_alias);
			DbCommon.printMsg("**************************************");
		}
		
		try {
			query.append("select level3_id from cm_v_level3_osm where level2_id=");
			query.append(level2_id);
			query.append(" and ems_alias = ?");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, ems_alias);
			rset = stmt.executeQuery();
			int db_count = 0;
			// Each matching row overwrites FRV_int, so with several matches the last row read is
			// kept and db_count records how many there were.
			while (rset.next()) {
				SQLR.FRV_int = rset.getInt("level3_id");
				db_count ++;
			}
			rset.close();
			stmt.close();
			if ( !single_conn ) DbCommon.close(conn);
			if (db_count == 0) {
				SQLR.result = 10002;
				SQLR.FRV_int = 0;
				DbCommon.debugMsg("[no data] no cm_level3 data found");
			}
			else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get cm_level3 data");
			}
			
			return SQLR;
		}
		catch ( SQLException e ) {
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if ( !single_conn ) DbCommon.close(conn);
			return SQLR;
		}
		finally {
			if( stmt != null) try { stmt.close(); } catch( Exception e) {}
			if( !single_conn && conn != null) try { DbCommon.close(conn); } catch( Exception e) {}
		}
	}
	
	////////////////////////////////////////////////////////////////////////	
	
	public static SQLResult setCmLevel4( Cm_Level4_OSM cm_level4_osm ) {
		
		// Registers one level-4 node: the head, tail and alias-list writes run with auto-commit
		// off, are committed only when the final result is 10000 and are rolled back otherwise.
		SQLResult			SQLR = new SQLResult();
		Statement 			stmt = null;
		Connection			conn = null;
		
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try {
			stmt = conn.createStatement();
			// Auto-commit is off from here so that the writes in insCmLevel4 and its helpers
			// commit or roll back together.
			conn.setAutoCommit(false);

			SQLR = insCmLevel4(cm_level4_osm, SQLR, conn);
			if (SQLR.result == 10000) {
				DbCommon.debugMsg("[success] register new level4");
				DbCommon.commit(conn);
			} else DbCommon.rollback(conn);
			
			// Auto-commit is restored before a pooled connection goes back to the pool; the catch
			// block and the finally block restore it as well.
			conn.setAutoCommit(true);
			if ( !single_conn ) DbCommon.close(conn);
			return SQLR;
		}
		catch ( SQLException e ) {
			DbCommon.debugMsg("[error] register new level4 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try { conn.setAutoCommit(true); } catch (SQLException ee) {}
			if ( !single_conn ) DbCommon.close(conn);
			return SQLR;	
		}
		finally {
			if(stmt != null) try { stmt.close(); } catch(Exception e){}
			if( !single_conn ) if(conn != null) try { DbCommon.close(conn); } catch(Exception e){}
			try { conn.setAutoCommit(true); } catch (SQLException e) {}
		}
	}
	
	////////////////////////////////////////////////////////////////////////

	private static SQLResult insCmLevel4( 
		Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn ) {
		
		// Inserts the head row, then the tail and alias-list rows, all on the caller's connection
		// without committing. The value returned is whatever insCommonTAliasList sets, unless the
		// head insert throws.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try {
			String sys_alias = cm_level4_osm.sys_alias;
			if (cm_level4_osm.sys_alias.equals("N/A"))
				sys_alias = cm_level4_osm.level1_id+"."+cm_level4_osm.level2_id+"."+cm_level4_osm.level3_id+"."+cm_level4_osm.level4_id;

		
			// Values go in by column position: the four ids, ems_alias, sys_alias, type,
			// admin_state, oper_state, version, xcoord, ycoord, location_info, reserve_int,
			// reserve_str. Numbers are written inline, and the six strings are bound to the ?
			// marks in that order.
			query.append("insert into cm_t_level4_head values(");
			query.append(cm_level4_osm.level1_id+","+cm_level4_osm.level2_id+",");
			query.append(cm_level4_osm.level3_id+","+cm_level4_osm.level4_id+",");
			query.append("?,?,");
			query.append("?,");
			query.append(cm_level4_osm.admin_state+","+cm_level4_osm.oper_state+",");
			query.append("?,"+cm_level4_osm.xcoord+",");
			query.append(cm_level4_osm.ycoord+",?,");
			query.append(cm_level4_osm.reserve_int+",?)");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level4_osm.ems_alias);
			stmt.setString(2, sys_alias);
			stmt.setString(3, cm_level4_osm.type);
			stmt.setString(4, cm_level4_osm.version);
			stmt.setString(5, cm_level4_osm.location_info);
			stmt.setString(6, cm_level4_osm.reserve_str);
			stmt.executeUpdate();
			stmt.close();
			
			SQLR = insCmLevel4Tail(cm_level4_osm, SQLR, conn);
			SQLR = insCommonTAliasList(cm_level4_osm, SQLR, conn);
			return SQLR;
		}
		catch(SQLException e) {
			// With an existing row, the result from updCmLevel4 is returned; any other error rolls
			// back the connection here before returning.
			if (e.getErrorCode()==1062) {	// duplicate key: update the existing row instead
				SQLR = updCmLevel4(cm_level4_osm, SQLR, conn);
			} else {
				DbCommon.debugMsg("[error] register new level4 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}
			return SQLR;
		} 
		finally {
			if(stmt != null) try { stmt.close(); } catch(Exception e){}
		}
		
	}
	
	////////////////////////////////////////////////////////////////////////	
	
	private static SQLResult insCmLevel4Tail(
		Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn ) {
		
		// Inserts the tail row, with the ids and rack_shape inline and epld_version and
		// pcb_version bound. It sets 10000 on success, and on failure rolls back the connection
		// and returns the error result.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try {
			query.append("insert into cm_t_level4_tail_osm values(");
			query.append(cm_level4_osm.level1_id+","+cm_level4_osm.level2_id);
			query.append(","+cm_level4_osm.level3_id+","+cm_level4_osm.level4_id+",");
			query.append(cm_level4_osm.rack_shape+",?,");
			query.append("?)");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level4_osm.epld_version);
			stmt.setString(2, cm_level4_osm.pcb_version);
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
		}
		catch(SQLException e) {
			DbCommon.debugMsg("[error] register new level4");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} 
		finally {
			if(stmt != null) try { stmt.close(); } catch(Exception e){}
		}
		
	}
	
	////////////////////////////////////////////////////////////////////////	
		
	private static SQLResult updCmLevel4( 
		Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn ) {
		
		// Updates only the fields that carry a value: strings other than "N/A" and numbers other
		// than -1.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try {
			// aliasFlag records whether ems_alias is being changed, because only then is the alias
			// list updated.
			boolean aliasFlag = false;
			// string values bound to the "?" placeholders, in order
			Vector params = new Vector();
			String str = "update cm_t_level4_head set ";
			query.append(str);
			if (!cm_level4_osm.ems_alias.equals("N/A")) {
				query.append("ems_alias =?,");
				params.addElement(cm_level4_osm.ems_alias);
				aliasFlag = true;
			}

			if (!cm_level4_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.addElement(cm_level4_osm.sys_alias);
			}

			if (!cm_level4_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.addElement(cm_level4_osm.type);
			}
					
			if (cm_level4_osm.admin_state != -1)
				query.append("admin_state ="+cm_level4_osm.admin_state+",");

			if (cm_level4_osm.oper_state != -1)
				query.append("oper_state ="+cm_level4_osm.oper_state+",");

			if (!cm_level4_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.addElement(cm_level4_osm.version);
			}

			if (cm_level4_osm.xcoord != -1)
				query.append("xcoord ="+cm_level4_osm.xcoord+",");

			if (cm_level4_osm.ycoord != -1)
				query.append("ycoord ="+cm_level4_osm.ycoord+",");

			if (!cm_level4_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.addElement(cm_level4_osm.location_info);
			}

			if (cm_level4_osm.reserve_int != -1)
				query.append("reserve_int ="+cm_level4_osm.reserve_int+",");

			if (!cm_level4_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.addElement(cm_level4_osm.reserve_str);
			}

			// The query is longer than the prefix only if some column was added. With none, the
			// head update is skipped, but the tail update below still runs. deleteCharAt removes
			// the comma after the last assignment.
			if (query.length()>str.length()) { 
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level4_osm.level1_id);
				query.append(" and level2_id ="+cm_level4_osm.level2_id);
				query.append(" and level3_id ="+cm_level4_osm.level3_id);
				query.append(" and level4_id ="+cm_level4_osm.level4_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// Each addElement follows its own ?, so the index of a value in params matches the
				// position of its ? in the query.
				for (int i=0; i<params.size(); i++)
					stmt.setString(i+1, (String)params.elementAt(i));
				stmt.executeUpdate();
				stmt.close();
			}
			
			// The tail update runs whether or not any head column changed.
			SQLR = updCmLevel4Tail(cm_level4_osm, SQLR, conn);
			
			if (aliasFlag)
				SQLR = updCommonTAliasList(cm_level4_osm, SQLR, conn);
			
			DbCommon.debugMsg("[success] update level4 information");
			// Reaching this line sets 10000 on the result, which setCmLevel4 reads as the signal
			// to commit.
			SQLR.result = 10000;
			
			return SQLR;
		}
		catch(SQLException e) {
			DbCommon.debugMsg("[error] update level4 information");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} 
		finally {
			if(stmt != null) try { stmt.close(); } catch(Exception e){}
		}		
	}
		
	////////////////////////////////////////////////////////////////////////
}
