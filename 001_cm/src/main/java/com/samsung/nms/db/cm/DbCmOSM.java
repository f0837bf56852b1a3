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
 * Level-1 and level-2 rows of the OSM configuration tables. A result code of 10000 means success
 * and 10002 means no rows were found. Each method prefers the shared SingleConnection and falls
 * back to the pool, and only a pooled connection is ever closed here.
 */
public class DbCmOSM extends DbCmCommon {
    /*
    *	Cm_T_Level1_Head Table Handler
    */
    public static SQLResult setCmLevel1(String login_id, Cm_Level1_OSM cm_level1_osm) {
        SQLResult SQLR = new SQLResult();
        // An id of zero or less marks a new node and is sent to the insert path. Any positive id
        // updates the existing row.
        if (cm_level1_osm.level1_id <= 0) {
            SQLR = DbCmOSM.insCmLevel1(login_id, cm_level1_osm, SQLR);
            if (SQLR.result == 10000)
                DbCommon.debugMsg("[success] register new level1");
            else
                DbCommon.debugMsg("[error] register new level1");
        } else {
            SQLR = DbCmOSM.updCmLevel1(login_id, cm_level1_osm, SQLR);
            if (SQLR.result == 10000)
                DbCommon.debugMsg("[success] update level1 information");
            else
                DbCommon.debugMsg("[error] update level1 information");
        }
        return SQLR;
    }

    /**
     * Strips one pair of enclosing single quotes and turns doubled quotes back into one, so
     * "'ab''c'" becomes "ab'c". Null, strings shorter than two characters and unquoted strings
     * come back unchanged.
     */
    private static String literalValue(String value) {
        if (value != null && value.length() >= 2 && value.startsWith("'") && value.endsWith("'"))
            return value.substring(1, value.length() - 1).replace("''", "'");
        return value;
    }

