/*
 * Writes rows into the cm_t_lcr_class_osm, cm_t_lcr_time_osm, cm_t_lcr_route_osm and
 * cm_t_lcr_digit_osm tables, and deletes rows from cm_t_lcr_digit_osm. The set* methods get their
 * own connection and try an insert first. If the insert fails with error code 1062, they call the
 * matching upd* method on the same connection and the same SQLResult. The ins* and upd* methods
 * run on a connection the caller passes in and never close it, but they issue DbCommon.rollback on
 * it when a statement fails. Every method reports through an SQLResult: result is set to 10000 on
 * success, and on a SQLException the object is filled by DbCommon.sqlError.
 */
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
 * Holds only static methods, so it keeps no state between calls. Any state shared between calls
 * lives in the connection that was obtained or passed in.
 */
public class DbCmOSM extends DbCmCommon
{
        /**
         * Inserts one class row on the caller's connection. The insert has no column list, so the
         * values must follow the table's column order: ne_name, cabinet, slot, port, tel,
         * class_no. This method never commits and never closes the connection.
         */
        public static SQLResult insCmTLcrClass(Cm_Lcr_Class_OSM cm_lcr_class_osm, SQLResult SQLR, Connection conn) {

                Statement       stmt            = null;

                StringBuffer    query   = new StringBuffer();

                try {
                        stmt = conn.createStatement();

                        // Only ne_name is quoted, so the remaining fields are written as numeric
                        // literals. For example, ne_name "A" with 1,2,3,4,5 gives "insert into
                        // cm_t_lcr_class_osm values('A',1,2,3,4,5)".
                        query.append("insert into cm_t_lcr_class_osm values('"
                                +cm_lcr_class_osm.ne_name+"',");
                        query.append(cm_lcr_class_osm.cabinet+","+cm_lcr_class_osm.slot+",");
                        query.append(cm_lcr_class_osm.port+","+cm_lcr_class_osm.tel+",");
                        query.append(cm_lcr_class_osm.class_no+")");

                        stmt.executeUpdate(query.toString());

                        stmt.close();

                        DbCommon.debugMsg("[success] insert data into cm_t_lcr_class_osm");

                        // 10000 is the value every method in this class stores in result on
                        // success, whatever the row count was.
                        SQLR.result = 10000;
                        return SQLR;

                } catch (SQLException e) {
                        // sqlError replaces SQLR with the object it returns, so callers must use
                        // the return value rather than the argument. DbCommon.rollback then
                        // receives the caller's connection, not a private one.
                        SQLR = DbCommon.sqlError(e, SQLR);

                        DbCommon.debugMsg("[error] insert data into cm_t_lcr_class_osm");
                        DbCommon.printErrMsg(SQLR);
                        DbCommon.rollback(conn);

                        return SQLR;
                }
        }

        /**
         * Updates only the tel column. The row is matched on ne_name, cabinet, slot, port and
         * class_no, so none of those key columns can be changed through this method.
         */
        public static SQLResult updCmTLcrClass(Cm_Lcr_Class_OSM cm_lcr_class_osm, SQLResult SQLR, Connection conn) {

                Statement       stmt            = null;

                StringBuffer    query   = new StringBuffer();

                try {
                        stmt = conn.createStatement();

                        String  update  = "update cm_t_lcr_class_osm set ";

                        query.append(update);

                        // A tel of -1 means "leave unchanged". With only that field set to -1, the
                        // query stays equal to the prefix and no statement is executed, but the
                        // method still reports success.
                        if (cm_lcr_class_osm.tel != -1){
                                query.append("tel=" + cm_lcr_class_osm.tel + ",");
                        }

                        // Run the update only if a field was modified.
                        if(query.length() > update.length()){
                                // Each SET fragment ends with a comma, and this removes the last
                                // one. For example, "update cm_t_lcr_class_osm set tel=5," becomes
                                // "...set tel=5" before the where clause is appended.
                                query.deleteCharAt(query.length()-1);
                                query.append(" where ne_name='" + cm_lcr_class_osm.ne_name
                                                + "'");
                                query.append(" and cabinet=" + cm_lcr_class_osm.cabinet);
                                query.append(" and slot=" + cm_lcr_class_osm.slot);
                                query.append(" and port=" + cm_lcr_class_osm.port);
                                query.append(" and class_no=" + cm_lcr_class_osm.class_no);

                                // The row count from executeUpdate is ignored, so an update that
                                // matches no row still ends in the success path.
                                DbCommon.debugMsg(query);
                                stmt.executeUpdate(query.toString());
                        }

                        stmt.close();

                        DbCommon.debugMsg("[success] update cm_t_lcr_class_osm data");

                        SQLR.result = 10000;
                        return SQLR;

                } catch (SQLException e) {
                        SQLR = DbCommon.sqlError(e, SQLR);

                        DbCommon.debugMsg("[error] update cm_t_lcr_class_osm data");
                        DbCommon.printErrMsg(SQLR);
                        DbCommon.rollback(conn);

                        return SQLR;
                }

        }

