/*
 * Reads and writes a five-level node tree kept in cm_t_level1_head through cm_t_level5_head and
 * their tail tables. It also maintains the per-login coordinate table cm_t_coord, the alias-path
 * table common_t_alias_list and several cm_t_lcr_*_osm tables, returning outcomes as SQLResult
 * objects. Public entry points take the shared connection from SingleConnection when it hands one
 * out and a pooled one otherwise, closing only pooled connections. Node writes turn autocommit
 * off, chain private helpers that share the caller's Connection, stop at the first result other
 * than 10000, then commit. Updates skip fields holding "N/A" or -1, and several inserts switch to
 * the matching update when the driver reports error code 1062.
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
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static. The unqualified calls used in the level5 code (debugMsg, sqlError,
 * printErrMsg, rollback, setHashtable, printMsg, traceMsg, _DB_TRACE_) compile without static
 * imports, so they resolve through the DbCmCommon superclass chain.
 */
public class DbCmOSM extends DbCmCommon {
    /*
    *	Cm_T_Level1_Head Table Handler
    */
    public static SQLResult setCmLevel1(String login_id, Cm_Level1_OSM cm_level1_osm) {
        // Chooses between insert and update from level1_id alone: zero or a negative id means the
        // node does not exist yet, so insCmLevel1 assigns an id, and a positive id updates that
        // row. main passes -1, which takes the insert branch. The new SQLResult handed down is the
        // object the helper fills and returns, and only a result of 10000 is logged as success.
        SQLResult SQLR = new SQLResult();
        if (cm_level1_osm.level1_id <= 0) {
            SQLR = DbCmOSM.insCmLevel1(login_id, cm_level1_osm, SQLR);
            if (SQLR.result == 10000)
                DbCommon.debugMsg("[success] register new level1");
            else
                DbCommon.debugMsg("[error] register new level1");
        } else {
            // On the update path every field of cm_level1_osm is looked at, so a caller changing
            // one field must set the string fields it leaves alone to "N/A" and the numeric ones
            // to -1.
            SQLR = DbCmOSM.updCmLevel1(login_id, cm_level1_osm, SQLR);
            if (SQLR.result == 10000)
                DbCommon.debugMsg("[success] update level1 information");
            else
                DbCommon.debugMsg("[error] update level1 information");
        }
        return SQLR;
    }

    /**
     * Undoes the single-quote wrapping that insCmLevel1 puts on a generated sys_alias. A value at
     * least two characters long that starts and ends with a quote loses both quotes and has each
     * doubled quote collapsed, so "'7'" becomes "7" and "'it''s'" becomes "it's". Null, a lone
     * quote and unquoted text come back unchanged.
     */
    private static String literalValue(String value) {
        if (value != null && value.length() >= 2 && value.startsWith("'") && value.endsWith("'"))
            return value.substring(1, value.length() - 1).replace("''", "'");
        return value;
    }

