/*
 * Computes new node ids as the column maximum plus one and writes cm_t_snmp and cm_t_tl1 rows.
 * getNextId picks its own connection, while execute and update use the one passed in, so a caller
 * can group several writes in one transaction and commit it. update builds its SET list only from
 * values that differ from the unset marks, so one Snmp or Tl1 object can carry a partial change.
 * Every method reports through the SQLResult it is given.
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
import java.util.Vector;

/**
 * What DbCmOSM and DbCmSS share: the next free id of a level1, level2 or level3 node, and the
 * cm_t_snmp and cm_t_tl1 rows of a level3 node. The ins and upd methods work on the caller's
 * connection and transaction; they neither commit nor close it, and roll it back on an error.
 */
public class DbCmCommon extends DbCommon {

	/** The next level1_id (largest + 1, or 1), in FRV_int. */
	public static SQLResult getNextLevelId(SQLResult SQLR) {
		// max over an empty table is SQL NULL, which getInt reads as 0, so the first id is 1. With
		// ids 1, 2 and 7 present the next is 8; gaps below the maximum are not reused.
		return getNextId("select max(level1_id) from cm_t_level1_head", new int[0], SQLR);
	}

	/** The next level2_id under level1_id, in FRV_int. */
	public static SQLResult getNextLevelId(int level1_id, SQLResult SQLR) {
		// The id counts within one level1_id, so two level1 nodes can each hold a level2_id of 1.
		return getNextId("select max(level2_id) from cm_t_level2_head where level1_id=?",
				new int[] { level1_id }, SQLR);
	}

	/** The next level3_id under level1_id and level2_id, in FRV_int. */
	public static SQLResult getNextLevelId(int level1_id, int level2_id, SQLResult SQLR) {
		return getNextId("select max(level3_id) from cm_t_level3_head where level1_id=? and level2_id=?",
				new int[] { level1_id, level2_id }, SQLR);
	}

