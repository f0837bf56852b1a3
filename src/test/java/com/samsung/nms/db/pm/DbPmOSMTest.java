/*
 * Checks DbPmOSM against a live database from ConnectionPool: thresholds, port and user-id
 * monitors, automatic reports and the PI value read from pm_t_base. Before each test, emptyTables
 * runs the pm schema file and deletes every row of the five tables. Each test therefore sees only
 * the rows it sets itself, which makes its exact counts and orderings hold. Each call returns an
 * SQLResult whose result code, FRV_* fields and FRV_hash columns the tests read, and col turns one
 * column into its Vector text for compact comparison.
 */
package com.samsung.nms.db.pm;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.db_schema.CreateDbSchema;

public class DbPmOSMTest
{
	/** Creates the tables from pm.sql as the schema start does, and empties them. */
	@Before
	public void emptyTables() throws Exception {
		Connection conn = ConnectionPool.getConnection();
		try (Statement stmt = conn.createStatement()) {
			// The schema runner is reached through getDeclaredMethod and setAccessible, then
			// invoked with a null receiver, which works only because it is static. It must run
			// before the deletes, since a delete on a missing table throws.
			Method run = CreateDbSchema.class.getDeclaredMethod("runSchemaFile", Connection.class, String.class);
			run.setAccessible(true);
			run.invoke(null, conn, "pm");
			for (String t : new String[] { "threshold_info_osm", "portmonitorinfo_osm", "useridmonitorinfo_osm", "auto_report_info_osm", "base" })
				stmt.executeUpdate("delete from pm_t_" + t);
		} finally {
			DbCommon.close(conn);
		}
	}

	/**
	 * FRV_hash is keyed by upper-case column name and holds one Vector per column, so a two-row
	 * answer prints as "[3, 2]". A name missing from the hash gives null, and the toString call
	 * then throws.
	 */
	static String col(SQLResult SQLR, String name) {
		return ((Vector) SQLR.FRV_hash.get(name)).toString();
	}

	/**
	 * Calls differ only in slot_no within the key (dn, cabinet, slot, card type, signal type,
	 * formula), the same six values that delPmThresholdInfoOSM takes. The values 70, 90 and 0.5
	 * are what the listing further down reads back for untouched rows.
	 */
	static Pm_T_Threshold_Info_OSM threshold(int slot_no, int cur_status) {
		Pm_T_Threshold_Info_OSM t = new Pm_T_Threshold_Info_OSM();
		t.dn = "1.2.1.1"; t.cabinet_no = 1; t.slot_no = slot_no; t.card_type = "MPU"; t.signal_type = 2;
		t.thres_formula = "cpu_idle/cpu_total"; t.thres_title = "CPU load"; t.cur_status = cur_status;
		t.cur_value = 0.5; t.thres_value1 = 70; t.thres_value2 = 80; t.thres_value3 = 90; t.direction = 1;
		return t;
	}

