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
 * Static database access for SS level6 and level7 configuration data. In the update methods, a
 * string field of "N/A" or an int field of -1 means "leave unchanged". String fields are compared
 * with equals, so they must not be null.
 */
public class DbCmSS extends DbCmCommon {

  /**
   * Binds values to placeholders 1..n in list order (JDBC indexes start at 1). Only string columns
   * use placeholders; int columns are written into the SQL text directly.
   */
  private static void bindStrings(PreparedStatement ps, List<String> values)
      throws SQLException {
    for (int i = 0; i < values.size(); i++) {
      ps.setString(i + 1, values.get(i));
    }
  }

  
  /**
   *  Update cm_level6_tail information.
   *  Only fields that are not "N/A" / -1 are written.
   */
  private static SQLResult updCmLevel6Tail(
                                  Cm_Level6_SS cm_level6_ss,
                                  SQLResult SQLR,
                                  Connection conn) { 

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer(); 
    // Strings are collected in the same order their "?" placeholders are appended. bindStrings
    // assigns them by position, so reordering the blocks below must keep both in step.
    List<String> params = new ArrayList<String>();

    try 
    {
      String sql = "update cm_t_level6_tail_ss set ";
      query.append(sql);

      if (!cm_level6_ss.equip_type.equals("N/A")) {
      query.append("equip_type =?,");
      params.add(cm_level6_ss.equip_type);
      }
      // Int fields are written into the SQL text, so they add no entry to params.
      if (cm_level6_ss.equip_state != -1)
      query.append("equip_state ="+cm_level6_ss.equip_state+",");
      if (!cm_level6_ss.hwversion.equals("N/A")) {
      query.append("hwversion =?,");
      params.add(cm_level6_ss.hwversion);
      }

      if (!cm_level6_ss.swversion.equals("N/A")) {
      query.append("swversion =?,");
      params.add(cm_level6_ss.swversion);
      }
      if (cm_level6_ss.rear_equip_state != -1)
      query.append("rear_equip_state ="+cm_level6_ss.rear_equip_state+",");
      if (!cm_level6_ss.avail_status.equals("N/A")) {
      query.append("avail_status =?,");
      params.add(cm_level6_ss.avail_status);
      }

      if (cm_level6_ss.port_num != -1)
      query.append("port_num ="+cm_level6_ss.port_num+",");
      if (cm_level6_ss.protecting != -1)
      query.append("protecting ="+cm_level6_ss.protecting+",");
      if (cm_level6_ss.urp != -1)
      query.append("urp ="+cm_level6_ss.urp+",");

      if (!cm_level6_ss.serial_no.equals("N/A")) {
      query.append("serial_no =?,");
      params.add(cm_level6_ss.serial_no);
      }
      if (!cm_level6_ss.hostname.equals("N/A")) {
      query.append("hostname =?,");
      params.add(cm_level6_ss.hostname);
      }

      // When every field holds its "N/A" or -1 marker, the query is still just the prefix. No
      // UPDATE runs, stmt stays null, and the method still reports 10000.
      if(query.length() > sql.length()) {
        // Drops the trailing comma left by the last "col =?," or "col =n," fragment, so the WHERE
        // clause follows directly.
        query.deleteCharAt(query.length()-1);
        query.append(" where level1_id = "
                                +cm_level6_ss.level1_id);
        query.append(" and level2_id ="+cm_level6_ss.level2_id);
        query.append(" and level3_id ="+cm_level6_ss.level3_id);
        query.append(" and level4_id ="+cm_level6_ss.level4_id);
        query.append(" and level5_id ="+cm_level6_ss.level5_id);
        query.append(" and level6_id ="+cm_level6_ss.level6_id);

        DbCommon.debugMsg(query);
        stmt = conn.prepareStatement(query.toString());
        bindStrings(stmt, params);
        stmt.executeUpdate();
      }

      // The statement is closed here and again in finally. Closing an already closed JDBC
      // Statement has no effect.
      if (stmt != null) stmt.close();
 
      DbCommon.debugMsg("[success] update level6 info");
      SQLR.result = 10000;
      return SQLR;

    } catch(SQLException e){
      DbCommon.debugMsg("[error] update level6 info");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      // The rollback covers the whole transaction on the caller's connection, not only this
      // UPDATE.
      DbCommon.rollback(conn);
    } finally {
        if (stmt != null) try {stmt.close();} catch (Exception ignore) {}
    }
    return SQLR;
  }

