/*
 * Tests the DbCPm set, get and delete calls for each cpm table family, on cpm tables that
 * createSchema builds once per class. The rows used sit under level ids 9/2/3, or are profiles 901
 * and 902, and createSchema deletes only rows of that kind, so other rows in the tables are kept.
 * Most families run through family, which sets two rows, updates one, reads, and deletes both,
 * leaving the tables as they were. Keys holding a single quote, such as a'1, must be stored and
 * found unchanged.
 */
package com.samsung.nms.db.cpm;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Collections;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

/** The rows of these tests are under the level ids 9/2/3, and profiles 901 and 902. */
public class DbCPmTest
{
	/**
	 * Stands for any DbCPm call, written as a lambda or method reference, so that family can run
	 * the calls of every table in the same way even though they may throw.
	 */
	private interface Job { SQLResult run() throws Exception; }

	/**
	 * Runs once for the class, so each test must leave none of its own rows behind; family does
	 * this by deleting both of its rows.
	 */
	@BeforeClass
	public static void createSchema() throws Exception {
		String text = new String(DbCPmTest.class.getResourceAsStream("/schema/cpm.sql").readAllBytes(), StandardCharsets.UTF_8);
		Connection conn = ConnectionPool.getConnection();
		try (Statement stmt = conn.createStatement()) {
			// Statements are split at a semicolon that ends a line, and only blank pieces are
			// skipped.
			for (String sql : text.split(";[ \t]*\r?\n"))
				if (!sql.trim().isEmpty()) stmt.execute(sql);
			// Each cpm_t_ name that follows EXISTS in the script is a table whose test rows are
			// cleared: profiles above 900 in cpm_t_svc_profile, and rows with level1_id 9 in the
			// rest.
			Matcher m = Pattern.compile("EXISTS (cpm_t_\\w+)").matcher(text);
			while (m.find())
				stmt.execute("delete from " + m.group(1) + (m.group(1).equals("cpm_t_svc_profile") ? " where profile > 900" : " where level1_id = 9"));
		} finally {
			DbCommon.close(conn);
		}
	}

	/** o with the level ids 9/2/3 (where it has them) and the given fields, as name, value pairs. */
	private static <T> T row(T o, Object... fields) throws Exception {
		// CPm_Svc_Profile has no level ids and is skipped. Other objects get 9, 2 and 3 as
		// level1_id, level2_id and level3_id.
		for (int i = 1; i <= 3 && !(o instanceof CPm_Svc_Profile); i++) o.getClass().getField("level" + i + "_id").setInt(o, i == 1 ? 9 : i);
		// Field.set unboxes each value and allows only widening, so a Long cannot go into an int
		// field; each value's boxed type must fit the field as declared.
		for (int i = 0; i < fields.length; i += 2) o.getClass().getField((String) fields[i]).set(o, fields[i + 1]);
		return o;
	}

	private static void ok(SQLResult r) {
		// The assert message is the result's reason, so a failure shows the database's own text.
		assertEquals(r.reason, 10000, r.result);
	}

	/** Rows of ours in a get: 0 for 10002. */
	private static int rows(SQLResult r) {
		// A get that finds nothing gives 10002 and counts as 0 rows. Any other result must be
		// 10000.
		if (r.result == 10002) return 0;
		ok(r);
		Vector level = (Vector) r.FRV_hash.get("LEVEL1_ID");
		// Only rows whose LEVEL1_ID equals Integer 9 are counted, so rows with other level ids in
		// the same table are ignored. A table without LEVEL1_ID counts every PROFILE value.
		return level == null ? ((Vector) r.FRV_hash.get("PROFILE")).size() : Collections.frequency(level, 9);
	}

	private static Object value(SQLResult r, String column) {
		// The value of the column in the first row.
		return ((Vector) r.FRV_hash.get(column)).get(0);
	}

