/*
 * Turns five TL1 command strings into SNMP request data through SnmpExtractorHelper.extract. Each
 * command goes into a fresh map that also names the NE type and version. The code then prints the
 * message type, the version and the sorted BODY entries read from that same map. It finishes with
 * a made-up response of one Vector per column, one element per row, and prints each column through
 * the converter for its syntax.
 */
package com.samsung.nms.examples;

import com.samsung.nms.extract.output.string.BITS;
import com.samsung.nms.extract.output.string.ENUM;
import com.samsung.nms.extract.output.string.INTEGER;
import com.samsung.nms.extract.output.string.OBJECT_IDENTIFIER;
import com.samsung.nms.extract.output.string.OCTET_STRING;
import com.samsung.nms.extract.snmp.SnmpExtractorHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Turns TL1 commands for NE-X 1.0 into SNMP requests (a get, a walk, a getbulk and a set), using the
 * definitions under ${nms.home}/data/extract/NE-X/1.0, then turns the column values of a response
 * into strings.
 */
public class ExtractExample {
	public static void main(String[] args) throws Exception {
		String[] inputs = {
				"RTRV-PORT:NE1::100::SLOT=1,PORT=2;",
				"RTRV-PORT:NE1::101::SLOT=1;",
				"RTRV-ALM-PORT:NE1::102::;",
				"ED-PORT:NE1::103::SLOT=1,PORT=2,NAME=\"6c 61 6e 31\",ADMIN=down,MASK=los&ber,GAIN=-1.5;",
				"ENT-PORT:NE1::104::SLOT=3;" };
		for(int i = 0; i < inputs.length; i++) {
			Map message = new HashMap();
			message.put("INPUT.MSG", inputs[i]);
			message.put("NE.TYPE", "NE-X");
			message.put("NE.VERSION", "1.0");
			// The results are read back from this same map afterwards, not from a return value.
			SnmpExtractorHelper.extract(message);
			System.out.println(inputs[i] + "  MSG.TYPE=" + message.get("MSG.TYPE") + " MSG.VERSION=" + message.get("MSG.VERSION"));
			// Copying into a TreeMap prints the body keys in sorted order, whatever order BODY
			// keeps.
			Map body = new TreeMap((Map)message.get("BODY"));
			for(Iterator it = body.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry)it.next();
				Object value = entry.getValue();
				// set values are byte[] or Integer
				if(value instanceof Vector && ((Vector)value).get(0) instanceof byte[]) {
					value = new OCTET_STRING().get("NE-X", "1.0", "OCTET_STRING", (Vector)value);
				}
				System.out.println("  " + entry.getKey() + " = " + value);
			}
		}

		// A response to RTRV-ALM-PORT: one value per row in each column
		Vector index = new Vector(Arrays.asList(new int[] { 1, 1 }, new int[] { 1, 2 }, new int[] { 2, 1 }));
		Vector slot = new Vector(Arrays.asList(1, 1, 2));
		// The third row's name and mask are empty byte arrays, so the converters also see an empty
		// value.
		Vector name = new Vector(Arrays.asList("lan1".getBytes(), new byte[] { 0x0a, (byte)0xff }, new byte[0]));
		Vector type = new Vector(Arrays.asList(6, 39, 7));
		Vector mask = new Vector(Arrays.asList(new byte[] { (byte)0xa0, 0x40 }, new byte[] { 0, 0 }, new byte[0]));
		System.out.println("response columns as strings");
		System.out.println("  row index     = " + new OBJECT_IDENTIFIER().get("NE-X", "1.0", "OBJECT_IDENTIFIER", index));
		System.out.println("  portSlot      = " + new INTEGER().get("NE-X", "1.0", "INTEGER", slot));
		System.out.println("  portName      = " + new OCTET_STRING().get("NE-X", "1.0", "OCTET_STRING", name));
		// ENUM and BITS take a definition name (PortType, portAlarmMask) as the third argument,
		// where OCTET_STRING and INTEGER take their syntax name.
		System.out.println("  portType      = " + new ENUM().get("NE-X", "1.0", "PortType", type));
		System.out.println("  portAlarmMask = " + new BITS().get("NE-X", "1.0", "portAlarmMask", mask));
	}
}