	private static SQLResult getNextId(String query, int[] ids, SQLResult SQLR) {
		PreparedStatement stmt = null;
		boolean single_conn = true;
		// Uses the program's open single connection when there is one; otherwise it borrows from
		// the pool and hands the connection back in finally.
		Connection conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try {
			debugMsg(query);
			stmt = conn.prepareStatement(query);
			for (int i = 0; i < ids.length; i++)
				stmt.setInt(i + 1, ids[i]);
			ResultSet rset = stmt.executeQuery();
			// An aggregate without GROUP BY always yields exactly one row, so the return of next
			// is not checked.
			rset.next();
			SQLR.FRV_int = rset.getInt(1) + 1;
			rset.close();
			// On failure FRV_int keeps whatever it held before, so callers must test result first.
			SQLR.result = 10000;
		} catch (SQLException e) {
			SQLR = sqlError(e, SQLR);
			printErrMsg(SQLR);
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception ee) {} }
			// Only a borrowed connection is closed; the single connection stays open for its
			// owner.
			if (!single_conn) close(conn);
		}
		return SQLR;
	}

	/**
	 * Writes all thirteen columns as given, unset marks included; the Object array order must
	 * match the column list.
	 */
	public static SQLResult insCmTSnmp(Snmp snmp, SQLResult SQLR, Connection conn) {
		return execute("insert into cm_t_snmp (level1_id,level2_id,level3_id,admin_state,conn_state,mib_name,"
				+ "retry_cnt,timeout,port,snmp_version,get_community,set_community,reserve_str) "
				+ "values(?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { snmp.level1_id, snmp.level2_id, snmp.level3_id, snmp.admin_state,
						snmp.conn_state, snmp.mib_name, snmp.retry_cnt, snmp.timeout, snmp.port,
						snmp.snmp_version, snmp.get_community, snmp.set_community, snmp.reserve_str },
				SQLR, conn);
	}

	/** Sets the columns whose value is not -1 or "N/A"; no row for the node changes nothing. */
	public static SQLResult updCmTSnmp(Snmp snmp, SQLResult SQLR, Connection conn) {
		return update("cm_t_snmp",
				new String[] { "admin_state", "conn_state", "mib_name", "retry_cnt", "timeout", "port",
						"snmp_version", "get_community", "set_community", "reserve_str" },
				new Object[] { snmp.admin_state, snmp.conn_state, snmp.mib_name, snmp.retry_cnt,
						snmp.timeout, snmp.port, snmp.snmp_version, snmp.get_community,
						snmp.set_community, snmp.reserve_str },
				snmp.level1_id, snmp.level2_id, snmp.level3_id, SQLR, conn);
	}

	public static SQLResult insCmTTl1(Tl1 tl1, SQLResult SQLR, Connection conn) {
		return execute("insert into cm_t_tl1 (level1_id,level2_id,level3_id,admin_state,conn_state,encoding_type,"
				+ "login_id,passwd,port,hello_cmd,login_prompt,passwd_prompt,reserve_str,login_id2,passwd2,"
				+ "login2_prompt,passwd2_prompt,input_prompt) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
				new Object[] { tl1.level1_id, tl1.level2_id, tl1.level3_id, tl1.admin_state,
						tl1.conn_state, tl1.encoding_type, tl1.login_id, tl1.passwd, tl1.port,
						tl1.hello_cmd, tl1.login_prompt, tl1.passwd_prompt, tl1.reserve_str,
						tl1.login_id2, tl1.passwd2, tl1.login2_prompt, tl1.passwd2_prompt,
						tl1.input_prompt },
				SQLR, conn);
	}

	/** Sets the columns whose value is not -1 or "N/A"; no row for the node changes nothing. */
	public static SQLResult updCmTTl1(Tl1 tl1, SQLResult SQLR, Connection conn) {
		return update("cm_t_tl1",
				new String[] { "admin_state", "conn_state", "encoding_type", "login_id", "passwd", "port",
						"hello_cmd", "login_prompt", "passwd_prompt", "reserve_str", "login_id2",
						"passwd2", "login2_prompt", "passwd2_prompt", "input_prompt" },
				new Object[] { tl1.admin_state, tl1.conn_state, tl1.encoding_type, tl1.login_id,
						tl1.passwd, tl1.port, tl1.hello_cmd, tl1.login_prompt, tl1.passwd_prompt,
						tl1.reserve_str, tl1.login_id2, tl1.passwd2, tl1.login2_prompt,
						tl1.passwd2_prompt, tl1.input_prompt },
				tl1.level1_id, tl1.level2_id, tl1.level3_id, SQLR, conn);
	}

	/**
	 * For example, an Snmp with timeout 5 and every other value -1, "N/A" or null yields "update
	 * cm_t_snmp set timeout=? where level1_id=? and level2_id=? and level3_id=?". The parameters
	 * are 5 followed by the three ids.
	 */
	private static SQLResult update(String table, String[] columns, Object[] values,
			int level1_id, int level2_id, int level3_id, SQLResult SQLR, Connection conn) {
		StringBuffer query = new StringBuffer("update " + table + " set ");
		Vector<Object> params = new Vector<Object>();
		for (int i = 0; i < columns.length; i++) {
			// Boxed ints compare equal to -1 by value, so a real -1 or "N/A" can never be written
			// through this method.
			if (values[i] == null || values[i].equals(-1) || values[i].equals("N/A"))
				continue;
			query.append(columns[i] + "=?,");
			params.add(values[i]);
		}
		// With nothing to set, the method reports success without touching the database.
		SQLR.result = 10000;
		if (params.isEmpty())
			return SQLR;
		query.deleteCharAt(query.length() - 1);
		query.append(" where level1_id=? and level2_id=? and level3_id=?");
		params.add(level1_id);
		params.add(level2_id);
		params.add(level3_id);
		return execute(query.toString(), params.toArray(), SQLR, conn);
	}

	/**
	 * Binds each element with setObject, so the array must hold one value per ? mark, in order.
	 */
	private static SQLResult execute(String query, Object[] params, SQLResult SQLR, Connection conn) {
		PreparedStatement stmt = null;
		try {
			debugMsg(query);
			stmt = conn.prepareStatement(query);
			for (int i = 0; i < params.length; i++)
				stmt.setObject(i + 1, params[i]);
			// The update count is not checked, so an update that matches no row still reports
			// 10000.
			stmt.executeUpdate();
			SQLR.result = 10000;
		} catch (SQLException e) {
			SQLR = sqlError(e, SQLR);
			printErrMsg(SQLR);
			// A failed statement rolls back the caller's whole transaction, not just this
			// statement; the connection itself stays open for the caller.
			rollback(conn);
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception ee) {} }
		}
		return SQLR;
	}
}