	/**
	 * One table family: sets rows a and b, sets a again with one field given (changed) and then with
	 * its key alone, reads a back (changed is new, kept is as first set), reads "any" (both rows, and
	 * getAll where there is one), then deletes a and b.
	 */
	private static void family(Job setA, Job setB, Job update, Job keyOnly, Job getA, Job getAny, Job getAll, Job delA, Job delB,
			String changed, Object newValue, String kept, Object keptValue) throws Exception {
		ok(setA.run());
		ok(setB.run());
		// update holds the key and one changed field, and keyOnly holds the key alone. Both go
		// through the same set call on a row that already exists.
		ok(update.run());
		ok(keyOnly.run());
		SQLResult r = getA.run();
		// Still one row: neither of the two sets on a's key added a row.
		assertEquals(1, rows(r));
		assertEquals(newValue, value(r, changed));
		// kept still holds its first value, so a set that leaves a field unset does not clear it.
		assertEquals(keptValue, value(r, kept));
		// getAny passes N/A or -1 as the last key and must find both rows.
		assertEquals(2, rows(getAny.run()));
		// Null for families that have no getAll call.
		if (getAll != null) assertEquals(2, rows(getAll.run()));
		ok(delA.run());
		// After a's delete, a is gone and getAny finds only b.
		assertEquals(0, rows(getA.run()));
		assertEquals(1, rows(getAny.run()));
		ok(delB.run());
		assertEquals(0, rows(getAny.run()));
	}

	@Test
	public void mtpSignallingPoints() throws Exception {
		// The two points differ only in ospi, a'1 against b. ou and on name the row by ospi alone
		// and take their level ids from row.
		CPm_Mtp_OSP oa = new CPm_Mtp_OSP(9, 2, 3, 1, "a'1", "first"), ob = new CPm_Mtp_OSP(9, 2, 3, 1, "b", "second");
		CPm_Mtp_OSP ou = row(new CPm_Mtp_OSP(), "ospi", "a'1", "osp_name", "new"), on = row(new CPm_Mtp_OSP(), "ospi", "a'1");
		family(() -> DbCPm.setCPmMtpOSP(oa), () -> DbCPm.setCPmMtpOSP(ob), () -> DbCPm.setCPmMtpOSP(ou), () -> DbCPm.setCPmMtpOSP(on),
				() -> DbCPm.getCPmMtpOSP(9, 2, 3, "a'1"), () -> DbCPm.getCPmMtpOSP(9, 2, 3, "N/A"), DbCPm::getAllCPmMtpOSP,
				() -> DbCPm.delCPmMtpOSP(9, 2, 3, "a'1"), () -> DbCPm.delCPmMtpOSP(9, 2, 3, "b"), "OSP_NAME", "new", "TYPE", 1);

		// The DSP rows differ only in dspi. du changes dsp_name, while group_name g must stay.
		CPm_Mtp_DSP da = new CPm_Mtp_DSP(9, 2, 3, "itu", "a'1", "o", "first", "g", "l"), db = new CPm_Mtp_DSP(9, 2, 3, "itu", "b", "o", "second", "g", "l");
		CPm_Mtp_DSP du = row(new CPm_Mtp_DSP(), "dspi", "a'1", "dsp_name", "new"), dk = row(new CPm_Mtp_DSP(), "dspi", "a'1");
		family(() -> DbCPm.setCPmMtpDSP(da), () -> DbCPm.setCPmMtpDSP(db), () -> DbCPm.setCPmMtpDSP(du), () -> DbCPm.setCPmMtpDSP(dk),
				() -> DbCPm.getCPmMtpDSP(9, 2, 3, "a'1"), () -> DbCPm.getCPmMtpDSP(9, 2, 3, "N/A"), DbCPm::getAllCPmMtpDSP,
				() -> DbCPm.delCPmMtpDSP(9, 2, 3, "a'1"), () -> DbCPm.delCPmMtpDSP(9, 2, 3, "b"), "DSP_NAME", "new", "GROUP_NAME", "g");
	}

