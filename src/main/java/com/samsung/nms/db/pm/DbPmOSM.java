/*
 * Reads and writes four tables of performance-management settings (thresholds, port monitors,
 * user-id monitors and automatic reports) and reads one measured value from pm_t_base. Each static
 * method builds one SQL string, runs it and packs the outcome into a new SQLResult. Every method
 * uses the shared connection from SingleConnection when there is one, otherwise it borrows a
 * ConnectionPool connection, and only a borrowed connection is handed back through DbCommon.close.
 * The result field holds 10000 on the success path, 10001 where the code flags an error and 10002
 * when a count or row set is empty, while FRV_boolean, FRV_int, FRV_double or
 * DbCommon.setHashtable carry the data. In partial updates, integer fields equal to -1 and strings
 * equal to "N/A" leave the stored column unchanged.
 */
package com.samsung.nms.db.pm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class DbPmOSM {
	/**
	 * Values accepted as sort_direction by the paged readers getThresholdInfo and
	 * getPmAutoReportInfo. Any other value only logs a message and adds no asc or desc keyword, so
	 * the database's default order applies to the last sort key.
	 */
	public static final int ASCENDING = 1;
	public static final int DESCENDING = 2;

	/**
	 * Sets FRV_boolean to show whether a threshold row exists for the six-part key dn, cabinet_no,
	 * slot_no, card_type, signal_type and thres_formula, with result 10000 once the count query
	 * has run. setPmThresholdInfoOSM repeats this exact count to choose between insert and update,
	 * so the two key definitions have to change together.
	 */
	public static SQLResult checkPmThreshold(Pm_T_Threshold_Info_OSM pm_t_threshold)
	{
		DbCommon.traceMsg("TRACE: SQLResult checkPmThreshold()");

		/*declare return type*/
		SQLResult SQLR = new SQLResult();

		/*db connections*/
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int db_count = 0;

		try
		{
			// Uses the shared connection first. Only when SingleConnection returns null is a pool
			// connection borrowed, and single_connection then becomes false so the close calls
			// below apply to it; the shared connection is never closed here.
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			// Auto-commit is switched on explicitly. On the shared connection the setting stays in
			// force for every later caller, because that connection is not closed by this method.
			conn.setAutoCommit(true);

			query.delete(0, query.length());
			query.append("select count(*) count from pm_t_threshold_info_osm ");
			query.append("where dn = ? ");
			// Numeric key parts are written straight into the SQL text while the three string
			// parts use placeholders, so indexes 1, 2 and 3 bind dn, card_type and thres_formula
			// in that order.
			query.append(new StringBuffer().append("and cabinet_no = ").append(pm_t_threshold.getCabinetNo()).append(" ").toString());
			query.append(new StringBuffer().append("and slot_no = ").append(pm_t_threshold.getSlotNo()).append(" ").toString());
			query.append("and card_type = ? ");
			query.append(new StringBuffer().append("and signal_type = ").append(pm_t_threshold.getSignalType()).append(" ").toString());
			query.append("and thres_formula = ?");

			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			// The query printed just above still shows a question mark wherever a string will be
			// bound, so the debug text is not the exact SQL that runs.
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, String.valueOf(pm_t_threshold.getDn()));
			pstmt.setString(2, String.valueOf(pm_t_threshold.getCardType()));
			pstmt.setString(3, String.valueOf(pm_t_threshold.getThresFormula()));
			rset = pstmt.executeQuery();

			if (rset.next())
			{
				// An aggregate count without grouping returns a single row, so the if only guards
				// the read, and db_count stays 0 if no row came back.
				db_count = rset.getInt("count");
			}
			rset.close();

			// One matching row and several duplicates give the same answer here. Only the presence
			// of the key is reported.
			if (db_count >= 1)
			{
				SQLR.FRV_boolean = true;
			}
			else if (db_count <= 0)
			{
				SQLR.FRV_boolean = false;
			}

			// The statement is closed and a pooled connection returned on the normal path. The
			// finally block repeats both steps inside empty catches, so a second close cannot
			// replace the result being returned.
			stmt.close();
			if (!single_connection)
				DbCommon.close(conn);

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] check pm_t_threshold_info.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] fail checking pm_t_threshold_info.");
			// 10001 is set before the call, and DbCommon.sqlError receives SQLR and returns the
			// object that is handed back and printed by printErrMsg.
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if (!single_connection)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			// Runs after either return above and also when an unchecked exception escapes the try,
			// so the statement and any pooled connection are released on every path. Exceptions
			// thrown while closing are dropped.
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_connection && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Counts threshold rows into FRV_int, optionally only those with a given cur_status. The
	 * result distinguishes an empty count (10002) from a non-empty one (10000).
	 */
	public static SQLResult getThresholdCount(int cur_status)
	{
		DbCommon.traceMsg("TRACE: SQLResult getThresholdCount(int cur_status)");

		/*declare return type*/
		SQLResult SQLR = new SQLResult();

		/*db connections*/
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.append("select count(*) count from pm_t_threshold_info_osm ");
			// Passing -1 omits the where clause and counts every row. For example, cur_status 2
			// yields "where cur_status = 2".
			if (cur_status != -1)
			{
				query.append(new StringBuffer().append("where cur_status = ").append(cur_status).toString());
			}

			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			rset = stmt.executeQuery(query.toString());

			if (rset.next())
			{
				SQLR.FRV_int = rset.getInt("count");
			}
			rset.close();

			stmt.close();
			if (!single_connection)
				DbCommon.close(conn);

			// A query that succeeds but counts zero rows is reported as 10002, so callers have to
			// read 10002 as "no rows" and not as a failure.
			if (SQLR.FRV_int == 0)
			{
				SQLR.result = 10002; /*null*/
				DbCommon.debugMsg("[success] There are none pm_t_threshold_info Data.");
			}
			else
			{
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] successfully get pm_t_threshold_info data.");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] error occurred while getting pm_t_threshold_info Data.");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if (!single_connection)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_connection && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Returns one page of threshold rows with thirteen named columns, optionally filtered by
	 * cur_status (-1 for all) and ordered by caller-supplied column names, with the rows loaded
	 * through DbCommon.setHashtable. getThresholdCount applies the same cur_status filter, so its
	 * count covers the rows this method pages through.
	 */
	public static SQLResult getThresholdInfo(int paragraph_no, int row_count_per_paragraph, int cur_status, Vector sort_key, int sort_direction)
	{
		DbCommon.traceMsg("SQLResult getThresholdInfo(int,int,int,Vector,int)");
		/*declare return type*/
		SQLResult SQLR = new SQLResult();

		/*db connections*/
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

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
			query.append("select dn, cabinet_no, slot_no, card_type, signal_type, ");
			query.append("thres_formula, thres_title, cur_status, cur_value, ");
			query.append("thres_value1, thres_value2, thres_value3, direction ");
			query.append("from pm_t_threshold_info_osm ");

			if (cur_status != -1)
			{
				// The trailing space keeps the next "order by" or " limit" text apart from the
				// status number.
				query.append(new StringBuffer().append("where cur_status = ").append(cur_status).append(" ").toString());
			}

			// Each element of sort_key is cast to String and appended as written, separated by
			// commas. For example, dn and slot_no with ASCENDING give "order by dn,slot_no asc ".
			// A null vector skips ordering altogether.
			if (sort_key != null)
			{
				query.append("order by ");
				for (int i = 0; i < sort_key.size(); i++)
				{
					query.append((String) sort_key.elementAt(i));
					if (i < sort_key.size() - 1)
					{
						query.append(",");
					}
					else
					{
						query.append(" ");
					}
				}
				// The direction keyword follows only the last key, so in standard SQL it affects
				// that final column alone, and earlier keys use the default direction.
				if (sort_direction == ASCENDING)
				{
					query.append("asc ");
				}
				else if (sort_direction == DESCENDING)
				{
					query.append("desc ");
				}
				else
					DbCommon.debugMsg("error : sort_direction is not defined correctly.");
			}
			// Pages are numbered from 1. Page 1 gives offset 0, and page p gives offset (p-1)
			// times the page size. For example, page 3 with 20 rows per page appends " limit 40,
			// 20".
			if (paragraph_no == 1)
			{
				query.append(new StringBuffer().append(" limit 0, ").append(row_count_per_paragraph).toString());
			}
			else if (paragraph_no > 1)
			{
				query.append(new StringBuffer().append(" limit ").append((paragraph_no - 1) * row_count_per_paragraph).append(", ").append(row_count_per_paragraph).toString());
			}
			else
			{
				// This return comes after the Statement was created. The finally block is what
				// closes it and hands back a pooled connection, and no query is run.
				SQLR.result = 10001; /*error*/
				SQLR.reason = "paragraph_no is beyond value";
				return SQLR;
			}

			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			rset = stmt.executeQuery(query.toString());
			// The result code tested below is whatever DbCommon.setHashtable left in the SQLResult
			// it returns. This method sets none itself on this path.
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_connection)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] There are none pm_t_threshold_info Data.");
			}
			else if (SQLR.result == 10000)
			{
				DbCommon.debugMsg("[success] successfully get pm_t_threshold_info Data.");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] error occurred while getting pm_t_threshold_info Data.");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_connection)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_connection && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}

	}

	/**
	 * Inserts or updates one threshold row under the same six-part key as checkPmThreshold. A zero
	 * count inserts all thirteen columns, while a positive count updates only the fields the
	 * caller marked as set. The result is 10000 after either write, otherwise whatever
	 * DbCommon.sqlError returns.
	 */
	public static SQLResult setPmThresholdInfoOSM(Pm_T_Threshold_Info_OSM pm_threshold_info_osm)
	{

		/*declare return type*/
		SQLResult SQLR = new SQLResult();

		/*db connections*/
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		boolean single_conn = true;
		int db_count = 0;
		int rc = 0;

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			// Runs only when DbCommon._DB_TRACE_ is 1 and prints each input field before any
			// database work. The fields are read directly, while the queries use the getters.
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.setPmThresholdInfo()");
			DbCommon.printMsg(new StringBuffer().append(">>>  passed dn          --> ").append(pm_threshold_info_osm.dn).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed cabinet_no  --> ").append(pm_threshold_info_osm.cabinet_no).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed slot_no     --> ").append(pm_threshold_info_osm.slot_no).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed card_type   --> ").append(pm_threshold_info_osm.card_type).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed signal_type --> ").append(pm_threshold_info_osm.signal_type).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed thres_formula--> ").append(pm_threshold_info_osm.thres_formula).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed thres_title --> ").append(pm_threshold_info_osm.thres_title).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed cur_status  --> ").append(pm_threshold_info_osm.cur_status).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed cur_value   --> ").append(pm_threshold_info_osm.cur_value).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed thres_value1 --> ").append(pm_threshold_info_osm.thres_value1).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed thres_value2 --> ").append(pm_threshold_info_osm.thres_value2).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed thres_value3 --> ").append(pm_threshold_info_osm.thres_value3).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed direction    --> ").append(pm_threshold_info_osm.direction).toString());

			DbCommon.printMsg("**************************************");
		}

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_conn = false;
			}

			// Repeats the count query of checkPmThreshold on this method's own connection, with
			// dn, card_type and thres_formula bound as placeholders 1 to 3.
			query.delete(0, query.length());
			query.append("select count(*) count from pm_t_threshold_info_osm ");
			query.append("where dn = ? ");
			query.append(new StringBuffer().append("and cabinet_no = ").append(pm_threshold_info_osm.getCabinetNo()).append(" ").toString());
			query.append(new StringBuffer().append("and slot_no = ").append(pm_threshold_info_osm.getSlotNo()).append(" ").toString());
			query.append("and card_type = ? ");
			query.append(new StringBuffer().append("and signal_type = ").append(pm_threshold_info_osm.getSignalType()).append(" ").toString());
			query.append("and thres_formula = ?");

			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, String.valueOf(pm_threshold_info_osm.getDn()));
			pstmt.setString(2, String.valueOf(pm_threshold_info_osm.getCardType()));
			pstmt.setString(3, String.valueOf(pm_threshold_info_osm.getThresFormula()));
			rset = pstmt.executeQuery();

			if (rset.next())
			{
				db_count = rset.getInt("count");
			}
			rset.close();

			// A count of zero takes the insert branch. Any positive count updates every row that
			// matches the key.
			if (db_count <= 0)
			{
				query.delete(0, query.length());
				// The insert names no columns, so the thirteen values fill the table's columns in
				// the order written: dn, cabinet_no, slot_no, card_type, signal_type,
				// thres_formula, thres_title, cur_status, cur_value, thres_value1 to thres_value3,
				// direction. The four strings are placeholders 1 to 4. Markers such as -1 or "N/A"
				// are stored as given here, unlike in the update branch.
				query.append("insert into pm_t_threshold_info_osm values(?,");
				query.append(new StringBuffer().append(pm_threshold_info_osm.cabinet_no).append(",").toString());
				query.append(new StringBuffer().append(pm_threshold_info_osm.slot_no).append(",?,").toString());
				query.append(new StringBuffer().append(pm_threshold_info_osm.signal_type).append(",?,?,").toString());
				query.append(new StringBuffer().append(pm_threshold_info_osm.cur_status).append(",").toString());
				query.append(new StringBuffer().append(pm_threshold_info_osm.cur_value).append(",").append(pm_threshold_info_osm.thres_value1).append(",").toString());
				query.append(new StringBuffer().append(pm_threshold_info_osm.thres_value2).append(",").append(pm_threshold_info_osm.thres_value3).append(",").toString());
				query.append(new StringBuffer().append(pm_threshold_info_osm.direction).append(")").toString());
				DbCommon.debugMsg(query);
				// The count statement is closed before stmt is reassigned, because finally closes
				// only the statement that stmt points to last.
				stmt.close();
				pstmt = conn.prepareStatement(query.toString());
				stmt = pstmt;
				pstmt.setString(1, String.valueOf(pm_threshold_info_osm.dn));
				pstmt.setString(2, String.valueOf(pm_threshold_info_osm.card_type));
				pstmt.setString(3, String.valueOf(pm_threshold_info_osm.thres_formula));
				pstmt.setString(4, String.valueOf(pm_threshold_info_osm.thres_title));
				rc = pstmt.executeUpdate();
				DbCommon.debugMsg("[succ] insert pm_t_threshold_info_osm data");
			}
			else
			{
				query.delete(0, query.length());

				// The no-op dn=dn gives the set list a fixed first item. If every optional field
				// is unset, removing the trailing comma still leaves a valid "set dn=dn where
				// ...".
				query.append("update pm_t_threshold_info_osm set dn=dn,");

				// A thres_title of "N/A" and numeric fields equal to -1 leave those columns
				// untouched. For example, with only cur_status 1 and cur_value 80 set, the clause
				// becomes "set dn=dn,cur_status =1,cur_value =80" once the trailing comma is
				// removed.
				if (!(pm_threshold_info_osm.thres_title.equals("N/A")))
				{
					query.append("thres_title =?,");
				}
				if (pm_threshold_info_osm.cur_status != -1)
				{
					query.append(new StringBuffer().append("cur_status =").append(pm_threshold_info_osm.cur_status).append(",").toString());
				}
				if (pm_threshold_info_osm.cur_value != -1)
				{
					query.append(new StringBuffer().append("cur_value =").append(pm_threshold_info_osm.cur_value).append(",").toString());
				}
				if (pm_threshold_info_osm.thres_value1 != -1)
				{
					query.append(new StringBuffer().append("thres_value1 =").append(pm_threshold_info_osm.thres_value1).append(",").toString());
				}
				if (pm_threshold_info_osm.thres_value2 != -1)
				{
					query.append(new StringBuffer().append("thres_value2 =").append(pm_threshold_info_osm.thres_value2).append(",").toString());
				}
				if (pm_threshold_info_osm.thres_value3 != -1)
				{
					query.append(new StringBuffer().append("thres_value3 =").append(pm_threshold_info_osm.thres_value3).append(",").toString());
				}
				if (pm_threshold_info_osm.direction != -1)
				{
					query.append(new StringBuffer().append("direction =").append(pm_threshold_info_osm.direction).toString());
				}
				/*drop the trailing separator left when direction is not set*/
				if (query.charAt(query.length() - 1) == ',')
				{
					query.deleteCharAt(query.length() - 1);
				}

				// The where clause repeats the full six-column key, with dn, card_type and
				// thres_formula as placeholders after any title placeholder.
				query.append(" where dn = ?");
				query.append(new StringBuffer().append(" and cabinet_no =").append(pm_threshold_info_osm.cabinet_no).toString());
				query.append(new StringBuffer().append(" and slot_no =").append(pm_threshold_info_osm.slot_no).toString());
				query.append(" and card_type = ?");
				query.append(new StringBuffer().append(" and signal_type =").append(pm_threshold_info_osm.signal_type).toString());
				query.append(" and thres_formula = ?");

				DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
				stmt.close();
				pstmt = conn.prepareStatement(query.toString());
				stmt = pstmt;
				// Placeholder numbers follow the order of the question marks in the SQL: the
				// optional title first, then dn, card_type and thres_formula. So dn is index 1
				// when the title is "N/A" and index 2 otherwise.
				int param = 1;
				if (!(pm_threshold_info_osm.thres_title.equals("N/A")))
				{
					pstmt.setString(param++, pm_threshold_info_osm.thres_title);
				}
				pstmt.setString(param++, String.valueOf(pm_threshold_info_osm.dn));
				pstmt.setString(param++, String.valueOf(pm_threshold_info_osm.card_type));
				pstmt.setString(param++, String.valueOf(pm_threshold_info_osm.thres_formula));
				rc = pstmt.executeUpdate();
				DbCommon.debugMsg("[succ] update pm_t_threshold_info_osm data");
			}
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			// 10000 is reported once executeUpdate returns without an exception, whatever number
			// of rows it changed.
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			// Unlike checkPmThreshold, 10001 is not set first, so the result code comes entirely
			// from the object DbCommon.sqlError returns.
			DbCommon.debugMsg("[error] set new pm_t_thresholdinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Reads threshold rows filtered by ne_no, cabinet_no, slot_no, card_type and signal_type, all
	 * integers written into the SQL text, and passes the row set to DbCommon.setHashtable.
	 */
	public static SQLResult getPmThresholdInfoOSM(int ne_no, int cabinet_no, int slot_no, int card_type, int signal_type)
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		// The connection is obtained before the try block, so the catch and finally below cover
		// only the work after this point.
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.getPmTresholdInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>   passed ne_no \t\t--> ").append(ne_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed cabinet_no\t--> ").append(cabinet_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed slot_no \t--> ").append(slot_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed card_type \t--> ").append(card_type).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed signal_type --> ").append(signal_type).toString());
			DbCommon.printMsg("**************************************");
		}

		try
		{
			// A plain Statement is enough because every filter value is an int appended to the
			// text.
			stmt = conn.createStatement();

			query.append("select * from pm_t_threshold_info_osm where ne_no=");
			query.append(ne_no);
			query.append(new StringBuffer().append(" and cabinet_no=").append(cabinet_no).toString());
			query.append(new StringBuffer().append(" and slot_no=").append(slot_no).toString());
			query.append(new StringBuffer().append(" and card_type=").append(card_type).toString());
			query.append(new StringBuffer().append(" and signal_type=").append(signal_type).toString());

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] no pm_t_thresholdinfo_osm info found");
			}
			else
			{
				DbCommon.debugMsg("[success] get pm_t_thresholdinfo_osm info");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get pm_t_thresholdinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Reads every threshold row for one dn, bound as placeholder 1 so its text reaches the
	 * database as a value and not as SQL. A dn with no rows goes to the 10002 logging branch.
	 */
	public static SQLResult getPmThresholdInfoWithDNOSM(String dn)
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.getPmTresholdInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>   passed dn \t\t--> ").append(dn).toString());

			DbCommon.printMsg("**************************************");
		}

		try
		{
			// The single placeholder is the only filter, so all cabinet, slot, card, signal and
			// formula variants of the dn are returned.
			query.append("select * from pm_t_threshold_info_osm where dn=?");

			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, dn);
			rset = pstmt.executeQuery();
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] no pm_t_thresholdinfo_osm info found");
			}
			else
			{
				DbCommon.debugMsg("[success] get pm_t_thresholdinfo_osm info");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get pm_t_thresholdinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Reads every threshold row with no filter and no order by, so the row order is whatever the
	 * database returns.
	 */
	public static SQLResult getAllPmTresholdInfoOSM()
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.getAllPmTresholdInfoOSM()");

			DbCommon.printMsg("**************************************");
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select * from pm_t_threshold_info_osm");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] no pm_t_thresholdinfo_osm info found");
			}
			else
			{
				DbCommon.debugMsg("[success] get pm_t_thresholdinfo_osm info");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get pm_t_thresholdinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Deletes threshold rows matching the full six-column key used by setPmThresholdInfoOSM. The
	 * integers are inlined, and dn, card_type and thres_formula are placeholders 1 to 3.
	 */
	public static SQLResult delPmThresholdInfoOSM(String dn, int cabinet_no, int slot_no, String card_type, int signal_type, String thres_formula)
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.delPmTresholdInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>   passed dn   \t\t--> ").append(dn).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed cabinet_no\t--> ").append(cabinet_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed slot_no \t--> ").append(slot_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed card_type \t--> ").append(card_type).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed signal_type --> ").append(signal_type).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed thres_formula --> ").append(thres_formula).toString());

			DbCommon.printMsg("**************************************");
		}

		try
		{
			// 10000 is reported whenever executeUpdate completes, including when no row matched
			// the key.
			query.append("delete from pm_t_threshold_info_osm where dn=?");
			query.append(new StringBuffer().append(" and cabinet_no=").append(cabinet_no).toString());
			query.append(new StringBuffer().append(" and slot_no=").append(slot_no).toString());
			query.append(" and card_type=?");
			query.append(new StringBuffer().append(" and signal_type=").append(signal_type).toString());
			query.append(" and thres_formula = ?");

			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, dn);
			pstmt.setString(2, card_type);
			pstmt.setString(3, thres_formula);
			pstmt.executeUpdate();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] delete pm_t_threshold_info_osm info");
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] delete pm_t_threshold_info_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Stores a port-monitor entry by trying an insert first. When the driver reports vendor error
	 * code 1062, updPmPortMonitorInfoOSM updates the row matching ne_no, cabinet_no, slot_no and
	 * port_no on the same connection instead.
	 */
	public static SQLResult setPmPortMonitorInfoOSM(Pm_Port_Monitor_Info_OSM pm_port_monitor_info_osm)
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.setPmPortMonitorInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>  passed ne_no       --> ").append(pm_port_monitor_info_osm.ne_no).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed cabinet_no  --> ").append(pm_port_monitor_info_osm.cabinet_no).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed slot_no     --> ").append(pm_port_monitor_info_osm.slot_no).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed port_no\t   --> ").append(pm_port_monitor_info_osm.port_no).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed period\t   --> ").append(pm_port_monitor_info_osm.period).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed from_time   --> ").append(pm_port_monitor_info_osm.from_time).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed to_time\t   --> ").append(pm_port_monitor_info_osm.to_time).toString());

			DbCommon.printMsg("**************************************");
		}

		try
		{
			// A positional insert of seven values: ne_no, cabinet_no, slot_no, port_no and period
			// are inlined, then from_time and to_time are placeholders 1 and 2.
			query.append("insert into pm_t_portmonitorinfo_osm values(");
			query.append(new StringBuffer().append(pm_port_monitor_info_osm.ne_no).append(",").append(pm_port_monitor_info_osm.cabinet_no).append(",").toString());
			query.append(new StringBuffer().append(pm_port_monitor_info_osm.slot_no).append(",").append(pm_port_monitor_info_osm.port_no).append(",").toString());
			query.append(new StringBuffer().append(pm_port_monitor_info_osm.period).append(",").toString());
			// nullif turns the text "N/A" into NULL before str_to_date parses the value with the
			// pattern year-month-day hour:minute:second. So an unset time is stored as NULL on
			// insert, and text not matching the pattern is left to the database's parsing rules.
			query.append("str_to_date(nullif(?, 'N/A'), '%Y-%m-%d %H:%i:%s'),");
			query.append("str_to_date(nullif(?, 'N/A'), '%Y-%m-%d %H:%i:%s'))");
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, String.valueOf(pm_port_monitor_info_osm.from_time));
			pstmt.setString(2, String.valueOf(pm_port_monitor_info_osm.to_time));
			pstmt.executeUpdate();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] insert new pm_t_portmonitorinfo_osm info");
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			// The fallback update reuses conn, so it has to run before the pooled connection is
			// closed just below. The failed insert statement stays open until finally closes it,
			// and any other error goes through DbCommon.sqlError.
			if (e.getErrorCode() == 1062)
			{
				/*duplicate key: call update method*/
				SQLR = updPmPortMonitorInfoOSM(pm_port_monitor_info_osm, SQLR, conn);
			}
			else
			{
				DbCommon.debugMsg("[error] insert new pm_t_portmonitorinfo_osm info");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
			}

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Partial update called from the duplicate-key path of setPmPortMonitorInfoOSM. It fills the
	 * SQLResult it is given and works on the caller's connection, which it never closes, so
	 * releasing it stays with the caller.
	 */
	private static SQLResult updPmPortMonitorInfoOSM(Pm_Port_Monitor_Info_OSM pm_port_monitor_info_osm, SQLResult SQLR, Connection conn)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try
		{
			// ne_no=ne_no, gives the set list a fixed first item ending in a comma, so the
			// unconditional deleteCharAt below always removes a comma. With period -1 and both
			// times "N/A", the clause becomes "set ne_no=ne_no where ...".
			query.append("update pm_t_portmonitorinfo_osm set ne_no=ne_no,");

			if (pm_port_monitor_info_osm.period != -1)
			{
				query.append(new StringBuffer().append("period =").append(pm_port_monitor_info_osm.period).append(",").toString());
			}
			// A time equal to "N/A" keeps the stored value. The insert path writes NULL for the
			// same input.
			if (!(pm_port_monitor_info_osm.from_time.equals("N/A")))
			{
				query.append("from_time = str_to_date(?, '%Y-%m-%d %H:%i:%s'),");
			}
			if (!(pm_port_monitor_info_osm.to_time.equals("N/A")))
			{
				query.append("to_time = str_to_date(?, '%Y-%m-%d %H:%i:%s'),");
			}

			query.deleteCharAt(query.length() - 1);
			query.append(new StringBuffer().append(" where ne_no = ").append(pm_port_monitor_info_osm.ne_no).toString());
			query.append(new StringBuffer().append(" and cabinet_no =").append(pm_port_monitor_info_osm.cabinet_no).toString());
			query.append(new StringBuffer().append(" and slot_no =").append(pm_port_monitor_info_osm.slot_no).toString());
			query.append(new StringBuffer().append(" and port_no =").append(pm_port_monitor_info_osm.port_no).toString());

			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			int param = 1;
			// Placeholders are numbered in the order the clauses were added. For example,
			// from_time "N/A" with to_time set makes to_time index 1, and with both set, from_time
			// is 1 and to_time is 2.
			if (!(pm_port_monitor_info_osm.from_time.equals("N/A")))
			{
				pstmt.setString(param++, pm_port_monitor_info_osm.from_time);
			}
			if (!(pm_port_monitor_info_osm.to_time.equals("N/A")))
			{
				pstmt.setString(param++, pm_port_monitor_info_osm.to_time);
			}
			pstmt.executeUpdate();

			// Only the statement is closed. setPmPortMonitorInfoOSM returns a borrowed connection
			// after this method comes back.
			stmt.close();

			DbCommon.debugMsg("[success] update pm_t_portmonitorinfo_osm info");
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] update pm_t_portmonitorinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Reads port-monitor rows for one slot, with every key written as an integer into the SQL
	 * text.
	 */
	public static SQLResult getPmPortMonitorInfoOSM(int ne_no, int cabinet_no, int slot_no, int port_no)
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.getPmPortMonitorInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>   passed ne_no \t\t--> ").append(ne_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed cabinet_no\t--> ").append(cabinet_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed slot_no \t--> ").append(slot_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed port_no \t--> ").append(port_no).toString());
			DbCommon.printMsg("**************************************");
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select * from pm_t_portmonitorinfo_osm where ne_no=");
			query.append(ne_no);
			query.append(new StringBuffer().append(" and cabinet_no=").append(cabinet_no).toString());
			query.append(new StringBuffer().append(" and slot_no=").append(slot_no).toString());
			// A port_no of -1 drops the port filter and returns every port of the slot. For
			// example, ne_no 1, cabinet 0, slot 3 and port -1 give "where ne_no=1 and cabinet_no=0
			// and slot_no=3".
			if (port_no != -1)
			{
				query.append(new StringBuffer().append(" and port_no=").append(port_no).toString());
			}

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] no pm_t_portmonitorinfo_osm info found");
			}
			else
			{
				DbCommon.debugMsg("[success] get pm_t_portmonitorinfo_osm info");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get pm_t_portmonitorinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Reads every port-monitor row without filter or order, loading them through
	 * DbCommon.setHashtable.
	 */
	public static SQLResult getAllPmPortMonitorInfoOSM()
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.getAllPmPortMonitorInfoOSM()");

			DbCommon.printMsg("**************************************");
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select * from pm_t_portmonitorinfo_osm");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] no pm_t_portmonitorinfo_osm info found");
			}
			else
			{
				DbCommon.debugMsg("[success] get pm_t_portmonitorinfo_osm info");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get pm_t_portmonitorinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Deletes the port-monitor row for the full four-integer key. Unlike the reader, port_no -1 is
	 * written as given and matches only rows whose port_no is -1.
	 */
	public static SQLResult delPmPortMonitorInfoOSM(int ne_no, int cabinet_no, int slot_no, int port_no)
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.delPmPortMonitorInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>   passed ne_no \t\t--> ").append(ne_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed cabinet_no\t--> ").append(cabinet_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed slot_no \t--> ").append(slot_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed port_no \t--> ").append(port_no).toString());

			DbCommon.printMsg("**************************************");
		}

		try
		{
			stmt = conn.createStatement();

			// All four keys are integers, so a plain Statement with values inlined is used.
			query.append("delete from pm_t_portmonitorinfo_osm where ne_no=");
			query.append(ne_no);
			query.append(new StringBuffer().append(" and cabinet_no=").append(cabinet_no).toString());
			query.append(new StringBuffer().append(" and slot_no=").append(slot_no).toString());
			query.append(new StringBuffer().append(" and port_no=").append(port_no).toString());

			DbCommon.debugMsg(query);
			stmt.executeUpdate(query.toString());

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] delete pm_t_portmonitorinfo_osm info");
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] delete pm_t_portmonitorinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Stores a user-id monitor entry with the same insert-then-update-on-1062 flow as the
	 * port-monitor setter, for rows that also carry userid_type and the string user_id.
	 */
	public static SQLResult setPmUserIdMonitorInfoOSM(Pm_UserId_Monitor_Info_OSM pm_userid_monitor_info_osm)
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.setPmUserIdMonitorInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>  passed ne_no       --> ").append(pm_userid_monitor_info_osm.ne_no).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed userid_type --> ").append(pm_userid_monitor_info_osm.userid_type).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed user_id\t   --> ").append(pm_userid_monitor_info_osm.user_id).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed cabinet_no  --> ").append(pm_userid_monitor_info_osm.cabinet_no).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed slot_no     --> ").append(pm_userid_monitor_info_osm.slot_no).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed port_no\t   --> ").append(pm_userid_monitor_info_osm.port_no).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed period\t   --> ").append(pm_userid_monitor_info_osm.period).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed from_time   --> ").append(pm_userid_monitor_info_osm.from_time).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed to_time\t   --> ").append(pm_userid_monitor_info_osm.to_time).toString());

			DbCommon.printMsg("**************************************");
		}

		try
		{
			// Values in positional order: ne_no, userid_type, user_id, cabinet_no, slot_no,
			// port_no, period, from_time, to_time. user_id and the two times are placeholders 1 to
			// 3, and "N/A" times become NULL through nullif.
			query.append("insert into pm_t_useridmonitorinfo_osm values(");
			query.append(new StringBuffer().append(pm_userid_monitor_info_osm.ne_no).append(",").append(pm_userid_monitor_info_osm.userid_type).append(",?,").toString());
			query.append(new StringBuffer().append(pm_userid_monitor_info_osm.cabinet_no).append(",").toString());
			query.append(new StringBuffer().append(pm_userid_monitor_info_osm.slot_no).append(",").append(pm_userid_monitor_info_osm.port_no).append(",").toString());
			query.append(new StringBuffer().append(pm_userid_monitor_info_osm.period).append(",").toString());
			query.append("str_to_date(nullif(?, 'N/A'), '%Y-%m-%d %H:%i:%s'),");
			query.append("str_to_date(nullif(?, 'N/A'), '%Y-%m-%d %H:%i:%s'))");
			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, String.valueOf(pm_userid_monitor_info_osm.user_id));
			pstmt.setString(2, String.valueOf(pm_userid_monitor_info_osm.from_time));
			pstmt.setString(3, String.valueOf(pm_userid_monitor_info_osm.to_time));
			pstmt.executeUpdate();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] insert new pm_t_useridmonitorinfo_osm info");
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			// As in the port-monitor setter, the fallback update runs on conn before a borrowed
			// connection is returned below, and it supplies the result code for this path.
			if (e.getErrorCode() == 1062)
			{
				/*duplicate key: call update method*/
				SQLR = updPmUserIdMonitorInfoOSM(pm_userid_monitor_info_osm, SQLR, conn);
			}
			else
			{
				DbCommon.debugMsg("[error] insert new pm_t_useridmonitorinfo_osm info");
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
			}

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Partial update for an existing user-id monitor row matched on ne_no, userid_type, user_id,
	 * cabinet_no, slot_no and port_no. It uses the caller's connection and leaves closing it to
	 * the caller.
	 */
	private static SQLResult updPmUserIdMonitorInfoOSM(Pm_UserId_Monitor_Info_OSM pm_userid_monitor_info_osm, SQLResult SQLR, Connection conn)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try
		{
			query.append("update pm_t_useridmonitorinfo_osm set ne_no=ne_no,");

			if (pm_userid_monitor_info_osm.period != -1)
			{
				query.append(new StringBuffer().append("period =").append(pm_userid_monitor_info_osm.period).append(",").toString());
			}
			if (!(pm_userid_monitor_info_osm.from_time.equals("N/A")))
			{
				query.append("from_time = str_to_date(?, '%Y-%m-%d %H:%i:%s'),");
			}
			if (!(pm_userid_monitor_info_osm.to_time.equals("N/A")))
			{
				query.append("to_time = str_to_date(?, '%Y-%m-%d %H:%i:%s'),");
			}

			// Always removes the last character, a comma guaranteed by the ne_no=ne_no, prefix.
			// For example, with only period 15 set, the clause becomes "set ne_no=ne_no,period
			// =15".
			query.deleteCharAt(query.length() - 1);
			query.append(new StringBuffer().append(" where ne_no = ").append(pm_userid_monitor_info_osm.ne_no).toString());
			query.append(new StringBuffer().append(" and userid_type =").append(pm_userid_monitor_info_osm.userid_type).toString());
			query.append(" and user_id =?");
			query.append(new StringBuffer().append(" and cabinet_no =").append(pm_userid_monitor_info_osm.cabinet_no).toString());
			query.append(new StringBuffer().append(" and slot_no =").append(pm_userid_monitor_info_osm.slot_no).toString());
			query.append(new StringBuffer().append(" and port_no =").append(pm_userid_monitor_info_osm.port_no).toString());

			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			int param = 1;
			if (!(pm_userid_monitor_info_osm.from_time.equals("N/A")))
			{
				pstmt.setString(param++, pm_userid_monitor_info_osm.from_time);
			}
			if (!(pm_userid_monitor_info_osm.to_time.equals("N/A")))
			{
				pstmt.setString(param++, pm_userid_monitor_info_osm.to_time);
			}
			// user_id comes after the optional time placeholders, so its index is 1, 2 or 3: 3
			// with both times set, 2 with one set and 1 with both "N/A".
			pstmt.setString(param++, String.valueOf(pm_userid_monitor_info_osm.user_id));
			pstmt.executeUpdate();

			stmt.close();

			DbCommon.debugMsg("[success] update pm_t_useridmonitorinfo_osm info");
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] update pm_t_useridmonitorinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Reads user-id monitor rows for the full six-part key. Only user_id is bound as a
	 * placeholder, and port_no is always compared, without the -1 wildcard that
	 * getPmPortMonitorInfoOSM offers.
	 */
	public static SQLResult getPmUserIdMonitorInfoOSM(int ne_no, int userid_type, String user_id, int cabinet_no, int slot_no, int port_no)
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.getPmUserIdMonitorInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>   passed ne_no \t\t--> ").append(ne_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed userid_type\t--> ").append(userid_type).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed user_id\t\t--> ").append(user_id).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed cabinet_no\t--> ").append(cabinet_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed slot_no \t--> ").append(slot_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed port_no \t--> ").append(port_no).toString());
			DbCommon.printMsg("**************************************");
		}

		try
		{
			query.append("select * from pm_t_useridmonitorinfo_osm where ne_no=");
			query.append(ne_no);
			query.append(new StringBuffer().append(" and userid_type=").append(userid_type).toString());
			query.append(" and user_id=?");
			query.append(new StringBuffer().append(" and cabinet_no=").append(cabinet_no).toString());
			query.append(new StringBuffer().append(" and slot_no=").append(slot_no).toString());
			query.append(new StringBuffer().append(" and port_no=").append(port_no).toString());

			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, user_id);
			rset = pstmt.executeQuery();
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] no pm_t_useridmonitorinfo_osm info found");
			}
			else
			{
				DbCommon.debugMsg("[success] get pm_t_useridmonitorinfo_osm info");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get pm_t_useridmonitorinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Reads every user-id monitor row without filter or order, loading them through
	 * DbCommon.setHashtable.
	 */
	public static SQLResult getAllPmUserIdMonitorInfoOSM()
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.getAllPmUserIdMonitorInfoOSM()");

			DbCommon.printMsg("**************************************");
		}

		try
		{
			stmt = conn.createStatement();

			query.append("select * from pm_t_useridmonitorinfo_osm");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] no pm_t_useridmonitorinfo_osm info found");
			}
			else
			{
				DbCommon.debugMsg("[success] get pm_t_useridmonitorinfo_osm info");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get pm_t_useridmonitorinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Deletes by the same six-part key as the reader, binding user_id as placeholder 1. It reports
	 * 10000 whenever the statement completes, matched or not.
	 */
	public static SQLResult delPmUserIdMonitorInfoOSM(int ne_no, int userid_type, String user_id, int cabinet_no, int slot_no, int port_no)
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.delPmUserIdMonitorInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>   passed ne_no \t\t--> ").append(ne_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed userid_type\t--> ").append(userid_type).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed user_id\t\t--> ").append(user_id).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed cabinet_no\t--> ").append(cabinet_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed slot_no \t--> ").append(slot_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed port_no \t--> ").append(port_no).toString());

			DbCommon.printMsg("**************************************");
		}

		try
		{
			query.append("delete from pm_t_useridmonitorinfo_osm where ne_no=");
			query.append(ne_no);
			query.append(new StringBuffer().append(" and userid_type=").append(userid_type).toString());
			query.append(" and user_id=?");
			query.append(new StringBuffer().append(" and cabinet_no=").append(cabinet_no).toString());
			query.append(new StringBuffer().append(" and slot_no=").append(slot_no).toString());
			query.append(new StringBuffer().append(" and port_no=").append(port_no).toString());

			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, user_id);
			pstmt.executeUpdate();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] delete pm_t_useridmonitorinfo_osm info");
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] delete pm_t_useridmonitorinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Sets FRV_boolean to show whether an automatic-report row exists for id together with dn,
	 * alias, service_type and report_type. setPmAutoReportInfoOSM runs the same count to choose
	 * between insert and update.
	 */
	public static SQLResult checkPmAutoReport(Pm_Auto_Report_Info_OSM pm_auto_report_info)
	{
		DbCommon.traceMsg("TRACE: SQLResult checkPmAutoReport()");

		/*declare return type*/
		SQLResult SQLR = new SQLResult();

		/*db connections*/
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int db_count = 0;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}
			// As in checkPmThreshold, auto-commit is turned on and stays set on the shared
			// connection for later callers.
			conn.setAutoCommit(true);

			query.delete(0, query.length());
			query.append("select count(*) count from pm_t_auto_report_info_osm ");
			// Only id is inlined. dn, alias, service_type and report_type are placeholders 1 to 4,
			// each passed through String.valueOf of its getter.
			query.append(new StringBuffer().append("where id = ").append(pm_auto_report_info.getId()).append(" ").toString());
			query.append("and dn = ? ");
			query.append("and alias = ? ");
			query.append("and service_type = ? ");
			query.append("and report_type = ?");

			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, String.valueOf(pm_auto_report_info.getDn()));
			pstmt.setString(2, String.valueOf(pm_auto_report_info.getAlias()));
			pstmt.setString(3, String.valueOf(pm_auto_report_info.getService_type()));
			pstmt.setString(4, String.valueOf(pm_auto_report_info.getReport_type()));
			rset = pstmt.executeQuery();

			if (rset.next())
			{
				db_count = rset.getInt("count");
			}
			rset.close();

			if (db_count >= 1)
			{
				SQLR.FRV_boolean = true;
			}
			else if (db_count <= 0)
			{
				SQLR.FRV_boolean = false;
			}

			stmt.close();
			if (!single_connection)
				DbCommon.close(conn);

			SQLR.result = 10000;
			DbCommon.debugMsg("[success] check pm_t_auto_report_info.");

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] fail checking pm_t_auto_report_info.");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if (!single_connection)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_connection && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Counts all automatic-report rows into FRV_int, with no filter argument.
	 */
	public static SQLResult getPmAutoReportCount()
	{
		DbCommon.traceMsg("TRACE: SQLResult getPmAutoReportCount()");

		/*declare return type*/
		SQLResult SQLR = new SQLResult();

		/*db connections*/
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.append("select count(*) count from pm_t_auto_report_info_osm ");

			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			rset = stmt.executeQuery(query.toString());

			if (rset.next())
			{
				SQLR.FRV_int = rset.getInt("count");
			}
			rset.close();

			stmt.close();
			if (!single_connection)
				DbCommon.close(conn);

			// A zero count becomes 10002 and any other count 10000, so an empty table is not an
			// error.
			if (SQLR.FRV_int == 0)
			{
				SQLR.result = 10002; /*null*/
				DbCommon.debugMsg("[success] There are none pm_t_auto_report_info Data.");
			}
			else
			{
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] successfully get pm_t_auto_report_info data.");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] error occurred while getting pm_t_auto_report_info Data.");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if (!single_connection)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_connection && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Pages through all columns of the automatic-report rows like getThresholdInfo, but without a
	 * status filter. Page p of size n reads from offset (p-1) times n, and a page number below 1
	 * returns 10001 without querying.
	 */
	public static SQLResult getPmAutoReportInfo(int paragraph_no, int row_count_per_paragraph, Vector sort_key, int sort_direction)
	{
		DbCommon.traceMsg("SQLResult getPmAutoReportInfo(int,int,Vector,int)");

		/*declare return type*/
		SQLResult SQLR = new SQLResult();

		/*db connections*/
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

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
			query.append("select * ");
			query.append("from pm_t_auto_report_info_osm ");

			// Sort keys are appended as written, with commas between them and the direction after
			// the last one. For example, id alone with DESCENDING gives "order by id desc ".
			if (sort_key != null)
			{
				query.append("order by ");
				for (int i = 0; i < sort_key.size(); i++)
				{
					query.append((String) sort_key.elementAt(i));
					if (i < sort_key.size() - 1)
					{
						query.append(",");
					}
					else
					{
						query.append(" ");
					}
				}
				if (sort_direction == ASCENDING)
				{
					query.append("asc ");
				}
				else if (sort_direction == DESCENDING)
				{
					query.append("desc ");
				}
				else
					DbCommon.debugMsg("error : sort_direction is not defined correctly.");
			}
			// For example, page 2 with 10 rows per page appends " limit 10, 10", skipping the
			// first ten rows.
			if (paragraph_no == 1)
			{
				query.append(new StringBuffer().append(" limit 0, ").append(row_count_per_paragraph).toString());
			}
			else if (paragraph_no > 1)
			{
				query.append(new StringBuffer().append(" limit ").append((paragraph_no - 1) * row_count_per_paragraph).append(", ").append(row_count_per_paragraph).toString());
			}
			else
			{
				// The Statement already exists at this point, so the finally block closes it and
				// returns a borrowed connection.
				SQLR.result = 10001; /*error*/
				SQLR.reason = "paragraph_no is beyond value";
				return SQLR;
			}

			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_connection)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] There are none pm_t_auto_report_info Data.");
			}
			else if (SQLR.result == 10000)
			{
				DbCommon.debugMsg("[success] successfully get pm_t_auto_report_info Data.");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] error occurred while getting pm_t_auto_report_info Data.");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_connection)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_connection && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}

	}

	/**
	 * Reads the automatic-report rows whose id equals the argument, filtering on id alone, unlike
	 * the five-part key used by the setter and delete methods.
	 */
	public static SQLResult getPmAutoReportInfoByID(int id)
	{
		DbCommon.traceMsg("SQLResult getPmAutoReportInfoByID(int id)");

		/*declare return type*/
		SQLResult SQLR = new SQLResult();

		/*db connections*/
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.getPmAutoReportInfoByID()");
			DbCommon.printMsg(new StringBuffer().append(">>>  passed id          \t\t--> ").append(id).toString());

			DbCommon.printMsg("**************************************");
		}

		try
		{
			// Here the connection is obtained inside the try, so a SQLException on this path also
			// reaches the catch block.
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			stmt = conn.createStatement();

			query.delete(0, query.length());
			query.append("select * ");
			query.append("from pm_t_auto_report_info_osm ");
			// The id is an int appended straight into the text, so no placeholder is needed.
			query.append(new StringBuffer().append("where id = ").append(id).toString());

			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_connection)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] There are none pm_t_auto_report_info Data.");
			}
			else if (SQLR.result == 10000)
			{
				DbCommon.debugMsg("[success] successfully get pm_t_auto_report_info Data.");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] error occurred while getting pm_t_auto_report_info Data.");
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_connection)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_connection && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Upserts an automatic-report row. A count on id, dn, alias, service_type and report_type
	 * picks the branch: zero inserts all ten values, otherwise the five schedule fields are
	 * overwritten. There are no "unchanged" markers here, so every field is written from
	 * String.valueOf of its getter.
	 */
	public static SQLResult setPmAutoReportInfoOSM(Pm_Auto_Report_Info_OSM pm_auto_report_info_osm)
	{

		/*declare return type*/
		SQLResult SQLR = new SQLResult();

		/*db connections*/
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		boolean single_conn = true;
		int db_count = 0;
		int rc = 0;

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.setPmAutoReportInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>  passed id          \t\t--> ").append(pm_auto_report_info_osm.getId()).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed dn          \t\t--> ").append(pm_auto_report_info_osm.getDn()).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed alias  \t\t\t--> ").append(pm_auto_report_info_osm.getAlias()).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed service_type\t\t--> ").append(pm_auto_report_info_osm.getService_type()).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed querystartTime \t--> ").append(pm_auto_report_info_osm.getQuerystartTime()).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed queryendTime \t--> ").append(pm_auto_report_info_osm.getQueryendTime()).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed interval \t\t--> ").append(pm_auto_report_info_osm.getInterval()).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed reportTime  \t\t--> ").append(pm_auto_report_info_osm.getReportTime()).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed lastReportTime  \t--> ").append(pm_auto_report_info_osm.getLastReportTime()).toString());

			DbCommon.printMsg("**************************************");
		}

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_conn = false;
			}

			query.delete(0, query.length());
			query.append("select count(*) count from pm_t_auto_report_info_osm ");
			// Same count as checkPmAutoReport, run on this method's own connection so that the
			// insert or update that follows uses it too.
			query.append(new StringBuffer().append("where id = ").append(pm_auto_report_info_osm.getId()).append(" ").toString());
			query.append("and dn = ? ");
			query.append("and alias = ? ");
			query.append("and service_type = ? ");
			query.append("and report_type = ? ");

			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, String.valueOf(pm_auto_report_info_osm.getDn()));
			pstmt.setString(2, String.valueOf(pm_auto_report_info_osm.getAlias()));
			pstmt.setString(3, String.valueOf(pm_auto_report_info_osm.getService_type()));
			pstmt.setString(4, String.valueOf(pm_auto_report_info_osm.getReport_type()));
			rset = pstmt.executeQuery();

			if (rset.next())
			{
				db_count = rset.getInt("count");
			}
			rset.close();

			// Zero matching rows inserts. Any positive count takes the update branch for every
			// matching row.
			if (db_count <= 0)
			{
				query.delete(0, query.length());
				query.append("insert into pm_t_auto_report_info_osm values(");

				// Only id is inlined. The nine placeholders are dn, alias, service_type,
				// report_type, querystartTime, queryendTime, interval, reportTime and
				// lastReportTime, and because no columns are named they fill the table's columns
				// after id in that order.
				query.append(new StringBuffer().append(pm_auto_report_info_osm.getId()).append(",").toString());
				query.append("?,?,?,?,?,?,?,?,?)");

				DbCommon.debugMsg(query);
				// The count statement is closed before stmt is reassigned, since finally only
				// closes the last statement stmt refers to.
				stmt.close();
				pstmt = conn.prepareStatement(query.toString());
				stmt = pstmt;
				pstmt.setString(1, String.valueOf(pm_auto_report_info_osm.getDn()));
				pstmt.setString(2, String.valueOf(pm_auto_report_info_osm.getAlias()));
				pstmt.setString(3, String.valueOf(pm_auto_report_info_osm.getService_type()));
				pstmt.setString(4, String.valueOf(pm_auto_report_info_osm.getReport_type()));
				pstmt.setString(5, String.valueOf(pm_auto_report_info_osm.getQuerystartTime()));
				pstmt.setString(6, String.valueOf(pm_auto_report_info_osm.getQueryendTime()));
				pstmt.setString(7, String.valueOf(pm_auto_report_info_osm.getInterval()));
				pstmt.setString(8, String.valueOf(pm_auto_report_info_osm.getReportTime()));
				pstmt.setString(9, String.valueOf(pm_auto_report_info_osm.getLastReportTime()));
				rc = pstmt.executeUpdate();
				DbCommon.debugMsg("[succ] insert pm_t_auto_report_info_osm data");
			}
			else
			{
				query.delete(0, query.length());
				// Set-list placeholders 1 to 5 are the schedule fields, with getInterval stored in
				// the column intervalparam. Placeholders 6 to 9 are the key strings of the where
				// clause, in the order dn, alias, service_type, report_type.
				query.append("update pm_t_auto_report_info_osm set ");

				query.append("querystartTime =?,");
				query.append("queryendTime =?,");
				query.append("intervalparam =?,");
				query.append("reportTime =?,");
				query.append("lastReportTime =?");
				query.append(" where ");
				query.append(new StringBuffer().append(" id = ").append(pm_auto_report_info_osm.getId()).append(" ").toString());
				query.append(" and dn = ?");
				query.append(" and alias = ?");
				query.append(" and service_type = ?");
				query.append(" and report_type = ?");

				DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
				stmt.close();
				pstmt = conn.prepareStatement(query.toString());
				stmt = pstmt;
				pstmt.setString(1, String.valueOf(pm_auto_report_info_osm.getQuerystartTime()));
				pstmt.setString(2, String.valueOf(pm_auto_report_info_osm.getQueryendTime()));
				pstmt.setString(3, String.valueOf(pm_auto_report_info_osm.getInterval()));
				pstmt.setString(4, String.valueOf(pm_auto_report_info_osm.getReportTime()));
				pstmt.setString(5, String.valueOf(pm_auto_report_info_osm.getLastReportTime()));
				pstmt.setString(6, String.valueOf(pm_auto_report_info_osm.getDn()));
				pstmt.setString(7, String.valueOf(pm_auto_report_info_osm.getAlias()));
				pstmt.setString(8, String.valueOf(pm_auto_report_info_osm.getService_type()));
				pstmt.setString(9, String.valueOf(pm_auto_report_info_osm.getReport_type()));
				rc = pstmt.executeUpdate();
				DbCommon.debugMsg("[succ] update pm_t_auto_report_info_osm data");
			}
			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			// 10000 follows either write once executeUpdate returns, whatever number of rows it
			// touched.
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] set new pm_t_auto_report_info_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Overwrites only lastReportTime on rows matching id, dn, alias, service_type and report_type.
	 * There is no existence check, so a key without a row changes nothing and still yields 10000.
	 */
	public static SQLResult updPmAutoReportInfoOSMlastReportTime(int id, String dn, String alias, String service_type, String report_type, String lastReportTime)
	{

		/*declare return type*/
		SQLResult SQLR = new SQLResult();

		/*db connections*/
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		boolean single_conn = true;
		int db_count = 0;
		int rc = 0;

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.updPmAutoReportInfoOSMlastReportTime()");
			DbCommon.printMsg(new StringBuffer().append(">>>  passed id          \t\t--> ").append(id).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed dn          \t\t--> ").append(dn).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed alias  \t\t\t--> ").append(alias).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed service_type\t\t--> ").append(service_type).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed report_type\t\t--> ").append(report_type).toString());
			DbCommon.printMsg(new StringBuffer().append("     passed lastReportTime\t--> ").append(lastReportTime).toString());
			DbCommon.printMsg("**************************************");
		}

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_conn = false;
			}

			query.delete(0, query.length());

			// The new time is placeholder 1 and the four key strings are placeholders 2 to 5. The
			// id is inlined between them in the where clause.
			query.append("update pm_t_auto_report_info_osm set ");

			query.append("lastReportTime =?");
			query.append(" where ");
			query.append(new StringBuffer().append(" id = ").append(id).append(" ").toString());
			query.append(" and dn = ?");
			query.append(" and alias = ?");
			query.append(" and service_type = ?");
			query.append(" and report_type = ?");

			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, lastReportTime);
			pstmt.setString(2, dn);
			pstmt.setString(3, alias);
			pstmt.setString(4, service_type);
			pstmt.setString(5, report_type);
			rc = pstmt.executeUpdate();
			DbCommon.debugMsg("[succ] update pm_t_auto_report_info_osm data");

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] update pm_t_auto_report_info_osm data");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Reads rows from pm_t_autoreportinfo_osm filtered by ne_no, cabinet_no, slot_no and
	 * card_type, all integers written into the SQL text.
	 */
	public static SQLResult getPmAutoReportInfoOSM(int ne_no, int cabinet_no, int slot_no, int card_type)
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.getPmAutoReportInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>   passed ne_no \t\t--> ").append(ne_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed cabinet_no\t--> ").append(cabinet_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed slot_no \t--> ").append(slot_no).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed card_type \t--> ").append(card_type).toString());
			DbCommon.printMsg("**************************************");
		}

		try
		{
			stmt = conn.createStatement();

			// Every filter is an int, so the values go straight into the text of a plain
			// Statement.
			query.append("select * from pm_t_autoreportinfo_osm where ne_no=");
			query.append(ne_no);
			query.append(new StringBuffer().append(" and cabinet_no=").append(cabinet_no).toString());
			query.append(new StringBuffer().append(" and slot_no=").append(slot_no).toString());
			query.append(new StringBuffer().append(" and card_type=").append(card_type).toString());

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] no pm_t_autoreportinfo_osm info found");
			}
			else
			{
				DbCommon.debugMsg("[success] get pm_t_autoreportinfo_osm info");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get pm_t_autoreportinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Reads every automatic-report row ordered by id. It is the only all-rows reader in this class
	 * that fixes an order.
	 */
	public static SQLResult getAllPmAutoReportInfoOSM()
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.getAllPmAutoReportInfoOSM()");

			DbCommon.printMsg("**************************************");
		}

		try
		{
			stmt = conn.createStatement();

			// The order by id gives callers a stable sequence across calls, unlike the unordered
			// all-rows readers.
			query.append("select * from pm_t_auto_report_info_osm order by id");

			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			if (SQLR.result == 10002)
			{
				DbCommon.debugMsg("[success] no pm_t_autoreportinfo_osm info found");
			}
			else
			{
				DbCommon.debugMsg("[success] get pm_t_autoreportinfo_osm info");
			}

			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get pm_t_autoreportinfo_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Deletes by the five-part report key, with id inlined and dn, alias, service_type and
	 * report_type bound as placeholders 1 to 4. It reports 10000 whenever the statement completes.
	 */
	public static SQLResult delPmAutoReportInfoOSM(int id, String dn, String alias, String service_type, String report_type)
	{
		/*declare return type*/
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		/*db connections*/
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if (conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		/*check variables*/
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" DbPmOSM.delPmAuthReportInfoOSM()");
			DbCommon.printMsg(new StringBuffer().append(">>>   passed id   \t\t --> ").append(id).toString());
			DbCommon.printMsg(new StringBuffer().append("\t     passed dn   \t\t --> ").append(dn).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed alias    \t --> ").append(alias).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed service_type --> ").append(service_type).toString());
			DbCommon.printMsg(new StringBuffer().append("      passed report_type  --> ").append(report_type).toString());
			DbCommon.printMsg("**************************************");
		}

		try
		{
			// The leading space before where makes a double space with the trailing one above,
			// which SQL ignores.
			query.append("delete from pm_t_auto_report_info_osm ");
			query.append(new StringBuffer().append(" where id=").append(id).toString());
			query.append(" and dn=?");
			query.append(" and alias=?");
			query.append(" and service_type=?");
			query.append(" and report_type=?");

			DbCommon.debugMsg(query);
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			pstmt.setString(1, dn);
			pstmt.setString(2, alias);
			pstmt.setString(3, service_type);
			pstmt.setString(4, report_type);
			pstmt.executeUpdate();

			stmt.close();
			if (!single_conn)
				DbCommon.close(conn);

			DbCommon.debugMsg("[success] delete pm_t_auto_report_info_osm info");
			SQLR.result = 10000;
			return SQLR;
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] delete pm_t_auto_report_info_osm info");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();

			if (!single_conn)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_conn && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Reads one measured value from pm_t_base for a signal_type and event_time by evaluating
	 * thres_formula as the select expression. The value goes to FRV_double with result 10000, or
	 * result 10002 when no row matches.
	 */
	public static SQLResult getPIValue(int level2_id, int level3_id, int level4_id, int level5_id, String card_type, String thres_formula, int signal_type, String date_time)
	{

		DbCommon.traceMsg("TRACE: SQLResult getPIValue()");

		/*declare return type*/
		SQLResult SQLR = new SQLResult();

		/*db connections*/
		boolean single_connection = true;
		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int db_count = 0;

		try
		{
			conn = SingleConnection.getConnection();
			if (conn == null)
			{
				conn = ConnectionPool.getConnection();
				single_connection = false;
			}

			// card_type "N/A" selects the location filter on level2_id through level5_id. Any
			// other card_type filters on level2_id, level3_id and lloc equal to card_type.
			if (card_type.equals("N/A"))
			{
				// thres_formula is inserted as SQL text and aliased thres_formula, so it may name
				// a column or an expression over pm_t_base columns, and getDouble reads the value
				// back through that alias.
				query.append(new StringBuffer().append("select ").append(thres_formula).append(" thres_formula from pm_t_base ").toString());
				query.append(new StringBuffer().append("where level2_id = ").append(level2_id).append(" ").toString());
				query.append(new StringBuffer().append("and level3_id = ").append(level3_id).append(" ").toString());
				query.append(new StringBuffer().append("and level4_id = ").append(level4_id).append(" ").toString());
				query.append(new StringBuffer().append("and level5_id = ").append(level5_id).append(" ").toString());
				query.append(new StringBuffer().append("and signal_type = ").append(signal_type).append(" ").toString());
				query.append("and event_time = ?");
			}
			else
			{
				// This shape drops level4_id and level5_id and matches lloc against the card_type
				// string instead.
				query.append(new StringBuffer().append("select ").append(thres_formula).append(" thres_formula from pm_t_base ").toString());
				query.append(new StringBuffer().append("where level2_id = ").append(level2_id).append(" ").toString());
				query.append(new StringBuffer().append("and level3_id = ").append(level3_id).append(" ").toString());
				query.append("and lloc = ? ");
				query.append(new StringBuffer().append("and signal_type = ").append(signal_type).append(" ").toString());
				query.append("and event_time = ?");

			}
			DbCommon.debugMsg(new StringBuffer().append("query -> ").append(query.toString()).toString());
			PreparedStatement pstmt = conn.prepareStatement(query.toString());
			stmt = pstmt;
			// The placeholder count follows the shape chosen above: one (event_time) for "N/A",
			// two (lloc, then event_time) otherwise. Both card_type tests have to stay in step.
			if (card_type.equals("N/A"))
			{
				pstmt.setString(1, date_time);
			}
			else
			{
				pstmt.setString(1, card_type);
				pstmt.setString(2, date_time);
			}
			rset = pstmt.executeQuery();

			// Only the first returned row is read. db_count records whether there was one, because
			// FRV_double alone cannot tell a stored zero from a missing row.
			if (rset.next())
			{
				SQLR.FRV_double = rset.getDouble("thres_formula");
				db_count++;
			}
			rset.close();

			stmt.close();
			if (!single_connection)
				DbCommon.close(conn);

			// For example, no row for the given event_time leaves db_count at 0 and yields 10002,
			// while one row yields 10000.
			if (db_count == 0)
			{
				SQLR.result = 10002; /*null*/
				DbCommon.debugMsg("[success] There are none Data.");
			}
			else
			{
				SQLR.result = 10000;
				DbCommon.debugMsg("[success] successfully get data.");
			}
		}
		catch (SQLException e)
		{
			DbCommon.debugMsg("[error] error occurred while getting Data.");
			// 10001 is set before DbCommon.sqlError, as in the other readers, and the error path
			// returns from inside the catch.
			SQLR.result = 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);

			if (!single_connection)
				DbCommon.close(conn);

			return SQLR;
		}
		finally
		{
			try
			{
				if (stmt != null) stmt.close();
			}
			catch (Exception e)
			{
			}

			try
			{
				if (!single_connection && conn != null)
					DbCommon.close(conn);
			}
			catch (Exception e)
			{
			}
		}
		// The success path falls through the finally block to this return, after the statement and
		// any pooled connection have been released.
		return SQLR;
	}

	/**
	 * Manual entry point that sets the debug and trace flags, opens the shared connection and runs
	 * updPmAutoReportInfoOSMlastReportTime once with fixed sample arguments.
	 */
	public static void main(String[] args)
	{

		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		SQLResult SQLR = new SQLResult();

		// connectDb prepares the shared connection that SingleConnection.getConnection hands out,
		// so the update below uses it instead of the pool.
		SQLR = SingleConnection.connectDb();
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		int id = 3;
		String dn = "1.2.1.1";
		String alias = "/SubNetwork2/OfficeLab/Cabinet_1";
		String service_type = "CpuLoad";
		String report_type = "Daily Report";
		String lastReportTime = "2005-12-05 19:59:0";

		// The SQLResult returned by the update is not kept. The checks below read SQLR, which
		// holds the result of connectDb.
		DbPmOSM.updPmAutoReportInfoOSMlastReportTime(id, dn, alias, service_type, report_type, lastReportTime);

		if (SQLR.result == 10002)
		{
			DbCommon.debugMsg("There are none data");
		}
		else if (SQLR.result == 10000)
		{
			DbCommon.debugMsg("Operation succeed");
		}
		else if (SQLR.result == 10001)
		{
			DbCommon.debugMsg("Operation failed");
		}
	}
}
