/*
 * Stores and fetches call-processing settings in the cpm_t_* tables through static methods. Each
 * method opens its own database exchange, runs one insert, update, select or delete, and reports
 * the outcome in an SQLResult. A method takes its connection from SingleConnection when one is
 * returned and otherwise from ConnectionPool; only a pooled connection is handed back through
 * DbCommon.close, and that happens on every exit path. The set methods try an insert first and,
 * when the driver reports error code 1062, rebuild the statement as an update that changes only
 * the fields not marked "N/A" or -1. Select results go through DbCommon.setHashtable, and many
 * getters drop a where condition whose argument is one of those same sentinels.
 */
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
import java.util.ArrayList;
import java.util.List;

/**
 * Static access to the cpm_t_* call-processing tables: MTP signalling points, link sets, links and
 * routes; SCCP subsystems, local subsystems, GT rules and global titles; timers; RCRTA; prefixes
 * with their DN list, MIN and DCN; area codes; treatments; acoustics and acoustic ANM; service
 * profiles. Errors come back in the returned SQLResult instead of an SQLException.
 */
public class DbCPm {
	/**
	 * Writes one MTP origin signalling point row. The insert lists every field in table column
	 * order. If it fails with driver code 1062, the same Statement is reused to update the row
	 * with the same three level ids and ospi. Both paths set result.result to 10000. Any other
	 * SQLException is turned into result fields by DbCommon.sqlError and printed. Exceptions other
	 * than SQLException are not caught; they leave the method after the finally block closes what
	 * it can.
	 */
	public static SQLResult setCPmMtpOSP(CPm_Mtp_OSP info) { 
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sbuf = new StringBuffer();
		Connection con = null;
		// flag 1 means the connection came from SingleConnection and stays open when the method
		// ends. flag 0 means it came from ConnectionPool and is closed through DbCommon.close
		// before returning.
		int flag = 1;

		// Get Connection
		con = SingleConnection.getConnection();
		// A null from SingleConnection switches to a pooled connection. ConnectionPool is expected
		// to return a connection here, since createStatement is called on it without a further
		// null check.
		if (con == null) {
			con = ConnectionPool.getConnection();
			flag = 0;
		}

		try{
			// The Statement is created once and shared by the insert and the fallback update, so
			// it stays open until one of the finally blocks closes it.
			stmt = con.createStatement();
			sbuf.append("insert into cpm_t_mtp_o_sp values(");
			// Numbers are concatenated without quotes. For example, level ids 1, 2, 3 and type 0
			// produce "insert into cpm_t_mtp_o_sp values(1,2,3,0,'" before the two quoted strings.
			sbuf.append(info.level1_id + "," + info.level2_id + ",");
			sbuf.append(info.level3_id + "," + info.type + ",'");
			// quotes in string values are doubled so they stay inside the SQL literal
			sbuf.append(String.valueOf(info.ospi).replace("'", "''") + "','"
					+ String.valueOf(info.osp_name).replace("'", "''") + "')");
			DbCommon.debugMsg(sbuf);
			// When a row with the same key already exists this throws, and the catch below turns
			// the failure into an update while the Statement is still open.
			stmt.executeUpdate(sbuf.toString());
			// A pooled connection is closed right after the insert succeeds. The finally block
			// still runs afterwards, and its own close attempt sits inside a try with an empty
			// catch.
			if (flag == 0) DbCommon.close(con);
			DbCommon.debugMsg("[success] insert cpm_t_mtp_o_sp data");
			// 10000 is the success code used throughout this class. Getters can also see 10002,
			// which they log as no rows found.
			result.result = 10000;
			return result;
		} catch(SQLException e) {
			// error code 1062: the row already exists, so update it instead
			if(e.getErrorCode()==1062) {
				try {
					// Clearing the buffer lets the update text reuse it; nothing from the insert
					// statement is kept.
					sbuf.delete(0, sbuf.length());
					// Assigning level1_id to itself gives the set list a fixed first item. The
					// comma trimming below therefore always leaves a valid statement, even when no
					// optional field is added.
					sbuf.append("update cpm_t_mtp_o_sp set level1_id=level1_id,");
					// type -1 means keep the stored type; any other value, zero included, is
					// written.
					if(info.type != -1)
						sbuf.append("type=" + info.type + ",");
					// osp_name "N/A" keeps the stored name. equals is called on osp_name, so a
					// null name is not allowed on this path.
					if(!info.osp_name.equals("N/A"))
						sbuf.append("osp_name='" + info.osp_name.replace("'", "''") + "',");
					// The last character is always a comma here: either the one after
					// level1_id=level1_id or the one after the last optional field. For example,
					// with type 2 and osp_name "N/A" the text ends "set
					// level1_id=level1_id,type=2" after this call.
					sbuf.deleteCharAt(sbuf.length()-1);
					// The row is found by the three level ids and ospi, so those four values are
					// never changed through this method; only type and osp_name can be.
					sbuf.append(" where level1_id=" + info.level1_id);
					sbuf.append(" and level2_id=" + info.level2_id);
					sbuf.append(" and level3_id=" + info.level3_id);
					sbuf.append(" and ospi='" + String.valueOf(info.ospi).replace("'", "''") + "'");
					DbCommon.debugMsg(sbuf);
					// Runs on the Statement created for the insert, which is still open because no
					// finally block has run yet.
					stmt.executeUpdate(sbuf.toString());
					if (flag == 0) DbCommon.close(con);
					DbCommon.debugMsg("[success] update cpm_t_mtp_o_sp data");
					result.result = 10000;
					return result;	
				} catch(SQLException se) {
					// An update failure is returned with its own exception mapped into the result,
					// and the method ends without a further retry.
					result = DbCommon.sqlError(se, result);
					DbCommon.debugMsg("[error] update cpm_t_mtp_o_sp data");
					DbCommon.printErrMsg(result);
					return result; 
				} finally {
					// This inner finally runs before the outer one, so the statement and any
					// pooled connection are closed here first. The outer finally then repeats both
					// closes, with exceptions ignored.
					if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
					if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
				}	
			} else {
				// Every error code except 1062 ends here as an insert failure, without touching
				// the table again.
				DbCommon.debugMsg("[error] insert cpm_t_mtp_o_sp data");
				result = DbCommon.sqlError(e, result);
				DbCommon.printErrMsg(result);
				return result;
			}
		} finally {
			// Runs after every return above, success or failure. The statement is always closed
			// and a pooled connection is always passed to DbCommon.close; exceptions from either
			// close are dropped.
			if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
			if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
		}
	} 
	
	/**
	 * Fetches MTP origin signalling point rows for the three level ids, narrowed to one ospi
	 * unless ospi is "N/A". DbCommon.setHashtable converts the rows, and the SQLResult it returns
	 * becomes the method result. A failed query instead returns the error fields set by
	 * DbCommon.sqlError. ospi must be non-null, because equals is called on it.
	 */
	public static SQLResult getCPmMtpOSP(int level1_id,	int level2_id, int level3_id, String ospi) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		Connection con = null;
		StringBuffer sbuf = new StringBuffer();
		int flag = 1;

