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
 * Database access for the ten-level configuration tree and its alias list. Ids are written into
 * the SQL as integers, while alias texts are bound as parameters. Results carry 10000 for success
 * and 10002 for no data.
 */
public class DbCmSS extends DbCmCommon {

	/**
	 * Inserts one alias-list row for a level 10 entry, copying the stored alias of each of its
	 * nine ancestor levels. It runs on the caller's connection, so it can join the caller's
	 * transaction.
	 */
	private static SQLResult insCommonTAliasList(Cm_Level10_SS cm_level10_ss, SQLResult SQLR, Connection conn) {
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" insCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level10_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level10_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level10_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level10_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level10_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level10_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> "+cm_level10_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> "+cm_level10_ss.level8_id);
			DbCommon.printMsg("      passed level9_id     --> "+cm_level10_ss.level9_id);
			DbCommon.printMsg("      passed level10_id    --> "+cm_level10_ss.level10_id);
			DbCommon.printMsg("      passed level10_alias --> "+cm_level10_ss.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		SQLResult SQLr;
		SQLResult SQLrr;
		SQLResult SQLrrr;
		SQLResult SQLrrrr;
		SQLResult SQLr5;
		SQLResult SQLr6;
		SQLResult SQLr7;
		SQLResult SQLr8;

		// None of the nine lookups use conn. Each takes SingleConnection, or a pooled connection
		// when that is null, and closes only the pooled one.
		try {
			// get level1_alias
			SQLR = getLevel1Alias(cm_level10_ss.level1_id);

			// get level2_alias
			SQLr = getLevel2Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id);

			// get level3_alias
			SQLrr = getLevel3Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id);

			// get level4_alias
			SQLrrr = getLevel4Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id);

