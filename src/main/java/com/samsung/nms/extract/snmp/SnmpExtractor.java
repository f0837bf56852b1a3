/*
 * Turns a parsed TL1 input message into an SNMP request description held in a body map: the
 * command code, a dotted row index, the column MIB names and, for a set, one value per column. The
 * command part, index parts and column parts are maps with keys such as "value", "mib", "payload",
 * "syntax" and "repeat", and they must be supplied through the setters before extract runs. Each
 * index or column takes its literal "value" or else the quoted value of the named payload item in
 * the message. Its syntax comes from the part itself or from the MIB model, and that syntax
 * selects an index or value extractor object that converts the text.
 */
package com.samsung.nms.extract.snmp;

import com.samsung.nms.extract.snmp.index.IndexExtractor;
import com.samsung.nms.extract.snmp.index.IndexExtractorContainer;
import com.samsung.nms.extract.snmp.value.ValueExtractor;
import com.samsung.nms.extract.snmp.value.ValueExtractorContainer;
import com.samsung.nms.message.tl1.InputMessage;
import com.samsung.nms.message.tl1.Item;
import com.samsung.nms.mib.MibModelHelper;
import com.samsung.nms.mib.MibNode;
import com.samsung.nms.mib.MibNotFoundException;

import java.util.Map;
import java.util.Vector;

/**
 * SnmpExtractor
 */
public class SnmpExtractor {
	/** MAX VARBIND COUNT */
	private static final int MAX_VARBIND_COUNT = 80;

	/** NE TYPE */
	private String neType;
	/** NE VERSION */
	private String neVersion;
	/** COMMAND PART MAP */
	private Map commandMap;	
	/** INDEX PART MAP */
	private Vector indexVector = new Vector();	
	/** COLUMN PART MAP */
	private Vector columnVector = new Vector();	

	/**
	 * extract
	 * 
	 * @param tl1Input
	 * @param body
	 * @throws Exception
	 */
	public synchronized void extract(InputMessage tl1Input,
			Map body) throws Exception {
		// Order matters: putSnmpCommand writes COMMAND, which the next two calls read, and
		// putRowIndex may rewrite COMMAND to -96 and remove MAX_REPEAT and NON_REPEAT.
		putSnmpCommand(tl1Input, body);
		putRowIndex(tl1Input, body);
		putColumnName(tl1Input, body);
		// COMMAND is read back after putRowIndex, so a get whose indexes are all given arrives
		// here as -96 and matches neither branch, leaving no repeat keys in the body.
		Integer command = (Integer)body.get("COMMAND");
		// -93: set, -1: get, -91: getbulk
		if(command.intValue() == -93) {
			putVarValue(tl1Input, body);
		}
		else if(command.intValue() == -1 ||
				command.intValue() == -91) {
			setDefaultMaxRepeat(body);
		}
	}

	/**
	 * @param body
	 */
	private void setDefaultMaxRepeat(Map body) {
		// MAX_REPEAT may already hold a "repeat" taken from the command part or an index part;
		// only when it is absent is a default derived.
		Integer maxRepeat = (Integer)body.get("MAX_REPEAT");
		if(maxRepeat == null) {
			Vector columnVector = (Vector)body.get("COLUMN_NAME");
			// Spreads the varbind budget over the columns, for example 3 columns give 80 / 3 = 26
			// and 100 columns give 0, which is raised to 1; with no columns the integer division
			// throws ArithmeticException.
			int repeat = MAX_VARBIND_COUNT / columnVector.size();
			if(repeat == 0) {
				repeat = 1;
			}
			body.put("MAX_REPEAT", new Integer(repeat));
		}
		// NON_REPEAT is set to 0 whether or not MAX_REPEAT was preset.
		body.put("NON_REPEAT", new Integer(0));
	}

	/**
	 * putSnmpCommand
	 * 
	 * @param tl1Input
	 * @param body
	 * @throws Exception
	 */
	private void putSnmpCommand(InputMessage tl1Input, Map body) throws Exception {
		// commandMap must have been set before extract, and its "value" must be one of the three
		// command words.
		String command   = (String)commandMap.get("value");
		String repeat = (String)commandMap.get("repeat");
		if(repeat != null) {
			// A non-numeric "repeat" makes the Integer constructor throw NumberFormatException.
			body.put("MAX_REPEAT", new Integer(repeat));
		}
		if(command.equals("set")) {
			body.put("COMMAND", new Integer(-93));
		}
		else if(command.equals("get")) {
			body.put("COMMAND", new Integer(-1));
		}
		else if(command.equals("getbulk")) {
			body.put("COMMAND", new Integer(-91));
		}
		else {
			throw new Exception("invalid command value=" + command);
		}
	}