	@Test
	public void thresholdsSetCheckCountListAndDelete() {
		Pm_T_Threshold_Info_OSM t = threshold(3, 0);
		assertFalse(DbPmOSM.checkPmThreshold(t).FRV_boolean);
		assertEquals(10002, DbPmOSM.getThresholdCount(-1).result);
		assertEquals(10000, DbPmOSM.setPmThresholdInfoOSM(t).result);
		assertTrue(DbPmOSM.checkPmThreshold(t).FRV_boolean);
		assertEquals(10000, DbPmOSM.setPmThresholdInfoOSM(threshold(1, 1)).result);
		assertEquals(10000, DbPmOSM.setPmThresholdInfoOSM(threshold(2, 1)).result);

		// a second set of the same key changes only what is given
		Pm_T_Threshold_Info_OSM upd = threshold(3, 0);
		// "N/A" and -1 leave a field as it was. The listing below still shows thres_title "CPU
		// load" and thres_value1 70, while cur_value 85.5 and thres_value3 95 replace 0.5 and 90.
		upd.thres_title = "N/A"; upd.cur_status = 1; upd.cur_value = 85.5; upd.thres_value1 = -1; upd.thres_value2 = -1; upd.thres_value3 = 95;
		assertEquals(10000, DbPmOSM.setPmThresholdInfoOSM(upd).result);
		// With every value field now -1, nothing changes, so slot 3 keeps the cur_status 1 from
		// the update before. That is why the count of status 1 is 3, covering slots 1, 2 and 3.
		upd.cur_status = upd.direction = -1; upd.cur_value = upd.thres_value3 = -1;
		assertEquals(10000, DbPmOSM.setPmThresholdInfoOSM(upd).result);
		assertEquals(3, DbPmOSM.getThresholdCount(1).FRV_int);
		SQLResult SQLR = DbPmOSM.getPmThresholdInfoWithDNOSM("1.2.1.1");
		assertEquals(3, SQLR.FRV_int);
		assertEquals(10000, DbPmOSM.getAllPmTresholdInfoOSM().result);

		Vector keys = new Vector();
		keys.add("slot_no");
		// The arguments are the page number counted from 1, the rows per page, the cur_status to
		// match, the sort columns and the order. Page 1 of two status-1 rows, by slot descending,
		// gives slots 3 and 2.
		SQLR = DbPmOSM.getThresholdInfo(1, 2, 1, keys, DbPmOSM.DESCENDING);
		assertEquals("[3, 2]", col(SQLR, "SLOT_NO"));
		assertEquals("[CPU load, CPU load]", col(SQLR, "THRES_TITLE"));
		assertEquals("[85.5, 0.5]", col(SQLR, "CUR_VALUE"));
		assertEquals("[70, 70]", col(SQLR, "THRES_VALUE1"));
		assertEquals("[95, 90]", col(SQLR, "THRES_VALUE3"));
		// cur_status -1 matches every row: the three rows sorted 3, 2, 1 in pages of two leave
		// only slot 1 on page 2. All rows now have status 1, so the status 0 query next finds
		// nothing.
		assertEquals("[1]", col(DbPmOSM.getThresholdInfo(2, 2, -1, keys, DbPmOSM.DESCENDING), "SLOT_NO"));
		assertEquals(10002, DbPmOSM.getThresholdInfo(2, 2, 0, null, 0).result);
		// Page numbers start at 1; page 0 is refused with 10001 and the reason text.
		SQLR = DbPmOSM.getThresholdInfo(0, 2, -1, null, 0);
		assertEquals(10001, SQLR.result);
		assertEquals("paragraph_no is beyond value", SQLR.reason);

		assertEquals(10000, DbPmOSM.delPmThresholdInfoOSM("1.2.1.1", 1, 3, "MPU", 2, "cpu_idle/cpu_total").result);
		assertFalse(DbPmOSM.checkPmThreshold(t).FRV_boolean);
		assertEquals(2, DbPmOSM.getThresholdCount(-1).FRV_int);
	}

	static Pm_Port_Monitor_Info_OSM port(int port_no, int period, String to_time) {
		Pm_Port_Monitor_Info_OSM p = new Pm_Port_Monitor_Info_OSM();
		p.ne_no = 5; p.cabinet_no = 1; p.slot_no = 2; p.port_no = port_no; p.period = period;
		p.from_time = "2005-10-06 13:00:00"; p.to_time = to_time;
		return p;
	}

	@Test
	public void portMonitorsUpdateOnADuplicateKey() {
		assertEquals(10000, DbPmOSM.setPmPortMonitorInfoOSM(port(1, 15, "2005-10-06 14:00:00")).result);
		assertEquals(10000, DbPmOSM.setPmPortMonitorInfoOSM(port(2, 15, "2005-10-06 14:00:00")).result);
		// This second set on port 1 changes period to 5, while to_time "N/A" keeps 14:00. The set
		// after it, with period -1 and both times "N/A", changes nothing, as the read-back shows.
		// The times come back with a trailing ".0".
		assertEquals(10000, DbPmOSM.setPmPortMonitorInfoOSM(port(1, 5, "N/A")).result);
		Pm_Port_Monitor_Info_OSM pk = port(1, -1, "N/A");
		pk.from_time = "N/A";
		assertEquals(10000, DbPmOSM.setPmPortMonitorInfoOSM(pk).result);

		SQLResult SQLR = DbPmOSM.getPmPortMonitorInfoOSM(5, 1, 2, 1);
		assertEquals("[5]", col(SQLR, "PERIOD"));
		assertEquals("[2005-10-06 13:00:00.0]", col(SQLR, "FROM_TIME"));
		assertEquals("[2005-10-06 14:00:00.0]", col(SQLR, "TO_TIME"));
		// port_no -1 matches every port under the same ne, cabinet and slot, so ports 1 and 2 are
		// both counted.
		assertEquals(2, DbPmOSM.getPmPortMonitorInfoOSM(5, 1, 2, -1).FRV_int);
		assertEquals(2, DbPmOSM.getAllPmPortMonitorInfoOSM().FRV_int);
		assertEquals(10000, DbPmOSM.delPmPortMonitorInfoOSM(5, 1, 2, 1).result);
		assertEquals(10002, DbPmOSM.getPmPortMonitorInfoOSM(5, 1, 2, 1).result);
	}

