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
 * Reads and writes level2 nodes through cm_t_level2_head, cm_t_level2_tail_ss, cm_t_coord and the
 * cm_v_level2_ss views. Each public or top-level method takes its own connection: the calling
 * thread's SingleConnection if there is one, else a pooled one. Only pooled connections are closed
 * here, and single_conn records which kind was taken.
 */
public class DbCmSS extends DbCmCommon {

    /**
     * insert cm_level2 node to db.
     * 
     * @param  cm_level2_ss  add cm_level2 info.
     * @param  SQLR           SQLResult value to insert operation.
     */

    private static SQLResult insCmLevel2(String login_id, Cm_Level2_SS cm_level2_ss, SQLResult SQLR)
    {
        PreparedStatement stmt = null;
        StringBuffer  query = new StringBuffer();

        // Get DB connection
        Connection   conn = null;
        boolean single_conn = true;

        conn = SingleConnection.getConnection();     // Get connection from single_connection thread
        if (conn == null)
        {
            // Get db connection from ConnectionPool
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try
        {
            // Autocommit is off so the head, tail, coordinate and alias-list inserts commit or
            // roll back as one unit.
            conn.setAutoCommit(false);

            // Get level2Id and set ID and System Alias
            SQLR = getNextLevelId(cm_level2_ss.level1_id, SQLR);
            // The new level2_id comes from getNextLevelId for this level1_id. It must be set
            // before the default sys_alias and the insert are built from it.
            cm_level2_ss.setLevel2Id(SQLR.FRV_int);

            // "N/A" means no alias was given. The default becomes "level1_id.level2_id", for
            // example "3.7".
            if ( cm_level2_ss.sys_alias.equals("N/A") )
            {
                cm_level2_ss.setSysAlias(
                    cm_level2_ss.level1_id + "." + cm_level2_ss.level2_id
                );
            }

            // Set query
            query.append("insert into cm_t_level2_head values(");

            // The values list has no column names, so its order must match the column order of
            // cm_t_level2_head. Numbers are written inline and strings are bound to the six '?'.
            // For example, level1 3, level2 7, states 1 and 0, coords 100 and 200, and reserve_int
            // 0 give "values(3,7,?,?,?,1,0,?,100,200,?,0,?)".
            query.append(
                cm_level2_ss.level1_id + "," + cm_level2_ss.level2_id + ",?,?,?,"
            );

            query.append(
                cm_level2_ss.admin_state + "," + cm_level2_ss.oper_state + ",?,"
            );

            query.append(
                cm_level2_ss.xcoord + "," +
                cm_level2_ss.ycoord + ",?,"
            );

            query.append(
                cm_level2_ss.reserve_int + ",?)"
            );

            DbCommon.debugMsg(query);

            // Bind order follows the '?' order above: ems_alias, sys_alias, type, then version,
            // then location_info, then reserve_str.
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, cm_level2_ss.ems_alias);
            stmt.setString(2, cm_level2_ss.sys_alias);
            stmt.setString(3, cm_level2_ss.type);
            stmt.setString(4, cm_level2_ss.version);
            stmt.setString(5, cm_level2_ss.location_info);
            stmt.setString(6, cm_level2_ss.reserve_str);
            stmt.executeUpdate();   // query exec
            stmt.close();

            // The helpers below do not throw. On an SQLException they roll back conn and return
            // the error in SQLR, so this try keeps running and reaches the commit. A helper
            // failure shows only in SQLR.result.
            SQLR = insCmLevel2Tail(cm_level2_ss, SQLR, conn);
            SQLR = insCmCoord(
                login_id, cm_level2_ss.level1_id, cm_level2_ss.level2_id,
                cm_level2_ss.xcoord, cm_level2_ss.ycoord, SQLR, conn
            );
            SQLR = insCommonTAliasList(cm_level2_ss, SQLR, conn);
            // The helpers have reused SQLR, so the new level2_id is put back into FRV_int for the
            // caller.
            SQLR.FRV_int = cm_level2_ss.getLevel2Id();

            // Commit DB connection
            DbCommon.commit(conn);
            conn.setAutoCommit(true);

            // Set SQLR and send result
            if (!single_conn)
                DbCommon.close(conn);

            return SQLR;
        }
        catch (SQLException e)
        {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            // Rollback and close DB connection when error occured
            DbCommon.rollback(conn);

            try
            {
                conn.setAutoCommit(true);
            }
            catch(SQLException ee)
            {}

            if (!single_conn)
                DbCommon.close(conn);

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try {stmt.close();} catch(Exception e) {}
            }

            // Covers early exits. Close is wrapped because the try or catch may already have
            // closed this pooled connection.
            if(!single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }

            // Also runs after the connection has been closed. On a closed connection setAutoCommit
            // throws, and that is swallowed here.
            try
            {
                conn.setAutoCommit(true);
            }
            catch(SQLException e)
            {}
        }
    }

    private static SQLResult insCmLevel2Tail(Cm_Level2_SS cm_level2_ss, SQLResult SQLR, Connection conn)
    {
        Statement     stmt = null;
        StringBuffer  query = new StringBuffer();

        try
        {
            stmt = conn.createStatement();

            query.append(
                "insert into cm_t_level2_tail_ss values("
            );
            query.append(
                cm_level2_ss.level1_id + "," + cm_level2_ss.level2_id + ")"
            );

            DbCommon.debugMsg(query);

            stmt.executeUpdate(query.toString());   // query exec

            stmt.close();
            // 10000 is the success result used throughout this class.
            SQLR.result = 10000;
        }
        catch (SQLException e)
        {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            // Rollback DB connection when error occured
            DbCommon.rollback(conn);
        }
        finally
        {
            if(stmt != null)
            {
                try {stmt.close();} catch(Exception e) {}
            }
        }
        return SQLR;
    }

    private static SQLResult insCmCoord(
        String login_id, int level1_id, int level2_id,      // PK
        int xcoord, int ycoord,                             // Data
        SQLResult SQLR, Connection conn)
    {
        PreparedStatement stmt = null;
        StringBuffer  query = new StringBuffer();

        try
        {
            query.append(
                "insert into cm_t_coord (login_id,level1_id,level2_id,"
            );
            query.append(
                "xcoord,ycoord) values(?," +
                level1_id + ","
            );
            query.append(
                level2_id + "," + xcoord + "," + ycoord + ")"
            );

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, login_id);
            stmt.executeUpdate();   // query exec

            stmt.close();
            SQLR.result = 10000;
        }
        catch (SQLException e)
        {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            // Rollback DB connection when error occured
            DbCommon.rollback(conn);
        }
        finally
        {
            if(stmt != null)
            {
                try {stmt.close();} catch(Exception e) {}
            }
        }
        return SQLR;
    }

    /**
     * update cm_level2 info.
     *  
     * @param  cm_level2_ss       update cm_level2 info.
     * @param  SQLR                SQLResult value to update operation.
     */

    private static SQLResult updCmLevel2(String login_id, Cm_Level2_SS cm_level2_ss, SQLResult SQLR)
    {
        PreparedStatement stmt = null;
        StringBuffer  query = new StringBuffer();
        Vector        params = new Vector();
        Connection   conn = null;
        boolean      single_conn = true;

        conn = SingleConnection.getConnection();     // Get connection from single_connection thread
        if (conn == null)
        {
            // fail to get single connection from single connection pool or use single_conn thread
            // continuing to backup
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        try{
            conn.setAutoCommit(false);

            boolean aliasUpd = false;

            // Only fields that differ from their "unchanged" marker are written. Strings use "N/A"
            // and ints use -1. Each assignment ends with ',' and the last comma is removed below.
            query.append("update cm_t_level2_head set ");

            // Only an ems_alias change triggers the alias-list update after the statement.
            if (!cm_level2_ss.ems_alias.equals("N/A"))
            { // vaild value is not N/A
                aliasUpd = true;
                query.append("ems_alias =?,");
                // params collects only the string values, in the same order their '?' are
                // appended. Int fields are inlined and never take a parameter slot.
                params.addElement(cm_level2_ss.ems_alias);
            } // end of if ems_alias

            if (!cm_level2_ss.sys_alias.equals("N/A"))
            { // vaild value is not N/A 
                query.append("sys_alias =?,");
                params.addElement(cm_level2_ss.sys_alias);
            } // end of if sys_alias

            if (!cm_level2_ss.type.equals("N/A"))
            { // vaild value is not N/A 
                query.append("type =?,");
                params.addElement(cm_level2_ss.type);
            } // end of if type

            if (cm_level2_ss.admin_state != -1)
            { // vaild value is not -1
                query.append("admin_state =" + cm_level2_ss.admin_state +",");
            } // end of if admin_state

            if (cm_level2_ss.oper_state != -1)
            { // vaild value is not -1
                query.append("oper_state =" + cm_level2_ss.oper_state +",");
            } // end of if oper_state

            if (!cm_level2_ss.version.equals("N/A"))
            { // vaild value is not N/A
                query.append("version =?,");
                params.addElement(cm_level2_ss.version);
            } // end of if version

            if (cm_level2_ss.xcoord != -1)
            { // vaild value is not -1
                query.append("xcoord =" + cm_level2_ss.xcoord +",");
            } // end of if vaild xcoord

            if (cm_level2_ss.ycoord != -1)
            { // vaild value is not -1
                query.append("ycoord =" + cm_level2_ss.ycoord +",");
            } // end of if ycoord

            if (!cm_level2_ss.location_info.equals("N/A"))
            { // vaild value is not N/A
                query.append("location_info =?,");
                params.addElement(cm_level2_ss.location_info);
            } // end of if location_info

            if (cm_level2_ss.reserve_int != -1)
            { // vaild value is not -1
                query.append("reserve_int =" + cm_level2_ss.reserve_int +",");
            } // end of if reserve_int

            if (!cm_level2_ss.reserve_str.equals("N/A"))
            { // vaild value is not N/A
                query.append("reserve_str =?,");
                params.addElement(cm_level2_ss.reserve_str);
            } // end of if reserve_str

            // Delete ',', last character in StringBuffer 
            query.deleteCharAt(query.length() - 1);

            query.append(
                " where level1_id = " + cm_level2_ss.level1_id
            );
            query.append(" and level2_id =" + cm_level2_ss.level2_id);

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            // JDBC parameter indexes start at 1.
            for (int i = 0; i < params.size(); i++)
            {
                stmt.setString(i + 1, (String)params.elementAt(i));
            }
            stmt.executeUpdate();    // query exec

            stmt.close();

            // ems_alias changed: update the alias list too
            if ( aliasUpd ) {
                SQLR = updCommonTAliasList(cm_level2_ss, SQLR, conn);
            }

            // coordinates changed: insert or update the user's coordinate row
            if ( cm_level2_ss.xcoord != -1 || cm_level2_ss.ycoord != -1 ) {
                // This lookup takes no conn argument. Its returned SQLR replaces the current one,
                // and FRV_int is the row count: 0 inserts, above 0 updates, and any other value
                // does neither.
                SQLR = getCountFromCoord(
                    login_id, cm_level2_ss.level1_id, cm_level2_ss.level2_id, -1, -1, -1);
                if ( SQLR.FRV_int == 0 ) {
                SQLR = insCmCoord(
                    login_id, cm_level2_ss.level1_id, cm_level2_ss.level2_id,
                    cm_level2_ss.xcoord, cm_level2_ss.ycoord, SQLR, conn
                );
                } else if ( SQLR.FRV_int > 0 ) {
                SQLR = updCmCoord(
                    login_id, cm_level2_ss.level1_id, cm_level2_ss.level2_id,
                    cm_level2_ss.xcoord, cm_level2_ss.ycoord, SQLR, conn
                );
                }
            }

            // Commit DB connection
            DbCommon.commit(conn);
            conn.setAutoCommit(true);

            // set SQLR value
            if (!single_conn)
                DbCommon.close(conn);

            // Set after the commit, replacing any result the helpers left in SQLR.
            SQLR.result = 10000;
            return SQLR;
        }
        catch(SQLException e) 
        {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            // Rollback DB connection when error occured
            DbCommon.rollback(conn);

            try
            {
                conn.setAutoCommit(true);
            }
            catch(SQLException ee)
            {}

            if (!single_conn)
                DbCommon.close(conn);

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try {stmt.close();} catch(Exception e) {}
            }

            if(!single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }

            try
            {
                conn.setAutoCommit(true);
            }
            catch(SQLException e)
            {}
        }
    }

    /**
     * Callers reach this only when at least one coordinate is not -1, so the set clause is never
     * empty. Rows are matched by login_id, level1_id and level2_id, with level3_id=-1, which
     * selects level2-level coordinate rows.
     */
    private static SQLResult updCmCoord(
        String login_id, int level1_id, int level2_id,      // PK
        int xcoord, int ycoord,                             // Data
        SQLResult SQLR, Connection conn)
    {
        PreparedStatement stmt = null;
        StringBuffer  query = new StringBuffer();

        try
        {
            query.append(
                "update cm_t_coord set "
            );

            if (xcoord != -1)
            { // vaild value is not -1
                query.append("xcoord =" + xcoord +",");
            } // end of if

            if (ycoord != -1)
            { // vaild value is not -1
                query.append("ycoord =" + ycoord +",");
            } // end of if

            // Delete ',', last character in StringBuffer 
            query.deleteCharAt(query.length() - 1);

            query.append(
                " where login_id=? and level1_id=" + level1_id
            );
            query.append(" and level2_id=" + level2_id + " and level3_id=-1");

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, login_id);
            stmt.executeUpdate();   // query exec

            stmt.close();
            SQLR.result = 10000;
        }
        catch (SQLException e)
        {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);

            // Rollback DB connection when error occured
            DbCommon.rollback(conn);
        }
        finally
        {
            if(stmt != null)
            {
                try {stmt.close();} catch(Exception e) {}
            }
        }
        return SQLR;
    }

    /**
     * get cm_level2 info. from db.
     * 
     * @param  level1_id          level1 Id
     * @param  level2_id          level2 Id
     */

    public static SQLResult getCmLevel2(int level1_id, int level2_id)
    {
        SQLResult SQLR = new SQLResult();

        Statement     stmt = null;
        ResultSet     rset = null;
        StringBuffer  query = new StringBuffer();
        Connection   conn = null;
        boolean      single_conn = true;

        conn = SingleConnection.getConnection();
        if (conn == null)
        {
            // fail to get single connection from single connection pool or use single_conn thread
            // continuing to backup
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetCmLevel2()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
            DbCommon.printMsg("     passed level2_id --> " + level2_id);
            DbCommon.printMsg("*********************************");
        }

        try
        {
            stmt = conn.createStatement();

            query.append("select * from cm_v_level2_ss where level1_id=");
            query.append(level1_id);
            query.append(" and level2_id=" + level2_id);

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());    // query exec

            // Set RDB ResultSet to Hashtable
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            // 10002 is the result for a query that returned no rows. It is still logged as a
            // success.
            if(SQLR.result == 10002)
            {
                DbCommon.debugMsg("[success] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }

            return SQLR;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try{stmt.close();}catch(Exception e){}
            }

            if( !single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }
        }
    }

    /**
     * get all cm_level2 info. from db.
     * 
     * @param  level_id          level_id[0] is the level1 Id
     */

    public static SQLResult getAllCmLevel2(int[] level_id)
    {
        SQLResult     SQLR = new SQLResult();
        Statement     stmt = null;
        ResultSet     rset = null;
        StringBuffer  query = new StringBuffer();
        Connection   conn = null;
        boolean      single_conn = true;

        conn = SingleConnection.getConnection();
        if (conn == null)
        {
            // fail to get single connection from single connection pool or use single_conn thread
            // continuing to backup
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg("\tgetAllCmLevel2()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level_id[0]);
            DbCommon.printMsg("*********************************");
        }

        try
        {
            stmt = conn.createStatement();

            query.append("select * from cm_v_level2_ss where level1_id="+ level_id[0]);
            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());    // query exec

            // Set RDB ResultSet to Hashtable
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            if(SQLR.result == 10002)
            {
                DbCommon.debugMsg("[success] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }

            return SQLR;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (!single_conn)
            {
                DbCommon.close(conn);
            } 

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try{stmt.close();}catch(Exception e){}
            }

            if( !single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }
        }
    }

    /**
     * get all cm_level2 info. from db.
     */

    public static SQLResult getAllCmLevel2()
    {
        SQLResult SQLR = new SQLResult();

        Statement     stmt = null;
        ResultSet     rset = null;
        StringBuffer  query = new StringBuffer();
        Connection   conn = null;
        boolean      single_conn = true;

        conn = SingleConnection.getConnection();
        if (conn == null)
        {
            // fail to get single connection from single connection pool or use single_conn thread
            // continuing to backup
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg("  getAllCmLevel2()");
            DbCommon.printMsg("*************************");
        }

        try
        {
            stmt = conn.createStatement();

            query.append("select * from cm_v_level2_ss order by ems_alias");

            DbCommon.debugMsg(query);

            rset = stmt.executeQuery(query.toString());    // query exec

            // Set RDB ResultSet to Hashtable
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            if(SQLR.result == 10002)
            {
                DbCommon.debugMsg("[success] no cm_level2 found");
            }
            else
            {
                DbCommon.debugMsg("[success] get cm_level2 info");
            }

            return SQLR;
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try{stmt.close();}catch(Exception e){}
            }

            if( !single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }
        }
    }

    /**
     * get the cm_level2 nodes of a level1 node that the user manages,
     * together with the user's coordinates.
     *
     * @param  login_id          user login Id
     * @param  level_id          level_id[0] is the level1 Id
     */

    public static SQLResult getAllCmLevel2(String login_id, int[] level_id)
    {
        // Returns the level2 nodes of level1 level_id[0] that login_id manages, joined with that
        // user's coordinates. Missing coordinate rows are created first so the join does not drop
        // nodes.
        SQLResult SQLR = new SQLResult();

        Statement     stmt = null;
        ResultSet     rset = null;
        StringBuffer  query = new StringBuffer();
        StringBuffer  query2 = new StringBuffer();
        StringBuffer  query3 = new StringBuffer();
        PreparedStatement pstmt = null;
        Connection   conn = null;
        boolean      single_conn = true;

        conn = SingleConnection.getConnection();
        if (conn == null)
        {
            // fail to get single connection from single connection pool or use single_conn thread
            // continuing to backup
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1)
        {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg("\tgetAllCmLevel2()");
            DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
            DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
            DbCommon.printMsg("**************************************");
        }

        try
        {
            stmt = conn.createStatement();

            // The -1 asks for level2 nodes only. A 10002 result means the user manages none, and
            // the method returns it as is.
            SQLR = DbSm.getManagingNodes(login_id, level_id[0], -1);
            // no level2 node managed by this user
            if (SQLR.result == 10002)
            {
                DbCommon.debugMsg("[no data] no cm_level2 found");
                // Early returns still go through the finally block, which closes the statements
                // and any pooled connection.
                return SQLR;
            }
            else
            {
                Vector col_values[] = new Vector[1];

                // Only the LEVEL2_ID column is used. A first element of -1 means the user manages
                // every level2 node of this level1.
                col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");

                // compared with #of records in cm_t_level2 with cm_t_coord
                // (Level2)
                // #1. count cm_t_level2_head ---------------------------------
                query3.append( "select count(*) count from cm_t_level2_head where " );
                query3.append( "level1_id=" + level_id[0]);
                // If this level1 has no head rows, there is nothing to join, and the method
                // returns 10002.
                rset = stmt.executeQuery(query3.toString());    
                int cm_count = 0;
                if (rset.next())
                    cm_count = rset.getInt("count");
                if (cm_count == 0)
                {
                    SQLR.result = 10002;        // no record exists
                    DbCommon.debugMsg("[no data] no cm_level2 found");
                    return SQLR;
                }

                query3.setLength(0);

                // #2. count cm_v_level2AndCoord ------------------------------
                query3.append(
                    "select count(*) count from cm_v_level2AndCoord_ss where "
                );
                query3.append(
                    "level1_id=" + level_id[0] + " and login_id=?"
                );
                pstmt = conn.prepareStatement(query3.toString());
                pstmt.setString(1, login_id);
                rset = pstmt.executeQuery();
                int db_count = 0;
                if (rset.next())
                    db_count = rset.getInt("count");
                // A different count means some head rows have no cm_t_coord row for this user.
                // Those rows are added with only the key columns, so the other columns take their
                // table defaults. This write uses the connection's current autocommit setting.
                if (cm_count != db_count)                   // not equal
                {
                    // insert the level2 nodes missing a coordinate row for this user into cm_t_coord
                    query3.setLength(0);
                    query3.append(
                        "insert into cm_t_coord (login_id, level1_id, level2_id) "
                    );
                    query3.append(
                        "select ?, " + level_id[0] +
                        ", level2_id from cm_t_level2_head "
                    );
                    query3.append(
                        "where level1_id=" + level_id[0] + " and level2_id not in "
                    );
                    query3.append(
                        "(select level2_id from cm_v_level2AndCoord_ss where level1_id="
                    );
                    query3.append(
                        level_id[0] + " and login_id=?)"
                    );
                    pstmt.close();
                    pstmt = conn.prepareStatement(query3.toString());
                    // Both '?' are the same login_id: the one inserted and the one in the not-in
                    // subquery.
                    pstmt.setString(1, login_id);
                    pstmt.setString(2, login_id);
                    pstmt.executeUpdate();
                }

                // -1 means the user manages all level2 nodes
                if (((Integer)col_values[0].elementAt(0)).intValue() == -1)
                {
                    query.append(
                        "select * from cm_v_level2AndCoord_ss where level1_id="
                    );
                    query.append(
                        level_id[0]
                    );
                    query.append(
                        " and login_id=?"
                    );
                }
                else
                {
                    // #3. select cm_v_level2AndCoord for authority nodes only
                    for (int i = 0; i < col_values[0].size(); i++)
                    {
                        query2.append(((Integer)col_values[0].elementAt(i)).intValue());
                        query2.append(",");
                    }
                    query2.deleteCharAt(query2.length() - 1);

                    query.append("select * from cm_v_level2AndCoord_ss");
                    query.append(" where level1_id=" + level_id[0]);
                    query.append(" and level2_id in (" + query2.toString() + ")");
                    query.append(" and login_id=?");
                }

                query.append(" order by ems_alias");

                DbCommon.debugMsg(query);

                // pstmt may still hold the count or insert statement. It is closed before being
                // replaced so it is not leaked.
                if (pstmt != null)
                    pstmt.close();
                pstmt = conn.prepareStatement(query.toString());
                // Both query forms have exactly one '?', the login_id.
                pstmt.setString(1, login_id);
                rset = pstmt.executeQuery();    // query exec

                // Set RDB ResultSet to Hashtable
                SQLR = DbCommon.setHashtable(rset, SQLR);

                rset.close();
                pstmt.close();
                stmt.close();

                if (!single_conn)
                {
                    DbCommon.close(conn);
                }

                if(SQLR.result == 10002)
                {
                    DbCommon.debugMsg("[no data] no cm_level2 found");
                }
                else
                {
                    DbCommon.debugMsg("[success] get cm_level2 info");
                }

                return SQLR;
            }
        }
        catch(SQLException e)
        {
            DbCommon.debugMsg("[error] get cm_level2 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();

            if (!single_conn)
            {
                DbCommon.close(conn);
            }

            return SQLR;
        }
        finally
        {
            if(stmt != null)
            {
                try{stmt.close();}catch(Exception e){}
            }

            if(pstmt != null)
            {
                try{pstmt.close();}catch(Exception e){}
            }

            if( !single_conn  && conn != null)
            {
                try
                {
                    DbCommon.close(conn);
                }
                catch(Exception e)
                {}
            }
        }
    }
}
