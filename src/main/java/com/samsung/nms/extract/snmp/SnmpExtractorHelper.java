/*
 * Entry point for one request map: it parses the TL1 text under INPUT.MSG, looks up an
 * SnmpExtractor by network element type, version and upper-cased command code, and lets it fill
 * the BODY map. The message is tagged as tabular v1 only when an extractor was found.
 */
package com.samsung.nms.extract.snmp;

import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.TL1Message;
import com.samsung.nms.message.tl1.parser.TL1Parser;

import java.util.HashMap;
import java.util.Map;

/**
 * SnmpExtractorHelper
 */
public class SnmpExtractorHelper {
	/**
	 * getExtractor
	 * @param neType
	 * @param neVersion
	 * @param commandCode
	 * @return
	 * @throws Exception
	 */
	private static SnmpExtractor getExtractor(String neType,
			String neVersion, String commandCode) throws Exception {
		SnmpExtractorFactory factory = SnmpExtractorFactory.getInstance();
		SnmpExtractor extractor = factory.get(neType, neVersion, commandCode);
		return extractor;
	}

	/**
	 * extract
	 * @param message
	 * @throws Exception
	 */
	public static void extract(Map message) throws Exception {
		String input = message.get("INPUT.MSG").toString();
		TL1Message[] msgArray = TL1Parser.parse(input);
		// Only the first parsed message is used, and it must be an InputMessage or the cast fails.
		InputMessage tl1Input = (InputMessage)msgArray[0];
		String neType = (String)message.get("NE.TYPE");
		String neVersion = (String)message.get("NE.VERSION");
		// Upper-casing makes the lookup key independent of the case of the input command.
		String command = tl1Input.getCommandCode().toString().toUpperCase();
		SnmpExtractor snmpExtractor = getExtractor(neType, neVersion, command);
		Map body = (Map)message.get("BODY");
		// BODY is created before the extractor check, so the message gains an empty BODY even when
		// no extractor matches.
		if(body == null) {
			body = new HashMap();
			message.put("BODY", body);
		}
		if(snmpExtractor != null) {
			snmpExtractor.extract(tl1Input, body);
			message.put("MSG.TYPE", "tabular");
			message.put("MSG.VERSION", "v1");
		}
	}
}
