/*
 * Tests DbCmOSM on cm tables that CmSchema.create empties before each test, so every test builds
 * its own nodes. Calls are judged by their result codes: 10000 when a call succeeds, 10002 when a
 * read finds no row (which rows counts as none), and 10001 when a write fails. The tests cover a
 * five-level tree read back by id, alias, address, type and login; repeated inserts; a failed
 * insert that leaves nothing behind; a login holding a backslash; and the LCR tables, each set
 * twice and then deleted.
 */
package com.samsung.nms.db.cm;

import static com.samsung.nms.db.cm.CmSchema.get;
import static com.samsung.nms.db.cm.CmSchema.query;
import static com.samsung.nms.db.cm.CmSchema.rows;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.samsung.nms.db.common.SQLResult;

public class DbCmOSMTest
{
	/**
	 * Runs before every test, so ids and coordinate rows never carry over from an earlier test.
	 */
	@Before
	public void schema() throws Exception {
		CmSchema.create();
	}

	/**
	 * The node carries only its three ids and its alias. Every other field keeps its default from
	 * Cm_Level3_OSM.
	 */
	private static Cm_Level3_OSM level3(int l1, int l2, int l3, String ems_alias) {
		Cm_Level3_OSM n = new Cm_Level3_OSM();
		n.level1_id = l1; n.level2_id = l2; n.level3_id = l3; n.ems_alias = ems_alias;
		return n;
	}

