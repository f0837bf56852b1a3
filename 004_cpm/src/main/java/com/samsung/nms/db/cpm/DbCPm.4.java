package com.samsung.nms.db.cpm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Static helpers for the cpm_t_sccp_lss and cpm_t_sccp_gt_rule tables. Each call builds one SQL
 * string, runs it, and reports the outcome in the returned SQLResult instead of throwing
 * SQLException.
 */
public class DbCPm {

    /**
     * <pre>
     * SCCP LSs 정보를 추가한다. 같은 키의 정보가 이미 있으면 (error code 1) 수정한다.
     * At; CPM_T_SCCP_LSS.##
     * Af; CPM_T_SCCP_LSS.##
     * Rt: 추가 또는 수정 결과가 들어있는 SQLResult
     *
     *        SQLResult result = DbCPm.setCPmSccpLSs(obj);
     * 
     * </pre>
     * @param   obj                             Define CPm_Sccp_LSs Instance
     * @return  SQLResult                       Define SQLResult Instance
     * 
     */

    public static SQLResult setCPmSccpLSs(CPm_Sccp_LSs obj) {

        SQLResult           result              = new SQLResult();
        Statement           stmt                = null;
        StringBuffer        sbufQuery           = new StringBuffer();
        Connection          conn                = null;
        // Tracks who owns conn. Only a connection taken from ConnectionPool is closed here; the
        // SingleConnection one is left open for its holder.
        boolean             bUseSingleConn      = true;


        // A SingleConnection, when present, takes priority; the pool is used only when it returns
        // null.
        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        try {
            stmt = conn.createStatement();

            // The values are positional, so this order (three level ids, lss_id, lss_name) must
            // match the table's column order.
            sbufQuery.append("insert into cpm_t_sccp_lss values(");
            // The int ids go in unquoted. Only the two string fields are wrapped in quotes.
            sbufQuery.append(obj.level1_id + ",");            
            sbufQuery.append(obj.level2_id + ",");    
            sbufQuery.append(obj.level3_id +",'");
            // Doubling each single quote keeps the value inside its SQL literal; for example, a'b
            // is written as 'a''b'. String.valueOf turns a null lss_id into the text null.
            sbufQuery.append(String.valueOf(obj.lss_id).replace("'", "''") + "','");
            sbufQuery.append(String.valueOf(obj.lss_name).replace("'", "''") +"')");

            DbCommon.debugMsg(sbufQuery);

            // If the key already exists, this throws. Error code 1 sends control to the update
            // path below rather than to a failure.
            stmt.executeUpdate(sbufQuery.toString());

            // The pooled connection is handed back before returning. The finally block below still
            // runs after this return.
            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            DbCommon.debugMsg("[success] insert cpm_t_sccp_lss data");
            // This method reports success as 10000 in result.result, on both the insert and the
            // update path.
            result.result = 10000;

            return result;

        } catch(SQLException connEx) {

            // the row already exists: update it instead
            if ( connEx.getErrorCode() == 1 ) {

                try {
                    // The buffer is cleared so the failed insert text cannot leak into the update,
                    // and the same Statement is reused for it.
                    sbufQuery.delete(0,sbufQuery.length());
                    sbufQuery.append("update cpm_t_sccp_lss set ");
                    
                    // The text N/A means leave lss_name unchanged. lss_name must be non-null here,
                    // because equals on null throws NullPointerException, which is not caught by
                    // these handlers.
                    if  ( !obj.lss_name.equals("N/A") ) {
                    	sbufQuery.append("lss_name='" + obj.lss_name.replace("'", "''") + "',");
                    }
                    
                    // drop the trailing separator
                    sbufQuery.deleteCharAt(sbufQuery.length() - 1);

                    // The row is matched on the three level ids plus lss_id, the same key the
                    // insert collided on. lss_name is never part of the key.
                    sbufQuery.append(" where level1_id=" + obj.level1_id);
                    sbufQuery.append(" and level2_id=" + obj.level2_id);
                    sbufQuery.append(" and level3_id=" + obj.level3_id);
                    // lss_id is escaped the same way as in the insert, so both statements target
                    // the same stored text.
                    sbufQuery.append(" and lss_id='" + String.valueOf(obj.lss_id).replace("'", "''") + "'");

                    DbCommon.debugMsg(sbufQuery);

                    stmt.executeUpdate(sbufQuery.toString());

                    if ( !bUseSingleConn ) {
                    	DbCommon.close(conn);
                    }

                    DbCommon.debugMsg("[success] update cpm_t_sccp_lss data");
                    result.result = 10000;

                    return result;

                } catch (SQLException ex) {

                    DbCommon.debugMsg("[error] update cpm_t_sccp_lss data");
                    result = DbCommon.sqlError(connEx, result);
                    DbCommon.printErrMsg(result);

                    if ( !bUseSingleConn ) {
                    	DbCommon.close(conn);
                    }

                    return result;

                } finally {
                    if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
                    if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
                }
            }

            // Any SQLException whose error code is not 1 skips the update and is reported as an
            // insert failure.
            DbCommon.debugMsg("[error] insert cpm_t_sccp_lss data");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            // This also runs after the returns above. Closing an already closed JDBC Statement has
            // no effect, so the repeat close in each path is harmless for stmt.
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 특정한 SCCP LSs 정보를 얻는다. lss_id가 "N/A"이면 모든 lss_id를 얻는다.
     * At; CPM_T_SCCP_LSS.##
     * Af; CPM_T_SCCP_LSS.##
     * Rt: 얻어진 SCCP LSs 정보가 들어있는 SQLResult
     * 
     *     SQLResult result = DbCPm.getCPmSccpLSs(level1_id, level2_id, level3_id, lss_id);
     *     
     * 
     * </pre>
     * @param   level1_id                    Level1 ID
     * @param   level2_id                    Level2 ID
     * @param   level3_id                  Level3 ID
     * @param   lss_id                  SCCP LSS ID
     * @return  SQLResult                Define SQLResult Instance
     * 
     */

    public static SQLResult getCPmSccpLSs(int level1_id, int level2_id, int level3_id, String lss_id) {

        SQLResult           result          = new SQLResult();
        Statement           stmt            = null;
        ResultSet           rset            = null;
        StringBuffer        sbufQuery       = new StringBuffer();
        Connection          conn            = null; 
        boolean             bUseSingleConn   = true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        // Parameter tracing is printed only when DbCommon._DB_TRACE_ is exactly 1.
        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCPmSccpLSs()");
            DbCommon.printMsg(">>>\tpassed level1_id   --> " + level1_id);
            DbCommon.printMsg("\t\tpassed level2_id   --> " + level2_id);
            DbCommon.printMsg("\t\tpassed level3_id   --> " + level3_id);
            DbCommon.printMsg("\t\tpassed lss_id      --> " + lss_id);
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            sbufQuery.append("select * from cpm_t_sccp_lss where level1_id=");
            sbufQuery.append(level1_id + " and level2_id=" + level2_id);
            sbufQuery.append(" and level3_id=" + level3_id);

            // The text N/A widens the query to every lss_id under the three level ids. lss_id must
            // be non-null, because equals is called on it before any quoting.
            if  ( !lss_id.equals("N/A") )
            sbufQuery.append(" and lss_id='" + lss_id.replace("'", "''") + "'");
            
            DbCommon.debugMsg(sbufQuery);

            rset = stmt.executeQuery(sbufQuery.toString());
            // setHashtable fills result from the rows. The 10002 check below shows it uses that
            // code when no row matched, which is still logged as success.
            result = DbCommon.setHashtable(rset,result);
            // The result set and statement are closed before the pooled connection is released.
            rset.close();
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            // An empty match is not treated as an error. Callers must check result.result for
            // 10002 to tell "nothing found" apart from found rows.
            if  ( result.result == 10002 ) {
                DbCommon.debugMsg("[success] no cpm_t_sccp_lss info found");
            } else {
                DbCommon.debugMsg("[success] get cpm_t_sccp_lss info");
            }

            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] get cpm_t_sccp_lss info");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            // The statement is closed again and the pooled connection released even if an
            // unchecked exception escapes, for example from lss_id being null.
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 모든 SCCP LSs 정보를 얻는다.
     * At; CPM_T_SCCP_LSS.##
     * Af; CPM_T_SCCP_LSS.##
     * Rt: 얻어진 SCCP LSs 정보가 들어있는 SQLResult
     * 
     *     SQLResult result = DbCPm.getAllCPmSccpLSs();
     * 
     * </pre>
     * 
     * @return  SQLResult       Define SQLResult Instance
     */
    public static SQLResult getAllCPmSccpLSs() {

        SQLResult           result          = new SQLResult();
        Statement           stmt            = null;
        ResultSet           rset            = null;
        StringBuffer        sbufQuery       = new StringBuffer();
        Connection          conn            = null; 
        boolean             bUseSingleConn   = true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("****************************");
            DbCommon.traceMsg(" getAllCPmSccpLSs()");
            DbCommon.printMsg("****************************");
        }

        try {
            stmt = conn.createStatement();

            // There is no filter here, so every row in the table is loaded into the result at
            // once.
            sbufQuery.append("select * from cpm_t_sccp_lss");

            DbCommon.debugMsg(sbufQuery);

            rset = stmt.executeQuery(sbufQuery.toString());
            result = DbCommon.setHashtable(rset,result);
            rset.close();
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            if  ( result.result == 10002 ) {
                DbCommon.debugMsg("[success] no cpm_t_sccp_lss info found");
            } else {
                DbCommon.debugMsg("[success] get cpm_t_sccp_lss info");
            }

            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] get cpm_t_sccp_lss info");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 특정한 SCCP LSs 정보를 삭제한다.
     * At; CPM_T_SCCP_LSS.##
     * Af; CPM_T_SCCP_LSS.##
     * Rt: 삭제 결과가 들어있는 SQLResult
     * 
     *     DbCPm.delCPmSccpLSs(level1_id, level2_id, level3_id, lss_id);
     *
     * </pre>
     * @param   level1_id               Level1 ID
     * @param   level2_id               Level2 ID
     * @param   level3_id             Level3 ID
     * @param   lss_id             SCCP LSS ID
     * @return  SQLResult               Define SQLResult Instance
     * 
     */

    public static SQLResult delCPmSccpLSs(int level1_id, int level2_id, int level3_id, String lss_id) {

        SQLResult result = new SQLResult();
        Statement stmt        = null;
        StringBuffer sbufQuery = new StringBuffer();
        Connection  conn                =   null;
        boolean     bUseSingleConn      =   true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }


        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" delCPmSccpLSs()");
            DbCommon.printMsg(">>>\tpassed level1_id    --> " + level1_id);
            DbCommon.printMsg("\t\tpassed level2_id    --> " + level2_id);
            DbCommon.printMsg("\t\tpassed level3_id    --> " + level3_id);
            DbCommon.printMsg("\t\tpassed lss_id        --> " + lss_id);
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            sbufQuery.append("delete from cpm_t_sccp_lss where level1_id=");
            sbufQuery.append(level1_id + " and level2_id=" + level2_id);
            // All four key parts are required; there is no N/A wildcard here, unlike the getter. A
            // null lss_id becomes the literal text null and matches only that string.
            sbufQuery.append(" and level3_id=" + level3_id + " and lss_id='" + String.valueOf(lss_id).replace("'", "''") + "'");

            DbCommon.debugMsg(sbufQuery);

            stmt.executeUpdate(sbufQuery.toString());
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            DbCommon.debugMsg("[success] delete cpm_t_sccp_lss info");

            // On success, the SQLResult is returned as it was created. This method never sets
            // result.result, so a delete that matched no row looks the same as one that removed a
            // row.
            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] delete cpm_t_sccp_lss info");
            result = DbCommon.sqlError(connEx, result);
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * SCCP GT Rule 정보를 추가한다. 같은 키의 정보가 이미 있으면 (error code 1) 수정한다.
     * At; CPM_T_SCCP_GT_RULE.##
     * Af; CPM_T_SCCP_GT_RULE.##
     * Rt: 추가 또는 수정 결과가 들어있는 SQLResult
     *
     *        SQLResult result = DbCPm.setCPmSccpGTRule(obj);
     * 
     * </pre>
     * @param   obj                             Define CPm_Sccp_GTRule Instance
     * @return  SQLResult                       Define SQLResult Instance
     * 
     */

