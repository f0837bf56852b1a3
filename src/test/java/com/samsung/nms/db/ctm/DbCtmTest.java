/*
 * Tests the call trace, fault and traffic store against a live database: each test writes rows
 * through DbCtm's insert methods, then reads them back through the matching get methods and checks
 * the SQLResult columns, row counts and result codes. Before every test, emptyTables runs the ctm
 * schema script and deletes all rows from the six ctm_t_call tables, so each test sees only its
 * own rows. The helpers col, month, fault and entry read a column, read the stored month, and
 * build the rows that the tests insert.
 */
package com.samsung.nms.db.ctm;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.db_schema.CreateDbSchema;

public class DbCtmTest
{
	/**
	 * DAY and END bound the whole of 6 March 2005, down to the last second, and serve as the time
	 * range for most queries.
	 */
	private static final String DAY = "2005-03-06 00:00:00", END = "2005-03-06 23:59:59";

	/** Creates the tables from ctm.sql as the schema start does, and empties them. */
	@Before
	public void emptyTables() throws Exception {
		Connection conn = ConnectionPool.getConnection();
		try (Statement stmt = conn.createStatement()) {
			// setAccessible lets the schema runner be called whatever its access level, so the
			// tables exist even on a fresh database.
			Method run = CreateDbSchema.class.getDeclaredMethod("runSchemaFile", Connection.class, String.class);
			run.setAccessible(true);
			run.invoke(null, conn, "ctm");
			// Emptying every table keeps the row counts exact; for example, the count of 3 on an
			// unfiltered fault query holds only when no earlier test's rows remain.
			for (String t : new String[] { "fault_info", "trace_info", "traffic_info", "traffic_info_acr", "traffic_info_ras", "trace_list" })
				stmt.executeUpdate("delete from ctm_t_call_" + t);
		} finally {
			DbCommon.close(conn);
		}
	}

	/**
	 * FRV_hash maps an upper-case column name to a Vector with one value per returned row, in row
	 * order, which is why the tests compare its toString with strings such as "[m1]".
	 */
	static Vector col(SQLResult SQLR, String name) {
		return (Vector) SQLR.FRV_hash.get(name);
	}

	/**
	 * Reads the month column of the first row with the given msn, so the tests can check that the
	 * insert derives it from event_time.
	 */
	static int month(String table, String msn) throws Exception {
		Connection conn = ConnectionPool.getConnection();
		try (Statement stmt = conn.createStatement()) {
			ResultSet rset = stmt.executeQuery("select month from " + table + " where msn = '" + msn + "'");
			rset.next();
			return rset.getInt(1);
		} finally {
			DbCommon.close(conn);
		}
	}

	/**
	 * Builds a fault row with a fixed ne_dn, so each test varies only the fields it filters on.
	 */
	static Ctm_T_Call_Fault_Info fault(String msn, String ne_name, String msg_id, String time, String message) {
		Ctm_T_Call_Fault_Info f = new Ctm_T_Call_Fault_Info();
		f.setMsn(msn); f.setNeName(ne_name); f.setNeDn("1.2.1.1"); f.setMsgId(msg_id); f.setEventTime(time); f.setMessage(message);
		return f;
	}