	/**
	 * Builds two branches of level1 and level2 and, under the first branch, a level3, level4 and
	 * level5. It then reads, edits and reads again, through both the login-free and the per-login
	 * calls.
	 */
	@Test
	public void treeOfFiveLevels() throws Exception {
		int[] id1 = new int[2], id2 = new int[2];
		for (int i = 0; i < 2; i++) {
			Cm_Level1_OSM n1 = new Cm_Level1_OSM();
			n1.ems_alias = "net" + i;
			// setCmLevel1 writes the new id back into the node, while setCmLevel2 and setCmLevel3
			// hand theirs back in FRV_int.
			assertEquals(10000, DbCmOSM.setCmLevel1("u1", n1).result);
			id1[i] = n1.level1_id;
			Cm_Level2_OSM n2 = new Cm_Level2_OSM();
			n2.level1_id = id1[i]; n2.ems_alias = "site" + i; n2.site_info = "info";
			SQLResult r = DbCmOSM.setCmLevel2("u1", n2);
			assertEquals(10000, r.result);
			id2[i] = r.FRV_int;
		}
		// Level1 ids are handed out in sequence, so the second net gets the first net's id plus
		// one.
		assertEquals(id1[0] + 1, id1[1]);
		// With level3_id -1, the set inserts a new node and returns its id.
		Cm_Level3_OSM n3 = level3(id1[0], id2[0], -1, "ne");
		n3.protocol_type = "SNMP"; n3.get_community = "public"; n3.country = "KR";
		SQLResult r = DbCmOSM.setCmLevel3("u1", n3);
		assertEquals(10000, r.result);
		int id3 = r.FRV_int;
		Cm_Level4_OSM n4 = new Cm_Level4_OSM();
		// The caller chooses the level4 and level5 ids, here 1 under the new level3.
		n4.level1_id = id1[0]; n4.level2_id = id2[0]; n4.level3_id = id3; n4.level4_id = 1;
		n4.ems_alias = "shelf"; n4.type = "RACK"; n4.rack_shape = 2;
		assertEquals(10000, DbCmOSM.setCmLevel4(n4).result);
		Cm_Level5_OSM n5 = new Cm_Level5_OSM();
		n5.level1_id = id1[0]; n5.level2_id = id2[0]; n5.level3_id = id3; n5.level4_id = 1; n5.level5_id = 1;
		n5.ems_alias = "card"; n5.type = "EMPTY"; n5.ipv4_address = "192.0.2.5"; n5.ipv6_address = "2001:db8::5"; n5.xcoord = 3;
		assertEquals(10000, DbCmOSM.setCmLevel5("u1", n5).result);
		// Ids of level1 to level4 of the shelf. The path reads below take their parent ids from
		// this array.
		int[] path = { id1[0], id2[0], id3, 1 };

		// read back by level
		assertEquals("net0", get(DbCmOSM.getCmLevel1(id1[0]), "EMS_ALIAS", 0));
		assertEquals("info", get(DbCmOSM.getCmLevel2(id1[0], id2[0]), "SITE_INFO", 0));
		// an edit that sets no field, and one of the tail alone
		Cm_Level1_OSM e1 = new Cm_Level1_OSM();
		e1.level1_id = id1[0];
		assertEquals(10000, DbCmOSM.setCmLevel1("u1", e1).result);
		Cm_Level2_OSM e2 = new Cm_Level2_OSM();
		// Only site_info is given besides the ids, and the next read returns the new value.
		e2.level1_id = id1[0]; e2.level2_id = id2[0]; e2.site_info = "info2";
		assertEquals(10000, DbCmOSM.setCmLevel2("u1", e2).result);
		assertEquals("info2", get(DbCmOSM.getCmLevel2(id1[0], id2[0]), "SITE_INFO", 0));
		r = DbCmOSM.getCmLevel3(id1[0], id2[0], id3);
		assertEquals("public", get(r, "GET_COMMUNITY", 0));
		assertEquals("KR", get(r, "COUNTRY", 0));
		assertEquals(2, get(DbCmOSM.getCmLevel4(id1[0], id2[0], id3, 1), "RACK_SHAPE", 0));
		assertEquals(2, rows(DbCmOSM.getAllCmLevel2()));
		assertEquals(id2[0], DbCmOSM.getLevel2withEmsAlias("site0").FRV_int);
		// The level3 alias is looked up within its level2 parent. Both alias lookups return the id
		// in FRV_int.
		assertEquals(id3, DbCmOSM.getLevel3withEmsAlias(id2[0], "ne").FRV_int);
		// by IP address
		assertEquals("card", get(DbCmOSM.getAllCmLevel5ByIpv4Address("192.0.2.5"), "EMS_ALIAS", 0));
		assertEquals("card", get(DbCmOSM.getAllCmLevel5ByIpv6Address("2001:db8::5"), "EMS_ALIAS", 0));
		// type filters: level5 "EMPTY" is left out
		assertEquals(1, rows(DbCmOSM.getAllCmLevel4Type(path)));
		assertEquals(10002, DbCmOSM.getAllCmLevel5Type(path).result);
		// Without the type filter, the EMPTY card is found again.
		assertEquals(1, rows(DbCmOSM.getAllCmLevel5(path)));

		// update of level3 by id: head, SNMP row, alias list and the login's coordinates
		Cm_Level3_OSM u3 = level3(id1[0], id2[0], id3, "ne2");
		// protocol_type is left unset, yet the community in the SNMP row still changes, as the
		// read below shows.
		u3.get_community = "private"; u3.xcoord = 7;
		assertEquals(10000, DbCmOSM.setCmLevel3("u1", u3).result);
		r = DbCmOSM.getCmLevel3(id1[0], id2[0], id3);
		assertEquals("ne2", get(r, "EMS_ALIAS", 0));
		assertEquals("private", get(r, "GET_COMMUNITY", 0));
		assertEquals("ne2", DbCmOSM.getLevel3Alias(id1[0], id2[0], id3).FRV_string);
		// For a node's ids joined with dots, the view returns its aliases joined with slashes. The
		// card's path now holds the new level3 alias ne2.
		assertEquals("/net0/site0/ne2/shelf/card", query("select dn_alias from common_v_alias_list where int_alias='"
				+ id1[0] + "." + id2[0] + "." + id3 + ".1.1'"));
		// Coordinates are kept per login: u1's level3 has the 7 just set, while its card keeps the
		// 3 it was inserted with.
		r = DbCmOSM.getAllCmLevel3("u1", path);
		assertEquals(1, rows(r));
		assertEquals(7, get(r, "XCOORD", 0));
		assertEquals(3, get(DbCmOSM.getAllCmLevel5("u1", path), "XCOORD", 0));

		// another login: its coordinate rows are added on first read, one per node
		r = DbCmOSM.getAllCmLevel1("u2");
		// Both level1 nodes come back for u2, and the first of its new coordinate rows has xcoord
		// -1.
		assertEquals(2, rows(r));
		assertEquals(-1, get(r, "XCOORD", 0));
		assertEquals(2, rows(DbCmOSM.getAllCmLevel2("u2")));
		// With a path, only the site under the path's level1 is returned, out of the two.
		assertEquals(1, rows(DbCmOSM.getAllCmLevel2("u2", path)));
		assertEquals(1, rows(DbCmOSM.getAllCmLevel3("u2")));
		assertEquals(1, rows(DbCmOSM.getAllCmLevel4("u2")));
		assertEquals(1, rows(DbCmOSM.getAllCmLevel4("u2", path)));
		assertEquals(1, rows(DbCmOSM.getAllCmLevel5("u2")));
		// u3 has never read before. This path read makes its coordinate row for the card, which
		// getCountFromCoord then counts as 1.
		assertEquals(1, rows(DbCmOSM.getAllCmLevel5("u3", path)));
		assertEquals(1, DbCmOSM.getCountFromCoord("u3", id1[0], id2[0], id3, 1, 1).FRV_int);
	}

