/*
 * Parses the value as a decimal Integer; non-numeric or out-of-range text throws
 * NumberFormatException.
 */
package com.samsung.nms.extract.snmp.value;

public class INTEGER implements ValueExtractor {
    public INTEGER() {
    	
    }

	@Override
	public Object get(String neType, String neVersion, String syntax,
			String value) throws Exception {
		return new Integer(value);
	}
}
