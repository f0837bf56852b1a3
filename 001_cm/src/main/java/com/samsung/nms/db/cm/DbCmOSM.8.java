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
 * Static database calls for connection-management levels 4 and 5. Each public method picks its own
 * connection and reports status through the SQLResult it returns; SQL errors are never thrown to
 * the caller.
 */
public class DbCmOSM extends DbCmCommon {

    /**
     * Connection management level4 정보를 추출한다.
     *
     * @param     String login_id
     * @param     int[] level_id
     * @return    SQLResult SQLR
     */
    public static SQLResult getAllCmLevel4Type(String login_id, int[] level_id) {

        // level_id must hold at least three elements: index 0, 1 and 2 are level1, level2 and
        // level3. A shorter array throws ArrayIndexOutOfBoundsException while the first query is
        // built, or earlier when tracing is on.
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        StringBuffer query = new StringBuffer(); // Query String
        StringBuffer query2 = new StringBuffer(); // Query String

        Connection conn = null;
        boolean single_conn = true;
        // The shared single connection is preferred, and the pool is used only when it is null.
        // single_conn records which one was taken, because only a pooled connection is closed by
        // this method.
        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getAllCmLevel4()");
            DbCommon.printMsg(
                    new StringBuffer().append(">>> passed login_id  --> ").append(login_id).toString());
            DbCommon.printMsg(new StringBuffer().append("    passed level1_id --> ").append(level_id[0]).toString());
            DbCommon.printMsg(new StringBuffer().append("    passed level2_id --> ").append(level_id[1]).toString());
            DbCommon.printMsg(new StringBuffer().append("    passed level3_id --> ").append(level_id[2]).toString());
            DbCommon.printMsg("**************************************");
        }

