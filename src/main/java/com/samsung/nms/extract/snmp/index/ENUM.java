/*
 * Resolves an enumerated label to its index text through the table that EnumFactory keeps for the
 * type, version and qualifier. Both a missing table and a label absent from it end in
 * EnumNotFoundException.
 */
package com.samsung.nms.extract.snmp.index;

import com.samsung.nms.extract.snmp.EnumFactory;
import com.samsung.nms.extract.snmp.EnumNotFoundException;

import java.util.Map;

/**
 * ENUM
 */
public class ENUM implements IndexExtractor {
	/**
	 * get
	 * @param neType
	 * @param neVersion
	 * @param syntax
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public String get(String neType, String neVersion, String syntax,
			String value) throws Exception {
		Map map = EnumFactory.getInstance().get(neType, neVersion,syntax);
		String indexString = null;
		if(map != null) {
			indexString = (String)map.get(value);
		}
		if(indexString == null) {
			throw new EnumNotFoundException(neType, neVersion, syntax, value);
		}
		return indexString;
	}
}
