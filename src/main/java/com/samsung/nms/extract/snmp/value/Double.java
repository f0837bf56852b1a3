package com.samsung.nms.extract.snmp.value;

import java.math.BigInteger;

public class Double implements ValueExtractor {
	public Double() {
	}

    @Override
	public Object get(String neType, String neVersion, String syntax,
                      String value) throws Exception {
		double doubleValue = java.lang.Double.valueOf(value);
		// Raw bits keep any NaN payload unchanged.
		long longValue = java.lang.Double.doubleToRawLongBits(doubleValue);
		BigInteger bint = new BigInteger(Long.toString(longValue));
		// Never more than 8 bytes. A negative double may yield fewer (-Infinity drops its leading
		// ff), and 0.0 yields one zero byte.
		byte[] byteArray = bint.toByteArray();

		// Left-pad with the sign byte to the full 8-byte width
		if (byteArray.length < 8) {
			byte[] tempArray = { 0, 0, 0, 0, 0, 0, 0, 0 };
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
