/*
 * Builds one SnmpExtractor per "neType/neVersion/commandCode" by parsing that command's definition
 * file line by line into a COMMAND part and INDEX and COLUMN parts, added in file order. get is
 * synchronized, so only one thread at a time reads files and fills the cache.
 */
package com.samsung.nms.extract.snmp;

import com.samsung.nms.mib.MibModelHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * SnmpExtractorFactory: one SnmpExtractor per NE type, version and TL1 command code, read from
 * command/<COMMAND-CODE>.txt in the definitions folder (see MibModelHelper). Each line is a part,
 * as SnmpExtractor.toString shows them: "COMMAND: value=get", "INDEX: mib=portSlot,payload=SLOT",
 * "COLUMN: mib=portName"; '#' starts a comment line.
 */
public class SnmpExtractorFactory {
	private static SnmpExtractorFactory instance = new SnmpExtractorFactory();

	private Hashtable extractors = new Hashtable();

	public static SnmpExtractorFactory getInstance() {
		return instance;
	}

	/**
	 * @return the extractor, or null when the command has no definition
	 */
	public synchronized SnmpExtractor get(String neType, String neVersion, String commandCode) throws Exception {
		String key = neType + "/" + neVersion + "/" + commandCode;
		SnmpExtractor extractor = (SnmpExtractor)extractors.get(key);
		if(extractor != null) {
			return extractor;
		}
		File file = new File(MibModelHelper.getDir(neType, neVersion), "command/" + commandCode + ".txt");
		// A missing file is not cached, so it is looked for again on every call.
		if(!file.exists()) {
			return null;
		}
		extractor = new SnmpExtractor();
		extractor.setNeType(neType);
		extractor.setNeVersion(neVersion);
		try(BufferedReader reader = new BufferedReader(new FileReader(file))) {
			String line;
			while((line = reader.readLine()) != null) {
				int colon = line.indexOf(':');
				// Comment lines and lines with no colon, blank ones included, are skipped.
				if(line.trim().startsWith("#") || colon < 0) {
					continue;
				}
				Map part = new HashMap();
				// Pairs are split at every comma, so a value cannot hold one. A pair with no '=',
				// or with '=' as its first character, is dropped. Example: "INDEX:
				// mib=portSlot,payload=SLOT" gives {mib=portSlot, payload=SLOT}.
				String[] pairs = line.substring(colon + 1).split(",");
				for(int i = 0; i < pairs.length; i++) {
					int equal = pairs[i].indexOf('=');
					if(equal > 0) {
						part.put(pairs[i].substring(0, equal).trim(), pairs[i].substring(equal + 1).trim());
					}
				}
				String kind = line.substring(0, colon).trim();
				if(kind.equals("COMMAND")) {
					extractor.setCommandPart(part);
				}
				else if(kind.equals("INDEX")) {
					extractor.addIndexPart(part);
				}
				else if(kind.equals("COLUMN")) {
					extractor.addColumnPart(part);
				}
				else {
					// Kinds are case-sensitive. Because the cache put comes after the loop, a file
					// that throws here is never cached, and the exception reaches the caller.
					throw new Exception("invalid part " + kind + " in " + file);
				}
			}
		}
		extractors.put(key, extractor);
		return extractor;
	}
}
