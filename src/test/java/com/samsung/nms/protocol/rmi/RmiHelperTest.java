/*
 * Checks that RmiHelper finds the mf.gm URL under nms.home/xml/common, returns an empty list when
 * nothing listens, and reaches a GmServerStub run in a daemon thread.
 */
package com.samsung.nms.protocol.rmi;

import static org.junit.Assert.*;

import java.util.AbstractList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class RmiHelperTest
{
	@Test
	public void sendReachesTheServerOrGivesAnEmptyList() throws Exception {
		String url = RmiHelper.findURL("mf.gm");
		assertEquals(url, RmiHelper.findURL(System.getProperty("nms.home") + "/xml/common/", "mf.gm"));
		Map msg = new HashMap();
		msg.put("MSG.NAME", "start_db_backup");
		assertTrue(RmiHelper.send("rmi://localhost:1/mf.gm", msg).isEmpty());

		Thread server = new Thread(() -> { try { GmServerStub.main(new String[0]); } catch (Exception e) {} });
		server.setDaemon(true);
		server.start();
		AbstractList list = RmiHelper.send(url, msg);
		// Retries up to 50 times, 100 ms apart (about 5 seconds), while the server binds.
		for (int i = 0; i < 50 && list.isEmpty(); i++) { Thread.sleep(100); list = RmiHelper.send(url, msg); }
		assertEquals("OK", ((Map) list.get(0)).get("RESULT"));
	}
}