        int cm_count;
        int db_count;
        try {
            stmt = conn.createStatement();
            query2.append("select count(*) count from cm_t_level4_head where ");
            query2.append(new StringBuffer().append("level1_id=").append(level_id[0]).append(" and level2_id=")
                    .append(level_id[1]).toString());
            query2.append(new StringBuffer().append(" and level3_id=").append(level_id[2]).toString());
            // This count ignores login. It is the total number of level4 entries under the given
            // level1, level2 and level3.
            rset = stmt.executeQuery(query2.toString());
            cm_count = 0;
            if (rset.next()) {
                cm_count = rset.getInt("count");
            }

            // Returns before the view is read. A level3 with no level4 rows yields result 10002
            // and no result rows.
            if (cm_count == 0) {
                SQLR.result = 10002;
                DbCommon.debugMsg("[no data] no cm_level4 found");
                return SQLR;
            }

            query2.delete(0, query2.length());
            query2.append("select count(*) count from cm_v_level4AndCoord_osm where level1_id=");
            query2.append(new StringBuffer().append(level_id[0]).append(" and level2_id=").append(level_id[1])
                    .append(" and ").toString());
            query2.append(new StringBuffer().append("level3_id=").append(level_id[2]).append(" and login_id=?")
                    .toString());
            pstmt = conn.prepareStatement(query2.toString());
            // String.valueOf turns a null login_id into the text "null", which is then matched as
            // a literal login.
            pstmt.setString(1, String.valueOf(login_id));
            rset = pstmt.executeQuery();

            db_count = 0;
            // db_count stays 0 when no row comes back. With a positive head count, that always
            // triggers the insert below.
            if (rset.next()) {
                db_count = rset.getInt("count");
            }
            pstmt.close();

            // add missing coordinate rows for this login before reading them
            if (cm_count != db_count) {
                query2.setLength(0);
                query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
                query2.append(
                        new StringBuffer().append("level3_id,level4_id) select ?,")
                                .append(level_id[0])
                                .toString());

                query2.append(new StringBuffer().append(",").append(level_id[1]).append(",").append(level_id[2])
                        .append(", level4_id from cm_t_level4_head ").toString());
                query2.append("where level4_id not in (select level4_id from cm_v_level4AndCoord_osm ");
                query2.append(new StringBuffer().append("where level1_id=").append(level_id[0])
                        .append(" and level2_id=")
                        .append(level_id[1]).toString());
                query2.append(new StringBuffer().append(" and level3_id=").append(level_id[2])
                        .append(" and coord_login_id=?)").toString());
                // Both placeholders get the same login_id. The first is the login stored in each
                // new row. The second limits the subquery, so a level4 id is skipped only if this
                // login already has a row for it.
                pstmt = conn.prepareStatement(query2.toString());
                pstmt.setString(1, String.valueOf(login_id));
                pstmt.setString(2, String.valueOf(login_id));
                pstmt.executeUpdate();
                pstmt.close();
            }

            query.append("select * from cm_v_level4AndCoord_osm where level1_id=");
            query.append(new StringBuffer().append(level_id[0]).append(" and level2_id=").append(level_id[1])
                    .append(" and ").toString());
            query.append(new StringBuffer().append("level3_id=").append(level_id[2]).toString());
            query.append(" and login_id=?");
            // Rows whose type is EMPTY in any letter case are left out. Rows come back ordered by
            // the four level ids.
            query.append(" and upper(type) <> upper('EMPTY') ");
            query.append(" order by level1_id,level2_id,level3_id,level4_id");

            DbCommon.debugMsg(query);
            pstmt = conn.prepareStatement(query.toString());
            pstmt.setString(1, String.valueOf(login_id));
            rset = pstmt.executeQuery();
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            pstmt.close();
            stmt.close();

            // The single connection stays open for other callers. Only a pooled connection is
            // closed here.
            if (!single_conn) {
                DbCommon.close(conn);
            }
            if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level4 found");
            else
                DbCommon.debugMsg("[success] get cm_level4 info");
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level4 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (!single_conn) {
                DbCommon.close(conn);
            }
        } finally {
            if (pstmt != null)
                try {
                    pstmt.close();
                } catch (Exception e) {
                    ;
                }
            if (stmt != null)
                try {
                    stmt.close();
                } catch (Exception e) {
                    ;
                }
            if (!single_conn && conn != null)
                try {
                    DbCommon.close(conn);
                } catch (Exception e) {
                    ;
                }
        }
        return SQLR;
    }

    /**
     * Connection Management level4 정보를 추출한다.
     *
     * @return    SQLResult SQLR
     */
    public static SQLResult getAllCmLevel4() {

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;

        StringBuffer query = new StringBuffer(); // Query String

        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();

        if (conn == null) {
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
            // Returns every level4 row of the view for all logins and types, ordered by the four
            // level ids. There is no coordinate back-fill here.
            query.append("select * from cm_v_level4_osm order by ");
            query.append("level1_id,level2_id,level3_id,level4_id");
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();

            if (!single_conn) {
                DbCommon.close(conn);
            }
            if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level4 found");
            else
                DbCommon.debugMsg("[success] get cm_level4 info");
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level4 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn) {
                DbCommon.close(conn);
            }
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (Exception e) {
                    ;
                }
            if (!single_conn && conn != null)
                try {
                    DbCommon.close(conn);
                } catch (Exception e) {
                    ;
                }
        }

        return SQLR;
    }

    /**
     * Connection Management level4 정보를 추출한다. type이 EMPTY인 정보는
     * 출력하지 않는다.
     *
     * @return    SQLResult SQLR
     */
    public static SQLResult getAllCmLevel4Type() {

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;

        StringBuffer query = new StringBuffer(); // Query String

        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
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
            // Same as getAllCmLevel4, except that rows of type EMPTY in any letter case are
            // dropped.
            query.append("select * from cm_v_level4_osm ");
            query.append("where upper(type) <> upper('EMPTY') ");
            query.append("order by level1_id,level2_id,level3_id,level4_id");
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level4 found");
            else
                DbCommon.debugMsg("[success] get cm_level4 info");
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level4 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (!single_conn)
                DbCommon.close(conn);
        } finally {
            if (stmt != null)
                try {
                    stmt.close();
                } catch (Exception e) {
                    ;
                }
            if (!single_conn && conn != null)
                try {
                    DbCommon.close(conn);
                } catch (Exception e) {
                    ;
                }
        }

        return SQLR;

    }

    /**
     * Connection Management Node를 입력한다.
     * 
     * @param  Cm_Level5_OSM cm_level5_osm
     * @return SQLResult SQLR
     */
    public static SQLResult setCmLevel5(Cm_Level5_OSM cm_level5_osm) {

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            stmt = conn.createStatement();
            // Auto-commit is off so that every insert done through insCmLevel5 commits or rolls
            // back as one unit. Commit happens only when the result is exactly 10000; any other
            // value rolls back.
            conn.setAutoCommit(false);

            SQLR = insCmLevel5(cm_level5_osm, SQLR, conn);
            if (SQLR.result == 10000)
                DbCommon.commit(conn);
            else
                DbCommon.rollback(conn);

            // Restored before a pooled connection is closed, so the connection goes back to the
            // pool with auto-commit on.
            conn.setAutoCommit(true);

            if (!single_conn)
                DbCommon.close(conn);
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] register new level5 node");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            try {
                conn.setAutoCommit(true);
            } catch (SQLException ee) {
            }

            if (!single_conn) {
                DbCommon.close(conn);
            }
        } finally {
            if (stmt != null) {
                try { stmt.close(); }
                catch(Exception e) { ; }
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); }
                catch(Exception e) { ; }
            }
            // Auto-commit is set back to true on every path. This keeps the shared single
            // connection from staying in manual-commit mode for later callers.
            try { conn.setAutoCommit(true); }
            catch(SQLException e) { ; }
        }
        return SQLR;
    }

    /**
     * Connection Management Node를 입력한다. Node 위치 정보를 넘겨받는다.
     * 
     * @param  String login_id
     * @param  Cm_Level5_OSM cm_level5_osm
     * @return SQLResult SQLR
     */
    public static SQLResult setCmLevel5(String login_id, Cm_Level5_OSM cm_level5_osm) {

        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            stmt = conn.createStatement();
            conn.setAutoCommit(false);

            SQLR = insCmLevel5(login_id, cm_level5_osm, SQLR, conn);
            if (SQLR.result == 10000)
                DbCommon.commit(conn);
            else
                DbCommon.rollback(conn);

            conn.setAutoCommit(true);

            if (!single_conn) {
                DbCommon.close(conn);
            }
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] register new level5 node");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            try {
                conn.setAutoCommit(true);
            } catch (SQLException ee) {
            }

            if (!single_conn) {
                DbCommon.close(conn);
            }
        } finally {
            if (stmt != null) {
                try { stmt.close(); }
                catch(Exception e) { ; }
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); }
                catch(Exception e) { ; }
            }
            try { conn.setAutoCommit(true); }
            catch(SQLException e) { ; }
        }
        return SQLR;
    }

    /**
     * Connection management level5 node를 입력한다.
     *
     * @param Cm_Level5_OSM cm_level5_osm
     * @param SQLResult SQLR
     * @param Connection conn
     */
    private static SQLResult insCmLevel5(Cm_Level5_OSM cm_level5_osm, SQLResult SQLR,
            Connection conn) {
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            String sys_alias = cm_level5_osm.sys_alias;
            // sys_alias must be non-null, since equals is called on it. The value "N/A" is
            // replaced by the dotted level path. For example, levels 1, 2, 3, 4 and 5 give
            // "1.2.3.4.5".
            if (cm_level5_osm.sys_alias.equals("N/A")) // when there is no sys_alias
            {
                sys_alias = new StringBuffer().append(cm_level5_osm.level1_id).append(".")
                        .append(cm_level5_osm.level2_id).append(".").append(cm_level5_osm.level3_id).append(".")
                        .append(cm_level5_osm.level4_id).append(".")
                        .append(cm_level5_osm.level5_id).toString();
            }

            // Set table head
            query.append("insert into cm_t_level5_head values(");
            // The insert has no column list, so the value order must match the column order of
            // cm_t_level5_head. Numeric fields are written into the text. The six placeholders
            // take ems_alias, sys_alias, type, version, location_info and reserve_str, in that
            // order.
            query.append(new StringBuffer().append(cm_level5_osm.level1_id).append(",")
                    .append(cm_level5_osm.level2_id)
                    .append(",").toString());
            query.append(new StringBuffer().append(cm_level5_osm.level3_id).append(",")
                    .append(cm_level5_osm.level4_id)
                    .append(",").toString());
            query.append(new StringBuffer().append(cm_level5_osm.level5_id).append(",?,").toString());
            query.append("?,?,");
            query.append(new StringBuffer().append(cm_level5_osm.admin_state).append(",")
                    .append(cm_level5_osm.oper_state)
                    .append(",?,").toString());
            query.append(new StringBuffer().append(cm_level5_osm.xcoord).append(",").toString());
            query.append(new StringBuffer().append(cm_level5_osm.ycoord).append(",?,").toString());
            query.append(new StringBuffer().append(cm_level5_osm.reserve_int).append(",?)").toString());
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            // String.valueOf stores a null field as the text "null", not as SQL NULL.
            stmt.setString(1, String.valueOf(cm_level5_osm.ems_alias));
            stmt.setString(2, sys_alias);
            stmt.setString(3, String.valueOf(cm_level5_osm.type));
            stmt.setString(4, String.valueOf(cm_level5_osm.version));
            stmt.setString(5, String.valueOf(cm_level5_osm.location_info));
            stmt.setString(6, String.valueOf(cm_level5_osm.reserve_str));
            stmt.executeUpdate();
            stmt.close();

            // Set table tail
            SQLR = insCmLevel5Tail(cm_level5_osm, SQLR, conn);
            // Set table alias list
            SQLR = insCommonTAliasList(cm_level5_osm, SQLR, conn);
        } catch (SQLException e) {
            // Error code 1062 is the MySQL duplicate-key error, raised here when the head row
            // already exists. The node is then updated instead, and the tail and alias-list
            // inserts in this method are not run. Any other error rolls back here, and the caller
            // rolls back again because the result is not 10000.
            if (e.getErrorCode() == 1062) // except duplication
            {
                SQLR = updCmLevel5(cm_level5_osm, SQLR, conn);
            } else {
                DbCommon.debugMsg("[error] register new level5 node");
                SQLR = DbCommon.sqlError(e, SQLR);
                DbCommon.printErrMsg(SQLR);
                DbCommon.rollback(conn);
            }
        } finally {
            if (stmt != null) {
                try { stmt.close(); }
                catch(Exception e) { ; }
            }
        }
        return SQLR;
    }

    /**
     * Connection management level5 node를 입력한다. Coordinator 정보를 입력한다.
     *
     * @param  String login_id
     * @param  Cm_Level5_OSM cm_level5_osm
     * @param  SQLResult SQLR
     * @param  Connection conn
     */
    private static SQLResult insCmLevel5(String login_id, Cm_Level5_OSM cm_level5_osm,
            SQLResult SQLR, Connection conn) {
        // This works like the overload without a login, plus a cm_t_coord row for login_id holding
        // the node's x and y. A duplicate head row is sent to the login-aware update.
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            String sys_alias = cm_level5_osm.sys_alias;
            if (cm_level5_osm.sys_alias.equals("N/A")) // when there is no sys_alias
            {
                sys_alias = new StringBuffer().append(cm_level5_osm.level1_id).append(".")
                        .append(cm_level5_osm.level2_id).append(".").append(cm_level5_osm.level3_id).append(".")
                        .append(cm_level5_osm.level4_id).append(".")
                        .append(cm_level5_osm.level5_id).toString();
            }

            // Set table head
            query.append("insert into cm_t_level5_head values(");
            // The same positional rule applies here. Values must follow the column order of
            // cm_t_level5_head, and the placeholders take ems_alias, sys_alias, type, version,
            // location_info and reserve_str.
            query.append(new StringBuffer().append(cm_level5_osm.level1_id).append(",")
                    .append(cm_level5_osm.level2_id)
                    .append(",").toString());
            query.append(new StringBuffer().append(cm_level5_osm.level3_id).append(",")
                    .append(cm_level5_osm.level4_id)
                    .append(",").toString());
            query.append(new StringBuffer().append(cm_level5_osm.level5_id).append(",?,").toString());
            query.append("?,?,");
            query.append(new StringBuffer().append(cm_level5_osm.admin_state).append(",")
                    .append(cm_level5_osm.oper_state)
                    .append(",?,").toString());
            query.append(new StringBuffer().append(cm_level5_osm.xcoord).append(",").toString());
            query.append(new StringBuffer().append(cm_level5_osm.ycoord).append(",?,").toString());
            query.append(new StringBuffer().append(cm_level5_osm.reserve_int).append(",?)").toString());
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, String.valueOf(cm_level5_osm.ems_alias));
            stmt.setString(2, sys_alias);
            stmt.setString(3, String.valueOf(cm_level5_osm.type));
            stmt.setString(4, String.valueOf(cm_level5_osm.version));
            stmt.setString(5, String.valueOf(cm_level5_osm.location_info));
            stmt.setString(6, String.valueOf(cm_level5_osm.reserve_str));
            stmt.executeUpdate();
            stmt.close();

            // Set table tail
            SQLR = insCmLevel5Tail(cm_level5_osm, SQLR, conn);

            // Set table Coord
            SQLR = insCmCoord(login_id, cm_level5_osm.level1_id, cm_level5_osm.level2_id,
                    cm_level5_osm.level3_id,
                    cm_level5_osm.level4_id, cm_level5_osm.level5_id,
                    cm_level5_osm.xcoord,
                    cm_level5_osm.ycoord, SQLR, conn);

            // Set table alias list
            SQLR = insCommonTAliasList(cm_level5_osm, SQLR, conn);
        } catch (SQLException e) {
            if (e.getErrorCode() == 1062) // except duplication
            {
                SQLR = updCmLevel5(login_id, cm_level5_osm, SQLR, conn);
            } else {
                DbCommon.debugMsg("[error] register new level5 node");
                SQLR = DbCommon.sqlError(e, SQLR);
                DbCommon.printErrMsg(SQLR);
                DbCommon.rollback(conn);
            }
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    ;
                }
            }
        }
        return SQLR;
    }

    /**
     * Connection management level5 Coordinator 정보를 입력한다.
     *
     * @param  SQLR
     * @param  Connection conn
     * @return SQLResult SQLR
     */
    private static SQLResult insCmCoord(String login_id,
            int level1_id, int level2_id,
            int level3_id, int level4_id,
            int level5_id, int xcoord,
            int ycoord,
            SQLResult SQLR, Connection conn) {
        // Inserts one positional row of login, the five level ids, x and y. The result becomes
        // 10000 only when the insert succeeds. A failure rolls back the connection's open
        // transaction, which also undoes the head and tail rows inserted before it.
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            query.append("insert into cm_t_coord values(?,");
            query.append(new StringBuffer().append(level1_id).append(",").append(level2_id).append(",")
                    .append(level3_id).append(",")
                    .toString());
            query.append(new StringBuffer().append(level4_id).append(",").append(level5_id).append(",")
                    .append(xcoord)
                    .append(",").append(ycoord).append(")").toString());
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, String.valueOf(login_id));
            stmt.executeUpdate();
            stmt.close();
            SQLR.result = 10000;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] register new level5");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    ;
                }
            }
        }
        return SQLR;
    }

    /**
     * Connection management level5 tail 정보를 입력한다.
     *
     * @param  Cm_Level5_OSM cm_level5_osm
     * @param  SQLR
     * @param  Connection conn
     * @return SQLResult SQLR
     */
    private static SQLResult insCmLevel5Tail(Cm_Level5_OSM cm_level5_osm, SQLResult SQLR,
            Connection conn) {
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            // No column list here either, so the order must match cm_t_level5_tail_osm. port_count
            // and ip_version are written into the text. The seven placeholders take sw_type,
            // opt_card1, opt_card2, opt_card3, mac_address, ipv4_address and ipv6_address, in that
            // order.
            query.append("insert into cm_t_level5_tail_osm values(");
            query.append(new StringBuffer().append(cm_level5_osm.level1_id).append(",")
                    .append(cm_level5_osm.level2_id)
                    .append(",").toString());
            query.append(new StringBuffer().append(cm_level5_osm.level3_id).append(",")
                    .append(cm_level5_osm.level4_id)
                    .append(",").toString());
            query.append(new StringBuffer().append(cm_level5_osm.level5_id).append(",")
                    .toString());
            query.append("?,");
            query.append(new StringBuffer().append(cm_level5_osm.port_count).append(",?,")
                    .toString());
            query.append("?,?,");
            query.append("?,");
            query.append(new StringBuffer().append(cm_level5_osm.ip_version)
                    .append(",").toString());
            query.append("?,");
            query.append("?)");
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, String.valueOf(cm_level5_osm.sw_type));
            stmt.setString(2, String.valueOf(cm_level5_osm.opt_card1));
            stmt.setString(3, String.valueOf(cm_level5_osm.opt_card2));
            stmt.setString(4, String.valueOf(cm_level5_osm.opt_card3));
            stmt.setString(5, String.valueOf(cm_level5_osm.mac_address));
            stmt.setString(6, String.valueOf(cm_level5_osm.ipv4_address));
            stmt.setString(7, String.valueOf(cm_level5_osm.ipv6_address));
            stmt.executeUpdate();
            stmt.close();

            DbCommon.debugMsg("[success] register new level5");
            SQLR.result = 10000;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] register new level5");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            // The failure is handled here and not rethrown. The calling insCmLevel5 goes on to its
            // next step, and its duplicate-key branch is never reached from this insert.
            DbCommon.rollback(conn);
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception e) {
                    ;
                }
            }
        }
        return SQLR;
    }

}