	@Test
	public void callFaultsFilteredByEachArgumentAndTimeRange() throws Exception {
		// The apostrophe in the message checks that a quote is stored and read back unchanged, as
		// the MESSAGE assertion further down shows.
		assertEquals(10000, DbCtm.insCtmTCallFaultInfo(fault("m1", "ne1", "F1", "2005-03-06 13:05:09", "it's down")).result);
		assertEquals(10000, DbCtm.insCtmTCallFaultInfo(fault("m2", "ne1", "F2", "2005-03-07 01:00:00", "x")).result);
		assertEquals(10000, DbCtm.insCtmTCallFaultInfo(fault("m2", "ne2", "F1", "2005-11-07 01:00:00", "y")).result);
		// The month is 3 because m1's event_time is 2005-03-06.
		assertEquals(3, month("ctm_t_call_fault_info", "m1"));

		// Only m1 matches: the other ne1 row, m2, falls on 7 March, outside DAY to END.
		SQLResult SQLR = DbCtm.getCtmTCallFaultInfo(null, "ne1", null, DAY, END);
		assertEquals(10000, SQLR.result);
		assertEquals("[m1]", col(SQLR, "MSN").toString());
		assertEquals("[2005-03-06 13:05:09]", col(SQLR, "EVENT_TIME").toString());
		assertEquals("[it's down]", col(SQLR, "MESSAGE").toString());
		// The spaces around m2 are trimmed before matching, so the query finds the one row with
		// msn m2 and msg_id F2.
		assertEquals(1, DbCtm.getCtmTCallFaultInfo(" m2 ", null, "F2", null, null).FRV_int);
		// one bound alone is no filter; no filter at all lists every row
		assertEquals(2, DbCtm.getCtmTCallFaultInfo(null, null, "F1", DAY, null).FRV_int);
		// Three rows with all arguments null: every row is returned.
		assertEquals(3, DbCtm.getCtmTCallFaultInfo(null, null, null, null, null).FRV_int);
		// The result is 10002 because m1's only row is on 6 March, not in the 7 March range.
		assertEquals(10002, DbCtm.getCtmTCallFaultInfo("m1", null, null, "2005-03-07 00:00:00", "2005-03-07 23:59:59").result);

		// The msn list holds distinct values, so m2's two rows count once: m1 plus m2 makes 2.
		assertEquals(2, DbCtm.getMsnOfCtmTCallFaultInfo(null).FRV_int);
		assertEquals("[m2]", col(DbCtm.getMsnOfCtmTCallFaultInfo("ne2"), "MSN").toString());
	}

	@Test
	public void anEventTimeNotInTheFormatIsAnError() {
		// An event time outside the yyyy-MM-dd HH:mm:ss form gives 10001, both as an insert value
		// and as a query bound.
		assertEquals(10001, DbCtm.insCtmTCallFaultInfo(fault("m1", "ne1", "F1", "06/03/2005 13:05", "x")).result);
		assertEquals(10001, DbCtm.getCtmTCallFaultInfo(null, null, null, "yesterday", END).result);
	}

	@Test
	public void callTraceMessages() throws Exception {
		Ctm_T_Call_Trace_Info t = new Ctm_T_Call_Trace_Info();
		t.setMsn("m1"); t.setNeName("ne1"); t.setNeDn("1.2.1.1"); t.setDstNe("ne9"); t.setMsgId("T1");
		t.setEventTime("2005-12-31 23:59:59"); t.setMessage("setup");
		assertEquals(10000, DbCtm.insCtmTCallTraceInfo(t).result);
		// The last second of 2005 still gives month 12.
		assertEquals(12, month("ctm_t_call_trace_info", "m1"));

		// The end bound equals the event time to the second, so the range includes its end.
		SQLResult SQLR = DbCtm.getCtmTCallTraceInfo("m1", "ne1", null, "2005-12-31 00:00:00", "2005-12-31 23:59:59");
		assertEquals(10000, SQLR.result);
		assertEquals("[ne9]", col(SQLR, "DST_NE").toString());
		assertEquals(1, DbCtm.getCtmTCallTraceInfo(null, null, null, null, null).FRV_int);
		// No trace row has ne_name ne2, and an empty result gives 10002.
		assertEquals(10002, DbCtm.getCtmTCallTraceInfo(null, "ne2", null, null, null).result);
		assertEquals("[m1]", col(DbCtm.getMsnOfCtmTCallTraceInfo("ne1"), "MSN").toString());
		assertEquals(10002, DbCtm.getMsnOfCtmTCallTraceInfo("ne2").result);
		// The second insert keeps the msn and ne_name, so only the DST_NE filter (third argument)
		// can tell the two rows apart.
		t.setDstNe("ne8"); t.setMsgId("T2");
		assertEquals(10000, DbCtm.insCtmTCallTraceInfo(t).result);
		assertEquals("[T2]", col(DbCtm.getCtmTCallTraceInfo(null, null, "ne8", null, null), "MSG_ID").toString());
	}