        /**
         * Insert-or-update for a time row. The insert runs first, and on error code 1062
         * updCmTLcrTime is called with the same connection, so at most one row is written per
         * call.
         */
        public static SQLResult setCmTLcrTime(Cm_Lcr_Time_OSM cm_lcr_time_osm)
        {
                SQLResult       SQLR            = new SQLResult();

                Statement       stmt            = null;

                StringBuffer    query           = new StringBuffer();

                Connection              conn                    = null;
                boolean         single_conn             = true;

                // The shared SingleConnection is preferred. Only when it is null does the method
                // take a pooled connection and clear single_conn, which tells the finally block to
                // close that connection.
                conn = SingleConnection.getConnection();

                if(conn == null){
                        conn = ConnectionPool.getConnection();
                        single_conn = false;
                }

                try{
                        // A parameterised insert whose six placeholders follow the table's column
                        // order: tenant, ne_name, day, timeband, starttime, table_no.
                        query.append("insert into cm_t_lcr_time_osm values(?,?,?,?,?,?)");
                        PreparedStatement pstmt = conn.prepareStatement(query.toString());
                        stmt = pstmt;
                        // tenant goes through setObject so the driver picks its type. Every other
                        // field is bound as a string through String.valueOf, whatever its Java
                        // type, and the database converts it to the column type.
                        pstmt.setObject(1, cm_lcr_time_osm.tenant);
                        pstmt.setString(2, String.valueOf(cm_lcr_time_osm.ne_name));
                        pstmt.setString(3, String.valueOf(cm_lcr_time_osm.day));
                        pstmt.setString(4, String.valueOf(cm_lcr_time_osm.timeband));
                        pstmt.setString(5, String.valueOf(cm_lcr_time_osm.starttime));
                        pstmt.setString(6, String.valueOf(cm_lcr_time_osm.table_no));

                        DbCommon.debugMsg(query);
                        pstmt.executeUpdate();

                        stmt.close();

                        DbCommon.debugMsg("[success] insert new cm_t_node info");

                        SQLR.result = 10000;
                        return SQLR;
                } catch (SQLException e) {
                        // duplicate key: update the existing row instead
                        if(e.getErrorCode() == 1062){
                                // The fallback changes only starttime. If a duplicate arrives with
                                // starttime "N/A", the existing row stays as it is and success is
                                // still returned.
                                SQLR = updCmTLcrTime(cm_lcr_time_osm, SQLR, conn);
                        } else {
                                DbCommon.debugMsg("[error] insert new cm_t_lcr_time_osm info");
                                SQLR = DbCommon.sqlError(e, SQLR);
                                DbCommon.printErrMsg(SQLR);
                        }

                        return SQLR;

                } finally {
                        // This closes the statement again even on the success path. Calling close
                        // on an already closed JDBC Statement has no effect.
                        if(stmt != null) try{stmt.close();}catch(Exception ee){}
                        // Autocommit is restored even though this method never turns it off. This
                        // keeps the shared single connection in autocommit mode for the next
                        // caller.
                        try{conn.setAutoCommit(true);}catch(SQLException ee){}
                        if(!single_conn){
                                if(conn != null) try{DbCommon.close(conn);}catch(Exception ee){}
                        }
                }
        }