    /**
     * Creates a level1 node in one transaction: head row, the creating login's cm_t_coord row, the
     * alias path row and the DbSm group rows, then commits. The id comes from getNextLevelId and
     * is written into cm_level1_osm, so the caller's object holds the new id afterwards.
     */
    private static SQLResult insCmLevel1(String login_id, Cm_Level1_OSM cm_level1_osm, SQLResult SQLR) {

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        Connection conn = null;
        // single_conn stays true when the shared connection was handed out; such a connection is
        // left open for other callers, and only a pooled one is closed here.
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if (conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try {
            // Autocommit is switched off so the head, coordinate, alias and group inserts share
            // one transaction, which the helpers roll back on their own failures and which is
            // committed only at the end.
            conn.setAutoCommit(false);

            // getNextLevelId fills FRV_int with the id to use. It is stored on the object before
            // sys_alias is derived from it and before any statement is built, because every insert
            // below reads level1_id from the object.
            SQLR = DbCmOSM.getNextLevelId(SQLR);
            cm_level1_osm.setLevel1Id(SQLR.FRV_int);

            // A sys_alias of "N/A" is replaced by the new id wrapped in single quotes, e.g. id 12
            // gives "'12'". literalValue strips those quotes again at binding time, so the column
            // receives 12 while the object keeps the quoted form.
            if (cm_level1_osm.sys_alias.equals("N/A"))
                cm_level1_osm.setSysAlias("'" + cm_level1_osm.level1_id + "'");

            // Numbers are concatenated into the text and the six strings go through placeholders.
            // The insert names no columns, so the values must follow the column order of
            // cm_t_level1_head: level1_id, ems_alias, sys_alias, type, admin_state, oper_state,
            // version, xcoord, ycoord, location_info, reserve_int, reserve_str.
            query.append("insert into cm_t_level1_head values(");
            query.append(cm_level1_osm.level1_id + ",?,?,?,");
            query.append(cm_level1_osm.admin_state + "," + cm_level1_osm.oper_state);
            query.append(",?," + cm_level1_osm.xcoord + ",");
            query.append(cm_level1_osm.ycoord + ",?,");
            query.append(cm_level1_osm.reserve_int + ",?)");

            // debugMsg is given the statement text with the question marks still in it; the six
            // bound strings are not part of what it receives.
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level1_osm.ems_alias);
            stmt.setString(2, literalValue(cm_level1_osm.sys_alias));
            stmt.setString(3, cm_level1_osm.type);
            stmt.setString(4, cm_level1_osm.version);
            stmt.setString(5, cm_level1_osm.location_info);
            stmt.setString(6, cm_level1_osm.reserve_str);
            stmt.executeUpdate();

            stmt.close();

            // The coordinate row is keyed by login_id, so the login creating the node gets a
            // cm_t_coord row at the same x and y just written to the head row. A result other than
            // 10000 returns without commit; the helper has already rolled back.
            SQLR = DbCmOSM.insCmCoord(login_id, cm_level1_osm.level1_id, cm_level1_osm.xcoord, cm_level1_osm.ycoord, SQLR, conn);
            if (SQLR.result != 10000) return SQLR;

            // Adds the alias path row for the new level1. As with the coordinate step, a failure
            // has already rolled back inside the helper, so only the result is passed back.
            SQLR = DbCmOSM.insCommonTAliasList(cm_level1_osm, SQLR, conn);
            if (SQLR.result != 10000) return SQLR;
            // SQLR.FRV_int still carries the new level1 id here. insCmCoord and
            // insCommonTAliasList for level1 set only the result field of the object passed to
            // them and return that same object on success.
            SQLR = DbSm.insGroupsAfterCreLevel1(login_id, SQLR.FRV_int, SQLR, conn);

            // The commit follows all four steps. Turning autocommit back on afterwards matters
            // most for the shared connection, which later callers reuse.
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
     * Adds one cm_t_coord row for login_id and level1_id with the given coordinates. The deeper
     * level columns are not listed, so they take the table's defaults. It runs on the caller's
     * connection and leaves the commit to the caller, but rolls the whole transaction back itself
     * on an SQLException.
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

            // On success only result is assigned, so FRV_int and every other field of the caller's
            // object pass through unchanged.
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
     * Applies a partial update to one level1 head row. Each string holding "N/A" and each number
     * holding -1 is skipped and the rest are written; then the alias rows follow a changed
     * ems_alias and the login's coordinate row follows changed coordinates, all in one
     * transaction.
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
            // alias_flag records whether ems_alias is being changed, because only then must
            // common_t_alias_list have its level1_alias rewritten.
            int alias_flag = 0;
            // params collects the string values in the same order as their placeholders are
            // appended. Numbers are inlined, so set clauses and bound values stay aligned only
            // while each string field appends its placeholder and its value together.
            Vector<String> params = new Vector<String>();

            // sql is kept apart so that comparing lengths after all the checks shows whether any
            // set clause was appended.
            String sql = "update cm_t_level1_head set ";
            query.append(sql);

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

            // Numeric fields are written straight into the text, so an admin_state of 3 appears as
            // "admin_state =3,"; only the -1 value is treated as unchanged.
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

            // Runs only when some clause was added: the trailing comma is dropped and the row is
            // chosen by level1_id. Example: ems_alias "Core" and admin_state 2 with all else
            // unchanged on node 5 gives "update cm_t_level1_head set ems_alias =?,admin_state =2
            // where level1_id = 5" with "Core" bound first. With nothing to change no statement
            // runs and the later steps still run.
            if (query.length() > sql.length()) {
                query.deleteCharAt(query.length()-1);

                query.append(" where level1_id = "+cm_level1_osm.level1_id);

                DbCommon.debugMsg(query);
                stmt = conn.prepareStatement(query.toString());
                // Placeholders are numbered from 1, so element i of params goes to index i + 1.
                for (int i = 0; i < params.size(); i++)
                    stmt.setString(i + 1, params.elementAt(i));
                stmt.executeUpdate();

                stmt.close();
            }

            // The alias rows are rewritten only when ems_alias changed; updCommonTAliasList rolls
            // back on failure, and the check below then returns its result.
            if (alias_flag == 1)
                SQLR = DbCmOSM.updCommonTAliasList(cm_level1_osm, SQLR, conn);
            if (SQLR.result != 10000) return SQLR;

            // Coordinates are mirrored into cm_t_coord for this login when either one changed.
            // getCountFromCoord counts the login's rows under level1_id with deeper levels
            // unfiltered: zero inserts a new row, more updates the level1 row itself, the one
            // whose level2_id is -1.
            if (cm_level1_osm.xcoord != -1 || cm_level1_osm.ycoord != -1) {             //coord가변경될경우
                // getCountFromCoord obtains a connection through the same single-or-pool lookup
                // rather than taking conn, and it reports the count in FRV_int.
                SQLR = DbCmOSM.getCountFromCoord(login_id, cm_level1_osm.level1_id, -1, -1, -1, -1);
                // A failed count rolls back the head and alias updates already issued on conn
                // before the error is returned.
                if (SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }
                if (SQLR.FRV_int == 0) // Insert
                    SQLR = DbCmOSM.insCmCoord(login_id, cm_level1_osm.level1_id,cm_level1_osm.xcoord, cm_level1_osm.ycoord, SQLR, conn);
                else if (SQLR.FRV_int > 0) // Update
                    SQLR = DbCmOSM.updCmCoord(login_id, cm_level1_osm.level1_id, cm_level1_osm.xcoord, cm_level1_osm.ycoord, SQLR, conn);
                if (SQLR.result != 10000) return SQLR;
            }

            // The commit is the last database step; the result is set to 10000 afterwards
            // regardless of which helper last filled SQLR.
            DbCommon.commit(conn);
            conn.setAutoCommit(true);
            if (!single_conn)
                DbCommon.close(conn);
            // A failed alias or coord step has returned above, so success is reported once the
            // commit returns.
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
     * Updates the login's level1 coordinate row, matching only the row whose level2_id is -1, and
     * writes only coordinates other than -1. Example: xcoord 40 and ycoord -1 for node 3 give
     * "update cm_t_coord set xcoord =40 where login_id=? and level1_id=3 and level2_id=-1".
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

            // Removes the comma after the last assignment. Callers reach this method only after
            // checking that xcoord or ycoord is not -1, so at least one assignment is present.
            query.deleteCharAt(query.length() -1);

            // login_id is the only placeholder; the ids are ints concatenated into the text.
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

    /**
     * Reads one level1 row from cm_v_level1_osm by id. setHashtable fills SQLR from the result
     * set, and a result of 10002 from it is logged as no row found.
     */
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
            // A plain Statement is enough here because the only value in the text is the int id.
            stmt = conn.createStatement();
            query.append("select * from cm_v_level1_osm where level1_id=");
            query.append(level1_id);

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            // setHashtable replaces SQLR with the object it returns; the result set is then
            // closed, which any later reading of the rows has to happen before.
            SQLR = DbCommon.setHashtable(rset, SQLR);

            // The result set and statement are closed and a pooled connection given back before
            // the outcome is logged.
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

    /**
     * Lists every level1 row of cm_v_level1_osm ordered by ems_alias, with no per-login filtering
     * and no change to cm_t_coord.
     */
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
            // Sorting by ems_alias puts the rows in alias order rather than id order.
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
     * Lists the level1 nodes a login may manage, each joined with that login's coordinates. Steps:
     * ask DbSm for the managed nodes, count all level1 heads, count the login's rows in
     * cm_v_level1AndCoord_osm, insert cm_t_coord rows for the level1 ids the login lacks, then
     * select the view rows limited to the managed ids.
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
            // stmt runs the unparameterised head count; pstmt runs everything that carries
            // login_id.
            stmt = conn.createStatement();
            // getManagingNodes is asked with -1 for the two lower levels. A 10002 answer means the
            // login manages nothing, and that result object is returned unchanged.
            SQLR = DbSm.getManagingNodes(login_id, -1, -1);
            if (SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level1 found");
                return SQLR;
            }

            // LEVEL1_ID from the managed-node result is read as a Vector of Integer; its first
            // element chooses between all nodes and an id list further down.
            Vector<Integer>[] col_values = new Vector[1];
            col_values[0] = (Vector<Integer>) SQLR.FRV_hash.get("LEVEL1_ID");

            // cm_count is the number of level1 heads in the whole table, not only the managed
            // ones.
            query3.append("select count(*) count from cm_t_level1_head");

            rset = stmt.executeQuery(query3.toString());
            int cm_count = 0;
            if (rset.next())
                cm_count = rset.getInt("count");

            // With no heads at all there is nothing to list, so 10002 is returned before
            // cm_t_coord is touched.
            if (cm_count == 0) {
                SQLR.result = 10002;
                DbCommon.debugMsg("[no data] no cm_level1 found");
                return SQLR;
            }

            query3.setLength(0);
            // db_count counts the rows of cm_v_level1AndCoord_osm that carry this login_id.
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

            // A mismatch sends the level1 ids that have no view row for this login into
            // cm_t_coord, with only login_id and level1_id set. Example: heads 1, 2 and 3 with
            // view rows for 1 and 3 give db_count 2 against cm_count 3, and one row for level1 2
            // is inserted.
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

            // A first managed id of -1 means every level1 node, so only login_id filters the view;
            // otherwise the ids become an IN list. Example: managed ids 4 and 9 give "level1_id in
            // (4,9) and login_id=?".
            if (((Integer)col_values[0].elementAt(0)).intValue() == -1) {
                query.append("select * from cm_v_level1AndCoord_osm");
                query.append(" where login_id=?");
            } else {
                for (int i = 0; i < col_values[0].size(); i++) {
                    query2.append(((Integer)col_values[0].elementAt(i)).intValue());
                    query2.append(",");
                }
                // Drops the comma after the last id. The elementAt(0) check above has already
                // shown the Vector holds at least one element.
                query2.deleteCharAt(query2.length()-1);
                query.append("select * from cm_v_level1AndCoord_osm where ");
                query.append("level1_id in (" + query2.toString() + ")");
                query.append(" and login_id=?");
            }
            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);
            // Both branches end with exactly one placeholder, login_id, so one setString serves
            // either form.
            pstmt = conn.prepareStatement(query.toString());
            pstmt.setString(1, login_id);
            rset = pstmt.executeQuery();
            // The returned SQLR is the one setHashtable builds, replacing the managed-node result
            // read above.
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
            // The finally block closes both statements and a pooled connection, which also covers
            // the early returns that skipped the closes inside the try.
            if (stmt != null) { try { stmt.close(); } catch (Exception ee) { } }
            if (pstmt != null) { try { pstmt.close(); } catch (Exception ee) { } }
            if (!single_conn) { if (conn != null) { try { DbCommon.close(conn); } catch (Exception ee) { } } }
        }
    }

    /*
    *	Cm_T_Level2_Head table Handler
    */
    public static SQLResult setCmLevel2(String login_id, Cm_Level2_OSM cm_level2_osm) {
        // Same routing as setCmLevel1 but on level2_id: zero or below inserts a new level2 under
        // cm_level2_osm.level1_id, a positive id updates that node.
        SQLResult SQLR = new SQLResult();
        if (cm_level2_osm.level2_id <= 0) {
            SQLR = DbCmOSM.insCmLevel2(login_id, cm_level2_osm, SQLR);
            if (SQLR.result == 10000)
                DbCommon.debugMsg("[success] register new level2");
            else
                DbCommon.debugMsg("[error] register new level2");
        } else {
            // The update keeps the given level1_id and level2_id and changes only fields not
            // holding "N/A" or -1.
            SQLR = DbCmOSM.updCmLevel2(login_id, cm_level2_osm, SQLR);
            if (SQLR.result == 10000)
                DbCommon.debugMsg("[succeosm] update level2 information");
            else
                DbCommon.debugMsg("[error] update level2 information");
        }
        return SQLR;
    }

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
	  // Creates a level2 node under level1_id in one transaction: head row, tail row, the creating
	  // login's coordinate row and the alias path row, then commits. The new level2_id comes from
	  // getNextLevelId(level1_id, ...) and is written into cm_level2_osm.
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

	    // The next level2_id is asked for per level1. Every statement in this file addresses
	    // level2 rows by the pair (level1_id, level2_id).
	    SQLR = getNextLevelId(cm_level2_osm.level1_id, SQLR);

	    cm_level2_osm.setLevel2Id(SQLR.FRV_int);

		// An "N/A" sys_alias becomes the dotted id path; level1 3 with new level2 7 gives "3.7".
		// Unlike level1 no quotes are added, so the value is bound as it stands.
		if ( cm_level2_osm.sys_alias.equals("N/A")) {
		 	cm_level2_osm.setSysAlias(cm_level2_osm.level1_id+"."+cm_level2_osm.level2_id);
		}

	    // The positional insert relies on cm_t_level2_head having the columns level1_id,
	    // level2_id, ems_alias, sys_alias, type, admin_state, oper_state, version, xcoord, ycoord,
	    // location_info, reserve_int, reserve_str in that order.
	    query.append("insert into cm_t_level2_head values(");
	    query.append(cm_level2_osm.level1_id+","+cm_level2_osm.level2_id+",");
	    query.append("?,?,?,");
	    query.append(cm_level2_osm.admin_state+","+cm_level2_osm.oper_state+",");
	    query.append("?,"+cm_level2_osm.xcoord+",");
	    query.append(cm_level2_osm.ycoord+",");
	    query.append("?");
	    query.append(","+cm_level2_osm.reserve_int+",?)");

		DbCommon.debugMsg(query);

      // The six strings are bound in the order their placeholders appear: ems_alias, sys_alias,
      // type, version, location_info, reserve_str.
      stmt = conn.prepareStatement(query.toString());
      stmt.setString(1, cm_level2_osm.ems_alias);
      stmt.setString(2, cm_level2_osm.sys_alias);
      stmt.setString(3, cm_level2_osm.type);
      stmt.setString(4, cm_level2_osm.version);
      stmt.setString(5, cm_level2_osm.location_info);
      stmt.setString(6, cm_level2_osm.reserve_str);
      stmt.executeUpdate();
      stmt.close();

      // Tail row next. Each helper rolls back on its own failure, so a result other than 10000
      // returns at once without commit.
      SQLR = insCmLevel2Tail(cm_level2_osm, SQLR, conn);
      if (SQLR.result != 10000) return SQLR;

	  // The coordinate row uses the level2 overload, which also writes level2_id.
	  SQLR = insCmCoord(login_id, cm_level2_osm.level1_id, cm_level2_osm.level2_id, cm_level2_osm.xcoord, 
	      cm_level2_osm.ycoord, SQLR, conn);
	  if (SQLR.result != 10000) return SQLR;

      // insCommonTAliasList for level2 returns the SQLResult produced by getLevel1Alias rather
      // than the object passed in, so FRV_int no longer holds the new id after this call.
      SQLR = insCommonTAliasList(cm_level2_osm, SQLR, conn);
      if (SQLR.result != 10000) return SQLR;

      // return inserted level2_id
	  SQLR.FRV_int = cm_level2_osm.getLevel2Id();

		// Commit follows all four inserts; autocommit is restored before a pooled connection is
		// closed.
		DbCommon.commit(conn);
		conn.setAutoCommit(true);
		if (!single_conn) DbCommon.close(conn);

	    return SQLR;

	  } catch (SQLException e) {
	    // Only the head insert and autocommit calls can throw to here; sqlError builds the result
	    // and the transaction is rolled back.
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
	 * Inserts the level2 tail row, holding site_info beside the two ids, on the caller's
	 * connection and inside its transaction.
	 */
	private static SQLResult insCmLevel2Tail(Cm_Level2_OSM cm_level2_osm, SQLResult SQLR, Connection conn) {
	  PreparedStatement stmt = null;
	  StringBuffer query = new StringBuffer();

	  try {
	    // The positional insert assumes cm_t_level2_tail_osm has three columns: level1_id,
	    // level2_id, site_info.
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
	 * Level2 form of the coordinate insert: the same as the level1 form with level2_id added. Java
	 * chooses among the insCmCoord overloads by the number of int arguments.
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
	 * Partial update of a level2 head row with the same "N/A" and -1 skip rules as level1. It is
	 * followed by the tail update, the alias rows when ems_alias changed, and the login's
	 * coordinate row when a coordinate changed, all before one commit.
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
		// params is a raw ArrayList whose elements are cast back to String when bound, so only
		// Strings may be added to it.
		ArrayList params = new ArrayList();

	    String sql = "update cm_t_level2_head set ";
	    query.append(sql);

		// ems_alias is the only field that sets alias_flag; the other string fields change the
		// head row alone.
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

	    // Example: only version "2.1" set on node 1.4 gives "update cm_t_level2_head set version
	    // =? where level1_id = 1 and level2_id =4" with "2.1" bound first.
	    if (query.length() > sql.length()) {
	      query.deleteCharAt(query.length()-1);

	      query.append(" where level1_id = "+cm_level2_osm.level1_id);

	      query.append(" and level2_id ="+cm_level2_osm.level2_id);



		  DbCommon.debugMsg(query);

		  // Binding walks params in insertion order, matching the placeholders appended above.
		  stmt = conn.prepareStatement(query.toString());
		  for (int i = 0; i < params.size(); i++) {
			  stmt.setString(i + 1, (String) params.get(i));
		  }
		  stmt.executeUpdate();
          stmt.close();
	    }

	    // The tail update runs even when the head had nothing to change; updCmLevel2Tail decides
	    // for itself whether site_info needs writing.
	    SQLR = updCmLevel2Tail(cm_level2_osm, SQLR, conn);
	    if (SQLR.result != 10000) return SQLR;

		// A changed ems_alias rewrites level2_alias on the alias rows of this level2; a failure
		// has already rolled back inside the helper.
		if (alias_flag == 1) {
			SQLR = updCommonTAliasList(cm_level2_osm, SQLR, conn);
			if (SQLR.result != 10000) return SQLR;
		}
	    // getCountFromCoord gets level1_id and level2_id with the rest -1, so it counts the
	    // login's rows for this level2 and for any nodes beneath it.
	    if ((cm_level2_osm.xcoord != -1)||(cm_level2_osm.ycoord != -1)) {
	      SQLR = getCountFromCoord(login_id, cm_level2_osm.level1_id, 
	        cm_level2_osm.level2_id, -1, -1, -1);
	      if (SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }

	      // Zero rows inserts a coordinate row for this level2; more than zero updates the row
	      // whose level3_id is -1.
	      if (SQLR.FRV_int == 0) {
	        SQLR = insCmCoord(login_id, cm_level2_osm.level1_id, 
	          cm_level2_osm.level2_id, cm_level2_osm.xcoord, 
	          cm_level2_osm.ycoord, SQLR, conn);
	      } else if (SQLR.FRV_int > 0) {
	        SQLR = updCmCoord(login_id, cm_level2_osm.level1_id, 
	          cm_level2_osm.level2_id, cm_level2_osm.xcoord, 
	          cm_level2_osm.ycoord, SQLR, conn);
	      }
	      if (SQLR.result != 10000) return SQLR;
	    }

		// Commit comes after the last helper; the result is forced to 10000 once the commit and
		// autocommit reset have run.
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
	 * Updates the login's coordinate row for this level2, matching only the row whose level3_id is
	 * -1, and writes only coordinates other than -1.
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

	    // Drops the trailing comma. At least one coordinate is set, because updCmLevel2 calls this
	    // only after checking that xcoord or ycoord is not -1.
	    query.deleteCharAt(query.length()-1);

	    // Example: xcoord -1 and ycoord 70 on node 1.4 give "update cm_t_coord set ycoord =70
	    // where login_id=? and level1_id=1 and level2_id=4 and level3_id=-1".
	    query.append(" where login_id=? and level1_id="+level1_id);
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
	 * Writes site_info to the level2 tail row unless it is "N/A". With "N/A" no statement is
	 * prepared, stmt stays null, and the method still reports 10000.
	 */
	private static SQLResult updCmLevel2Tail(Cm_Level2_OSM cm_level2_osm, SQLResult SQLR, Connection conn) {
	  PreparedStatement stmt = null;
	  StringBuffer query = new StringBuffer();


	  try {
	    String sql = "update cm_t_level2_tail_osm set ";

	    query.append(sql);

	    // site_info is the only optional column, so its one placeholder is always index 1 when
	    // present.
	    if (!cm_level2_osm.site_info.equals("N/A")) {
	      query.append("site_info =?,");
	    }

	    if (query.length() > sql.length()) {
	        query.deleteCharAt(query.length()-1);
	        query.append(" where level1_id = "+cm_level2_osm.level1_id);
	        query.append(" and level2_id ="+cm_level2_osm.level2_id);

			DbCommon.debugMsg(query);

	        stmt = conn.prepareStatement(query.toString());
	        // This bind is reached only when site_info appended its placeholder, so index 1 is
	        // always present.
	        stmt.setString(1, cm_level2_osm.site_info);
	        stmt.executeUpdate();
	    }

        // stmt is null when nothing was written, hence the check before closing.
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
	  // Reads one level2 row of cm_v_level2_osm by its two ids; a 10002 result from setHashtable
	  // is logged as no row.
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

	    // Both ids are ints concatenated into the text, so a plain Statement is used.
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
	 * Lists the level2 rows under level_id[0], ordered by ems_alias. Only the first array element
	 * is read, so an array of length one is enough; an empty array throws
	 * ArrayIndexOutOfBoundsException when the query is built.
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

		// There is no login filter and no coordinate join here; the view is cm_v_level2_osm, not
		// the AndCoord one.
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
	 * Lists every level2 row in the tree ordered by ems_alias, with no parent or login filter.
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

    /**
     * Lists, for one level1 node, the level2 nodes a login manages together with that login's
     * coordinates. Before reading, it adds cm_t_coord rows for the level2 nodes under that level1
     * that the login has none for.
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
		// stmt runs the head count; pstmt carries the statements that bind login_id.
		stmt=conn.createStatement();
		// getManagingNodes is asked about level_id[0]; its LEVEL2_ID column drives the filter, and
		// a 10002 answer returns the managed-node result as it is.
		SQLR	=	DbSm.getManagingNodes(login_id, level_id[0], -1);

		if (SQLR.result == 10002) {
			DbCommon.debugMsg("[no data] no cm_level2 found");
			return	SQLR;
		}

		// Only LEVEL2_ID is needed because the level1 is fixed by level_id[0].
		Vector[]	col_values	=	new Vector[1];
		col_values[0]			=	(Vector)SQLR.FRV_hash.get("LEVEL2_ID");

		// cm_count counts the level2 heads under this level1; zero returns 10002 before anything
		// is written.
		query3.append("select count(*) count from cm_t_level2_head where ");
		query3.append("level1_id=" +level_id[0]);
		rset	=	stmt.executeQuery(query3.toString());
		int		cm_count	=	0;
		if (rset.next())
			cm_count	=	rset.getInt("count");

		// SQLR at this point is the managed-node result; its result is overwritten with 10002 and
		// returned.
		if (cm_count == 0) {
			SQLR.result	=	10002;
			DbCommon.debugMsg("[no data] no cm_level2 found");
			return	SQLR;
		}
		query3.setLength(0);
		// db_count counts the login's view rows under the same level1, the figure compared with
		// cm_count below.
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

			// The insert-select takes the level2_ids of heads under level_id[0] that have no view
			// row for this login, and writes login_id, level1_id and level2_id only. Example:
			// heads 1 to 4 with view rows for 1 and 2 add rows for 3 and 4.
			query3.append("insert into cm_t_coord (login_id, level1_id, level2_id) ");
			query3.append("select ?, " +level_id[0]+ ", level2_id from cm_t_level2_head ");
			query3.append("where level1_id=" +level_id[0]+ " and level2_id not in ");
			query3.append("(select level2_id from cm_v_level2AndCoord_osm where level1_id=");
			query3.append(level_id[0]+ " and login_id=?)");
			// The count statement is closed before pstmt is reassigned. Closing a Statement also
			// closes its open ResultSet under JDBC.
			pstmt.close();
			pstmt	=	conn.prepareStatement(query3.toString());
			pstmt.setString(1, login_id);
			pstmt.setString(2, login_id);
			pstmt.executeUpdate();
		}
		// A first managed level2 id of -1 means all level2 nodes under this level1. Otherwise the
		// ids become an IN list; managed ids 2 and 5 give "level2_id in (2,5)" next to the
		// level1_id and login_id conditions.
		if ((Integer)col_values[0].elementAt(0) == -1) {
			query.append("select * from cm_v_level2AndCoord_osm where level1_id=" +level_id[0]);
			query.append(" and login_id=?");
		} else {
			for (int i=0;i<col_values[0].size();i++) {
				query2.append((Integer)col_values[0].elementAt(i));
				query2.append(",");
			}
			// Drops the comma after the last id; the list is not empty because elementAt(0) was
			// read above.
			query2.deleteCharAt(query2.length()-1);

			query.append("select * from cm_v_level2AndCoord_osm");
			query.append(" where level1_id=" +level_id[0]);
			query.append(" and level2_id in (" +query2.toString()+ ")");
			query.append(" and login_id=?");
		}
		query.append(" order by ems_alias");

		DbCommon.debugMsg(query);

		// Whichever path ran, pstmt holds the count or insert statement here, and it is closed
		// before the final select reuses the variable.
		pstmt.close();
		pstmt	=	conn.prepareStatement(query.toString());
		pstmt.setString(1, login_id);
		rset	=	pstmt.executeQuery();
		// The returned object is the one setHashtable builds from the final select.
		SQLR	=	DbCommon.setHashtable(rset, SQLR);

        rset.close();
        stmt.close();
        pstmt.close();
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
   * Lists level2 nodes across all level1 nodes that a login manages. Coordinate rows are added
   * here only when the login has no row at all in cm_v_level2AndCoord_osm, in which case every
   * level2 head is copied for it.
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
		// With -1 for both lower levels the managed-node result covers the whole tree; LEVEL1_ID
		// and LEVEL2_ID are read in pairs by index.
		SQLR = DbSm.getManagingNodes(login_id, -1, -1);
		if (SQLR.result == 10002) {
			DbCommon.debugMsg("[success] no cm_level2 found");
			return	SQLR;
		}

		// Both Vectors come from the same result and are read in step, so entry i of each
		// describes one managed node.
		Vector[]	col_values	=	new Vector[2];
		col_values[0]			=	(Vector)SQLR.FRV_hash.get("LEVEL1_ID");
		col_values[1]			=	(Vector)SQLR.FRV_hash.get("LEVEL2_ID");

		// The count and the later statements share stmt, each being closed before the variable is
		// reassigned.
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

		// Each managed pair becomes a bracketed clause joined by or, where a level2 of -1 stands
		// for the whole level1. Pairs (1,-1) and (2,4) give "( level1_id=1) or ( level1_id=2 and
		// level2_id=4) or".
		if ((Integer)col_values[0].elementAt(0) == -1) {
			query.append("select * from cm_v_level2AndCoord_osm");
			query.append(" where login_id=?");
		} else {
			for (int i=0;i<col_values[0].size();i++) {
				int		level1_id;
				int		level2_id;
				level1_id	=	(Integer)col_values[0].elementAt(i);
				level2_id	=	(Integer)col_values[1].elementAt(i);

				if (level2_id == -1) {
					query2.append("( level1_id=" +level1_id+") or");
				} else {
					query2.append(" ( level1_id=" +level1_id+" and level2_id=" +level2_id+ ") or");
				}
			}
			// Deleting the last three characters removes the trailing " or" that every clause ends
			// with.
			query2.delete(query2.length()-3, query2.length());

			// The or-list is wrapped in one more pair of brackets so that login_id=? applies to
			// every clause rather than only to the last one.
			query.append("select * from cm_v_level2AndCoord_osm where (" +query2.toString() + ")");
			query.append(" and login_id=?");
		}

		query.append(" order by ems_alias");
		DbCommon.debugMsg(query);

		// The count or insert statement still held in stmt is closed before stmt is reassigned to
		// the final select.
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
	// Looks up level2_id by ems_alias through a bound parameter. Each matching row overwrites
	// FRV_int, so with several matches the last row read wins and the result is still 10000; with
	// none FRV_int is reset to 0 and the result is 10002.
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
	    // The search covers every level2 in the tree, since no level1_id is given.
	    query.append("select level2_id from cm_v_level2_osm where ems_alias=?");

	    DbCommon.debugMsg(query);

	    stmt=conn.prepareStatement(query.toString());
	    stmt.setString(1, ems_alias);
	    rset	=	stmt.executeQuery();

	    int db_count = 0;
	    // db_count counts the matching rows; only whether it is zero is used below.
	    while(rset.next()) {
		SQLR.FRV_int = rset.getInt("level2_id");
		db_count++;
	    }

	    rset.close();
	    stmt.close();
	    if ( ! single_conn )	DbCommon.close(conn);
	    // The result is decided here from the row count, not from anything setHashtable would set,
	    // because this method reads the result set itself.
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

  public static SQLResult setCmLevel3(String login_id, Cm_Level3_OSM cm_level3_osm) {
      // Routes on level3_id: zero or below inserts a new level3 under the given level1 and level2,
      // a positive id updates that node.
      SQLResult SQLR = new SQLResult();

      // main passes level3_id -1, which takes the insert branch.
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


  private static SQLResult insCmLevel3(String login_id, Cm_Level3_OSM cm_level3_osm, SQLResult SQLR) {
	// Creates a level3 node under (level1_id, level2_id). It writes the head row, an SNMP row when
	// protocol_type mentions SNMP, the tail row, the coordinate row and the alias row, then
	// commits or rolls back on the alias step's outcome.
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
	    // Autocommit is off so all five inserts can be committed or rolled back as one unit.
	    conn.setAutoCommit(false);

	    // get a level3_id which is avaliable in level2_id
	    SQLR = getNextLevelId(cm_level3_osm.level1_id, cm_level3_osm.level2_id, SQLR);
	    // The id from FRV_int is stored before sys_alias and the statements below read it from the
	    // object.
	    cm_level3_osm.setLevel3Id(SQLR.FRV_int);

	    // build sys_alias from the level ids if sys_alias is null(==N/A)
	    if (cm_level3_osm.sys_alias.equals("N/A"))
		cm_level3_osm.setSysAlias(cm_level3_osm.level1_id+"."+cm_level3_osm.level2_id+"."+cm_level3_osm.level3_id);

	    // execution of insert part
	    query.append("insert into cm_t_level3_head values(");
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
	    // The three ids are bound with setInt, unlike the lower levels, which concatenate them
	    // into the text.
	    stmt.setInt(1, cm_level3_osm.level1_id);
	    stmt.setInt(2, cm_level3_osm.level2_id);
	    stmt.setInt(3, cm_level3_osm.level3_id);
	    // String.valueOf turns a null field into the text "null" rather than SQL NULL.
	    stmt.setString(4, String.valueOf(cm_level3_osm.ems_alias));
	    stmt.setString(5, String.valueOf(cm_level3_osm.sys_alias));
	    stmt.setString(6, String.valueOf(cm_level3_osm.type));
	    stmt.setString(7, String.valueOf(cm_level3_osm.protocol_type));
	    // setObject on an int field passes a boxed Integer, so admin_state, oper_state and the
	    // other state fields are sent as integers.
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

		// Any protocol_type containing "SNMP" anywhere, e.g. "SNMPv2", gets a row built from the
		// three ids and the node's snmp_ fields, mib_name, retry_cnt, timeout and community
		// strings.
		Snmp snmp =
		    new Snmp(cm_level3_osm.level1_id, cm_level3_osm.level2_id,
			cm_level3_osm.level3_id, cm_level3_osm.snmp_admin_state,
			cm_level3_osm.snmp_conn_state, cm_level3_osm.mib_name, 
			cm_level3_osm.retry_cnt, cm_level3_osm.timeout,
			cm_level3_osm.snmp_port, cm_level3_osm.snmp_version, 
			cm_level3_osm.get_community, cm_level3_osm.set_community,
			cm_level3_osm.snmp_reserve_str
			);

		// insCmTSnmp works on the same connection, so its row joins this transaction; a result
		// other than 10000 returns without commit.
		SQLR = insCmTSnmp(snmp, SQLR, conn);
		if (SQLR.result != 10000) return SQLR;

	    }
	    // cm_t_level3_tail_osm execution
	    SQLR = insCmLevel3Tail(cm_level3_osm, SQLR, conn);
	    if (SQLR.result != 10000) return SQLR;

	    // cm_t_coord execution
	    SQLR = insCmCoord(login_id,cm_level3_osm.level1_id,cm_level3_osm.level2_id,
		cm_level3_osm.level3_id,cm_level3_osm.xcoord,cm_level3_osm.ycoord, SQLR, conn);
	    if (SQLR.result != 10000) return SQLR;

	    // insert the common alias mappings of the new node
	    SQLR	=	insCommonTAliasList(cm_level3_osm, SQLR, conn);

	    // FRV_int is set to the new level3_id after the alias step, because insCommonTAliasList
	    // returns the SQLResult from getLevel1Alias rather than the one passed in.
	    SQLR.FRV_int	=	cm_level3_osm.getLevel3Id();

	    // Commit or rollback is chosen from the alias step's result alone: 10001 rolls back, any
	    // other value commits.
	    if (SQLR.result==10001) {
		    DbCommon.rollback(conn);
	    } else {
		    DbCommon.commit(conn);
	    }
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

  private static SQLResult insCmLevel3Tail(Cm_Level3_OSM cm_level3_osm, SQLResult SQLR, Connection conn) {
	// Inserts the 19-column level3 tail row by position: the three ids, then country through
	// agent_version. It uses the same valueOf and setObject binding rules as the head insert.
	PreparedStatement	stmt	=	null;
	StringBuffer	query	=	new StringBuffer();
	
	try {
	    // The placeholder count, 19, must match both the table's column count and the set calls
	    // below.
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
	    // String fields go through String.valueOf and numeric ones through setObject, so a null
	    // string is stored as the text "null".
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
	    DbCommon.rollback(conn);
	    return SQLR;
	} finally {
	  if (stmt != null) try { stmt.close(); } catch (Exception ex) {}
	}
  }   //insCmLevel3Tail()

  private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn) {
	// Level3 form of the coordinate insert, adding level3_id to the columns written.
	PreparedStatement	stmt	=	null;
	StringBuffer	query	=	new StringBuffer();
	
	try {
	    query.append("insert into cm_t_coord (login_id,level1_id,level2_id,level3_id,");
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

	private static void bindStrings(PreparedStatement pstmt, List<String> values) throws SQLException
	{
		for (int i = 0; i < values.size(); i++) {
			pstmt.setString(i + 1, values.get(i));
		}
	}

	private static SQLResult updCmLevel3(String login_id, Cm_Level3_OSM cm_level3_osm, SQLResult SQLR)
	{
		// Partial update of a level3 node: head fields, then the SNMP row, the tail row, the alias
		// rows when ems_alias changed, and the login's coordinate row when a coordinate changed,
		// all committed together.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();
		Connection conn=null;

		boolean single_conn = true; 
		conn = SingleConnection.getConnection();
		if(conn==null) {
		    conn = ConnectionPool.getConnection();
		    single_conn = false; 
		}

		try 
		{
			conn.setAutoCommit(false);
			// As at the other levels, only ems_alias sets alias_flag.
			int alias_flag = 0 ;

			String sql = "update cm_t_level3_head set ";
			query.append(sql);

			// fields holding "N/A" or -1 are left unchanged
			if(!(cm_level3_osm.ems_alias).equals("N/A")){
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level3_osm.ems_alias);
			}	
			if(!(cm_level3_osm.sys_alias).equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level3_osm.sys_alias);
			}
			if(!(cm_level3_osm.type).equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level3_osm.type);
			}
			if(!(cm_level3_osm.protocol_type).equals("N/A")) {
				query.append("protocol_type =?,");
				params.add(cm_level3_osm.protocol_type);
			}
			// The numeric state fields are inlined; -1 is the only value that skips them.
			if(cm_level3_osm.admin_state != -1)
				query.append("admin_state =" + cm_level3_osm.admin_state + ",");
			if(cm_level3_osm.oper_state != -1)
				query.append("oper_state =" + cm_level3_osm.oper_state + ",");
			if(cm_level3_osm.avail_state != -1)
				query.append("avail_state =" + cm_level3_osm.avail_state + ",");
			if(!(cm_level3_osm.version).equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level3_osm.version);
			}
			if(cm_level3_osm.xcoord != -1)
				query.append("xcoord ="     + cm_level3_osm.xcoord      + ",");
			if(cm_level3_osm.ycoord != -1)
				query.append("ycoord ="     + cm_level3_osm.ycoord      + ",");
			if(!(cm_level3_osm.location_info).equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level3_osm.location_info);
			}
			if(!(cm_level3_osm.ip_addr_1).equals("N/A")) {
				query.append("ip_addr_1 =?,");
				params.add(cm_level3_osm.ip_addr_1);
			}
			if(!(cm_level3_osm.ip_addr_2).equals("N/A")) {
				query.append("ip_addr_2 =?,");
				params.add(cm_level3_osm.ip_addr_2);
			}
			if(cm_level3_osm.ping_state_1 != -1)
				query.append("ping_state_1 =" + cm_level3_osm.ping_state_1 + ",");
			if(cm_level3_osm.ping_state_2 != -1)
				query.append("ping_state_2 =" + cm_level3_osm.ping_state_2 + ",");
			if(cm_level3_osm.dual_state != -1)
				query.append("dual_state ="   + cm_level3_osm.dual_state   + ",");
			if(cm_level3_osm.switch_over != -1)
				query.append("switch_over =" + cm_level3_osm.switch_over + ",");
			if(cm_level3_osm.reserve_int != -1)
				query.append("reserve_int =" + cm_level3_osm.reserve_int + ",");
			if(!(cm_level3_osm.reserve_str).equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level3_osm.reserve_str);
			}

			// Example: version "3" and dual_state 1 with everything else unchanged on node 1.2.3
			// give "update cm_t_level3_head set version =?,dual_state =1 where level1_id = 1 and
			// level2_id =2 and level3_id =3" with "3" bound first.
			if( query.length() > sql.length() ) {
				query.deleteCharAt(query.length() - 1);
				query.append(" where level1_id = " + cm_level3_osm.level1_id);
				query.append(" and level2_id =" + cm_level3_osm.level2_id);
				query.append(" and level3_id =" + cm_level3_osm.level3_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// bindStrings numbers the placeholders in the order the string fields were added
				// to params.
				bindStrings(stmt, params);
				stmt.executeUpdate();
			}
			// stmt is null when no head field changed, hence the check before closing.
			if(stmt != null)
				stmt.close();

			//SNMP
			Snmp snmp = new Snmp(cm_level3_osm.level1_id,cm_level3_osm.level2_id,cm_level3_osm.level3_id,
					cm_level3_osm.snmp_admin_state,cm_level3_osm.snmp_conn_state, cm_level3_osm.mib_name,
					cm_level3_osm.retry_cnt,cm_level3_osm.timeout,cm_level3_osm.snmp_port,
					cm_level3_osm.snmp_version,cm_level3_osm.get_community,cm_level3_osm.set_community,
					cm_level3_osm.snmp_reserve_str );
			// The SNMP row is updated on every call, whatever protocol_type holds, with the node's
			// current snmp_ values passed to updCmTSnmp on the same connection.
			SQLR = updCmTSnmp(snmp, SQLR, conn);
			if (SQLR.result != 10000) return SQLR;


			//TAIL 
			SQLR = updCmLevel3Tail(cm_level3_osm, SQLR, conn);
			if (SQLR.result != 10000) return SQLR;

			// ALIAS LIST UPDATE
			if(alias_flag == 1) {
				// A changed ems_alias rewrites level3_alias on the alias rows of this level3.
				SQLR = updCommonTAliasList(cm_level3_osm, SQLR, conn);
				if (SQLR.result != 10000) return SQLR;
			}

			// ALIAS LIST UPDATE
			if( alias_flag == 1){
				SQLR = updCommonTAliasList(cm_level3_osm, SQLR, conn);
				if (SQLR.result != 10000) return SQLR;
			}


			// cm_t_coord 
			if(cm_level3_osm.xcoord != -1 || cm_level3_osm.ycoord != -1){
				// Counts the login's rows for this level3 and any nodes beneath it; zero inserts a
				// row, more updates the row whose level4_id is -1.
				SQLR = getCountFromCoord(login_id, cm_level3_osm.level1_id, 
						cm_level3_osm.level2_id, cm_level3_osm.level3_id, -1, -1);
				// A failed count rolls back everything issued on conn so far before returning.
				if (SQLR.result != 10000) { DbCommon.rollback(conn); return SQLR; }
				if(SQLR.FRV_int == 0)  {
					SQLR = insCmCoord(login_id, cm_level3_osm.level1_id, 
							cm_level3_osm.level2_id, cm_level3_osm.level3_id,
							cm_level3_osm.xcoord, cm_level3_osm.ycoord, SQLR, conn);
				}
				else if(SQLR.FRV_int > 0) {
					SQLR = updCmCoord(login_id, cm_level3_osm.level1_id, 
							cm_level3_osm.level2_id, cm_level3_osm.level3_id,
							cm_level3_osm.xcoord, cm_level3_osm.ycoord, SQLR, conn);
				}
				if (SQLR.result != 10000) return SQLR;
			}

			//commit
			DbCommon.commit(conn);
			conn.setAutoCommit(true);
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR; 
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			try {
				conn.setAutoCommit(true);
			} catch(SQLException ee) {
			}
			if(!single_conn)
				DbCommon.close(conn);
			return SQLR;
		}
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
			if(!single_conn && conn != null)
				try {DbCommon.close(conn);} catch(Exception e) { }
			try {
				conn.setAutoCommit(true);
			} catch(SQLException e) {
			}
		}
	}

	private static SQLResult updCmLevel3Tail(Cm_Level3_OSM cm_level3_osm, SQLResult SQLR, Connection conn)
	{
		// Partial update of the level3 tail row: strings are compared with "N/A", ints with -1,
		// with the same trailing-comma and placeholder rules as the head update.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();
		try 
		{
			String sql = "update cm_t_level3_tail_osm set ";
			query.append(sql);

			// Each string field adds its placeholder and its param together so bindStrings lines
			// them up.
			if(! (cm_level3_osm.country).equals("N/A")) {
				query.append("country =?,");
				params.add(cm_level3_osm.country);
			}
			if(! (cm_level3_osm.country_code).equals("N/A")) {
				query.append("country_code =?,");
				params.add(cm_level3_osm.country_code);
			}
			if(!(cm_level3_osm.area_code).equals("N/A")) {
				query.append("area_code =?,");
				params.add(cm_level3_osm.area_code);
			}

			// sys_coding, ip_ver, ip_type, dhcp_mode, public_port, trap_port and init_state are
			// inlined numbers; only -1 skips them.
			if(cm_level3_osm.sys_coding != -1)
				query.append("sys_coding =" + cm_level3_osm.sys_coding + ",");

			if(!(cm_level3_osm.mpsw_version).equals("N/A")) {
				query.append("mpsw_version =?,");
				params.add(cm_level3_osm.mpsw_version);
			}

			if(cm_level3_osm.ip_ver != -1)
				query.append("ip_ver =" + cm_level3_osm.ip_ver + ",");

			if(!(cm_level3_osm.macaddress).equals("N/A")) {
				query.append("macaddress =?,");
				params.add(cm_level3_osm.macaddress);
			}
			if(!(cm_level3_osm.gateway).equals("N/A")) {
				query.append("gateway =?,");
				params.add(cm_level3_osm.gateway);
			}

			if(cm_level3_osm.ip_type != -1)
				query.append("ip_type =" + cm_level3_osm.ip_type + ",");
			if(cm_level3_osm.dhcp_mode != -1)
				query.append("dhcp_mode =" + cm_level3_osm.dhcp_mode + ",");
			if(!(cm_level3_osm.netmask_prefix).equals("N/A")) {
				query.append("netmask_prefix =?,");
				params.add(cm_level3_osm.netmask_prefix);
			}

			if(!(cm_level3_osm.public_ip_addr).equals("N/A")) {
				query.append("public_ip_addr =?,");
				params.add(cm_level3_osm.public_ip_addr);
			}
			if(cm_level3_osm.public_port != -1)
				query.append("public_port =" + cm_level3_osm.public_port + ",");
			if(cm_level3_osm.trap_port != -1)
				query.append("trap_port =" + cm_level3_osm.trap_port + ",");
			if(cm_level3_osm.init_state != -1)
				query.append("init_state =" + cm_level3_osm.init_state + ",");
			if(!(cm_level3_osm.agent_version).equals("N/A")) {
				query.append("agent_version =?,");
				params.add(cm_level3_osm.agent_version);
			}

			// Example: area_code "11" and ip_ver 6 on node 1.2.3 give "update cm_t_level3_tail_osm
			// set area_code =?,ip_ver =6 where level1_id = 1 and level2_id =2 and level3_id =3".
			// With nothing to write no statement runs and the result is still 10000.
			if(query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = " + cm_level3_osm.level1_id);
				query.append(" and level2_id =" + cm_level3_osm.level2_id);
				query.append(" and level3_id =" + cm_level3_osm.level3_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				bindStrings(stmt, params);
				stmt.executeUpdate();
			}
			if(stmt != null)
				stmt.close();

			SQLR.result = 10000;
			return SQLR; 
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
		}
	}

	private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int xcoord,
			int ycoord, SQLResult SQLR, Connection conn)
	{
		// Updates the login's coordinate row for this level3, matching only the row whose
		// level4_id is -1.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		try 
		{
			query.append("update cm_t_coord set ");
			if(xcoord != -1)
				query.append("xcoord =" + xcoord + ",");
			if(ycoord != -1)
				query.append("ycoord =" + ycoord + ",");
			// Drops the trailing comma; updCmLevel3 calls this only when xcoord or ycoord is not
			// -1.
			query.deleteCharAt(query.length() - 1);
			query.append(" where login_id=? and level1_id=" + level1_id);
			query.append(" and level2_id=" + level2_id + " and level3_id=" + level3_id);
			// The level4_id=-1 condition keeps the update off the coordinate rows of level4 nodes
			// under this level3.
			query.append(" and level4_id=-1");
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			return SQLR; 
		}
		catch (SQLException e)
		{
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
		}
	}

	public static SQLResult getCmLevel3(int level1_id, int level2_id, int level3_id)
	{
		// Reads one level3 row of cm_v_level3_osm by its three ids.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn=null;

		boolean single_conn = true; 
		conn = SingleConnection.getConnection();
		if(conn==null) {
		    conn = ConnectionPool.getConnection();
		    single_conn = false; 
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel3()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
			DbCommon.printMsg("     passed level2_id --> " + level2_id);
			DbCommon.printMsg("     passed level3_id --> " + level3_id);
			DbCommon.printMsg("**************************************");
		}

		try 
		{
			stmt = conn.createStatement();
			query.append("select * from cm_v_level3_osm where level1_id=");
			query.append(level1_id);
			query.append(" and level2_id=" + level2_id);
			query.append(" and level3_id=" + level3_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level3 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
			if(!single_conn && conn != null)
				try {DbCommon.close(conn);} catch(Exception e) { }
		}
		// The single return after finally serves both the success and error paths, so the caller
		// gets either the setHashtable result or the one from sqlError.
		return SQLR;
	}

	public static SQLResult getAllCmLevel3(int[] level_id)
	{
		// Lists the level3 rows under level_id[0] and level_id[1], ordered by ems_alias; the array
		// needs at least two elements.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn=null;

		boolean single_conn = true; 
		conn = SingleConnection.getConnection();
		if(conn==null) {
		    conn = ConnectionPool.getConnection();
		    single_conn = false; 
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg(">>>  passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("     passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("**************************************");
		}

		try 
		{
			stmt = conn.createStatement();
			// No login or coordinate data is involved; the view is cm_v_level3_osm.
			query.append("select * from cm_v_level3_osm where level1_id=");
			query.append(level_id[0]);
			query.append(" and level2_id=" + level_id[1]);
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level3 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
			if(!single_conn && conn != null)
				try {DbCommon.close(conn);} catch(Exception e) { }
		}
		return SQLR;
	}

	public static SQLResult getAllCmLevel3()
	{
		// Lists every level3 row in the tree ordered by ems_alias.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn=null;

		boolean single_conn = true; 
		conn = SingleConnection.getConnection();
		if(conn==null) {
		    conn = ConnectionPool.getConnection();
		    single_conn = false; 
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg("*************************");
		}
		try 
		{
			stmt = conn.createStatement();
			query.append("select * from cm_v_level3_osm order by ems_alias");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level3 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)
				DbCommon.close(conn);
		}
		finally {
			if(stmt != null) try {stmt.close();} catch(Exception e) { }
			if(!single_conn && conn != null)
				try {DbCommon.close(conn);} catch(Exception e) { }
		}
		return SQLR;
	}

	
	
	/**
	 * Gets all level3 node(s) that passed level1 id and level2 id.
	 *
	 * @param	login_id	login id
	 * @param	level_id	level id integer array [0] level1_id [1] level2_id
	 * @return	SQLR		SQL Result object
	 */
	public static SQLResult getAllCmLevel3(String login_id, int[] level_id) {
		// Lists a level2 node's level3 children that a login manages, adding missing coordinate
		// rows first. Unlike the level1 and level2 forms, the login goes into the SQL text as a
		// quoted literal, and the coordinate view is filtered on coord_login_id.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();
		StringBuffer query3 = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		// login id as a quoted SQL literal body
		String sql_login_id = String.valueOf(login_id).replace("\\", "\\\\").replace("'", "''");
		
		/*
		 *  Use the single connection if available, otherwise one from the pool.
		 */
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
			DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
			DbCommon.printMsg("     passed level2_id  --> " + level_id[1]);
			DbCommon.printMsg("**************************************");
		}
		
		try {
			// A single Statement runs every query and the insert here, since all values are placed
			// in the text.
			stmt = conn.createStatement();
			
			/*
			 * Get SQL result for available entity list
			 */
			SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);
			// getManagingNodes with level_id[0] and level_id[1] yields the LEVEL3_ID values for
			// this level2; a 10002 answer is returned as it is.
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level3 found");
				return SQLR;
			}
			
			// Only LEVEL3_ID is read because the parent level1 and level2 are fixed by the
			// arguments.
			Vector[] col_values = new Vector[1];
			col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");
			
			/*
			 * Count the level3 nodes under the passed level1 and level2
			 */
			query3.append("select count(*) count from cm_t_level3_head where");
			query3.append(" level1_id=" + level_id[0] + 
										" and level2_id=" + level_id[1]);
			rset = stmt.executeQuery(query3.toString());
			int cm_count = 0;
			if(rset.next()){
				cm_count = rset.getInt("count");
			}

			// No heads means nothing to list, so 10002 is returned before cm_t_coord is changed.
			if(cm_count == 0){
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level3 found");
				return SQLR;
			}
			
			/*
			 * Query for checking rows whether cm_t_coord table has all level3.
			 */
			query3.setLength(0);
			query3.append("select count(*) count from cm_v_level3AndCoord_osm where");
			query3.append(" level1_id=" + level_id[0] + 
										" and level2_id=" + level_id[1]);
			// sql_login_id is placed between single quotes; it doubles backslashes and quotes, so
			// a login ab'c appears in the text as 'ab''c'.
			query3.append(" and coord_login_id='" + sql_login_id + "'");
			
			DbCommon.debugMsg("QUERY >>> " + query3.toString());
			rset = stmt.executeQuery(query3.toString());
			int db_count = 0;
			if(rset.next()){
				db_count = rset.getInt("count");
			}
			
			// A mismatch between the head count and the login's view rows triggers the insert of
			// the missing level3 coordinate rows.
			if(cm_count != db_count){
				/*
				 * Register missing level3 nodes to cm_t_coord
				 */
				query3.setLength(0);
				query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
				query3.append("select '" + sql_login_id + "'," + level_id[0] + "," + level_id[1] + ", level3_id ");
				query3.append("from cm_t_level3_head where level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
				query3.append(" and level3_id not in (select level3_id from cm_v_level3AndCoord_osm ");
				query3.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
				query3.append(" and coord_login_id='" + sql_login_id + "')");
				
				

				DbCommon.debugMsg("QUERY >>> " + query3.toString());
				// The insert writes login_id and the three level ids only, for each level3 head
				// that has no view row with this coord_login_id.
				stmt.executeUpdate(query3.toString());
			}
			
			// -1: all level3 nodes are available
			if(((Integer)col_values[0].elementAt(0)).intValue() == -1){
				query.append("select * from cm_v_level3AndCoord_osm where");
				query.append(" level1_id=" + level_id[0] + 
										" and level2_id=" + level_id[1]);
				query.append(" and coord_login_id='" + sql_login_id + "'");
			} else {
				// Example: managed level3 ids 1 and 6 give "level3_id in (1,6)" next to the parent
				// ids and coord_login_id.
				for(int i=0; i<col_values[0].size(); i++){
					query2.append(((Integer)col_values[0].elementAt(i)).intValue());
					query2.append(",");
				}
				// Drops the comma after the last id; elementAt(0) was read above, so the list is
				// not empty.
				query2.deleteCharAt(query2.length() - 1);
				
				query.append("select * from cm_v_level3AndCoord_osm where");
				query.append(" level1_id=" + level_id[0]);
				query.append(" and level2_id=" + level_id[1]);
				query.append(" and level3_id in (" + query2.toString() + ")");
				query.append(" and coord_login_id='" + sql_login_id + "'");
			}
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);
			
			// The final select reuses the same Statement; under JDBC, executing it closes the
			// count result set still open on it.
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			
			stmt.close();
			if(single_conn == false)
				DbCommon.close(conn);
			
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[no data] no cm_level3 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
			return SQLR;
		} catch (SQLException e){
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(single_conn == false)	DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if (single_conn == false && conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
		}
	}

	/**
	 * Gets all available level3 node(s).
	 * Registers all level3 nodes on cm_t_coord for the user when none is registered yet.
	 *
	 * @param	login_id	login id
	 * @return	SQLR		SQL Result object
	 */
	public static SQLResult getAllCmLevel3(String login_id) {
		// Lists level3 nodes across the whole tree for a login. All level3 heads are copied into
		// cm_t_coord for the login only when it has no row at all in cm_v_level3AndCoord_osm.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		StringBuffer query2 = new StringBuffer();
		StringBuffer query3 = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		// login id as a quoted SQL literal body
		String sql_login_id = String.valueOf(login_id).replace("\\", "\\\\").replace("'", "''");
		
		/*
		 *  Use the single connection if available, otherwise one from the pool.
		 */
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*****************************************");
			DbCommon.traceMsg(" getAllCmLevel3()");
			DbCommon.printMsg(">>>  passed login_id --> " + login_id);
			DbCommon.printMsg("*****************************************");
		}
		
		try {
			stmt = conn.createStatement();
			
			/*
			 * Get SQL result for available entity list
			 */
			SQLR = DbSm.getManagingNodes(login_id, -1, -1);
			// With -1 for level1 and level2 the managed-node result covers the whole tree.
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level3 found");
				return SQLR;
			}
			
			// The three Vectors are read by the same index, so entry i of each describes one
			// managed node.
			Vector[] col_values = new Vector[3];
			col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
			col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
			col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");
			
			/*
			 * Query for checking rows whether cm_t_coord table has all level3.
			 */
			query3.append("select count(*) count from cm_v_level3AndCoord_osm ");
			query3.append("where coord_login_id='" + sql_login_id + "'");
			
			rset = stmt.executeQuery(query3.toString());
			int db_count = 0;
			if(rset.next()){
				db_count = rset.getInt("count");
			}
			
			// Seeding happens only when db_count is zero; a login that already has some rows gets
			// none added here.
			if(db_count == 0){
				query3.delete(0, query3.length());
				query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
				query3.append("select '" + sql_login_id + "', level1_id, level2_id, level3_id ");
				query3.append("from cm_t_level3_head");

				// The insert-select copies every level3 head with login_id and the three ids, and
				// nothing else.
				stmt.executeUpdate(query3.toString());
			}
			
			// -1: all nodes are available
			if(((Integer)col_values[0].elementAt(0)).intValue() == -1){
				query.append("select * from cm_v_level3AndCoord_osm");
				query.append(" where coord_login_id='" + sql_login_id + "'");
			} else {
				for(int i=0; i<col_values[0].size(); i++){
					int level1_id = ((Integer)col_values[0].elementAt(i)).intValue();
					int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
					int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
					
					// An entry with level2_id -1 adds a bare level1 clause. Since its level3_id is
					// then normally -1 too, it also adds a level1-and-level2 clause with
					// level2_id=-1.
					if(level2_id == -1){
						query2.append(" level1_id=" + level1_id + " or");
					}
					
					// An entry (2,3,-1) adds a clause matching level1 2 and level2 3 with any
					// level3; an entry (2,3,8) adds one that also needs level3_id 8.
					if(level3_id == -1){
						query2.append(" ( level1_id=" + level1_id + " and");
						query2.append("  level2_id=" + level2_id + ") or");
					} else {
						query2.append(" ( level1_id=" + level1_id + " and");
						query2.append("  level2_id=" + level2_id + " and");
						query2.append("  level3_id=" + level3_id + " ) or");
					}
				}
				// Deleting the last three characters removes the " or" after the final clause.
				query2.delete(query2.length()-3, query2.length());

				// The or-list is bracketed so coord_login_id applies to every clause.
				query.append("select * from cm_v_level3AndCoord_osm where (" + query2.toString() + ")");
				query.append(" and coord_login_id='" + sql_login_id + "'");
			}
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);
			
			// As in the scoped form, the same Statement runs the final select after the count and
			// insert.
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			
			rset.close();
			
			stmt.close();
			if(single_conn == false)
				DbCommon.close(conn);
			
			if(SQLR.result == 10002){
				DbCommon.debugMsg("[success] no cm_level3 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level3 info");
			}
			return SQLR;
		} catch (SQLException e){
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(single_conn == false)	DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if (single_conn == false && conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
		}
	}

	/**
	 * Gets a level3 node that passed level2 id and ems alias.
	 *
	 * @param	level2_id	level2 node id
	 * @param	ems_alias	EMS alias for level3 node
	 * @return	SQLR		SQL Result object
	 */
	public static SQLResult getLevel3withEmsAlias(int level2_id, String ems_alias) {
		// Finds level3_id by level2_id and ems_alias. The filter names no level1_id, so rows with
		// that level2_id under any level1 match, and the last matching row sets FRV_int.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		
		/*
		 *  Use the single connection if available, otherwise one from the pool.
		 */
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getLevel3withEmsAlias()");
			DbCommon.printMsg(">>>  passed level2_id --> " + level2_id);
			DbCommon.printMsg("     passed ems_alias --> " + ems_alias);
			DbCommon.printMsg("**************************************");
		}
		
		try {
			stmt = conn.createStatement();
			query.append("select level3_id from cm_v_level3_osm where level2_id=");
			query.append(level2_id);		
			// The alias is placed in the SQL text between quotes after doubling backslashes and
			// quotes, the same rule as sqlLiteral; null becomes the text null.
			query.append(" and ems_alias = '" + String.valueOf(ems_alias).replace("\\", "\\\\").replace("'", "''") + "'");
			DbCommon.debugMsg(query);
			
			rset = stmt.executeQuery(query.toString());

			int db_count = 0;
			// Each row read overwrites FRV_int and bumps db_count.
			while(rset.next()){
				SQLR.FRV_int = rset.getInt("level3_id");
				db_count++;
			}
			
			rset.close();
			
			stmt.close();
			if(single_conn == false)	DbCommon.close(conn);
			
			// Zero matches resets FRV_int to 0 and sets 10002; any match sets 10000.
			if(db_count == 0){
				SQLR.result = 10002;
				SQLR.FRV_int = 0;
				DbCommon.debugMsg("[no data] no cm_level3 data found");
			} else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get cm_level3 data");
			}
			return SQLR;
		} catch (SQLException e){
			DbCommon.debugMsg("[error] get cm_level3 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(single_conn == false)	DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if (single_conn == false && conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
		}
	}
	
	
	/**
	 * Returns the passed value as a quoted SQL literal body.
	 *
	 * @param	value		value to be placed between single quotes
	 * @return	literal body
	 */
	private static String sqlLiteral(Object value) {
		// Returns the text to place between single quotes: backslashes are doubled, then single
		// quotes are doubled, so a\'b becomes a\\''b. String.valueOf makes a null argument the
		// text "null".
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
	}
	