		// Get Connection
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			flag = 0;
		}

		// Trace output appears only when DbCommon._DB_TRACE_ is 1. It shows the arguments exactly
		// as passed, including any "N/A" sentinel, before any SQL runs.
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCPmMtpOSP()");
			DbCommon.printMsg(">>>\tpassed level1_id --> " + level1_id);
			DbCommon.printMsg("\t\tpassed level2_id --> " + level2_id);
			DbCommon.printMsg("\t\tpassed level3_id --> " + level3_id);
			DbCommon.printMsg("\t\tpassed ospi      --> " + ospi);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = con.createStatement();
			// For arguments 1, 2, 3 and "SP1" the text becomes "select * from cpm_t_mtp_o_sp where
			// level1_id=1 and level2_id=2 and level3_id=3 and ospi='SP1'".
			sbuf.append("select * from cpm_t_mtp_o_sp where level1_id=");
			sbuf.append(level1_id + " and level2_id=" + level2_id);
			sbuf.append(" and level3_id=" + level3_id);
			// "N/A" leaves out the ospi condition, so the query returns every origin point under
			// the three levels.
			if (!ospi.equals("N/A"))
				sbuf.append(" and ospi='" + ospi.replace("'", "''") + "'");
			DbCommon.debugMsg(sbuf);
			rs = stmt.executeQuery(sbuf.toString());
			// setHashtable receives result and returns the object to use; assigning it back keeps
			// whichever instance it returns.
			result = DbCommon.setHashtable(rs, result);
			// The result set and statement are closed before the pooled connection is released, so
			// the rows must already have been copied into result by the call above.
			rs.close();  
			stmt.close();
			if (flag == 0) DbCommon.close(con);
			
			// 10002 still counts as a successful query. The method only logs a different message
			// and returns the result unchanged.
			if (result.result == 10002)
				DbCommon.debugMsg("[success] no cpm_t_mtp_o_sp info found");
			else
				DbCommon.debugMsg("[success] get cpm_t_mtp_o_sp info");

			return result;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cpm_t_mtp_o_sp info.");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg(result);
			// The stack trace is printed in addition to the formatted error from printErrMsg.
			e.printStackTrace();
			if (flag == 0) DbCommon.close(con);
			return result;
		} finally {
			if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
			if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
		}
	} 

	/**
	 * Fetches every MTP origin signalling point row, with no where clause, and returns the
	 * SQLResult built by DbCommon.setHashtable. Connection choice, tracing and error handling
	 * follow the same pattern as the filtered getter.
	 */
	public static SQLResult getAllCPmMtpOSP() {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sbuf = new StringBuffer();
		Connection con = null;
		int flag = 1;

		// Get Connection
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			flag = 0;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************");
			DbCommon.traceMsg(" getAllCPmMtpOSP()");
			DbCommon.printMsg("**************************");
		}

		try{
			stmt = con.createStatement();
			sbuf.append("select * from cpm_t_mtp_o_sp");
			DbCommon.debugMsg(sbuf);
			rs = stmt.executeQuery(sbuf.toString());
			result = DbCommon.setHashtable(rs, result);
			rs.close();  
			stmt.close();
			if (flag == 0) DbCommon.close(con);
			
			// An empty table and a table with rows are both returned to the caller; only the log
			// line differs.
			if (result.result == 10002)
				DbCommon.debugMsg("[success] no cpm_t_mtp_o_sp info found");
			else
				DbCommon.debugMsg("[success] get cpm_t_mtp_o_sp info");
			return result;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cpm_t_mtp_o_sp info.");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg(result);
			e.printStackTrace();
			if (flag == 0) DbCommon.close(con);
			return result;
		} finally {
			if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
			if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
		}
	} 
	
	/**
	 * Deletes MTP origin signalling point rows for the three level ids and, unless ospi is "N/A",
	 * only the row with that ospi. With "N/A", every origin point under those levels is removed in
	 * one statement. The affected row count is not read, so deleting a row that does not exist is
	 * still reported as 10000.
	 */
	public static SQLResult delCPmMtpOSP(int level1_id, int level2_id, int level3_id, 
						  				 String ospi) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sbuf = new StringBuffer();
		Connection con = null;
		int flag = 1;

		// Get Connection
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			flag = 0;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCPmMtpOSP()");
			DbCommon.printMsg(">>>\tpassed level1_id --> " + level1_id);
			DbCommon.printMsg("\t\tpassed level2_id --> " + level2_id);
			DbCommon.printMsg("\t\tpassed level3_id --> " + level3_id);
			DbCommon.printMsg("\t\tpassed ospi      --> " + ospi);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = con.createStatement();
			sbuf.append("delete from cpm_t_mtp_o_sp where level1_id=");
			sbuf.append(level1_id + " and level2_id=" + level2_id);
			sbuf.append(" and level3_id=" + level3_id);
			// "N/A" widens the delete: arguments 1, 2, 3 and "N/A" remove every row whose level
			// ids are 1, 2 and 3.
			if (!ospi.equals("N/A"))
				sbuf.append(" and ospi='" + ospi.replace("'", "''") + "'");
			DbCommon.debugMsg(sbuf);
			// executeUpdate's return value is discarded, so success here means only that the
			// statement ran.
			stmt.executeUpdate(sbuf.toString());
			stmt.close();
			if (flag == 0) DbCommon.close(con);
			DbCommon.debugMsg("[success] delete cpm_t_mtp_o_sp info");
			// Success is marked explicitly with 10000, unlike several deleters further down that
			// return the result as constructed.
			result.result = 10000;
			return result;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] delete cpm_t_mtp_o_sp info.");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg(result);
			e.printStackTrace();
			if (flag == 0) DbCommon.close(con);
			return result;
		} finally {
			if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
			if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
		}
	} 

	/**
	 * Writes one MTP destination signalling point row. The insert quotes every value after the
	 * level ids, type included. If it fails with driver code 1062, the row with the same level ids
	 * and dspi is updated instead, and each string field equal to "N/A" keeps its stored value.
	 * Both success paths set 10000.
	 */
	public static SQLResult setCPmMtpDSP(CPm_Mtp_DSP info) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sbuf = new StringBuffer();
		Connection con = null;
		int flag = 1;

		// Get Connection
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			flag = 0;
		}

		try{
			// The Statement is shared by the insert and the fallback update, so it is created once
			// and closed only in the finally blocks.
			stmt = con.createStatement();
			sbuf.append("insert into cpm_t_mtp_d_sp values(");
			sbuf.append(info.level1_id + "," + info.level2_id + ",");
			// quotes in string values are doubled so they stay inside the SQL literal
			sbuf.append(info.level3_id + ",'" + String.valueOf(info.type).replace("'", "''") + "','");
			sbuf.append(String.valueOf(info.dspi).replace("'", "''") + "','"
					+ String.valueOf(info.ospi).replace("'", "''") + "','");
			sbuf.append(String.valueOf(info.dsp_name).replace("'", "''") + "','"
					+ String.valueOf(info.group_name).replace("'", "''") + "','");
			// The seven values are level ids, type, dspi, ospi, dsp_name, group_name and lbind.
			// The statement has no column list, so the table's column order must match this
			// sequence.
			sbuf.append(String.valueOf(info.lbind).replace("'", "''") + "')");
			DbCommon.debugMsg(sbuf);
			stmt.executeUpdate(sbuf.toString());
			if (flag == 0) DbCommon.close(con);
			DbCommon.debugMsg("[success] insert cpm_t_mtp_d_sp data");
			result.result = 10000;
			return result;
		} catch(SQLException e) {
			// error code 1062: the row already exists, so update it instead
			if(e.getErrorCode()==1062) {
				try {
					sbuf.delete(0, sbuf.length());
					// Starting with level1_id=level1_id keeps the set list non-empty even if all
					// five optional fields are "N/A".
					sbuf.append("update cpm_t_mtp_d_sp set level1_id=level1_id,");
					// type, ospi, dsp_name, group_name and lbind are compared with equals, so all
					// five must be non-null on this path.
					if(!info.type.equals("N/A"))
						sbuf.append("type='" + info.type.replace("'", "''") + "',");
					if(!info.ospi.equals("N/A"))
						sbuf.append("ospi='" + info.ospi.replace("'", "''") + "',");
					if(!info.dsp_name.equals("N/A"))
						sbuf.append("dsp_name='" + info.dsp_name.replace("'", "''") + "',");
					if(!info.group_name.equals("N/A"))
						sbuf.append("group_name='" + info.group_name.replace("'", "''") + "',");
					if(!info.lbind.equals("N/A"))
						sbuf.append("lbind='" + info.lbind.replace("'", "''") + "',");
					// For example, with only dsp_name "B" given, "set
					// level1_id=level1_id,dsp_name='B'," loses its final comma here before the
					// where clause is appended.
					sbuf.deleteCharAt(sbuf.length()-1);
					sbuf.append(" where level1_id=" + info.level1_id);
					sbuf.append(" and level2_id=" + info.level2_id);
					sbuf.append(" and level3_id=" + info.level3_id);
					// dspi together with the three level ids locates the row. ospi is one of the
					// updatable columns here rather than part of the lookup.
					sbuf.append(" and dspi='" + String.valueOf(info.dspi).replace("'", "''") + "'");
					DbCommon.debugMsg(sbuf);
					stmt.executeUpdate(sbuf.toString());
					if (flag == 0) DbCommon.close(con);
					DbCommon.debugMsg("[success] update cpm_t_mtp_d_sp data");
					result.result = 10000;
					return result;	
				} catch(SQLException se) {
					result = DbCommon.sqlError(e, result);
					DbCommon.debugMsg("[error] update cpm_t_mtp_d_sp data");
					result = DbCommon.sqlError(e, result);
					DbCommon.printErrMsg(result);
					if (flag == 0) DbCommon.close(con);
					return result; 
				} finally {
					if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
					if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
				}	
			} else {
				result = DbCommon.sqlError(e, result);
				DbCommon.debugMsg("[error] insert cpm_t_mtp_d_sp data");
				result = DbCommon.sqlError(e, result);
				DbCommon.printErrMsg(result);
				if (flag == 0) DbCommon.close(con);
				return result;
			}
		} finally {
			if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
			if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
		}
	} 
	
	/**
	 * Fetches MTP destination signalling point rows for the three level ids, filtered by dspi
	 * unless dspi is "N/A". Returns the SQLResult from DbCommon.setHashtable, or the mapped error
	 * if the query fails.
	 */
	public static SQLResult getCPmMtpDSP(int level1_id,	int level2_id,
						  				                int level3_id, String dspi) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sbuf = new StringBuffer();
		Connection con = null;
		int flag = 1;

		// Get Connection
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			flag = 0;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getCPmMtpDSP()");
			DbCommon.printMsg(">>>\tpassed level1_id --> " + level1_id);
			DbCommon.printMsg("\t\tpassed level2_id --> " + level2_id);
			DbCommon.printMsg("\t\tpassed level3_id --> " + level3_id);
			DbCommon.printMsg("\t\tpassed dspi      --> " + dspi);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = con.createStatement();
			sbuf.append("select * from cpm_t_mtp_d_sp where level1_id=");
			sbuf.append(level1_id + " and level2_id=" + level2_id);
			sbuf.append(" and level3_id=" + level3_id);
			// dspi must be non-null since equals is called on it; "N/A" returns every destination
			// point under the three levels.
			if (!dspi.equals("N/A"))
				sbuf.append(" and dspi='" + dspi.replace("'", "''") + "'");
			DbCommon.debugMsg(sbuf);
			rs = stmt.executeQuery(sbuf.toString());
			// The rows are copied into the result here; rs and stmt are closed on the next two
			// lines.
			result = DbCommon.setHashtable(rs, result);
			rs.close();  
			stmt.close();
			if (flag == 0) DbCommon.close(con);
			
			if (result.result == 10002)
				DbCommon.debugMsg("[success] no cpm_t_mtp_d_sp info found");
			else
				DbCommon.debugMsg("[success] get cpm_t_mtp_d_sp info");
			return result;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cpm_t_mtp_d_sp info.");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg(result);
			e.printStackTrace();
			if (flag == 0) DbCommon.close(con);
			return result;
		} finally {
			if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
			if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
		}
	} 
	
	/**
	 * Fetches every row of the destination signalling point table without a filter and returns the
	 * SQLResult built from it.
	 */
	public static SQLResult getAllCPmMtpDSP() {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sbuf = new StringBuffer();
		Connection con = null;
		int flag = 1;

		// Get Connection
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			flag = 0;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************");
			DbCommon.traceMsg(" getAllCPmMtpDSP()");
			DbCommon.printMsg("**************************");
		}

		try{
			stmt = con.createStatement();
			sbuf.append("select * from cpm_t_mtp_d_sp");
			DbCommon.debugMsg(sbuf);
			rs = stmt.executeQuery(sbuf.toString());
			result = DbCommon.setHashtable(rs, result);
			rs.close();  
			stmt.close();
			if (flag == 0) DbCommon.close(con);
			
			if (result.result == 10002)
				DbCommon.debugMsg("[success] no cpm_t_mtp_d_sp info found");
			else
				DbCommon.debugMsg("[success] get cpm_t_mtp_d_sp info");
			return result;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cpm_t_mtp_d_sp info");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg(result);
			e.printStackTrace();
			if (flag == 0) DbCommon.close(con);
			return result;
		} finally {
			if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
			if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
		}
	} 

	/**
	 * Deletes destination signalling point rows for the three level ids and, unless dspi is "N/A",
	 * only the row with that dspi. On success the SQLResult is returned as constructed, with no
	 * explicit result code set, and the affected row count is not checked.
	 */
	public static SQLResult delCPmMtpDSP(int level1_id,	int level2_id,
						  				                int level3_id, String dspi) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sbuf = new StringBuffer();
		Connection con = null;
		int flag = 1;

		// Get Connection
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			flag = 0;
		}

		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" delCPmMtpDSP()");
			DbCommon.printMsg(">>>\tpassed level1_id --> " + level1_id);
			DbCommon.printMsg("\t\tpassed level2_id --> " + level2_id);
			DbCommon.printMsg("\t\tpassed level3_id --> " + level3_id);
			DbCommon.printMsg("\t\tpassed dspi      --> " + dspi);
			DbCommon.printMsg("**************************************");
		}

		try{
			stmt = con.createStatement();
			sbuf.append("delete from cpm_t_mtp_d_sp where level1_id=");
			sbuf.append(level1_id + " and level2_id=" + level2_id);
			sbuf.append(" and level3_id=" + level3_id);
			// With "N/A" the delete covers every destination point under the three levels. For
			// example, arguments 1, 1, 2 and "N/A" remove every row with level ids 1, 1 and 2.
			if (!dspi.equals("N/A"))
				sbuf.append(" and dspi='" + dspi.replace("'", "''") + "'");
			DbCommon.debugMsg(sbuf);
			stmt.executeUpdate(sbuf.toString());
			stmt.close();
			if (flag == 0) DbCommon.close(con);
			DbCommon.debugMsg("[success] delete cpm_t_mtp_d_sp info");
			return result;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] delete cpm_t_mtp_d_sp info.");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg(result);
			e.printStackTrace();
			if (flag == 0) DbCommon.close(con);
			return result;
		} finally {
			if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
			if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
		}
	} 



	/*********************************************************************************************
	 *	SQLResult setCPmMtpLnkSet(CPm_Mtp_LnkSet data) 
	 *   - inserts MTP Linkset information; updates the existing row on a duplicate key.
	 *********************************************************************************************/
    public static SQLResult setCPmMtpLnkSet(CPm_Mtp_LnkSet data) {
		// Link set rows hold the three level ids, type, ospi and dspi. On a duplicate key the
		// update can change only type, because every other column is used to find the row.
		SQLResult result = new SQLResult ();
		Statement stmt = null;
		StringBuffer sqlStatement = new StringBuffer();

		Connection con = null;
		// 0/1 flag representing whether Connection was a single or pooled connection
        int DB_SINGLE_CONNECTION = 1;

		con = null;
		// The single connection is preferred and the pool is the fallback; DB_SINGLE_CONNECTION
		// records which one was used.
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			// 0/1 flag representing whether Connection was a single or pooled connection
			DB_SINGLE_CONNECTION = 0;
		}

        try{
			// The same Statement serves the insert and the fallback update in the catch block.
			stmt = con.createStatement();
			sqlStatement.append("insert into cpm_t_mtp_lnkset values(");
			sqlStatement.append(data.level1_id+","+data.level2_id+",");
			sqlStatement.append(data.level3_id+","+data.type+",'");
			// For ospi "A" and dspi "B" the text ends ",'A','B')", with type written unquoted just
			// before.
			sqlStatement.append(String.valueOf(data.ospi).replace("'", "''")+"','"+String.valueOf(data.dspi).replace("'", "''")+"')");
			
			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			stmt.executeUpdate(sqlStatement.toString());

			// Only a pooled connection is closed; when DB_SINGLE_CONNECTION is 1 the connection
			// stays open.
			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);
			
			DbCommon.debugMsg("[success] insert cpm_t_mtp_lnkset data");
			result.result = 10000;
			return result;
        } catch (SQLException se) {
    		//已存在相同資料, 覆蓋舊資料; update
			if ( se.getErrorCode() == 1062 ) {
				// This branch is reached only when the insert failed with driver error code 1062,
				// which this method treats as a row with the same key already existing. The row is
				// then updated in place instead.
				try {
					sqlStatement.delete(0, sqlStatement.length());
					// Here the separator comes before the optional field instead of after it, so
					// nothing has to be trimmed. With type -1 the statement only reassigns
					// level1_id to itself and leaves the row as it was.
					sqlStatement.append("update cpm_t_mtp_lnkset set level1_id=level1_id");
					if (data.type != -1)
						sqlStatement.append(",type="+data.type);
					sqlStatement.append(" where level1_id="+data.level1_id);
					sqlStatement.append(" and level2_id="+data.level2_id);
					sqlStatement.append(" and level3_id="+data.level3_id);
					// Both signalling point codes are part of the lookup, so a link set is
					// identified by the level ids plus the ospi and dspi pair.
					sqlStatement.append(" and ospi='"+String.valueOf(data.ospi).replace("'", "''")+"'");
					sqlStatement.append(" and dspi='"+String.valueOf(data.dspi).replace("'", "''")+"'");

					// DEBUG
					DbCommon.debugMsg (sqlStatement);

					// execute statement
					stmt.executeUpdate(sqlStatement.toString());

					if( DB_SINGLE_CONNECTION != 1 )
						DbCommon.close(con);

					DbCommon.debugMsg("[success] update cpm_t_mtp_lnkset data");
					result.result = 10000;
					return result;
				}
				catch (SQLException e) {
					result = DbCommon.sqlError(se, result);
					DbCommon.debugMsg("[error] update cpm_t_mtp_lnkset data");

					result = DbCommon.sqlError(se , result);
					DbCommon.printErrMsg(result);

					if( DB_SINGLE_CONNECTION != 1 )
						DbCommon.close(con);

					return result;
				} finally {
					// The inner finally closes the statement and any pooled connection before
					// control leaves the catch block. The outer finally repeats the attempt, with
					// exceptions ignored.
					try {
						if (stmt != null) stmt.close();
					} catch (Exception ignored) {}

					if( DB_SINGLE_CONNECTION != 1 ) {
						try {
							if (con != null) DbCommon.close(con);
						} catch (Exception ignored) {}
					}
				}
			}
			else {
				result = DbCommon.sqlError(se, result);
				DbCommon.debugMsg("[error] insert cpm_t_mtp_lnkset data");

				result = DbCommon.sqlError(se , result);
				DbCommon.printErrMsg(result);

				if( DB_SINGLE_CONNECTION != 1 )
					DbCommon.close(con);

				return result;
			}

        } finally {

			if( stmt != null )
				try { stmt.close(); } catch (Exception e) {}

			if( DB_SINGLE_CONNECTION != 1 )
				if( con != null )
					try { DbCommon.close(con); } catch (Exception e) {}
		}
	}


	/***************************************************************************************
	 *   SQLResult getCPmMtpLnkSet( int level1_id , int level2_id, int level3_id,  
	 *                              String ospi, String dspi)
	 *	 -- gets MTP Linkset information; "N/A" for ospi or dspi matches any value
	 **************************************************************************************/
	public static SQLResult getCPmMtpLnkSet( int level1_id , int level2_id, int level3_id, 
			                                 String ospi, String dspi) {
		// Fetches link set rows for the three level ids and narrows by ospi and dspi
		// independently. A value of "N/A" drops that condition, so passing "N/A" for both lists
		// every link set under the levels. Both strings must be non-null.
		SQLResult result = new SQLResult ();
		ResultSet rs;
		Statement stmt = null;
		StringBuffer sqlStatement = new StringBuffer();

		Connection con  = null;
		// 0/1 flag representing whether Connection was a single or pooled connection
        int DB_SINGLE_CONNECTION = 1;

		con = null;
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			// 0/1 flag representing whether Connection was a single or pooled connection
			DB_SINGLE_CONNECTION = 0;
		}

		if (DbCommon._DB_TRACE_ == 1) {
        	DbCommon.printMsg ("**************************************");
        	DbCommon.traceMsg (" getCPmMtpLnkSet()"); 
        	DbCommon.printMsg (">>>\tpassed level1_id --> " + level1_id);
        	DbCommon.printMsg ("\t\tpassed level2_id --> " + level2_id);
        	DbCommon.printMsg ("\t\tpassed level3_id --> " + level3_id);
        	DbCommon.printMsg ("\t\tpassed ospi      --> " + ospi);
        	DbCommon.printMsg ("\t\tpassed dspi      --> " + dspi);
        	DbCommon.printMsg ("**************************************");
		}

        try { 
			stmt = con.createStatement();
			sqlStatement.append("select * from cpm_t_mtp_lnkset where level1_id=");
			sqlStatement.append(level1_id + " and level2_id="+level2_id);
			sqlStatement.append(" and level3_id="+level3_id);
			// With ospi "A" and dspi "N/A" only the ospi condition is added, returning every link
			// set whose ospi is A under the three levels.
			if( !ospi.equals("N/A") )
				sqlStatement.append(" and ospi='"+ospi.replace("'", "''")+"'");
			if( !dspi.equals("N/A") )
				sqlStatement.append(" and dspi='"+dspi.replace("'", "''")+"'");

			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			rs = stmt.executeQuery(sqlStatement.toString());
			// The rows are copied by setHashtable before rs and stmt are closed on the next lines.
			result = DbCommon.setHashtable (rs, result);
			rs.close();
			stmt.close();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			// 10002 is logged as no rows found but returned like any other result.
			if( result.result == 10002 )
				DbCommon.debugMsg ("[success] no cpm_t_mtp_lnkset info found");
			else
				DbCommon.debugMsg ("[success] get cpm_t_mtp_lnkset info");
			return result;
        }catch (SQLException e) {

			DbCommon.debugMsg ("[error] get cpm_t_mtp_lnkset info.");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg (result);
			e.printStackTrace();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			return result;
		} finally {
			if( stmt != null )
				try { stmt.close(); } catch (Exception e) {}

			if( DB_SINGLE_CONNECTION != 1 )
				if( con != null )
					try { DbCommon.close(con); } catch (Exception e) {}
		}
	}


	/***************************************************************************************
	 *   SQLResult getAllCPmMtpLnkSet()
	 *	 -- gets all MTP Linkset information
	 **************************************************************************************/
	public static SQLResult getAllCPmMtpLnkSet() {
		// Fetches every link set row without a filter and returns the SQLResult built from it.
		SQLResult result = new SQLResult ();
		ResultSet rs;
		Statement stmt = null;
		StringBuffer sqlStatement = new StringBuffer();

		Connection con  = null;
		// 0/1 flag representing whether Connection was a single or pooled connection
        int DB_SINGLE_CONNECTION = 1;

		con = null;
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			// 0/1 flag representing whether Connection was a single or pooled connection
			DB_SINGLE_CONNECTION = 0;
		}

		if (DbCommon._DB_TRACE_ == 1) {
        	DbCommon.printMsg ("****************************");
        	DbCommon.traceMsg (" getAllCPmMtpLnkSet()"); 
        	DbCommon.printMsg ("****************************");
		}

        try { 
			stmt = con.createStatement();
			sqlStatement.append("select * from cpm_t_mtp_lnkset");

			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			rs = stmt.executeQuery(sqlStatement.toString());
			result = DbCommon.setHashtable (rs, result);
			rs.close();
			stmt.close();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			if( result.result == 10002 )
				DbCommon.debugMsg ("[success] no cpm_t_mtp_lnkset info found");
			else
				DbCommon.debugMsg ("[success] get cpm_t_mtp_lnkset info");
			return result;
        }catch (SQLException e) {

			DbCommon.debugMsg ("[error] get cpm_t_mtp_lnkset info.");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg (result);
			e.printStackTrace();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			return result;
		} finally {
			if( stmt != null )
				try { stmt.close(); } catch (Exception e) {}

			if( DB_SINGLE_CONNECTION != 1 )
				if( con != null )
					try { DbCommon.close(con); } catch (Exception e) {}
		}
	}


	/***************************************************************************************
	 *   SQLResult delCPmMtpLnkSet( int level1_id , int level2_id, int level3_id,  
	 *                              String ospi, String dspi)
	 *	 -- deletes MTP Linkset information
	 **************************************************************************************/
	public static SQLResult delCPmMtpLnkSet( int level1_id , int level2_id, int level3_id, 
			                                 String ospi, String dspi) {

		// Deletes link set rows matching the three level ids, ospi and dspi. Unlike in the getter,
		// both strings always filter here, so "N/A" matches only rows that store that text. On
		// success the SQLResult is returned as constructed.
		SQLResult result = new SQLResult ();
		Statement stmt = null;
		StringBuffer sqlStatement = new StringBuffer();

		Connection con  = null;
		// 0/1 flag representing whether Connection was a single or pooled connection
        int DB_SINGLE_CONNECTION = 1;

		con = null;
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			// 0/1 flag representing whether Connection was a single or pooled connection
			DB_SINGLE_CONNECTION = 0;
		}

		if (DbCommon._DB_TRACE_ == 1) {
        	DbCommon.printMsg ("**************************************");
        	DbCommon.traceMsg (" delCPmMtpLnkSet()"); 
        	DbCommon.printMsg (">>>\tpassed level1_id --> " + level1_id);
        	DbCommon.printMsg ("\t\tpassed level2_id --> " + level2_id);
        	DbCommon.printMsg ("\t\tpassed level3_id --> " + level3_id);
        	DbCommon.printMsg ("\t\tpassed ospi      --> " + ospi);
        	DbCommon.printMsg ("\t\tpassed dspi      --> " + dspi);
        	DbCommon.printMsg ("**************************************");
		}

        try { 
			stmt = con.createStatement();
			sqlStatement.append("delete from cpm_t_mtp_lnkset where level1_id=");
			sqlStatement.append(level1_id + " and level2_id="+level2_id);
			// If ospi or dspi is a String holding null, String.valueOf turns it into the text
			// null, and the delete then looks for that text.
			sqlStatement.append(" and level3_id="+level3_id+" and ospi='"+String.valueOf(ospi).replace("'", "''")+"'");
			sqlStatement.append(" and dspi='"+String.valueOf(dspi).replace("'", "''")+"'");

			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			stmt.executeUpdate(sqlStatement.toString());
			stmt.close();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			DbCommon.debugMsg ("[success] delete cpm_t_mtp_lnkset info");
			// No result code is set on success; the caller gets the SQLResult as it was
			// constructed.
			return result;
		} catch (SQLException e) {

			DbCommon.debugMsg ("[error] delete cpm_t_mtp_lnkset info.");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg (result);
			e.printStackTrace();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			return result;
		} finally {

			if( stmt != null )
				try { stmt.close(); } catch (Exception e) {}

			if( DB_SINGLE_CONNECTION != 1 )
				if( con != null )
					try { DbCommon.close(con); } catch (Exception e) {}
		}
	}


	/*********************************************************************************************
	 *	SQLResult setCPmMtpSLnk(CPm_Mtp_SLnk data) 
	 *   - inserts MTP SLink information; updates the existing row on a duplicate key.
	 *********************************************************************************************/
    public static SQLResult setCPmMtpSLnk(CPm_Mtp_SLnk data) {
		// Signalling link rows add link_type, card_name, trunk_id and bit_rate to the link set
		// fields. On a duplicate key the update can change type, card_name, trunk_id and bit_rate,
		// each skipped when marked -1 or "N/A". The target row is the one found by the level ids,
		// ospi, dspi and link_type.
		SQLResult result = new SQLResult ();
		Statement stmt = null;
		StringBuffer sqlStatement = new StringBuffer();

		Connection con = null;
		// 0/1 flag representing whether Connection was a single or pooled connection
        int DB_SINGLE_CONNECTION = 1;

		con = null;
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			// 0/1 flag representing whether Connection was a single or pooled connection
			DB_SINGLE_CONNECTION = 0;
		}

        try{
			stmt = con.createStatement();
			sqlStatement.append("insert into cpm_t_mtp_slnk values(");
			sqlStatement.append(data.level1_id+","+data.level2_id+",");
			sqlStatement.append(data.level3_id+","+data.type+",'");
			sqlStatement.append(String.valueOf(data.ospi).replace("'", "''")+"','"+String.valueOf(data.dspi).replace("'", "''")+"',");
			sqlStatement.append(data.link_type+",'"+String.valueOf(data.card_name).replace("'", "''")+"',");
			// The full values list is level ids, type, ospi, dspi, link_type, card_name, trunk_id
			// and bit_rate. That is ten columns, with only the three strings quoted.
			sqlStatement.append(data.trunk_id+","+data.bit_rate+")");
			
			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			stmt.executeUpdate(sqlStatement.toString());

			// Only a pooled connection is closed after the insert; the single connection stays
			// open.
			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			DbCommon.debugMsg("[success] insert cpm_t_mtp_slnk data");
			result.result = 10000;
			return result;
        } catch (SQLException se) {
    		// 已存在相同資料, 覆蓋舊資料; update
			if ( se.getErrorCode() == 1062 ) {
				// This branch is reached only when the insert failed with driver error code 1062,
				// which is treated as an existing row with the same key. The values are then
				// written over that row with an update.
				try {
					sqlStatement.delete(0,sqlStatement.length());
					// As in the other update builders, level1_id=level1_id is a fixed first item
					// so the set list is never empty.
					sqlStatement.append("update cpm_t_mtp_slnk set level1_id=level1_id,");
					// For example, with type 2, card_name "N/A", trunk_id 5 and bit_rate -1, the
					// buffer holds "set level1_id=level1_id,type=2,trunk_id=5," before the final
					// comma is removed.
					if (data.type != -1)
						sqlStatement.append("type="+data.type+",");
					// card_name must be non-null on this path because equals is called on it.
					if (!data.card_name.equals("N/A"))
						sqlStatement.append("card_name='"+data.card_name.replace("'", "''")+"',");
					if (data.trunk_id != -1)
						sqlStatement.append("trunk_id="+data.trunk_id+",");
					if (data.bit_rate != -1)
						sqlStatement.append("bit_rate="+data.bit_rate+",");
					sqlStatement.deleteCharAt(sqlStatement.length() -1); // delete ","

					// Where condition
					sqlStatement.append(" where level1_id="+data.level1_id);
					sqlStatement.append(" and level2_id="+data.level2_id);
					sqlStatement.append(" and level3_id="+data.level3_id);
					sqlStatement.append(" and ospi='"+String.valueOf(data.ospi).replace("'", "''")+"'");
					sqlStatement.append(" and dspi='"+String.valueOf(data.dspi).replace("'", "''")+"'");
					// link_type is part of the lookup, so this update never changes it.
					sqlStatement.append(" and link_type="+data.link_type);
			
					// DEBUG
					DbCommon.debugMsg (sqlStatement);

					// execute statement
					stmt.executeUpdate(sqlStatement.toString());

					if( DB_SINGLE_CONNECTION != 1 )
						DbCommon.close(con);

					DbCommon.debugMsg("[success] update cpm_t_mtp_slnk data");
					result.result = 10000;
					return result;
				}
				catch (SQLException e) {
					DbCommon.debugMsg("[error] update cpm_t_mtp_slnk data");
					result = DbCommon.sqlError(se, result);
					DbCommon.printErrMsg(result);

					if( DB_SINGLE_CONNECTION != 1 )
						DbCommon.close(con);

					return result;
				} finally {
					try {
						if (stmt != null) stmt.close();
					} catch (Exception ignored) {}

					if( DB_SINGLE_CONNECTION != 1 ) {
						try {
							if (con != null) DbCommon.close(con);
						} catch (Exception ignored) {}
					}
				}
			}
			else {
				DbCommon.debugMsg("[error] insert cpm_t_mtp_slnk data");
				result = DbCommon.sqlError(se, result);
				DbCommon.printErrMsg(result);

				if( DB_SINGLE_CONNECTION != 1 )
					DbCommon.close(con);

				return result;
			}

        } finally {
			if( stmt != null )
				try { stmt.close(); } catch (Exception e) {}

			if( DB_SINGLE_CONNECTION != 1 )
				if( con != null )
					try { DbCommon.close(con); } catch (Exception e) {}
		}
	}


	/*********************************************************************************************
	 *  SQLResult getCPmMtpSLnk( int level1_id, int level2_id, int level3_id, 
	 * 							 String ospi, String dspi, int link_type)
	 *	 -- gets MTP SLink information; "N/A" for ospi or dspi and -1 for link_type match any value
	 **************************************************************************************/
    public static SQLResult getCPmMtpSLnk( int level1_id, int level2_id, int level3_id, 
		 						             String ospi, String dspi, int link_type) {
		SQLResult result = new SQLResult ();
		ResultSet rs;
		Statement stmt = null;
		StringBuffer sqlStatement = new StringBuffer();

		Connection con = null;
		// 0/1 flag representing whether Connection was a single or pooled connection
        int DB_SINGLE_CONNECTION = 1;

		con = null;
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			// 0/1 flag representing whether Connection was a single or pooled connection
			DB_SINGLE_CONNECTION = 0;
		}

		if (DbCommon._DB_TRACE_ == 1) {
        	DbCommon.printMsg ("**************************************");
        	DbCommon.traceMsg (" getCPmMtpSLnk()"); 
        	DbCommon.printMsg (">>>\tpassed level1_id   --> " + level1_id);
        	DbCommon.printMsg ("\t\tpassed level2_id   --> " + level2_id);
        	DbCommon.printMsg ("\t\tpassed level3_id   --> " + level3_id);
        	DbCommon.printMsg ("\t\tpassed ospi        --> " + ospi);
        	DbCommon.printMsg ("\t\tpassed dspi        --> " + dspi);
			DbCommon.printMsg ("\t\tpassed link_type   --> " + link_type);
        	DbCommon.printMsg ("**************************************");
		}

        try { 
			stmt = con.createStatement();
			sqlStatement.append("select * from cpm_t_mtp_slnk where level1_id=");
			sqlStatement.append(level1_id + " and level2_id="+level2_id);
			sqlStatement.append(" and level3_id="+level3_id);
			if (!ospi.equals("N/A"))
				sqlStatement.append(" and ospi='"+ospi.replace("'", "''")+"'");
			if (!dspi.equals("N/A"))
				sqlStatement.append(" and dspi='"+dspi.replace("'", "''")+"'");
			// With ospi "A", dspi "N/A" and link_type 1, the where clause ends "and ospi='A' and
			// link_type=1".
			if (link_type != -1)
				sqlStatement.append(" and link_type="+link_type);

			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			rs = stmt.executeQuery(sqlStatement.toString());
			result = DbCommon.setHashtable (rs, result);
			rs.close();
			stmt.close();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			if( result.result == 10002 )
				DbCommon.debugMsg ("[success] no cpm_t_mtp_slnk info found");
			else
				DbCommon.debugMsg ("[success] get cpm_t_mtp_slnk info");
			return result;
        }catch (SQLException e) {

			DbCommon.debugMsg ("[error] get cpm_t_mtp_slnk info.");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg (result);
			e.printStackTrace();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			return result;
		} finally {

			if( stmt != null )
				try { stmt.close(); } catch (Exception e) {}

			if( DB_SINGLE_CONNECTION != 1 )
				if( con != null )
					try { DbCommon.close(con); } catch (Exception e) {}
		}
	}


	/*******************************************************************************************
	 *   SQLResult getAllCPmMtpSLnk( );
	 *	 -- gets all MTP SLink information
	 *******************************************************************************************/
	public static SQLResult getAllCPmMtpSLnk() {
		// Reads the whole signalling link table, unfiltered, and returns the SQLResult built from
		// it.
		SQLResult result = new SQLResult ();
		ResultSet rs;
		Statement stmt = null;
		StringBuffer sqlStatement = new StringBuffer();

		Connection con = null;
		// 0/1 flag representing whether Connection was a single or pooled connection
        int DB_SINGLE_CONNECTION = 1;

		con = null;
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			// 0/1 flag representing whether Connection was a single or pooled connection
			DB_SINGLE_CONNECTION = 0;
		}

		if (DbCommon._DB_TRACE_ == 1) {
        	DbCommon.printMsg ("**************************");
        	DbCommon.traceMsg (" getAllCPmMtpSLnk()"); 
        	DbCommon.printMsg ("**************************");
		}

        try { 
			stmt = con.createStatement();
			sqlStatement.append("select * from cpm_t_mtp_slnk");

			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			rs = stmt.executeQuery(sqlStatement.toString());
			result = DbCommon.setHashtable (rs, result);
			rs.close();
			stmt.close();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			if( result.result == 10002 )
				DbCommon.debugMsg ("[success] no cpm_t_mtp_slnk info found");
			else
				DbCommon.debugMsg ("[success] get cpm_t_mtp_slnk info");
			return result;
        }catch (SQLException e) {

			DbCommon.debugMsg ("[error] get cpm_t_mtp_slnk info.");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg (result);
			e.printStackTrace();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			return result;
		} finally {

			if( stmt != null )
				try { stmt.close(); } catch (Exception e) {}

			if( DB_SINGLE_CONNECTION != 1 )
				if( con != null )
					try { DbCommon.close(con); } catch (Exception e) {}
		}
	}


	/**************************************************************************************
	 *   SQLResult delCPmMtpSLnk( int level1_id, int level2_id, int level3_id, 
	 *                            String ospi, String dspi, int link_type)
	 *	 -- deletes MTP SLink information
	 **************************************************************************************/
	public static SQLResult delCPmMtpSLnk( int level1_id, int level2_id, int level3_id, 
			                               String ospi, String dspi, int link_type) {
		SQLResult result = new SQLResult ();
		Statement stmt = null;
		StringBuffer sqlStatement = new StringBuffer();

		Connection con  = null;
		// 0/1 flag representing whether Connection was a single or pooled connection
        int DB_SINGLE_CONNECTION = 1;

		con = null;
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			// 0/1 flag representing whether Connection was a single or pooled connection
			DB_SINGLE_CONNECTION = 0;
		}

		if (DbCommon._DB_TRACE_ == 1) {
        	DbCommon.printMsg ("**************************************");
        	DbCommon.traceMsg (" delCPmMtpSLnk()"); 
        	DbCommon.printMsg (">>>\tpassed level1_id    --> " + level1_id);
        	DbCommon.printMsg ("\t\tpassed level2_id    --> " + level2_id);
        	DbCommon.printMsg ("\t\tpassed level3_id    --> " + level3_id);
        	DbCommon.printMsg ("\t\tpassed ospi         --> " + ospi);
        	DbCommon.printMsg ("\t\tpassed dspi         --> " + dspi);
			DbCommon.printMsg ("\t\tpassed link_type    --> " + link_type);
        	DbCommon.printMsg ("**************************************");
		}

        try { 
			stmt = con.createStatement();
			sqlStatement.append("delete from cpm_t_mtp_slnk where level1_id=");
			sqlStatement.append(level1_id + " and level2_id="+level2_id);
			// All six values always filter the delete. "N/A" and -1 have no wildcard meaning here,
			// unlike in getCPmMtpSLnk.
			sqlStatement.append(" and level3_id="+level3_id+" and ospi='"+String.valueOf(ospi).replace("'", "''")+"'");
			sqlStatement.append(" and dspi='"+String.valueOf(dspi).replace("'", "''")+"' and link_type="+link_type);

			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			stmt.executeUpdate(sqlStatement.toString());
			stmt.close();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			DbCommon.debugMsg ("[success] delete cpm_t_mtp_slnk info");
			// On success the SQLResult is returned as constructed.
			return result;
		} catch (SQLException e) {

			DbCommon.debugMsg ("[error] delete cpm_t_mtp_slnk info");
			result = DbCommon.sqlError(e, result);
			DbCommon.printErrMsg (result);
			e.printStackTrace();

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			return result;
		} finally {

			if( stmt != null )
				try { stmt.close(); } catch (Exception e) {}

			if( DB_SINGLE_CONNECTION != 1 )
				if( con != null )
					try { DbCommon.close(con); } catch (Exception e) {}
		}
	}


	/**
	 * Inserts a cpm_t_mtp_srte row. The numeric fields are concatenated into the text, while ospi,
	 * dspi, near_dspi and near_dsp_name are bound as PreparedStatement parameters. On driver code
	 * 1062 it prepares a new update statement for the row matched by the level ids, ospi and dspi,
	 * changing only fields not marked -1 or "N/A". Success gives 10000; otherwise the mapped SQL
	 * error is returned.
	 */
	public static SQLResult setCPmMtpSRte(CPm_Mtp_SRte cpmMtpSRte) {

		SQLResult 			sqlRsl=new SQLResult();
		PreparedStatement	stmt = null;
		StringBuffer		query=new StringBuffer();
		// poolCon stays true when SingleConnection supplied the connection and becomes false for a
		// pooled one; only the false case is closed.
		boolean				poolCon=true;

		// Get an available connection
		Connection conn = SingleConnection.getConnection();
			
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			poolCon = false;
		}

		try {
			query.append("insert into cpm_t_mtp_srte values(");
			query.append(cpmMtpSRte.level1_id+","+cpmMtpSRte.level2_id+",");
			query.append(cpmMtpSRte.level3_id+","+cpmMtpSRte.type+",");
			// Four placeholders sit between type and priority: ospi, dspi, near_dspi and
			// near_dsp_name, bound in that order below.
			query.append("?,?,");
			query.append("?,?,");
			query.append(cpmMtpSRte.priority+")");

			DbCommon.debugMsg(query);

			// The PreparedStatement is kept in stmt so the update branch can close it before
			// preparing its own text.
			stmt = conn.prepareStatement(query.toString());
			// String.valueOf is applied before binding, so each value is sent in its string form.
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
			// Error code 1062 is handled as a duplicate key: the row already exists, so the same
			// record is written as an update instead. Any other code falls through to the insert
			// error report below.
			if (e.getErrorCode() == 1062) {
				// key violation

				try {
					query.delete(0,query.length());
					// Placeholders are appended in the order they are bound below: near_dspi,
					// near_dsp_name, then ospi and dspi in the where clause.
					query.append("update cpm_t_mtp_srte set level1_id=level1_id,");

					if (cpmMtpSRte.type != -1) {
						query.append("type="+cpmMtpSRte.type+",");
					}
					// near_dspi and near_dsp_name must be non-null here because equals is called
					// on them.
					if (!cpmMtpSRte.near_dspi.equals("N/A")) {
						query.append("near_dspi=?,");
					}
					if (!cpmMtpSRte.near_dsp_name.equals("N/A")) {
						query.append("near_dsp_name=?,");
					}
					if (cpmMtpSRte.priority != -1) {
						query.append("priority="+cpmMtpSRte.priority+",");
					}

					// For example, type -1, near_dspi "X", near_dsp_name "N/A" and priority 4 give
					// "set level1_id=level1_id,near_dspi=?,priority=4" once this removes the
					// trailing comma.
					query.deleteCharAt(query.length() - 1);

					query.append(" where level1_id=" + cpmMtpSRte.level1_id);
					query.append(" and level2_id=" + cpmMtpSRte.level2_id);
					query.append(" and level3_id=" + cpmMtpSRte.level3_id);
					query.append(" and ospi=?");
					query.append(" and dspi=?");

					DbCommon.debugMsg(query);

					// The insert's statement is closed before a new one is prepared for the
					// update. stmt then refers to the update, so the finally blocks close that
					// one.
					if (stmt != null) {
						stmt.close();
					}
					stmt = conn.prepareStatement(query.toString());
					// idx follows the placeholders in text order. With both optional strings
					// present, ospi is bound at 3 and dspi at 4; with neither, they are bound at 1
					// and 2.
					int idx = 1;
					if (!cpmMtpSRte.near_dspi.equals("N/A")) {
						stmt.setString(idx++, cpmMtpSRte.near_dspi);
					}
					if (!cpmMtpSRte.near_dsp_name.equals("N/A")) {
						stmt.setString(idx++, cpmMtpSRte.near_dsp_name);
					}
					stmt.setString(idx++, String.valueOf(cpmMtpSRte.ospi));
					// dspi is the last placeholder, so idx is not advanced after it.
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
						try { DbCommon.close(conn); }
						catch (Exception ee) {}
					}
				}
			}
			// Reached for every insert error except code 1062, whose branch always returns from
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
	 * Fetches cpm_t_mtp_srte rows by the three level ids, each bound as an int, and also by ospi
	 * and dspi when they are not "N/A". Returns the SQLResult from DbCommon.setHashtable, or the
	 * mapped SQL error on failure. ospi and dspi must be non-null.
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
			// The three level ids always take placeholders 1 to 3, so the optional ones start at
			// 4.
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
			// The optional bindings shift with the filters. With ospi "N/A" and dspi "D", D is
			// bound at 4; with both present, ospi is bound at 4 and dspi at 5.
			int idx = 4;
			if (!ospi.equals("N/A")) {
				stmt.setString(idx++, ospi);
			}
			if (!dspi.equals("N/A")) {
				stmt.setString(idx, dspi);
			}

			rs = stmt.executeQuery();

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
	 * Fetches every cpm_t_mtp_srte row with a plain Statement and returns the SQLResult built from
	 * it. The same single-or-pooled connection rule and cleanup apply.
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
	 * Deletes the cpm_t_mtp_srte rows matching all five key values, binding every one as a
	 * parameter. ospi and dspi always filter here, so "N/A" has no wildcard meaning. Success
	 * returns the SQLResult as constructed, and the affected row count is not read.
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
			// String.valueOf turns a null ospi or dspi into the text null before binding, so the
			// delete then looks for that text.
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
	 * Inserts a cpm_t_sccp_ss row with the level ids, ss_id, type, dspi and ss_name, binding the
	 * three strings. On driver code 1062 it updates type, dspi and ss_name on the row found by the
	 * level ids and ss_id, skipping any field marked -1 or "N/A". Success sets 10000; any other
	 * failure returns the mapped error.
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
			query.append("insert into cpm_t_sccp_ss values(");
			query.append(cpmSccpSs.level1_id+","+cpmSccpSs.level2_id+",");
			// ss_id follows level3_id and dspi follows type, with ss_name last, so the bindings
			// below run ss_id, dspi, ss_name.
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
			if (e.getErrorCode() == 1062) {
				// key violation

				try {
					query.delete(0,query.length());
					query.append("update cpm_t_sccp_ss set level1_id=level1_id,");

					if (cpmSccpSs.type != -1) {
						query.append("type="+cpmSccpSs.type+",");
					}
					// dspi and ss_name must be non-null on this path because equals is called on
					// them.
					if (!cpmSccpSs.dspi.equals("N/A")) {
						query.append("dspi=?,");
					}
					if (!cpmSccpSs.ss_name.equals("N/A")) {
						query.append("ss_name=?,");
					}

					// With type 7, dspi "N/A" and ss_name "S", the set list reads
					// level1_id=level1_id,type=7,ss_name=? after this trim.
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
					// idx moves through the optional placeholders, and ss_id takes the next
					// position: 1, 2 or 3, depending on how many were added.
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
			// Only errors other than 1062 reach this point, since the 1062 branch returns from
			// inside its own try or catch.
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
	 * Fetches SCCP subsystem rows for the three level ids, bound as ints, and for one ss_id unless
	 * ss_id is "N/A". Returns setHashtable's result or the mapped SQL error. ss_id must be
	 * non-null because equals is called on it.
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
			// ss_id is the only optional placeholder, so it is always bound at 4.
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
	 * Fetches every SCCP subsystem row with a plain Statement and returns the SQLResult built from
	 * it.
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
	 * Deletes the SCCP subsystem row matching the three level ids and ss_id, all bound as
	 * parameters. ss_id always filters, so "N/A" is matched as text. Success returns the SQLResult
	 * as constructed.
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
			// String.valueOf turns a null ss_id into the text null before binding.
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


    /**
     * <pre>
     * SCCP LSs 정보를 추가한다. 같은 키의 정보가 이미 있으면 (error code 1062) 수정한다.
     * At; CPM_T_SCCP_LSS.##
     * Af; CPM_T_SCCP_LSS.##
     * Rt: 추가 또는 수정 결과가 들어있는 SQLResult
     *
     *        SQLResult result = DbCPm.setCPmSccpLSs(obj);
     * 
     * </pre>
     * @param   obj                             Define CPm_Sccp_LSs Instance
     * @return  SQLResult                       Define SQLResult Instance
     * 
     */

    public static SQLResult setCPmSccpLSs(CPm_Sccp_LSs obj) {

        SQLResult           result              = new SQLResult();
        Statement           stmt                = null;
        StringBuffer        sbufQuery           = new StringBuffer();
        Connection          conn                = null;
        // bUseSingleConn is true while the connection came from SingleConnection. A pooled
        // connection sets it false and is then closed on each exit path.
        boolean             bUseSingleConn      = true;


        // The assignment inside the condition stores the connection and tests it for null in one
        // step.
        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        try {
            stmt = conn.createStatement();

            sbufQuery.append("insert into cpm_t_sccp_lss values(");
            sbufQuery.append(obj.level1_id + ",");            
            sbufQuery.append(obj.level2_id + ",");    
            sbufQuery.append(obj.level3_id +",'");
            // lss_id and lss_name are the only strings, and both are quoted. For example, level
            // ids 1, 1, 1 with lss_id "L1" and lss_name "Main" give values(1,1,1,'L1','Main').
            sbufQuery.append(String.valueOf(obj.lss_id).replace("'", "''") + "','");
            sbufQuery.append(String.valueOf(obj.lss_name).replace("'", "''") +"')");

            DbCommon.debugMsg(sbufQuery);

            // If the key already exists, this throws. Error code 1062 sends control to the update
            // path below rather than to a failure.
            stmt.executeUpdate(sbufQuery.toString());

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            DbCommon.debugMsg("[success] insert cpm_t_sccp_lss data");
            result.result = 10000;

            return result;

        } catch(SQLException connEx) {

            // the row already exists: update it instead
            if ( connEx.getErrorCode() == 1062 ) {

                try {
                    sbufQuery.delete(0,sbufQuery.length());
                    // lss_name is the only column this update can change.
                    sbufQuery.append("update cpm_t_sccp_lss set level1_id=level1_id,");
                    
                    // With lss_name "N/A" nothing is appended, and removing the last character
                    // leaves "set level1_id=level1_id", which leaves the row unchanged. lss_name
                    // must be non-null here.
                    if  ( !obj.lss_name.equals("N/A") ) {
                    	sbufQuery.append("lss_name='" + obj.lss_name.replace("'", "''") + "',");
                    }
                    
                    // drop the trailing separator
                    sbufQuery.deleteCharAt(sbufQuery.length() - 1);

                    sbufQuery.append(" where level1_id=" + obj.level1_id);
                    sbufQuery.append(" and level2_id=" + obj.level2_id);
                    sbufQuery.append(" and level3_id=" + obj.level3_id);
                    // The row is found by the three level ids and lss_id.
                    sbufQuery.append(" and lss_id='" + String.valueOf(obj.lss_id).replace("'", "''") + "'");

                    DbCommon.debugMsg(sbufQuery);

                    stmt.executeUpdate(sbufQuery.toString());

                    if ( !bUseSingleConn ) {
                    	DbCommon.close(conn);
                    }

                    DbCommon.debugMsg("[success] update cpm_t_sccp_lss data");
                    result.result = 10000;

                    return result;

                } catch (SQLException ex) {

                    DbCommon.debugMsg("[error] update cpm_t_sccp_lss data");
                    result = DbCommon.sqlError(connEx, result);
                    DbCommon.printErrMsg(result);

                    if ( !bUseSingleConn ) {
                    	DbCommon.close(conn);
                    }

                    return result;

                } finally {
                    if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
                    if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
                }
            }

            // Any SQLException whose error code is not 1062 skips the update and is reported as an
            // insert failure.
            DbCommon.debugMsg("[error] insert cpm_t_sccp_lss data");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 특정한 SCCP LSs 정보를 얻는다. lss_id가 "N/A"이면 모든 lss_id를 얻는다.
     * At; CPM_T_SCCP_LSS.##
     * Af; CPM_T_SCCP_LSS.##
     * Rt: 얻어진 SCCP LSs 정보가 들어있는 SQLResult
     * 
     *     SQLResult result = DbCPm.getCPmSccpLSs(level1_id, level2_id, level3_id, lss_id);
     *     
     * 
     * </pre>
     * @param   level1_id                    Level1 ID
     * @param   level2_id                    Level2 ID
     * @param   level3_id                  Level3 ID
     * @param   lss_id                  SCCP LSS ID
     * @return  SQLResult                Define SQLResult Instance
     * 
     */

    public static SQLResult getCPmSccpLSs(int level1_id, int level2_id, int level3_id, String lss_id) {

        SQLResult           result          = new SQLResult();
        Statement           stmt            = null;
        ResultSet           rset            = null;
        StringBuffer        sbufQuery       = new StringBuffer();
        Connection          conn            = null; 
        boolean             bUseSingleConn   = true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        // Trace lines are printed only when DbCommon._DB_TRACE_ is 1 and show the raw arguments,
        // including an "N/A" lss_id.
        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCPmSccpLSs()");
            DbCommon.printMsg(">>>\tpassed level1_id   --> " + level1_id);
            DbCommon.printMsg("\t\tpassed level2_id   --> " + level2_id);
            DbCommon.printMsg("\t\tpassed level3_id   --> " + level3_id);
            DbCommon.printMsg("\t\tpassed lss_id      --> " + lss_id);
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            sbufQuery.append("select * from cpm_t_sccp_lss where level1_id=");
            sbufQuery.append(level1_id + " and level2_id=" + level2_id);
            sbufQuery.append(" and level3_id=" + level3_id);

            // lss_id must be non-null since equals is called on it; "N/A" returns every local
            // subsystem under the three levels.
            if  ( !lss_id.equals("N/A") )
            sbufQuery.append(" and lss_id='" + lss_id.replace("'", "''") + "'");
            
            DbCommon.debugMsg(sbufQuery);

            rset = stmt.executeQuery(sbufQuery.toString());
            // The rows are copied into result before rset and stmt are closed on the next lines.
            result = DbCommon.setHashtable(rset,result);
            rset.close();
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            if  ( result.result == 10002 ) {
                DbCommon.debugMsg("[success] no cpm_t_sccp_lss info found");
            } else {
                DbCommon.debugMsg("[success] get cpm_t_sccp_lss info");
            }

            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] get cpm_t_sccp_lss info");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 모든 SCCP LSs 정보를 얻는다.
     * At; CPM_T_SCCP_LSS.##
     * Af; CPM_T_SCCP_LSS.##
     * Rt: 얻어진 SCCP LSs 정보가 들어있는 SQLResult
     * 
     *     SQLResult result = DbCPm.getAllCPmSccpLSs();
     * 
     * </pre>
     * 
     * @return  SQLResult       Define SQLResult Instance
     */
    public static SQLResult getAllCPmSccpLSs() {

        SQLResult           result          = new SQLResult();
        Statement           stmt            = null;
        ResultSet           rset            = null;
        StringBuffer        sbufQuery       = new StringBuffer();
        Connection          conn            = null; 
        boolean             bUseSingleConn   = true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("****************************");
            DbCommon.traceMsg(" getAllCPmSccpLSs()");
            DbCommon.printMsg("****************************");
        }

        try {
            stmt = conn.createStatement();

            // No where clause: every row of the table is read.
            sbufQuery.append("select * from cpm_t_sccp_lss");

            DbCommon.debugMsg(sbufQuery);

            rset = stmt.executeQuery(sbufQuery.toString());
            result = DbCommon.setHashtable(rset,result);
            rset.close();
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            if  ( result.result == 10002 ) {
                DbCommon.debugMsg("[success] no cpm_t_sccp_lss info found");
            } else {
                DbCommon.debugMsg("[success] get cpm_t_sccp_lss info");
            }

            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] get cpm_t_sccp_lss info");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 특정한 SCCP LSs 정보를 삭제한다.
     * At; CPM_T_SCCP_LSS.##
     * Af; CPM_T_SCCP_LSS.##
     * Rt: 삭제 결과가 들어있는 SQLResult
     * 
     *     DbCPm.delCPmSccpLSs(level1_id, level2_id, level3_id, lss_id);
     *
     * </pre>
     * @param   level1_id               Level1 ID
     * @param   level2_id               Level2 ID
     * @param   level3_id             Level3 ID
     * @param   lss_id             SCCP LSS ID
     * @return  SQLResult               Define SQLResult Instance
     * 
     */

    public static SQLResult delCPmSccpLSs(int level1_id, int level2_id, int level3_id, String lss_id) {

        SQLResult result = new SQLResult();
        Statement stmt        = null;
        StringBuffer sbufQuery = new StringBuffer();
        Connection  conn                =   null;
        boolean     bUseSingleConn      =   true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }


        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" delCPmSccpLSs()");
            DbCommon.printMsg(">>>\tpassed level1_id    --> " + level1_id);
            DbCommon.printMsg("\t\tpassed level2_id    --> " + level2_id);
            DbCommon.printMsg("\t\tpassed level3_id    --> " + level3_id);
            DbCommon.printMsg("\t\tpassed lss_id        --> " + lss_id);
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            sbufQuery.append("delete from cpm_t_sccp_lss where level1_id=");
            sbufQuery.append(level1_id + " and level2_id=" + level2_id);
            // lss_id always filters this delete, so "N/A" is matched as text. String.valueOf turns
            // a null lss_id into the text null.
            sbufQuery.append(" and level3_id=" + level3_id + " and lss_id='" + String.valueOf(lss_id).replace("'", "''") + "'");

            DbCommon.debugMsg(sbufQuery);

            stmt.executeUpdate(sbufQuery.toString());
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            DbCommon.debugMsg("[success] delete cpm_t_sccp_lss info");

            // On success the SQLResult is returned as constructed; the affected row count is not
            // checked.
            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] delete cpm_t_sccp_lss info");
            result = DbCommon.sqlError(connEx, result);
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * SCCP GT Rule 정보를 추가한다. 같은 키의 정보가 이미 있으면 (error code 1062) 수정한다.
     * At; CPM_T_SCCP_GT_RULE.##
     * Af; CPM_T_SCCP_GT_RULE.##
     * Rt: 추가 또는 수정 결과가 들어있는 SQLResult
     *
     *        SQLResult result = DbCPm.setCPmSccpGTRule(obj);
     * 
     * </pre>
     * @param   obj                             Define CPm_Sccp_GTRule Instance
     * @return  SQLResult                       Define SQLResult Instance
     * 
     */

    public static SQLResult setCPmSccpGTRule(CPm_Sccp_GTRule obj) {

        SQLResult           result              = new SQLResult();
        Statement           stmt                = null;
        StringBuffer        sbufQuery           = new StringBuffer();
        Connection          conn                = null;
        boolean             bUseSingleConn      = true;


        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        try {
            stmt = conn.createStatement();

            // All eight values are numbers and go in unquoted: the three level ids, gt_type,
            // rule_id, num_plan, enc_scheme and addr_nature.
            sbufQuery.append("insert into cpm_t_sccp_gt_rule values(");
            sbufQuery.append(obj.level1_id + ",");            
            sbufQuery.append(obj.level2_id + ",");    
            sbufQuery.append(obj.level3_id +",");
            sbufQuery.append(obj.gt_type + ",");
            sbufQuery.append(obj.rule_id + ",");
            sbufQuery.append(obj.num_plan + ",");
            sbufQuery.append(obj.enc_scheme + ",");
            sbufQuery.append(obj.addr_nature+")");

            DbCommon.debugMsg(sbufQuery);

            stmt.executeUpdate(sbufQuery.toString());

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            DbCommon.debugMsg("[success] insert cpm_t_sccp_gt_rule data");
            result.result = 10000;

            return result;

        } catch(SQLException connEx) {

            // the row already exists: update the fields that are not -1
            if ( connEx.getErrorCode() == 1062 ) {

                try {
                    sbufQuery.delete(0,sbufQuery.length());
                    sbufQuery.append("update cpm_t_sccp_gt_rule set level1_id=level1_id,");
                    
                    // -1 means keep the stored value. For example, with gt_type=2, num_plan=-1,
                    // enc_scheme=0 and addr_nature=-1, the buffer becomes "set
                    // level1_id=level1_id,gt_type=2,enc_scheme=0," before its last comma is dropped.
                    if ( obj.gt_type != -1 ) {
                        sbufQuery.append("gt_type=" + obj.gt_type + ",");
                    }
                    
                    if ( obj.num_plan != -1 ) {
                        sbufQuery.append("num_plan=" + obj.num_plan + ",");
                    }
                                        
                    if ( obj.enc_scheme != -1 ) {
                        sbufQuery.append("enc_scheme=" + obj.enc_scheme + ",");
                    }
                    
                    if ( obj.addr_nature != -1 ) {
                        sbufQuery.append("addr_nature=" + obj.addr_nature + ",");
                    }

                    // drop the trailing comma
                    sbufQuery.deleteCharAt(sbufQuery.length() - 1);

                    sbufQuery.append(" where level1_id=" + obj.level1_id);
                    sbufQuery.append(" and level2_id=" + obj.level2_id);
                    sbufQuery.append(" and level3_id=" + obj.level3_id);
                    // The row is located by the level ids and rule_id; gt_type can be updated here
                    // rather than being part of the lookup.
                    sbufQuery.append(" and rule_id=" + obj.rule_id);

                    DbCommon.debugMsg(sbufQuery);

                    stmt.executeUpdate(sbufQuery.toString());

                    if ( !bUseSingleConn ) {
                    	DbCommon.close(conn);
                    }

                    DbCommon.debugMsg("[success] update cpm_t_sccp_gt_rule data");
                    result.result = 10000;

                    return result;

                } catch (SQLException ex) {

                    DbCommon.debugMsg("[error] update cpm_t_sccp_gt_rule data");
                    result = DbCommon.sqlError(connEx, result);
                    DbCommon.printErrMsg(result);

                    if ( !bUseSingleConn ) {
                    	DbCommon.close(conn);
                    }

                    return result;

                } finally {
                    if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
                    if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
                }
            }

            DbCommon.debugMsg("[error] insert cpm_t_sccp_gt_rule data");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 특정한 SCCP GT Rule 정보를 얻는다. rule_id가 -1이면 모든 rule_id를 얻는다.
     * At; CPM_T_SCCP_GT_RULE.##
     * Af; CPM_T_SCCP_GT_RULE.##
     * Rt: 얻어진 SCCP GT Rule 정보가 들어있는 SQLResult
     * 
     *     SQLResult result = DbCPm.getCPmSccpGTRule(level1_id, level2_id, level3_id, rule_id);
     *     
     * 
     * </pre>
     * @param   level1_id                    Level1 ID
     * @param   level2_id                    Level2 ID
     * @param   level3_id                  Level3 ID
     * @param   rule_id                  SCCP Rule ID
     * @return  SQLResult                Define SQLResult Instance
     * 
     */

    public static SQLResult getCPmSccpGTRule(int level1_id, int level2_id, int level3_id, int rule_id) {

        SQLResult           result          = new SQLResult();
        Statement           stmt            = null;
        ResultSet           rset            = null;
        StringBuffer        sbufQuery       = new StringBuffer();
        Connection          conn            = null; 
        boolean             bUseSingleConn   = true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" getCPmSccpGTRule()");
            DbCommon.printMsg(">>>\tpassed level1_id   --> " + level1_id);
            DbCommon.printMsg("\t\tpassed level2_id   --> " + level2_id);
            DbCommon.printMsg("\t\tpassed level3_id   --> " + level3_id);
            DbCommon.printMsg("\t\tpassed rule_id     --> " + rule_id);
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            sbufQuery.append("select * from cpm_t_sccp_gt_rule where level1_id=");
            sbufQuery.append(level1_id + " and level2_id=" + level2_id);
            sbufQuery.append(" and level3_id=" + level3_id);

            // rule_id -1 drops the condition and returns every rule under the three levels. Any
            // other value, zero included, is matched exactly.
            if  ( rule_id != -1 )
            sbufQuery.append(" and rule_id=" + rule_id );
            
            DbCommon.debugMsg(sbufQuery);

            rset = stmt.executeQuery(sbufQuery.toString());
            result = DbCommon.setHashtable(rset,result);
            rset.close();
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            if  ( result.result == 10002 ) {
                DbCommon.debugMsg("[success] no cpm_t_sccp_gt_rule info found");
            } else {
                DbCommon.debugMsg("[success] get cpm_t_sccp_gt_rule info");
            }

            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] get cpm_t_sccp_gt_rule info.");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 모든 SCCP GT Rule 정보를 얻는다.
     * At; CPM_T_SCCP_GT_RULE.##
     * Af; CPM_T_SCCP_GT_RULE.##
     * Rt: 얻어진 SCCP GT Rule 정보가 들어있는 SQLResult
     * 
     *     SQLResult result = DbCPm.getAllCPmSccpGTRule();
     * 
     * </pre>
     * 
     * @return  SQLResult       Define SQLResult Instance
     */
    public static SQLResult getAllCPmSccpGTRule() {

        SQLResult           result          = new SQLResult();
        Statement           stmt            = null;
        ResultSet           rset            = null;
        StringBuffer        sbufQuery       = new StringBuffer();
        Connection          conn            = null; 
        boolean             bUseSingleConn   = true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }

        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("*********************************");
            DbCommon.traceMsg(" getAllCPmSccpGTRule()");
            DbCommon.printMsg("*********************************");
        }

        try {
            stmt = conn.createStatement();

            sbufQuery.append("select * from cpm_t_sccp_gt_rule");

            DbCommon.debugMsg(sbufQuery);

            rset = stmt.executeQuery(sbufQuery.toString());
            result = DbCommon.setHashtable(rset,result);
            rset.close();
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            if  ( result.result == 10002 ) {
                DbCommon.debugMsg("[success] no cpm_t_sccp_gt_rule info found");
            } else {
                DbCommon.debugMsg("[success] get cpm_t_sccp_gt_rule info");
            }

            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] get cpm_t_sccp_gt_rule info");
            result = DbCommon.sqlError(connEx, result); 
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


    /**
     * <pre>
     * 특정한 SCCP GT Rule 정보를 삭제한다.
     * At; CPM_T_SCCP_GT_RULE.##
     * Af; CPM_T_SCCP_GT_RULE.##
     * Rt: 삭제 결과가 들어있는 SQLResult
     * 
     *     DbCPm.delCPmSccpGTRule(level1_id, level2_id, level3_id, rule_id);
     *
     * </pre>
     * @param   level1_id               Level1 ID
     * @param   level2_id               Level2 ID
     * @param   level3_id             Level3 ID
     * @param   rule_id             SCCP Rule ID
     * @return  SQLResult               Define SQLResult Instance
     * 
     */

    public static SQLResult delCPmSccpGTRule(int level1_id, int level2_id, int level3_id, int rule_id) {

        SQLResult result = new SQLResult();
        Statement stmt        = null;
        StringBuffer sbufQuery = new StringBuffer();
        Connection  conn                =   null;
        boolean     bUseSingleConn      =   true;

        if ( (conn = SingleConnection.getConnection()) == null ) {
        	conn = ConnectionPool.getConnection();
        	bUseSingleConn = false;
        }


        if ( DbCommon._DB_TRACE_ == 1 ) {

            DbCommon.printMsg("**************************************");
            DbCommon.traceMsg(" delCPmSccpGTRule()");
            DbCommon.printMsg(">>>\tpassed level1_id    --> " + level1_id);
            DbCommon.printMsg("\t\tpassed level2_id    --> " + level2_id);
            DbCommon.printMsg("\t\tpassed level3_id    --> " + level3_id);
            DbCommon.printMsg("\t\tpassed rule_id      --> " + rule_id);
            
            DbCommon.printMsg("**************************************");
        }

        try {
            stmt = conn.createStatement();

            sbufQuery.append("delete from cpm_t_sccp_gt_rule where level1_id=");
            sbufQuery.append(level1_id + " and level2_id=" + level2_id);
            // rule_id always filters the delete, so -1 matches only a stored -1.
            sbufQuery.append(" and level3_id=" + level3_id + " and rule_id=" + rule_id);
            DbCommon.debugMsg(sbufQuery);

            stmt.executeUpdate(sbufQuery.toString());
            stmt.close();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            DbCommon.debugMsg("[success] delete cpm_t_sccp_gt_rule info");

            // On success the SQLResult is returned as constructed.
            return result;

        } catch (SQLException connEx) {

            DbCommon.debugMsg("[error] delete cpm_t_sccp_gt_rule info");
            result = DbCommon.sqlError(connEx, result);
            DbCommon.printErrMsg(result);
            connEx.printStackTrace();

            if ( !bUseSingleConn ) {
            	DbCommon.close(conn);
            }

            return result;

        } finally {
            if ( stmt != null ) try { stmt.close(); } catch (Exception e) {}
            if ( !bUseSingleConn && conn != null ) try { DbCommon.close(conn); } catch (Exception e) {}
        }
    }


	/**
	 * Setting CPm_Sccp_GT in database
	 * 
	 * @param gt CPm_Sccp_GT instance for setting
	 * 
	 * @return SQLResult object
	 */
	public static SQLResult setCPmSccpGT(CPm_Sccp_GT gt)
	{
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer sb = new StringBuffer();
		// isSingleMode is true for the SingleConnection and false for a pooled connection, which
		// is the only kind this method closes.
		boolean isSingleMode = true;
		
		//get db connection
		Connection conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			isSingleMode = false;
		} 
		
		try
		{
			//insert query
			sb.append("insert into cpm_t_sccp_gt values("); 
			sb.append(gt.level1_id + "," + gt.level2_id + ",");
			sb.append(gt.level3_id + "," + gt.gt_type + ",");
			// Four placeholders come after rule_id and hold gt, dspi, ss_id and ngt in that order;
			// p_mode is numeric at the end.
			sb.append(gt.rule_id + ",?,?,");
			sb.append("?,?," + gt.p_mode + ")");
			DbCommon.debugMsg(sb);
			
			//get statement object
			stmt = conn.prepareStatement(sb.toString());
			// These four strings are bound as given, without String.valueOf.
			stmt.setString(1, gt.gt);
			stmt.setString(2, gt.dspi);
			stmt.setString(3, gt.ss_id);
			stmt.setString(4, gt.ngt);
			stmt.executeUpdate();
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] insert cpm_t_sccp_gt data");
			result.result = 10000;
			return result;
		}
		catch( SQLException e )
		{
			//for PK violation
			if( e.getErrorCode() == 1062 )
			{
				try
				{
					sb.delete(0,sb.length());
					sb.append("update cpm_t_sccp_gt set level1_id=level1_id,");
					// params gathers the string values in the order their placeholders are
					// appended, so bindStrings can number them from 1.
					List params = new ArrayList();
					
					if(gt.gt_type!=-1) {
						sb.append("gt_type=" + gt.gt_type + ",");
					}
					
					// dspi, ss_id and ngt must be non-null on this path since equals is called on
					// them.
					if(!gt.dspi.equals("N/A")) {
						sb.append("dspi=?,");
						params.add(gt.dspi);
					}
					
					if(!gt.ss_id.equals("N/A")) {
						sb.append("ss_id=?,");
						params.add(gt.ss_id);
					}
					
					if(!gt.ngt.equals("N/A")) {
						sb.append("ngt=?,");
						params.add(gt.ngt);
					}
					
					if(gt.p_mode!=-1) {
						sb.append("p_mode=" + gt.p_mode + ",");
					}
					
					//delete last comma
					sb.deleteCharAt(sb.length()-1);
					
					//where clause
					sb.append(" where level1_id=" + gt.level1_id);
					sb.append(" and level2_id=" + gt.level2_id);
					sb.append(" and level3_id=" + gt.level3_id);
					sb.append(" and rule_id=" + gt.rule_id);
					sb.append(" and gt=?");
					// gt is added last because its placeholder is the last one in the text. For
					// example, with dspi and ngt set, params ends as [dspi, ngt, gt].
					params.add(gt.gt);
					DbCommon.debugMsg(sb);
					// The insert's PreparedStatement is closed before the update text is prepared
					// on the same connection; stmt then refers to the new statement.
					stmt.close();
					stmt = conn.prepareStatement(sb.toString());
					bindStrings(stmt, params);
					stmt.executeUpdate();
					
					//close db connection 
					if( isSingleMode == false )
						DbCommon.close(conn);
					
					DbCommon.debugMsg("[success] update cpm_t_sccp_gt data");
					result.result = 10000;
					return result;
				}
				catch( SQLException e2 )
				{
					DbCommon.debugMsg("[error] update cpm_t_sccp_gt data");
					
					//get SQL error
					result = DbCommon.sqlError(e, result);
					
					//print error message
					DbCommon.printErrMsg(result);
					
					//close db connection 
					if( isSingleMode == false )
						DbCommon.close(conn);
					
					return result;
				}
				finally
				{
					if( stmt != null ) {try { stmt.close(); }catch(Exception e1){}}
					if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e1){} }}
				}
			}
			else
			{
				DbCommon.debugMsg("[error] insert cpm_t_sccp_gt data");
				
				//get sql error
				result = DbCommon.sqlError(e, result);

				//print error message
				DbCommon.printErrMsg(result);

				//close db connection 
				if( isSingleMode == false )
					DbCommon.close(conn);
				
				return result;
			} 
		}
		finally
		{
			if( stmt != null ) {try { stmt.close(); }catch(Exception e){}}
			if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e){} }}
		}
	}
	
	/**
	 * Getting CPm_Sccp_GT instance values
	 * 
	 * @param level1_id any number
	 * @param level2_id any number
	 * @param level3_id any number
	 * @param rule_id any number
	 * @param gt any String
	 * 
	 * @return SQLResult object
	 */
	public static SQLResult getCPmSccpGT(int level1_id,int level2_id,int level3_id,int rule_id,String gt)
	{
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		StringBuffer sb = new StringBuffer();
		boolean isSingleMode = true;
		
		//get db connection
		Connection conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			isSingleMode = false;
		} 
		
		//tool debugging
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" getCPmSccpGT()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> " + level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> " + level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> " + level3_id);
			DbCommon.printMsg("\t\tpassed rule_id     --> " + rule_id);
			DbCommon.printMsg("\t\tpassed gt          --> " + gt);
			DbCommon.printMsg("************************************************");
		}
		
		try
		{
			//select query
			sb.append("select * from cpm_t_sccp_gt where level1_id=");
			sb.append(level1_id + " and level2_id=" + level2_id);
			sb.append(" and level3_id=" + level3_id);
			
			//append optional condition
			if(rule_id!=-1) {
				// rule_id -1 leaves out the rule condition, and gt "N/A" leaves out the gt
				// condition, so both sentinels together list every global title under the three
				// levels.
				sb.append(" and rule_id=" + rule_id);
			}
			if(!gt.equals("N/A")) {
				sb.append(" and gt=?");
			}
			
			DbCommon.debugMsg(sb);
			
			//get statement object
			stmt = conn.prepareStatement(sb.toString());
			// gt is the only placeholder, so when present it is always bound at 1.
			if(!gt.equals("N/A")) {
				stmt.setString(1, gt);
			}
			rs = stmt.executeQuery();
			
			//get SQL results, result data or no data or error
			result = DbCommon.setHashtable(rs,result);

			rs.close();
			stmt.close();			
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			if(result.result == 10002) {
				DbCommon.debugMsg("[success] no cpm_t_sccp_gt info found");
			}
			else {
				DbCommon.debugMsg("[success] get cpm_t_sccp_gt info");
			}
			return result;
		}
		catch( SQLException e )
		{
			DbCommon.debugMsg("[error] get cpm_t_sccp_gt info");
			
			//get sql error
			result = DbCommon.sqlError(e, result);
			
			//print error message
			DbCommon.printErrMsg(result);
			
			//print stack frame
			e.printStackTrace();
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			return result;
		}
		finally
		{
			if( stmt != null ) {try { stmt.close(); }catch(Exception e){}}
			if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e){} }}
		}
	}
	
	/**
	 * Getting all CPm_Sccp_GT LIST
	 * 
	 * @return SQLResult object
	 */
	public static SQLResult getAllCPmSccpGT()
	{
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sb = new StringBuffer();
		boolean isSingleMode = true;
		
		//get db connection
		Connection conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			isSingleMode = false;
		} 
		
		//tool debugging
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCPmSccpGT()");
			DbCommon.printMsg("*************************"); 
		}
		
		try
		{
			//get statement object
			stmt = conn.createStatement();
			
			//select query
			sb.append("select * from cpm_t_sccp_gt");
			DbCommon.debugMsg(sb);
			rs = stmt.executeQuery(sb.toString());
			
			//get SQL results, result data or no data or error
			result = DbCommon.setHashtable(rs,result);

			rs.close();
			stmt.close();			
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			if(result.result == 10002) {
				DbCommon.debugMsg("[success] no cpm_t_sccp_gt info found");
			}
			else {
				DbCommon.debugMsg("[success] get cpm_t_sccp_gt info");
			}
			return result;
		}
		catch( SQLException e )
		{
			DbCommon.debugMsg("[error] get cpm_t_sccp_gt info");
			
			//get sql error
			result = DbCommon.sqlError(e, result);
			
			//print error message
			DbCommon.printErrMsg(result);
			
			//print stack frame
			e.printStackTrace();
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			return result;
		}
		finally
		{
			if( stmt != null ) {try { stmt.close(); }catch(Exception e){}}
			if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e){} }}
		}
	}
	
	/**
	 * Deleting CPm_Sccp_GT instance values
	 * 
	 * @param level1_id any number
	 * @param level2_id any number
	 * @param level3_id any number
	 * @param rule_id any number
	 * @param gt any String
	 * 
	 * @return SQLResult object
	 */
	public static SQLResult delCPmSccpGT(int level1_id,int level2_id,int level3_id,int rule_id,String gt)
	{
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer sb = new StringBuffer();
		boolean isSingleMode = true;
		
		//get db connection
		Connection conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			isSingleMode = false;
		} 
		
		//tool debugging
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" delCPmSccpGT()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> " + level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> " + level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> " + level3_id);
			DbCommon.printMsg("\t\tpassed rule_id     --> " + rule_id);
			DbCommon.printMsg("\t\tpassed gt          --> " + gt);
			DbCommon.printMsg("************************************************");
		}
		
		try
		{
			//delete query
			sb.append("delete from cpm_t_sccp_gt where level1_id=");
			sb.append(level1_id + " and level2_id=" + level2_id);
			sb.append(" and level3_id=" + level3_id + " and rule_id=" + rule_id);
			// gt is bound while rule_id is concatenated, and both always filter; neither "N/A" nor
			// -1 acts as a wildcard here.
			sb.append(" and gt=?");

			DbCommon.debugMsg(sb);
			
			//get statement object
			stmt = conn.prepareStatement(sb.toString());
			stmt.setString(1, gt);
			stmt.executeUpdate();
			
			stmt.close();			
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete cpm_t_sccp_gt info");
			// On success the SQLResult is returned as constructed.
			return result;
		}
		catch( SQLException e )
		{
			DbCommon.debugMsg("[error] delete cpm_t_sccp_gt info");
			
			//get sql error
			result = DbCommon.sqlError(e, result);
			
			//print error message
			DbCommon.printErrMsg(result);
			
			//print stack frame
			e.printStackTrace();
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			return result;
		}
		finally
		{
			if( stmt != null ) {try { stmt.close(); }catch(Exception e){}}
			if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e){} }}
		}
	}
	
	/**
	 * Setting CPm_Timer in database
	 * 
	 * @param timer CPm_Timer instance for setting
	 * 
	 * @return SQLResult object
	 */
	public static SQLResult setCPmTimer(CPm_Timer timer)
	{
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer sb = new StringBuffer();
		// isSingleMode records whether the connection came from SingleConnection; only a pooled
		// connection is closed.
		boolean isSingleMode = true;
		
		//get db connection
		Connection conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			isSingleMode = false;
		} 
		
		try
		{
			//insert query
			sb.append("insert into cpm_t_timer values(");
			sb.append(timer.level1_id + "," + timer.level2_id + ",");
			// The values list has 34 entries, 11 of them placeholders. The setString calls below
			// must follow placeholder order: id, type, ss_carrier_id, company, domain, host_addr,
			// netmask, mc_handling_type, rbt_type, sip_cert_type, forking_type.
			sb.append(timer.level3_id + ",?,");
			sb.append("?,?,");
			sb.append(timer.area_code_flag + "," + timer.comm1 + ",");
			sb.append("?,?,");
			sb.append("?,?,");
			sb.append(timer.area_code + "," + timer.prefix_trans_length + ",");
			sb.append(timer.digit_timer1 + "," + timer.digit_timer2 + ",");
			sb.append(timer.digit_timer3 + "," + timer.tone_time + ",");
			sb.append(timer.ring_time + "," + timer.howler_tone_cycle + ",");
			sb.append(timer.pre_release_time + "," + timer.caw_tone_on1 + ",");
			sb.append(timer.caw_tone_on2 + "," + timer.caw_tone_off1 + ",");
			sb.append(timer.caw_tone_off2 + "," + timer.caw_tone_retry_cnt + ",");
			sb.append(timer.caw_ring + ",?,");
			sb.append(timer.dflt_wml_time +",?,");
			sb.append("?," + timer.min_reg_interval + ",");
			sb.append("?,"+timer.mdp_time+")");
			DbCommon.debugMsg(sb);
			
			//get statement object
			stmt = conn.prepareStatement(sb.toString());
			// id goes through String.valueOf; the other ten strings are bound as they are.
			stmt.setString(1, String.valueOf(timer.id));
			stmt.setString(2, timer.type);
			stmt.setString(3, timer.ss_carrier_id);
			stmt.setString(4, timer.company);
			stmt.setString(5, timer.domain);
			stmt.setString(6, timer.host_addr);
			stmt.setString(7, timer.netmask);
			stmt.setString(8, timer.mc_handling_type);
			stmt.setString(9, timer.rbt_type);
			stmt.setString(10, timer.sip_cert_type);
			stmt.setString(11, timer.forking_type);
			stmt.executeUpdate();
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] insert cpm_t_timer data");
			result.result = 10000;
			return result;
		}
		catch( SQLException e )
		{
			//for PK violation
			if( e.getErrorCode() == 1062 )
			{
				try
				{
					sb.delete(0,sb.length());
					sb.append("update cpm_t_timer set level1_id=level1_id,");
					// params collects string values in the order their placeholders appear, while
					// numeric fields go straight into the text.
					List params = new ArrayList();
					
					// For example, with type "A", area_code 5 and every other field marked
					// unchanged, the text becomes "set level1_id=level1_id,type=?,area_code=5
					// where ... and id=?" and params is [A, id]. Every string tested in this chain
					// must be non-null.
					if(!timer.type.equals("N/A")) {
						sb.append("type=?,");
						params.add(timer.type);
					}
					
					if(!timer.ss_carrier_id.equals("N/A")) {
						sb.append("ss_carrier_id=?,");
						params.add(timer.ss_carrier_id);
					}
					
					if(timer.area_code_flag!=-1) {
						sb.append("area_code_flag=" + timer.area_code_flag + ",");
					}
						
					if(timer.comm1!=-1) {
						sb.append("comm1=" + timer.comm1 + ",");
					}
					
					if(!timer.company.equals("N/A")) {
						sb.append("company=?,");
						params.add(timer.company);
					}
					
					if(!timer.domain.equals("N/A")) {
						sb.append("domain=?,");
						params.add(timer.domain);
					}
					
					if(!timer.host_addr.equals("N/A")) {
						sb.append("host_addr=?,");
						params.add(timer.host_addr);
					}
					
					if(!timer.netmask.equals("N/A")) {
						sb.append("netmask=?,");
						params.add(timer.netmask);
					}
					
					if(timer.area_code!=-1) {
						sb.append("area_code=" + timer.area_code + ",");
					}
					
					if(timer.prefix_trans_length!=-1) {
						sb.append("prefix_trans_length=" + timer.prefix_trans_length + ",");
					}
					
					if(timer.digit_timer1!=-1) {
						sb.append("digit_timer1=" + timer.digit_timer1 + ",");
					}
					
					if(timer.digit_timer2!=-1) {
						sb.append("digit_timer2=" + timer.digit_timer2 + ",");
					}
					
					if(timer.digit_timer3!=-1) {
						sb.append("digit_timer3=" + timer.digit_timer3 + ",");
					}
					
					if(timer.tone_time!=-1L) {
						sb.append("tone_time=" + timer.tone_time + ",");
					}
					
					if(timer.ring_time!=-1L) {
						sb.append("ring_time=" + timer.ring_time + ",");
					}
					
					if(timer.howler_tone_cycle!=-1) {
						sb.append("howler_tone_cycle=" + timer.howler_tone_cycle + ",");
					}
					
					if(timer.pre_release_time!=-1) {
						sb.append("pre_release_time=" + timer.pre_release_time + ",");
					}
					
					if(timer.caw_tone_on1!=-1) {
						sb.append("caw_tone_on1=" + timer.caw_tone_on1 + ",");
					}
					
					if(timer.caw_tone_on2!=-1) {
						sb.append("caw_tone_on2=" + timer.caw_tone_on2 + ",");
					}
					
					if(timer.caw_tone_off1!=-1) {
						sb.append("caw_tone_off1=" + timer.caw_tone_off1 + ",");
					}
					
					if(timer.caw_tone_off2!=-1) {
						sb.append("caw_tone_off2=" + timer.caw_tone_off2 + ",");
					}
					
					if(timer.caw_tone_retry_cnt!=-1) {
						sb.append("caw_tone_retry_cnt=" + timer.caw_tone_retry_cnt + "," );
					}
					
					if(timer.caw_ring!=-1) {
						sb.append("caw_ring=" + timer.caw_ring + ",");
					}

					if(!timer.mc_handling_type.equals("N/A")) {
						sb.append("mc_handling_type=?,");
						params.add(timer.mc_handling_type);
					}
					
					if(timer.dflt_wml_time!=-1){
						sb.append("dflt_wml_time="+timer.dflt_wml_time+",");
					}
					
					if(!timer.rbt_type.equals("N/A")) {
						sb.append("rbt_type=?,");
						params.add(timer.rbt_type);
					}
					
					if(!timer.sip_cert_type.equals("N/A")) {
						sb.append("sip_cert_type=?,");
						params.add(timer.sip_cert_type);
					}
					
					// min_reg_interval and mdp_time use unbraced ifs but behave like the other
					// fields: each is skipped when it is -1.
					if(timer.min_reg_interval!=-1)
						sb.append("min_reg_interval="+timer.min_reg_interval+",");
					
					if(!timer.forking_type.equals("N/A")) {
						sb.append("forking_type=?,");
						params.add(timer.forking_type);
					}
					
					if(timer.mdp_time!=-1)
						sb.append("mdp_time="+timer.mdp_time+",");
					//delete last comma
					sb.deleteCharAt(sb.length()-1);
					
					//where clause
					sb.append(" where level1_id=" + timer.level1_id);
					sb.append(" and level2_id=" + timer.level2_id);
					sb.append(" and level3_id=" + timer.level3_id);
					// id is added to params last because its placeholder ends the statement.
					sb.append(" and id=?");
					params.add(String.valueOf(timer.id));
					DbCommon.debugMsg(sb);
					// The insert's statement is closed before the update is prepared on the same
					// connection.
					stmt.close();
					stmt = conn.prepareStatement(sb.toString());
					// bindStrings binds params in list order, which matches the order the
					// placeholders were appended above.
					bindStrings(stmt, params);
					stmt.executeUpdate();
					
					//close db connection 
					if( isSingleMode == false )
						DbCommon.close(conn);
					
					DbCommon.debugMsg("[success] update cpm_t_timer data");
					result.result = 10000;
					return result;
				}
				catch( SQLException e2 )
				{
					DbCommon.debugMsg("[error] update cpm_t_timer data");
					
					//get SQL error
					result = DbCommon.sqlError(e, result);
					
					//print error message
					DbCommon.printErrMsg(result);
					
					//close db connection 
					if( isSingleMode == false )
						DbCommon.close(conn);
					
					return result;
				}
				finally
				{
					if( stmt != null ) {try { stmt.close(); }catch(Exception e1){}}
					if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e1){} }}
				}
			}
			else
			{
				DbCommon.debugMsg("[error] insert cpm_t_timer data");
				
				//get sql error
				result = DbCommon.sqlError(e, result);

				//print error message
				DbCommon.printErrMsg(result);

				//close db connection 
				if( isSingleMode == false )
					DbCommon.close(conn);
				
				return result;
			} 
		}
		finally
		{
			if( stmt != null ) {try { stmt.close(); }catch(Exception e){}}
			if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e){} }}
		}
	}
	
	/**
	 * Binds each list element as a string to the placeholder at its list position plus one, so
	 * params.get(0) fills placeholder 1. The elements must be Strings, since each is cast. The
	 * list order must match placeholder order in the statement text.
	 */
	private static void bindStrings(PreparedStatement ps, List params) throws SQLException
	{
		for( int i = 0; i < params.size(); i++ ) {
			ps.setString(i + 1, (String) params.get(i));
		}
	}

	/**
	 * get Timer info in CPM_T_TIMER table
	 */
	public static SQLResult getCPmTimer(int level1_id, int level2_id, int level3_id, String timer_id)
	{
		// r_serverConfigWatching holds the result this method returns, on success or after an SQL
		// error.
		SQLResult  r_serverConfigWatching = new SQLResult();
		Connection con = null;
		Statement  stmt = null;
		ResultSet  rs = null;
		StringBuffer  sql = new StringBuffer();
		boolean isSingle = true;
		
		con = SingleConnection.getConnection();
		
		if (con == null) {
			con = ConnectionPool.getConnection();
			isSingle = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg( "************************************************");
			DbCommon.traceMsg(" getCPmTimer()");
			DbCommon.printMsg( ">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg( "\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg( "\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg( "\t\tpassed id          --> "+timer_id);
			DbCommon.printMsg( "************************************************");
		}
		
		try {
			stmt = con.createStatement();
			sql.append("select * from cpm_t_timer where level1_id="); 
			sql.append(level1_id+" and level2_id="+level2_id);
			sql.append(" and level3_id="+level3_id);
			// timer_id "N/A" lists every timer under the three levels; other values are quoted
			// with doubled quotes. timer_id must be non-null.
			if (!timer_id.equals("N/A")) {
				sql.append(" and id='"+timer_id.replace("'", "''")+"'");
			}
			DbCommon.debugMsg(sql);
			rs = stmt.executeQuery(sql.toString());
			r_serverConfigWatching = DbCommon.setHashtable(rs, r_serverConfigWatching);
	
			rs.close();
			stmt.close();
			
			// Only a pooled connection is closed here; the single connection stays open.
			if (!isSingle) DbCommon.close(con);
			
			if (r_serverConfigWatching.result == 10002) {
				DbCommon.debugMsg("[success] no cpm_t_timer info found");
			} 
			else {
				DbCommon.debugMsg("[success] get cpm_t_timer info");
			}
				
			return  r_serverConfigWatching;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cpm_t_sccp_gt info");
			r_serverConfigWatching = DbCommon.sqlError(e, r_serverConfigWatching);
			DbCommon.printErrMsg(r_serverConfigWatching);
			e.printStackTrace();
			if (!isSingle) DbCommon.close(con);
			return r_serverConfigWatching;
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (!isSingle && con != null) {
					DbCommon.close(con);
				}
			} catch (Exception e) {}
		}
	}
	
	
	
	/**
	 * delete Timer info in CPM_T_TIMER table
	 */
	public static SQLResult delCPmTimer(int level1_id, int level2_id, int level3_id, String timer_id)
	{
		SQLResult  r_delCPmTimer = new SQLResult();
		Connection con = null;
		Statement  stmt = null;
		StringBuffer  sql = new StringBuffer();
		boolean isSingle = true;
		
		con = SingleConnection.getConnection();
		
		if (con == null) {
			con = ConnectionPool.getConnection();
			isSingle = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg( "************************************************");
			DbCommon.traceMsg(" delCPmTimer()");
			DbCommon.printMsg( ">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg( "\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg( "\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg( "\t\tpassed id          --> "+timer_id);
			DbCommon.printMsg( "************************************************");
		}

		try {
			stmt = con.createStatement();
			sql.append("delete from cpm_t_timer where level1_id=");
			sql.append(level1_id+" and level2_id="+level2_id);
			// A null timer_id is concatenated as the text null inside quotes, so the statement
			// matches id 'null'. "N/A" is not a wildcard in this delete.
			sql.append(" and level3_id="+level3_id+" and id='"+(timer_id == null ? null : timer_id.replace("'", "''"))+"'");
			DbCommon.debugMsg(sql);
			stmt.executeUpdate(sql.toString());

			stmt.close();
			if (!isSingle) DbCommon.close(con);

			DbCommon.debugMsg("[success] delete cpm_t_timer info");			
			// On success the SQLResult is returned as constructed.
			return  r_delCPmTimer;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] delete cpm_t_timer info");
			r_delCPmTimer = DbCommon.sqlError(e, r_delCPmTimer);
			DbCommon.printErrMsg(r_delCPmTimer);
			e.printStackTrace();
			if (!isSingle) DbCommon.close(con);
			return r_delCPmTimer;
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (!isSingle && con != null) {
					DbCommon.close(con);
				}
			} catch (Exception e) {}
		}
	}
	
	
	
	/**
	 * A CPm_Rcrta info is inserted into CPM_T_RCRTA table,
	 * or the existing row is updated if the key already exists.
	 */
	public static  SQLResult  setCPmRcrta(CPm_Rcrta recorrect_reroute)
	{
		SQLResult		r_setCPmRcrta = new SQLResult();
      	Connection		con = null;
      	Statement		stmt = null;
		StringBuffer	sql = new StringBuffer();
		boolean isSingle = true;
		// ins_digit and appen_digit are quote-doubled once here and reused by both the insert and
		// the update text. A null stays null and is concatenated as the text null.
		String ins_digit = recorrect_reroute.ins_digit == null ? null : recorrect_reroute.ins_digit.replace("'", "''");
		String appen_digit = recorrect_reroute.appen_digit == null ? null : recorrect_reroute.appen_digit.replace("'", "''");
		
		con = SingleConnection.getConnection();

		if (con == null) {
			con = ConnectionPool.getConnection();
			isSingle = false;
		}

		try {

			stmt = con.createStatement();
			sql.append("insert into cpm_t_rcrta values(");
			sql.append(recorrect_reroute.level1_id+","+recorrect_reroute.level2_id+",");
			sql.append(recorrect_reroute.level3_id+","+recorrect_reroute.id+",");
			// With the values main uses (level ids 1, 1, 1, id 1, del_digit_cnt 1, and "test" for
			// both ins_digit and appen_digit) the text is "insert into cpm_t_rcrta
			// values(1,1,1,1,1,'test','test')".
			sql.append(recorrect_reroute.del_digit_cnt+",'"+ins_digit+"','");
			sql.append(appen_digit+"')");
			DbCommon.debugMsg(sql);
			stmt.executeUpdate(sql.toString());

			if (!isSingle) DbCommon.close(con);
			DbCommon.debugMsg("[success] insert cpm_t_rcrta data");
			r_setCPmRcrta.result = 10000;
			return r_setCPmRcrta;
		} catch(SQLException e) {
			// unique constraint violation: update the existing row instead
			if (e.getErrorCode()==1062) {
                try {
					sql.delete(0, sql.length());
					sql.append("update cpm_t_rcrta set level1_id=level1_id,");
					// del_digit_cnt -1 keeps the stored count; zero and positive counts are
					// written.
					if (recorrect_reroute.del_digit_cnt != -1) {
						sql.append("del_digit_cnt="+recorrect_reroute.del_digit_cnt+",");
					}
					// The raw fields are compared, so ins_digit and appen_digit must be non-null
					// on this path; the escaped copies are what get written.
					if(!recorrect_reroute.ins_digit.equals("N/A")) {
						sql.append("ins_digit='"+ins_digit+"',");
					}
					if(!recorrect_reroute.appen_digit.equals("N/A")) {
						sql.append("appen_digit='"+appen_digit+"',");
					}
					// Drops the last trailing comma. For example, with only del_digit_cnt 3 given,
					// the statement reads
					// "update cpm_t_rcrta set level1_id=level1_id,del_digit_cnt=3 where ...".
					sql.deleteCharAt(sql.length()-1);
					sql.append(" where level1_id="+recorrect_reroute.level1_id);
					sql.append(" and level2_id="+recorrect_reroute.level2_id);
					sql.append(" and level3_id="+recorrect_reroute.level3_id);
					// The row is found by the three level ids and id.
					sql.append(" and id="+recorrect_reroute.id);
					DbCommon.debugMsg(sql);
					stmt.executeUpdate(sql.toString());
					
					if (!isSingle) DbCommon.close(con);

					DbCommon.debugMsg("[success] update cpm_t_rcrta data");
					r_setCPmRcrta.result = 10000;
	
            	} catch(SQLException err) {
					DbCommon.debugMsg("[error] update cpm_t_rcrta data");
					r_setCPmRcrta = DbCommon.sqlError(e, r_setCPmRcrta);
					DbCommon.printErrMsg(r_setCPmRcrta);
					if (!isSingle) DbCommon.close(con);
            	} finally {
					try {
						if (stmt != null) stmt.close();
					} catch (Exception err) {}
					try {
						if (!isSingle && con != null) {
							DbCommon.close(con);
						}
					} catch (Exception err) {}
            	}
                // Both the update's success and its failure reach this return, after the inner
                // finally has closed the statement and any pooled connection.
                return r_setCPmRcrta;
            }
			
			// Only errors other than 1062 reach here, and they are reported as insert failures.
			DbCommon.debugMsg("[error] insert cpm_t_rcrta data");
			r_setCPmRcrta = DbCommon.sqlError(e, r_setCPmRcrta);
			DbCommon.printErrMsg(r_setCPmRcrta);
			if (!isSingle) DbCommon.close(con);
			return r_setCPmRcrta;
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch (Exception e) {}
			try {
				if (!isSingle && con != null) {
					DbCommon.close(con);
				}
			} catch (Exception e) {}
		}
	}
	
	
	
	/**
	 * get Recorrect/Reroute info in CPM_T_RCRTA table
	 */
	public static SQLResult getCPmRcrta(int level1_id, int level2_id, int level3_id, int rcrta_id)
	{
		SQLResult  r_serverConfigWatching = new SQLResult();
		Connection con = null;
		Statement  stmt = null;
		ResultSet  rs = null;
		StringBuffer  sql = new StringBuffer();
		boolean isSingle = true;
		
		con = SingleConnection.getConnection();
		
		if (con == null)
		{
			con = ConnectionPool.getConnection();
			isSingle = false;
		}
		
		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg( "************************************************");
			DbCommon.traceMsg(" getCPmRcrta()");
			DbCommon.printMsg( ">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg( "\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg( "\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg( "\t\tpassed id          --> "+rcrta_id);
			DbCommon.printMsg( "************************************************");
		}
		
		try
		{
			stmt = con.createStatement();
			sql.append("select * from cpm_t_rcrta where level1_id="); 
			sql.append(level1_id+" and level2_id="+level2_id);
			sql.append(" and level3_id="+level3_id);
			// rcrta_id -1 drops the id condition and lists every entry under the three levels.
			if (rcrta_id != -1)
			{
				sql.append(" and id="+rcrta_id);
			}
			DbCommon.debugMsg(sql);
			rs = stmt.executeQuery(sql.toString());
			r_serverConfigWatching = DbCommon.setHashtable(rs, r_serverConfigWatching);
	
			rs.close();
			stmt.close();
			
			if (!isSingle) DbCommon.close(con);
			
			if (r_serverConfigWatching.result == 10002)
			{
				DbCommon.debugMsg("[success] no cpm_t_rcrta info found");
			} 
			else 
			{
				DbCommon.debugMsg("[success] get cpm_t_rcrta info");
			}
				
			return  r_serverConfigWatching;
		} catch(SQLException e)
		{
			DbCommon.debugMsg("[error] get cpm_t_rcrta info");
			r_serverConfigWatching = DbCommon.sqlError(e, r_serverConfigWatching);
			DbCommon.printErrMsg(r_serverConfigWatching);
			e.printStackTrace();
			if (!isSingle) DbCommon.close(con);
			return r_serverConfigWatching;
		} finally
		{
			try
			{
				if (stmt != null) stmt.close();
			} catch (Exception e)
			{}
			try
			{
				if (!isSingle && con != null)
					DbCommon.close(con);
			} catch (Exception e)
			{}
		}
	}
	
	
	
	/**
	 * delete Recorrect/Reroute info in CPM_T_RCRTA table
	 */
	public static SQLResult delCPmRcrta(int level1_id, int level2_id, int level3_id, int rcrta_id)
	{
		SQLResult  r_delCPmRcrta = new SQLResult();
		Connection con = null;
		Statement  stmt = null;
		StringBuffer  sql = new StringBuffer();
		boolean isSingle = true;
		
		con = SingleConnection.getConnection();
		
		if (con == null)
		{
			con = ConnectionPool.getConnection();
			isSingle = false;
		}
		
		if(DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg( "************************************************");
			DbCommon.traceMsg(" delCPmRcrta()");
			DbCommon.printMsg( ">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg( "\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg( "\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg( "\t\tpassed id          --> "+rcrta_id);
			DbCommon.printMsg( "************************************************");
		}

		try
		{
			stmt = con.createStatement();
			sql.append("delete from cpm_t_rcrta where level1_id=");
			sql.append(level1_id+" and level2_id="+level2_id);
			// rcrta_id always filters the delete, so -1 matches only a stored -1.
			sql.append(" and level3_id="+level3_id+" and id="+rcrta_id);
			DbCommon.debugMsg(sql);
			stmt.executeUpdate(sql.toString());

			stmt.close();
			if (!isSingle) DbCommon.close(con);

			DbCommon.debugMsg("[success] delete cpm_t_rcrta info");			
			return  r_delCPmRcrta;
		} catch(SQLException e)
		{
			DbCommon.debugMsg("[error] delete cpm_t_rcrta info");
			r_delCPmRcrta = DbCommon.sqlError(e, r_delCPmRcrta);
			DbCommon.printErrMsg(r_delCPmRcrta);
			e.printStackTrace();
			if (!isSingle) DbCommon.close(con);
			return r_delCPmRcrta;
		} finally
		{
			try
			{
				if (stmt != null) stmt.close();
			} catch (Exception e)
			{}
			try
			{
				if (!isSingle && con != null)
					DbCommon.close(con);
			} catch (Exception e)
			{}
		}
	}
	


	/**
	 * Binds the values in list order to placeholders 1 to n. Callers therefore add each value at
	 * the moment its placeholder is appended to the text, and clear the list before building a new
	 * statement.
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
		// params is filled alongside the text so each value lines up with its placeholder.
		List<String> params = new ArrayList<String>();
		StringBuffer  sb = new StringBuffer();
		ResultSet rset = null;
		// flag 1 means SingleConnection was used and the connection stays open; flag 0 marks a
		// pooled connection that is closed.
		int flag = 1;
		Connection conn = SingleConnection.getConnection();
		if(conn == null) {
			conn=ConnectionPool.getConnection();
			flag = 0;
		}


		try {
			sb.append("insert into cpm_t_pfx values(");
			sb.append(data.level1_id+","+data.level2_id+",");
			// The insert has 30 values, 11 of them placeholders. params below follows placeholder
			// order: digit, code_type, call_type, serv_supp_type, country_code, msg_trace,
			// digit_observation, cbx_prtctn, emergency, gts_info, xo_base.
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

			// String.valueOf makes each value a String before it is added, as setParams requires.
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

			// The success message below is indented like the body of this if but runs every time,
			// because the if ends with the close call on this line.
			if( flag == 0) DbCommon.close(conn);
				DbCommon.debugMsg( "[success] insert cpm_t_pfx data");
			result.result = 10000;
			return result;
		} catch( SQLException sqle ) {
			if( sqle.getErrorCode() == 1062 ) {	// unique constraint violated
				try {
					sb.delete(0, sb.length());
					// params is cleared so the update's values start again at placeholder 1.
					params.clear();
					sb.append("update cpm_t_pfx set level1_id=level1_id,");
					if(data.min_digit_cnt != -1) sb.append("min_digit_cnt=" + data.min_digit_cnt+",");
					if(data.max_digit_cnt != -1) sb.append("max_digit_cnt=" + data.max_digit_cnt+",");
					// The string fields tested in this chain must be non-null since equals is
					// called on them.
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

					// For example, with only max_digit_cnt 8 and emergency "Y" given, the text
					// becomes "set level1_id=level1_id,max_digit_cnt=8,emergency=?" and params
					// starts as [Y], with digit and code_type added next.
					sb.deleteCharAt(sb.length()-1);

					sb.append(" where level1_id=" + data.level1_id);
					sb.append(" and level2_id=" + data.level2_id);
					sb.append(" and level3_id=" + data.level3_id);
					// digit and code_type together with the level ids locate the row, so this
					// update never changes them.
					sb.append(" and digit=?");
					params.add(String.valueOf(data.digit));
					sb.append(" and code_type=?");
					params.add(String.valueOf(data.code_type));

					DbCommon.debugMsg(sb);
					// The insert's statement is closed before the update text is prepared.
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
	 * Fetches cpm_t_pfx rows for the three level ids and adds digit and code_type conditions
	 * unless they are "N/A"; both values are bound, never concatenated. Returns setHashtable's
	 * result or the mapped SQL error. digit and code_type must be non-null.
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
			// For digit "010" and code_type "N/A" only the digit condition is added and params is
			// [010]. With both "N/A", every prefix under the three levels is returned.
			if(!digit.equals("N/A")) { sb.append(" and digit=?"); params.add(digit); }
			if(!code_type.equals("N/A")) { sb.append(" and code_type=?"); params.add(code_type); }

			DbCommon.debugMsg(sb);
			stmt = conn.prepareStatement(sb.toString());
			setParams(stmt, params);
			rset = stmt.executeQuery();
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
	 * Deletes cpm_t_pfx rows matching the level ids, digit and code_type. digit and code_type are
	 * always bound, so "N/A" matches only stored N/A text. Success returns the SQLResult as
	 * constructed.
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
		// params is filled in placeholder order and cleared again before the update text is built.
		List<String> params = new ArrayList<String>();
		StringBuffer  sb = new StringBuffer();
		int flag = 1;
		Connection conn = SingleConnection.getConnection();
		if(conn == null) {
			conn=ConnectionPool.getConnection();
			flag = 0;
		}

		try {
			sb.append("insert into cpm_t_list_pfx_dn values(");
			sb.append(data.level1_id + "," + data.level2_id + ",");
			// After the level ids, the four placeholders hold prefix, dn, circuit_id and
			// condition, in that order.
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
			if( sqle.getErrorCode() == 1062 ) {	// unique constraint violated
				try {
					// On a duplicate of the level ids, prefix and dn, only circuit_id and
					// condition are updated, each skipped when it is "N/A". If both are "N/A", only
					// level1_id=level1_id is left and the row stays as it is.
					sb.delete(0, sb.length());
					params.clear();
					sb.append("update cpm_t_list_pfx_dn set level1_id=level1_id,");
					if(!data.circuit_id.equals("N/A")) { sb.append("circuit_id=?,"); params.add(String.valueOf(data.circuit_id)); }
					// condition is backtick-quoted so the database reads it as a column name
					// rather than a keyword.
					if(!data.condition.equals("N/A")) { sb.append("`condition`=?,"); params.add(String.valueOf(data.condition)); }
					sb.deleteCharAt(sb.length()-1);

					sb.append(" where level1_id=" + data.level1_id);
					sb.append(" and level2_id=" + data.level2_id);
					sb.append(" and level3_id=" + data.level3_id);
					// The row is found by the level ids, prefix and dn.
					sb.append(" and prefix=?");
					params.add(String.valueOf(data.prefix));
					sb.append(" and dn=?");
					params.add(String.valueOf(data.dn));

					DbCommon.debugMsg(sb);
					// The insert's statement is closed before the update is prepared.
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
	 * Fetches prefix DN list rows for the three level ids and adds prefix and dn conditions unless
	 * they are "N/A". Both values are bound through setParams. Returns setHashtable's result or
	 * the mapped SQL error.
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

			// With prefix "P" and dn "N/A", params is [P]; with both "N/A", params is empty and
			// every row under the levels is returned.
			if(!dn.equals("N/A")) { sb.append(" and dn=?"); params.add(dn); }

			DbCommon.debugMsg(sb);
			stmt = conn.prepareStatement(sb.toString());
			setParams(stmt, params);
			rset = stmt.executeQuery();
			result=DbCommon.setHashtable(rset,result);
			rset.close();
			stmt.close();
			if(flag == 0) DbCommon.close(conn);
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



 	//cpm_t_list_pfx_dn
	public static SQLResult delCPmListPfxDn(int level1_id, int level2_id, int level3_id, String prefix, String dn) {

		// Every key value, the ints included, is bound as a parameter. Success falls through to
		// the return after the try, so r keeps its constructed state; only the catch returns
		// early.
		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		// isSingleCon is true when SingleConnection supplied the connection; it is set false
		// before a pooled connection is taken.
		boolean isSingleCon=true;
		


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}

 
		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" delCPmListPfxDn()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed prefix      --> "+prefix);
			DbCommon.printMsg("\t\tpassed dn          --> "+dn);
			DbCommon.printMsg("************************************************");
		}

		try{

			q.append("delete from cpm_t_list_pfx_dn where level1_id=?"+
							" and level2_id=?");
			q.append(" and level3_id=? and prefix=?");
			q.append(" and dn=?");

			DbCommon.debugMsg(q);

			// prefix and dn are bound at 4 and 5 and always filter, so "N/A" has no wildcard
			// meaning here.
			st=con.prepareStatement(q.toString());
			st.setInt(1, level1_id);
			st.setInt(2, level2_id);
			st.setInt(3, level3_id);
			st.setString(4, prefix);
			st.setString(5, dn);

			st.executeUpdate();
			st.close();		

			if(!isSingleCon)
				DbCommon.close(con);

			DbCommon.debugMsg("[success] delete cpm_t_list_pfx_dn info");

		}catch(SQLException s){

			DbCommon.debugMsg("[error] delete cpm_t_list_pfx_dn info");

			r=DbCommon.sqlError(s, r);
			DbCommon.printErrMsg(r);
			
			s.printStackTrace();
			
			if(!isSingleCon)
				DbCommon.close(con);

			return r;
		}finally{
		
			if(st!=null){
					try{
							st.close();
					}catch(Exception e){}
			}

			if(!isSingleCon)
				if(con!=null){
					try{
							DbCommon.close(con);
					}catch(Exception e){}
				}
			
		}

		// Reached only after a successful delete, once the finally block has run.
		return r;
	}
	
	/**
	 * Inserts a cpm_t_pfx_min row with all five values bound. On driver code 1062 it updates gts
	 * on the row found by the level ids and digit, unless gts is "N/A". Success sets 10000 and
	 * falls through to the final return.
	 */
	public static SQLResult setCPmPfxMin(CPm_Pfx_Min min){
		
		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}
		
		try{
			
				// All five values are bound: the three level ids as ints, then digit and gts as
				// strings.
				q.append("insert into cpm_t_pfx_min values(?,?,");
				q.append("?,?,?)");

				DbCommon.debugMsg(q);

				st=con.prepareStatement(q.toString());
				st.setInt(1, min.level1_id);
				st.setInt(2, min.level2_id);
				st.setInt(3, min.level3_id);
				st.setString(4, min.digit);
				st.setString(5, min.gts);

				st.executeUpdate();

				if(!isSingleCon){
					DbCommon.close(con);
				}

				DbCommon.debugMsg("[success] insert cpm_t_pfx_min data");

				r.result=10000;

			}catch(SQLException s){

				// Any error code other than 1062 goes to the else branch, which returns the insert
				// error.
				int err=s.getErrorCode();

				// duplicate key: update the existing row instead
				if(err==1062){

							try{

									q.delete(0, q.length());
			
			
									// gts is the only updatable column; the row is found by the
									// level ids and digit.
									q.append("update cpm_t_pfx_min set level1_id=level1_id,");

									// gts must be non-null here because equals is called on it.
									if(!min.gts.equals("N/A"))
											q.append("gts=?,");
								
									// When gts was appended, this drops its trailing comma, e.g.
									// "set level1_id=level1_id,gts=?," becomes
									// "set level1_id=level1_id,gts=?".
									q.deleteCharAt(q.length()-1);

									q.append(" where level1_id=?");
									q.append(" and level2_id=?");
									q.append(" and level3_id=?");
									q.append(" and digit=?");

									DbCommon.debugMsg(q);

									if(st!=null)
										st.close();
									st=con.prepareStatement(q.toString());
									// idx starts at 1, and gts takes that slot when present, which
									// moves the where parameters to 2 to 5. With gts "N/A" they
									// are 1 to 4.
									int idx=1;
									if(!min.gts.equals("N/A"))
										st.setString(idx++, min.gts);
									st.setInt(idx++, min.level1_id);
									st.setInt(idx++, min.level2_id);
									st.setInt(idx++, min.level3_id);
									st.setString(idx++, min.digit);

									st.executeUpdate();
									
									if(!isSingleCon){
										DbCommon.close(con);
									}

									DbCommon.debugMsg("[success] update cpm_t_pfx_min data");
									
									r.result=10000;

							}catch(SQLException se){

								DbCommon.debugMsg("[error] update cpm_t_pfx_min data");

								r=DbCommon.sqlError(s, r);
								DbCommon.printErrMsg(r);

								if(!isSingleCon)
									DbCommon.close(con);

								return r;
							}finally{
	
								if(st!=null){
										try{	
												st.close();
										}catch(Exception e){}
								}

								if(!isSingleCon)
									if(con!=null){
										try{
												DbCommon.close(con);
										}catch(Exception e){}
									}


							}


				}else{

					DbCommon.debugMsg("[error] insert cpm_t_pfx_min data");

					r=DbCommon.sqlError(s, r);
					DbCommon.printErrMsg(r);

					if(!isSingleCon)
						DbCommon.close(con);

					return r;

				}

			}finally{
		
				if(st!=null){
						try{	
								st.close();
						}catch(Exception e){}
				}

				if(!isSingleCon)
					if(con!=null){
						try{
								DbCommon.close(con);
						}catch(Exception e){}
					}
				
			}

			// Reached after a successful insert or update; both error branches return earlier.
			return r;
	}

	/**
	 * Fetches cpm_t_pfx_min rows for the three level ids, bound as ints, and for one digit unless
	 * digit is "N/A". Returns setHashtable's result, or the mapped error from the catch.
	 */
	public static SQLResult getCPmPfxMin(int level1_id, int level2_id, int level3_id, String digit){

		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		ResultSet rs=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}


		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" getCPmPfxMin()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed digit       --> "+digit);
			DbCommon.printMsg("************************************************");
		}


		try{

			q.append("select * from cpm_t_pfx_min where level1_id=?"+
							" and level2_id=?");
			q.append(" and level3_id=?");

			if(!digit.equals("N/A")){
				q.append(" and digit=?");
			}

			DbCommon.debugMsg(q);

			st=con.prepareStatement(q.toString());
			st.setInt(1, level1_id);
			st.setInt(2, level2_id);
			st.setInt(3, level3_id);
			// digit is the only optional placeholder, so it is bound at 4 when present.
			if(!digit.equals("N/A")){
				st.setString(4, digit);
			}

			rs=st.executeQuery();

			r=DbCommon.setHashtable(rs, r);


			rs.close();
			st.close();		

			if(!isSingleCon)
				DbCommon.close(con);

			if(r.result==10002)
					DbCommon.debugMsg("[success] no cpm_t_pfx_min info found");
			else
					DbCommon.debugMsg("[success] get cpm_t_pfx_min info");

		}catch(SQLException s){

			DbCommon.debugMsg("[error] get cpm_t_pfx_min info");

			r=DbCommon.sqlError(s, r);
			DbCommon.printErrMsg(r);
			
			s.printStackTrace();
			
			if(!isSingleCon)
				DbCommon.close(con);

			return r;
		}finally{
			if(st!=null){
					try{
							st.close();
					}catch(Exception e){}
			}

			if(!isSingleCon)
				if(con!=null){
					try{
							DbCommon.close(con);
					}catch(Exception e){}
				}
			
		}

		return r;
	}

	/**
	 * Deletes the cpm_t_pfx_min row matching the three level ids and digit, all bound. digit
	 * always filters. Success returns the SQLResult as constructed.
	 */
	public static SQLResult delCPmPfxMin(int level1_id, int level2_id, int level3_id, String digit){

		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;
		

		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" delCPmPfxMin()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed digit       --> "+digit);
			DbCommon.printMsg("************************************************");
		}

		try{

			q.append("delete from cpm_t_pfx_min where level1_id=?"+
							" and level2_id=?");
			q.append(" and level3_id=? and digit=?");

			DbCommon.debugMsg(q);

			st=con.prepareStatement(q.toString());
			st.setInt(1, level1_id);
			st.setInt(2, level2_id);
			st.setInt(3, level3_id);
			st.setString(4, digit);

			st.executeUpdate();
			st.close();		

			if(!isSingleCon)
				DbCommon.close(con);

			DbCommon.debugMsg("[success] delete cpm_t_pfx_min info");

		}catch(SQLException s){

			DbCommon.debugMsg("[error] delete cpm_t_pfx_min info");

			r=DbCommon.sqlError(s, r);
			DbCommon.printErrMsg(r);
			
			s.printStackTrace();
			
			if(!isSingleCon)
				DbCommon.close(con);

			return r;
		}finally{
		
			if(st!=null){
					try{
							st.close();
					}catch(Exception e){}
			}

			if(!isSingleCon)
				if(con!=null){
					try{
							DbCommon.close(con);
					}catch(Exception e){}
				}
			
		}

		return r;
	}

	/**
	 * Inserts a cpm_t_pfx_dcn row with all five values bound. On driver code 1062 it updates dcn
	 * on the row found by the level ids and dcn_pfx, unless dcn is "N/A". Success sets 10000 and
	 * falls through to the final return.
	 */
	public static SQLResult setCPmPfxDCN(CPm_Pfx_DCN dcn){
		
		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}

		try{
			
				q.append("insert into cpm_t_pfx_dcn values(?,?,");
				q.append("?,?,?)");

				DbCommon.debugMsg(q);

				st=con.prepareStatement(q.toString());
				st.setInt(1, dcn.level1_id);
				st.setInt(2, dcn.level2_id);
				st.setInt(3, dcn.level3_id);
				st.setString(4, dcn.dcn_pfx);
				st.setString(5, dcn.dcn);

				st.executeUpdate();

				if(!isSingleCon){
					DbCommon.close(con);
				}

				DbCommon.debugMsg("[success] insert cpm_t_pfx_dcn data");

				r.result=10000;

			}catch(SQLException s){

				int err=s.getErrorCode();

				// duplicate key: update the existing row instead
				if(err==1062){

							try{

									q.delete(0, q.length());
			
			
									// dcn is the only updatable column; the row is found by the
									// level ids and dcn_pfx. dcn must be non-null.
									q.append("update cpm_t_pfx_dcn set level1_id=level1_id,");

									if(!dcn.dcn.equals("N/A"))
											q.append("dcn=?,");
								
									// With dcn "N/A" this leaves "set level1_id=level1_id", and
									// the update leaves the row as it was.
									q.deleteCharAt(q.length()-1);

									q.append(" where level1_id=?");
									q.append(" and level2_id=?");
									q.append(" and level3_id=?");
									q.append(" and dcn_pfx=?");

									DbCommon.debugMsg(q);

									if(st!=null)
										st.close();
									st=con.prepareStatement(q.toString());
									// dcn takes placeholder 1 when present, which moves the level
									// ids to 2 to 4 and dcn_pfx to 5.
									int idx=1;
									if(!dcn.dcn.equals("N/A"))
										st.setString(idx++, dcn.dcn);
									st.setInt(idx++, dcn.level1_id);
									st.setInt(idx++, dcn.level2_id);
									st.setInt(idx++, dcn.level3_id);
									st.setString(idx++, dcn.dcn_pfx);

									st.executeUpdate();
									
									if(!isSingleCon){
										DbCommon.close(con);
									}
				
									DbCommon.debugMsg("[success] update cpm_t_pfx_dcn data");
									
									r.result=10000;
									

							}catch(SQLException se){

								DbCommon.debugMsg("[error] update cpm_t_pfx_dcn data");

								r=DbCommon.sqlError(s, r);
								DbCommon.printErrMsg(r);

								if(!isSingleCon)
									DbCommon.close(con);

								return r;
							}finally{
	
								if(st!=null){
										try{	
											st.close();
										}catch(Exception e){}
								}

								if(!isSingleCon)
									if(con!=null){
										try{
											DbCommon.close(con);
										}catch(Exception e){}
									}


							}


				}else{

					DbCommon.debugMsg("[error] insert cpm_t_pfx_dcn data");

					r=DbCommon.sqlError(s, r);
					DbCommon.printErrMsg(r);

					if(!isSingleCon)
						DbCommon.close(con);

					return r;

				}

			}finally{
		
				if(st!=null){
						try{	
							st.close();
						}catch(Exception e){}
				}

				if(!isSingleCon)
					if(con!=null){
						try{
							DbCommon.close(con);
						}catch(Exception e){}
					}
				
			}

		return r;
	}

	/**
	 * Fetches cpm_t_pfx_dcn rows for the three level ids and for one dcn_pfx unless it is "N/A".
	 * Returns setHashtable's result or the mapped SQL error. dcn_pfx must be non-null.
	 */
	public static SQLResult getCPmPfxDCN(int level1_id, int level2_id, int level3_id, String dcn_pfx){

		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		ResultSet rs=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;
		


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}


		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" getCPmPfxDCN()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed dcn_pfx     --> "+dcn_pfx);
			DbCommon.printMsg("************************************************");
		}


		try{

			q.append("select * from cpm_t_pfx_dcn where level1_id=?"+
							" and level2_id=?");
			q.append(" and level3_id=?");

			if(!dcn_pfx.equals("N/A")){
				q.append(" and dcn_pfx=?");
			}

			DbCommon.debugMsg(q);

			st=con.prepareStatement(q.toString());
			st.setInt(1, level1_id);
			st.setInt(2, level2_id);
			st.setInt(3, level3_id);
			if(!dcn_pfx.equals("N/A")){
				st.setString(4, dcn_pfx);
			}

			rs=st.executeQuery();

			r=DbCommon.setHashtable(rs, r);


			rs.close();
			st.close();		

			if(!isSingleCon)
				DbCommon.close(con);

			if(r.result==10002)
					DbCommon.debugMsg("[success] no cpm_t_pfx_dcn info found");
			else
					DbCommon.debugMsg("[success] get cpm_t_pfx_dcn info");

		}catch(SQLException s){

			DbCommon.debugMsg("[error] get cpm_t_pfx_dcn info");

			r=DbCommon.sqlError(s, r);
			DbCommon.printErrMsg(r);
			
			s.printStackTrace();
			
			if(!isSingleCon)
				DbCommon.close(con);

			return r;
		}finally{
			if(st!=null){
					try{
							st.close();
					}catch(Exception e){}
			}

			if(!isSingleCon)
				if(con!=null){
					try{
							DbCommon.close(con);
					}catch(Exception e){}
				}
			
		}

		return r;
	}

	/**
	 * Deletes the cpm_t_pfx_dcn row matching the three level ids and dcn_pfx, all bound. dcn_pfx
	 * always filters. Success returns the SQLResult as constructed.
	 */
	public static SQLResult delCPmPfxDCN(int level1_id, int level2_id, int level3_id, String dcn_pfx){

		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;
		


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_==1){
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" delCPmPfxDCN()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed dcn_pfx     --> "+dcn_pfx);
			DbCommon.printMsg("************************************************");
		}

		try{

			q.append("delete from cpm_t_pfx_dcn where level1_id=?"+
							" and level2_id=?");
			q.append(" and level3_id=? and dcn_pfx=?");

			DbCommon.debugMsg(q);

			st=con.prepareStatement(q.toString());
			st.setInt(1, level1_id);
			st.setInt(2, level2_id);
			st.setInt(3, level3_id);
			st.setString(4, dcn_pfx);

			st.executeUpdate();
			st.close();		

			if(!isSingleCon)
				DbCommon.close(con);

			DbCommon.debugMsg("[success] delete cpm_t_pfx_dcn info");
			

		}catch(SQLException s){

			DbCommon.debugMsg("[error] delete cpm_t_pfx_dcn info");

			r=DbCommon.sqlError(s, r);
			DbCommon.printErrMsg(r);
			
			s.printStackTrace();
			
			if(!isSingleCon)
				DbCommon.close(con);

			return r;

		}finally{
		
			if(st!=null){
					try{
							st.close();
					}catch(Exception e){}
			}

			if(!isSingleCon)
				if(con!=null){
					try{
							DbCommon.close(con);
					}catch(Exception e){}
				}
			
		}

		return r;
	}

	/**
	 * Inserts a cpm_t_area_code row with all six values bound. On driver code 1062 it updates name
	 * and ins, each skipped when "N/A", on the row found by the level ids and id. Success sets
	 * 10000 and falls through to the return at the end.
	 */
	public static SQLResult setCPmAreaCode(CPm_Area_Code code){
		
		SQLResult r=new SQLResult();

		PreparedStatement st=null;
		StringBuffer q=new StringBuffer();

		Connection con=null;
		boolean isSingleCon=true;


		con=SingleConnection.getConnection();

		if(con==null){
			isSingleCon=false;
			con=ConnectionPool.getConnection();
		}
		
		try{
			
				// id is bound as an int at 4, followed by name and ins as strings.
				q.append("insert into cpm_t_area_code values(?,?,");
				q.append("?,?,");
				q.append("?,?)");

				DbCommon.debugMsg(q);

				st=con.prepareStatement(q.toString());
				st.setInt(1, code.level1_id);
				st.setInt(2, code.level2_id);
				st.setInt(3, code.level3_id);
				st.setInt(4, code.id);
				st.setString(5, code.name);
				st.setString(6, code.ins);

				st.executeUpdate();

				if(!isSingleCon){
					DbCommon.close(con);
				}

				DbCommon.debugMsg("[success] insert cpm_t_area_code data");

				r.result=10000;

			}catch(SQLException s){

				int err=s.getErrorCode();

				// duplicate key: update the existing row instead
				if(err==1062){

							try{

									q.delete(0, q.length());
			
			
									q.append("update cpm_t_area_code set level1_id=level1_id,");

									// name and ins must be non-null here because equals is called
									// on them.
									if(!code.name.equals("N/A"))
											q.append("name=?,");

									if(!code.ins.equals("N/A"))
											q.append("ins=?,");
								
									q.deleteCharAt(q.length()-1);

									q.append(" where level1_id=?");
									q.append(" and level2_id=?");
									q.append(" and level3_id=?");
									q.append(" and id=?");

									DbCommon.debugMsg(q);

									if(st!=null)
										st.close();
									st=con.prepareStatement(q.toString());
									// With name "East" and ins "N/A", name is bound at 1, the
									// level ids at 2 to 4 and id at 5.
									int idx=1;
									if(!code.name.equals("N/A"))
										st.setString(idx++, code.name);
									if(!code.ins.equals("N/A"))
										st.setString(idx++, code.ins);
									st.setInt(idx++, code.level1_id);
									st.setInt(idx++, code.level2_id);
									st.setInt(idx++, code.level3_id);
									st.setInt(idx++, code.id);

									st.executeUpdate();
									
									if(!isSingleCon){
										DbCommon.close(con);
									}

									DbCommon.debugMsg("[success] update cpm_t_area_code data");
									
									r.result=10000;

							}catch(SQLException se){

								DbCommon.debugMsg("[error] update cpm_t_area_code data");

								r=DbCommon.sqlError(s, r);
								DbCommon.printErrMsg(r);

								if(!isSingleCon)
									DbCommon.close(con);

								return r;

							}finally{
	
								if(st!=null){
										try{	
												st.close();
										}catch(Exception e){}
								}

								if(!isSingleCon)
									if(con!=null){
										try{
												DbCommon.close(con);
										}catch(Exception e){}
									}


							}


				}else{

					DbCommon.debugMsg("[error] insert cpm_t_area_code data");

					r=DbCommon.sqlError(s, r);
					DbCommon.printErrMsg(r);

					if(!isSingleCon)
						DbCommon.close(con);

					return r;

				}

			}finally{
		
				if(st!=null){
						try{	
								st.close();
						}catch(Exception e){}
				}

				if(!isSingleCon)
					if(con!=null){
						try{
								DbCommon.close(con);
						}catch(Exception e){}
					}
				
			}

			// Reached after a successful insert or update; both error branches return earlier.
			return r;
	}




	////////////////////////////////////////////////////////////
	// 3. CPM_T_AREA_CODE
	////////////////////////////////////////////////////////////


	public static SQLResult getCPmAreaCode( int level1_id, int level2_id, int level3_id, int id ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();

		// _singleconn is true for the SingleConnection; only a pooled connection is closed.
		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " getCPmAreaCode()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed id          --> " + id );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "select * from cpm_t_area_code where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			sql.append( " and level3_id=" + level3_id );
			// id -1 drops the id condition and returns every area code under the three levels.
			if( id != -1 ) {
				sql.append( " and id=" + id );
			}

			DbCommon.debugMsg( sql );
			rs = stmt.executeQuery( sql.toString() );

			// set results into Hashtable
			result = DbCommon.setHashtable( rs, result );

			rs.close();
			stmt.close();

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			// 10002: no records found
			if( result.result == 10002 ) {
				DbCommon.debugMsg( "[success] no cpm_t_area_code info found" );
			}
			else {
				DbCommon.debugMsg( "[success] get cpm_t_area_code info" );
			}
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] get cpm_t_area_code info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}


	/**
	 * Deletes the area code row matching the three level ids and id, concatenated as numbers. id
	 * always filters. Success returns the SQLResult as constructed.
	 */
	public static SQLResult delCPmAreaCode( int level1_id, int level2_id, int level3_id, int id ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " delCPmAreaCode()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed id          --> " + id );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "delete from cpm_t_area_code where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			sql.append( " and level3_id=" + level3_id + " and id=" + id );

			DbCommon.debugMsg( sql );
			stmt.executeUpdate( sql.toString() );
			stmt.close();

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			DbCommon.debugMsg( "[success] delete cpm_t_area_code info" );
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] delete cpm_t_area_code info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}


	////////////////////////////////////////////////////////////
	// 4. CPM_T_TREATMENT
	////////////////////////////////////////////////////////////


	public static SQLResult setCPmTreatment( CPm_Treatment treatment ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "insert into cpm_t_treatment values(" );
			sql.append( treatment.level1_id + "," + treatment.level2_id + "," );
			// name and type are quoted with doubled quotes; id and idx are bare numbers. The seven
			// values run level ids, id, name, type, idx.
			sql.append( treatment.level3_id + "," + treatment.id + ",'" );
			sql.append( String.valueOf( treatment.name ).replace( "'", "''" ) + "','"
					+ String.valueOf( treatment.type ).replace( "'", "''" ) + "'," );
			sql.append( treatment.idx + ")" );

			DbCommon.debugMsg( sql );
			stmt.executeUpdate( sql.toString() );

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			DbCommon.debugMsg( "[success] insert cpm_t_treatment data" );
			result.result = 10000;
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			if( ex.getErrorCode() == 1062 ) {
				// duplicated primary key.
				// then update
				try {
					sql.delete( 0, sql.length() );
					// The row is found by the level ids and id; name, type and idx are the only
					// updatable columns.
					sql.append( "update cpm_t_treatment set level1_id=level1_id," );
					// name and type must be non-null here because equals is called on them.
					if( !treatment.name.equals( "N/A" ) ) {
						sql.append( "name='" + treatment.name.replace( "'", "''" ) + "'," );
					}
					if( !treatment.type.equals( "N/A" ) ) {
						sql.append( "type='" + treatment.type.replace( "'", "''" ) + "'," );
					}
					if( treatment.idx != -1 ) {
						sql.append( "idx=" + treatment.idx + "," );
					}
					// With name "N/A", type "T" and idx 3, the set list becomes
					// level1_id=level1_id,type='T',idx=3 after this trim.
					sql.deleteCharAt( sql.length() - 1 );
					sql.append( " where level1_id=" + treatment.level1_id );
					sql.append( " and level2_id=" + treatment.level2_id );
					sql.append( " and level3_id=" + treatment.level3_id );
					sql.append( " and id=" + treatment.id );

					DbCommon.debugMsg( sql );
					stmt.executeUpdate( sql.toString() );

					if( !_singleconn ) {
						DbCommon.close( con );
					}

					DbCommon.debugMsg( "[success] update cpm_t_treatment data" );
					result.result = 10000;
					return result;
				}
				catch( SQLException updex ) {
					// SQL error. build errorlog
					DbCommon.debugMsg( "[error] update cpm_t_treatment data" );
					result = DbCommon.sqlError( ex, result );
					DbCommon.printErrMsg( result );
				
					if( !_singleconn ) {
						DbCommon.close( con );
					}
					return result;
				}
				finally {
						if (stmt != null) {
								try {
									stmt.close();
									
								} catch (Exception e) {
									
								}
							}
						
						if (!_singleconn && con != null) {
								try {
									DbCommon.close( con );
								} catch (Exception e) {
									
								}
							}
					}
			}
			// Any SQL error other than code 1062 is reported without retrying.
			DbCommon.debugMsg( "[error] insert cpm_t_treatment data" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
				if (stmt != null) {
						try {
							stmt.close();
							
						} catch (Exception e) {
							
						}
					}
				
				if (!_singleconn && con != null) {
						try {
							DbCommon.close( con );
						} catch (Exception e) {
							
						}
					}
			}
	
	}


	/**
	 * Fetches treatment rows for the three level ids and, unless id is -1, for that id. Returns
	 * setHashtable's result or the mapped SQL error.
	 */
	public static SQLResult getCPmTreatment( int level1_id, int level2_id, int level3_id, int id ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " getCPmTreatment()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed id          --> " + id );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "select * from cpm_t_treatment where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			sql.append( " and level3_id=" + level3_id );
			if( id != -1 ) {
				sql.append( " and id=" + id );
			}

			DbCommon.debugMsg( sql );
			rs = stmt.executeQuery( sql.toString() );

			// set results into Hashtable
			result = DbCommon.setHashtable( rs, result );

			rs.close();
			stmt.close();

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			// 10002: no records found
			if( result.result == 10002 ) {
				DbCommon.debugMsg( "[success] no cpm_t_treatment info found" );
			}
			else {
				DbCommon.debugMsg( "[success] get cpm_t_treatment info" );
			}
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] get cpm_t_treatment info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}


	/**
	 * Deletes the treatment row matching the three level ids and id. id always filters, so -1
	 * matches only a stored -1. Success returns the SQLResult as constructed.
	 */
	public static SQLResult delCPmTreatment( int level1_id, int level2_id, int level3_id, int id ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " delCPmTreatment()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed id          --> " + id );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "delete from cpm_t_treatment where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			sql.append( " and level3_id=" + level3_id + " and id=" + id );

			DbCommon.debugMsg( sql );
			stmt.executeUpdate( sql.toString() );
			stmt.close();

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			DbCommon.debugMsg( "[success] delete cpm_t_treatment info" );
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] delete cpm_t_treatment info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}


	////////////////////////////////////////////////////////////
	// 5. CPM_T_ACOUSTIC
	////////////////////////////////////////////////////////////


	public static SQLResult setCPmAcoustic( CPm_Acoustic acoustic ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "insert into cpm_t_acoustic values(" );
			sql.append( acoustic.level1_id + "," + acoustic.level2_id + "," );
			// protocol is the only string value and is quoted; cause and amnt_id are bare numbers.
			sql.append( acoustic.level3_id + ",'" + String.valueOf( acoustic.protocol ).replace( "'", "''" ) + "'," );
			sql.append( acoustic.cause + "," + acoustic.amnt_id + ")" );

			DbCommon.debugMsg( sql );
			stmt.executeUpdate( sql.toString() );

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			DbCommon.debugMsg( "[success] insert cpm_t_acoustic data" );
			result.result = 10000;
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			if( ex.getErrorCode() == 1062 ) {
				// duplicated primary key.
				// then update
				try {
					sql.delete( 0, sql.length() );
					// protocol is part of the lookup, so only cause and amnt_id can change.
					sql.append( "update cpm_t_acoustic set level1_id=level1_id," );
					if( acoustic.cause != -1 ) {
						sql.append( "cause=" + acoustic.cause + "," );
					}
					if( acoustic.amnt_id != -1 ) {
						sql.append( "amnt_id=" + acoustic.amnt_id + "," );
					}
					// With cause 16 and amnt_id -1, this leaves "set
					// level1_id=level1_id,cause=16".
					sql.deleteCharAt( sql.length() - 1 );
					sql.append( " where level1_id=" + acoustic.level1_id );
					sql.append( " and level2_id=" + acoustic.level2_id );
					sql.append( " and level3_id=" + acoustic.level3_id );
					sql.append( " and protocol='" + String.valueOf( acoustic.protocol ).replace( "'", "''" ) + "'" );

					DbCommon.debugMsg( sql );
					stmt.executeUpdate( sql.toString() );

					if( !_singleconn ) {
						DbCommon.close( con );
					}

					DbCommon.debugMsg( "[success] update cpm_t_acoustic data" );
					result.result = 10000;
					return result;
				}
				catch( SQLException updex ) {
					// SQL error. build errorlog
					DbCommon.debugMsg( "[error] update cpm_t_acoustic data" );
					result = DbCommon.sqlError( ex, result );
					DbCommon.printErrMsg( result );
				
					if( !_singleconn ) {
						DbCommon.close( con );
					}
					return result;
				}
				finally {
						if (stmt != null) {
								try {
									stmt.close();
									
								} catch (Exception e) {
									
								}
							}
						
						if (!_singleconn && con != null) {
								try {
									DbCommon.close( con );
								} catch (Exception e) {
									
								}
							}
					}
			}
			DbCommon.debugMsg( "[error] insert cpm_t_acoustic data" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
				if (stmt != null) {
						try {
							stmt.close();
							
						} catch (Exception e) {
							
						}
					}
				
				if (!_singleconn && con != null) {
						try {
							DbCommon.close( con );
						} catch (Exception e) {
							
						}
					}
			}
	
	}


	/**
	 * Fetches acoustic rows for the three level ids and, unless protocol is "N/A", for that
	 * protocol. Returns setHashtable's result or the mapped SQL error.
	 */
	public static SQLResult getCPmAcoustic( int level1_id, int level2_id, int level3_id, String protocol ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " getCPmAcoustic()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed protocol    --> " + protocol );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "select * from cpm_t_acoustic where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			sql.append( " and level3_id=" + level3_id );
			// protocol must be non-null; "N/A" drops the condition.
			if( !protocol.equals( "N/A" ) ) {
				sql.append( " and protocol='" + protocol.replace( "'", "''" ) + "'" );
			}

			DbCommon.debugMsg( sql );
			rs = stmt.executeQuery( sql.toString() );

			// set results into Hashtable
			result = DbCommon.setHashtable( rs, result );

			rs.close();
			stmt.close();

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			// 10002: no records found
			if( result.result == 10002 ) {
				DbCommon.debugMsg( "[success] no cpm_t_acoustic info found" );
			}
			else {
				DbCommon.debugMsg( "[success] get cpm_t_acoustic info" );
			}
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] get cpm_t_acoustic info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}


	/**
	 * Deletes acoustic rows matching the three level ids and protocol. protocol always filters,
	 * and String.valueOf turns a null protocol into the text null. Success returns the SQLResult
	 * as constructed.
	 */
	public static SQLResult delCPmAcoustic( int level1_id, int level2_id, int level3_id, String protocol ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " delCPmAcoustic()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed protocol    --> " + protocol );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "delete from cpm_t_acoustic where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			sql.append( " and level3_id=" + level3_id + " and protocol='"
					+ String.valueOf( protocol ).replace( "'", "''" ) + "'" );

			DbCommon.debugMsg( sql );
			stmt.executeUpdate( sql.toString() );
			stmt.close();

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			DbCommon.debugMsg( "[success] delete cpm_t_acoustic info" );
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] delete cpm_t_acoustic info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}



	/**
	 * <pre>
	 * Summary: Acoustic ANM Table Setting Method
	 * </pre>
	 */
	public static SQLResult setCPmAcousticANM(CPm_Acoustic_ANM cpm_acoustic_anm)
	{
		SQLResult sqlResult = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();
		ResultSet rset = null;
		// useSingleConnection is 1 for the SingleConnection and 0 for a pooled one, which is
		// closed before returning.
		int useSingleConnection=1;

		// single quotes in text values are doubled so they stay inside the SQL literal
		String name = cpm_acoustic_anm.name==null ? null : cpm_acoustic_anm.name.replace("'","''");
		String protocol = cpm_acoustic_anm.protocol==null ? null : cpm_acoustic_anm.protocol.replace("'","''");
		String acstc_type = cpm_acoustic_anm.acstc_type==null ? null : cpm_acoustic_anm.acstc_type.replace("'","''");

		Connection conn = SingleConnection.getConnection();

		if(conn==null) 
		{
			useSingleConnection=0;
			conn = ConnectionPool.getConnection();
		}

		try 
		{
			stmt = conn.createStatement();

			sql.append("insert into cpm_t_acoustic_anm values(");
			sql.append(cpm_acoustic_anm.level1_id+",");	sql.append(cpm_acoustic_anm.level2_id+",");
			sql.append(cpm_acoustic_anm.level3_id+",");	sql.append(cpm_acoustic_anm.id+",");
			// The thirteen values are level ids, id, name, stat, call_class, call_reason,
			// protocol, acstc_type, acstc_id, rpt_cnter and cause. A null text field is written as
			// 'null', because the escaped copies keep null and are then concatenated.
			sql.append("'"+name+"'"+",");sql.append(cpm_acoustic_anm.stat+",");
			sql.append(cpm_acoustic_anm.call_class+",");sql.append(cpm_acoustic_anm.call_reason+",");
			sql.append("'"+protocol+"'"+",");sql.append("'"+acstc_type+"'"+",");
			sql.append(cpm_acoustic_anm.acstc_id+",");	sql.append(cpm_acoustic_anm.rpt_cnter+",");
			sql.append(cpm_acoustic_anm.cause+")");
			DbCommon.debugMsg(sql);

			stmt.executeUpdate(sql.toString());
			if(useSingleConnection==0) DbCommon.close(conn);
			DbCommon.debugMsg("[success] insert cpm_t_acoustic_anm data");
			// There is no return inside the try; every path reaches the single return after the
			// finally block.
			sqlResult.result = 10000;

		} 
		catch(SQLException se) 
		{	
			if(se.getErrorCode()==1062) // 이미 입력된 데이타가 있을때, update문을 실행한다.
			{
				try
				{
					sql.delete(0,sql.length());
					sql.append("update cpm_t_acoustic_anm set level1_id=level1_id,");
					// The raw fields are compared, so name, protocol and acstc_type must be
					// non-null here; the escaped copies are what get written.
					if(!cpm_acoustic_anm.name.equals("N/A")) sql.append("name='"+name+"',");
					if(cpm_acoustic_anm.stat!=-1) sql.append("stat="+cpm_acoustic_anm.stat+",");
					if(cpm_acoustic_anm.call_class!=-1) sql.append("call_class="+cpm_acoustic_anm.call_class+",");
					if(cpm_acoustic_anm.call_reason!=-1) sql.append("call_reason="+cpm_acoustic_anm.call_reason+",");
					if(!cpm_acoustic_anm.protocol.equals("N/A")) sql.append("protocol='"+protocol+"',");
					if(!cpm_acoustic_anm.acstc_type.equals("N/A")) sql.append("acstc_type='"+acstc_type+"',");
					if(cpm_acoustic_anm.acstc_id!=-1) sql.append("acstc_id="+cpm_acoustic_anm.acstc_id+",");
					if(cpm_acoustic_anm.rpt_cnter!=-1) sql.append("rpt_cnter="+cpm_acoustic_anm.rpt_cnter+",");
					if(cpm_acoustic_anm.cause!=-1) sql.append("cause="+cpm_acoustic_anm.cause+",");
					// With only stat 1 and cause 16 given, the set list ends "stat=1,cause=16"
					// after this trim.
					sql.deleteCharAt(sql.length()-1);

					sql.append(" where level1_id="+cpm_acoustic_anm.level1_id);
					sql.append(" and level2_id="+cpm_acoustic_anm.level2_id);
					sql.append(" and level3_id="+cpm_acoustic_anm.level3_id);
					// The row is found by the level ids and id; protocol and acstc_type can be
					// updated here.
					sql.append(" and id="+cpm_acoustic_anm.id);
					
					DbCommon.debugMsg(sql);

					stmt.executeUpdate(sql.toString());
					
					if(useSingleConnection==0) DbCommon.close(conn);
					DbCommon.debugMsg("[success] update cpm_t_acoustic_anm data");
					sqlResult.result = 10000;
				}
				catch(SQLException se2)
				{
					DbCommon.debugMsg("[error] update cpm_t_acoustic_anm data");
					sqlResult = DbCommon.sqlError(se,sqlResult);
					DbCommon.printErrMsg(sqlResult);
					if(useSingleConnection==0) DbCommon.close(conn);
				}
				finally
				{
					if(stmt != null)
					{
					try{stmt.close();}
					catch(Exception sqle1){}
					}
					if(useSingleConnection==0 && conn != null)
					{
					try{DbCommon.close(conn);}
					catch(Exception sqle2){}
					}
				}
			}
			else
			{
				DbCommon.debugMsg("[error] insert cpm_t_acoustic_anm data");
				sqlResult = DbCommon.sqlError(se,sqlResult);
				DbCommon.printErrMsg(sqlResult);
				if(useSingleConnection==0) DbCommon.close(conn);
			}
		}
		finally
		{
			if(stmt != null)
			{
			try{stmt.close();}
			catch(Exception sqle1){}
			}
			if(useSingleConnection==0 && conn != null)
			{
			try{DbCommon.close(conn);}
			catch(Exception sqle2){}
			}
		}

		// Success and failure both return from here, after the finally block has closed the
		// statement and any pooled connection.
		return sqlResult;
	}

	
	/**
	 * <pre>
	 * Summary: Acoustic ANM Table Reading Method
	 * </pre>
	 */
	public static SQLResult getCPmAcousticANM(int level1_id,int level2_id,int level3_id,int id)
	{
		SQLResult sqlResult = new SQLResult();

 		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer sql = new StringBuffer();
		int useSingleConnection=1;

		Connection conn = SingleConnection.getConnection();

		if(conn==null) 
		{
			useSingleConnection=0;
			conn = ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" getCPmAcousticANM()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed id          --> "+id);
			DbCommon.printMsg("************************************************");
		}

		try 
		{
			stmt = conn.createStatement();

			sql.append("select * from cpm_t_acoustic_anm where level1_id=");
			sql.append(level1_id+" and level2_id="+level2_id);
			sql.append(" and level3_id="+level3_id);
			// id -1 drops the id condition and returns every acoustic ANM row under the three
			// levels.
			if(id!=-1) sql.append(" and id="+id);

			DbCommon.debugMsg(sql);

			rset = stmt.executeQuery(sql.toString());
			sqlResult = DbCommon.setHashtable(rset,sqlResult);

			rset.close();
			stmt.close();
			if(useSingleConnection==0) DbCommon.close(conn);
			if(sqlResult.result == 10002) DbCommon.debugMsg("[success] no cpm_t_acoustic_anm info found");
			else DbCommon.debugMsg("[success] get cpm_t_acoustic_anm info");

		} 
		catch(SQLException se) 
		{		
			DbCommon.debugMsg("[error] get cpm_t_acoustic_anm info");
			sqlResult = DbCommon.sqlError(se,sqlResult);
			DbCommon.printErrMsg(sqlResult);
			se.printStackTrace();
			if(useSingleConnection==0) DbCommon.close(conn);
		}
		finally
		{
			if(stmt != null)
			{
			try{stmt.close();}
			catch(Exception sqle1){}
			}
			if(useSingleConnection==0 && conn != null)
			{
			try{DbCommon.close(conn);}
			catch(Exception sqle2){}
			}
		}

		// Returned after the finally block for both success and failure.
		return sqlResult;
	}

	/**
	 * <pre>
	 * Summary: Delete Acoustic ANM Table Method
	 * </pre>
	 */
	public static SQLResult delCPmAcousticANM(int level1_id,int level2_id,int level3_id,int id)
	{
		SQLResult sqlResult = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer sql = new StringBuffer();
		int useSingleConnection=1;

		Connection conn = SingleConnection.getConnection();

		if(conn==null) 
		{
			useSingleConnection=0;
			conn = ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" delCPmAcousticANM()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> "+level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> "+level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> "+level3_id);
			DbCommon.printMsg("\t\tpassed id          --> "+id);
			DbCommon.printMsg("************************************************");
		}

		try {
			stmt = conn.createStatement();

			sql.append("delete from cpm_t_acoustic_anm where level1_id=");
			sql.append(level1_id+" and level2_id="+level2_id);
			// id always filters the delete, so -1 matches only a stored -1.
			sql.append(" and level3_id="+level3_id+" and id="+id);
			DbCommon.debugMsg(sql);

			stmt.executeUpdate(sql.toString());
			stmt.close();
			if(useSingleConnection==0) DbCommon.close(conn);
			DbCommon.debugMsg("[success] delete cpm_t_acoustic_anm info");
		} 
		catch(SQLException se) 
		{		
			DbCommon.debugMsg("[error] delete cpm_t_acoustic_anm info");
			sqlResult = DbCommon.sqlError(se,sqlResult);
			DbCommon.printErrMsg(sqlResult);
			se.printStackTrace();
			if(useSingleConnection==0) DbCommon.close(conn);
		}
		finally
		{
			if(stmt != null)
			{
			try{stmt.close();}
			catch(Exception sqle1){}
			}
			if(useSingleConnection==0 && conn != null)
			{
			try{DbCommon.close(conn);}
			catch(Exception sqle2){}
			}
		}

		// On success the SQLResult is returned as constructed; after an error it holds the mapped
		// error.
		return sqlResult;
	}

	/**
	 * <pre>
	 * Summary: Service Profile Table Setting Method
	 * </pre>
	 */
	public static SQLResult setCPmSvcProfile(CPm_Svc_Profile cpm_svc_profile)
	{
		SQLResult sqlResult = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();
		ResultSet rset = null;
		int useSingleConnection=1;

		Connection conn = SingleConnection.getConnection();
		if(conn==null) 
		{
			useSingleConnection=0;
			conn = ConnectionPool.getConnection();
		}

		try 
		{
			stmt = conn.createStatement();

			// The thirteen unquoted values start with profile, which alone locates the row on the
			// update path. The order is profile, ncos, clip, clir, three_pty, cfu, cfb, cfnr_cfd,
			// acr, ccbs, mcid, cw, hold.
			sql.append("insert into cpm_t_svc_profile values(");
			sql.append(cpm_svc_profile.profile+",");
			sql.append(cpm_svc_profile.ncos+","+cpm_svc_profile.clip+",");
			sql.append(cpm_svc_profile.clir+","+cpm_svc_profile.three_pty+",");
			sql.append(cpm_svc_profile.cfu+","+cpm_svc_profile.cfb+",");
			sql.append(cpm_svc_profile.cfnr_cfd+","+cpm_svc_profile.acr+",");
			sql.append(cpm_svc_profile.ccbs+","+cpm_svc_profile.mcid+",");
			sql.append(cpm_svc_profile.cw+","+cpm_svc_profile.hold+")");
			DbCommon.debugMsg(sql);

			stmt.executeUpdate(sql.toString());
			if(useSingleConnection==0) DbCommon.close(conn);
			DbCommon.debugMsg("[success] insert cpm_t_svc_profile data");
			sqlResult.result = 10000;

		} 
		catch(SQLException se) 
		{	
			if(se.getErrorCode()==1062) // 이미 입력된 데이타가 있을때, update문을 실행한다.
			{
				try
				{
					sql.delete(0,sql.length());
					// profile=profile does the job that level1_id=level1_id does elsewhere: it
					// keeps the set list non-empty.
					sql.append("update cpm_t_svc_profile set profile=profile,");
					if(cpm_svc_profile.ncos!=-1) sql.append("ncos="+cpm_svc_profile.ncos+",");
					if(cpm_svc_profile.clip!=-1) sql.append("clip="+cpm_svc_profile.clip+",");
					if(cpm_svc_profile.clir!=-1) sql.append("clir="+cpm_svc_profile.clir+",");
					if(cpm_svc_profile.three_pty!=-1) sql.append("three_pty="+cpm_svc_profile.three_pty+",");
					if(cpm_svc_profile.cfu!=-1) sql.append("cfu="+cpm_svc_profile.cfu+",");
					if(cpm_svc_profile.cfb!=-1) sql.append("cfb="+cpm_svc_profile.cfb+",");
					if(cpm_svc_profile.cfnr_cfd!=-1) sql.append("cfnr_cfd="+cpm_svc_profile.cfnr_cfd+",");
					if(cpm_svc_profile.acr!=-1) sql.append("acr="+cpm_svc_profile.acr+",");
					if(cpm_svc_profile.ccbs!=-1) sql.append("ccbs="+cpm_svc_profile.ccbs+",");
					if(cpm_svc_profile.mcid!=-1) sql.append("mcid="+cpm_svc_profile.mcid+",");
					if(cpm_svc_profile.cw!=-1) sql.append("cw="+cpm_svc_profile.cw+",");
					if(cpm_svc_profile.hold!=-1) sql.append("hold="+cpm_svc_profile.hold+",");
					// With only ncos 2 and hold 0 given, the statement reads "update
					// cpm_t_svc_profile set profile=profile,ncos=2,hold=0 where profile=..." after
					// this trim.
					sql.deleteCharAt(sql.length()-1);
					
					sql.append(" where profile="+cpm_svc_profile.profile);
					DbCommon.debugMsg(sql);

					stmt.executeUpdate(sql.toString());
					if(useSingleConnection==0) DbCommon.close(conn);
					DbCommon.debugMsg("[success] update cpm_t_svc_profile data");
					sqlResult.result = 10000;
				}
				catch(SQLException se2)
				{
					DbCommon.debugMsg("[error] update cpm_t_svc_profile data");
					sqlResult = DbCommon.sqlError(se,sqlResult);
					DbCommon.printErrMsg(sqlResult);
					if(useSingleConnection==0) DbCommon.close(conn);
				}
				finally
				{
					if(stmt != null)
					{
					try{stmt.close();}
					catch(Exception sqle1){}
					}
					if(useSingleConnection==0 && conn != null)
					{
					try{DbCommon.close(conn);}
					catch(Exception sqle2){}
					}
				}
			}
			else
			{
				DbCommon.debugMsg("[error] insert cpm_t_svc_profile data");
				sqlResult = DbCommon.sqlError(se,sqlResult);
				DbCommon.printErrMsg(sqlResult);
				if(useSingleConnection==0) DbCommon.close(conn);
			}
		}
		finally
		{
			if(stmt != null)
			{
			try{stmt.close();}
			catch(Exception sqle1){}
			}
			if(useSingleConnection==0 && conn != null)
			{
			try{DbCommon.close(conn);}
			catch(Exception sqle2){}
			}
		}

		return sqlResult;
	}

	
	/**
	 * <pre>
	 * Summary: Service Profile Table Reading Method
	 * </pre>
	 */
	public static SQLResult getCPmSvcProfile(int profile)
	{
		SQLResult sqlResult = new SQLResult();

 		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer sql = new StringBuffer();
		int useSingleConnection=1;

		Connection conn = SingleConnection.getConnection();
		if(conn==null) 
		{
			useSingleConnection=0;
			conn = ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("********************************");
			DbCommon.traceMsg(" getCPmSvcProfile()");
			DbCommon.printMsg(">>>\tpassed profile  --> "+profile);
			DbCommon.printMsg("********************************");
		}

		try 
		{
			stmt = conn.createStatement();

			sql.append("select * from cpm_t_svc_profile");
			// profile -1 drops the where clause; in both cases the rows come back ordered by
			// profile.
			if(profile!=-1) sql.append(" where profile="+profile);
			sql.append(" order by profile");
			DbCommon.debugMsg(sql);

			rset = stmt.executeQuery(sql.toString());
			sqlResult = DbCommon.setHashtable(rset,sqlResult);

			rset.close();
			stmt.close();
			if(useSingleConnection==0) DbCommon.close(conn);
			if(sqlResult.result == 10002) DbCommon.debugMsg("[success] no cpm_t_svc_profile info found");
			else DbCommon.debugMsg("[success] get cpm_t_svc_profile info");

		} 
		catch(SQLException se) 
		{		
			DbCommon.debugMsg("[error] get cpm_t_svc_profile info");
			sqlResult = DbCommon.sqlError(se,sqlResult);
			DbCommon.printErrMsg(sqlResult);
			se.printStackTrace();
			if(useSingleConnection==0) DbCommon.close(conn);
		}
		finally
		{
			if(stmt != null)
			{
			try{stmt.close();}
			catch(Exception sqle1){}
			}
			if(useSingleConnection==0 && conn != null)
			{
			try{DbCommon.close(conn);}
			catch(Exception sqle2){}
			}
		}

		return sqlResult;
	}

	/**
	 * <pre>
	 * Summary: Delete Service Profile Table Method
	 * </pre>
	 */
	public static SQLResult delCPmSvcProfile(int profile)
	{
		SQLResult sqlResult = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();
		ResultSet rset = null;
		int useSingleConnection=1;
		Connection conn = SingleConnection.getConnection();
		if(conn==null) 
		{
			useSingleConnection=0;
			conn = ConnectionPool.getConnection();
		}

		if(DbCommon._DB_TRACE_==1)
		{
			DbCommon.printMsg("*******************************");
			DbCommon.traceMsg(" delCPmSvcProfile()");
			DbCommon.printMsg(">>>\tpassed profile  --> "+profile);
			DbCommon.printMsg("*******************************");
		}

		try {
			stmt = conn.createStatement();

			sql.append("delete from cpm_t_svc_profile where profile="+profile);

			DbCommon.debugMsg(sql);

			stmt.executeUpdate(sql.toString());
			stmt.close();
			if(useSingleConnection==0) DbCommon.close(conn);
			// Success is marked with 10000 here; the affected row count is not checked.
			sqlResult.result = 10000;
			DbCommon.debugMsg("[success] delete cpm_t_svc_profile info");
		} 
		catch(SQLException se) 
		{		
			DbCommon.debugMsg("[error] delete cpm_t_svc_profile info");
			sqlResult = DbCommon.sqlError(se,sqlResult);
			DbCommon.printErrMsg(sqlResult);
			se.printStackTrace();
			if(useSingleConnection==0) DbCommon.close(conn);
		}
		finally
		{
			if(stmt != null)
			{
			try{stmt.close();}
			catch(Exception sqle1){}
			}
			if(useSingleConnection==0 && conn != null)
			{
			try{DbCommon.close(conn);}
			catch(Exception sqle2){}
			}
		}

		return sqlResult;
	}

	/**
	 * Turns on DbCommon's debug and trace output and calls setCPmRcrta with sample values. This
	 * inserts the RCRTA row with level ids 1, 1, 1 and id 1, or updates that row if it already
	 * exists.
	 */
	public static void main(String args[])
	{
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;

		CPm_Rcrta rcrta = new CPm_Rcrta();
		rcrta.level1_id = 1;
		rcrta.level2_id = 1;
		rcrta.level3_id = 1;
		rcrta.id = 1;
		rcrta.del_digit_cnt = 1;
		rcrta.ins_digit = "test";
		rcrta.appen_digit = "test";
		DbCPm.setCPmRcrta(rcrta);
	}

}
