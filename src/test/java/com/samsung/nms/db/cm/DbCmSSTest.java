/*
 * Tests DbCmSS on cm tables emptied before each test. It builds a ten-level tree through
 * setCmLevel1 to setCmLevel10 and reads it back per level, per path and per login. It also checks
 * the level3 update and a repeated level8 insert as seen in the alias path, the rollback of a
 * failed level3 insert, the PM FTP status, and the Cm_Node table.
 */
package com.samsung.nms.db.cm;

import static com.samsung.nms.db.cm.CmSchema.get;
import static com.samsung.nms.db.cm.CmSchema.query;
import static com.samsung.nms.db.cm.CmSchema.rows;
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import com.samsung.nms.db.common.SQLResult;

public class DbCmSSTest
{
	@Before
	public void schema() throws Exception {
		CmSchema.create();
	}

	/** Sets level1_id … levelN_id of a node from ids and its ems_alias. */
	private static <T extends Common_Head> T node(T n, int[] ids, String ems_alias) throws Exception {
		// getField also finds inherited public fields. A class that lacks a public levelN_id for
		// any entry of ids throws NoSuchFieldException.
		for (int i = 0; i < ids.length; i++)
			n.getClass().getField("level" + (i + 1) + "_id").setInt(n, ids[i]);
		n.ems_alias = ems_alias;
		return n;
	}

