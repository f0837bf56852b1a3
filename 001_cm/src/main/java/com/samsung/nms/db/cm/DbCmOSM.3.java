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
 * Configuration-management queries over level2 and level3 nodes, as seen by a single login. Each
 * method uses the shared single connection when there is one and falls back to the pool otherwise.
 * Only pooled connections are ever closed here.
 */
public class DbCmOSM extends DbCmCommon {

    /**
     * Only level_id[0] is read; any further array elements are ignored. Returns the view rows for
     * that level1 that the login may see, ordered by ems_alias, or result 10002 when there are
     * none.
     */
    public static SQLResult getAllCmLevel2(String login_id, int[] level_id) {
	SQLResult SQLR	=	new SQLResult();
	Statement stmt	=	null;
	ResultSet rset	=	null;
	PreparedStatement pstmt	=	null;

	StringBuffer	query	=	new StringBuffer();
	StringBuffer	query2	=	new StringBuffer();
	StringBuffer	query3	=	new StringBuffer();
	Connection		conn;
	boolean	single_conn;

	/***************************/
	/* create db connection	   */
	/***************************/
	single_conn		=	true;
	// single_conn records where conn came from, so every exit path can decide whether closing it
	// is allowed.
	conn			=	SingleConnection.getConnection();
	if ( conn == null ) {
            conn                        =       ConnectionPool.getConnection();
	    single_conn		=	false;
	}

	// ** trace mode **
	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("**************************************");
	    DbCommon.traceMsg("	getAllCmLevel2()");
	    DbCommon.printMsg(">>>  passed login_id   --> " +login_id);
	    DbCommon.printMsg("     passed level1_id  --> " +level_id[0]);
	    DbCommon.printMsg("**************************************");
	}
	// ** end trace mode **

