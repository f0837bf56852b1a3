/*
 * Drives the dbm pages end to end through StrutsHarness on a real database: self diagnosis, log
 * periods, backup, restore, history and schedule. setUp builds the schema, then creates session
 * S1, whose attribute of the same name holds a SessionBean for webtester. The fresh sessions S2
 * and S3 have no such attribute. Each call returns the JSP that Struts forwarded to, and the
 * results are read from web.attrs (the request) or from the session.
 */
package com.samsung.nms.ui.common.dbm;

import static org.junit.Assert.*;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.db_schema.CreateDbSchema;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.dbm.backup.DbmBackupResult;
import com.samsung.nms.ui.common.dbm.backup.DbmBackupTableDataAdaptor;
import com.samsung.nms.ui.common.dbm.logmgmt.DbmLogMgmtResult;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

import org.junit.BeforeClass;
import org.junit.Test;

/** The dbm pages through Struts' ActionServlet and the webapp's struts-config.xml. */
public class DbmWebTest
{
	private static final String JSP = "/WEB-INF/jsp/dbm/";
	private static StrutsHarness web;
	private static HttpSession signedIn;

	@BeforeClass
	public static void setUp() throws Exception {
		CreateDbSchema.main(new String[0]);
		web = new StrutsHarness();
		signedIn = web.session("S1");
		signedIn.setAttribute("S1", new SessionBean("webtester", 1, 7));
	}

	private static int sql(String query) throws Exception {
		Connection conn = ConnectionPool.getConnection();
		try {
			// Anything but a select returns the changed row count. A select returns the first
			// column of its first row, so it suits counts.
			if (!query.startsWith("select")) return conn.createStatement().executeUpdate(query);
			ResultSet rset = conn.createStatement().executeQuery(query);
			rset.next();
			return rset.getInt(1);
		} finally {
			DbCommon.close(conn);
		}
	}

	/**
	 * execute -1 is a manual backup and picks the manual directory in real_path; any other value
	 * picks the auto directory. schedule, day, hour and min are sent either way.
	 */
	private static String backup(String type, String execute) throws Exception {
		return web.call("/dbm/backup.do", signedIn, "type", type, "file", "webtest", "execute", execute, "schedule", "3",
				"day", "28", "hour", "4", "min", "0", "backup_location_mode", "1", "ftpbackup", "N/A@N/A@N/A",
				"real_path", "/db/mysql/backup/" + (execute.equals("-1") ? "manual" : "auto") + "/entire");
	}

	/** the rows of a list that the action left in the request (none) or the session, as the page finds it */
	private static Vector rows(String attr) {
		// The request map is checked first because it is replaced on every call, while session
		// attributes persist. A null result object yields an empty list.
		Object result = web.attrs.containsKey(attr) ? web.attrs.get(attr) : signedIn.getAttribute(attr);
		Object list = ((DbmBackupResult) result).getResultObject();
		return list == null ? new Vector() : ((DbmBackupTableDataAdaptor) list).getData();
	}

	private static String[] periods() throws Exception {
		// command_type 0 reads the periods; setPeriods sends them back with command_type 1, in
		// array order.
		assertEquals(JSP + "logMgmtResult.jsp", web.call("/dbm/logMgmt.do", signedIn, "command_type", "0"));
		return ((DbmLogMgmtResult) web.attrs.get("dbm_logmgmt_result")).getHistoryPeriod().getPeriods();
	}

	private static String setPeriods(String[] p) throws Exception {
		// changes_flag has its single 1 at index 4, the same index that logPeriodSetIsReadBack
		// alters.
		return web.call("/dbm/logMgmt.do", signedIn, "command_type", "1", "pm_base", p[0], "pm_hourly", p[1],
				"pm_daily", p[2], "pm_monthly", p[3], "fm_base", p[4], "fm_hourly", p[5], "fm_daily", p[6], "fm_monthly", p[7],
				"sm_oper", p[8], "sm_login", p[9], "changes_flag", "00001000000000000000");
	}

	@Test
	public void selfDiagnosisShowsFourChecks() throws Exception {
		assertEquals(JSP + "selfDiagnosticProcess.jsp", web.call("/dbm/selfDiagnostic.do", web.session("S2"), "method", "getProcess"));
		Vector rows = (Vector) web.attrs.get("result");
		assertEquals(4, rows.size());
		for (Object row : rows)
			assertTrue(row.toString(), ((Vector) row).elementAt(1).toString().matches(".*(Normal|Fixed|Abnormal).*"));
		assertEquals(JSP + "selfDiagnosticLink.jsp", web.call("/dbm/selfDiagnostic.do", web.session("S2"), "method", "getEventChanel"));
	}

	@Test
	public void logPeriodSetIsReadBack() throws Exception {
		String[] p = periods(), q = p.clone();
		// x % 12 + 1 always lies in 1..12 and differs from any non-negative x, so the write is
		// visible; for example, 12 becomes 1 and 3 becomes 4.
		q[4] = String.valueOf(Integer.parseInt(p[4]) % 12 + 1);
		try {
			assertEquals(JSP + "logMgmtResult.jsp", setPeriods(q));
			assertEquals(q[4], periods()[4]);
			// one empty field: nothing is written
			String[] r = p.clone();
			r[9] = "";
			assertEquals(JSP + "error.jsp", setPeriods(r));
			assertEquals(q[4], periods()[4]);
		} finally {
			// Writes the original periods back even when an assertion failed.
			setPeriods(p);
		}
	}

