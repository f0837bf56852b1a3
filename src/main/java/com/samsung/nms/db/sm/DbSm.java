/*
 * Lists node ids one level at a time from the cm head tables and packs them into an SQLResult.
 * Which ids are -1 decides both the query and its bind parameters. The connection comes from
 * SingleConnection when it has one, and from ConnectionPool otherwise.
 */
package com.samsung.nms.db.sm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The nodes a login may manage. The schema holds no login groups, so every login manages every
 * node that the cm head tables hold.
 */
public class DbSm {

	/**
	 * The managed nodes one level below the given ids: the level1 nodes for (-1,-1), the level2
	 * nodes of level1_id for (level1_id,-1), the level3 nodes of both for (level1_id,level2_id).
	 * FRV_hash holds parallel Integer Vectors "LEVEL1_ID", "LEVEL2_ID" and "LEVEL3_ID", where -1
	 * stands for every node below the ids before it. 10002 when there is none.
	 */
	public static SQLResult getManagingNodes(String login_id, int level1_id, int level2_id) {
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		// single_conn records which source gave the connection, because the finally block closes
		// only a pooled one and leaves the SingleConnection one open.
		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		String query;
		// level1_id is checked first, so (-1, 5) still lists level1 nodes. The constant -1 columns
		// keep every query three columns wide. Example: (3, -1) picks the level2 query and yields
		// rows like (3, 7, -1).
		if (level1_id == -1)
			query = "select level1_id, -1, -1 from cm_t_level1_head order by level1_id";
		else if (level2_id == -1)
			query = "select level1_id, level2_id, -1 from cm_t_level2_head where level1_id=? order by level2_id";
		else
			query = "select level1_id, level2_id, level3_id from cm_t_level3_head where level1_id=? and level2_id=? order by level3_id";
		try {
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query);
			// Bind positions follow the query choice: level1_id is parameter 1 whenever it is
			// given, and level2_id is parameter 2 only for the level3 query.
			if (level1_id != -1)
				stmt.setInt(1, level1_id);
			if (level1_id != -1 && level2_id != -1)
				stmt.setInt(2, level2_id);
			ResultSet rset = stmt.executeQuery();
			Hashtable hash = new Hashtable();
			String[] names = { "LEVEL1_ID", "LEVEL2_ID", "LEVEL3_ID" };
			for (int i = 0; i < 3; i++)
				hash.put(names[i], new Vector<Integer>());
			// Every row adds one value to each of the three Vectors, so they stay the same length
			// and index i of each belongs to row i.
			while (rset.next())
				for (int i = 0; i < 3; i++)
					((Vector<Integer>) hash.get(names[i])).add(rset.getInt(i + 1));
			rset.close();
			SQLR.FRV_hash = hash;
			// The result is 10000 when any row came back. Because the Vectors grow together,
			// checking LEVEL1_ID is enough.
			SQLR.result = ((Vector) hash.get("LEVEL1_ID")).isEmpty() ? 10002 : 10000;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			if (stmt != null) { try { stmt.close(); } catch (Exception ee) {} }
			if (!single_conn) DbCommon.close(conn);
		}
		return SQLR;
	}

	/**
	 * Called on the caller's transaction once a level1 node is created. With no login groups in
	 * the schema, the new node is already managed by every login, so nothing is written and SQLR
	 * (its result and FRV_int, the new id) comes back as it was.
	 */
	public static SQLResult insGroupsAfterCreLevel1(String login_id, int level1_id, SQLResult SQLR, Connection conn) {
		return SQLR;
	}
}
