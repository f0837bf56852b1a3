/*
 * Immutable pair set once by the constructor; MibModelHelper builds one per mib.properties line,
 * with the syntax text trimmed.
 */
package com.samsung.nms.mib;

/**
 * MibNode: one MIB object of an NE type and version, with its declared syntax ("INTEGER",
 * "OCTET STRING", "BITS", or a textual-convention name).
 */
public class MibNode {
	private String name;
	private String syntax;

	public MibNode(String name, String syntax) {
		this.name = name;
		this.syntax = syntax;
	}

	public String getName() {
		return name;
	}

	public String getSyntax() {
		return syntax;
	}
}