        /**
         * Builds the same insert as setCmTLcrTime as a literal string on the caller's connection,
         * with no duplicate fallback. tenant is left unquoted and every other value is quoted,
         * table_no included.
         */
        public static SQLResult insCmTLcrTime(Cm_Lcr_Time_OSM cm_lcr_time_osm, SQLResult SQLR, Connection conn) {

                Statement       stmt            = null;

                StringBuffer    query   = new StringBuffer();

                try {
                        stmt = conn.createStatement();

                        // For example, tenant 1, ne_name "A", day "MON", timeband "1", starttime
                        // "08:00" and table_no 2 produce "insert into cm_t_lcr_time_osm
                        // values(1,'A','MON','1','08:00','2')".
                        query.append("insert into cm_t_lcr_time_osm values("
                                        + cm_lcr_time_osm.tenant + ",'");
                        query.append(cm_lcr_time_osm.ne_name + "','"
                                        + cm_lcr_time_osm.day + "','");
                        query.append(cm_lcr_time_osm.timeband + "','"
                                        + cm_lcr_time_osm.starttime + "','");
                        query.append(cm_lcr_time_osm.table_no + "')");

                        stmt.executeUpdate(query.toString());

                        stmt.close();

                        DbCommon.debugMsg("[success] insert data into cm_t_lcr_time_osm");

                        SQLR.result = 10000;
                        return SQLR;

                } catch (SQLException e) {
                        SQLR = DbCommon.sqlError(e, SQLR);
                        // The error code goes to standard output in addition to the debugMsg and
                        // printErrMsg output that the other methods also produce.
                        System.out.println("[ins] SQLR.errcode : " + SQLR.errcode);
                        DbCommon.debugMsg("[error] insert data into cm_t_lcr_time_osm");
                        DbCommon.printErrMsg(SQLR);
                        DbCommon.rollback(conn);

                        return SQLR;
                }

        }