	@Test
	public void treeOfTenLevels() throws Exception {
		int[] id = new int[10];
		for (int i = 0; i < 2; i++) {
			// A level1_id of -1 makes the set insert a node and write its new id back into n1.
			Cm_Level1_SS n1 = node(new Cm_Level1_SS(), new int[] { -1 }, "net" + i);
			assertEquals(10000, DbCmSS.setCmLevel1("u1", n1).result);
			SQLResult r = DbCmSS.setCmLevel2("u1", node(new Cm_Level2_SS(), new int[] { n1.level1_id, -1 }, "site" + i));
			assertEquals(10000, r.result);
			// Only the first branch's ids are kept. The second branch exists so that reads of
			// every node find two.
			if (i == 0) { id[0] = n1.level1_id; id[1] = r.FRV_int; }
		}
		Cm_Level3_SS n3 = node(new Cm_Level3_SS(), new int[] { id[0], id[1], -1 }, "ne");
		n3.protocol_type = "SNMP/TL1"; n3.get_community = "pub"; n3.login_id = "admin"; n3.vendor_name = "v";
		SQLResult r = DbCmSS.setCmLevel3("u1", n3);
		assertEquals(10000, r.result);
		id[2] = r.FRV_int;
		// The caller picks id 1 for every level from 4 to 10.
		for (int n = 4; n <= 10; n++) id[n - 1] = 1;
		// Arrays.copyOf(id, n) gives the first n ids, which form the node's own path; copyOf(id,
		// 4) is level1 to level4.
		assertEquals(10000, DbCmSS.setCmLevel4("u1", node(new Cm_Level4_SS(), java.util.Arrays.copyOf(id, 4), "a4")).result);
		Cm_Level5_SS n5 = node(new Cm_Level5_SS(), java.util.Arrays.copyOf(id, 5), "a5");
		n5.loc_in_rack = 2; n5.xcoord = 8;
		assertEquals(10000, DbCmSS.setCmLevel5("u1", n5).result);
		Cm_Level6_SS n6 = node(new Cm_Level6_SS(), java.util.Arrays.copyOf(id, 6), "a6");
		n6.equip_type = "E";
		// Levels 6 to 10 are set without a login.
		assertEquals(10000, DbCmSS.setCmLevel6(n6).result);
		Cm_Level7_SS n7 = node(new Cm_Level7_SS(), java.util.Arrays.copyOf(id, 7), "a7");
		n7.link_status = 1;
		assertEquals(10000, DbCmSS.setCmLevel7(n7).result);
		assertEquals(10000, DbCmSS.setCmLevel8(node(new Cm_Level8_SS(), java.util.Arrays.copyOf(id, 8), "a8")).result);
		assertEquals(10000, DbCmSS.setCmLevel9(node(new Cm_Level9_SS(), java.util.Arrays.copyOf(id, 9), "a9")).result);
		assertEquals(10000, DbCmSS.setCmLevel10(node(new Cm_Level10_SS(), id, "a10")).result);
		// edits that set no field
		assertEquals(10000, DbCmSS.setCmLevel1("u1", node(new Cm_Level1_SS(), java.util.Arrays.copyOf(id, 1), "N/A")).result);
		// Each of these edits meets an existing node. The reads below still find net0, site0, a8,
		// a9 and a10, so the N/A alias changed none of them.
		assertEquals(10000, DbCmSS.setCmLevel2("u1", node(new Cm_Level2_SS(), java.util.Arrays.copyOf(id, 2), "N/A")).result);
		assertEquals(10000, DbCmSS.setCmLevel8(node(new Cm_Level8_SS(), java.util.Arrays.copyOf(id, 8), "N/A")).result);
		assertEquals(10000, DbCmSS.setCmLevel9(node(new Cm_Level9_SS(), java.util.Arrays.copyOf(id, 9), "N/A")).result);
		assertEquals(10000, DbCmSS.setCmLevel10(node(new Cm_Level10_SS(), id, "N/A")).result);

		// read back by level
		assertEquals("net0", get(DbCmSS.getCmLevel1(id[0]), "EMS_ALIAS", 0));
		assertEquals("site0", get(DbCmSS.getCmLevel2(id[0], id[1]), "EMS_ALIAS", 0));
		r = DbCmSS.getCmLevel3(id[0], id[1], id[2]);
		assertEquals("pub", get(r, "GET_COMMUNITY", 0));
		assertEquals("admin", get(r, "LOGIN_ID", 0));
		assertEquals("v", get(r, "VENDOR_NAME", 0));
		assertEquals("a4", get(DbCmSS.getCmLevel4(id[0], id[1], id[2], 1), "EMS_ALIAS", 0));
		assertEquals(2, get(DbCmSS.getCmLevel5(id[0], id[1], id[2], 1, 1), "LOC_IN_RACK", 0));
		assertEquals("E", get(DbCmSS.getCmLevel6(id[0], id[1], id[2], 1, 1, 1), "EQUIP_TYPE", 0));
		// With -1 for level4 and level5, the path read still finds the single level6 node.
		assertEquals(1, rows(DbCmSS.getAllCmLevel6(new int[] { id[0], id[1], id[2], -1, -1 })));
		assertEquals(1, get(DbCmSS.getCmLevel7(id[0], id[1], id[2], 1, 1, 1, 1), "LINK_STATUS", 0));
		assertEquals("a8", get(DbCmSS.getCmLevel8(id[0], id[1], id[2], 1, 1, 1, 1, 1), "EMS_ALIAS", 0));
		assertEquals("a9", get(DbCmSS.getCmLevel9(id[0], id[1], id[2], 1, 1, 1, 1, 1, 1), "EMS_ALIAS", 0));
		assertEquals("a10", get(DbCmSS.getCmLevel10(id[0], id[1], id[2], 1, 1, 1, 1, 1, 1, 1), "EMS_ALIAS", 0));
		// Here the whole id array is the path.
		assertEquals(1, rows(DbCmSS.getAllCmLevel10(id)));
		assertEquals("a9", DbCmSS.getLevel9Alias(id[0], id[1], id[2], 1, 1, 1, 1, 1, 1).FRV_string);

		// update of level3 by id: head, SNMP and TL1 rows, the alias list down to level10, coordinates
		Cm_Level3_SS u3 = node(new Cm_Level3_SS(), java.util.Arrays.copyOf(id, 3), "ne2");
		// Both the community and the password set here come back from getCmLevel3 below.
		u3.get_community = "priv"; u3.passwd = "pw"; u3.xcoord = 4;
		assertEquals(10000, DbCmSS.setCmLevel3("u1", u3).result);
		r = DbCmSS.getCmLevel3(id[0], id[1], id[2]);
		assertEquals("ne2", get(r, "EMS_ALIAS", 0));
		assertEquals("priv", get(r, "GET_COMMUNITY", 0));
		assertEquals("pw", get(r, "PASSWD", 0));
		// u1's level3 coordinate becomes 4, while the level5 keeps the 8 it was inserted with.
		assertEquals(4, get(DbCmSS.getAllCmLevel3("u1", id), "XCOORD", 0));
		assertEquals(8, get(DbCmSS.getAllCmLevel5("u1", id), "XCOORD", 0));
		// a repeated insert of levels 6 to 10 updates the node and its aliases
		assertEquals(10000, DbCmSS.setCmLevel8(node(new Cm_Level8_SS(), java.util.Arrays.copyOf(id, 8), "b8")).result);
		assertEquals("b8", get(DbCmSS.getCmLevel8(id[0], id[1], id[2], 1, 1, 1, 1, 1), "EMS_ALIAS", 0));
		// The path shows both changes, ne2 at level3 and b8 at level8, with one alias per level
		// from level1 to level10.
		assertEquals("/net0/site0/ne2/a4/a5/a6/a7/b8/a9/a10", query("select dn_alias from common_v_alias_list where level10_id=1"));

		// another login: coordinate rows added on first read, one per node
		assertEquals(2, rows(DbCmSS.getAllCmLevel1("u2")));
		// Both branches appear at levels 1 and 2, but only the first branch has deeper nodes.
		assertEquals(2, rows(DbCmSS.getAllCmLevel2("u2")));
		// The path's level1 picks one of the two sites.
		assertEquals(1, rows(DbCmSS.getAllCmLevel2("u2", id)));
		assertEquals(1, rows(DbCmSS.getAllCmLevel3("u2")));
		assertEquals(1, rows(DbCmSS.getAllCmLevel4("u2")));
		assertEquals(1, rows(DbCmSS.getAllCmLevel5("u2")));
		// u3's first read, given a path, still finds the one level5.
		assertEquals(1, rows(DbCmSS.getAllCmLevel5("u3", id)));

		// PM FTP status kept in reserve_int of the level3 head
		assertEquals(10000, DbCmSS.setPmFtpStatus(id[0], id[1], id[2], 1).result);
		assertEquals(1, get(DbCmSS.getCmLevel3(id[0], id[1], id[2]), "RESERVE_INT", 0));
		// Unknown level3 ids give 10002, both for the status set and for the level7 read.
		assertEquals(10002, DbCmSS.setPmFtpStatus(999, -1, -1, 1).result);
		assertEquals(10002, DbCmSS.getCmLevel7(999, 1, 1, 1, 1, 1, 1).result);
	}