  /**
   *  Get cm_level6 info.
   *
   *  @param level1_id
   *  @param level2_id
   *  @param level3_id
   *  @param level4_id
   *  @param level5_id
   *  @param level6_id
   *  @return SQLResult SQLR
   */
  public static SQLResult getCmLevel6(
                                  int level1_id,
                                  int level2_id,
                                  int level3_id,
                                  int level4_id,
                                  int level5_id,
                                  int level6_id) {

    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    // Get connection
    conn = SingleConnection.getConnection();
    // The single connection is preferred and a pooled one is the fallback. single_conn records
    // which one was taken, because only a pooled connection is closed by this method.
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg("  getCmLevel6()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
      DbCommon.printMsg("      passed level2_id --> " + level2_id);
      DbCommon.printMsg("      passed level3_id --> " + level3_id);
      DbCommon.printMsg("      passed level4_id --> " + level4_id);
      DbCommon.printMsg("      passed level5_id --> " + level5_id);
      DbCommon.printMsg("      passed level6_id --> " + level6_id);
      DbCommon.printMsg("**************************************");
    }

    try
    {
      // A plain Statement is enough here because every value placed in the query is an int.
      stmt = conn.createStatement();

      query.append("select * from cm_v_level6_ss_node where");
      query.append(" level1_id="+level1_id);
      query.append(" and level2_id="+level2_id);
      query.append(" and level3_id="+level3_id);
      query.append(" and level4_id="+level4_id);
      query.append(" and level5_id="+level5_id);
      query.append(" and level6_id="+level6_id);

      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      // The pooled connection is closed here and closed again in finally. Both paths touch only
      // pooled connections and leave the single connection open.
      if (!single_conn) DbCommon.close(conn);

      // The code treats 10002 as "no rows found", which is still logged as success.
      if (SQLR.result == 10002)
        DbCommon.debugMsg("[success] no cm_level6 info found");
      else
        DbCommon.debugMsg("[success] get cm_level6 info");

    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level6 node info");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);

    } finally {
      if (stmt != null) {try{stmt.close();}catch (Exception ignore) {}}
      if (!single_conn && conn != null) {
        try{ DbCommon.close(conn); } catch (Exception ignore) {}
      }
    }

    return SQLR;
  }

  /**
   *  Get all cm_level6 info below the given level1..level5 ids.
   *  A level4 or level5 id of -1 is not used as a filter.
   *
   *  @param level_id level1_id .. level5_id
   *  @return SQLResult SQLR
   */
  public static SQLResult getAllCmLevel6(int[] level_id) {

    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    // Get connection
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getAllCmLevel6()");
      // level_id must hold at least five elements (level1..level5). Indexes 0-4 are read here when
      // tracing and again when building the query.
      DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
      DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
      DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
      DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
      DbCommon.printMsg("      passed level5_id --> " + level_id[4]);
      DbCommon.printMsg("**************************************");
    }
    
