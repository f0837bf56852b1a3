/*
 * Reads the ems_alias stored for a node at hierarchy levels 1 to 3 and keeps common_t_alias_list
 * in step with node aliases. The insert helpers look up the alias of each ancestor level, then
 * write one flat row holding every level's id and alias under a dotted int_alias key. The update
 * helpers rewrite a single level's alias column on every row under that node. The getters pick
 * their own connection, while the ins/upd helpers work on a connection the caller passes in. The
 * helpers roll that connection back on an SQLException and never commit it themselves.
 */
package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Only static methods and no fields, so calls share no state here beyond the connections handed
 * out by SingleConnection and ConnectionPool.
 */
public class DbCmOSM extends DbCmCommon {
	/**
	 * Returns the first ems_alias row of cm_t_level1_head for the id in FRV_string. For level1_id
	 * 7 the query is "select ems_alias from cm_t_level1_head where level1_id=7". There is no order
	 * by, so if several rows match, which one is read depends on the database.
	 */
	public static SQLResult getLevel1Alias(int level1_id) {
		SQLResult	SQLR = new SQLResult();
		Statement 	stmt = null;
		ResultSet 	rset = null;
		StringBuffer query = new StringBuffer();

		Connection  conn = null;
		// True while conn is the shared SingleConnection, which this method must leave open; false
		// once it came from the pool and must be closed here.
		boolean		single_conn = true;

		// The single connection is preferred, and the pool is used only when it returns null.
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("	getLevel1Alias()");
			DbCommon.printMsg("	>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level1_head where level1_id=");
			query.append(level1_id);
	
			DbCommon.debugMsg(query);
			
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			
			// Only one row is read; db_count can therefore only end at 0 or 1.
			if (rset.next()) {
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}

			rset.close();
			stmt.close();
			// A pooled connection is closed as soon as the rows are read, before the result code
			// is chosen.
			if (!single_conn)
				DbCommon.close(conn);
			
			// With no row, FRV_string is left as a fresh SQLResult holds it and result becomes
			// 10002. With a row, result becomes 10000.
			if(db_count <= 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			} else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}

		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get ems_alias info.");
			// The returned object is whatever DbCommon.sqlError builds from the exception and the
			// current SQLR, so a caller reads the error code from result.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
				DbCommon.close(conn);
			
		} finally {
			if (stmt != null) try { stmt.close(); } catch (Exception e) {}			
			// Runs on every path, including after the try block already closed a pooled
			// connection. Any exception from this close is swallowed so that SQLR is still
			// returned.
			if (!single_conn && conn != null)  try { DbCommon.close(conn); } catch (Exception e) {}
		}
		return SQLR;
	}

	// Doubles single quotes so an alias can be placed inside a quoted SQL literal.
	private static String escapeAliasQuotes(String alias) {
		// Null passes through, and string concatenation then writes the text null between the
		// quotes. For input it's the output is it''s.
		if (alias == null)
			return null;
		return alias.replace("'", "''");
	}

	/**
	 * Sets level2_alias on every row whose level1_id and level2_id match, so all deeper rows
	 * beneath that level2 node take the new alias. For ids 3 and 5 with alias ab, the query is
	 * "update common_t_alias_list set level2_alias='ab' where level1_id=3 and level2_id=5". The
	 * caller owns conn, and only the statement is closed here.
	 */
	private static SQLResult updCommonTAliasList(Cm_Level2_OSM cm_level2_osm, SQLResult SQLR, Connection conn) {
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id  --> " + cm_level2_osm.level1_id);
			DbCommon.printMsg("      passed level2_id  --> " + cm_level2_osm.level2_id);
			DbCommon.printMsg("*********************************************");
		}

		java.sql.Statement	stmt = null;
		StringBuffer		query = new StringBuffer();

		try {
			stmt = conn.createStatement();
			
			query.append("update common_t_alias_list set level2_alias='");
			query.append(escapeAliasQuotes(cm_level2_osm.ems_alias) + "' where level1_id=" + cm_level2_osm.level1_id);
			query.append(" and level2_id=" + cm_level2_osm.level2_id);

			DbCommon.debugMsg(query);
			// execute query
			stmt.executeUpdate(query.toString());
						
			stmt.close();
			SQLR.result = 10000;
			
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// Rolls back all uncommitted work on the caller's connection, not only this statement,
			// and then returns the error SQLR.
			DbCommon.rollback(conn);
		} finally {
			if (stmt != null) try { stmt.close(); } catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Inserts the flat row for a level3 node. The level1 and level2 aliases are fetched first by
	 * the public getters, which take their own connection rather than conn. The passed-in SQLR is
	 * discarded and replaced by the level1 lookup result.
	 */
	private static SQLResult insCommonTAliasList(Cm_Level3_OSM cm_level3_osm, SQLResult SQLR, Connection conn) {
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level3_osm.level1_id);
			DbCommon.printMsg("      passed level2_id     --> " + cm_level3_osm.level2_id);
			DbCommon.printMsg("      passed level3_id     --> " + cm_level3_osm.level3_id);
			DbCommon.printMsg("      passed level3_alias  --> " + cm_level3_osm.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		java.sql.Statement	stmt = null;
		StringBuffer		query = new StringBuffer();

		try {
			stmt = conn.createStatement();

			// The result codes of both lookups are not checked. If an ancestor row is missing, its
			// FRV_string as left by the lookup is written into the insert.
			SQLR = getLevel1Alias(cm_level3_osm.level1_id);
			SQLResult SQLr = getLevel2Alias(cm_level3_osm.level1_id, cm_level3_osm.level2_id);
					
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			query.append("level2_id,level2_alias,level3_id,level3_alias) values ('");
			// int_alias joins the ids with dots, so ids 1, 2 and 3 give '1.2.3'.
			query.append(cm_level3_osm.level1_id + "." + cm_level3_osm.level2_id + "." + cm_level3_osm.level3_id + "',");
			query.append(cm_level3_osm.level1_id + ",'");
			// Every alias goes through escapeAliasQuotes because it sits inside a quoted SQL
			// literal.
			query.append(escapeAliasQuotes(SQLR.FRV_string) + "'," + cm_level3_osm.level2_id + ",'");
			query.append(escapeAliasQuotes(SQLr.FRV_string) + "'," + cm_level3_osm.level3_id + ",'");
			query.append(escapeAliasQuotes(cm_level3_osm.ems_alias) + "')");

			DbCommon.debugMsg(query);
			// execute query
			stmt.executeUpdate(query.toString());
						
			stmt.close();
			// Overwrites the level1 lookup's code, including 10002, once the insert succeeds.
			SQLR.result = 10000;
			
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		} finally {
			if (stmt != null) try { stmt.close(); } catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Same flow as getLevel1Alias, against cm_t_level2_head keyed by both level1_id and level2_id.
	 * It too reads only the first matching row.
	 */
	public static SQLResult getLevel2Alias(int level1_id, int level2_id) {
		SQLResult	SQLR = new SQLResult();
		Statement 	stmt = null;
		ResultSet 	rset = null;
		StringBuffer query = new StringBuffer();

		Connection  conn = null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("	getLevel2Alias()");
			DbCommon.printMsg("	>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("	    passed level2_id --> " + level2_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level2_head where level1_id=");
			// Concatenates the ints directly, so ids 4 and 9 give "... where level1_id=4 and
			// level2_id=9".
			query.append(level1_id + " and level2_id=" + level2_id);
	
			DbCommon.debugMsg(query);
			
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			
			if (rset.next()) {
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}

			rset.close();
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);
			
			if(db_count <= 0) {
				SQLR.result = 10002;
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
			if (!single_conn)
				DbCommon.close(conn);
			
		} finally {
			if (stmt != null) try { stmt.close(); } catch (Exception e) {}			
			if (!single_conn && conn != null)  try { DbCommon.close(conn); } catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Sets level3_alias on rows matching all three ids, which covers the level3 node's own row and
	 * any deeper rows under it. Success is reported without checking how many rows changed.
	 */
	private static SQLResult updCommonTAliasList(Cm_Level3_OSM cm_level3_osm, SQLResult SQLR, Connection conn) {
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level3_osm.level1_id);
			DbCommon.printMsg("      passed level2_id     --> " + cm_level3_osm.level2_id);
			DbCommon.printMsg("      passed level3_id     --> " + cm_level3_osm.level3_id);
			DbCommon.printMsg("      passed level3_alias  --> " + cm_level3_osm.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		java.sql.Statement	stmt = null;
		StringBuffer		query = new StringBuffer();

		try {
			stmt = conn.createStatement();
			
			query.append("update common_t_alias_list set level3_alias='");
			query.append(escapeAliasQuotes(cm_level3_osm.ems_alias) + "' where level1_id=" + cm_level3_osm.level1_id);
			query.append(" and level2_id=" + cm_level3_osm.level2_id);
			query.append(" and level3_id=" + cm_level3_osm.level3_id);

			DbCommon.debugMsg(query);
			// execute query
			stmt.executeUpdate(query.toString());
						
			stmt.close();
			// The caller's SQLR is mutated in place and returned, so its other fields stay as the
			// caller set them.
			SQLR.result = 10000;
			
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// Same rollback as the other helpers: the whole pending transaction on conn is undone.
			DbCommon.rollback(conn);
		} finally {
			if (stmt != null) try { stmt.close(); } catch (Exception e) {}
		}
		return SQLR;
	}

	private static SQLResult insCommonTAliasList(Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn) {
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level4_osm.level1_id);
			DbCommon.printMsg("      passed level2_id     --> " + cm_level4_osm.level2_id);
			DbCommon.printMsg("      passed level3_id     --> " + cm_level4_osm.level3_id);
			DbCommon.printMsg("      passed level4_id     --> " + cm_level4_osm.level4_id);
			DbCommon.printMsg("      passed level4_alias  --> " + cm_level4_osm.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		java.sql.Statement	stmt = null;
		StringBuffer		query = new StringBuffer();

		try {
			stmt = conn.createStatement();

			SQLR = getLevel1Alias(cm_level4_osm.level1_id);
			SQLResult SQLr = getLevel2Alias(cm_level4_osm.level1_id, cm_level4_osm.level2_id);
			// The level3 alias comes from cm_t_level3_head, keyed by all three parent ids.
			SQLResult SQLrr = getLevel3Alias(cm_level4_osm.level1_id, cm_level4_osm.level2_id, cm_level4_osm.level3_id);
					
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias) values ('");
			query.append(cm_level4_osm.level1_id + "." + cm_level4_osm.level2_id + "." + cm_level4_osm.level3_id);
			query.append("." + cm_level4_osm.level4_id + "',");
			query.append(cm_level4_osm.level1_id + ",'");
			// Column order in the values list must match the column list above: each id is
			// followed by its alias.
			query.append(escapeAliasQuotes(SQLR.FRV_string) + "'," + cm_level4_osm.level2_id + ",'");
			query.append(escapeAliasQuotes(SQLr.FRV_string) + "'," + cm_level4_osm.level3_id + ",'");
			query.append(escapeAliasQuotes(SQLrr.FRV_string) + "'," + cm_level4_osm.level4_id + ",'");
			query.append(escapeAliasQuotes(cm_level4_osm.ems_alias) + "')");

			DbCommon.debugMsg(query);
			// execute query
			stmt.executeUpdate(query.toString());
						
			stmt.close();
			// Set only after executeUpdate returns, so an exception path keeps the sqlError code
			// instead.
			SQLR.result = 10000;
			
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		} finally {
			if (stmt != null) try { stmt.close(); } catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Same flow as the other getters, against cm_t_level3_head with three id conditions.
	 * FRV_string is set only when a row exists.
	 */
	public static SQLResult getLevel3Alias(int level1_id, int level2_id, int level3_id) {
		SQLResult	SQLR = new SQLResult();
		Statement 	stmt = null;
		ResultSet 	rset = null;
		StringBuffer query = new StringBuffer();

		Connection  conn = null;
		boolean		single_conn = true;

		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("	getLevel3Alias()");
			DbCommon.printMsg("	>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("	    passed level2_id --> " + level2_id);
			DbCommon.printMsg("	    passed level3_id --> " + level3_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level3_head where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id);
			// For ids 1, 2 and 3 the full query ends "where level1_id=1 and level2_id=2 and
			// level3_id=3".
			query.append(" and level3_id=" + level3_id);
	
			DbCommon.debugMsg(query);
			
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			
			if (rset.next()) {
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}

			rset.close();
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);
			
			if(db_count <= 0) {
				SQLR.result = 10002;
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
			if (!single_conn)
				DbCommon.close(conn);
			
		} finally {
			if (stmt != null) try { stmt.close(); } catch (Exception e) {}			
			if (!single_conn && conn != null)  try { DbCommon.close(conn); } catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Sets level4_alias on rows matching all four ids. Like the other updates, it rolls back the
	 * caller's connection on error and leaves commit to the caller.
	 */
	private static SQLResult updCommonTAliasList(Cm_Level4_OSM cm_level4_osm, SQLResult SQLR, Connection conn) {
		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level4_osm.level1_id);
			DbCommon.printMsg("      passed level2_id     --> " + cm_level4_osm.level2_id);
			DbCommon.printMsg("      passed level3_id     --> " + cm_level4_osm.level3_id);
			DbCommon.printMsg("      passed level4_id     --> " + cm_level4_osm.level4_id);
			DbCommon.printMsg("      passed level4_alias  --> " + cm_level4_osm.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		java.sql.Statement	stmt = null;
		StringBuffer		query = new StringBuffer();

		try {
			stmt = conn.createStatement();
			
			query.append("update common_t_alias_list set level4_alias='");
			query.append(escapeAliasQuotes(cm_level4_osm.ems_alias) + "' where level1_id=" + cm_level4_osm.level1_id);
			query.append(" and level2_id=" + cm_level4_osm.level2_id);
			query.append(" and level3_id=" + cm_level4_osm.level3_id);
			query.append(" and level4_id=" + cm_level4_osm.level4_id);

			DbCommon.debugMsg(query);
			// execute query
			stmt.executeUpdate(query.toString());
						
			stmt.close();
			SQLR.result = 10000;
			
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		} finally {
			if (stmt != null) try { stmt.close(); } catch (Exception e) {}
		}
		return SQLR;
	}

	/**
	 * Level5 variant: it gathers aliases for levels 1 to 4, then inserts one row with five ids and
	 * five aliases. For ids 1 to 5 the int_alias is '1.2.3.4.5'.
	 */
	private static SQLResult insCommonTAliasList(Cm_Level5_OSM cm_level5_osm, SQLResult SQLR, Connection conn) {
		if(DbCommon._DB_TRACE_ == 1){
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

		java.sql.Statement	stmt = null;
		StringBuffer		query = new StringBuffer();

		try {
			stmt = conn.createStatement();

			SQLR = getLevel1Alias(cm_level5_osm.level1_id);
			SQLResult SQLr = getLevel2Alias(cm_level5_osm.level1_id, cm_level5_osm.level2_id);
			SQLResult SQLrr = getLevel3Alias(cm_level5_osm.level1_id, cm_level5_osm.level2_id, cm_level5_osm.level3_id);
			// The level4 alias comes from getLevel4Alias, keyed by the four parent ids.
			SQLResult SQLrrr = getLevel4Alias(cm_level5_osm.level1_id, cm_level5_osm.level2_id, cm_level5_osm.level3_id,
																			cm_level5_osm.level4_id);
					
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
			query.append("level5_alias) values ('");
			query.append(cm_level5_osm.level1_id + "." + cm_level5_osm.level2_id + ".");
			query.append(cm_level5_osm.level3_id + "." + cm_level5_osm.level4_id + ".");
			// Closes the quoted int_alias, after which level1_id follows unquoted as a number.
			query.append(cm_level5_osm.level5_id + "',");
			query.append(cm_level5_osm.level1_id + ",'");
			query.append(escapeAliasQuotes(SQLR.FRV_string) + "'," + cm_level5_osm.level2_id + ",'");
			query.append(escapeAliasQuotes(SQLr.FRV_string) + "'," + cm_level5_osm.level3_id + ",'");
			query.append(escapeAliasQuotes(SQLrr.FRV_string) + "'," + cm_level5_osm.level4_id + ",'");
			query.append(escapeAliasQuotes(SQLrrr.FRV_string) + "'," + cm_level5_osm.level5_id + ",'");
			query.append(escapeAliasQuotes(cm_level5_osm.ems_alias) + "')");

			DbCommon.debugMsg(query);
			// execute query
			stmt.executeUpdate(query.toString());
						
			stmt.close();
			// The returned SQLR is the object from getLevel1Alias with result forced to 10000. Its
			// FRV_string still holds the level1 alias.
			SQLR.result = 10000;
			
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
		} finally {
			if (stmt != null) try { stmt.close(); } catch (Exception e) {}
		}
		return SQLR;
	}

}