	@Test
	public void mtpLinkSetsLinksAndRoutes() throws Exception {
		// The link sets share ospi o and differ in dspi. lu sets type to 5, while ospi stays o.
		CPm_Mtp_LnkSet la = new CPm_Mtp_LnkSet(9, 2, 3, 1, "o", "a'1"), lb = new CPm_Mtp_LnkSet(9, 2, 3, 1, "o", "b");
		CPm_Mtp_LnkSet lu = row(new CPm_Mtp_LnkSet(), "ospi", "o", "dspi", "a'1", "type", 5), lk = row(new CPm_Mtp_LnkSet(), "ospi", "o", "dspi", "a'1");
		family(() -> DbCPm.setCPmMtpLnkSet(la), () -> DbCPm.setCPmMtpLnkSet(lb), () -> DbCPm.setCPmMtpLnkSet(lu), () -> DbCPm.setCPmMtpLnkSet(lk),
				() -> DbCPm.getCPmMtpLnkSet(9, 2, 3, "o", "a'1"), () -> DbCPm.getCPmMtpLnkSet(9, 2, 3, "o", "N/A"), DbCPm::getAllCPmMtpLnkSet,
				() -> DbCPm.delCPmMtpLnkSet(9, 2, 3, "o", "a'1"), () -> DbCPm.delCPmMtpLnkSet(9, 2, 3, "o", "b"), "TYPE", 5, "OSPI", "o");

		// The links share ospi and dspi and differ only in the seventh constructor value, 1 and 2.
		// The get and delete calls take that value as their last key, and getAny passes -1 for it.
		CPm_Mtp_SLnk sa = new CPm_Mtp_SLnk(9, 2, 3, 1, "o", "a'1", 1, "card", 7, 64), sb = new CPm_Mtp_SLnk(9, 2, 3, 1, "o", "a'1", 2, "card", 7, 64);
		// su and sk name link 1 through link_type.
		CPm_Mtp_SLnk su = row(new CPm_Mtp_SLnk(), "ospi", "o", "dspi", "a'1", "link_type", 1, "card_name", "new");
		CPm_Mtp_SLnk sk = row(new CPm_Mtp_SLnk(), "ospi", "o", "dspi", "a'1", "link_type", 1);
		family(() -> DbCPm.setCPmMtpSLnk(sa), () -> DbCPm.setCPmMtpSLnk(sb), () -> DbCPm.setCPmMtpSLnk(su), () -> DbCPm.setCPmMtpSLnk(sk),
				() -> DbCPm.getCPmMtpSLnk(9, 2, 3, "o", "a'1", 1), () -> DbCPm.getCPmMtpSLnk(9, 2, 3, "o", "a'1", -1), DbCPm::getAllCPmMtpSLnk,
				() -> DbCPm.delCPmMtpSLnk(9, 2, 3, "o", "a'1", 1), () -> DbCPm.delCPmMtpSLnk(9, 2, 3, "o", "a'1", 2), "CARD_NAME", "new", "TRUNK_ID", 7);

		// The routes differ in dspi. ru changes near_dsp_name, while priority stays 4.
		CPm_Mtp_SRte ra = new CPm_Mtp_SRte(9, 2, 3, 1, "o", "a'1", "n", "near", 4), rb = new CPm_Mtp_SRte(9, 2, 3, 1, "o", "b", "n", "near", 4);
		CPm_Mtp_SRte ru = row(new CPm_Mtp_SRte(), "ospi", "o", "dspi", "a'1", "near_dsp_name", "new"), rk = row(new CPm_Mtp_SRte(), "ospi", "o", "dspi", "a'1");
		family(() -> DbCPm.setCPmMtpSRte(ra), () -> DbCPm.setCPmMtpSRte(rb), () -> DbCPm.setCPmMtpSRte(ru), () -> DbCPm.setCPmMtpSRte(rk),
				() -> DbCPm.getCPmMtpSRte(9, 2, 3, "o", "a'1"), () -> DbCPm.getCPmMtpSRte(9, 2, 3, "o", "N/A"), DbCPm::getAllCPmMtpSRte,
				() -> DbCPm.delCPmMtpSRte(9, 2, 3, "o", "a'1"), () -> DbCPm.delCPmMtpSRte(9, 2, 3, "o", "b"), "NEAR_DSP_NAME", "new", "PRIORITY", 4);
	}