        /**
         * Updates only starttime. The row is matched on tenant, ne_name, day, timeband and
         * table_no. A null starttime throws NullPointerException at the equals call, and the
         * SQLException handler does not catch it.
         */
        public static SQLResult updCmTLcrTime(Cm_Lcr_Time_OSM cm_lcr_time_osm, SQLResult SQLR, Connection conn) {

                Statement       stmt            = null;

                StringBuffer    query   = new StringBuffer();

                try {
                        stmt = conn.createStatement();

                        String  update  = "update cm_t_lcr_time_osm set ";

                        query.append(update);

                        // "N/A" marks an unchanged starttime. For example, starttime "08:00"
                        // yields "update cm_t_lcr_time_osm set starttime='08:00' where tenant=1
                        // and ne_name='A' and day='MON' and timeband='1' and table_no=2".
                        if (!cm_lcr_time_osm.starttime.equals("N/A")){
                                query.append("starttime='" + cm_lcr_time_osm.starttime + "',");
                        }

                        // Run the update only if a field was modified.
                        if(query.length() > update.length()){
                                query.deleteCharAt(query.length()-1);
                                query.append(" where tenant=" + cm_lcr_time_osm.tenant);
                                query.append(" and ne_name='" + cm_lcr_time_osm.ne_name
                                                + "'");
                                query.append(" and day='" + cm_lcr_time_osm.day + "'");
                                query.append(" and timeband='" + cm_lcr_time_osm.timeband + "'");
                                query.append(" and table_no=" + cm_lcr_time_osm.table_no);

                                DbCommon.debugMsg(query);
                                stmt.executeUpdate(query.toString());
                        }

                        stmt.close();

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
         * Insert-or-update for a route row, using the same connection handling as setCmTLcrTime.
         * Here the insert is a literal string with the column order tenant, ne_name, table_no,
         * time_table, class_no, group, mod_dgt_table.
         */
        public static SQLResult setCmTLcrRoute(Cm_Lcr_Route_OSM cm_lcr_route_osm)
        {
                SQLResult       SQLR            = new SQLResult();

                Statement       stmt            = null;

                StringBuffer    query           = new StringBuffer();

                Connection              conn                    = null;
                boolean         single_conn             = true;

                conn = SingleConnection.getConnection();

                if(conn == null){
                        conn = ConnectionPool.getConnection();
                        single_conn = false;
                }

                try{
                        stmt = conn.createStatement();

                        // Quotes surround ne_name, time_table and group only. tenant, table_no,
                        // class_no and mod_dgt_table are emitted as numeric literals.
                        query.append("insert into cm_t_lcr_route_osm values("
                                        + cm_lcr_route_osm.tenant + ",'");
                        query.append(cm_lcr_route_osm.ne_name + "',"
                                        + cm_lcr_route_osm.table_no + ",'");
                        query.append(cm_lcr_route_osm.time_table + "',"
                                        + cm_lcr_route_osm.class_no + ",'");
                        query.append(cm_lcr_route_osm.group + "',"
                                        + cm_lcr_route_osm.mod_dgt_table + ")");

                        DbCommon.debugMsg(query);
                        stmt.executeUpdate(query.toString());

                        stmt.close();

                        DbCommon.debugMsg("[success] insert data into cm_t_lcr_route_osm");

                        SQLR.result = 10000;
                        return SQLR;
                } catch (SQLException e) {
                        // duplicate key: update the existing row instead
                        if(e.getErrorCode() == 1062){
                                // On a duplicate key only group_number can change. Every other
                                // column, including mod_dgt_table, forms part of the key that the
                                // update matches on.
                                SQLR = updCmTLcrRoute(cm_lcr_route_osm, SQLR, conn);
                        } else {
                                DbCommon.debugMsg("[error] insert data into cm_t_lcr_route_osm");
                                SQLR = DbCommon.sqlError(e, SQLR);
                                DbCommon.printErrMsg(SQLR);
                        }

                        return SQLR;

                } finally {
                        // Autocommit is reset and a pooled connection is closed. The single shared
                        // connection is left open for later calls.
                        try{conn.setAutoCommit(true);}catch(SQLException ee){}
                        if(!single_conn){
                                if(conn != null) try{DbCommon.close(conn);}catch(Exception ee){}
                        }
                }
        }

        /**
         * Runs the same insert as setCmTLcrRoute on the caller's connection. There is no duplicate
         * fallback, and a rollback is issued on any failure.
         */
        public static SQLResult insCmTLcrRoute(Cm_Lcr_Route_OSM cm_lcr_route_osm, SQLResult SQLR, Connection conn) {

                Statement       stmt            = null;

                StringBuffer    query   = new StringBuffer();

                try {
                        stmt = conn.createStatement();

                        query.append("insert into cm_t_lcr_route_osm values("
                                        + cm_lcr_route_osm.tenant + ",'");
                        query.append(cm_lcr_route_osm.ne_name + "',"
                                        + cm_lcr_route_osm.table_no + ",'");
                        query.append(cm_lcr_route_osm.time_table + "',"
                                        + cm_lcr_route_osm.class_no + ",'");
                        query.append(cm_lcr_route_osm.group + "',"
                                        + cm_lcr_route_osm.mod_dgt_table + ")");

                        stmt.executeUpdate(query.toString());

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
         * Updates only the group_number column, taken from the Java field group. The row is
         * matched on tenant, ne_name, table_no, time_table, class_no and mod_dgt_table. A null
         * group throws NullPointerException, which is not caught.
         */
        public static SQLResult updCmTLcrRoute(Cm_Lcr_Route_OSM cm_lcr_route_osm, SQLResult SQLR, Connection conn) {

                Statement       stmt            = null;

                StringBuffer    query   = new StringBuffer();

                try {
                        stmt = conn.createStatement();

                        String  update  = "update cm_t_lcr_route_osm set ";

                        query.append(update);

                        // For example, group "G1" gives "update cm_t_lcr_route_osm set
                        // group_number='G1' where tenant=... and mod_dgt_table=...". A group of
                        // "N/A" executes nothing.
                        if (!cm_lcr_route_osm.group.equals("N/A")){
                                query.append("group_number='" + cm_lcr_route_osm.group + "',");
                        }

                        // Run the update only if a field was modified.
                        if(query.length() > update.length()){
                                query.deleteCharAt(query.length()-1);
                                query.append(" where tenant=" + cm_lcr_route_osm.tenant);
                                query.append(" and ne_name='" + cm_lcr_route_osm.ne_name
                                                + "'");
                                query.append(" and table_no=" + cm_lcr_route_osm.table_no);
                                query.append(" and time_table='" + cm_lcr_route_osm.time_table + "'");
                                query.append(" and class_no=" + cm_lcr_route_osm.class_no);
                                query.append(" and mod_dgt_table=" + cm_lcr_route_osm.mod_dgt_table);

                                DbCommon.debugMsg(query);
                                stmt.executeUpdate(query.toString());
                        }

                        stmt.close();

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
         * Insert-or-update for a digit row. The column order is tenant, ne_name, index, digit,
         * length, route_table, and only ne_name and digit are quoted.
         */
        public static SQLResult setCmTLcrDigit(Cm_Lcr_Digit_OSM cm_lcr_digit_osm)
        {
                SQLResult       SQLR            = new SQLResult();

                Statement       stmt            = null;

                StringBuffer    query           = new StringBuffer();

                Connection              conn                    = null;
                boolean         single_conn             = true;

                conn = SingleConnection.getConnection();

                if(conn == null){
                        conn = ConnectionPool.getConnection();
                        single_conn = false;
                }

                try{
                        stmt = conn.createStatement();

                        query.append("insert into cm_t_lcr_digit_osm values("
                                        + cm_lcr_digit_osm.tenant + ",'");
                        query.append(cm_lcr_digit_osm.ne_name + "',"
                                        + cm_lcr_digit_osm.index + ",'");
                        query.append(cm_lcr_digit_osm.digit + "',"
                                        + cm_lcr_digit_osm.length + ",");
                        query.append(cm_lcr_digit_osm.route_table + ")");

                        DbCommon.debugMsg(query);
                        stmt.executeUpdate(query.toString());

                        stmt.close();

                        DbCommon.debugMsg("[success] insert data into cm_t_lcr_digit_osm");

                        SQLR.result = 10000;
                        return SQLR;
                } catch (SQLException e) {
                        // duplicate key: update the existing row instead
                        if(e.getErrorCode() == 1062){
                                // The fallback can change digit and length. The row is matched on
                                // tenant, ne_name, index_number and route_table.
                                SQLR = updCmTLcrDigit(cm_lcr_digit_osm, SQLR, conn);
                        } else {
                                DbCommon.debugMsg("[error] insert data into cm_t_lcr_digit_osm");
                                SQLR = DbCommon.sqlError(e, SQLR);
                                DbCommon.printErrMsg(SQLR);
                        }

                        return SQLR;

                } finally {
                        try{conn.setAutoCommit(true);}catch(SQLException ee){}
                        if(!single_conn){
                                if(conn != null) try{DbCommon.close(conn);}catch(Exception ee){}
                        }
                }
        }

        /**
         * Runs the same insert as setCmTLcrDigit on the caller's connection. There is no duplicate
         * fallback, and a rollback is issued on failure.
         */
        public static SQLResult insCmTLcrDigit(Cm_Lcr_Digit_OSM cm_lcr_digit_osm, SQLResult SQLR, Connection conn) {

                Statement       stmt            = null;

                StringBuffer    query   = new StringBuffer();

                try {
                        stmt = conn.createStatement();

                        query.append("insert into cm_t_lcr_digit_osm values("
                                        + cm_lcr_digit_osm.tenant + ",'");
                        query.append(cm_lcr_digit_osm.ne_name + "',"
                                        + cm_lcr_digit_osm.index + ",'");
                        query.append(cm_lcr_digit_osm.digit + "',"
                                        + cm_lcr_digit_osm.length + ",");
                        query.append(cm_lcr_digit_osm.route_table + ")");

                        stmt.executeUpdate(query.toString());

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
         * Updates digit and/or length. Either one is skipped when it holds its sentinel: "N/A" for
         * digit, -1 for length. When both are sentinels no statement runs and success is still
         * returned. A null digit throws NullPointerException.
         */
        public static SQLResult updCmTLcrDigit(Cm_Lcr_Digit_OSM cm_lcr_digit_osm, SQLResult SQLR, Connection conn) {

                Statement       stmt            = null;

                StringBuffer    query   = new StringBuffer();

                try {
                        stmt = conn.createStatement();

                        String  update  = "update cm_t_lcr_digit_osm set ";

                        query.append(update);

                        if (!cm_lcr_digit_osm.digit.equals("N/A")){
                                query.append("digit='" + cm_lcr_digit_osm.digit + "',");
                        }

                        // Since -1 is the sentinel, a length can never actually be set to -1
                        // through this method.
                        if (cm_lcr_digit_osm.length != -1){
                                query.append("length=" + cm_lcr_digit_osm.length + ",");
                        }

                        // Run the update only if a field was modified.
                        if(query.length() > update.length()){
                                // For example, digit "N/A" and length 7 give "length=7,", which is
                                // trimmed to "length=7" before "where tenant=... and
                                // route_table=..." is appended. Digit "12" and length 7 give
                                // "digit='12',length=7".
                                query.deleteCharAt(query.length()-1);
                                query.append(" where tenant=" + cm_lcr_digit_osm.tenant);
                                query.append(" and ne_name='" + cm_lcr_digit_osm.ne_name + "'");
                                query.append(" and index_number=" + cm_lcr_digit_osm.index);
                                query.append(" and route_table=" + cm_lcr_digit_osm.route_table);

                                DbCommon.debugMsg(query);
                                stmt.executeUpdate(query.toString());
                        }

                        stmt.close();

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
         * Deletes digit rows matched on tenant, ne_name and index_number only. Because route_table
         * is not part of the condition, every row with that index is removed, whatever its
         * route_table.
         */
        public static SQLResult delCmTLcrDigit(int tenant, String ne_name, int index)
        {
                SQLResult       SQLR            = new SQLResult();

                Statement       stmt            = null;
                ResultSet       rset            = null;
                StringBuffer    query           = new StringBuffer();

                Connection              conn                    = null;
                boolean         single_conn             = true;

                conn = SingleConnection.getConnection();

                if(conn == null){
                        conn = ConnectionPool.getConnection();
                        single_conn = false;
                }

                // Trace output is printed only when DbCommon._DB_TRACE_ equals 1.
                if(DbCommon._DB_TRACE_ == 1){
                        DbCommon.printMsg("*************************");
                        DbCommon.traceMsg(" delCmTLcrDigit()");
                        DbCommon.printMsg("*************************");
                }

                try{
                        stmt = conn.createStatement();

                        ///////////////////////////////////////////////
                        // delete row from db
                        ///////////////////////////////////////////////

                        conn.setAutoCommit(false);

                        // Autocommit is switched off just before this, so the delete takes effect
                        // only at the explicit commit below or is undone by the rollback in the
                        // catch block.
                        String  update  = "delete from cm_t_lcr_digit_osm ";

                        query.append(update);

                        // Build the where clause
                        query.append(" where tenant=" + tenant);
                        // ne_name is bound as a parameter, while tenant and index are appended as
                        // numeric literals.
                        query.append(" and ne_name=?");
                        query.append(" and index_number=" + index);

                        DbCommon.debugMsg(query);
                        // The plain statement created earlier is closed before it is replaced.
                        // Assigning pstmt to stmt lets the finally block close the prepared
                        // statement as well.
                        stmt.close();
                        PreparedStatement pstmt = conn.prepareStatement(query.toString());
                        stmt = pstmt;
                        // ne_name has type String, so String.valueOf resolves to the Object
                        // overload. A null therefore becomes the text "null", which matches only a
                        // row with that literal name.
                        pstmt.setString(1, String.valueOf(ne_name));
                        pstmt.executeUpdate();
                        stmt.close();

                        // commit
                        DbCommon.commit(conn);
                        // Autocommit is switched back on right after the commit, which leaves a
                        // shared single connection in its default mode.
                        conn.setAutoCommit(true);

                        DbCommon.debugMsg("[success] delete cm_t_lcr_digit_osm data");

                        SQLR.result = 10000;
                        return SQLR;

                } catch (SQLException e) {
                        DbCommon.debugMsg("[error] delete cm_t_lcr_digit_osm data.");
                        SQLR = DbCommon.sqlError(e, SQLR);
                        DbCommon.printErrMsg(SQLR);
                        // The rollback undoes the uncommitted delete. Autocommit is then restored
                        // here and again in the finally block, so the order of the two resets does
                        // not matter.
                        DbCommon.rollback(conn);
                        try{conn.setAutoCommit(true);}catch(SQLException ee){}
                        return SQLR;

                } finally {
                        if(stmt != null) try{stmt.close();}catch(Exception e){}
                        try{conn.setAutoCommit(true);}catch(SQLException e){}
                        // Only a pooled connection is closed here. The single shared connection
                        // stays open for other callers.
                        if(!single_conn){
                                if(conn != null) try{DbCommon.close(conn);}catch(Exception ee){}
                        }
                }
        }

}
