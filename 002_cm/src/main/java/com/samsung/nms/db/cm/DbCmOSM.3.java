/*
 * Reads and writes the node hierarchy that a per-user map view uses: level2 rows joined with each
 * login's coordinates, a level2 lookup by alias, and level3 registration. Every database method
 * uses the shared SingleConnection when one exists, or else a pooled connection, and single_conn
 * records which one so that only pooled connections get closed. Both getAllCmLevel2 variants ask
 * DbSm.getManagingNodes which nodes a login manages, add missing cm_t_coord rows so the joined
 * view has rows to return, then query the view and fill SQLResult through DbCommon.setHashtable.
 * setCmLevel3 sends a new level3 through one transaction that inserts the head, an optional SNMP
 * row, the tail, the coordinates and the alias list. It commits unless a step left result 10001.
 */
package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.sm.DbSm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Has only static methods and no fields, so each call's state lives in its connection and in the
 * SQLResult passed between helpers.
 */
public class DbCmOSM extends DbCmCommon {

	/**
	 * level1_id 아래에서 login_id가 관리하는 level2들을 좌표정보와 함께 리턴
	 * 좌표정보가 없는 level2는 cm_t_coord에 먼저 등록
	 * 
	 * @param login_id
	 *            : 유저ID
	 * @param level_id
	 *            : level_id[0]에 level1_id가 들어있는 int배열
	 * @return SQLResult : cm_v_level2AndCoord_osm 정보
	 */
	public static SQLResult getAllCmLevel2(String login_id, int[] level_id) {
		SQLResult SQLR = new SQLResult(); // return class
		Statement stmt = null; // connection에 연결해서 쿼리할 statement
		ResultSet rset = null; // 쿼리의 결과 resultset
		StringBuffer query = new StringBuffer(); // 쿼리문
		StringBuffer query2 = new StringBuffer(); // 쿼리문
		StringBuffer query3 = new StringBuffer(); // 쿼리문
		Connection conn = null; // DB Connection

		// SingleConnection 얻기
		boolean single_conn = true;
		// A null SingleConnection makes the method fall back to the pool and mark single_conn
		// false; later close calls test that flag.
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon
					.printMsg("**************************************");
			DbCommon.traceMsg("\tgetAllCmLevel2()");
			DbCommon.printMsg(">>>  passed login_id   --> " + login_id);
			DbCommon.printMsg("     passed level1_id  --> " + level_id[0]);
			DbCommon
					.printMsg("**************************************");
		}

		try {
			stmt = conn.createStatement();

			// 쿼리에 넣을 login_id의 작은따옴표 escape
			String login_id_esc = login_id == null ? null : login_id.replace("'", "''");

			// login_id에 해당되는 level2_id get
			SQLR = DbSm.getManagingNodes(login_id, level_id[0], -1);
			// A result of 10002 from getManagingNodes, which is logged as no data, is handed
			// straight back to the caller. The finally block still closes the statement and any
			// pooled connection.
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[no data] no cm_level2 found");
				return SQLR;
			}
			Vector[] col_values = new Vector[1];
			// The LEVEL2_ID vector from getManagingNodes lists the level2 ids this login manages
			// under the level1.
			col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");
			
			// check count of level2
			query3.append("select count(*) count from cm_t_level2_head where ");
			query3.append("level1_id=" + level_id[0]);
			// Counts every level2 registered under this level1, whoever manages it, for comparison
			// with the view count below.
			rset = stmt.executeQuery(query3.toString());
			
			int cm_count = 0;
			if(rset.next()){
				cm_count = rset.getInt("count");
			}
			
			if( cm_count==0){
				// SQLR is still the object returned by getManagingNodes, so it goes back with
				// 10002 and its earlier hash data.
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level2 found");
				return SQLR;
			}
			
