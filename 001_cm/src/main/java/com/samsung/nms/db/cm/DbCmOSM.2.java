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

/**
 * Database access for OSM level2 entries: inserts and updates of cm_t_level2_head with its OSM
 * tail, coordinate and alias rows, and reads of the cm_v_level2_osm view.
 */
public class DbCmOSM extends DbCmCommon {

	/**
	======================================================================
	CM_T_LEVEL2_HEAD INSERT METHODS

	Level2
		insCmLevel2			 - Insert cm_t_level2_head
		insCmLevel2Tail	 - Insert cm_t_level2_tail_osm
		insCmCoord			 - Insert cm_t_coord
	======================================================================		
	**/


	private static SQLResult insCmLevel2(String login_id, Cm_Level2_OSM cm_level2_osm, SQLResult SQLR) {
	  // Inserts a new level2 entry under cm_level2_osm.level1_id, assigning its level2_id. Returns
	  // SQLR with FRV_int set to that id, or the SQL error.
	  PreparedStatement stmt = null;
	  StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// Get a connection from pool or single
		conn = SingleConnection.getConnection();
		// The single connection is used when there is one. Only a connection taken from the pool
		// is closed by this method.
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
	    // Auto-commit is off so the head, tail, coordinate and alias rows are written in one
	    // transaction. They are committed together further down.
	    conn.setAutoCommit(false);

	    // The new level2_id comes from getNextLevelId before any insert. The head, tail,
	    // coordinate and alias rows all reuse it.
	    SQLR = getNextLevelId(cm_level2_osm.level1_id, SQLR);

	    cm_level2_osm.setLevel2Id(SQLR.FRV_int);

		// The "N/A" placeholder alias is replaced by "level1_id.level2_id", so level1 3 with new
		// level2 7 gets sys_alias "3.7". This needs the id set just above.
		if ( cm_level2_osm.sys_alias.equals("N/A")) {
		 	cm_level2_osm.setSysAlias(cm_level2_osm.level1_id+"."+cm_level2_osm.level2_id);
		}

	    // Values are positional and follow the table's column order. The six placeholders are
	    // bound in the order ems_alias, sys_alias, type, version, location_info, reserve_str, so
	    // moving a column means renumbering the setString calls.
	    query.append("insert into cm_t_level2_head values(");
	    query.append(cm_level2_osm.level1_id+","+cm_level2_osm.level2_id+",");
	    query.append("?,?,?,");
	    query.append(cm_level2_osm.admin_state+","+cm_level2_osm.oper_state+",");
	    query.append("?,"+cm_level2_osm.xcoord+",");
	    query.append(cm_level2_osm.ycoord+",");
	    query.append("?");
	    query.append(","+cm_level2_osm.reserve_int+",?)");

		DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, cm_level2_osm.ems_alias);
      stmt.setString(2, cm_level2_osm.sys_alias);
      stmt.setString(3, cm_level2_osm.type);
      stmt.setString(4, cm_level2_osm.version);
      stmt.setString(5, cm_level2_osm.location_info);
      stmt.setString(6, cm_level2_osm.reserve_str);
      stmt.executeUpdate();
      stmt.close();

      // The helpers get this same connection, so their rows belong to the open transaction. They
      // catch their own SQLException, roll back and return SQLR instead of throwing.
      SQLR = insCmLevel2Tail(cm_level2_osm, SQLR, conn);

	  SQLR = insCmCoord(login_id, cm_level2_osm.level1_id, cm_level2_osm.level2_id, cm_level2_osm.xcoord, 
	      cm_level2_osm.ycoord, SQLR, conn);

      SQLR = insCommonTAliasList(cm_level2_osm, SQLR, conn);

      // return inserted level2_id
	  SQLR.FRV_int = cm_level2_osm.getLevel2Id();

		DbCommon.commit(conn);
		// Auto-commit is switched back on because a single connection is not closed here and stays
		// in use after this call.
		conn.setAutoCommit(true);
		if (!single_conn) DbCommon.close(conn);