////////////////////////////////////////////////////////////////////////////////////////
// L4 APIs
	
	/**
	 * Insert level4 node entity on cm_t_level4_head table.
	 *
	 * @param	cm_level4_osm		Level4 data object 
	 * @return	SQLR		SQL Result object
	 */
	public static SQLResult setCmLevel4(Cm_Level4_OSM cm_level4_osm){
		// Inserts one level4 node, or updates it when the head row already exists, in its own
		// transaction and without any per-login coordinate row. A 10000 result from insCmLevel4
		// commits; anything else rolls back.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;
		
		/*
		 *  Use the single connection if available, otherwise one from the pool.
		 */
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try {
			stmt = conn.createStatement();
			
			// Autocommit is turned off after createStatement and before insCmLevel4, so everything
			// the helper issues belongs to one transaction.
			conn.setAutoCommit(false);
			
			/*
			 * Register level4 node
			 */
			SQLR = insCmLevel4(cm_level4_osm, SQLR, conn);
			// level4_id is not generated at this level: the caller supplies all four ids, which
			// lets a repeated insert hit the duplicate key and turn into an update.
			if(SQLR.result != 10000){//fail
	  			DbCommon.rollback(conn);
			} else {
				DbCommon.debugMsg("[success] register new level4");
	  			DbCommon.commit(conn);
			}
			
			// Autocommit is restored on the success path here, and again in finally.
			conn.setAutoCommit(true);
			
			if(single_conn == false)
				DbCommon.close(conn);
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level4 node");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			try{
				conn.setAutoCommit(true);
			} catch (SQLException ee) {}
	  		if(single_conn == false)
	  			DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
			if (single_conn == false && conn != null) { try { DbCommon.close(conn); } catch (Exception e) {} }
			try { conn.setAutoCommit(true); } catch (SQLException e) {}
		}
	}
	
	/**
	 * Insert level4 node entity on cm_t_level4_head table.
	 *
	 * @param	cm_level4_osm		Level4 data object
	 * @param	SQLR			SQL Result object
	 * @param	conn			DB connection object
	 * @return	SQLR			SQL Result object
	 */
	private static SQLResult insCmLevel4(Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		// Builds the head insert as plain SQL text, wrapping each string in quotes after
		// sqlLiteral, then adds the tail and alias rows. A duplicate key from the head insert
		// (error code 1062) sends the node to updCmLevel4 on the same connection and transaction.
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try {
			stmt = conn.createStatement();
			
			// The default sys_alias is the four-id path, e.g. 1.1.1.2. It is kept in a local
			// variable and not written back into cm_level4_osm.
			String sys_alias = cm_level4_osm.sys_alias;
			if(cm_level4_osm.sys_alias.equals("N/A"))
				sys_alias = new StringBuffer().append(cm_level4_osm.level1_id).append(".")
					.append(cm_level4_osm.level2_id).append(".")
					.append(cm_level4_osm.level3_id).append(".")
					.append(cm_level4_osm.level4_id).toString();
			
			/*
			 * Insert level4 info
			 */
			query.append("insert into cm_t_level4_head values(");
			// The four ids and the numeric fields are inlined; a ",'" or "','" closes one value
			// and opens the next quoted string.
			query.append(cm_level4_osm.level1_id + "," + cm_level4_osm.level2_id + ",");
			query.append(cm_level4_osm.level3_id + "," + cm_level4_osm.level4_id + ",'");
			
			// Column order assumed by this positional insert: four ids, ems_alias, sys_alias,
			// type, admin_state, oper_state, version, xcoord, ycoord, location_info, reserve_int,
			// reserve_str.
			query.append(sqlLiteral(cm_level4_osm.ems_alias) + "','" + sqlLiteral(sys_alias) + "','");
			query.append(sqlLiteral(cm_level4_osm.type) + "',");
			
			query.append(cm_level4_osm.admin_state + "," + cm_level4_osm.oper_state + ",'");
			query.append(sqlLiteral(cm_level4_osm.version) + "',"+ cm_level4_osm.xcoord + ",");
			
			query.append(cm_level4_osm.ycoord + ",'" + sqlLiteral(cm_level4_osm.location_info) + "',");
			query.append(cm_level4_osm.reserve_int + ",'" + sqlLiteral(cm_level4_osm.reserve_str) + "')");
			DbCommon.debugMsg(query);
			
			// executeUpdate with the text is needed because nothing is bound; the statement is
			// closed before the helpers run.
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			/*
			 * Insert tail information
			 */
			SQLR = insCmLevel4Tail(cm_level4_osm, SQLR, conn);
			// A failed tail insert has already rolled back inside insCmLevel4Tail, so its result
			// is returned as it is.
			if (SQLR.result != 10000) return SQLR;
			// The alias result is returned directly; setCmLevel4 decides commit or rollback from
			// it.
			SQLR = insCommonTAliasList(cm_level4_osm, SQLR, conn);

			return SQLR;
		} catch (SQLException e) {
			// Only the head insert can throw into this catch, because the tail and alias helpers
			// catch their own errors; code 1062 here therefore means the head row for these four
			// ids already exists.
			if(e.getErrorCode() == 1062){ // duplicated data in table
				/*
				 * Update if existing
				 */
				SQLR = updCmLevel4(cm_level4_osm, SQLR, conn);
			} else {
				DbCommon.debugMsg("[error] register new level4 node");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				DbCommon.rollback(conn);
			}
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
		}
	}
	
	/**
	 * Insert level4 tail information on cm_t_level4_tail_osm table.
	 *
	 * @param	cm_level4_osm		Level4 data object [in]
	 * @param	SQLR		SQL Result object [in]
	 * @param	conn		DB connection object [in]
	 * @return	SQLR		SQL Result object [out]
	 */
	private static SQLResult insCmLevel4Tail(Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		// Inserts the level4 tail row: four ids, rack_shape, epld_version and pcb_version, the two
		// strings quoted after sqlLiteral.
		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try {
			stmt = conn.createStatement();
			
			/*
			 * Insert level4 tail data
			 */
			query.append("insert into cm_t_level4_tail_osm values(");
			query.append(cm_level4_osm.level1_id + "," + cm_level4_osm.level2_id);
			query.append("," + cm_level4_osm.level3_id + "," + cm_level4_osm.level4_id + ",");
			
			// rack_shape is inlined as a number; the two version strings sit between single
			// quotes.
			query.append(cm_level4_osm.rack_shape + ",'" + sqlLiteral(cm_level4_osm.epld_version) + "','");
			query.append(sqlLiteral(cm_level4_osm.pcb_version) + "')");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());
			stmt.close();
			
			SQLR.result = 10000;
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] register new level4");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception e) {} }
		}
	}

	/**
	 * Binds the strings to placeholders 1 to n in list order, as bindStrings does; the level4 and
	 * level5 updates use it.
	 */
	private static void setStringParams(PreparedStatement stmt, List<String> params) throws SQLException {
		for (int i = 0; i < params.size(); i++) {
			stmt.setString(i + 1, params.get(i));
		}
	}

	/**
	 * Partial update of a level4 head row, followed by the tail row and, when ems_alias changed,
	 * the alias rows. It does not touch autocommit, commit or cm_t_coord, leaving those to the
	 * caller.
	 */
	private static SQLResult updCmLevel4(Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();
		
		try	{
			// alias_flag follows ems_alias only, as at the other levels.
			int alias_flag = 0;
			String sql = "update cm_t_level4_head set ";
			query.append(sql);

			if (!cm_level4_osm.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level4_osm.ems_alias);
			}

			if (!cm_level4_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level4_osm.sys_alias);
			}

			if (!cm_level4_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level4_osm.type);
			}

			if (cm_level4_osm.admin_state != -1) {
				query.append("admin_state ="+cm_level4_osm.admin_state+",");
			}

			if (cm_level4_osm.oper_state != -1) {
				query.append("oper_state ="+cm_level4_osm.oper_state+",");
			}

			if (!cm_level4_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level4_osm.version);
			}

			if (cm_level4_osm.xcoord != -1) {
				query.append("xcoord ="+cm_level4_osm.xcoord+",");
			}

			if (cm_level4_osm.ycoord != -1) {
				query.append("ycoord ="+cm_level4_osm.ycoord+",");
			}

			if (!cm_level4_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level4_osm.location_info);
			}

			if (cm_level4_osm.reserve_int != -1) {
				query.append("reserve_int ="+cm_level4_osm.reserve_int+",");
			}

			if (!cm_level4_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level4_osm.reserve_str);
			}
			
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level4_osm.level1_id);
				query.append(" and level2_id ="+cm_level4_osm.level2_id);
				query.append(" and level3_id ="+cm_level4_osm.level3_id);
				query.append(" and level4_id ="+cm_level4_osm.level4_id);
		
				DbCommon.debugMsg(query);	
				stmt = conn.prepareStatement(query.toString());
				setStringParams(stmt, params);
				stmt.executeUpdate();
			}
			// stmt stays null when no head field changed.
			if (stmt != null) stmt.close();

			// The tail update always runs and writes only the tail fields not holding "N/A" or -1.
			SQLR = updCmLevel4Tail(cm_level4_osm, SQLR, conn);
			if (SQLR.result != 10000) return SQLR;

			// A changed ems_alias rewrites level4_alias on this node's alias rows.
			if (alias_flag == 1) {
				SQLR = updCommonTAliasList(cm_level4_osm, SQLR, conn);
				if (SQLR.result != 10000) return SQLR;
			}
			DbCommon.debugMsg("[success] update level4 information");

			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e ) {	
			DbCommon.debugMsg("[error] update level4 information");
			SQLR = DbCommon.sqlError( e,SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);

			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}

	/**
	 * Partial update of the level4 tail row: epld_version and pcb_version by placeholder,
	 * rack_shape inlined. With only rack_shape 5 set, the text is "update cm_t_level4_tail_osm set
	 * rack_shape =5 where ..." and params stays empty.
	 */
	private static SQLResult updCmLevel4Tail(Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();
		
		try	{
			String sql = "update cm_t_level4_tail_osm set ";
			query.append(sql);

			if (!cm_level4_osm.epld_version.equals("N/A")) {
				query.append("epld_version =?,");
				params.add(cm_level4_osm.epld_version);
			}

			if (!cm_level4_osm.pcb_version.equals("N/A")) {
				query.append("pcb_version =?,");
				params.add(cm_level4_osm.pcb_version);
			}

			if (cm_level4_osm.rack_shape != -1) {
				query.append("rack_shape ="+cm_level4_osm.rack_shape+",");
			}

			// With no tail field to change no statement runs, and the method still reports 10000.
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level4_osm.level1_id);
				query.append(" and level2_id ="+cm_level4_osm.level2_id);
				query.append(" and level3_id ="+cm_level4_osm.level3_id);
				query.append(" and level4_id ="+cm_level4_osm.level4_id);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				setStringParams(stmt, params);
				stmt.executeUpdate();
			}
			if (stmt != null) stmt.close();

			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e ) {	
			SQLR = DbCommon.sqlError( e,SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);
			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}
	/**
	 * Same transaction frame as setCmLevel4 without a login, but it calls the login-aware
	 * insCmLevel4, which also writes and maintains the login's coordinate row.
	 */
	public static SQLResult setCmLevel4(String login_id, Cm_Level4_OSM cm_level4_osm) {
		SQLResult SQLR = new SQLResult();	
		Statement stmt = null; 
		StringBuffer query = new StringBuffer(); 

		Connection conn  = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();	
		if ( conn == null ){
			conn = ConnectionPool.getConnection();
			single_conn = false;	
		}

		try	{		
			stmt = conn.createStatement();
			// Autocommit is turned off before insCmLevel4 so the head, tail, coordinate and alias
			// inserts, or the update fallback, share one transaction.
			conn.setAutoCommit(false);

			// Chooses the login-aware overload by the extra login_id argument.
			SQLR = insCmLevel4(login_id, cm_level4_osm, SQLR, conn);

			if ( SQLR.result == 10000){
				DbCommon.debugMsg("[success] register new level4");
				DbCommon.commit(conn);
			}
			else {
				// Any result other than 10000 rolls back, including one produced by the update
				// fallback.
				DbCommon.rollback(conn);
			}

			conn.setAutoCommit(true);
			if ( !single_conn) DbCommon.close(conn);

			return SQLR;
		}	
		catch ( SQLException e ){
			DbCommon.debugMsg("[error] register new level4 node");
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg( SQLR );
			try{ conn.setAutoCommit(true);}catch(SQLException ee){}
			if ( !single_conn)	DbCommon.close(conn);

			return SQLR;
		}
        finally{
            if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
            if ( !single_conn && conn != null ) {  try{ DbCommon.close(conn); }catch(Exception e){} }
            try{conn.setAutoCommit(true);}catch(SQLException e){}
        }
    }

	/* Inserts a new level4 node; an existing one is updated instead. */
	private static SQLResult insCmLevel4(String login_id, Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		// Parameterised head insert, then tail, the login's coordinate row and the alias row. A
		// duplicate key goes to the login-aware updCmLevel4, which also keeps the coordinate row
		// in step.
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		
		try	{
			// The default four-id sys_alias is computed locally and bound in place of the object's
			// "N/A".
			String sys_alias = cm_level4_osm.sys_alias;
			if ( cm_level4_osm.sys_alias.equals("N/A") ) 
				sys_alias = cm_level4_osm.level1_id +"."+cm_level4_osm.level2_id+"."+cm_level4_osm.level3_id+"."+cm_level4_osm.level4_id;

			// The positional column order matches the plain-text form in insCmLevel4 without a
			// login, with the six strings now bound.
			query.append("insert into cm_t_level4_head values(");	
			query.append(cm_level4_osm.level1_id+","+cm_level4_osm.level2_id + ",");
			query.append(cm_level4_osm.level3_id+","+cm_level4_osm.level4_id+",");
			query.append("?,?,");
			query.append("?,");
			query.append(cm_level4_osm.admin_state+","+cm_level4_osm.oper_state+",");
			query.append("?,"+cm_level4_osm.xcoord + ",");
			query.append(cm_level4_osm.ycoord+",?,");
			query.append(cm_level4_osm.reserve_int + ",?)");
					
			DbCommon.debugMsg(query);	
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level4_osm.ems_alias);
			stmt.setString(2, sys_alias);
			stmt.setString(3, cm_level4_osm.type);
			stmt.setString(4, cm_level4_osm.version);
			stmt.setString(5, cm_level4_osm.location_info);
			stmt.setString(6, cm_level4_osm.reserve_str);
			stmt.executeUpdate();
			stmt.close();

			// Tail first, then the coordinate row; each returns early on a result other than 10000
			// after rolling back itself.
			SQLR = insCmLevel4Tail(cm_level4_osm, SQLR, conn);
			if (SQLR.result != 10000) return SQLR;
			// The level4 overload of insCmCoord also writes level4_id.
			SQLR = insCmCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id,
								cm_level4_osm.level3_id, cm_level4_osm.level4_id, cm_level4_osm.xcoord,cm_level4_osm.ycoord,
								SQLR, conn);
			if (SQLR.result != 10000) return SQLR;


			// The alias result is returned directly for setCmLevel4 to act on.
			SQLR = insCommonTAliasList(cm_level4_osm, SQLR, conn);
			return SQLR;
		}
		catch ( SQLException e ) {	
			// duplicate key: the node already exists, so update it
			if(e.getErrorCode() == 1062) {
				SQLR = updCmLevel4(login_id, cm_level4_osm,  SQLR, conn);  
			}
			else {
				
				DbCommon.debugMsg("[error] register new level4 node");
				SQLR = DbCommon.sqlError( e,SQLR );
				DbCommon.printErrMsg( SQLR );
				DbCommon.rollback(conn);
			}
			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}

	private static SQLResult insCmCoord(String login_id, int level1_id, int level2_id,
							int level3_id, int level4_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn)
	{
		// Level4 form of the coordinate insert, writing login_id, four ids and the two
		// coordinates.
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		
		try	{
			// Columns are named explicitly, so level5_id takes the table's default.
			query.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id,");
			query.append("level4_id, xcoord, ycoord ) values(?,");
			query.append(level1_id + "," + level2_id+ "," + level3_id+","); 
			query.append(level4_id +"," + xcoord+","+ycoord+")");
					
			DbCommon.debugMsg(query);	
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e ) {	
			DbCommon.debugMsg("[error] register new level4");
			SQLR = DbCommon.sqlError( e,SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);
			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}

	/**
	 * Same partial update as the updCmLevel4 without a login, plus a final step that keeps the
	 * login's coordinate row in step when xcoord or ycoord is not -1.
	 */
	private static SQLResult updCmLevel4(String login_id, Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn){
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		List<String> params = new ArrayList<String>();
		
		try	{
			int alias_flag = 0;
			String sql = "update cm_t_level4_head set ";
			query.append(sql);

			if (!cm_level4_osm.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level4_osm.ems_alias);
			}

			if (!cm_level4_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level4_osm.sys_alias);
			}

			if (!cm_level4_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level4_osm.type);
			}

			if (cm_level4_osm.admin_state != -1) {
				query.append("admin_state ="+cm_level4_osm.admin_state+",");
			}

			if (cm_level4_osm.oper_state != -1) {
				query.append("oper_state ="+cm_level4_osm.oper_state+",");
			}

			if (!cm_level4_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level4_osm.version);
			}

			if (cm_level4_osm.xcoord != -1) {
				query.append("xcoord ="+cm_level4_osm.xcoord+",");
			}

			if (cm_level4_osm.ycoord != -1) {
				query.append("ycoord ="+cm_level4_osm.ycoord+",");
			}

			if (!cm_level4_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level4_osm.location_info);
			}

			if (cm_level4_osm.reserve_int != -1) {
				query.append("reserve_int ="+cm_level4_osm.reserve_int+",");
			}

			if (!cm_level4_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level4_osm.reserve_str);
			}
			
			if (query.length() > sql.length()) {
				query.deleteCharAt(query.length()-1);
				query.append(" where level1_id = "+cm_level4_osm.level1_id);
				query.append(" and level2_id ="+cm_level4_osm.level2_id);
				query.append(" and level3_id ="+cm_level4_osm.level3_id);
				query.append(" and level4_id ="+cm_level4_osm.level4_id);
		
				DbCommon.debugMsg(query);	
				stmt = conn.prepareStatement(query.toString());
				setStringParams(stmt, params);
				stmt.executeUpdate();
			}
			if (stmt != null) stmt.close();

			SQLR = updCmLevel4Tail(cm_level4_osm, SQLR, conn);
			if (SQLR.result != 10000) return SQLR;

			// The alias update sits before the coordinate step, so a failed alias write skips the
			// coordinate write.
			if (alias_flag == 1) {
				SQLR = updCommonTAliasList(cm_level4_osm, SQLR, conn);
				if (SQLR.result != 10000) return SQLR;
			}
			// store the user's coordinates: insert if none exist yet, otherwise update
			if(cm_level4_osm.xcoord != -1 || cm_level4_osm.ycoord != -1) {
				// Counts the login's rows for this level4 and any level5 rows under it. A failed
				// count returns its result without a rollback call here.
				SQLR = getCountFromCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id, cm_level4_osm.level3_id, cm_level4_osm.level4_id, -1);
				if (SQLR.result != 10000) return SQLR;
					if(SQLR.FRV_int == 0){
						SQLR = insCmCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id, 
													cm_level4_osm.level3_id, cm_level4_osm.level4_id, cm_level4_osm.xcoord, cm_level4_osm.ycoord, SQLR, conn);
					}else if(SQLR.FRV_int > 0){
						SQLR = updCmCoord(login_id, cm_level4_osm.level1_id, cm_level4_osm.level2_id, 
													cm_level4_osm.level3_id, cm_level4_osm.level4_id, cm_level4_osm.xcoord, cm_level4_osm.ycoord, SQLR, conn);
																		}	
					if (SQLR.result != 10000) return SQLR;
			}
			
			DbCommon.debugMsg("[success] update level4 information");

			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e ) {	
			DbCommon.debugMsg("[error] update level4 information");
			SQLR = DbCommon.sqlError( e,SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);

			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}

	private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int level3_id, int level4_id, int xcoord, int ycoord, SQLResult SQLR, Connection conn){
		// Updates the login's coordinate row for this level4, matching only the row whose
		// level5_id is -1.
		PreparedStatement stmt = null;		
		StringBuffer query = new StringBuffer();
		
		try	{
			query.append("update cm_t_coord set ");

			if (xcoord != -1) {
				query.append("xcoord ="+xcoord+",");
			}
			if (ycoord != -1) {
				query.append("ycoord ="+ycoord+",");
			}
			// Drops the trailing comma; updCmLevel4 calls this only when a coordinate is not -1.
			query.deleteCharAt(query.length()-1);
			query.append(" where login_id=? and level1_id="+level1_id);
			query.append(" and level2_id="+level2_id + " and level3_id="+level3_id);
			// level5_id=-1 keeps level5 coordinate rows under this level4 from being changed.
			query.append(" and level4_id="+level4_id +" and level5_id=-1");
			
			DbCommon.debugMsg(query);	
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e ) {	
			SQLR = DbCommon.sqlError( e,SQLR );
			DbCommon.printErrMsg( SQLR );
			DbCommon.rollback(conn);
			return SQLR;	
		}finally{
			if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
		}	
	}
	
	public static SQLResult getCmLevel4(int level1_id, int level2_id, int level3_id, int level4_id)
	{
		// Reads one level4 row of cm_v_level4_osm by its four ids.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;

		StringBuffer query = new StringBuffer();	
	
		Connection conn  = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();	
		if ( conn == null ){
			conn = ConnectionPool.getConnection();	
			single_conn = false;	
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCmLevel4()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level1_id ); 
			DbCommon.printMsg("      passed level2_id --> "+level2_id); 
			DbCommon.printMsg("      passed level3_id --> "+level3_id);
			DbCommon.printMsg("      passed level4_id --> "+level4_id);
			DbCommon.printMsg("**************************************");
		}

		try {			
			stmt = conn.createStatement();
	
			// All four ids are ints concatenated into the text.
			query.append("select * from cm_v_level4_osm where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id+" and level4_id="+level4_id);

			DbCommon.debugMsg(query);
	
			rset =  stmt.executeQuery(query.toString());
			SQLR  = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if ( !single_conn) DbCommon.close(conn);	
			if (SQLR.result == 10002) DbCommon.debugMsg("[success] no cm_level4 found");
			else DbCommon.debugMsg("[success] get cm_level4 info");

			return SQLR;	
        }catch ( SQLException e ){
            DbCommon.debugMsg("[error] get cm_level4 node info.");
            SQLR = DbCommon.sqlError( e, SQLR);
            DbCommon.printErrMsg( SQLR );
			e.printStackTrace();
			if ( !single_conn) DbCommon.close(conn);	
				
			return SQLR;	
		}
        finally{
            if( stmt != null ){ try{ stmt.close(); }catch(Exception e){} }
            if ( !single_conn && conn != null ) {  try{ DbCommon.close(conn); }catch(Exception e){} }
        }

	}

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
        // Reads the same row as getCmLevel4 but drops it when its type is EMPTY in any letter
        // case, so an EMPTY node comes back with no row.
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
          DbCommon.traceMsg(" getCmLevel4()");
          DbCommon.printMsg(">>>   passed level1_id --> " + level1_id);
          DbCommon.printMsg("      passed level2_id --> " + level2_id);
          DbCommon.printMsg("      passed level3_id --> " + level3_id);
          DbCommon.printMsg("      passed level4_id --> " + level4_id);
          DbCommon.printMsg("**************************************");
        }

        try {

            // upper on both sides makes "Empty", "empty" and "EMPTY" all count as empty.
            stmt = conn.createStatement();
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
     * by the level 4 ID
     * <p>
     * @param level_id the level 1, level 2 and level 3 IDs
     * @return The SQL result with the matching rows
     */
    public static SQLResult getAllCmLevel4(int[] level_id) {

        // Lists the level4 rows under one level3 node, sorted by level4_id. The array must hold at
        // least three elements: level1, level2 and level3 ids.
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
            // Ordering by level4_id gives id order rather than the alias order used at the upper
            // levels.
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

        // Same listing as getAllCmLevel4(int[]) with EMPTY-type rows left out.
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

        // Lists every level4 row for a login, copying all level4 heads into cm_t_coord first when
        // the login has none.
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
            // The count is parameterised on login_id and read from the level4 AndCoord view.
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
              // The insert-select writes login_id and the four ids for every level4 head; the
              // coordinates take the table's defaults.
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
            // One placeholder, login_id, filters the final select; ordering is by the four ids.
            query.append(" where login_id=?");
            query.append(" order by level1_id,level2_id,level3_id,level4_id");
            DbCommon.debugMsg(query);
            // stmt was closed after the count or insert, so reassigning it here leaves nothing
            // open.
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
        // Same as getAllCmLevel4(String) but the final select leaves out rows whose type is EMPTY
        // in any letter case; the seeding of cm_t_coord still covers every level4 head.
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
            // The EMPTY filter applies only to the read, not to the coordinate seeding above.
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

        // Lists a login's level4 rows under one level3 node after adding the coordinate rows it
        // lacks there.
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
            // cm_count is taken from cm_t_level4_head for the three given parent ids, regardless
            // of login.
            query2.append("level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
            query2.append(" and level3_id=" + level_id[2]);
            // The count has no placeholders but runs through a PreparedStatement, which executes
            // the text as it is.
            stmt = conn.prepareStatement(query2.toString());
            rset = stmt.executeQuery();

            int cm_count = 0;
            if (rset.next()) {
                cm_count = rset.getInt("count");
            }
            rset.close();

            // Return no data error if there is no entry in CM view
            if ( cm_count == 0 ) {
              // Zero heads returns 10002 before any insert.
              SQLR.result = 10002;
              DbCommon.debugMsg("[no data] no cm_level4 found");
              return SQLR;
            }

          // 2. count the rows the user already has
            stmt.close();
            // db_count counts the login's rows in the level4 AndCoord view under the same parent.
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
              // A mismatch with the head count triggers the insert-select; both placeholders are
              // login_id.
              query2.setLength(0);
              query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
              query2.append("level3_id,level4_id) select ?");
              query2.append("," + level_id[0]);
              query2.append("," + level_id[1] + "," + level_id[2] + ", level4_id from cm_t_level4_head ");
              // Only head rows under this level 3 node whose level4_id this user does not already
              // have there are copied. If the subquery yields a null level4_id, NOT IN matches no
              // row and nothing is inserted.
              query2.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1] + " and level3_id=" + level_id[2]);
              query2.append(" and level4_id not in (select level4_id from cm_v_level4AndCoord_osm ");
              query2.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
              query2.append(" and level3_id=" + level_id[2] + " and coord_login_id=?)");
              stmt = conn.prepareStatement(query2.toString());
              stmt.setString(1, login_id);
              stmt.setString(2, login_id);
              stmt.executeUpdate();
              stmt.close();
            }
            // End of Insert -------------------------------------------------------

            query.append(
              "select * from cm_v_level4AndCoord_osm where level1_id=");
            // The final select filters by the three parent ids and login_id and orders by all four
            // ids.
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

    /**
     * Connection management level4 정보를 추출한다.
     *
     * @param     String login_id
     * @param     int[] level_id
     * @return    SQLResult SQLR
     */
    public static SQLResult getAllCmLevel4Type(String login_id, int[] level_id) {

        // Same as getAllCmLevel4(String, int[]) but the final read leaves out EMPTY-type rows. The
        // head count runs through a plain Statement and the login-bound steps through pstmt.
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        PreparedStatement pstmt = null;
        ResultSet rset = null;

        StringBuffer query = new StringBuffer(); // Query String
        StringBuffer query2 = new StringBuffer(); // Query String

        Connection conn = null;
        boolean single_conn = true;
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
            // stmt serves only the head count; every statement involving the login uses pstmt.
            stmt = conn.createStatement();
            query2.append("select count(*) count from cm_t_level4_head where ");
            query2.append(new StringBuffer().append("level1_id=").append(level_id[0]).append(" and level2_id=")
                    .append(level_id[1]).toString());
            query2.append(new StringBuffer().append(" and level3_id=").append(level_id[2]).toString());
            // The parent ids are inlined into the head count.
            rset = stmt.executeQuery(query2.toString());
            cm_count = 0;
            if (rset.next()) {
                cm_count = rset.getInt("count");
            }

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
            // String.valueOf binds a null login as the text "null".
            pstmt = conn.prepareStatement(query2.toString());
            pstmt.setString(1, String.valueOf(login_id));
            rset = pstmt.executeQuery();

            db_count = 0;
            if (rset.next()) {
                db_count = rset.getInt("count");
            }
            pstmt.close();

            // add missing coordinate rows for this login before reading them
            if (cm_count != db_count) {
                // The insert-select copies the missing level4_ids under this parent, with login_id
                // and the four ids.
                query2.setLength(0);
                query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
                query2.append(
                        new StringBuffer().append("level3_id,level4_id) select ?,")
                                .append(level_id[0])
                                .toString());

                query2.append(new StringBuffer().append(",").append(level_id[1]).append(",").append(level_id[2])
                        .append(", level4_id from cm_t_level4_head ").toString());
                query2.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1] + " and level3_id=" + level_id[2]);
                query2.append(" and level4_id not in (select level4_id from cm_v_level4AndCoord_osm ");
                query2.append(new StringBuffer().append("where level1_id=").append(level_id[0])
                        .append(" and level2_id=")
                        .append(level_id[1]).toString());
                query2.append(new StringBuffer().append(" and level3_id=").append(level_id[2])
                        .append(" and coord_login_id=?)").toString());
                pstmt = conn.prepareStatement(query2.toString());
                pstmt.setString(1, String.valueOf(login_id));
                pstmt.setString(2, String.valueOf(login_id));
                pstmt.executeUpdate();
                pstmt.close();
            }

            // The EMPTY filter is on the read only; coordinate rows are added for every head,
            // EMPTY or not.
            query.append("select * from cm_v_level4AndCoord_osm where level1_id=");
            query.append(new StringBuffer().append(level_id[0]).append(" and level2_id=").append(level_id[1])
                    .append(" and ").toString());
            query.append(new StringBuffer().append("level3_id=").append(level_id[2]).toString());
            query.append(" and login_id=?");
            query.append(" and upper(type) <> upper('EMPTY') ");
            query.append(" order by level1_id,level2_id,level3_id,level4_id");

            DbCommon.debugMsg(query);
            pstmt = conn.prepareStatement(query.toString());
            pstmt.setString(1, String.valueOf(login_id));
            rset = pstmt.executeQuery();
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            pstmt.close();
            // Both statements are closed and a pooled connection returned before logging; the
            // finally block repeats the closes.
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

        // Lists every level4 row of cm_v_level4_osm ordered by the four ids, with no login or
        // parent filter.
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
            // The order by the four ids groups the rows by parent.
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

        // Lists every level4 row except those whose type is EMPTY in any case, ordered by the four
        // ids.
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

        // Inserts or updates one level5 node in its own transaction without a coordinate row;
        // commits on a 10000 result and rolls back otherwise.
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
            // Autocommit is off so the head, tail and alias rows, or the update fallback, are
            // committed together.
            conn.setAutoCommit(false);

            // insCmLevel5 without a login is chosen by the argument list.
            SQLR = insCmLevel5(cm_level5_osm, SQLR, conn);
            if (SQLR.result == 10000)
                DbCommon.commit(conn);
            else
                DbCommon.rollback(conn);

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

        // Login-aware form of setCmLevel5: the insert also writes the login's coordinate row, and
        // a duplicate key updates it.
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

            // The same commit-on-10000 rule applies to whatever path insCmLevel5 took.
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
        // Inserts a level5 head row and its tail and alias rows on the caller's connection. A
        // duplicate key from the head insert switches to updCmLevel5 without a login.
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            // The caller supplies level5_id; nothing is generated here.
            String sys_alias = cm_level5_osm.sys_alias;
            if (cm_level5_osm.sys_alias.equals("N/A")) // when there is no sys_alias
            {
                // The default sys_alias is the five-id path, e.g. 1.1.1.1.1, kept local to this
                // call.
                sys_alias = new StringBuffer().append(cm_level5_osm.level1_id).append(".")
                        .append(cm_level5_osm.level2_id).append(".").append(cm_level5_osm.level3_id).append(".")
                        .append(cm_level5_osm.level4_id).append(".")
                        .append(cm_level5_osm.level5_id).toString();
            }

            // Set table head
            query.append("insert into cm_t_level5_head values(");
            // The five ids, the two states, the coordinates and reserve_int are inlined; six
            // placeholders carry the strings.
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
            // Column order assumed: five ids, ems_alias, sys_alias, type, admin_state, oper_state,
            // version, xcoord, ycoord, location_info, reserve_int, reserve_str.
            stmt = conn.prepareStatement(query.toString());
            // String.valueOf makes a null field the text "null" in the stored row.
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
            // A failed tail insert has rolled back already, so its result returns at once.
            if (SQLR.result != 10000) return SQLR;
            // Set table alias list
            SQLR = insCommonTAliasList(cm_level5_osm, SQLR, conn);
        } catch (SQLException e) {
            // Only the head insert throws here, since the helpers catch their own errors, so 1062
            // means the head row already exists.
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
        // The single return serves the insert path, the update fallback and the error path alike.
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
        // Same as the level5 insert without a login, plus the coordinate row for login_id between
        // the tail and alias rows; a duplicate key goes to the login-aware updCmLevel5.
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
            if (SQLR.result != 10000) return SQLR;

            // Set table Coord
            SQLR = insCmCoord(login_id, cm_level5_osm.level1_id, cm_level5_osm.level2_id,
                    cm_level5_osm.level3_id,
                    cm_level5_osm.level4_id, cm_level5_osm.level5_id,
                    cm_level5_osm.xcoord,
                    cm_level5_osm.ycoord, SQLR, conn);
            // A failed coordinate insert has rolled back inside insCmCoord and returns its result.
            if (SQLR.result != 10000) return SQLR;

            // Set table alias list
            SQLR = insCommonTAliasList(cm_level5_osm, SQLR, conn);
        } catch (SQLException e) {
            // The update fallback also maintains the coordinate row for this login.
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
        // Level5 form of the coordinate insert. It names no columns, so it relies on cm_t_coord
        // holding exactly login_id, five ids, xcoord and ycoord in that order.
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            // login_id is the one placeholder; the ids and coordinates are inlined.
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
        // Inserts the level5 tail row by position: five ids, sw_type, port_count, three option
        // cards, mac_address, ip_version, ipv4_address and ipv6_address.
        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            // port_count and ip_version are inlined numbers; the seven strings are bound in the
            // order they appear.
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
            // The set calls follow the placeholder order: sw_type, opt_card1 to opt_card3,
            // mac_address, ipv4_address, ipv6_address.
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
	 * Partial update of a level5 head row, then the tail row and, when ems_alias changed, the
	 * alias rows. It leaves cm_t_coord, commit and autocommit alone.
	 */
	private static SQLResult updCmLevel5(Cm_Level5_OSM cm_level5_osm,
			SQLResult SQLR,Connection conn)
	{

		PreparedStatement stmt=null;
		StringBuffer query=new StringBuffer();
		List<String> params=new ArrayList<String>();

		try{
			String sql = "update cm_t_level5_head set ";
			query.append(sql);
			// alias_flag follows ems_alias, as at the other levels.
			int alias_flag = 0;
			if(!cm_level5_osm.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level5_osm.ems_alias);
			}
			if(!cm_level5_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level5_osm.sys_alias);
			}
			if(!cm_level5_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level5_osm.type);
			}
			if(cm_level5_osm.admin_state != -1) {
				query.append("admin_state =" + cm_level5_osm.admin_state+",");
			}
			if(cm_level5_osm.oper_state  != -1) {
				query.append("oper_state =" +cm_level5_osm.oper_state+",");
			}
			if(!cm_level5_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level5_osm.version);
			}
			if(cm_level5_osm.xcoord != -1) {
				query.append("xcoord =" +cm_level5_osm.xcoord +",");
			}
			if(cm_level5_osm.ycoord != -1) {
				query.append("ycoord =" +cm_level5_osm.ycoord +",");
			}
			if(!cm_level5_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level5_osm.location_info);
			}
			if(cm_level5_osm.reserve_int != -1) {
				query.append("reserve_int =" +cm_level5_osm.reserve_int +",");
			}
			if(!cm_level5_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level5_osm.reserve_str);
			}
			
			// Example: type "PORT" and admin_state 0 on node 1.1.1.1.1 give "update
			// cm_t_level5_head set type =?,admin_state =0 where level1_id = 1 and level2_id =1 and
			// level3_id =1 and level4_id =1 and level5_id =1".
			if(query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
			
				query.append(" where level1_id = " +cm_level5_osm.level1_id );
				query.append(" and level2_id =" +cm_level5_osm.level2_id );
				query.append(" and level3_id =" +cm_level5_osm.level3_id );
				query.append(" and level4_id =" +cm_level5_osm.level4_id );
				query.append(" and level5_id =" +cm_level5_osm.level5_id);

				// The unqualified debugMsg comes from the superclass chain.
				debugMsg(query);
				stmt=conn.prepareStatement(query.toString());
				setStringParams(stmt,params);
				stmt.executeUpdate();
				stmt.close();
			}
			
			// The tail update always runs, writing only tail fields not holding "N/A" or -1.
			SQLR=updCmLevel5Tail(cm_level5_osm,SQLR,conn);
			if(SQLR.result!=10000) return SQLR;
			if(alias_flag == 1)
				SQLR = updCommonTAliasList(cm_level5_osm,SQLR,conn);
			// The check sits outside the if, so when ems_alias is unchanged it tests the tail
			// result again.
			if(SQLR.result!=10000) return SQLR;

			SQLR.result=10000;
			return SQLR;
		}
		catch (SQLException e) {
			debugMsg("[error] update level5 node");
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			rollback(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
		}

	} // end updCmLevel5

	
	/**
	 * Same as the level5 update without a login, plus a coordinate step for login_id when xcoord
	 * or ycoord is not -1.
	 */
	private static SQLResult updCmLevel5(String login_id,Cm_Level5_OSM cm_level5_osm,
			SQLResult SQLR,Connection conn)
	{

		PreparedStatement stmt=null;
		StringBuffer query=new StringBuffer();
		List<String> params=new ArrayList<String>();

		try{
			String sql = "update cm_t_level5_head set ";
			query.append(sql);
			int alias_flag = 0;
			if(!cm_level5_osm.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level5_osm.ems_alias);
			}
			if(!cm_level5_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level5_osm.sys_alias);
			}
			if(!cm_level5_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level5_osm.type);
			}
			if(cm_level5_osm.admin_state != -1) {
				query.append("admin_state =" + cm_level5_osm.admin_state+",");
			}
			if(cm_level5_osm.oper_state  != -1) {
				query.append("oper_state =" +cm_level5_osm.oper_state+",");
			}
			if(!cm_level5_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level5_osm.version);
			}
			if(cm_level5_osm.xcoord != -1) {
				query.append("xcoord =" +cm_level5_osm.xcoord +",");
			}
			if(cm_level5_osm.ycoord != -1) {
				query.append("ycoord =" +cm_level5_osm.ycoord +",");
			}
			if(!cm_level5_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level5_osm.location_info);
			}
			if(cm_level5_osm.reserve_int != -1) {
				query.append("reserve_int =" +cm_level5_osm.reserve_int +",");
			}
			if(!cm_level5_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level5_osm.reserve_str);
			}
			
			if(query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
			
				query.append(" where level1_id = " +cm_level5_osm.level1_id );
				query.append(" and level2_id =" +cm_level5_osm.level2_id );
				query.append(" and level3_id =" +cm_level5_osm.level3_id );
				query.append(" and level4_id =" +cm_level5_osm.level4_id );
				query.append(" and level5_id =" +cm_level5_osm.level5_id);
				

				debugMsg(query);
				stmt=conn.prepareStatement(query.toString());
				setStringParams(stmt,params);
				stmt.executeUpdate();
				stmt.close();
			}
			
			
			SQLR=updCmLevel5Tail(cm_level5_osm,SQLR,conn);
			if(SQLR.result!=10000) return SQLR;
			if(alias_flag == 1)
				SQLR = updCommonTAliasList(cm_level5_osm,SQLR,conn);
			if(SQLR.result!=10000) return SQLR;

			// keep the per-user map coordinates in cm_t_coord in step with the node
			if(cm_level5_osm.xcoord != -1 || cm_level5_osm.ycoord != -1)
			{
				// All five ids are passed, so the count covers exactly this node's rows for the
				// login.
				SQLR = getCountFromCoord(login_id, cm_level5_osm.level1_id, cm_level5_osm.level2_id,cm_level5_osm.level3_id, cm_level5_osm.level4_id, cm_level5_osm.level5_id);
				if(SQLR.result!=10000) return SQLR;
				// Zero inserts a coordinate row; more than zero updates it.
				if(SQLR.FRV_int == 0)
				{
					SQLR = insCmCoord(login_id, cm_level5_osm.level1_id, cm_level5_osm.level2_id,cm_level5_osm.level3_id, cm_level5_osm.level4_id, cm_level5_osm.level5_id,cm_level5_osm.xcoord,cm_level5_osm.ycoord,SQLR,conn);

				}
				else if(SQLR.FRV_int > 0)
				{
					SQLR = updCmCoord(login_id, cm_level5_osm.level1_id, cm_level5_osm.level2_id,cm_level5_osm.level3_id, cm_level5_osm.level4_id, cm_level5_osm.level5_id,cm_level5_osm.xcoord,cm_level5_osm.ycoord,SQLR,conn);
				}
				if(SQLR.result!=10000) return SQLR;
			}

			// Success is set after the last step; no commit happens here, the caller handles it.
			SQLR.result=10000;
			return SQLR;
		}
		catch (SQLException e) {
			debugMsg("[error] update level5 node");
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			rollback(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
		}

	} // end updCmLevel5


	/**
	 * Updates the login's coordinate row for one level5 node, matched on all five ids.
	 */
	private static SQLResult updCmCoord(String login_id,int level1_id,int level2_id,int level3_id,int level4_id,int level5_id,int xcoord, int ycoord,
			SQLResult SQLR,Connection conn){
		PreparedStatement stmt=null;
		StringBuffer query=new StringBuffer();

		try{
			query.append("update cm_t_coord set ");
			if(xcoord != -1) {
				query.append("xcoord =" +xcoord +",");
			}
			if(ycoord != -1) {
				query.append("ycoord =" +ycoord +",");
			}
			// Drops the trailing comma; updCmLevel5 calls this only when a coordinate is not -1.
			query.deleteCharAt(query.length() - 1);
			query.append(" where login_id=? and level1_id="+level1_id);
			query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
			// Level5 is the deepest level, so no further -1 condition is needed.
			query.append(" and level4_id="+level4_id+" and level5_id="+level5_id);
			debugMsg (query);
			stmt=conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
		
			stmt.close();	
			SQLR.result=10000;
			return SQLR;
		}
		catch (SQLException e) {
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			rollback(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
		}
	}

	/**
	 * Partial update of the level5 tail row. Example: sw_type "B" and port_count 24 give "update
	 * cm_t_level5_tail_osm set sw_type =?,port_count =24 where ..." with "B" bound first.
	 */
	private static SQLResult updCmLevel5Tail(Cm_Level5_OSM cm_level5_osm,SQLResult SQLR,Connection conn){
		PreparedStatement stmt=null;
		StringBuffer query=new StringBuffer();
		List<String> params=new ArrayList<String>();

		try{
			String sql = "update cm_t_level5_tail_osm set ";
			query.append(sql);
			if(!cm_level5_osm.sw_type.equals("N/A")) {
				query.append("sw_type =?,");
				params.add(cm_level5_osm.sw_type);
			}
			if(cm_level5_osm.port_count != -1) {
				query.append("port_count =" + cm_level5_osm.port_count+",");
			}
			if(!cm_level5_osm.opt_card1.equals("N/A")) {
				query.append("opt_card1 =?,");
				params.add(cm_level5_osm.opt_card1);
			}
			if(!cm_level5_osm.opt_card2.equals("N/A")) {
				query.append("opt_card2 =?,");
				params.add(cm_level5_osm.opt_card2);
			}
			if(!cm_level5_osm.opt_card3.equals("N/A")) {
				query.append("opt_card3 =?,");
				params.add(cm_level5_osm.opt_card3);
			}
			if(!cm_level5_osm.mac_address.equals("N/A")) {
				query.append("mac_address =?,");
				params.add(cm_level5_osm.mac_address);
			}
			if(cm_level5_osm.ip_version != -1) {
				query.append("ip_version =" +cm_level5_osm.ip_version +",");
			}
			if(!cm_level5_osm.ipv4_address.equals("N/A")) {
				query.append("ipv4_address =?,");
				params.add(cm_level5_osm.ipv4_address);
			}
			if(!cm_level5_osm.ipv6_address.equals("N/A")) {
				query.append("ipv6_address =?,");
				params.add(cm_level5_osm.ipv6_address);
			}
			// With no tail field to change no statement runs.
			if(query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
			
				query.append(" where level1_id = " +cm_level5_osm.level1_id );
				query.append(" and level2_id =" +cm_level5_osm.level2_id );
				query.append(" and level3_id =" +cm_level5_osm.level3_id );
				query.append(" and level4_id =" +cm_level5_osm.level4_id );
				query.append(" and level5_id =" +cm_level5_osm.level5_id);
				
				debugMsg(query);
				stmt=conn.prepareStatement(query.toString());
				setStringParams(stmt,params);
				stmt.executeUpdate();
				stmt.close();
			}

			// The success message is logged on both paths, including when nothing was written.
			debugMsg("[success] update level5 info");
			SQLR.result=10000;
			return SQLR;
		}
		catch (SQLException e) {
			debugMsg("[error] update level5 info");
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			rollback(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
		}
	}


	/* -------------------------------------------------- */
	/* [3] GET method                                     */
	/*  - Specify Conditions                              */
	/* -------------------------------------------------- */
	public static SQLResult getCmLevel5(int level1_id,int level2_id,
	                         int level3_id,int level4_id,int level5_id)
	{
		// Reads one level5 row of cm_v_level5_osm by its five ids.
		SQLResult SQLR=new SQLResult();
		Statement stmt=null;
		ResultSet rset=null;
		StringBuffer query=new StringBuffer();
		Connection conn=null;
		boolean single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn=false;
		}

		// _DB_TRACE_ is read unqualified, through the superclass chain.
		if(_DB_TRACE_==1){
			printMsg ("**************************************");
			traceMsg (" getCmLevel5()");
			printMsg (">>>   passed level1_id --> "+level1_id);
			printMsg ("      passed level2_id --> "+level2_id);
			printMsg ("      passed level3_id --> "+level3_id);
			printMsg ("      passed level4_id --> "+level4_id);
			printMsg ("      passed level5_id --> "+level5_id);
			printMsg ("**************************************");
		};

		try{


			stmt=conn.createStatement();
			// All five ids are inlined ints.
			query.append("select * from cm_v_level5_osm where");
			query.append(" level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id);
			query.append(" and level5_id="+level5_id);
			debugMsg(query);

			rset=stmt.executeQuery(query.toString());
			SQLR=setHashtable(rset,SQLR);
			rset.close();
			stmt.close();

			if(!single_conn) DbCommon.close(conn);

			if(SQLR.result==10002) {
				debugMsg("[success] no cm_level5 found");
			}else{
				debugMsg("[success] get cm_level5 info");
			}
			
			return SQLR;
		}

		catch (SQLException e) {
			debugMsg("[error] get cm_level5 node info.");
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn) DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
			if (!single_conn && conn != null) {try{DbCommon.close(conn);}catch(Exception ignore){}}			
		}
	} // end getCmLevel5

	public static SQLResult getCmLevel5Type(int level1_id,int level2_id,
		                         int level3_id,int level4_id,int level5_id)
	{
			// Same as getCmLevel5 with EMPTY-type rows left out, in any letter case.
			SQLResult SQLR=new SQLResult();
			Statement stmt=null;
			ResultSet rset=null;
			StringBuffer query=new StringBuffer();
			Connection conn=null;
			boolean single_conn=true;

			conn = SingleConnection.getConnection();
			if(conn == null) {
				conn = ConnectionPool.getConnection();
				single_conn=false;
			}

			if(_DB_TRACE_==1){
				printMsg ("**************************************");
				traceMsg (" getCmLevel5()");
				printMsg (">>>   passed level1_id --> "+level1_id);
				printMsg ("      passed level2_id --> "+level2_id);
				printMsg ("      passed level3_id --> "+level3_id);
				printMsg ("      passed level4_id --> "+level4_id);
				printMsg ("      passed level5_id --> "+level5_id);
				printMsg ("**************************************");
			};

			try{


				stmt=conn.createStatement();
				query.append("select * from cm_v_level5_osm where");
				query.append(" level1_id="+level1_id);
				query.append(" and level2_id="+level2_id);
				query.append(" and level3_id="+level3_id);
				query.append(" and level4_id="+level4_id);
				query.append(" and level5_id="+level5_id);
				// The EMPTY condition comes last so it applies alongside all five id conditions.
				query.append(" and upper(type) <> upper('EMPTY')");
				
				debugMsg(query);

				rset=stmt.executeQuery(query.toString());
				SQLR=setHashtable(rset,SQLR);
				rset.close();
				stmt.close();

				if(!single_conn) DbCommon.close(conn);

				if(SQLR.result==10002) {
					debugMsg("[success] no cm_level5 found");
				}else{
					debugMsg("[success] get cm_level5 info");
				}
				
				return SQLR;
			}

			catch (SQLException e) {
				debugMsg("[error] get cm_level5 node info.");
				SQLR=sqlError(e,SQLR);
				printErrMsg(SQLR);
				e.printStackTrace();
				if(!single_conn) DbCommon.close(conn);
				return SQLR;
			} finally {
				if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
				if (!single_conn && conn != null) {try{DbCommon.close(conn);}catch(Exception ignore){}}			
			}
	} // end getCmLevel5Type

	/* -------------------------------------------------- */
	/* [4] GET method                                     */
	/*  - all level5 nodes under one level4 node          */
	/* -------------------------------------------------- */
	public static SQLResult getAllCmLevel5(int[] level_id){
		// Lists the level5 rows under one level4 node; the array must hold at least four ids.
		SQLResult SQLR=new SQLResult();
		Statement stmt=null;
		ResultSet rset=null;
		StringBuffer query=new StringBuffer();
		Connection conn=null;
		boolean single_conn=true;
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn=false;
		}



		if(_DB_TRACE_==1){
			printMsg ("**************************************");
			traceMsg (" getAllCmLevel5()");
			printMsg (">>>   passed level1_id --> "+level_id[0]);
			printMsg ("      passed level2_id --> "+level_id[1]);
			printMsg ("      passed level3_id --> "+level_id[2]);
			printMsg ("      passed level4_id --> "+level_id[3]);
			printMsg ("**************************************");
		};

		try{


			stmt=conn.createStatement();
			// Rows come back ordered by all five ids, which under one parent means by level5_id.
			query.append("select * from cm_v_level5_osm where");
			query.append(" level1_id="+level_id[0]);
			query.append(" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]);
			query.append(" and level4_id="+level_id[3]);
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			debugMsg(query);

			rset=stmt.executeQuery(query.toString());
			SQLR=setHashtable(rset,SQLR);
			rset.close();
			stmt.close();

			if(!single_conn) DbCommon.close(conn);

			if(SQLR.result==10002) {
				debugMsg("[success] no cm_level5 found");
			}else{
				debugMsg("[success] get cm_level5 info");
			}
			
			return SQLR;
		}

		catch (SQLException e) {
			debugMsg("[error] get cm_level5 node info.");
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn) DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
			if (!single_conn && conn != null) {try{DbCommon.close(conn);}catch(Exception ignore){}}			
		}
	} // end getAllCmLevel5()

	
	/**
	 * Same listing as getAllCmLevel5(int[]) with EMPTY-type rows left out.
	 */
	public static SQLResult getAllCmLevel5Type(int[] level_id) {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		conn = SingleConnection.getConnection();	

		if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }
		
		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level_id[0]);
			DbCommon.printMsg("      passed level2_id --> "+level_id[1]);
			DbCommon.printMsg("      passed level3_id --> "+level_id[2]);
			DbCommon.printMsg("      passed level4_id --> "+level_id[3]);
			DbCommon.printMsg("**************************************");
		}	

		try {
			stmt = conn.createStatement(); 
			query.append("select * from cm_v_level5_osm where");
			query.append(" level1_id="+level_id[0]);
			query.append(" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]);
			query.append(" and level4_id="+level_id[3]);
			query.append(" and upper(type) <> upper('EMPTY') ");
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5Type() method statement		
			
	
	/**
	 * Lists every level5 row for a login, copying all level5 heads into cm_t_coord with
	 * coordinates -1 first when the login has none.
	 */
	public static SQLResult getAllCmLevel5(String login_id) {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		StringBuffer query2	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

        conn = SingleConnection.getConnection();
        
        if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }
                		
		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(" >>> passed login_id --> "+login_id);
			DbCommon.printMsg("************************************");
		}	

		// quotes and backslashes doubled so the id stays inside its SQL literal
		String quoted_login_id = (login_id == null) ? null : sqlLiteral(login_id);

		// One Statement runs the count, the insert and the final select, since the login is
		// inlined as a quoted literal.
		try {
			stmt = conn.createStatement();	
			// A null login reaches the text as 'null' through string concatenation.
			query2.append("select count(*) count from cm_v_level5AndCoord_osm ");
			query2.append("where login_id='"+quoted_login_id+"'");
			rset = stmt.executeQuery(query2.toString());
			int db_count = 0;
			if(rset.next())
				db_count = rset.getInt("count");
			// Seeding happens only when the login has no level5 view rows at all.
			if (db_count == 0) {
				query2.delete(0, query2.length());
				// The select list fills all eight cm_t_coord columns by position, with -1 for both
				// coordinates.
				query2.append("insert into cm_t_coord select '"+quoted_login_id+"', level1_id,");
				query2.append("level2_id, level3_id, level4_id, level5_id, -1, -1 from cm_t_level5_head");
				stmt.executeUpdate(query2.toString());
			}
			// The outer select a.* over the filtered subquery returns the same rows; ordering is
			// applied outside.
			query.append("select a.* from ");
			query.append("(select * from cm_v_level5AndCoord_osm");
			query.append(" where login_id='"+quoted_login_id+"') a");
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5() method statement


	/**
	 * Same as getAllCmLevel5(String) with EMPTY-type rows left out of the final read; the seeding
	 * covers every level5 head.
	 */
	public static SQLResult getAllCmLevel5Type(String login_id) {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		StringBuffer query2	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

        conn = SingleConnection.getConnection();
        
        if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }
                		
		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(" >>> passed login_id --> "+login_id);
			DbCommon.printMsg("************************************");
		}	

		// quotes and backslashes doubled so the id stays inside its SQL literal
		String quoted_login_id = (login_id == null) ? null : sqlLiteral(login_id);

		try {
			stmt = conn.createStatement(); 	
			query2.append("select count(*) count from cm_v_level5AndCoord_osm ");
			query2.append("where login_id='"+quoted_login_id+"'");
			rset = stmt.executeQuery(query2.toString());
			int db_count = 0;
			if(rset.next())
				db_count = rset.getInt("count");
			if (db_count == 0) {
				query2.delete(0, query2.length());
				query2.append("insert into cm_t_coord select '"+quoted_login_id+"', level1_id,");
				query2.append("level2_id, level3_id, level4_id, level5_id, -1, -1 from cm_t_level5_head");
				stmt.executeUpdate(query2.toString());
			}
			// The EMPTY filter sits inside the subquery, next to the login filter.
			query.append("select a.* from ");
			query.append("(select * from cm_v_level5AndCoord_osm");
			query.append(" where login_id='"+quoted_login_id+"'");
			query.append(" and upper(type) <> upper('EMPTY') ) a ");
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();
			
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5Type() method statement


	/**
	 * Lists a login's level5 rows under one level4 node after adding the coordinate rows it lacks
	 * there.
	 */
	public static SQLResult getAllCmLevel5(String login_id, int[] level_id) {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		StringBuffer query2	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

        conn = SingleConnection.getConnection();
        
        if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(">>> passed login_id  --> "+login_id);
			DbCommon.printMsg("    passed level1_id --> "+level_id[0]);
			DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
			DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
			DbCommon.printMsg("    passed level4_id --> "+level_id[3]);
			DbCommon.printMsg("************************************");
		}	

		// quotes and backslashes doubled so the id stays inside its SQL literal
		String quoted_login_id = (login_id == null) ? null : sqlLiteral(login_id);

		try {
			stmt = conn.createStatement(); 
			// cm_count is the number of level5 heads under the four given parent ids.
			query2.append("select count(*) count from cm_t_level5_head where ");
			query2.append("level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			rset = stmt.executeQuery(query2.toString());
			int cm_count = 0;
			if(rset.next())
				cm_count = rset.getInt("count");
			// Zero heads returns 10002 before any insert.
			if (cm_count == 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level5 found");
				return SQLR;
			}
			query2.setLength(0);	
			// db_count counts the login's view rows under the same parent, filtered on login_id.
			query2.append("select count(*) count from cm_v_level5AndCoord_osm where");
			query2.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query2.append(" and login_id='"+quoted_login_id+"'");
			rset = stmt.executeQuery(query2.toString());
			int db_count = 0;
			if(rset.next())
				db_count = rset.getInt("count");
			// A mismatch adds rows with coordinates -1 for the missing level5_ids.
			if (cm_count != db_count) {
				query2.setLength(0);
				// Inserts one cm_t_coord row for each cm_t_level5_head row under this path whose
				// level5_id is not already in the view for this path and coord_login_id. The filter
				// column here is coord_login_id, while both counts filter on login_id.
				query2.append("insert into cm_t_coord select '"+quoted_login_id+"',"+level_id[0]);
				query2.append(","+level_id[1]+","+level_id[2]+","+level_id[3]+", level5_id, -1, -1");
				query2.append(" from cm_t_level5_head where level1_id="+level_id[0]+" and level2_id="+level_id[1]);
				query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]+" and level5_id not in (select level5_id from ");
				query2.append("cm_v_level5AndCoord_osm where level1_id="+level_id[0]+" and level2_id=");
				query2.append(level_id[1]+" and level3_id="+level_id[2]+" and level4_id=");
				query2.append(level_id[3]+" and coord_login_id='"+quoted_login_id+"')");
				stmt.executeUpdate(query2.toString());
			}
			// The final read filters on login_id and orders by level5_id.
			query.append("select a.* from ");
			query.append("( select * from cm_v_level5AndCoord_osm where");
			query.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query.append(" and login_id='"+quoted_login_id+"') a");
			query.append(" order by level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5() method statement		
				

	
	/**
	 * Same as getAllCmLevel5(String, int[]) with EMPTY-type rows left out of the final read only.
	 */
	public static SQLResult getAllCmLevel5Type(String login_id, int[] level_id) {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		StringBuffer query2	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

        conn = SingleConnection.getConnection();
        
        if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(">>> passed login_id  --> "+login_id);
			DbCommon.printMsg("    passed level1_id --> "+level_id[0]);
			DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
			DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
			DbCommon.printMsg("    passed level4_id --> "+level_id[3]);
			DbCommon.printMsg("************************************");
		}	

		// quotes and backslashes doubled so the id stays inside its SQL literal
		String quoted_login_id = (login_id == null) ? null : sqlLiteral(login_id);

		try {
			stmt = conn.createStatement(); 
			query2.append("select count(*) count from cm_t_level5_head where ");
			query2.append("level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			rset = stmt.executeQuery(query2.toString());
			int cm_count = 0;
			if(rset.next())
				cm_count = rset.getInt("count");
			if (cm_count == 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level5 found");
				return SQLR;
			}
			query2.setLength(0);	
			query2.append("select count(*) count from cm_v_level5AndCoord_osm where");
			query2.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query2.append(" and login_id='"+quoted_login_id+"'");
			rset = stmt.executeQuery(query2.toString());
			int db_count = 0;
			if(rset.next())
				db_count = rset.getInt("count");
			// The insert-select here is the same as in getAllCmLevel5(String, int[]), with
			// coordinates -1 and the same coord_login_id filter in the subquery.
			if (cm_count != db_count) {
				query2.setLength(0);
				query2.append("insert into cm_t_coord select '"+quoted_login_id+"',"+level_id[0]);
				query2.append(","+level_id[1]+","+level_id[2]+","+level_id[3]+", level5_id, -1, -1");
				query2.append(" from cm_t_level5_head where level1_id="+level_id[0]+" and level2_id="+level_id[1]);
				query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]+" and level5_id not in (select level5_id from ");
				query2.append("cm_v_level5AndCoord_osm where level1_id="+level_id[0]+" and level2_id=");
				query2.append(level_id[1]+" and level3_id="+level_id[2]+" and level4_id=");
				query2.append(level_id[3]+" and coord_login_id='"+quoted_login_id+"')");
				stmt.executeUpdate(query2.toString());
			}
			query.append("select a.* from ");
			query.append("( select * from cm_v_level5AndCoord_osm where");
			query.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query.append(" and login_id='"+quoted_login_id+"'");
	  		// The EMPTY filter closes the subquery, so it applies before ordering by level5_id.
	  		query.append(" and upper(type) <> upper('EMPTY') ) a ");
			query.append(" order by level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5Type() method statement			
	
	/**
	 * Lists every level5 row of cm_v_level5_osm ordered by the five ids.
	 */
	public static SQLResult getAllCmLevel5() {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

        conn = SingleConnection.getConnection();
        
        if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg("*************************");
		}	

		try {
			stmt = conn.createStatement(); 	
			query.append("select * from cm_v_level5_osm order by ");
			query.append("level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5() method statement	

    /**
     * Lists every level5 row whose type is not EMPTY in any case, ordered by the five ids.
     */
    public static SQLResult getAllCmLevel5Type() {
	
	// Parameter
	// n/a
	
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null; boolean single_conn = true;
	conn = SingleConnection.getConnection();
	if(conn == null) {conn = ConnectionPool.getConnection(); single_conn = false;}
	
	// Trace Passed
	if ( DbCommon._DB_TRACE_ == 1 ) {
		DbCommon.printMsg("*************************");
		DbCommon.traceMsg( " getAllCmLevel5()"                   );
		DbCommon.printMsg("*************************");
	}
	// Process
	try {
	    stmt = conn.createStatement();
	    query.append("select * from cm_v_level5_osm ");
	    query.append("where upper(type) <> upper('EMPTY') ");
	    query.append("order by level1_id,level2_id,level3_id,level4_id,level5_id");
	    DbCommon.debugMsg(query);
	    rset = stmt.executeQuery(query.toString());
	    SQLR = DbCommon.setHashtable(rset,SQLR);
	    rset.close();
	    stmt.close();
	    if(!single_conn) {DbCommon.close(conn);}
	    
	    // Return
	    if(SQLR.result == 10002) {
			DbCommon.debugMsg ("[success] no cm_level5 found");
		} else {
			DbCommon.debugMsg ("[success] get cm_level5 info");
		}
	    return SQLR;
	    
	} catch (SQLException e) {
	    DbCommon.debugMsg ("[error] get cm_level5 node info.");
		SQLR = DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if(!single_conn) {DbCommon.close(conn);} 		
	    return SQLR;
	    
	} finally {
	    if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
	    if(!single_conn) {if(conn != null){try{DbCommon.close(conn);} catch(Exception e) {}}}
	}
    }
    
    /**
     * Lists the level5 rows whose ipv4_address equals the argument exactly, bound as a parameter
     * and ordered by the five ids.
     */
    public static SQLResult getAllCmLevel5ByIpv4Address(String ipv4_address) {
	
	// Parameter
	//   ipv4_address
	
	SQLResult SQLR = new SQLResult();
	PreparedStatement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	StringBuffer where = new StringBuffer();
	Connection conn = null; boolean single_conn = true;
	conn = SingleConnection.getConnection();
	if(conn == null) {conn = ConnectionPool.getConnection(); single_conn = false;}
	
	// Trace Passed
	if ( DbCommon._DB_TRACE_ == 1 ) {
		DbCommon.printMsg("************************************");
		DbCommon.traceMsg(    " getAllCmLevel5ByIpv4Address()");
		DbCommon.printMsg(    " >>> passed ipv4_address --> " + ipv4_address );
		DbCommon.printMsg("************************************");
	}
	// Process
	try {
	    query.append("select * from cm_v_level5_osm ");
	    // Equality match only; there is no prefix or range search.
	    query.append("where ipv4_address=? ");
	    query.append("order by level1_id,level2_id,level3_id,level4_id,level5_id ");
	    DbCommon.debugMsg(query);
	    stmt = conn.prepareStatement(query.toString());
	    // A null argument is bound through setString.
	    stmt.setString(1, ipv4_address);
	    rset = stmt.executeQuery();
	    SQLR = DbCommon.setHashtable(rset,SQLR);
	    rset.close();
	    stmt.close();
	    if(!single_conn) {DbCommon.close(conn);}
	    
	    // Return
	    if(SQLR.result == 10002) {
			DbCommon.debugMsg ("[success] no cm_level5 by ipv4_address found");
		} else {
			DbCommon.debugMsg ("[success] get cm_level5 by ipv4_address info");
		}
	    return SQLR;
	    
	} catch (SQLException e) {
	    DbCommon.debugMsg ("[error] get cm_level5 by ipv4_address node info.");
		SQLR = DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if(!single_conn) {DbCommon.close(conn);} 		
	    return SQLR;
	    
	} finally {
	    if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
	    if(!single_conn) {if(conn != null){try{DbCommon.close(conn);} catch(Exception e) {}}}
	}
    }
    
    /**
     * Same as the IPv4 lookup but matching ipv6_address exactly.
     */
    public static SQLResult getAllCmLevel5ByIpv6Address(String ipv6_address) {
	
	// Parameter
	//   ipv6_address
	
	SQLResult SQLR = new SQLResult();
	PreparedStatement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	StringBuffer where = new StringBuffer();
	Connection conn = null; boolean single_conn = true;
	conn = SingleConnection.getConnection();
	if(conn == null) {conn = ConnectionPool.getConnection(); single_conn = false;}
	
	// Trace Passed
	if ( DbCommon._DB_TRACE_ == 1 ) {
		DbCommon.printMsg("************************************");
		DbCommon.traceMsg(    " getAllCmLevel5ByIpv6Address()");
		DbCommon.printMsg(    " >>> passed ipv6_address --> " + ipv6_address );
		DbCommon.printMsg("************************************");
	}
	// Process
	try {
	    query.append("select * from cm_v_level5_osm ");
	    query.append("where ipv6_address=? ");
	    query.append("order by level1_id,level2_id,level3_id,level4_id,level5_id ");
	    DbCommon.debugMsg(query);
	    stmt = conn.prepareStatement(query.toString());
	    stmt.setString(1, ipv6_address);
	    rset = stmt.executeQuery();
	    SQLR = DbCommon.setHashtable(rset,SQLR);
	    rset.close();
	    stmt.close();
	    if(!single_conn) {DbCommon.close(conn);}
	    
	    // Return
	    if(SQLR.result == 10002) {
			DbCommon.debugMsg ("[success] no cm_level5 by ipv6_address found");
		} else {
			DbCommon.debugMsg ("[success] get cm_level5 by ipv6_address info");
		}
	    return SQLR;
	    
	} catch (SQLException e) {
	    DbCommon.debugMsg ("[error] get cm_level5 by ipv6_address node info.");
		SQLR = DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if(!single_conn) {DbCommon.close(conn);} 		
	    return SQLR;
	    
	} finally {
	    if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
	    if(!single_conn) {if(conn != null){try{DbCommon.close(conn);} catch(Exception e) {}}}
	}
    }
    
	/**
	 * Counts a login's cm_t_coord rows under level1_id, narrowing by each deeper id that is not
	 * -1. Example: (login, 3, 7, -1, -1, -1) counts rows with level1_id 3 and level2_id 7 at any
	 * deeper level, so a level2 with child rows gives more than 1. FRV_int carries the count.
	 */
	public static SQLResult getCountFromCoord(String login_id,
										      int level1_id, int level2_id, int level3_id, int level4_id, int level5_id) {
		
	    if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(    " getCountFromCoord()");
			DbCommon.printMsg(    ">>>   passed login_id  --> " + login_id  );
			DbCommon.printMsg(    "      passed level1_id --> " + level1_id );
			DbCommon.printMsg(    "      passed level2_id --> " + level2_id );
			DbCommon.printMsg(    "      passed level3_id --> " + level3_id );
			DbCommon.printMsg(    "      passed level4_id --> " + level4_id );
			DbCommon.printMsg(    "      passed level5_id --> " + level5_id );
			DbCommon.printMsg("**************************************");
	    }
		
		SQLResult SQLR 	= new SQLResult();
		PreparedStatement stmt	= null;
		ResultSet rset		= null;
		StringBuffer query	= new StringBuffer();
		Connection conn = null; boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null) {conn = ConnectionPool.getConnection(); single_conn = false;}
		
		// Process
		try {
			// login_id is bound; level1_id is always part of the filter, even when it is -1.
			query.append("select count(*) count from cm_t_coord where login_id=?");
			query.append( " and level1_id=" + level1_id );
			
			// A level of -1 is left out of the filter
			if ( level2_id != -1 ) { query.append( " and level2_id=" + level2_id ); }
			if ( level3_id != -1 ) { query.append( " and level3_id=" + level3_id ); }
			if ( level4_id != -1 ) { query.append( " and level4_id=" + level4_id ); }
			if ( level5_id != -1 ) { query.append( " and level5_id=" + level5_id ); }
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			rset = stmt.executeQuery();
			int db_count = 0;
 
			// count(*) yields one row, so the loop runs once and db_count becomes 1.
			while(rset.next()){
			    SQLR.FRV_int = rset.getInt("count");
			    db_count++;
			}
			
			rset.close();
			stmt.close();
			if(!single_conn) {DbCommon.close(conn);}
			
			// db_count is zero only if the driver returned no row, and FRV_int is then forced to
			// 0.
			if (db_count == 0) {
				SQLR.FRV_int = 0;
				DbCommon.debugMsg("[no data] no cm_t_coord data found");
			} else {
				DbCommon.debugMsg("[success] get cm_t_coord data");
			}
			
			return SQLR;
			
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_t_coord data");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn) {DbCommon.close(conn);} 		
			return SQLR;
			
		} finally {
		    if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		    if(!single_conn) {if(conn != null){try{DbCommon.close(conn);} catch(Exception e) {}}} 
		}
	}
    
	/**
	 * Adds the alias row of a level1 node: int_alias is the id as quoted text, e.g. '5', level1_id
	 * is the id, and level1_alias is the bound ems_alias. It runs on the caller's connection and
	 * rolls back on failure.
	 */
	private static SQLResult insCommonTAliasList( Cm_Level1_OSM cm_level1_osm,
																SQLResult SQLR,
																Connection conn) {

		// Trace Passed
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*****************************************");
			DbCommon.traceMsg(    " insCommonTAliasList()"                );
			DbCommon.printMsg(    ">>>   passed level1_id    --> " + cm_level1_osm.level1_id  );
			DbCommon.printMsg(    "      passed level1_alias --> " + cm_level1_osm.ems_alias );
			DbCommon.printMsg("*****************************************");
	    }
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// Insert Into common_t_alias_list
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias) ");
			// int_alias is written as a string literal, while level1_id is written as a number.
			query.append("values ('" + cm_level1_osm.level1_id + "',"
					 			   + cm_level1_osm.level1_id );
			query.append(",?)");
			DbCommon.debugMsg(query);

			// Create Statements
			stmt = conn.prepareStatement(query.toString());
			// The only bound value is ems_alias.
			stmt.setString(1, cm_level1_osm.ems_alias);
			stmt.executeUpdate();
			
			// Finish
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			// Error
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		}
    }
    
	/**
	 * Rewrites level1_alias on every common_t_alias_list row with this level1_id. The rows of
	 * descendant nodes carry level1_id too, so they are renamed along with the node's own row.
	 */
	private static SQLResult updCommonTAliasList( Cm_Level1_OSM cm_level1_osm,
																SQLResult SQLR,
																Connection conn) {

		// Trace Passed
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(    " updCommonTAliasList()"                  );
			DbCommon.printMsg(    ">>>   passed level1_id     --> " + cm_level1_osm.level1_id  );
			DbCommon.printMsg(    "      passed level1_alias  --> " + cm_level1_osm.ems_alias );
			DbCommon.printMsg("*********************************************");
	    }
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// Update common_t_alias_list
			query.append("update common_t_alias_list set ");
			query.append("level1_alias=? ");
			// The filter is level1_id alone, which is what reaches the descendants' rows.
			query.append("where level1_id=" + cm_level1_osm.level1_id);
			DbCommon.debugMsg(query);

			// Create Statements
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level1_osm.ems_alias);
			stmt.executeUpdate();
			
			// Finish
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			// Error
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		}
    }
    
	/**
	 * Adds the alias row of a level2 node, copying the parent's level1 alias into it. int_alias is
	 * the dotted path, e.g. '1.4'.
	 */
	private static SQLResult insCommonTAliasList( Cm_Level2_OSM cm_level2_osm,
																SQLResult SQLR,
																Connection conn) {

		// Trace Passed
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(    " insCommonTAliasList()"                  );
			DbCommon.printMsg(    ">>>   passed level1_id     --> " + cm_level2_osm.level1_id  );
			DbCommon.printMsg(    "      passed level2_id     --> " + cm_level2_osm.level2_id  );
			DbCommon.printMsg(    "      passed level2_alias  --> " + cm_level2_osm.ems_alias  );
			DbCommon.printMsg("*********************************************");
	    }
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// getLevel1Alias reads the parent's ems_alias through its own connection and replaces
			// SQLR, so the object the caller passed is not the one returned.
			SQLR = getLevel1Alias(cm_level2_osm.level1_id);
			
			// Insert Into common_t_alias_list
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			// The int_alias literal is built from both ids joined by a dot, inside single quotes.
			query.append("level2_id,level2_alias) values ('" + cm_level2_osm.level1_id + "." );
			query.append(cm_level2_osm.level2_id + "',"
						 + cm_level2_osm.level1_id); query.append(",");
			query.append("?,"+cm_level2_osm.level2_id+",");
			query.append("?)");
			DbCommon.debugMsg(query);

			// Create Statements
			stmt = conn.prepareStatement(query.toString());
			// The first placeholder gets the parent alias from getLevel1Alias and the second the
			// node's own ems_alias.
			stmt.setString(1, SQLR.FRV_string);
			stmt.setString(2, cm_level2_osm.ems_alias);
			stmt.executeUpdate();
			
			// Finish
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			// Error
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		}
    }
    
    /**
     * Returns the ems_alias of one level1 head in FRV_string; 10000 when a row is found, 10002
     * when none is.
     */
    public static SQLResult getLevel1Alias(int level1_id) {
	
	// Parameter
	//   level1_id
	
	// Output
	//   ems_alias
	
	SQLResult SQLR = new SQLResult();
	Statement stmt = null; ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null; boolean single_conn = true;
	conn = SingleConnection.getConnection();
	if(conn == null) {conn = ConnectionPool.getConnection(); single_conn = false;}
	
	// Trace Passed
	if ( DbCommon._DB_TRACE_ == 1 ) {
		DbCommon.printMsg("*********************************");
		DbCommon.traceMsg( "\tgetLevel1Alias()");
	    DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id );
	    DbCommon.printMsg("*********************************");
	}
	// Process
	try {
	    stmt = conn.createStatement();
	    // Only the first row is read; level1_id is expected to pick one head.
	    query.append("select ems_alias from cm_t_level1_head ");
	    query.append("where level1_id=");
	    query.append(level1_id);
	    
	    DbCommon.debugMsg(query);
	    rset = stmt.executeQuery(query.toString());
	    int db_count = 0;
	    // FRV_string is set only when a row exists.
	    if(rset.next()){
			SQLR.FRV_string = rset.getString("ems_alias");
			db_count++;
	    }
	    rset.close(); stmt.close();
	    if(!single_conn) {DbCommon.close(conn);}
	    
	    // Return
	    if(db_count <= 0) {
			// With no row FRV_string keeps whatever the new SQLResult holds.
			SQLR.result = 10002;
	    	DbCommon.debugMsg ("[no data] no ems_alias found");
	    } else {
			SQLR.result = 10000;
	    	DbCommon.debugMsg ("[success] get ems_alias info");
	    }
	    return SQLR;
	    
	} catch (SQLException e) {
	    DbCommon.debugMsg ("[error] get ems_alias info.");
		SQLR = DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if(!single_conn) {DbCommon.close(conn);} 		
	    return SQLR;
	    
	} finally {
	    if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
	    if(!single_conn) {if(conn != null){try{DbCommon.close(conn);} catch(Exception e) {}}} 
	}
    }
    
    
	/**
	 * Rewrites level2_alias on every alias row with this level1_id and level2_id, including the
	 * rows of nodes beneath this level2.
	 */
	private static SQLResult updCommonTAliasList( Cm_Level2_OSM cm_level2_osm,
																SQLResult SQLR,
																Connection conn) {

		// Trace Passed
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(    " updCommonTAliasList()"                  );
			DbCommon.printMsg(    ">>>   passed level1_id  --> " + cm_level2_osm.level1_id  );
			DbCommon.printMsg(    "      passed level2_id  --> " + cm_level2_osm.level2_id  );
			DbCommon.printMsg("*********************************************");
	    }
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// Update common_t_alias_list
			query.append("update common_t_alias_list set ");
			query.append("level2_alias=? ");
			// Two conditions narrow the update to one level2 and its descendants' rows.
			query.append("where level1_id=" + cm_level2_osm.level1_id);
			query.append(" and level2_id=" + cm_level2_osm.level2_id);
			DbCommon.debugMsg(query);

			// Create Statements
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level2_osm.ems_alias);
			stmt.executeUpdate();
			
			// Finish
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			// Error
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		}
    }
    
	/**
	 * Adds the alias row of a level3 node, copying the level1 and level2 aliases of its parents.
	 */
	private static SQLResult insCommonTAliasList( Cm_Level3_OSM cm_level3_osm,
																SQLResult SQLR,
																Connection conn) {

		// Trace Passed
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(    " insCommonTAliasList()"                  );
			DbCommon.printMsg(    ">>>   passed level1_id     --> " + cm_level3_osm.level1_id  );
			DbCommon.printMsg(    "      passed level2_id     --> " + cm_level3_osm.level2_id  );
			DbCommon.printMsg(    "      passed level3_id     --> " + cm_level3_osm.level3_id  );
			DbCommon.printMsg(    "      passed level3_alias  --> " + cm_level3_osm.ems_alias  );
			DbCommon.printMsg("*********************************************");
	    }
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// SQLR is replaced by the level1 alias lookup, which opens its own connection.
			SQLR = getLevel1Alias(cm_level3_osm.level1_id);
			// SQLr holds the level2 alias lookup, read the same way.
			SQLResult SQLr = getLevel2Alias(cm_level3_osm.level1_id, cm_level3_osm.level2_id);
			
			// Insert Into common_t_alias_list
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			// int_alias is the three-id dotted path, e.g. '1.2.3'.
			query.append("level2_id,level2_alias,level3_id,level3_alias) values ('" + cm_level3_osm.level1_id + "." );
			query.append( cm_level3_osm.level2_id + "." + cm_level3_osm.level3_id + "'," + cm_level3_osm.level1_id
						  + ",?" ); 
			query.append(","+cm_level3_osm.level2_id+",?,"+cm_level3_osm.level3_id+",");
			query.append( "?)" );
			DbCommon.debugMsg(query);

			// Create Statements
			stmt = conn.prepareStatement(query.toString());
			// Placeholders take the level1 alias, the level2 alias and the node's ems_alias in
			// that order.
			stmt.setString(1, SQLR.FRV_string);
			stmt.setString(2, SQLr.FRV_string);
			stmt.setString(3, cm_level3_osm.ems_alias);
			stmt.executeUpdate();
			
			// Finish
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			// Error
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		}
    }

    /**
     * Returns the ems_alias of one level2 head in FRV_string, with 10002 when the pair matches no
     * row.
     */
    public static SQLResult getLevel2Alias(int level1_id, int level2_id){

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();

        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("	getLevel2Alias()");
            DbCommon.printMsg("	>>> passed level1_id --> " + level1_id);
            DbCommon.printMsg("	    passed level2_id --> " + level2_id);
            DbCommon.printMsg("*********************************");
        }

        try {

			stmt = conn.createStatement();

            // Both ids are inlined ints.
            query.append("select ems_alias from cm_t_level2_head where ");
            query.append("level1_id="+level1_id+" and level2_id="+level2_id+"");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());

            int db_count = 0;

            // Only the first row is read.
            if(rset.next()) {
                SQLR.FRV_string = rset.getString("ems_alias");

                db_count++;
            }

            rset.close();
            stmt.close();

			if(single_conn == false) { DbCommon.close(conn); }

            // db_count decides the result code; a lookup error returns earlier from the catch.
            if(db_count <= 0) {
                SQLR.result = 10002; /* it means no data */
                DbCommon.debugMsg("[no data] no ems_alias found");
            } else {
                SQLR.result = 10000;
                DbCommon.debugMsg("[success] get ems_alias info");
            }

	    } catch (SQLException e) {
            DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(single_conn == false) { DbCommon.close(conn); }
			return SQLR;

	    } finally {
			if( stmt != null ) {
                try {
                    stmt.close();
                } catch (Exception e) {
                }
            }

			if( single_conn == false ) { if( conn != null ) { try { DbCommon.close(conn); } catch (Exception e) { } } }
	    }

		return SQLR;

	}

    /**
     * Rewrites level3_alias on every alias row under this level3, including those of its level4
     * and level5 descendants.
     */
    private static SQLResult updCommonTAliasList(Cm_Level3_OSM cm_level3_osm,
                                                 SQLResult SQLR,
                                                     Connection conn){

        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level3_osm.level1_id);
            DbCommon.printMsg("      passed level2_id     --> " + cm_level3_osm.level2_id);
            DbCommon.printMsg("      passed level3_id     --> " + cm_level3_osm.level3_id);
            DbCommon.printMsg("      passed level3_alias  --> " + cm_level3_osm.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            // The one placeholder is the new level3 alias; the ids are inlined.
            query.append("update common_t_alias_list set ");
            query.append("level3_alias=");
            query.append("? where ");
            query.append("level1_id="+cm_level3_osm.level1_id);
            query.append(" and level2_id="+cm_level3_osm.level2_id);
            query.append(" and level3_id="+cm_level3_osm.level3_id);

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            // String.valueOf stores a null ems_alias as the text "null".
            stmt.setString(1, String.valueOf(cm_level3_osm.ems_alias));

            stmt.executeUpdate();

            stmt.close();

            SQLR.result = 10000;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);

			return SQLR;

        } finally {
            if ( stmt != null ) { try { stmt.close(); } catch (Exception e) { } }
        }

        return SQLR;
    }

    /**
     * Adds the alias row of a level4 node with the aliases of its three parents, each fetched
     * through its own lookup.
     */
    private static SQLResult insCommonTAliasList(Cm_Level4_OSM cm_level4_osm,
                                                 SQLResult SQLR,
                                                     Connection conn){

        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level4_osm.level1_id);
            DbCommon.printMsg("      passed level2_id     --> " + cm_level4_osm.level2_id);
            DbCommon.printMsg("      passed level3_id     --> " + cm_level4_osm.level3_id);
            DbCommon.printMsg("      passed level4_id     --> " + cm_level4_osm.level4_id);
            DbCommon.printMsg("      passed level4_alias  --> " + cm_level4_osm.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {

            // SQLR, SQLr and SQLrr hold the level1, level2 and level3 alias lookups.
            SQLR = getLevel1Alias(cm_level4_osm.level1_id);
			SQLResult SQLr = getLevel2Alias(cm_level4_osm.level1_id,
											cm_level4_osm.level2_id);
			SQLResult SQLrr = getLevel3Alias(cm_level4_osm.level1_id,
											cm_level4_osm.level2_id,
											cm_level4_osm.level3_id);

            query.append("insert into common_t_alias_list (");
            query.append("int_alias,level1_id,level1_alias,");
            query.append("level2_id,level2_alias,");
            query.append("level3_id,level3_alias,");
            query.append("level4_id,level4_alias) ");
            query.append("values ('");
			query.append(""+cm_level4_osm.level1_id+"."+cm_level4_osm.level2_id+"."+cm_level4_osm.level3_id);
			query.append("."+cm_level4_osm.level4_id+"',"+cm_level4_osm.level1_id+",?,");
			query.append(""+cm_level4_osm.level2_id+",?,");
			query.append(cm_level4_osm.level3_id+",?,");
			query.append(cm_level4_osm.level4_id+",?)");

            DbCommon.debugMsg(query);

            // alias values are bound as parameters
            stmt = conn.prepareStatement(query.toString());
            // String.valueOf makes a missing parent alias the text "null" in the stored row.
            stmt.setString(1, String.valueOf(SQLR.FRV_string));
            stmt.setString(2, String.valueOf(SQLr.FRV_string));
            stmt.setString(3, String.valueOf(SQLrr.FRV_string));
            stmt.setString(4, String.valueOf(cm_level4_osm.ems_alias));

            stmt.executeUpdate();

            stmt.close();

            SQLR.result = 10000;
        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);

			return SQLR;
        } finally {
            if(stmt != null) { try { stmt.close(); } catch (Exception e) { } }
        }

        return SQLR;
    }

    /**
     * Returns the ems_alias of one level3 head in FRV_string, with 10002 when no row matches.
     */
    public static SQLResult getLevel3Alias(int level1_id, int level2_id, int level3_id){

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();

        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("	getLevel3Alias()");
            DbCommon.printMsg("	>>> passed level1_id --> " + level1_id);
            DbCommon.printMsg("	    passed level2_id --> " + level2_id);
            DbCommon.printMsg("	    passed level3_id --> " + level3_id);
            DbCommon.printMsg("*********************************");
        }

        try {

			stmt = conn.createStatement();

            query.append("select ems_alias from cm_t_level3_head where ");
            query.append("level1_id="+level1_id+" and level2_id="+level2_id+"");
			query.append(" and level3_id="+level3_id+"");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());

            int db_count = 0;

            if(rset.next()) {
                SQLR.FRV_string = rset.getString("ems_alias");

                db_count++;
            }

            rset.close();
            stmt.close();

			if(single_conn == false) { DbCommon.close(conn); }

            if(db_count <= 0) {
                SQLR.result = 10002; /* it means no data */
                DbCommon.debugMsg("[no data] no ems_alias found");
            } else {
                SQLR.result = 10000;
                DbCommon.debugMsg("[success] get ems_alias info");
            }

	    } catch (SQLException e) {
            DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(single_conn == false) { DbCommon.close(conn); }
			return SQLR;

	    } finally {
			if(stmt != null) { try { stmt.close(); } catch (Exception e) { } }

			if(single_conn == false) { if(conn != null) { try { DbCommon.close(conn); } catch (Exception e) { } } }
	    }

		return SQLR;

	}

    /**
     * Rewrites level4_alias on every alias row under this level4, including those of its level5
     * children.
     */
    private static SQLResult updCommonTAliasList(Cm_Level4_OSM cm_level4_osm,
                                                 SQLResult SQLR,
                                                     Connection conn){

        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" updCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level4_osm.level1_id);
            DbCommon.printMsg("      passed level2_id     --> " + cm_level4_osm.level2_id);
            DbCommon.printMsg("      passed level3_id     --> " + cm_level4_osm.level3_id);
            DbCommon.printMsg("      passed level4_id     --> " + cm_level4_osm.level4_id);
            DbCommon.printMsg("      passed level4_alias  --> " + cm_level4_osm.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            // The four ids are inlined and only the alias is bound.
            query.append("update common_t_alias_list set ");
            query.append("level4_alias=");
            query.append("? where ");
            query.append("level1_id="+cm_level4_osm.level1_id);
            query.append(" and level2_id="+cm_level4_osm.level2_id);
            query.append(" and level3_id="+cm_level4_osm.level3_id);
            query.append(" and level4_id="+cm_level4_osm.level4_id);

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, String.valueOf(cm_level4_osm.ems_alias));

            stmt.executeUpdate();

            stmt.close();

            SQLR.result = 10000;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);

			return SQLR;

        } finally {
            if ( stmt != null ) { try { stmt.close(); } catch (Exception e) { } }
        }

        return SQLR;
    }

    /**
     * Adds the alias row of a level5 node with the aliases of its four parents.
     */
    private static SQLResult insCommonTAliasList(Cm_Level5_OSM cm_level5_osm,
                                                 SQLResult SQLR,
                                                     Connection conn){

        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************************");
            DbCommon.traceMsg(" insCommonTAliasList()");
            DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level5_osm.level1_id);
            DbCommon.printMsg("      passed level2_id     --> " + cm_level5_osm.level2_id);
            DbCommon.printMsg("      passed level3_id     --> " + cm_level5_osm.level3_id);
            DbCommon.printMsg("      passed level4_id     --> " + cm_level5_osm.level4_id);
            DbCommon.printMsg("      passed level5_id     --> " + cm_level5_osm.level5_id);
            DbCommon.printMsg("      passed level5_alias  --> " + cm_level5_osm.ems_alias);
            DbCommon.printMsg("*********************************************");
        }

        PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();

        try {

            // Four lookups, each through its own connection, supply the parent aliases.
            SQLR = getLevel1Alias(cm_level5_osm.level1_id);
			SQLResult SQLr = getLevel2Alias(cm_level5_osm.level1_id,cm_level5_osm.level2_id);
			SQLResult SQLrr = getLevel3Alias(cm_level5_osm.level1_id,cm_level5_osm.level2_id,
											 cm_level5_osm.level3_id);
			SQLResult SQLrrr = getLevel4Alias(cm_level5_osm.level1_id,cm_level5_osm.level2_id,
											  cm_level5_osm.level3_id,cm_level5_osm.level4_id);

            query.append("insert into common_t_alias_list (");
            query.append("int_alias,level1_id,level1_alias,");
            query.append("level2_id,level2_alias,");
            query.append("level3_id,level3_alias,");
            query.append("level4_id,level4_alias,level5_id,");
            query.append("level5_alias) ");
            // int_alias is the five-id dotted path, e.g. '1.1.1.1.1'.
            query.append("values ('"+cm_level5_osm.level1_id+"."+cm_level5_osm.level2_id);
			query.append("."+cm_level5_osm.level3_id+"."+cm_level5_osm.level4_id+".");
			query.append(""+cm_level5_osm.level5_id+"',"+cm_level5_osm.level1_id+",?,");
			query.append(""+cm_level5_osm.level2_id+",?,");
			query.append(cm_level5_osm.level3_id+",?,");
			query.append(cm_level5_osm.level4_id+",?,");
			query.append(cm_level5_osm.level5_id+",?)");

            DbCommon.debugMsg(query);

            // alias values are bound as parameters
            stmt = conn.prepareStatement(query.toString());
            // Bound in order: level1 to level4 parent aliases, then the node's own ems_alias.
            stmt.setString(1, String.valueOf(SQLR.FRV_string));
            stmt.setString(2, String.valueOf(SQLr.FRV_string));
            stmt.setString(3, String.valueOf(SQLrr.FRV_string));
            stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
            stmt.setString(5, String.valueOf(cm_level5_osm.ems_alias));

            stmt.executeUpdate();

            stmt.close();

            SQLR.result = 10000;
        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);

			return SQLR;
        } finally {
            if(stmt != null) { try { stmt.close(); } catch (Exception e) { } }
        }

        return SQLR;
    }

	/**
	 * Returns the ems_alias of one level4 head in FRV_string, with 10002 when no row matches.
	 */
	public static SQLResult getLevel4Alias(int level1_id, int level2_id, 
											int level3_id, int level4_id){

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();

        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("	getLevel4Alias()");
            DbCommon.printMsg("	>>> passed level1_id --> " + level1_id);
            DbCommon.printMsg("	    passed level2_id --> " + level2_id);
            DbCommon.printMsg("	    passed level3_id --> " + level3_id);
            DbCommon.printMsg("	    passed level4_id --> " + level4_id);
            DbCommon.printMsg("*********************************");
        }

        try {

			stmt = conn.createStatement();

            query.append("select ems_alias from cm_t_level4_head where ");
            query.append("level1_id="+level1_id+" and level2_id="+level2_id+" and level3_id=");
            query.append(""+level3_id+" and level4_id="+level4_id+"");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());

            int db_count = 0;

            if(rset.next()) {
                SQLR.FRV_string = rset.getString("ems_alias");

                db_count++;
            }

            rset.close();
            stmt.close();

			if(single_conn == false) { DbCommon.close(conn); }

            if(db_count <= 0) {
                SQLR.result = 10002; /* it means no data */
                DbCommon.debugMsg("[no data] no ems_alias found");
            } else {
                SQLR.result = 10000;
                DbCommon.debugMsg("[success] get ems_alias info");
            }

	    } catch (SQLException e) {
            DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(single_conn == false) { DbCommon.close(conn); }
			return SQLR;

	    } finally {
			if( stmt != null ) { try { stmt.close(); } catch (Exception e) { } }

			if( single_conn == false ) { if( conn != null ) { try { DbCommon.close(conn); } catch (Exception e) { } } }
	    }

		return SQLR;

	}

	/**
	 * Same as getLevel4Alias, but an EMPTY-type head in any case counts as not found and gives
	 * 10002.
	 */
	public static SQLResult getLevel4AliasType(int level1_id, int level2_id, 
											int level3_id, int level4_id){

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();

        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("	getLevel4Alias()");
            DbCommon.printMsg("	>>> passed level1_id --> " + level1_id);
            DbCommon.printMsg("	    passed level2_id --> " + level2_id);
            DbCommon.printMsg("	    passed level3_id --> " + level3_id);
            DbCommon.printMsg("	    passed level4_id --> " + level4_id);
            DbCommon.printMsg("*********************************");
        }

        try {

			stmt = conn.createStatement();

            query.append("select ems_alias from cm_t_level4_head where ");
            query.append("level1_id="+level1_id+" and level2_id="+level2_id+" and level3_id=");
            query.append(""+level3_id+" and level4_id="+level4_id+"");
			// The EMPTY filter is the only difference from getLevel4Alias.
			query.append(" and upper(type) <> upper('EMPTY')");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());

            int db_count = 0;

            if(rset.next()) {
                SQLR.FRV_string = rset.getString("ems_alias");

                db_count++;
            }

            rset.close();
            stmt.close();

			if(single_conn == false) { DbCommon.close(conn); }

            if(db_count <= 0) {
                SQLR.result = 10002; /* it means no data */
                DbCommon.debugMsg("[no data] no ems_alias found");
            } else {
                SQLR.result = 10000;
                DbCommon.debugMsg("[success] get ems_alias info");
            }

	    } catch (SQLException e) {
            DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if(single_conn == false) { DbCommon.close(conn); }
			return SQLR;

	    } finally {
			if( stmt != null ) { try { stmt.close(); } catch (Exception e) { } }

			if( single_conn == false ) { if( conn != null ) { try { DbCommon.close(conn); } catch (Exception e) { } } }
	    }

		return SQLR;

	}

	
	/*****************************************************************************************************
	* common table &method
	******************************************************************************************************/
	/*
	* FUNC	: common_t_alias_list UPDATE
	* PRE-C	: 
	* PUBS	: 1. db module내부 함수에서만 사용되는 함수
	* RET	: SQLResult
	* DESC	: level5 alias 정보 수정
	*/
	private static SQLResult updCommonTAliasList(Cm_Level5_OSM cm_level5_osm, SQLResult SQLR, Connection conn){
		// Rewrites level5_alias on the alias row of one level5 node, matched on all five ids.
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level5_osm.level1_id);
			DbCommon.printMsg("      passed level2_id     --> " + cm_level5_osm.level2_id);
			DbCommon.printMsg("      passed level3_id     --> " + cm_level5_osm.level3_id);
			DbCommon.printMsg("      passed level4_id     --> " + cm_level5_osm.level4_id);
			DbCommon.printMsg("      passed level5_id     --> " + cm_level5_osm.level5_id);
			DbCommon.printMsg("      passed level5_alias  --> " + cm_level5_osm.ems_alias);
			DbCommon.printMsg("*********************************************");
		}
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try{
			// The alias is bound; the ids are inlined.
			query.append("update common_t_alias_list set level5_alias=?");
			query.append(" where level1_id=" 	+ cm_level5_osm.level1_id);
			query.append(" and level2_id=" 	+ cm_level5_osm.level2_id);
			query.append(" and level3_id=" 	+ cm_level5_osm.level3_id);
			query.append(" and level4_id=" 	+ cm_level5_osm.level4_id);
			query.append(" and level5_id=" 	+ cm_level5_osm.level5_id);
			DbCommon.debugMsg(query);
			
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level5_osm.ems_alias));
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e, SQLR);			
			DbCommon.printErrMsg(SQLR);		
			DbCommon.rollback(conn);			
			return SQLR;
		}
		finally {
			if( stmt != null) try{ stmt.close();} catch(Exception ex){}
		}
		
	}
	
	
