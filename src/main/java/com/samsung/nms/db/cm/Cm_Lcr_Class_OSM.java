/*
 * Plain holder for one row; the caller sets the public fields directly, and any it leaves alone
 * keep -1 or "N/A".
 */
package com.samsung.nms.db.cm;

/**
 * One row of cm_t_lcr_class_osm: the LCR class of a subscriber port.
 */
public class Cm_Lcr_Class_OSM {

    public String ne_name = "N/A";
    public int cabinet = -1;
    public int slot = -1;
    public int port = -1;
    public int tel = -1;
    public int class_no = -1;
}
