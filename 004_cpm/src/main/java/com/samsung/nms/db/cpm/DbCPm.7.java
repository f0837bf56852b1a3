package com.samsung.nms.db.cpm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Static data access for cpm_t_pfx and cpm_t_list_pfx_dn. Each method uses the shared single
 * connection when one exists. Otherwise it borrows a pooled connection and closes it before
 * returning.
 */
public class DbCPm {

	/**
	 * Binds values in list order to JDBC parameters 1..n. The list must be built in the same order
	 * as the '?' markers appear in the SQL text.
	 */
	private static void setParams(PreparedStatement ps, List<String> values) throws SQLException {
		for (int i = 0; i < values.size(); i++) {
			ps.setString(i + 1, values.get(i));
		}
	}

///////////////////////////////////
//    CPM Pfx
///////////////////////////////////
	public static SQLResult setCPmPfx( CPm_Pfx data) {
		SQLResult result = new SQLResult();
		PreparedStatement  stmt = null;
		List<String> params = new ArrayList<String>();
		StringBuffer  sb = new StringBuffer();
		ResultSet rset = null;
		// flag 1 means conn is the shared SingleConnection and must stay open. flag 0 means it
		// came from the pool and this method closes it.
		int flag = 1;
		Connection conn = SingleConnection.getConnection();
		if(conn == null) {
			conn=ConnectionPool.getConnection();
			flag = 0;
		}


		try {
			// No column list is given, so the values must follow the table's column order exactly.
			// Integer fields are concatenated as literals, and string fields go in as '?'
			// placeholders.
			sb.append("insert into cpm_t_pfx values(");
			sb.append(data.level1_id+","+data.level2_id+",");
			sb.append(data.level3_id+",?,?,"+data.min_digit_cnt+",");
			sb.append(data.max_digit_cnt+",?,?,"+data.mdp+",");
			sb.append(data.rcrta_id+","+data.apply_carrier+",?,");
			sb.append(data.rte_list_id+",");
			sb.append(data.s_rte_id+","+data.pbx_grp_id+",");
			sb.append(data.circuit_id+","+data.call_category+",");
			sb.append(data.mal_trace+",?,?,");

			sb.append(data.charg_data+",");
			sb.append(data.gs_call_num_cond+","+data.gs_charg_data+",");
			sb.append(data.ppmrc+","+data.lnp_type+",");
			sb.append("?,?,");
			sb.append("?,?)");

			// Order must match the eleven '?' markers above: digit and code_type after level3_id,
			// call_type and serv_supp_type after max_digit_cnt, country_code after apply_carrier,
			// msg_trace and digit_observation after mal_trace, then cbx_prtctn, emergency,
			// gts_info and xo_base.
			params.add(String.valueOf(data.digit));
			params.add(String.valueOf(data.code_type));
			params.add(String.valueOf(data.call_type));
			params.add(String.valueOf(data.serv_supp_type));
			params.add(String.valueOf(data.country_code));
			params.add(String.valueOf(data.msg_trace));
			params.add(String.valueOf(data.digit_observation));
			params.add(String.valueOf(data.cbx_prtctn));
			params.add(String.valueOf(data.emergency));
			params.add(String.valueOf(data.gts_info));
			params.add(String.valueOf(data.xo_base));

			DbCommon.debugMsg(sb);
			stmt = conn.prepareStatement(sb.toString());
			setParams(stmt, params);
			stmt.executeUpdate();

			if( flag == 0) DbCommon.close(conn);
				DbCommon.debugMsg( "[success] insert cpm_t_pfx data");
			// 10000 is the result code this class sets for a successful write.
			result.result = 10000;
			return result;
		} catch( SQLException sqle ) {
			if( sqle.getErrorCode() == 1 ) {	// unique constraint violated
				try {
					// A duplicate key turns the insert into an update of the row keyed by
					// level1_id, level2_id, level3_id, digit and code_type. The builders are reset
					// so the update text and its parameters start empty.
					sb.delete(0, sb.length());
					params.clear();
					sb.append("update cpm_t_pfx set ");
					// -1 for an int field and "N/A" for a string field mean "leave unchanged", so
					// only the other fields are written. The string fields must not be null, or
					// equals throws before any SQL runs.
					if(data.min_digit_cnt != -1) sb.append("min_digit_cnt=" + data.min_digit_cnt+",");
					if(data.max_digit_cnt != -1) sb.append("max_digit_cnt=" + data.max_digit_cnt+",");
					if(!data.call_type.equals("N/A")) { sb.append("call_type=?,"); params.add(String.valueOf(data.call_type)); }
					if(!data.serv_supp_type.equals("N/A")) { sb.append("serv_supp_type=?,"); params.add(String.valueOf(data.serv_supp_type)); }
					if(data.mdp != -1) sb.append("mdp=" + data.mdp+",");
					if(data.rcrta_id != -1) sb.append("rcrta_id=" + data.rcrta_id+",");
					if(data.apply_carrier != -1) sb.append("apply_carrier=" + data.apply_carrier+",");
					if(!data.country_code.equals("N/A")) { sb.append("country_code=?,"); params.add(String.valueOf(data.country_code)); }
					if(data.rte_list_id != -1) sb.append("rte_list_id=" + data.rte_list_id+",");
					if(data.s_rte_id != -1) sb.append("s_rte_id=" + data.s_rte_id +",");
					if(data.pbx_grp_id != -1) sb.append("pbx_grp_id=" + data.pbx_grp_id+",");
					if(data.circuit_id != -1) sb.append("circuit_id=" + data.circuit_id+",");
					if(data.call_category != -1) sb.append("call_category=" + data.call_category+",");
					if(data.mal_trace != -1) sb.append("mal_trace=" + data.mal_trace+",");
					if(!data.msg_trace.equals("N/A")) { sb.append("msg_trace=?,"); params.add(String.valueOf(data.msg_trace)); }
					if(!data.digit_observation.equals("N/A")) { sb.append("digit_observation=?,"); params.add(String.valueOf(data.digit_observation)); }
					if(data.charg_data != -1) sb.append("charg_data=" + data.charg_data+",");
					if(data.gs_call_num_cond != -1) sb.append("gs_call_num_cond=" + data.gs_call_num_cond+",");
					if(data.gs_charg_data != -1) sb.append("gs_charg_data=" + data.gs_charg_data+",");
					if(data.ppmrc != -1) sb.append("ppmrc=" + data.ppmrc+",");
					if(data.lnp_type != -1) sb.append("lnp_type=" + data.lnp_type+",");
					if(!data.cbx_prtctn.equals("N/A")) { sb.append("cbx_prtctn=?,"); params.add(String.valueOf(data.cbx_prtctn)); }
					if(!data.emergency.equals("N/A")) { sb.append("emergency=?,"); params.add(String.valueOf(data.emergency)); }
					if(!data.gts_info.equals("N/A")) { sb.append("gts_info=?,"); params.add(String.valueOf(data.gts_info)); }
					if(!data.xo_base.equals("N/A")) { sb.append("xo_base=?,"); params.add(String.valueOf(data.xo_base)); }

					// Drops the comma after the last assignment. At least one field must be given.
					// Otherwise this removes the space after "set" and the update fails.
					sb.deleteCharAt(sb.length()-1);

					sb.append(" where level1_id=" + data.level1_id);
					sb.append(" and level2_id=" + data.level2_id);
					sb.append(" and level3_id=" + data.level3_id);
					// The key placeholders come after all SET placeholders, so digit and code_type
					// are appended to params last.
					sb.append(" and digit=?");
					params.add(String.valueOf(data.digit));
					sb.append(" and code_type=?");
					params.add(String.valueOf(data.code_type));

					DbCommon.debugMsg(sb);
					if (stmt != null) stmt.close();
					stmt = conn.prepareStatement(sb.toString());
					setParams(stmt, params);
					stmt.executeUpdate();

					if(flag == 0) DbCommon.close(conn);
					DbCommon.debugMsg( "[success] update cpm_t_pfx data");
					result.result = 10000;
					return result;
				} catch( SQLException sqlex ) {
					DbCommon.debugMsg( "[error] update cpm_t_pfx data");
					result=DbCommon.sqlError(sqle,result);
					DbCommon.printErrMsg(result);
					if(flag == 0) DbCommon.close(conn);
					return result;
				}
				finally {
					if (stmt != null) {
						try {
							stmt.close();
						} catch ( Exception ignored ) {}
					}
					if (flag == 0 && conn != null) {
						try {
							DbCommon.close(conn);
						} catch ( Exception ignored ) {}
					}
				}
			}

			DbCommon.debugMsg( "[error] insert cpm_t_pfx data");
			result=DbCommon.sqlError(sqle,result);
			DbCommon.printErrMsg(result);
			if(flag == 0) DbCommon.close(conn);
			return result;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch ( Exception ignored ) {}
			}
			if (flag == 0 && conn != null) {
				try {
					DbCommon.close(conn);
				} catch ( Exception ignored ) {}
			}
		}
	}

	/**
	 * Reads cpm_t_pfx rows for the three level ids. Passing "N/A" as digit or code_type drops that
	 * condition, so one call can return several rows. Both strings must be non-null.
	 */
	public static SQLResult getCPmPfx(int level1_id, int level2_id, int level3_id, String digit, String code_type) {
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer sb = new StringBuffer();
		String strQuery = null;
		int flag = 1;
		Connection conn = SingleConnection.getConnection();
		if(conn == null) {
			conn=ConnectionPool.getConnection();
			flag = 0;
		}
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" getCPmPfx()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> " + level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> " + level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> " + level3_id);
			DbCommon.printMsg("\t\tpassed digit       --> " + digit);
			DbCommon.printMsg("\t\tpassed code_type   --> " + code_type);
			DbCommon.printMsg("************************************************");
		}

		try {
			List<String> params = new ArrayList<String>();

			sb.append("select * from cpm_t_pfx where level1_id=");
			sb.append(level1_id + " and level2_id=" + level2_id);
			sb.append(" and level3_id=" + level3_id);
			if(!digit.equals("N/A")) { sb.append(" and digit=?"); params.add(digit); }
			if(!code_type.equals("N/A")) { sb.append(" and code_type=?"); params.add(code_type); }

			DbCommon.debugMsg(sb);
			stmt = conn.prepareStatement(sb.toString());
			setParams(stmt, params);
			rset = stmt.executeQuery();
			// A result code of 10002 is what this method treats as no matching rows.
			result=DbCommon.setHashtable(rset,result);
			rset.close();
			stmt.close();
			if(flag == 0) DbCommon.close(conn);
			if(result.result == 10002) DbCommon.debugMsg( "[success] no cpm_t_pfx info found");
			else DbCommon.debugMsg( "[success] get cpm_t_pfx info");
			return result;
		} catch( SQLException sqle ) {
			DbCommon.debugMsg( "[error] get cpm_t_pfx info");
			result=DbCommon.sqlError(sqle,result);
			DbCommon.printErrMsg(result);
			sqle.printStackTrace();
			if(flag == 0) DbCommon.close(conn);
			return result;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch ( Exception ignored ) {}
			}
			if (flag == 0 && conn != null) {
				try {
					DbCommon.close(conn);
				} catch ( Exception ignored ) {}
			}
		}
	}

	/**
	 * Deletes by the full key. Unlike the getter, "N/A" is bound literally here and is not a
	 * wildcard. On success no code is set, so result keeps the default from SQLResult.
	 */
	public static SQLResult delCPmPfx( int level1_id, int level2_id, int level3_id, String digit, String code_type){
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer sb = new StringBuffer();
		String strQuery = null;
		int flag = 1;
		Connection conn = SingleConnection.getConnection();
		if(conn == null) {
			conn=ConnectionPool.getConnection();
			flag = 0;
		}
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" delCPmPfx()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> " + level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> " + level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> " + level3_id);
			DbCommon.printMsg("\t\tpassed digit       --> " + digit);
			DbCommon.printMsg("\t\tpassed code_type   --> " + code_type);
			DbCommon.printMsg("************************************************");
		}

		try {
			sb.append("delete from cpm_t_pfx where level1_id=");
			sb.append(level1_id + " and level2_id=" + level2_id);
			sb.append(" and level3_id=" + level3_id + " and digit=?");
			sb.append(" and code_type=?");

			DbCommon.debugMsg(sb);
			stmt = conn.prepareStatement(sb.toString());
			stmt.setString(1, digit);
			stmt.setString(2, code_type);
			stmt.executeUpdate();
			stmt.close();
			if(flag == 0) DbCommon.close(conn);
			DbCommon.debugMsg( "[success] delete cpm_t_pfx info");
			return result;
		} catch( SQLException sqle ) {
			DbCommon.debugMsg( "[error] delete cpm_t_pfx info");
			result=DbCommon.sqlError(sqle,result);
			DbCommon.printErrMsg(result);
			sqle.printStackTrace();
			if(flag == 0) DbCommon.close(conn);
			return result;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch ( Exception ignored ) {}
			}
			if (flag == 0 && conn != null) {
				try {
					DbCommon.close(conn);
				} catch ( Exception ignored ) {}
			}
		}


	}

