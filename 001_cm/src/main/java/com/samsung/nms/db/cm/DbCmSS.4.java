package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.sm.DbSm;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Reads and writes level3 "SS" node data. Each public method uses the shared SingleConnection when
 * one exists and otherwise borrows from ConnectionPool; only a pooled connection is closed here,
 * because the shared one must stay open for other callers. SQLR.result 10000 marks success, and
 * 10002 is reported as "no cm_level3 found".
 */
public class DbCmSS extends DbCmCommon {

    /**
     * Updates only the tail columns the caller set. -1 for a number or "N/A" for vendor_name means
     * "leave unchanged". If no column is set, no statement runs, yet the result is still 10000.
     * The caller owns conn and its transaction, so it is not closed here.
     */
    private static SQLResult updCmLevel3Tail(Cm_Level3_SS cm_level3_ss, SQLResult SQLR, Connection conn) {
        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            stmt = conn.createStatement();

            String sql = "update cm_t_level3_tail_ss set ";
            query.append(sql);

            if(cm_level3_ss.init_state != -1)
                query.append("init_state ="+cm_level3_ss.init_state+",");

            if(cm_level3_ss.usage_state != -1)
                query.append("usage_state ="+cm_level3_ss.usage_state+",");

            // Single quotes are doubled so the name stays inside its SQL literal, e.g. O'Brien
            // becomes 'O''Brien'.
            if(!cm_level3_ss.vendor_name.equals("N/A"))
                query.append("vendor_name ='"+cm_level3_ss.vendor_name.replace("'", "''")+"',");


            // This is true only when at least one "col =val," piece was appended; the delete then
            // drops that piece's trailing comma before the WHERE clause.
            if(query.length() > sql.length()) {
                query.deleteCharAt(query.length()-1);
                query.append(" where level1_id = "+cm_level3_ss.level1_id);
                query.append(" and level2_id ="+cm_level3_ss.level2_id);
                query.append(" and level3_id ="+cm_level3_ss.level3_id);

                DbCommon.debugMsg(query);
                stmt.executeUpdate(query.toString());
            }

            stmt.close();

            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            // The rollback undoes everything done on the caller's connection since its last
            // commit, not just this update.
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if (stmt != null) {
                try {
                 stmt.close();
                } catch (Exception esssed) {
                }
            }
        }

    }

    /**
     * Updates one user's saved x/y position for a level3 node; -1 for either coordinate leaves
     * that column unchanged. conn belongs to the caller and is rolled back on error.
     */
    private static SQLResult updCmCoord(String login_id, int level1_id, int level2_id, int level3_id,
            int xcoord, int ycoord, SQLResult SQLR, Connection conn) {


        Statement stmt = null;
        StringBuffer query = new StringBuffer();

        try {
            stmt = conn.createStatement();

            query.append("update cm_t_coord set ");

            if (xcoord != -1)
                query.append("xcoord =" + xcoord + ",");
            if (ycoord != -1)
                query.append("ycoord =" + ycoord + ",");

            query.deleteCharAt(query.length() - 1);
            // String.valueOf turns a null login_id into the text "null" rather than throwing, so
            // the query still builds.
            query.append(" where login_id='" + String.valueOf(login_id).replace("'", "''") + "'" + " and level1_id=" + level1_id);
            query.append(" and level2_id=" + level2_id + " and level3_id=" + level3_id);
            // level4_id=-1 restricts the update to the level3 node's own coordinate row, not to
            // rows for its level4 children.
            query.append(" and level4_id=-1");

            DbCommon.debugMsg(query);
            stmt.executeUpdate(query.toString());

            stmt.close();

            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;

        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
        }
    }

    /**
     * Returns the single level3 row matching all three ids, or result 10002 when there is none.
     */
    public static SQLResult getCmLevel3(int level1_id, int level2_id, int level3_id) {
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
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCmLevel3()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level1_id);
            DbCommon.printMsg("     passed level2_id --> " + level2_id);
            DbCommon.printMsg("     passed level3_id --> " + level3_id);
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            query.append("select * from cm_v_level3_ss where level1_id=");
            query.append(level1_id);
            query.append(" and level2_id="+level2_id);
            query.append(" and level3_id="+level3_id);

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level3 found");
            else
                DbCommon.debugMsg("[success] get cm_level3 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            // Only a pooled connection is handed back; the shared single connection is left open.
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
        }
    }

    /**
     * level_id[0] is level1_id and level_id[1] is level2_id, so the array needs at least two
     * elements, and the trace output reads both before the query runs.
     */
    public static SQLResult getAllCmLevel3(int[] level_id) {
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
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed level1_id --> " + level_id[0]);
            DbCommon.printMsg("     passed level2_id --> " + level_id[1]);
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            query.append("select * from cm_v_level3_ss where level1_id=");
            query.append(level_id[0]);
            query.append(" and level2_id="+level_id[1]);
            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level3 found");
            else
                DbCommon.debugMsg("[success] get cm_level3 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
        }
    }

    /**
     * Returns every level3 row, ordered by ems_alias.
     */
    public static SQLResult getAllCmLevel3() {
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
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg("*************************");
        }

        try {
            stmt = conn.createStatement();

            query.append("select * from cm_v_level3_ss order by ems_alias");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level3 found");
            else
                DbCommon.debugMsg("[success] get cm_level3 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
        }
    }

    /**
     * Returns the level3 nodes under one level1/level2 pair that login_id may manage, joined with
     * that user's coordinate rows. Missing coordinate rows are created first, because the coord
     * view only returns nodes that have a row for the user.
     */
    public static SQLResult getAllCmLevel3(String login_id, int[] level_id) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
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
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
            DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
            DbCommon.printMsg("     passed level2_id  --> " + level_id[1]);
            DbCommon.printMsg("**************************************");
        }

        // login id with quotes escaped for use inside SQL string literals
        String sql_login_id = String.valueOf(login_id).replace("'", "''");

        try {
            stmt = conn.createStatement();

            // Step1. check if managing node and "node coord" exist
            SQLR = DbSm.getManagingNodes(login_id, level_id[0], level_id[1]);

            // 10002 from getManagingNodes means the user manages nothing here, so that result is
            // returned as is.
            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level3 found");
                return SQLR;
            }

            Vector[] col_values = new Vector[1];
            // LEVEL3_ID holds one Integer per managed node; a first value of -1 means every level3
            // node under the pair.
            col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

            // Check if login_id exists in "node coord" table.
            // if not exists, insert current user's id before access node coord view
            query3.append("select count(*) count from cm_t_level3_head where");
            query3.append(" level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
            rset=stmt.executeQuery(query3.toString());
            int cm_count = 0;
            if(rset.next()) {
                cm_count = rset.getInt("count");
            }

            if(cm_count == 0) {
                SQLR.result = 10002;
                DbCommon.debugMsg("[no data] no cm_level3 found");
                return SQLR;
            }

            query3.setLength(0);
            query3.append("select count(*) count from cm_v_level3AndCoord_ss where");
            query3.append(" level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
            query3.append(" and coord_login_id='" + sql_login_id + "'");
            rset=stmt.executeQuery(query3.toString());
            int db_count = 0;
            if(rset.next()) {
                db_count = rset.getInt("count");
            }

            // A difference means some head rows lack a coordinate row for this user. The NOT IN
            // subquery inserts only the missing level3_ids, so rows that already exist are not
            // duplicated.
            if (cm_count != db_count) {
                query3.setLength(0);
                query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
                query3.append("select '"+sql_login_id+"',"+level_id[0]+","+level_id[1]+", level3_id ");
                query3.append("from cm_t_level3_head where level1_id="+level_id[0]+" and level2_id="+level_id[1]);
                query3.append(" and level3_id not in (select level3_id from cm_v_level3AndCoord_ss ");
                query3.append("where level1_id="+level_id[0]+" and level2_id="+level_id[1]);
                query3.append(" and coord_login_id='"+sql_login_id+"')");
                stmt.executeUpdate(query3.toString());
            }

            // Step2. Get list of authorized level3 nodes.
            if(((Integer)col_values[0].elementAt(0)).intValue() == -1) {
                query.append("select * from cm_v_level3AndCoord_ss where");
                query.append(" level1_id=" + level_id[0]+" and level2_id="+level_id[1]);
                query.append(" and coord_login_id='"+sql_login_id+"'");
            }
            else {
                // Builds the id list for IN (...); for example, LEVEL3_ID values 3, 7, 9 give
                // "3,7,9". The loop runs at least once, because getManagingNodes returned rows.
                for(int i=0; i<col_values[0].size(); i++) {
                    query2.append(((Integer)col_values[0].elementAt(i)).intValue());
                    query2.append(",");
                }
                query2.deleteCharAt(query2.length()-1);

                query.append("select * from cm_v_level3AndCoord_ss where");
                query.append(" level1_id=" + level_id[0]);
                query.append(" and level2_id="+level_id[1]);
                query.append(" and level3_id in (" + query2.toString()+")");
                query.append(" and coord_login_id='"+sql_login_id+"'");
            }

            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
                DbCommon.debugMsg("[no data] no cm_level3 found");
            else
                DbCommon.debugMsg("[success] get cm_level3 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
        }
    }

    /**
     * Returns every level3 node login_id may manage, across all level1/level2 pairs, with the
     * user's coordinates. -1, -1 asks getManagingNodes for all levels.
     */
    public static SQLResult getAllCmLevel3(String login_id) {
        SQLResult SQLR = new SQLResult();
        Statement stmt = null;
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
        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*****************************************");
            DbCommon.traceMsg(" getAllCmLevel3()");
            DbCommon.printMsg(">>>  passed login_id --> " + login_id);
            DbCommon.printMsg("*****************************************");
        }

        // login id with quotes escaped for use inside SQL string literals
        String sql_login_id = String.valueOf(login_id).replace("'", "''");

        try {
            stmt = conn.createStatement();

            // Step1. check if managing node and "node coord" exist
            SQLR = DbSm.getManagingNodes(login_id, -1, -1);

            if(SQLR.result == 10002) {
                DbCommon.debugMsg("[success] no cm_level3 found");
                return SQLR;
            }

            // The three vectors are parallel: index i in each one describes the same managed
            // entry, so they must have equal length.
            Vector[] col_values = new Vector[3];
            col_values[0] = (Vector)SQLR.FRV_hash.get("LEVEL1_ID");
            col_values[1] = (Vector)SQLR.FRV_hash.get("LEVEL2_ID");
            col_values[2] = (Vector)SQLR.FRV_hash.get("LEVEL3_ID");

            // If the user has no coordinate rows yet, create them for every level3 node
            query3.append("select count(*) count from cm_v_level3AndCoord_ss ");
            query3.append("where coord_login_id='"+sql_login_id+"'");
            rset=stmt.executeQuery(query3.toString());
            int db_count = 0;
            if(rset.next()) {
                db_count = rset.getInt("count");
            }

            // Coordinate rows are created for every level3 head row only when the user has none at
            // all. A user who already has some rows gets nothing added here.
            if(db_count==0) {
                query3.delete(0, query3.length());
                query3.append("insert into cm_t_coord (login_id, level1_id, level2_id, level3_id) ");
                query3.append("select '"+sql_login_id+"', level1_id, level2_id, level3_id from cm_t_level3_head");
                stmt.executeUpdate(query3.toString());
            }

            // Step2. Get list of authorized level3 nodes.
            if(((Integer)col_values[0].elementAt(0)).intValue() == -1) {
                query.append("select * from cm_v_level3AndCoord_ss");
                query.append(" where coord_login_id='"+sql_login_id+"'");
            }
            else {
                // Each entry becomes one OR term. A -1 in a lower level widens the term to the
                // whole parent: (1,2,-1) gives "( level1_id=1 and level2_id=2)", and (4,5,6) also
                // matches level3_id=6.
                for(int i=0; i<col_values[0].size(); i++) {
                    int level1_id = ((Integer)col_values[0].elementAt(i)).intValue();
                    int level2_id = ((Integer)col_values[1].elementAt(i)).intValue();
                    int level3_id = ((Integer)col_values[2].elementAt(i)).intValue();
                    if(level2_id == -1) {
                        query2.append(" level1_id="+level1_id+" or");
                    }

                    if(level3_id == -1) {
                        query2.append(" ( level1_id="+level1_id+" and");
                        query2.append("  level2_id="+level2_id+") or");
                    }
                    else {
                        query2.append(" ( level1_id="+level1_id+" and");
                        query2.append("  level2_id="+level2_id+" and");
                        query2.append("  level3_id="+level3_id+" ) or");
                    }
                }
                // Removes the final " or", which is exactly three characters, so that the last
                // term closes the group cleanly.
                query2.delete(query2.length()-3, query2.length());

                query.append("select * from cm_v_level3AndCoord_ss where ("+query2.toString()+")");
                query.append(" and coord_login_id='"+sql_login_id+"'");
            }

            query.append(" order by ems_alias");

            DbCommon.debugMsg(query);
            rset = stmt.executeQuery(query.toString());
            SQLR = DbCommon.setHashtable(rset, SQLR);

            rset.close();
            stmt.close();

            if (!single_conn)
                DbCommon.close(conn);

            if (SQLR.result == 10002)
                DbCommon.debugMsg("[success] no cm_level3 found");
            else
                DbCommon.debugMsg("[success] get cm_level3 info");

            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] get cm_level3 node info.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            e.printStackTrace();
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
        }
    }

    /**
     * Inserts a level4 node in its own transaction. It commits only when insCmLevel4 reports 10000
     * and rolls back on any other result. Auto-commit is turned back on in every path, because the
     * single connection is shared with later callers.
     */
    public static SQLResult setCmLevel4(Cm_Level4_SS cm_level4_ss)
    {
        SQLResult SQLR = new SQLResult();
        java.sql.Statement stmt = null;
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

            // Auto-commit must be off before insCmLevel4 runs; otherwise each of its statements
            // would commit separately, and the rollback would have nothing to undo.
            conn.setAutoCommit(false);

            SQLR = insCmLevel4(cm_level4_ss, SQLR, conn);
            if (SQLR.result == 10000) {
                DbCommon.debugMsg("[success] register new level4");
                DbCommon.commit(conn);
            } else {
                DbCommon.rollback(conn);
            }
            conn.setAutoCommit(true);

            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } catch (SQLException e) {
            DbCommon.debugMsg("[error] register new level4 node");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            try
            {
                conn.setAutoCommit(true);
            }
            catch (SQLException ee)
            {
            }
            if (!single_conn)
                DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception esssed) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception esse) {
                }
            }
            try
            {
                conn.setAutoCommit(true);
            }
            catch (SQLException e)
            {
            }
        }
    }
}
