/*
 * Turns each byte-array value into lowercase two-digit hex pairs with single spaces between them.
 * For example, {0x0A, (byte)0xFF} gives "0a ff", and an empty array gives "". Each byte is first
 * made unsigned, then formatted by getFullHexaString.
 */
package com.samsung.nms.extract.output.string;

import java.math.BigInteger;
import java.util.Vector;

public class OCTET_STRING implements StringExtractor {

	public Vector get(String neType, String neVersion, String syntax, Vector valueVector) throws Exception {
		Vector strVector = new Vector(valueVector.size());
		for(int i = 0 ; i < valueVector.size() ; i++) {
			strVector.add(getString(neType, neVersion, syntax, valueVector.get(i)));
		}
		return strVector;		
	}

	private String getString(String neType, String neVersion, String syntax, Object value) throws Exception {
		byte[] byteArray = (byte[])value;
		StringBuffer sb = new StringBuffer();
		for(int i = 0 ; i < byteArray.length ; i++) {
			// leading zero byte makes the value unsigned
			byte[] oneByteArray = {0,byteArray[i]};
			// Example: byte -1 becomes {0,-1}, which gives 255 and so "ff" instead of a negative
			// value.
			BigInteger bInt = new BigInteger(oneByteArray);
			int iValue = bInt.intValue();

			// A space is added after every pair except the last.
			if(i < byteArray.length-1) {
				sb.append(new StringBuffer().append(getFullHexaString(Integer.toHexString(iValue))).append(" ").toString());
			}
			else {
				sb.append(getFullHexaString(Integer.toHexString(iValue)));
			}
		}
		return new String(sb);
	}
	
	private String getFullHexaString(String hexaString) throws Exception {
		StringBuffer sb = new StringBuffer();
		int length = hexaString.length();
		// Keeps only the last two characters of longer input and left-pads a single digit with
		// "0", so "5" gives "05".
		if(length > 2) {
			hexaString = hexaString.substring(length - 2);
		}
		else if(length < 2) {
			sb.append("0");
		}
		sb.append(hexaString);
		return new String(sb);
	}
}