	try {
		stmt=conn.createStatement();
		// The LEVEL2_ID vector from this result decides the filter below. A first element of -1
		// means no level2 restriction.
		SQLR	=	DbSm.getManagingNodes(login_id, level_id[0], -1);

		if (SQLR.result == 10002) {
			DbCommon.debugMsg("[no data] no cm_level2 found");
			return	SQLR;
		}

		Vector[]	col_values	=	new Vector[1];
		col_values[0]			=	(Vector)SQLR.FRV_hash.get("LEVEL2_ID");

		query3.append("select count(*) count from cm_t_level2_head where ");
		query3.append("level1_id=" +level_id[0]);
		rset	=	stmt.executeQuery(query3.toString());
		int		cm_count	=	0;
		if (rset.next())
			cm_count	=	rset.getInt("count");

		// A level1 with no level2 heads returns 10002 before any cm_t_coord rows are written.
		if (cm_count == 0) {
			SQLR.result	=	10002;
			DbCommon.debugMsg("[no data] no cm_level2 found");
			return	SQLR;
		}
		query3.setLength(0);
		query3.append("select count(*) count from cm_v_level2AndCoord_osm where ");
		query3.append("level1_id=" +level_id[0]+" and login_id=?");
		pstmt		=	conn.prepareStatement(query3.toString());
		pstmt.setString(1, login_id);
		rset		=	pstmt.executeQuery();
		int		db_count	=	0;
		if (rset.next())
			db_count	=	rset.getInt("count");

		// add missing coordinate rows for this user
		if (cm_count != db_count) {
			query3.setLength(0);

			query3.append("insert into cm_t_coord (login_id, level1_id, level2_id) ");
			query3.append("select ?, " +level_id[0]+ ", level2_id from cm_t_level2_head ");
			query3.append("where level1_id=" +level_id[0]+ " and level2_id not in ");
			query3.append("(select level2_id from cm_v_level2AndCoord_osm where level1_id=");
			query3.append(level_id[0]+ " and login_id=?)");
			pstmt.close();
			pstmt	=	conn.prepareStatement(query3.toString());
			pstmt.setString(1, login_id);
			pstmt.setString(2, login_id);
			pstmt.executeUpdate();
		}
		// Example: managed ids 3 and 7 build "3,7". The trailing comma is removed before the text
		// goes into the IN list.
		if ((Integer)col_values[0].elementAt(0) == -1) {
			query.append("select * from cm_v_level2AndCoord_osm where level1_id=" +level_id[0]);
			query.append(" and login_id=?");
		} else {
			for (int i=0;i<col_values[0].size();i++) {
				query2.append((Integer)col_values[0].elementAt(i));
				query2.append(",");
			}
			query2.deleteCharAt(query2.length()-1);

			query.append("select * from cm_v_level2AndCoord_osm");
			query.append(" where level1_id=" +level_id[0]);
			query.append(" and level2_id in (" +query2.toString()+ ")");
			query.append(" and login_id=?");
		}
		// Both branches bind login_id as the only placeholder, so the same setString(1, ...) below
		// fits either query.
		query.append(" order by ems_alias");

		DbCommon.debugMsg(query);

		pstmt.close();
		pstmt	=	conn.prepareStatement(query.toString());
		pstmt.setString(1, login_id);
		rset	=	pstmt.executeQuery();
		SQLR	=	DbCommon.setHashtable(rset, SQLR);

        rset.close();
        stmt.close();
        pstmt.close();
		// The finally block also closes a pooled conn, so this close and the one in catch run on a
		// connection that may already be closed.
		if ( ! single_conn )	DbCommon.close(conn);

		if (SQLR.result == 10002) {
			DbCommon.debugMsg("[no data] no cm_level2 found");
		} else {
			DbCommon.debugMsg("[success] get cm_level2 info");
		}
		return SQLR;
	} catch (SQLException e) { 
		DbCommon.debugMsg("[error] get cm_level2 node info.");
		SQLR	=	DbCommon.sqlError(e, SQLR);
		DbCommon.printErrMsg(SQLR);
        e.printStackTrace();
		if ( ! single_conn )	DbCommon.close(conn);
		return SQLR;
	} finally {
	  if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
	  if (pstmt != null) try { pstmt.close(); } catch (Exception ex) {}
	  if (!single_conn && conn != null) try {DbCommon.close(conn);} catch (Exception e) {}
	}
  }  //getAllCmLevel2()

  /**
   * Without a level1 filter, the login's managed nodes decide which rows are returned across all
   * level1 nodes.
   */
  public static SQLResult getAllCmLevel2(String login_id) {
	SQLResult	SQLR	=	new SQLResult();
	PreparedStatement	stmt	=	null;
	ResultSet	rset	=	null;

	StringBuffer	query	=	new StringBuffer();
	StringBuffer	query2	=	new StringBuffer();
	StringBuffer	query3	=	new StringBuffer();
	Connection		conn;
	boolean		single_conn;

	/***************************/
	/* create db connection	   */
	/***************************/
	single_conn			=	true;
	conn				=	SingleConnection.getConnection();
	if ( conn == null ) {
	    conn = ConnectionPool.getConnection();
	    single_conn		= false;
	}

	// ** trace mode **
	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("************************************");
	    DbCommon.traceMsg("  getAllCmLevel2()");
	    DbCommon.printMsg(">>>  passed login_id --> " + login_id);
	    DbCommon.printMsg("************************************");
	}
	// ** end trace mode **

	try {
		SQLR = DbSm.getManagingNodes(login_id, -1, -1);
		if (SQLR.result == 10002) {
			DbCommon.debugMsg("[success] no cm_level2 found");
			return	SQLR;
		}

		// LEVEL1_ID and LEVEL2_ID are read as parallel vectors: element i of each describes one
		// managed node.
		Vector[]	col_values	=	new Vector[2];
		col_values[0]			=	(Vector)SQLR.FRV_hash.get("LEVEL1_ID");
		col_values[1]			=	(Vector)SQLR.FRV_hash.get("LEVEL2_ID");

		query3.append("select count(*) count from cm_v_level2AndCoord_osm ");
		query3.append("where login_id=?");
		stmt	=	conn.prepareStatement(query3.toString());
		stmt.setString(1, login_id);
		rset	=	stmt.executeQuery();
		int		db_count	=	0;
		if (rset.next())
			db_count	=	rset.getInt("count");

		// first access of this user: create coordinate rows for all level2 nodes
		if (db_count == 0) {
			query3.delete(0, query3.length());
			query3.append("insert into cm_t_coord (login_id, level1_id, level2_id) ");
			query3.append("select ?, level1_id, level2_id from cm_t_level2_head");
			stmt.close();
			stmt	=	conn.prepareStatement(query3.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
		}

		if ((Integer)col_values[0].elementAt(0) == -1) {
			query.append("select * from cm_v_level2AndCoord_osm");
			query.append(" where login_id=?");
		} else {
			for (int i=0;i<col_values[0].size();i++) {
				int		level1_id;
				int		level2_id;
				level1_id	=	(Integer)col_values[0].elementAt(i);
				level2_id	=	(Integer)col_values[1].elementAt(i);

				// A level2_id of -1 selects the whole level1. Example: pairs (1,-1) and (2,5) give
				// "( level1_id=1) or ( level1_id=2 and level2_id=5)" once the trailing " or" is
				// removed.
				if (level2_id == -1) {
					query2.append("( level1_id=" +level1_id+") or");
				} else {
					query2.append(" ( level1_id=" +level1_id+" and level2_id=" +level2_id+ ") or");
				}
			}
			// This removes the last three characters, the trailing " or" from the final term.
			query2.delete(query2.length()-3, query2.length());

			query.append("select * from cm_v_level2AndCoord_osm where " +query2.toString());
			query.append(" and login_id=?");
		}

		query.append(" order by ems_alias");
		DbCommon.debugMsg(query);

		stmt.close();
		stmt	=	conn.prepareStatement(query.toString());
		stmt.setString(1, login_id);
		rset	=	stmt.executeQuery();

		SQLR	=	DbCommon.setHashtable(rset, SQLR);

		rset.close();
		stmt.close();
		if ( ! single_conn )	DbCommon.close(conn);

		if (SQLR.result == 10002) {
			DbCommon.debugMsg("[success] no cm_level2 found");
		} else {
			DbCommon.debugMsg("[success] get cm_level2 info");
		}
		return SQLR;
	} catch (SQLException e) { 
		DbCommon.debugMsg("[error] get cm_level2 node info.");
		SQLR	=	DbCommon.sqlError(e, SQLR);
		DbCommon.printErrMsg(SQLR);
		e.printStackTrace();
		if ( ! single_conn )	DbCommon.close(conn);
		return SQLR;
	} finally {
	  if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
	  if (!single_conn && conn != null) try {DbCommon.close(conn);} catch (Exception e) {}
	}
  } //getAllCmLevel2()

  /**
   For getting the level2_id of a level2 with the specific EMS Alias. 
   @param  ems_alias   the alias among ems's sibling nodes, which is unique
   @return SQLResult   with FRV_int holding the level2_id, otherwise 0
   */   
  public static SQLResult getLevel2withEmsAlias(String ems_alias) {
	// Returns the level2_id for ems_alias in FRV_int with result 10000. When no row matches, it
	// returns FRV_int 0 with result 10002.
	SQLResult	SQLR	=	new SQLResult();
	PreparedStatement	stmt	=	null;
	ResultSet	rset	=	null;

	StringBuffer	query	=	new StringBuffer();
	Connection      conn;
	boolean         single_conn;

	/***************************/
	/* create db connection	   */
	/***************************/
	single_conn			=	true;
	conn				=	SingleConnection.getConnection();
	if ( conn == null ) {
	    conn = ConnectionPool.getConnection();
        	single_conn		= false;
	}

	// ** trace mode **
	if (DbCommon._DB_TRACE_ == 1) {
	    DbCommon.printMsg("*********************************");
	    DbCommon.traceMsg("	getLevel2withEmsAlias()");
	    DbCommon.printMsg(">>>  passed ems_alias --> " + ems_alias);
	    DbCommon.printMsg("*********************************");
	}
	// ** end trace mode **
	try {
	    query.append("select level2_id from cm_v_level2_osm where ems_alias=?");

	    DbCommon.debugMsg(query);

	    stmt=conn.prepareStatement(query.toString());
	    stmt.setString(1, ems_alias);
	    rset	=	stmt.executeQuery();

	    int db_count = 0;
	    // With several matching rows, FRV_int keeps the last one read, and db_count still counts
	    // all of them.
	    while(rset.next()) {
		SQLR.FRV_int = rset.getInt("level2_id");
		db_count++;
	    }

	    rset.close();
	    stmt.close();
	    if ( ! single_conn )	DbCommon.close(conn);
	    if (db_count == 0) {
		SQLR.result = 10002;
		SQLR.FRV_int = 0;
		DbCommon.debugMsg("[no data] no cm_level2 data found");
	    } else {
		SQLR.result = 10000;
		DbCommon.debugMsg("[success] get cm_level2 data");
	    }
	    return SQLR;
        } catch (SQLException e) {
	    DbCommon.debugMsg("[error] get cm_level2 node info.");
	    SQLR	=	DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if ( ! single_conn )	DbCommon.close(conn);
	    return SQLR;
	} finally {
	  if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
	  if (!single_conn && conn != null) try {DbCommon.close(conn);} catch (Exception e) {}
	}
  }  //getLevel2withEmsAlias()

  /**
   * A level3_id of 0 or below means the node is new and gets inserted. Any positive id is treated
   * as an update of an existing node.
   */
  public static SQLResult setCmLevel3(String login_id, Cm_Level3_OSM cm_level3_osm) {
      SQLResult SQLR = new SQLResult();

      if(cm_level3_osm.level3_id <= 0){
	  SQLR = insCmLevel3(login_id, cm_level3_osm, SQLR);
	  if (SQLR.result==10000)
	      DbCommon.debugMsg("[success] register new level3");
	  else
	      DbCommon.debugMsg("[error] register new level3");
      }
      else{
	  SQLR = updCmLevel3(login_id, cm_level3_osm, SQLR);
	  if (SQLR.result==10000)
	      DbCommon.debugMsg("[success] update level3 information");
	  else
	      DbCommon.debugMsg("[error] update level3 information");
      }
      return SQLR;
  } //setCmLevel3()


  /**
   * The head, optional SNMP, tail, coordinate and alias inserts run as one transaction on one
   * connection. The new level3_id is returned in FRV_int.
   */
  private static SQLResult insCmLevel3(String login_id, Cm_Level3_OSM cm_level3_osm, SQLResult SQLR) {
	PreparedStatement	stmt	=	null;
	StringBuffer	query	=	new StringBuffer();
	Connection      conn;
	boolean         single_conn;
	/***************************/
	/* create db connection	   */
	/***************************/
	single_conn		=	true;
	conn			=	SingleConnection.getConnection();
	if ( conn == null ) {
	    conn = ConnectionPool.getConnection();
	    single_conn		= false;
	}

	try {
	    // Auto-commit stays off until the commit or rollback below, so every helper that receives
	    // conn writes into the same transaction.
	    conn.setAutoCommit(false);

	    // get a level3_id which is avaliable in level2_id
	    SQLR = getNextLevelId(cm_level3_osm.level1_id, cm_level3_osm.level2_id, SQLR);
	    // The id is assigned before sys_alias is built, so the default alias uses it. Example:
	    // level ids 1, 2 and a new id 5 give "1.2.5".
	    cm_level3_osm.setLevel3Id(SQLR.FRV_int);

	    // build sys_alias from the level ids if sys_alias is null(==N/A)
	    if (cm_level3_osm.sys_alias.equals("N/A"))
		cm_level3_osm.setSysAlias(cm_level3_osm.level1_id+"."+cm_level3_osm.level2_id+"."+cm_level3_osm.level3_id);

	    // execution of insert part
	    query.append("insert into cm_t_level3_head values(");
	    // The 22 placeholders must match the column count and order of cm_t_level3_head, because
	    // the insert names no columns.
	    query.append("?,?,");
	    query.append("?,?,");
	    query.append("?,");
	    query.append("?,?,");
	    query.append("?,?,");
	    query.append("?,?,");
	    query.append("?,?,");
	    query.append("?,?,");
	    query.append("?,?,");
	    query.append("?,?,");
	    query.append("?,?,");
	    query.append("?)");

	    DbCommon.debugMsg(query);

	    stmt=conn.prepareStatement(query.toString());
	    stmt.setInt(1, cm_level3_osm.level1_id);
	    stmt.setInt(2, cm_level3_osm.level2_id);
	    stmt.setInt(3, cm_level3_osm.level3_id);
	    stmt.setString(4, String.valueOf(cm_level3_osm.ems_alias));
	    stmt.setString(5, String.valueOf(cm_level3_osm.sys_alias));
	    stmt.setString(6, String.valueOf(cm_level3_osm.type));
	    stmt.setString(7, String.valueOf(cm_level3_osm.protocol_type));
	    stmt.setObject(8, cm_level3_osm.admin_state);
	    stmt.setObject(9, cm_level3_osm.oper_state);
	    stmt.setObject(10, cm_level3_osm.avail_state);
	    stmt.setString(11, String.valueOf(cm_level3_osm.version));
	    stmt.setInt(12, cm_level3_osm.xcoord);
	    stmt.setInt(13, cm_level3_osm.ycoord);
	    stmt.setString(14, String.valueOf(cm_level3_osm.location_info));
	    stmt.setString(15, String.valueOf(cm_level3_osm.ip_addr_1));
	    stmt.setString(16, String.valueOf(cm_level3_osm.ip_addr_2));
	    stmt.setObject(17, cm_level3_osm.ping_state_1);
	    stmt.setObject(18, cm_level3_osm.ping_state_2);
	    stmt.setObject(19, cm_level3_osm.dual_state);
	    stmt.setObject(20, cm_level3_osm.switch_over);
	    stmt.setObject(21, cm_level3_osm.reserve_int);
	    stmt.setString(22, String.valueOf(cm_level3_osm.reserve_str));
	    stmt.executeUpdate();

	    stmt.close();
	    // SNMP settings
	    if(cm_level3_osm.protocol_type.indexOf("SNMP") >= 0){ 

		// An SNMP row is written only when protocol_type contains "SNMP". Other nodes get no
		// cm_t_snmp-style row.
		Snmp snmp =
		    new Snmp(cm_level3_osm.level1_id, cm_level3_osm.level2_id,
			cm_level3_osm.level3_id, cm_level3_osm.snmp_admin_state,
			cm_level3_osm.snmp_conn_state, cm_level3_osm.mib_name, 
			cm_level3_osm.retry_cnt, cm_level3_osm.timeout,
			cm_level3_osm.snmp_port, cm_level3_osm.snmp_version, 
			cm_level3_osm.get_community, cm_level3_osm.set_community,
			cm_level3_osm.snmp_reserve_str
			);

		SQLR = insCmTSnmp(snmp, SQLR, conn);

	    }
	    // cm_t_level3_tail_osm execution
	    SQLR = insCmLevel3Tail(cm_level3_osm, SQLR, conn);

	    // cm_t_coord execution
	    SQLR = insCmCoord(login_id,cm_level3_osm.level1_id,cm_level3_osm.level2_id,
		cm_level3_osm.level3_id,cm_level3_osm.xcoord,cm_level3_osm.ycoord, SQLR, conn);

	    // insert the common alias mappings of the new node
	    SQLR	=	insCommonTAliasList(cm_level3_osm, SQLR, conn);

	    // This is set after all helpers have run, so the caller gets the assigned id even if a
	    // helper replaced SQLR.
	    SQLR.FRV_int	=	cm_level3_osm.getLevel3Id();

	    // The commit or rollback choice depends on the result code left by the last helper.
	    // Helpers that fail have already rolled back conn themselves.
	    if (SQLR.result==10001) {
		    DbCommon.rollback(conn);
	    } else {
		    DbCommon.commit(conn);
	    }
	    // The single connection is shared, so auto-commit must be turned back on before other
	    // methods use it.
	    conn.setAutoCommit(true);

	    if ( ! single_conn )	DbCommon.close(conn);
	    return SQLR;
	} catch (SQLException e) {
	    SQLR	=	DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);
            try {conn.setAutoCommit(true);} catch(SQLException ee) {}
	    if ( ! single_conn )	DbCommon.close(conn);
	    return SQLR;
	} finally {
	    if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
	    if (!single_conn && conn != null) try {DbCommon.close(conn);} catch (Exception e) {}
	    try {conn.setAutoCommit(true);} catch(SQLException e) {}
	}
  }   //insCmLevel3()

  /**
   * This runs inside the caller's transaction and does not commit or close conn. The 19
   * placeholders follow the column order of cm_t_level3_tail_osm.
   */
  private static SQLResult insCmLevel3Tail(Cm_Level3_OSM cm_level3_osm, SQLResult SQLR, Connection conn) {
	PreparedStatement	stmt	=	null;
	StringBuffer	query	=	new StringBuffer();
	
	try {
	    query.append("insert into cm_t_level3_tail_osm values(");
	    query.append("?,?,");
	    query.append("?,");
	    query.append("?,?,");
	    query.append("?,?,");
	    query.append("?,?,");
	    query.append("?,");
	    query.append("?,?,");
	    query.append("?,");
	    query.append("?,");
	    query.append("?,?,");
	    query.append("?,");
	    query.append("?,");
	    query.append("?)");

	    DbCommon.debugMsg(query);

	    stmt=conn.prepareStatement(query.toString());
	    stmt.setInt(1, cm_level3_osm.level1_id);
	    stmt.setInt(2, cm_level3_osm.level2_id);
	    stmt.setInt(3, cm_level3_osm.level3_id);
	    stmt.setString(4, String.valueOf(cm_level3_osm.country));
	    stmt.setString(5, String.valueOf(cm_level3_osm.country_code));
	    stmt.setString(6, String.valueOf(cm_level3_osm.area_code));
	    stmt.setObject(7, cm_level3_osm.sys_coding);
	    stmt.setString(8, String.valueOf(cm_level3_osm.mpsw_version));
	    stmt.setObject(9, cm_level3_osm.ip_ver);
	    stmt.setString(10, String.valueOf(cm_level3_osm.macaddress));
	    stmt.setObject(11, cm_level3_osm.ip_type);
	    stmt.setObject(12, cm_level3_osm.dhcp_mode);
	    stmt.setString(13, String.valueOf(cm_level3_osm.gateway));
	    stmt.setString(14, String.valueOf(cm_level3_osm.netmask_prefix));
	    stmt.setString(15, String.valueOf(cm_level3_osm.public_ip_addr));
	    stmt.setObject(16, cm_level3_osm.public_port);
	    stmt.setObject(17, cm_level3_osm.trap_port);
	    stmt.setObject(18, cm_level3_osm.init_state);
	    stmt.setString(19, String.valueOf(cm_level3_osm.agent_version));
	    stmt.executeUpdate();
	    stmt.close();
	    SQLR.result = 10000;

	    return SQLR;
	} catch (SQLException e) {
	    SQLR	=	DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    // A rollback here undoes the caller's head insert as well, because all of these inserts
	    // share conn.
	    DbCommon.rollback(conn);
	    return SQLR;
	} finally {
	  if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
	}
  }   //insCmLevel3Tail()

  /**
   * This inserts one coordinate row for the new level3 node, in the caller's transaction.
   */
  private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
	PreparedStatement	stmt	=	null;
	StringBuffer	query	=	new StringBuffer();
	
	try {
	    query.append("insert into cm_t_coord (login_id,level1_id,level2_id,level3_id,");
	    // The ids and coordinates are ints concatenated into the text. Only login_id is bound as a
	    // parameter.
	    query.append("xcoord,ycoord) values(?,"+level1_id+",");
	    query.append(level2_id+","+level3_id+","+xcoord+","+ycoord+")");

	    DbCommon.debugMsg(query);

	    stmt=conn.prepareStatement(query.toString());
	    stmt.setString(1, login_id);
	    stmt.executeUpdate();
	    stmt.close();
	    SQLR.result = 10000;

	    return SQLR;
	} catch (SQLException e) {
	    SQLR	=	DbCommon.sqlError(e, SQLR);
	    DbCommon.printErrMsg(SQLR);
	    DbCommon.rollback(conn);
	    return SQLR;
	} finally {
	  if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
	}
  }   //insCmCoord()

}