	@Test
	public void withoutSignInEveryPageEndsAtError() throws Exception {
		// S3 has no SessionBean, so every page must end at error.jsp with a SESSION error. All
		// five pages get one shared parameter set.
		for (String page : new String[] { "logMgmt", "backup", "restore", "history", "schedule" }) {
			assertEquals(page, JSP + "error.jsp", web.call("/dbm/" + page + ".do", web.session("S3"), "command_type",
					page.equals("logMgmt") ? "0" : "Search", "type", "0", "command", "0", "execute", "-1", "schedule", "1",
					"backup_location_mode", "1"));
			assertEquals(page, DbmError.SESSION, ((DbmError) web.attrs.get(DbmError.ERROR_KEY)).getType());
		}
	}

	@Test
	public void unknownBackupTypeEndsAtError() throws Exception {
		assertEquals(JSP + "error.jsp", backup("5", "-1"));
		assertEquals("Unknown operation !", ((DbmError) web.attrs.get(DbmError.ERROR_KEY)).getMessage());
	}

	@Test
	public void manualBackupIsListedRestoredAndDeleted() throws Exception {
		// web_probe holds one row, so a later restore can be told from the live table.
		sql("drop table if exists web_probe");
		sql("create table web_probe(id int primary key)");
		sql("insert into web_probe values(1)");
		assertEquals(JSP + "backupResult.jsp", backup("0", "-1"));
		assertEquals(0, ((DbmBackupResult) web.attrs.get("dbm_backup_result")).getCommandType());

		String[] list = { "command_type", "Search", "type", "0", "page_no", "1" };
		assertEquals(JSP + "restoreResult.jsp", web.call("/dbm/restore.do", signedIn, list));
		Vector files = rows("dbm_restore_result");
		// Takes the first listed file whose row contains the webtest_ prefix; if none does,
		// elementAt throws. Column 0 is a location under nms.home and column 1 the file name.
		int row = 0;
		while (!files.elementAt(row).toString().contains("webtest_")) row++;
		String location = ((Vector) files.elementAt(row)).elementAt(0).toString();
		String name = ((Vector) files.elementAt(row)).elementAt(1).toString();
		File file = new File(System.getProperty("nms.home") + location, name);
		assertTrue(file.isFile());

		assertEquals(JSP + "historyResult.jsp", web.call("/dbm/history.do", signedIn, "command_type", "Search", "command", "0",
				"type", "0", "operator", "webtester", "page_no", "1"));
		assertTrue(rows("dbm_history_result").toString().contains(name));

		// checked_row is that file's index in the listing, so Detail, Restore and Delete all act
		// on the same file.
		assertEquals(JSP + "restoreDetail.jsp", web.call("/dbm/restore.do", signedIn, "command_type", "Detail", "type", "0",
				"page_no", "1", "checked_row", String.valueOf(row)));
		Hashtable detail = (Hashtable) ((DbmBackupResult) web.attrs.get("dbm_restore_result")).getResultObject();
		assertTrue(((Vector) detail.get("FILE_LIST")).contains("web_probe"));

		sql("delete from web_probe");
		assertEquals(JSP + "restoreResult.jsp", web.call("/dbm/restore.do", signedIn, "command_type", "Restore", "type", "0",
				"page_no", "1", "checked_row", String.valueOf(row)));
		assertEquals(2, ((DbmBackupResult) web.attrs.get("dbm_restore_result")).getCommandType());
		// The row deleted after the backup is back, so the restore used the file's contents. The
		// test expects command type 2 after Restore and 5 after Delete.
		assertEquals(1, sql("select count(*) from web_probe"));

		assertEquals(JSP + "restoreResult.jsp", web.call("/dbm/restore.do", signedIn, "command_type", "Delete", "type", "0",
				"page_no", "1", "checked_row", String.valueOf(row)));
		assertEquals(5, ((DbmBackupResult) web.attrs.get("dbm_restore_result")).getCommandType());
		assertFalse(file.exists());
		sql("drop table web_probe");
	}

	@Test
	public void scheduleIsRegisteredListedAndDeleted() throws Exception {
		assertEquals(JSP + "backupResult.jsp", backup("0", "1"));
		assertEquals(1, ((DbmBackupResult) web.attrs.get("dbm_backup_result")).getCommandType());

		String[] list = { "command_type", "Search", "type", "0", "schedule", "3", "page_no", "1" };
		assertEquals(JSP + "scheduleResult.jsp", web.call("/dbm/schedule.do", signedIn, list));
		Vector schedules = rows("dbm_schedule_result");
		// The last row is taken as the newest schedule. Column 1 is the operator and column 4 the
		// script path, which must be executable.
		int row = schedules.size() - 1;
		Vector last = (Vector) schedules.elementAt(row);
		assertEquals("webtester", last.elementAt(1));
		File script = new File(last.elementAt(4).toString());
		assertTrue(script.canExecute());

		assertEquals(JSP + "scheduleResult.jsp", web.call("/dbm/schedule.do", signedIn, "command_type", "Delete", "type", "0",
				"schedule", "3", "page_no", "1", "checked_row", String.valueOf(row)));
		assertEquals(5, ((DbmBackupResult) web.attrs.get("dbm_schedule_result")).getCommandType());
		assertFalse(script.exists());
		// Listing again confirms the schedule row is gone, not just its script.
		web.call("/dbm/schedule.do", signedIn, list);
		assertFalse(rows("dbm_schedule_result").toString().contains(script.getPath()));
	}
}
