/*
 * Inverts the snmp BitsFactory's bits.properties maps through EnumFactory.get, giving bit number
 * text mapped to bit name; one shared instance.
 */
package com.samsung.nms.extract.output;

/**
 * BitsFactory: bit number text to bit name for each NE type and version, the inverse of
 * extract.snmp.BitsFactory's maps.
 */
public class BitsFactory extends EnumFactory {
	private static BitsFactory instance = new BitsFactory();

	private BitsFactory() {
		super(com.samsung.nms.extract.snmp.BitsFactory.getInstance());
	}

	public static BitsFactory getInstance() {
		return instance;
	}
}