    try
    {
      stmt = conn.createStatement();

      query.append("select a.* from ");
      query.append("(select * from cm_v_level6_ss_node where");
      query.append(" level1_id="+level_id[0]);
      query.append(" and level2_id="+level_id[1]);
      query.append(" and level3_id="+level_id[2]);
      // -1 leaves level4 or level5 out of the filter, widening the result to every level6 under
      // the higher levels.
      if (level_id[3] != -1)
        query.append(" and level4_id="+level_id[3]);
      if (level_id[4] != -1)
        query.append(" and level5_id="+level_id[4]);
      // Rows come back sorted by level6_id only. The other ids are fixed by the filter, except
      // level4 and level5 when they are -1.
      query.append(") a order by level6_id");

      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == 10002)
        DbCommon.debugMsg("[success] no cm_level6 info found");
      else
        DbCommon.debugMsg("[success] get cm_level6 info");

    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level6 node info.");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);

    } finally {
      if (stmt != null) { try{stmt.close();}catch (Exception ignore) {}}
      if (!single_conn && conn != null) {
        try{ DbCommon.close(conn); } catch (Exception ignore) {}
      }
    }
    return SQLR;
  }

  /**
   *  Get all cm_level6 info.
   *
   *  @return SQLResult SQLR
   */
  public static SQLResult getAllCmLevel6() {

    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    // Get connection
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" getAllCmLevel6()");
      DbCommon.printMsg("*************************");
    }
    
    try
    {
      stmt = conn.createStatement();

      query.append("select a.* from ");
      query.append("(select * from cm_v_level6_ss_node) a");
      // Sorts by the full id path, so rows of one parent stay together.
      query.append(" order by level1_id,level2_id,level3_id,");
      query.append(" level4_id,level5_id,level6_id");

      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset, SQLR);

      rset.close();
      stmt.close();
      if (!single_conn) DbCommon.close(conn);

      if (SQLR.result == 10002)
        DbCommon.debugMsg("[success] no cm_level6 found");
      else
        DbCommon.debugMsg("[success] get cm_level6 info");

    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level6 node info");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if (!single_conn) DbCommon.close(conn);

    } finally {
      if (stmt != null) { try{stmt.close();}catch (Exception ignore) {}}
      if (!single_conn && conn != null) {
        try{ DbCommon.close(conn); } catch (Exception ignore) {}
      }
    }
    return SQLR;
  }

  /**
   *  Register a new level7 in one transaction.
   *  Commits when the insert succeeds, rolls back otherwise.
   *
   *  @param  cm_level7_ss Cm_Level7_SS cm_level7_ss
   *
   *  @return SQLResult SQLR<br>
   *   - 10000  : all data are successfully set
   */
  public static SQLResult setCmLevel7(
                                  Cm_Level7_SS cm_level7_ss) {

    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    // Get connection
    conn = SingleConnection.getConnection();
    if (conn == null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    try
    {
      stmt = conn.createStatement();

      // Begin a transaction
      conn.setAutoCommit(false);

      SQLR = insCmLevel7(cm_level7_ss, SQLR, conn);
      // Only 10000 counts as success here. Any other result code rolls back everything written
      // since autocommit was turned off.
      if (SQLR.result == 10000)
        DbCommon.commit(conn);
      else
        DbCommon.rollback(conn);


      // End transaction
      conn.setAutoCommit(true);

      if (!single_conn) DbCommon.close(conn);

    } catch(SQLException e){
      DbCommon.debugMsg("[error] register new level7");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);

      // Autocommit is switched back on even after an error. A shared single connection would
      // otherwise stay in manual-commit mode for later callers.
      try { conn.setAutoCommit(true); } catch (SQLException ee) {}
      if (!single_conn) DbCommon.close(conn);

    } finally {
      if (stmt != null) { try{stmt.close();}catch (Exception ignore) {}}
      if (!single_conn && conn != null) {
        try{ DbCommon.close(conn); } catch (Exception ignore) {}
      }
      try { conn.setAutoCommit(true); } catch (SQLException ee) {}
    }
    return SQLR;
  }

  /**
   *  Insert level7 data into CM_T_LEVEL7_HEAD, CM_T_LEVEL7_TAIL_SS.
   *  On a duplicate key (MySQL error 1062) the existing record is updated instead.
   */
  private static SQLResult insCmLevel7(
                                  Cm_Level7_SS cm_level7_ss,
                                  SQLResult SQLR,
                                  Connection conn) {

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();
    String sys_alias = cm_level7_ss.sys_alias;
 
    try 
    {
      // With no alias given, the ids are joined with dots. For example, ids 1,2,3,4,5,6,7 give
      // "1.2.3.4.5.6.7".
      if (cm_level7_ss.sys_alias.equals("N/A"))
      {
        sys_alias = (cm_level7_ss.level1_id
                   +"."+ cm_level7_ss.level2_id
                   +"."+ cm_level7_ss.level3_id
                   +"."+ cm_level7_ss.level4_id
                   +"."+ cm_level7_ss.level5_id
                   +"."+ cm_level7_ss.level6_id
                   +"."+ cm_level7_ss.level7_id);
      }

      // The INSERT has no column list, so the 18 values must follow the table's column order:
      // seven ids, ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
      // location_info, reserve_int, reserve_str.
      query.append("insert into cm_t_level7_head values(");
      query.append(cm_level7_ss.level1_id+",");
      query.append(cm_level7_ss.level2_id+",");
      query.append(cm_level7_ss.level3_id+",");
      query.append(cm_level7_ss.level4_id+",");
      query.append(cm_level7_ss.level5_id+",");
      query.append(cm_level7_ss.level6_id+",");
      query.append(cm_level7_ss.level7_id+",");
      query.append("?,");
      query.append("?,");
      query.append("?,");
      query.append(cm_level7_ss.admin_state+",");
      query.append(cm_level7_ss.oper_state+",");
      query.append("?,");
      query.append(cm_level7_ss.xcoord+",");
      query.append(cm_level7_ss.ycoord+",");
      query.append("?,");
      query.append(cm_level7_ss.reserve_int+",");
      query.append("?)");

      // These six strings fill the six "?" above in order: ems_alias, sys_alias, type, version,
      // location_info, reserve_str.
      List<String> params = new ArrayList<String>();
      params.add(cm_level7_ss.ems_alias);
      params.add(sys_alias);
      params.add(cm_level7_ss.type);
      params.add(cm_level7_ss.version);
      params.add(cm_level7_ss.location_info);
      params.add(cm_level7_ss.reserve_str);

      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      bindStrings(stmt, params);
      stmt.executeUpdate();
      // The head statement is closed before the tail insert, which opens its own statement on the
      // same connection.
      stmt.close();
 
      // Save at cm_level7_tail
      SQLR = insCmLevel7Tail(cm_level7_ss, SQLR, conn);

      // Save at common_t_alias_list
      SQLR = insCommonTAliasList(cm_level7_ss, SQLR, conn);

      return SQLR;

    } catch(SQLException e){
      // Error 1062 is MySQL's duplicate-key code. The existing level7 row is updated on the same
      // connection instead, and no rollback happens on this path.
      if (e.getErrorCode() == 1062)
      {
        SQLR = updCmLevel7(cm_level7_ss, SQLR, conn);
      }
      else
      {
        DbCommon.debugMsg("[error] register new level7");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        DbCommon.rollback(conn);
      }
    } finally {
        if (stmt != null) try {stmt.close();} catch (Exception ignore) {}
    }
    return SQLR;
  }

  /**
   *  Insert level7 data into cm_level7_tail.
   */
  private static SQLResult insCmLevel7Tail(
                                  Cm_Level7_SS cm_level7_ss,
                                  SQLResult SQLR,
                                  Connection conn) {

    Statement stmt = null;
    StringBuffer query = new StringBuffer();
 
    try 
    {
      stmt = conn.createStatement();
 
      query.append("insert into cm_t_level7_tail_ss values(");
      query.append(cm_level7_ss.level1_id+",");
      query.append(cm_level7_ss.level2_id+",");
      query.append(cm_level7_ss.level3_id+",");
      query.append(cm_level7_ss.level4_id+",");
      query.append(cm_level7_ss.level5_id+",");
      query.append(cm_level7_ss.level6_id+",");
      query.append(cm_level7_ss.level7_id+",");
      query.append(cm_level7_ss.link_status+",");
      query.append(cm_level7_ss.characteristic+")");

      DbCommon.debugMsg(query);
      stmt.executeUpdate(query.toString());
      stmt.close();
 
      DbCommon.debugMsg("[success] register new level7");
      // 10000 is the success code that setCmLevel7 checks before committing.
      SQLR.result = 10000;
      return SQLR;

    } catch(SQLException e){
      DbCommon.debugMsg("[error] register new level7");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      // This rolls back the caller's whole transaction on this connection, including the head row
      // inserted just before.
      DbCommon.rollback(conn);
    } finally {
        if (stmt != null) try {stmt.close();} catch (Exception ignore) {}
    }
    return SQLR;
  }


  /**
   *  Update Cm_Level7_SS info.
   *  Only fields that are not "N/A" / -1 are written; the alias list is
   *  updated only when ems_alias is given.
   */
  private static SQLResult updCmLevel7(
                                  Cm_Level7_SS cm_level7_ss,
                                  SQLResult SQLR,
                                  Connection conn) { 

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer(); 
    List<String> params = new ArrayList<String>();

    try 
    {
      // The alias list is updated only when ems_alias is given, since that is the value the list
      // holds for this row.
      int alias_flag = 0;
      String sql = "update cm_t_level7_head set ";
      query.append(sql);

      if (!cm_level7_ss.ems_alias.equals("N/A")) {
        alias_flag = 1;
        query.append("ems_alias =?,");
        params.add(cm_level7_ss.ems_alias);
      }
      if (!cm_level7_ss.sys_alias.equals("N/A")) {
      query.append("sys_alias =?,");
      params.add(cm_level7_ss.sys_alias);
      }
      if (!cm_level7_ss.type.equals("N/A")) {
      query.append("type =?,");
      params.add(cm_level7_ss.type);
      }

      if (cm_level7_ss.admin_state != -1)
      query.append("admin_state ="+cm_level7_ss.admin_state+",");
      if (cm_level7_ss.oper_state != -1)
      query.append("oper_state ="+cm_level7_ss.oper_state+",");
      if (!cm_level7_ss.version.equals("N/A")) {
      query.append("version =?,");
      params.add(cm_level7_ss.version);
      }

      if (cm_level7_ss.xcoord != -1)
      query.append("xcoord ="+cm_level7_ss.xcoord+",");
      if (cm_level7_ss.ycoord != -1)
      query.append("ycoord ="+cm_level7_ss.ycoord+",");
      if (!cm_level7_ss.location_info.equals("N/A")) {
      query.append("location_info =?,");
      params.add(cm_level7_ss.location_info);
      }

      if (cm_level7_ss.reserve_int != -1)
      query.append("reserve_int ="+cm_level7_ss.reserve_int+",");
      if (!cm_level7_ss.reserve_str.equals("N/A")) {
      query.append("reserve_str =?,");
      params.add(cm_level7_ss.reserve_str);
      }

      // Same empty-update rule as updCmLevel6Tail: with nothing to set, the head UPDATE is
      // skipped, but the tail update and alias steps still run.
      if(query.length() > sql.length()) {
        query.deleteCharAt(query.length()-1);
        query.append(" where level1_id = "
                                +cm_level7_ss.level1_id);
        query.append(" and level2_id ="+cm_level7_ss.level2_id);
        query.append(" and level3_id ="+cm_level7_ss.level3_id);
        query.append(" and level4_id ="+cm_level7_ss.level4_id);
        query.append(" and level5_id ="+cm_level7_ss.level5_id);
        query.append(" and level6_id ="+cm_level7_ss.level6_id);
        query.append(" and level7_id ="+cm_level7_ss.level7_id);

        DbCommon.debugMsg(query);
        stmt = conn.prepareStatement(query.toString());
        bindStrings(stmt, params);
        stmt.executeUpdate();
      }
      // stmt is null when no head field was set, so the close is guarded.
      if (stmt != null) stmt.close();

      // Save at cm_level7_tail
      SQLR = updCmLevel7Tail(cm_level7_ss, SQLR, conn);

      // Save at common_t_alias_list
      if (alias_flag == 1)
        SQLR = updCommonTAliasList(cm_level7_ss, SQLR, conn);

      SQLR.result = 10000;
      return SQLR;

    } catch(SQLException e) {
      DbCommon.debugMsg("[error] update level7 info");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
    } finally {
        if (stmt != null) try {stmt.close();} catch (Exception ignore) {}
    }
    return SQLR;
  }

}
