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
 * Static lookups of level 4 rows in the OSM views, either for a level 1 to 3 node or for a user's
 * coordinates in cm_t_coord. Every method returns an SQLResult, and SQL errors come back inside it
 * rather than being thrown.
 */
public class DbCmOSM extends DbCmCommon {
    /**
     * Returns the level 4 rows of the given node.
     * <p>
     * Access the cm_v_level4_osm view and gets the level4 Information for the
     * level 1, level 2, level 3 and level 4 ID passed as a parameter. Nodes
     * of type EMPTY are left out.
     * <p>
     * @param level1_id Struct Level 1 node ID
     * @param level2_id Struct Level 2 node ID
     * @param level3_id Struct Level 3 node ID
     * @param level4_id Struct Level 4 node ID
     * @return The SQL result with the matching rows
     */
    public static SQLResult getCmLevel4Type(int level1_id,
                                            int level2_id,
                                            int level3_id,
                                            int level4_id) {
        SQLResult SQLR  = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        /* get connection from connection pool or Singleconnection */
        conn = SingleConnection.getConnection();
        // SingleConnection wins when it returns a connection. Only the pool fallback sets
        // single_conn to false, and this method closes only pooled connections, never the single
        // one.
        if (conn == null) {
          conn = (ConnectionPool.getConnection());
          single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("**************************************");
          DbCommon.traceMsg(" getCmLevel4()");
          DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
          DbCommon.printMsg("      passed level2_id --> " + level2_id);
          DbCommon.printMsg("      passed level3_id --> " + level3_id);
          DbCommon.printMsg("      passed level4_id --> " + level4_id);
          DbCommon.printMsg("**************************************");
        }

        try {

            stmt = conn.createStatement();
            // The IDs are ints appended in decimal form. For example, 1, 2, 3, 4 gives "where
            // level1_id=1 and level2_id=2 and level3_id=3 and level4_id=4".
            query.append("select * from cm_v_level4_osm" +
                         " where level1_id=");
            query.append(level1_id);
            query.append(" and level2_id=" + level2_id);
            query.append(" and level3_id=" + level3_id);
            query.append(" and level4_id=" + level4_id);
            // This will omit empty level 4s
            query.append(" and upper(type) <> upper('EMPTY')");
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());

            // setHashtable fills SQLR from the rows. The branch below treats result 10002 as an
            // empty set and logs it that way.
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if (!single_conn) {
              DbCommon.close(conn);
            }

            if (SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level4 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level4 info");
            }

            return SQLR;

        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level4 node info.");
            // sqlError records the exception in SQLR, so the caller receives an error result
            // instead of an exception.
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn) {
              DbCommon.close(conn);
            }
            return SQLR;
        } finally {
            // The statement may already be closed. Under JDBC, closing a closed statement has no
            // effect, and any exception here is swallowed so it cannot replace the value being
            // returned.
            try {
            if (stmt != null) stmt.close();
            } catch (Exception e) { }

            try {
            if (!single_conn && (conn != null)) DbCommon.close(conn);
            } catch (Exception e) { }
        }
    }

    /**
     * Returns the level 4 rows under the given level 3 node.
     * <p>
     * Access the cm_v_level4_osm view and gets the level4 Information for the
     * level 1, level 2, level 3 ID  passed as a parameter. The result is sorted
     * by the level 4 ID
     * <p>
     * @param level_id the level 1, level 2 and level 3 IDs
     * @return The SQL result with the matching rows
     */
    public static SQLResult getAllCmLevel4(int[] level_id) {

        // level_id needs at least three elements. Indexes 0 to 2 are the level 1 to 3 IDs, and any
        // further elements are ignored.
        SQLResult SQLR  = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        /* get connection from connection pool or Singleconnection */
        conn = SingleConnection.getConnection();
        if (conn == null) {
          conn = (ConnectionPool.getConnection());
          single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("**************************************");
          DbCommon.traceMsg(" getAllCmLevel4()");
          DbCommon.printMsg(">>> passed level1_id --> " + level_id[0]);
          DbCommon.printMsg("    passed level2_id --> " + level_id[1]);
          DbCommon.printMsg("    passed level3_id --> " + level_id[2]);
          DbCommon.printMsg("**************************************");
        }
        try {
            stmt = conn.createStatement();
            query.append("select * from cm_v_level4_osm" +
                         " where level1_id=");
            query.append(level_id[0]);
            query.append(" and level2_id=" + level_id[1]);
            query.append(" and level3_id=" + level_id[2]);
            // Sorted ascending by level4_id only, because all rows share the same level 1 to 3
            // IDs.
            query.append(" order by level4_id");
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if (!single_conn) {
              DbCommon.close(conn);
            }

            if (SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level4 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level4 info");
            }

            return SQLR;

        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level4 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn) {
              DbCommon.close(conn);
            }
            return SQLR;
        } finally {
            try {
            if (stmt != null) stmt.close();
            } catch (Exception e) { }

            try {
            if (!single_conn && (conn != null)) DbCommon.close(conn);
            } catch (Exception e) { }
        }
    }

    /**
     * Returns the level 4 rows under the given level 3 node.
     * <p>
     * Access the cm_v_level4_osm view and gets the level4 Information for the
     * level 1, level 2, level 3 ID  passed as a parameter. The result is sorted
     * by the level 4 ID and does not show EMPTY type node
     * <p>
     * @param level_id the level 1, level 2 and level 3 IDs
     * @return The SQL result with the matching rows
     */
    public static SQLResult getAllCmLevel4Type(int[] level_id) {

        // level_id needs at least three elements. Indexes 0 to 2 are the level 1 to 3 IDs, and any
        // further elements are ignored.
        SQLResult SQLR  = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        /* get connection from connection pool or Singleconnection */
        conn = SingleConnection.getConnection();
        if (conn == null) {
          conn = (ConnectionPool.getConnection());
          single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("**************************************");
          DbCommon.traceMsg(" getAllCmLevel4()");
          DbCommon.printMsg(">>> passed level1_id --> " + level_id[0]);
          DbCommon.printMsg("    passed level2_id --> " + level_id[1]);
          DbCommon.printMsg("    passed level3_id --> " + level_id[2]);
          DbCommon.printMsg("**************************************");
        }
        try {
            stmt = conn.createStatement();
            query.append("select * from cm_v_level4_osm" +
                         " where level1_id=");
            query.append(level_id[0]);
            query.append(" and level2_id=" + level_id[1]);
            query.append(" and level3_id=" + level_id[2]);
            query.append(" and upper(type) <> upper('EMPTY') ");
            query.append(" order by level4_id");
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if (!single_conn) {
              DbCommon.close(conn);
            }

            if (SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level4 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level4 info");
            }

            return SQLR;

        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level4 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn) {
              DbCommon.close(conn);
            }
            return SQLR;
        } finally {
            try {
            if (stmt != null) stmt.close();
            } catch (Exception e) { }

            try {
            if (!single_conn && (conn != null)) DbCommon.close(conn);
            } catch (Exception e) { }
        }
    }

    /**
     * Returns the level 4 rows of a user.
     * <p>
     * Access cm_v_level4AndCoord_osm view and gets the level4 Information passed
     * as the login ID as a parameter. If the user has no coordinates yet,
     * they are first created from cm_t_level4_head. The result is sorted by
     * the level 1, level 2, level 3, level 4.
     * <p>
     * @param login_id User Login ID
     * @return The SQL result with the matching rows
     */
    public static SQLResult getAllCmLevel4(String login_id) {

        SQLResult SQLR  = new SQLResult();
        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        StringBuffer query2 = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        /* get connection from connection pool or Singleconnection */
        conn = SingleConnection.getConnection();
        if (conn == null) {
          conn = (ConnectionPool.getConnection());
          single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("*************************************");
          DbCommon.traceMsg(" getAllCmLevel4()");
          DbCommon.printMsg(" >>> passed login_id --> " + login_id);
          DbCommon.printMsg("*************************************");
        }
        try {

            // Insert -------------------------------------------------------------
            // Check whether the user already has coordinates
            query2.append("select count(*) count from cm_v_level4AndCoord_osm ");
            query2.append("where login_id=?");
            stmt = conn.prepareStatement(query2.toString());
            stmt.setString(1, login_id);
            rset = stmt.executeQuery();

            int db_count = 0;
            // count(*) always yields exactly one row, so the if only guards the read and db_count
            // stays 0 for no matches.
            if (rset.next()) {
                db_count = rset.getInt("count");
            }
            rset.close();
            stmt.close();

            // If the user has no coordinates, initiate them
            if (db_count == 0) {
              // query2 is emptied so the same buffer can hold the insert.
              query2.delete(0,query2.length());
              query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
              query2.append("level3_id, level4_id) select ?, level1_id,");
              query2.append("level2_id, level3_id, level4_id from cm_t_level4_head");

              stmt = conn.prepareStatement(query2.toString());
              stmt.setString(1, login_id);
              stmt.executeUpdate();
              stmt.close();
            }
            // End of Insert -------------------------------------------------------

            query.append("select * from cm_v_level4AndCoord_osm");
            query.append(" where login_id=?");
            query.append(" order by level1_id,level2_id,level3_id,level4_id");
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, login_id);
            rset = stmt.executeQuery();

            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if (!single_conn) {
              DbCommon.close(conn);
            }

            if (SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level4 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level4 info");
            }


            return SQLR;

        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level4 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn) {
              DbCommon.close(conn);
            }
            return SQLR;
        } finally {
            try {
            if (stmt != null) stmt.close();
            } catch (Exception e) { }

            try {
            if (!single_conn && (conn != null)) DbCommon.close(conn);
            } catch (Exception e) { }
        }
    }



    /**
     * Returns the level 4 rows of a user.
     * <p>
     * Access cm_v_level4AndCoord_osm view and gets the level4 Information passed
     * as the login ID as a parameter. If the user has no coordinates yet,
     * they are first created from cm_t_level4_head. The result is sorted by
     * the level 1, level 2, level 3, level 4. The result does not include the
     * EMPTY type node
     * <p>
     * @param login_id The user Login ID
     * @return The SQL result with the matching rows
     */

    public static SQLResult getAllCmLevel4Type(String login_id) {
        SQLResult SQLR  = new SQLResult();
        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        StringBuffer query2 = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        /* get connection from connection pool or Singleconnection */
        conn = SingleConnection.getConnection();
        if (conn == null) {
          conn = (ConnectionPool.getConnection());
          single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("*************************************");
          DbCommon.traceMsg(" getAllCmLevel4()");
          DbCommon.printMsg(" >>> passed login_id --> " + login_id);
          DbCommon.printMsg("*************************************");
        }
        try {

            // Insert -------------------------------------------------------------
            // Check whether the user already has coordinates
            query2.append("select count(*) count from cm_v_level4AndCoord_osm ");
            query2.append("where login_id=?");
            stmt = conn.prepareStatement(query2.toString());
            stmt.setString(1, login_id);
            rset = stmt.executeQuery();

            int db_count = 0;
            if (rset.next()) {
                db_count = rset.getInt("count");
            }
            rset.close();
            stmt.close();

            // If the user has no coordinates, initiate them
            if (db_count == 0) {
              query2.delete(0,query2.length());
              query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
              query2.append("level3_id, level4_id) select ?, level1_id,");
              query2.append("level2_id, level3_id, level4_id from cm_t_level4_head");

              stmt = conn.prepareStatement(query2.toString());
              stmt.setString(1, login_id);
              stmt.executeUpdate();
              stmt.close();
            }
            // End of Insert -------------------------------------------------------

            query.append("select * from cm_v_level4AndCoord_osm");
            query.append(" where login_id=?");
            query.append(" and upper(type) <> upper('EMPTY') ");
            query.append(" order by level1_id,level2_id,level3_id,level4_id");
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, login_id);
            rset = stmt.executeQuery();

            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if (!single_conn) {
              DbCommon.close(conn);
            }

            if (SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level4 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level4 info");
            }


            return SQLR;

        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level4 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn) {
              DbCommon.close(conn);
            }
            return SQLR;
        } finally {
            try {
            if (stmt != null) stmt.close();
            } catch (Exception e) { }

            try {
            if (!single_conn && (conn != null)) DbCommon.close(conn);
            } catch (Exception e) { }
        }
    }








    /**
     * Returns the level 4 rows of a user under the given level 3 node.
     * <p>
     * Access cm_v_level4AndCoord_osm view and gets the level4 Information passed
     * with the user Login ID, and level 1, level 2, level 3 ID as the
     * parameter. Missing coordinates of the user are first added from
     * cm_t_level4_head. The result is sorted by the level 1, level 2,
     * level 3, level 4.
     * <p>
     * @param login_id       User Login ID
     * @param level_id       the level 1, level 2 and level 3 IDs
     * @return The SQL result with the matching rows
     */
    public static SQLResult getAllCmLevel4(String login_id, int[] level_id) {

        // level_id needs at least three elements. Indexes 0 to 2 are the level 1 to 3 IDs, and any
        // further elements are ignored. login_id is always bound through placeholders.
        SQLResult SQLR  = new SQLResult();
        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        StringBuffer query2 = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        /* get connection from connection pool or Singleconnection */
        conn = SingleConnection.getConnection();
        if (conn == null) {
          conn = (ConnectionPool.getConnection());
          single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
          DbCommon.printMsg("**************************************");
          DbCommon.traceMsg(" getAllCmLevel4()");
          DbCommon.printMsg(">>> passed login_id  --> " + login_id);
          DbCommon.printMsg("    passed level1_id --> " + level_id[0]);
          DbCommon.printMsg("    passed level2_id --> " + level_id[1]);
          DbCommon.printMsg("    passed level3_id --> " + level_id[2]);
          DbCommon.printMsg("**************************************");
        }
        try {
            // Insert -------------------------------------------------------------
            // 1. count total nums in cm_t_level4_head
            query2.append("select count(*) count from cm_t_level4_head where ");
            query2.append("level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
            query2.append(" and level3_id=" + level_id[2]);
            // This statement has no placeholders, because the level IDs are written into the text.
            stmt = conn.prepareStatement(query2.toString());
            rset = stmt.executeQuery();

            int cm_count = 0;
            if (rset.next()) {
                cm_count = rset.getInt("count");
            }
            rset.close();

            // Return no data error if there is no entry in CM view
            if ( cm_count == 0 ) {
              SQLR.result = 10002;
              DbCommon.debugMsg("[no data] no cm_level4 found");
              return SQLR;
            }

          // 2. count the rows the user already has
            stmt.close();
            query2.delete(0,query2.length());
            query2.append(
              "select count(*) count from cm_v_level4AndCoord_osm where level1_id=");
            query2.append(
              level_id[0] + " and level2_id=" + level_id[1] + " and ");
            query2.append( "level3_id=" + level_id[2] + " and login_id=?");
            stmt = conn.prepareStatement(query2.toString());
            stmt.setString(1, login_id);
            rset = stmt.executeQuery();

            int db_count = 0;
            if (rset.next()) {
                db_count = rset.getInt("count");
           }
            rset.close();
            stmt.close();

          // 3. Insert the difference
            if (cm_count != db_count) {
              query2.setLength(0);
              query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
              query2.append("level3_id,level4_id) select ?");
              query2.append("," + level_id[0]);
              query2.append("," + level_id[1] + "," + level_id[2] + ", level4_id from cm_t_level4_head ");
              // Only head rows whose level4_id this user does not already have under this level 3
              // node are copied, and each is stamped with the passed level 1 to 3 IDs. If the
              // subquery yields a null level4_id, NOT IN matches no row and nothing is inserted.
              query2.append("where level4_id not in (select level4_id from cm_v_level4AndCoord_osm ");
              query2.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
              query2.append(" and level3_id=" + level_id[2] + " and coord_login_id=?)");
              // Both placeholders take the login ID. The first fills the inserted login_id column,
              // and the second is the coord_login_id filter inside the subquery.
              stmt = conn.prepareStatement(query2.toString());
              stmt.setString(1, login_id);
              stmt.setString(2, login_id);
              stmt.executeUpdate();
              stmt.close();
            }
            // End of Insert -------------------------------------------------------

            query.append(
              "select * from cm_v_level4AndCoord_osm where level1_id=");
            query.append(level_id[0]);
            query.append(" and level2_id=" + level_id[1] + " and ");
            query.append("level3_id=" + level_id[2]);
            query.append(" and login_id=?");
            query.append(" order by level1_id,level2_id,level3_id,level4_id");
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, login_id);
            rset = stmt.executeQuery();
          SQLR = DbCommon.setHashtable(rset, SQLR);
          rset.close();
          stmt.close();
          if (!single_conn) {
            DbCommon.close(conn);
          }

            if (SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level4 found");
            } else {
                DbCommon.debugMsg("[success] get cm_level4 info");
            }

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level4 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn) {
              DbCommon.close(conn);
            }
            return SQLR;
        } finally {
            try {
            if (stmt != null) stmt.close();
            } catch (Exception e) { }

            try {
            if (!single_conn && (conn != null)) DbCommon.close(conn);
            } catch (Exception e) { }
        }
    }
}