	@Test
	public void sccpSubsystemsRulesAndGlobalTitles() throws Exception {
		// Subsystems are keyed by ss_id. ssu changes ss_name from first to new, while type 1 must
		// stay.
		CPm_Sccp_Ss ssa = row(new CPm_Sccp_Ss(), "ss_id", "a'1", "type", 1, "dspi", "d", "ss_name", "first"), ssb = row(new CPm_Sccp_Ss(), "ss_id", "b", "type", 1, "dspi", "d", "ss_name", "second");
		CPm_Sccp_Ss ssu = row(new CPm_Sccp_Ss(), "ss_id", "a'1", "ss_name", "new"), ssk = row(new CPm_Sccp_Ss(), "ss_id", "a'1");
		family(() -> DbCPm.setCPmSccpSs(ssa), () -> DbCPm.setCPmSccpSs(ssb), () -> DbCPm.setCPmSccpSs(ssu), () -> DbCPm.setCPmSccpSs(ssk),
				() -> DbCPm.getCPmSccpSs(9, 2, 3, "a'1"), () -> DbCPm.getCPmSccpSs(9, 2, 3, "N/A"), DbCPm::getAllCPmSccpSs,
				() -> DbCPm.delCPmSccpSs(9, 2, 3, "a'1"), () -> DbCPm.delCPmSccpSs(9, 2, 3, "b"), "SS_NAME", "new", "TYPE", 1);

		// Local subsystems are keyed by lss_id, which is also the value checked as kept.
		CPm_Sccp_LSs la = row(new CPm_Sccp_LSs(), "lss_id", "a'1", "lss_name", "first"), lb = row(new CPm_Sccp_LSs(), "lss_id", "b", "lss_name", "second");
		CPm_Sccp_LSs lu = row(new CPm_Sccp_LSs(), "lss_id", "a'1", "lss_name", "new"), lk = row(new CPm_Sccp_LSs(), "lss_id", "a'1");
		family(() -> DbCPm.setCPmSccpLSs(la), () -> DbCPm.setCPmSccpLSs(lb), () -> DbCPm.setCPmSccpLSs(lu), () -> DbCPm.setCPmSccpLSs(lk),
				() -> DbCPm.getCPmSccpLSs(9, 2, 3, "a'1"), () -> DbCPm.getCPmSccpLSs(9, 2, 3, "N/A"), DbCPm::getAllCPmSccpLSs,
				() -> DbCPm.delCPmSccpLSs(9, 2, 3, "a'1"), () -> DbCPm.delCPmSccpLSs(9, 2, 3, "b"), "LSS_NAME", "new", "LSS_ID", "a'1");

		// The two rules differ in rule_id, 1 and 2. ru changes num_plan from 2 to 8, while gt_type
		// 1 stays.
		CPm_Sccp_GTRule ra = row(new CPm_Sccp_GTRule(), "gt_type", 1, "rule_id", 1, "num_plan", 2, "enc_scheme", 3, "addr_nature", 4);
		CPm_Sccp_GTRule rb = row(new CPm_Sccp_GTRule(), "gt_type", 1, "rule_id", 2, "num_plan", 2, "enc_scheme", 3, "addr_nature", 4);
		CPm_Sccp_GTRule ru = row(new CPm_Sccp_GTRule(), "rule_id", 1, "num_plan", 8), rk = row(new CPm_Sccp_GTRule(), "rule_id", 1);
		family(() -> DbCPm.setCPmSccpGTRule(ra), () -> DbCPm.setCPmSccpGTRule(rb), () -> DbCPm.setCPmSccpGTRule(ru), () -> DbCPm.setCPmSccpGTRule(rk),
				() -> DbCPm.getCPmSccpGTRule(9, 2, 3, 1), () -> DbCPm.getCPmSccpGTRule(9, 2, 3, -1), DbCPm::getAllCPmSccpGTRule,
				() -> DbCPm.delCPmSccpGTRule(9, 2, 3, 1), () -> DbCPm.delCPmSccpGTRule(9, 2, 3, 2), "NUM_PLAN", 8, "GT_TYPE", 1);

		// Global titles are keyed by rule_id and gt. gu changes ngt from n to new, while p_mode 2
		// stays.
		CPm_Sccp_GT ga = row(new CPm_Sccp_GT(), "gt_type", 1, "rule_id", 1, "gt", "a'1", "dspi", "d", "ss_id", "s", "ngt", "n", "p_mode", 2);
		CPm_Sccp_GT gb = row(new CPm_Sccp_GT(), "gt_type", 1, "rule_id", 1, "gt", "b", "dspi", "d", "ss_id", "s", "ngt", "n", "p_mode", 2);
		CPm_Sccp_GT gu = row(new CPm_Sccp_GT(), "rule_id", 1, "gt", "a'1", "ngt", "new"), gk = row(new CPm_Sccp_GT(), "rule_id", 1, "gt", "a'1");
		family(() -> DbCPm.setCPmSccpGT(ga), () -> DbCPm.setCPmSccpGT(gb), () -> DbCPm.setCPmSccpGT(gu), () -> DbCPm.setCPmSccpGT(gk),
				() -> DbCPm.getCPmSccpGT(9, 2, 3, 1, "a'1"), () -> DbCPm.getCPmSccpGT(9, 2, 3, 1, "N/A"), DbCPm::getAllCPmSccpGT,
				() -> DbCPm.delCPmSccpGT(9, 2, 3, 1, "a'1"), () -> DbCPm.delCPmSccpGT(9, 2, 3, 1, "b"), "NGT", "new", "P_MODE", 2);
	}