	/**
	 * A vendor_name of 300 characters makes setCmLevel3 fail with 10001, and no head, SNMP or
	 * coordinate row remains.
	 */
	@Test
	public void aFailedTailStepLeavesNoPartOfTheNode() throws Exception {
		Cm_Level3_SS n3 = node(new Cm_Level3_SS(), new int[] { 1, 1, -1 }, "ne");
		n3.protocol_type = "SNMP"; n3.vendor_name = "v".repeat(300);
		assertEquals(10001, DbCmSS.setCmLevel3("u1", n3).result);
		assertEquals(0L, query("select (select count(*) from cm_t_level3_head) + (select count(*) from cm_t_snmp)"
				+ " + (select count(*) from cm_t_coord)"));
	}

	/**
	 * There are two shelves with level4 id 1 under different level3 nodes. A path read for u1
	 * returns only the one under the path's level3, and the same holds for the cards.
	 */
	@Test
	public void anotherLoginSeesTheNodesUnderItsParentOnce() throws Exception {
		// shelves 1.1.1.1 and 1.1.2.1, each with card 1
		for (int l3 = 1; l3 <= 2; l3++) {
			assertEquals(10000, DbCmSS.setCmLevel4(node(new Cm_Level4_SS(), new int[] { 1, 1, l3, 1 }, "s")).result);
			assertEquals(10000, DbCmSS.setCmLevel5(node(new Cm_Level5_SS(), new int[] { 1, 1, l3, 1, 1 }, "c")).result);
		}
		int[] path = { 1, 1, 1, 1 };
		assertEquals(1, rows(DbCmSS.getAllCmLevel4("u1", path)));
		assertEquals(1, rows(DbCmSS.getAllCmLevel5("u1", path)));
	}

	@Test
	public void nodeTable() throws Exception {
		Cm_Node n = new Cm_Node();
		n.setLevel1Id(1); n.setLevel2Id(1); n.setLevel3Id(1); n.setName("n"); n.setIpAddr("192.0.2.1");
		n.setType("T"); n.setRole("active"); n.setAdminState(1);
		assertEquals(10000, DbCmSS.setCmNode(n).result);
		n.setIpAddr("192.0.2.2");
		assertEquals(10000, DbCmSS.setCmNode(n).result);
		SQLResult r = DbCmSS.getCmNode(1, 1, 1);
		assertEquals(1, rows(r));
		assertEquals("192.0.2.2", get(r, "IP_ADDR", 0));
		// A set that carries only the key must also succeed.
		Cm_Node k = new Cm_Node();
		k.setLevel1Id(1); k.setLevel2Id(1); k.setLevel3Id(1); k.setName("n");
		assertEquals(10000, DbCmSS.setCmNode(k).result);
		// After the delete, the read by ids finds nothing.
		assertEquals(10000, DbCmSS.delCmNode(1, 1, 1, "n").result);
		assertEquals(10002, DbCmSS.getCmNode(1, 1, 1).result);
	}
}
