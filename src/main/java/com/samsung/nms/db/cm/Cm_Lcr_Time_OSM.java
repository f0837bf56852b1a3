/*
 * Filled by direct field assignment; day, timeband and starttime are held as text, and unassigned
 * fields keep "N/A" or -1.
 */
package com.samsung.nms.db.cm;

/**
 * One row of cm_t_lcr_time_osm: the start time of a time band in an LCR time table.
 */
public class Cm_Lcr_Time_OSM {

    public int tenant = -1;
    public String ne_name = "N/A";
    public String day = "N/A";
    public String timeband = "N/A";
    public String starttime = "N/A";
    public int table_no = -1;
}