    private static SQLResult insCmLevel1(String login_id, Cm_Level1_OSM cm_level1_osm, SQLResult SQLR) {

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            // Auto-commit is off so the head row, its coord row, the alias list and the group rows
            // commit or roll back together.
            conn.setAutoCommit(false);

            // The new id is taken and stored on the object before the insert, because the query
            // text, the coord row and the default sys_alias all use it.
            SQLR = DbCmOSM.getNextLevelId(SQLR);
            cm_level1_osm.setLevel1Id(SQLR.FRV_int);

            // A missing system alias defaults to the node id wrapped in quotes. literalValue
            // removes the quotes again, so id 42 is stored as "42".
            if (cm_level1_osm.sys_alias.equals("N/A"))
                cm_level1_osm.setSysAlias("'" + cm_level1_osm.level1_id + "'");

            // The insert has no column list, so the values must follow the table's column order:
            // id, ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
            // location_info, reserve_int, reserve_str.
            query.append("insert into cm_t_level1_head values(");
            query.append(cm_level1_osm.level1_id + ",?,?,?,");
            query.append(cm_level1_osm.admin_state + "," + cm_level1_osm.oper_state);
            query.append(",?," + cm_level1_osm.xcoord + ",");
            query.append(cm_level1_osm.ycoord + ",?,");
            query.append(cm_level1_osm.reserve_int + ",?)");

            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            // Placeholder indexes 1 to 6 follow the order in which "?" appears in the query built
            // above. Moving a column means renumbering these calls.
            stmt.setString(1, cm_level1_osm.ems_alias);
            stmt.setString(2, literalValue(cm_level1_osm.sys_alias));
            stmt.setString(3, cm_level1_osm.type);
            stmt.setString(4, cm_level1_osm.version);
            stmt.setString(5, cm_level1_osm.location_info);
            stmt.setString(6, cm_level1_osm.reserve_str);
            stmt.executeUpdate();

            stmt.close();

            // The helpers below share this connection and its open transaction. None of them
            // commits, so nothing is visible until the commit below.
            SQLR = DbCmOSM.insCmCoord(login_id, cm_level1_osm.level1_id, cm_level1_osm.xcoord, cm_level1_osm.ycoord, SQLR, conn);

            SQLR = DbCmOSM.insCommonTAliasList(cm_level1_osm, SQLR, conn);
            SQLR = DbSm.insGroupsAfterCreLevel1(login_id, SQLR.FRV_int, SQLR, conn);

            DbCommon.commit(conn);

            conn.setAutoCommit(true);
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            try {
                conn.setAutoCommit(true);
            } catch (SQLException ee) {}
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (Exception ee) {} }
            if (!single_conn) { if (conn != null) { try { DbCommon.close(conn); } catch (Exception ee) {} } }
            try { conn.setAutoCommit(true); } catch (SQLException ee) {}
        }
    }

    /**
     * Adds the coord row for a level-1 node on the caller's connection without committing. On
     * failure it rolls back the caller's whole transaction, not just this insert.
     */
    private static SQLResult insCmCoord(String login_id, int level1_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            query.append("insert into cm_t_coord (login_id,level1_id,xcoord,ycoord) ");
            query.append("values(?," + level1_id + ",");
            query.append(xcoord + "," + ycoord + ")");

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
            if (stmt != null) { try { stmt.close(); } catch (Exception ee) {} }
        }
    }

    /**
     * Builds a partial update. A string field equal to "N/A" or a number equal to -1 means "leave
     * unchanged", so only the other columns appear in the SET list.
     */
    private static SQLResult updCmLevel1(String login_id, Cm_Level1_OSM cm_level1_osm, SQLResult SQLR) {
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            conn.setAutoCommit(false);
            // Set only when ems_alias changes. The alias list table is then rewritten to match.
            int alias_flag = 0;
            // String values are bound by position in the order they were appended. Each field that
            // adds a "?" must add its value here at the same step.
            Vector<String> params = new Vector<String>();

            query.append("update cm_t_level1_head set ");

            if (!cm_level1_osm.ems_alias.equals("N/A")) {
                alias_flag = 1;
                query.append("ems_alias =?,");
                params.add(cm_level1_osm.ems_alias);
            }

            if (!cm_level1_osm.sys_alias.equals("N/A")) {
                query.append("sys_alias =?,");
                params.add(cm_level1_osm.sys_alias);
            }

            if (!cm_level1_osm.type.equals("N/A")) {
                query.append("type =?,");
                params.add(cm_level1_osm.type);
            }

            if (cm_level1_osm.admin_state != -1)
                query.append("admin_state =" + cm_level1_osm.admin_state + ",");

            if (cm_level1_osm.oper_state != -1)
                query.append("oper_state =" + cm_level1_osm.oper_state + ",");

            if (!cm_level1_osm.version.equals("N/A")) {
                query.append("version =?,");
                params.add(cm_level1_osm.version);
            }

            if (cm_level1_osm.xcoord != -1)
                query.append("xcoord =" + cm_level1_osm.xcoord + ",");

            if (cm_level1_osm.ycoord != -1)
                query.append("ycoord =" + cm_level1_osm.ycoord + ",");

            if (!cm_level1_osm.location_info.equals("N/A")) {
                query.append("location_info =?,");
                params.add(cm_level1_osm.location_info);
            }

            if (cm_level1_osm.reserve_int != -1)
                query.append("reserve_int =" + cm_level1_osm.reserve_int + ",");

            if (!cm_level1_osm.reserve_str.equals("N/A")) {
                query.append("reserve_str =?,");
                params.add(cm_level1_osm.reserve_str);
            }

            // Drops the trailing comma left by the last appended assignment.
            query.deleteCharAt(query.length()-1);

            query.append(" where level1_id = "+cm_level1_osm.level1_id);

            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            for (int i = 0; i < params.size(); i++)
                stmt.setString(i + 1, params.elementAt(i));
            stmt.executeUpdate();

            stmt.close();

            if (alias_flag == 1)
                SQLR = DbCmOSM.updCommonTAliasList(cm_level1_osm, SQLR, conn);

            // The coord row is inserted when none exists yet for this login and node, and updated
            // otherwise.
            if (cm_level1_osm.xcoord != -1 || cm_level1_osm.ycoord != -1) {             //coord가변경될경우
                SQLR = DbCmOSM.getCountFromCoord(login_id, cm_level1_osm.level1_id, -1, -1, -1, -1);
                if (SQLR.FRV_int == 0) // Insert
                    SQLR = DbCmOSM.insCmCoord(login_id, cm_level1_osm.level1_id,cm_level1_osm.xcoord, cm_level1_osm.ycoord, SQLR, conn);
                else if (SQLR.FRV_int > 0) // Update
                    SQLR = DbCmOSM.updCmCoord(login_id, cm_level1_osm.level1_id, cm_level1_osm.xcoord, cm_level1_osm.ycoord, SQLR, conn);
            }

            DbCommon.commit(conn);
            conn.setAutoCommit(true);
            if (!single_conn)
                DbCommon.close(conn);
            // Success is reported once the commit returns, replacing whatever result the alias and
            // coord helpers left in SQLR.
            SQLR.result = 10000;	//SUCCESS
            return SQLR;
        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            try {
                conn.setAutoCommit(true);
            } catch (SQLException ee) {}
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (Exception ee) {} }
            if (!single_conn) { if (conn != null) { try { DbCommon.close(conn); } catch (Exception ee) {} } }
            try { conn.setAutoCommit(true); } catch (SQLException ee) {}
        }
    }

    /**
     * Updates only the coords that are not -1, on the caller's connection without committing. Only
     * the row with level2_id -1 is touched, which is the level-1 node's own coord row.
     */
    private static SQLResult updCmCoord(String login_id, int level1_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            query.append("update cm_t_coord set ");

            if (xcoord != -1)
                query.append("xcoord =" + xcoord + ",");

            if (ycoord != -1)
                query.append("ycoord =" + ycoord + ",");

            query.deleteCharAt(query.length() -1);

            query.append(" where login_id=? and level1_id=" + level1_id);
            query.append(" and level2_id=-1");

            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, login_id);
            stmt.executeUpdate();

            stmt.close();

            SQLR.result = 10000;  //SUCCESS
            return SQLR;
        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (Exception ee) {} }
        }
    }

    public static SQLResult getCmLevel1(int level1_id) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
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
            query.append("select * from cm_v_level1_osm where level1_id=");
            query.append(level1_id);

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            // setHashtable fills SQLR with the rows. A result of 10002 means no row matched the
            // id.
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if(SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level1 found");
            else
                DbCommon.debugMsg("[success] get cm_level1 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level1 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (Exception ee) {} }
            if (!single_conn) { if (conn != null) { try { DbCommon.close(conn); } catch (Exception ee) {} } }
        }
    }

    public static SQLResult getAllCmLevel1() {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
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
            query.append("select * from cm_v_level1_osm order by ems_alias");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if(SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level1 found");
            else
                DbCommon.debugMsg("[success] get cm_level1 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level1 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (Exception ee) { } }
            if (!single_conn) { if (conn != null) { try { DbCommon.close(conn); } catch (Exception ee) { } } }
        }
    }

    /**
     * Returns the level-1 nodes this login manages, joined with the login's coords. Missing coord
     * rows are created first.
     */
    public static SQLResult getAllCmLevel1(String login_id) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        StringBuffer query2 = new StringBuffer();
        StringBuffer query3 = new StringBuffer();

        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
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
            // The LEVEL1_ID list from this call decides which nodes are returned. A first element
            // of -1 means every node.
            SQLR = DbSm.getManagingNodes(login_id, -1, -1);
            if (SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level1 found");
                return SQLR;
            }

            Vector<Integer>[] col_values = new Vector[1];
            col_values[0] = (Vector<Integer>) SQLR.FRV_hash.get("LEVEL1_ID");

            query3.append("select count(*) count from cm_t_level1_head");

            rset = stmt.executeQuery(query3.toString());
            int cm_count = 0;
            if (rset.next())
                cm_count = rset.getInt("count");

            // With no head rows at all the method stops with 10002 before touching cm_t_coord.
            if (cm_count == 0) {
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
            if (rset.next())
                db_count = rset.getInt("count");
            rset.close();
            pstmt.close();

            // If the joined view has fewer rows for this login than the head table has nodes, some
            // nodes lack a coord row for it. One row, with only login_id and level1_id set, is
            // added for each such node so that the select below returns every node.
            if (cm_count != db_count) {
                query3.setLength(0);
                query3.append("insert into cm_t_coord (login_id, level1_id) ");
                query3.append("select ?, level1_id from cm_t_level1_head ");
                query3.append("where level1_id not in (select level1_id from cm_v_level1AndCoord_osm ");
                query3.append("where login_id=?)");

                DbCommon.debugMsg(query3);
                pstmt = conn.prepareStatement(query3.toString());
                pstmt.setString(1, login_id);
                pstmt.setString(2, login_id);
                pstmt.executeUpdate();
                pstmt.close();
            }

            // Only the first element is checked for the "all nodes" marker -1. Otherwise the ids
            // become an IN list, so ids 5 and 7 give "level1_id in (5,7)".
            if (((Integer)col_values[0].elementAt(0)).intValue() == -1) {
                query.append("select * from cm_v_level1AndCoord_osm");
                query.append(" where login_id=?");
            } else {
                for (int i = 0; i < col_values[0].size(); i++) {
                    query2.append(((Integer)col_values[0].elementAt(i)).intValue());
                    query2.append(",");
                }
                query2.deleteCharAt(query2.length()-1);
                query.append("select * from cm_v_level1AndCoord_osm where ");
                query.append("level1_id in (" + query2.toString() + ")");
                query.append(" and login_id=?");
            }
            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);
            pstmt = conn.prepareStatement(query.toString());
            // Both branches end with a single login_id placeholder, so one binding covers either
            // query.
            pstmt.setString(1, login_id);
            rset = pstmt.executeQuery();
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();
            pstmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if(SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level1 found");
            else
                DbCommon.debugMsg("[success] get cm_level1 info");
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level1 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) { try { stmt.close(); } catch (Exception ee) { } }
            if (pstmt != null) { try { pstmt.close(); } catch (Exception ee) { } }
            if (!single_conn) { if (conn != null) { try { DbCommon.close(conn); } catch (Exception ee) { } } }
        }
    }

    /*
    *	Cm_T_Level2_Head table Handler
    */
    public static SQLResult setCmLevel2(String login_id, Cm_Level2_OSM cm_level2_osm) {
        SQLResult SQLR = new SQLResult();
        // As for level 1, an id of zero or less inserts a new row and a positive id updates the
        // existing one.
        if (cm_level2_osm.level2_id <= 0) {
            SQLR = DbCmOSM.insCmLevel2(login_id, cm_level2_osm, SQLR);
            if (SQLR.result == 10000)
                DbCommon.debugMsg("[success] register new level2");
            else
                DbCommon.debugMsg("[error] register new level2");
        } else {
            SQLR = DbCmOSM.updCmLevel2(login_id, cm_level2_osm, SQLR);
            if (SQLR.result == 10000)
                DbCommon.debugMsg("[succeosm] update level2 information");
            else
                DbCommon.debugMsg("[error] update level2 information");
        }
        return SQLR;
    }

}
