/*
 * Wraps a snmp-side factory and swaps the keys and values of the map it returns, turning
 * label-to-number into number-to-label for display.
 */
package com.samsung.nms.extract.output;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * EnumFactory: number text to label for the enumerations of each NE type and version, the
 * inverse of extract.snmp.EnumFactory's maps.
 */
public class EnumFactory {
	private static EnumFactory instance = new EnumFactory(com.samsung.nms.extract.snmp.EnumFactory.getInstance());

	private com.samsung.nms.extract.snmp.EnumFactory source;

	protected EnumFactory(com.samsung.nms.extract.snmp.EnumFactory source) {
		this.source = source;
	}

	public static EnumFactory getInstance() {
		return instance;
	}

	/**
	 * @return number text to label, or null if undefined
	 */
	public Map get(String neType, String neVersion, String syntax) throws Exception {
		Map names = source.get(neType, neVersion, syntax);
		if(names == null) {
			return null;
		}
		// A new map is built on every call, and nothing is cached at this level. When two labels
		// share one number, the one iterated last wins, and HashMap order decides which that is.
		// Example: {up=1, down=2} becomes {1=up, 2=down}.
		Map map = new HashMap();
		for(Iterator it = names.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry)it.next();
			map.put(entry.getValue(), entry.getKey());
		}
		return map;
	}
}