	/**
	 * A second set of the same level4 key becomes an update. Reads of ids that no node has give
	 * 10002, or a count of 0.
	 */
	@Test
	public void repeatedInsertUpdatesAndUnknownIdsFindNothing() throws Exception {
		Cm_Level4_OSM n4 = new Cm_Level4_OSM();
		// No level1 to level3 node holds id 9, and setCmLevel4 still accepts the row.
		n4.level1_id = 9; n4.level2_id = 9; n4.level3_id = 9; n4.level4_id = 9; n4.ems_alias = "a"; n4.type = "T";
		assertEquals(10000, DbCmOSM.setCmLevel4("u1", n4).result);
		n4.ems_alias = "b"; n4.xcoord = 5;
		assertEquals(10000, DbCmOSM.setCmLevel4("u1", n4).result);
		SQLResult r = DbCmOSM.getAllCmLevel4("u1", new int[] { 9, 9, 9 });
		// A single row holding the second alias and xcoord, so the repeated insert changed the row
		// instead of adding one.
		assertEquals(1, rows(r));
		assertEquals("b", get(r, "EMS_ALIAS", 0));
		assertEquals(5, get(r, "XCOORD", 0));
		assertEquals("b", DbCmOSM.getLevel4AliasType(9, 9, 9, 9).FRV_string);

		assertEquals(10002, DbCmOSM.getCmLevel1(999).result);
		assertEquals(10002, DbCmOSM.getCmLevel5(999, 1, 1, 1, 1).result);
		assertEquals(10002, DbCmOSM.getAllCmLevel5ByIpv4Address("198.51.100.1").result);
		assertEquals(10002, DbCmOSM.getLevel2withEmsAlias("none").result);
		assertEquals(0, DbCmOSM.getCountFromCoord("u1", 999, -1, -1, -1, -1).FRV_int);
	}

	/**
	 * Checks that a path read returns only the node under the path's level3, both for u1 and for
	 * u2, whose first reads are the type reads.
	 */
	@Test
	public void anotherLoginSeesTheNodesUnderItsParentOnce() throws Exception {
		// shelves 1.1.1.1 and 1.1.2.1, each with card 1
		for (int l3 = 1; l3 <= 2; l3++) {
			Cm_Level4_OSM n4 = new Cm_Level4_OSM();
			n4.level1_id = 1; n4.level2_id = 1; n4.level3_id = l3; n4.level4_id = 1; n4.type = "T";
			assertEquals(10000, DbCmOSM.setCmLevel4(n4).result);
			Cm_Level5_OSM n5 = new Cm_Level5_OSM();
			n5.level1_id = 1; n5.level2_id = 1; n5.level3_id = l3; n5.level4_id = 1; n5.level5_id = 1; n5.type = "T";
			assertEquals(10000, DbCmOSM.setCmLevel5(n5).result);
		}
		int[] path = { 1, 1, 1, 1 };
		assertEquals(1, rows(DbCmOSM.getAllCmLevel4("u1", path)));
		assertEquals(1, rows(DbCmOSM.getAllCmLevel5("u1", path)));
		assertEquals(1, rows(DbCmOSM.getAllCmLevel4Type("u2", path)));
		assertEquals(1, rows(DbCmOSM.getAllCmLevel5Type("u2", path)));
	}

	/**
	 * A site_info of 300 characters makes setCmLevel2 fail with 10001, and afterwards no level2
	 * head, coordinate or alias-list row is left.
	 */
	@Test
	public void aFailedTailStepLeavesNoPartOfTheNode() throws Exception {
		Cm_Level1_OSM n1 = new Cm_Level1_OSM();
		// A level1 with no field set still inserts and gets an id, which serves as the parent
		// below.
		assertEquals(10000, DbCmOSM.setCmLevel1("u1", n1).result);
		Cm_Level2_OSM n2 = new Cm_Level2_OSM();
		n2.level1_id = n1.level1_id; n2.ems_alias = "site"; n2.site_info = "x".repeat(300);
		assertEquals(10001, DbCmOSM.setCmLevel2("u1", n2).result);
		// The sum of the counts comes back as a Long, so it is compared with 0L.
		assertEquals(0L, query("select (select count(*) from cm_t_level2_head) + (select count(*) from cm_t_coord where level2_id <> -1)"
				+ " + (select count(*) from common_t_alias_list where level2_id <> -1)"));
	}

