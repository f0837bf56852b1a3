/*
 * Maps each Integer value to a name from EnumFactory's map for the neType, neVersion and syntax,
 * keyed by the decimal string. A value with no name becomes "Unknown(n)" instead of failing.
 */
package com.samsung.nms.extract.output.string;

import com.samsung.nms.extract.output.EnumFactory;
import com.samsung.nms.extract.snmp.EnumNotFoundException;

import java.util.Map;
import java.util.Vector;

public class ENUM implements StringExtractor {

	public Vector get(String neType, String neVersion, String syntax, Vector valueVector) throws Exception {
		Vector strVector = new Vector(valueVector.size());
		for(int i = 0 ; i < valueVector.size() ; i++) {
			try {
				strVector.add(getString(neType, neVersion, syntax, valueVector.get(i)));
			}
			catch(EnumNotFoundException e) {
				strVector.add(new StringBuffer().append("Unknown(").append(valueVector.get(i)).append(")").toString());
			}
		}
		return strVector;		
	}

	private String getString(String neType, String neVersion, String syntax, Object value) throws Exception {
		String enumValue = ((Integer)value).toString();
		Map map = EnumFactory.getInstance().get(neType, neVersion, syntax);
		String enumName = null;
		// A null map is handled like a missing entry, so it ends in EnumNotFoundException.
		if(map != null) {
		enumName = (String)map.get(enumValue);
		}
		if(enumName==null) {
			throw new EnumNotFoundException(neType, neVersion, syntax, enumValue);
		}
		return enumName;
	}
}
