/*
 * Turns a quoted, space-separated hex string such as "0a ff" into bytes 0x0a and 0xff, and turns
 * an empty or quotes-only string into an empty array.
 */
package com.samsung.nms.extract.snmp.value;

public class OCTET_STRING implements ValueExtractor {
    public OCTET_STRING() {
    	
    }

	@Override
	public Object get(String neType, String neVersion, String syntax,
			String value) throws Exception {
		value = value.replaceAll("\"", "");
		if(value.length() == 0){
			return new byte[0];
		}
		else{
			// Space-separated hex bytes
			String[] byteString = value.split(" ");
			byte[] byteArray = new byte[byteString.length];
			for (int i = 0; i < byteArray.length; i++) {
				String token = byteString[i];
				// Tokens parse base 16 and the cast keeps only the low 8 bits, so "1ff" gives
				// 0xff.
				int intValue = Integer.parseInt(token, 16);
				byteArray[i] = (byte) intValue;
			}
	    	return byteArray;
		}
	}
}
