/*
 * Holds one payload value unchanged; MessagePayload trims it before wrapping it.
 */
package com.samsung.nms.message.tl1;

/**
 * Item: the value of one NAME=VALUE payload item, as written (double quotes kept).
 */
public class Item {
	private String quotedValue;

	public Item(String quotedValue) {
		this.quotedValue = quotedValue;
	}

	public String getQuotedValue() {
		return quotedValue;
	}
}
