package com.samsung.nms.db.cpm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Static helpers for the cpm_t_mtp_lnkset and cpm_t_mtp_slnk tables. Each call first tries the
 * single connection and otherwise borrows one from the pool. SQLException never leaves these
 * methods; errors are written into the returned SQLResult.
 */
public class DbCPm {

	/*********************************************************************************************
	 *	SQLResult setCPmMtpLnkSet(CPm_Mtp_LnkSet data) 
	 *   - inserts MTP Linkset information; updates the existing row on a duplicate key.
	 *********************************************************************************************/
    public static SQLResult setCPmMtpLnkSet(CPm_Mtp_LnkSet data) {
		SQLResult result = new SQLResult ();
		Statement stmt = null;
		StringBuffer sqlStatement = new StringBuffer();

		Connection con = null;
		// 0/1 flag representing whether Connection was a single or pooled connection
        int DB_SINGLE_CONNECTION = 1;

		con = null;
		// When a single connection is available, it is used and never closed by this method. Only
		// a connection taken from the pool is closed here, and the flag records which kind is
		// held.
		con = SingleConnection.getConnection();
		if (con == null) {
			con = ConnectionPool.getConnection();
			// 0/1 flag representing whether Connection was a single or pooled connection
			DB_SINGLE_CONNECTION = 0;
		}

        try{
			stmt = con.createStatement();
			// Values are listed without column names, so their order must follow the table's
			// column order: the three level ids, then type, ospi and dspi.
			sqlStatement.append("insert into cpm_t_mtp_lnkset values(");
			sqlStatement.append(data.level1_id+","+data.level2_id+",");
			sqlStatement.append(data.level3_id+","+data.type+",'");
			// Single quotes are doubled inside the quoted text, so O'B is written as 'O''B'.
			// Numeric fields are written unquoted as their decimal text, so ids 1, 2, 3 and type 4
			// give values(1,2,3,4,...).
			sqlStatement.append(String.valueOf(data.ospi).replace("'", "''")+"','"+String.valueOf(data.dspi).replace("'", "''")+"')");
			
			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			stmt.executeUpdate(sqlStatement.toString());

			// The flag stays 1 for the single connection, so only a pooled connection is closed.
			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);
			
			DbCommon.debugMsg("[success] insert cpm_t_mtp_lnkset data");
			// 10000 is the code this class sets after a successful insert or update.
			result.result = 10000;
			return result;
        } catch (SQLException se) {
    		//已存在相同資料, 覆蓋舊資料; update
			if ( se.getErrorCode() == 1 ) {
				// This branch is reached only when the insert failed with driver error code 1,
				// which this method treats as a row with the same key already existing. The row is
				// then updated in place instead.
				try {
					// The buffer is cleared so the update text does not follow the failed insert
					// text.
					sqlStatement.delete(0, sqlStatement.length());
					sqlStatement.append("update cpm_t_mtp_lnkset set ");
					// type -1 leaves type out of the set list. The columns in the where clause are
					// never changed by this update.
					if (data.type != -1)
						sqlStatement.append("type="+data.type);
					// The row is matched on the three level ids together with ospi and dspi, which
					// are the same values the insert wrote.
					sqlStatement.append(" where level1_id="+data.level1_id);
					sqlStatement.append(" and level2_id="+data.level2_id);
					sqlStatement.append(" and level3_id="+data.level3_id);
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
					// This inner finally runs before the outer one, so the statement and a pooled
					// connection may already be closed when the outer block runs.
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

			// This runs on every return path, including after the catch blocks. Closing a
			// Statement that is already closed has no effect under JDBC.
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

		// The passed arguments are printed only when the trace flag is 1; the query runs either
		// way.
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
			// ospi and dspi must not be null, because equals is called on them. "N/A" drops that
			// condition and matches any value. For example, ospi "N/A" with dspi "2-1-1" selects
			// every row for the three ids with that dspi.
			if( !ospi.equals("N/A") )
				sqlStatement.append(" and ospi='"+ospi.replace("'", "''")+"'");
			if( !dspi.equals("N/A") )
				sqlStatement.append(" and dspi='"+dspi.replace("'", "''")+"'");

			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			rs = stmt.executeQuery(sqlStatement.toString());
			// setHashtable fills result from the rows. A result code of 10002 is logged below as
			// no rows found.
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
	 *   SQLResult getAllCPmMtpLnkSet()
	 *	 -- gets all MTP Linkset information
	 **************************************************************************************/
	public static SQLResult getAllCPmMtpLnkSet() {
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
			// This query has no filter and returns every row of the table.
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
			// There are no wildcards here, so "N/A" is matched as literal text. A null ospi or
			// dspi becomes the text null through String.valueOf, and it only matches rows holding
			// that text.
			sqlStatement.append(" and level3_id="+level3_id+" and ospi='"+String.valueOf(ospi).replace("'", "''")+"'");
			sqlStatement.append(" and dspi='"+String.valueOf(dspi).replace("'", "''")+"'");

			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			stmt.executeUpdate(sqlStatement.toString());
			stmt.close();

			// close connection
			DbCommon.close(con);

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			DbCommon.debugMsg ("[success] delete cpm_t_mtp_lnkset info");
			// No result code is set on success; the SQLResult is returned as constructed.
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
			// Values are listed without column names, so their order must follow the table: the
			// three level ids, type, ospi, dspi, link_type, card_name, trunk_id and bit_rate.
			sqlStatement.append("insert into cpm_t_mtp_slnk values(");
			sqlStatement.append(data.level1_id+","+data.level2_id+",");
			sqlStatement.append(data.level3_id+","+data.type+",'");
			sqlStatement.append(String.valueOf(data.ospi).replace("'", "''")+"','"+String.valueOf(data.dspi).replace("'", "''")+"',");
			sqlStatement.append(data.link_type+",'"+String.valueOf(data.card_name).replace("'", "''")+"',");
			sqlStatement.append(data.trunk_id+","+data.bit_rate+")");
			
			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			stmt.executeUpdate(sqlStatement.toString());

			if( DB_SINGLE_CONNECTION != 1 )
				DbCommon.close(con);

			DbCommon.debugMsg("[success] insert cpm_t_mtp_slnk data");
			result.result = 10000;
			return result;
        } catch (SQLException se) {
    		// 已存在相同資料, 覆蓋舊資料; update
			if ( se.getErrorCode() == 1 ) {
				// This branch is reached only when the insert failed with driver error code 1,
				// which is treated as an existing row with the same key. The values are then
				// written over that row with an update.
				try {
					// The buffer is cleared so the update text does not follow the failed insert
					// text.
					sqlStatement.delete(0,sqlStatement.length());
					sqlStatement.append("update cpm_t_mtp_slnk set ");
					// -1 for type, trunk_id and bit_rate, and "N/A" for card_name, leave that
					// column out of the set list. card_name must not be null, because equals is
					// called on it.
					if (data.type != -1)
						sqlStatement.append("type="+data.type+",");
					if (!data.card_name.equals("N/A"))
						sqlStatement.append("card_name='"+data.card_name.replace("'", "''")+"',");
					if (data.trunk_id != -1)
						sqlStatement.append("trunk_id="+data.trunk_id+",");
					if (data.bit_rate != -1)
						sqlStatement.append("bit_rate="+data.bit_rate+",");
					// Each optional assignment above ends with a comma, so the last character is
					// dropped before the where clause. For example, "type=2,bit_rate=64," becomes
					// "type=2,bit_rate=64".
					sqlStatement.deleteCharAt(sqlStatement.length() -1); // delete ","

					// Where condition
					sqlStatement.append(" where level1_id="+data.level1_id);
					// The key columns here are the same values the insert wrote, plus link_type.
					sqlStatement.append(" and level2_id="+data.level2_id);
					sqlStatement.append(" and level3_id="+data.level3_id);
					sqlStatement.append(" and ospi='"+String.valueOf(data.ospi).replace("'", "''")+"'");
					sqlStatement.append(" and dspi='"+String.valueOf(data.dspi).replace("'", "''")+"'");
					// link_type is matched here but never assigned, so this path cannot change a
					// row's link_type.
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
			// ospi and dspi must not be null, because equals is called on them. "N/A" drops that
			// condition and matches any value.
			if (!ospi.equals("N/A"))
				sqlStatement.append(" and ospi='"+ospi.replace("'", "''")+"'");
			if (!dspi.equals("N/A"))
				sqlStatement.append(" and dspi='"+dspi.replace("'", "''")+"'");
			// -1 drops the link_type condition, so every link type for the other keys is returned.
			if (link_type != -1)
				sqlStatement.append(" and link_type="+link_type);

			// DEBUG
			DbCommon.debugMsg (sqlStatement);

			// execute statement
			rs = stmt.executeQuery(sqlStatement.toString());
			// setHashtable fills result from the rows. A result code of 10002 is logged below as
			// no rows found.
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
			// This query has no filter and returns every row of the table.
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
			// All six values are required matches; "N/A" and -1 are compared literally. A null
			// ospi or dspi becomes the text null through String.valueOf.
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
			// No result code is set on success; the SQLResult is returned as constructed.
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
}
