/*
 * Turns each byte-array value into the names of its set bits, joined with "&". Names come from a
 * map that BitsFactory returns for the neType, neVersion and syntax, keyed by the bit position as
 * a decimal string. Bits are scanned from the first byte's top bit onward. Every name, including
 * the last, is followed by "&", and an empty array gives "".
 */
package com.samsung.nms.extract.output.string;

import com.samsung.nms.extract.output.BitsFactory;
import com.samsung.nms.extract.snmp.BitsNotFoundException;

import java.math.BigInteger;
import java.util.Map;
import java.util.Vector;

public class BITS implements StringExtractor {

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
		// Signum 1 makes the value non-negative, so the first byte's top bit is read as data, not
		// as a sign.
		BigInteger bInt = new BigInteger(1, byteArray);
		Map map = BitsFactory.getInstance().get(neType, neVersion, syntax);
		int bitCount = byteArray.length*8;
		// Example: {0x40} gives bitCount 8; only i=1 passes, since testBit(6) is set, so key "1"
		// is looked up.
		for(int i = 0 ; i < bitCount ; i++) {
			// bit 0 is the most significant bit of the first byte
			if(bInt.testBit((bitCount - 1) - i)) {
				String iStr = new StringBuffer().append("").append(i).toString();
				String bitsName = (String)map.get(iStr);
				if(bitsName==null) {
					// Not caught in get, so one unknown bit fails the whole vector.
					throw new BitsNotFoundException(neType, neVersion, syntax, iStr);
				}
				sb.append(new StringBuffer().append(bitsName).append("&").toString());
			}
		}
		return new String(sb);
	}
}
