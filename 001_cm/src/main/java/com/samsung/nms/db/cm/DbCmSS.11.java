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
 * Static read and write helpers for the level8 view and the level9 tables. Every method reports
 * failure through the returned SQLResult and does not throw SQLException.
 */
public class DbCmSS extends DbCmCommon {

  /**
   * Looks up the level8 rows matching all eight level ids. A result of 10002 is logged as "no
   * cm_level8 found" and is still returned as a normal result.
   */
  public static SQLResult getCmLevel8(int level1_id, int level2_id,
    int level3_id, int level4_id, int level5_id, int level6_id,
    int level7_id, int level8_id) {

      SQLResult SQLR = new SQLResult();
      Statement stmt = null;
      ResultSet rset = null;
      StringBuffer query = new StringBuffer();
      Connection conn = null;
      boolean single_conn = true;


      // Prefer the single connection and fall back to the pool only when it returns null. Only a
      // pooled connection (single_conn false) is ever closed in this class.
      conn = SingleConnection.getConnection();
      if(conn == null){
        conn = ConnectionPool.getConnection();
        single_conn = false;
      }

      if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("**************************************");
          DbCommon.traceMsg(" getCmLevel8()");
          DbCommon.printMsg(">>>    passed level1_id --> " + level1_id);
          DbCommon.printMsg("       passed level2_id --> " + level2_id);
          DbCommon.printMsg("       passed level3_id --> " + level3_id);
          DbCommon.printMsg("       passed level4_id --> " + level4_id);
          DbCommon.printMsg("       passed level5_id --> " + level5_id);
          DbCommon.printMsg("       passed level6_id --> " + level6_id);
          DbCommon.printMsg("       passed level7_id --> " + level7_id);
          DbCommon.printMsg("       passed level8_id --> " + level8_id);
          DbCommon.printMsg("**************************************");
      }