	static Pm_UserId_Monitor_Info_OSM user(String user_id, int period, String from_time) {
		Pm_UserId_Monitor_Info_OSM u = new Pm_UserId_Monitor_Info_OSM();
		u.ne_no = 5; u.userid_type = 1; u.user_id = user_id; u.cabinet_no = 1; u.slot_no = 2; u.port_no = 3;
		u.period = period; u.from_time = from_time; u.to_time = "2005-10-06 14:00:00";
		return u;
	}

	@Test
	public void userIdMonitorsUpdateOnADuplicateKey() {
		assertEquals(10000, DbPmOSM.setPmUserIdMonitorInfoOSM(user("alice", 15, "2005-10-06 13:00:00")).result);
		assertEquals(10000, DbPmOSM.setPmUserIdMonitorInfoOSM(user("bob", 15, "2005-10-06 13:00:00")).result);
		// Period -1 keeps alice's 15, while the new from_time 13:30 replaces 13:00. The next set,
		// all "N/A" or -1, leaves her row as it is, and bob's row is never touched.
		assertEquals(10000, DbPmOSM.setPmUserIdMonitorInfoOSM(user("alice", -1, "2005-10-06 13:30:00")).result);
		Pm_UserId_Monitor_Info_OSM uk = user("alice", -1, "N/A");
		uk.to_time = "N/A";
		assertEquals(10000, DbPmOSM.setPmUserIdMonitorInfoOSM(uk).result);

		SQLResult SQLR = DbPmOSM.getPmUserIdMonitorInfoOSM(5, 1, "alice", 1, 2, 3);
		assertEquals("[15]", col(SQLR, "PERIOD"));
		assertEquals("[2005-10-06 13:30:00.0]", col(SQLR, "FROM_TIME"));
		assertEquals("[2005-10-06 14:00:00.0]", col(SQLR, "TO_TIME"));
		assertEquals("[2005-10-06 13:00:00.0]", col(DbPmOSM.getPmUserIdMonitorInfoOSM(5, 1, "bob", 1, 2, 3), "FROM_TIME"));
		assertEquals(2, DbPmOSM.getAllPmUserIdMonitorInfoOSM().FRV_int);
		assertEquals(10000, DbPmOSM.delPmUserIdMonitorInfoOSM(5, 1, "alice", 1, 2, 3).result);
		assertEquals(10002, DbPmOSM.getPmUserIdMonitorInfoOSM(5, 1, "alice", 1, 2, 3).result);
	}

	static Pm_Auto_Report_Info_OSM report(int id, String report_type, String interval) {
		Pm_Auto_Report_Info_OSM r = new Pm_Auto_Report_Info_OSM();
		r.setId(id); r.setDn("1.2.1.1"); r.setAlias("/SubNetwork2/OfficeLab/Cabinet_1"); r.setService_type("CpuLoad");
		r.setReport_type(report_type); r.setQuerystartTime("2005-12-01 00:00:00"); r.setQueryendTime("2005-12-02 00:00:00");
		r.setInterval(interval); r.setReportTime("20:00");
		return r;
	}

