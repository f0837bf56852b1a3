package com.samsung.nms.db.cpm;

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
 * Static table access for cpm_t_mtp_srte and cpm_t_sccp_ss. Each method gets its own connection
 * and reports the outcome in an SQLResult instead of throwing SQLException.
 */
public class DbCPm {

	/**
	 * Inserts a route, or updates the row with the same level ids, ospi and dspi when the key
	 * already exists. Both successful paths set result 10000.
	 */
	public static SQLResult setCPmMtpSRte(CPm_Mtp_SRte cpmMtpSRte) {

		SQLResult 			sqlRsl=new SQLResult();
		PreparedStatement	stmt = null;
		StringBuffer		query=new StringBuffer();
		boolean				poolCon=true;

		// Get an available connection
		Connection conn = SingleConnection.getConnection();
			
		// A null from SingleConnection means a pooled connection is used instead. poolCon then
		// becomes false, and every exit checks that flag before closing. The single connection is
		// never closed by this method.
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			poolCon = false;
		}

		try {
			// There is no column list, so the values must follow the table's column order: three
			// level ids, type, ospi, dspi, near_dspi, near_dsp_name, priority. Numeric fields are
			// written inline and the four string fields are bound below.
			query.append("insert into cpm_t_mtp_srte values(");
			query.append(cpmMtpSRte.level1_id+","+cpmMtpSRte.level2_id+",");
			query.append(cpmMtpSRte.level3_id+","+cpmMtpSRte.type+",");
			query.append("?,?,");
			query.append("?,?,");
			query.append(cpmMtpSRte.priority+")");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cpmMtpSRte.ospi));
			stmt.setString(2, String.valueOf(cpmMtpSRte.dspi));
			stmt.setString(3, String.valueOf(cpmMtpSRte.near_dspi));
			stmt.setString(4, String.valueOf(cpmMtpSRte.near_dsp_name));

			stmt.executeUpdate();

			if (poolCon == false) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] insert cpm_t_mtp_srte data");
			sqlRsl.result=10000;

			return sqlRsl;
		}
		catch (SQLException e) {
			// Error code 1 is handled as a duplicate key: the row already exists, so the same
			// record is written as an update instead. Any other code falls through to the insert
			// error report below.
			if (e.getErrorCode() == 1) {
				// key violation

				try {
					query.delete(0,query.length());
					query.append("update cpm_t_mtp_srte set ");

					// Only fields that carry a value go into SET. A type or priority of -1, or a
					// near_dspi or near_dsp_name of "N/A", leaves that column unchanged. Both
					// strings must not be null, since equals is called on them.
					if (cpmMtpSRte.type != -1) {
						query.append("type="+cpmMtpSRte.type+",");
					}
					if (!cpmMtpSRte.near_dspi.equals("N/A")) {
						query.append("near_dspi=?,");
					}
					if (!cpmMtpSRte.near_dsp_name.equals("N/A")) {
						query.append("near_dsp_name=?,");
					}
					if (cpmMtpSRte.priority != -1) {
						query.append("priority="+cpmMtpSRte.priority+",");
					}

					// Drops the comma after the last SET item, e.g. "type=3,priority=1," becomes
					// "type=3,priority=1".
					query.deleteCharAt(query.length() - 1);

					query.append(" where level1_id=" + cpmMtpSRte.level1_id);
					query.append(" and level2_id=" + cpmMtpSRte.level2_id);
					query.append(" and level3_id=" + cpmMtpSRte.level3_id);
					query.append(" and ospi=?");
					query.append(" and dspi=?");

					DbCommon.debugMsg(query);

					// Closes the failed insert statement before the variable is reused, since only
					// the last statement assigned to it is closed in finally.
					if (stmt != null) {
						stmt.close();
					}
					stmt = conn.prepareStatement(query.toString());
					// Placeholders are numbered in the order they were appended, so the optional
					// fields come first and ospi and dspi last. With only near_dsp_name set,
					// near_dsp_name is 1, ospi 2 and dspi 3.
					int idx = 1;
					if (!cpmMtpSRte.near_dspi.equals("N/A")) {
						stmt.setString(idx++, cpmMtpSRte.near_dspi);
					}
					if (!cpmMtpSRte.near_dsp_name.equals("N/A")) {
						stmt.setString(idx++, cpmMtpSRte.near_dsp_name);
					}
					stmt.setString(idx++, String.valueOf(cpmMtpSRte.ospi));
					stmt.setString(idx, String.valueOf(cpmMtpSRte.dspi));

					stmt.executeUpdate();

					if (poolCon == false) {
						DbCommon.close(conn);
					}
					DbCommon.debugMsg("[success] update cpm_t_mtp_srte data");

					sqlRsl.result = 10000;
					return sqlRsl;
				}
				catch (SQLException ee) {
					DbCommon.debugMsg("[error] update cpm_t_mtp_srte data");
					sqlRsl = DbCommon.sqlError(ee, sqlRsl);
					DbCommon.printErrMsg(sqlRsl);
					if (poolCon == false) {
						DbCommon.close(conn);
					}
					return sqlRsl;
				}
				finally {

          // Close the Statement
					if (stmt != null) {
						try { stmt.close(); }
						catch (Exception ee) {}
					}

					// Close the Connection
					if (poolCon == false && conn != null) {
						// This inner finally runs before the update branch returns, and the outer
						// finally runs after it. Exceptions from closing an already closed stmt or
						// conn are ignored.
						try { DbCommon.close(conn); }
						catch (Exception ee) {}
					}
				}
			}
			// Reached for every insert error except code 1, whose branch always returns from
			// inside the block above.
			DbCommon.debugMsg("[error] insert cpm_t_mtp_srte data");
			sqlRsl = DbCommon.sqlError(e, sqlRsl);
			DbCommon.printErrMsg(sqlRsl);
			if (poolCon == false) {
				DbCommon.close(conn);
			}
			return sqlRsl;
		}
		finally {
			// Close the Statement
			if (stmt != null) {
				try { stmt.close(); }
				catch (Exception e) {}
			}

			// Close the Connection
			if (poolCon == false && conn != null) {
				try { DbCommon.close(conn); }
				catch (Exception e) {}
			}
		}
	}

	/**
	 * Reads routes under the three level ids. An ospi or dspi of "N/A" drops that column from the
	 * filter, and neither may be null.
	 */
	public static SQLResult getCPmMtpSRte(int level1_id,int level2_id,int level3_id,String ospi,String dspi) {

		// Variables
		SQLResult		sqlRsl=new SQLResult();
		PreparedStatement	stmt=null;
		Connection 		conn=null;
		StringBuffer	query=new StringBuffer();
		ResultSet 		rs=null;
		boolean			poolCon=true;

		// Get an available connection
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			poolCon = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCPmMtpSRte()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed ospi        --> "+ospi);
			DbCommon.printMsg("\t\tpassed dspi        --> "+dspi);
			DbCommon.printMsg("**************************************");
		}

		try {
			query.append("select * from cpm_t_mtp_srte where level1_id=?");
			query.append(" and level2_id=?");
			query.append(" and level3_id=?");
			// if ospi is "N/A", opc is not considered to search Route
			if (!ospi.equals("N/A")) {
				query.append(" and ospi=?");
			}
			// if dspi is "N/A", dpc is not considered to search Route
			if (!dspi.equals("N/A")) {
				query.append(" and dspi=?");
			}

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setInt(1, level1_id);
			stmt.setInt(2, level2_id);
			stmt.setInt(3, level3_id);
			// Placeholders 1 to 3 are the level ids and the optional keys follow in order, so when
			// ospi is "N/A" dspi binds at 4.
			int idx = 4;
			if (!ospi.equals("N/A")) {
				stmt.setString(idx++, ospi);
			}
			if (!dspi.equals("N/A")) {
				stmt.setString(idx, dspi);
			}

			rs = stmt.executeQuery();

			// setHashtable fills the result from the rows. A result of 10002 is the case logged
			// below as nothing found.
			sqlRsl = DbCommon.setHashtable(rs,sqlRsl);

			rs.close();
			stmt.close();

			if (poolCon==false) {
				DbCommon.close(conn);
			}
			
			if (sqlRsl.result==10002) {
				DbCommon.debugMsg("[success] no cpm_t_mtp_srte info found");		
			} else {
				DbCommon.debugMsg("[success] get cpm_t_mtp_srte info");
			}
			return sqlRsl;
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] get cpm_t_mtp_srte info.");
			sqlRsl = DbCommon.sqlError(e, sqlRsl);
			DbCommon.printErrMsg(sqlRsl);
			e.printStackTrace();

			if (poolCon==false) {
				DbCommon.close(conn);
			}
			return sqlRsl;
		}
		finally {
			// Close the Statement
			if (stmt != null) {
				try { stmt.close(); }
				catch (Exception e) {}
			}

			// Close the Connection
			if (poolCon==false && conn != null) {
				try { DbCommon.close(conn); }
				catch (Exception e) {}
			}
		}
	}

	/**
	 * Returns every row of the table. A plain Statement is used because nothing is bound.
	 */
	public static SQLResult getAllCPmMtpSRte() {
		// Variables
		SQLResult		sqlRsl=new SQLResult();
		Statement 		stmt=null;
		Connection 		conn=null;
		StringBuffer	query=new StringBuffer();
		ResultSet 		rs=null;
		boolean			poolCon=true;

		// Get an available connection
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			poolCon = false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("**************************");
			DbCommon.traceMsg(" getAllCPmMtpSRte()");
			DbCommon.printMsg("**************************");
		}

		try {
			stmt = conn.createStatement();

			query.append("select * from cpm_t_mtp_srte");

			DbCommon.debugMsg(query);

			rs = stmt.executeQuery(query.toString());

			sqlRsl = DbCommon.setHashtable(rs,sqlRsl);

			rs.close();
			stmt.close();

			if (poolCon==false) {
				DbCommon.close(conn);
			}
			if (sqlRsl.result==10002) {
				DbCommon.debugMsg("[success] no cpm_t_mtp_srte info found");		
			} else {
				DbCommon.debugMsg("[success] get cpm_t_mtp_srte info");
			}
			return sqlRsl;
		}
		catch(SQLException e) {
			DbCommon.debugMsg("[error] get cpm_t_mtp_srte info");
			sqlRsl=DbCommon.sqlError(e,sqlRsl);
			DbCommon.printErrMsg(sqlRsl);
			e.printStackTrace();
			if (poolCon==false) {
				DbCommon.close(conn);
			}
			return sqlRsl;
		}
		finally
		{
			// close the statement
			if (stmt != null) {
				try { stmt.close(); }
				catch (Exception e) {
				}
			}
			// close the connection
			if (poolCon==false&& conn != null) {
				try { DbCommon.close(conn); }
				catch (Exception ignored) { }
			}
		}	
	}

	/**
	 * Deletes only the row matching all five key values. The affected-row count is not checked, so
	 * a key with no row still takes the success path.
	 */
	public static SQLResult delCPmMtpSRte(int level1_id,int level2_id,int level3_id,String ospi,String dspi) {
		// Variables
		PreparedStatement	stmt=null;
		Connection 		conn=null;
		SQLResult 		sqlRsl = new SQLResult();
		boolean 		poolCon=true;
		StringBuffer	query=new StringBuffer();

		// Get an available connection
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			poolCon = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCPmMtpSRte()");
			DbCommon.printMsg(">>>\tpassed level1_id    --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id    --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id    --> "+level3_id);
			DbCommon.printMsg("\t\tpassed ospi         --> "+ospi);
			DbCommon.printMsg("\t\tpassed dspi         --> "+dspi);
			DbCommon.printMsg("**************************************");
		}

		try {
			query.append("delete from cpm_t_mtp_srte where level1_id=?");
			query.append(" and level2_id=?");
			query.append(" and level3_id=? and ospi=?");
			query.append(" and dspi=?");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setInt(1, level1_id);
			stmt.setInt(2, level2_id);
			stmt.setInt(3, level3_id);
			// A null ospi or dspi is bound as the text "null" by String.valueOf.
			stmt.setString(4, String.valueOf(ospi));
			stmt.setString(5, String.valueOf(dspi));

			stmt.executeUpdate();

			stmt.close();

			if (poolCon==false) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] delete cpm_t_mtp_srte info");
			return sqlRsl;
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] delete cpm_t_mtp_srte info");
			sqlRsl = DbCommon.sqlError(e,sqlRsl);
			DbCommon.printErrMsg(sqlRsl);
			e.printStackTrace();	
			if (poolCon==false) {
				DbCommon.close(conn);
			}
			return sqlRsl;
		}
		finally {
			// Close the Statement
			if (stmt != null) {
				try { stmt.close(); }
				catch (Exception e) {}
			}

			// Close the Connection
			if (poolCon==false && conn != null) {
				try { DbCommon.close(conn); }
				catch (Exception e) {}
			}
		}
	}
	
	/**
	 * Inserts an SCCP subsystem, or when the key already exists updates type, dspi and ss_name of
	 * the row with the same level ids and ss_id.
	 */
	public static SQLResult setCPmSccpSs(CPm_Sccp_Ss cpmSccpSs) {

		SQLResult 			sqlRsl=new SQLResult();
		PreparedStatement	stmt = null;
		StringBuffer		query=new StringBuffer();
		boolean				poolCon=true;

		// Get an available connection
		Connection conn = SingleConnection.getConnection();
			
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			poolCon = false;
		}

		try {
			// Positional values in table column order: three level ids, ss_id, type, dspi,
			// ss_name.
			query.append("insert into cpm_t_sccp_ss values(");
			query.append(cpmSccpSs.level1_id+","+cpmSccpSs.level2_id+",");
			query.append(cpmSccpSs.level3_id+",?,");
			query.append(cpmSccpSs.type+",?,");
			query.append("?)");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cpmSccpSs.ss_id));
			stmt.setString(2, String.valueOf(cpmSccpSs.dspi));
			stmt.setString(3, String.valueOf(cpmSccpSs.ss_name));

			stmt.executeUpdate();

			if (poolCon == false) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] insert cpm_t_sccp_ss data");
			sqlRsl.result=10000;

			return sqlRsl;
		}
		catch (SQLException e) {
			// Same duplicate-key fallback as in setCPmMtpSRte. Other codes are reported as an
			// insert error.
			if (e.getErrorCode() == 1) {
				// key violation

				try {
					query.delete(0,query.length());
					query.append("update cpm_t_sccp_ss set ");

					// A type of -1 and a dspi or ss_name of "N/A" leave those columns unchanged.
					// dspi and ss_name must not be null.
					if (cpmSccpSs.type != -1) {
						query.append("type="+cpmSccpSs.type+",");
					}
					if (!cpmSccpSs.dspi.equals("N/A")) {
						query.append("dspi=?,");
					}
					if (!cpmSccpSs.ss_name.equals("N/A")) {
						query.append("ss_name=?,");
					}

					// Drops the comma after the last SET item.
					query.deleteCharAt(query.length() - 1);

					query.append(" where level1_id=" + cpmSccpSs.level1_id);
					query.append(" and level2_id=" + cpmSccpSs.level2_id);
					query.append(" and level3_id=" + cpmSccpSs.level3_id);
					query.append(" and ss_id=?");

					DbCommon.debugMsg(query);

					if (stmt != null) {
						stmt.close();
					}
					stmt = conn.prepareStatement(query.toString());
					// Optional fields bind first in append order, and ss_id is always the last
					// placeholder.
					int idx = 1;
					if (!cpmSccpSs.dspi.equals("N/A")) {
						stmt.setString(idx++, cpmSccpSs.dspi);
					}
					if (!cpmSccpSs.ss_name.equals("N/A")) {
						stmt.setString(idx++, cpmSccpSs.ss_name);
					}
					stmt.setString(idx, String.valueOf(cpmSccpSs.ss_id));

					stmt.executeUpdate();

					if (poolCon == false) {
						DbCommon.close(conn);
					}
					DbCommon.debugMsg("[success] update cpm_t_sccp_ss data");

					sqlRsl.result = 10000;
					return sqlRsl;
				}
				catch (SQLException ee) {
					DbCommon.debugMsg("[error] update cpm_t_sccp_ss data");
					sqlRsl = DbCommon.sqlError(ee, sqlRsl);
					DbCommon.printErrMsg(sqlRsl);
					if (poolCon == false) {
						DbCommon.close(conn);
					}
					return sqlRsl;
				}
				finally {

          // Close the Statement
					if (stmt != null) {
						try { stmt.close(); }
						catch (Exception ee) {}
					}

					// Close the Connection
					if (poolCon == false && conn != null) {
						try { DbCommon.close(conn); }
						catch (Exception ee) {}
					}
				}
			}
			DbCommon.debugMsg("[error] insert cpm_t_sccp_ss data");
			sqlRsl = DbCommon.sqlError(e, sqlRsl);
			DbCommon.printErrMsg(sqlRsl);
			if (poolCon == false) {
				DbCommon.close(conn);
			}
			return sqlRsl;
		}
		finally {
			// Close the Statement
			if (stmt != null) {
				try { stmt.close(); }
				catch (Exception e) {}
			}

			// Close the Connection
			if (poolCon == false && conn != null) {
				try { DbCommon.close(conn); }
				catch (Exception e) {}
			}
		}
	}
	
	/**
	 * Reads subsystems under the three level ids. An ss_id of "N/A" returns all of them, and ss_id
	 * must not be null.
	 */
	public static SQLResult getCPmSccpSs(int level1_id,int level2_id,int level3_id,String ss_id) {

		// Variables
		SQLResult		sqlRsl=new SQLResult();
		PreparedStatement	stmt=null;
		Connection 		conn=null;
		StringBuffer	query=new StringBuffer();
		ResultSet 		rs=null;
		boolean			poolCon=true;

		// Get an available connection
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			poolCon = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCPmSccpSs()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed ss_id       --> "+ss_id);
			DbCommon.printMsg("**************************************");
		}

		try {
			query.append("select * from cpm_t_sccp_ss where level1_id=?");
			query.append(" and level2_id=?");
			query.append(" and level3_id=?");
			// An SCCP Subsystem id is "N/A", SCCP Subsystem id is not considered to search SCCP Subsystem
			if (!ss_id.equals("N/A")) {
				query.append(" and ss_id=?");
			}

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setInt(1, level1_id);
			stmt.setInt(2, level2_id);
			stmt.setInt(3, level3_id);
			// Must use the same condition as the append above, so the number of bound values
			// matches the placeholders.
			if (!ss_id.equals("N/A")) {
				stmt.setString(4, ss_id);
			}

			rs = stmt.executeQuery();

			sqlRsl = DbCommon.setHashtable(rs,sqlRsl);

			rs.close();
			stmt.close();

			if (poolCon==false) {
				DbCommon.close(conn);
			}
			
			if (sqlRsl.result==10002) {
				DbCommon.debugMsg("[success] no cpm_t_sccp_ss info found");		
			} else {
				DbCommon.debugMsg("[success] get cpm_t_sccp_ss info");
			}
			return sqlRsl;
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] get cpm_t_sccp_ss info");
			sqlRsl = DbCommon.sqlError(e, sqlRsl);
			DbCommon.printErrMsg(sqlRsl);
			e.printStackTrace();

			if (poolCon==false) {
				DbCommon.close(conn);
			}
			return sqlRsl;
		}
		finally {
			// Close the Statement
			if (stmt != null) {
				try { stmt.close(); }
				catch (Exception e) {}
			}

			// Close the Connection
			if (poolCon==false && conn != null) {
				try { DbCommon.close(conn); }
				catch (Exception e) {}
			}
		}
	}

	/**
	 * Returns every row of cpm_t_sccp_ss, with no parameters to bind.
	 */
	public static SQLResult getAllCPmSccpSs() {
		// Variables
		SQLResult		sqlRsl=new SQLResult();
		Statement 		stmt=null;
		Connection 		conn=null;
		StringBuffer	query=new StringBuffer();
		ResultSet 		rs=null;
		boolean			poolCon=true;

		// Get an available connection
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			poolCon = false;
		}

		if(DbCommon._DB_TRACE_ == 1){
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCPmSccpSs()");
			DbCommon.printMsg("*************************");
		}

		try {
			stmt = conn.createStatement();

			query.append("select * from cpm_t_sccp_ss");

			DbCommon.debugMsg(query);

			rs = stmt.executeQuery(query.toString());

			sqlRsl = DbCommon.setHashtable(rs,sqlRsl);

			rs.close();
			stmt.close();

			if (poolCon==false) {
				DbCommon.close(conn);
			}
			if (sqlRsl.result==10002) {
				DbCommon.debugMsg("[success] no cpm_t_sccp_ss info found");		
			} else {
				DbCommon.debugMsg("[success] get cpm_t_sccp_ss info");
			}
			return sqlRsl;
		}
		catch(SQLException e) {
			DbCommon.debugMsg("[error] get cpm_t_sccp_ss info");
			sqlRsl=DbCommon.sqlError(e,sqlRsl);
			DbCommon.printErrMsg(sqlRsl);
			e.printStackTrace();
			if (poolCon==false) {
				DbCommon.close(conn);
			}
			return sqlRsl;
		}
		finally
		{
			// close the statement
			if (stmt != null) {
				try { stmt.close(); }
				catch (Exception e) {
				}
			}
			// close the connection
			if (poolCon==false&& conn != null) {
				try { DbCommon.close(conn); }
				catch (Exception ignored) { }
			}
		}	
	}

	/**
	 * Deletes only the row matching all four key values. A key with no matching row still returns
	 * through the success path.
	 */
	public static SQLResult delCPmSccpSs(int level1_id,int level2_id,int level3_id,String ss_id) {
		// Variables
		PreparedStatement	stmt=null;
		Connection 		conn=null;
		SQLResult 		sqlRsl = new SQLResult();
		boolean 		poolCon=true;
		StringBuffer	query=new StringBuffer();

		// Get an available connection
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			poolCon = false;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCPmSccpSs()");
			DbCommon.printMsg(">>>\tpassed level1_id    --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id    --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id    --> "+level3_id);
			DbCommon.printMsg("\t\tpassed ss_id        --> "+ss_id);
			DbCommon.printMsg("**************************************");
		}

		try {
			query.append("delete from cpm_t_sccp_ss where level1_id=?");
			query.append(" and level2_id=?");
			query.append(" and level3_id=? and ss_id=?");

			DbCommon.debugMsg(query);

			stmt = conn.prepareStatement(query.toString());
			stmt.setInt(1, level1_id);
			stmt.setInt(2, level2_id);
			stmt.setInt(3, level3_id);
			// A null ss_id is bound as the text "null".
			stmt.setString(4, String.valueOf(ss_id));

			stmt.executeUpdate();

			stmt.close();

			if (poolCon==false) {
				DbCommon.close(conn);
			}
			DbCommon.debugMsg("[success] delete cpm_t_sccp_ss info");
			return sqlRsl;
		}
		catch (SQLException e) {
			DbCommon.debugMsg("[error] delete cpm_t_sccp_ss info");
			sqlRsl = DbCommon.sqlError(e,sqlRsl);
			DbCommon.printErrMsg(sqlRsl);
			e.printStackTrace();	
			if (poolCon==false) {
				DbCommon.close(conn);
			}
			return sqlRsl;
		}
		finally {
			// Close the Statement
			if (stmt != null) {
				try { stmt.close(); }
				catch (Exception e) {}
			}

			// Close the Connection
			if (poolCon==false && conn != null) {
				try { DbCommon.close(conn); }
				catch (Exception e) {}
			}
		}
	}
}