	@Test
	public void timersAndRcrta() throws Exception {
		// Field pairs shared by both timers, which then differ only in id.
		Object[] timer = { "type", "t", "ss_carrier_id", "c", "area_code_flag", 1, "comm1", 1, "company", "firm", "domain", "d", "host_addr", "h",
				"netmask", "m", "area_code", 2, "prefix_trans_length", 3, "digit_timer1", 4, "digit_timer2", 5, "digit_timer3", 6, "tone_time", 7000L,
				"ring_time", 8000L, "howler_tone_cycle", 1, "pre_release_time", 1, "caw_tone_on1", 1, "caw_tone_on2", 1, "caw_tone_off1", 1,
				"caw_tone_off2", 1, "caw_tone_retry_cnt", 1, "caw_ring", 1, "mc_handling_type", "mc", "dflt_wml_time", 1, "rbt_type", "r",
				"sip_cert_type", "s", "min_reg_interval", 60, "forking_type", "f", "mdp_time", 1 };
		// row runs twice: the outer call adds the id to the object that the inner call filled.
		CPm_Timer ta = row(row(new CPm_Timer(), timer), "id", "a'1"), tb = row(row(new CPm_Timer(), timer), "id", "b");
		// ring_time changes from 8000L to 9000L, while company stays firm.
		CPm_Timer tu = row(new CPm_Timer(), "id", "a'1", "ring_time", 9000L), tk = row(new CPm_Timer(), "id", "a'1");
		family(() -> DbCPm.setCPmTimer(ta), () -> DbCPm.setCPmTimer(tb), () -> DbCPm.setCPmTimer(tu), () -> DbCPm.setCPmTimer(tk),
				() -> DbCPm.getCPmTimer(9, 2, 3, "a'1"), () -> DbCPm.getCPmTimer(9, 2, 3, "N/A"), null,
				() -> DbCPm.delCPmTimer(9, 2, 3, "a'1"), () -> DbCPm.delCPmTimer(9, 2, 3, "b"), "RING_TIME", 9000L, "COMPANY", "firm");

		// rb gives only id and del_digit_cnt, leaving its other fields at their defaults.
		CPm_Rcrta ra = row(new CPm_Rcrta(), "id", 1, "del_digit_cnt", 2, "ins_digit", "1'2", "appen_digit", "9"), rb = row(new CPm_Rcrta(), "id", 2, "del_digit_cnt", 2);
		// The new appen_digit ends in a quote, and ins_digit 1'2 must survive the update.
		CPm_Rcrta ru = row(new CPm_Rcrta(), "id", 1, "appen_digit", "8'"), rk = row(new CPm_Rcrta(), "id", 1);
		family(() -> DbCPm.setCPmRcrta(ra), () -> DbCPm.setCPmRcrta(rb), () -> DbCPm.setCPmRcrta(ru), () -> DbCPm.setCPmRcrta(rk),
				() -> DbCPm.getCPmRcrta(9, 2, 3, 1), () -> DbCPm.getCPmRcrta(9, 2, 3, -1), null,
				() -> DbCPm.delCPmRcrta(9, 2, 3, 1), () -> DbCPm.delCPmRcrta(9, 2, 3, 2), "APPEN_DIGIT", "8'", "INS_DIGIT", "1'2");
	}