    public static SQLResult setCPmSccpGTRule(CPm_Sccp_GTRule obj) {

        SQLResult           result              = new SQLResult();
        Statement           stmt                = null;
        StringBuffer        sbufQuery           = new StringBuffer();
        Connection          conn                = null;
        boolean             bUseSingleConn      = true;


        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        try {
            stmt = conn.createStatement();

            // The values are positional: three level ids, gt_type, rule_id, num_plan, enc_scheme,
            // addr_nature. The table's column order must match. All of them are written unquoted
            // as numbers.
            sbufQuery.append("insert into cpm_t_sccp_gt_rule values(");
            sbufQuery.append(obj.level1_id + ",");            
            sbufQuery.append(obj.level2_id + ",");    
            sbufQuery.append(obj.level3_id +",");
            sbufQuery.append(obj.gt_type + ",");
            sbufQuery.append(obj.rule_id + ",");
            sbufQuery.append(obj.num_plan + ",");
            sbufQuery.append(obj.enc_scheme + ",");
            // The -1 convention does not apply to the insert. A field set to -1 is stored as -1.
            sbufQuery.append(obj.addr_nature+")");

            DbCommon.debugMsg(sbufQuery);

            stmt.executeUpdate(sbufQuery.toString());

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            DbCommon.debugMsg("[success] insert cpm_t_sccp_gt_rule data");
            result.result = 10000;

            return result;

        } catch(SQLException connEx) {

            // the row already exists: update the fields that are not -1
            if ( connEx.getErrorCode() == 1 ) {

                try {
                    // The insert text is discarded before the update is built on the same buffer
                    // and Statement.
                    sbufQuery.delete(0,sbufQuery.length());
                    sbufQuery.append("update cpm_t_sccp_gt_rule set ");
                    
                    // -1 means keep the stored value. For example, with gt_type=2, num_plan=-1,
                    // enc_scheme=0 and addr_nature=-1, the buffer becomes "set
                    // gt_type=2,enc_scheme=0," before its last comma is dropped.
                    if ( obj.gt_type != -1 ) {
                        sbufQuery.append("gt_type=" + obj.gt_type + ",");
                    }
                    
                    if ( obj.num_plan != -1 ) {
                        sbufQuery.append("num_plan=" + obj.num_plan + ",");
                    }
                                        
                    if ( obj.enc_scheme != -1 ) {
                        sbufQuery.append("enc_scheme=" + obj.enc_scheme + ",");
                    }
                    
                    if ( obj.addr_nature != -1 ) {
                        sbufQuery.append("addr_nature=" + obj.addr_nature + ",");
                    }

                    // drop the trailing comma
                    sbufQuery.deleteCharAt(sbufQuery.length() - 1);

                    // The key is the three level ids plus rule_id. gt_type is outside the key, so
                    // it can be changed by the update.
                    sbufQuery.append(" where level1_id=" + obj.level1_id);
                    sbufQuery.append(" and level2_id=" + obj.level2_id);
                    sbufQuery.append(" and level3_id=" + obj.level3_id);
                    sbufQuery.append(" and rule_id=" + obj.rule_id);

                    DbCommon.debugMsg(sbufQuery);

                    stmt.executeUpdate(sbufQuery.toString());

                    if ( !bUseSingleConn ) {
                    	DbCommon.close(conn);
                    }

                    DbCommon.debugMsg("[success] update cpm_t_sccp_gt_rule data");
                    result.result = 10000;

                    return result;

                } catch (SQLException ex) {

                    DbCommon.debugMsg("[error] update cpm_t_sccp_gt_rule data");
                    result = DbCommon.sqlError(connEx, result);
                    DbCommon.printErrMsg(result);

                    if ( !bUseSingleConn ) {
                    	DbCommon.close(conn);
                    }

                    return result;

                } finally {
                    if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
                    if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
                }
            }

            DbCommon.debugMsg("[error] insert cpm_t_sccp_gt_rule data");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 특정한 SCCP GT Rule 정보를 얻는다. rule_id가 -1이면 모든 rule_id를 얻는다.
     * At; CPM_T_SCCP_GT_RULE.##
     * Af; CPM_T_SCCP_GT_RULE.##
     * Rt: 얻어진 SCCP GT Rule 정보가 들어있는 SQLResult
     * 
     *     SQLResult result = DbCPm.getCPmSccpGTRule(level1_id, level2_id, level3_id, rule_id);
     *     
     * 
     * </pre>
     * @param   level1_id                    Level1 ID
     * @param   level2_id                    Level2 ID
     * @param   level3_id                  Level3 ID
     * @param   rule_id                  SCCP Rule ID
     * @return  SQLResult                Define SQLResult Instance
     * 
     */

    public static SQLResult getCPmSccpGTRule(int level1_id, int level2_id, int level3_id, int rule_id) {

        SQLResult           result          = new SQLResult();
        Statement           stmt            = null;
        ResultSet           rset            = null;
        StringBuffer        sbufQuery       = new StringBuffer();
        Connection          conn            = null; 
        boolean             bUseSingleConn   = true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCPmSccpGTRule()");
            DbCommon.printMsg(">>>\tpassed level1_id   --> " + level1_id);
            DbCommon.printMsg("\t\tpassed level2_id   --> " + level2_id);
            DbCommon.printMsg("\t\tpassed level3_id   --> " + level3_id);
            DbCommon.printMsg("\t\tpassed rule_id     --> " + rule_id);
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            sbufQuery.append("select * from cpm_t_sccp_gt_rule where level1_id=");
            sbufQuery.append(level1_id + " and level2_id=" + level2_id);
            sbufQuery.append(" and level3_id=" + level3_id);

            // A rule_id of -1 returns every rule under the three level ids. Any other value,
            // including 0, filters on it exactly.
            if  ( rule_id != -1 )
            sbufQuery.append(" and rule_id=" + rule_id );
            
            DbCommon.debugMsg(sbufQuery);

            rset = stmt.executeQuery(sbufQuery.toString());
            result = DbCommon.setHashtable(rset,result);
            rset.close();
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            if  ( result.result == 10002 ) {
                DbCommon.debugMsg("[success] no cpm_t_sccp_gt_rule info found");
            } else {
                DbCommon.debugMsg("[success] get cpm_t_sccp_gt_rule info");
            }

            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] get cpm_t_sccp_gt_rule info.");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 모든 SCCP GT Rule 정보를 얻는다.
     * At; CPM_T_SCCP_GT_RULE.##
     * Af; CPM_T_SCCP_GT_RULE.##
     * Rt: 얻어진 SCCP GT Rule 정보가 들어있는 SQLResult
     * 
     *     SQLResult result = DbCPm.getAllCPmSccpGTRule();
     * 
     * </pre>
     * 
     * @return  SQLResult       Define SQLResult Instance
     */
    public static SQLResult getAllCPmSccpGTRule() {

        SQLResult           result          = new SQLResult();
        Statement           stmt            = null;
        ResultSet           rset            = null;
        StringBuffer        sbufQuery       = new StringBuffer();
        Connection          conn            = null; 
        boolean             bUseSingleConn   = true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg(" getAllCPmSccpGTRule()");
            DbCommon.printMsg("*********************************");
        }

        try {
            stmt = conn.createStatement();

            sbufQuery.append("select * from cpm_t_sccp_gt_rule");

            DbCommon.debugMsg(sbufQuery);

            rset = stmt.executeQuery(sbufQuery.toString());
            result = DbCommon.setHashtable(rset,result);
            rset.close();
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            if  ( result.result == 10002 ) {
                DbCommon.debugMsg("[success] no cpm_t_sccp_gt_rule info found");
            } else {
                DbCommon.debugMsg("[success] get cpm_t_sccp_gt_rule info");
            }

            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] get cpm_t_sccp_gt_rule info");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 특정한 SCCP GT Rule 정보를 삭제한다.
     * At; CPM_T_SCCP_GT_RULE.##
     * Af; CPM_T_SCCP_GT_RULE.##
     * Rt: 삭제 결과가 들어있는 SQLResult
     * 
     *     DbCPm.delCPmSccpGTRule(level1_id, level2_id, level3_id, rule_id);
     *
     * </pre>
     * @param   level1_id               Level1 ID
     * @param   level2_id               Level2 ID
     * @param   level3_id             Level3 ID
     * @param   rule_id             SCCP Rule ID
     * @return  SQLResult               Define SQLResult Instance
     * 
     */

    public static SQLResult delCPmSccpGTRule(int level1_id, int level2_id, int level3_id, int rule_id) {

        SQLResult result = new SQLResult();
        Statement stmt        = null;
        StringBuffer sbufQuery = new StringBuffer();
        Connection  conn                =   null;
        boolean     bUseSingleConn      =   true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }


        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" delCPmSccpGTRule()");
            DbCommon.printMsg(">>>\tpassed level1_id    --> " + level1_id);
            DbCommon.printMsg("\t\tpassed level2_id    --> " + level2_id);
            DbCommon.printMsg("\t\tpassed level3_id    --> " + level3_id);
            DbCommon.printMsg("\t\tpassed rule_id      --> " + rule_id);
            
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            sbufQuery.append("delete from cpm_t_sccp_gt_rule where level1_id=");
            sbufQuery.append(level1_id + " and level2_id=" + level2_id);
            // Every key part is matched exactly. A rule_id of -1 here is not a wildcard; it only
            // matches a stored -1.
            sbufQuery.append(" and level3_id=" + level3_id + " and rule_id=" + rule_id);
            DbCommon.debugMsg(sbufQuery);

            stmt.executeUpdate(sbufQuery.toString());
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            DbCommon.debugMsg("[success] delete cpm_t_sccp_gt_rule info");

            // As with the LSS delete, result.result is left as created on success, so a delete of
            // a row that does not exist is not reported differently.
            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] delete cpm_t_sccp_gt_rule info");
            result = DbCommon.sqlError(connEx, result);
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }

}
