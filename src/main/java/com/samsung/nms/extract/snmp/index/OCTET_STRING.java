/*
 * Turns space-separated hexadecimal byte text, quoted or not, into dotted decimal index text: for
 * example "\"0A 1F\"" becomes "10.31". Every token must parse as base 16, so an empty value or
 * doubled spaces throw NumberFormatException.
 */
package com.samsung.nms.extract.snmp.index;

/**
 * OCTET_STRING
 */
public class OCTET_STRING implements IndexExtractor {
	/**
	 * get
	 * @param neType
	 * @param neVersion
	 * @param syntax
	 * @param value
	 * @return
	 * @throws Exception
	 */
	public String get(String neType, String neVersion, String syntax,
			String value) throws Exception {
		value = value.replaceAll("\"", "");
		String[] tokenArray = value.split(" ");
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < tokenArray.length; i++) {
			String token = tokenArray[i];
			int intValue = Integer.parseInt(token, 16);
			if(i < tokenArray.length - 1) {
				sb.append(intValue + ".");
			}
			else {
				sb.append(intValue);
			}
		}
		return sb.toString();
	}
}
