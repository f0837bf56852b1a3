/*
 * Encodes an "&"-separated list of bit names as a big-endian byte array for an SNMP BITS value.
 * The map from BitsFactory for the NE type, version and syntax gives each name's bit number, and
 * the highest number fixes the array length. Each named bit is set in a BigInteger, whose bytes
 * are right-aligned into the array. A missing map or an unknown name throws BitsNotFoundException.
 */
package com.samsung.nms.extract.snmp.value;

import com.samsung.nms.extract.snmp.BitsFactory;
import com.samsung.nms.extract.snmp.BitsNotFoundException;

import java.math.BigInteger;
import java.util.Map;

public class BITS implements ValueExtractor {

    public BITS() {
    	
    }

	@Override
	public Object get(String neType, String neVersion, String syntax,
			String value) throws Exception {
		String[] tokenArray = value.split("&");
		Map map = BitsFactory.getInstance().get(neType,
				neVersion, syntax);
		if (map == null) {
			throw new BitsNotFoundException(neType, neVersion, syntax, value);
		}
		// Bits 0 up to the highest bit number in the map, rounded up to whole bytes: bit 9 gives
		// 2 bytes.
		int bitCount = 0;
		for (Object number : map.values()) {
			bitCount = Math.max(bitCount, Integer.parseInt((String) number) + 1);
		}
		int byteLength = bitCount / 8;

		if (bitCount % 8 != 0) {
			byteLength++;
		}

		byte[] byteArray = new byte[byteLength];

		for (int i = 0; i < byteArray.length; i++) {
			byteArray[i] = 0;
		}

		if (map != null) {
			BigInteger bInt = new BigInteger("0");

			for (int i = 0; i < tokenArray.length; i++) {
				// Empty tokens, as in "a&&b" or an empty value, are skipped, so no names gives all
				// zero bytes.
				if (tokenArray[i].length() != 0) {
					String numberString = (String) map.get(tokenArray[i]);

					if (numberString == null) {
						throw new BitsNotFoundException(neType, neVersion, syntax,
								value);
					}

					// Bit 0 is the most significant bit of the first byte
					Integer intNumber = new Integer(numberString);
					// With 2 bytes, bit 0 maps to BigInteger bit 15 and bit 9 to bit 6.
					int bitPosition = byteLength * 8 - 1 - intNumber.intValue();
					bInt = bInt.setBit(bitPosition);
				}
			}

			byte[] bIntByteArray = bInt.toByteArray();

			// Fit the BigInteger bytes into the fixed-length, right-aligned result
			if (bIntByteArray.length > byteArray.length) {
				// Setting the top bit makes toByteArray prepend a zero sign byte: bit 0 of 2 bytes
				// gives 00 80 00, and an offset of 1 drops it.
				for (int i = 0; i < byteArray.length; i++) {
					int offset = bIntByteArray.length - byteArray.length;
					byteArray[i] = bIntByteArray[i + offset];
				}
			} else {
				for (int i = 0; i < bIntByteArray.length; i++) {
					byteArray[byteArray.length - 1 - i] = bIntByteArray[bIntByteArray.length - 1 - i];
				}
			}

			return byteArray;
		}

		throw new BitsNotFoundException(neType, neVersion, syntax, value);
	}
}