	@Test
	public void prefixesWithDnListMinAndDcn() throws Exception {
		// pa and pb share digit a'1 and differ in code_type, so the key is both fields, and getAny
		// passes N/A as code_type.
		CPm_Pfx pa = row(new CPm_Pfx(), "digit", "a'1", "code_type", "c", "call_type", "local", "min_digit_cnt", 3, "xo_base", "x");
		CPm_Pfx pb = row(new CPm_Pfx(), "digit", "a'1", "code_type", "d", "call_type", "local");
		CPm_Pfx pu = row(new CPm_Pfx(), "digit", "a'1", "code_type", "c", "xo_base", "new"), pk = row(new CPm_Pfx(), "digit", "a'1", "code_type", "c");
		family(() -> DbCPm.setCPmPfx(pa), () -> DbCPm.setCPmPfx(pb), () -> DbCPm.setCPmPfx(pu), () -> DbCPm.setCPmPfx(pk),
				() -> DbCPm.getCPmPfx(9, 2, 3, "a'1", "c"), () -> DbCPm.getCPmPfx(9, 2, 3, "a'1", "N/A"), null,
				() -> DbCPm.delCPmPfx(9, 2, 3, "a'1", "c"), () -> DbCPm.delCPmPfx(9, 2, 3, "a'1", "d"), "XO_BASE", "new", "CALL_TYPE", "local");

		// DN entries are keyed by prefix and dn. du changes condition from busy to idle, while
		// circuit_id stays c1.
		CPm_List_Pfx_Dn da = row(new CPm_List_Pfx_Dn(), "prefix", "p", "dn", "a'1", "circuit_id", "c1", "condition", "busy");
		CPm_List_Pfx_Dn db = row(new CPm_List_Pfx_Dn(), "prefix", "p", "dn", "b", "circuit_id", "c1", "condition", "busy");
		CPm_List_Pfx_Dn du = row(new CPm_List_Pfx_Dn(), "prefix", "p", "dn", "a'1", "condition", "idle"), dk = row(new CPm_List_Pfx_Dn(), "prefix", "p", "dn", "a'1");
		family(() -> DbCPm.setCPmListPfxDn(da), () -> DbCPm.setCPmListPfxDn(db), () -> DbCPm.setCPmListPfxDn(du), () -> DbCPm.setCPmListPfxDn(dk),
				() -> DbCPm.getCPmListPfxDn(9, 2, 3, "p", "a'1"), () -> DbCPm.getCPmListPfxDn(9, 2, 3, "p", "N/A"), null,
				() -> DbCPm.delCPmListPfxDn(9, 2, 3, "p", "a'1"), () -> DbCPm.delCPmListPfxDn(9, 2, 3, "p", "b"), "CONDITION", "idle", "CIRCUIT_ID", "c1");

		// Keyed by digit, which is also the value checked as kept; gts changes from g to new.
		CPm_Pfx_Min ma = row(new CPm_Pfx_Min(), "digit", "a'1", "gts", "g"), mb = row(new CPm_Pfx_Min(), "digit", "b", "gts", "g");
		CPm_Pfx_Min mu = row(new CPm_Pfx_Min(), "digit", "a'1", "gts", "new"), mk = row(new CPm_Pfx_Min(), "digit", "a'1");
		family(() -> DbCPm.setCPmPfxMin(ma), () -> DbCPm.setCPmPfxMin(mb), () -> DbCPm.setCPmPfxMin(mu), () -> DbCPm.setCPmPfxMin(mk),
				() -> DbCPm.getCPmPfxMin(9, 2, 3, "a'1"), () -> DbCPm.getCPmPfxMin(9, 2, 3, "N/A"), null,
				() -> DbCPm.delCPmPfxMin(9, 2, 3, "a'1"), () -> DbCPm.delCPmPfxMin(9, 2, 3, "b"), "GTS", "new", "DIGIT", "a'1");

		// Keyed by dcn_pfx; dcn changes from d to new.
		CPm_Pfx_DCN ca = row(new CPm_Pfx_DCN(), "dcn_pfx", "a'1", "dcn", "d"), cb = row(new CPm_Pfx_DCN(), "dcn_pfx", "b", "dcn", "d");
		CPm_Pfx_DCN cu = row(new CPm_Pfx_DCN(), "dcn_pfx", "a'1", "dcn", "new"), ck = row(new CPm_Pfx_DCN(), "dcn_pfx", "a'1");
		family(() -> DbCPm.setCPmPfxDCN(ca), () -> DbCPm.setCPmPfxDCN(cb), () -> DbCPm.setCPmPfxDCN(cu), () -> DbCPm.setCPmPfxDCN(ck),
				() -> DbCPm.getCPmPfxDCN(9, 2, 3, "a'1"), () -> DbCPm.getCPmPfxDCN(9, 2, 3, "N/A"), null,
				() -> DbCPm.delCPmPfxDCN(9, 2, 3, "a'1"), () -> DbCPm.delCPmPfxDCN(9, 2, 3, "b"), "DCN", "new", "DCN_PFX", "a'1");
	}

