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

public class DbCmSS extends DbCmCommon {

	
	/**
	 * Reads the alias of one level-8 entry keyed by all eight ids. Only the first matching row is
	 * read. The result is 10000 when a row was found and 10002 when none was; SQL errors go
	 * through DbCommon.sqlError.
	 */
	public static SQLResult getLevel8Alias(
			int level1_id, 
			int level2_id, 
			int level3_id,			
			int level4_id, 
			int level5_id, 
			int level6_id, 			
			int level7_id,
			int level8_id) {
		
		SQLResult SQLR = new SQLResult();		
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();
		Connection		conn = null;

		boolean single_conn = true;

		// The shared single connection is used when one exists; otherwise one is borrowed from the
		// pool. Only a pooled connection is closed here, so the shared one stays open for other
		// callers.
		conn = SingleConnection.getConnection();
		if(conn==null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		// Tracing is printed only when _DB_TRACE_ is exactly 1.
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel8Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("\t    passed level2_id --> "+level2_id);	    
			DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
			DbCommon.printMsg("\t    passed level4_id --> "+level4_id);
			DbCommon.printMsg("\t    passed level5_id --> "+level5_id);
			DbCommon.printMsg("\t    passed level6_id --> "+level6_id);	    
			DbCommon.printMsg("\t    passed level7_id --> "+level7_id);
			DbCommon.printMsg("\t    passed level8_id --> "+level8_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level8_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id+" and level5_id=");
			query.append(level5_id+" and level6_id="+level6_id+" and level7_id="+level7_id);
			query.append(" and level8_id="+level8_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			if( rset.next() ) {
				SQLR.FRV_string = rset.getString("ems_alias");				
				++db_count;
			}			
			rset.close();
			stmt.close();						
			if (!single_conn) DbCommon.close(conn);
			
			// A missing row is reported as 10002, not as an SQL error, so callers must check
			// result before using FRV_string.
			if (db_count <= 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			} else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}
			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) DbCommon.close(conn);
			return SQLR;
		} finally {
			// Closing an already closed Statement has no effect under JDBC, so this close only
			// matters when an exception skipped the earlier one.
			if (stmt != null) try { stmt.close(); }
			catch (Exception ee) {}

			if (!single_conn && conn != null) try { DbCommon.close(conn);}
			catch (Exception ee) {}
		}
	}
	
	
	/**
	 * Sets level8_alias on every alias-list row under the given level-8 entry, i.e. on all its
	 * level-9 rows. The result is 10000 even when no row matched. The caller owns conn: it is not
	 * committed or closed here and is only rolled back on error.
	 */
	private static SQLResult updCommonTAliasList( 
			Cm_Level8_SS cm_level8_ss, 
			SQLResult	 SQLR,
			Connection	 conn ) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level8_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level8_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level8_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level8_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level8_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level8_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> "+cm_level8_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> "+cm_level8_ss.level8_id);			
			DbCommon.printMsg("      passed level8_alias  --> "+cm_level8_ss.ems_alias);
			DbCommon.printMsg("*********************************************");		
		}

		PreparedStatement	stmt = null;
		StringBuffer	query = new StringBuffer();		

		try {
			// the alias is bound as a parameter, not spliced into the SQL text
			query.append("update common_t_alias_list set level8_alias=?");
			query.append(" where level1_id="+cm_level8_ss.level1_id);
			query.append(" and level2_id="+cm_level8_ss.level2_id);
			query.append(" and level3_id="+cm_level8_ss.level3_id);
			query.append(" and level4_id="+cm_level8_ss.level4_id);
			query.append(" and level5_id="+cm_level8_ss.level5_id);
			query.append(" and level6_id="+cm_level8_ss.level6_id);
			query.append(" and level7_id="+cm_level8_ss.level7_id);
			query.append(" and level8_id="+cm_level8_ss.level8_id);
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level8_ss.ems_alias));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;

			return SQLR;

		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {			
			if (stmt != null) try { stmt.close(); }
			catch (Exception ee) {}			
		}
	}

	
	/**
	 * Inserts one row per level-9 entry, copying the alias of every ancestor level into it. The
	 * caller owns conn: this method never commits or closes it and only rolls back on an SQL
	 * error.
	 */
	private static SQLResult insCommonTAliasList( 
			Cm_Level9_SS cm_level9_ss,
			SQLResult	 SQLR,
			Connection	 conn ) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level9_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level9_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level9_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level9_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level9_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level9_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> "+cm_level9_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> "+cm_level9_ss.level8_id);			
			DbCommon.printMsg("      passed level9_id     --> "+cm_level9_ss.level9_id);
			DbCommon.printMsg("      passed level9_alias  --> "+cm_level9_ss.ems_alias);
			DbCommon.printMsg("*********************************************");		
		}

		PreparedStatement	stmt = null;
		StringBuffer	query = new StringBuffer();		
		
		try {
			// These lookups do not use conn. getLevel8Alias opens its own shared or pooled
			// connection, so it does not see uncommitted work on conn unless both are the same
			// connection. SQLR is replaced by the level-1 lookup's object, and that object is what
			// gets returned.
			SQLR = getLevel1Alias(cm_level9_ss.level1_id);
			SQLResult SQLr    = getLevel2Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id);
			SQLResult SQLrr   = getLevel3Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id);
			SQLResult SQLrrr  = getLevel4Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id,cm_level9_ss.level4_id);
			SQLResult SQLrrrr = getLevel5Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id,cm_level9_ss.level4_id,cm_level9_ss.level5_id);
			SQLResult SQLr5   = getLevel6Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id,cm_level9_ss.level4_id,cm_level9_ss.level5_id,cm_level9_ss.level6_id);
			SQLResult SQLr6   = getLevel7Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id,cm_level9_ss.level4_id,cm_level9_ss.level5_id,cm_level9_ss.level6_id,cm_level9_ss.level7_id);
			// The lookup result codes are never checked. The insert goes ahead even when an
			// ancestor is missing or its lookup failed.
			SQLResult SQLr7   = getLevel8Alias(cm_level9_ss.level1_id,cm_level9_ss.level2_id,cm_level9_ss.level3_id,cm_level9_ss.level4_id,cm_level9_ss.level5_id,cm_level9_ss.level6_id,cm_level9_ss.level7_id,cm_level9_ss.level8_id);

			// make int_alias name
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
			query.append("level5_alias,level6_id,level6_alias,level7_id,level7_alias,level8_id,level8_alias,");
			query.append("level9_id,level9_alias) values ('"+cm_level9_ss.level1_id+".");
			query.append(cm_level9_ss.level2_id+"."+cm_level9_ss.level3_id+"."+cm_level9_ss.level4_id);
			query.append("."+cm_level9_ss.level5_id+"."+cm_level9_ss.level6_id+"."+cm_level9_ss.level7_id);
			query.append("."+cm_level9_ss.level8_id+"."+cm_level9_ss.level9_id+"',");
			// the aliases are bound as parameters, not spliced into the SQL text
			query.append(cm_level9_ss.level1_id+",?,");
			query.append(cm_level9_ss.level2_id+",?,");
			query.append(cm_level9_ss.level3_id+",?,");
			query.append(cm_level9_ss.level4_id+",?,");	
			query.append(cm_level9_ss.level5_id+",?,");
			query.append(cm_level9_ss.level6_id+",?,");
			query.append(cm_level9_ss.level7_id+",?,");
			query.append(cm_level9_ss.level8_id+",?,");
			query.append(cm_level9_ss.level9_id+",?)");
			
			DbCommon.debugMsg(query);
			// Parameter indexes follow the placeholder order. Indexes 1 to 8 are the level-1 to
			// level-8 aliases and 9 is the level-9 alias, so reordering the columns means
			// renumbering these.
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
			stmt.setString(6, String.valueOf(SQLr5.FRV_string));
			stmt.setString(7, String.valueOf(SQLr6.FRV_string));
			stmt.setString(8, String.valueOf(SQLr7.FRV_string));
			stmt.setString(9, String.valueOf(cm_level9_ss.ems_alias));
			stmt.executeUpdate();
			stmt.close();

			SQLR.result = 10000;

			return SQLR;

		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {			
			if (stmt != null) try { stmt.close(); }
			catch (Exception ee) {}
		}
	}

	/**
	 * Sets level9_alias on the single row matching all nine ids; int_alias and the ancestor
	 * aliases are left as they are. The result is 10000 even when no row matched, and the caller
	 * owns conn as above.
	 */
	private static SQLResult updCommonTAliasList( 
			Cm_Level9_SS cm_level9_ss, 
			SQLResult	 SQLR,
			Connection	 conn ) {
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level9_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level9_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level9_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level9_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level9_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level9_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> "+cm_level9_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> "+cm_level9_ss.level8_id);			
			DbCommon.printMsg("      passed level9_id     --> "+cm_level9_ss.level9_id);
			DbCommon.printMsg("      passed level9_alias  --> "+cm_level9_ss.ems_alias);
			DbCommon.printMsg("*********************************************");		
		}

		PreparedStatement	stmt = null;
		StringBuffer	query = new StringBuffer();		

		try {
			// the alias is bound as a parameter, not spliced into the SQL text
			query.append("update common_t_alias_list set level9_alias=?");
			query.append(" where level1_id="+cm_level9_ss.level1_id);
			query.append(" and level2_id="+cm_level9_ss.level2_id);
			query.append(" and level3_id="+cm_level9_ss.level3_id);
			query.append(" and level4_id="+cm_level9_ss.level4_id);
			query.append(" and level5_id="+cm_level9_ss.level5_id);
			query.append(" and level6_id="+cm_level9_ss.level6_id);
			query.append(" and level7_id="+cm_level9_ss.level7_id);
			query.append(" and level8_id="+cm_level9_ss.level8_id);
			query.append(" and level9_id="+cm_level9_ss.level9_id);

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level9_ss.ems_alias));
			stmt.executeUpdate();
			stmt.close();
			
			SQLR.result = 10000;

			return SQLR;

		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		} finally {			
			if (stmt != null) try { stmt.close(); }
			catch (Exception ee) {}
		}		
	}
}
