/*
 * Implementations get the NE type, version and syntax with the column's Vector of raw values and
 * return a Vector of display strings.
 */
package com.samsung.nms.extract.output.string;

import java.util.Vector;

/**
 * StringExtractor: turns one column's raw values (one per row) into display strings.
 */
public interface StringExtractor {
	public Vector get(String neType, String neVersion, String syntax, Vector valueVector) throws Exception;
}