	@Test
	public void callTrafficMessages() throws Exception {
		Ctm_T_Call_Traffic_Info t = new Ctm_T_Call_Traffic_Info();
		t.setMsn("m1"); t.setNeName("ne1"); t.setNeDn("1.2.1.1"); t.setMsgId("R1"); t.setEventTime("2005-03-06 08:00:00"); t.setMessage("start");
		assertEquals(10000, DbCtm.insCtmTCallTrafficInfo(t).result);
		// A second row that differs only in ne_dn and msg_id, so the third argument filters on
		// NE_DN and the fourth on MSG_ID.
		t.setNeDn("1.2.1.2"); t.setMsgId("R2");
		assertEquals(10000, DbCtm.insCtmTCallTrafficInfo(t).result);

		SQLResult SQLR = DbCtm.getCtmTCallTrafficInfo("m1", "ne1", "1.2.1.2", null, DAY, END);
		assertEquals("[R2]", col(SQLR, "MSG_ID").toString());
		assertEquals("[1.2.1.1]", col(DbCtm.getCtmTCallTrafficInfo(null, null, null, "R1", null, null), "NE_DN").toString());
		assertEquals(2, DbCtm.getCtmTCallTrafficInfo(null, null, null, null, null, null).FRV_int);
	}

	@Test
	public void acrThroughput() throws Exception {
		Ctm_T_Call_Traffic_Info_Acr a = new Ctm_T_Call_Traffic_Info_Acr();
		a.setMsn("m1"); a.setNeName("ne1"); a.setNeDn("1.2.1.1"); a.setEventTime("2005-03-06 10:00:00");
		// 5000000000 is larger than an int can hold, so the read-back checks that TX_THRUPUT stays
		// a long on the way in and out.
		a.setTxThruput(5000000000L); a.setTxRxThruput(7); a.setRxThruput(3);
		assertEquals(10000, DbCtm.insCtmTCallTrafficInfoAcr(a).result);
		assertEquals(3, month("ctm_t_call_traffic_info_acr", "m1"));

		SQLResult SQLR = DbCtm.getCtmTCallTrafficInfoAcr("m1", "ne1", DAY, END);
		assertEquals("[5000000000]", col(SQLR, "TX_THRUPUT").toString());
		assertEquals("[7]", col(SQLR, "TXRX_THRUPUT").toString());
		assertEquals("[3]", col(SQLR, "RX_THRUPUT").toString());
		assertEquals(1, DbCtm.getCtmTCallTrafficInfoAcr(null, null, null, null).FRV_int);
		assertEquals("[m1]", col(DbCtm.getMsnOfCtmTCallTrafficInfoAcr(null), "MSN").toString());
	}