	@Test
	public void areaCodesAndTreatments() throws Exception {
		// Area codes are keyed by id. ins changes from 0 to 7, while name north stays.
		CPm_Area_Code aa = row(new CPm_Area_Code(), "id", 1, "name", "north", "ins", "0"), ab = row(new CPm_Area_Code(), "id", 2, "name", "south", "ins", "0");
		CPm_Area_Code au = row(new CPm_Area_Code(), "id", 1, "ins", "7"), ak = row(new CPm_Area_Code(), "id", 1);
		family(() -> DbCPm.setCPmAreaCode(aa), () -> DbCPm.setCPmAreaCode(ab), () -> DbCPm.setCPmAreaCode(au), () -> DbCPm.setCPmAreaCode(ak),
				() -> DbCPm.getCPmAreaCode(9, 2, 3, 1), () -> DbCPm.getCPmAreaCode(9, 2, 3, -1), null,
				() -> DbCPm.delCPmAreaCode(9, 2, 3, 1), () -> DbCPm.delCPmAreaCode(9, 2, 3, 2), "INS", "7", "NAME", "north");

		// The treatment name it's holds a quote and must stay while idx changes from 1 to 5.
		CPm_Treatment ta = row(new CPm_Treatment(), "id", 1, "name", "it's", "type", "t", "idx", 1), tb = row(new CPm_Treatment(), "id", 2, "name", "x", "type", "t", "idx", 1);
		CPm_Treatment tu = row(new CPm_Treatment(), "id", 1, "idx", 5), tk = row(new CPm_Treatment(), "id", 1);
		family(() -> DbCPm.setCPmTreatment(ta), () -> DbCPm.setCPmTreatment(tb), () -> DbCPm.setCPmTreatment(tu), () -> DbCPm.setCPmTreatment(tk),
				() -> DbCPm.getCPmTreatment(9, 2, 3, 1), () -> DbCPm.getCPmTreatment(9, 2, 3, -1), null,
				() -> DbCPm.delCPmTreatment(9, 2, 3, 1), () -> DbCPm.delCPmTreatment(9, 2, 3, 2), "IDX", 5, "NAME", "it's");
	}

