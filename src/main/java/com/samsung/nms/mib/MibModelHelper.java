/*
 * Maps each NE type and version to a folder under nms.home and reads definition files from it.
 * getByName caches one name-to-MibNode map per "neType/neVersion" and never reloads it. load reads
 * its file afresh on each call.
 */
package com.samsung.nms.mib;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;

/**
 * MibModelHelper: the MIB objects of each NE type and version, read from
 * ${nms.home}/data/extract/<neType>/<neVersion>/mib.properties (name=syntax).
 */
public class MibModelHelper {
	private static Hashtable models = new Hashtable();

	/**
	 * @return the node, or null when the NE type and version define no such object
	 */
	public static MibNode getByName(String neType, String neVersion, String mibName) throws IOException {
		String key = neType + "/" + neVersion;
		Map model = (Map)models.get(key);
		if(model == null) {
			model = new HashMap();
			Properties props = load(neType, neVersion, "mib.properties");
			for(String name : props.stringPropertyNames()) {
				// The syntax text is trimmed before it is stored.
				model.put(name, new MibNode(name, props.getProperty(name).trim()));
			}
			models.put(key, model);
		}
		// A missing mib.properties gives an empty model, and that model is cached too, so every
		// lookup for that NE type and version returns null.
		return (MibNode)model.get(mibName);
	}

	/**
	 * The folder of an NE type and version's definitions.
	 */
	public static File getDir(String neType, String neVersion) {
		// When nms.home is unset the parent is null, and the path resolves relative to the working
		// folder.
		return new File(System.getProperty("nms.home"), "data/extract/" + neType + "/" + neVersion);
	}

	/**
	 * Reads a properties file of the definitions folder; a missing file gives no entries.
	 */
	public static Properties load(String neType, String neVersion, String fileName) throws IOException {
		Properties props = new Properties();
		File file = new File(getDir(neType, neVersion), fileName);
		if(file.exists()) {
			try(Reader reader = new FileReader(file)) {
				props.load(reader);
			}
		}
		return props;
	}
}
