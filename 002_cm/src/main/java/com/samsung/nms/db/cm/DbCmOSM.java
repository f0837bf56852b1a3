/*
 * Stores and reads level1 network nodes and the map coordinates each login keeps for them. Every
 * public method uses the shared single connection when one exists and otherwise borrows one from
 * the pool, closing it only when it was borrowed. setCmLevel1 picks insert or update from the node
 * id. Both paths write the head row, coordinate row and alias list on one connection with
 * auto-commit off, and commit only at the end, so a failed step rolls the set back. Helpers return
 * an SQLResult whose result is 10000 on success, and callers test that value before going on.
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

public class DbCmOSM extends DbCmCommon {
	
	/**
	* set cm level1 node.
	*/
	public static SQLResult setCmLevel1(String login_id, Cm_Level1_OSM cm_level1_osm) {
		SQLResult SQLR = new SQLResult();
		
		// An id of zero or below marks a node not yet stored, so it gets a new id and an insert; a
		// positive id updates the existing row.
		if(cm_level1_osm.level1_id <= 0) {
			SQLR = insCmLevel1(login_id, cm_level1_osm, SQLR);
			
			// 10000 is the result code these methods treat as success.
			if(SQLR.result == 10000) DbCommon.debugMsg("[success] register new level1");
			else								 DbCommon.debugMsg("[error] register new level1");
		} else {
			SQLR = updCmLevel1(login_id, cm_level1_osm, SQLR);
			
			if(SQLR.result == 10000) DbCommon.debugMsg("[success] update level1 information");
			else								 DbCommon.debugMsg("[error] update level1 information");
		}

		return SQLR;
	}	
	
	/*
	* insert cm level1 node information.
	*/
	private static SQLResult insCmLevel1(String login_id, Cm_Level1_OSM cm_level1_osm, SQLResult SQLR) {
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		// Records where conn came from: true for the shared connection, which stays open, false
		// for a pooled one, which this method must close.
		boolean single_conn = true;
		
		conn = SingleConnection.getConnection();
			
		if(conn == null) {			
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try {
			// With auto-commit off, the head, coordinate, alias and group rows are committed or
			// rolled back together.
			conn.setAutoCommit(false);
			
			// The new id arrives in SQLR.FRV_int and is stored in the node object before the query
			// is built, because the insert and every later step read it from there.
			SQLR = getNextLevelId(SQLR);
			
			cm_level1_osm.setLevel1Id(SQLR.FRV_int);
			// N/A means no sys_alias was given, so the id is used, wrapped in quotes that unquote
			// strips again before binding; id 42 becomes the text '42' and binds as 42.
			if(cm_level1_osm.sys_alias.equals("N/A"))
				cm_level1_osm.setSysAlias("'"+cm_level1_osm.level1_id+"'");
			
			// No column list is given, so the values must follow the column order of
			// cm_t_level1_head; numbers are appended as text and strings go through placeholders.
			query.append("insert into cm_t_level1_head values(");
			query.append(cm_level1_osm.level1_id+",?,?,?,");
			query.append(cm_level1_osm.admin_state+",");
			query.append(cm_level1_osm.oper_state);
			query.append(",?,");
			query.append(cm_level1_osm.xcoord+",");
			query.append(cm_level1_osm.ycoord+",");
			query.append("?,");
			query.append(cm_level1_osm.reserve_int+",");
			query.append("?)");
			
			DbCommon.debugMsg(query);
			
			stmt = conn.prepareStatement(query.toString());
			// Placeholder indexes follow their place in the values list: 1 to 3 come before the
			// states, 4 is version, 5 is location_info after the coordinates, 6 is reserve_str
			// last.
			stmt.setString(1, cm_level1_osm.ems_alias);
			stmt.setString(2, unquote(cm_level1_osm.sys_alias));
			stmt.setString(3, cm_level1_osm.type);
			stmt.setString(4, cm_level1_osm.version);
			stmt.setString(5, cm_level1_osm.location_info);
			stmt.setString(6, cm_level1_osm.reserve_str);
			stmt.executeUpdate();
	
			stmt.close();
			
			// The coordinate row belongs to the calling login; if it fails, insCmCoord has already
			// rolled back, so the method returns without committing.
			SQLR = insCmCoord(login_id,cm_level1_osm.level1_id,cm_level1_osm.xcoord,cm_level1_osm.ycoord,SQLR,conn);
			if(SQLR.result != 10000) return SQLR;

			SQLR = insCommonTAliasList(cm_level1_osm,SQLR,conn);
			// The group step receives whatever FRV_int the alias-list step left in SQLR.
			SQLR = DbSm.insGroupsAfterCreLevel1(login_id,SQLR.FRV_int,SQLR,conn);
			
			// Commit comes before auto-commit is switched back on, so the whole set lands at once.
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn) DbCommon.close(conn);

			return SQLR;
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// Rolls back every write made on this connection since auto-commit was turned off.
			DbCommon.rollback(conn);

			try { conn.setAutoCommit(true); } catch(SQLException ee) { /* ignored */ }
			
			if(!single_conn) DbCommon.close(conn);
			
			return SQLR;
		} finally {
			if(stmt != null)
				try{ stmt.close(); }catch(Exception e){}

			if(!single_conn && conn != null)
				try{ DbCommon.close(conn);}catch(Exception e){ }

			// The finally block also runs after the early return that skips the commit block, so
			// auto-commit is restored on that path as well.
			try { conn.setAutoCommit(true); } catch(SQLException e) { /* ignored */ }
		}
	}

	/*
	* value of a quoted SQL text literal; other text is returned as it is.
	*/
	private static String unquote(String value) {
		// Only text of at least two characters that starts and ends with a quote is unwrapped, and
		// doubled inner quotes become single: 'O''Neil' becomes O'Neil, while abc, a lone quote or
		// null come back unchanged.
		if(value != null && value.length() >= 2 && value.startsWith("'") && value.endsWith("'"))
			return value.substring(1, value.length() - 1).replace("''", "'");
		return value;
	}

		/**
		* insert cm coordinate information.
		*/		
		private static SQLResult insCmCoord(String login_id,int level1_id,int xcoord,int ycoord,SQLResult SQLR, Connection conn) {
			PreparedStatement	stmt = null;
			StringBuffer query = new StringBuffer();
			
			try {
				query.append("insert into cm_t_coord (login_id,level1_id,xcoord,ycoord) ");
				// level1_id and the coordinates are ints appended as text; only login_id is bound.
				query.append("values(?,"+level1_id+",");
				query.append(xcoord+","+ycoord+")");
				DbCommon.debugMsg(query);			
				stmt = conn.prepareStatement(query.toString());
				stmt.setString(1, login_id);
				stmt.executeUpdate();
	
				stmt.close();
				// Success is set only after the insert runs; on SQLException the code from
				// sqlError is kept and the caller's transaction is rolled back here, so the caller
				// must return instead of committing.
				SQLR.result = 10000;
			} catch(SQLException e) {
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			} finally {
				if(stmt != null){
					try{ stmt.close(); }catch(Exception e){}
				}
			}
			return SQLR;
		}
	
	/*
	* update cm level1 node information.
	*/
	private static SQLResult updCmLevel1(String login_id, Cm_Level1_OSM cm_level1_osm, SQLResult SQLR) {
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		
		conn = SingleConnection.getConnection();
			
		if(conn == null) {			
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			conn.setAutoCommit(false);

			// Set only when ems_alias changes, the one field that triggers the alias-list update
			// below.
			int	alias_flag = 0;
			// String values are added in the same order as their placeholders, so binding by
			// position at the end matches the SET clause.
			Vector params = new Vector();

			query.append("update cm_t_level1_head set ");
			
			// N/A for strings and -1 for numbers mean leave the column unchanged; only the other
			// fields enter the SET clause.
			if(!cm_level1_osm.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.addElement(cm_level1_osm.ems_alias);
			}
			if(!cm_level1_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.addElement(cm_level1_osm.sys_alias);
			}
			if(!cm_level1_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.addElement(cm_level1_osm.type);
			}
			if(cm_level1_osm.admin_state!=-1) {
				query.append("admin_state ="+cm_level1_osm.admin_state+",");		
			}
			if(cm_level1_osm.oper_state!=-1) {
				query.append("oper_state ="+cm_level1_osm.oper_state+",");
			}
			if(!cm_level1_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.addElement(cm_level1_osm.version);
			}
			if(cm_level1_osm.xcoord!=-1) {
				query.append("xcoord ="+cm_level1_osm.xcoord+",");
			}
			if(cm_level1_osm.ycoord!=-1) {
				query.append("ycoord ="+cm_level1_osm.ycoord+",");
			}
			if(!cm_level1_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.addElement(cm_level1_osm.location_info);
			}
			if(cm_level1_osm.reserve_int !=-1) {
				query.append("reserve_int ="+cm_level1_osm.reserve_int+",");
			}
			if(!cm_level1_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.addElement(cm_level1_osm.reserve_str);
			}

			// drop the trailing comma
			query.deleteCharAt(query.length() -1); 

			// With only ems_alias and xcoord 5 given for node 7, the text becomes update
			// cm_t_level1_head set ems_alias =?,xcoord =5 where level1_id = 7 and params holds one
			// value.
			query.append(" where level1_id = "+cm_level1_osm.level1_id);

			DbCommon.debugMsg(query);
			
			stmt = conn.prepareStatement(query.toString());
			// JDBC placeholders start at 1, hence i+1.
			for(int i=0; i<params.size(); i++)
				stmt.setString(i+1, (String)params.elementAt(i));
			stmt.executeUpdate();
			
			stmt.close();

			if(alias_flag == 1) {
				SQLR = updCommonTAliasList(cm_level1_osm,SQLR,conn);
				if(SQLR.result != 10000) return SQLR;
			}

			// Coordinates are also kept per login in cm_t_coord; if either changed, the count from
			// getCountFromCoord replaces SQLR and chooses the step: zero inserts a row, more than
			// zero updates it.
			if(cm_level1_osm.xcoord!=-1 || cm_level1_osm.ycoord!=-1) {
				SQLR = getCountFromCoord(login_id,cm_level1_osm.level1_id,-1,-1,-1,-1);
				
				if(SQLR.FRV_int == 0) {
					// On this insert path a coordinate left at -1 is stored as -1, since
					// insCmCoord writes both values as given.
					SQLR = insCmCoord(login_id,cm_level1_osm.level1_id,cm_level1_osm.xcoord,cm_level1_osm.ycoord,SQLR,conn);
					if(SQLR.result != 10000) return SQLR;
				} else if(SQLR.FRV_int > 0) {
					SQLR = updCmCoord(login_id,cm_level1_osm.level1_id,cm_level1_osm.xcoord,cm_level1_osm.ycoord,SQLR,conn);
					if(SQLR.result != 10000) return SQLR;
				}
			}
			
			DbCommon.commit(conn);
			conn.setAutoCommit(true);

			if(!single_conn) DbCommon.close(conn);

			// A failed alias or coordinate step returns above; any other result left by them is
			// replaced with success once the commit has been done.
			SQLR.result = 10000;
			return SQLR;
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// Undoes the head update and any alias or coordinate writes made in this transaction.
			DbCommon.rollback(conn);
			
			try { conn.setAutoCommit(true); } catch(SQLException ee) { /* ignored */ }

			if(!single_conn) DbCommon.close(conn);

			return SQLR;
		} finally {
			if(stmt != null)
				try{ stmt.close(); }catch(Exception e){}

			if(!single_conn && conn != null)
				try{ DbCommon.close(conn);}catch(Exception e){ }

			try { conn.setAutoCommit(true); } catch(SQLException e) { /* ignored */ }
		}
	}
		/*
		* update cm coordinate information.
		*/
		private static SQLResult updCmCoord(String login_id,int level1_id,int xcoord,int ycoord,SQLResult SQLR, Connection conn){	
			PreparedStatement stmt = null;		
			StringBuffer query = new StringBuffer();

			try {
				query.append("update cm_t_coord set ");
				// Only coordinates other than -1 are set; updCmLevel1 calls this only when at
				// least one is not -1, so the SET clause is never empty.
				if(xcoord!=-1) {
					query.append("xcoord ="+xcoord+",");
				}
				if(ycoord!=-1) {
					query.append("ycoord ="+ycoord+",");
				}
                query.deleteCharAt(query.length() -1);
				query.append(" where login_id=? and level1_id="+level1_id);
				// Only the row for this login and node whose level2_id is -1 is changed.
				query.append(" and level2_id=-1");

				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				stmt.setString(1, login_id);
				stmt.executeUpdate();
				stmt.close();
				SQLR.result = 10000;
				
			} catch(SQLException e) {
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			} finally {
				if(stmt!=null) 
					try{stmt.close();}catch(Exception e){}
			}
			return SQLR;
		}

	/*
	* get cm level1 node.
	*/
	public static SQLResult getCmLevel1(int level1_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	single_conn = true;

		conn = SingleConnection.getConnection();
		
		if(conn == null) {			
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetCmLevel1()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("*********************************");
		}

		try { 
			stmt = conn.createStatement(); 

			// Reads through the view cm_v_level1_osm, with the int id appended as text.
			query.append("select * from cm_v_level1_osm where level1_id=");
			query.append(level1_id);
			
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
		
			// setHashtable fills SQLR from the result set; a result of 10002 is logged as no node
			// found.
			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();
			stmt.close();
		
			if(!single_conn) DbCommon.close(conn);

			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level1 found");
			else
				DbCommon.debugMsg("[success] get cm_level1 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level1 node info.");
			
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn) DbCommon.close(conn);
			return SQLR;
		} finally {			
			if(stmt != null)
				try{ stmt.close(); }catch(Exception e){}		

			if(!single_conn && conn != null) {
				try{ DbCommon.close(conn);}catch(Exception e){ }
			}
		}
	}

	/*
	* get all cm level1 nodes.
	*/
	public static SQLResult getAllCmLevel1() {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean	single_conn = true;

		conn = SingleConnection.getConnection();
		
		if(conn == null) {			
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("******************************");
			DbCommon.traceMsg("\tgetAllCmLevel1()");
			DbCommon.printMsg("******************************");
		}
		
		
		
		try { 
			stmt = conn.createStatement(); 
			
			query.append("select * from cm_v_level1_osm");
			// Rows come back sorted by ems_alias.
			query.append(" order by ems_alias");
            
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
		
			SQLR = DbCommon.setHashtable(rset,SQLR);
			
			rset.close();

			stmt.close();

			if(!single_conn) DbCommon.close(conn);

			if(SQLR.result == 10002) DbCommon.debugMsg("[success] no cm_level1 found");
			else							 DbCommon.debugMsg("[success] get cm_level1 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level1 node info.");
			
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			e.printStackTrace();

			if(!single_conn) 
				DbCommon.close(conn);

			return SQLR;
		} finally {
			if(stmt != null)
				try{ stmt.close(); }catch(Exception e){}		

			if(!single_conn && conn != null){
				try{ DbCommon.close(conn);}catch(Exception e){ }
			}
		}
	}

	/**
	* get the cm level1 nodes managed by the given login, with its coordinates.
	*/		
	public static SQLResult getAllCmLevel1(String login_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;		
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();
		StringBuffer query3 = new StringBuffer();
		PreparedStatement pstmt = null;
		Connection conn = null;
		boolean	single_conn = true;

		conn = SingleConnection.getConnection();
		
		if(conn == null) {			
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg("\tgetAllCmLevel1()");
			DbCommon.printMsg(">>>  passed login_id --> "+login_id);
			DbCommon.printMsg("************************************");
		}
		
		try { 
			stmt = conn.createStatement(); 
			
			// getManagingNodes returns the level1 ids this login manages in column LEVEL1_ID;
			// 10002 means none, and that result is returned as it is.
			SQLR = DbSm.getManagingNodes(login_id, -1, -1);
			
			if(SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level1 found");
				return SQLR;
			}
	
			Vector [] col_values = new Vector[1];
			// The column holds Integer values, read below through casts.
			col_values[0]	= (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
			
			query3.append("select count(*) count from cm_t_level1_head");
			rset = stmt.executeQuery(query3.toString());
			
			int cm_count = 0;
			
			// Total node count, whatever login manages them.
			if(rset.next()) cm_count = rset.getInt("count");
			
			// An empty head table returns 10002 inside the result object from getManagingNodes.
			if(cm_count == 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level1 found");
				return SQLR;
			}

			query3.setLength(0);
			query3.append("select count(*) count from cm_v_level1AndCoord_osm ");
			query3.append("where login_id=?");
			
			pstmt = conn.prepareStatement(query3.toString());
			pstmt.setString(1, login_id);
							
			rset = pstmt.executeQuery();
			
			int db_count = 0;
			
			// Rows already visible in the joined view for this login.
			if(rset.next()) db_count = rset.getInt("count");
			
			// create the missing coordinate rows for this login
			if(cm_count != db_count) {
				query3.setLength(0);
				query3.append("insert into cm_t_coord (login_id, level1_id) ");
				query3.append("select ?, level1_id from cm_t_level1_head ");
				query3.append("where level1_id not in (select level1_id from cm_v_level1AndCoord_osm ");
				query3.append("where login_id=?)");
				DbCommon.debugMsg(query3);
				pstmt.close();
				pstmt = conn.prepareStatement(query3.toString());
				pstmt.setString(1, login_id);
				pstmt.setString(2, login_id);
				pstmt.executeUpdate();
			}
			
			// -1 means all level1 nodes are managed
			if(((Integer)col_values[0].elementAt(0)).intValue() == -1) {
				query.append("select * from cm_v_level1AndCoord_osm");
				query.append(" where login_id=?");
			} else {
				// Otherwise the managed ids are joined into an IN list; ids 3, 8 and 12 give
				// level1_id in (3,8,12).
				for(int i=0; i<col_values[0].size(); i++) {
					query2.append(((Integer)col_values[0].elementAt(i)).intValue());
					query2.append(",");
				}
			
				query2.deleteCharAt(query2.length() -1);

				query.append("select * from cm_v_level1AndCoord_osm where ");
				query.append("level1_id in ("+query2.toString()+")");			
				query.append(" and login_id=?");
			}
			
			query.append(" order by ems_alias");
            
			DbCommon.debugMsg(query);

			// The earlier prepared statement is closed before reuse; login_id is the only
			// placeholder in both query forms.
			pstmt.close();
			pstmt = conn.prepareStatement(query.toString());
			pstmt.setString(1, login_id);
			rset = pstmt.executeQuery();

			SQLR = DbCommon.setHashtable(rset,SQLR);

			rset.close();

			// pstmt is left open here and closed in the finally block.
			stmt.close();
		
			if(!single_conn) DbCommon.close(conn);

			if(SQLR.result == 10002) DbCommon.debugMsg("[success] no cm_level1 found");
			else							 DbCommon.debugMsg("[success] get cm_level1 info");
			
			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level1 node info.");
			
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			e.printStackTrace();

			if(!single_conn) 
				DbCommon.close(conn);

			return SQLR;
		} finally {
			if(stmt != null)
				try{ stmt.close(); }catch(Exception e){}		

			if(pstmt != null)
				try{ pstmt.close(); }catch(Exception e){}

			if(!single_conn && conn != null){
				try{ DbCommon.close(conn);}catch(Exception e){ }
			}
		}
	}

	/**
	* set cm level2 node.
	*/
	public static SQLResult setCmLevel2(String login_id, Cm_Level2_OSM cm_level2_osm) {
		SQLResult SQLR = new SQLResult();
		
		// Same dispatch as setCmLevel1: a level2_id of zero or below inserts, a positive one
		// updates.
		if(cm_level2_osm.level2_id <= 0) {
			SQLR = insCmLevel2(login_id, cm_level2_osm, SQLR);
			
			if(SQLR.result == 10000) DbCommon.debugMsg("[success] register new level2");
			else							 DbCommon.debugMsg("[error] register new level2");
		} else {				
			SQLR = updCmLevel2(login_id, cm_level2_osm, SQLR);
			
			if(SQLR.result == 10000) DbCommon.debugMsg("[succeosm] update level2 information");
			else							 DbCommon.debugMsg("[error] update level2 information");
		}

		return SQLR;
	}	
}
