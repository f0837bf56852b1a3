/*
 * Plain holder with public fields and no checks. The six getters expose only the card and formula
 * fields that identify a threshold; title, status, values and direction are reached through the
 * fields themselves.
 */
package com.samsung.nms.db.pm;

/**
 * One threshold of a performance indicator, a row of pm_t_threshold_info_osm: the card (dn,
 * cabinet, slot, card type, signal type) and the formula identify it; the title, current status and
 * value, the three threshold values and the direction go with it.
 */
public class Pm_T_Threshold_Info_OSM
{
	public String dn;
	public int cabinet_no;
	public int slot_no;
	public String card_type;
	public int signal_type;
	public String thres_formula;
	public String thres_title;
	public int cur_status;
	public double cur_value;
	public double thres_value1;
	public double thres_value2;
	public double thres_value3;
	public int direction;

	/**
	 * Numbers start at -1 and strings at "N/A" to mark a value that was never set; an update
	 * through DbPmOSM.setPmThresholdInfoOSM leaves those columns as they are.
	 */
	public Pm_T_Threshold_Info_OSM()
	{
		dn = "N/A";
		cabinet_no = -1;
		slot_no = -1;
		card_type = "N/A";
		signal_type = -1;
		thres_formula = "N/A";
		thres_title = "N/A";
		cur_status = -1;
		// The four doubles use -1.0 as their unset mark, the same number the ints use.
		cur_value = -1;
		thres_value1 = -1;
		thres_value2 = -1;
		thres_value3 = -1;
		direction = -1;
	}

	/**
	 * Each getter returns its field as it stands, including a -1 or "N/A" mark.
	 */
	public String getDn() { return dn; }
	public int getCabinetNo() { return cabinet_no; }
	public int getSlotNo() { return slot_no; }
	public String getCardType() { return card_type; }
	public int getSignalType() { return signal_type; }
	public String getThresFormula() { return thres_formula; }
}