//************************************************************************
// level5_alias
//************************************************************************
	/*
	* FUNC	: Level5 Alias 가져오기
	* PRE-C	: 
	* PUBS	: 1
	* RET	: SQLResult
	* DESC 	: 입력받은 level1~5에 해당하는 alias를 가져오는 함수
	*/
	public static SQLResult getLevel5Alias(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id) {
		// Returns the ems_alias of one level5 head in FRV_string, with 10002 when no row matches.
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("	getLevel5Alias()");
			DbCommon.printMsg("	>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("	    passed level2_id --> " + level2_id);
			DbCommon.printMsg("	    passed level3_id --> " + level3_id);
			DbCommon.printMsg("	    passed level4_id --> " + level4_id);
			DbCommon.printMsg("	    passed level5_id --> " + level5_id);
			DbCommon.printMsg("*********************************");
		}
		
		try {
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level5_head where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id + " and level3_id=");
			query.append(level3_id + " and level4_id=" + level4_id );
			query.append(" and level5_id=" + level5_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			
			int db_count = 0;
			if (rset.next()) {
				SQLR.FRV_string	= rset.getString("ems_alias");
				db_count++;
			}
			//close
			rset.close();
			stmt.close();
			if(!single_conn)DbCommon.close(conn);
			//resultset check
			if( db_count <= 0 ) {
				SQLR.result = 10002;
				DbCommon.debugMsg( "[no data] no ems_alias found" );
			}
			else {
				SQLR.result = 10000;
				DbCommon.debugMsg( "[success] get ems_alias info" );
			}
			
			return SQLR;
			
		}
		catch(SQLException e) {
			DbCommon.debugMsg( "[error] get ems_alias info." );
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)DbCommon.close(conn);
			
			return SQLR;
		}
		finally {
			if( stmt != null) try { stmt.close(); } catch(Exception e) {}
			if( !single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
		}
	}	
	
	
	/*
		* FUNC		: Level5 Alias 가져오기 (PATH)
		* PRE-C	: 
		* PUBS		: 1
		* RET		: SQLResult
		* DESC 	: 입력받은 level1~5에 해당하는 alias를 가져오는 함수
		*/
		public static SQLResult getLevel5AliasType(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id) {
			// Same as getLevel5Alias but leaves out EMPTY-type heads in any letter case.
			SQLResult SQLR = new SQLResult();
			Statement stmt = null;
			ResultSet	rset = null;
			StringBuffer query = new StringBuffer();
			
			Connection conn = null;
			boolean single_conn = true;
			conn = SingleConnection.getConnection();
			if ( conn == null ) {
				conn = ConnectionPool.getConnection();
				single_conn = false;
			}
			
			if (DbCommon._DB_TRACE_ == 1) {
				DbCommon.printMsg("*********************************");
				DbCommon.traceMsg("	getLevel5Alias()");
				DbCommon.printMsg("	>>> passed level1_id --> " + level1_id);
				DbCommon.printMsg("	    passed level2_id --> " + level2_id);
				DbCommon.printMsg("	    passed level3_id --> " + level3_id);
				DbCommon.printMsg("	    passed level4_id --> " + level4_id);
				DbCommon.printMsg("	    passed level5_id --> " + level5_id);
				DbCommon.printMsg("*********************************");
			}
			
			try {
				stmt = conn.createStatement();
				query.append("select ems_alias from cm_t_level5_head where level1_id=");
				query.append(level1_id + " and level2_id=" + level2_id + " and level3_id=");
				query.append(level3_id + " and level4_id=" + level4_id );
				query.append(" and level5_id=" + level5_id);
				//path는 type이 EMPTY가 아닌 것만 조회하도록 한다.
				query.append(" and upper(type) <> upper('EMPTY')");
				DbCommon.debugMsg(query);
				rset = stmt.executeQuery(query.toString());
				
				int db_count = 0;
				if (rset.next()) {
					SQLR.FRV_string	= rset.getString("ems_alias");
					db_count++;
				}
				//close
				rset.close();
				stmt.close();
				if(!single_conn)DbCommon.close(conn);
				//resultset check
				if( db_count <= 0 ) {
					SQLR.result = 10002;
					DbCommon.debugMsg( "[no data] no ems_alias found" );
				}
				else {
					SQLR.result = 10000;
					DbCommon.debugMsg( "[success] get ems_alias info" );
				}
				
				return SQLR;
				
			}
			catch(SQLException e) {
				DbCommon.debugMsg( "[error] get ems_alias info." );
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				e.printStackTrace();
				if(!single_conn)DbCommon.close(conn);
				
				return SQLR;
			}
			finally {
				if( stmt != null) try { stmt.close(); } catch(Exception e) {}
				if( !single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
			}
		}	
	
	
//************************************************************************
// cm_lcr_mod_dgt
//************************************************************************	
	/*
	* FUNC 	: cm_t_lcr_mod_dgt table에 자료를 입력하는 함수
	* PRE-C	: command를 통해서 입력된 자료를 입력하기 위한 것.
	* PUBS		: 1
	* RET	: SQLResult
	* DESC	: 사용자가 초기화하길 원하는 테이블의 정보를 삽입하거나 기존에 초기화되어 있던 내용을 수정하는 함수
	*/
	public static SQLResult setCmTLcrModDgt(Cm_Lcr_Mod_Dgt_OSM cm_lcr_mod_dgt_osm)
	{
		// Inserts one cm_t_lcr_mod_dgt_osm row and, when the driver reports error code 1062,
		// updates the existing row instead. It never turns autocommit off, so each statement
		// stands alone.
		SQLResult	SQLR = new SQLResult();
		PreparedStatement 	stmt = null;
		StringBuffer query = new StringBuffer();
		
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if( conn == null )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		// Column order assumed: tenant, mod_dgt_table, ne_name, del_length, mod_dgt_insert,
		// mod_dgt_append.
		try{
			// tenant, mod_dgt_table and del_length are inlined; ne_name and the two digit strings
			// are bound.
			query.append("insert into cm_t_lcr_mod_dgt_osm values(");
			query.append(cm_lcr_mod_dgt_osm.tenant + ",");
			query.append(cm_lcr_mod_dgt_osm.mod_dgt_table + ",?,");
			query.append(cm_lcr_mod_dgt_osm.del_length + ",?,?)");
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_mod_dgt_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_mod_dgt_osm.mod_dgt_insert));
			stmt.setString(3, String.valueOf(cm_lcr_mod_dgt_osm.mod_dgt_append));
			stmt.executeUpdate();			
			stmt.close();
			
			if(!single_conn)DbCommon.close(conn);
			DbCommon.debugMsg("[success] insert data into cm_t_lcr_mod_dgt_osm");
			SQLR.result = 10000;
		}
		catch (SQLException e) {
			// The update fallback runs on the same connection, which is closed afterwards when it
			// was pooled.
			if(e.getErrorCode() == 1062) {
				SQLR = updCmTLcrModDgt(cm_lcr_mod_dgt_osm, SQLR, conn);
			}
			else {
				DbCommon.debugMsg("[error] insert data into cm_t_lcr_mod_dgt_osm");
				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.printErrMsg(SQLR);
			}
			if(!single_conn)DbCommon.close(conn);
		}
		finally{
			if( stmt != null ) try{ stmt.close(); } catch(Exception ex){}
			if( !single_conn && conn != null)
			try{ DbCommon.close(conn); }
			catch(Exception ex){}
			// The autocommit reset in finally runs even though autocommit was not changed here.
			try{ conn.setAutoCommit(true); }
			catch(SQLException e){}
		}
		return SQLR;
	}
	/*
	* FUNC	: cm_t_lcr_mod_dgt INSERT
	* PRE-C	: 
	* PUBS	: 1
	* RET	: 
	* DESC	: cm_t_lcr_mod_dgt_osm에 값을 SET하기 위한 함수
	*/
	public static SQLResult insCmTLcrModDgt(Cm_Lcr_Mod_Dgt_OSM cm_lcr_mod_dgt_osm, SQLResult SQLR, Connection conn){
		// Same insert as setCmTLcrModDgt but on the caller's connection, with a rollback on
		// failure and no duplicate handling.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer() ;
		
		try{
			query.append("insert into cm_t_lcr_mod_dgt_osm values(");
			query.append(cm_lcr_mod_dgt_osm.tenant + ",");
			query.append(cm_lcr_mod_dgt_osm.mod_dgt_table + ",?,");
			query.append(cm_lcr_mod_dgt_osm.del_length + ",?,?)");
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_mod_dgt_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_mod_dgt_osm.mod_dgt_insert));
			stmt.setString(3, String.valueOf(cm_lcr_mod_dgt_osm.mod_dgt_append));
			stmt.executeUpdate();
			stmt.close();
			
			DbCommon.debugMsg("[success] insert data into cm_t_lcr_mod_dgt_osm");
			SQLR.result = 10000;	
			return SQLR;
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.debugMsg("[error] insert data into cm_t_lcr_mod_dgt_osm");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
	}
	/*
	* FUNC	: cm_t_lcr_mod_dgt update
	* PRE-C	: 
	* PUBS	: 1
	* RET	: 
	* DESC	: cm_t_lcr_mod_dgt_osm를 update하기 위한 함수
	*/
	public static SQLResult updCmTLcrModDgt(Cm_Lcr_Mod_Dgt_OSM cm_lcr_mod_dgt_osm, SQLResult SQLR, Connection conn){
		// Updates del_length, mod_dgt_insert and mod_dgt_append of one row keyed by tenant,
		// mod_dgt_table and ne_name, skipping -1 and "N/A". With nothing to change no statement
		// runs and the result is still 10000.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer() ;
		
		try{
			String sql = "update cm_t_lcr_mod_dgt_osm set ";
			query.append(sql);					
			// del_length is inlined and takes no placeholder.
			if( cm_lcr_mod_dgt_osm.del_length != -1 ) query.append("del_length=" + cm_lcr_mod_dgt_osm.del_length + ",");				
			if( !cm_lcr_mod_dgt_osm.mod_dgt_insert.equals("N/A") ) query.append("mod_dgt_insert=?,");
			if( !cm_lcr_mod_dgt_osm.mod_dgt_append.equals("N/A") ) query.append("mod_dgt_append=?,");			
			
			// Example: mod_dgt_insert "N/A", mod_dgt_append "9" and del_length -1 give "update
			// cm_t_lcr_mod_dgt_osm set mod_dgt_append=? where tenant=1 and mod_dgt_table=3 and
			// ne_name=?", so "9" goes to index 1 and ne_name to index 2.
			if(query.length() > sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where tenant=" + cm_lcr_mod_dgt_osm.tenant);
				query.append(" and mod_dgt_table=" + cm_lcr_mod_dgt_osm.mod_dgt_table);
				query.append(" and ne_name=?");
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// bind only the placeholders that were appended above, in the same order
				int param_idx = 1;
				if( !cm_lcr_mod_dgt_osm.mod_dgt_insert.equals("N/A") ) stmt.setString(param_idx++, cm_lcr_mod_dgt_osm.mod_dgt_insert);
				if( !cm_lcr_mod_dgt_osm.mod_dgt_append.equals("N/A") ) stmt.setString(param_idx++, cm_lcr_mod_dgt_osm.mod_dgt_append);
				// ne_name always takes the last placeholder, whose index depends on how many
				// strings were bound before it.
				stmt.setString(param_idx, String.valueOf(cm_lcr_mod_dgt_osm.ne_name));
				stmt.executeUpdate();
			}
			if( stmt != null ) stmt.close();
			
			DbCommon.debugMsg("[success] update cm_t_lcr_mod_dgt_osm data");
			SQLR.result = 10000;
			return SQLR;
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e,SQLR);			
			DbCommon.debugMsg("[error] update cm_t_lcr_mod_dgt_osm data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
	}
	
	
//************************************************************************
// cm_t_lcr_class_osm
//************************************************************************
	/*
	* FUNC		: LCR Class 정보 입력
	* PRE-C	: 
	* PUBS		: 1
	* RET		: SQLResult
	* DESC		: class를 사용하려고 할 때, 해당 class번호가 실제로 사용가능한 번호인지를 파악하기 위한 테이블의 정보를 입력하는 함수
	*/
	public static SQLResult setCmTLcrClass(Cm_Lcr_Class_OSM cm_lcr_class_osm)
	{
		// Inserts one cm_t_lcr_class_osm row, switching to updCmTLcrClass when the driver reports
		// error code 1062.
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try{			
			
			// Column order assumed: ne_name, cabinet, slot, port, tel, class_no; only ne_name is
			// bound.
			query.append("insert into cm_t_lcr_class_osm values(");
			query.append("?,");
			query.append(cm_lcr_class_osm.cabinet + "," + cm_lcr_class_osm.slot+ ",");
			query.append(cm_lcr_class_osm.port + "," + cm_lcr_class_osm.tel + ",");
			query.append(cm_lcr_class_osm.class_no + ")");
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_class_osm.ne_name));
			stmt.executeUpdate();			
			stmt.close();
			
			if(!single_conn)DbCommon.close(conn);
			DbCommon.debugMsg("[success] insert data into cm_t_lcr_class_osm");
			SQLR.result = 10000;
		}
		catch (SQLException e) {
			// On any other error the result comes from sqlError, and no rollback is issued since
			// autocommit is untouched.
			if ( e.getErrorCode() == 1062 ) {
				SQLR = updCmTLcrClass(cm_lcr_class_osm, SQLR, conn);
			}
			else {
				DbCommon.debugMsg("[error] insert data into cm_t_lcr_class_osm");
				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.printErrMsg(SQLR);
			}
			if(!single_conn)DbCommon.close(conn);
		}
		finally {
			if( stmt != null ) try{ stmt.close(); } catch(Exception ex){}
			if( !single_conn && conn != null)
			try{ DbCommon.close(conn); }
			catch(Exception ex){}
			try{ conn.setAutoCommit(true); }
			catch(SQLException e){}
		}
		
		return SQLR;	
	}
	/*
	* FUNC		: insert into cm_t_lcr_class table
	* PRE-C	: 
	* PUBS		: 1. db module내부 함수에서만 사용되는 함수
	* RET		: SQLResult
	* DESC		: 상위함수에서 넘어온 value를 db에 set하기 위한 함수
	*/
	public static SQLResult insCmTLcrClass(Cm_Lcr_Class_OSM cm_lcr_class_osm, SQLResult SQLR, Connection conn)
	{
		// Same insert as setCmTLcrClass on the caller's connection, with a rollback on failure and
		// no duplicate handling.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try{
			query.append("insert into cm_t_lcr_class_osm values(");
			query.append("?,");
			query.append(cm_lcr_class_osm.cabinet + "," + cm_lcr_class_osm.slot+ ",");
			query.append(cm_lcr_class_osm.port + "," + cm_lcr_class_osm.tel + ",");
			query.append(cm_lcr_class_osm.class_no + ")");
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_class_osm.ne_name));
			stmt.executeUpdate();
			stmt.close();
			
			DbCommon.debugMsg("[success] insert data into cm_t_lcr_class_osm");
			SQLR.result = 10000;	
			return SQLR;
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.debugMsg("[error] insert data into cm_t_lcr_class_osm");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
	}
	/*
	* FUNC		: update cm_t_lcr_class table
	* PRE-C	: 
	* PUBS		: 1. db module내부 함수에서만 사용되는 함수
	* RET		: SQLResult
	* DESC		: class를 이미 사용하고 있는 경우('UPDATE')에는 update를 수행
	*/
	public static SQLResult updCmTLcrClass(Cm_Lcr_Class_OSM cm_lcr_class_osm, SQLResult SQLR, Connection conn){
		// Updates only tel, keyed by ne_name, cabinet, slot, port and class_no; a tel of -1 leaves
		// the row untouched and still reports 10000.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer() ;
		
		try{
			String sql = "update cm_t_lcr_class_osm set ";
			query.append(sql);
						
			// tel is the only column that can change; all the others are part of the key.
			if( cm_lcr_class_osm.tel != -1 ) query.append("tel=" + cm_lcr_class_osm.tel + ",");
			
			// Example: tel 5 gives "update cm_t_lcr_class_osm set tel=5 where ne_name=? and
			// cabinet=1 and slot=2 and port=3 and class_no=4".
			if(query.length() > sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where ne_name=?");
				query.append(" and cabinet=" + cm_lcr_class_osm.cabinet);
				query.append(" and slot=" + cm_lcr_class_osm.slot);
				query.append(" and port=" + cm_lcr_class_osm.port);
				query.append(" and class_no=" + cm_lcr_class_osm.class_no);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				stmt.setString(1, String.valueOf(cm_lcr_class_osm.ne_name));
				stmt.executeUpdate();	
			}
			if( stmt != null ) stmt.close();
			
			DbCommon.debugMsg("[success] update cm_t_lcr_class_osm data");
			SQLR.result = 10000;
			return SQLR;
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e,SQLR);			
			DbCommon.debugMsg("[error] update cm_t_lcr_class_osm data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
	
	}
	
//************************************************************************
// cm_lcr_time
//************************************************************************	
	/*
	* FUNC	: cm_lcr_time에 자료를 입력하는 함수
	* PRE-C	: cm_lcr_time_osm command를 통해서 입력된 자료를 입력하기 위한 것.
	* PUBS	: 1
	* RET		: SQLResult
	* DESC 	: 요일별 시간대별 적용할 table 번호에 대한 준비를 하는 함수
	*/
	public static SQLResult setCmTLcrTime(Cm_Lcr_Time_OSM cm_lcr_time_osm)
	{
		// Inserts one cm_t_lcr_time_osm row and switches to updCmTLcrTime when the driver reports
		// error code 1062.
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try{

			// Column order assumed: tenant, ne_name, day, timeband, starttime, table_no;
			// everything except tenant is bound as a string.
			query.append("insert into cm_t_lcr_time_osm values(");
			query.append(cm_lcr_time_osm.tenant +",?,?,?,?,?)");
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_time_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_time_osm.day));
			stmt.setString(3, String.valueOf(cm_lcr_time_osm.timeband));
			stmt.setString(4, String.valueOf(cm_lcr_time_osm.starttime));
			// table_no is bound through String.valueOf, so it reaches the driver as text.
			stmt.setString(5, String.valueOf(cm_lcr_time_osm.table_no));
			stmt.executeUpdate();			
			stmt.close();
			if(!single_conn)DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] insert new cm_t_node info");
			SQLR.result = 10000;
		}
		catch (SQLException e) {
			// The update fallback changes only starttime of the row with the same key.
			if(e.getErrorCode() == 1062){
				SQLR = updCmTLcrTime(cm_lcr_time_osm, SQLR, conn);
			}else{
				DbCommon.debugMsg("[error] insert new cm_t_lcr_time_osm info");
				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.printErrMsg(SQLR);
			}
			if(!single_conn)DbCommon.close(conn);
		}
		finally{
			if( stmt != null ) try{ stmt.close(); } catch(Exception ex){}
			if( !single_conn && conn != null)
			try{ DbCommon.close(conn); }
			catch(Exception ex){}
			try{ conn.setAutoCommit(true); }
			catch(SQLException e){}
		}
		
		return SQLR;
	}

	/**
	 * OSM장비의 cm_t_lcr_time_osm 데이터를 추가
	 * */
	public static SQLResult insCmTLcrTime(Cm_Lcr_Time_OSM cm_lcr_time_osm, SQLResult SQLR, Connection conn) {
		// Same insert as setCmTLcrTime on the caller's connection; a failure also prints the error
		// code to standard output before the rollback.
		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try {
			query.append("insert into cm_t_lcr_time_osm values("
					+ cm_lcr_time_osm.tenant + ",");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?)");
			
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_time_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_time_osm.day));
			stmt.setString(3, String.valueOf(cm_lcr_time_osm.timeband));
			stmt.setString(4, String.valueOf(cm_lcr_time_osm.starttime));
			stmt.setString(5, String.valueOf(cm_lcr_time_osm.table_no));
			stmt.executeUpdate();
			
            stmt.close();
    		DbCommon.debugMsg("[success] insert data into cm_t_lcr_time_osm");
            SQLR.result = 10000;
            
            return SQLR;
			
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			// The error code is printed with System.out in addition to the DbCommon logging.
			System.out.println("[ins] SQLR.errcode : " + SQLR.errcode);
			DbCommon.debugMsg("[error] insert data into cm_t_lcr_time_osm");
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } 
        return SQLR;
        
	}

	/**
	 * OSM장비의 cm_t_lcr_time_osm 데이터를 UPDATE
	 */
	public static SQLResult updCmTLcrTime(Cm_Lcr_Time_OSM cm_lcr_time_osm, SQLResult SQLR, Connection conn) {
		
		// Updates starttime of one row keyed by tenant, ne_name, day, timeband and table_no; a
		// starttime of "N/A" changes nothing and still reports 10000.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			String sql = "update cm_t_lcr_time_osm set ";
			query.append(sql);
			
			// starttime is the only settable column.
			if (!cm_lcr_time_osm.starttime.equals("N/A")) query.append("starttime=?,");

			// Binding order: starttime, then ne_name, day and timeband; tenant and table_no are
			// inlined.
			if (query.length() > sql.length()) {
				
				query.deleteCharAt(query.length() - 1);
				
				query.append(" where tenant=" + cm_lcr_time_osm.tenant);
				query.append(" and ne_name=?");
				query.append(" and day=?");
				query.append(" and timeband=?");
				query.append(" and table_no=" + cm_lcr_time_osm.table_no);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				stmt.setString(1, String.valueOf(cm_lcr_time_osm.starttime));
				stmt.setString(2, String.valueOf(cm_lcr_time_osm.ne_name));
				stmt.setString(3, String.valueOf(cm_lcr_time_osm.day));
				stmt.setString(4, String.valueOf(cm_lcr_time_osm.timeband));
				stmt.executeUpdate();
				
			}
			
			if (stmt != null) stmt.close();

			DbCommon.debugMsg("[success] update cm_t_lcr_time_osm data");
			SQLR.result = 10000;
			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.debugMsg("[error] update cm_t_lcr_time_osm data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			
			return SQLR;
		}
	}
	
	/**
	 * OSM장비의 cm_t_lcr_route_osm 데이터를 추가 (중복 시 UPDATE)
	 * */
	public static SQLResult setCmTLcrRoute(Cm_Lcr_Route_OSM cm_lcr_route_osm) {
	        // Inserts one cm_t_lcr_route_osm row and switches to updCmTLcrRoute when the driver
	        // reports error code 1062.
	        SQLResult SQLR = new SQLResult();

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
	        	
				// Column order assumed: tenant, ne_name, table_no, time_table, class_no,
				// group_number, mod_dgt_table.
				query.append("insert into cm_t_lcr_route_osm values("
						+ cm_lcr_route_osm.tenant + ",");
				query.append("?," + cm_lcr_route_osm.table_no + ",");
				query.append("?," + cm_lcr_route_osm.class_no + ",");
				query.append("?," + cm_lcr_route_osm.mod_dgt_table + ")");
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				stmt.setString(1, String.valueOf(cm_lcr_route_osm.ne_name));
				stmt.setString(2, String.valueOf(cm_lcr_route_osm.time_table));
				// The group field fills the column named group_number in the update.
				stmt.setString(3, String.valueOf(cm_lcr_route_osm.group));
				stmt.executeUpdate();
				
	            stmt.close();
	            if (!single_conn) DbCommon.close(conn);
	    		
	    		DbCommon.debugMsg("[success] insert data into cm_t_lcr_route_osm");
	            SQLR.result = 10000;
	            
			} catch (SQLException e) {
				// The update fallback uses the same connection before it is closed.
				if (e.getErrorCode() == 1062) {// Duplicate Entry Error
					SQLR = updCmTLcrRoute(cm_lcr_route_osm, SQLR, conn);
				} else {
					DbCommon.debugMsg("[error] insert data into cm_t_lcr_route_osm");
		            SQLR = DbCommon.sqlError(e, SQLR);
		            DbCommon.printErrMsg(SQLR);
				}
				if (!single_conn) DbCommon.close(conn);
	        } finally {
				if( stmt != null ) try{ stmt.close(); } catch(Exception ex){}
				if (!single_conn && conn != null) {
					try {
						DbCommon.close(conn);
					} catch (Exception ex) {
					}
				}
		        try {
					conn.setAutoCommit(true);
				} catch (SQLException e1) {
				}
		    }
	        
	        return SQLR;
	    }

	/**
	 * OSM장비의 cm_t_lcr_route_osm 데이터를 추가
	 * */
	public static SQLResult insCmTLcrRoute(Cm_Lcr_Route_OSM cm_lcr_route_osm, SQLResult SQLR, Connection conn) {
		// Same insert as setCmTLcrRoute on the caller's connection, with a rollback on failure and
		// no duplicate handling.
		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try {
			query.append("insert into cm_t_lcr_route_osm values("
					+ cm_lcr_route_osm.tenant + ",");
			query.append("?," + cm_lcr_route_osm.table_no + ",");
			query.append("?," + cm_lcr_route_osm.class_no + ",");
			query.append("?," + cm_lcr_route_osm.mod_dgt_table + ")");

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_route_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_route_osm.time_table));
			stmt.setString(3, String.valueOf(cm_lcr_route_osm.group));
			stmt.executeUpdate();
			
            stmt.close();
    		DbCommon.debugMsg("[success] insert data into cm_t_lcr_route_osm");
            SQLR.result = 10000;
            
            return SQLR;
			
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.debugMsg("[error] insert data into cm_t_lcr_route_osm");
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;
        } 
	}
	

	/**
	 * OSM장비의 cm_t_lcr_route_osm 데이터를 UPDATE
	 */
	public static SQLResult updCmTLcrRoute(Cm_Lcr_Route_OSM cm_lcr_route_osm, SQLResult SQLR, Connection conn) {
		
		// Updates group_number of one route row keyed by tenant, ne_name, table_no, time_table,
		// class_no and mod_dgt_table; a group of "N/A" changes nothing.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			String sql = "update cm_t_lcr_route_osm set ";
			query.append(sql);
			
			// group is the only settable field.
			if (!cm_lcr_route_osm.group.equals("N/A")) query.append("group_number=?,");

			// Binding order: group, ne_name, time_table; the numeric key parts are inlined.
			if (query.length() > sql.length()) {
				
				query.deleteCharAt(query.length() - 1);
				
				query.append(" where tenant=" + cm_lcr_route_osm.tenant);
				query.append(" and ne_name=?");
				query.append(" and table_no=" + cm_lcr_route_osm.table_no);
				query.append(" and time_table=?");
				query.append(" and class_no=" + cm_lcr_route_osm.class_no);
				query.append(" and mod_dgt_table=" + cm_lcr_route_osm.mod_dgt_table);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				stmt.setString(1, String.valueOf(cm_lcr_route_osm.group));
				stmt.setString(2, String.valueOf(cm_lcr_route_osm.ne_name));
				stmt.setString(3, String.valueOf(cm_lcr_route_osm.time_table));
				stmt.executeUpdate();
				
			}
			
			if (stmt != null) stmt.close();

			DbCommon.debugMsg("[success] update cm_t_lcr_route_osm data");
			SQLR.result = 10000;
			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.debugMsg("[error] update cm_t_lcr_route_osm data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			
			return SQLR;
		}
	}
	
	/**
	 * OSM장비의 cm_t_lcr_digit_osm 데이터를 추가 (중복 시 UPDATE)
	 * */
	public static SQLResult setCmTLcrDigit(Cm_Lcr_Digit_OSM cm_lcr_digit_osm) {
	        // Inserts one cm_t_lcr_digit_osm row and switches to updCmTLcrDigit when the driver
	        // reports error code 1062.
	        SQLResult SQLR = new SQLResult();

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
	        	
				// Column order assumed: tenant, ne_name, index_number, digit, length, route_table.
				query.append("insert into cm_t_lcr_digit_osm values("
						+ cm_lcr_digit_osm.tenant + ",");
				query.append("?," + cm_lcr_digit_osm.index + ",");
				query.append("?," + cm_lcr_digit_osm.length + ",");
				query.append(cm_lcr_digit_osm.route_table + ")");
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				stmt.setString(1, String.valueOf(cm_lcr_digit_osm.ne_name));
				stmt.setString(2, String.valueOf(cm_lcr_digit_osm.digit));
				stmt.executeUpdate();
				
	            stmt.close();
	            if (!single_conn) DbCommon.close(conn);
	            
	    		DbCommon.debugMsg("[success] insert data into cm_t_lcr_digit_osm");
	            SQLR.result = 10000;
	            
			} catch (SQLException e) {
				// The update keeps tenant, ne_name, index and route_table as its key.
				if (e.getErrorCode() == 1062) {// Duplicate Entry Error
					SQLR = updCmTLcrDigit(cm_lcr_digit_osm, SQLR, conn);
				} else {
					DbCommon.debugMsg("[error] insert data into cm_t_lcr_digit_osm");
		            SQLR = DbCommon.sqlError(e, SQLR);
		            DbCommon.printErrMsg(SQLR);
				}
				if (!single_conn) DbCommon.close(conn);
	        } finally {
				if( stmt != null ) try{ stmt.close(); } catch(Exception ex){}
				if (!single_conn && conn != null) {
					try {
						DbCommon.close(conn);
					} catch (Exception ex) {
					}
				}
		        try {
					conn.setAutoCommit(true);
				} catch (SQLException e1) {
				}
		    }
	        
	        return SQLR;
	    }

	/**
	 * OSM장비의 cm_t_lcr_digit_osm 데이터를 추가
	 * */
	public static SQLResult insCmTLcrDigit(Cm_Lcr_Digit_OSM cm_lcr_digit_osm, SQLResult SQLR, Connection conn) {
		// Same insert as setCmTLcrDigit on the caller's connection, with a rollback on failure and
		// no duplicate handling.
		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try {
			query.append("insert into cm_t_lcr_digit_osm values("
					+ cm_lcr_digit_osm.tenant + ",");
			query.append("?," + cm_lcr_digit_osm.index + ",");
			query.append("?," + cm_lcr_digit_osm.length + ",");
			query.append(cm_lcr_digit_osm.route_table + ")");

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_digit_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_digit_osm.digit));
			stmt.executeUpdate();
			
            stmt.close();
    		DbCommon.debugMsg("[success] insert data into cm_t_lcr_digit_osm");
            SQLR.result = 10000;
            
            return SQLR;
			
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.debugMsg("[error] insert data into cm_t_lcr_digit_osm");
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;
        } 
	}
	

	/**
	 * OSM장비의 cm_t_lcr_digit_osm 데이터를 UPDATE
	 */
	public static SQLResult updCmTLcrDigit(Cm_Lcr_Digit_OSM cm_lcr_digit_osm, SQLResult SQLR, Connection conn) {
		
		// Updates digit and length of one row keyed by tenant, ne_name, index_number and
		// route_table. A digit of "N/A" and a length of -1 leave those columns as they are.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			String sql = "update cm_t_lcr_digit_osm set ";
			query.append(sql);
			
			// set_digit is computed once so the clause and the later bind agree on whether a digit
			// placeholder exists.
			boolean set_digit = !cm_lcr_digit_osm.digit.equals("N/A");
			if (set_digit) query.append("digit=?,");
			// length is inlined and takes no placeholder.
			if (cm_lcr_digit_osm.length != -1) query.append("length=" + cm_lcr_digit_osm.length + ",");

			if (query.length() > sql.length()) {
				
				query.deleteCharAt(query.length() - 1);
				
				query.append(" where tenant=" + cm_lcr_digit_osm.tenant);
				query.append(" and ne_name=?");
				query.append(" and index_number=" + cm_lcr_digit_osm.index);
				query.append(" and route_table=" + cm_lcr_digit_osm.route_table);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// digit 항목이 없으면 ne_name이 첫 번째 파라미터
				int param = 1;
				if (set_digit) stmt.setString(param++, String.valueOf(cm_lcr_digit_osm.digit));
				stmt.setString(param, String.valueOf(cm_lcr_digit_osm.ne_name));
				stmt.executeUpdate();
				
			}
			
			if (stmt != null) stmt.close();

			DbCommon.debugMsg("[success] update cm_t_lcr_digit_osm data");
			SQLR.result = 10000;
			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.debugMsg("[error] update cm_t_lcr_digit_osm data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			
			return SQLR;
		}
	}
	
	
	/**
	 * cm_t_lcr_digit_osm 테이블 데이터 삭제
	 */
	public static SQLResult delCmTLcrDigit(int tenant, String ne_name, int index) {
        // Deletes the cm_t_lcr_digit_osm rows matching tenant, ne_name and index_number in its own
        // transaction. Matching no row still reports 10000.
        SQLResult SQLR = new SQLResult();

        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if (conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg(" delCmTLcrDigit()");
            DbCommon.printMsg("*************************");
        }

        try {
        	
            // Autocommit is off so the delete is committed explicitly.
            conn.setAutoCommit(false);

            String sql = "delete from cm_t_lcr_digit_osm ";
            query.append(sql);
            query.append(" where tenant=" + tenant);
            query.append(" and ne_name=?");
            query.append(" and index_number=" + index);
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, ne_name);
            // The number of deleted rows is not checked.
            stmt.executeUpdate();
			
            stmt.close();
            DbCommon.commit(conn);
            conn.setAutoCommit(true);
            if (!single_conn) DbCommon.close(conn);

            DbCommon.debugMsg("[success] delete cm_t_lcr_digit_osm data");
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
        	DbCommon.debugMsg("[error] delete cm_t_lcr_digit_osm data.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            // A failed delete is rolled back before autocommit is restored.
            DbCommon.rollback(conn);
            try {
                conn.setAutoCommit(true);
            } catch (SQLException ee) {
            }
            
            if (!single_conn) DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ex) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception ex) {
                }
            }
            try {
                conn.setAutoCommit(true);
            } catch (SQLException e1) {
            }
        }
    }
	
	/**
	 * cm_t_lcr_route_osm 테이블 데이터 삭제
	 */
	public static SQLResult delCmTLcrRoute(int tenant, String ne_name, int table_no) {
        // Deletes the cm_t_lcr_route_osm rows for tenant, ne_name and table_no in its own
        // transaction; matching no row still reports 10000.
        SQLResult SQLR = new SQLResult();

        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if (conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg(" delCmTLcrRoute()");
            DbCommon.printMsg("*************************");
        }

        try {
        	
            conn.setAutoCommit(false);

            // Only ne_name is bound; tenant and table_no are inlined.
            String sql = "delete from cm_t_lcr_route_osm ";
            query.append(sql);
            query.append(" where tenant=" + tenant);
            query.append(" and ne_name=?");
            query.append(" and table_no=" + table_no);
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, ne_name);
            stmt.executeUpdate();
			
            stmt.close();
            DbCommon.commit(conn);
            conn.setAutoCommit(true);
            if (!single_conn) DbCommon.close(conn);

            DbCommon.debugMsg("[success] delete cm_t_lcr_route_osm data");
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
        	DbCommon.debugMsg("[error] delete cm_t_lcr_route_osm data.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            try {
                conn.setAutoCommit(true);
            } catch (SQLException ee) {
            }
            if (!single_conn) DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ex) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception ex) {
                }
            }
            try {
                conn.setAutoCommit(true);
            } catch (SQLException e1) {
            }
        }
    }
	
	/**
	 * cm_t_lcr_time_osm 테이블 데이터 삭제
	 */
	public static SQLResult delCmTLcrTime(int tenant, String ne_name, String day, String timeband) {
        // Deletes the cm_t_lcr_time_osm rows for tenant, ne_name, day and timeband in its own
        // transaction, whatever their table_no.
        SQLResult SQLR = new SQLResult();

        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if (conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg(" delCmTLcrTime()");
            DbCommon.printMsg("*************************");
        }

        try {
        	
            conn.setAutoCommit(false);

            // Three strings are bound in order: ne_name, day, timeband.
            String sql = "delete from cm_t_lcr_time_osm ";
            query.append(sql);
            query.append(" where tenant=" + tenant);
            query.append(" and ne_name=?");
            query.append(" and day=?");
            query.append(" and timeband=?");
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, ne_name);
            stmt.setString(2, day);
            stmt.setString(3, timeband);
            stmt.executeUpdate();
			
            stmt.close();
            DbCommon.commit(conn);
            conn.setAutoCommit(true);
            if (!single_conn) DbCommon.close(conn);

            DbCommon.debugMsg("[success] delete cm_t_lcr_time_osm data");
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
        	DbCommon.debugMsg("[error] delete cm_t_lcr_time_osm data.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            try {
                conn.setAutoCommit(true);
            } catch (SQLException ee) {
            }
            if (!single_conn) DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ex) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception ex) {
                }
            }
            try {
                conn.setAutoCommit(true);
            } catch (SQLException e1) {
            }
        }
    }
	

	/*
	 * The <code>DbCmOSM</code> class provides methods handling the DB operations
	 * on the OSM cm tables.
	 */
	/**
	 * Deletes the cm_t_lcr_class_osm information.
	 *
	 * @param ne_name String
	 * @param cabinet int
	 * @param slot int
	 * @param port int
	 * @param class_no int
	 * @return SQLResult
	 */
	public static SQLResult delCmTLcrClass ( String ne_name, int cabinet, int slot, int port, int class_no )
	{
		// Deletes the cm_t_lcr_class_osm rows for ne_name, cabinet, slot, port and class_no, with
		// no tenant condition, in its own transaction.
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null )
		{
			conn = ConnectionPool.getConnection ();
			single_conn = false;
		}

		if ( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg ( "*************************" );
			DbCommon.traceMsg ( " delCmTLcrClass()" );
			DbCommon.printMsg ( "*************************" );
		}

		String sql;

		try
		{
			conn.setAutoCommit ( false );

			sql = "delete from cm_t_lcr_class_osm ";
			query.append ( sql );

			// ne_name is bound; the four numbers are inlined.
			query.append ( " where ne_name=?" );
			query.append ( " and " + "cabinet=" + cabinet );
			query.append ( " and " + "slot=" + slot );
			query.append ( " and " + "port=" + port );
			query.append ( " and " + "class_no=" + class_no );

			DbCommon.debugMsg ( query );

			stmt = conn.prepareStatement ( query.toString() );
			stmt.setString ( 1, ne_name );
			stmt.executeUpdate ();

			stmt.close();
			DbCommon.commit ( conn );
			conn.setAutoCommit ( true );

			if ( !single_conn )
				DbCommon.close ( conn );

			DbCommon.debugMsg ( "[success] delete cm_t_lcr_class_osm data" );
			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e )
		{
			DbCommon.debugMsg ( "[error] delete cm_t_lcr_class_osm data." );
			SQLR = DbCommon.sqlError ( e, SQLR );

			DbCommon.printErrMsg ( SQLR );

			DbCommon.rollback ( conn );

			try
			{
				conn.setAutoCommit ( true );
			}
			catch ( SQLException ignored )
			{
			}

			if ( !single_conn )
				DbCommon.close ( conn );

			return SQLR;
		}
		finally
		{
			if ( stmt != null )
				try
				{
					stmt.close ();
				}
				catch ( Exception ignored )
				{
				}

			if ( !single_conn && conn != null )
				try
				{
					DbCommon.close ( conn );
				}
				catch ( Exception ignored )
				{
				}

			try
			{
				conn.setAutoCommit ( true );
			}
			catch ( SQLException ignored )
			{
			}

		}
	}


	/**
	 * Deletes the cm_t_lcr_mod_dgt_osm information.
	 *
	 * @param tenant int
	 * @param ne_name String
	 * @param mod_dgt_table int
	 * @return SQLResult
	 */
	public static SQLResult delCmTLcrModDgt ( int tenant, String ne_name, int mod_dgt_table )
	{
		// Deletes the cm_t_lcr_mod_dgt_osm rows for tenant, mod_dgt_table and ne_name in its own
		// transaction.
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null )
		{
			conn = ConnectionPool.getConnection ();
			single_conn = false;
		}

		if ( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg ( "*************************" );
			DbCommon.traceMsg ( " delCmTLcrModDgt()" );
			DbCommon.printMsg ( "*************************" );
		}

		String sql;

		try
		{
			conn.setAutoCommit ( false );

			sql = "delete from cm_t_lcr_mod_dgt_osm ";
			query.append ( sql );

			// The placeholder comes last here, after the two inlined numbers.
			query.append ( " where " + "tenant=" + tenant );
			query.append ( " and " + "mod_dgt_table=" + mod_dgt_table );
			query.append ( " and " + "ne_name=?" );

			DbCommon.debugMsg ( query );

			stmt = conn.prepareStatement ( query.toString() );
			stmt.setString ( 1, ne_name );
			stmt.executeUpdate ();

			stmt.close();
			DbCommon.commit ( conn );
			conn.setAutoCommit ( true );

			if ( !single_conn )
				DbCommon.close ( conn );

			DbCommon.debugMsg ( "[success] delete cm_t_lcr_mod_dgt_osm data" );
			SQLR.result = 10000;
			return SQLR;
		}
		catch ( SQLException e )
		{
			DbCommon.debugMsg ( "[error] delete cm_t_lcr_mod_dgt_osm data." );
			SQLR = DbCommon.sqlError ( e, SQLR );

			DbCommon.printErrMsg ( SQLR );

			DbCommon.rollback ( conn );

			try
			{
				conn.setAutoCommit ( true );
			}
			catch ( SQLException ignored )
			{
			}

			if ( !single_conn )
				DbCommon.close ( conn );

			return SQLR;
		}
		finally
		{
			if ( stmt != null )
				try
				{
					stmt.close ();
				}
				catch ( Exception ignored )
				{
				}

			if ( !single_conn && conn != null )
				try
				{
					DbCommon.close ( conn );
				}
				catch ( Exception ignored )
				{
				}

			try
			{
				conn.setAutoCommit ( true );
			}
			catch ( SQLException ignored )
			{
			}

		}
	}


	/**
	 * Gets LCR view-related information.
	 *
	 * @param ne_name String
	 * @param tenant int
	 * @return SQLResult
	 */
	public static SQLResult getCmVLcr ( String ne_name, int tenant )
	{
		// Builds one LCR listing from four tables. Each digit row is joined to its route, the
		// route's time rows, and its modify-digit row. An empty ne_name drops the name filter and
		// a negative tenant drops the tenant filter.
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		Connection conn = null;

		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null )
		{
			conn = ConnectionPool.getConnection ();
			single_conn = false;
		}

		if ( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg ( "*************************" );
			DbCommon.traceMsg ( " getCmVLcr()" );
			DbCommon.printMsg ( "*************************" );
		}

		// number of ne_name placeholders to bind
		int ne_params = 0;

		try
		{
			// The outer select lists digit and route columns from a, time columns from l, and
			// modify-digit columns from f.
			query.append ( "\tselect distinct " +
				       "     \ta.ne_name, a.tenant, a.index_number, a.digit, a.length, a.route_table, a.time_table, a.class_no, a.group_number, a.mod_dgt_table,"
				       + "     \tl.day, l.timeband, l.starttime,"
				       + "\t   \tf.del_length, f.mod_dgt_insert, f.mod_dgt_append "
				       + "\tfrom " );

			// Subquery a joins each digit row to the route row whose table_no equals its
			// route_table, for the same ne_name and tenant.
			query.append ( "\t\t(select distinct b.ne_name, b.tenant, b.index_number, b.digit, b.length, b.route_table,"
				       + "\t\t\t\tc.time_table, c.class_no, c.group_number, c.mod_dgt_table" +
				       "     \tfrom cm_t_lcr_digit_osm b, cm_t_lcr_route_osm c"
				       + "     \twhere b.ne_name=c.ne_name and b.tenant = c.tenant and b.route_table=c.table_no " );
			// Every ne_name filter adds one placeholder and bumps ne_params, so binding can count
			// them later.
			if ( !ne_name.equals ( "" ) )
			{
				query.append ( " \tand b.ne_name=?" );
				ne_params++;
			}
			// tenant is inlined only when it is zero or more.
			if ( tenant >= 0 )
				query.append ( " \tand b.tenant=" + tenant );
			query.append ( "     \t) a," );

			// Subquery l left-joins the routes to the time rows on time_table, so a route with no
			// time rows still appears with empty time columns.
			query.append ( "     \t(select distinct d.ne_name, d.tenant, d.table_no, d.time_table, e.day, e.timeband, e.starttime"
				       + "     \tfrom cm_t_lcr_route_osm d left outer join cm_t_lcr_time_osm e"
				       + "\t\ton d.ne_name=e.ne_name and d.tenant=e.tenant and d.time_table=e.table_no " );
			if ( !ne_name.equals ( "" ) )
			{
				query.append ( " \twhere d.ne_name=?" );
				ne_params++;
			}
			if ( tenant >= 0 )
				query.append ( " \tand d.tenant=" + tenant );

			query.append ( "     \t) l," );

			// Subquery f left-joins the routes to the modify-digit rows, keeping routes that have
			// none.
			query.append ( "     \t(select distinct g.ne_name, g.tenant, g.table_no, g.mod_dgt_table, h.del_length, h.mod_dgt_insert, h.mod_dgt_append"
				       + " \t\tfrom cm_t_lcr_route_osm g left outer join cm_t_lcr_mod_dgt_osm h" +
				       "     \ton g.ne_name=h.ne_name and g.tenant=h.tenant and g.mod_dgt_table=h.mod_dgt_table " );

			if ( !ne_name.equals ( "" ) )
			{
				query.append ( "  where g.ne_name=?" );
				ne_params++;
			}
			if ( tenant >= 0 )
				query.append ( "  and g.tenant=" + tenant );
			query.append ( "     \t) f " );

			// The outer join ties a, l and f on ne_name, tenant and route table number, so each
			// digit row is repeated once for each time row of its route.
			query.append ( "where a.ne_name=l.ne_name and a.ne_name=f.ne_name "
				       + "     \tand a.tenant=l.tenant and a.tenant=f.tenant " +
				       "     \tand a.route_table=l.table_no and a.route_table=f.table_no" );
			if ( !ne_name.equals ( "" ) )
			{
				query.append ( " and a.ne_name=?" );
				ne_params++;
			}
			if ( tenant >= 0 )
				query.append ( " and a.tenant=" + tenant );

			DbCommon.debugMsg ( query );

			stmt = conn.prepareStatement ( query.toString() );
			// Every placeholder gets the same ne_name. With ne_name "NE1" and tenant 2 there are
			// four placeholders, all bound to "NE1".
			for ( int i = 1; i <= ne_params; i++ )
				stmt.setString ( i, ne_name );

			rset = stmt.executeQuery ();
			// setHashtable fills SQLR from the joined rows; 10002 is logged as no rows found.
			SQLR = DbCommon.setHashtable (rset, SQLR);
			rset.close();
			stmt.close();

			if ( !single_conn )
				DbCommon.close ( conn );

			if ( SQLR.result == 10002 )
				DbCommon.debugMsg ( "[success] no cm_v_lcr_view found" );
			else
				DbCommon.debugMsg ( "[success] get cm_v_lcr_view info" );

			return SQLR;

		}
		catch ( SQLException e )
		{
			DbCommon.debugMsg ( "[error] get cm_v_lcr_view info." );
			SQLR = DbCommon.sqlError ( e, SQLR );

			DbCommon.printErrMsg ( SQLR );
			e.printStackTrace();

			if ( !single_conn )
				DbCommon.close ( conn );

			return SQLR;
		}
		finally
		{
			if ( stmt != null )
				try
				{
					stmt.close ();
				}
				catch ( Exception ignored )
				{
				}

			if ( !single_conn && conn != null )
				try
				{
					DbCommon.close ( conn );
				}
				catch ( Exception ignored )
				{
				}
		}
	}


	/**
	 * For test purpose
	 *
	 * @param args String[]
	 */
	public static void main ( String[] args )
	{
		// Test driver: turns on debug and trace output, then inserts a sample node at each level,
		// runs two address lookups and prints the columns of the last one.
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		// The connectDb result is overwritten by the first setCmLevel1 call below.
		SQLResult SQLR = SingleConnection.connectDb();

		// level1_id -1 takes the insert path of setCmLevel1.
		Cm_Level1_OSM cm_level1_osm = new Cm_Level1_OSM();
		cm_level1_osm.level1_id = -1;
		cm_level1_osm.ems_alias = "aaa";
		cm_level1_osm.type = "1";
		cm_level1_osm.oper_state = -1;
		cm_level1_osm.xcoord = 1;
		cm_level1_osm.ycoord = 1;
		cm_level1_osm.location_info = "Test";
		cm_level1_osm.reserve_int = -1;
		cm_level1_osm.reserve_str = "Ralralra_2";
		SQLR = setCmLevel1 ( "test_user1", cm_level1_osm );

		// The level2 sample hangs under level1 1 and leaves sys_alias "N/A", so the stored
		// sys_alias becomes "1." followed by the new level2_id.
		Cm_Level2_OSM cm_level2_osm = new Cm_Level2_OSM();
		cm_level2_osm.level1_id = 1;
		cm_level2_osm.level2_id = -1;
		cm_level2_osm.ems_alias = "Ne srala tut";
		cm_level2_osm.sys_alias = "N/A";
		cm_level2_osm.type = "1";
		cm_level2_osm.oper_state = -1;
		cm_level2_osm.xcoord = -1;
		cm_level2_osm.ycoord = -1;
		cm_level2_osm.location_info = "Test2";
		cm_level2_osm.reserve_int = -1;
		cm_level2_osm.reserve_str = "N/A";
		SQLR = setCmLevel2 ( "test_user2", cm_level2_osm );

		// The level3 sample's protocol_type "SNMP" makes the insert write an SNMP row as well.
		Cm_Level3_OSM cm_level3_osm = new Cm_Level3_OSM();
		cm_level3_osm.level1_id = 1;
		cm_level3_osm.level2_id = 1;
		cm_level3_osm.level3_id = -1;
		cm_level3_osm.ems_alias = "Seminar";
		cm_level3_osm.sys_alias = "sys_al";
		cm_level3_osm.type = "10";
		cm_level3_osm.admin_state = 1;
		cm_level3_osm.oper_state = -1;
		cm_level3_osm.avail_state = 2;
		cm_level3_osm.version = "ver1";
		cm_level3_osm.xcoord = -1;
		cm_level3_osm.ycoord = -1;
		cm_level3_osm.location_info = "Yahoo";
		cm_level3_osm.reserve_int = -1;
		cm_level3_osm.reserve_str = "N/A";
		cm_level3_osm.protocol_type = "SNMP";
		cm_level3_osm.avail_state = 1;
		cm_level3_osm.ip_addr_1 = "203.0.113.77";
		cm_level3_osm.ip_addr_2 = "203.0.113.176";
		cm_level3_osm.ping_state_1 = 1;
		cm_level3_osm.ping_state_2 = 2;
		cm_level3_osm.dual_state = 3;
		cm_level3_osm.switch_over = 1;
		cm_level3_osm.country = "BuryatA";
		cm_level3_osm.country_code = "2";
		cm_level3_osm.area_code = "11";
		cm_level3_osm.sys_coding = 9;
		cm_level3_osm.mpsw_version = "mpsw";
		cm_level3_osm.ip_ver = 1;
		cm_level3_osm.macaddress = "123sdf123";
		cm_level3_osm.gateway = "203.0.113.102";
		cm_level3_osm.ip_type = 3;
		cm_level3_osm.dhcp_mode = 7;
		cm_level3_osm.netmask_prefix = "203.0.113.3";
		cm_level3_osm.public_ip_addr = "203.0.113.1";
		cm_level3_osm.public_port = 1234;
		cm_level3_osm.agent_version = "agent_version_2";
		cm_level3_osm.snmp_admin_state = 1;
		cm_level3_osm.snmp_conn_state = 9;
		cm_level3_osm.mib_name = "test";
		cm_level3_osm.retry_cnt = 23;
		cm_level3_osm.timeout = 10;
		cm_level3_osm.snmp_port = 651;
		cm_level3_osm.snmp_version = 1;
		cm_level3_osm.get_community = "get_community";
		cm_level3_osm.set_community = "set_community";
		SQLR = setCmLevel3 ( "test_user2", cm_level3_osm );

		System.out.println ( " SQLR.result : " + SQLR.result );

		// Level4 is called without a login, so no coordinate row is written for it.
		Cm_Level4_OSM cm_level4_osm = new Cm_Level4_OSM();
		cm_level4_osm.level1_id = 1;
		cm_level4_osm.level2_id = 1;
		cm_level4_osm.level3_id = 1;
		cm_level4_osm.level4_id = 1;
		cm_level4_osm.ems_alias = "epta_4";
		cm_level4_osm.sys_alias = "sysal4";
		cm_level4_osm.type = "NotEmpty";
		cm_level4_osm.oper_state = -1;
		cm_level4_osm.xcoord = -1;
		cm_level4_osm.ycoord = -1;
		cm_level4_osm.location_info = "Test2";
		cm_level4_osm.reserve_int = -1;
		cm_level4_osm.reserve_str = "N/A";
		cm_level4_osm.rack_shape = 5;
		cm_level4_osm.epld_version = "epld_version2";
		cm_level4_osm.pcb_version = "pcb_version2";
		// The result of setCmLevel4 is not kept.
		setCmLevel4 ( cm_level4_osm );

		// Level5 is also inserted without a login.
		Cm_Level5_OSM cm_level5_osm = new Cm_Level5_OSM();
		cm_level5_osm.level1_id = 1;
		cm_level5_osm.level2_id = 1;
		cm_level5_osm.level3_id = 1;
		cm_level5_osm.level4_id = 1;
		cm_level5_osm.level5_id = 1;
		cm_level5_osm.ems_alias = "level555";
		cm_level5_osm.sys_alias = "sys";
		// type "Empty" matches the EMPTY filters case-insensitively, so the readers ending in Type
		// leave this sample out.
		cm_level5_osm.type = "Empty";
		cm_level5_osm.admin_state = 1;
		cm_level5_osm.oper_state = -1;
		cm_level5_osm.version = "ver.01";
		cm_level5_osm.xcoord = -1;
		cm_level5_osm.ycoord = -1;
		cm_level5_osm.location_info = "Test2";
		cm_level5_osm.reserve_int = 6;
		cm_level5_osm.reserve_str = "N/A";
		cm_level5_osm.sw_type = "swver";
		cm_level5_osm.port_count = 11;
		cm_level5_osm.opt_card1 = "optcard1";
		cm_level5_osm.opt_card2 = "optcard2";
		cm_level5_osm.opt_card3 = "optcard3";
		cm_level5_osm.mac_address = "111132c2a28";
		cm_level5_osm.ip_version = 1;
		cm_level5_osm.ipv4_address = "203.0.113.111";
		cm_level5_osm.ipv6_address = "203.0.113.111.111.111";
		// The result of setCmLevel5 is discarded as well.
		setCmLevel5 ( cm_level5_osm );

		int level_id[] = new int[3];

		level_id[0] = 1;
		level_id[1] = 1;
		level_id[2] = 1;
		String ipv4_address = "203.0.113.111";
		// Both lookups match exactly the address strings stored on the level5 sample; SQLr ends
		// with the IPv6 result.
		SQLResult SQLr = getAllCmLevel5ByIpv4Address ( ipv4_address );
		String ipv6_address = "203.0.113.111.111.111";
		SQLr = getAllCmLevel5ByIpv6Address ( ipv6_address );

		Cm_Lcr_Route_OSM cm_lcr_route_osm = new Cm_Lcr_Route_OSM();

		cm_lcr_route_osm.tenant = 1;
		cm_lcr_route_osm.ne_name = "ne_name_1";
		cm_lcr_route_osm.table_no = 1;
		cm_lcr_route_osm.time_table = "time_table1";
		cm_lcr_route_osm.class_no = 1;
		cm_lcr_route_osm.group = "group2";
		cm_lcr_route_osm.mod_dgt_table = 111;

		// COLUMN_NAME and COLUMN_TYPE in FRV_hash list the result columns and their kinds; each
		// column's values are then fetched by name.
		Vector col_names = (Vector)SQLr.FRV_hash.get ( "COLUMN_NAME" );
		Vector col_types = (Vector)SQLr.FRV_hash.get ( "COLUMN_TYPE" );
		Vector col_values[] = new Vector[col_names.size()];

		// For each column, its name is printed and then its values, with a cast chosen from the
		// matching COLUMN_TYPE entry.
		for ( int i = 0; i < col_names.size(); i++ )
		{
			col_values[i] = (Vector)SQLr.FRV_hash.get ( (String)col_names.get ( i ) );
			System.out.println ("==================================");
			System.out.println ("Name          Values");
			System.out.print ( (String)col_names.elementAt ( i ) + "    " );

			if ( col_values[i] != null )
			{
				for ( int j = 0; j < col_values[i].size(); j++ )
				{
					if ((String)col_types.get(i) == "Integer")
						System.out.print ( ( (Integer)col_values[i].elementAt ( j ) ) + "   " );
					else
						if ( (String)col_types.get(i) == "Long")
							System.out.print ( ( (Long)col_values[i].elementAt ( j ) ) + "   " );
						else
							System.out.print ( ( (String)col_values[i].elementAt ( j ) ) + "   " );
				}

				System.out.println ();
			}
		}
	}

}