			// check count
			query3.setLength(0);
			query3.append("select count(*) count from cm_v_level2AndCoord_osm where ");
			query3.append("level1_id=" + level_id[0] +" and login_id='"+login_id_esc+"'");
			// Counts the view rows for this level1 and login. A smaller number than cm_count means
			// some level2s under the level1 have no view row for this login.
			rset = stmt.executeQuery(query3.toString());
			
			int db_count = 0;
			if(rset.next()){
				db_count = rset.getInt("count");
			}
			
			// For example, five level2s in cm_t_level2_head and three view rows lead to inserting
			// the two missing level2_ids into cm_t_coord. Only login_id, level1_id and level2_id
			// are supplied, so the other columns take their defaults.
			if( cm_count!=db_count){
				query3.setLength(0);
				// 좌표정보 테이블에 해당 정보가 없다면 insert
				query3
				.append("insert into cm_t_coord (login_id, level1_id, level2_id) ");
				query3
				.append("select '"+login_id_esc+"', "+level_id[0]+", level2_id from cm_t_level2_head ");
				query3.append("where level1_id="+level_id[0]+" and level2_id not in ");
				query3.append("(select level2_id from cm_v_level2AndCoord_osm where level1_id=" + level_id[0]+ " and login_id='"+login_id_esc+"')");
				stmt.executeUpdate(query3.toString());
			}

