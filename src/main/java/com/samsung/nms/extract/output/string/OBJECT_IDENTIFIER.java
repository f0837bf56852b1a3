/*
 * Turns each int-array value into dotted text, so {1,3,6} gives "1.3.6" and an empty array gives
 * "". Result order follows the input vector.
 */
package com.samsung.nms.extract.output.string;

import java.util.Vector;

public class OBJECT_IDENTIFIER implements StringExtractor {

	public Vector get(String neType, String neVersion, String syntax, Vector valueVector) throws Exception {
		Vector strVector = new Vector(valueVector.size());
		for(int i = 0 ; i < valueVector.size() ; i++) {
			strVector.add(getString(neType, neVersion, syntax, valueVector.get(i)));
		}
		return strVector;		
	}

	private String getString(String neType, String neVersion, String syntax, Object value) throws Exception {
		int[] intArray = (int[])value;
		StringBuffer sb = new StringBuffer();
		for(int i = 0 ; i < intArray.length ; i++) {
			// A dot is written only between components, so there is no trailing dot.
			if(i < intArray.length-1) {
				sb.append(new StringBuffer().append(intArray[i]).append(".").toString());
			}
			else {
				sb.append(intArray[i]);
			}
		}
		return new String(sb);
	}
}