	/**
	 * putRowIndex
	 * 
	 * @param tl1Input
	 * @param body
	 * @throws Exception
	 */
	private void putRowIndex(InputMessage tl1Input, Map body) throws Exception {
		// Joins the index values in the order the parts were added, for example parts resolving to
		// "3" and "1.2" give "3.1.2".
		Vector vector = new Vector();
		StringBuffer sb = new StringBuffer();
		Integer command = (Integer)body.get("COMMAND");
		// Remembers the last index that had no value; any later index that does have one throws,
		// so only trailing indexes may be left out.
		String emptyIndexName = null;
		for(int i = 0; i < indexVector.size(); i++) {
			Map indexMap = (Map)indexVector.get(i);
			String value = (String)indexMap.get("value");
			String mibName = (String)indexMap.get("mib");
			String repeat = (String)indexMap.get("repeat");
			if(value == null) {
				String payload = (String)indexMap.get("payload");
				String syntax = (String)indexMap.get("syntax");
				if(syntax == null) {
					MibNode mibNode = MibModelHelper.getByName(neType, neVersion, mibName);
					if (mibNode == null)
						throw new MibNotFoundException(neType, neVersion, mibName);
					syntax = mibNode.getSyntax();
				}
				else if(syntax.equals("ENUM") || syntax.equals("BITS")) {
					MibNode mibNode = MibModelHelper.getByName(neType, neVersion, mibName);
					if (mibNode == null)
						throw new MibNotFoundException(neType, neVersion, mibName);
					if(mibNode.getSyntax().equals("INTEGER") || mibNode.getSyntax().equals("BITS")) {
						syntax = syntax + ":" + mibNode.getName();
					}
					else {
						syntax = syntax + ":" + mibNode.getSyntax();
					}
				}
				// Underscores let a multi-word syntax such as "OCTET STRING" match the extractor
				// key OCTET_STRING.
				syntax = syntax.replaceAll(" ", "_");
				Item item = tl1Input.getMessagePayload().getItem(payload);
				// A payload item missing from the message leaves the value null, so this index
				// counts as empty.
				if(item != null) {
					value = getRowIndexString(syntax, item.getQuotedValue());
				}
			}
			if(value != null) {
				if(emptyIndexName != null) {
					throw new Exception("sparse index occured, you should define " + emptyIndexName);
				}
				if(sb.length() > 0) {
					sb.append(".");
				}		
				sb.append(value);
				if(repeat != null)
					body.put("MAX_REPEAT", new Integer(repeat));
				// a get with every index given becomes a single-row get (-96)
				if(command.intValue() == -1 && i == indexVector.size() - 1) {
					body.put("COMMAND", new Integer(-96));
					// These removals also drop a MAX_REPEAT set by an earlier index "repeat" or by
					// the command part.
					body.remove("NON_REPEAT");
					body.remove("MAX_REPEAT");
				}
			}
			else {
				emptyIndexName = mibName;
			}
		}
		// ROW_INDEX is always a one-element vector, holding an empty string when no index
		// resolved.
		vector.add(sb.toString());
		body.put("ROW_INDEX", vector);
	}

	/**
	 * getRowIndexString
	 * 
	 * @param syntax
	 * @param value
	 * @return
	 * @throws Exception
	 */
	private String getRowIndexString(String syntax, String value) throws Exception {
		String indexString = null;
		IndexExtractor iExtractor = null;
		// Strips the five-character prefix so the extractor receives only the qualifier, for
		// example "ENUM:ifType" uses the ENUM extractor with syntax "ifType".
		if(syntax.startsWith("ENUM:")) {
			iExtractor = IndexExtractorContainer.getInstance().get("ENUM");
			syntax = syntax.substring(5);
		}
		else if(syntax.startsWith("BITS:")) {
			iExtractor = IndexExtractorContainer.getInstance().get("BITS");
			syntax = syntax.substring(5);
		}
		else {
			iExtractor = IndexExtractorContainer.getInstance().get(syntax);
		}
		if(iExtractor != null) {
			indexString = iExtractor.get(neType, neVersion, syntax, value);
		}
		else {
			throw new Exception("index Extractor not found: syntax=" +
					syntax + ",value=" + value);
		}
		return indexString;
	}

	/**
	 * putColumnName
	 * 
	 * @param tl1Input
	 * @param body
	 * @throws Exception
	 */
	private void putColumnName(InputMessage tl1Input, Map body) throws Exception {
		Integer command = (Integer)body.get("COMMAND");
		Vector vector = new Vector();
		for(int i = 0; i < columnVector.size(); i++) {
			Map columnMap = (Map)columnVector.get(i);
			String value = (String)columnMap.get("value");
			String payload = (String)columnMap.get("payload");
			// Non-set commands list every column; a set lists only columns with a literal value or
			// a payload item present, so it writes just the supplied fields.
			if(command.intValue() != -93 || value != null ||
					tl1Input.getMessagePayload().getItem(payload) != null) {
				String mibName = (String)columnMap.get("mib");
				vector.add(mibName);
			}
		}
		body.put("COLUMN_NAME", vector);
	}

