/*
 * Plain holder whose public fields callers read and write directly. Nothing here checks a value,
 * so period keeps whatever unit the caller uses, and the time fields hold text exactly as set;
 * they are never parsed here.
 */
package com.samsung.nms.db.pm;

/**
 * One port monitoring job, a row of pm_t_portmonitorinfo_osm: the port (NE, cabinet, slot, port),
 * the sampling period and the time span, from_time and to_time as yyyy-mm-dd hh:mi:ss text.
 */
public class Pm_Port_Monitor_Info_OSM
{
	public int ne_no;
	public int cabinet_no;
	public int slot_no;
	public int port_no;
	public int period;
	public String from_time;
	public String to_time;

	/**
	 * Ints start at -1 and strings at "N/A" to mark a value that was never set; an update through
	 * DbPmOSM.setPmPortMonitorInfoOSM leaves those columns as they are.
	 */
	public Pm_Port_Monitor_Info_OSM()
	{
		ne_no = -1;
		cabinet_no = -1;
		slot_no = -1;
		port_no = -1;
		period = -1;
		from_time = "N/A";
		to_time = "N/A";
	}
}
