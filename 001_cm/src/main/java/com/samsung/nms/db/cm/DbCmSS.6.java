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

public class DbCmSS extends DbCmCommon {

  /**
   * Reads the level4 rows under one level3 node, ordered by the four ids. level_id must hold at
   * least three entries, read as the level1, level2 and level3 ids, and the trace output reads
   * them too. A result of 10002 means no rows were found.
   */
  public static SQLResult getAllCmLevel4(int[] level_id) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet      rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    // The single connection is used when present, and otherwise a pooled one. single_conn records
    // which, because only a pooled connection is closed here.
    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getAllCmLevel4()");
      DbCommon.printMsg(">>> passed level1_id --> "+level_id[0]);
      DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
      DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
      DbCommon.printMsg("**************************************");
    }

    try {
      stmt = conn.createStatement();
      query.append("select * from cm_v_level4_ss where level1_id=");
      query.append(level_id[0]);
      query.append (" and level2_id="+level_id[1]);
      query.append (" and level3_id="+level_id[2]);
      query.append(" order by level1_id,level2_id,level3_id,level4_id");

      DbCommon.debugMsg(query);
      
      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset,SQLR); //SQL Result 에 hash table 을 넣는다.
      rset.close();
      stmt.close();
            
      // Only a pooled connection is closed, and the single connection stays open for other
      // callers.
      if(!single_conn) DbCommon.close(conn);

      if (SQLR.result==10002) {
       DbCommon.debugMsg("[success] no cm_level4 found");
      } else {
       DbCommon.debugMsg("[success] get cm_level4 info");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level4 node info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}
    }
  }


  /**
   * Same read as above, but for one login and through cm_v_level4AndCoord_ss. Missing cm_t_coord
   * rows for the login are inserted first, so this call writes as well as reads.
   */
  public static SQLResult getAllCmLevel4(String login_id, int[] level_id) {
    SQLResult SQLR = new SQLResult();
    PreparedStatement stmt = null;
    ResultSet      rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("**************************************");
      DbCommon.traceMsg(" getAllCmLevel4()");
      DbCommon.printMsg(">>> passed login_id  --> "+login_id);
      DbCommon.printMsg("    passed level1_id --> "+level_id[0]);
      DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
      DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
      DbCommon.printMsg("**************************************");
    }

    try {
      query2.append("select count(*) count from cm_t_level4_head where ");
      query2.append("level1_id="+level_id[0]+
                    " and level2_id="+level_id[1]);
      query2.append(" and level3_id="+level_id[2]);

      stmt = conn.prepareStatement(query2.toString());
      rset = stmt.executeQuery();
      int cm_count = 0;
      // The count is read by the alias given in the query, and if no row comes back it stays 0.
      if (rset.next()) cm_count = rset.getInt("count");

      // No level4 rows exist under the given level1-3 ids, so there is nothing to seed or read and
      // 10002 is returned. The finally block still closes the statement and a pooled connection on
      // this early return.
      if (cm_count==0) {
        SQLR.result = 10002;
        DbCommon.debugMsg("[no data] no cm_level4 found");
        return SQLR;
      }

      query2.setLength(0);
      query2.append("select count(*) count from cm_v_level4AndCoord_ss where level1_id=");
      query2.append(level_id[0]+
                    " and level2_id="+level_id[1]+" and ");
      query2.append("level3_id="+level_id[2]+
                    " and login_id=?");

      stmt.close();
      stmt = conn.prepareStatement(query2.toString());
      stmt.setString(1, login_id);
      rset = stmt.executeQuery();
      int db_count = 0;
      if (rset.next()) db_count = rset.getInt("count");

      // When the counts differ, the insert below adds a cm_t_coord row for this login for each
      // level4 id under the given level1-3 node that the view does not list under coord_login_id.
      // Only the five key columns are written, so the other cm_t_coord columns take their
      // defaults.
      if (cm_count!=db_count) {
        query2.setLength(0);
        query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
        query2.append("level3_id,level4_id) select ?,"+level_id[0]);
        query2.append(","+level_id[1]+","+level_id[2]+", level4_id from cm_t_level4_head ");
        query2.append("where level4_id not in (select level4_id from cm_v_level4AndCoord_ss ");
        query2.append("where level1_id="+level_id[0]+
                      " and level2_id="+level_id[1]);
        query2.append(" and level3_id="+level_id[2]+
                      " and coord_login_id=?)");
        stmt.close();
        stmt = conn.prepareStatement(query2.toString());
        stmt.setString(1, login_id);
        stmt.setString(2, login_id);
        stmt.executeUpdate();
      }

      query.append("select * from cm_v_level4AndCoord_ss where level1_id=");
      query.append(level_id[0]+
                   " and level2_id="+level_id[1]+" and ");
      query.append("level3_id="+level_id[2]);
      query.append(" and login_id=?");
      query.append(" order by level1_id,level2_id,level3_id,level4_id");

      DbCommon.debugMsg(query);

      stmt.close();
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, login_id);
      rset = stmt.executeQuery();
      SQLR = DbCommon.setHashtable(rset,SQLR); //SQL Result 에 hash table 을 넣는다.
      rset.close();
      stmt.close();

      if(!single_conn) DbCommon.close(conn);

      if (SQLR.result==10002) {
       DbCommon.debugMsg("[success] no cm_level4 found");
      } else {
       DbCommon.debugMsg("[success] get cm_level4 info");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level4 node info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}
    }
  }


  /**
   * Reads every level4 row of cm_v_level4_ss, ordered by the four ids. 10002 means the view is
   * empty.
   */
  public static SQLResult getAllCmLevel4() {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    ResultSet      rset = null;
    StringBuffer query = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************");
      DbCommon.traceMsg(" getAllCmLevel4()");
      DbCommon.printMsg("*************************");
    }

    try {
      stmt = conn.createStatement();
      query.append("select * from cm_v_level4_ss order by ");
      query.append("level1_id,level2_id,level3_id,level4_id");
      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());
      SQLR = DbCommon.setHashtable(rset,SQLR); //SQL Result 에 hash table 을 넣는다.
      rset.close();
      stmt.close();
            
      if(!single_conn) DbCommon.close(conn);

      if (SQLR.result==10002) {
       DbCommon.debugMsg("[success] no cm_level4 found");
      } else {
       DbCommon.debugMsg("[success] get cm_level4 info");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level4 node info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}
    }
  }

      /**
       * Reads the level4 rows with coordinates for one login, after seeding cm_t_coord from
       * cm_t_level4_head when the login has none.
       */
      public static SQLResult getAllCmLevel4(String login_id) {
    SQLResult SQLR = new SQLResult();
    PreparedStatement stmt = null;
    ResultSet      rset = null;
    StringBuffer query = new StringBuffer();
    StringBuffer query2 = new StringBuffer();
    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    if (DbCommon._DB_TRACE_ == 1) {
      DbCommon.printMsg("*************************************");
      DbCommon.traceMsg(" getAllCmLevel4()");
      DbCommon.printMsg(" >>> passed login_id --> "+login_id);
      DbCommon.printMsg("*************************************");
    }

    try {
      query2.append("select count(*) count from cm_v_level4AndCoord_ss ");
      query2.append("where login_id=?");

      stmt = conn.prepareStatement(query2.toString());
      stmt.setString(1, login_id);
      rset = stmt.executeQuery();
      int db_count = 0;
      if (rset.next()) db_count = rset.getInt("count");

      // Seeding happens only when the login has no rows at all in the view. In that case every
      // cm_t_level4_head row is copied into cm_t_coord for the login. Once any row exists, level4
      // nodes added later are not copied by this method.
      if (db_count==0) {
        query2.delete(0,query2.length());
        query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
        query2.append("level3_id, level4_id) select ?, level1_id,");
        query2.append("level2_id, level3_id, level4_id from cm_t_level4_head");

        stmt.close();
        stmt = conn.prepareStatement(query2.toString());
        stmt.setString(1, login_id);
        stmt.executeUpdate();
      }

      query.append("select * from cm_v_level4AndCoord_ss");
      query.append(" where login_id=?");
      query.append(" order by level1_id,level2_id,level3_id,level4_id");
      DbCommon.debugMsg(query);

      stmt.close();
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, login_id);
      rset = stmt.executeQuery();
      SQLR = DbCommon.setHashtable(rset,SQLR); //SQL Result 에 hash table 을 넣는다.
      rset.close();
      stmt.close();

      if(!single_conn) DbCommon.close(conn);

      if (SQLR.result==10002) {
       DbCommon.debugMsg("[success] no cm_level4 found");
      } else {
       DbCommon.debugMsg("[success] get cm_level4 info");
      }

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] get cm_level4 node info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();
      if(!single_conn) DbCommon.close(conn);
      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}
    }
  }


  /**
   * Registers one level5 node in a single transaction, and an existing node with the same ids is
   * updated instead. The returned result is 10000 only when the writes were committed.
   */
  public static SQLResult setCmLevel5(Cm_Level5_SS cm_level5_ss) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();

    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    try {
      stmt = conn.createStatement();

      // Autocommit is turned off so that all the rows written for one level5 node commit or roll
      // back together. Only a result of 10000 commits.
      conn.setAutoCommit(false);

      SQLR = insCmLevel5(cm_level5_ss,SQLR,conn); //insert cm_t_level5_head
      if (SQLR.result==10000) {
        DbCommon.commit(conn);
      } else {
        DbCommon.rollback(conn);
      }
      // Autocommit is restored because a single connection stays open and is reused by later
      // calls.
      conn.setAutoCommit(true);

      if(!single_conn) DbCommon.close(conn);

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] register new level5 node");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);

      try {
        conn.setAutoCommit(true);
      } catch (SQLException ee) {
      }

      if (!single_conn) DbCommon.close(conn);

      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}

      // This runs again in finally so autocommit is reset even when an unchecked exception leaves
      // the try block.
      try {
        conn.setAutoCommit(true);
      } catch (SQLException e) {
      }
    }
  }


  /**
   * Same as setCmLevel5 without a login, but a cm_t_coord row for the login is stored as well.
   */
  public static SQLResult setCmLevel5(String login_id, Cm_Level5_SS cm_level5_ss) {
    SQLResult SQLR = new SQLResult();
    Statement stmt = null;
    StringBuffer query = new StringBuffer();

    Connection conn = null;
    boolean single_conn = true;

    conn = SingleConnection.getConnection();
    if (conn==null) {
      conn = ConnectionPool.getConnection();
      single_conn = false;
    }

    try {
      stmt = conn.createStatement();

      // Autocommit is off so the head, tail, coordinate and alias-list rows commit or roll back
      // together. Only 10000 commits.
      conn.setAutoCommit(false);

      SQLR = insCmLevel5(login_id,cm_level5_ss,SQLR,conn); //insert cm_t_level5_head
      if (SQLR.result==10000) {
        DbCommon.debugMsg("[success] register new level5");
        DbCommon.commit(conn);
      } else {
        DbCommon.rollback(conn);
      }
      conn.setAutoCommit(true);

      if(!single_conn) DbCommon.close(conn);

      return SQLR;
    } catch (SQLException e) {
      DbCommon.debugMsg("[error] register new level5 node");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);

      try {
        conn.setAutoCommit(true);
      } catch (SQLException ee) {
      }

      if (!single_conn) DbCommon.close(conn);

      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
      if (!single_conn&&conn!=null) try {DbCommon.close(conn);}catch(Exception ignore){}

      // This runs again in finally so autocommit is reset even when an unchecked exception leaves
      // the try block.
      try {
        conn.setAutoCommit(true);
      } catch (SQLException ee) {
      }
    }
  }


  /**
   * Inserts the head row, then the tail and alias-list rows, on the caller's connection without
   * committing.
   */
  private static SQLResult insCmLevel5(Cm_Level5_SS cm_level5_ss,SQLResult SQLR,Connection conn) {
    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      // without a system alias, the dotted level ids are used instead
      String sys_alias = cm_level5_ss.sys_alias;
      // sys_alias must not be null, or equals throws before anything is inserted. With "N/A" the
      // alias becomes the dotted ids, so levels 1,2,3,4,5 give "1.2.3.4.5".
      if(cm_level5_ss.sys_alias.equals("N/A")) {
        sys_alias = new StringBuffer().append(cm_level5_ss.level1_id)
                                      .append(".").append(cm_level5_ss.level2_id)
                                      .append(".").append(cm_level5_ss.level3_id)
                                      .append(".").append(cm_level5_ss.level4_id)
                                      .append(".").append(cm_level5_ss.level5_id).toString();
      }

      // The values list names no columns, so its order must match the column order of
      // cm_t_level5_head. The order is: five level ids, ems_alias, sys_alias, type, admin_state,
      // oper_state, version, xcoord, ycoord, location_info, reserve_int, reserve_str. Numbers go
      // into the SQL text, and the six strings are bound below in that same order.
      query.append("insert into cm_t_level5_head values(");
      query.append(new StringBuffer().append(cm_level5_ss.level1_id).append(",")
                                     .append(cm_level5_ss.level2_id).append(",").toString());
      query.append(new StringBuffer().append(cm_level5_ss.level3_id).append(",")
                                     .append(cm_level5_ss.level4_id).append(",").toString());
      query.append(new StringBuffer().append(cm_level5_ss.level5_id).append(",?,?,?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.admin_state).append(",")
                                     .append(cm_level5_ss.oper_state).append(",?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.xcoord).append(",")
                                     .append(cm_level5_ss.ycoord).append(",?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.reserve_int).append(",?)").toString());
      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, cm_level5_ss.ems_alias);
      stmt.setString(2, sys_alias);
      stmt.setString(3, cm_level5_ss.type);
      stmt.setString(4, cm_level5_ss.version);
      stmt.setString(5, cm_level5_ss.location_info);
      stmt.setString(6, cm_level5_ss.reserve_str);
      stmt.executeUpdate();
      stmt.close();

      SQLR = insCmLevel5Tail(cm_level5_ss,SQLR,conn);
      SQLR = insCommonTAliasList(cm_level5_ss,SQLR,conn);

      return SQLR;
    } catch (SQLException e) {
      // 1062 is the MySQL duplicate-key error, meaning a row with these level ids already exists.
      // The node is then updated instead, on the same connection and inside the caller's
      // transaction.
      if (e.getErrorCode()==1062) { //Duplicates error
        SQLR = updCmLevel5(cm_level5_ss,SQLR,conn);
      } else {
        DbCommon.debugMsg("[error] register new level5 node");
        SQLR = DbCommon.sqlError(e,SQLR);
        DbCommon.printErrMsg(SQLR);
        DbCommon.rollback(conn);
      }

      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
    }
  }


  /**
   * Same as the insCmLevel5 without a login, plus a cm_t_coord row for the login between the tail
   * and alias-list inserts.
   */
  private static SQLResult insCmLevel5(String login_id, Cm_Level5_SS cm_level5_ss, SQLResult SQLR, Connection conn) {
    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      // without a system alias, the dotted level ids are used instead
      String sys_alias = cm_level5_ss.sys_alias;
      // Same rule as the other insCmLevel5: sys_alias must not be null, and "N/A" becomes the
      // dotted level ids.
      if(cm_level5_ss.sys_alias.equals("N/A")) {
        sys_alias = new StringBuffer().append(cm_level5_ss.level1_id)
                                      .append(".").append(cm_level5_ss.level2_id)
                                      .append(".").append(cm_level5_ss.level3_id)
                                      .append(".").append(cm_level5_ss.level4_id)
                                      .append(".").append(cm_level5_ss.level5_id).toString();
      }

      // Same positional column order as the other insCmLevel5, with six strings bound in order.
      query.append("insert into cm_t_level5_head values(");
      query.append(new StringBuffer().append(cm_level5_ss.level1_id).append(",")
                                     .append(cm_level5_ss.level2_id).append(",").toString());
      query.append(new StringBuffer().append(cm_level5_ss.level3_id).append(",")
                                     .append(cm_level5_ss.level4_id).append(",").toString());
      query.append(new StringBuffer().append(cm_level5_ss.level5_id).append(",?,?,?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.admin_state).append(",")
                                     .append(cm_level5_ss.oper_state).append(",?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.xcoord).append(",")
                                     .append(cm_level5_ss.ycoord).append(",?,").toString());
      query.append(new StringBuffer().append(cm_level5_ss.reserve_int).append(",?)").toString());
      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, cm_level5_ss.ems_alias);
      stmt.setString(2, sys_alias);
      stmt.setString(3, cm_level5_ss.type);
      stmt.setString(4, cm_level5_ss.version);
      stmt.setString(5, cm_level5_ss.location_info);
      stmt.setString(6, cm_level5_ss.reserve_str);
      stmt.executeUpdate();
      stmt.close();

      SQLR = insCmLevel5Tail(cm_level5_ss,SQLR,conn);
      // The coordinate row is written inside the same transaction, so it commits or rolls back
      // with the head and tail rows.
      SQLR = insCmCoord(login_id,cm_level5_ss.level1_id,
                        cm_level5_ss.level2_id,
                        cm_level5_ss.level3_id,
                        cm_level5_ss.level4_id,
                        cm_level5_ss.level5_id,
                        cm_level5_ss.xcoord,
                        cm_level5_ss.ycoord,
                        SQLR,conn);
      SQLR = insCommonTAliasList(cm_level5_ss,SQLR,conn);

      return SQLR;
    } catch (SQLException e) {
      // On a duplicate key the login-aware update runs instead of the insert.
      if (e.getErrorCode()==1062) { //Duplicates error
        SQLR = updCmLevel5(login_id,cm_level5_ss,SQLR,conn);
      } else {
        DbCommon.debugMsg("[error] register new level5 node");
        SQLR = DbCommon.sqlError(e,SQLR);
        DbCommon.printErrMsg(SQLR);
        DbCommon.rollback(conn);
      }

      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
    }
  }


  private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id,
                                      int level3_id, int level4_id, int level5_id,
                                      int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {
      // The values list relies on the cm_t_coord column order: login_id, level1-5 ids, xcoord,
      // ycoord. Only login_id is bound, and the ints go into the SQL text.
      query.append("insert into cm_t_coord values(?,");
      query.append(new StringBuffer().append(level1_id).append(",").append(level2_id).append(",").append(level3_id).append(",").toString());
      query.append(new StringBuffer().append(level4_id).append(",").append(level5_id).append(",").append(xcoord).append(",").append(ycoord).append(")").toString());

      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, login_id);
      stmt.executeUpdate();
      stmt.close();

      // 10000 is the success value the callers check before committing.
      SQLR.result = 10000;
      return SQLR;

    } catch(SQLException e) {
      DbCommon.debugMsg("[error] register new level5");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      // A failure rolls back the whole transaction on this connection, including the head and tail
      // rows already inserted.
      DbCommon.rollback(conn);

      return SQLR;
    } finally {
      if (stmt!=null) try {stmt.close();}catch(Exception ignore){}
    }
  }
}