	@Test
	public void acousticsAndServiceProfiles() throws Exception {
		// Acoustics are keyed by protocol. amnt_id changes from 1 to 3, while cause 16 stays.
		CPm_Acoustic aa = row(new CPm_Acoustic(), "protocol", "a'1", "cause", 16, "amnt_id", 1), ab = row(new CPm_Acoustic(), "protocol", "b", "cause", 16, "amnt_id", 1);
		CPm_Acoustic au = row(new CPm_Acoustic(), "protocol", "a'1", "amnt_id", 3), ak = row(new CPm_Acoustic(), "protocol", "a'1");
		family(() -> DbCPm.setCPmAcoustic(aa), () -> DbCPm.setCPmAcoustic(ab), () -> DbCPm.setCPmAcoustic(au), () -> DbCPm.setCPmAcoustic(ak),
				() -> DbCPm.getCPmAcoustic(9, 2, 3, "a'1"), () -> DbCPm.getCPmAcoustic(9, 2, 3, "N/A"), null,
				() -> DbCPm.delCPmAcoustic(9, 2, 3, "a'1"), () -> DbCPm.delCPmAcoustic(9, 2, 3, "b"), "AMNT_ID", 3, "CAUSE", 16);

		Object[] anm = { "name", "it's", "stat", 1, "call_class", 2, "call_reason", 3, "protocol", "isup", "acstc_type", "tone", "acstc_id", 4, "rpt_cnter", 5, "cause", 6 };
		// Both ANM rows get the anm pairs and differ only in id. nu changes protocol from isup to
		// sip.
		CPm_Acoustic_ANM na = row(row(new CPm_Acoustic_ANM(), anm), "id", 1), nb = row(row(new CPm_Acoustic_ANM(), anm), "id", 2);
		CPm_Acoustic_ANM nu = row(new CPm_Acoustic_ANM(), "id", 1, "protocol", "sip"), nk = row(new CPm_Acoustic_ANM(), "id", 1);
		family(() -> DbCPm.setCPmAcousticANM(na), () -> DbCPm.setCPmAcousticANM(nb), () -> DbCPm.setCPmAcousticANM(nu), () -> DbCPm.setCPmAcousticANM(nk),
				() -> DbCPm.getCPmAcousticANM(9, 2, 3, 1), () -> DbCPm.getCPmAcousticANM(9, 2, 3, -1), null,
				() -> DbCPm.delCPmAcousticANM(9, 2, 3, 1), () -> DbCPm.delCPmAcousticANM(9, 2, 3, 2), "PROTOCOL", "sip", "NAME", "it's");

		Object[] svc = { "ncos", 1, "clip", 1, "clir", 0, "three_pty", 1, "cfu", 0, "cfb", 1, "cfnr_cfd", 1, "acr", 0, "ccbs", 1, "mcid", 0, "cw", 1, "hold", 1 };
		// Profiles 902 and 901 are above the 900 that createSchema clears, and they carry no level
		// ids.
		CPm_Svc_Profile sa = row(row(new CPm_Svc_Profile(), svc), "profile", 902), sb = row(row(new CPm_Svc_Profile(), svc), "profile", 901);
		// cfu changes from 0 to 1, while ncos stays 1.
		CPm_Svc_Profile su = row(new CPm_Svc_Profile(), "profile", 902, "cfu", 1), sk = row(new CPm_Svc_Profile(), "profile", 902);
		// rows counts every PROFILE here, so getAny finding 2 requires 901 and 902 to be the only
		// profiles in the table.
		family(() -> DbCPm.setCPmSvcProfile(sa), () -> DbCPm.setCPmSvcProfile(sb), () -> DbCPm.setCPmSvcProfile(su), () -> DbCPm.setCPmSvcProfile(sk),
				() -> DbCPm.getCPmSvcProfile(902), () -> DbCPm.getCPmSvcProfile(-1), null,
				() -> DbCPm.delCPmSvcProfile(902), () -> DbCPm.delCPmSvcProfile(901), "CFU", 1, "NCOS", 1);
	}

	/** A delete on the single connection leaves it open for the next call. */
	@Test
	public void deleteKeepsTheSingleConnection() throws Exception {
		// connectDb opens the single connection, and the finally block closes it with disconnectDb
		// even when an assert fails.
		ok(SingleConnection.connectDb());
		try {
			// Deleting a row that does not exist still gives 10000.
			ok(DbCPm.delCPmMtpLnkSet(9, 2, 3, "o", "x"));
			// The get after the delete still runs on the open connection and finds nothing.
			assertEquals(0, rows(DbCPm.getCPmMtpLnkSet(9, 2, 3, "o", "x")));
		} finally {
			SingleConnection.disconnectDb();
		}
	}

	/** Only a duplicate key turns a set into an update: other insert errors, and a failing update, come back as 10001. */
	@Test
	public void setReportsWhatTheTableRejects() throws Exception {
		// 100 characters is more than these columns hold, so writing this value fails.
		String tooLong = "x".repeat(100);
		SQLResult r = DbCPm.setCPmMtpOSP(new CPm_Mtp_OSP(9, 2, 3, 1, tooLong, "n"));
		assertEquals(10001, r.result);
		// The server's error code comes back in errcode, and no row is left, as the get below
		// shows.
		assertEquals(1406, r.errcode);
		assertEquals(0, rows(DbCPm.getCPmMtpOSP(9, 2, 3, "N/A")));

		// Key e now exists, so the next set becomes an update. That update fails on the long name
		// with 10001, and the stored name stays kept.
		ok(DbCPm.setCPmSccpLSs(row(new CPm_Sccp_LSs(), "lss_id", "e", "lss_name", "kept")));
		assertEquals(10001, DbCPm.setCPmSccpLSs(row(new CPm_Sccp_LSs(), "lss_id", "e", "lss_name", tooLong)).result);
		assertEquals("kept", value(DbCPm.getCPmSccpLSs(9, 2, 3, "e"), "LSS_NAME"));
		// Removes e so that no row from this test stays under 9/2/3.
		ok(DbCPm.delCPmSccpLSs(9, 2, 3, "e"));
	}
}