	@Test
	public void rasCountersKeepTheirColumns() throws Exception {
		Ctm_T_Call_Traffic_Info_Ras r = new Ctm_T_Call_Traffic_Info_Ras();
		r.setMsn("msn"); r.setNeName("ne_name"); r.setNeDn("ne_dn"); r.setEventTime("2005-10-06 13:00:00");
		// Each counter gets a distinct value, so a value written to the wrong column would show in
		// the read-back.
		r.setDLTxSdus(1); r.setULRxBytes(6); r.setNumDLTCid(4); r.setDLTCid0(10); r.setDLTCReTxBytes3(35);
		r.setNumULTCid(2); r.setULTCid0(20); r.setULTCRxBytes3(43);
		assertEquals(10000, DbCtm.insCtmTCallTrafficInfoRas(r).result);
		assertEquals(10, month("ctm_t_call_traffic_info_ras", "msn"));

		SQLResult SQLR = DbCtm.getCtmTCallTrafficInfoRas("msn", "ne_name", "2005-10-06 00:00:00", "2005-10-06 23:59:59");
		assertEquals(10000, SQLR.result);
		// Besides the data columns, the RAS result carries a COLUMN_NAME vector with 44 entries.
		assertEquals(44, col(SQLR, "COLUMN_NAME").size());
		assertEquals("[2005-10-06 13:00:00]", col(SQLR, "EVENT_TIME").toString());
		assertEquals("[1]", col(SQLR, "DL_TX_SDUS").toString());
		assertEquals("[6]", col(SQLR, "UL_RX_BYTES").toString());
		assertEquals("[4]", col(SQLR, "NUM_DLTC_ID").toString());
		assertEquals("[10]", col(SQLR, "DLTC_ID0").toString());
		assertEquals("[35]", col(SQLR, "DLTC_RE_TX_BYTES3").toString());
		assertEquals("[2]", col(SQLR, "NUM_ULTC_ID").toString());
		assertEquals("[20]", col(SQLR, "ULTC_ID0").toString());
		assertEquals("[43]", col(SQLR, "ULTC_RX_BYTES3").toString());
		assertEquals(1, DbCtm.getCtmTCallTrafficInfoRas(null, null, null, null).FRV_int);
		assertEquals("[msn]", col(DbCtm.getMsnOfCtmTCallTrafficInfoRas("ne_name"), "MSN").toString());
	}

	/**
	 * Builds a trace list entry in which only sys_alias, mac_addr and ras_rf vary.
	 */
	static Ctm_T_Call_Trace_List entry(String sys_alias, String mac_addr, int ras_rf) {
		Ctm_T_Call_Trace_List e = new Ctm_T_Call_Trace_List();
		e.setSysAlias(sys_alias); e.setType(1); e.setMacAddr(mac_addr); e.setNai("u@nai"); e.setUserName("user");
		e.setOperUser("admin"); e.setBasicFlag(1); e.setAccFlag(1); e.setRasRf(ras_rf);
		return e;
	}

	@Test
	public void callTraceListInsertListAndDelete() {
		assertEquals(10000, DbCtm.insCtmTCallTraceList(entry("sysB", "00:02", 5)).result);
		assertEquals(10000, DbCtm.insCtmTCallTraceList(entry("sysA", "00:02", 0)).result);
		assertEquals(10000, DbCtm.insCtmTCallTraceList(entry("sysA", "00:01", 0)).result);

		// N/A as sys_alias lists every entry, sorted by sys_alias and then mac_addr, so sysB comes
		// last although it was inserted first.
		SQLResult SQLR = DbCtm.getCtmTCallTraceList("N/A");
		assertEquals("[sysA, sysA, sysB]", col(SQLR, "SYS_ALIAS").toString());
		assertEquals("[00:01, 00:02, 00:02]", col(SQLR, "MAC_ADDR").toString());
		assertEquals("[0, 0, 5]", col(SQLR, "RAS_RF").toString());
		assertEquals("[u@nai, u@nai, u@nai]", col(SQLR, "NAI").toString());
		assertEquals(1, DbCtm.getCtmTCallTraceList("sysB").FRV_int);

		// With both keys given, only the one matching entry is deleted.
		assertEquals(10000, DbCtm.delCtmTCallTraceList("sysA", "00:02").result);
		assertEquals("[00:01]", col(DbCtm.getCtmTCallTraceList("sysA"), "MAC_ADDR").toString());
		// N/A as the alias deletes the 00:02 entry under any alias, which removes sysB's only
		// entry.
		assertEquals(10000, DbCtm.delCtmTCallTraceList("N/A", "00:02").result);
		assertEquals(10002, DbCtm.getCtmTCallTraceList("sysB").result);
		// N/A as the MAC deletes every entry of sysA, leaving the list empty, so the next query
		// gives 10002.
		assertEquals(10000, DbCtm.delCtmTCallTraceList("sysA", "N/A").result);
		assertEquals(10002, DbCtm.getCtmTCallTraceList("N/A").result);
	}
}