			// get level5_alias
			SQLrrrr = getLevel5Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id, cm_level10_ss.level5_id);

			// get level6_alias
			SQLr5 = getLevel6Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id, cm_level10_ss.level5_id, cm_level10_ss.level6_id);

			// get level7_alias
			SQLr6 = getLevel7Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id, cm_level10_ss.level5_id, cm_level10_ss.level6_id, cm_level10_ss.level7_id);

			// get level8_alias
			SQLr7 = getLevel8Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id, cm_level10_ss.level5_id, cm_level10_ss.level6_id, cm_level10_ss.level7_id, cm_level10_ss.level8_id);

			// get level9_alias
			SQLr8 = getLevel9Alias(cm_level10_ss.level1_id, cm_level10_ss.level2_id, cm_level10_ss.level3_id, cm_level10_ss.level4_id, cm_level10_ss.level5_id, cm_level10_ss.level6_id, cm_level10_ss.level7_id, cm_level10_ss.level8_id, cm_level10_ss.level9_id);

			// make query; the alias texts are bound as parameters
			query.append("insert into common_t_alias_list values ('"+cm_level10_ss.level1_id+".");
			// The first column is the ten ids joined by dots. For example, ids 1 to 10 give
			// '1.2.3.4.5.6.7.8.9.10'. After it come ten pairs of an id and its alias placeholder,
			// in level order.
			query.append(cm_level10_ss.level2_id+"."+cm_level10_ss.level3_id+"."+cm_level10_ss.level4_id);
			query.append("."+cm_level10_ss.level5_id+"."+cm_level10_ss.level6_id+"."+cm_level10_ss.level7_id);
			query.append("."+cm_level10_ss.level8_id+"."+cm_level10_ss.level9_id+".");
			query.append(cm_level10_ss.level10_id+"',"+cm_level10_ss.level1_id+",?,");
			query.append(cm_level10_ss.level2_id+",?,"+cm_level10_ss.level3_id+",");
			query.append("?,"+cm_level10_ss.level4_id+",?,");
			query.append(cm_level10_ss.level5_id+",?,");
			query.append(cm_level10_ss.level6_id+",?,");
			query.append(cm_level10_ss.level7_id+",?,");
			query.append(cm_level10_ss.level8_id+",?,");
			query.append(cm_level10_ss.level9_id+",?,");
			query.append(cm_level10_ss.level10_id+",?)");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			// The ten placeholders are bound in level order: the nine looked-up aliases, then
			// ems_alias as the level 10 alias. Adding or reordering a column means changing both
			// the query text and these indexes.
			stmt.setString(1, String.valueOf(SQLR.FRV_string));
			stmt.setString(2, String.valueOf(SQLr.FRV_string));
			stmt.setString(3, String.valueOf(SQLrr.FRV_string));
			stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
			stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
			stmt.setString(6, String.valueOf(SQLr5.FRV_string));
			stmt.setString(7, String.valueOf(SQLr6.FRV_string));
			stmt.setString(8, String.valueOf(SQLr7.FRV_string));
			stmt.setString(9, String.valueOf(SQLr8.FRV_string));
			stmt.setString(10, String.valueOf(cm_level10_ss.ems_alias));
			stmt.executeUpdate();
			stmt.close();
			// SQLR now refers to the object returned by the level 1 lookup, not the one the caller
			// passed in. It is marked 10000 whatever result codes the lookups left.
			SQLR.result = 10000;

			return SQLR;
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The caller owns conn. This method rolls back on failure but never commits or closes
			// it.
			DbCommon.rollback(conn);

			return SQLR;
		}	finally	{
			if(stmt != null) {
				try {
					stmt.close();
				} catch(Exception ee) {}
			}
		}
	}



	/**
	 * Reads the ems_alias of one level 9 head row, matched on all nine ids. The alias is returned
	 * in FRV_string.
	 */
	public static SQLResult getLevel9Alias(int level1_id, int level2_id, int level3_id, int level4_id,
										   int level5_id, int level6_id, int level7_id, int level8_id, int level9_id)	{
		SQLResult SQLR = new SQLResult();

		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;
		// A single shared connection is preferred. A pooled connection is used only when none is
		// set, and only that pooled connection is closed here.
		conn = SingleConnection.getConnection();
		if(conn == null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel9Alias()");
			DbCommon.printMsg("\t>>> passed level1_id --> "+level1_id);
			DbCommon.printMsg("\t    passed level2_id --> "+level2_id);
			DbCommon.printMsg("\t    passed level3_id --> "+level3_id);
			DbCommon.printMsg("\t    passed level4_id --> "+level4_id);
			DbCommon.printMsg("\t    passed level5_id --> "+level5_id);
			DbCommon.printMsg("\t    passed level6_id --> "+level6_id);
			DbCommon.printMsg("\t    passed level7_id --> "+level7_id);
			DbCommon.printMsg("\t    passed level8_id --> "+level8_id);
			DbCommon.printMsg("\t    passed level9_id --> "+level9_id);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();

			// make query
			query.append("select ems_alias from cm_t_level9_head where level1_id=");
			query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
			query.append(level3_id+" and level4_id="+level4_id+" and level5_id=");
			query.append(level5_id+" and level6_id="+level6_id+" and level7_id="+level7_id);
			query.append(" and level8_id="+level8_id+" and level9_id="+level9_id);

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			int db_count = 0;

			// Only the first matching row is read. When nothing matches, FRV_string keeps the
			// value a new SQLResult starts with.
			if(rset.next())	{
				SQLR.FRV_string = rset.getString("ems_alias");
				db_count++;
			}

			rset.close();
			stmt.close();
			if(!single_conn)	DbCommon.close(conn);

			// A missing row is reported as 10002 and not as an error.
			if(db_count <= 0)	{
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no ems_alias found");
			} else	{
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get ems_alias info");
			}

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get ems_alias info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			e.printStackTrace();

			if(!single_conn)	DbCommon.close(conn);
			return SQLR;
		}	finally	{
			if(stmt != null) {
				try {
					stmt.close();
				} catch(Exception ee) {}
			}
			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch(Exception ee) {}
			}
		}
	}



	/**
	 * Changes only level10_alias of the row matched by all ten ids, on the caller's connection.
	 * The caller commits, and on failure this method rolls back.
	 */
	private static SQLResult updCommonTAliasList(Cm_Level10_SS cm_level10_ss, SQLResult SQLR, Connection conn) {
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level10_ss.level1_id);
			DbCommon.printMsg("      passed level2_id     --> "+cm_level10_ss.level2_id);
			DbCommon.printMsg("      passed level3_id     --> "+cm_level10_ss.level3_id);
			DbCommon.printMsg("      passed level4_id     --> "+cm_level10_ss.level4_id);
			DbCommon.printMsg("      passed level5_id     --> "+cm_level10_ss.level5_id);
			DbCommon.printMsg("      passed level6_id     --> "+cm_level10_ss.level6_id);
			DbCommon.printMsg("      passed level7_id     --> "+cm_level10_ss.level7_id);
			DbCommon.printMsg("      passed level8_id     --> "+cm_level10_ss.level8_id);
			DbCommon.printMsg("      passed level9_id     --> "+cm_level10_ss.level9_id);
			DbCommon.printMsg("      passed level10_id    --> "+cm_level10_ss.level10_id);
			DbCommon.printMsg("      passed level10_alias --> "+cm_level10_ss.ems_alias);
			DbCommon.printMsg("*********************************************");
		}

		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// make query; the alias text is bound as a parameter
			query.append("update common_t_alias_list set level10_alias=?");
			query.append(" where level1_id="+cm_level10_ss.level1_id);
			query.append(" and level2_id="+cm_level10_ss.level2_id);
			query.append(" and level3_id="+cm_level10_ss.level3_id);
			query.append(" and level4_id="+cm_level10_ss.level4_id);
			query.append(" and level5_id="+cm_level10_ss.level5_id);
			query.append(" and level6_id="+cm_level10_ss.level6_id);
			query.append(" and level7_id="+cm_level10_ss.level7_id);
			query.append(" and level8_id="+cm_level10_ss.level8_id);
			query.append(" and level9_id="+cm_level10_ss.level9_id);
			query.append(" and level10_id="+cm_level10_ss.level10_id);
			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level10_ss.ems_alias));
			stmt.executeUpdate();
			stmt.close();
			// This is 10000 even when no row matched, because the update count is not checked.
			SQLR.result = 10000;

			return SQLR;
		} catch(SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);

			return SQLR;
		}	finally	{
			if(stmt != null) {
				try {
					stmt.close();
				} catch(Exception ee) {}
			}
		}
	}



	/**
	 * Sets reserve_int of cm_t_level3_head to ftp_status. An id of -1 means "any" for that level.
	 */
	public static SQLResult setPmFtpStatus(int level1_id, int level2_id, int level3_id, int ftp_status) {

		SQLResult SQLR = new SQLResult();

		Statement stmt = null;
		StringBuffer query = new StringBuffer();
		int rc = 0;

		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null)	{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			stmt = conn.createStatement();
			// Autocommit is on, so the update is committed as soon as it runs and is not part of
			// any open transaction.
			conn.setAutoCommit(true);

			query.delete(0, query.length());

			query.append("update cm_t_level3_head set reserve_int = "+ftp_status+" ");

			// With level1_id at -1, no where clause is added and every row of the table is
			// updated. The level 2 and 3 filters apply only when level1_id is given. For example,
			// (1, -1, 5, 2) gives "update cm_t_level3_head set reserve_int = 2  where level1_id =
			// 1 and level3_id =5".
			if(level1_id != -1) {
				query.append(" where level1_id = "+level1_id);

				if(level2_id != -1) {
					query.append(" and level2_id ="+level2_id);
				}// end of if(level2_id != -1)

				if(level3_id != -1) {
					query.append(" and level3_id ="+level3_id);
				}// end of if(level3_id != -1)

			}

			DbCommon.debugMsg(query);

			rc = stmt.executeUpdate(query.toString());

			stmt.close();

			// A count of 0 means no row matched and gives 10002. A negative count leaves result as
			// it was.
			if(rc > 0) {
				DbCommon.debugMsg("[succ] successfully updated to cm_t_level3_head.");
				SQLR.result = 10000;
			} else if(rc == 0) {
				DbCommon.debugMsg("[no data] no data found from cm_t_level3_head.");
				SQLR.result = 10002;
			}

			if(!single_conn)	DbCommon.close(conn);
			return SQLR;
		} catch(SQLException e) {
			// 10001 is set first, but sqlError returns the object that is handed back, so that
			// object decides the final code.
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if(!single_conn)	DbCommon.close(conn);
			return SQLR;
		}	finally	{
			if(stmt != null) {
				try {
					stmt.close();
				} catch(Exception ee) {}
			}

			if(!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch(Exception ee) {}
			}

			// Autocommit is set to true again on every exit path.
			try {
				conn.setAutoCommit(true);
			} catch(SQLException ee) {}
		}
	}


	public static void main(String[] args)	{

		// Debug and trace are both switched on so that each call prints its inputs and the SQL it
		// runs.
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		Cm_Level1_SS cm_level1_ss = new Cm_Level1_SS();
		cm_level1_ss.level1_id = -1;
		cm_level1_ss.ems_alias = "aaa";
		cm_level1_ss.type = "1";
		cm_level1_ss.oper_state = -1;
		cm_level1_ss.xcoord = 1;
		cm_level1_ss.ycoord = 1;
		cm_level1_ss.location_info = "Test";
		cm_level1_ss.reserve_int = -1;
		cm_level1_ss.reserve_str = "Ralralra";
		setCmLevel1("testuser", cm_level1_ss);

		Cm_Level2_SS cm_level2_ss = new Cm_Level2_SS();
		cm_level2_ss.level1_id = 1;
		cm_level2_ss.level2_id = -1;
		cm_level2_ss.ems_alias = "Rulru ralra";
		cm_level2_ss.sys_alias = "N/A";
		cm_level2_ss.type = "1";
		cm_level2_ss.oper_state = -1;
		cm_level2_ss.xcoord = -1;
		cm_level2_ss.ycoord = -1;
		cm_level2_ss.location_info = "Test2";
		cm_level2_ss.reserve_int = -1;
		cm_level2_ss.reserve_str = "N/A";
		setCmLevel2("testuser", cm_level2_ss);

		Cm_Level3_SS cm_level3_ss = new Cm_Level3_SS();
		cm_level3_ss.level1_id = 1;
		cm_level3_ss.level2_id = 1;
		cm_level3_ss.level3_id = -1;
		cm_level3_ss.type = "1";
		cm_level3_ss.oper_state = -1;
		cm_level3_ss.xcoord = -1;
		cm_level3_ss.ycoord = -1;
		cm_level3_ss.location_info = "Yahoo";
		cm_level3_ss.reserve_int = -1;
		cm_level3_ss.reserve_str = "N/A";
		cm_level3_ss.protocol_type = "TL1";
		cm_level3_ss.ip_addr_1 = "203.0.113.77";
		cm_level3_ss.login_id = "testuser";
		cm_level3_ss.passwd = "PASSWORD_PLACEHOLDER";
		setCmLevel3("testuser", cm_level3_ss);

		Cm_Level4_SS cm_level4_ss = new Cm_Level4_SS();
		cm_level4_ss.level1_id = 1;
		cm_level4_ss.level2_id = 1;
		cm_level4_ss.level3_id = 1;
		cm_level4_ss.level4_id = 1;
		cm_level4_ss.ems_alias = "level4";
		cm_level4_ss.sys_alias = "N/A";
		cm_level4_ss.type = "1";
		cm_level4_ss.oper_state = -1;
		cm_level4_ss.xcoord = -1;
		cm_level4_ss.ycoord = -1;
		cm_level4_ss.location_info = "Test2";
		cm_level4_ss.reserve_int = -1;
		cm_level4_ss.reserve_str = "N/A";
		setCmLevel4("testuser", cm_level4_ss);

		Cm_Level5_SS cm_level5_ss = new Cm_Level5_SS();
		cm_level5_ss.level1_id = 1;
		cm_level5_ss.level2_id = 1;
		cm_level5_ss.level3_id = 1;
		cm_level5_ss.level4_id = 1;
		cm_level5_ss.level5_id = 1;
		cm_level5_ss.ems_alias = "level5";
		cm_level5_ss.sys_alias = "N/A";
		cm_level5_ss.type = "1";
		cm_level5_ss.admin_state = 1;
		cm_level5_ss.oper_state = -1;
		cm_level5_ss.version = "ver.01";
		cm_level5_ss.xcoord = -1;
		cm_level5_ss.ycoord = -1;
		cm_level5_ss.location_info = "Test2";
		cm_level5_ss.reserve_int = 6;
		cm_level5_ss.reserve_str = "N/A";
		cm_level5_ss.loc_in_rack = 1;
		cm_level5_ss.loc_in_shelf = 1;
		cm_level5_ss.led_info = "1111111";

		setCmLevel5("testuser", cm_level5_ss);

		Cm_Level6_SS cm_level6_ss = new Cm_Level6_SS();
		cm_level6_ss.level1_id = 1;
		cm_level6_ss.level2_id = 1;
		cm_level6_ss.level3_id = 1;
		cm_level6_ss.level4_id = 1;
		cm_level6_ss.level5_id = 1;
		cm_level6_ss.level6_id = 1;
		cm_level6_ss.ems_alias = "level5";
		cm_level6_ss.sys_alias = "N/A";
		cm_level6_ss.type = "1";
		cm_level6_ss.admin_state = 1;
		cm_level6_ss.oper_state = -1;
		cm_level6_ss.version = "ver.01";
		cm_level6_ss.xcoord = -1;
		cm_level6_ss.ycoord = -1;
		cm_level6_ss.location_info = "Test2";
		cm_level6_ss.reserve_str = "N/A";
		cm_level6_ss.equip_type = "6";
		cm_level6_ss.equip_state = 6;
		cm_level6_ss.hwversion = "ver.1";
		cm_level6_ss.swversion = "ver.1";
		cm_level6_ss.rear_equip_state = 6;
		cm_level6_ss.avail_status = "ver.1";
		cm_level6_ss.port_num = 1;
		cm_level6_ss.protecting = 1;
		cm_level6_ss.urp = 1;
		cm_level6_ss.serial_no = "ver.1";
		cm_level6_ss.hostname = "ver.1";
		setCmLevel6(cm_level6_ss);

		int[] level_id = {1,1};

		Cm_Node cm_node = new Cm_Node();
		cm_node.setLevel1Id(1);
		cm_node.setLevel2Id(1);
		cm_node.setLevel3Id(4);
		cm_node.setName("FN1");
		cm_node.setIpAddr("10.10.3.71");
		cm_node.setType("FN");
		cm_node.setAdminState(2);
		cm_node.setOperState(4);
		cm_node.setUsageState(3);
		cm_node.setRole("-");
	}
}