	/**
	 * A login holding a backslash is stored unchanged: the coordinate row made by the read has the
	 * same login_id, with one backslash between dom and u1.
	 */
	@Test
	public void aLoginWithABackslashKeepsItsCoordinates() throws Exception {
		Cm_Level5_OSM n5 = new Cm_Level5_OSM();
		n5.level1_id = 1; n5.level2_id = 1; n5.level3_id = 1; n5.level4_id = 1; n5.level5_id = 1; n5.type = "T";
		assertEquals(10000, DbCmOSM.setCmLevel5(n5).result);
		assertEquals(1, rows(DbCmOSM.getAllCmLevel5("dom\\u1", new int[] { 1, 1, 1, 1 })));
		assertEquals("dom\\u1", query("select login_id from cm_t_coord"));
	}

	/**
	 * Sets one row in each of the five LCR tables twice, reads them through getCmVLcr, then
	 * deletes each one.
	 */
	@Test
	public void lcrTables() throws Exception {
		Cm_Lcr_Digit_OSM d = new Cm_Lcr_Digit_OSM();
		// The numbers line up across tables: this digit row's route_table 5 is the route's
		// table_no, and the route's time_table 3 is the time row's table_no.
		d.tenant = 1; d.ne_name = "ne"; d.index = 1; d.digit = "02"; d.length = 2; d.route_table = 5;
		Cm_Lcr_Route_OSM rt = new Cm_Lcr_Route_OSM();
		rt.tenant = 1; rt.ne_name = "ne"; rt.table_no = 5; rt.time_table = "3"; rt.class_no = 1; rt.group = "g1"; rt.mod_dgt_table = 7;
		Cm_Lcr_Time_OSM t = new Cm_Lcr_Time_OSM();
		t.tenant = 1; t.ne_name = "ne"; t.day = "MON"; t.timeband = "1"; t.starttime = "0900"; t.table_no = 3;
		Cm_Lcr_Mod_Dgt_OSM m = new Cm_Lcr_Mod_Dgt_OSM(1, "ne", 7, 1, "9", "0");
		Cm_Lcr_Class_OSM c = new Cm_Lcr_Class_OSM();
		c.ne_name = "ne"; c.cabinet = 1; c.slot = 2; c.port = 3; c.tel = 100; c.class_no = 1;
		// The second pass repeats every key with new values, so each set must update its row
		// instead of adding one.
		for (int pass = 0; pass < 2; pass++) {
			assertEquals(10000, DbCmOSM.setCmTLcrDigit(d).result);
			assertEquals(10000, DbCmOSM.setCmTLcrRoute(rt).result);
			assertEquals(10000, DbCmOSM.setCmTLcrTime(t).result);
			assertEquals(10000, DbCmOSM.setCmTLcrModDgt(m).result);
			assertEquals(10000, DbCmOSM.setCmTLcrClass(c).result);
			// the second pass hits the keys and updates
			d.digit = "03"; d.length = 3; rt.group = "g2"; t.starttime = "1000"; m.mod_dgt_insert = "8"; c.tel = 200;
		}
		SQLResult r = DbCmOSM.getCmVLcr("ne", 1);
		// One combined row, holding the second pass's digit, length, route group, start time and
		// inserted digit.
		assertEquals(1, rows(r));
		assertEquals("03", get(r, "DIGIT", 0));
		assertEquals(3, get(r, "LENGTH", 0));
		assertEquals("g2", get(r, "GROUP_NUMBER", 0));
		assertEquals("1000", get(r, "STARTTIME", 0));
		assertEquals("8", get(r, "MOD_DGT_INSERT", 0));
		assertEquals(1, rows(DbCmOSM.getCmVLcr("", -1)));
		// The class row is read directly; tel 200 shows that the second pass updated it.
		assertEquals(200, query("select tel from cm_t_lcr_class_osm"));

		assertEquals(10000, DbCmOSM.delCmTLcrTime(1, "ne", "MON", "1").result);
		// With the time row deleted, the view still returns the row, with DAY null.
		assertNull(get(DbCmOSM.getCmVLcr("ne", 1), "DAY", 0));
		assertEquals(10000, DbCmOSM.delCmTLcrDigit(1, "ne", 1).result);
		// Once the digit row is deleted, the view returns nothing.
		assertEquals(10002, DbCmOSM.getCmVLcr("ne", 1).result);
		assertEquals(10000, DbCmOSM.delCmTLcrRoute(1, "ne", 5).result);
		assertEquals(10000, DbCmOSM.delCmTLcrModDgt(1, "ne", 7).result);
		assertEquals(10000, DbCmOSM.delCmTLcrClass("ne", 1, 2, 3, 1).result);
		assertEquals(0L, query("select (select count(*) from cm_t_lcr_route_osm) + (select count(*) from cm_t_lcr_mod_dgt_osm)"
				+ " + (select count(*) from cm_t_lcr_class_osm)"));
	}
}
