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
 * Static helpers that read alias names from the cm_t_level2/3/4_head tables and keep the matching
 * rows of common_t_alias_list in step. Outcome codes used here are 10000 for success and 10002
 * when a lookup finds no row; on SQLException the result comes from DbCommon.sqlError.
 */
public class DbCmOSM extends DbCmCommon {

    /**
     * Looks up ems_alias for one level2 node. Only the first matching row is read; any further
     * rows are ignored. If no row matches, FRV_string is left untouched and result is 10002.
     */
    public static SQLResult getLevel2Alias(int level1_id, int level2_id){

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        // A connection from SingleConnection is preferred and is never closed here. Only a
        // connection taken from ConnectionPool (single_conn false) is handed back through
        // DbCommon.close.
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

            query.append("select ems_alias from cm_t_level2_head where ");
            query.append("level1_id="+level1_id+" and level2_id="+level2_id+"");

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

            // db_count can only be 0 or 1, because at most one row is read above.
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
     * Sets level3_alias on every row whose level1, level2 and level3 ids match, so rows for deeper
     * levels under this level3 node are renamed too. The caller owns conn and its transaction;
     * only the statement is closed here.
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
            query.append("update common_t_alias_list set ");
            query.append("level3_alias=");
            query.append("? where ");
            query.append("level1_id="+cm_level3_osm.level1_id);
            query.append(" and level2_id="+cm_level3_osm.level2_id);
            query.append(" and level3_id="+cm_level3_osm.level3_id);

            DbCommon.debugMsg(query);

            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, String.valueOf(cm_level3_osm.ems_alias));

            // The update count is not checked, so a call that matches no row still reports 10000.
            stmt.executeUpdate();

            stmt.close();

            SQLR.result = 10000;

        } catch (SQLException e) {
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            // Rollback runs on the caller's connection, so it also undoes the caller's earlier
            // uncommitted work on conn.
            DbCommon.rollback(conn);

			return SQLR;

        } finally {
            if ( stmt != null ) { try { stmt.close(); } catch (Exception e) { } }
        }

        return SQLR;
    }

    /**
     * Inserts one level4 row into common_t_alias_list, copying the alias of each ancestor level
     * from its own head table. The lookups' result codes are not inspected, so a missing parent
     * alias does not stop the insert.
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

            // SQLR is replaced by the level1 lookup result, so the object the caller passed in is
            // not the one returned. On success the returned object carries the level1 alias in
            // FRV_string and result 10000.
            SQLR = getLevel1Alias(cm_level4_osm.level1_id);
			// getLevel2Alias and getLevel3Alias open their own connection instead of using conn.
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
            // If a lookup leaves FRV_string null, String.valueOf binds the four-character text
            // "null" rather than SQL NULL.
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
            // Rollback runs on the caller's connection, so it also undoes the caller's earlier
            // uncommitted work on conn.
            DbCommon.rollback(conn);

			return SQLR;
        } finally {
            if(stmt != null) { try { stmt.close(); } catch (Exception e) { } }
        }

        return SQLR;
    }

    /**
     * Looks up ems_alias for one level3 node. Only the first matching row is read. When there is
     * no row, FRV_string is left untouched and result is 10002.
     */
    public static SQLResult getLevel3Alias(int level1_id, int level2_id, int level3_id){

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        // A connection from SingleConnection is kept open; only one taken from the pool is closed
        // here.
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
     * Sets level4_alias on every row whose first four ids match, including level5 rows under that
     * level4 node. The update count is ignored, so zero matched rows still gives 10000. The caller
     * owns conn; only the statement is closed here.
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
            // Rollback runs on the caller's connection, so it also undoes the caller's earlier
            // uncommitted work on conn.
            DbCommon.rollback(conn);

			return SQLR;

        } finally {
            if ( stmt != null ) { try { stmt.close(); } catch (Exception e) { } }
        }

        return SQLR;
    }

    /**
     * Inserts one level5 row into common_t_alias_list, copying the four ancestor aliases from
     * their head tables. As with the level4 insert, the lookups' result codes are not checked, and
     * SQLR is replaced by the level1 lookup result.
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
            // int_alias is the dotted id path, for example ids 1, 2, 3, 4 and 5 give '1.2.3.4.5'.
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
            // A null FRV_string from any lookup is bound as the text "null" by String.valueOf.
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
            // Rollback runs on the caller's connection, so it also undoes the caller's earlier
            // uncommitted work on conn.
            DbCommon.rollback(conn);

			return SQLR;
        } finally {
            if(stmt != null) { try { stmt.close(); } catch (Exception e) { } }
        }

        return SQLR;
    }

	/**
	 * Looks up ems_alias for one level4 node. Only the first matching row is read. When there is
	 * no row, FRV_string is left untouched and result is 10002.
	 */
	public static SQLResult getLevel4Alias(int level1_id, int level2_id, 
											int level3_id, int level4_id){

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        // A connection from SingleConnection is kept open; only one taken from the pool is closed
        // here.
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
	 * Same lookup as getLevel4Alias, except that rows whose type is EMPTY are skipped. A node that
	 * has only such rows gives 10002.
	 */
	public static SQLResult getLevel4AliasType(int level1_id, int level2_id, 
											int level3_id, int level4_id){

		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;

        // A connection from SingleConnection is kept open; only one taken from the pool is closed
        // here.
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
			// Both sides are upper-cased, so 'empty', 'Empty' and 'EMPTY' are all excluded. A row
			// with a NULL type also fails this test in SQL, because NULL <> 'EMPTY' is not true.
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

}
