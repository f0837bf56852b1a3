/*
 * Plain holder whose public fields callers set and read directly, with no checks. user_id is text
 * while userid_type is a bare int, so the meaning of a type number is left to the code that fills
 * it.
 */
package com.samsung.nms.db.pm;

/**
 * One user-id monitoring job, a row of pm_t_useridmonitorinfo_osm: the user id and its type on a
 * port (NE, cabinet, slot, port), the sampling period and the time span, from_time and to_time as
 * yyyy-mm-dd hh:mi:ss text.
 */
public class Pm_UserId_Monitor_Info_OSM
{
	public int ne_no;
	public int userid_type;
	public String user_id;
	public int cabinet_no;
	public int slot_no;
	public int port_no;
	public int period;
	public String from_time;
	public String to_time;

	/**
	 * Ints start at -1 and strings at "N/A" to mark a value that was never set; an update through
	 * DbPmOSM.setPmUserIdMonitorInfoOSM leaves those columns as they are.
	 */
	public Pm_UserId_Monitor_Info_OSM()
	{
		ne_no = -1;
		userid_type = -1;
		user_id = "N/A";
		cabinet_no = -1;
		slot_no = -1;
		port_no = -1;
		period = -1;
		from_time = "N/A";
		to_time = "N/A";
	}
}
