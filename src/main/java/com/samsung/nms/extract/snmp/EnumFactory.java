/*
 * Loads one properties file per NE type and version on first use and parses each entry into a
 * label-to-number map. The whole set is cached under "neType/neVersion" and never reloaded.
 * Subclasses change only the file name.
 */
package com.samsung.nms.extract.snmp;

import com.samsung.nms.mib.MibModelHelper;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * EnumFactory: the enumerations of each NE type and version, read from enum.properties in the
 * definitions folder (see MibModelHelper), one line per MIB object or textual convention:
 * name=label(number), label(number), ...
 */
public class EnumFactory {
	/**
	 * Matches label(number) pairs, allowing spaces inside the parentheses; text between matches,
	 * such as commas, is skipped. Example: "up(1), down (2), unknown(-1)" gives {up=1, down=2,
	 * unknown=-1}.
	 */
	private static final Pattern NAMED_NUMBER = Pattern.compile("([^\\s,(]+)\\s*\\(\\s*(-?\\d+)\\s*\\)");
	private static EnumFactory instance = new EnumFactory("enum.properties");

	private String fileName;
	private Hashtable tables = new Hashtable();

	protected EnumFactory(String fileName) {
		this.fileName = fileName;
	}

	public static EnumFactory getInstance() {
		return instance;
	}

	/**
	 * @return label to number text for the MIB object or textual convention, or null if undefined
	 */
	public Map get(String neType, String neVersion, String syntax) throws Exception {
		String key = neType + "/" + neVersion;
		Map table = (Map)tables.get(key);
		if(table == null) {
			table = new HashMap();
			// A missing file yields empty Properties, and that empty table is cached too, so the
			// file is not looked for again for this NE type and version.
			Properties props = MibModelHelper.load(neType, neVersion, fileName);
			for(String name : props.stringPropertyNames()) {
				Map map = new HashMap();
				Matcher matcher = NAMED_NUMBER.matcher(props.getProperty(name));
				while(matcher.find()) {
					map.put(matcher.group(1), matcher.group(2));
				}
				table.put(name, map);
			}
			tables.put(key, table);
		}
		// The result is null when the file has no line for the syntax.
		return (Map)table.get(syntax);
	}
}
