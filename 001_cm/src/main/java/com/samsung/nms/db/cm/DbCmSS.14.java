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

/**
 * Writes the rows of common_t_alias_list for the level 1 to level 4 hierarchy and reads the parent
 * aliases those rows copy. Each row repeats the ids and aliases of all its ancestors, read from
 * the cm_t_levelN_head tables when the row is inserted.
 */
public class DbCmSS extends DbCmCommon {

  /* =========================================================================
	   Function  : insCommonTAliasList for Level 1
     ========================================================================= */
  private static SQLResult insCommonTAliasList(
  	Cm_Level1_SS cm_level1_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*****************************************");
      DbCommon.traceMsg(" insCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id    --> "+cm_level1_ss.level1_id);
      DbCommon.printMsg("      passed level1_alias --> "+cm_level1_ss.ems_alias);

      DbCommon.printMsg ("*****************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      query.append("insert into common_t_alias_list ");
      query.append("(int_alias,level1_id,level1_alias) ");

      // For level 1, int_alias is just the id as a quoted string: level1_id 7 gives '7'.
      query.append("values ('"+cm_level1_ss.level1_id+"',");
      query.append(cm_level1_ss.level1_id);
      query.append(",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(cm_level1_ss.ems_alias));
      stmt.executeUpdate();
      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      // The SQLException is turned into an error SQLResult. DbCommon.rollback is then called on
      // the caller's conn, not on this statement alone.
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      // This closes the statement again when an exception skipped the close inside try. In JDBC,
      // closing a statement that is already closed has no effect.
      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

	/* =========================================================================
	   Function  : updCommonTAliasList for Level 1
     ========================================================================= */
  private static SQLResult updCommonTAliasList(
  	Cm_Level1_SS cm_level1_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" updCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level1_ss.level1_id);
      DbCommon.printMsg("      passed level1_alias  --> "+cm_level1_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // The where clause names only level1_id, so every row under this level 1 node gets the new
      // level1_alias. That includes the level 2 to 4 rows, which carry a copy of it.
      query.append("update common_t_alias_list set level1_alias=?");
      query.append(" where level1_id="+cm_level1_ss.level1_id);
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(cm_level1_ss.ems_alias));
      stmt.executeUpdate();

      stmt.close();

      // The update count is not checked, so an update that matches no rows still reports 10000.
      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : insCommonTAliasList for Level 2
     ========================================================================= */
  private static SQLResult insCommonTAliasList(
  	Cm_Level2_SS cm_level2_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" insCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level2_ss.level1_id);
      DbCommon.printMsg("      passed level2_id     --> "+cm_level2_ss.level2_id);
      DbCommon.printMsg("      passed level2_alias  --> "+cm_level2_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // SQLR now points at the lookup's new object, so the caller must use the returned SQLResult
      // rather than the one it passed in. The lookup's result code is not checked: a 10002 (no
      // row) still goes on to the insert with whatever FRV_string holds.
      SQLR = getLevel1Alias(cm_level2_ss.level1_id);
      query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
      // For level 2, int_alias joins the ids with a dot: level1_id 7 and level2_id 3 give '7.3'.
      // The ids go into the SQL text as numbers. The aliases are bound as parameters, so quotes
      // inside them cannot end a literal.
      query.append("level2_id,level2_alias) values ('"+cm_level2_ss.level1_id+".");
      query.append(cm_level2_ss.level2_id+"',"+cm_level2_ss.level1_id+",");
      query.append("?,"+cm_level2_ss.level2_id+",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(SQLR.FRV_string));
      stmt.setString(2, String.valueOf(cm_level2_ss.ems_alias));
      stmt.executeUpdate();
      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : getLevel1Alias
     ========================================================================= */
  public static SQLResult getLevel1Alias(int level1_id) {

    SQLResult SQLR = new SQLResult();

    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();

    Connection conn = null;
    // single_conn stays true when SingleConnection supplies the connection. Only a pooled
    // connection is handed back with DbCommon.close; the single connection stays open for other
    // callers.
    boolean single_conn = true;

    /* use the single connection if one is set, otherwise take one from the pool */
    conn = SingleConnection.getConnection();
    if (conn == null) { conn = ConnectionPool.getConnection(); single_conn = false; }

    if(DbCommon._DB_TRACE_ == 1){
            DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tgetLevel1Alias()");
      DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
      DbCommon.printMsg("*********************************");
    }

    try{
      stmt = conn.createStatement();
      query.append("select ems_alias from cm_t_level1_head where level1_id=");
      query.append(level1_id);

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());

      int db_count=0;
      // Only the first matching row is read. When no row exists, FRV_string is not assigned.
      if(rset.next()){
        SQLR.FRV_string = rset.getString("ems_alias");
        db_count++;
      }

      rset.close();
      stmt.close();

      if (!single_conn) { DbCommon.close(conn); }

      // 10000 means an alias was found; 10002 means there is no row for this id.
      if(db_count <= 0){
        SQLR.result = 10002;
        DbCommon.debugMsg("[no data] no ems_alias found");
      } else {
        SQLR.result = 10000;
        DbCommon.debugMsg("[success] get ems_alias info");
      }
      return SQLR;

    } catch (SQLException e){
      DbCommon.debugMsg("[error] get ems_alias info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();

      if (!single_conn) { DbCommon.close(conn); }

      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
      if (!single_conn) { if (conn!=null) { try { DbCommon.close(conn); } catch(Exception e) {} } }
    }
  }

  /* =========================================================================
	   Function  : updCommonTAliasList for Level 2
     ========================================================================= */
  private static SQLResult updCommonTAliasList(
  	Cm_Level2_SS cm_level2_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" updCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id  --> "+cm_level2_ss.level1_id);
      DbCommon.printMsg("      passed level2_id  --> "+cm_level2_ss.level2_id);
      DbCommon.printMsg("      passed level2_alias  --> "+cm_level2_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // This matches on level1_id and level2_id, so the level 3 and level 4 rows beneath this node
      // take the new level2_alias too.
      query.append("update common_t_alias_list set level2_alias=?");
      query.append(" where level1_id="+cm_level2_ss.level1_id);
      query.append(" and level2_id="+cm_level2_ss.level2_id);
      DbCommon.debugMsg(query);
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(cm_level2_ss.ems_alias));
      stmt.executeUpdate();

      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : insCommonTAliasList for Level 3
     ========================================================================= */
  private static SQLResult insCommonTAliasList(
  	Cm_Level3_SS cm_level3_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" insCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level3_ss.level1_id);
      DbCommon.printMsg("      passed level2_id     --> "+cm_level3_ss.level2_id);
      DbCommon.printMsg("      passed level3_id     --> "+cm_level3_ss.level3_id);
      DbCommon.printMsg("      passed level3_alias  --> "+cm_level3_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // Both lookups run on the connection they pick themselves, the single one or a pooled one,
      // not on conn. SQLR is replaced as in the level 2 insert.
      SQLR = getLevel1Alias(cm_level3_ss.level1_id);
      SQLResult SQLr = getLevel2Alias(cm_level3_ss.level1_id,cm_level3_ss.level2_id);
      query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
      // For level 3 the path has three parts: 7, 3 and 2 give '7.3.2'. The placeholders take the
      // level 1, level 2 and level 3 aliases, in that order.
      query.append("level2_id,level2_alias,level3_id,level3_alias) values ('"+cm_level3_ss.level1_id+".");
      query.append(cm_level3_ss.level2_id+"."+cm_level3_ss.level3_id+"',"+cm_level3_ss.level1_id+",");
      query.append("?,"+cm_level3_ss.level2_id+",?,");
      query.append(cm_level3_ss.level3_id+",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(SQLR.FRV_string));
      stmt.setString(2, String.valueOf(SQLr.FRV_string));
      stmt.setString(3, String.valueOf(cm_level3_ss.ems_alias));
      stmt.executeUpdate();
      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : getLevel2Alias
     ========================================================================= */
  public static SQLResult getLevel2Alias(int level1_id, int level2_id) {

    SQLResult SQLR = new SQLResult();

    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();

    Connection conn = null;
    boolean single_conn = true;

    /* use the single connection if one is set, otherwise take one from the pool */
    conn = SingleConnection.getConnection();
    if (conn == null) { conn = ConnectionPool.getConnection(); single_conn = false; }

    if(DbCommon._DB_TRACE_ == 1){
            DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tgetLevel2Alias()");
      DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
      DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
      DbCommon.printMsg("*********************************");
    }

    try{
      stmt = conn.createStatement();
      // Both ids are in the where clause, so a level2_id is looked up only together with its
      // level1_id.
      query.append("select ems_alias from cm_t_level2_head where level1_id=");
      query.append(level1_id+" and level2_id="+level2_id);

      DbCommon.debugMsg(query);

      rset = stmt.executeQuery(query.toString());

      int db_count=0;
      if(rset.next()){
        SQLR.FRV_string = rset.getString("ems_alias");
        db_count++;
      }

      rset.close();
      stmt.close();

      if (!single_conn) { DbCommon.close(conn); }

      if(db_count <= 0){
        SQLR.result = 10002;
        DbCommon.debugMsg("[no data] no ems_alias found");
      }else{
        SQLR.result = 10000;
        DbCommon.debugMsg("[success] get ems_alias info");
      }
      return SQLR;

    } catch (SQLException e){
          DbCommon.debugMsg("[error] get ems_alias info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();

      if (!single_conn) { DbCommon.close(conn); }

      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
      if (!single_conn) { if (conn!=null) { try { DbCommon.close(conn); } catch(Exception e) {} } }
    }
  }

  /* =========================================================================
	   Function  : updCommonTAliasList for Level 3
     ========================================================================= */
  private static SQLResult updCommonTAliasList(
  	Cm_Level3_SS cm_level3_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" updCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level3_ss.level1_id);
      DbCommon.printMsg("      passed level2_id     --> "+cm_level3_ss.level2_id);
      DbCommon.printMsg("      passed level3_id     --> "+cm_level3_ss.level3_id);
      DbCommon.printMsg("      passed level3_alias  --> "+cm_level3_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // Level 3 rows and the level 4 rows under them both take the new level3_alias.
      query.append("update common_t_alias_list set level3_alias=?");
      query.append(" where level1_id="+cm_level3_ss.level1_id);
      query.append(" and level2_id="+cm_level3_ss.level2_id);
      query.append(" and level3_id="+cm_level3_ss.level3_id);

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(cm_level3_ss.ems_alias));
      stmt.executeUpdate();
      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : insCommonTAliasList for Level 4
     ========================================================================= */
  private static SQLResult insCommonTAliasList(
  	Cm_Level4_SS cm_level4_ss, SQLResult SQLR, Connection conn) {

    if (DbCommon._DB_TRACE_ == 1) {

      DbCommon.printMsg ("*********************************************");
      DbCommon.traceMsg(" insCommonTAliasList()");

      DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level4_ss.level1_id);
      DbCommon.printMsg("      passed level2_id     --> "+cm_level4_ss.level2_id);
      DbCommon.printMsg("      passed level3_id     --> "+cm_level4_ss.level3_id);
      DbCommon.printMsg("      passed level4_id     --> "+cm_level4_ss.level4_id);
      DbCommon.printMsg("      passed level4_alias  --> "+cm_level4_ss.ems_alias);

      DbCommon.printMsg ("*********************************************");
    }

    PreparedStatement stmt = null;
    StringBuffer query = new StringBuffer();

    try {

      // These are three separate lookups, each with its own query and connection. None of their
      // result codes is checked before the insert.
      SQLR = getLevel1Alias(cm_level4_ss.level1_id);
      SQLResult SQLr = getLevel2Alias(cm_level4_ss.level1_id,cm_level4_ss.level2_id);
      SQLResult SQLrr = getLevel3Alias(cm_level4_ss.level1_id,cm_level4_ss.level2_id,cm_level4_ss.level3_id);

      query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
      query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias) values ('");
      query.append(cm_level4_ss.level1_id+"."+cm_level4_ss.level2_id+"."+cm_level4_ss.level3_id);
      query.append("."+cm_level4_ss.level4_id+"',"+cm_level4_ss.level1_id+",");

      query.append("?,"+cm_level4_ss.level2_id+",?,");
      query.append(cm_level4_ss.level3_id+",?,");

      query.append(cm_level4_ss.level4_id+",?)");

      DbCommon.debugMsg(query);

      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, String.valueOf(SQLR.FRV_string));
      stmt.setString(2, String.valueOf(SQLr.FRV_string));
      stmt.setString(3, String.valueOf(SQLrr.FRV_string));
      stmt.setString(4, String.valueOf(cm_level4_ss.ems_alias));
      stmt.executeUpdate();
      stmt.close();

      SQLR.result = 10000;
      return SQLR;

    } catch (SQLException e) {

      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      DbCommon.rollback(conn);
      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
    }
  }

  /* =========================================================================
	   Function  : getLevel3Alias
     ========================================================================= */
  public static SQLResult getLevel3Alias(int level1_id, int level2_id, int level3_id) {

    SQLResult SQLR = new SQLResult();

    Statement stmt = null;
    ResultSet rset = null;
    StringBuffer query = new StringBuffer();

    Connection conn = null;
    boolean single_conn = true;

    /* use the single connection if one is set, otherwise take one from the pool */
    conn = SingleConnection.getConnection();
    if (conn == null) { conn = ConnectionPool.getConnection(); single_conn = false; }

    if(DbCommon._DB_TRACE_ == 1){
            DbCommon.printMsg("*********************************");
      DbCommon.traceMsg("\tgetLevel3Alias()");
      DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
      DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
      DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
      DbCommon.printMsg("*********************************");
    }

    try{
      stmt = conn.createStatement();
      // All three ids are in the where clause, so a level3_id is looked up only within its level 1
      // and level 2 parents.
      query.append("select ems_alias from cm_t_level3_head where level1_id=");
      query.append(level1_id+" and level2_id="+level2_id+" and level3_id="+level3_id);
      DbCommon.debugMsg(query);
      rset = stmt.executeQuery(query.toString());

      int db_count=0;
      if(rset.next()){
        SQLR.FRV_string = rset.getString("ems_alias");
        db_count++;
      }

      rset.close();
      stmt.close();

      if (!single_conn) { DbCommon.close(conn); }

      if(db_count <= 0){
        SQLR.result = 10002;
        DbCommon.debugMsg("[no data] no ems_alias found");
      } else {
        SQLR.result = 10000;
        DbCommon.debugMsg("[success] get ems_alias info");
      }
      return SQLR;

    } catch (SQLException e){
          DbCommon.debugMsg("[error] get ems_alias info.");
      SQLR = DbCommon.sqlError(e,SQLR);
      DbCommon.printErrMsg(SQLR);
      e.printStackTrace();

      if (!single_conn) { DbCommon.close(conn); }

      return SQLR;

    } finally {

      if (stmt!=null) { try { stmt.close(); } catch(Exception e) {} }
      if (!single_conn) { if (conn!=null) { try { DbCommon.close(conn); } catch(Exception e) {} } }
    }
  }

 }
