/*
 * Looks up the enum label in the map from EnumFactory for the NE type, version and syntax, and
 * returns its mapped number as an Integer; a missing map or label throws EnumNotFoundException.
 */
package com.samsung.nms.extract.snmp.value;

import com.samsung.nms.extract.snmp.EnumFactory;
import com.samsung.nms.extract.snmp.EnumNotFoundException;

import java.util.Map;

public class ENUM implements ValueExtractor {
    public ENUM() {
    	
    }

	@Override
	public Object get(String neType, String neVersion, String syntax,
			String value) throws Exception {
		Map map = EnumFactory.getInstance().get(neType,
				neVersion, syntax);

		String valueObject = null;
		if (map != null) {
			valueObject = (String) map.get(value);		
		}
		
		if (valueObject == null) {
			throw new EnumNotFoundException(neType, neVersion, syntax,
					value);
		}

		return new Integer(valueObject);
	}
}
