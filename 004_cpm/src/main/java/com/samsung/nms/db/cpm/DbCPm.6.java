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
 * Static access to the cpm_t_timer and cpm_t_rcrta tables. Each method prefers the single
 * connection, falls back to the pool, and reports errors through an SQLResult instead of throwing.
 */
public class DbCPm
{
	/**
	 * get Timer info in CPM_T_TIMER table
	 */
	public static SQLResult getCPmTimer(int level1_id, int level2_id, int level3_id, String timer_id)
	{
		SQLResult  r_serverConfigWatching = new SQLResult();
		Connection con = null;
		Statement  stmt = null;
		ResultSet  rs = null;
		StringBuffer  sql = new StringBuffer();
		// Only a connection taken from the pool is closed by this method; the single connection is
		// left open.
		boolean isSingle = true;
		
		con = SingleConnection.getConnection();
		
		if (con == null) {
			con = ConnectionPool.getConnection();
			isSingle = false;
		}
		
		// Parameter tracing runs only when _DB_TRACE_ is 1.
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
			// "N/A" drops the id filter and returns every timer under the three levels. timer_id
			// must not be null.
			if (!timer_id.equals("N/A")) {
				// Doubling each single quote keeps the id inside the SQL literal; for example, a'b
				// becomes 'a''b'.
				sql.append(" and id='"+timer_id.replace("'", "''")+"'");
			}
			DbCommon.debugMsg(sql);
			rs = stmt.executeQuery(sql.toString());
			r_serverConfigWatching = DbCommon.setHashtable(rs, r_serverConfigWatching);
	
			rs.close();
			stmt.close();
			
			if (!isSingle) DbCommon.close(con);
			
			// 10002 from setHashtable means the query returned no rows, which is still reported as
			// a success.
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
				// Under JDBC, closing an already closed Statement has no effect, so this repeat
				// after the close in the try block does nothing further.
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
			sql.append(" and level3_id="+level3_id+" and id='"+(timer_id == null ? null : timer_id.replace("'", "''"))+"'");
			DbCommon.debugMsg(sql);
			// The affected row count is not read, so a delete that matches nothing still returns
			// the plain result.
			stmt.executeUpdate(sql.toString());

			stmt.close();
			if (!isSingle) DbCommon.close(con);

			DbCommon.debugMsg("[success] delete cpm_t_timer info");			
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
		// Escaped once up front so the insert and the fallback update use the same quoted text.
		String ins_digit = recorrect_reroute.ins_digit == null ? null : recorrect_reroute.ins_digit.replace("'", "''");
		String appen_digit = recorrect_reroute.appen_digit == null ? null : recorrect_reroute.appen_digit.replace("'", "''");
		
		con = SingleConnection.getConnection();

		if (con == null) {
			con = ConnectionPool.getConnection();
			isSingle = false;
		}

		try {

			stmt = con.createStatement();
			// Values are positional, so they must follow the table's column order: level1_id,
			// level2_id, level3_id, id, del_digit_cnt, ins_digit, appen_digit. Here -1 and "N/A"
			// are written as they are, not treated as markers.
			sql.append("insert into cpm_t_rcrta values(");
			sql.append(recorrect_reroute.level1_id+","+recorrect_reroute.level2_id+",");
			sql.append(recorrect_reroute.level3_id+","+recorrect_reroute.id+",");
			sql.append(recorrect_reroute.del_digit_cnt+",'"+ins_digit+"','");
			sql.append(appen_digit+"')");
			DbCommon.debugMsg(sql);
			stmt.executeUpdate(sql.toString());

			if (!isSingle) DbCommon.close(con);
			DbCommon.debugMsg("[success] insert cpm_t_rcrta data");
			// 10000 marks a completed insert or update.
			r_setCPmRcrta.result = 10000;
			return r_setCPmRcrta;
		} catch(SQLException e) {
			// unique constraint violation: update the existing row instead
			if (e.getErrorCode()==1) {
                try {
					// The same buffer is reused, so the text of the failed insert is cleared
					// before the update is built.
					sql.delete(0, sql.length());
					sql.append("update cpm_t_rcrta set ");
					// In the update path, -1 and "N/A" mean keep the stored value. Each chosen
					// column is appended with a trailing comma.
					if (recorrect_reroute.del_digit_cnt != -1) {
						sql.append("del_digit_cnt="+recorrect_reroute.del_digit_cnt+",");
					}
					// ins_digit and appen_digit must be non-null on this path, since equals is
					// called on them.
					if(!recorrect_reroute.ins_digit.equals("N/A")) {
						sql.append("ins_digit='"+ins_digit+"',");
					}
					if(!recorrect_reroute.appen_digit.equals("N/A")) {
						sql.append("appen_digit='"+appen_digit+"',");
					}
					// Drops the last trailing comma. For example, with only del_digit_cnt 3 given,
					// the statement reads "update cpm_t_rcrta set del_digit_cnt=3 where ...".
					sql.deleteCharAt(sql.length()-1);
					sql.append(" where level1_id="+recorrect_reroute.level1_id);
					sql.append(" and level2_id="+recorrect_reroute.level2_id);
					sql.append(" and level3_id="+recorrect_reroute.level3_id);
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
                // The update path returns here whether it succeeded or failed. The insert error
                // handling below runs only for other error codes.
                return r_setCPmRcrta;
            }
			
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
			// -1 drops the id filter and returns every row under the three levels.
			if (rcrta_id != -1)
			{
				sql.append(" and id="+rcrta_id);
			}
			DbCommon.debugMsg(sql);
			rs = stmt.executeQuery(sql.toString());
			// The rows found are loaded into the SQLResult, which also carries the 10002 no-row
			// code.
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
	
}
