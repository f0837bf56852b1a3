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
 * Static table helpers: each method builds literal SQL from its arguments and reports the outcome
 * in an SQLResult instead of throwing.
 */
public class DbCPm 
{	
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
		int useSingleConnection=1;

		// single quotes in text values are doubled so they stay inside the SQL literal
		String name = cpm_acoustic_anm.name==null ? null : cpm_acoustic_anm.name.replace("'","''");
		String protocol = cpm_acoustic_anm.protocol==null ? null : cpm_acoustic_anm.protocol.replace("'","''");
		String acstc_type = cpm_acoustic_anm.acstc_type==null ? null : cpm_acoustic_anm.acstc_type.replace("'","''");

		// The shared single connection is used when one exists; otherwise a pooled one is taken.
		// Only a pooled connection (useSingleConnection 0) is closed by this method, so the shared
		// one stays open for other callers.
		Connection conn = SingleConnection.getConnection();

		if(conn==null) 
		{
			useSingleConnection=0;
			conn = ConnectionPool.getConnection();
		}

		try 
		{
			stmt = conn.createStatement();

			// No column list is given, so the values must follow the table's column order exactly:
			// the three levels, id, name, stat, call_class, call_reason, protocol, acstc_type,
			// acstc_id, rpt_cnter, cause.
			sql.append("insert into cpm_t_acoustic_anm values(");
			sql.append(cpm_acoustic_anm.level1_id+",");	sql.append(cpm_acoustic_anm.level2_id+",");
			sql.append(cpm_acoustic_anm.level3_id+",");	sql.append(cpm_acoustic_anm.id+",");
			sql.append("'"+name+"'"+",");sql.append(cpm_acoustic_anm.stat+",");
			sql.append(cpm_acoustic_anm.call_class+",");sql.append(cpm_acoustic_anm.call_reason+",");
			sql.append("'"+protocol+"'"+",");sql.append("'"+acstc_type+"'"+",");
			sql.append(cpm_acoustic_anm.acstc_id+",");	sql.append(cpm_acoustic_anm.rpt_cnter+",");
			sql.append(cpm_acoustic_anm.cause+")");
			DbCommon.debugMsg(sql);

			stmt.executeUpdate(sql.toString());
			if(useSingleConnection==0) DbCommon.close(conn);
			DbCommon.debugMsg("[success] insert cpm_t_acoustic_anm data");
			// Both the insert path and the update path report success as 10000.
			sqlResult.result = 10000;

		} 
		catch(SQLException se) 
		{	
			if(se.getErrorCode()==1) // 이미 입력된 데이타가 있을때, update문을 실행한다.
			{
				try
				{
					// The update reuses the same buffer. It writes only fields that differ from
					// the "leave unchanged" markers: -1 for numbers and "N/A" for text. The four
					// key columns pick the row and are never changed.
					sql.delete(0,sql.length());
					sql.append("update cpm_t_acoustic_anm set ");
					// The test uses the raw field, so "N/A" is matched before quote doubling. The
					// doubled copy is what goes into the statement.
					if(!cpm_acoustic_anm.name.equals("N/A")) sql.append("name='"+name+"',");
					if(cpm_acoustic_anm.stat!=-1) sql.append("stat="+cpm_acoustic_anm.stat+",");
					if(cpm_acoustic_anm.call_class!=-1) sql.append("call_class="+cpm_acoustic_anm.call_class+",");
					if(cpm_acoustic_anm.call_reason!=-1) sql.append("call_reason="+cpm_acoustic_anm.call_reason+",");
					if(!cpm_acoustic_anm.protocol.equals("N/A")) sql.append("protocol='"+protocol+"',");
					if(!cpm_acoustic_anm.acstc_type.equals("N/A")) sql.append("acstc_type='"+acstc_type+"',");
					if(cpm_acoustic_anm.acstc_id!=-1) sql.append("acstc_id="+cpm_acoustic_anm.acstc_id+",");
					if(cpm_acoustic_anm.rpt_cnter!=-1) sql.append("rpt_cnter="+cpm_acoustic_anm.rpt_cnter+",");
					if(cpm_acoustic_anm.cause!=-1) sql.append("cause="+cpm_acoustic_anm.cause+",");
					// Removes the comma left by the last assignment, for example "stat=2,cause=5,"
					// becomes "stat=2,cause=5".
					sql.deleteCharAt(sql.length()-1);

					sql.append(" where level1_id="+cpm_acoustic_anm.level1_id);
					sql.append(" and level2_id="+cpm_acoustic_anm.level2_id);
					sql.append(" and level3_id="+cpm_acoustic_anm.level3_id);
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
			// Runs on every path, including after an earlier close. Close failures are ignored so
			// they never replace the result already in sqlResult.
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

		// The argument dump is printed only when _DB_TRACE_ is 1.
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
			// An id of -1 drops the id filter, returning every id under the three levels.
			if(id!=-1) sql.append(" and id="+id);

			DbCommon.debugMsg(sql);

			rset = stmt.executeQuery(sql.toString());
			// setHashtable fills sqlResult from the rows. The debug message below shows it leaves
			// 10002 when nothing matched, which still counts as a successful read.
			sqlResult = DbCommon.setHashtable(rset,sqlResult);

			// The result set and statement are closed before a pooled connection is released.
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

			// Unlike the read, every key is required here: an id of -1 matches only rows stored
			// with id -1. A key that matches no row is not an error.
			sql.append("delete from cpm_t_acoustic_anm where level1_id=");
			sql.append(level1_id+" and level2_id="+level2_id);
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

			// Positional insert: profile first, then ncos through hold in table column order.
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
			// As in the acoustic table, a duplicate profile falls through to an update of the
			// existing row.
			if(se.getErrorCode()==1) // 이미 입력된 데이타가 있을때, update문을 실행한다.
			{
				try
				{
					sql.delete(0,sql.length());
					sql.append("update cpm_t_svc_profile set ");
					// Each service field is written only when it is not -1. The profile is the key
					// and is never updated.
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
					sql.deleteCharAt(sql.length()-1);
					
					// The row is chosen by profile alone.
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
			// A profile of -1 lists every profile. Results are always ordered by profile.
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

			// Here -1 is not a wildcard; only the exact profile value is deleted.
			sql.append("delete from cpm_t_svc_profile where profile="+profile);

			DbCommon.debugMsg(sql);

			stmt.executeUpdate(sql.toString());
			stmt.close();
			if(useSingleConnection==0) DbCommon.close(conn);
			// A successful delete reports 10000 even when no row matched.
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
	 * Turns on debug and trace output, then writes one sample record keyed 1/1/1/1 with one
	 * deleted digit and "test" digit strings.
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