			// A first LEVEL2_ID element of -1 selects every level2 under the level1 for this
			// login, and the remaining elements are not read.
			if (((Integer) col_values[0].elementAt(0)).intValue() == -1) {
				// all level2를 모두 리턴
				query.append("select * from cm_v_level2AndCoord_osm where " 
						+ "level1_id=" + level_id[0]);
				query.append(" and login_id='" + login_id_esc + "'");

			} else { // 쿼리문 작성
				// Builds a comma list; for ids 3, 7 and 9 the loop gives "3,7,9," and deleteCharAt
				// removes the last comma. The vector is non-empty because element 0 was read
				// above.
				for (int i = 0; i < col_values[0].size(); i++) {
					query2.append(((Integer) col_values[0].elementAt(i))
							.intValue());
					query2.append(",");
				}
				query2.deleteCharAt(query2.length() - 1);

				query.append("select * from cm_v_level2AndCoord_osm");
				query.append(" where level1_id=" + level_id[0]);
				query.append(" and level2_id in (" + query2.toString() + ")");
				query.append(" and login_id='" + login_id_esc + "'");
			}
			// Both branches sort by ems_alias, so callers get rows in alias order.
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			// setHashtable fills SQLR from the rows, and its result decides which message is
			// logged below.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			// Only a pooled connection is closed; the shared single connection stays open for
			// other methods.
			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[no data] no cm_level2 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level2 info");
			}
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level2 node info.");
			// The SQLException is recorded into SQLR by sqlError and returned instead of thrown,
			// so callers must inspect result.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		} finally {
			// Runs on every exit, including the early no-data returns, which rely on this block to
			// release the statement and a pooled connection.
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ee) {
				}
			}
			if (!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ee) {
				}
			}
		}
	}

	/**
	 * login_id가 관리하는 level2들을 좌표정보와 함께 모두 리턴
	 * 좌표정보가 하나도 없으면 cm_t_coord에 먼저 등록
	 * 
	 * @param login_id
	 *            : 유저ID
	 * @return SQLResult : cm_v_level2AndCoord_osm 정보
	 */
	public static SQLResult getAllCmLevel2(String login_id) {
		SQLResult SQLR = new SQLResult(); // return class
		Statement stmt = null; // connection에 연결해서 쿼리할 statement
		ResultSet rset = null; // 쿼리의 결과 resultset
		StringBuffer query = new StringBuffer(); // 쿼리문
		StringBuffer query2 = new StringBuffer(); // 쿼리문
		StringBuffer query3 = new StringBuffer(); // 쿼리문
		Connection conn = null; // DB Connection

		// SingleConnection 얻기
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon
					.printMsg("************************************");
			DbCommon.traceMsg("  getAllCmLevel2()");
			DbCommon.printMsg(">>>  passed login_id --> " + login_id);
			DbCommon
					.printMsg("************************************");
		}

		try {
			stmt = conn.createStatement();

			// 쿼리에 넣을 login_id의 작은따옴표 escape
			String login_id_esc = login_id == null ? null : login_id.replace("'", "''");

			// login_id에 해당되는 level2_id get
			SQLR = DbSm.getManagingNodes(login_id, -1, -1);
			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level2 found");
				return SQLR;
			}
			Vector[] col_values = new Vector[2];
			col_values[0] = (Vector) SQLR.FRV_hash.get("LEVEL1_ID");
			col_values[1] = (Vector) SQLR.FRV_hash.get("LEVEL2_ID");

			query3.append("select count(*) count from cm_v_level2AndCoord_osm ");
			// Counts this login's view rows across all level1s.
			query3.append("where login_id='" + login_id_esc + "'");
			rset = stmt.executeQuery(query3.toString());
			
			int db_count = 0;
			if(rset.next()){
				db_count = rset.getInt("count");
			}
			// Seeds cm_t_coord only when the login has no rows at all, copying every level1/level2
			// pair in cm_t_level2_head. A login that has only some rows gets nothing added here.
			if( db_count == 0){
				query3.delete(0,query3.length());
				query3.append("insert into cm_t_coord (login_id, level1_id, level2_id) ");
				query3.append("select '"+login_id_esc+"', level1_id, level2_id from cm_t_level2_head");
				stmt.executeUpdate(query3.toString());
			}
			
			// A first LEVEL1_ID of -1 returns every view row for the login, without filtering by
			// the managed list.
			if (((Integer) col_values[0].elementAt(0)).intValue() == -1) {
				// if all level1, return all cm_level2
				query.append("select * from cm_v_level2AndCoord_osm");
				query.append(" where login_id='" + login_id_esc + "'");

			} else { // 쿼리문 작성
				for (int i = 0; i < col_values[0].size(); i++) {
					int level1_id = ((Integer) col_values[0].elementAt(i))
							.intValue();
					int level2_id = ((Integer) col_values[1].elementAt(i))
							.intValue();

					// A level2_id of -1 matches the whole level1. For pairs (1,-1) and (2,5) the
					// buffer holds "( level1_id=1) or ( level1_id=2 and level2_id=5) or", and
					// deleting the last three characters removes the trailing " or".
					if (level2_id == -1) {
						query2.append("( level1_id=" + level1_id + ") or");
					} else {
						query2.append(" ( level1_id=" + level1_id
								+ " and level2_id=" + level2_id + ") or");
					}
				}
				query2.delete(query2.length() - 3, query2.length());

				// The outer parentheses make the login_id condition apply to every OR branch, not
				// only the last one.
				query.append("select * from cm_v_level2AndCoord_osm where ("
						+ query2.toString() + ")");
				query.append(" and login_id='" + login_id_esc + "'");
			}
			query.append(" order by ems_alias");
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002) {
				DbCommon.debugMsg("[success] no cm_level2 found");
			} else {
				DbCommon.debugMsg("[success] get cm_level2 info");
			}
			return SQLR;
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level2 node info.");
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
				} catch (Exception ee) {
				}
			}
			if (!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ee) {
				}
			}
		}
	}

	/**
	 * ems_alias에 해당하는 level2_id만 리턴
	 * 
	 * @param ems_alias
	 *            : level2 ems_alias
	 * @return SQLResult : FRV_int에 level2_id
	 */
	public static SQLResult getLevel2withEmsAlias(String ems_alias) {
		SQLResult SQLR = new SQLResult(); // return class
		Statement stmt = null; // connection에 연결해서 쿼리할 statement
		ResultSet rset = null; // 쿼리의 결과 resultset
		StringBuffer query = new StringBuffer(); // 쿼리문
		Connection conn = null; // DB Connection

		// SingleConnection 얻기
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("\tgetLevel2withEmsAlias()");
			DbCommon
					.printMsg(">>>  passed ems_alias --> " + ems_alias);
			DbCommon.printMsg("*********************************");
		}

		try {
			stmt = conn.createStatement();

			// 쿼리에 넣을 ems_alias의 작은따옴표 escape
			String ems_alias_esc = ems_alias == null ? null : ems_alias.replace("'", "''");

			// Escaped the same way as login_id, so an alias that contains a quote still matches
			// literally.
			query.append("select level2_id from cm_v_level2_osm where "
					+ "ems_alias='" + ems_alias_esc + "'");
			DbCommon.debugMsg(query);

			rset = stmt.executeQuery(query.toString());
			int db_count = 0;
			// If several rows match, FRV_int keeps the level2_id of the last row read. The query
			// has no order by, so which row that is is not fixed, and db_count counts them all.
			while (rset.next()) {
				SQLR.FRV_int = rset.getInt("level2_id");
				db_count += 1;
			}
			
			rset.close();
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			// With no match, the result is 10002 and FRV_int is reset to 0, so callers must check
			// result before using the id.
			if (db_count == 0) {
				SQLR.result = 10002;
				SQLR.FRV_int = 0;
				DbCommon.debugMsg("[no data] no cm_level2 data found");
			} else {
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] get cm_level2 data");
			}

		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_level2 node info.");
			// On error, SQLR carries sqlError's result to the single return below, after finally
			// has released resources.
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn)
				DbCommon.close(conn);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ee) {
				}
			}
			if (!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ee) {
				}
			}
		}

		return SQLR;
	}

	/**
	 * level3 항목들의 정보 등록
	 * 
	 * @param login_id
	 *            : 유저ID
	 * @param cm_level3_osm
	 *            : cm_level3_osm 정보
	 * @return SQLResult
	 */
	public static SQLResult setCmLevel3(String login_id,
			Cm_Level3_OSM cm_level3_osm) {
		SQLResult SQLR = new SQLResult(); // return class

		// cm_level3_osm 정보 모두 입력, 수정
		if (cm_level3_osm.level3_id <= 0) {
			SQLR = insCmLevel3(login_id, cm_level3_osm, SQLR);
			if (SQLR.result == 10000) {
				DbCommon.debugMsg("[success] register new level3");
			} else {
				DbCommon.debugMsg("[error] register new level3");
			}
		} else {
			SQLR = updCmLevel3(login_id, cm_level3_osm, SQLR);
			if (SQLR.result == 10000) {
				DbCommon.debugMsg("[success] update level3 information");
			} else {
				DbCommon.debugMsg("[error] update level3 information");
			}
		}

		return SQLR;
	}

	/**
	 * level3 항목들의 정보 등록(level3 insert)
	 * 
	 * @param login_id
	 *            : 유저ID
	 * @param cm_level3_osm
	 *            : cm_level3_osm 정보
	 * @param SQLR
	 *            : 리턴클래스
	 * @return SQLResult
	 */
	private static SQLResult insCmLevel3(String login_id,
			Cm_Level3_OSM cm_level3_osm, SQLResult SQLR) {
		Statement stmt = null; // connection에 연결해서 쿼리할 statement
		StringBuffer query = new StringBuffer(); // 쿼리문
		Connection conn = null; // DB Connection

		// SingleConnection 얻기
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		try {
			// Transaction 시작
			conn.setAutoCommit(false);

			// 새 level3_id 얻기
			SQLR = getNextLevelId(cm_level3_osm.level1_id,
					cm_level3_osm.level2_id, SQLR);
			cm_level3_osm.setLevel3Id(SQLR.FRV_int);

			// NO sys_alias
			if (cm_level3_osm.sys_alias.equals("N/A")) {
				cm_level3_osm.setSysAlias((cm_level3_osm.level1_id + "."
						+ cm_level3_osm.level2_id + "." + cm_level3_osm.level3_id));
			}

			// cm_t_level3_head에 insert
			query.append("insert into cm_t_level3_head values(");
			query.append(cm_level3_osm.level1_id + ","
					+ cm_level3_osm.level2_id + ",");
			query.append(cm_level3_osm.level3_id + ",?,");
			query.append("?,");
			query.append("?,?,");
			query.append(cm_level3_osm.admin_state + ","
					+ cm_level3_osm.oper_state + ",");
			query.append(cm_level3_osm.avail_state + ",?,");
			query.append(cm_level3_osm.xcoord + "," + cm_level3_osm.ycoord
					+ ",");
			query.append("?,?,");
			query.append("?," + cm_level3_osm.ping_state_1
					+ ",");
			query.append(cm_level3_osm.ping_state_2 + ","
					+ cm_level3_osm.dual_state + ",");
			query.append(cm_level3_osm.switch_over + ","
					+ cm_level3_osm.reserve_int + ",");
			query.append("?)");
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			int idx = 1;
			// The nine bindings follow the placeholder order: ems_alias, sys_alias, type,
			// protocol_type, version, location_info, ip_addr_1, ip_addr_2, reserve_str.
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.ems_alias));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.sys_alias));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.type));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.protocol_type));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.version));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.location_info));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.ip_addr_1));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.ip_addr_2));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.reserve_str));
			pstmt.executeUpdate();
			stmt.close();

			// snmp
			if (cm_level3_osm.protocol_type.indexOf("SNMP") >= 0) {
				Snmp snmp = new Snmp(cm_level3_osm.level1_id, cm_level3_osm.level2_id,
					cm_level3_osm.level3_id, cm_level3_osm.snmp_admin_state, 
					cm_level3_osm.snmp_conn_state, cm_level3_osm.mib_name,
					cm_level3_osm.retry_cnt, cm_level3_osm.timeout, cm_level3_osm.snmp_port, cm_level3_osm.snmp_version,
					cm_level3_osm.get_community, cm_level3_osm.set_community, cm_level3_osm.snmp_reserve_str);
				SQLR = insCmTSnmp(snmp, SQLR, conn);
			}
			
			// insert into cm_t_level3_tail_osm
			if (SQLR.result != 10001)
				SQLR = insCmLevel3Tail(cm_level3_osm, SQLR, conn);

			// 좌표 정보 등록
			if (SQLR.result != 10001)
				SQLR = insCmCoord(login_id, cm_level3_osm.level1_id,
					cm_level3_osm.level2_id, cm_level3_osm.level3_id,
					cm_level3_osm.xcoord, cm_level3_osm.ycoord, SQLR, conn);

			if (SQLR.result != 10001)
				SQLR = insCommonTAliasList(cm_level3_osm, SQLR, conn);
			// FRV_int gets the new level3_id even when a step failed, so callers must check result
			// first.
			SQLR.FRV_int = cm_level3_osm.getLevel3Id();

			// 실패 시 rollback, 아니면 commit
			if (SQLR.result == 10001) {
				DbCommon.rollback(conn);
			} else {
				DbCommon.commit(conn);
			}
			// Transaction 종료
			conn.setAutoCommit(true);
			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// An SQLException from the id lookup or the head insert undoes everything inserted so
			// far.
			DbCommon.rollback(conn);
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) {
			}
			if (!single_conn)
				DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ee) {
				}
			}
			if (!single_conn && conn != null) {
				try {
					DbCommon.close(conn);
				} catch (Exception ee) {
				}
			}

			// Restores auto-commit again on every exit path, whether the method succeeded or
			// failed.
			try {
				conn.setAutoCommit(true);
			} catch (SQLException ee) {
			}
		}

	}

	/**
	 * cm_level3_osm의 cm_t_level3_tail_osm 정보 등록(tail info insert)
	 * 
	 * @param cm_level3_osm
	 *            : cm_level3_osm 정보
	 * @param SQLR
	 *            : 리턴클래스
	 * @param conn
	 *            : DB connection
	 * @return SQLResult
	 */
	private static SQLResult insCmLevel3Tail(Cm_Level3_OSM cm_level3_osm,
			SQLResult SQLR, Connection conn) {
		Statement stmt = null; // connection에 연결해서 쿼리할 statement
		StringBuffer query = new StringBuffer(); // 쿼리문

		try {
			// Writes to the caller's connection without committing, so the caller's transaction
			// decides whether the row is kept.
			query.append("insert into cm_t_level3_tail_osm values(");
			query.append(cm_level3_osm.level1_id + ","
					+ cm_level3_osm.level2_id + ",");
			query.append(cm_level3_osm.level3_id + ",");
			query.append("?,?,");
			query.append("?," + cm_level3_osm.sys_coding
					+ ",");
			query.append("?,"
					+ cm_level3_osm.ip_ver + ",");
			query.append("?,");
			query.append(cm_level3_osm.ip_type + "," + cm_level3_osm.dhcp_mode
					+ ",");
			query.append("?,");
			query.append("?,");
			query.append("?,"
					+ cm_level3_osm.public_port + ",");
			query.append(cm_level3_osm.trap_port + ",");
			query.append(cm_level3_osm.init_state + ",");
			query.append("?)");
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			int idx = 1;
			// The nine bindings follow the placeholder order: country, country_code, area_code,
			// mpsw_version, macaddress, gateway, netmask_prefix, public_ip_addr, agent_version.
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.country));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.country_code));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.area_code));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.mpsw_version));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.macaddress));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.gateway));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.netmask_prefix));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.public_ip_addr));
			pstmt.setString(idx++, String.valueOf(cm_level3_osm.agent_version));
			pstmt.executeUpdate();

			stmt.close();

			// Sets 10000 on success, replacing whatever result the earlier steps left.
			SQLR.result = 10000; // success
			return SQLR;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// Rolls back the whole connection, so the head row and any SNMP row inserted earlier
			// in the caller's transaction are undone as well.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ee) {
				}
			}
		}
	}

	/**
	 * level3 좌표정보 들의 정보 등록(coord info insert)
	 * 
	 * @param login_id
	 *            : 유저ID
	 * @param level1_id
	 *            : level1_id
	 * @param level2_id
	 *            : level2_id
	 * @param level3_id
	 *            : level3_id
	 * @param xcoord
	 *            : x coord
	 * @param ycoord
	 *            : y coord
	 * @param SQLR
	 *            : return object
	 * @param conn
	 *            : DB connection
	 * @return SQLResult
	 */
	private static SQLResult insCmCoord(String login_id, int level1_id,
			int level2_id, int level3_id, int xcoord, int ycoord,
			SQLResult SQLR, Connection conn) {
		Statement stmt = null; // connection에 연결해서 쿼리할 statement
		StringBuffer query = new StringBuffer(); // 쿼리문

		try {
			// A plain Statement is used here: the ids and coordinates are ints, and login_id is
			// quote-escaped before it is concatenated.
			stmt = conn.createStatement();

			// 쿼리에 넣을 login_id의 작은따옴표 escape
			String login_id_esc = login_id == null ? null : login_id.replace("'", "''");
			
			// For login op, ids 1, 2, 3 and coordinates 100, 200 the statement becomes insert into
			// cm_t_coord (login_id,level1_id,level2_id,level3_id,xcoord,ycoord)
			// values('op',1,2,3,100,200).
			query.append("insert into cm_t_coord "
					+ "(login_id,level1_id,level2_id,level3_id,");
			query.append("xcoord,ycoord)" + " values('");
			query.append(login_id_esc + "'," + level1_id + ",");
			query.append(level2_id + "," + level3_id + ","
					+ xcoord + "," + ycoord + ")");
			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();

			// Success sets 10000, which lets the caller go on to the alias-list insert.
			SQLR.result = 10000;
			return SQLR;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// As in the tail insert, this rollback undoes the caller's earlier inserts on the same
			// connection, not just this row.
			DbCommon.rollback(conn);
			return SQLR;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (Exception ee) {
				}
			}
		}
	}
}
