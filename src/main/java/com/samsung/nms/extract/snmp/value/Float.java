package com.samsung.nms.extract.snmp.value;

import java.math.BigInteger;

public class Float implements ValueExtractor {
	public Float() {
	}

	public Object get(String neType, String neVersion, String syntax,
			String value) throws Exception {
		float floatValue = java.lang.Float.valueOf(value).floatValue();
		// Raw bits keep any NaN payload unchanged.
		int intBits = java.lang.Float.floatToRawIntBits(floatValue);
		BigInteger bint = new BigInteger(Integer.toString(intBits));
		// At most 4 bytes. A negative float may yield fewer (-Infinity drops its leading ff), and
		// 0.0f yields a single byte.
		byte[] byteArray = bint.toByteArray();

		// Left-pad with the sign byte to the full 4-byte width
		if (byteArray.length < 4) {
			byte[] tempArray = { 0, 0, 0, 0 };
			java.util.Arrays.fill(tempArray, (byte) (bint.signum() < 0 ? -1 : 0));

			for (int i = 0; i < byteArray.length; i++) {
				int offset = tempArray.length - byteArray.length;
				tempArray[offset + i] = byteArray[i];
			}
			
			byteArray = tempArray;
		}

		return byteArray;
	}
}