	@Test
	public void autoReportsSetCheckListAndDelete() {
		Pm_Auto_Report_Info_OSM r = report(3, "Daily Report", "1 day");
		assertFalse(DbPmOSM.checkPmAutoReport(r).FRV_boolean);
		assertEquals(10002, DbPmOSM.getPmAutoReportCount().result);
		assertEquals(10000, DbPmOSM.setPmAutoReportInfoOSM(r).result);
		assertTrue(DbPmOSM.checkPmAutoReport(r).FRV_boolean);
		assertEquals(10000, DbPmOSM.setPmAutoReportInfoOSM(report(1, "Weekly Report", "7 day")).result);
		// Setting id 3 again replaces its interval instead of adding a row, so the count stays 2.
		assertEquals(10000, DbPmOSM.setPmAutoReportInfoOSM(report(3, "Daily Report", "2 day")).result);
		assertEquals(2, DbPmOSM.getPmAutoReportCount().FRV_int);

		assertEquals(10000, DbPmOSM.updPmAutoReportInfoOSMlastReportTime(3, "1.2.1.1", "/SubNetwork2/OfficeLab/Cabinet_1",
				"CpuLoad", "Daily Report", "2005-12-05 19:59:0").result);
		SQLResult SQLR = DbPmOSM.getPmAutoReportInfoByID(3);
		assertEquals("[2 day]", col(SQLR, "INTERVALPARAM"));
		// The last report time comes back exactly as written, without the ".0" that the monitor
		// timestamps gain.
		assertEquals("[2005-12-05 19:59:0]", col(SQLR, "LASTREPORTTIME"));
		assertEquals(10002, DbPmOSM.getPmAutoReportInfoByID(2).result);

		Vector keys = new Vector();
		keys.add("report_type");
		// One row per page. By report_type descending, Weekly precedes Daily and fills page 1;
		// ascending, Daily fills page 1 and Weekly page 2.
		assertEquals("[Weekly Report]", col(DbPmOSM.getPmAutoReportInfo(1, 1, keys, DbPmOSM.DESCENDING), "REPORT_TYPE"));
		assertEquals("[Weekly Report]", col(DbPmOSM.getPmAutoReportInfo(2, 1, keys, DbPmOSM.ASCENDING), "REPORT_TYPE"));
		assertEquals(10001, DbPmOSM.getPmAutoReportInfo(-1, 1, null, 0).result);
		assertEquals("[1, 3]", col(DbPmOSM.getAllPmAutoReportInfoOSM(), "ID"));

		assertEquals(10000, DbPmOSM.delPmAutoReportInfoOSM(3, "1.2.1.1", "/SubNetwork2/OfficeLab/Cabinet_1", "CpuLoad", "Daily Report").result);
		assertEquals("[1]", col(DbPmOSM.getAllPmAutoReportInfoOSM(), "ID"));
	}

	@Test
	public void piValueOfOneSampleByLevelIdsOrCardLocation() throws Exception {
		Connection conn = ConnectionPool.getConnection();
		try (Statement stmt = conn.createStatement()) {
			stmt.executeUpdate("insert into pm_t_base values (1, 2, 3, 4, 'MPU-1', 2, '2005-10-06 13:00:00'), (1, 2, 9, 8, 'MPU-2', 2, '2005-10-06 13:00:00')");
		} finally {
			DbCommon.close(conn);
		}
		// The formula is evaluated on the matching row. The result 41.5 comes out only with
		// level5_id 4 and level4_id 3, as 4 * 10 + 3 / 2, so the division keeps its fraction. The
		// next call picks the row by card location "MPU-2", with both level ids -1, and gets 8 *
		// 10 + 9 / 2 = 84.5.
		SQLResult SQLR = DbPmOSM.getPIValue(1, 2, 3, 4, "N/A", "level5_id * 10 + level4_id / 2", 2, "2005-10-06 13:00:00");
		assertEquals(10000, SQLR.result);
		assertEquals(41.5, SQLR.FRV_double, 1e-9);
		assertEquals(84.5, DbPmOSM.getPIValue(1, 2, -1, -1, "MPU-2", "level5_id * 10 + level4_id / 2", 2, "2005-10-06 13:00:00").FRV_double, 1e-9);
		// A sample time with no row gives 10002, while a formula naming an unknown column gives
		// 10001.
		assertEquals(10002, DbPmOSM.getPIValue(1, 2, 3, 4, "N/A", "level5_id", 2, "2005-10-06 14:00:00").result);
		assertEquals(10001, DbPmOSM.getPIValue(1, 2, 3, 4, "N/A", "no_such_counter", 2, "2005-10-06 13:00:00").result);
	}
}
