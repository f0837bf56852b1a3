/*
 * Reuses EnumFactory's parsing and per-NE cache on bits.properties instead of enum.properties, so
 * one label(number) pattern drives both; one instance is built at class load.
 */
package com.samsung.nms.extract.snmp;

/**
 * BitsFactory: the named bits of each NE type and version, read from bits.properties in the
 * definitions folder, one line per MIB object or textual convention: name=bitName(bitNumber), ...
 * The map goes from bit name to bit number text.
 */
public class BitsFactory extends EnumFactory {
	private static BitsFactory instance = new BitsFactory();

	private BitsFactory() {
		super("bits.properties");
	}

	public static BitsFactory getInstance() {
		return instance;
	}
}
