/*
 * Runs SnmpExtractorHelper.extract on TL1 command strings for NE type NE-X, version 1.0, and
 * checks the SNMP request it leaves under BODY. The output.string classes then turn column values
 * back into strings. extract fills a map with the input text and NE keys, and the helper adds BODY
 * and the MSG.* tags to that same map in place. body returns just the BODY map.
 */
package com.samsung.nms.extract;

import static org.junit.Assert.*;

import com.samsung.nms.extract.snmp.EnumNotFoundException;
import com.samsung.nms.extract.snmp.SnmpExtractorHelper;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.junit.Test;

/** TL1 commands to SNMP requests, and column values to strings, on nms_home/data/extract/NE-X/1.0. */
public class ExtractTest {
	private static Map extract(String tl1) throws Exception {
		Map message = new HashMap();
		message.put("INPUT.MSG", tl1);
		message.put("NE.TYPE", "NE-X");
		message.put("NE.VERSION", "1.0");
		SnmpExtractorHelper.extract(message);
		return message;
	}

	private static Map body(String tl1) throws Exception {
		return (Map)extract(tl1).get("BODY");
	}

	private static Vector v(Object... values) {
		return new Vector(Arrays.asList(values));
	}

	@Test
	public void getWithFullIndexIsOneRowAndShorterIndexIsWalk() throws Exception {
		// SLOT=1,PORT=2 gives the dotted row index "1.2". With only SLOT given, the index is "1"
		// and the command code changes to a repeating request.
		Map message = extract("rtrv-port:NE1::100::SLOT=1,PORT=2;");
		Map body = (Map)message.get("BODY");
		assertEquals(-96, body.get("COMMAND"));
		assertEquals(v("1.2"), body.get("ROW_INDEX"));
		assertEquals(v("portName", "portAdminStatus", "portOperStatus"), body.get("COLUMN_NAME"));
		assertFalse(body.containsKey("MAX_REPEAT") || body.containsKey("NON_REPEAT"));
		assertEquals("tabular", message.get("MSG.TYPE"));
		assertEquals("v1", message.get("MSG.VERSION"));

		body = body("RTRV-PORT:NE1::101::SLOT=1;");
		assertEquals(-1, body.get("COMMAND"));
		assertEquals(v("1"), body.get("ROW_INDEX"));
		// Three columns give 80 / 3 = 26, and RTRV-ALM-PORT's two columns give 40, which matches
		// 80 divided by the column count.
		assertEquals(80 / 3, body.get("MAX_REPEAT"));
		assertEquals(0, body.get("NON_REPEAT"));

		// No index parameters at all still give one empty index string.
		assertEquals(v(""), body("RTRV-PORT:NE1::102::;").get("ROW_INDEX"));
	}

	@Test
	public void sparseIndexIsRejected() throws Exception {
		try {
			extract("RTRV-PORT:NE1::100::PORT=2;");
			fail();
		}
		catch(Exception e) {
			// PORT without SLOT leaves a gap before it in the index, and the helper refuses it
			// with this message.
			assertEquals("sparse index occured, you should define portSlot", e.getMessage());
		}
	}

	@Test
	public void getbulkStaysBulkWithFullIndex() throws Exception {
		Map body = body("RTRV-ALM-PORT:NE1::100::SLOT=1,PORT=2;");
		assertEquals(-91, body.get("COMMAND"));
		assertEquals(v("1.2"), body.get("ROW_INDEX"));
		assertEquals(v("portType", "portAlarmMask"), body.get("COLUMN_NAME"));
		assertEquals(40, body.get("MAX_REPEAT"));
		assertEquals(0, body.get("NON_REPEAT"));
	}

	@Test
	public void setEncodesOnlyTheGivenColumns() throws Exception {
		Map body = body("ED-PORT:NE1::100::SLOT=1,PORT=2,ADMIN=down,MASK=los&ber,GAIN=-Infinity;");
		assertEquals(-93, body.get("COMMAND"));
		assertEquals(v("1.2"), body.get("ROW_INDEX"));
		assertEquals(v("portAdminStatus", "portAlarmMask", "portGain"), body.get("COLUMN_NAME"));
		assertFalse(body.containsKey("portName") || body.containsKey("MAX_REPEAT"));
		// The label down is sent as the number that the table maps it to, 2.
		assertEquals(v(2), body.get("portAdminStatus"));
		// bit 9 needs a second byte although the table names only 4 bits
		assertArrayEquals(new byte[] { (byte)0x80, 0x40 }, (byte[])((Vector)body.get("portAlarmMask")).get(0));
		// GAIN is encoded as four bytes, the IEEE 754 single-precision pattern for negative
		// infinity, most significant byte first.
		assertArrayEquals(new byte[] { (byte)0xff, (byte)0x80, 0, 0 }, (byte[])((Vector)body.get("portGain")).get(0));

		body = body("ED-PORT:NE1::101::SLOT=1,PORT=2,NAME=\"6c 3a\";");
		// A quoted NAME is read as hex byte pairs separated by spaces.
		assertArrayEquals(new byte[] { 0x6c, 0x3a }, (byte[])((Vector)body.get("portName")).get(0));
	}

	@Test
	public void negativeDoubleKeepsItsSignBytes() throws Exception {
		// The expected value is ByteBuffer's big-endian encoding, so all eight bytes must match,
		// sign bit included.
		assertArrayEquals(ByteBuffer.allocate(8).putDouble(-1e308).array(),
				(byte[])new com.samsung.nms.extract.snmp.value.Double().get("NE-X", "1.0", "Double", "-1e308"));
	}

	@Test
	public void unknownCommandLeavesMessageUntagged() throws Exception {
		Map message = extract("ENT-PORT:NE1::100::SLOT=1;");
		assertEquals(new HashMap(), message.get("BODY"));
		assertNull(message.get("MSG.TYPE"));
	}

	@Test(expected = EnumNotFoundException.class)
	public void unknownEnumLabelIsRejected() throws Exception {
		extract("ED-PORT:NE1::100::SLOT=1,PORT=2,ADMIN=sleeping;");
	}

	@Test
	public void columnValuesBecomeStrings() throws Exception {
		assertEquals(v("5", "-3"), new com.samsung.nms.extract.output.string.INTEGER().get("NE-X", "1.0", "INTEGER", v(5, -3)));
		assertEquals(v("0a ff", ""), new com.samsung.nms.extract.output.string.OCTET_STRING().get("NE-X", "1.0", "OCTET_STRING",
				v(new byte[] { 0x0a, (byte)0xff }, new byte[0])));
		assertEquals(v("1.3.6.1", ""), new com.samsung.nms.extract.output.string.OBJECT_IDENTIFIER().get("NE-X", "1.0",
				"OBJECT_IDENTIFIER", v(new int[] { 1, 3, 6, 1 }, new int[0])));
		// 7, a value missing from the PortType table, prints as Unknown(7) instead of failing.
		assertEquals(v("ethernet", "Unknown(7)"), new com.samsung.nms.extract.output.string.ENUM().get("NE-X", "1.0", "PortType", v(6, 7)));
		// Bits count from the most significant bit of byte 0. So 0xa0 sets bits 0 and 2, and 0x40
		// in byte 1 sets bit 9; these print as los, ais and ber, each followed by &. An empty
		// array prints as "".
		assertEquals(v("los&ais&ber&", ""), new com.samsung.nms.extract.output.string.BITS().get("NE-X", "1.0", "portAlarmMask",
				v(new byte[] { (byte)0xa0, 0x40 }, new byte[0])));
	}
}