      try {
        stmt = conn.createStatement();

        // The ids are ints, so each one is concatenated as a plain numeric literal.
        query.append("select * from cm_v_level8_ss where");
        query.append(" level1_id=" + level1_id);
        query.append(" and level2_id=" + level2_id);
        query.append(" and level3_id=" + level3_id);
        query.append(" and level4_id=" + level4_id);
        query.append(" and level5_id=" + level5_id);
        query.append(" and level6_id=" + level6_id);
        query.append(" and level7_id=" + level7_id);
        query.append(" and level8_id=" + level8_id);

        DbCommon.debugMsg(query);

        rset = stmt.executeQuery(query.toString());
        // setHashtable fills SQLR from the rows, and its result code decides which message is
        // logged below.
        SQLR = DbCommon.setHashtable(rset, SQLR);

        rset.close();
        stmt.close();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        if(SQLR.result == 10002) {
          DbCommon.debugMsg("[success] no cm_level8 found");
        } else {
            DbCommon.debugMsg("[success] get cm_level8 info");
        }

        return SQLR;

      } catch (SQLException e) {

        DbCommon.debugMsg("[error] get cm_level8 node info.");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        e.printStackTrace();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        return SQLR;

      }finally {
        if(stmt != null){
          try{stmt.close();}catch(Exception ee){}
        }
        if(single_conn == false && conn != null){
          try{DbCommon.close(conn);}catch(Exception ee){}
        }
      }
  }


  /**
   * level_id needs at least seven entries (indexes 0 to 6), one for each of level1 to level7. A
   * shorter array throws ArrayIndexOutOfBoundsException, even in the trace block, and it is not
   * caught here. All level8 rows under that level7 path come back, ordered by level8_id.
   */
  public static SQLResult getAllCmLevel8(int[] level_id) {

      SQLResult SQLR = new SQLResult();
      Statement stmt = null;
      ResultSet rset = null;
      StringBuffer query = new StringBuffer();
      Connection conn = null;
      boolean single_conn = true;


      conn = SingleConnection.getConnection();
      if(conn == null){
        conn = ConnectionPool.getConnection();
        single_conn = false;
      }







      if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("**************************************");
          DbCommon.traceMsg(" getAllCmLevel8()");
      DbCommon.printMsg(">>>   passed level1_id --> " + level_id[0]);
      DbCommon.printMsg("      passed level2_id --> " + level_id[1]);
      DbCommon.printMsg("      passed level3_id --> " + level_id[2]);
      DbCommon.printMsg("      passed level4_id --> " + level_id[3]);
      DbCommon.printMsg("      passed level5_id --> " + level_id[4]);
      DbCommon.printMsg("      passed level6_id --> " + level_id[5]);
      DbCommon.printMsg("      passed level7_id --> " + level_id[6]);
          DbCommon.printMsg("**************************************");
      }

      try {
        stmt = conn.createStatement();
        query.append("select a.* from ");
        query.append("(select * from cm_v_level8_ss where");
        query.append(" level1_id=" + level_id[0]);
        query.append(" and level2_id=" + level_id[1]);
        query.append(" and level3_id=" + level_id[2]);
        query.append(" and level4_id=" + level_id[3]);
        query.append(" and level5_id=" + level_id[4]);
        query.append(" and level6_id=" + level_id[5]);
        query.append(" and level7_id=" + level_id[6]);
        query.append(") a");
        query.append(" order by level8_id");

        DbCommon.debugMsg(query);

        rset = stmt.executeQuery(query.toString());
        SQLR = DbCommon.setHashtable(rset, SQLR);

        rset.close();
        stmt.close();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        if(SQLR.result == 10002) {
          DbCommon.debugMsg("[success] no cm_level8 found");
        } else {
            DbCommon.debugMsg("[success] get cm_level8 info");
        }

        return SQLR;

      } catch (SQLException e) {

        DbCommon.debugMsg("[error] get cm_level8 node info.");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        e.printStackTrace();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        return SQLR;

      }finally {
        if(stmt != null){
          try{stmt.close();}catch(Exception ee){}
        }
        if(single_conn == false && conn != null){
          try{DbCommon.close(conn);}catch(Exception ee){}
        }
      }
  }


  /**
   * Returns every level8 row, ordered by the whole id path. For example, (1,1,1,1,1,1,1,2) sorts
   * before (1,2,1,1,1,1,1,1).
   */
  public static SQLResult getAllCmLevel8() {

      SQLResult SQLR = new SQLResult();
      Statement stmt = null;
      ResultSet rset = null;
      StringBuffer query = new StringBuffer();
      Connection conn = null;
      boolean single_conn = true;


      conn = SingleConnection.getConnection();
      if(conn == null){
        conn = ConnectionPool.getConnection();
        single_conn = false;
      }


      if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("*************************");
          DbCommon.traceMsg(" getAllCmLevel8()");
          DbCommon.printMsg("*************************");
      }

      try {
        stmt = conn.createStatement();
        query.append("select a.* from ");
        query.append("(select * from cm_v_level8_ss) a order by ");
        query.append("level1_id,level2_id,level3_id,level4_id,");
        query.append("level5_id,level6_id,level7_id,level8_id");

        DbCommon.debugMsg(query);

        rset = stmt.executeQuery(query.toString());
        SQLR = DbCommon.setHashtable(rset, SQLR);

        rset.close();
        stmt.close();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        if(SQLR.result == 10002) {
          DbCommon.debugMsg("[success] no cm_level8 found");
        } else {
            DbCommon.debugMsg("[success] get cm_level8 info");
        }

        return SQLR;

      } catch (SQLException e) {

        DbCommon.debugMsg("[error] get cm_level8 node info.");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
        e.printStackTrace();

        if(single_conn == false){
          DbCommon.close(conn);
        }


        return SQLR;

      }finally {
        if(stmt != null){
          try{stmt.close();}catch(Exception ee){}
        }
        if(single_conn == false && conn != null){
          try{DbCommon.close(conn);}catch(Exception ee){}
        }
      }
  }



  /**
   * Registers one level9 in a single transaction. It commits only when the result is 10000 and
   * rolls back otherwise.
   */
  public static SQLResult setCmLevel9(Cm_Level9_SS cm_level9_ss) {

    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;


    conn = SingleConnection.getConnection();
    if(conn == null){
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }


    try {
      stmt = conn.createStatement();

      // With autocommit off, the head, tail and alias list writes in insCmLevel9 commit or roll
      // back together.
      conn.setAutoCommit(false);


      SQLR = insCmLevel9(cm_level9_ss, SQLR, conn);


      if(SQLR.result == 10000) {
        DbCommon.commit(conn);
      } else {
        DbCommon.rollback(conn);
      }

      // Autocommit is switched back on so that later statements on this connection commit on their
      // own again.
      conn.setAutoCommit(true);


      if(single_conn == false){
        DbCommon.close(conn);
      }


      return SQLR;

    } catch (SQLException e) {

      DbCommon.debugMsg("[error] register new level9");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);

      try {
        conn.setAutoCommit(true);
      } catch(SQLException ee) {
      }

      if(single_conn == false){
        DbCommon.close(conn);
      }


      return SQLR;

    }finally {
      if(stmt != null){
        try{stmt.close();}catch(Exception ee){}
      }
      if(single_conn == false && conn != null){
        try{DbCommon.close(conn);}catch(Exception ee){}
      }
      try {conn.setAutoCommit(true);} catch(SQLException e) {}
    }
  }



  /**
   * Inserts the head row, then the tail row, then the alias list. The tail and alias list run only
   * after the head insert succeeds. A duplicate head skips both and updates the existing head
   * instead.
   */
  private static SQLResult insCmLevel9(Cm_Level9_SS cm_level9_ss,
    SQLResult SQLR, Connection conn) {

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      // without a given sys_alias, the dotted level id path is used
      String sys_alias = cm_level9_ss.sys_alias;
      // sys_alias must be non-null, since equals is called on it. For ids 1 to 9 the derived alias
      // is "1.2.3.4.5.6.7.8.9".
      if(cm_level9_ss.sys_alias.equals("N/A")) {
        sys_alias = new StringBuffer().append(cm_level9_ss.level1_id).append(".").append(cm_level9_ss.level2_id).append(".").append(cm_level9_ss.level3_id).append(".").append(cm_level9_ss.level4_id).append(".").append(cm_level9_ss.level5_id).append(".").append(cm_level9_ss.level6_id).append(".").append(cm_level9_ss.level7_id).append(".").append(cm_level9_ss.level8_id).append(".").append(cm_level9_ss.level9_id).toString();
      }

      // Values are positional, so their order must match the column order of cm_t_level9_head.
      // Numbers are inlined, and the six strings are bound below in ? order: ems_alias, sys_alias,
      // type, version, location_info, reserve_str.
      query.append("insert into cm_t_level9_head values(");
      query.append(cm_level9_ss.level1_id + "," + cm_level9_ss.level2_id + ",");
      query.append(cm_level9_ss.level3_id + "," + cm_level9_ss.level4_id + ",");
      query.append(cm_level9_ss.level5_id + "," + cm_level9_ss.level6_id + ",");
      query.append(cm_level9_ss.level7_id + "," + cm_level9_ss.level8_id + ",");
      query.append(cm_level9_ss.level9_id + ",?,");
      query.append("?,?,");
      query.append(cm_level9_ss.admin_state + "," + cm_level9_ss.oper_state + ",");
      query.append("?," + cm_level9_ss.xcoord + ",");
      query.append(cm_level9_ss.ycoord + ",?,");
      query.append(cm_level9_ss.reserve_int + ",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, cm_level9_ss.ems_alias);
      stmt.setString(2, sys_alias);
      stmt.setString(3, cm_level9_ss.type);
      stmt.setString(4, cm_level9_ss.version);
      stmt.setString(5, cm_level9_ss.location_info);
      stmt.setString(6, cm_level9_ss.reserve_str);
      stmt.executeUpdate();

      stmt.close();

      // insCmLevel9Tail sets result 10000 on success. insCommonTAliasList then receives that SQLR,
      // and its returned result decides the commit in setCmLevel9.
      SQLR = insCmLevel9Tail(cm_level9_ss, SQLR, conn);
      SQLR = insCommonTAliasList(cm_level9_ss, SQLR, conn);

      return SQLR;

    } catch (SQLException e) {

      // duplicate key: update the existing level9 instead
      if(e.getErrorCode() == 1062) {
        // The update path sets result 10000 itself on success, so setCmLevel9 commits it like an
        // insert.
        SQLR = updCmLevel9(cm_level9_ss, SQLR, conn);
      } else {
        DbCommon.debugMsg("[error] register new level9");
        SQLR = DbCommon.sqlError(e, SQLR);
        DbCommon.printErrMsg(SQLR);
  
        DbCommon.rollback(conn);
      }

      return SQLR;

    }finally {
      if(stmt != null){
        try{stmt.close();}catch(Exception ee){}
      }
    }
  }



  /**
   * The tail row holds only the nine level ids. On failure it rolls back the connection, which
   * also discards the head row inserted earlier in the same transaction.
   */
  private static SQLResult insCmLevel9Tail(Cm_Level9_SS cm_level9_ss,
    SQLResult SQLR, Connection conn) {

    Statement stmt = null;
    StringBuffer query = new StringBuffer();
    try {
      stmt = conn.createStatement();

      query.append("insert into cm_t_level9_tail_ss values(");
      query.append(cm_level9_ss.level1_id + "," + cm_level9_ss.level2_id + ",");
      query.append(cm_level9_ss.level3_id + "," + cm_level9_ss.level4_id + ",");
      query.append(cm_level9_ss.level5_id + "," + cm_level9_ss.level6_id + ",");
      query.append(cm_level9_ss.level7_id + "," + cm_level9_ss.level8_id + ",");
      query.append(cm_level9_ss.level9_id + ")");

      DbCommon.debugMsg(query);

      stmt.executeUpdate(query.toString());

      stmt.close();

      DbCommon.debugMsg("[success] register new level9");
      SQLR.result = 10000;

      return SQLR;

    } catch (SQLException e) {

      DbCommon.debugMsg("[error] register new level9");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);

      DbCommon.rollback(conn);

      return SQLR;

    }finally {
      if(stmt != null){
        try{stmt.close();}catch(Exception ee){}
      }
    }
  }

  /**
   * Builds an update of only the supplied fields for the row with the given nine ids. String
   * fields are bound as parameters and int fields are inlined.
   */
  private static SQLResult updCmLevel9(Cm_Level9_SS cm_level9_ss,
    SQLResult SQLR, Connection conn) {

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();
    List<String> params = new ArrayList<String>();
    try {
      // Set only when ems_alias is part of the update, since only then is the alias list updated
      // as well.
      int alias_flag = 0;

      // only fields not left at "N/A" or -1 are updated
      query.append("update cm_t_level9_head set ");
      if(!(cm_level9_ss.ems_alias).equals("N/A")) {
        alias_flag = 1;
        query.append("ems_alias =?,");
        params.add(cm_level9_ss.ems_alias);
      }
      if(!(cm_level9_ss.sys_alias).equals("N/A")) {
        query.append("sys_alias =?,");
        params.add(cm_level9_ss.sys_alias);
      }
      if(!(cm_level9_ss.type).equals("N/A")) {
        query.append("type =?,");
        params.add(cm_level9_ss.type);
      }
      if(cm_level9_ss.admin_state != -1) {
        query.append("admin_state =" + cm_level9_ss.admin_state + ",");
      }
      if(cm_level9_ss.oper_state != -1) {
        query.append("oper_state =" + cm_level9_ss.oper_state + ",");
      }
      if(!(cm_level9_ss.version).equals("N/A")) {
        query.append("version =?,");
        params.add(cm_level9_ss.version);
      }
      if(cm_level9_ss.xcoord != -1) {
        query.append("xcoord =" + cm_level9_ss.xcoord + ",");
      }
      if(cm_level9_ss.ycoord != -1) {
        query.append("ycoord =" + cm_level9_ss.ycoord + ",");
      }
      if(!(cm_level9_ss.location_info).equals("N/A")) {
        query.append("location_info =?,");
        params.add(cm_level9_ss.location_info);
      }
      if(cm_level9_ss.reserve_int != -1) {
        query.append("reserve_int =" + cm_level9_ss.reserve_int + ",");
      }
      if(!(cm_level9_ss.reserve_str).equals("N/A")) {
        query.append("reserve_str =?,");
        params.add(cm_level9_ss.reserve_str);
      }

      // Drops the trailing comma of the last set clause. For example, "type =?,admin_state =3,"
      // becomes "type =?,admin_state =3".
      query.deleteCharAt(query.length()-1);

      query.append(" where level1_id = " + cm_level9_ss.level1_id);
      query.append(" and level2_id =" + cm_level9_ss.level2_id);
      query.append(" and level3_id =" + cm_level9_ss.level3_id);
      query.append(" and level4_id =" + cm_level9_ss.level4_id);
      query.append(" and level5_id =" + cm_level9_ss.level5_id);
      query.append(" and level6_id =" + cm_level9_ss.level6_id);
      query.append(" and level7_id =" + cm_level9_ss.level7_id);
      query.append(" and level8_id =" + cm_level9_ss.level8_id);
      query.append(" and level9_id =" + cm_level9_ss.level9_id);


      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      // JDBC parameters are 1-based, and params holds the strings in the same order their ?s were
      // appended.
      for (int i = 0; i < params.size(); i++) {
        stmt.setString(i + 1, params.get(i));
      }
      stmt.executeUpdate();

      stmt.close();

      if(alias_flag == 1) {
        SQLR=updCommonTAliasList(cm_level9_ss, SQLR, conn);
      }

      DbCommon.debugMsg("[success] update level9 info");
      SQLR.result = 10000;

      return SQLR;

    } catch (SQLException e) {

      DbCommon.debugMsg("[error] update level9 info");
      SQLR = DbCommon.sqlError(e, SQLR);
      DbCommon.printErrMsg(SQLR);

      // Rolls back the whole transaction started in setCmLevel9, not just this update.
      DbCommon.rollback(conn);

      return SQLR;

    }finally {
      if(stmt != null){
        try{stmt.close();}catch(Exception ee){}
      }
    }
  }



}
