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
 * These are static lookups and updates on the cm views and tables. A SQLException is not thrown to
 * the caller; it is recorded in the returned SQLResult through DbCommon.sqlError.
 */
public class DbCmSS extends DbCmCommon {

    //**********************************************************
    //  BEGIN cm_level10 Over-all
    //**********************************************************
    /*
     * get cm_level10 info
     */
    public static SQLResult getCmLevel10(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id, int level6_id, int level7_id, int level8_id, int level9_id, int level10_id) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        // A shared single connection is preferred, and the pool is used only when none is
        // available. single_conn records which kind was taken, so that only pool connections are
        // closed by this method.
        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        // Tracing runs only when _DB_TRACE_ is exactly 1.
        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCmLevel10()");
            DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
            DbCommon.printMsg("      passed level2_id --> "+level2_id);
            DbCommon.printMsg("      passed level3_id --> "+level3_id);
            DbCommon.printMsg("      passed level4_id --> "+level4_id);
            DbCommon.printMsg("      passed level5_id --> "+level5_id);
            DbCommon.printMsg("      passed level6_id --> "+level6_id);
            DbCommon.printMsg("      passed level7_id --> "+level7_id);
            DbCommon.printMsg("      passed level8_id --> "+level8_id);
            DbCommon.printMsg("      passed level9_id --> "+level9_id);
            DbCommon.printMsg("      passed level10_id --> "+level10_id);
            DbCommon.printMsg("**************************************");
        }
        try {
            stmt = conn.createStatement();
            query.append("select * from cm_v_level10_ss where");
            query.append(" level1_id="+level1_id);
            query.append(" and level2_id="+level2_id);
            query.append(" and level3_id="+level3_id);
            query.append(" and level4_id="+level4_id);
            query.append(" and level5_id="+level5_id);
            query.append(" and level6_id="+level6_id);
            query.append(" and level7_id="+level7_id);
            query.append(" and level8_id="+level8_id);
            query.append(" and level9_id="+level9_id);
            query.append(" and level10_id="+level10_id);
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            // The shared single connection is never closed here; it stays open for other callers.
            // Only a pool connection is released.
            if(!single_conn) {
                DbCommon.close(conn);
            }
            // The code treats 10002 from setHashtable as the no-rows outcome. It is logged as a
            // success, not an error.
            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level10 found");
            }
            else {
                DbCommon.debugMsg("[success] get cm_level10 info");
            }
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] get cm_level10 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }


    /**
     * level_id must hold at least nine entries, and only indexes 0 to 8 are read. This returns
     * every level10 row under that level9 path, sorted by level10_id.
     */
    public static SQLResult getAllCmLevel10(int[] level_id) {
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
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getAllCmLevel10()");
            // Only nine ids are traced because level10 is the sort key, not a filter.
            DbCommon.printMsg(">>>   passed level1_id --> "+level_id[0]);
            DbCommon.printMsg("      passed level2_id --> "+level_id[1]);
            DbCommon.printMsg("      passed level3_id --> "+level_id[2]);
            DbCommon.printMsg("      passed level4_id --> "+level_id[3]);
            DbCommon.printMsg("      passed level5_id --> "+level_id[4]);
            DbCommon.printMsg("      passed level6_id --> "+level_id[5]);
            DbCommon.printMsg("      passed level7_id --> "+level_id[6]);
            DbCommon.printMsg("      passed level8_id --> "+level_id[7]);
            DbCommon.printMsg("      passed level9_id --> "+level_id[8]);
            DbCommon.printMsg("**************************************");
        }
        try { 
            stmt = conn.createStatement();
            query.append("select a.* from ");
            query.append("(select * from cm_v_level10_ss where");
            query.append(" level1_id="+level_id[0]);
            query.append(" and level2_id="+level_id[1]);
            query.append(" and level3_id="+level_id[2]);
            query.append(" and level4_id="+level_id[3]);
            query.append(" and level5_id="+level_id[4]);
            query.append(" and level6_id="+level_id[5]);
            query.append(" and level7_id="+level_id[6]);
            query.append(" and level8_id="+level_id[7]);
            // The closing parenthesis ends the inner select, so the order by applies to the outer
            // alias a.
            query.append(" and level9_id="+level_id[8]+") a");
            query.append(" order by level10_id");
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level10 found");
            }
            else {
                DbCommon.debugMsg("[success] get cm_level10 info");
            }
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] get cm_level10 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }


    /**
     * This returns the whole cm_v_level10_ss view sorted by the full level path, so rows under the
     * same parent come out next to each other.
     */
    public static SQLResult getAllCmLevel10() {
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
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg(" getAllCmLevel10()");
            DbCommon.printMsg("*************************");
        }
        try { 
            stmt = conn.createStatement();
            query.append("select a.* from ");
            query.append("(select * from cm_v_level10_ss) a ");
            query.append("order by level1_id,level2_id,level3_id,level4_id,");
            query.append("level5_id,level6_id,level7_id,level8_id,level9_id,level10_id");
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level10 found");
            }
            else {
                DbCommon.debugMsg("[success] get cm_level10 info");
            }
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] get cm_level10 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }
    //**********************************************************
    //  END cm_level10 Over-all
    //**********************************************************


    // *********************************************************
    //  BEGIN cm_t_node
    // *********************************************************
    /*
     * node를 insert 하고, 이미 있으면(error 1062) update 한다.
     */
    public static SQLResult setCmNode(Cm_Node cm_node) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" setCmNode()");
            DbCommon.printMsg(">>>  passed level1_id --> "+cm_node.level1_id);
            DbCommon.printMsg("     passed level2_id --> "+cm_node.level2_id);
            DbCommon.printMsg("     passed level3_id --> "+cm_node.level3_id);
            DbCommon.printMsg("**************************************");
        }
        try {
            // The insert lists no columns, so values are matched to cm_t_node's column order: the
            // three level ids, name, ip_addr, type, the three states, then role. Integers are
            // concatenated into the SQL and strings are bound, giving placeholders 1 to 4 as name,
            // ip_addr, type, role.
            query.append("insert into cm_t_node values(");
            query.append(cm_node.level1_id+","+cm_node.level2_id+",");
            query.append(cm_node.level3_id+",?,");
            query.append("?,?,");
            query.append(cm_node.admin_state+","+cm_node.oper_state+",");
            query.append(cm_node.usage_state+",?)");
            DbCommon.debugMsg(query);
            PreparedStatement pstmt = conn.prepareStatement(query.toString());
            stmt = pstmt;
            pstmt.setString(1, cm_node.name);
            pstmt.setString(2, cm_node.ip_addr);
            pstmt.setString(3, cm_node.type);
            pstmt.setString(4, cm_node.role);
            pstmt.executeUpdate();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            DbCommon.debugMsg("[success] insert new cm_t_node info");
            // 10000 is the result this class reports for a successful insert, update or delete.
            SQLR.result = 10000;
        }
        catch(SQLException e) {
            // Only a duplicate-key failure on the insert becomes an update. The update runs on
            // this same connection, so it has to happen before the pool connection is closed
            // below.
            if(e.getErrorCode() == 1062) {
                SQLR = updCmNode(cm_node, SQLR, conn);
            }
            else {
                DbCommon.debugMsg("[error] insert new cm_t_node info");
                SQLR = DbCommon.sqlError(e, SQLR);
                DbCommon.printErrMsg(SQLR);
            }
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }


    /*
     * "N/A" 또는 -1 인 항목은 update 하지 않는다.
     */
    private static SQLResult updCmNode(Cm_Node cm_node, SQLResult SQLR, Connection conn) {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        List<String> params = new ArrayList<String>();
        try {
            query.append("update cm_t_node set ");
            // ip_addr, type and role are compared with equals, so they must not be null. Only
            // "N/A" marks a string as unchanged.
            if(!cm_node.ip_addr.equals("N/A")) {
                query.append("ip_addr =?,");
                params.add(cm_node.ip_addr);
            }
            if(!cm_node.type.equals("N/A")) {
                query.append("type =?,");
                params.add(cm_node.type);
            }
            // -1 marks a state as unchanged. Any other value, including 0, is written.
            if(cm_node.admin_state != -1) {
                query.append("admin_state ="+cm_node.admin_state+",");
            }
            if(cm_node.oper_state != -1) {
                query.append("oper_state ="+cm_node.oper_state+",");
            }
            if(cm_node.usage_state != -1) {
                query.append("usage_state ="+cm_node.usage_state+",");
            }
            if(!cm_node.role.equals("N/A")) {
                query.append("role =?,");
                params.add(cm_node.role);
            }
            // Every set clause ends with a comma, and this removes the one after the last clause
            // before the where clause.
            query.deleteCharAt(query.length()-1);
            query.append(" where level1_id = "+cm_node.level1_id);
            query.append(" and level2_id ="+cm_node.level2_id);
            query.append(" and level3_id ="+cm_node.level3_id);
            query.append(" and name=?");
            // The name placeholder is always the last one in the SQL, so it must be the last entry
            // added to params.
            params.add(cm_node.name);
            DbCommon.debugMsg(query);
            PreparedStatement pstmt = conn.prepareStatement(query.toString());
            stmt = pstmt;
            // Placeholders are numbered in the order they were appended, so params must be filled
            // in that same order. For example, if only type and role change, the SQL is "set type
            // =?,role =? where ... and name=?" and params is [type, role, name].
            for(int i = 0; i < params.size(); i++) {
                pstmt.setString(i+1, params.get(i));
            }
            pstmt.executeUpdate();
            stmt.close();
            DbCommon.debugMsg("[success] update node info");
            SQLR.result = 10000;
            return SQLR;
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] update node info");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
        }
        return SQLR;
    }


    /*
     * level1~level3 까지의 값을 받아 cm_t_node 를 조회하여
     * SQLResult를 return 한다.
     */
    public static SQLResult getCmNode(int level1_id, int level2_id, int level3_id) {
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
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCmNode()");
            DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
            DbCommon.printMsg("      passed level2_id --> "+level2_id);
            DbCommon.printMsg("      passed level3_id --> "+level3_id);
            DbCommon.printMsg("**************************************");
        }
        try {
            stmt = conn.createStatement();
            query.append("select * from cm_t_node where level1_id=");
            query.append(level1_id);
            query.append(" and level2_id="+level2_id);
            query.append(" and level3_id="+level3_id);
            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);
            rset.close();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_node info found");
            }
            else {
                DbCommon.debugMsg("[success] get cm_node info");
            }
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] get cm_node info");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }


    /**
     * name must not be null. "N/A" drops the name condition, which deletes every node under the
     * level1 to level3 triple.
     */
    public static SQLResult delCmNode(int level1_id, int level2_id, int level3_id, String name) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        conn = SingleConnection.getConnection();
        if(conn == null) {
            conn = ConnectionPool.getConnection();
            single_conn = false;
        }
        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg("TRACE : delCmNode()");
            DbCommon.printMsg(">>>   passed level1_id --> "+level1_id);
            DbCommon.printMsg("      passed level2_id --> "+level2_id);
            DbCommon.printMsg("      passed level3_id --> "+level3_id);
            DbCommon.printMsg("      passed name --> "+name);
            DbCommon.printMsg("**************************************");
        }
        try {
            query.append("delete from cm_t_node where level1_id="+level1_id);
            query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
            // The filter decision is kept in by_name so that the SQL text and the parameter
            // binding below always agree.
            boolean by_name = !name.equals("N/A");
            if(by_name) {
                query.append(" and name=?");
            }
            DbCommon.debugMsg(query);
            PreparedStatement pstmt = conn.prepareStatement(query.toString());
            stmt = pstmt;
            // The only placeholder exists when filtering by name, so it is bound only in that
            // case.
            if(by_name) {
                pstmt.setString(1, name);
            }
            pstmt.executeUpdate();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            DbCommon.debugMsg("[success] delete node info");
            SQLR.result = 10000;
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] delete node info");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }
    // *********************************************************
    //  END cm_t_node
    // *********************************************************

    // *********************************************************
    //  BEGIN cm_t_coord
    // *********************************************************
    /*
     * level2_id ~ level5_id 가 -1 이면 조건에서 제외한다.
     */
    public static SQLResult getCountFromCoord(String login_id, int level1_id, int level2_id, int level3_id, int level4_id, int level5_id) {
        // The trace is printed before a connection is taken, so it appears even if getting the
        // connection fails.
        if(DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCountFromCoord()");
            DbCommon.printMsg(">>>   passed login_id  --> "+login_id);
            DbCommon.printMsg("      passed level1_id --> "+level1_id);
            DbCommon.printMsg("      passed level2_id --> "+level2_id);
            DbCommon.printMsg("      passed level3_id --> "+level3_id);
            DbCommon.printMsg("      passed level4_id --> "+level4_id);
            DbCommon.printMsg("      passed level5_id --> "+level5_id);
            DbCommon.printMsg("**************************************");
        }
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

        try {
            query.append("select count(*) count from cm_t_coord where ");
            // login_id is always bound as placeholder 1, and level1_id is always part of the
            // condition. Only level2 to level5 can be left out with -1.
            query.append("login_id=? and level1_id="+level1_id);
            // For example, level2_id=3 with level3 to level5 all -1 counts the rows for that
            // login_id, level1_id and level2_id=3 at any deeper level.
            if(level2_id != -1) {
                query.append(" and level2_id="+level2_id);
            }
            if(level3_id != -1) {
                query.append(" and level3_id="+level3_id);
            }
            if(level4_id != -1) {
                query.append(" and level4_id="+level4_id);
            }
            if(level5_id != -1) {
                query.append(" and level5_id="+level5_id);
            }
            DbCommon.debugMsg(query);
            PreparedStatement pstmt = conn.prepareStatement(query.toString());
            stmt = pstmt;
            pstmt.setString(1, login_id);
            rset = pstmt.executeQuery();
            int db_count = 0;
            while(rset.next()) {
                // The column is read by the alias "count" given in the select, so the alias and
                // this name must stay the same.
                SQLR.FRV_int = rset.getInt("count");
                db_count++;
            }
            rset.close();
            stmt.close();
            if(!single_conn) {
                DbCommon.close(conn);
            }
            // If no row comes back, FRV_int is set to 0 so the caller always gets a number.
            if(db_count == 0) {
                SQLR.FRV_int = 0;
                DbCommon.debugMsg("[no data] no cm_t_coord data found");
            }
            else {
                DbCommon.debugMsg("[success] get cm_t_coord data");
            }
        }
        catch(SQLException e) {
            DbCommon.debugMsg("[error] get cm_t_coord data");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if(!single_conn) {
                DbCommon.close(conn);
            }
        }
        finally {
            if(stmt != null) {
                try { stmt.close(); } catch(Exception e) {}
            }
            if(!single_conn && conn != null) {
                try { DbCommon.close(conn); } catch(Exception e) {}
            }
        }
        return SQLR;
    }
    // *********************************************************
    //  END cm_t_coord
    // *********************************************************
}
