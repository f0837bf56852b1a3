package com.samsung.nms.extract.snmp.index;

/**
 * BITS
 */
public class BITS implements IndexExtractor {
	/**
	 * The names ("a&b") are encoded as for a set, and the bytes become dotted decimal, like an
	 * OCTET STRING index.
	 */
	public String get(String neType, String neVersion, String syntax,
			String value) throws Exception {
		byte[] byteArray = (byte[])new com.samsung.nms.extract.snmp.value.BITS().get(neType, neVersion, syntax, value);
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < byteArray.length; i++) {
			if(i > 0) {
				sb.append(".");
			}
			sb.append(byteArray[i] & 0xff);
		}
		return sb.toString();
	}
}
