/*
 * Gives the decimal text of each Integer value; the other arguments are ignored. A non-Integer
 * element throws ClassCastException, which get does not catch.
 */
package com.samsung.nms.extract.output.string;

import java.util.Vector;

public class INTEGER implements StringExtractor {

	public Vector get(String neType, String neVersion, String syntax, Vector valueVector) throws Exception {
		Vector strVector = new Vector(valueVector.size());
		for(int i = 0 ; i < valueVector.size() ; i++) {
			strVector.add(getString(neType, neVersion, syntax, valueVector.get(i)));
		}
		return strVector;		
	}

	private String getString(String neType, String neVersion, String syntax, Object value) throws Exception {
		return ((Integer)value).toString();
	}
}
