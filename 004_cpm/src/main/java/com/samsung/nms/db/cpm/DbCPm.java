package com.samsung.nms.db.cpm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DbCPm {
	public static SQLResult setCPmMtpOSP(CPm_Mtp_OSP info) { 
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
			stmt = con.createStatement();
			sbuf.append("insert into cpm_t_mtp_o_sp values(");
			sbuf.append(info.level1_id + "," + info.level2_id + ",");
			sbuf.append(info.level3_id + "," + info.type + ",'");
			// quotes in string values are doubled so they stay inside the SQL literal
			sbuf.append(String.valueOf(info.ospi).replace("'", "''") + "','"
					+ String.valueOf(info.osp_name).replace("'", "''") + "')");
			DbCommon.debugMsg(sbuf);
			stmt.executeUpdate(sbuf.toString());
			if (flag == 0) DbCommon.close(con);
			DbCommon.debugMsg("[success] insert cpm_t_mtp_o_sp data");
			result.result = 10000;
			return result;
		} catch(SQLException e) {
			// error code 1: the row already exists, so update it instead
			if(e.getErrorCode()==1) {
				try {
					sbuf.delete(0, sbuf.length());
					sbuf.append("update cpm_t_mtp_o_sp set ");
					if(info.type != -1)
						sbuf.append("type=" + info.type + ",");
					if(!info.osp_name.equals("N/A"))
						sbuf.append("osp_name='" + info.osp_name.replace("'", "''") + "',");
					sbuf.deleteCharAt(sbuf.length()-1);
					sbuf.append(" where level1_id=" + info.level1_id);
					sbuf.append(" and level2_id=" + info.level2_id);
					sbuf.append(" and level3_id=" + info.level3_id);
					sbuf.append(" and ospi='" + String.valueOf(info.ospi).replace("'", "''") + "'");
					DbCommon.debugMsg(sbuf);
					stmt.executeUpdate(sbuf.toString());
					if (flag == 0) DbCommon.close(con);
					DbCommon.debugMsg("[success] update cpm_t_mtp_o_sp data");
					result.result = 10000;
					return result;	
				} catch(SQLException se) {
					result = DbCommon.sqlError(se, result);
					DbCommon.debugMsg("[error] update cpm_t_mtp_o_sp data");
					DbCommon.printErrMsg(result);
					return result; 
				} finally {
					if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
					if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
				}	
			} else {
				DbCommon.debugMsg("[error] insert cpm_t_mtp_o_sp data");
				result = DbCommon.sqlError(e, result);
				DbCommon.printErrMsg(result);
				return result;
			}
		} finally {
			if (stmt != null) try {stmt.close();} catch (Exception ingnore) {};
			if (flag == 0 && con != null) try {DbCommon.close(con);} catch (Exception ignore) {};
		}
	} 
	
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
			sbuf.append("select * from cpm_t_mtp_o_sp where level1_id=");
			sbuf.append(level1_id + " and level2_id=" + level2_id);
			sbuf.append(" and level3_id=" + level3_id);
			if (!ospi.equals("N/A"))
				sbuf.append(" and ospi='" + ospi.replace("'", "''") + "'");
			DbCommon.debugMsg(sbuf);
			rs = stmt.executeQuery(sbuf.toString());
			result = DbCommon.setHashtable(rs, result);
			rs.close();  
			stmt.close();
			if (flag == 0) DbCommon.close(con);
			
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
			if (!ospi.equals("N/A"))
				sbuf.append(" and ospi='" + ospi.replace("'", "''") + "'");
			DbCommon.debugMsg(sbuf);
			stmt.executeUpdate(sbuf.toString());
			stmt.close();
			if (flag == 0) DbCommon.close(con);
			DbCommon.debugMsg("[success] delete cpm_t_mtp_o_sp info");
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
			stmt = con.createStatement();
			sbuf.append("insert into cpm_t_mtp_d_sp values(");
			sbuf.append(info.level1_id + "," + info.level2_id + ",");
			// quotes in string values are doubled so they stay inside the SQL literal
			sbuf.append(info.level3_id + ",'" + String.valueOf(info.type).replace("'", "''") + "','");
			sbuf.append(String.valueOf(info.dspi).replace("'", "''") + "','"
					+ String.valueOf(info.ospi).replace("'", "''") + "','");
			sbuf.append(String.valueOf(info.dsp_name).replace("'", "''") + "','"
					+ String.valueOf(info.group_name).replace("'", "''") + "','");
			sbuf.append(String.valueOf(info.lbind).replace("'", "''") + "')");
			DbCommon.debugMsg(sbuf);
			stmt.executeUpdate(sbuf.toString());
			if (flag == 0) DbCommon.close(con);
			DbCommon.debugMsg("[success] insert cpm_t_mtp_d_sp data");
			result.result = 10000;
			return result;
		} catch(SQLException e) {
			// error code 1: the row already exists, so update it instead
			if(e.getErrorCode()==1) {
				try {
					sbuf.delete(0, sbuf.length());
					sbuf.append("update cpm_t_mtp_d_sp set ");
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
					sbuf.deleteCharAt(sbuf.length()-1);
					sbuf.append(" where level1_id=" + info.level1_id);
					sbuf.append(" and level2_id=" + info.level2_id);
					sbuf.append(" and level3_id=" + info.level3_id);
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
			if (!dspi.equals("N/A"))
				sbuf.append(" and dspi='" + dspi.replace("'", "''") + "'");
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

}