///////////////////////////////////
//    CPM List Pfx Dn
///////////////////////////////////
	public static SQLResult setCPmListPfxDn( CPm_List_Pfx_Dn data) {
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		List<String> params = new ArrayList<String>();
		StringBuffer  sb = new StringBuffer();
		int flag = 1;
		Connection conn = SingleConnection.getConnection();
		if(conn == null) {
			conn=ConnectionPool.getConnection();
			flag = 0;
		}

		try {
			// Values follow the table's column order: three level ids as literals, then prefix,
			// dn, circuit_id and condition bound in that order.
			sb.append("insert into cpm_t_list_pfx_dn values(");
			sb.append(data.level1_id + "," + data.level2_id + ",");
			sb.append(data.level3_id + ",?,");
			sb.append("?,?,");
			sb.append("?)");

			params.add(String.valueOf(data.prefix));
			params.add(String.valueOf(data.dn));
			params.add(String.valueOf(data.circuit_id));
			params.add(String.valueOf(data.condition));

			DbCommon.debugMsg(sb);
			stmt = conn.prepareStatement(sb.toString());
			setParams(stmt, params);
			stmt.executeUpdate();
			if(flag == 0) DbCommon.close(conn);
			DbCommon.debugMsg( "[success] insert cpm_t_list_pfx_dn data");
			result.result = 10000;
			return result;
		} catch( SQLException sqle ) {
			if( sqle.getErrorCode() == 1 ) {	// unique constraint violated
				try {
					// On a duplicate of the level ids, prefix and dn, only circuit_id and
					// condition are updated, each skipped when it is "N/A". If both are "N/A", the
					// SET list is empty and the update fails.
					sb.delete(0, sb.length());
					params.clear();
					sb.append("update cpm_t_list_pfx_dn set ");
					if(!data.circuit_id.equals("N/A")) { sb.append("circuit_id=?,"); params.add(String.valueOf(data.circuit_id)); }
					if(!data.condition.equals("N/A")) { sb.append("condition=?,"); params.add(String.valueOf(data.condition)); }
					sb.deleteCharAt(sb.length()-1);

					sb.append(" where level1_id=" + data.level1_id);
					sb.append(" and level2_id=" + data.level2_id);
					sb.append(" and level3_id=" + data.level3_id);
					// prefix and dn are bound after the SET values to match the order of their '?'
					// markers.
					sb.append(" and prefix=?");
					params.add(String.valueOf(data.prefix));
					sb.append(" and dn=?");
					params.add(String.valueOf(data.dn));

					DbCommon.debugMsg(sb);
					if (stmt != null) stmt.close();
					stmt = conn.prepareStatement(sb.toString());
					setParams(stmt, params);
					stmt.executeUpdate();

					if(flag == 0) DbCommon.close(conn);
					DbCommon.debugMsg( "[success] update cpm_t_list_pfx_dn data");
					result.result = 10000;
					return result;
				} catch( SQLException sqlex ) {
					DbCommon.debugMsg( "[error] update cpm_t_list_pfx_dn data");
					result=DbCommon.sqlError(sqle,result);
					DbCommon.printErrMsg(result);
					if(flag == 0) DbCommon.close(conn);
					return result;
				}
				finally {
					if (stmt != null) {
						try {
							stmt.close();
						} catch ( Exception ignored ) {}
					}
					if (flag == 0 && conn != null) {
						try {
							DbCommon.close(conn);
						} catch ( Exception ignored ) {}
					}
				}
			}

			DbCommon.debugMsg( "[error] insert cpm_t_list_pfx_dn data");
			result=DbCommon.sqlError(sqle,result);
			DbCommon.printErrMsg(result);
			if(flag == 0) DbCommon.close(conn);
			return result;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch ( Exception ignored ) {}
			}
			if (flag == 0 && conn != null) {
				try {
					DbCommon.close(conn);
				} catch ( Exception ignored ) {}
			}
		}
	}

	/**
	 * Reads cpm_t_list_pfx_dn rows for the three level ids. "N/A" as prefix or dn drops that
	 * condition. Both strings must be non-null.
	 */
	public static SQLResult getCPmListPfxDn( int level1_id, int level2_id, int level3_id, String prefix, String dn) {
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rset = null;
		StringBuffer sb = new StringBuffer();
		String strQuery = null;
		int flag = 1;
		Connection conn = SingleConnection.getConnection();
		if(conn == null) {
			conn=ConnectionPool.getConnection();
			flag = 0;
		}
		if(DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" getCPmListPfxDn()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> " + level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> " + level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> " + level3_id);
			DbCommon.printMsg("\t\tpassed prefix      --> " + prefix);
			DbCommon.printMsg("\t\tpassed dn          --> " + dn);
			DbCommon.printMsg("************************************************");
		}

		try {
			List<String> params = new ArrayList<String>();

			sb.append("select * from cpm_t_list_pfx_dn where level1_id=");
			sb.append(level1_id + " and level2_id=" + level2_id);
			sb.append(" and level3_id=" + level3_id );
			if(!prefix.equals("N/A")) { sb.append(" and prefix=?"); params.add(prefix); }

			if(!dn.equals("N/A")) { sb.append(" and dn=?"); params.add(dn); }

			DbCommon.debugMsg(sb);
			stmt = conn.prepareStatement(sb.toString());
			setParams(stmt, params);
			rset = stmt.executeQuery();
			result=DbCommon.setHashtable(rset,result);
			rset.close();
			stmt.close();
			if(flag == 0) DbCommon.close(conn);
			// A result code of 10002 is what this method treats as no matching rows.
			if(result.result == 10002) DbCommon.debugMsg( "[success] no cpm_t_list_pfx_dn info found");
			else DbCommon.debugMsg( "[success] get cpm_t_list_pfx_dn info");
			return result;
		} catch( SQLException sqle ) {
			DbCommon.debugMsg( "[error] get cpm_t_list_pfx_dn info");
			result=DbCommon.sqlError(sqle,result);
			DbCommon.printErrMsg(result);
			sqle.printStackTrace();
			if(flag == 0) DbCommon.close(conn);
			return result;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch ( Exception ignored ) {}
			}
			if (flag == 0 && conn != null) {
				try {
					DbCommon.close(conn);
				} catch ( Exception ignored ) {}
			}
		}
	}

}
