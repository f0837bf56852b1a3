/*
 * Reads and writes rows of six call-monitoring tables (fault, trace, traffic, ACR traffic, RAS
 * traffic and the trace list) over JDBC, with one static method per operation. Each data method
 * takes the process-wide single connection or, when that is null, a pooled one; builds its SQL
 * text by concatenation, quoting text through escape; executes it; and returns an SQLResult.
 * Inserts and the delete report 10000 on success, and every method reports 10001 plus whatever
 * DbCommon.sqlError fills in when an SQLException occurs. Reads hand the ResultSet to
 * DbCommon.setHashtable, whose SQLResult carries the rows and a code the methods log as 10000 for
 * data and 10002 for none. Only pooled connections are closed here; the shared one stays open
 * until SingleConnection.disconnectDb, as main shows.
 */
package com.samsung.nms.db.ctm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.util.LogUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Every member is static and the class keeps no fields, so its methods can be called in any order
 * once a connection source is available; results travel only through the returned SQLResult.
 */
public class DbCtm {

	// doubles single quotes so the value can be placed inside an SQL string literal
	private static String escape(Object value)
	{
		// The parameter is Object, so String.valueOf turns a null argument into the text null, and
		// a null field is stored as the quoted word null rather than as an SQL NULL. For example,
		// it's becomes it''s, which the database reads back as it's.
		return String.valueOf(value).replace("'", "''");
	}