	    return SQLR;

	  } catch (SQLException e) {
	    SQLR = DbCommon.sqlError(e, SQLR);

	     DbCommon.printErrMsg(SQLR);
	     DbCommon.rollback(conn);
	     try {conn.setAutoCommit(true);} catch (SQLException ee) {};
	         if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	  } finally {
	    // The finally block also runs after both returns above. For a pooled connection the close
	    // is therefore called again, and any failure there is ignored.
	    if (stmt != null) try { stmt.close(); } catch (Exception e) {};
	    if (!single_conn && conn != null) try { DbCommon.close(conn); } catch (Exception e) {};
	    try {conn.setAutoCommit(true);} catch (SQLException e) {};
	  }
	}

	/**
	 * Inserts the OSM tail row holding site_info. It must run on the caller's connection, inside
	 * its transaction.
	 */
	private static SQLResult insCmLevel2Tail(Cm_Level2_OSM cm_level2_osm, SQLResult SQLR, Connection conn) {
	  PreparedStatement stmt = null;
	  StringBuffer query = new StringBuffer();

	  try {
	    query.append("insert into cm_t_level2_tail_osm values(");
	    query.append(cm_level2_osm.level1_id+","+cm_level2_osm.level2_id+",");
	    query.append("?)");

	    DbCommon.debugMsg(query);

        stmt = conn.prepareStatement(query.toString());
        stmt.setString(1, cm_level2_osm.site_info);
        stmt.executeUpdate();
        stmt.close();
        SQLR.result = 10000;

	    return SQLR;
	  } catch (SQLException e) {
	    SQLR = DbCommon.sqlError(e, SQLR);

	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);

	    return SQLR;
	  } finally {
	    if (stmt != null) try { stmt.close(); } catch (Exception e) {};
	  }
	}

	/**
	 * Inserts the coordinate row of one level2 entry for login_id on the caller's connection.
	 */
	private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id, int xcoord, int ycoord, 
	  SQLResult SQLR, Connection conn) {
		
	  PreparedStatement stmt = null;
	  StringBuffer query = new StringBuffer();

	  try {
	    query.append("insert into cm_t_coord (login_id,level1_id,level2_id,");
	    query.append("xcoord,ycoord) values(?,"+level1_id+",");
	    query.append(level2_id+",");
	    query.append(xcoord+","+ycoord+")");

	    DbCommon.debugMsg(query);

        stmt = conn.prepareStatement(query.toString());
        stmt.setString(1, login_id);
        stmt.executeUpdate();
        stmt.close();
        SQLR.result = 10000;

	    return SQLR;
	  } catch (SQLException e) {
	    SQLR = DbCommon.sqlError(e, SQLR);

	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);

	    return SQLR;
	  } finally {
	    if (stmt != null) try { stmt.close(); } catch (Exception e) {};
	  }
	}

	/**
	 * Updates only the fields of cm_level2_osm that are not "N/A" or -1, then its tail, alias and
	 * coordinate rows, in one transaction.
	 */
	private static SQLResult updCmLevel2(String login_id, Cm_Level2_OSM cm_level2_osm, SQLResult SQLR) {
	  PreparedStatement stmt = null;
	  StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// Get a connection from pool or single
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
	    conn.setAutoCommit(false);

		int alias_flag = 0;
		ArrayList params = new ArrayList();

	    query.append("update cm_t_level2_head set ");

		// A String field of "N/A" or an int field of -1 means leave that column unchanged.
		// alias_flag is set only for ems_alias, so the alias list is updated only when ems_alias
		// changes.
		if (!cm_level2_osm.ems_alias.equals("N/A")) {
			alias_flag = 1;
			query.append("ems_alias =?,");
			params.add(cm_level2_osm.ems_alias);
		}

	    if (!cm_level2_osm.sys_alias.equals("N/A")){
		    query.append("sys_alias =?,");
		    params.add(cm_level2_osm.sys_alias);
		}
		
	    if (!cm_level2_osm.type.equals("N/A")) {
	      query.append("type =?,");
	      params.add(cm_level2_osm.type);
	    	
	    }
	    if (cm_level2_osm.admin_state != -1) {
	      query.append("admin_state ="+cm_level2_osm.admin_state+",");
	    	
	    }
	    if (cm_level2_osm.oper_state != -1) {
	      query.append("oper_state ="+cm_level2_osm.oper_state+",");
	    	
	    }
	    if (!cm_level2_osm.version.equals("N/A")) {
	      query.append("version =?,");
	      params.add(cm_level2_osm.version);
	    	
	    }
	    if (cm_level2_osm.xcoord != -1) {
	      query.append("xcoord ="+cm_level2_osm.xcoord+",");
	    	
	    }
	    if (cm_level2_osm.ycoord != -1) {
	      query.append("ycoord ="+cm_level2_osm.ycoord+",");
	    	
	    }
	    if (!cm_level2_osm.location_info.equals("N/A")) {
	      query.append("location_info =?,");
	      params.add(cm_level2_osm.location_info);
	    	
	    }
	    if (cm_level2_osm.reserve_int != -1) {
	      query.append("reserve_int ="+cm_level2_osm.reserve_int+",");
	    	
	    }
	    if (!cm_level2_osm.reserve_str.equals("N/A")) {
	      query.append("reserve_str =?,");
	      params.add(cm_level2_osm.reserve_str);
	    	
	    }

	    // Drops the comma after the last assignment.
	    query.deleteCharAt(query.length()-1);

	    query.append(" where level1_id = "+cm_level2_osm.level1_id);

	    query.append(" and level2_id ="+cm_level2_osm.level2_id);



		DbCommon.debugMsg(query);

		stmt = conn.prepareStatement(query.toString());
		// Placeholders and params are appended in the same order, so the i-th value binds to the
		// i-th "?".
		for (int i = 0; i < params.size(); i++) {
			stmt.setString(i + 1, (String) params.get(i));
		}
		stmt.executeUpdate();
        stmt.close();

	    // This call is always made. The tail method itself writes nothing when site_info is "N/A".
	    SQLR = updCmLevel2Tail(cm_level2_osm, SQLR, conn);

		if (alias_flag == 1) {
			SQLR = updCommonTAliasList(cm_level2_osm, SQLR, conn);
		}
	    // The coordinate row for this login is inserted when none exists (count 0) and updated
	    // when one does. A negative count leaves it untouched.
	    if ((cm_level2_osm.xcoord != -1)||(cm_level2_osm.ycoord != -1)) {
	      // SQLR is replaced here by the count result rather than passed in.
	      SQLR = getCountFromCoord(login_id, cm_level2_osm.level1_id, 
	        cm_level2_osm.level2_id, -1, -1, -1);

	      if (SQLR.FRV_int == 0) {
	        SQLR = insCmCoord(login_id, cm_level2_osm.level1_id, 
	          cm_level2_osm.level2_id, cm_level2_osm.xcoord, 
	          cm_level2_osm.ycoord, SQLR, conn);
	      } else if (SQLR.FRV_int > 0) {
	        SQLR = updCmCoord(login_id, cm_level2_osm.level1_id, 
	          cm_level2_osm.level2_id, cm_level2_osm.xcoord, 
	          cm_level2_osm.ycoord, SQLR, conn);
	      }
	    }

		DbCommon.commit(conn);
		conn.setAutoCommit(true);

		if (!single_conn) DbCommon.close(conn);
	    SQLR.result = 10000;

	    return SQLR;

	  } catch (SQLException e) {
	    SQLR = DbCommon.sqlError(e, SQLR);

	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);
	    try {conn.setAutoCommit(true);} catch (SQLException ee) {};
	    if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	  } finally {
	    if (stmt != null) try { stmt.close(); } catch (Exception e) {};
	    if (!single_conn && conn != null) try { DbCommon.close(conn); } catch (Exception e) {};
	        try {conn.setAutoCommit(true);} catch (SQLException e) {};
	  }
	}

	/**
	 * Updates the coordinates of one level2 entry for login_id, leaving an axis given as -1
	 * unchanged.
	 */
	private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int xcoord, int ycoord, 
	  SQLResult SQLR, Connection conn) {
		
	  PreparedStatement stmt = null;
	  StringBuffer query = new StringBuffer();


	  try {
	    query.append("update cm_t_coord set ");

	    if (xcoord != -1) {
	      query.append("xcoord ="+xcoord+",");
	    }
	    if (ycoord != -1) {
	      query.append("ycoord ="+ycoord+",");
	    }

	    // Callers pass at least one coordinate other than -1, so one assignment remains after the
	    // comma is removed. For x=5, y=-1 the query becomes "update cm_t_coord set xcoord =5 where
	    // ...".
	    query.deleteCharAt(query.length()-1);

	    query.append(" where login_id=? and level1_id="+level1_id);
	    // Only the row with level3_id -1 is updated, which is the row for the level2 entry itself.
	    query.append(" and level2_id="+level2_id+" and level3_id=-1");

		DbCommon.debugMsg(query);


        stmt = conn.prepareStatement(query.toString());
        stmt.setString(1, login_id);
        stmt.executeUpdate();
        stmt.close();
        SQLR.result = 10000;

	    return SQLR;
	  } catch (SQLException e) {
	    SQLR = DbCommon.sqlError(e, SQLR);

	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);
	    return SQLR;
	  } finally {
	    if (stmt != null) try { stmt.close(); } catch (Exception e) {};
	  }
	}

	/**
	 * Updates site_info of the OSM tail row unless it is "N/A".
	 */
	private static SQLResult updCmLevel2Tail(Cm_Level2_OSM cm_level2_osm, SQLResult SQLR, Connection conn) {
	  PreparedStatement stmt = null;
	  StringBuffer query = new StringBuffer();


	  try {
	    String sql = "update cm_t_level2_tail_osm set ";

	    query.append(sql);

	    if (!cm_level2_osm.site_info.equals("N/A")) {
	      query.append("site_info =?,");
	    }

	    // The query grows past the bare prefix only when site_info was given. Otherwise no
	    // statement is prepared, stmt stays null, and the result is still 10000.
	    if (query.length() > sql.length()) {
	        query.deleteCharAt(query.length()-1);
	        query.append(" where level1_id = "+cm_level2_osm.level1_id);
	        query.append(" and level2_id ="+cm_level2_osm.level2_id);

			DbCommon.debugMsg(query);

	        stmt = conn.prepareStatement(query.toString());
	        stmt.setString(1, cm_level2_osm.site_info);
	        stmt.executeUpdate();
	    }

        if (stmt != null) stmt.close();
        SQLR.result = 10000;
	    return SQLR;
	  } catch (SQLException e) {
	    SQLR = DbCommon.sqlError(e, SQLR);

	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);
	    return SQLR;
	  } finally {
	    if (stmt != null) try { stmt.close(); } catch (Exception e) {};
	  }
	}

	/**
	======================================================================
	CM_V_LEVEL2_OSM SELECT METHODS
	
	Level2
	    getCmLevel2	- Get info. of one level2 entry on CM_V_Level2_OSM view
  		getAllCmLevel2	- Get info. of level2 entries on CM_V_Level2_OSM view
	====================================================================== 
	**/

		public static SQLResult getCmLevel2 (int level1_id, int level2_id) {
	  // Reads one level2 entry from the view. result 10002 from setHashtable means no row matched.
	  SQLResult SQLR = new SQLResult();
	  Statement stmt = null;
	  ResultSet rset = null;
	  StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// Get a connection from pool or single
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}


	  if (DbCommon._DB_TRACE_ == 1) {
	  	DbCommon.printMsg("*********************************");
		DbCommon.traceMsg("\tgetCmLevel2()");
		DbCommon.printMsg(">>>  passed level1_id --> "+level1_id);
		DbCommon.printMsg("     passed level2_id --> "+level2_id);
		DbCommon.printMsg("*********************************");
	  }

	  try {
	    stmt = conn.createStatement();

	    query.append("select * from cm_v_level2_osm where level1_id="+level1_id);
	    query.append(" and level2_id="+level2_id);

		DbCommon.debugMsg(query);

	    rset = stmt.executeQuery(query.toString());
	    SQLR = DbCommon.setHashtable(rset, SQLR);

	    rset.close();
	    stmt.close();
		if (!single_conn) DbCommon.close(conn);

	      if (SQLR.result == 10002) {
	        DbCommon.debugMsg("[success] no cm_level2 found");
	      } else {
	        DbCommon.debugMsg("[success] get cm_level2 info"); 
	      }

	    return SQLR;
	  } catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level2 node info.");
	    SQLR = DbCommon.sqlError(e, SQLR);

	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
		if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	  } finally {
	    if (stmt != null) try { stmt.close(); } catch (Exception e) {};
	    if (!single_conn && conn != null) try { DbCommon.close(conn); } catch (Exception e) {};
	  }
	}


	/**
	 * Only level_id[0], the level1_id, is used. An empty array throws before any query runs. Rows
	 * are ordered by ems_alias.
	 */
	public static SQLResult getAllCmLevel2 (int[] level_id) {
	  SQLResult SQLR = new SQLResult();
	  Statement stmt = null;
	  ResultSet rset = null;
	  StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// Get a connection from pool or single
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

	  if (DbCommon._DB_TRACE_ == 1) {
	  	DbCommon.printMsg("*********************************");
		DbCommon.traceMsg("\tgetAllCmLevel2()");
		DbCommon.printMsg(">>>  passed level1_id --> "+level_id[0]);
		DbCommon.printMsg("*********************************");
	  }

	  try {
	    stmt = conn.createStatement();

		query.append("select * from cm_v_level2_osm where level1_id="+level_id[0]);
		query.append(" order by ems_alias");
		DbCommon.debugMsg(query);

	    rset = stmt.executeQuery(query.toString());
	    SQLR = DbCommon.setHashtable(rset, SQLR);

	    rset.close();
	    stmt.close();
		if (!single_conn) DbCommon.close(conn);

	      if (SQLR.result == 10002) {
	        DbCommon.debugMsg("[success] no cm_level2 found");
	      } else {
	        DbCommon.debugMsg("[success] get cm_level2 info"); 
	      }

	    return SQLR;
	  } catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level2 node info.");
	    SQLR = DbCommon.sqlError(e, SQLR);

	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
		if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	  } finally {
	    if (stmt != null) try { stmt.close(); } catch (Exception e) {};
	    if (!single_conn && conn != null) try { DbCommon.close(conn); } catch (Exception e) {};
	  }
	}

	/**
	 * Reads every level2 entry in the view, ordered by ems_alias.
	 */
	public static SQLResult getAllCmLevel2 () {
	  SQLResult SQLR = new SQLResult();
	  Statement stmt = null;
	  ResultSet rset = null;
	  StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// Get a connection from pool or single
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

	  if (DbCommon._DB_TRACE_ == 1) {
	  	DbCommon.printMsg("*************************");
		DbCommon.traceMsg("  getAllCmLevel2()");
	  	DbCommon.printMsg("*************************");
	  }

	  try {
	    stmt = conn.createStatement();

		query.append("select * from cm_v_level2_osm order by ems_alias");
		DbCommon.debugMsg(query);

	    rset = stmt.executeQuery(query.toString());
	    SQLR = DbCommon.setHashtable(rset, SQLR);

	    rset.close();
	    stmt.close();
		if (!single_conn) DbCommon.close(conn);

	      if (SQLR.result == 10002) {
	        DbCommon.debugMsg("[success] no cm_level2 found");
	      } else {
	        DbCommon.debugMsg("[success] get cm_level2 info"); 
	      }

	    return SQLR;
	  } catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level2 node info.");
	    SQLR = DbCommon.sqlError(e, SQLR);

	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
		if (!single_conn) DbCommon.close(conn);

	    return SQLR;
	  } finally {
	    if (stmt != null) try { stmt.close(); } catch (Exception e) {};
	    if (!single_conn && conn != null) try { DbCommon.close(conn); } catch (Exception e) {};
	  }
	}


}