	/**
	 * putVarValue
	 * 
	 * @param tl1Input
	 * @param body
	 * @throws Exception
	 */
	private void putVarValue(InputMessage tl1Input, Map body) throws Exception {
		for(int i = 0; i < columnVector.size(); i++) {
			Map map = (Map)columnVector.get(i);
			String mibName = (String)map.get("mib");
			String syntax = (String)map.get("syntax");
			// Syntax is resolved before the value is checked, so a missing MIB node throws even
			// for a column the message leaves out.
			if(syntax == null) {
				MibNode mibNode = MibModelHelper.getByName(neType, neVersion, mibName);
				if (mibNode == null)
					throw new MibNotFoundException(neType, neVersion, mibName);
				syntax = mibNode.getSyntax();
			}
			else if(syntax.equals("ENUM") || syntax.equals("BITS")) {
				MibNode mibNode = MibModelHelper.getByName(neType, neVersion, mibName);
				if (mibNode == null)
					throw new MibNotFoundException(neType, neVersion, mibName);
				if(mibNode.getSyntax().equals("INTEGER") || mibNode.getSyntax().equals("BITS")) {
					syntax = syntax + ":" + mibNode.getName();
				}
				else {
					syntax = syntax + ":" + mibNode.getSyntax();
				}
			}
			syntax = syntax.replaceAll(" ", "_");
			String value = (String)map.get("value");
			if(value == null) {
				String payload = (String)map.get("payload");
				Item item = tl1Input.getMessagePayload().getItem(payload);
				if(item != null) {
					value = item.getQuotedValue();
				}
			}
			if(value != null) {
				Object valueObject = getVarValueObject(syntax, value);
				Vector vector = new Vector(1);
				vector.add(valueObject);
				// Each value is stored under its MIB name as a one-element vector, beside the
				// COMMAND and ROW_INDEX keys.
				body.put(mibName, vector);
			}
		}
	}

	/**
	 * getVarValueObject
	 * 
	 * @param syntax
	 * @param value
	 * @throws Exception
	 */
	private Object getVarValueObject(String syntax, String value) throws
			Exception {
		Object valueObject = null;
		ValueExtractor vExtractor = null;
		// Uses the same prefix dispatch as getRowIndexString, but its extractors return the typed
		// value object rather than index text.
		if(syntax.startsWith("ENUM:")) {
			vExtractor = ValueExtractorContainer.getInstance().get(
					"ENUM");
			syntax = syntax.substring(5);
		}
		else if(syntax.startsWith("BITS:")) {
			vExtractor = ValueExtractorContainer.getInstance().get(
					"BITS");
			syntax = syntax.substring(5);
		}
		else {
			vExtractor = ValueExtractorContainer.getInstance().get(syntax);
		}
		if(vExtractor != null) {
			valueObject = vExtractor.get(neType, neVersion, syntax, value);
		}
		else {
			throw new Exception("value Extractor not found: syntax=" +
					syntax + ",value=" + value);
		}
		return valueObject;
	}

	/**
	 * @param commandMap The commandMap to set.
	 */
	public void setCommandPart(Map commandMap) {
		this.commandMap = commandMap;
	}

	/**
	 * @param index The index to set.
	 */
	public void addIndexPart(Map index) {
		// The order of these calls fixes the order of the index parts within ROW_INDEX.
		indexVector.add(index);
	}

	/**
	 * @param column The column to set.
	 */
	public void addColumnPart(Map column) {
		columnVector.add(column);
	}

	/**
	 * toString
	 * 
	 * @return String
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("SnmpExtractor\n");
		sb.append("  COMMAND: " + commandMap + "\n");
		for (int i = 0; i < indexVector.size(); i++) {
			sb.append("  INDEX  : " + indexVector.get(i) + "\n");
		}
		for (int i = 0; i < columnVector.size(); i++) {
			sb.append("  COLUMN : " + columnVector.get(i) + "\n");
		}
		return sb.toString();
	}

	/**
	 * @param neType The neType to set.
	 */
	public void setNeType(String neType) {
		this.neType = neType;
	}

	/**
	 * @param neVersion The neVersion to set.
	 */
	public void setNeVersion(String neVersion) {
		this.neVersion = neVersion;
	}

	/**
	 * @return Returns the columnVector.
	 */
	public Vector getColumnVector() {
		return columnVector;
	}

	/**
	 * @return Returns the neType.
	 */
	public String getNeType() {
		return neType;
	}

	/**
	 * @return Returns the neVersion.
	 */
	public String getNeVersion() {
		return neVersion;
	}

	/**
	 * @return Returns the indexVector.
	 */
	public Vector getIndexVector() {
		// Returns the internal vector itself, so changes the caller makes affect later extract
		// calls.
		return indexVector;
	}
}