	/*************************************************************************/
	/*                    Ctm_T_Call_Fault_Info Table Using API				 */
	/*************************************************************************/
	public static SQLResult insCtmTCallFaultInfo(Ctm_T_Call_Fault_Info ctm_t_call_fault_info)
	{
		// The trace message is issued first, before a connection is requested, so the call is
		// recorded even when getting the connection or building the query fails.
		DbCommon.traceMsg("TRACE: SQLResult insCtmTCallFaultInfo(Ctm_T_Call_Fault_Info)");

		SQLResult	SQLR = new SQLResult();
		// single_connection starts true and becomes false only when the pool has to be used; that
		// flag alone decides whether this method closes the connection it holds.
		boolean		single_connection = true;
		Connection	conn = null;
		Statement	stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		int			db_count = 0;
		int			rc = 0;

		try
		{
			// The shared connection is tried first. A null return means none is open, and a pooled
			// connection is borrowed instead.
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			stmt = conn.createStatement();

			query.delete(0, query.length());
			query.append("insert into ctm_t_call_fault_info ");
			// This column list fixes the order of the values appended below. A column added here
			// needs its value in the same position, or the insert fails or fills the wrong column.
			query.append("(msn, ne_name, ne_dn, msg_id, event_time, month, message) ");
			query.append("values(");
			// Text fields are wrapped in single quotes after escape doubles any quote inside them.
			// Values are not trimmed on insert, unlike the filter values in the read methods, so
			// surrounding spaces are stored as given.
			query.append("'" + escape(ctm_t_call_fault_info.getMsn()) + "',");
			query.append("'" + escape(ctm_t_call_fault_info.getNeName()) + "',");
			query.append("'" + escape(ctm_t_call_fault_info.getNeDn()) + "',");
			query.append("'" + escape(ctm_t_call_fault_info.getMsgId()) + "',");
			// event_time is parsed with the pattern yyyy-mm-dd hh24:mi:ss, so getEventTime must
			// return text in exactly that shape. Any other shape makes to_date fail, and control
			// goes to the catch block with result 10001.
			query.append("to_date('" + escape(ctm_t_call_fault_info.getEventTime()) + "',");
			query.append("'yyyy-mm-dd hh24:mi:ss'),");
			// month is derived from the same event time. to_char with MM yields the two-digit
			// month text, and to_number drops the leading zero, so a time in March stores 3 and
			// one in November stores 11.
			query.append("to_number(to_char(to_date('" + escape(ctm_t_call_fault_info.getEventTime()));
			query.append("','yyyy-mm-dd hh24:mi:ss'),'MM')),");
			query.append("'" + escape(ctm_t_call_fault_info.getMessage()) + "'");
			query.append(")");

			DbCommon.debugMsg("query -> " + query.toString());

			// The returned row count is not checked. Success is decided only by whether
			// executeUpdate throws an SQLException.
			rc = stmt.executeUpdate(query.toString());

			stmt.close();

			// check auto commit mode
			if(!conn.getAutoCommit())
				conn.commit();

			// Only a pooled connection is handed back. The shared connection belongs to
			// SingleConnection, which opens and closes it through connectDb and disconnectDb.
			if (!single_connection) DbCommon.close(conn);

			// 10000 is the success code; callers compare SQLR.result against it.
			SQLR.result = 10000;
			DbCommon.debugMsg("[success] insert call fault info");
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] insert call fault info");
			// The error code is set before sqlError runs, and SQLR is then replaced by the object
			// sqlError returns, so the caller receives that object with whatever details sqlError
			// recorded.
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			// On the error path a pooled connection is likewise handed back here before returning.
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			// The finally block runs on every path, including runtime exceptions that the catch
			// does not handle. It closes the statement and, for a pooled connection, the
			// connection again. Exceptions from these closes are swallowed, so they cannot replace
			// the result already being returned.
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	/**
	 * Each non-null argument adds an equality condition; a null argument leaves that column
	 * unconstrained. Example: msn null, ne_name A, msg_id B and no times give where ne_name = 'A'
	 * and msg_id = 'B'. Filter values are trimmed, then escaped, before quoting.
	 */
	public static SQLResult getCtmTCallFaultInfo(String msn, String ne_name, String msg_id, String start_time, String end_time)
	{
		DbCommon.traceMsg("TRACE: SQLResult getCtmTCallFaultInfo()");

		SQLResult		SQLR = new SQLResult();
		Connection		conn = null;
		boolean			single_connection = true;
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();
		// and_clause records whether a condition has already been written. Each later condition
		// prefixes and only when it is true.
		boolean			and_clause = false;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.append("select msn, ne_name, ne_dn, msg_id, ");
			// event_time is read back as text in the same pattern the insert parsed, under the
			// column label event_time, so a caller can pass it straight to another insert.
			query.append("to_char(event_time,'yyyy-mm-dd hh24:mi:ss') event_time, message ");
			// The where keyword is written before it is known whether any filter follows. The 1 =
			// 1 tail appended below keeps the statement valid when none does.
			query.append("from ctm_t_call_fault_info where ");
			if (msn != null)
			{
				and_clause = true;
				query.append("msn = '" + escape(msn.trim()) + "' ");
			}

			if (ne_name != null)
			{
				if (and_clause)	query.append("and ");
				query.append("ne_name = '" + escape(ne_name.trim()) + "' ");
				if(!and_clause) and_clause = true;
			}

			if (msg_id != null)
			{
				if (and_clause)	query.append("and ");
				query.append("msg_id = '" + escape(msg_id.trim()) + "' ");
				if(!and_clause) and_clause = true;
			}

			// Both bounds are required. A start_time without an end_time, or the reverse, is
			// ignored, and no time condition is added. between includes both ends, so a row
			// stamped exactly at end_time is returned.
			if (start_time != null && end_time != null)
			{
				if (and_clause)	query.append("and ");
				query.append("event_time between to_date('" + escape(start_time.trim()) + "','yyyy-mm-dd hh24:mi:ss') ");
				query.append("and to_date('" + escape(end_time.trim()) + "','yyyy-mm-dd hh24:mi:ss') ");
				if(!and_clause) and_clause = true;
			}
			// with no filter given, every row
			if (!and_clause) query.append("1 = 1 ");

			DbCommon.debugMsg("query -> " + query.toString());

			// A time bound that does not match yyyy-mm-dd hh24:mi:ss makes to_date fail inside the
			// query, and control passes to the catch block.
			rset = stmt.executeQuery(query.toString());

			// setHashtable consumes the result set and returns the SQLResult that carries the rows
			// and result code. The result set is closed only after it returns.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_connection) DbCommon.close(conn);

			// Only codes 10002 (logged as no data) and 10000 (logged as data found) produce a
			// message. Any other code is returned without one.
			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] There are none call fault info Data.");
			else if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] successfully get call fault info Data.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get call fault info");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	/**
	 * Returns each msn value that appears in the fault table, optionally restricted to one
	 * ne_name. A null ne_name lists values from every row.
	 */
	public static SQLResult getMsnOfCtmTCallFaultInfo(String ne_name)
	{
		DbCommon.traceMsg("TRACE: SQLResult getMsnOfCtmTCallFaultInfo()");

		SQLResult		SQLR = new SQLResult();
		Connection		conn = null;
		boolean			single_connection = true;
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();
		boolean			and_clause = false;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// distinct collapses repeated values, so an msn present in many fault rows comes back
			// once.
			query.append("select distinct msn ");
			query.append("from ctm_t_call_fault_info ");
			// Here the where keyword is written only together with its condition, so no 1 = 1
			// placeholder is needed when ne_name is null.
			if (ne_name != null)
				query.append("where ne_name = '" + escape(ne_name.trim()) + "' ");

			DbCommon.debugMsg("query -> " + query.toString());

			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_connection) DbCommon.close(conn);

			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] There are none call fault info Data.");
			else if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] successfully get call fault info Data.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get call fault info");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	/*************************************************************************/
	/*			Ctm_T_Call_Trace_Info Table Using API			 */
	/*************************************************************************/
	public static SQLResult insCtmTCallTraceInfo(Ctm_T_Call_Trace_Info ctm_t_call_trace_info)
	{
		// Same flow as insCtmTCallFaultInfo, with one more text column, dst_ne, placed fourth in
		// both the column list and the values.
		DbCommon.traceMsg("TRACE: SQLResult insCtmTCallTraceInfo(Ctm_T_Call_Trace_Info)");

		SQLResult	SQLR = new SQLResult();
		boolean		single_connection = true;
		Connection	conn = null;
		Statement	stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		int			db_count = 0;
		int			rc = 0;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			stmt = conn.createStatement();

			query.delete(0, query.length());
			query.append("insert into ctm_t_call_trace_info ");
			// Eight columns are named here, and the values below follow this order: four quoted
			// texts, the parsed event time, the derived month and the message.
			query.append("(msn, ne_name, ne_dn, dst_ne, msg_id, event_time, month, message) ");
			query.append("values(");
			query.append("'" + escape(ctm_t_call_trace_info.getMsn()) + "',");
			query.append("'" + escape(ctm_t_call_trace_info.getNeName()) + "',");
			query.append("'" + escape(ctm_t_call_trace_info.getNeDn()) + "',");
			query.append("'" + escape(ctm_t_call_trace_info.getDstNe()) + "',");
			query.append("'" + escape(ctm_t_call_trace_info.getMsgId()) + "',");
			query.append("to_date('" + escape(ctm_t_call_trace_info.getEventTime()) + "',");
			query.append("'yyyy-mm-dd hh24:mi:ss'),");
			query.append("to_number(to_char(to_date('" + escape(ctm_t_call_trace_info.getEventTime()));
			query.append("','yyyy-mm-dd hh24:mi:ss'),'MM')),");
			query.append("'" + escape(ctm_t_call_trace_info.getMessage()) + "'");
			query.append(")");

			DbCommon.debugMsg("query -> " + query.toString());

			rc = stmt.executeUpdate(query.toString());

			stmt.close();

			// check auto commit mode
			if(!conn.getAutoCommit())
				conn.commit();

			if (!single_connection) DbCommon.close(conn);

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] insert call trace info");
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] insert call trace info");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	/**
	 * Reads call trace rows filtered by msn, ne_name, dst_ne and time range.
	 */
	public static SQLResult getCtmTCallTraceInfo(String msn, String ne_name, String dst_ne, String start_time, String end_time)
	{
		// Unlike the fault read, this filters on dst_ne instead of msg_id and returns dst_ne among
		// the columns. The condition order is msn, ne_name, dst_ne, then the time range.
		DbCommon.traceMsg("TRACE: SQLResult getCtmTCallTraceInfo()");

		SQLResult		SQLR = new SQLResult();
		Connection		conn = null;
		boolean			single_connection = true;
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();
		boolean			and_clause = false;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.append("select msn, ne_name, ne_dn, dst_ne, msg_id, ");
			query.append("to_char(event_time,'yyyy-mm-dd hh24:mi:ss') event_time, message ");
			query.append("from ctm_t_call_trace_info where ");
			if (msn != null)
			{
				and_clause = true;
				query.append("msn = '" + escape(msn.trim()) + "' ");
			}

			if (ne_name != null)
			{
				if (and_clause)	query.append("and ");
				query.append("ne_name = '" + escape(ne_name.trim()) + "' ");
				if(!and_clause) and_clause = true;
			}

			// dst_ne is trimmed and escaped like the other filters. Passing null leaves the
			// destination unconstrained.
			if (dst_ne != null)
			{
				if (and_clause)	query.append("and ");
				query.append("dst_ne = '" + escape(dst_ne.trim()) + "' ");
				if(!and_clause) and_clause = true;
			}

			if (start_time != null && end_time != null)
			{
				if (and_clause)	query.append("and ");
				query.append("event_time between to_date('" + escape(start_time.trim()) + "','yyyy-mm-dd hh24:mi:ss') ");
				query.append("and to_date('" + escape(end_time.trim()) + "','yyyy-mm-dd hh24:mi:ss') ");
				if(!and_clause) and_clause = true;
			}
			// with no filter given, every row
			if (!and_clause) query.append("1 = 1 ");

			DbCommon.debugMsg("query -> " + query.toString());

			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_connection) DbCommon.close(conn);

			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] There are none call trace info Data.");
			else if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] successfully get call trace info Data.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get call trace info");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	public static SQLResult getMsnOfCtmTCallTraceInfo(String ne_name)
	{
		// Same as getMsnOfCtmTCallFaultInfo but over ctm_t_call_trace_info. A null ne_name returns
		// every distinct msn in that table.
		DbCommon.traceMsg("TRACE: SQLResult getMsnOfCtmTCallTraceInfo()");

		SQLResult		SQLR = new SQLResult();
		Connection		conn = null;
		boolean			single_connection = true;
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();
		boolean			and_clause = false;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.append("select distinct msn ");
			query.append("from ctm_t_call_trace_info ");
			if (ne_name != null)
				query.append("where ne_name = '" + escape(ne_name.trim()) + "' ");

			DbCommon.debugMsg("query -> " + query.toString());

			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_connection) DbCommon.close(conn);

			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] There are none call trace info Data.");
			else if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] successfully get call trace info Data.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get call trace info");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	/*************************************************************************/
	/*			Ctm_T_Call_Traffic_Info Table Using API			 */
	/*************************************************************************/
	public static SQLResult insCtmTCallTrafficInfo(Ctm_T_Call_Traffic_Info ctm_t_call_traffic_info)
	{
		// Writes to ctm_t_call_traffic_info with the same seven columns, and the same event-time
		// and month handling, as the fault insert.
		DbCommon.traceMsg("TRACE: SQLResult insCtmTCallTrafficInfo(Ctm_T_Call_Traffic_Info)");

		SQLResult	SQLR = new SQLResult();
		boolean		single_connection = true;
		Connection	conn = null;
		Statement	stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		int			db_count = 0;
		int			rc = 0;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			stmt = conn.createStatement();

			query.delete(0, query.length());
			query.append("insert into ctm_t_call_traffic_info ");
			// The month column is computed from event_time in SQL, so the object supplies no month
			// value of its own.
			query.append("(msn, ne_name, ne_dn, msg_id, event_time, month, message) ");
			query.append("values(");
			query.append("'" + escape(ctm_t_call_traffic_info.getMsn()) + "',");
			query.append("'" + escape(ctm_t_call_traffic_info.getNeName()) + "',");
			query.append("'" + escape(ctm_t_call_traffic_info.getNeDn()) + "',");
			query.append("'" + escape(ctm_t_call_traffic_info.getMsgId()) + "',");
			query.append("to_date('" + escape(ctm_t_call_traffic_info.getEventTime()) + "',");
			query.append("'yyyy-mm-dd hh24:mi:ss'),");
			query.append("to_number(to_char(to_date('" + escape(ctm_t_call_traffic_info.getEventTime()));
			query.append("','yyyy-mm-dd hh24:mi:ss'),'MM')),");
			query.append("'" + escape(ctm_t_call_traffic_info.getMessage()) + "'");
			query.append(")");

			DbCommon.debugMsg("query -> " + query.toString());

			rc = stmt.executeUpdate(query.toString());

			stmt.close();

			// check auto commit mode
			if(!conn.getAutoCommit())
				conn.commit();

			if (!single_connection) DbCommon.close(conn);

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] insert call trace info");
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] insert call trace info");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	public static SQLResult getCtmTCallTrafficInfo(String msn, String ne_name, String ne_dn, String msg_id, String start_time, String end_time)
	{
		// Accepts one more filter than the fault read, ne_dn. Conditions are written in the order
		// msn, ne_name, ne_dn, msg_id, then the time range, each joined with and.
		DbCommon.traceMsg("TRACE: SQLResult getCtmTCallTrafficInfo()");

		SQLResult		SQLR = new SQLResult();
		Connection		conn = null;
		boolean			single_connection = true;
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();
		boolean			and_clause = false;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.append("select msn, ne_name, ne_dn, msg_id, ");
			query.append("to_char(event_time,'yyyy-mm-dd hh24:mi:ss') event_time, message ");
			query.append("from ctm_t_call_traffic_info where ");
			if (msn != null)
			{
				and_clause = true;
				query.append("msn = '" + escape(msn.trim()) + "' ");
			}

			if (ne_name != null)
			{
				if (and_clause)	query.append("and ");
				query.append("ne_name = '" + escape(ne_name.trim()) + "' ");
				if(!and_clause) and_clause = true;
			}

			// ne_dn is compared as exact text after trimming, so a caller must pass the full
			// stored value.
			if (ne_dn != null)
			{
				if (and_clause)	query.append("and ");
				query.append("ne_dn = '" + escape(ne_dn.trim()) + "' ");
				if(!and_clause) and_clause = true;
			}

			if (msg_id != null)
			{
				if (and_clause)	query.append("and ");
				query.append("msg_id = '" + escape(msg_id.trim()) + "' ");
				if(!and_clause) and_clause = true;
			}

			if (start_time != null && end_time != null)
			{
				if (and_clause)	query.append("and ");
				query.append("event_time between to_date('" + escape(start_time.trim()) + "','yyyy-mm-dd hh24:mi:ss') ");
				query.append("and to_date('" + escape(end_time.trim()) + "','yyyy-mm-dd hh24:mi:ss') ");
				if(!and_clause) and_clause = true;
			}
			// with no filter given, every row
			if (!and_clause) query.append("1 = 1 ");

			DbCommon.debugMsg("query -> " + query.toString());

			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_connection) DbCommon.close(conn);

			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] There are none call traffic info Data.");
			else if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] successfully get call traffic info Data.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get call traffic info");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	/*************************************************************************/
	/*               Ctm_T_Call_Traffic_Info_Acr Table Using API             */
	/*************************************************************************/
	public static SQLResult insCtmTCallTrafficInfoAcr(Ctm_T_Call_Traffic_Info_Acr ctm_t_call_traffic_info_acr)
	{
		// Inserts one ACR throughput sample. The three numeric columns follow the month in the
		// column list, and only the first three columns are quoted text.
		DbCommon.traceMsg("TRACE: SQLResult insCtmTCallTrafficInfoAcr(Ctm_T_Call_Traffic_Info_Acr)");

		SQLResult	SQLR = new SQLResult();
		boolean		single_connection = true;
		Connection	conn = null;
		Statement	stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		int			db_count = 0;
		int			rc = 0;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			stmt = conn.createStatement();

			query.delete(0, query.length());
			query.append("insert into ctm_t_call_traffic_info_acr ");
			query.append("(msn, ne_name, ne_dn, event_time, month, tx_thruput, txrx_thruput, rx_thruput) ");
			query.append("values(");
			query.append("'" + escape(ctm_t_call_traffic_info_acr.getMsn()) + "',");
			query.append("'" + escape(ctm_t_call_traffic_info_acr.getNeName()) + "',");
			query.append("'" + escape(ctm_t_call_traffic_info_acr.getNeDn()) + "',");
			query.append("to_date('" + escape(ctm_t_call_traffic_info_acr.getEventTime()) + "',");
			query.append("'yyyy-mm-dd hh24:mi:ss'),");
			query.append("to_number(to_char(to_date('" + escape(ctm_t_call_traffic_info_acr.getEventTime()));
			query.append("','yyyy-mm-dd hh24:mi:ss'),'MM')),");
			// The throughput values are appended without quotes or escape, so they reach the SQL
			// as numeric literals taken from their string form. Text that is not a valid number
			// makes the statement fail, and 10001 is returned.
			query.append(ctm_t_call_traffic_info_acr.getTxThruput() + ",");
			query.append(ctm_t_call_traffic_info_acr.getTxRxThruput() + ",");
			query.append(ctm_t_call_traffic_info_acr.getRxThruput());
			query.append(")");

			DbCommon.debugMsg("query -> " + query.toString());

			rc = stmt.executeUpdate(query.toString());

			stmt.close();

			// check auto commit mode
			if(!conn.getAutoCommit())
				conn.commit();

			if (!single_connection) DbCommon.close(conn);

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] insert call traffic info acr");
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] insert call traffic info acr");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	public static SQLResult getCtmTCallTrafficInfoAcr(String msn, String ne_name, String start_time, String end_time)
	{
		// Filters on msn, ne_name and the time range only. With all of them null, the 1 = 1 tail
		// returns the whole table.
		DbCommon.traceMsg("TRACE: SQLResult getCtmTCallTrafficInfoAcr()");

		SQLResult		SQLR = new SQLResult();
		Connection		conn = null;
		boolean			single_connection = true;
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();
		boolean			and_clause = false;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.append("select msn, ne_name, ne_dn, ");
			query.append("to_char(event_time,'yyyy-mm-dd hh24:mi:ss') event_time, ");
			// The throughput columns are returned as stored, while event_time is turned into text
			// with the same pattern used on insert.
			query.append("tx_thruput, txrx_thruput, rx_thruput ");
			query.append("from ctm_t_call_traffic_info_acr where ");
			if (msn != null)
			{
				and_clause = true;
				query.append("msn = '" + escape(msn.trim()) + "' ");
			}

			if (ne_name != null)
			{
				if (and_clause)	query.append("and ");
				query.append("ne_name = '" + escape(ne_name.trim()) + "' ");
				if(!and_clause) and_clause = true;
			}

			if (start_time != null && end_time != null)
			{
				if (and_clause)	query.append("and ");
				query.append("event_time between to_date('" + escape(start_time.trim()) + "','yyyy-mm-dd hh24:mi:ss') ");
				query.append("and to_date('" + escape(end_time.trim()) + "','yyyy-mm-dd hh24:mi:ss') ");
				if(!and_clause) and_clause = true;
			}
			// with no filter given, every row
			if (!and_clause) query.append("1 = 1 ");

			DbCommon.debugMsg("query -> " + query.toString());

			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_connection) DbCommon.close(conn);

			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] There are none call traffic info acr Data.");
			else if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] successfully get call traffic info acr Data.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get call traffic info acr");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	public static SQLResult getMsnOfCtmTCallTrafficInfoAcr(String ne_name)
	{
		// Same as the other msn listings, over ctm_t_call_traffic_info_acr.
		DbCommon.traceMsg("TRACE: SQLResult getMsnOfCtmTCallTrafficInfoAcr()");

		SQLResult		SQLR = new SQLResult();
		Connection		conn = null;
		boolean			single_connection = true;
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();
		boolean			and_clause = false;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.append("select distinct msn ");
			query.append("from ctm_t_call_traffic_info_acr ");
			if (ne_name != null)
				query.append("where ne_name = '" + escape(ne_name.trim()) + "' ");

			DbCommon.debugMsg("query -> " + query.toString());

			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_connection) DbCommon.close(conn);

			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] There are none call traffic info acr Data.");
			else if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] successfully get call traffic info acr Data.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get call traffic info acr");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	/************************************************************************/
	/*                Ctm_T_Call_Traffic_Info_Ras Table Using API	        */
	/************************************************************************/
	public static SQLResult insCtmTCallTrafficInfoRas(Ctm_T_Call_Traffic_Info_Ras ctm_t_call_traffic_info_ras)
	{
		// Inserts one RAS traffic sample made of three quoted texts, the event time, the derived
		// month and forty numeric counters.
		DbCommon.traceMsg("TRACE: SQLResult insCtmTCallTrafficInfoRas(Ctm_T_Call_Traffic_Info_Ras)");

		SQLResult	SQLR = new SQLResult();
		boolean		single_connection = true;
		Connection	conn = null;
		Statement	stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		int			db_count = 0;
		int			rc = 0;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			stmt = conn.createStatement();

			query.delete(0, query.length());
			query.append("insert into ctm_t_call_traffic_info_ras ");
			// No column list is given, so the values must match the table's column order exactly.
			// The order here mirrors the column names in getCtmTCallTrafficInfoRas, which are
			// listed after ne_dn and event_time in that query.
			query.append("values(");
			query.append("'" + escape(ctm_t_call_traffic_info_ras.getMsn()) + "',");
			query.append("'" + escape(ctm_t_call_traffic_info_ras.getNeName()) + "',");
			query.append("'" + escape(ctm_t_call_traffic_info_ras.getNeDn()) + "',");
			query.append("to_date('" + escape(ctm_t_call_traffic_info_ras.getEventTime()) + "',");
			query.append("'yyyy-mm-dd hh24:mi:ss'),");
			query.append("to_number(to_char(to_date('" + escape(ctm_t_call_traffic_info_ras.getEventTime()));
			query.append("','yyyy-mm-dd hh24:mi:ss'),'MM')),");
			// Six downlink and uplink totals come first, then a count and four numbered slots (0
			// to 3) of five downlink values each, then a count and four slots of three uplink
			// values each: 6 + 1 + 20 + 1 + 12 = 40 unquoted numeric values.
			query.append(ctm_t_call_traffic_info_ras.getDLTxSdus() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTxBytes() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLReTxSdus() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLReTxBytes() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULRxSdus() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULRxBytes() + ",");
			query.append(ctm_t_call_traffic_info_ras.getNumDLTCid() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCid0() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCTxSdus0() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCTxBytes0() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCReTxSdus0() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCReTxBytes0() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCid1() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCTxSdus1() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCTxBytes1() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCReTxSdus1() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCReTxBytes1() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCid2() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCTxSdus2() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCTxBytes2() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCReTxSdus2() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCReTxBytes2() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCid3() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCTxSdus3() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCTxBytes3() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCReTxSdus3() + ",");
			query.append(ctm_t_call_traffic_info_ras.getDLTCReTxBytes3() + ",");
			// The uplink group begins here with its count, followed by slots 0 to 3, each holding
			// three values. The last value has no trailing comma because the closing parenthesis
			// follows.
			query.append(ctm_t_call_traffic_info_ras.getNumULTCid() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCid0() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCRxSdus0() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCRxBytes0() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCid1() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCRxSdus1() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCRxBytes1() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCid2() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCRxSdus2() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCRxBytes2() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCid3() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCRxSdus3() + ",");
			query.append(ctm_t_call_traffic_info_ras.getULTCRxBytes3());
			query.append(")");
								
			DbCommon.debugMsg("query -> " + query.toString());

			rc = stmt.executeUpdate(query.toString());

			stmt.close();

			// check auto commit mode
			if(!conn.getAutoCommit())
				conn.commit();

			if (!single_connection) DbCommon.close(conn);

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] insert call traffic info ras");
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] insert call traffic info ras");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	public static SQLResult getCtmTCallTrafficInfoRas(String msn, String ne_name, String start_time, String end_time)
	{
		// The conditions match those of the ACR read: msn, ne_name and an inclusive time range,
		// each optional.
		DbCommon.traceMsg("TRACE: SQLResult getCtmTCallTrafficInfoRas()");

		SQLResult		SQLR = new SQLResult();
		Connection		conn = null;
		boolean			single_connection = true;
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();
		boolean			and_clause = false;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			// Every counter column is named explicitly and month is left out, so the result has
			// event_time as text followed by the forty counters in insert order.
			query.append("select msn, ne_name, ne_dn, ");
			query.append("to_char(event_time,'yyyy-mm-dd hh24:mi:ss') event_time, ");
			query.append("dl_tx_sdus,dl_tx_bytes,dl_re_tx_sdus,dl_re_tx_bytes,ul_rx_sdus,");
			query.append("ul_rx_bytes,num_dltc_id,dltc_id0,dltc_tx_sdus0,dltc_tx_bytes0,");
			query.append("dltc_re_tx_sdus0,dltc_re_tx_bytes0,dltc_id1,dltc_tx_sdus1,");
			query.append("dltc_tx_bytes1,dltc_re_tx_sdus1,dltc_re_tx_bytes1,dltc_id2,");
			query.append("dltc_tx_sdus2,dltc_tx_bytes2,dltc_re_tx_sdus2,dltc_re_tx_bytes2,");
			query.append("dltc_id3,dltc_tx_sdus3,dltc_tx_bytes3,dltc_re_tx_sdus3,");
			query.append("dltc_re_tx_bytes3,num_ultc_id,ultc_id0,ultc_rx_sdus0,ultc_rx_bytes0,");
			query.append("ultc_id1,ultc_rx_sdus1,ultc_rx_bytes1,ultc_id2,ultc_rx_sdus2,");
			query.append("ultc_rx_bytes2,ultc_id3,ultc_rx_sdus3,ultc_rx_bytes3 ");
			query.append("from ctm_t_call_traffic_info_ras where ");
			if (msn != null)
			{
				and_clause = true;
				query.append("msn = '" + escape(msn.trim()) + "' ");
			}

			if (ne_name != null)
			{
				if (and_clause)	query.append("and ");
				query.append("ne_name = '" + escape(ne_name.trim()) + "' ");
				if(!and_clause) and_clause = true;
			}

			if (start_time != null && end_time != null)
			{
				if (and_clause)	query.append("and ");
				query.append("event_time between to_date('" + escape(start_time.trim()) + "','yyyy-mm-dd hh24:mi:ss') ");
				query.append("and to_date('" + escape(end_time.trim()) + "','yyyy-mm-dd hh24:mi:ss') ");
				if(!and_clause) and_clause = true;
			}
			// with no filter given, every row
			if (!and_clause) query.append("1 = 1 ");

			DbCommon.debugMsg("query -> " + query.toString());

			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_connection) DbCommon.close(conn);

			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] There are none call traffic info ras Data.");
			else if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] successfully get call traffic info ras Data.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get call traffic info ras");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	public static SQLResult getMsnOfCtmTCallTrafficInfoRas(String ne_name)
	{
		// Same as the other msn listings, over ctm_t_call_traffic_info_ras.
		DbCommon.traceMsg("TRACE: SQLResult getMsnOfCtmTCallTrafficInfoRas()");

		SQLResult		SQLR = new SQLResult();
		Connection		conn = null;
		boolean			single_connection = true;
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();
		boolean			and_clause = false;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.append("select distinct msn ");
			query.append("from ctm_t_call_traffic_info_ras ");
			if (ne_name != null)
				query.append("where ne_name = '" + escape(ne_name.trim()) + "' ");

			DbCommon.debugMsg("query -> " + query.toString());

			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_connection) DbCommon.close(conn);

			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] There are none call traffic info ras Data.");
			else if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] successfully get call traffic info ras Data.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get call traffic info ras");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	/************************************************************************/
	/*                Ctm_T_Call_Trace_List Table Using API	                */
	/************************************************************************/
	public static SQLResult insCtmTCallTraceList(Ctm_T_Call_Trace_List ctm_call_trace_list)
	{
		// Inserts one trace-list entry. Its return code follows the same success and error rules
		// as the other inserts.
		DbCommon.traceMsg("TRACE: SQLResult insCtmTCallTraceList(Ctm_T_Call_Trace_List)");

		SQLResult	SQLR = new SQLResult();
		boolean		single_connection = true;
		Connection	conn = null;
		Statement	stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		int			db_count = 0;
		int			rc = 0;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			stmt = conn.createStatement();

			query.delete(0, query.length());
			query.append("insert into ctm_t_call_trace_list ");
			// No column list is given, so the fourteen values must follow the table's column
			// order. The five text values are quoted and escaped, while type and the eight flag
			// and traffic values are appended bare as numbers.
			query.append("values(");
			query.append("'" + escape(ctm_call_trace_list.getSysAlias()) + "',");
			query.append(ctm_call_trace_list.getType() + ",");
			query.append("'" + escape(ctm_call_trace_list.getMacAddr()) + "',");
			query.append("'" + escape(ctm_call_trace_list.getNai()) + "',");
			query.append("'" + escape(ctm_call_trace_list.getUserName()) + "',");
			query.append("'" + escape(ctm_call_trace_list.getOperUser()) + "',");
			query.append(ctm_call_trace_list.getBasicFlag() + ",");
			query.append(ctm_call_trace_list.getServiceFlag() + ",");
			query.append(ctm_call_trace_list.getHoFlag() + ",");
			query.append(ctm_call_trace_list.getAuthFlag() + ",");
			query.append(ctm_call_trace_list.getAccFlag() + ",");
			query.append(ctm_call_trace_list.getAcrTraffic() + ",");
			query.append(ctm_call_trace_list.getRasTraffic() + ",");
			// The last value closes the values list itself, so no separate closing append follows.
			query.append(ctm_call_trace_list.getRasRf() + ")");

			DbCommon.debugMsg("query -> " + query.toString());

			rc = stmt.executeUpdate(query.toString());

			stmt.close();

			// check auto commit mode
			if(!conn.getAutoCommit())
				conn.commit();

			if (!single_connection) DbCommon.close(conn);

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] insert call trace list");
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] insert call trace list");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	/**
	 * sys_alias must be non-null because equals is called on it. The exact text N/A selects every
	 * row, while any other value is trimmed and matched exactly.
	 */
	public static SQLResult getCtmTCallTraceList(String sys_alias)
	{ 
		DbCommon.traceMsg("TRACE: SQLResult getCtmTCallTraceList()");

		SQLResult		SQLR = new SQLResult();
		Connection		conn = null;
		boolean			single_connection = true;
		Statement		stmt = null;
		ResultSet		rset = null;
		StringBuffer	query = new StringBuffer();

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.append("select * from ctm_t_call_trace_list ");
			// N/A is compared before trimming, so only the exact text N/A disables the filter. A
			// value of N/A with spaces passes this test, is trimmed to N/A and then matches only
			// rows whose sys_alias is literally N/A.
			if (!sys_alias.equals("N/A"))
				query.append("where sys_alias = '" + escape(sys_alias.trim()) + "' ");

			// Rows are sorted by sys_alias and then mac_addr, so all entries of one system come
			// back together. These are the same two columns delCtmTCallTraceList uses to pick
			// rows.
			query.append("order by sys_alias, mac_addr");

			DbCommon.debugMsg("query -> " + query.toString());

			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if (!single_connection) DbCommon.close(conn);

			if (SQLR.result == 10002)
				DbCommon.debugMsg("[success] There are none call trace list Data.");
			else if (SQLR.result == 10000)
				DbCommon.debugMsg("[success] successfully get call trace list Data.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get call trace list");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	/**
	 * Both arguments must be non-null, and the text N/A leaves that column unconstrained. With
	 * sys_alias S and mac_addr M the statement ends where sys_alias = 'S' and mac_addr = 'M'. With
	 * both N/A no where clause is written, and every row of the table is deleted.
	 */
	public static SQLResult delCtmTCallTraceList (String sys_alias, String mac_addr)
	{
		DbCommon.traceMsg("TRACE: SQLResult delCtmTCallTraceList(String,String)");

		SQLResult	SQLR = new SQLResult();
		boolean		single_connection = true;
		Connection	conn = null;
		Statement	stmt = null;
		StringBuffer query = new StringBuffer();
		int			rc = 0;
		boolean		and_clause = false;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			// set auto commit mode
			conn.setAutoCommit(true);

			// Because auto-commit was switched on just before, the delete commits as it executes.
			// The setting stays on the connection afterwards, including the shared one that later
			// calls reuse.
			stmt = conn.createStatement();

			query.delete(0, query.length());
			query.append("delete from ctm_t_call_trace_list ");

			// and_clause starts false, so the first condition written gets where and any second
			// one gets and.
			if (!sys_alias.equals("N/A"))
			{
				if (!and_clause)	query.append("where ");
				else query.append("and ");
				query.append("sys_alias = '" + escape(sys_alias.trim()) + "' ");
				and_clause = true;
			}

			// mac_addr is checked the same way as sys_alias. An untrimmed value other than exactly
			// N/A becomes a filter.
			if (!mac_addr.equals("N/A"))
			{
				if (!and_clause)	query.append("where ");
				else query.append("and ");
				query.append("mac_addr = '" + escape(mac_addr.trim()) + "' ");
				and_clause = true;
			}

			DbCommon.debugMsg("query -> " + query.toString());

			// A delete that matches no rows does not throw, so the method still reports 10000 in
			// that case.
			rc = stmt.executeUpdate(query.toString());

				stmt.close();

			// check auto commit mode
			if(!conn.getAutoCommit())
				conn.commit();

			if (!single_connection) DbCommon.close(conn);

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] delete call trace list");
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] delete call trace list");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e , SQLR);
			DbCommon.printErrMsg(SQLR);
			if (!single_connection) DbCommon.close(conn);
			return SQLR;
		}
		finally
		{
			if(stmt!=null) {try{stmt.close();}catch(Exception e){}}
			if(!single_connection) if(conn!=null) {try{DbCommon.close(conn);}catch(Exception e){}}
		}
	}

	/*************************************************************************/
	/*                           Main Test                                   */
	/*************************************************************************/
	public static void main(String [] args)
	{
		System.out.println("DbGm.java test.");

		// proc.name is read from the JVM system properties and passed to LogUtil.init, so a null
		// is passed when the property is not set on the command line.
		String proc_name = System.getProperty("proc.name");
		LogUtil.init(proc_name);

		SQLResult SQLR = new SQLResult();

		// connectDb opens the shared connection. When it succeeds, the call below takes the
		// SingleConnection branch and leaves that connection open. The returned result is not
		// examined before continuing.
		SQLR = SingleConnection.connectDb();

		// These levels are static fields on DbCommon, so setting them here affects every later
		// DbCommon message in this process, including those of the query below.
		DbCommon._DB_DEBUG_ = 2;
		DbCommon._DB_TRACE_ = 2;

		// setEventTime takes the yyyy-mm-dd hh24:mi:ss text form that the insert methods pass to
		// to_date.
		Ctm_T_Call_Traffic_Info_Ras ctm_t_call_traffic_info_ras = new Ctm_T_Call_Traffic_Info_Ras();

		ctm_t_call_traffic_info_ras.setMsn("msn");
		ctm_t_call_traffic_info_ras.setNeName("ne_name");
		ctm_t_call_traffic_info_ras.setNeDn("ne_dn");
		ctm_t_call_traffic_info_ras.setEventTime("2005-10-06 13:00:00");

		// The range runs from the first to the last second of a single day, and between includes
		// both ends, so rows stamped at either bound are returned.
		SQLR = getCtmTCallTrafficInfoRas("msn","ne_name","2005-10-06 00:00:00", "2005-10-06 23:59:59");

		// The shared connection is released first. The pool's cached connections are closed
		// separately by closeCacheImpl.
		SQLR = SingleConnection.disconnectDb();

		ConnectionPool.closeCacheImpl();
	}
}
