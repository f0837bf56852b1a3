/*
 * Maps item names to Items for one command; TL1Parser starts a fresh one after each ';'.
 */
package com.samsung.nms.message.tl1;

import java.util.HashMap;
import java.util.Map;

/**
 * MessagePayload: the NAME=VALUE items of a TL1 input command.
 */
public class MessagePayload {
	private Map items = new HashMap();

	/**
	 * Adds "NAME=VALUE"; an item with no name (a positional one) is not kept.
	 */
	public void addItem(String text) {
		int index = text.indexOf('=');
		if(index > 0) {
			// Name and value are trimmed, and a repeated name replaces the earlier item. Example:
			// " PORT = 3 " is stored under "PORT" as "3".
			items.put(text.substring(0, index).trim(), new Item(text.substring(index + 1).trim()));
		}
	}

	/**
	 * @return the item, or null when the command has none of that name
	 */
	public Item getItem(String name) {
		return (Item)items.get(name);
	}
}
